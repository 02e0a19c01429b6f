/*
 * Model that names SignView as its view class.
 */
package app.movie.task;

import com.zenlalio.tomMovie.ui.view.SignView;
import base.BaseModel;
import app.model.ModelBinder;

public class SignModel extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return SignView.class;
    }
}
