/*
 * Model for the login screen. country starts as an empty CountryCode that DefaultCountryLoader
 * fills in place, and nothing here reassigns it.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.ui.view.LoginView;

public class LoginModel extends BaseModel {
    public CountryCode country = new CountryCode();

    @Override public Class<? extends ModelBinder> getViewClass() {
        return LoginView.class;
    }
}
