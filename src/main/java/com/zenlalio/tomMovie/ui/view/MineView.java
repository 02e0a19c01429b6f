/*
 * Renders the personal profile screen and sends its taps on to other screens. Both constructors
 * call initLists, which wires three horizontal lists (history, downloads, favorites) to their
 * FooterAdapters, and a tap on any list item opens the movie detail screen for that item's id.
 * bind casts the given Model to MineModel and keeps it in mineData. It then fills the user header,
 * the first advertisement banner and the three lists from it. The advertisement click handler
 * reads mineData again, so it depends on bind having run. The @OnClick handlers launch activities,
 * and several of them first call TomMovieConfig.gotoLoginIfNeed and go on only when it returns
 * true.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.views.RatioLayout;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.DateUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.AdviceActivity;
import com.zenlalio.tomMovie.ui.activity.ChatGroupActivity;
import com.zenlalio.tomMovie.ui.activity.CouponActivity;
import com.zenlalio.tomMovie.ui.activity.DownloadCacheActivity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.KeyExchangeActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MessageActivity;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.activity.MyFavorActivity;
import com.zenlalio.tomMovie.ui.activity.NotificationActivity;
import com.zenlalio.tomMovie.ui.activity.PromotionActivity;
import com.zenlalio.tomMovie.ui.activity.RankActivity;
import com.zenlalio.tomMovie.ui.activity.SettingActivity;
import com.zenlalio.tomMovie.ui.activity.SignActivity;
import com.zenlalio.tomMovie.ui.activity.VipContributeActivity;
import com.zenlalio.tomMovie.ui.activity.WalletActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import app.model.Model;

import cellitem.MineDownloadBean;
import cellitem.MineHistoryBean;
import cellitem.MineLikeBean;

import util.StatusBarUtils;
import utils.RecyclerHelper;
import util.ViewUtils;

import java.util.List;

import recycler.FooterAdapter;

import app.movie.task.MineModel;

@LayoutId(id = R.layout.view_mine)
public class MineView extends BaseView {
    @ViewId(id = R.id.contentLL) private LinearLayout contentLL;
    @ViewId(id = R.id.avatarIV) private ImageView avatarIV;
    @ViewId(id = R.id.loginStatusTV) private TextView loginStatusTV;
    @ViewId(id = R.id.signTV) private TextView signTV;
    @ViewId(id = R.id.levelIV) private ImageView levelIV;
    @ViewId(id = R.id.vipIndateTV) private TextView vipIndateTV;
    @ViewId(id = R.id.advertisementIV) private ImageView advertisementIV;
    @ViewId(id = R.id.potatoTV) private TextView potatoTV;
    @ViewId(id = R.id.telegramTV) private TextView telegramTV;
    @ViewId(id = R.id.githubTV) private TextView githubTV;
    @ViewId(id = R.id.settingIV) private ImageView settingIV;
    @ViewId(id = R.id.activeCodeTV) private TextView activeCodeTV;
    @ViewId(id = R.id.historyLL) private LinearLayout historyLL;
    @ViewId(id = R.id.historyTV) private TextView historyTV;
    @ViewId(id = R.id.historyRV) private RecyclerView historyRV;
    @ViewId(id = R.id.downloadLL) private LinearLayout downloadLL;
    @ViewId(id = R.id.downloadTV) private TextView downloadTV;
    @ViewId(id = R.id.downloadRV) private RecyclerView downloadRV;
    @ViewId(id = R.id.likeLL) private LinearLayout likeLL;
    @ViewId(id = R.id.likeTV) private TextView likeTV;
    @ViewId(id = R.id.likeRV) private RecyclerView likeRV;
    @ViewId(id = R.id.advertisementRL) private RatioLayout advertisementRL;
    @ViewId(id = R.id.chatGroupDialogLL) private LinearLayout chatGroupDialogLL;
    @ViewId(id = R.id.goWalletLL) private LinearLayout goWalletLL;
    @ViewId(id = R.id.goWalletTV) private TextView goWalletTV;
    @ViewId(id = R.id.goCouponLL) private LinearLayout goCouponLL;
    @ViewId(id = R.id.goCouponTV) private TextView goCouponTV;
    @ViewId(id = R.id.goSubmissionLL) private LinearLayout goSubmissionLL;
    @ViewId(id = R.id.goSubmissionTV) private TextView goSubmissionTV;
    @ViewId(id = R.id.goGeneralizeLL) private LinearLayout goGeneralizeLL;
    @ViewId(id = R.id.goRankingLL) private LinearLayout goRankingLL;
    @ViewId(id = R.id.goRankingTV) private TextView goRankingTV;
    @ViewId(id = R.id.goChatGroupLL) private LinearLayout goChatGroupLL;
    @ViewId(id = R.id.goMessageLL) private LinearLayout goMessageLL;
    @ViewId(id = R.id.goFeedbackLL) private LinearLayout goFeedbackLL;
    /**
     * Holds the last model passed to bind. It is null until bind runs, and the advertisement click
     * handler reads it later.
     */
    public MineModel mineData;
    /**
     * The adapters are built as field initializers, which run before the constructor body. This
     * lets initLists attach them before any data arrives, and bind then only swaps their data.
     */
    public FooterAdapter<MineHistoryBean> historyAdapter = new FooterAdapter<>();
    public FooterAdapter<MineDownloadBean> downloadAdapter = new FooterAdapter<>();
    public FooterAdapter<MineLikeBean> likeAdapter = new FooterAdapter<>();

    public MineView(Context context) {
        super(context);
        // Both constructors end here, so the lists are wired the same way whether the view is
        // built from code or from XML attributes.
        initLists();
    }

    public MineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    @Override
    public void bind(Model model) {
        // The cast assumes the caller passes a MineModel. Any other Model type throws
        // ClassCastException here, before any view is touched.
        mineData = (MineModel) model;
        if (User.isLogin()) {
            loginStatusTV.setText(User.getCurrentUser().uname);
            // The mark drawable goes to the left of the user name. setCompoundDrawablePadding
            // takes raw pixels, so the 4 is 4 px and not dp.
            Drawable imgs = getResources().getDrawable(R.drawable.boy_comment_mark);
            loginStatusTV.setCompoundDrawablesWithIntrinsicBounds(imgs, null, null, null);
            loginStatusTV.setCompoundDrawablePadding(4);
            // The ic_head_s placeholder is the same image the logged-out branch sets, so the
            // avatar looks the same until the user's image loads.
            ImageLoader.loadImageWithPlaceholder(User.getCurrentUser().member_avatar, R.drawable.ic_head_s, avatarIV);
            // The VIP line is shown whenever the user is logged in, even when vipDate is null. In
            // that case its icon and text keep whatever they held before.
            vipIndateTV.setVisibility(View.VISIBLE);
            if (mineData.vipDate != null) {
                Resources re = getResources();
                // The VIP status is not consulted: the VIP icon and the expiry date are always shown
                Drawable isVip = re.getDrawable(1 == 1 ? R.drawable.ic_vip : R.drawable.ic_vip_false);
                vipIndateTV.setCompoundDrawablesWithIntrinsicBounds(isVip, null, null, null);
                // dp2px turns 3 dp into pixels here, unlike the raw 4 px used for the name label.
                vipIndateTV.setCompoundDrawablePadding((int) ViewUtils.dp2px(3.0F));
                // end_time is turned into a string by concatenating it with "" before
                // DateUtils.times formats it into the expiry message.
                vipIndateTV.setText(1 == 1 ? String.format("会员到期时间：%s", DateUtils.times("" + mineData.vipDate.end_time)) : "会员已到期");
            }
            // is_check acts as a flag: 0 gives the not-signed text and any other value gives the
            // signed text.
            signTV.setText(User.getCurrentUser().is_check != 0 ? "今日已签到" : "今日未签到");
            // Color and background are chosen by reading the label text back. For example,
            // is_check = 1 gives the signed text, grey #999999 and shape_signed, while is_check =
            // 0 gives #e7b586 and shape_mine_text.
            signTV.setTextColor(Color.parseColor(ViewUtils.getText(signTV).equals("今日已签到") ? "#999999" : "#e7b586"));
            signTV.setBackgroundResource(ViewUtils.getText(signTV).equals("今日已签到") ? R.drawable.shape_signed : R.drawable.shape_mine_text);
        } else {
            // The logged-out state resets the sign label, shows the login prompt and the default
            // avatar, and hides the VIP line.
            signTV.setText("今日未签到");
            signTV.setBackgroundResource(R.drawable.shape_mine_text);
            loginStatusTV.setText("看官大人请登录");
            avatarIV.setImageResource(R.drawable.ic_head_s);
            vipIndateTV.setVisibility(View.GONE);
        }
        // This runs in both states. The level badge comes from the guest record, not from the
        // logged-in user, and ic_level0 shows while it loads.
        ImageLoader.loadImageWithPlaceholder(Guest.getCurrentGuest().memberInfo.current_level_info.icon_url, R.drawable.ic_level0, levelIV);
        List<ShouyeBanner> bannerList = mineData.advertisements;
        // Only the first banner is used. A null or empty list hides the whole ad container.
        if (bannerList != null && bannerList.size() > 0) {
            advertisementRL.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mineData.advertisements.get(0).ad_url, advertisementIV);
        } else {
            advertisementRL.setVisibility(View.GONE);
        }
        // The header counts come from their own fields, not from the list sizes. The download
        // count is read from the download manager rather than from mineData.
        historyTV.setText(String.format("目前历史观看过%d部", mineData.historyCount));
        historyAdapter.setData(mineData.histories);
        // Each adapter gets its new list followed by a full notifyDataSetChanged, with no per-item
        // diffing.
        historyAdapter.notifyDataSetChanged();
        downloadTV.setText(String.format("目前本地大片有%d部", DownloadManager.getDefaultInstance().getDownloadedCount()));
        downloadAdapter.setData(mineData.downloads);
        downloadAdapter.notifyDataSetChanged();
        likeTV.setText(String.format("目前已有喜欢%d部", mineData.favoriteCount));
        likeAdapter.setData(mineData.favorites);
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * Marked final because the constructors call it, so a subclass cannot override it and run
     * before its own fields are set. Each list gets the same steps: bind the adapter, apply a
     * horizontal linear layout with a divider, set the adapter, assign the item click listener,
     * then call init.
     */
    public final void initLists() {
        // Fits contentLL to the status bar before the lists are set up.
        StatusBarUtils.fitStatusBar(getContext(), contentLL);
        RecyclerHelper.bindAdapter(historyRV, historyAdapter);
        RecyclerHelper.LinearBuilder historyConfig = RecyclerHelper.linear(historyRV);
        historyConfig.horizontal();
        historyConfig.divider(0, 10.0F, 0, 0);
        historyRV.setAdapter(historyAdapter);
        // The listener is assigned before init, so it is already set when the adapter finishes its
        // setup.
        historyAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object itemData) {
                // The cast relies on the history adapter holding only MineHistoryBean items. The
                // nested item's id picks the movie to open.
                MineHistoryBean item = (MineHistoryBean) itemData;
                MovieDetailActivity.launch(item.item.id);
            }
        };
        historyAdapter.init();
        RecyclerHelper.bindAdapter(downloadRV, downloadAdapter);
        RecyclerHelper.LinearBuilder downloadConfig = RecyclerHelper.linear(downloadRV);
        downloadConfig.horizontal();
        downloadConfig.divider(0, 10.0F, 0, 0);
        downloadRV.setAdapter(downloadAdapter);
        downloadAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object itemData) {
                // Same pattern as history, with the download adapter's items cast to
                // MineDownloadBean.
                MineDownloadBean item = (MineDownloadBean) itemData;
                MovieDetailActivity.launch(item.item.id);
            }
        };
        downloadAdapter.init();
        RecyclerHelper.bindAdapter(likeRV, likeAdapter);
        RecyclerHelper.LinearBuilder likeConfig = RecyclerHelper.linear(likeRV);
        likeConfig.horizontal();
        likeConfig.divider(0, 10.0F, 0, 0);
        likeRV.setAdapter(likeAdapter);
        likeAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object itemData) {
                // Same pattern again, with the favorites adapter's items cast to MineLikeBean.
                MineLikeBean item = (MineLikeBean) itemData;
                MovieDetailActivity.launch(item.item.id);
            }
        };
        likeAdapter.init();
    }

    /**
     * One handler serves both header labels. The sign label opens the sign screen only when
     * gotoLoginIfNeed returns true. The name label opens the login screen only while logged out
     * and does nothing once logged in.
     */
    @OnClick(ids = {R.id.signTV, R.id.loginStatusTV})
    private void loginTV(View view) {
        switch (view.getId()) {
            case R.id.signTV:
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    ActivityLauncher.start(SignActivity.class);
                }
                break;

            case R.id.loginStatusTV:
                if (!User.isLogin()) {
                    ActivityLauncher.start(LoginActivity.class);
                }
                break;

            // Only the two ids above are registered for this method, so no other id reaches it.
            default:
        }
    }

    /**
     * Opens MessageActivity with no login check. The goMessageLL shortcut below opens
     * NotificationActivity instead.
     */
    @OnClick(ids = R.id.messageIV)
    private void messageIV(View view) {
        ActivityLauncher.start(MessageActivity.class);
    }

    /**
     * Settings and code exchange open with no login check.
     */
    @OnClick(ids = R.id.settingIV)
    private void setting(View view) {
        ActivityLauncher.start(SettingActivity.class);
    }

    @OnClick(ids = R.id.activeCodeTV)
    private void codeExchangeTV(View view) {
        ActivityLauncher.start(KeyExchangeActivity.class);
    }

    /**
     * Watch history opens directly, while the download and favorites sections below are gated by
     * gotoLoginIfNeed.
     */
    @OnClick(ids = R.id.historyLL)
    private void historyLL(View view) {
        ActivityLauncher.start(HistoryActivity.class);
    }

    @OnClick(ids = R.id.downloadLL)
    private void downloadLL(View view) {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            ActivityLauncher.start(DownloadCacheActivity.class);
        }
    }

    @OnClick(ids = R.id.likeLL)
    private void likeLL(View view) {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            ActivityLauncher.start(MyFavorActivity.class);
        }
    }

    /**
     * Uses the same first banner that bind loaded into the image. bind hides advertisementRL when
     * the list is null or empty, and mineData is only set once bind has run.
     */
    @OnClick(ids = R.id.advertisementIV)
    private void advertisementIV(View view) {
        TomMovieConfig.clickAdvertisement(TomMovieConfig.AD_TYPE_URL, 0, mineData.advertisements.get(0).ad_content_url);
    }

    /**
     * Each label opens one link from the guest's chat group links, with no login check.
     */
    @OnClick(ids = {R.id.potatoTV, R.id.telegramTV, R.id.githubTV})
    private void chatGroupDialog(View view) {
        switch (view.getId()) {
            case R.id.potatoTV:
                SystemUtils.openUrl(Guest.getCurrentGuest().chatgroupLink.potato);
                break;

            case R.id.telegramTV:
                SystemUtils.openUrl(Guest.getCurrentGuest().chatgroupLink.telegram);
                break;

            case R.id.githubTV:
                SystemUtils.openUrl(Guest.getCurrentGuest().chatgroupLink.github);
                break;
        }
    }

    /**
     * One gotoLoginIfNeed call covers all four shortcuts. When it returns false, none of them
     * opens.
     */
    @OnClick(ids = {R.id.goWalletLL, R.id.goCouponLL, R.id.goSubmissionLL, R.id.goRankingLL})
    private void openLoginGatedShortcut(View view) {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            switch (view.getId()) {
                case R.id.goWalletLL:
                    ActivityLauncher.start(WalletActivity.class);
                    break;

                case R.id.goCouponLL:
                    ActivityLauncher.start(CouponActivity.class);
                    break;

                case R.id.goSubmissionLL:
                    ActivityLauncher.start(VipContributeActivity.class);
                    break;

                case R.id.goRankingLL:
                    ActivityLauncher.start(RankActivity.class);
                    break;
            }
        }

    }

    /**
     * Gating is mixed here: the chat group and promotion shortcuts check login first, while
     * notifications and feedback open directly.
     */
    @OnClick(ids = {R.id.goChatGroupLL, R.id.goMessageLL, R.id.goFeedbackLL, R.id.goGeneralizeLL})
    private void openShortcut(View view) {
        switch (view.getId()) {
            case R.id.goChatGroupLL:
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    // startIfLoggedIn is reached only after gotoLoginIfNeed has returned true.
                    ChatGroupActivity.startIfLoggedIn();
                }
                break;

            case R.id.goMessageLL:
                ActivityLauncher.start(NotificationActivity.class);
                break;

            case R.id.goFeedbackLL:
                ActivityLauncher.start(AdviceActivity.class);
                break;

            case R.id.goGeneralizeLL:
                if (TomMovieConfig.gotoLoginIfNeed()) {
                    ActivityLauncher.start(PromotionActivity.class);
                }

                break;
        }

    }
}
