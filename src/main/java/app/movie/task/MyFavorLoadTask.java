/*
 * Reloads the user's favorites from the server into the favorites page, replacing its previous
 * rows, with progress, success and logged-error reports on the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.MyFavorItem;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class MyFavorLoadTask implements TaskContext.TaskAction {
    public final MyFavorPage page;
    public MyFavorLoadTask(MyFavorPage model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            List<Favorite> favorites = TomHttpUtils.getMyFavorite();
            // The list is cleared only after the request returns, so a failed fetch keeps the old
            // rows, while a null or empty response leaves the list empty.
            page.favorites.clear();
            if (favorites != null && favorites.size() > 0) {
                for (Favorite favorite : favorites) page.favorites.add(new MyFavorItem(favorite));
            }

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
