package app.cache;

import java.io.Serializable;

/**
 * A memory store in front of a disk store. Writes go to both; a read missing in memory is loaded
 * from disk and kept in memory.
 */
public final class TwoLevelCache implements CacheStore {

    public final CacheStore memoryCache;
    public final DiskCache diskCache;

    public TwoLevelCache(CacheStore memoryCache, DiskCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    @Override
    public <T extends Serializable> boolean contains(Class<T> cls) {
        return memoryCache.contains(cls) || diskCache.contains(cls);
    }

    @Override
    public void remove(Class<?> cls) {
        memoryCache.remove(cls);
        diskCache.remove(cls);
    }

    @Override
    public <T extends Serializable> T get(Class<T> type) {
        T obj = memoryCache.get(type);
        if (obj == null) {
            obj = diskCache.get(type);
            if (obj != null) {
                memoryCache.put(obj);
            }
        }
        return obj;
    }

    @Override
    public <T extends Serializable> T put(T obj) {
        memoryCache.put(obj);
        diskCache.put(obj);
        return obj;
    }
}
