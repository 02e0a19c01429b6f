/*
 * Drives paging through RecyclerLoader with a task that returns two rows for pages 1 and 2 and
 * nothing afterwards, and that throws on the first request for page 2. The first page starts
 * through NetworkHelper.executePaged. Later pages are asked for through RecyclerReloadListener and
 * the footer's click. After each step the test polls the main looper until the rows, the footer
 * text and the scroll helper's loading flag settle. The adapter shows the rows list and the
 * wrapper fills it, so both see the same changes.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.task_transponder.LoadListPageFooterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Model;
import app.model.ModelBinder;
import base.CellItem;
import loader.RecyclerLoader;
import loader.RecyclerReloadListener;
import network.NetworkHelper;
import recycler.FooterAdapter;

/** Paging through the first commit's RecyclerLoader, as the list screens page. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    /**
     * Row returns this class from getCellClass; bind does nothing because the test checks the list
     * and footer, not the row views.
     */
    public static class RowCell extends FrameLayout implements ModelBinder<Model> {
        public RowCell(Context context) {
            super(context);
        }

        @Override public void bind(Model model) {
        }
    }

    public static class Row extends CellItem {
        public final String name;

        Row(String name) {
            this.name = name;
        }

        @Override public Class<? extends ModelBinder> getCellClass() {
            return RowCell.class;
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each time so
     * work queued on the main thread runs between checks. The final assertion fails the test if
     * the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> names(List<Row> rows) {
        List<String> names = new ArrayList<>();
        for (Row row : rows) names.add(row.name);
        return names;
    }

    @Test
    public void pagesAppendUntilAnEmptyPageAndAFailedPageIsLoadedAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> requested = new CopyOnWriteArrayList<>();
        // A one-element array lets the anonymous task clear the flag, so only the first request
        // for page 2 fails.
        boolean[] failPage2 = {true};
        PageLoader.PagedLoadTask task = new PageLoader.PagedLoadTask() {
            @Override public void loadPage(PageLoader pageLoader, List<Object> current, List<Object> target, int page, int pageSize) throws Exception {
                requested.add(page);
                if (page == 2 && failPage2[0]) {
                    failPage2[0] = false;
                    throw new Exception("请求超时");
                }
                if (page <= 2) {
                    target.add(new Row(page + "a"));
                    target.add(new Row(page + "b"));
                }
            }
        };
        List<Row> rows = new ArrayList<>();
        // The stale row is expected to be dropped when the first page loads after reset, leaving
        // only 1a and 1b.
        rows.add(new Row("stale"));
        PageLoader.ListWrapper<Row> wrapper = new PageLoader.ListWrapper<>(rows);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FooterAdapter<Row> adapter = new FooterAdapter<>();
        adapter.setData(rows);
        recyclerView.setAdapter(adapter);
        RecyclerLoader loader = new RecyclerLoader(recyclerView, adapter, null);
        loader.bindLoader(wrapper, task);
        LoadListPageFooterView footer = (LoadListPageFooterView) loader.footer;

        wrapper.reset();
        NetworkHelper.executePaged(context, wrapper, task, loader);
        // Waits for both the single request and the two rows it produces.
        await(() -> requested.size() == 1 && rows.size() == 2);
        assertEquals(List.of("1a", "1b"), names(rows));

        // the footer's retry and the end of the list both go through RecyclerReloadListener
        new RecyclerReloadListener(loader).onReload();
        // Page 2 fails, so the footer shows the exception's message followed by a retry prompt,
        // and the list keeps its two rows.
        await(() -> footer.tipTV.getText().toString().equals("请求超时，点击重试"));
        assertEquals(2, rows.size());

        // Clicking the footer retries page 2, which now succeeds and appends 2a and 2b.
        footer.performClick();
        await(() -> rows.size() == 4 && !loader.scrollHelper.pageLoading);
        assertFalse(wrapper.isAllLoaded());

        new RecyclerReloadListener(loader).onReload();
        // Page 3 adds nothing, and that empty page is expected to mark the wrapper as all loaded.
        await(() -> wrapper.isAllLoaded() && !loader.scrollHelper.pageLoading);
        assertEquals(List.of("1a", "1b", "2a", "2b"), names(rows));
        // Page 2 appears twice, once failed and once retried.
        assertEquals(List.of(1, 2, 2, 3), requested);
        assertEquals("没有更多了", footer.tipTV.getText().toString());
        // Four rows plus one footer item.
        assertEquals(1 + 4, adapter.getItemCount());
    }
}
