/*
 * Model that names EwmView as its view class.
 */
package app.movie.task;

import com.zenlalio.tomMovie.ui.view.EwmView;
import base.BaseModel;
import app.model.ModelBinder;

public class QrCodeModel extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return EwmView.class;
    }
}
