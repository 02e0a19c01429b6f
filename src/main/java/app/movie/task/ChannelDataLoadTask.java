/*
 * Fills the channel page model from data already held by DataPreLoader for PindaoPreLoadData, with
 * no network call here. It copies the banners as they are, wraps the subjects, hot subjects, nvyou
 * entries and tags in their cell item types, and selects the first tag. It then builds three fixed
 * sort options with ids 1, 2 and 3 and selects the second one. Progress and success go to the
 * context, and any exception is logged and passed to showError.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.domain.entity.Nvyou;
import com.zenlalio.tomMovie.domain.entity.Subject;
import com.zenlalio.tomMovie.domain.entity.Tag;
import com.zenlalio.tomMovie.domain.pre_load.PindaoPreLoadData;
import cellitem.HotSubjectItem;
import cellitem.NvyouItem;
import cellitem.SubjectItem;
import cellitem.TagItem;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;
import com.solravia.android.data_pre_loader.DataPreLoader;

public class ChannelDataLoadTask implements TaskContext.TaskAction {
    public final PindaoModel pindaoModel;

    public ChannelDataLoadTask(PindaoModel pindaoModel) {
        this.pindaoModel = pindaoModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // If no preload data is stored and this returns null, the field reads below throw a
            // NullPointerException, which the catch block logs and shows.
            PindaoPreLoadData preLoadData = DataPreLoader.get(PindaoPreLoadData.class);
            List<Subject> subjects = preLoadData.subjectList;
            // banners takes the preloaded list reference directly and may be null; it is not
            // wrapped or cleared like the other lists.
            pindaoModel.banners = preLoadData.bannerList;
            List<HotSubject> hotSubjects = preLoadData.hotSubjectList;
            List<Nvyou> nvyous = preLoadData.nvyouList;
            List<Tag> tags = preLoadData.tagList;

            // Each model list is cleared before it is filled, so running the task again replaces
            // the contents, and a null or empty source leaves that list empty.
            pindaoModel.subjects.clear();
            if (subjects != null && subjects.size() > 0) {
                for (Subject subject : subjects) {
                    pindaoModel.subjects.add(new SubjectItem(subject));
                }
            }

            pindaoModel.hotSubjects.clear();
            if (hotSubjects != null && hotSubjects.size() > 0) {
                for (HotSubject hotSubject : hotSubjects) {
                    pindaoModel.hotSubjects.add(new HotSubjectItem(hotSubject));
                }
            }

            pindaoModel.nvyouItems.clear();
            if (nvyous != null && nvyous.size() > 0) {
                for (Nvyou nvyou : nvyous) {
                    pindaoModel.nvyouItems.add(new NvyouItem(nvyou, nvyou.movies));
                }
            }

            pindaoModel.tagItems.clear();
            if (tags != null && tags.size() > 0) {
                for (Tag tag : tags) {
                    pindaoModel.tagItems.add(new TagItem(tag));
                }
            }

            // With no tags, selectTag's loop does nothing and selectedTag keeps its earlier value,
            // possibly null; LabelMovieLoader checks for that before it searches.
            pindaoModel.selectTag(0);

            // The ids set below, 1, 2 and 3, are what LabelMovieLoader sends as the sort argument
            // once an option is selected.
            pindaoModel.sortItems.clear();
            Tag tag1 = new Tag();
            tag1.id = 1;
            tag1.title = "最多播放";
            Tag tag2 = new Tag();
            tag2.id = 2;
            tag2.title = "最近更新";
            Tag tag3 = new Tag();
            tag3.id = 3;
            tag3.title = "最多点赞";
            pindaoModel.sortItems.add(new TagItem(tag1));
            pindaoModel.sortItems.add(new TagItem(tag2));
            pindaoModel.sortItems.add(new TagItem(tag3));
            // This must come after the three options are added, because selectSort reads
            // sortItems.get(1); index 1 picks the option with id 2.
            pindaoModel.selectSort(1);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
