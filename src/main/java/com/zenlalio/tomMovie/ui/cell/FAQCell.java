/*
 * Shows one FAQ entry as a question line and an answer line, both taken from the item's nested faq
 * object.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import cellitem.FaqItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_faq)
public class FAQCell extends BaseCell {
    @ViewId(id = R.id.QTV)
    private TextView QTV;
    @ViewId(id = R.id.ATV)
    private TextView ATV;

    public FaqItem faq;

    public FAQCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FAQCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        faq = (FaqItem) model;
        // Each line gets a fixed prefix and a full-width colon before the text. A null question or
        // answer is shown as the text "null" after the prefix.
        QTV.setText("Q：" + faq.faq.question);
        ATV.setText("A：" + faq.faq.answer);
    }
}
