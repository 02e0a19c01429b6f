/*
 * Base navigator adapter that reports zero pages and returns null for every title view and for the
 * indicator, so each real navigator must override these three methods.
 */
package indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A navigator adapter with no titles and no indicator; subclasses supply them. */
public class TitleAdapter extends CommonNavigatorAdapter {
    @Override public int getCount() {
        // Zero means there is nothing to show until a subclass overrides the count.
        return 0;
    }

    @Override public IPagerTitleView getTitleView(Context context, int index) {
        return null;
    }

    @Override public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
