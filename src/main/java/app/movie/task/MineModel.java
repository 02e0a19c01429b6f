/*
 * Model for the profile screen, filled by MineDataLoader: advertisements and VIP data, previews of
 * history, downloads and favorites, and separate counts. historyCount and favoriteCount hold the
 * full list sizes, which can exceed the nine items kept in histories and favorites.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.MineDownloadBean;
import cellitem.MineHistoryBean;
import cellitem.MineLikeBean;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.VipDate;
import com.zenlalio.tomMovie.ui.view.MineView;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** 我的页面的模型类 */
public class MineModel extends BaseModel {
    public List<ShouyeBanner> advertisements;

    public List<MineHistoryBean> histories = new ArrayList<>();
    public List<MineDownloadBean> downloads = new ArrayList<>();
    public List<MineLikeBean> favorites = new ArrayList<>();
    public VipDate vipDate;

    public int historyCount;
    public int favoriteCount;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return MineView.class;
    }
}
