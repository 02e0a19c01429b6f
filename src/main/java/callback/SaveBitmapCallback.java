package callback;

import util.UiConfig;
import util.ViewUtils;

/**
 * Run once the promotion QR picture is in the gallery: tells the user so.
 */
public class SaveBitmapCallback implements Runnable {
    public static final SaveBitmapCallback INSTANCE = new SaveBitmapCallback();

    @Override
    public void run() {
        ViewUtils.showToast("保存成功", UiConfig.ToastConfig.gravity);
    }
}
