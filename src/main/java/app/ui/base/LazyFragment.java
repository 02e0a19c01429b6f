/*
 * Turns the visibility reports of VisibilityFragment into two hooks for subclasses: onFirstVisible
 * runs once, on the first change to visible, and onVisible runs on every change to visible, after
 * it. From onCreate to onDestroy the fragment is registered with EventBus twice, once under its
 * activity and once on its own. onCreateView inflates the layout that ViewInjector finds for the
 * concrete class and binds fields and methods to it.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solravia.android.bus.EventBus;

import event.NetworkStateChangedEvent;

import inject.ViewInjector;

import java.util.ArrayList;
import com.solravia.android.bus.Subscribe;

/**
 * 懒加载Fragment
 */
public abstract class LazyFragment extends VisibilityFragment {
    public boolean initialized = false;

    @Override public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // The flag is set before the hook runs, so a load started inside onFirstVisible cannot
            // run it again; nothing here clears it.
            if (!initialized) {
                initialized = true;
                onFirstVisible();
            }
            onVisible();
        }
    }

    public void onFirstVisible() {}

    public void onVisible() {}

    @Subscribe
    private void OnNetworkStateChangedEvent(NetworkStateChangedEvent event) {
    }

    @Override public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.register(getActivity(), this);
        EventBus.register(this);
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        int layoutId = ViewInjector.getLayoutId(getClass());
        // 没有布局时不创建视图
        if (layoutId == -1) {
            return null;
        }
        View view = inflater.inflate(layoutId, group, false);
        // Fields and methods are collected from getClass(), so members declared by the concrete
        // subclass are bound to the inflated view.
        ViewInjector.injectFields(view, this, ViewInjector.collectFields(getClass(), new ArrayList<>()));
        ViewInjector.bindMethods(view, this, ViewInjector.collectMethods(getClass(), new ArrayList<>()));
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(getActivity(), this);
        EventBus.unregister(this);
    }
}
