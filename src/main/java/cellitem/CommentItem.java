/*
 * Comment row model: the constructor wraps each of the comment's reviews in a CommentReplyItem, in
 * their original order, so the replies list is filled before CommentCell is chosen to draw the
 * row.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.Comment;
import com.zenlalio.tomMovie.ui.cell.CommentCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Row for one comment, drawn by CommentCell, with its replies as nested rows.
 */
public class CommentItem extends CellItem {
    public Comment data;
    public List<CommentReplyItem> replies = new ArrayList<>();

    public CommentItem(Comment data) {
        this.data = data;
        // A null reviews list leaves replies empty instead of failing.
        if (data.reviews != null) {
            for (Comment.ReviewsBean review : data.reviews) {
                replies.add(new CommentReplyItem(review));
            }
        }
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return CommentCell.class;
    }
}
