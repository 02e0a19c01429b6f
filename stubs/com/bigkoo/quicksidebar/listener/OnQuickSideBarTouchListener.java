package com.bigkoo.quicksidebar.listener;

/** Stand-in (QuickSideBar): told the letter under the finger and when the touch starts and ends. */
public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
