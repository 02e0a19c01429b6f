/*
 * Home-page subject block model. The constructor keeps the subject and its ad, then wraps each of
 * the subject's movies in a SubjectCategoryItem, in order; getCellClass names ShouyeSubjectCell as
 * the block's binder.
 */
package cellitem;

import app.model.ModelBinder;
import base.CellItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeSubject;
import com.zenlalio.tomMovie.ui.cell.ShouyeSubjectCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-page subject block: the subject, its movies and an optional ad (null for none).
 */
public class ShouyeSubjectItem extends CellItem {
    public ShouyeSubject info;
    public ShouyeSubject.AdInfoBean ad;
    public List<SubjectCategoryItem> movies = new ArrayList<>();

    public ShouyeSubjectItem(ShouyeSubject info, ShouyeSubject.AdInfoBean ad) {
        this.info = info;
        this.ad = ad;
        // A null movies list leaves the block with an empty movies list.
        if (info.movies != null) {
            for (ShouyeSubject.MoviesBean movie : info.movies) {
                movies.add(new SubjectCategoryItem(movie));
            }
        }
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return ShouyeSubjectCell.class;
    }
}
