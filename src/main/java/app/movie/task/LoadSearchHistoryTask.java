/*
 * Refills both lists of the search page: past keywords from the local SearchHistory cache, in
 * their stored order, and hot words from the server's tag titles. The history comes first, so a
 * server failure still leaves the history filled.
 */
package app.movie.task;

import app.cache.Utils;
import app.log.ErrorLogger;
import app.task.TaskContext;
import cellitem.MovieSearchHistoryItem;
import cellitem.MovieSearchHotWordItem;
import com.zenlalio.tomMovie.domain.entity.SearchHistory;
import com.zenlalio.tomMovie.domain.entity.Tag;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

/** 读取本地保存的搜索历史，最新的在前，以及服务端标签作热门搜索 */
public class LoadSearchHistoryTask implements TaskContext.TaskAction {
    public final MovieSearchPage page;

    public LoadSearchHistoryTask(MovieSearchPage page) {
        this.page = page;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            page.searchHistory.clear();
            // The check avoids reading the cache when nothing was ever saved. In that case the
            // history stays empty.
            if (Utils.hasCached(SearchHistory.class)) {
                for (String keyword : Utils.getCached(SearchHistory.class).searchHistory) {
                    page.searchHistory.add(new MovieSearchHistoryItem(keyword));
                }
            }
            // 热门搜索：服务端的标签名
            page.hotWords.clear();
            // If this request throws, hotWords has already been cleared and stays empty while the
            // error is shown.
            for (Tag tag : TomHttpUtils.getTagsInfo()) {
                page.hotWords.add(new MovieSearchHotWordItem(tag.title));
            }
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
