/*
 * Page model for the discovery feed. items is wrapped by pager for paged loading, and lastIndex
 * holds the index of the last movie FaxianLoader added, or -1 before any.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import app.task.PageLoader;
import cellitem.FaxianItem;
import com.zenlalio.tomMovie.ui.view.FaxianView;

import java.util.ArrayList;
import java.util.List;

public class FaxianPage extends BaseModel {
    public List<FaxianItem> items = new ArrayList<>();
    public PageLoader.ListWrapper<FaxianItem> pager = new PageLoader.ListWrapper<FaxianItem>(items);
    public int lastIndex = -1;

    @Override
    public Class<? extends ModelBinder> getViewClass() { return FaxianView.class; }
}
