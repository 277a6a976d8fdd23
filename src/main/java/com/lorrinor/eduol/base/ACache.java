/*
 * Stores each value as one file in the app's cache folder and reads it back by key. get hands out
 * one shared instance per folder path, and write, read, remove and clear all lock on that
 * instance. String and Serializable values both end up as byte arrays passed to write; getAsString
 * and getAsObject turn the bytes back. Putting null removes the key. Keys with equal hash codes
 * map to the same file.
 */
package com.lorrinor.eduol.base;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in the app's cache dir, folder "ACache". Strings are
 * stored as UTF-8 text, other values with Java serialization.
 */
public class ACache {
    /**
     * Keyed by the folder's absolute path, so every get call for the same app returns one instance
     * and therefore one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        // Lookup and insert happen under one lock, so two threads cannot create two instances for
        // the same folder.
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // When serialization fails nothing is written, so any earlier value stored under the
            // key stays readable.
            return;
        }
        write(key, bytes.toByteArray());
    }

    /**
     * The stored text, or null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The stored object, or null when nothing (or no serialized object) is stored under the key.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read or deserialization failure gives null instead of an exception, the same
            // result as a missing key.
            return null;
        }
    }

    /**
     * True only when a file existed and was deleted; false for a key that was never stored.
     */
    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles gives null when the folder does not exist yet, for example before the first
        // write.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File fileOf(String key) {
        // The file name is the decimal hashCode of the key; for example, key "a" (hash 97) is
        // stored as file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data) {
        // The folder is created on the first write; if it cannot be made, the value is dropped
        // without an error.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
