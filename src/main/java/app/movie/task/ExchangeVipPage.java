/*
 * Page model that holds a list of ExchangeVipItem rows, created empty here, and binds to
 * ExchangeVipView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.ExchangeVipItem;
import com.zenlalio.tomMovie.ui.view.ExchangeVipView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeVipPage extends BaseModel {
    public List<ExchangeVipItem> items = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() { return ExchangeVipView.class; }
}
