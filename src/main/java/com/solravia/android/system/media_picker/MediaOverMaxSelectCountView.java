/*
 * Dialog body telling the user the selection limit was reached. bind turns an OverMaxSelectInfo
 * into the message text. Tapping haveKnowTV closes the dialog through DialogManager by a fixed id.
 */
package com.solravia.android.system.media_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravia.android.dialog.DialogManager;
import com.solravia.android.system.R;

import app.model.Model;
import app.model.ModelBinder;

import picker.OverMaxSelectInfo;

public final class MediaOverMaxSelectCountView extends FrameLayout implements ModelBinder, View.OnClickListener {
    public OverMaxSelectInfo overMaxInfo;

    public MediaOverMaxSelectCountView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ulfy_system_view_media_over_max_select_count, this);
        findViewById(R.id.haveKnowTV).setOnClickListener(this);
    }

    @Override public void bind(Model model) {
        // A model of any other type throws ClassCastException. maxCount, unit and mediaName are
        // appended to the prefix with no separators, so a maxCount of 9 yields the prefix, then
        // "9", then unit and mediaName.
        overMaxInfo = (OverMaxSelectInfo) model;
        ((TextView) findViewById(R.id.maxCountTV)).setText(String.format("您最多只能选择%d%s%s",
                overMaxInfo.maxCount,
                overMaxInfo.unit,
                overMaxInfo.mediaName));
    }

    @Override public void onClick(View v) {
        // This id must equal the dialogId that MediaPickerActivity.showOverMaxDialog gives the
        // dialog, or nothing is dismissed.
        DialogManager.dismiss("DIALOG_ID_MediaOverMaxSelectCountView");
    }
}
