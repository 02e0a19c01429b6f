package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.solravia.android.system.base.UlfyBaseView;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Login;
import com.zenlalio.tomMovie.domain.pre_load.MinePreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stack.ActivityStack;

/**
 * Test support for the account screens: opening a screen the way the one before it does, typing,
 * clicking and reading what is shown.
 */
public final class Screens {
    /**
     * Nobody logged in and no screen open. The Mine tab's load started with the app ends first, so
     * it cannot bring back a member it read before.
     */
    public static void loggedOutWithNoScreenOpen() throws Exception {
        DataPreLoader.get(MinePreLoadData.class);
        ActivityStack.instance.records.clear();
        TomMovieConfig.logout();
        Login.clearLoginCache();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Builds the screen the intent names and waits until its content view is bound. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            ViewGroup content = activity.findViewById(R.id.contentFL);
            AppTestSupport.waitFor(() -> content.getChildCount() > 0 && content.getChildAt(0) instanceof UlfyBaseView);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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
}
