package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solravia.android.system.base.UlfyBaseView;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Login;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.movie.task.PhoneLoginTask;
import app.task.TaskContext;
import stack.ActivityStack;

/**
 * Test support for the screens as a user goes through them: the demo member logged in, the main screen's tabs,
 * the screen a click starts, opened with the intent and extras the app sent, typing, clicking and reading what is
 * shown.
 */
public final class Screens {
    public static final String PHONE = "13800138000";

    /** Logs the demo member in as the login screen does it. */
    public static void logIn() {
        new PhoneLoginTask(null, PHONE, "123456").onExecute(new TaskContext(null));
    }

    /**
     * Nobody logged in and no screen open. The logout waits for the Mine tab's load started with the
     * app, so it cannot bring back a member it read before.
     */
    public static void loggedOutWithNoScreenOpen() throws Exception {
        ActivityStack.instance.records.clear();
        TomMovieConfig.logout();
        Login.clearLoginCache();
    }

    /** The main screen on the given tab, once that tab shows the view with the given id. */
    public static MainActivity mainOnTab(int index, int shownViewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabTL)).getTabAt(index).select();
        try {
            AppTestSupport.waitFor(() -> main.findViewById(shownViewId) != null && main.findViewById(shownViewId).isShown());
        } catch (AssertionError e) {
            throw new AssertionError("the main screen shows: " + shownText(main.getWindow().getDecorView()));
        }
        return main;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Builds the screen the intent names and waits until its content view is bound. */
    public static <T extends Activity> T open(Intent intent) {
        T activity = start(intent);
        ViewGroup content = activity.findViewById(R.id.contentFL);
        AppTestSupport.waitFor(() -> content.getChildCount() > 0 && content.getChildAt(0) instanceof UlfyBaseView);
        return activity;
    }

    /** Builds the screen the intent names, with its extras, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view with this id and builds the screen the click asked for. */
    public static <T extends Activity> T start(Activity from, int viewId) {
        return start(from.findViewById(viewId));
    }

    public static <T extends Activity> T start(View clicked) {
        click(clicked);
        return start(started());
    }

    /** The intent of the screen the app last asked for. */
    public static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing was started");
        }
        return next;
    }

    /** Waits for the screen that activity starts next and checks which one it is. */
    public static Intent next(Activity activity, Class<? extends Activity> expected) {
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void assertClickToasts(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the view and runs what the click posted to the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    /** The laid-out cell at the adapter position. */
    public static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end as a user would, so its loader asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits until the screen shows every text (as a whole or within a longer one), and returns the screen. */
    public static <T extends Activity> T waitShows(T activity, String... expected) {
        try {
            AppTestSupport.waitFor(() -> {
                String shown = shownText(activity.getWindow().getDecorView());
                for (String text : expected) {
                    if (!shown.contains(text)) return false;
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("the screen shows: " + shownText(activity.getWindow().getDecorView()));
        }
        return activity;
    }

    public static void waitToast(String expected) {
        try {
            AppTestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The shown text view under root whose text is exactly text, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under root, each followed by '|'. */
    public static String shownText(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.isShown()) out.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(shownText(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the views with this id in the list's laid-out cells, in order. */
    public static List<String> texts(ViewGroup list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textViewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private Screens() {
    }
}
