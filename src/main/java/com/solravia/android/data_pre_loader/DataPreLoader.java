package com.solravia.android.data_pre_loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads a screen's data ahead of the screen. start begins a load in the background; get hands
 * over what that load brought, waiting for it if needed, and loads now when nothing was started.
 * Each started load is handed over once, so later gets load fresh data; discardStarted drops them.
 */
public final class DataPreLoader {
    public interface PreLoadData<T> {
        T loadData() throws Exception;
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Map<Class<?>, Future<?>> pending = new ConcurrentHashMap<>();

    public static void start(final Class<? extends PreLoadData<?>> type) {
        pending.put(type, executor.submit(() -> load(type)));
    }

    public static <T> T get(Class<T> type) throws Exception {
        Future<?> future = pending.remove(type);
        if (future == null) {
            return load(type);
        }
        try {
            return type.cast(future.get());
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * Waits for the started loads to end and drops them, so that none is handed over and the next get loads anew.
     */
    public static void discardStarted() {
        for (Class<?> type : pending.keySet()) {
            try {
                get(type);
            } catch (Exception dropped) {
                // neither what a dropped load brought nor its failure is used
            }
        }
    }

    public static <T> T load(Class<T> type) throws Exception {
        return type.cast(((PreLoadData<?>) type.newInstance()).loadData());
    }
}
