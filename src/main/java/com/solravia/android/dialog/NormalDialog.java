package com.solravia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solravia.android.task_transponder.R;

import util.ViewUtils;

/**
 * A dialog around a content view (often one taken out of a screen's own layout), placed by
 * gravity over the whole window. While shown it can be found and dismissed by its id through
 * DialogManager.
 */
public class NormalDialog extends Dialog {
    public final String dialogId;

    public NormalDialog(Builder builder) {
        super(builder.context, R.style.CustomDialog);
        this.dialogId = builder.dialogId;
        FrameLayout root = new FrameLayout(builder.context);
        ViewUtils.removeFromParent(builder.contentView);
        builder.contentView.setVisibility(View.VISIBLE);
        // Clicks on the content stay there; a click beside it reaches the root.
        builder.contentView.setClickable(true);
        ViewGroup.LayoutParams contentParams = builder.contentView.getLayoutParams();
        root.addView(builder.contentView, contentParams == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.gravity)
                : new FrameLayout.LayoutParams(contentParams.width, contentParams.height, builder.gravity));
        if (builder.cancelOnTouchOutside) {
            root.setOnClickListener(v -> dismiss());
        }
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (builder.animation != null) {
            getWindow().setWindowAnimations(builder.animation.styleId);
        }
    }

    @Override public void show() {
        // One dialog stands under an id: an earlier one, no longer found by it, closes.
        Dialog earlier = DialogManager.shown.put(dialogId, this);
        if (dialogId != null && earlier != null && earlier != this) {
            earlier.dismiss();
        }
        super.show();
    }

    @Override public void dismiss() {
        if (DialogManager.shown.get(dialogId) == this) {
            DialogManager.shown.remove(dialogId);
        }
        super.dismiss();
    }

    public static class Builder {
        public final Context context;
        public final View contentView;
        public String dialogId;
        public int gravity = Gravity.CENTER;
        /**
         * A touch beside the content closes the dialog.
         */
        public boolean cancelOnTouchOutside = true;
        public DialogAnimation animation;

        public Builder(Context context, View contentView) {
            this.context = context;
            this.contentView = contentView;
        }

        public void setAnimation(DialogAnimation animation) {
            this.animation = animation;
        }

        public NormalDialog build() {
            return new NormalDialog(this);
        }
    }
}
