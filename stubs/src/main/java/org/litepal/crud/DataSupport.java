// Stand-in for LitePal (org.litepal), an ORM over the platform's SQLite that no registry serves;
// written from the app's calls. Each model class has a table named after the class; its columns are
// the model's fields of plain types (String, numbers, booleans), named in lower case; "id" is the
// row key. Conditions are SQL where-clauses with "?" placeholders and their values.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.exceptions.DataSupportException;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /** The key of this object's row, or 0 while it is not saved. */
    private transient long baseObjId;

    private static final Set<String> CREATED = new HashSet<>();
    private static String createdFor;

    // ---- instance operations ----

    public synchronized boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void saveThrows() {
        SQLiteDatabase db = db(getClass());
        ContentValues cv = values(this, false);
        Field idField = idField(getClass());
        if (isSaved()) {
            db.update(table(getClass()), cv, "id = ?", new String[]{String.valueOf(baseObjId)});
            return;
        }
        long given = idField == null ? 0 : number(this, idField);
        if (given > 0) {
            cv.put("id", given);
        }
        long row = db.insertOrThrow(table(getClass()), null, cv);
        if (row == -1) {
            throw new DataSupportException("insert into " + table(getClass()) + " failed");
        }
        baseObjId = given > 0 ? given : row;
        if (idField != null && given <= 0) {
            setNumber(this, idField, baseObjId);
        }
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Deletes this object's row; the number of rows deleted. */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        // Only this object's own row is deleted here, unlike LitePal, whose instance delete also
        // removes the rows of associated models that point at it.
        int n = db(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    /** Writes this object's non-default field values into the row of the given id. */
    public synchronized int update(long id) {
        return db(getClass()).update(table(getClass()), values(this, true), "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- static operations ----

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null) {
            return;
        }
        for (T t : collection) {
            t.saveThrows();
        }
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    /** Deletes the rows of the named table that meet the conditions (none while it has no table yet). */
    public static synchronized int deleteAll(String tableName, String... conditions) {
        SQLiteDatabase db = Connector.getDatabase();
        Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name = ? collate nocase",
                new String[]{tableName});
        try {
            if (!c.moveToFirst()) {
                return 0;
            }
        } finally {
            c.close();
        }
        return db.delete(tableName, clause(conditions), args(conditions));
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new ClusterQuery().find(modelClass);
        }
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "" : ",").append(ids[i]);
        }
        return where(in.append(")").toString()).find(modelClass);
    }

    /** A raw query: the SQL first, then its arguments. */
    public static synchronized Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Connector.getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }

    /** Whether a row meets the conditions (any row, with none given). */
    public static synchronized boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery q = new ClusterQuery();
        q.mConditions = conditions;
        return q;
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery q = new ClusterQuery();
        q.mColumns = columns;
        return q;
    }

    public static ClusterQuery order(String column) {
        ClusterQuery q = new ClusterQuery();
        q.mOrderBy = column;
        return q;
    }

    public static ClusterQuery limit(int value) {
        ClusterQuery q = new ClusterQuery();
        q.mLimit = String.valueOf(value);
        return q;
    }

    // ---- mapping ----

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The model's stored fields: those of plain types, up to DataSupport, none static or transient. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of other model types or of collections have no SQL type here, so they are
                // skipped and no associations between models are stored, unlike LitePal, which
                // keeps one-to-one, many-to-one and many-to-many relations.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    static Field idField(Class<?> modelClass) {
        for (Field f : columns(modelClass)) {
            if (f.getName().equalsIgnoreCase("id") && sqlType(f.getType()).equals("integer")) {
                return f;
            }
        }
        return null;
    }

    static String sqlType(Class<?> t) {
        // java.util.Date and byte[] fall through to null in this stub, so such fields are not
        // stored, unlike LitePal, which maps both to columns.
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "integer";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "real";
        return null;
    }

    /** The model's table, made (or given its missing columns) on first use. */
    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        if (!db.getPath().equals(createdFor)) {
            CREATED.clear();
            createdFor = db.getPath();
        }
        String table = table(modelClass);
        // Each table is made on first use and gains a column for any new plain field, but its
        // columns are never dropped or retyped; LitePal instead builds and upgrades its tables
        // from the classes listed in litepal.xml when the database version changes.
        if (CREATED.add(table)) {
            db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
            Set<String> have = new HashSet<>();
            Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
            try {
                while (c.moveToNext()) {
                    have.add(c.getString(c.getColumnIndex("name")).toLowerCase());
                }
            } finally {
                c.close();
            }
            for (Field f : columns(modelClass)) {
                String col = f.getName().toLowerCase();
                if (have.add(col)) {
                    db.execSQL("alter table " + table + " add column " + col + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    static ContentValues values(Object model, boolean onlyNonDefault) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                String col = f.getName().toLowerCase();
                if (col.equals("id")) {
                    continue;
                }
                Object v = f.get(model);
                if (onlyNonDefault && (v == null || v.equals(0) || v.equals(0L) || v.equals(false)
                        || v.equals(0.0) || v.equals(0f) || v.equals((short) 0))) {
                    continue;
                }
                if (v == null) cv.putNull(col);
                else if (v instanceof Boolean) cv.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Integer) cv.put(col, (Integer) v);
                else if (v instanceof Long) cv.put(col, (Long) v);
                else if (v instanceof Short) cv.put(col, (Short) v);
                else if (v instanceof Double) cv.put(col, (Double) v);
                else if (v instanceof Float) cv.put(col, (Float) v);
                else cv.put(col, String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new DataSupportException("cannot read " + model.getClass().getName(), e);
        }
        return cv;
    }

    static long number(Object model, Field f) {
        try {
            Object v = f.get(model);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    static void setNumber(Object model, Field f, long value) {
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) f.set(model, (int) value);
            else if (t == long.class || t == Long.class) f.set(model, value);
            else if (t == short.class || t == Short.class) f.set(model, (short) value);
        } catch (IllegalAccessException ignored) {
        }
    }

    /** Reads the cursor's current row into a new model. */
    static <T> T read(Cursor c, Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            for (Field f : columns(modelClass)) {
                int i = c.getColumnIndex(f.getName().toLowerCase());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) f.set(model, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (s != null && !s.isEmpty()) f.set(model, s.charAt(0));
                }
            }
            int id = c.getColumnIndex("id");
            if (model instanceof DataSupport && id >= 0 && !c.isNull(id)) {
                ((DataSupport) model).baseObjId = c.getLong(id);
            }
            return model;
        } catch (Exception e) {
            throw new DataSupportException("cannot make " + modelClass.getName(), e);
        }
    }
}
