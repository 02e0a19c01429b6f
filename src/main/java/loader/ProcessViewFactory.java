package loader;

import android.content.Context;

/**
 * 进度条视图工厂
 */
public interface ProcessViewFactory {
    /**
     * 创建进度视图
     */
    TipMessageView createView(Context context);
}
