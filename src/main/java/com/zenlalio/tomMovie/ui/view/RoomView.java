/*
 * Shows a live room: a header with avatar, title, watch count and ID, a video player, and an
 * optional advertisement image. At construction the player gets a controller with prepare and live
 * components and is handed to the shared PlayerManager. bind then either fills the header and
 * starts playback or, when the room cannot go live, shows a dialog built from noLiverDialogFL. The
 * leave, see-more and close controls each finish the current activity.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;

import player.PlayerManager;

import util.StatusBarUtils;

import app.movie.task.RoomModel;
import com.solravia.android.dialog.DialogManager;

@LayoutId(id = R.layout.view_room)
public class RoomView extends BaseView {
    @ViewId(id = R.id.titleTV)
    private TextView titleTV;
    @ViewId(id = R.id.avatarIV)
    private ImageView avatarIV;
    @ViewId(id = R.id.videoVV)
    private VideoView videoVV;
    @ViewId(id = R.id.seeMoreTV)
    private TextView seeMoreTV;
    @ViewId(id = R.id.accountTV)
    private TextView accountTV;
    @ViewId(id = R.id.topLL)
    private LinearLayout topLL;
    @ViewId(id = R.id.leaveTV)
    private TextView leaveTV;
    @ViewId(id = R.id.advertisementIV)
    private ImageView advertisementIV;
    @ViewId(id = R.id.idTV)
    private TextView idTV;
    @ViewId(id = R.id.noLiverDialogFL)
    private FrameLayout noLiverDialogFL;
    @ViewId(id = R.id.closeIV)
    private ImageView closeIV;

    public RoomView(Context context) {
        super(context);
        initView();
    }

    public RoomView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    /**
     * Set by bind. The advertisement click reads it, so a model must be bound before the ad can be
     * tapped.
     */
    public RoomModel viewModel;

    /**
     * The controller gets its components before it is attached to the player, and the player is
     * attached to PlayerManager after the controller is set.
     */
    public final void initView() {
        StatusBarUtils.fitStatusBar(getContext(), topLL);

        BaseVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new PrepareView(getContext()));
        //直播控制
        controller.addControlComponent(new LiveControlView(getContext()));
        videoVV.setVideoController(controller);

        // Hands this player to the shared singleton; bind later starts the same player instance.
        PlayerManager.INSTANCE.attach(videoVV);

    }

    @Override
    public void bind(Model model) {
        viewModel = (RoomModel) model;
        // The header and playback are set only for a room that can go live. Otherwise none of
        // those views are filled and the dialog is shown instead.
        if (viewModel.room.canLive()) {
            ImageLoader.loadImage(viewModel.room.img, avatarIV);
            titleTV.setText(viewModel.room.title);
            accountTV.setText(String.valueOf(viewModel.room.watch_num));
            // Formats the numeric id, e.g. 1024 becomes "ID：1024".
            idTV.setText(String.format("ID：%d", viewModel.room.id));
            // thumb is looked up at bind time rather than injected. Its cover is loaded before the
            // URL is set and playback starts.
            ImageLoader.loadImage(viewModel.room.cover, (ImageView) findViewById(R.id.thumb));
            videoVV.setUrl(viewModel.room.playurl);
            videoVV.start();
        } else {
            DialogManager.showViewDialog(getContext(), noLiverDialogFL);
        }

        // The advertisement is handled after both branches, so it appears even when the room
        // cannot go live.
        if (viewModel.advertisement == null) {
            // A GONE view gets no clicks, so the advertisementIV handler only runs when an
            // advertisement exists.
            advertisementIV.setVisibility(GONE);
        } else {
            advertisementIV.setVisibility(VISIBLE);
            ImageLoader.loadImage(viewModel.advertisement.cover, advertisementIV);
        }
    }

    @OnClick(ids = {R.id.seeMoreTV, R.id.leaveTV})
    private void leave(View view) {
        // Both labels just close the screen; neither stops the player directly.
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.closeIV)
    private void closeIV(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.advertisementIV)
    private void advertisementIV(View view) {
        SystemUtils.openUrl(viewModel.advertisement.url);
    }

}
