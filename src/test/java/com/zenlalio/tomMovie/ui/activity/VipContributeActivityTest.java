/*
 * Tests the VIP contribution form reached from the Mine tab as a logged-in member. One test walks
 * the form's checks in the order they fire, and each click is answered by a toast for the first
 * missing or wrong field. The other test picks tags in VideoTagActivity, feeds a video through the
 * media picker, and submits. contribute() does the shared login and navigation, and MediaStoreWith
 * answers the picker's media query with one file.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.system.media_picker.MediaPickerActivity;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * VIP专区投稿 from the Mine tab: its checks, the video tags and the video picked in the media picker.
 */
@RunWith(RobolectricTestRunner.class)
public class VipContributeActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Logs in, opens the Mine tab and starts the form from the submission row, then waits for the
     * title field so callers get a screen whose views exist.
     */
    private static VipContributeActivity contribute() {
        Screens.logIn();
        VipContributeActivity contribute = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goSubmissionLL);
        AppTestSupport.waitFor(() -> contribute.findViewById(R.id.titleET) != null);
        return contribute;
    }

    @Test
    public void aContributionNeedsATitleAndAPriceOfAtMost500AndAVideo() {
        VipContributeActivity contribute = contribute();
        // With every field empty the title check fires first; each later step fills just enough to
        // reach the next check.
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("请输入标题");
        type(contribute, R.id.titleET, "周末短片");
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("请输入定价金币");
        type(contribute, R.id.goldET, "501");
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("定价不能高于500");
        // An 11-digit price, too large for a Java int, gets a different toast from 501, which is
        // only over the limit.
        type(contribute, R.id.goldET, "99999999999");
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("请输入正确的定价金币");
        // 500 itself passes the price checks, so the only check left is the missing video.
        type(contribute, R.id.goldET, "500");
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("请选择要上传的视频");
    }

    @Test
    public void aVideoPickedWithUpToThreeTagsIsUploaded() throws Exception {
        VipContributeActivity contribute = contribute();

        VideoTagActivity tags = Screens.start(contribute, R.id.tagLL);
        RecyclerView grid = tags.findViewById(R.id.tagRLV);
        // The tag grid is filled from the server, and the test expects exactly ten tags.
        AppTestSupport.waitFor(() -> grid.getChildCount() == 10);
        List<String> chosen = new ArrayList<>();
        // Four tags are tapped, but only the first three are recorded as chosen, because the
        // fourth tap must be refused with the three-tag limit toast.
        for (int i = 0; i < 4; i++) {
            Screens.click(grid.getChildAt(i));
            if (i < 3) chosen.add(((TextView) grid.getChildAt(i).findViewById(R.id.tagTV)).getText().toString());
        }
        Screens.waitToast("最多只能选择3个标签");
        // Confirming must finish the tag screen, and the form must then show all three chosen
        // names.
        Screens.click(tags, R.id.right2TV);
        assertTrue(tags.isFinishing());
        Screens.waitShows(contribute, chosen.toArray(new String[0]));

        // A 600 KB temporary mp4 gives the fake media store a real file path to return.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[600 * 1024]);
        // Registering the provider under the MediaStore authority "media" routes the picker's
        // media queries to MediaStoreWith, and the storage permission is granted before the
        // add-video click.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreWith(video));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(contribute, R.id.addVideoTV);
        // The request is peeked, not taken, so it stays queued for Screens.started() to start the
        // picker; its extras are checked for search 2 and max 1.
        Intent pick = shadowOf(contribute).peekNextStartedActivityForResult().intent;
        MediaPickerActivity picker = Screens.start(Screens.started());
        assertEquals(2, pick.getIntExtra("search", 0));
        assertEquals(1, pick.getIntExtra("max", 0));
        GridView media = picker.findViewById(R.id.multiMediaGV);
        // Selecting item 0 picks the single row MediaStoreWith returns, and completing sets the
        // picker's result.
        media.performItemClick(null, 0, 0);
        Screens.click(picker, R.id.completeTV);
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are delivered to the form against the original request.
        shadowOf(contribute).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        type(contribute, R.id.titleET, "周末短片");
        type(contribute, R.id.goldET, "100");
        Screens.click(contribute, R.id.contributeTV);
        Screens.waitToast("视频投稿成功");
    }

    /** The device's media store holding one video. */
    private static class MediaStoreWith extends ContentProvider {
        private final File video;

        MediaStoreWith(File video) {
            this.video = video;
        }

        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Every query returns the same single row, whatever the URI, selection or order: the
         * video's absolute path and 5000. MatrixCursor.addRow requires the row length to match the
         * column count, so the projection must name exactly two columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{video.getAbsolutePath(), 5000L});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
