/*
 * Expandable row for one country group. The constructor wraps each CountryCode in a
 * CountryCodeItem, and getChildren returns that same list, so the entries appear beneath
 * GroupCountryCodeCell.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.domain.entity.CountryGroup;
import com.zenlalio.tomMovie.ui.cell.GroupCountryCodeCell;

import java.util.ArrayList;
import java.util.List;

public class GroupCountryCodeItem extends CellItem {
    public CountryGroup group;
    public List<CountryCodeItem> countryCodes = new ArrayList<>();

    public GroupCountryCodeItem(CountryGroup group) {
        this.group = group;
        // A null countryCodeList throws here; an empty one gives a group with no children.
        for (CountryCode c : group.countryCodeList) {
            countryCodes.add(new CountryCodeItem(c));
        }
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return GroupCountryCodeCell.class;
    }


    @Override
    public List<CountryCodeItem> getChildren() {
        return countryCodes;
    }

}
