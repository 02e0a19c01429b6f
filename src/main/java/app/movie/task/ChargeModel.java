/*
 * Model for the charge screen; it holds no state and only names ChargeView as its view.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.ChargeView;

public class ChargeModel extends BaseModel {


    @Override public Class<? extends ModelBinder> getViewClass() {
        return ChargeView.class;
    }
}
