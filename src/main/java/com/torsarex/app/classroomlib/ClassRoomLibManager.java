package com.torsarex.app.classroomlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.torsarex.app.classroomlib.model.ClassroomBannerModel;

/**
 * Static bridge between this library and the host app. The library does no navigation itself and
 * forwards every jump through the registered listener.
 */
public class ClassRoomLibManager {
	private static ClassRoomLibListener libListener;

	/**
	 * 初始化资源库，需要在主应用初始化
	 * 
	 * @param app
	 *            主应用
	 * @param listener
	 *            监听
	 */
	public static void init(Application app, ClassRoomLibListener listener) {
		// Only the listener is kept and app is not stored. A later call replaces the earlier
		// listener.
		libListener = listener;
	}

	/**
	 * 获取资源库监听
	 * 
	 * @return
	 */
	public static ClassRoomLibListener getLibListener() {
		// Null until init has run, so callers must check for null before dispatching.
		return libListener;
	}

	/**
	 * 资源库监听类 需要主应用生成对应监听进行点击事件的跳转
	 * 
	 */
	public interface ClassRoomLibListener {

		/**
		 * 跳转搜索
		 * 
		 * @param context
		 * @param keyword
		 * @param type
		 */
		void jumpSearch(Context context, String keyword, int type);

		void dialogFirendlyTips(Context context, String title, String content);

		void dialogJump(Context context, String title, String jumpinfo);

		/**
		 * bannerJump
		 * 
		 * @param context
		 * @param adjumpurl
		 *            type==1时，值为具体的url跳转地址
		 * @param type
		 *            type==1:表示通过url进行跳转，type==2:表示通过adjrelatetype字段进行跳转
		 * @param adjtype
		 *            type==2时，表示跳转的页面id值，1: 视频详情 2: h5活动页 3: 业务列表 4: 直播详情 5: 直播列表 6: 每日任务 7:
		 *            签到界面 8: 关注 9: 兑换积分商城首页 10: 我的积分 11: 意见反馈 12: 微课详情 13: 每日一练 14: app活动
		 *            15: 点赞排行榜 16: 专题页面
		 * @param adjumpid
		 *            type==2时，跳转id为对应该页面所需参数
		 */
		void bannerJump(Context context, String adjumpurl, int type,
				String adjtype, String adjumpid);

		/**
		 * 直播 搜索
		 * 
		 * @param labelinfo
		 *            标签名称
		 * @param id
		 *            标签id
		 */
		void liveSearcJump(Context context, String labelinfo, String id);

		void openNewWebViewCourse(Context context, String url);

		/**
		 * 打开本地office文件 主应用集成了office打开 属性主要用来
		 * 
		 * @param context
		 *            上下文对象
		 * @param url
		 *            存放路径
		 * @param fileName
		 *            文件名
		 * @param extentName
		 *            后缀
		 */
		void openOfficeFile(Context context, String url, String fileName,
				String extentName);

		void openMultiPopWindow(Activity activity, View popupWindowView,
				String title, boolean isSend, boolean isCandelReback,
				String type, String jobUserId, String uuid, String user,
				boolean isActJob);

		/**
		 * 跳转 classroombanner
		 * 
		 * @param activity
		 * @param model
		 */
		void executeClassroomBannerAction(Activity activity,
				ClassroomBannerModel model);

		void openH5PayWebForResult(Activity activity, String url, int resultCode);

	}

}
