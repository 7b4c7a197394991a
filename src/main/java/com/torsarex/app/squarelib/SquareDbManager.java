/*
 * Caches one SquareTopicListModel per labelId in the LitePal database. Saving first deletes every
 * row with that labelId and then saves the model. Lookup returns the first row that matches, or
 * null.
 */
package com.torsarex.app.squarelib;

import android.database.sqlite.SQLiteDatabase;

import com.torsarex.app.squarelib.model.SquareTopicListModel;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 广场数据本地缓存管理类
 */
public class SquareDbManager {
    private SQLiteDatabase db;

    private SquareDbManager() {
        // The database is opened once, when the singleton is first built.
        db = Connector.getDatabase();
    }

    private static SquareDbManager squareDbManager;

    /**
     * Lazy singleton. Because the method is synchronized, concurrent first calls create only one
     * instance.
     */
    public synchronized static SquareDbManager getInstance() {
        if (null == squareDbManager) {
            squareDbManager = new SquareDbManager();
        }
        return squareDbManager;
    }

    public boolean saveHotTopicListModel(SquareTopicListModel model, String labelId) {
        // Old rows for labelId are removed before the save. If the model carries the same labelId,
        // the cache keeps a single entry per label. The method returns save()'s success flag.
        DataSupport.deleteAll(SquareTopicListModel.class, "labelId = ? ", labelId);
        return model.save();
    }

    public SquareTopicListModel getHotTopicListModel(String labelId) {
        SquareTopicListModel model = null;
        @SuppressWarnings("unchecked")
        List<SquareTopicListModel> list = (List<SquareTopicListModel>) DataSupport
                .where("labelId = ?", String.valueOf(labelId)).find(SquareTopicListModel.class);
        // Returns null when nothing is cached for the label. If several rows match, only the first
        // is used.
        if (null != list && !list.isEmpty()) {
            model = list.get(0);
        }
        return model;
    }

}
