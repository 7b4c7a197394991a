/*
 * String names of the functions that web pages and native code call on each other over the
 * JavaScript bridge. They cover toasts, opening a web view, native back handling, confirm dialogs,
 * status-bar display and logging, and each must match the page-side name exactly.
 */
package com.torsarex.app.config;

public class AppJsBridgeConstants {
	
	public static final String JS_BRIDGE_FUN_SHOW_TOAST = "showToast";
	
	public static final String JS_BRIDGE_FUN_OPEN_WEB_PAGE = "openWebView";
	
	public static final String JS_BRIDGE_FUN_BACK_NAVIVE = "androidPhysicalBack";
	
	public static final String JS_BRIDGE_FUN_NAV_NATIVE_PAGE = "navNativePage";
	
	public static final String JS_BRIDGE_FUN_SHOW_CONFIRM_DIALOG = "showConfirmDialog";
	
	public static final String JS_BRIDGE_FUN_NATIVE_HANDLE_TO_H5 = "nativeHandleToH5";
	
	public static final String JS_BRIDGE_FUN_WEB_INVOKE_NATIVE = "webInvokeNative";
	
	public static final String JS_BRIDGE_FUN_SHOW_STATUS_BAR = "showStatusBar";
	
	public static final String JS_BRIDGE_FUN_LOG = "Log";
	
	public static final String JS_BRIDGE_FUN_IS_BACK_NATIVE_PAGE = "isBackNativePage";
}
