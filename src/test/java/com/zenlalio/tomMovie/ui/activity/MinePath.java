package com.zenlalio.tomMovie.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.movie.task.PhoneLoginTask;
import app.task.TaskContext;

/**
 * The way in to the member's screens: the demo member logged in as the login screen does it, the
 * main screen's Mine tab, the screen a click opens, and what a screen shows.
 */
final class MinePath {
    static final String PHONE = "13800138000";

    static void logIn() {
        new PhoneLoginTask(null, PHONE, "123456").onExecute(new TaskContext(null));
    }

    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabTL)).getTabAt(4).select();
        try {
            AppTestSupport.waitFor(() -> main.findViewById(R.id.goWalletLL) != null);
        } catch (AssertionError e) {
            throw new AssertionError("the main screen shows: " + texts(main.getWindow().getDecorView()));
        }
        return main;
    }

    /** Clicks the view and starts the screen the click asked for. */
    static <T extends Activity> T open(Activity from, int viewId) {
        return open(from.getWindow().getDecorView(), viewId);
    }

    static <T extends Activity> T open(View from, int viewId) {
        click(from.findViewById(viewId));
        return startNext();
    }

    /** Starts the screen the app last asked for, with its extras, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the screen shows every text (as a whole or within a longer one). */
    static void waitShows(Activity activity, String... expected) {
        try {
            AppTestSupport.waitFor(() -> {
                String shown = texts(activity.getWindow().getDecorView());
                for (String text : expected) {
                    if (!shown.contains(text)) return false;
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("the screen shows: " + texts(activity.getWindow().getDecorView()));
        }
    }

    static void waitToast(String expected) {
        try {
            AppTestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private MinePath() {
    }
}
