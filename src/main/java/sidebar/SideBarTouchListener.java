package sidebar;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

/** A side-bar listener whose users hear only when the bar is touched and let go. */
public class SideBarTouchListener implements OnQuickSideBarTouchListener {
    @Override public void onLetterChanged(String letter, int position, float y) {
    }

    @Override public void onLetterTouching(boolean touching) {
        onTouchingChanged(touching);
    }

    public void onTouchingChanged(boolean touching) {
    }
}
