/*
 * Page model for the live list. items holds rooms and ads behind pager, adList keeps the ad
 * settings loaded with page 1, and adQueue holds the ads still to be placed in the current cycle.
 */
package app.movie.task;

import base.BaseModel;
import app.model.Model;
import app.model.ModelBinder;
import app.task.PageLoader;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.ui.view.LiveView;

import java.util.ArrayList;
import java.util.List;

public class LivePage extends BaseModel {
    public List<Model> items = new ArrayList<>();
    public PageLoader.ListWrapper<Model> pager = new PageLoader.ListWrapper<>(items);
    public TomHttpUtils.GetListAdlistRecv adList;  // 广告数据
    public List<LiveAdvertisement> adQueue;  // 广告队列

    @Override
    public Class<? extends ModelBinder> getViewClass() { return LiveView.class; }
}
