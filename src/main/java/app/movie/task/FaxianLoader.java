/*
 * Paged loader for the discovery feed. Page 1 comes from preloaded data and later pages come from
 * the server, and each movie is wrapped together with an optional ad. FaxianPage.lastIndex carries
 * the running movie count across pages, so ad placement continues from one page to the next.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.FaxianItem;
import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.domain.pre_load.FaxianPreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class FaxianLoader extends PageLoader.PagedLoadTask {
    public final FaxianPage page;
    public FaxianLoader(FaxianPage model) {
        this.page = model;
    }
    @Override public void loadPage(PageLoader pageLoader, List<Object> oldItems, List<Object> target, int currentPage, int pageSize) throws Exception {
        if (currentPage == 1) {
            // Restarting the count makes a reload from page 1 place ads exactly as the first load
            // did.
            page.lastIndex = -1;
        }
        // 第一页使用预加载的数据
        Faxian faxian = currentPage != 1 ?
                TomHttpUtils.faxian(currentPage) :
                DataPreLoader.get(FaxianPreLoadData.class).faxian;
        if (faxian.currentMovies != null && faxian.currentMovies.size() > 0) {
            for (Faxian.CurrentMoviesBean currentMovies : faxian.currentMovies) {
                page.lastIndex++;
                Faxian.AdInfoBean adInfoBean = null;
                // 每第三条附带一条广告，广告按顺序循环使用
                if (faxian.ads != null && faxian.ads.size() > 0 && (page.lastIndex + 1) % 3 == 0) {
                    // Example: lastIndex 5 is position 6, so index = (6/3 - 1) % size = 1, the
                    // second ad. With 2 ads, lastIndex 8 gives (3 - 1) % 2 = 0, so the ads cycle.
                    int index = (((page.lastIndex + 1) / 3) - 1) % faxian.ads.size();
                    index = index < 0 ? 0 : index;
                    adInfoBean = faxian.ads.get(index);
                }
                target.add(new FaxianItem(currentMovies, adInfoBean));
            }
        }
    }
}
