/*
 * Defines activities on UlfyBaseActivity, including a child whose layout and view fields add to
 * its parent's. The tests check what the base provides: layout, view and click injection across
 * the class chain; starting activities through ActivityLauncher from the current activity or from
 * AppContext; results returned as a DataEvent; and finding and finishing living activities by
 * class. The shared ActivityStack records are cleared before each test, so activities set up by
 * earlier tests do not count as current or alive.
 */
package com.solravia.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravia.android.bus.Subscribe;
import com.solravia.android.system.base.UlfyBaseActivity;
import com.solravia.android.ui_injection.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import event.DataEvent;
import com.solravia.android.system.AppContext;
import inject.LayoutId;
import inject.ViewId;
import stack.ActivityStack;

/**
 * What UlfyBaseActivity gets from ActivityTracker and ActivityLauncher: injection on create,
 * started activities with their extras, results handed back as events, the stack.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @LayoutId(id = android.R.layout.simple_list_item_1)
    public static class BaseScreen extends UlfyBaseActivity {
        @ViewId(id = android.R.id.text1) private TextView first;
        final List<View> clicked = new ArrayList<>();
        final List<DataEvent> results = new ArrayList<>();

        /**
         * Listens on both ids, so whichever of these views a subclass's layout holds gets the same
         * handler.
         */
        @OnClick(ids = {android.R.id.text1, android.R.id.text2})
        private void onTextClick(View view) {
            clicked.add(view);
        }

        /**
         * A private subscriber that collects results coming back from started activities.
         */
        @Subscribe private void onResult(DataEvent event) {
            results.add(event);
        }
    }

    @LayoutId(id = android.R.layout.simple_list_item_2)
    public static class ChildScreen extends BaseScreen {
        @ViewId(id = android.R.id.text2) public TextView second;
    }

    public static class OtherScreen extends UlfyBaseActivity {
    }

    @Before
    public void forgetActivitiesOfEarlierTests() {
        ActivityStack.instance.records.clear();
    }

    @Test
    public void createInjectsTheNearestLayoutAndTheViewsAndClicksOfTheWholeChain() {
        ChildScreen screen = Robolectric.buildActivity(ChildScreen.class).setup().get();

        // simple_list_item_2, the child's layout, is the only one that holds text2.
        assertNotNull(screen.second);
        // The private field declared in BaseScreen is injected as well.
        TextView first = ((BaseScreen) screen).first;
        assertSame(screen.findViewById(android.R.id.text1), first);
        first.performClick();
        screen.second.performClick();
        assertEquals(2, screen.clicked.size());
        assertSame(first, screen.clicked.get(0));
        assertSame(screen.second, screen.clicked.get(1));
        // The activity set up last is the current one.
        assertSame(screen, ActivityTracker.getCurrentActivity());
    }

    @Test
    public void extrasReachTheStartedActivity() {
        ChildScreen from = Robolectric.buildActivity(ChildScreen.class).setup().get();

        // Started from the current activity with one extra, given as a key followed by its value;
        // the shadow records the intent.
        ActivityLauncher.start(ChildScreen.class, "position", 1);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChildScreen.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(ChildScreen.class, started).setup();
        // Read after the started activity is created, getExtras returns that activity's intent
        // extras.
        assertEquals(1, ActivityLauncher.getExtras().getInt("position"));
    }

    @Test
    public void withoutAnActivityStartsFromTheAppContextInANewTask() {
        // With the stack emptied before this test and no activity built, the launcher falls back
        // to this context.
        AppContext.context = RuntimeEnvironment.getApplication();

        ActivityLauncher.start(OtherScreen.class);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherScreen.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aResultComesBackAsADataEventOnlyToTheActivityThatAskedForIt() {
        ChildScreen bystander = Robolectric.buildActivity(ChildScreen.class).setup().get();
        ChildScreen asker = Robolectric.buildActivity(ChildScreen.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("mobile", "13800000000");

        ActivityLauncher.startForResult(OtherScreen.class, 100, extras, 1);

        // The asker, set up last, is the activity that sends request code 100.
        ShadowActivity.IntentForResult request = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals("13800000000", request.intent.getStringExtra("mobile"));
        // A cancelled result produces no event.
        shadowOf(asker).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(asker.results.isEmpty());
        shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("countryCode", "86"));
        assertEquals(1, asker.results.size());
        assertEquals(100, asker.results.get(0).requestCode);
        assertEquals("86", asker.results.get(0).data.getString("countryCode"));
        // Only the activity that sent the request gets the event, even though bystander subscribes
        // to DataEvent too.
        assertTrue(bystander.results.isEmpty());
    }

    @Test
    public void livingActivitiesAreFoundAndFinishedByClass() {
        ActivityController<OtherScreen> other = Robolectric.buildActivity(OtherScreen.class).setup();
        ChildScreen top = Robolectric.buildActivity(ChildScreen.class).setup().get();

        ActivityLauncher.finish(OtherScreen.class);
        // Finishing by class reaches OtherScreen and leaves ChildScreen running.
        assertTrue(other.get().isFinishing());
        assertFalse(top.isFinishing());
        // A finishing activity still counts as alive; only destroying it removes it.
        assertTrue(ActivityLauncher.isAlive(OtherScreen.class));
        other.pause().stop().destroy();
        assertFalse(ActivityLauncher.isAlive(OtherScreen.class));

        // After other is destroyed, top is the current activity.
        ActivityTracker.finishCurrentActivity();
        assertTrue(top.isFinishing());
    }
}
