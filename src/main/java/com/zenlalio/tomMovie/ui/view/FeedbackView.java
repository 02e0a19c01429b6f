/*
 * Shows a feedback form made of a three-column grid of problem types from a FeedbackModel, a
 * description field and a submit button. Tapping a grid cell records that item's type in the model
 * and marks only that cell as selected. bind swaps in a new model and reloads the grid from its
 * items. Submitting first passes the login gate. It then checks that a type is chosen and that the
 * trimmed description has at least 10 characters. Only then does it run FeedbackSubmitTask behind
 * a loading dialog and close the screen on success. The click listener and submit both read model,
 * so bind must run before any tap.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loader.DialogLoaderView;

import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;

import inject.ViewId;

import util.ViewUtils;
import util.UiConfig;

import app.model.Model;

import cellitem.FeedbackItem;

import recycler.FooterAdapter;

import app.movie.task.FeedbackSubmitTask;
import app.movie.task.FeedbackModel;

import network.NetworkHelper;

import java.util.List;
import com.solravia.android.system.ActivityTracker;

/**
 * 意见反馈
 */
@LayoutId(id = R.layout.view_feedback)
public class FeedbackView extends BaseView{

    @ViewId(id = R.id.dscET)
    private EditText dscET;   // 问题描述
    @ViewId(id = R.id.commitBT)
    private Button commitBT;   // 提交

    @ViewId(id = R.id.mRecyclerView)
    private RecyclerView mRecyclerView;

    public FeedbackModel model;

    /**
     * Field initializers run after super(...) returns and before the constructor body, so the
     * adapter exists by the time initView attaches it.
     */
    public FooterAdapter<FeedbackItem> adapter = new FooterAdapter<>();

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView dereferences mRecyclerView at once, so the @ViewId field must already be filled
        // when the superclass constructor returns.
        initView();
    }

    public FeedbackView(Context context) {
        super(context);
        initView();
    }

    public final void initView(){
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                FeedbackItem feedbackItem = (FeedbackItem) object;
                // The clicked item's server type is stored, and commitBT treats null as "nothing
                // chosen yet".
                model.feedbackType = feedbackItem.type;
                List<FeedbackItem> items = model.items;
                if(items.size()>0){
                    // Only the tapped position ends up selected and any earlier selection is
                    // cleared. For items [A, B, C] with A selected, tapping position 1 leaves only
                    // B selected.
                    for(int i=0;i<items.size();i++){
                        FeedbackItem item = items.get(i);
                        if(i==position){
                            item.selected = true;
                        }else{
                            item.selected = false;
                        }
                    }
                }
                // A full refresh redraws both the newly selected cell and the one that lost its
                // selection.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.init();
    }

    @OnClick(ids = R.id.commitBT)
    private void commitBT(View v) {
        // Nothing else happens unless gotoLoginIfNeed returns true.
        if (TomMovieConfig.gotoLoginIfNeed()) {
            if (model.feedbackType == null) {
                ViewUtils.showToast("请选择遇到的问题", UiConfig.ToastConfig.gravity);
            } else if (ViewUtils.isEmpty(dscET)) {
                ViewUtils.showToast("请输入详细描述", UiConfig.ToastConfig.gravity);
            } else if (dscET.getText().toString().trim().length() < 10) {
                ViewUtils.showToast("反馈内容大小为10-100字", UiConfig.ToastConfig.gravity);
            } else {
                // The task gets the model, which carries feedbackType, plus the description text
                // read at the moment of submit.
                NetworkHelper.execute(getContext(), new FeedbackSubmitTask(model, ViewUtils.getText(dscET)), new DialogLoaderView(getContext()){
                    @Override public void onSuccess(Object object) {
                        // The success result itself is used as the toast content.
                        ViewUtils.showToast(object, UiConfig.ToastConfig.gravity);
                        ActivityTracker.finishCurrentActivity();
                    }
                });
            }
        }
    }

    @Override public void bind(Model model) {
        // Binding any other Model subtype throws ClassCastException here.
        this.model = (FeedbackModel)model;

        // The grid now shows the same list the click listener reaches through model.items, so
        // selection flags set there are what the adapter draws.
        adapter.setData(this.model.items);

        adapter.notifyDataSetChanged();

    }

}
