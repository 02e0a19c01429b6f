/*
 * Model for the feedback screen. items holds the categories that FeedbackLoader fetches, and
 * feedbackType is the chosen category that FeedbackSubmitTask posts along with the text.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.FeedbackItem;
import com.zenlalio.tomMovie.ui.view.FeedbackView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackModel extends BaseModel {
    public Integer feedbackType;
    public List<FeedbackItem> items = new ArrayList<>();

    @Override public Class<? extends ModelBinder> getViewClass() {
        return FeedbackView.class;
    }
}
