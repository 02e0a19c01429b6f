/*
 * Row model for a single Message, kept as given; getCellClass returns MessageCell, the binder
 * chosen for each message row.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Message;
import com.zenlalio.tomMovie.ui.cell.MessageCell;

/**
 * Row for one site message, drawn by MessageCell.
 */
public class MessageBean extends CellItem {
    public Message item;

    public MessageBean(Message item) {
        this.item = item;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return MessageCell.class;
    }
}
