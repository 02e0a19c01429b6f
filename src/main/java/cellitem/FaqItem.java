/*
 * List row model wrapping one FAQ entry so it is rendered by FAQCell; the entity is stored as
 * given.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.FAQ;
import com.zenlalio.tomMovie.ui.cell.FAQCell;

public class FaqItem extends CellItem {
    public FAQ faq;

    public FaqItem(FAQ faq) {
        this.faq = faq;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return FAQCell.class;
    }
}
