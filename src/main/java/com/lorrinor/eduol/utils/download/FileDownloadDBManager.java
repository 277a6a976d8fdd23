/*
 * Routes reads and writes of FileDownloader's download database through one shared instance. The
 * database is fetched lazily from CustomComponentHolder and cached in a field. Each public method
 * holds the static LOCK while it calls the database, so calls made through this class do not
 * overlap. When no database is available, writes do nothing and find returns null.
 */
package com.lorrinor.eduol.utils.download;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;

public class FileDownloadDBManager {

    private static final Object LOCK = new Object();

    private FileDownloadDatabase database = null;

    public static FileDownloadDBManager getInstance() {
        return FileDownloadDBManager.LazyLoader.INSTANCE;
    }

    /**
     * This method takes no lock itself; every shown caller invokes it while holding LOCK, so the
     * lazy assignment runs under that lock.
     */
    private FileDownloadDatabase getDatabase() {
        if (this.database == null) {
            this.database = CustomComponentHolder.getImpl().getDatabaseInstance();
        }

        return this.database;
    }

    public FileDownloadModel find(final int id) {
        synchronized (LOCK) {
            return this.getDatabase() != null ? this.getDatabase().find(id) : null;
        }
    }

    public void update(final FileDownloadModel model) {
        synchronized (LOCK) {
            if (this.getDatabase() != null) {
                this.getDatabase().update(model);
            }

        }
    }

    public void updateConnected(int downloadId, long total, String etag, String filename) {
        synchronized (LOCK) {
            if (this.getDatabase() != null) {
                this.getDatabase().updateConnected(downloadId, total, etag, filename);
            }

        }
    }

    public void updatePause(int downloadId, long soFarBytes) {
        synchronized (LOCK) {
            if (this.getDatabase() != null) {
                this.getDatabase().updatePause(downloadId, soFarBytes);
            }

        }
    }

    public void remove(final int id) {
        synchronized (LOCK) {
            if (this.getDatabase() != null) {
                this.getDatabase().remove(id);
            }

        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when getInstance first touches this class, and class
     * initialization runs only once.
     */
    private static final class LazyLoader {
        private static final FileDownloadDBManager INSTANCE = new FileDownloadDBManager();

        private LazyLoader() {
        }
    }
}
