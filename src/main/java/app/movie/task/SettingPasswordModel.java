/*
 * Model for the set-password screen; phone holds the number that FindPasswordTask and
 * PwdVerifyCodeLoader read when they run.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.SettingPasswordView;

public class SettingPasswordModel extends BaseModel {
    public String phone;

    @Override public Class<? extends ModelBinder> getViewClass() {
        return SettingPasswordView.class;
    }
}
