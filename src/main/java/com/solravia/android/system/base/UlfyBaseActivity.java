/*
 * Ties each subclass instance into ActivityTracker and LifecycleNotifier across its lifecycle. The
 * activity is registered with the tracker when created and unregistered when destroyed. Every
 * activity result is forwarded to the tracker, and the lifecycle notifier is told on both start
 * and stop.
 */
package com.solravia.android.system.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solravia.android.bus.Subscribe;
import com.solravia.android.system.ActivityTracker;

import event.NetworkStateChangedEvent;

import lifecycle.LifecycleNotifier;

public abstract class UlfyBaseActivity extends FragmentActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so FragmentActivity offers the result to its fragments before the
        // tracker receives it.
        ActivityTracker.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ActivityTracker.unregister(this);
    }

    @Override public void onStart() {
        super.onStart();
        // onStart and onStop make this identical call with only the activity, so the call itself
        // does not say which transition happened.
        LifecycleNotifier.instance.dispatch(this);
    }

    @Override public void onStop() {
        super.onStop();
        LifecycleNotifier.instance.dispatch(this);
    }

    @Subscribe private void OnNetworkStateChangedEvent(NetworkStateChangedEvent event) {
    }
}
