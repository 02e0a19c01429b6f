/*
 * Works out whether the fragment is really on screen and reports each flip through
 * onVisibilityChanged. Lifecycle callbacks (attach, detach, start, stop, hidden changes, the
 * user-visible hint and window attach of the root view) each pass a wanted value to
 * updateVisibility. updateVisibility recomputes the real value from the parent's visible flag (or
 * started when there is no parent), isAdded, isHidden and the hint. A child of this type registers
 * as its parent's listener in onAttach, so a change in the parent is pushed down and rechecked by
 * the child.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 可感知自身可见性的Fragment基类，并把可见性变化传给子级
 */
public class VisibilityFragment extends Fragment implements View.OnAttachStateChangeListener, VisibilityListener {
    // 父容器
    public VisibilityFragment parentFragment;
    // 可见性变化监听器
    public VisibilityListener visibilityListener;
    // 启动标志
    public boolean started = false;
    // 可见标志
    public boolean visible = false;

    /**
     * 更新可见性， 但不保证会触发onVisibilityChanged，只有可见性变化了才会触发
     */
    public final void updateVisibility(boolean showing) {
        if (showing == visible) return;

        // 需要处理父级不可见的情况，因为：如果父级不可见的话，本级就不会兼容到可见
        boolean parentShowing = parentFragment == null ? started : parentFragment.visible;
        boolean addedAndShowing = this.isAdded() && !this.isHidden();
        boolean userVisibleHint = this.getUserVisibleHint();
        // All four must hold: for example, a request of true while the parent's visible is false
        // yields false, and nothing fires.
        boolean finalShowing = parentShowing && addedAndShowing && userVisibleHint;
        if (visible == finalShowing) return; // double check
        visible = finalShowing;
        this.onVisibilityChanged(visible);
    }

    /**
     * 可见性变化
     *
     * @param visible true: 可见
     *                false: 不可见
     */
    public void onVisibilityChanged(boolean visible) {
        // Only one listener is held, the child that attached last, and it must be a
        // VisibilityFragment for this cast to work.
        if (visibilityListener != null) {
            ((VisibilityFragment) visibilityListener).updateVisibility(visible);
        }
    }

    public void setOnVisibilityChangedListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = this.getParentFragment();
        if (parent != null && parent instanceof VisibilityFragment) {
            parentFragment = (VisibilityFragment) parent;
            parentFragment.setOnVisibilityChangedListener(this);
        }

        updateVisibility(true);
    }

    @Override public void onDetach() {
        if (parentFragment != null) {
            parentFragment.setOnVisibilityChangedListener(null);
        }

        super.onDetach();
        // This runs after super.onDetach, when the fragment no longer counts as added, so the
        // recomputed value is false.
        updateVisibility(false);
        parentFragment = null; // 释放对父级的引用
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(!hidden);
    }

    @Override public void onStart() {
        super.onStart();
        // Set before the update because a fragment without a parent reads started as its parent
        // state.
        started = true;
        updateVisibility(true);
    }

    @Override public void onStop() {
        super.onStop();
        started = false;
        updateVisibility(false);
    }

    @Override public void onViewAttachedToWindow(View v) {
        updateVisibility(true);
    }

    @Override public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.addOnAttachStateChangeListener(this);
    }

    @Override public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }
}
