/*
 * Shows the agreement text from an AgreementPage in a single TextView.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;
import app.movie.task.AgreementPage;

import com.zenlalio.tomMovie.flavor.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

/**
 * 用户协议View
 */

@LayoutId(id = R.layout.view_agreement)
public class AgreementView extends BaseView {
    @ViewId(id = R.id.contentTV)
    private TextView contentTV;

    public AgreementView(Context context) {
        super(context);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(Model data) {
        // Throws ClassCastException for any other model; the text is set exactly as given.
        AgreementPage pageData = (AgreementPage) data;
        contentTV.setText(pageData.agreementText);
    }
}
