/*
 * Model for the password recovery screen, holding the selected country code object, created empty
 * so a loader can fill in its fields.
 */
package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.ui.view.FindPasswordView;
import base.BaseModel;

/** 找回密码页面的模型类 */
public class FindPasswordModel extends BaseModel {
    /** 选择国籍 */
    public CountryCode countryCode = new CountryCode();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return FindPasswordView.class;
    }
}
