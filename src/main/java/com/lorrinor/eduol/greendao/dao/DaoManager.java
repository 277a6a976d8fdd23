/*
 * Holds one shared greenDAO setup for the database file named by DB_NAME. init opens the file
 * through GreenDaoOpenHelper, wraps the writable database in a DaoMaster and derives a DaoSession
 * from it. The static getters return null until init has succeeded. clear closes the helper and
 * drops every reference, so a later getInstance and init build everything again.
 */
package com.lorrinor.eduol.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    private GreenDaoOpenHelper greenDaoOpenHelper;
    private static final String DB_NAME = "zkxt.db";
    // 单例
    private static volatile DaoManager sDaoManager = new DaoManager();
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    public static DaoManager getInstance() {
        if (sDaoManager == null) {
            synchronized (DaoManager.class) {
                if (sDaoManager == null) {
                    sDaoManager = new DaoManager();
                }
            }
        }
        return sDaoManager;
    }

    public static DaoMaster getDaoMaster() {
        return sDaoMaster;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    /**
     * Each step runs only while its object is still null, so repeated calls reuse what exists. Any
     * failure is printed and swallowed, which leaves the later fields null.
     */
    public void init(Context context) {
        try {
            if (greenDaoOpenHelper == null) {
                greenDaoOpenHelper = new GreenDaoOpenHelper(context, DB_NAME, null);
            }
            if (sDaoMaster == null) {
                sDaoMaster = new DaoMaster(getDatabase(greenDaoOpenHelper));
            }
            if (sDaoSession == null) {
                // With no identity scope, each load builds a fresh VideoCache object instead of
                // reusing a cached instance for the same key.
                sDaoSession = sDaoMaster.newSession(IdentityScopeType.None);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The first getWritableDatabase call creates the file or upgrades an older schema, and that is
     * when GreenDaoOpenHelper's onUpgrade runs.
     */
    public synchronized SQLiteDatabase getDatabase(GreenDaoOpenHelper greenDaoOpenHelper) {
        return  greenDaoOpenHelper.getWritableDatabase();
    }

    public void setDebug() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void clear() {
        if (sDaoMaster != null) {
            sDaoMaster = null;
        }
        if (sDaoSession != null) {
            sDaoSession.clear();
            sDaoSession = null;
        }
        if (greenDaoOpenHelper != null) {
            greenDaoOpenHelper.close();
            greenDaoOpenHelper = null;
        }
        sDaoManager = null;
    }
}
