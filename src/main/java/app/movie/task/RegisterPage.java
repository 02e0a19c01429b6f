/*
 * Page model for registration whose country starts as an empty CountryCode, which
 * DefaultCountryTask fills; it binds to RegisterView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.ui.view.RegisterView;

public class RegisterPage extends BaseModel {
    public CountryCode country = new CountryCode();  // 手机国籍

    @Override
    public Class<? extends ModelBinder> getViewClass() { return RegisterView.class; }
}
