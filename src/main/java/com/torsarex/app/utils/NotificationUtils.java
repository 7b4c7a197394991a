/*
 * Handles a pushed private message. showOrNot checks whether PrivateLetterActivity is the top
 * activity. If it is, the method only posts EventCenter 111116 on EventBus. Otherwise it copies
 * the push Bundle into a MessageModel, and showNotification posts a notification that opens that
 * chat. setModelAndSave then stores a conversation row through IMDbManager and posts the same
 * event.
 */
package com.torsarex.app.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.imlib.IMDbManager;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.List;

public class NotificationUtils {

    /**
     * Not changed anywhere in this class, so each nm.notify call reuses id 101 and replaces the
     * notification already shown.
     */
    private static int notificationID = 101;

    /**
     * Returns a new object on each call; instances hold no state of their own, since the
     * notification id is static.
     */
    public static NotificationUtils newInstance() {
        return new NotificationUtils();
    }

    /**
     * 根据私信聊天是否打开，来决定是否要显示
     *
     * @param context
     * @param bundle
     */
    public void showOrNot(Context context, Bundle bundle) {
        // Only the top activity of the top task is compared, so a chat screen that is open under
        // another activity counts as not in the foreground.
        if (isForeground(context, PrivateLetterActivity.class.getName())) {
            EventBus.getDefault().post(new EventCenter(111116));
        } else {
            MessageModel model = getMessageModel(bundle);
            showNotification(context, model);
        }
    }

    /**
     * 显示通知
     *
     * @param context
     */
    public void showNotification(Context context, MessageModel model) {
        Intent resultIntent = new Intent(context, PrivateLetterActivity.class);
        // Starting an activity from outside an activity's task requires this flag.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //创建意图
        resultIntent.putExtra("id", model.getUserId());
        // The pending intent below uses request code 0 with FLAG_UPDATE_CURRENT. Each new message
        // therefore overwrites these extras in that one pending intent, and a tap opens the latest
        // sender.
        resultIntent.putExtra("name", model.getUserName());
        //创建悬挂意图
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notifycation);
        // The user name is shown as stored, while getContent on the next line decodes its value.
        remoteViews.setTextViewText(com.galtatec.oa.R.id.title_tv, model.getUserName() + "发来的消息");
        // getContent decodes the stored field and writes the result back, so each call decodes
        // once more: content "%2541" reads as "%41" the first time and "A" the second.
        remoteViews.setTextViewText(com.galtatec.oa.R.id.content_tv, model.getContent());
        //创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(com.galtatec.oa.R.drawable.ic_launcher);
        // The same RemoteViews serves as the normal layout and, from API 17 up, the expanded
        // layout.
        builder.setContent(remoteViews);
        //用户点击通知以后的行为，一般是intent意图
        builder.setContentIntent(pIntent);
        //大视图模式
        if (Build.VERSION.SDK_INT > 16)
            builder.setCustomBigContentView(remoteViews);
        //创建通知对象
        Notification notification = builder.build();
        //使用默认提示音
        notification.defaults = android.app.Notification.DEFAULT_SOUND;
        // Assigning defaults replaces any defaults the builder set and leaves sound only; the |=
        // keeps existing flags and adds auto cancel.
        notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击后消失
        //创建通知管理器
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //使用通知管理器发送通知
        nm.notify(notificationID, notification);

        // Runs after the notification is posted. With no stored user nothing is saved and no event
        // is posted, but the notification still shows.
        setModelAndSave(model);
    }

    /**
     * Copies six string extras by key. A missing key leaves that field null, and the "" default of
     * userImg is overwritten as well.
     */
    private static MessageModel getMessageModel(Bundle bundle) {
        MessageModel model = new MessageModel();
        model.setContent(bundle.getString("content"));
        model.setCreatedOn(bundle.getString("createdOn"));
        model.setUserName(bundle.getString("userName"));
        model.setUserId(bundle.getString("userId"));
        model.setId(bundle.getString("id"));
        model.setUserImg(bundle.getString("userImg"));
        return model;
    }


    /**
     * 判断activity是否正在前台显示
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isForeground(Context context, String className) {
        // Returns false without querying the system for a null context or an empty class name.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task; on Android 5.0 and later it
        // reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // Compares full class names, so the name passed in must be fully qualified, as
            // PrivateLetterActivity.class.getName() is.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 缓存数据
     *
     * @param model
     */
    private void setModelAndSave(MessageModel model) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Each push is recorded with count 1, and myUserId ties the row to the signed-in user.
        ChatConversationModel conversationModel = new ChatConversationModel();
        conversationModel.setUserName(model.getUserName());
        conversationModel.setUserId(model.getUserId());
        conversationModel.setMyUserId(userInfo.getId());
        conversationModel.setCreatedOn(model.getCreatedOn());
        conversationModel.setCount(1);
        conversationModel.setImageUrl(model.getUserImg());
        IMDbManager.getInstance().addChatConversationModelByPushMesage(conversationModel);
        //刷新红点
        EventBus.getDefault().post(new EventCenter(111116));
    }

    /**
     * Carries one push payload from getMessageModel through showNotification to setModelAndSave.
     */
    static class MessageModel extends BaseModel {
        private String content;
        private String createdOn;
        private String userName;
        private String userId;
        private String id;
        private String userImg = "";

        /**
         * Like getContent, this decodes and stores the result back on every call, so repeated
         * reads keep decoding; a decode failure is printed and the previous value is returned.
         */
        public String getUserImg() {
            try {
                userImg = URLDecoder.decode(userImg, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            try {
                content = URLDecoder.decode(content, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
