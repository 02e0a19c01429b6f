/*
 * Model for the message screen: a list of MessageBean entries and a PageLoader.ListWrapper built
 * over that list for paged loading. NoticePageLoader produces the MessageBean pages for this
 * screen.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.MessageBean;
import com.zenlalio.tomMovie.ui.view.MessageView;
import app.task.PageLoader;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** 消息页面的模型类 */
public class MessageModel extends BaseModel {
    public List<MessageBean> messages = new ArrayList<>();
    public PageLoader.ListWrapper<MessageBean> pager = new PageLoader.ListWrapper<>(messages);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return MessageView.class;
    }
}
