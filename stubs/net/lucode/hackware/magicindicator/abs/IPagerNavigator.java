package net.lucode.hackware.magicindicator.abs;

/** Stand-in (MagicIndicator): what a MagicIndicator hands the ViewPager's callbacks to. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
