/*
 * Writes a caught exception and its message to Android's error log.
 */
package app.log;

import android.util.Log;

/**
 * 记录任务中捕获的异常
 */
public final class ErrorLogger {
    public static void log(String message, Exception e) {
        Log.e("ErrorLogger", message, e);
    }
}
