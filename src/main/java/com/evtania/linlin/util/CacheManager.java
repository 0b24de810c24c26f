/*
 * Keeps Serializable values by string key across runs, one file per key in an "objects" folder
 * under the cache dir of the context first given to get. put writes a value over any old one,
 * getAsObject reads it back or gives null, and remove deletes it; all three lock the shared
 * instance, so their file access never overlaps.
 */
package com.evtania.linlin.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept by key across runs, each serialized into its own file in the app's cache dir.
 * Clearing the cache forgets them.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            // Only the first context's cache dir is used; later calls return this same instance
            // whatever context they pass.
            instance = new CacheManager(new File(context.getCacheDir(), "objects"));
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public synchronized void put(String key, Serializable value) {
        // Makes the folder on first write; if that fails, opening the file below throws and the
        // value is only logged.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Logger.e(e, "cache put " + key);
        }
    }

    /**
     * Null when nothing readable is stored under the key.
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.e(e, "cache get " + key);
            return null;
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // Key "a" goes to the file "97", its hashCode; a null key throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
