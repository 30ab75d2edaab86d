package com.sylarix.androidframe.common.cache;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps texts and objects on disk under a key, in the app's cache folder, so they outlast the process (the last
 * store picked, for instance). Objects are kept by Java serialization.
 */
public class CacheManager {
    private static final String FOLDER = "CacheManager";
    private static final Map<String, CacheManager> INSTANCES = new HashMap<String, CacheManager>();

    private final File folder;

    private CacheManager(File folder) {
        this.folder = folder;
    }

    public static synchronized CacheManager get(Context context) {
        File folder = new File(context.getCacheDir(), FOLDER);
        CacheManager manager = INSTANCES.get(folder.getAbsolutePath());
        if (manager == null) {
            manager = new CacheManager(folder);
            INSTANCES.put(folder.getAbsolutePath(), manager);
        }
        return manager;
    }

    /** Keeps the value (a text or another serializable object) under the key. */
    public synchronized void put(String key, Serializable value) {
        folder.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        } finally {
            close(out);
        }
    }

    /** The text kept under the key, or null. */
    public String getString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    /** The object kept under the key, or null. */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private File file(String key) {
        return new File(folder, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
