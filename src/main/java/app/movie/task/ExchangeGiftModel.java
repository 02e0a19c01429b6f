/*
 * Holds the gift items for ExchangeGiftView and a PageLoader.ListWrapper that is built over that
 * same list for paging.
 */
package app.movie.task;

import com.zenlalio.tomMovie.ui.view.ExchangeGiftView;
import cellitem.ExchangeGiftItem;
import base.BaseModel;
import app.task.PageLoader;
import app.model.ModelBinder;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGiftModel extends BaseModel {
    public List<ExchangeGiftItem> gifts = new ArrayList<>();
    /**
     * Field initializers run in order, so gifts is already set here. The wrapper keeps the
     * instance it was given, and assigning a new list to gifts later would not change the pager.
     */
    public PageLoader.ListWrapper<ExchangeGiftItem> giftPager = new PageLoader.ListWrapper<>(gifts);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return ExchangeGiftView.class;
    }
}
