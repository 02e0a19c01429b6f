package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Comment;
import com.zenlalio.tomMovie.ui.cell.CommentReplyCell;

/**
 * Row for one reply under a comment, drawn by CommentReplyCell.
 */
public class CommentReplyItem extends CellItem {
    public Comment.ReviewsBean data;

    public CommentReplyItem(Comment.ReviewsBean data) {
        this.data = data;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return CommentReplyCell.class;
    }
}
