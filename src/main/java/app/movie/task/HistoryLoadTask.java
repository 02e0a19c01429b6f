/*
 * Reloads the play history shown by the history page. It reads from the server when a user is
 * logged in and from the local PlayHistoryRepository otherwise. It then rebuilds historyItems with
 * one PlayHistoryItem per entry, each holding a reference back to the model.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.PlayHistoryItem;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;

public class HistoryLoadTask implements TaskContext.TaskAction {
    public final HistoryModel historyModel;

    public HistoryLoadTask(HistoryModel historyModel) {
        this.historyModel = historyModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            List<PlayHistory> playHistoryList;
            if (User.isLogin()) {
                playHistoryList = TomHttpUtils.getMyHistory();
            } else {
                playHistoryList = PlayHistoryRepository.getInstance().getPlayHistoryList();
            }
            // The clear comes after the fetch, so if the fetch throws, the old items stay in
            // place; a null or empty result leaves the list empty.
            historyModel.historyItems.clear();
            if (playHistoryList != null && playHistoryList.size() > 0) {
                for (PlayHistory playHistory : playHistoryList) {
                    // Each item is given the model, the same historyModel whose isAllSelected and
                    // editMode the history page reads.
                    historyModel.historyItems.add(new PlayHistoryItem(playHistory, historyModel));
                }
            }
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
