/*
 * Row model for one current movie of a special column's detail, stored as given; getCellClass
 * selects HotSubjectDetailCell to display it in the list.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.SubjectDetail;
import com.zenlalio.tomMovie.ui.cell.HotSubjectDetailCell;

/**
 * Row for one movie of a special column.
 */
public class HotSubjectDetailItem extends CellItem {
    public SubjectDetail.CurrentMoviesBean movie;

    public HotSubjectDetailItem(SubjectDetail.CurrentMoviesBean movie) {
        this.movie = movie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return HotSubjectDetailCell.class;
    }
}
