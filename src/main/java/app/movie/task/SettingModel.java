/*
 * Model for the settings screen with no fields; it only names SettingView as its view.
 */
package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.SettingView;
import base.BaseModel;

/** 设置页面的模型类 */
public class SettingModel extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return SettingView.class;
    }
}
