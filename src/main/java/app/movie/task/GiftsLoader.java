/*
 * Loads one page of gifts from the server by page number and adds each one to nowDatas as an
 * ExchangeGiftItem.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.Gifts;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.ExchangeGiftItem;
import app.task.PageLoader;

import java.util.List;

public class GiftsLoader extends PageLoader.PagedLoadTask {
    public GiftsLoader(ExchangeGiftModel exchangeGiftModel) {
    }

    @Override
    public void loadPage(PageLoader loader, List<Object> oldDatas, List<Object> nowDatas, int page, int pageSize) throws Exception {
        // Only the page number is sent; pageSize is not passed to the server.
        List<Gifts> giftsList = TomHttpUtils.giftsList(page);
        // A null or empty result leaves the page with no items.
        if (giftsList != null && giftsList.size() > 0) {
            for (Gifts giftItem : giftsList) {
                nowDatas.add(new ExchangeGiftItem(giftItem));
            }
        }
    }
}
