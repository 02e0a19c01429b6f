/*
 * Row model that holds one CountryCode as given and, through getCellClass, names CountryCodeCell
 * as its binder, which needs a Context constructor.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.ui.cell.CountryCodeCell;

/**
 * One country of a GroupCountryCodeItem, drawn by CountryCodeCell.
 */
public class CountryCodeItem extends CellItem {
    public CountryCode data;

    public CountryCodeItem(CountryCode data) {
        this.data = data;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return CountryCodeCell.class;
    }
}
