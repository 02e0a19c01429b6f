/*
 * Model for PindaoView, holding the banners, subject, hot-subject, nvyou, tag and sort item lists,
 * along with the paged movie list. selectTag and selectSort set the selected flag on exactly one
 * item and store it in selectedTag or selectedSortTag. LabelMovieLoader then reads those two
 * fields to build its search.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.ui.view.PindaoView;
import cellitem.HotCategoryItem;
import cellitem.HotSubjectItem;
import cellitem.NvyouItem;
import cellitem.SubjectItem;
import cellitem.TagItem;
import base.BaseModel;
import app.task.PageLoader;
import app.model.ModelBinder;

import java.util.ArrayList;
import java.util.List;

public class PindaoModel extends BaseModel {
    public List<ShouyeBanner> banners;
    public List<SubjectItem> subjects=new ArrayList<>();
    public List<HotSubjectItem> hotSubjects=new ArrayList<>();
    public List<NvyouItem> nvyouItems=new ArrayList<>();
    public List<TagItem> tagItems =new ArrayList<>();
    public List<HotCategoryItem> movies =new ArrayList<>();
    /**
     * The pager wraps the same movies list instance that the field above holds.
     */
    public PageLoader.ListWrapper<HotCategoryItem> moviePager =new PageLoader.ListWrapper<>(movies);
    public List<TagItem> sortItems=new ArrayList<>();

    public TagItem selectedTag;
    public TagItem selectedSortTag;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return PindaoView.class;
    }

    /**
     * Marks only the item at pos as selected. The size check guards only the loop: the get after
     * it throws IndexOutOfBoundsException whenever pos is out of range, including on an empty
     * list.
     */
    public void selectSort(int pos) {
        if (sortItems.size() > 0) {
            for (int i = 0; i < sortItems.size(); i++) {
                sortItems.get(i).selected = (i == pos);
            }
        }
        selectedSortTag = sortItems.get(pos);
    }

    /**
     * An out-of-range pos throws nothing. For example, with 3 tags and pos 5, every flag is set to
     * false and selectedTag keeps its earlier value.
     */
    public void selectTag(int pos) {
        for (int i = 0; i < tagItems.size(); i++) {
            tagItems.get(i).selected = (i == pos);
            if (i == pos) {
                selectedTag = tagItems.get(i);
            }
        }
    }
}
