/*
 * Row for one download task in a cache list: bind reads the DownloadCacheItem's task for cover,
 * title, status, byte counts and percent progress, shows a selection checkbox only in the owning
 * model's edit mode, and offers a save button once the task is complete. Tapping save asks for
 * storage write permission and, once granted, runs SaveToMoviesTask behind a DialogLoaderView and
 * toasts the returned data.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import loader.DialogLoaderView;

import com.solravia.android.bus.EventBus;
import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;
import com.zenlalio.tomMovie.ui.view.DownloadCacheView;

import inject.LayoutId;
import inject.ViewId;

import util.UiConfig;
import util.ViewUtils;

import cellitem.DownloadCacheItem;
import cellitem.SaveToMoviesTask;

import app.model.Model;

import network.NetworkHelper;

@LayoutId(id = R.layout.cell_download_cahce)
public class DownloadCacheCell extends BaseCell {

    @ViewId(id = R.id.pickIV)
    private ImageView pickIV;
    @ViewId(id = R.id.imageIV)
    private ImageView imageIV;
    @ViewId(id = R.id.saveToMoviesIV)
    private ImageView saveToMoviesIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;
    @ViewId(id = R.id.statusTV)
    private TextView statusTV;
    @ViewId(id = R.id.progressPB)
    private ProgressBar progressPB;
    @ViewId(id = R.id.progressTV)
    private TextView progressTV;
    public DownloadCacheItem download;

    public DownloadCacheCell(Context context) {
        super(context);
    }

    /**
     * Toggles selection, using the same icon mapping as bind, then passes a DownloadCacheEvent to
     * EventBus.post with the context.
     */
    @OnClick(ids = R.id.pickIV)
    private void pickIV(View view) {
        download.selected = !download.selected;
        pickIV.setImageResource(download.selected ? R.drawable.login_checkbox_true : R.drawable.shape_download_cache_false);
        EventBus.post(getContext(), new DownloadCacheView.DownloadCacheEvent());
    }

    @OnClick(ids = R.id.saveToMoviesIV)
    private void saveToMoviesIV(View view) {
        // SaveToMoviesTask is started only inside onGranted; if permission is refused, no save
        // task runs.
        SystemUtils.requestPermissions(new SystemUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                NetworkHelper.execute(getContext(), new SaveToMoviesTask(download), new DialogLoaderView(getContext()) {
                    @Override
                    public void onSuccess(Object data) {
                        // data is whatever the task returned and goes straight to showToast.
                        ViewUtils.showToast(data, UiConfig.ToastConfig.gravity);
                    }
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void bind(Model m) {
        // Later steps read download.model and download.task without null checks, so both must be
        // set on the item.
        download = (DownloadCacheItem) m;
        // Checkbox shown only while the model is in edit mode. Selection state survives
        // rebinding because it lives in the item.
        pickIV.setVisibility(download.model.editMode ? View.VISIBLE : View.GONE);
        pickIV.setImageResource(download.selected ? R.drawable.login_checkbox_true : R.drawable.shape_download_cache_false);
        ImageLoader.loadImageWithOptions(download.task.getDownloadTaskInfo().image, R.drawable.default_image,
                R.drawable.loading_false, imageIV, null);
        // VISIBLE and GONE resolve to View's constants through inheritance; the save button
        // appears only for finished tasks.
        saveToMoviesIV.setVisibility(download.task.isComplete() ? VISIBLE : GONE);
        nameTV.setText(download.task.getDownloadTaskInfo().title);
        statusTV.setText(download.task.getStatusString());
        // Shows formatSize(current) and formatSize(total) joined by a slash; both sides use the
        // same formatter, so their units follow one style.
        progressTV.setText(String.format("%s/%s", DownloadManager.formatSize(download.task.getCurrentOffset()),
                DownloadManager.formatSize(download.task.getTotalLength())));
        // The max is fixed at 100, so getProgress must return a percentage from 0 to 100; a value
        // of 45 fills the bar to 45%.
        progressPB.setMax(100);
        progressPB.setProgress(download.task.getProgress());
    }

    public DownloadCacheCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
