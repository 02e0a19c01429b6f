/*
 * Hosts the main screen: a bottom TabLayout that switches six fragments inside containerFL, plus
 * overlay dialogs for a time-limited notice, a holiday notice, the app upgrade and the removal of
 * an older install. onCreate wires the tabs, shows the date-dependent dialogs, starts an
 * UpgradeCheckTask whose result goes to a MainActivityUpgradeExecuteDialog, then scans the
 * installed packages. Lifecycle calls are forwarded to ActivityLifecycleHelper.instance. Back
 * presses use a two-press exit that finishes every activity in ActivityStack, and the upgrade
 * dialog's buttons open links taken from UpgradeInfo.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.system.AppContext;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.views.FingerFollowLayout;
import com.zenlalio.tomMovie.domain.entity.UpgradeInfo;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseActivity;

import inject.LayoutId;
import inject.ViewId;

import app.ui.widget.TabLayoutHelper;

import app.movie.task.NullPageModel;
import app.movie.task.UpgradeCheckTask;

import app.ui.page.FaxianFragment;
import app.ui.page.LiveFragment;
import app.ui.page.MineFragment;
import app.ui.page.PindaoFragment;
import app.ui.page.ShouyeFragment;
import app.ui.page.VipFragment;

import callback.MainActivityUpgradeExecuteDialog;

import install.OldPackageChecker;
import install.UninstallOldPackageListener;

import setup.ActivitySetup;

import lifecycle.ActivityLifecycleHelper;

import stack.ActivityStack;

import java.util.Arrays;

import org.joda.time.DateTime;

import network.NetworkHelper;
import com.solravia.android.dialog.MessageDialog;
import com.solravia.android.dialog.DialogManager;

@LayoutId(id = R.layout.activity_main) // 绑定布局
public class MainActivity extends BaseActivity
{
    /**
     * The view fields below are first read in onCreate, right after super.onCreate and the
     * ActivitySetup calls, so they must be bound by the time those return.
     */
    @ViewId(id = R.id.containerFL)         private FrameLayout      containerFL;

    @ViewId(id = R.id.shouyeLL)            private LinearLayout     shouyeLL;
    @ViewId(id = R.id.shouyeIV)            private ImageView        shouyeIV;
    @ViewId(id = R.id.shouyeTV)            private TextView         shouyeTV;

    @ViewId(id = R.id.pindaoLL)            private LinearLayout     pindaoLL;
    @ViewId(id = R.id.pindaoIV)            private ImageView        pindaoIV;
    @ViewId(id = R.id.pindaoTV)            private TextView         pindaoTV;

    @ViewId(id = R.id.vipLL)               private LinearLayout     vipLL;
    @ViewId(id = R.id.vipIV)               private ImageView        vipIV;
    @ViewId(id = R.id.vipTV)               private TextView         vipTV;

    @ViewId(id = R.id.faxianLL)            private LinearLayout     faxianLL;
    @ViewId(id = R.id.faxianIV)            private ImageView        faxianIV;
    @ViewId(id = R.id.faxianTV)            private TextView         faxianTV;

    @ViewId(id = R.id.mineLL)              private LinearLayout     mineLL;
    @ViewId(id = R.id.mineIV)              private ImageView        mineIV;
    @ViewId(id = R.id.mineTV)              private TextView         mineTV;

    @ViewId(id = R.id.virusDialogFL)       private FrameLayout      virusDialogFL; // 病毒弹框
    @ViewId(id = R.id.festivalDialogFL)    private FrameLayout      festivalDialogFL; // 节假日间接提示弹框

    @ViewId(id = R.id.upgradeDialogFL)     private FrameLayout      upgradeDialogFL;        // 升级弹框
    @ViewId(id = R.id.upgradeDescribeTV)   private TextView         upgradeDescribeTV;      // 升级描述
    @ViewId(id = R.id.upgradeConfirmTV)    private TextView         upgradeConfirmTV;       // 确认升级
    @ViewId(id = R.id.goOfficalWebTV)      private TextView         goOfficalWebTV;         // 前往官网
    @ViewId(id = R.id.feedbackTV)          private TextView         feedbackTV;             // 意见反馈

    @ViewId(id = R.id.liveFL)              private FrameLayout      liveFL;
    @ViewId(id = R.id.liveIV)              private ImageView        liveIV;
    @ViewId(id = R.id.liveTV)              private TextView         liveTV;

    @ViewId(id = R.id.tabTL)               private TabLayout        tabTL;
    @ViewId(id = R.id.containerVP)         private ViewPager        containerVP;

    @ViewId(id = R.id.fingerFLL)           private FingerFollowLayout fingerFLL;

    public TabLayoutHelper tabHelper = new TabLayoutHelper();

    public Fragment homeFragment = new ShouyeFragment();   // 首页
    public Fragment channelFragment = new PindaoFragment();   // 频道
    public Fragment vipFragment = new VipFragment();   // VIP
    private Fragment liveFragment = new LiveFragment();   // 直播
    public Fragment discoverFragment = new FaxianFragment();  // 发现
    public Fragment mineFragment = new MineFragment(); // 我的
    public NullPageModel model;

    /**
     * These static getters let code outside the class reach the private upgrade dialog views of a
     * given MainActivity instance.
     */
    public static TextView getUpgradeDescribeTV(MainActivity activity)
    {
        return activity.upgradeDescribeTV;
    }

    public static FrameLayout getUpgradeDialogFL(MainActivity activity)
    {
        return activity.upgradeDialogFL;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivitySetup.init(this);
        ActivitySetup.apply(this);

        model = new NullPageModel();

        { // 底部状态栏快速切换逻辑
            tabHelper.tabLayout = tabTL;
            tabHelper.containerId = R.id.containerFL;
            // The six tab views and the six fragments are matched by index, so both arrays must
            // keep the same length and order. Index 0 is the home tab selected below.
            tabHelper.setCustomViews(new View[]{shouyeLL, pindaoLL, vipLL, liveFL, faxianLL, mineLL});
            tabHelper.fragments = Arrays.asList(homeFragment, channelFragment, vipFragment, liveFragment, discoverFragment, mineFragment);
            // build is called only after the layout, container id, custom views and fragments are
            // assigned, and selectTab(0) only after build.
            tabHelper.build();
            tabHelper.selectTab(0); // 默认显示第一个
        }

        // The notice is shown only while the current time is before a fixed cutoff; after that,
        // this branch never runs.
        if (DateTime.now().isBefore(new DateTime(2020, 3, 1, 0, 0)))
        {
            DialogManager.showViewDialog(this, virusDialogFL);
        }

        { // 处于节日期间（含首尾两天）时显示节日弹框
            DateTime now = DateTime.now();

            DateTime startDate2 = new DateTime(2020, 10, 1, 0, 0);
            DateTime endDate2 = new DateTime(2020, 10, 15, 0, 0);
            // Rebuilding the current date at midnight makes the comparison work by calendar day. A
            // time later on the end day becomes equal to endDate2 and counts as inside, whereas
            // comparing now itself would fall after endDate2 and exclude that day.
            DateTime currentDate2 = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0);
            boolean isIn10 = (currentDate2.isEqual(startDate2) || currentDate2.isEqual(endDate2)) ? true : (currentDate2.isAfter(startDate2) && currentDate2.isBefore(endDate2));
            if(isIn10)
                DialogManager.showViewDialog(this, festivalDialogFL);
        }

        // The upgrade check shares the NullPageModel created above, and its outcome is handled by
        // a MainActivityUpgradeExecuteDialog built around this activity.
        NetworkHelper.execute(this, new UpgradeCheckTask(model), new MainActivityUpgradeExecuteDialog(this));

        // 检测旧安装包，发现后提示卸载
        try
        {
            PackageInfo oldPackageInfo = null;
            // Flags of 0 ask for basic package info only. The loop stops at the first package
            // OldPackageChecker flags, so at most one older install is offered for removal.
            for (PackageInfo info : getPackageManager().getInstalledPackages(0))
            {
                if (OldPackageChecker.isOldPackage("com.zenlalio.tomMovie", getPackageName(), info.packageName))
                {
                    oldPackageInfo = info;
                    break;
                }
            }
            String oldPackageName = oldPackageInfo != null ? oldPackageInfo.packageName : null;
            // This return leaves onCreate, which is harmless only because the scan is its last
            // step; code added after the try block would be skipped whenever no older package is
            // found.
            if (oldPackageName == null || oldPackageName.length() == 0)
                return;
            UninstallOldPackageListener listener = new UninstallOldPackageListener(oldPackageName, this);
            MessageDialog dialog = new MessageDialog(this, "__ULFY_MAIN_ALERT_ID__",
                    "卸载应用", "发现旧安装包，是否删除？", 2, listener);
            // build is called before show, and the listener is built with the old package name and
            // this activity.
            dialog.build();
            dialog.show();
        }
        catch (Exception e)
        {
            // Any exception from the package scan or the dialog is printed and swallowed, so
            // onCreate still completes.
            e.printStackTrace();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Each lifecycle hook calls super first and then passes this activity to the shared
        // ActivityLifecycleHelper.
        ActivityLifecycleHelper.instance.onResume(this);
    }

    @Override public void onBackPressed()
    {
        // If the helper handles the back press, the two-press exit below is skipped entirely.
        if(ActivityLifecycleHelper.instance.handleBack(this))
            return;
        String exitHint = "再按一次退出" + SystemUtils.getAppName();
        long currentTimeMillis = System.currentTimeMillis();
        boolean isDoubleKeyPress;
        // A press counts as the second one only if it comes within AppContext.backPressInterval
        // milliseconds of the time stored in SystemUtils.lastBackPressTime. Otherwise this press
        // becomes the new reference time and the toast
        // is shown.
        if(currentTimeMillis - SystemUtils.lastBackPressTime > AppContext.backPressInterval)
        {
            SystemUtils.lastBackPressTime = currentTimeMillis;
            isDoubleKeyPress = false;
        }
        else
            isDoubleKeyPress = true;
        // A first press at time T stores T. A second press at T plus d exits when d is at most
        // backPressInterval, including d exactly equal to it, because the test is strictly
        // greater-than.
        if(isDoubleKeyPress)
        {
            // 从栈顶开始关闭所有界面
            ActivityStack stack = ActivityStack.instance;
            // Finishing runs from the last record to the first, and lastBackPressTime is not reset
            // here.
            for (int i = stack.records.size() - 1; i >= 0; i--)
                stack.records.get(i).activity.finish();
        }
        else
            Toast.makeText(AppContext.context, exitHint, Toast.LENGTH_LONG).show();
    }

    @Override public void onPause() {
        super.onPause();
        ActivityLifecycleHelper.instance.onPause(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ActivityLifecycleHelper.instance.onDestroy(this, true);
    }

    @OnClick(ids = R.id.feedbackTV) private void feedback(View view)
    {
        ActivityLauncher.start(AdviceActivity.class, "position", 1);
    }
    @OnClick(ids = R.id.goOfficalWebTV) private void goOfficalWebTV(View view)
    {
        // Both upgrade buttons read UpgradeInfo.getInstance() when clicked, so they open whatever
        // page or download link that singleton holds at that moment.
        SystemUtils.openUrl(UpgradeInfo.getInstance().download_page);
    }
    @OnClick(ids = R.id.upgradeConfirmTV) private void upgradeConfirmTV(View view)
    {
        SystemUtils.openUrl(UpgradeInfo.getInstance().download_url);
    }
}
