package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import app.task.PageLoader;
import cellitem.HotCategoryItem;
import com.zenlalio.tomMovie.ui.view.VipView;

import java.util.ArrayList;
import java.util.List;

public class VipModel extends BaseModel {
    public List<HotCategoryItem> vipMovies = new ArrayList<>();
    /**
     * The pager wraps vipMovies itself, so assigning a new list would leave the pager on the
     * old one.
     */
    public PageLoader.ListWrapper<HotCategoryItem> moviePager = new PageLoader.ListWrapper<>(vipMovies);

    @Override public Class<? extends ModelBinder> getViewClass() {
        return VipView.class;
    }
}
