/*
 * Row in a country code list: bind casts the model to CountryCodeItem, keeps it in the public
 * country field, and shows data.countryName and data.countryCode.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.CountryCodeItem;

import app.model.Model;

@LayoutId(id = R.layout.cell_country_code)
public class CountryCodeCell extends BaseCell {

    @ViewId(id = R.id.countryNameTV)
    private TextView countryNameTV;
    @ViewId(id = R.id.countryCodeTV)
    private TextView countryCodeTV;
    /**
     * Last bound item, public so other code can read it; null until the first bind.
     */
    public CountryCodeItem country;

    public CountryCodeCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model m) {
        country = (CountryCodeItem) m;
        countryNameTV.setText(country.data.countryName);
        countryCodeTV.setText(country.data.countryCode);
    }

    public CountryCodeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
