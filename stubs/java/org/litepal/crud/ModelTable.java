// Stand-in for LitePal 3.x (org.litepal:core): maps a model class to its SQLite table (not a LitePal API class).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Table name: the lower-cased simple class name. Columns: "id" (the row id, INTEGER PRIMARY KEY
 * AUTOINCREMENT) plus one per non-static, non-transient field of type int/long/short/byte/boolean/
 * float/double (boxed too) or String, declared by the model or its superclasses below
 * LitePalSupport, named by the lower-cased field name. A field named "id" holds the row id.
 */
public final class ModelTable {

    /**
     * The database name is fixed here; LitePal takes it from the dbname value in litepal.xml.
     */
    public static final String DATABASE_NAME = "litepal.db";

    private static final Object LOCK = new Object();
    private static Context openedFor;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    private final Class<?> modelClass;
    private final String name;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private Field idField;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Fields are read by reflection alone, so @Column settings such as unique or
                // ignore have no effect here; LitePal applies them.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                String column = f.getName().toLowerCase(Locale.ROOT);
                if (columns.contains(column)) {
                    continue;
                }
                f.setAccessible(true);
                if (column.equals("id")) {
                    idField = f;
                    continue;
                }
                fields.add(f);
                columns.add(column);
            }
        }
    }

    /** The open database; reopened when the LitePal context changes (for example a new application). */
    public static SQLiteDatabase database() {
        synchronized (LOCK) {
            Context context = LitePal.context();
            if (helper == null || openedFor != context) {
                if (helper != null) {
                    helper.close();
                }
                // The version is fixed at 1 and onUpgrade does nothing, so schema changes come
                // only from the columns create adds; LitePal upgrades by the version in
                // litepal.xml and also drops columns of removed fields.
                helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // Tables are created per model on first use.
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
                openedFor = context;
                TABLES.clear();
            }
            return helper.getWritableDatabase();
        }
    }

    /** The table for this model class, created or given missing columns on first use. */
    public static ModelTable of(Class<?> modelClass) {
        SQLiteDatabase db = database();
        synchronized (LOCK) {
            ModelTable table = TABLES.get(modelClass);
            if (table == null) {
                table = new ModelTable(modelClass);
                table.create(db);
                TABLES.put(modelClass, table);
            }
            return table;
        }
    }

    private void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", ").append(columns.get(i)).append(' ').append(sqlType(fields.get(i).getType()));
        }
        db.execSQL(sql.append(')').toString());
        // A table made by an older model class gets the columns it lacks.
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (int i = 0; i < fields.size(); i++) {
            if (!existing.contains(columns.get(i))) {
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + columns.get(i) + " " + sqlType(fields.get(i).getType()));
            }
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // Any other field type, such as Date, char, or another model or a list of models, gets no
        // column and is neither saved nor read; LitePal stores Date and char fields and maps model
        // fields to associations.
        return null;
    }

    /** ContentValues keys are matched to columns without regard to case. */
    public int update(ContentValues values, String where, String[] args) {
        ContentValues lower = new ContentValues();
        for (String key : values.keySet()) {
            Object v = values.get(key);
            String column = key.toLowerCase(Locale.ROOT);
            if (v == null) {
                lower.putNull(column);
            } else if (v instanceof Boolean) {
                lower.put(column, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                lower.put(column, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                lower.put(column, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                lower.put(column, (byte[]) v);
            } else {
                lower.put(column, v.toString());
            }
        }
        if (lower.size() == 0) {
            return 0;
        }
        return database().update(name, lower, where, args);
    }

    public int delete(String where, String[] args) {
        return database().delete(name, where, args);
    }

    long insert(Object model) {
        return database().insert(name, null, values(model));
    }

    int updateModel(Object model, long id) {
        return database().update(name, values(model), "id = ?", new String[]{String.valueOf(id)});
    }

    void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        try {
            setNumber(idField, model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object v = fields.get(i).get(model);
                String column = columns.get(i);
                if (v == null) {
                    cv.putNull(column);
                } else if (v instanceof Boolean) {
                    cv.put(column, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(column, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(column, ((Number) v).longValue());
                } else {
                    cv.put(column, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** Rows as model objects, in id order; limit may be null. */
    public <T> List<T> query(String where, String[] args, String limit) {
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = database().query(name, null, where, args, null, null, "id", limit)) {
            int idIndex = c.getColumnIndexOrThrow("id");
            while (c.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) newInstance();
                long id = c.getLong(idIndex);
                for (int i = 0; i < fields.size(); i++) {
                    int index = c.getColumnIndex(columns.get(i));
                    if (index >= 0) {
                        read(c, index, fields.get(i), model);
                    }
                }
                setId(model, id);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).setBaseObjId(id);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    private static void read(Cursor c, int index, Field f, Object model) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(model, c.getString(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            f.set(model, c.getDouble(index));
        } else {
            setNumber(f, model, c.getLong(index));
        }
    }

    private static void setNumber(Field f, Object model, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(model, (int) v);
        } else if (t == long.class || t == Long.class) {
            f.set(model, v);
        } else if (t == short.class || t == Short.class) {
            f.set(model, (short) v);
        } else if (t == byte.class || t == Byte.class) {
            f.set(model, (byte) v);
        }
    }

    /**
     * Uses the constructor with the fewest parameters, passing 0/false/"" (null for other types);
     * the fields are then set from the row.
     */
    private Object newInstance() throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
            if (k.isSynthetic()) {
                continue;
            }
            if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) {
                best = k;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(modelClass.getName() + " has no constructor");
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            params[i] = defaultValue(types[i]);
        }
        return best.newInstance(params);
    }

    private static Object defaultValue(Class<?> t) {
        if (t == String.class) return "";
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == short.class) return (short) 0;
        if (t == byte.class) return (byte) 0;
        if (t == char.class) return '\0';
        return null;
    }
}
