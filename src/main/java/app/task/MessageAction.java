package app.task;

/**
 * Posted through TaskContext.post to deliver a message to the task's loader on the main thread.
 */
public class MessageAction implements Runnable {
    /** type: 更新提示语 */
    public static final int TIP_MESSAGE = 1;

    public final TaskContext ctx;
    public final String message;
    public final int type;

    public MessageAction(TaskContext ctx, String message, int type) {
        this.ctx = ctx;
        this.message = message;
        this.type = type;
    }

    @Override public void run() {
        if (ctx.listener != null && type == TIP_MESSAGE) ctx.listener.updateTipMessage(message);
    }
}
