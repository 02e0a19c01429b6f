/*
 * Fills an AllHDMovieModel with two option lists: four fixed sort options in categories, and in
 * tabs a fixed first tab followed by the server categories. It then selects the sort option at
 * page.condition and the first tab, storing each choice in its own field. Progress, success and
 * logged errors go through the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.CategoryItem;
import com.zenlalio.tomMovie.domain.entity.TypeCategoryTitle;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class CategoryLoadTask implements TaskContext.TaskAction {
    public final AllHDMovieModel page;
    public CategoryLoadTask(AllHDMovieModel page) {
        this.page = page;
    }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            List<TypeCategoryTitle> categories = TomHttpUtils.getAllCategoriyIdAndTitle();

            // The sort options carry the string ids "0" to "3", which match their list positions,
            // while the first tab uses the int 0.
            page.categories.add(new CategoryItem("综合", "0"));
            page.categories.add(new CategoryItem("最多播放", "1"));
            page.categories.add(new CategoryItem("最近更新", "2"));
            page.categories.add(new CategoryItem("最多喜欢", "3"));
            page.tabs.add(new CategoryItem("全部", 0));

            // A null or empty category response still leaves the single fixed tab, so tabs.get(0)
            // below always has an element.
            if (categories != null && categories.size() > 0) {
                for (TypeCategoryTitle category : categories) {
                    page.tabs.add(new CategoryItem(category.title, category.id));
                }
            }

            // condition is used as the index of the default sort option. It must be 0 to 3, or get
            // throws IndexOutOfBoundsException.
            page.updateSelection(page.categories, page.condition);
            page.defaultCategory = page.categories.get(page.condition);

            page.updateSelection(page.tabs, 0);
            page.selectedCategory = page.tabs.get(0);

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
