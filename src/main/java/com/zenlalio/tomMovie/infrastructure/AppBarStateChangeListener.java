/*
 * Turns raw offset callbacks from a Material AppBarLayout into three states. onStateChanged is
 * called only when the state differs from the last one seen.
 */
package com.zenlalio.tomMovie.infrastructure;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starting at IDLE means a first callback at a partial offset reports nothing.
     */
    private State mCurrentState = State.IDLE;

    /**
     * The method is final, so subclasses react only through onStateChanged.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * 抽象方法，用户实现完成对折叠状态改变后的处理
     * @param appBarLayout AppBarLayout
     * @param state 折叠状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 折叠状态的枚举
     */
    public enum State{
        EXPANDED,//展开
        COLLAPSED,//折叠
        IDLE //中间状态
    }
}
