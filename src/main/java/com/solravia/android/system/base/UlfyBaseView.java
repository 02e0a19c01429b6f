/*
 * Base frame view for subclasses: both constructors run the ViewInjector steps and then subscribe
 * the view to the EventBus twice, once keyed by its context and once on its own. Attaching to a
 * window repeats both subscriptions, and detaching removes both. bind accepts any Model and does
 * nothing unless a subclass overrides it.
 */
package com.solravia.android.system.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solravia.android.bus.EventBus;
import com.solravia.android.bus.Subscribe;

import event.NetworkStateChangedEvent;

import inject.ViewInjector;

import app.model.Model;
import app.model.ModelBinder;

public abstract class UlfyBaseView extends FrameLayout implements ModelBinder {
    public UlfyBaseView(Context context) {
        super(context);
        // Both constructors run the same three inject steps in the same order, before any bus
        // registration.
        ViewInjector.injectLayout(this);
        ViewInjector.injectViews(this);
        ViewInjector.injectListeners(this);
        // Registering here means the view can receive events before it is ever attached.
        EventBus.register(getContext(), this);
        EventBus.register(this);
    }

    public UlfyBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector.injectLayout(this);
        ViewInjector.injectViews(this);
        ViewInjector.injectListeners(this);
        EventBus.register(getContext(), this);
        EventBus.register(this);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The EventBus.register calls made here and in the constructors are paired with
        // EventBus.unregister on detach.
        EventBus.register(getContext(), this);
        EventBus.register(this);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both forms of registration are undone, so a detached view gets no bus events until
        // onAttachedToWindow registers it again.
        EventBus.unregister(getContext(), this);
        EventBus.unregister(this);
    }

    @Subscribe private void OnNetworkStateChangedEvent(NetworkStateChangedEvent event) {
    }

    @Override public void bind(Model model) {

    }
}
