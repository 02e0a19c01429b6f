/*
 * Keeps GuideActivity's enter button in step with the welcome banner: it is shown on the last page
 * and hidden on every other page.
 */
package guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlalio.tomMovie.ui.activity.GuideActivity;

/**
 * Shows the enter button on the last welcome page only.
 */
public class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    /**
     * The banner's data must be set before construction, because the first onPageSelected call
     * reads its size.
     */
    public BannerPageListener(GuideActivity activity) {
        this.activity = activity;
        // 从第一页开始
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        // With five pages, only position 4 shows the button. With an empty list the target is -1,
        // which no page matches, so the button stays hidden.
        boolean last = position == GuideActivity.getBanner(activity).data.size() - 1;
        GuideActivity.getButton(activity).setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
