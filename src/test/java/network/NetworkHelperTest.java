/*
 * Runs tasks through NetworkHelper.execute, either with a ContentLoaderView over a FrameLayout or
 * with a DialogLoaderView over an activity. It records which loader hooks fire and whether each
 * runs on the main thread. The task body runs off the main thread and reports only through its
 * TaskContext. showProgress shows a loading view, showSuccess puts the Page's PageView bound to
 * the Page into the container, and showError shows a failure view whose retry calls
 * reloadListener. The test thread runs work posted to the main looper itself by idling it in
 * await.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.solravia.android.task_transponder.ContentDataLoaderFailedView;
import com.solravia.android.task_transponder.ContentDataLoaderLoadingView;
import com.solravia.android.task_transponder.DialogProcessView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.log.ErrorLogger;
import app.model.Model;
import app.model.ModelBinder;
import app.task.TaskContext;
import base.BaseModel;
import loader.ContentLoaderView;
import loader.DialogLoaderView;

/** A task run through NetworkHelper into the first commit's ContentLoaderView, as the screens run it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {
    /**
     * The view Page names for itself; bind only keeps the model, so a test can check which model
     * was bound.
     */
    public static class PageView extends FrameLayout implements ModelBinder<Model> {
        public Model bound;

        public PageView(Context context) {
            super(context);
        }

        @Override public void bind(Model model) {
            bound = model;
        }
    }

    public static class Page extends BaseModel {
        public String title;

        /**
         * Tells the loader which view class to show for this model on success; the container's
         * child then turns out to be a PageView.
         */
        @Override public Class<? extends ModelBinder> getViewClass() {
            return PageView.class;
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final FrameLayout container = new FrameLayout(context);
    final Page page = new Page();
    /**
     * Copy-on-write, since the task thread and the test thread both touch the recorded lists.
     */
    final List<String> hooks = new CopyOnWriteArrayList<>();
    /**
     * The overrides only record each hook, with whether it ran on the main thread, as strings such
     * as "fail 网络连接失败 true". The view still reaches the container without them.
     */
    final ContentLoaderView loaderView = new ContentLoaderView(container, page, false) {
        @Override public void attachView(ContentLoaderView contentLoaderView, View view) {
            hooks.add("attach " + onMain());
        }

        @Override public void onSuccess(Object message) {
            hooks.add("success " + message + " " + onMain());
        }

        @Override public void onFail(Object message) {
            hooks.add("fail " + message + " " + onMain());
        }
    };

    static boolean onMain() {
        // True only on the main looper's thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries, 10 ms apart (about 5 s), idling the main looper each time so work
        // posted from the task thread runs; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startThenSuccessReachTheViewOnTheMainThread() throws Exception {
        // Holds the task after showProgress, so the loading view can be checked before success
        // replaces it.
        CountDownLatch release = new CountDownLatch(1);
        List<Boolean> taskOnMain = new CopyOnWriteArrayList<>();
        NetworkHelper.execute(context, ctx -> {
            taskOnMain.add(onMain());
            try {
                ctx.showProgress("正在加载...");
                release.await();
                page.title = "loaded";
                ctx.showSuccess("加载完成");
            } catch (Exception e) {
                ctx.showError(e);
            }
        }, loaderView);

        await(() -> container.getChildAt(0) instanceof ContentDataLoaderLoadingView);
        assertEquals("正在加载...", ((ContentDataLoaderLoadingView) container.getChildAt(0)).tipTV.getText().toString());
        release.countDown();
        // Two hooks are expected: attach, then success.
        await(() -> hooks.size() == 2);

        // The task body ran once, and not on the main thread.
        assertEquals(List.of(false), taskOnMain);
        // showProgress fires none of these hooks; attach comes before success, and both run on the
        // main thread.
        assertEquals(List.of("attach true", "success 加载完成 true"), hooks);
        PageView view = (PageView) container.getChildAt(0);
        assertSame(page, view.bound);
        assertEquals("loaded", page.title);
    }

    @Test
    public void anExceptionShowsItsMessageAndRetryRerunsTheTask() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        TaskContext.TaskAction task = ctx -> {
            try {
                ctx.showProgress("正在加载...");
                // Only the first run throws, so the retry succeeds.
                if (runs.incrementAndGet() == 1) throw new Exception("网络连接失败");
                ctx.showSuccess("加载完成");
            } catch (Exception e) {
                ErrorLogger.log("加载失败", e);
                ctx.showError(e);
            }
        };
        // The retry button calls reloadListener, which here runs the same task again through the
        // same loader view.
        loaderView.reloadListener = () -> NetworkHelper.execute(context, task, loaderView);
        NetworkHelper.execute(context, task, loaderView);
        // A failed run fires only the fail hook; attach is never called.
        await(() -> hooks.size() == 1);

        assertEquals("fail 网络连接失败 true", hooks.get(0));
        ContentDataLoaderFailedView failed = (ContentDataLoaderFailedView) container.getChildAt(0);
        assertEquals("网络连接失败", failed.tipTV.getText().toString());
        assertFalse(container.getChildAt(0) instanceof PageView);

        failed.retryBT.performClick();
        // Three hooks in all: the first run's fail, then the retry's attach and success.
        await(() -> hooks.size() == 3);
        assertEquals(2, runs.get());
        assertEquals("success 加载完成 true", hooks.get(2));
        assertTrue(container.getChildAt(0) instanceof PageView);
    }

    @Test
    public void aDialogLoaderShowsProgressThenToastsTheErrorAndCloses() throws Exception {
        // A resumed activity gives the loader's dialog a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogLoaderView dialogLoader = new DialogLoaderView(activity);
        CountDownLatch release = new CountDownLatch(1);
        NetworkHelper.execute(activity, ctx -> {
            try {
                ctx.showProgress("正在登录...");
                release.await();
                throw new Exception("密码错误");
            } catch (Exception e) {
                ctx.showError(e);
            }
        }, dialogLoader);

        // dialog is checked for null first, because it does not exist until the progress has been
        // shown.
        await(() -> dialogLoader.dialog != null && dialogLoader.dialog.isShowing());
        assertEquals("正在登录...", ((DialogProcessView) dialogLoader.dialog.contentView).tipTV.getText().toString());
        release.countDown();
        await(() -> !dialogLoader.dialog.isShowing());
        // On error the dialog closes, and the exception's message appears as a toast instead of in
        // the dialog.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
