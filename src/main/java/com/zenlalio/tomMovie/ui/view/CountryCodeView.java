/*
 * Lists country codes in letter groups, with a side bar for jumping between letters, and returns
 * the tapped country to the screen that opened this one. initView sets up the list, the result
 * callback and the side bar once. bind then fills the adapter with the model's groups and the side
 * bar with its letters. The side bar listener reads data.groupItems, so a touch before bind would
 * find data null.
 */
package com.zenlalio.tomMovie.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.solravia.android.system.ActivityTracker;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import sidebar.SideBarTouchListener;

import cellitem.CountryCodeItem;
import cellitem.GroupCountryCodeItem;

import adapter.GroupedAdapter;

import app.model.Model;
import app.movie.task.CountryCodeModel;

@LayoutId(id = R.layout.view_country_code)
public class CountryCodeView extends BaseView {
    @ViewId(id = R.id.countryRV)
    private RecyclerView countryRV;
    @ViewId(id = R.id.tipsQSBTV)
    private QuickSideBarTipsView tipsQSBTV;
    @ViewId(id = R.id.pickQSBV)
    private QuickSideBarView pickQSBV;
    /**
     * Kept after bind because the side bar listener walks its groups to work out scroll positions.
     */
    public CountryCodeModel data;
    public GroupedAdapter<GroupCountryCodeItem, CountryCodeItem> countryAdapter = new GroupedAdapter<GroupCountryCodeItem, CountryCodeItem>();

    public CountryCodeView(Context context) {
        super(context);
        initView();
    }

    public CountryCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model model) {
        data = (CountryCodeModel) model;
        countryAdapter.setItems(data.groupItems);
        countryAdapter.notifyDataSetChanged();
        pickQSBV.setLetters(data.letters);
    }

    public final void initView() {
        // 设置布局管理器
        RecyclerHelper.LinearBuilder decorBuilder = RecyclerHelper.linear(countryRV);
        decorBuilder.vertical();
        decorBuilder.divider(getResources().getColor(R.color.line), 0.5f, 0, 0);
        countryRV.setAdapter(countryAdapter);
        countryAdapter.groupedItemListener = new GroupedAdapter.GroupedItemListener<GroupCountryCodeItem, CountryCodeItem>() {
            // The picked country goes back to the screen that asked for it, under "countryCode".
            @Override
            public void onChildClick(GroupCountryCodeItem group, CountryCodeItem child) {
                ActivityTracker.getCurrentActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("countryCode", child.data));
                // The result is set on the current activity before that activity is finished, so
                // the caller still receives it.
                ActivityTracker.finishCurrentActivity();
            }
        };
        countryAdapter.init();
        pickQSBV.setOnQuickSideBarTouchListener(new SideBarTouchListener() {
            // The touched letter shows in the tip, and the list jumps to that letter's group.
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                tipsQSBTV.setText(letter);
                // row counts list positions as one row for each group plus one for each of its
                // countries. With group A holding 3 countries and group B holding 2, B starts at 0
                // + 1 + 3 = 4.
                int row = 0;
                for (GroupCountryCodeItem group : data.groupItems) {
                    // The name must equal the letter exactly, and a letter with no matching group
                    // leaves the list where it is.
                    if (group.group.name.equals(letter)) {
                        ((LinearLayoutManager) countryRV.getLayoutManager()).scrollToPositionWithOffset(row, 0);
                    }
                    // row is advanced for every group, matched or not, so the positions of later
                    // groups stay correct.
                    row += 1 + group.countryCodes.size();
                }
            }

            // The tip bubble shows while the side bar is touched.
            public void onTouchingChanged(boolean touching) {
                // INVISIBLE hides the tip but keeps its space in the layout.
                tipsQSBTV.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
