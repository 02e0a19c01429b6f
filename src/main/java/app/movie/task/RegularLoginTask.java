/*
 * Logs in with a user name and password. On success it replaces the cached login and current user,
 * signals a session change, and posts a LoginEvent when the user counts as logged in. Progress,
 * success and error go through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.solravia.android.bus.EventBus;
import com.zenlalio.tomMovie.domain.entity.Login;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;

import app.log.ErrorLogger;
import event.LoginEvent;

public class RegularLoginTask implements TaskContext.TaskAction {
    public final String userName;
    public final String password;

    public RegularLoginTask(LoginModel owner, String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // The request comes first, so a failure throws before the cached login or user is
            // touched.
            User user = TomHttpUtils.regularLogin(userName, password);
            // The old cache is cleared before the new Login, which holds userName and not phone,
            // is stored.
            Login.clearLoginCache();
            Login login = new Login();
            login.userName = userName;
            login.password = password;
            Login.updateCurrentLogin(login);
            User.updateCurrentUser(user);
            // Unlike PhoneLoginTask, this task does not call TomMovieConfig.updateUser afterwards.
            TomMovieConfig.sessionChanged();
            if(User.isLogin()) {
                EventBus.post(new LoginEvent(1));
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
