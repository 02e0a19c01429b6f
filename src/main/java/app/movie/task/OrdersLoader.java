/*
 * Pages through the wallet's order history. Each page is fetched by its page number, and every
 * returned entry becomes a WalletGoldItem in pageRet for the PageLoader.
 */
package app.movie.task;

import app.task.PageLoader;
import cellitem.WalletGoldItem;
import com.zenlalio.tomMovie.domain.entity.Golds;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class OrdersLoader extends PageLoader.PagedLoadTask {
    public final WalletModel owner;

    public OrdersLoader(WalletModel owner) {
        this.owner = owner;
    }

    @Override
    public void loadPage(PageLoader loader, List<Object> pageItems, List<Object> pageRet, int currentPage, int pageSize) throws Exception {
        // owner.golds is replaced by each page's response, so it holds only the most recently
        // loaded page, not the running total.
        owner.golds = TomHttpUtils.ordersList(currentPage);
        List<Golds.DataBean> datas = owner.golds.data;
        // A null or empty data list adds nothing to pageRet.
        if (datas != null && datas.size() > 0) {
            for (Golds.DataBean data : owner.golds.data) {
                pageRet.add(new WalletGoldItem(data));
            }
        }
    }
}
