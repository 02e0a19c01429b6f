/*
 * Builds views by reflection and attaches them to fill a container.
 */
package loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图工具类
 */
public class ViewUtils {
    /**
     * 通过只有Context参数的构造函数构造视图
     */
    public static View instantiateView(Context context, Class<? extends View> viewClass) {
        View view;
        try {
            // Needs a public constructor that takes only a Context; any reflective failure becomes
            // an IllegalArgumentException.
            view = viewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("create view failed", e);
        }

        return view;
    }

    /**
     * 全屏显示视图
     * @param view      显示的视图
     * @param container 容器
     */
    public static void attachFullScreen(View view, ViewGroup container) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Does nothing when the view is already the only child; otherwise, as when a loading view
        // is showing, every child is removed and the view is added.
        if (container.indexOfChild(view) == -1 || container.getChildCount() != 1) {
            container.removeAllViews();
            container.addView(view, params);
        }
    }
}
