/*
 * Model for the second step of password recovery: carries the account entered earlier and names
 * FindPassword2View as its view.
 */
package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.FindPassword2View;
import base.BaseModel;

/** 找回密码步骤2页面模型类 */
public class FindPassword2Model extends BaseModel {
    /** 账号 */
    public String account;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return FindPassword2View.class;
    }
}
