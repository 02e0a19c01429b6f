/*
 * Each page is a ready-made view from the list. instantiateItem attaches it and returns the view
 * itself as the page key, so isViewFromObject can compare by identity and destroyItem can cast the
 * key back to detach it.
 */
package widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager的页面为给定的视图
 */
public class PagePagerAdapter extends PagerAdapter {
    public final List<? extends View> pages;

    public PagePagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override public int getCount() {
        return pages.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
