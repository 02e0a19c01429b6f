/*
 * Measures and lays out three custom views with explicit MeasureSpecs and synthetic touch events.
 * RatioLayout takes its height from its width and a ratio attribute. FlowLayout wraps adapter
 * items into rows and reports item clicks. FingerFollowLayout drags its child, keeps taps as
 * clicks and passes on touches that miss the child. The touch helper dispatches one MotionEvent
 * and then recycles it.
 */
package com.solravia.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.solravia.android.system.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The layout rules of the custom views: ratio, wrapping into rows, dragging the floating child.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * The application context is enough for views that are only measured; the drag test attaches
     * its layout to an activity instead.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Items shown as 40 x 10 px views. */
    static class BlockAdapter extends BaseAdapter {
        final List<String> items;

        BlockAdapter(List<String> items) {
            this.items = items;
        }

        @Override public int getCount() {
            return items.size();
        }

        @Override public Object getItem(int position) {
            return items.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Creates a fresh view every time, ignoring convertView, with fixed 40 x 10 layout
            // params.
            View view = new View(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(40, 10));
            return view;
        }
    }

    @Test
    public void ratioLayoutTakesItsHeightFromItsWidth() {
        // With ratio 2.0 and width 200, the expected height is 100, so the ratio is width divided
        // by height.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "2.0").build();
        RatioLayout layout = new RatioLayout(context, attrs);

        layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(100, layout.getMeasuredHeight());
    }

    @Test
    public void flowLayoutWrapsItsItemsIntoRowsAndReportsItemClicks() {
        FlowLayout layout = new FlowLayout(context);
        List<String> items = new ArrayList<>(List.of("a", "b", "c", "d"));
        BlockAdapter adapter = new BlockAdapter(items);
        layout.setAdapter(adapter);
        List<Object> clicked = new ArrayList<>();
        layout.onItemClickListener = (flowLayout, view, position, item, id) -> clicked.add(position + ":" + item);
        // Enabled before the adapter grows to five items; the click on the fifth item is still
        // reported, so item clicks survive a data change.
        layout.enableItemClick();
        items.add("e");
        adapter.notifyDataSetChanged();

        // The width is exactly 100 and the height unspecified, so the layout sets its own height
        // from its rows.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // Two 40 px items fit in a 100 px row: rows of 2, 2 and 1.
        assertEquals(30, layout.getMeasuredHeight());
        assertEquals(5, layout.getChildCount());
        // The second item sits right after the first, at x 40. The third starts row two at x 0, y
        // 10, and the fifth is alone on row three at y 20.
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(10, layout.getChildAt(2).getTop());
        assertEquals(20, layout.getChildAt(4).getTop());
        layout.getChildAt(4).performClick();
        assertEquals(List.of("4:e"), clicked);
    }

    @Test
    public void fingerFollowLayoutDragsItsChildKeepsTapsAsClicksAndLetsOtherTouchesThrough() {
        // As in activity_content: an overlay over the screen holding the floating button.
        FingerFollowLayout layout = new FingerFollowLayout(context, null);
        View floating = new View(context);
        List<View> clicks = new ArrayList<>();
        floating.setOnClickListener(clicks::add);
        layout.addView(floating, new FrameLayout.LayoutParams(20, 20));
        // Attached, so that a tap's click is run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(layout, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // A touch at 90, 90 misses the 20 x 20 child at the origin, so the layout returns false
        // and the touch can reach views below.
        assertFalse(touch(layout, MotionEvent.ACTION_DOWN, 90, 90));
        touch(layout, MotionEvent.ACTION_DOWN, 5, 5);
        // A down and an up at the same point with no move count as a tap and reach the child's
        // click listener.
        touch(layout, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertSame(floating, clicks.get(0));

        touch(layout, MotionEvent.ACTION_DOWN, 5, 5);
        touch(layout, MotionEvent.ACTION_MOVE, 30, 25);
        // Two moves of 25, 20 from 5, 5 leave the child offset by 50, 40.
        touch(layout, MotionEvent.ACTION_MOVE, 55, 45);
        // Dragged past the right edge, it stops there.
        touch(layout, MotionEvent.ACTION_MOVE, 195, 45);
        touch(layout, MotionEvent.ACTION_UP, 195, 45);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag does not count as a click.
        assertEquals(1, clicks.size());
        // The 100 px layout minus the 20 px child leaves 80 as the largest x offset, instead of
        // 195 - 5 = 190. The y offset stays at 45 - 5 = 40.
        assertEquals(80f, floating.getTranslationX(), 0f);
        assertEquals(40f, floating.getTranslationY(), 0f);
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The down time, event time and meta state are all 0; only the action and the position
        // matter here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }
}
