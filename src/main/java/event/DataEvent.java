package event;

import android.os.Bundle;

/**
 * An activity result: the request code and the extras the started activity returned.
 */
public class DataEvent {
    public int requestCode;
    public Bundle data;

    public DataEvent(int requestCode, Bundle data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}
