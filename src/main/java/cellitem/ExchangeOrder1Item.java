/*
 * List row model for one Channel shown by ExchangeOrder1Cell, with a public checked flag that is
 * false until a caller sets it.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.ui.cell.ExchangeOrder1Cell;

public class ExchangeOrder1Item extends CellItem {
    public Channel channel;
    public boolean checked;

    public ExchangeOrder1Item(Channel channel) {
        this.channel = channel;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ExchangeOrder1Cell.class;
    }
}
