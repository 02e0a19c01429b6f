/*
 * Model for the generalize screen: generalizes holds its MyGeneralizeItem rows, and
 * MyGeneralizeView is its view.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.MyGeneralizeItem;
import com.zenlalio.tomMovie.ui.view.MyGeneralizeView;

import java.util.ArrayList;
import java.util.List;

public class MyGeneralizeModel extends BaseModel {
    public List<MyGeneralizeItem> generalizes = new ArrayList<>();

    @Override public Class<? extends ModelBinder> getViewClass() {
        return MyGeneralizeView.class;
    }
}
