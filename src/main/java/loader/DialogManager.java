/*
 * Holds the ProcessDialogs currently shown; ProcessDialog adds and removes itself while
 * synchronized on INSTANCE.
 */
package loader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的对话框管理器，记录正在显示的对话框
 */
public class DialogManager {
    public static final DialogManager INSTANCE = new DialogManager();

    public List<ProcessDialog> shownDialogs = new ArrayList<>();
}
