package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The living activities in start order, kept by ActivityTracker; the last record is on top.
 */
public class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();
    public final List<Record> records = new ArrayList<>();

    public int indexOf(Class<? extends Activity> clazz) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).activity.getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return records.size();
    }

    /**
     * Finishes the activities from index from to index to (both included), top first, so the
     * activity below them comes back.
     */
    public void finishRange(int from, int to) {
        for (int i = to; i >= from; i--) {
            records.get(i).activity.finish();
        }
    }

    public static class Record {
        public final Activity activity;

        public Record(Activity activity) {
            this.activity = activity;
        }
    }
}
