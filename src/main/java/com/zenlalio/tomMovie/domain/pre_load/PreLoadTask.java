/*
 * A Callable whose type picks what it fetches: 0 requests the home-page icons through
 * TomHttpUtils, and any other value returns Store.Holder.INSTANCE. The two shared constants let
 * executors reuse one instance per type, and ShouyePreLoadData submits ICON_TASK.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import store.Store;

import provider.Provider;

import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.concurrent.Callable;

/**
 * 异步获取PreLoadData的数据的任务
 */
public final class PreLoadTask implements Callable {
    public final int type;

    public PreLoadTask(int type) {
        this.type = type;
    }

    /**
     * An instance holds only the final type field, so one shared object can be submitted again and
     * again, from several threads.
     */
    public static final PreLoadTask ICON_TASK = new PreLoadTask(0);
    public static final PreLoadTask OTHER_TASK = new PreLoadTask(1);

    @Override
    public final Object call() throws Exception {
        // As a raw Callable this returns Object, so callers get an unchecked result; for ICON_TASK
        // it is whatever getShouyeIcon returns.
        switch (type) {
            case 0:
                return TomHttpUtils.getShouyeIcon();
            // Every type except 0 lands here, OTHER_TASK's 1 included, and yields
            // Store.Holder.INSTANCE.
            default:
                {
                    Provider provider = Store.provider;
                    return Store.Holder.INSTANCE;
                }
        }
    }
}
