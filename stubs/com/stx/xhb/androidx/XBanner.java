package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for XBanner (com.github.xiaohaibin:XBanner androidx, not served): a ViewPager of
 * banner pages that loops, turns itself every few seconds while auto-play is on, lets the adapter
 * fill each page and reports taps and page changes by the data's position.
 */
public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public static final long AUTO_PLAY_INTERVAL = 5000;
    public final ViewPager pager;
    public List<? extends BaseBannerInfo> data = new ArrayList<>();
    public int layoutRes;
    public XBannerAdapter adapter;
    public OnItemClickListener itemClickListener;
    public boolean autoPlayAble = true;
    public final Runnable autoPlay = new Runnable() {
        @Override public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go to RelativeLayout only, so none of XBanner's own, such as auto-play time
     * or indicator settings, are read. No indicator dots or titles are drawn, unlike XBanner,
     * which draws its dots over the pages unless told not to.
     */
    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends BaseBannerInfo> data) {
        setBannerData(0, data);
    }

    /** layoutRes 0 shows each page as a plain ImageView. */
    public void setBannerData(int layoutRes, List<? extends BaseBannerInfo> data) {
        this.layoutRes = layoutRes;
        this.data = data;
        pager.setAdapter(new BannerPagerAdapter());
        pager.setCurrentItem(isLooping() ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % data.size() : 0);
        restartAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The listener hears the data's position, not the looping pager's. */
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position % data.size(), positionOffset, positionOffsetPixels);
            }

            @Override public void onPageSelected(int position) {
                listener.onPageSelected(position % data.size());
            }

            @Override public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** Lets the neighbouring pages show at the sides of the current one. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int side = clipChildrenMode ? (int) (30 * getResources().getDisplayMetrics().density) : 0;
        setClipChildren(!clipChildrenMode);
        pager.setClipChildren(!clipChildrenMode);
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(!clipChildrenMode);
        pager.setPageMargin(side / 3);
    }

    public boolean isLooping() {
        return data.size() > 1;
    }

    public void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && isLooping()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public class BannerPagerAdapter extends PagerAdapter {
        @Override public int getCount() {
            return isLooping() ? Integer.MAX_VALUE : data.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup container, int pagerPosition) {
            final int position = pagerPosition % data.size();
            final View page = layoutRes == 0 ? new ImageView(getContext())
                    : LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, data.get(position), page, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, data.get(position), page, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
