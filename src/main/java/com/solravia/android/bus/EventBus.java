/*
 * Keeps a list of weak (scope, subscriber) registrations and hands each posted event, by
 * reflection, to the matching annotated methods of every live subscriber in one scope. register
 * and unregister go through add and remove, which hold the class lock. post takes a snapshot of a
 * scope's subscribers through subscribersOf, then passes it to deliver outside the lock. deliver
 * finds each subscriber's one-parameter annotated methods through a per-class cache and runs each
 * by its Subscribe mode: on a shared daemon pool, at once on the main thread, or queued to the
 * main thread.
 */
package com.solravia.android.bus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import inject.ViewInjector;
import util.ViewUtils;

/**
 * The app's event bus. A subscriber is registered globally or within a context (the activity the
 * context belongs to); post reaches the global subscribers, post with a context only that
 * context's subscribers. Methods marked @Subscribe, private ones included, receive the events
 * their parameter type accepts. Subscribers are held weakly.
 */
public class EventBus {
    /**
     * Scope object for global registrations; the static field keeps it reachable, so a global
     * entry is only cleared once its subscriber is collected.
     */
    private static final Object GLOBAL = new Object();
    private static final List<Registration> registrations = new ArrayList<>();
    /**
     * Methods for each subscriber class, filled lazily by subscriberMethods and never emptied.
     */
    private static final Map<Class<?>, List<Method>> methodCache = new HashMap<>();
    /**
     * Runs mode 1 handlers; the pool grows as needed, and its daemon threads do not keep the
     * process alive.
     */
    private static final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EventBus");
        thread.setDaemon(true);
        return thread;
    });

    public static void register(Context context, Object subscriber) {
        add(scopeOf(context), subscriber);
    }

    public static void register(Object subscriber) {
        add(GLOBAL, subscriber);
    }

    public static void unregister(Context context, Object subscriber) {
        remove(scopeOf(context), subscriber);
    }

    public static void unregister(Object subscriber) {
        remove(GLOBAL, subscriber);
    }

    public static void post(Object event) {
        deliver(subscribersOf(GLOBAL), event);
    }

    public static void post(Context context, Object event) {
        deliver(subscribersOf(scopeOf(context)), event);
    }

    private static synchronized void add(Object scope, Object subscriber) {
        // Removing first keeps a (scope, subscriber) pair registered at most once, so registering
        // twice still delivers each event once per method.
        remove(scope, subscriber);
        registrations.add(new Registration(scope, subscriber));
    }

    /**
     * Also drops the registrations whose subscriber or context is gone.
     */
    private static synchronized void remove(Object scope, Object subscriber) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.matches(scope, subscriber) || registration.cleared()) {
                it.remove();
            }
        }
    }

    /**
     * Builds a copy under the lock, so deliver runs handlers without holding it, and a handler
     * that registers or unregisters does not change the list being walked.
     */
    private static synchronized List<Object> subscribersOf(Object scope) {
        List<Object> subscribers = new ArrayList<>();
        for (Registration registration : registrations) {
            Object subscriber = registration.subscriber.get();
            // Scopes are compared by identity, so the scope must be the very object scopeOf
            // returned, such as the same Activity instance; a collected scope reads as null and
            // never matches.
            if (registration.scope.get() == scope && subscriber != null) {
                subscribers.add(subscriber);
            }
        }
        return subscribers;
    }

    private static void deliver(List<Object> subscribers, Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriberMethods(subscriber.getClass())) {
                // A method whose parameter is a supertype of the event also runs, so a handler
                // taking Object receives every event of its scope.
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                // Any mode other than 1 takes the main-thread path below.
                if (method.getAnnotation(Subscribe.class).mode() == 1) {
                    background.execute(() -> {
                        try {
                            ViewInjector.invoke(method, subscriber, event);
                        } catch (RuntimeException e) {
                            // A failing background handler is logged under the tag EventBus rather
                            // than thrown on the pool thread.
                            Log.e("EventBus", "subscriber " + method + " failed", e);
                        }
                    });
                } else if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Already on the main thread, so the handler runs synchronously before post
                    // returns.
                    ViewInjector.invoke(method, subscriber, event);
                } else {
                    // From another thread the call is queued on the main looper and runs after
                    // post has returned.
                    new Handler(Looper.getMainLooper()).post(() -> ViewInjector.invoke(method, subscriber, event));
                }
            }
        }
    }

    /**
     * Walks the class and each superclass; declared methods include private ones, which is why
     * setAccessible is called. Methods with any other parameter count are ignored even when
     * annotated.
     */
    private static synchronized List<Method> subscriberMethods(Class<?> clazz) {
        List<Method> methods = methodCache.get(clazz);
        if (methods == null) {
            methods = new ArrayList<>();
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            methodCache.put(clazz, methods);
        }
        return methods;
    }

    /**
     * A context stands for the activity it belongs to, so views, fragments and their activity
     * share one scope.
     */
    private static Object scopeOf(Context context) {
        Activity activity = ViewUtils.findActivity(context);
        return activity != null ? activity : context;
    }

    /**
     * Holds both the scope and the subscriber weakly, so a registration keeps neither alive.
     */
    private static final class Registration {
        final WeakReference<Object> scope;
        final WeakReference<Object> subscriber;

        Registration(Object scope, Object subscriber) {
            this.scope = new WeakReference<>(scope);
            this.subscriber = new WeakReference<>(subscriber);
        }

        boolean matches(Object scope, Object subscriber) {
            // Both sides are compared by identity, so two equal but distinct subscribers stay
            // separate.
            return this.scope.get() == scope && this.subscriber.get() == subscriber;
        }

        boolean cleared() {
            // True once either object is collected; remove then drops the entry, and subscribersOf
            // already skips it.
            return scope.get() == null || subscriber.get() == null;
        }
    }
}
