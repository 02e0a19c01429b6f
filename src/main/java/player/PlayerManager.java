package player;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Keeps the video views of each screen, so that one of them plays at a time and the screen's
 * lifecycle (ActivityLifecycleHelper) reaches them.
 */
public final class PlayerManager {
    public static final PlayerManager INSTANCE = new PlayerManager();
    public final List<VideoView> videoViews = new ArrayList<>();

    public void attach(VideoView videoView) {
        if (!videoViews.contains(videoView)) {
            videoViews.add(videoView);
        }
    }

    /** Stops the other views of the screen before one starts; the flag lets it play on mobile data. */
    public void prepareToPlay(Context context, boolean playOnMobileNetwork) {
        VideoViewManager.instance().setPlayOnMobileNetwork(playOnMobileNetwork);
        for (VideoView videoView : viewsOf(context)) {
            videoView.release();
        }
    }

    public List<VideoView> viewsOf(Context context) {
        List<VideoView> views = new ArrayList<>();
        for (VideoView videoView : videoViews) {
            if (videoView.getContext() == context) {
                views.add(videoView);
            }
        }
        return views;
    }
}
