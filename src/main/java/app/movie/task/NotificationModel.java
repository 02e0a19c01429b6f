/*
 * Model for the notification screen with no fields; it only names NotificationView as its view.
 */
package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.NotificationView;
import base.BaseModel;

/** 通知页面的模型类 */
public class NotificationModel extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return NotificationView.class;
    }
}
