/*
 * Page model that holds an advice type and binds itself to AdviceView for display.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.AdviceView;

public class AdvicePage extends BaseModel {
    public int adviceType;

    @Override
    public Class<? extends ModelBinder> getViewClass() { return AdviceView.class; }
}
