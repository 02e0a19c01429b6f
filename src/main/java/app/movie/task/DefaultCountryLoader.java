/*
 * Sets the LoginModel's country to a fixed default name and dialing code "+86", and reports
 * progress and success through the TaskContext.
 */
package app.movie.task;

import app.task.TaskContext;
import com.zenlalio.tomMovie.domain.entity.CountryCode;

import app.log.ErrorLogger;

public class DefaultCountryLoader implements TaskContext.TaskAction {
    public final LoginModel owner;

    public DefaultCountryLoader(LoginModel owner) {
        this.owner = owner;
    }
    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // This is the same object the model holds, so changing its fields in place updates the
            // LoginModel. It is non-null because LoginModel creates it when the model is built.
            CountryCode country = owner.country;
            country.countryName =  "中国";
            country.countryCode = "+86";
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
