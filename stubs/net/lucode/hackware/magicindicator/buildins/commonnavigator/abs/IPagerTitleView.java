package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in (MagicIndicator): a title told how far it is entering or leaving selection. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
