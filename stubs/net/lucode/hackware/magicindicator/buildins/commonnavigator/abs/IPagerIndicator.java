package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** Stand-in (MagicIndicator): a mark drawn under the titles, following the pages. */
public interface IPagerIndicator {
    /** The row of title views whose positions the indicator follows. */
    void onPositionDataProvide(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
