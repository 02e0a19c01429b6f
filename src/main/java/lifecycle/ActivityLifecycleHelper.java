package lifecycle;

import android.app.Activity;

import player.PlayerManager;
import xyz.doikki.videoplayer.player.VideoView;

/** Hands an activity's lifecycle on to the video views attached in it. */
public final class ActivityLifecycleHelper {
    public static final ActivityLifecycleHelper instance = new ActivityLifecycleHelper();

    public void onResume(Activity activity) {
        for (VideoView videoView : PlayerManager.INSTANCE.viewsOf(activity)) {
            videoView.resume();
        }
    }

    public void onPause(Activity activity) {
        for (VideoView videoView : PlayerManager.INSTANCE.viewsOf(activity)) {
            videoView.pause();
        }
    }

    /** Releases the activity's players; with forget, they are also dropped from PlayerManager. */
    public void onDestroy(Activity activity, boolean forget) {
        for (VideoView videoView : PlayerManager.INSTANCE.viewsOf(activity)) {
            videoView.release();
            if (forget) {
                PlayerManager.INSTANCE.videoViews.remove(videoView);
            }
        }
    }

    /** True when a player used the press (to leave full screen). */
    public boolean handleBack(Activity activity) {
        for (VideoView videoView : PlayerManager.INSTANCE.viewsOf(activity)) {
            if (videoView.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
