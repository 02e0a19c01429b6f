/*
 * Configures a Material TabLayout with custom tab views and, optionally, fragments. The fragments
 * are either driven by a ViewPager or added to a container and shown or hidden by tab selection.
 * Callers set the public fields and call setCustomViews, then build, and may call selectTab
 * afterwards. build installs the tabs and a dispatch to listeners, then registers a one-shot
 * layout pass that rewrites tab widths, paddings and margins according to tab mode and
 * tabWidthMode. getTabView, wrapCustomView and CustomTabView read TabLayout's internal fields by
 * reflection.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solravia.android.ui_linkage.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import util.ViewUtils;

public class TabLayoutHelper {

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public List<Fragment> fragments;

    /**
     * View id of the container that fragments go into when viewPager is null; it is also part of
     * each fragment's tag.
     */
    public int containerId;

    public List<PageSelectListener> listeners = new ArrayList<>();

    public List<View> customViews;

    /**
     * Set by the first selectTab(0), so its manual dispatch happens at most once.
     */
    public boolean selectedOnce;

    /**
     * -1 leaves tab widths alone and -2 sizes each tab to its content. Any other value wraps each
     * tab in a CustomTabView and becomes its underline width in pixels.
     */
    public int tabWidthMode = -1;

    /**
     * Width of each strip child, refilled during the layout pass only when tabWidthMode is -2.
     */
    public List<Integer> measuredWidths = new ArrayList<>();

    public List<View> tabViews = new ArrayList<>();

    public TabLayoutHelper build() {
        // 管理视图
        tabViews.clear();
        // customViews must be set first; a null list fails here.
        tabViews.addAll(customViews);
        // 联动viewPager的情况
        if (viewPager != null) {
            // 此模式绑定Fragment需要外层是FragmentActivity，并且是由ViewPaper来控制Fragment显隐
            if (fragments != null) {
                // The ViewPager's context must be a FragmentActivity, or the cast throws.
                viewPager.setAdapter(new FragmentListAdapter(((FragmentActivity) viewPager.getContext()).getSupportFragmentManager(), fragments));
                // A limit of n-1 keeps every page attached; for 3 fragments the limit is 2.
                viewPager.setOffscreenPageLimit(fragments.size() - 1);
            }
            // setupWithViewPager creates the tabs from the adapter, so custom views are set after
            // it. There must not be more views than tabs, because getTabAt returns null past the
            // last one.
            tabLayout.setupWithViewPager(viewPager);
            for (int i=0; i < tabViews.size(); i++) {
                tabLayout.getTabAt(i).setCustomView(tabViews.get(i));
            }
        }
        // 不联动viewPager的情况
        else {
            // 添加fragment，并由theLayout来对fragment进行显示隐藏的控制
            if (fragments != null) {
                FragmentManager fragmentManager = ((FragmentActivity) ViewUtils.findActivity(tabLayout.getContext())).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    // Example: containerId 7 and i 1 give the tag android:switcher:7:1. The same
                    // tag lets a later build find the same fragment.
                    String tag = "android:switcher:" + containerId + ":" + i;
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment == null) {
                        fragmentTransaction.add(containerId, fragments.get(i), tag);
                    } else {
                        // A fragment already registered under the tag is reattached and put into
                        // the list, so later show and hide calls act on the live instance.
                        fragmentTransaction.attach(fragment);
                        fragments.set(i, fragment);
                    }
                }
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state.
                fragmentTransaction.commitAllowingStateLoss();
            }

            // Registered before any tab is added, so the selection TabLayout makes when the first
            // tab arrives already switches the fragments.
            tabLayout.addOnTabSelectedListener(new FragmentTabSwitcher());
            for (int i = 0; i < tabViews.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabViews.get(i)));
            }
        }

        // Added after the tabs, so the automatic first selection does not reach listeners;
        // selectTab makes up for that.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (PageSelectListener listener : listeners) {
                    listener.onPageSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Runs after the next layout, once tabs have measured sizes, then removes itself.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //1.专供固定模式使用：去除每个tab的padding和margin
                if (tabLayout.getTabMode() == TabLayout.MODE_FIXED) {
                    LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int totalWidth = 0;
                    for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                        View actualTab = indicatorStrip.getChildAt(i);

                        actualTab.setPadding(0, 0, 0, 0);

                        LinearLayout.LayoutParams lastParams = (LinearLayout.LayoutParams) actualTab.getLayoutParams();
                        lastParams.leftMargin = i == 0 ? totalWidth : 0;
                        lastParams.rightMargin = i == indicatorStrip.getChildCount() - 1 ? totalWidth : 0;
                        actualTab.invalidate();
                    }
                }

                //获取每个item的宽度
                if (tabWidthMode == -2) {
                    measuredWidths.clear();
                    LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                        View childAt = indicatorStrip.getChildAt(i);
                        measuredWidths.add(childAt.getMeasuredWidth());
                    }
                }
                //2.tabWidthMode为-2时的处理
                if (tabWidthMode == -2) {
                    LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Fixed mode spreads the free width evenly. Example: a strip 400 wide with
                    // labels of 60, 80 and 100 leaves 160; split over 4 gaps, that gives a margin
                    // of 40 before each tab and after the last.
                    if (tabLayout.getTabMode() == TabLayout.MODE_FIXED) {

                        //先获取容器的总大小，tabs的总大小，每个TextView的大小
                        int containerWidth = indicatorStrip.getMeasuredWidth();
                        int tabsWidth = 0;
                        List<Integer> tabsWs = new ArrayList();
                        List<View> tabTvs = new ArrayList();
                        List<View> tabs = new ArrayList();
                        for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                            View childAt = indicatorStrip.getChildAt(i);
                            tabs.add(childAt);
                            View tabTv = getTabView(childAt);
                            tabTvs.add(tabTv);
                            // measure(0, 0) is UNSPECIFIED in both axes, so it yields the view's
                            // natural content width.
                            tabTv.measure(0, 0);
                            tabsWidth += tabTv.getMeasuredWidth();
                            tabsWs.add(tabTv.getMeasuredWidth());
                        }
                        // Integer division drops the remainder, and the margin turns negative when
                        // the labels are wider than the strip.
                        int margin1 = (containerWidth - tabsWidth) / (indicatorStrip.getChildCount() + 1);

                        for (View tab : tabs) {
                            tab.setPadding(0, 0, 0, 0);
                        }

                        for (int i = 0; i < tabs.size(); i++) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.get(i).getLayoutParams();
                            layoutParams.width = tabsWs.get(i);
                            layoutParams.leftMargin = margin1;
                            layoutParams.rightMargin = i == tabs.size() - 1 ? margin1 : 0;
                        }
                    } else if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
                        // In scrollable mode each tab shrinks to its label width, with no padding
                        // or margins.
                        for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                            View tab = indicatorStrip.getChildAt(i);
                            View tabTv = getTabView(tab);
                            tabTv.measure(0, 0);
                            int realWidth = tabTv.getMeasuredWidth();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                            tab.setPadding(0, 0, 0, 0);
                            layoutParams.width = realWidth;
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            tab.setLayoutParams(layoutParams);
                            tab.invalidate();
                        }
                    }
                }

                //3.tabWidthMode为指定宽度时的处理
                if (tabWidthMode != -1 && tabWidthMode != -2) {
                    LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                        View tab = indicatorStrip.getChildAt(i);

                        // Because this replaces the tab's custom view, getTabView below returns
                        // the new wrapper.
                        wrapCustomView(tab, i, tabWidthMode);
                        //限定长度、去除margin、side
                        View tabTv = getTabView(tab);
                        tabTv.measure(0, 0);
                        //适当调整宽度和padding
                        int realWidth = tabTv.getMeasuredWidth();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                        tab.setPadding(0, 0, 0, 0);
                        layoutParams.width = realWidth;
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                    }
                }

                // 4.mode为MODE_SCROLLABLE的处理
                if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
                    LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < indicatorStrip.getChildCount(); i++) {
                        View tab = indicatorStrip.getChildAt(i);
                        //限定长度、去除margin、side
                        View tabTv = getTabView(tab);
                        tabTv.measure(0, 0);
                        //适当调整宽度和padding
                        int realWidth = tabTv.getMeasuredWidth();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                        tab.setPadding(0, 0, 0, 0);
                        layoutParams.width = realWidth;
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        tab.invalidate();
                    }
                }

                if (tabWidthMode == -1 || tabWidthMode == -2) {
                    tabLayout.getTabMode();
                } else {
                    // 隐藏TabLayout自带的indicator
                    tabLayout.setSelectedTabIndicatorHeight(0);
                }
                // Removing the listener limits the rewrite to a single layout pass.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return this;
    }

    /**
     * Returns the tab's customView when it is set, otherwise its textView. Both are read from
     * fields declared on the tab view's own class.
     */
    public final View getTabView(View tab) {
        // 通过反射读取textView、customView字段，有customView时优先返回customView
        View tabTv = null;
        try {
            Field field = tab.getClass().getDeclaredField("textView");
            field.setAccessible(true);
            Field cs = tab.getClass().getDeclaredField("customView");
            cs.setAccessible(true);
            tabTv = (View) field.get(tab);
            View av = (View) cs.get(tab);
            if (av != null) {
                tabTv = av;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing field or failed access surfaces as an IllegalStateException after the
            // stack trace is printed.
            throw new IllegalStateException(e);
        }
        return tabTv;
    }

    /**
     * containerWidth is the underline width passed on to CustomTabView, not the tab's width.
     */
    public final void wrapCustomView(View tab, int i, int containerWidth) {
        try {
            Field customField = tab.getClass().getDeclaredField("customView");
            customField.setAccessible(true);
            View customView = (View) customField.get(tab);
            // The wrapper is built on the activity found from TabLayout's context.
            CustomTabView finalContainer = new CustomTabView(ViewUtils.findActivity(tabLayout.getContext()));
            finalContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            finalContainer.attach(customView, tabLayout, containerWidth);
            // This relies on strip child i being tab i.
            tabLayout.getTabAt(i).setCustomView(finalContainer);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    public TabLayoutHelper setCustomViews(View ... views) {
        // The list has a fixed size and follows the argument order; build copies it into tabViews.
        customViews = Arrays.asList(views);
        return this;
    }

    /**
     * index must name an existing tab, or getTabAt returns null. Reselecting the current tab fires
     * only onTabReselected, so index 0, when already current, gets one manual dispatch to listeners.
     */
    public TabLayoutHelper selectTab(int index) {
        // Read before select(), because select() changes the selected position.
        boolean reselected = tabLayout.getSelectedTabPosition() == index;
        tabLayout.getTabAt(index).select();
        if (!selectedOnce && index == 0) {
            selectedOnce = true;
            for (PageSelectListener listener : listeners) {
                if (reselected) listener.onPageSelected(index);
            }
        }
        return this;
    }

    /**
     * Shows the fragment at the selected position and hides every other one in a single
     * transaction. It does nothing when fragments is null.
     */
    public class FragmentTabSwitcher implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (fragments != null) {
                int activeIndex = tab.getPosition();
                FragmentManager fragmentManager = ((FragmentActivity) ViewUtils.findActivity(tabLayout.getContext())).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == activeIndex) {
                        fragmentTransaction.show(fragments.get(i));
                    } else {
                        fragmentTransaction.hide(fragments.get(i));
                    }
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Frame that holds a tab's content above an underline view. The underline's color and height
     * are copied from TabLayout's indicator, and it is visible only while the tab is selected.
     */
    public static class CustomTabView extends FrameLayout {
        public FrameLayout container;
        public View line;

        public CustomTabView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.ulfy_ui_linkage_cell_tab_page_linkage_wrapper, this);
            container = findViewById(R.id.containerFL);
            line = findViewById(R.id.lineV);
        }

        public CustomTabView attach(View view, TabLayout tabLayout, int containerWidth) {
            // Old content is cleared and view is detached from any current parent before being
            // added here, since a view can have only one parent.
            container.removeAllViews();
            ViewUtils.removeFromParent(view);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            try {
                LinearLayout indicatorStrip = (LinearLayout) tabLayout.getChildAt(0);
                // The indicator fields are looked up on the strip's own class. If the lookup
                // fails, the trace is printed and the line keeps its inflated style.
                Field indicatorColorField = indicatorStrip.getClass().getDeclaredField("selectedIndicatorPaint");
                indicatorColorField.setAccessible(true);
                Field indicatorHeightField = indicatorStrip.getClass().getDeclaredField("selectedIndicatorHeight");
                indicatorHeightField.setAccessible(true);
                Paint indicatorColor = (Paint) indicatorColorField.get(indicatorStrip);
                int indicatorHeight = (int) indicatorHeightField.get(indicatorStrip);
                line.setBackgroundColor(indicatorColor.getColor());
                // The underline takes the fixed width passed in and the same height as TabLayout's
                // indicator.
                line.getLayoutParams().width = containerWidth;
                line.getLayoutParams().height = indicatorHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // INVISIBLE keeps the line's height in the layout, so tabs do not shift when selection
            // changes.
            line.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

}
