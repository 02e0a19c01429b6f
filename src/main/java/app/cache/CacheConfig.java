/*
 * Holds process-wide cache settings in static fields. initDefaultCache builds a two-level cache,
 * over a weak-map memory cache and a disk directory, the first time it is called. The Utils cache
 * helpers read that cache after checkInitialized passes. createCache instead returns an
 * independent two-level cache backed by a strong HashMap and a caller-chosen directory.
 */
package app.cache;

import android.content.Context;

public final class CacheConfig {


    public static final class CacheNames {

        public static String dirName = "local_entity_cache";

    }

    public static boolean initialized;

    public static CacheStore memoryCache;
    public static CacheStore diskCache;
    public static CacheStore cache;

    public static void initDefaultCache(Context context) {
        // Later calls return at once, so the Context and directory name from the first call stay
        // in effect.
        if(initialized) {
            return;
        }

        initialized = true;
        memoryCache = new MapCache(MapCache.WEAK_HASHMAP);
        diskCache = new DiskCache(context, CacheNames.dirName);

        // The cast holds because diskCache was assigned a DiskCache on the line above.
        cache = new TwoLevelCache(memoryCache, (DiskCache) diskCache);

    }

    public static CacheStore createCache(Context context, String dirName){
        DiskCache diskCache = new DiskCache(context, dirName);
        // Unlike the default cache, the memory level here is a plain HashMap.
        return new TwoLevelCache(new MapCache(MapCache.HASHMAP), diskCache);
    }

    public static void checkInitialized() {
        // Every Utils cache helper calls this before touching cache, so using those helpers before
        // initDefaultCache fails fast.
        if(!initialized) {
            throw new IllegalStateException("Cache not configured for default config in Application entrace, please add CacheConfig.initDefaultCache(this); " +
                    "to Application");
        }
    }

}
