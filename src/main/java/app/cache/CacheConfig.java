package app.cache;

import android.content.Context;

import com.baidu.mobstat.a5;
import com.baidu.mobstat.f0_2;

import java.util.HashMap;

/**
 * Process-wide cache setup. The cache helpers in Utils call checkInitialized and throw until
 * initDefaultCache has run.
 */
public final class CacheConfig {


    public static final class CacheNames {

        public static String dirName = "local_entity_cache";

    }

    public static boolean initialized;

    public static CacheStore memoryCache;
    public static CacheStore diskCache;
    public static CacheStore cache;

    /**
     * Builds the caches only once. Later calls return without rebuilding, even when given a
     * different context.
     */
    public static void initDefaultCache(Context context) {
        if(initialized) {
            return;
        }

        initialized = true;
        new HashMap<>();
        memoryCache = new MapCache(MapCache.WEAK_HASHMAP);
        diskCache = new f0_2(context, CacheNames.dirName);

        cache = new a5(memoryCache, (f0_2) diskCache);

    }

    /**
     * Builds a separate store over its own directory with a strong HashMap memory layer. It leaves
     * the default cache and the initialized flag untouched.
     */
    public static CacheStore createCache(Context context, String dirName){
        f0_2 diskCache = new f0_2(context, dirName);
        return new a5(new MapCache(MapCache.HASHMAP), diskCache);
    }

    public static void checkInitialized() {
        if(!initialized) {
            throw new IllegalStateException("Cache not configured for default config in Application entrace, please add CacheConfig.initDefaultCache(this); " +
                    "to Application");
        }
    }

}
