/*
 * Shows one referred user. bindData stores the MyGeneralizeItem and fills in the username, the
 * registration time and a masked phone number.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MyGeneralizeItem;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_my_generalize)
public class MyGeneralizeCell extends BaseCell {
    public MyGeneralizeItem data;

    @ViewId(id = R.id.nameTV)
    private TextView nameTV;
    @ViewId(id = R.id.phoneTV)
    private TextView phoneTV;
    @ViewId(id = R.id.timeTV)
    private TextView timeTV;

    public MyGeneralizeCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        data = (MyGeneralizeItem) model;
        nameTV.setText(data.generalize.username);
        timeTV.setText(data.generalize.registertime);
        // Show only the first three and last four digits of the phone number
        String phone = String.valueOf(data.generalize.phone);
        // For example, 12345678901 becomes 123****8901. The text needs at least four characters or
        // the second substring throws StringIndexOutOfBoundsException. With four to six
        // characters, the kept head and tail overlap.
        phoneTV.setText(new StringBuffer().append(phone.substring(0, 3)).append("****").append(phone.substring(phone.length() - 4, phone.length())).toString());
    }

    public MyGeneralizeCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
