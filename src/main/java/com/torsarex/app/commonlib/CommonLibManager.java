/*
 * Holds one static listener that the host passes to init, through which shared pages ask to
 * navigate to other modules. This class only stores and returns the listener; its implementation
 * decides where each call leads. Callers must handle a null listener before init has run, as
 * CommonBannerModel.jumpBannerTarget does.
 */
package com.torsarex.app.commonlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Common 组件管理者：保存宿主在启动时传入的监听，公共页面经它跳到其它模块。
 */
public class CommonLibManager {

    /**
     * The two classifyJumpToTarget overloads differ only in their parameters, so a caller picks
     * one by passing either a code and URL or a module type, name and sort order.
     */
    public interface CommonLibListener {

        /**
         * 按编码跳转（如 "1000010" 发票中心说明、"1000012"~"1000015" 订单商品、"1000017"~"1000020" 文档）
         */
        void classifyJumpToTarget(Activity activity, String code, String url);

        /**
         * 按模块跳到分类页（如 "90401" 会议分类）
         */
        void classifyJumpToTarget(Activity activity, String modelType, String name, String orderSort);

        /**
         * 打开某个入口的搜索页
         */
        void targetOnlySearchPage(Context context, String source, String keyWord, Object object);

        /**
         * 打开模块详情（搜索结果、订单等）
         */
        void jumpModuleDetail(Activity activity, int type, Object model);

        /**
         * 轮播图点击
         */
        void jumpBanner(Activity activity, int position, Object banner);

        /**
         * 原生评论变动后通知 H5 刷新
         */
        void nativeToH5RefreshData(String id, String commentId, int count);

        /**
         * 打开某模块的分类列表页
         */
        void targetModelTypePage(Activity activity, String modelType, String param, Object object);

        /**
         * 点赞记录点击后打开对应内容
         */
        void jumpModuleByCommonPraiseDetail(Activity activity, String objId, String commentType, String title);

        /**
         * 回复记录点击后打开对应内容
         */
        void jumpModuleByCommonReplyDetail(Activity activity, String objId, String commentType, String title);
    }

    /**
     * Static, so the process has a single listener; calling init again replaces it.
     */
    private static CommonLibListener libListener;

    /**
     * 应用启动时调用一次，保存宿主的监听。
     */
    public static void init(Application app, CommonLibListener listener) {
        libListener = listener;
    }

    /**
     * init 之前为 null。
     */
    public static CommonLibListener getLibListener() {
        return libListener;
    }
}
