/*
 * Puts a FooterAdapter with one header view, three items and a footer view into a RecyclerView
 * laid out at a fixed size. It checks that the five children come in that order and that each item
 * gets the cell class its CellItem names, bound to that item. A click on a cell must report the
 * item's own position and object.
 */
package recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Model;
import app.model.ModelBinder;
import base.CellItem;

@RunWith(RobolectricTestRunner.class)
public class FooterAdapterTest {
    /**
     * Records the model bind received; ImageCell subclasses it only so the two cell classes can be
     * told apart while sharing bound.
     */
    public static class TextCell extends FrameLayout implements ModelBinder<Model> {
        public Model bound;

        public TextCell(Context context) {
            super(context);
        }

        @Override public void bind(Model model) {
            bound = model;
        }
    }

    public static class ImageCell extends TextCell {
        public ImageCell(Context context) {
            super(context);
        }
    }

    public static class TextItem extends CellItem {
        /**
         * The adapter creates a row of exactly this class for the item, as the exact-class check
         * below requires.
         */
        @Override public Class<? extends ModelBinder> getCellClass() {
            return TextCell.class;
        }
    }

    public static class ImageItem extends CellItem {
        @Override public Class<? extends ModelBinder> getCellClass() {
            return ImageCell.class;
        }
    }

    @Test
    public void eachRowIsTheCellOfItsItemBoundToItBetweenHeaderAndFooter() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<Model> items = Arrays.asList(new TextItem(), new ImageItem(), new TextItem());
        FooterAdapter<Model> adapter = new FooterAdapter<>();
        TextView header = new TextView(context);
        TextView footer = new TextView(context);
        adapter.addHeader(header);
        // The footer is assigned as a field, while the header goes through addHeader.
        adapter.footerView = footer;
        adapter.setData(items);
        List<String> clicks = new ArrayList<>();
        // Records the data position and whether the item passed is the same object as in the list.
        // The header does not shift positions, so tapping the third item records "2 true".
        adapter.itemClickListener = (parent, cell, position, item) -> clicks.add(position + " " + (item == items.get(position)));
        adapter.init();
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1000×2000 makes the RecyclerView create and attach its
        // children without a window, so getChildCount sees all five rows.
        recyclerView.layout(0, 0, 1000, 2000);

        assertEquals(5, recyclerView.getChildCount());
        assertSame(header, recyclerView.getChildAt(0));
        assertSame(footer, recyclerView.getChildAt(4));
        Class<?>[] expected = {TextCell.class, ImageCell.class, TextCell.class};
        for (int i = 0; i < 3; i++) {
            // Item i sits at child i + 1, one down for the header.
            View cell = recyclerView.getChildAt(i + 1);
            assertEquals(expected[i], cell.getClass());
            assertSame(items.get(i), ((TextCell) cell).bound);
        }
        // Child 3 is the third item; performClick returns true only when a click listener is set
        // on the view.
        assertTrue(recyclerView.getChildAt(3).performClick());
        assertEquals(List.of("2 true"), clicks);
    }
}
