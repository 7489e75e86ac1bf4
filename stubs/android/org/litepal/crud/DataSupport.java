// Stand-in for the LitePal ORM: stores models in SQLite (one table per model class, columns from its fields); only the calls this app makes.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base class of the stored models. Each model class gets a table named after its simple name with
 * an auto id column and one column per non-static, non-transient field of a supported type
 * (String, char, the numeric types, boolean, Date). An int or long field named "id" mirrors the row id.
 * Conditions are a where clause with '?' placeholders followed by its arguments.
 */
public class DataSupport {

    /**
     * The file name is fixed here, while LitePal takes the database name, version and list of
     * model classes from assets/litepal.xml; instead, each table is created the first time its
     * model class is used.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final Set<String> readyTables = new HashSet<>();

    /** Row id once saved or loaded, 0 before. */
    private transient long baseObjId;

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        Cursor c = open(modelClass).query(tableName(modelClass), null, null, null, null, null, "id ASC", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T model = newInstance(modelClass);
            for (Field f : fields(modelClass)) {
                read(c, f, model);
            }
            setId(model, c.getLong(c.getColumnIndexOrThrow("id")));
            return model;
        } finally {
            c.close();
        }
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(tableName(modelClass), where(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return open(modelClass).update(tableName(modelClass), values, where(conditions), args(conditions));
    }

    /** Inserts this object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                Class<?> cls = getClass();
                SQLiteDatabase d = open(cls);
                ContentValues values = new ContentValues();
                // Only fields of the simple supported types are written. Unlike LitePal, fields
                // that hold other models or collections of them are skipped, so no associated rows
                // are saved or linked.
                for (Field f : fields(cls)) {
                    put(values, f.getName(), f.get(this));
                }
                if (baseObjId > 0 && d.update(tableName(cls), values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                long id = d.insert(tableName(cls), "id", values);
                if (id == -1) {
                    return false;
                }
                setId(this, id);
                return true;
            } catch (Exception e) {
                Log.e("DataSupport", "save failed", e);
                return false;
            }
        }
    }

    private static SQLiteDatabase open(Class<?> cls) {
        Context ctx = LitePalApplication.getContext();
        if (ctx == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        if (db == null || dbContext != ctx || !db.isOpen()) {
            if (db != null && db.isOpen()) {
                db.close();
            }
            db = ctx.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            dbContext = ctx;
            readyTables.clear();
        }
        String name = tableName(cls);
        // This step only ever adds missing columns. Unlike LitePal's upgrade on a version change,
        // a column whose field was removed or changed type stays in the table as it was.
        if (readyTables.add(name)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + name + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(\"" + name + "\")", null);
            try {
                while (c.moveToNext()) {
                    columns.add(c.getString(1).toLowerCase(Locale.ROOT));
                }
            } finally {
                c.close();
            }
            for (Field f : fields(cls)) {
                if (!columns.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static String tableName(Class<?> cls) {
        return cls.getSimpleName();
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Stored fields of the model class and its superclasses below DataSupport, without "id". */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || isIdField(f)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return "id".equalsIgnoreCase(f.getName())
                && (t == long.class || t == Long.class || t == int.class || t == Integer.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(name, ((Date) v).getTime());
        } else if (v instanceof Double || v instanceof Float) {
            values.put(name, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(name, ((Number) v).longValue());
        } else {
            values.put(name, v.toString());
        }
    }

    private static void read(Cursor c, Field f, Object model) {
        int i = c.getColumnIndex(f.getName());
        if (i < 0) {
            return;
        }
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
                return;
            }
            Object v;
            if (t == String.class) {
                v = c.getString(i);
            } else if (t == int.class || t == Integer.class) {
                v = c.getInt(i);
            } else if (t == long.class || t == Long.class) {
                v = c.getLong(i);
            } else if (t == short.class || t == Short.class) {
                v = c.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                v = (byte) c.getInt(i);
            } else if (t == boolean.class || t == Boolean.class) {
                v = c.getInt(i) != 0;
            } else if (t == double.class || t == Double.class) {
                v = c.getDouble(i);
            } else if (t == float.class || t == Float.class) {
                v = c.getFloat(i);
            } else if (t == Date.class) {
                v = new Date(c.getLong(i));
            } else {
                String s = c.getString(i);
                v = s.isEmpty() ? (t.isPrimitive() ? (Object) '\0' : null) : (Object) s.charAt(0);
            }
            f.set(model, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }

    /** Records the row id on the object and in a field named "id" of type long or int, if any. */
    private static void setId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Class<?> k = model.getClass(); k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (isIdField(f) && !Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        boolean isLong = f.getType() == long.class || f.getType() == Long.class;
                        f.set(model, isLong ? (Object) id : (Object) (int) id);
                    } catch (IllegalAccessException ignored) {
                        // left as it is
                    }
                    return;
                }
            }
        }
    }
}
