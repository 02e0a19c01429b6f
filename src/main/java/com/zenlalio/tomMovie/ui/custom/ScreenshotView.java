/*
 * A square camera button at the player's right edge, vertically centred, that the player's
 * controls show and hide with themselves. It appears only when the controls appear while a video
 * plays, and a tap takes the current frame through the attached ControlWrapper and saves it to the
 * gallery under a time-stamped name.
 */
package com.zenlalio.tomMovie.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solravia.android.system.SystemUtils;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * A button over the player, shown with the controls while a video plays; a tap saves the current
 * frame to the gallery.
 */
public class ScreenshotView extends ImageView implements IControlComponent, View.OnClickListener {
    public ControlWrapper controlWrapper;

    public ScreenshotView(Context context) {
        super(context);
        // 40 dp in pixels, so at a density of 3.0 the button is 120 px square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        setImageResource(android.R.drawable.ic_menu_camera);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    /**
     * This must run before the controls show or the button is tapped, since both read
     * controlWrapper.
     */
    @Override public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override public View getView() {
        return this;
    }

    @Override public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The playing state is checked only when the controls' visibility changes.
        setVisibility(isVisible && controlWrapper.isPlaying() ? VISIBLE : GONE);
    }

    /**
     * Changes to play state, player state, progress and lock leave the button as it is.
     */
    @Override public void onPlayStateChanged(int playState) {
    }

    @Override public void onPlayerStateChanged(int playerState) {
    }

    @Override public void setProgress(int duration, int position) {
    }

    @Override public void onLockStateChanged(boolean isLocked) {
    }

    @Override public void onClick(View view) {
        Bitmap frame = controlWrapper.doScreenShot();
        // A null frame saves nothing.
        if (frame != null) {
            // The name carries the tap time in milliseconds, so taps made at different moments get
            // different names. The completion callback does nothing.
            SystemUtils.saveToGallery(frame, "screenshot_" + System.currentTimeMillis(), () -> { });
        }
    }
}
