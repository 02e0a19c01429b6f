/*
 * Deletes the play history entries the user has selected. It gathers the selected items, joins
 * their history ids with commas, and deletes them through the server when a user is logged in or
 * through the local PlayHistoryRepository otherwise. Only after that call returns does it remove
 * the items from the model list and turn off edit mode.
 */
package app.movie.task;

import com.google.common.base.Joiner;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.PlayHistoryItem;
import app.task.TaskContext;

import java.util.ArrayList;

public class HistoryDeleteTask implements TaskContext.TaskAction {
    public final HistoryModel historyModel;

    public HistoryDeleteTask(HistoryModel presenter) {
        this.historyModel = presenter;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // The selected items go into a separate list first, so historyModel.historyItems is
            // not changed while this loop is still walking it.
            ArrayList<PlayHistoryItem> items = new ArrayList<>();
            for (PlayHistoryItem it : historyModel.historyItems) {
                if (it.selected) {
                    items.add(it);
                }
            }
            ArrayList<String> hids = new ArrayList<>();
            for (PlayHistoryItem delItem : items) {
                hids.add(String.valueOf(delItem.playHistory.id));
            }
            // For example, selected ids 5 and 9 give the string "5,9".
            String idString = Joiner.on(',').join(hids);
            if (User.isLogin()) {
                TomHttpUtils.myHistoryDestroy(idString);
            } else {
                PlayHistoryRepository.getInstance().deleteHistory(idString);
            }
            // This runs only if the delete call did not throw, so a failed delete leaves the list
            // and edit mode as they were.
            historyModel.historyItems.removeAll(items);

            historyModel.editMode = false;
            context.showSuccess("加载完成");
        } catch (Exception e) {
            e.printStackTrace();
            // Only the exception's message is passed to showError here, not the exception itself.
            context.showError(e.getMessage());
        }
    }
}
