/*
 * Lets the user pick media from a grid backed by MediaSelectState and returns the choice as the
 * activity result. onCreate loads limits and prior selections from the extras "search", "max" and
 * "entities". After the storage-permission request it reloads the list. Tapping a media item
 * toggles it. Tapping the add item requests a camera shot, and the photo returns as a
 * TakePhotoOrPickPictureEvent, is saved to the gallery, and the list is reloaded. Complete writes
 * the same three keys back and finishes. selectState and adapter share one items list, and each
 * change is followed by notifyDataSetChanged and a refresh of the complete label.
 */
package com.solravia.android.system.media_picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solravia.android.bus.Subscribe;
import com.solravia.android.dialog.NormalDialog;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.R;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.system.TakePhotoCallback;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import photo.TakePhotoOrPickPictureEvent;

import app.model.Model;
import app.model.ModelBinder;

import picker.AddPictureModel;
import picker.GrantedActionCallback;
import picker.OverMaxSelectInfo;

import adapter.ListAdapter;

public final class MediaPickerActivity extends Activity {
    /**
     * Holds the items, selection, type and limit. adapter and the listeners read its fields
     * directly.
     */
    public MediaSelectState<Model> selectState = new MediaSelectState();
    public ListAdapter<Model> adapter = new ListAdapter();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ulfy_system_activity_media_picker);

        // 设置事件监听
        findViewById(R.id.backFL).setOnClickListener(new ButtonClickListener());
        GridView mediaGV = findViewById(R.id.multiMediaGV);
        // setData is called only here. Later changes appear only if selectState.items stays the same
        // list object; refreshes just call notifyDataSetChanged.
        adapter.setData(selectState.items);
        mediaGV.setAdapter(adapter);
        mediaGV.setOnItemClickListener(new ItemClickListener());
        findViewById(R.id.cancelTV).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.completeTV).setOnClickListener(new ButtonClickListener());

        // 初始化界面数据
        if (getIntent().getExtras() != null) {
            // getInt returns 0 for a missing key. These keys match the ones the complete button
            // writes, so a returned bundle can start another picker with the same state.
            selectState.init(getIntent().getExtras().getInt("search"), getIntent().getExtras().getInt("max"),
                    (List<Model>) getIntent().getExtras().getSerializable("entities"));
        } else {
            // Without extras the picker opens as type 1, which the title below maps to the album
            // label, with a max of 0 and no prior entities.
            selectState.init(1, 0, null);
        }
        ((TextView) findViewById(R.id.titleTV)).setText(selectState.searchType == 1 ? "相册" :
                (selectState.searchType == 2 ? "视频" : (selectState.searchType == 3 ? "声音" : "无法识别的类型")));
        ((TextView) findViewById(R.id.completeTV)).setText(selectState.getCompleteText());
        // Passed to GrantedActionCallback together with the activity. It repeats the refresh
        // sequence used elsewhere: reload, notify the adapter, and reset the complete label.
        Runnable afterPermission = new Runnable() {
            @Override public void run() {
                selectState.reload();
                adapter.notifyDataSetChanged();
                ((TextView) findViewById(R.id.completeTV)).setText(selectState.getCompleteText());
            }
        };
        SystemUtils.requestPermissions(new GrantedActionCallback(this, afterPermission), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override public void onDestroy() {
        // Unregisters before super.onDestroy, the reverse of the order UlfyBaseActivity uses.
        ActivityTracker.unregister(this);
        super.onDestroy();
    }

    // 8921 为拍照的请求码
    @Subscribe public void onTakePhoto(TakePhotoOrPickPictureEvent event) {
        // Only photos from this picker's camera request (code 8921, sent in ItemClickListener) are
        // handled; other TakePhotoOrPickPictureEvents are ignored.
        if (event.requestCode == 8921) {
            File file = event.file;
            // After the photo is saved, the list is reloaded and toggle(1) is tried. If it returns
            // false, the over-limit dialog is shown and the grid is not refreshed.
            SystemUtils.saveToGallery(file, file.getName(), new Runnable() {
                @Override public void run() {
                    selectState.reload();
                    // The position is fixed at 1, so whatever item sits at index 1 after the
                    // reload is the one toggled.
                    if (selectState.toggle(1)) {
                        adapter.notifyDataSetChanged();
                        ((TextView) findViewById(R.id.completeTV)).setText(selectState.getCompleteText());
                    } else {
                        showOverMaxDialog(MediaPickerActivity.this);
                    }
                }
            });
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tracker gets the result before super, the reverse of
        // UlfyBaseActivity.onActivityResult.
        ActivityTracker.dispatchActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The AddPictureModel item opens the camera when canSelectMore() allows another pick.
            // Any other item goes through toggle(position).
            if (selectState.items.get(position) instanceof AddPictureModel) {
                if (selectState.canSelectMore()) {
                    // The request code 8921 is the one onTakePhoto checks, linking the returned
                    // photo to this picker.
                    SystemUtils.requestPermissions(new TakePhotoCallback(8921), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    showOverMaxDialog(MediaPickerActivity.this);
                }
            } else {
                if (selectState.toggle(position)) {
                    adapter.notifyDataSetChanged();
                    ((TextView) findViewById(R.id.completeTV)).setText(selectState.getCompleteText());
                } else {
                    showOverMaxDialog(MediaPickerActivity.this);
                }
            }
        }
    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            // Back and cancel both leave without calling setResult, so the caller gets Activity's
            // default RESULT_CANCELED.
            if (v.getId() == R.id.backFL || v.getId() == R.id.cancelTV) {
                MediaPickerActivity.this.onBackPressed();
            } else if (v.getId() == R.id.completeTV) {
                Bundle bundle = new Bundle();
                bundle.putInt("search", selectState.searchType);
                bundle.putInt("max", selectState.maxCount);
                bundle.putSerializable("entities", selectState.selectedEntities);
                Intent resultData = new Intent();
                resultData.putExtras(bundle);
                // The result is set on the activity the tracker reports as current, which is this
                // picker while it is in front since onCreate registered it.
                ActivityTracker.getCurrentActivity().setResult(Activity.RESULT_OK, resultData);
                ActivityTracker.finishCurrentActivity();
            }
        }
    }

    public static void showOverMaxDialog(MediaPickerActivity activity) {
        // Only maxCount and searchType are passed, and the dialog text is built from the info
        // created here.
        OverMaxSelectInfo info = new OverMaxSelectInfo(activity.selectState.maxCount, activity.selectState.searchType);
        View view;
        try {
            // Built by reflection through the Context constructor. Any failure is rethrown as
            // IllegalArgumentException with the cause attached.
            view = MediaOverMaxSelectCountView.class.getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalArgumentException("create view failed", e);
        }
        if (view instanceof ModelBinder) {
            ((ModelBinder) view).bind(info);
        }
        NormalDialog.Builder builder = new NormalDialog.Builder(activity, view);
        // The same id that MediaOverMaxSelectCountView dismisses when its button is tapped.
        builder.dialogId = "DIALOG_ID_MediaOverMaxSelectCountView";
        builder.build().show();
    }
}
