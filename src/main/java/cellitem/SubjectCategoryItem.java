/*
 * Model for one movie inside a home-page subject block; ShouyeSubjectItem builds these from its
 * subject's movies, and getCellClass picks SubjectCategoriesCell.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeSubject;
import com.zenlalio.tomMovie.ui.cell.SubjectCategoriesCell;

/**
 * One movie inside a home-page subject block.
 */
public class SubjectCategoryItem extends CellItem {
    public ShouyeSubject.MoviesBean movie;

    public SubjectCategoryItem(ShouyeSubject.MoviesBean movie) {
        this.movie = movie;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return SubjectCategoriesCell.class;
    }
}
