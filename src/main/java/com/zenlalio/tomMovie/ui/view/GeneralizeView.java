/*
 * Builds the promotion page, with three vertical lists fed from GeneralizeModel and a header
 * showing avatar, name, level ladder, play counts and invite code. The lists come from the bound
 * model. The header instead reads the current Guest's memberInfo and, when logged in, the current
 * User. So bind needs both a model and a guest whose current and next level info are present.
 * Tapping either the button or the QR image opens QrCodeActivity, behind the login check. Each
 * bind call replaces all three lists and rewrites the header.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.QrCodeActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import cellitem.GeneralizeThirdItem;
import cellitem.GeneralizeItem;
import cellitem.GeneralizeTaskItem;

import recycler.FooterAdapter;

import app.movie.task.GeneralizeModel;

import app.model.Model;
import com.solravia.android.system.ActivityLauncher;

/**
 * 推广页面
 */

@LayoutId(id = R.layout.view_generalize)
public class GeneralizeView extends BaseView{

    @ViewId(id = R.id.headIV)
    private ImageView headIV; // 头像
    @ViewId(id = R.id.nameTV)
    private TextView nameTV; // 用户名

    @ViewId(id = R.id.dailyTaskRLV)
    private RecyclerView dailyTaskRLV; // 每日任务

    @ViewId(id = R.id.levelLeftIV)
    private ImageView levelLeftIV; // 当前等级图标
    @ViewId(id = R.id.levelCenterTV)
    private TextView levelCenterTV; // 距离下一等级的人数
    @ViewId(id = R.id.levelRightIV)
    private ImageView levelRightIV; // 下一等级图标
    @ViewId(id = R.id.leveLeftTV)
    private TextView leveLeftTV; // 当前等级文案
    @ViewId(id = R.id.levelRightTV)
    private TextView levelRightTV; // 下一等级文案

    @ViewId(id = R.id.timesTV)
    private TextView timesTV; // 次数
    @ViewId(id = R.id.timesRightTV)
    private TextView timesRightTV;

    @ViewId(id = R.id.generalizeRecyclerView)
    private RecyclerView generalizeRecyclerView;
    @ViewId(id = R.id.welfareRecyclerView)
    private RecyclerView welfareRecyclerView;

    @ViewId(id = R.id.inviteCodeTV)
    private TextView inviteCodeTV; // 邀请码内容

    @ViewId(id = R.id.ewmIV)
    private ImageView ewmIV;
    @ViewId(id = R.id.button)
    private Button button;

    public GeneralizeModel model;

    /**
     * One adapter per list, created before initView attaches them.
     */
    public FooterAdapter<GeneralizeItem> dailyTaskAdapter = new FooterAdapter<>();
    public FooterAdapter<GeneralizeTaskItem> generalizeAdapter = new FooterAdapter<>();
    public FooterAdapter<GeneralizeThirdItem> welfareAdapter = new FooterAdapter<>();

    public GeneralizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GeneralizeView(Context context) {
        super(context);
        initView();
    }

    public final void initView(){

        // 配置列表并设置适配器
        RecyclerHelper.linear(dailyTaskRLV).vertical();
        // The list does not take part in nested scrolling. The other two lists below are set up
        // the same way.
        dailyTaskRLV.setNestedScrollingEnabled(false);
        dailyTaskRLV.setAdapter(dailyTaskAdapter);

        RecyclerHelper.linear(generalizeRecyclerView).vertical();
        generalizeRecyclerView.setNestedScrollingEnabled(false);
        generalizeRecyclerView.setAdapter(generalizeAdapter);

        RecyclerHelper.linear(welfareRecyclerView).vertical();
        welfareRecyclerView.setNestedScrollingEnabled(false);
        welfareRecyclerView.setAdapter(welfareAdapter);
    }

    @OnClick(ids = { R.id.button,R.id.ewmIV })
    private void qrCode(View v) {
        // QrCodeActivity opens only when the check returns true.
        if(TomMovieConfig.gotoLoginIfNeed()){
            ActivityLauncher.start(QrCodeActivity.class);
        }
    }

    @Override public void bind(Model model) {
        this.model = (GeneralizeModel)model;
        // The names do not line up one to one: generalizeItems feeds the daily-task list, subItems
        // the generalize list and thirdItems the welfare list.
        dailyTaskAdapter.setData(this.model.generalizeItems);
        dailyTaskAdapter.notifyDataSetChanged();

        generalizeAdapter.setData(this.model.subItems);
        generalizeAdapter.notifyDataSetChanged();

        welfareAdapter.setData(this.model.thirdItems);
        welfareAdapter.notifyDataSetChanged();

        // When not logged in, headIV is left as it was.
        if (User.isLogin()) {
            ImageLoader.loadImageWithPlaceholder(User.getCurrentUser().member_avatar, R.drawable.ic_head_s,headIV);
        }

        // 成长阶梯
        ImageLoader.loadImageWithPlaceholder(Guest.getCurrentGuest().memberInfo.current_level_info.icon_url, R.drawable.ic_level0, levelLeftIV);
        // Both level icons come from the guest's memberInfo, with a separate placeholder drawable
        // for each side.
        ImageLoader.loadImageWithPlaceholder(Guest.getCurrentGuest().memberInfo.next_level_info.icon_url, R.drawable.ic_level1_s, levelRightIV);
        // The label is "L" plus the level plus the title with no separator, so level 3 with title
        // "Gold" gives "L3Gold".
        leveLeftTV.setText("L"+ Guest.getCurrentGuest().memberInfo.current_level_info.level + Guest.getCurrentGuest().memberInfo.current_level_info.title);
        levelRightTV.setText("L"+ Guest.getCurrentGuest().memberInfo.next_level_info.level + Guest.getCurrentGuest().memberInfo.next_level_info.title);
        // The count fills %s, so 5 gives "距离下一等级还差5人".
        levelCenterTV.setText(String.format("距离下一等级还差%s人", Guest.getCurrentGuest().memberInfo.next_level_count));
        int availablePlayCount = Guest.getCurrentGuest().memberInfo.available_play_count;
        int totalPlayCount = Guest.getCurrentGuest().memberInfo.total_play_count;
        // Each counter shows "无限" above 999. With available 1000 and total 5, timesTV shows "5"
        // and timesRightTV shows "无限".
        timesTV.setText(totalPlayCount > 999 ? "无限" : String.valueOf(totalPlayCount));
        int availablePlayCount1 = Guest.getCurrentGuest().memberInfo.available_play_count;
        // The boundary is inclusive, so 999 shows "999" and 1000 shows "无限".
        timesRightTV.setText(availablePlayCount1 <= 999 ? String.valueOf(availablePlayCount1) : "无限");
        // The invite code follows a fixed prefix.
        inviteCodeTV.setText("我的推广码： "+Guest.getCurrentGuest().memberInfo.popularize_code);
        // Logged-in users see their uname, and everyone else sees "游客".
        if(User.isLogin()){
            nameTV.setText(User.getCurrentUser().uname);
        }else{
            nameTV.setText("游客");
        }

    }

}
