// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper): schema upgrade that keeps rows.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * migrate copies each listed DAO's table to a temporary table, drops and re-creates all tables
 * through the listener, then copies back the columns the old and new tables share.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
                // The copy is an ordinary table, not a SQLite TEMPORARY table as in
                // GreenDaoUpgradeHelper, so if migrate stops before the loop below drops it, the
                // _TEMP table stays in the database file.
                db.execSQL("CREATE TABLE " + quote(table + TEMP_SUFFIX) + " AS SELECT * FROM " + quote(table));
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> shared = columns(db, temp);
            shared.retainAll(columns(db, table));
            if (!shared.isEmpty()) {
                StringBuilder cols = new StringBuilder();
                for (String c : shared) {
                    cols.append(cols.length() == 0 ? "" : ", ").append(quote(c));
                }
                try {
                    db.execSQL("INSERT INTO " + quote(table) + " (" + cols + ") SELECT " + cols + " FROM " + quote(temp));
                } catch (RuntimeException e) {
                    Log.e(TAG, "rows of " + table + " not restored", e);
                }
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int index = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(index));
            }
        }
        return names;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
