/*
 * Shows the name of a country-code group as a header row.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import cellitem.GroupCountryCodeItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_group_country_code)
public class GroupCountryCodeCell extends BaseCell {
    @ViewId(id = R.id.groupNameTV)
    private TextView groupNameTV;

    public GroupCountryCodeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupCountryCodeCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // Unlike the other cells, the item is not kept in a field, so nothing can read it back
        // after binding.
        GroupCountryCodeItem item = (GroupCountryCodeItem) model;
        groupNameTV.setText(item.group.name);
    }
}
