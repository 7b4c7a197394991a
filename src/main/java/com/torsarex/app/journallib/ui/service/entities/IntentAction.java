package com.torsarex.app.journallib.ui.service.entities;

/**
 * intent action 定义类
 * 
 */
public class IntentAction {
	// 开始下载
	public static final String ACTION_START = "ACTION_START";
	// 暂停下载
	public static final String ACTION_PAUSE = "ACTION_PAUSE";
	// 删除下载
	public static final String ACTION_DELETE = "ACTION_DELETE";
	// 取消下载
	public static final String ACTION_CANCEL = "ACTION_CANCEL";
	// 全部取消下载
	public static final String ACTION_CANCEL_All = "ACTION_CANCEL_All";
	// 队列下载
	public static final String ACTION_QUEUE_DOWNLOAD = "ACTION_QUEUE_DOWNLOAD";
	// 更新下载
	public static final String ACTION_UPDATE = "ACTION_UPDATE";
    // 下载失败
    public static final String ACTION_FAILED = "ACTION_FAILED";
    // 下载完成
    public static final String ACTION_FINISH = "ACTION_FINISH";

	// 开始下载，点击不打开pdf
	public static final String ACTION_START_WITHOUT_OPEN = "ACTION_START_WITHOUT_OPEN";
	// 更新下载，点击不打开pdf
	public static final String ACTION_UPDATE_WITHOUT_OPEN = "ACTION_UPDATE_WITHOUT_OPEN";
	// 完成下载，点击不打开pdf
	public static final String ACTION_FINISH_WITHOUT_OPEN = "ACTION_FINISH_WITHOUT_OPEN";
}
