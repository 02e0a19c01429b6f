package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts state (a TickEvent) down on the main thread: onStart and a first onTick at start, one
 * onTick per interval, onFinish when the count reaches its end.
 */
public class CountDownTimer {
    public interface OnTickListener {
        void onTick(CountDownTimer timer, TimerEvent event);
    }

    public interface OnStartListener {
        void onStart(CountDownTimer timer, TimerEvent event);
    }

    public interface OnFinishListener {
        void onFinish(CountDownTimer timer, TimerEvent event);
    }

    public static class TimerEvent {
    }

    /**
     * Counts seconds from from to to by step. The two flags are passed false by every caller;
     * their meaning is not known.
     */
    public static class TickEvent extends TimerEvent {
        public final int to;
        public final int step;
        public int seconds;

        public TickEvent(int from, int to, int step, boolean flag1, boolean flag2) {
            this.seconds = from;
            this.to = to;
            this.step = step;
        }
    }

    public TimerEvent state;
    public long interval = 1000;
    public OnTickListener tickListener;
    public OnStartListener startListener;
    public OnFinishListener finishListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override public void run() {
            TickEvent event = (TickEvent) state;
            event.seconds -= event.step;
            if (event.seconds > event.to) {
                if (tickListener != null) tickListener.onTick(CountDownTimer.this, state);
                handler.postDelayed(this, interval);
            } else if (finishListener != null) {
                finishListener.onFinish(CountDownTimer.this, state);
            }
        }
    };

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnTickListener(OnTickListener listener) {
        tickListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        startListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public void start() {
        cancel();
        if (startListener != null) startListener.onStart(this, state);
        if (tickListener != null) tickListener.onTick(this, state);
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
