package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps each object as one serialized file named after its class, in a directory under the app's
 * files dir (not its cache dir, so clearing the cache keeps the session and the history).
 */
public final class DiskCache implements CacheStore {

    public final File dir;

    public DiskCache(Context context, String dirName) {
        dir = new File(context.getFilesDir(), dirName);
        dir.mkdirs();
    }

    private File fileOf(Class<?> cls) {
        return new File(dir, cls.getName());
    }

    @Override
    public synchronized <T extends Serializable> boolean contains(Class<T> cls) {
        return fileOf(cls).isFile();
    }

    @Override
    public synchronized void remove(Class<?> cls) {
        fileOf(cls).delete();
    }

    /**
     * A file that no longer reads back (for example after the class changed) is dropped and null
     * is returned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T extends Serializable> T get(Class<T> type) {
        File file = fileOf(type);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /**
     * Writes to a temporary file first, so a failed write leaves the previous copy in place.
     */
    @Override
    public synchronized <T extends Serializable> T put(T obj) {
        dir.mkdirs();
        File file = fileOf(obj.getClass());
        File tmp = new File(dir, file.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(obj);
        } catch (Exception e) {
            tmp.delete();
            throw new IllegalStateException("cannot cache " + obj.getClass().getName(), e);
        }
        tmp.renameTo(file);
        return obj;
    }
}
