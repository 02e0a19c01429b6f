/*
 * Logs in with a phone number and password. On success it replaces the cached login and current
 * user, signals a session change, posts a LoginEvent when the user counts as logged in, and
 * refreshes the stored user. Progress, success and error go through the TaskContext.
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

public class PhoneLoginTask implements TaskContext.TaskAction {
    public final String phone;
    public final String password;

    /**
     * The owner argument is not stored; only phone and password are kept.
     */
    public PhoneLoginTask(LoginModel owner, String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /**
     * Logs in the number just registered (RegisterCodeView, after registering).
     */
    public PhoneLoginTask(RegisterCodePage page, String password) {
        // Passes null as the owner and takes the phone number from the page.
        this(null, page.phoneNumber, password);
    }
    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // The request runs before any cached state changes, so a failed login throws here and
            // leaves the previous login and user in place.
            User user = TomHttpUtils.login(phone, password);
            Login.clearLoginCache();
            Login login = new Login();
            login.phone = phone;
            login.password = password;
            Login.updateCurrentLogin(login);
            User.updateCurrentUser(user);
            TomMovieConfig.sessionChanged();
            // The event is posted only if the user just stored counts as logged in.
            if (User.isLogin()) {
                EventBus.post(new LoginEvent(1));
            }
            TomMovieConfig.updateUser();
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
