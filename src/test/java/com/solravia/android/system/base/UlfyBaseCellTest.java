package com.solravia.android.system.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.cell.MovieSearchHistoryCell;
import com.zenlalio.tomMovie.ui.cell.MovieSearchHotWordCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cellitem.MovieSearchHistoryItem;
import cellitem.MovieSearchHotWordItem;
import util.ViewUtils;

/**
 * A model turns into its cell or view, injected from the cell's layout and bound to the model.
 */
@RunWith(RobolectricTestRunner.class)
public class UlfyBaseCellTest {

    @Test
    public void aModelBecomesItsInjectedAndBoundCellOrView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A cell: bind reaches the cell's bindData.
        View cell = ViewUtils.createView(activity, new MovieSearchHotWordItem("热门"));
        assertTrue(cell instanceof MovieSearchHotWordCell);
        assertEquals("热门", ((TextView) cell.findViewById(R.id.hotTagTV)).getText().toString());

        // A view on the same layout: bind itself.
        View view = ViewUtils.createView(activity, new MovieSearchHistoryItem("历史"));
        assertTrue(view instanceof MovieSearchHistoryCell);
        assertEquals("历史", ((TextView) view.findViewById(R.id.hotTagTV)).getText().toString());
    }
}
