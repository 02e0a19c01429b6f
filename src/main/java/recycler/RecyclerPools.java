/*
 * Lazily creates one pool per context, so lists given the same context share recycled view
 * holders.
 */
package recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One RecycledViewPool per context (screen)
 */
public class RecyclerPools {
    public static final RecyclerPools instance = new RecyclerPools();

    /**
     * Keys are weak, so an entry can be dropped once its context is otherwise unreachable.
     */
    public final Map<Context, RecyclerView.RecycledViewPool> pools = new WeakHashMap<>();

    public RecyclerView.RecycledViewPool getPool(Context context) {
        RecyclerView.RecycledViewPool pool = pools.get(context);
        if (pool == null) pools.put(context, pool = new RecyclerView.RecycledViewPool());
        return pool;
    }
}
