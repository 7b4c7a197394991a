package com.torsarex.app.journallib.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galtatec.common.help.CommonInterfaceRequest;

import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;

/**
 * 通用设置：期刊的点赞、收藏、分享
 */
public class GeneralSettingsUtils {

    private static GeneralSettingsUtils instance;
    private Context context;
    /**
     * Shared by the like and favourite calls; each call returns what the last completed request
     * of either kind left here (the requests are asynchronous).
     */
    private boolean flag;

    private GeneralSettingsUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the Context from the first call is kept.
     */
    public static GeneralSettingsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GeneralSettingsUtils(context);
        }
        return instance;
    }

    /**
     * 点赞和取消点赞
     * @param id 对象id
     * @param type 对象的类型
     * @param controlflag 当前是否已点赞
     * @return 上一次请求的结果
     */
    public boolean addOrDeleteDianzan(String id, int type, int controlflag) {
        post(JournalRequestEntityBuilder.addOrDeleteDianzan(id, type, controlflag));
        return flag;
    }

    /**
     * 收藏和取消收藏
     * @param id 对象id
     * @param type 对象的类型
     * @param controlflag 当前是否已收藏
     * @return 上一次请求的结果
     */
    public boolean addOrDeleteFavorite(String id, int type, int controlflag) {
        post(JournalRequestEntityBuilder.addOrDeleteFavorite(id, type, controlflag));
        return flag;
    }

    private void post(String jsonString) {
        HttpComponent.post(JournalRequestConst.LIKE, jsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {

                    @Override
                    public void onSuccess(String result) {
                        flag = true;
                    }

                    @Override
                    public void onFail(int stateCode, String message) {
                        flag = false;
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                flag = false;
                Toast.makeText(context, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 打开分享框（分享与统计走通用的分享）
     */
    public void openShareDialog(Activity activity, String title, String description, String url, String photo,
                                int multipleOptionType, String id, Object model) {
        CommonInterfaceRequest.getInstance(activity).openShareDialog(activity, title, description, url, photo,
                multipleOptionType, id);
    }

    public interface OnSaveImageHandler {
        /**
         * 图片保存完成时调用
         * @param image 已经保存的图片的本地路径，加载失败时为null
         */
        void onFinish(String image);
    }
}
