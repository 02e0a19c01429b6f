/*
 * Fetches the rank list from the server, stores it in rankModel.ranks, and appends one RankItem
 * per rank to rankModel.items.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.Rank;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.RankItem;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;

public class RankLoadTask implements TaskContext.TaskAction {
    public final RankPage rankModel;

    public RankLoadTask(RankPage rankModel) {
        this.rankModel = rankModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // ranks is replaced on every run, but items is not cleared, so running the task again
            // appends a second set of items.
            rankModel.ranks = TomHttpUtils.getRank();
            List<Rank> ranks = rankModel.ranks;
            // A null or empty result adds no items.
            if (ranks != null && ranks.size() > 0) {
                for (Rank rank : rankModel.ranks) {
                    rankModel.items.add(new RankItem(rank));
                }
            }
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
