/*
 * Copies the province, city and district names chosen in the city picker into the address form,
 * looking each EditText up by id in the given EditAddressView.
 */
package listener;

import android.widget.EditText;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.view.EditAddressView;

/** Writes the province, city and district chosen in the city picker into the address form. */
public class CityItemClickListener extends OnCityItemClickListener {
    public final EditAddressView view;

    public CityItemClickListener(EditAddressView view) {
        this.view = view;
    }

    /**
     * All three beans must be non-null, and the view must contain these three ids as EditTexts;
     * otherwise getName or the cast throws.
     */
    @Override public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        ((EditText) view.findViewById(R.id.provinceET)).setText(province.getName());
        ((EditText) view.findViewById(R.id.cityET)).setText(city.getName());
        ((EditText) view.findViewById(R.id.districtET)).setText(district.getName());
    }
}
