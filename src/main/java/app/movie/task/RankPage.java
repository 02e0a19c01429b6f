package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import cellitem.RankItem;
import com.zenlalio.tomMovie.domain.entity.Rank;
import com.zenlalio.tomMovie.ui.view.RankView;

import java.util.ArrayList;
import java.util.List;

/**
 * Model bound to RankView: the coin ranking and its rows.
 */
public class RankPage extends BaseModel {
    public List<Rank> ranks;
    public List<RankItem> items = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return RankView.class;
    }
}
