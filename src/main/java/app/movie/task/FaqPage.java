/*
 * Page model whose faqs list starts empty, is filled by FaqLoadTask and is shown through FAQView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.FaqItem;
import com.zenlalio.tomMovie.ui.view.FAQView;

import java.util.ArrayList;
import java.util.List;

public class FaqPage extends BaseModel {
    public List<FaqItem> faqs = new ArrayList<>();  // 常见问题

    @Override
    public Class<? extends ModelBinder> getViewClass() { return FAQView.class; }
}
