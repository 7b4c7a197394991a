// Stand-in for LitePal (org.litepal), which no registry serves: a query built step by step
// (columns, conditions, order, limit, offset) and run against one model's table.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    String[] mColumns;
    String[] mConditions;
    String mOrderBy;
    String mLimit;
    String mOffset;

    public ClusterQuery select(String... columns) {
        mColumns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public ClusterQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    public synchronized <T> List<T> find(Class<T> modelClass) {
        // Querying a model for the first time creates its table through DataSupport.db, unlike
        // LitePal, which builds its tables from the classes listed in litepal.xml.
        SQLiteDatabase db = DataSupport.db(modelClass);
        String[] cols = null;
        if (mColumns != null && mColumns.length > 0) {
            cols = new String[mColumns.length + 1];
            cols[0] = "id";
            for (int i = 0; i < mColumns.length; i++) {
                cols[i + 1] = mColumns[i].toLowerCase();
            }
        }
        String limit = mLimit == null ? null : (mOffset == null ? mLimit : mOffset + "," + mLimit);
        Cursor c = db.query(DataSupport.table(modelClass), cols, DataSupport.clause(mConditions),
                DataSupport.args(mConditions), null, null, mOrderBy, limit);
        List<T> out = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                out.add(DataSupport.read(c, modelClass));
            }
        } finally {
            c.close();
        }
        return out;
    }

    public synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = limit(1).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized int count(Class<?> modelClass) {
        SQLiteDatabase db = DataSupport.db(modelClass);
        String where = DataSupport.clause(mConditions);
        Cursor c = db.rawQuery("select count(1) from " + DataSupport.table(modelClass)
                + (where == null ? "" : " where " + where), DataSupport.args(mConditions));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The largest value of the column among the matching rows, read as the given type. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        SQLiteDatabase db = DataSupport.db(modelClass);
        String where = DataSupport.clause(mConditions);
        Cursor c = db.rawQuery("select max(" + columnName + ") from " + DataSupport.table(modelClass)
                + (where == null ? "" : " where " + where), DataSupport.args(mConditions));
        try {
            if (!c.moveToFirst() || c.isNull(0)) {
                return columnType == Integer.class || columnType == int.class ? (T) Integer.valueOf(0)
                        : columnType == Long.class || columnType == long.class ? (T) Long.valueOf(0)
                        : columnType == Double.class || columnType == double.class ? (T) Double.valueOf(0) : null;
            }
            if (columnType == Integer.class || columnType == int.class) return (T) Integer.valueOf(c.getInt(0));
            if (columnType == Long.class || columnType == long.class) return (T) Long.valueOf(c.getLong(0));
            if (columnType == Double.class || columnType == double.class) return (T) Double.valueOf(c.getDouble(0));
            if (columnType == Float.class || columnType == float.class) return (T) Float.valueOf(c.getFloat(0));
            return (T) c.getString(0);
        } finally {
            c.close();
        }
    }
}
