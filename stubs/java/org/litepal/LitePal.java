// Stand-in for LitePal 3.x (org.litepal:core): the static CRUD entry points the app calls, on real SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.List;

/**
 * CRUD on the database "litepal.db" in the app's databases folder. Each model class gets its own
 * table (lower-cased simple class name), created on first use from the class's fields.
 */
public class LitePal {

    private LitePal() {
    }

    /** Sets the context LitePal works with (an application context is kept). */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePalApplication.sContext = app != null ? app : context;
    }

    /** Opens (creating if needed) the database and returns it. */
    public static SQLiteDatabase getDatabase() {
        return ModelTable.database();
    }

    /**
     * Updates every row matching conditions (a where clause followed by its arguments; none means
     * all rows). Returns the number of rows changed.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        return table.update(values, clause(conditions), args(conditions));
    }

    /** Updates the row with this id. Returns the number of rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return table.update(values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the row with this id. Returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return ModelTable.of(modelClass).delete("id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes every row matching conditions (none means all rows). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).delete(clause(conditions), args(conditions));
    }

    /** Starts a query: conditions[0] is the where clause, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.where = clause(conditions);
        query.whereArgs = args(conditions);
        return query;
    }

    /** All rows of the model's table, or only those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ModelTable table = ModelTable.of(modelClass);
        if (ids == null || ids.length == 0) {
            return table.query(null, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        in.append(')');
        return table.query(in.toString(), args, null);
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Used by LitePalSupport and ModelTable: the context set by the application or initialize(). */
    public static Context context() {
        Context context = LitePalApplication.sContext;
        if (context == null) {
            throw new IllegalStateException("LitePal has no context: extend LitePalApplication or call LitePal.initialize(context)");
        }
        return context;
    }
}
