package lifecycle;

import android.app.Activity;

/**
 * Told on every activity start and stop. Nothing in the app listens to these changes, so it
 * hands them on to no one.
 */
public class LifecycleNotifier {
    public static final LifecycleNotifier instance = new LifecycleNotifier();

    public void dispatch(Activity activity) {
    }
}
