/*
 * Paged load task for the message screen that fetches notices for the given page index and appends
 * a MessageBean for each to nextPageList; the model argument is not kept.
 */
package app.movie.task;

import cellitem.MessageBean;
import com.zenlalio.tomMovie.domain.entity.Message;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.PageLoader;

import java.util.List;

/** 消息页面分页加载 */
public class NoticePageLoader extends PageLoader.PagedLoadTask {

    public NoticePageLoader(MessageModel model) {
    }

    @Override
    public void loadPage(PageLoader pageLoader, List<Object> pageList, List<Object> nextPageList, int pageIndex, int pageSize) throws Exception {
        // The requested pageSize is not sent; the second argument is a constant.
        List<Message> messages = TomHttpUtils.getNoticeList(pageIndex, 1);

        if (messages != null && messages.size() > 0) {
            for (Message message : messages) {
                nextPageList.add(new MessageBean(message));
            }
        }
    }
}
