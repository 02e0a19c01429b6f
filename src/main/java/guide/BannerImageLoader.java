/*
 * XBanner calls this for each page of GuideActivity's welcome banner. It draws that page's local
 * drawable into the page view.
 */
package guide;

import android.view.View;
import android.widget.ImageView;

import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.LocalImageInfo;
import com.zenlalio.tomMovie.ui.activity.GuideActivity;

/**
 * Fills each welcome page with its local drawable, stretched over the whole screen.
 */
public class BannerImageLoader implements XBanner.XBannerAdapter {
    public final GuideActivity activity;

    public BannerImageLoader(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The page view must be an ImageView and the model a LocalImageInfo, or these casts throw
        // ClassCastException.
        ImageView imageView = (ImageView) view;
        // FIT_XY fills the page without keeping the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(((LocalImageInfo) model).bannerRes);
    }
}
