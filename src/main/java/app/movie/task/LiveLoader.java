/*
 * Paged loader for live rooms. It fetches each page of rooms and reloads the ad settings on page
 * 1. At the start of each ad cycle it refills an ad queue, and it replaces one random room per
 * page with the next queued ad.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.LiveAdvertisementBean;
import cellitem.LiveBean;
import com.zenlalio.tomMovie.domain.entity.Live;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveLoader extends PageLoader.PagedLoadTask {
    public final LivePage page;
    public LiveLoader(LivePage page) {
        this.page = page;
    }
    @Override public void loadPage(PageLoader pageLoader, List<Object> oldItems, List<Object> target, int currentPage, int pageSize) throws Exception {
        // adList must be set before the modulo below, so page 1 has to load before any later page.
        if (currentPage == 1) {
            page.adList = TomHttpUtils.getLiveAdList();
        }
        List<Live> list = TomHttpUtils.getRoomList(currentPage);
        if (list != null && list.size() > 0) {
            for (Live live : list) target.add(new LiveBean(live));
        }
        // Example: with ad_page_set 3, pages 1, 4 and 7 refill the queue from the full ad list. An
        // ad_page_set of zero makes this modulo throw ArithmeticException.
        if ((currentPage - 1) % page.adList.ad_page_set == 0) {
            page.adQueue = new ArrayList<>(page.adList.list);
        }
        // 用队列中的下一条广告替换随机位置的一项
        if (page.adQueue != null && page.adQueue.size() > 0) {
            if (target.size() > 0) {
                Random random = new Random();
                int adIndex = random.nextInt(target.size());
                LiveAdvertisement liveAdvertisement = page.adQueue.remove(0);
                target.set(adIndex, new LiveAdvertisementBean(liveAdvertisement));
            }
        }
    }
}
