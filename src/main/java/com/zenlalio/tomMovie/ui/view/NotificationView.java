/*
 * Hosts two tabs, one for notices and one for messages, in a ViewPager linked to a TabLayout
 * through TabLayoutHelper. The constructors connect the helper to the injected pager and tab
 * layout. bind fills the fragment list, gives the helper its custom tab views and settings, builds
 * it and selects the first tab. The MagicIndicator and containerFL fields are injected but the
 * code here never reads them.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.Model;
import app.movie.task.NotificationModel;
import app.ui.page.MessageFragment;
import app.ui.page.NoticeFragment;
import app.ui.widget.TabLayoutHelper;

import com.google.android.material.tabs.TabLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 *消息通知页面
 *
 */
@LayoutId(id = R.layout.view_notification)
public class NotificationView extends BaseView {
    @ViewId(id = R.id.tabTL)
    private TabLayout tabTL;
    @ViewId(id = R.id.magicMI)
    private MagicIndicator magicMI;
    @ViewId(id = R.id.noticeLL)
    private LinearLayout noticeLL;
    @ViewId(id = R.id.goMessageLL)
    private LinearLayout messageLL;
    @ViewId(id = R.id.containerFL)
    private FrameLayout containerFL;
    @ViewId(id = R.id.containerVP)
    private ViewPager containerVP;

    /**
     * Created in each constructor and pointed at containerVP and tabTL before any bind.
     */
    public TabLayoutHelper pagerHelper;
    /**
     * The same list instance is handed to the helper on every bind.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public NotificationView(Context context) {
        super(context);
        pagerHelper = new TabLayoutHelper();
        pagerHelper.viewPager = containerVP;
        pagerHelper.tabLayout = tabTL;
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagerHelper = new TabLayoutHelper();
        pagerHelper.viewPager = containerVP;
        pagerHelper.tabLayout = tabTL;
    }

    /**
     * The model is cast but its contents are not read. Each bind replaces the notice/message pair
     * before build.
     */
    @Override
    public void bind(Model data) {
        NotificationModel notificationModel = (NotificationModel) data;
        // Without this clear, a second bind would leave four fragments in the shared list instead
        // of two.
        fragments.clear();

        fragments.add(new NoticeFragment());
        fragments.add(new MessageFragment());
        // The custom views are given in the same order as the fragments: noticeLL first, for
        // NoticeFragment, then messageLL.
        pagerHelper.setCustomViews(noticeLL, messageLL);
        pagerHelper.fragments = fragments;
        pagerHelper.tabWidthMode = -2;
        // build runs only after the fragments, the custom views and the width mode are all set on
        // the helper.
        pagerHelper.build();

        // Index 0 is the NoticeFragment tab added first above.
        pagerHelper.selectTab(0);
    }
}
