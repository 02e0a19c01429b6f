package loader;

/**
 * 可以提示消息的视图
 */
public interface TipMessageView {
    /**
     * 提示语
     */
    void setTipMessage(Object toast);
}
