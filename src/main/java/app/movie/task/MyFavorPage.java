/*
 * Page model whose favorites list starts empty, is refilled by MyFavorLoadTask and is shown
 * through MyFavorView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.MyFavorItem;
import com.zenlalio.tomMovie.ui.view.MyFavorView;

import java.util.ArrayList;
import java.util.List;

public class MyFavorPage extends BaseModel {
    public List<MyFavorItem> favorites = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() { return MyFavorView.class; }
}
