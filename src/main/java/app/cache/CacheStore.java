/*
 * Storage keyed by class: put takes only the object, and get, contains and remove look entries up
 * by a Class.
 */
package app.cache;

import java.io.Serializable;

public interface CacheStore {

    <T extends Serializable> boolean contains(Class<T> cls);

    void remove(Class<?> cls);

    public <T extends Serializable> T get(Class<T> type);

    public <T extends Serializable> T put(T obj);

}
