/*
 * Task action that sends a province, city, district and street address to the server through
 * TomHttpUtils.address, showing progress and then success, or logging and reporting the error
 * through the task context.
 */
package app.movie.task;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.log.ErrorLogger;
import app.task.TaskContext;

/**
 * 加载-地址编辑保存
 */
public class AddressSaveLoader implements TaskContext.TaskAction {
    /** 省 */
    public final String province;
    /** 市 */
    public final String city;
    /** 区 */
    public final String district;
    /** 详细 */
    public final String street;

    /**
     * The host model is not stored; only the four address parts are kept for onExecute.
     */
    public AddressSaveLoader(EditAddressModel host, String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            TomHttpUtils.address(province, city, district, street);

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
