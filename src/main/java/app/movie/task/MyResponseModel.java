/*
 * Model for the my-feedback screen: responses holds the MyFeedBackItem rows that MyFeedbackLoader
 * appends.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.MyFeedBackItem;
import com.zenlalio.tomMovie.ui.view.MyResponseView;

import java.util.ArrayList;
import java.util.List;

public class MyResponseModel extends BaseModel {
    public List<MyFeedBackItem> responses = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return MyResponseView.class;
    }
}
