/*
 * Fetches the channel list from the server and turns each channel into an ExchangeOrder1Item in
 * channelModel.options. It calls ImageLoader.getFile on each channel's logo before adding the
 * item, then selects index 0. Any exception is logged and shown through the context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.ExchangeOrder1Item;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;
import com.solravia.android.image.ImageLoader;

public class ChannelLoadTask implements TaskContext.TaskAction {
    public final ExchangeOrder1Page channelModel;


    public ChannelLoadTask(ExchangeOrder1Page channelModel) {
        this.channelModel = channelModel;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            List<Channel> channels = TomHttpUtils.channelList();
            if (channels != null && channels.size() > 0) {
                for (Channel item : channels) {
                    // The call runs for each channel on the task's thread, before its item is
                    // added to options.
                    ImageLoader.getFile(item.logo);
                    // options is not cleared first, so each run appends after whatever the list
                    // already holds.
                    channelModel.options.add(new ExchangeOrder1Item(item));
                }
            }
            // This runs even when the server returned no channels and nothing was added.
            channelModel.selectIndex(0);
            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
