/*
 * Model for the wallet screen. items is the list the pager fills with WalletGoldItem rows, and
 * golds keeps the raw response that OrdersLoader set last.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import app.task.PageLoader;
import cellitem.WalletGoldItem;
import com.zenlalio.tomMovie.domain.entity.Golds;
import com.zenlalio.tomMovie.ui.view.WalletView;

import java.util.ArrayList;
import java.util.List;

public class WalletModel extends BaseModel {
    /**
     * OrdersLoader overwrites this on every page load, so it reflects only the latest page.
     */
    public Golds golds;
    public List<WalletGoldItem> items = new ArrayList<>();
    /**
     * The pager wraps items itself, so items must not be reassigned.
     */
    public PageLoader.ListWrapper<WalletGoldItem> pager = new PageLoader.ListWrapper<>(items);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return WalletView.class;
    }
}
