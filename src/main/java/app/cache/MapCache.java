/*
 * In-memory CacheStore holding one object per key in either a HashMap or a WeakHashMap, chosen
 * once by mode. In HASHMAP mode the key is the object's Class; in every other mode it is a new
 * String built from the class name. Every map access synchronizes on the instance.
 */
package app.cache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class MapCache implements CacheStore {

    public static final int HASHMAP = 0;
    public static final int WEAK_HASHMAP = 1;
	
	/**
	 * Declared with Class keys, but non-HASHMAP modes insert String keys through a raw cast in
	 * put, so the key type depends on mode.
	 */
	public final Map<Class<?>, Object> map;
    public final int mode;

    public MapCache(int mode){
        this.mode = mode;
        // A WeakHashMap is built only for WEAK_HASHMAP; any other value, including unknown ones,
        // gets a HashMap.
        if(mode != WEAK_HASHMAP) {
            map = new HashMap<>();
        }else {
            map = new WeakHashMap<>();
        }
    }

    // Only HASHMAP mode keys entries by class; every other mode keys them by class name.
	@Override
	public boolean contains(Class cls) {
        switch(mode) {
            case HASHMAP: {
                synchronized(this) {
                    return map.containsKey(cls);
                }
            }
            default: {
                synchronized(this) {
                    return map.containsKey(new String(cls.getName()));
                }
            }
        }
	}

	@Override
	public void remove(Class cls) {
        switch(mode){
            case HASHMAP:{
                synchronized(this) {
                    map.remove(cls);
                }
                break;
            }
            default:{
                synchronized(this) {
                    map.remove(new String(cls.getName()));
                }
                break;
            }
        }
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public <T extends Serializable> T put(T serializable) {
		switch (mode) {
			case HASHMAP: {
	            synchronized(this) {
				    // The key is the runtime class, so this replaces any earlier object of exactly
				    // that class, and a subclass instance is stored under the subclass rather than
				    // its supertype.
				    map.put(serializable.getClass(), serializable);
                }
				break;
            }
			default: {
			    synchronized (this) {
                    ((Map) map).put(new String(serializable.getClass().getName()), serializable);
                }
				break;
			}
		}
		// Returns the argument itself, not any value it replaced.
		return serializable;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends Serializable> T get(Class<T> cls) {
		switch(mode){
            case HASHMAP:{
                synchronized(this) {
                    // Unchecked cast; yields null when no entry exists for the class.
                    return (T) map.get(cls);
                }
            }
            default:{
                synchronized(this) {
                    return (T) map.get(new String(cls.getName()));
                }
            }
		}
	}
}
