/*
 * Keeps a chat conversation list and per-conversation pin records in a local SQLite database
 * through LitePal. Both kinds of row are keyed by the owner's myuserid plus the other party's
 * userid. The add methods look up that pair, then update the first match or insert the given
 * object. Sent and pushed messages take separate paths that differ only in how the unread count is
 * carried over. Reading joins conversations with pin records so that pinned ones sort first. All
 * instance methods are synchronized, so calls through the shared instance run one at a time.
 */
package com.torsarex.app.imlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatConversationTopRecord;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 数据库管理类
 *
 * @ClassName: IMDbManager
 */
public class IMDbManager {
    /**
     * Filled lazily by getInstance; the synchronized getter ensures that concurrent first calls
     * create only one instance through it.
     */
    private static IMDbManager imDbManager;

    /**
     * 取得单例
     */
    public static synchronized IMDbManager getInstance() {
        if (imDbManager == null) {
            imDbManager = new IMDbManager();
        }

        return imDbManager;
    }

    //这里用litepal
    private SQLiteDatabase db;

    public IMDbManager() {
        // Opening the database through LitePal's Connector creates the mapped tables if needed
        // before any DataSupport call runs.
        db = Connector.getDatabase();
    }

    /**
     * 清空好友对话列表
     *
     * @Title: clearChatConversationModel
     */
    public synchronized void clearChatConversationModel() {
        // No condition is given, so rows of every myuserid are removed, not just the current
        // user's.
        DataSupport.deleteAll(ChatConversationModel.class);
    }

    /**
     * !批量插入或更新好友对话列表
     *
     * @Title: addChatConversationModelList
     */
    public synchronized void addChatConversationModelList(List<ChatConversationModel> chatConversationModels) {
        // Each model in the list is saved in one batch call, inserting new ones and updating those
        // LitePal already tracks as saved.
        DataSupport.saveAll(chatConversationModels);
    }

    /**
     * !插入或更新好友对话列表
     *
     * @param chatConversationModel
     * @Title: addChatConversationModelBySendMesage
     */
    public synchronized void addChatConversationModelBySendMesage(ChatConversationModel chatConversationModel) {
        if (chatConversationModel == null) {
            return;
        }

        try {
            // If several rows share the pair, only the first is reused, so a resend updates that
            // row instead of adding a duplicate conversation.
            List<ChatConversationModel> chatconversationmodels = DataSupport.where("myuserid=? and userid=?", chatConversationModel.getMyUserId(), chatConversationModel.getUserId()).find(ChatConversationModel.class);
            if (chatconversationmodels != null && chatconversationmodels.size() > 0) {
                ChatConversationModel model = chatconversationmodels.get(0);
                model.clone(chatConversationModel);
                model.save();

            } else {
                // No existing row exists for the pair, so the incoming object itself becomes the
                // stored row.
                chatConversationModel.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * !插入或更新好友对话列表
     *
     * @param chatConversationModel
     * @Title: addChatConversationModelByPushMesage
     */
    public synchronized void addChatConversationModelByPushMesage(ChatConversationModel chatConversationModel) {
        if (chatConversationModel == null) {
            return;
        }

        try {
            List<ChatConversationModel> chatconversationmodels = DataSupport.where("myuserid=? and userid=?", chatConversationModel.getMyUserId(), chatConversationModel.getUserId()).find(ChatConversationModel.class);
            if (chatconversationmodels != null && chatconversationmodels.size() > 0) {
                ChatConversationModel oldChatConversationModel = chatconversationmodels.get(0);
                // The stored count is read before clone, so its earlier value is still known
                // afterwards.
                int oldCount = oldChatConversationModel.getCount();

                oldChatConversationModel.clone(chatConversationModel);
                // Example: a stored count of 3 is saved as 4. A stored count of 0 is left as clone
                // set it, so a pushed message raises the count only when unread messages were
                // already pending.
                if (oldCount > 0) {
                    oldChatConversationModel.setCount(oldCount + 1);
                }

                oldChatConversationModel.save();
            } else {
                chatConversationModel.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入置顶记录
     *
     * @param chatConversationTopRecord
     * @Title: addChatCoversationTopRecordModel
     */
    public synchronized void addChatCoversationTopRecordModel(ChatConversationTopRecord chatConversationTopRecord) {
        if (chatConversationTopRecord == null) {
            return;
        }

        try {
            // Pin records use the same myuserid/userid pair as conversations, which is what the
            // join in getChatConversationModelList matches on.
            List<ChatConversationTopRecord> chatConversationList = DataSupport.where("myuserid=? and userid=?", chatConversationTopRecord.getMyUserId(), chatConversationTopRecord.getUserid()).find(ChatConversationTopRecord.class);
            if (chatConversationList != null && chatConversationList.size() > 0) {
                ChatConversationTopRecord model = chatConversationList.get(0);
                // Only the pin flag is copied, so the stored record keeps its id and other fields.
                model.setIsTop(chatConversationTopRecord.getIsTop());
                model.save();
            } else {
                chatConversationTopRecord.save();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载当前用户的对话列表（置顶的在前）
     *
     * @return
     * @Title: getChatConversationModelList
     */
    public synchronized List<ChatConversationModel> getChatConversationModelList(String myuserid) {

        Cursor cursor = null;
        List<ChatConversationModel> chatConversationModels = new ArrayList<>();

        try {
            // The join needs top records. Without any, no conversation is pinned, so the plain
            // query returns the rows newest first with no top info.
            if (DataSupport.isExist(ChatConversationTopRecord.class)) //判断表是否存在
            {
                //需要进行关联表查询（特殊的情况）
                StringBuilder sql = new StringBuilder();
                // Aliasing the pin record's id as topid keeps it apart from the conversation's own
                // id column in the cursor.
                sql.append("select a.id,a.myuserid,a.userid,a.username, a.imageurl,a.count,a.createdon,");
                // A left join keeps conversations that have no pin record; their topid and istop
                // come back as NULL.
                sql.append("b.id as topid,b.istop from ChatConversationModel as a left join ChatConversationTopRecord as b on a.myuserid=b.myuserid  and a.userid=b.userid");
                sql.append(" where a.myuserid=?");
                // SQLite sorts NULL below any number, so a descending istop lists pinned rows
                // first, then istop 0, then rows with no record. Each group is ordered newest
                // createdon first.
                sql.append(" order by b.istop desc,a.createdon desc");

                // The single ? in the WHERE clause is bound to myuserid.
                cursor = DataSupport.findBySQL(sql.toString(), myuserid);
                if (cursor != null && cursor.moveToFirst()) //判断Cursor中是否有数据
                {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String myUserId = cursor.getString(cursor.getColumnIndex("myuserid"));
                        String userId = cursor.getString(cursor.getColumnIndex("userid"));
                        String userName = cursor.getString(cursor.getColumnIndex("username"));
                        String imageUrl = cursor.getString(cursor.getColumnIndex("imageurl"));
                        int count = cursor.getInt(cursor.getColumnIndex("count"));
                        String createdOn = cursor.getString(cursor.getColumnIndex("createdon"));

                        // Android's getInt returns 0 for a NULL column, so conversations without a
                        // pin record end up with topId 0 and isTop 0.
                        int topId = cursor.getInt(cursor.getColumnIndex("topid"));
                        int isTop = cursor.getInt(cursor.getColumnIndex("istop"));

                        ChatConversationModel model = new ChatConversationModel();
                        model.setId(id);
                        model.setMyUserId(myUserId);
                        model.setUserId(userId);
                        model.setUserName(userName);
                        model.setImageUrl(imageUrl);
                        model.setCount(count);
                        model.setCreatedOn(createdOn);
                        model.setTopRecordId(topId);
                        model.setIsTop(isTop);

                        chatConversationModels.add(model);
                    }
                    while (cursor.moveToNext()); //循环接着执行
                }
            } else {
                // The plain query replaces the empty list, and its rows carry no topRecordId or
                // isTop from the join.
                chatConversationModels = DataSupport.where("myuserid = ?", myuserid).order("createdon desc").find(ChatConversationModel.class);
            }
        } catch (Exception e) {
            // Any failure is only logged, so the caller gets whatever the list held at that point,
            // possibly empty or partly filled.
            Log.v("xxxxxx---xxxx", ChatConversationModel.class.getName() + " " + e.getMessage().toString());
        } finally {
            // The finally block closes the join's cursor on success and on error; the plain-query
            // path never opens one.
            if (cursor != null)
                cursor.close();
        }

        return chatConversationModels;
    }


    /**
     * 根据对话ID删除对话
     *
     * @param id
     * @Title: deleteChatConversationModelById
     */
    public synchronized boolean deleteChatConversationModelById(int id) {
        // -1 stays only if delete throws, so the boolean reports whether the call completed rather
        // than how many rows it removed.
        int resultId = -1;

        try {
            resultId = DataSupport.delete(ChatConversationModel.class, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultId != -1;
    }

    /**
     * 根据ID删除置顶记录
     *
     * @param id
     * @Title: deleteChatConversationTopRecord
     */
    public synchronized boolean deleteChatConversationTopRecord(int id) {
        // Same sentinel scheme as the conversation delete, applied to the pin record table by its
        // own id.
        int resultId = -1;

        try {
            resultId = DataSupport.delete(ChatConversationTopRecord.class, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultId != -1;
    }
}
