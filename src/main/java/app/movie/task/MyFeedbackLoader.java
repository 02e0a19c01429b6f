/*
 * Fetches the logged-in user's own feedback entries and appends one MyFeedBackItem per entry to
 * MyResponseModel.responses. Progress, success and error go through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import cellitem.MyFeedBackItem;
import com.zenlalio.tomMovie.domain.entity.MyFeedBack;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import app.log.ErrorLogger;
import java.util.List;

public class MyFeedbackLoader implements TaskContext.TaskAction {
    public final MyResponseModel owner;

    public MyFeedbackLoader(MyResponseModel owner) {
        this.owner = owner;
    }

    @Override
    public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // With no user logged in, nothing is requested, yet the task still reports success and
            // the list is left as it was.
            if (User.isLogin()) {//判断登录
                List<MyFeedBack> myFeedBacks = TomHttpUtils.getMyFeedback();
                // A null or empty response adds nothing. responses is appended to and not cleared,
                // so each run adds after existing entries.
                if (myFeedBacks != null && myFeedBacks.size() > 0) {
                    for (MyFeedBack myFeedBack : myFeedBacks) {
                        owner.responses.add(new MyFeedBackItem(myFeedBack));
                    }
                }
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
