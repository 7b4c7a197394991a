/*
 * Opens share sheets for class content through the ShareSDK one-key share UI, builds
 * bottom-anchored share dialogs, and saves downloaded images or videos to the device gallery. The
 * instance path runs from openShareDialog to oneKeyShare, then to saveShareImage, whose callback
 * finally opens the share sheet with a locally cached image path. Share results reach an anonymous
 * PlatformActionListener, which posts a Message whose arg1 code (1 success, 2 error, 3 cancel)
 * MyCallBack turns into a toast. The static showDialog and showDownloadDialog variants inflate the
 * same share layout, wire its buttons to showShare, saveVideoImage or exportHospitalOrderExcel,
 * and return the shown dialog. Toasts raised from library callbacks are posted through UIHandler
 * rather than shown at call time.
 */
package com.torsarex.app.classroomlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.galtatec.common.module.ShareBean;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.commonlib.net.CommonRequestEntityBuilder;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.HashMap;

public class MicroClassSettingsUtils {
	private boolean flag;
	private String id_2 = "";
	/**
	 * One callback object shared by every share posted from openShareDialog; its toasts read the
	 * context field when the message is handled, not when the share began.
	 */
	private MyCallBack myCallBack = new MyCallBack();
	/**
	 * Replaced on every getInstance call, so a later getInstance changes the context used by
	 * toasts still waiting in the queue and by the cast in openShareDialog.
	 */
	private Context context;
	private static MicroClassSettingsUtils instance;
	/**
	 * Lazily creates one shared instance, without locking, and keeps the context from the latest
	 * call.
	 */
	public static MicroClassSettingsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new MicroClassSettingsUtils(context);
		}
		instance.context = context;
		return instance;
	}
	private MicroClassSettingsUtils(Context context) {
		this.context = context;
	}
	/**
	 * Returns true for every input and changes no state, so callers get no server result from it.
	 */
	public boolean addOrDeleteFavorite(String classId, int multipleOptionType, int desStatus) {
		return true;
	}
	/**
	 * Same as addOrDeleteFavorite: always true, with no side effects.
	 */
	public boolean addOrDeleteDianzan(String classId, int multipleOptionType, int desStatus) {
		return true;
	}
	/**
	 * Turns the arg1 code posted by openShareDialog's listener into user feedback: 1 shows the
	 * completed message, 2 picks a message from the error's class, and 3 shows the cancel message.
	 */
	class MyCallBack implements Handler.Callback {
		@Override
			public final boolean handleMessage(Message msg) {
				Log.e("TAG","====================msg.arg1::"+msg.arg1);
				// Any other arg1 value falls through with no toast.
				switch (msg.arg1) {
					case 1: {
						// 成功
						int resId = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
						// Only a positive id counts as a found resource; otherwise the success
						// toast is skipped, not replaced by raw text.
						if (resId > 0) {
							Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
						}
					}
					break;
					case 2: {
						// 失败
						String expName = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(expName)
								|| "WechatTimelineNotSupportedException".equals(expName)
								|| "WechatFavoriteNotSupportedException".equals(expName)) {
							toast("ssdk_wechat_client_inavailable");
						} else if ("GooglePlusClientNotExistException".equals(expName)) {
							toast("ssdk_google_plus_client_inavailable");
						} else if ("QQClientNotExistException".equals(expName)) {
							toast("ssdk_qq_client_inavailable");
						} else if ("YixinClientNotExistException".equals(expName)
								|| "YixinTimelineNotSupportedException".equals(expName)) {
							toast("ssdk_yixin_client_inavailable");
						} else if ("KakaoTalkClientNotExistException".equals(expName)) {
							toast("ssdk_kakaotalk_client_inavailable");
						} else if ("KakaoStoryClientNotExistException".equals(expName)) {
							toast("ssdk_kakaostory_client_inavailable");
						} else if ("WhatsAppClientNotExistException".equals(expName)) {
							toast("ssdk_whatsapp_client_inavailable");
						}else if ("FacebookMessengerClientNotExistException".equals(expName)) {
							toast("ssdk_facebookmessenger_client_inavailable");
						} else {
							// Any error class not listed above falls back to the generic
							// share-failed message.
							toast("ssdk_oks_share_failed");
						}
					}
					break;
					case 3: {
						// 取消
						toast("ssdk_oks_share_canceled");
					} break;
				}
				// Returning false reports the message as not consumed by this callback.
				return false;
			}
	}

	public void openShareDialog(String id, String content, String url, String imgUrl,
								int multipleOptionType, String name){
		// The stored context is cast to Activity here, so getInstance must first have been called
		// with an Activity, or this throws ClassCastException. Later calls to getInstance return
		// the same instance with its context replaced by their context argument.
		oneKeyShare((Activity)context, id, content, imgUrl, url, new PlatformActionListener() {
			// Records the share with ClassRoomRequestApi.onShare only for the four platforms
			// below, each with its own channel code. The first argument is "13" when
			// multipleOptionType is 22 and empty otherwise. Other platforms skip the record but
			// still get the success toast.
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				if(platform.getName().equals(QZone.NAME)) {
					ClassRoomRequestApi.onShare(multipleOptionType==22 ? "13" : ""
							, name, "2");
				}else if(platform.getName().equals(Wechat.NAME)){
					ClassRoomRequestApi.onShare(multipleOptionType == 22 ? "13" : ""
							, name, "3");
				}else if(platform.getName().equals(WechatMoments.NAME)){
					ClassRoomRequestApi.onShare(multipleOptionType == 22 ? "13" : ""
							, name, "4");
				}else if(platform.getName().equals(QQ.NAME)){
					ClassRoomRequestApi.onShare(multipleOptionType == 22 ? "13" : ""
							, name, "5");
				}
				// arg1 is the code MyCallBack switches on, arg2 the platform action, and obj the
				// platform.
				Message message = new Message();
				message.arg1 = 1;
				message.arg2 = i;
				message.obj = platform;
				UIHandler.sendMessage(message, myCallBack);
			}

			// Shows an immediate generic toast and then posts code 2, so the user sees a second,
			// class-specific toast as well.
			public void onError(Platform platform, int i, Throwable throwable) {
				Toast.makeText(context, "分享失败,请稍后再试,亲~~", Toast.LENGTH_SHORT).show();
				Message message = new Message();
				message.arg1 = 2;
				message.arg2 = i;
				// The throwable goes in obj because MyCallBack reads its class name for code 2.
				message.obj = throwable;
				UIHandler.sendMessage(message, myCallBack);
				ShareSDK.logDemoEvent(4, platform);
			}

			public void onCancel(Platform platform, int i) {
				// The cancel path likewise gives two toasts: this one now, and the resource-based
				// one from MyCallBack.
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
				Message message = new Message();
				message.arg1 = 3;
				message.arg2 = i;
				message.obj = platform;
				UIHandler.sendMessage(message, myCallBack);
				ShareSDK.logDemoEvent(5, platform);
			}
		} ,multipleOptionType, name);
	}

	/**
	 * Checks the three texts and picks an image to cache locally. It opens the OnekeyShare sheet
	 * only once saveShareImage reports back, so the sheet appears after the image load ends,
	 * including when it fails.
	 */
	public void oneKeyShare(final Activity context, final String id, final String content, String imgUrl, final String url,
							final PlatformActionListener callback, int multipleOptionType,String name) {
		// A null url, id or content stops here with a toast; empty strings pass the check.
		if(url == null || id == null || content == null){
			Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// the share keeps the original image url; the fallback is only used for the local image file
		final String finalImgUrl = imgUrl;
		if(imgUrl != null && !imgUrl.equals("")){

		}else{
			imgUrl = "drawable://" + R.drawable.share_ic_launcher;
		}
		saveShareImage(imgUrl, new MicroClassDetailsActivity.OnSaveImageHandler() {
			@Override
			public void onFinish(String msg) {
				OnekeyShare onks = new OnekeyShare();
				// id becomes the title text, and url is reused as the title URL, the link and the
				// site URL.
				onks.setTitle(id);
				onks.setTitleUrl(url);
				onks.setText(content);
				onks.setImageUrl(finalImgUrl);
				// msg is the saved file path, or null when the image failed to load; in that case
				// only the remote image URL is set.
				onks.setImagePath(msg);
				onks.setUrl(url);
				onks.setComment("");
				onks.setSite(context.getString(R.string.app_name));
				onks.setSiteUrl(url);
				onks.setSilent(false);
				onks.setCallback(callback);
				onks.show(context);
			}
		});
	}
	/**
	 * Resolves resOrName as a string resource name through ResHelper and, if no positive id comes
	 * back, shows the text itself. The Toast is built inside a callback posted with UIHandler,
	 * using the context field at that moment.
	 */
	private void toast(final String resOrName) {
		Handler.Callback callback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				int resId = ResHelper.getStringRes(context, resOrName);
				if (resId > 0) {
					Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		};
		UIHandler.sendEmptyMessage(0, callback);
	}

	/**
	 * Static wait dialog reused across export calls; it is replaced only when the calling context
	 * differs from its owner activity.
	 */
	static SweetAlertDialog waitDialog;
	public interface OnSaveImageHandler {
		void onFinish(String msg);
	}

	/**
	 * Loads imageUrl through Universal Image Loader, writes the bitmap to the fixed file
	 * shareImg.jpg in the image-loader cache path, and passes that path to the handler. A failed
	 * load passes null. A cancelled load calls nothing, so the handler may never run.
	 */
	public static void saveShareImage(String imageUrl, final MicroClassDetailsActivity.OnSaveImageHandler onSaveImageHandler) {
		ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if(onSaveImageHandler != null){
					onSaveImageHandler.onFinish(null);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// This string is built by plain concatenation, so it names the same file as the
				// File below only when getImageLoaderCachePath ends with a separator.
				String path = BaseAppConstants.getImageLoaderCachePath()+"shareImg" + ".jpg";
				File image = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg" + ".jpg");
				// Every share reuses this one file name, so the previous share's image is deleted
				// before the new bitmap is written.
				if (image.exists()) {
					image.delete();
				}
				com.torsarex.app.frameworklib.utils.FileUtils.saveBitmap(
						BaseAppConstants.getImageLoaderCachePath(),
						"shareImg" + ".jpg", loadedImage);
				if( onSaveImageHandler != null) {
					onSaveImageHandler.onFinish(path);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	/**
	 * Static, so one window applies to every caller of isFastDoubleClick, whichever button it
	 * guards.
	 */
	private static long lastClickTime;
	private static final int TIME = 1000;
	/**
	 * @描述 快速点击控制
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// A call within 1000 ms of the last accepted call returns true and leaves lastClickTime
		// alone, so the window counts from the last accepted click. For example, calls at 0, 600
		// and 1100 ms give false, true, false. A gap of zero or less, such as two calls in the
		// same millisecond, returns false.
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < TIME) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static synchronized AlertDialog showDialog(final Context context, final String id, final String type, final String title,
													  final String content, final String img, final String url, boolean isDonwImg){
		// When this DataHolder flag is set, only a toast is shown and null is returned, so callers
		// must handle a null dialog.
		if (DataHolder.iscZgylsb) {
			toasts(context,"暂未开放,敬请期待");
			return null;
		}
		// Builds the bottom share sheet with Wechat friend and Moments buttons, an optional
		// image-download button and a copy-link button. The copy-link button appears only when
		// content equals "download_link". The method is synchronized on the class, like the other
		// dialog builders.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);// 设置对话框是否可以取消
		dialog.setCancelable(true);
		// Inflated with no parent; the view is attached later by setContentView after show().
		View v = View.inflate(context, R.layout.share_alert_dialog, null);
		((TextView)v.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		LinearLayout ll_wechat_friend = (LinearLayout) v.findViewById(R.id.ll_wechat_friend);
		LinearLayout ll_wechat_friend_cricle = (LinearLayout) v.findViewById(R.id.ll_wechat_friend_cricle);
		LinearLayout download_img = (LinearLayout) v.findViewById(R.id.download_img);
		final LinearLayout download_url = (LinearLayout) v.findViewById(R.id.download_url);
		if(isDonwImg){
			download_img.setVisibility(View.VISIBLE);
		}else{
			download_img.setVisibility(View.GONE);
		}
		ll_wechat_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each share button logs through AnalysisAgent with its channel code ("3" or "4"),
				// opens the share for that one platform, then closes the sheet.
				AnalysisAgent.onShare(type+"", id, "3");
				showShare(context , Wechat.NAME , type , title , content , img,url);
				dialog.dismiss();
			}
		});
		ll_wechat_friend_cricle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "4");
				showShare(context , WechatMoments.NAME, type , title , content , img,url);
				dialog.dismiss();
			}
		});
		// In this mode content is the literal marker "download_link", and the Wechat buttons above
		// still pass that same string as the share text.
		if("download_link".equals(content)){
			download_url.setVisibility(View.VISIBLE);
			download_url.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Shows url in a second dialog. Either button closes the share sheet, and only
					// BUTTON3 also copies url to the clipboard.
					CommonAlertDialog.showDialogGeneralCope(context, "友情提示", url, "left", "", "知道了", 16, false,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog2, int which) {
							dialog.dismiss();
							if (which==DialogInterface.BUTTON3) {
								ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
								ClipData clip = ClipData.newPlainText("Label", url);
								cmb.setPrimaryClip(clip);
								Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
							}
							dialog2.dismiss();
						}
					});
				}
			});
		}
		download_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Image download first goes through the library's permission dialog, passing 7,
				// which needs context to be an AppCompatActivity. Only position 1 starts the
				// download and closes the sheet.
				FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) context, 7, new PermissionsDialogListener() {
					@Override
					public void onItemClick(int position) {
						if (position == 1) {
							saveVideoImage(context, img);
							dialog.dismiss();
						}
					}
				});
			}
		});
		// The transparent window background is set before show() so that only the inflated
		// layout's own background is visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		// setContentView runs after show(), replacing the AlertDialog's default content with the
		// inflated view.
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		// 一定要设置Background
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置位置
		if (lp != null) {
			// Anchors the window to the bottom and stretches it to full width; the attributes are
			// written back only when the window returned any.
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// 设置高度/宽度
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
		return dialog;
	}

	public static synchronized AlertDialog showDownloadDialog(final Context context, final String id, final String type, final String title,
													  final String content, final String img, final String url,final Object object, boolean isDonwfile){
		// Same sheet as showDialog, but with no DataHolder check, the image button always hidden,
		// and the link button exporting through exportHospitalOrderExcel with object instead of
		// copying a URL.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);// 设置对话框是否可以取消
		dialog.setCancelable(true);
		View v = View.inflate(context, R.layout.share_alert_dialog, null);
		((TextView)v.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		LinearLayout ll_wechat_friend = (LinearLayout) v.findViewById(R.id.ll_wechat_friend);
		LinearLayout ll_wechat_friend_cricle = (LinearLayout) v.findViewById(R.id.ll_wechat_friend_cricle);
		LinearLayout download_img = (LinearLayout) v.findViewById(R.id.download_img);
		LinearLayout download_url = (LinearLayout) v.findViewById(R.id.download_url);
		download_img.setVisibility(View.GONE);
		if(isDonwfile){
			download_url.setVisibility(View.VISIBLE);
		}else{
			download_url.setVisibility(View.GONE);
		}
		ll_wechat_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "3");
				showShare(context , Wechat.NAME , type , title , content , img,url);
				dialog.dismiss();
			}
		});
		ll_wechat_friend_cricle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "4");
				showShare(context , WechatMoments.NAME, type , title , content , img,url);
				dialog.dismiss();
			}
		});
		// The export listener is attached only when isDonwfile is true, which is also the only
		// case where the button is visible.
		if(isDonwfile){
			download_url.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					exportHospitalOrderExcel(context,object);
					dialog.dismiss();
				}
			});
		}
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		// 一定要设置Background
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置位置
		if (lp != null) {
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// 设置高度/宽度
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
		return dialog;
	}

	public static synchronized AlertDialog showDialog(final Context context, final String id, final String type, final String title,
													  final String content, final String img, final String url, boolean isDonwImg, final String jianjie){
		// Unlike the first showDialog, there is no DataHolder check and no wiring for the link
		// button, so download_url keeps whatever visibility the layout gives it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);// 设置对话框是否可以取消
		dialog.setCancelable(true);
		View v = View.inflate(context, R.layout.share_alert_dialog, null);
		((TextView)v.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		LinearLayout ll_wechat_friend = (LinearLayout) v.findViewById(R.id.ll_wechat_friend);
		LinearLayout ll_wechat_friend_cricle = (LinearLayout) v.findViewById(R.id.ll_wechat_friend_cricle);
		LinearLayout download_img = (LinearLayout) v.findViewById(R.id.download_img);
		if(isDonwImg){
			download_img.setVisibility(View.VISIBLE);
		}else{
			download_img.setVisibility(View.GONE);
		}
		ll_wechat_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "3");
				showShare(context , Wechat.NAME , type , title , content , img,url);
				dialog.dismiss();
			}
		});
		ll_wechat_friend_cricle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "4");
				showShare(context , WechatMoments.NAME, type , title , content , img,url);
				dialog.dismiss();
			}
		});

		download_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) context, 7, new PermissionsDialogListener() {
					@Override
					public void onItemClick(int position) {
						if (position == 1) {
							saveVideoImage(context, img);
							dialog.dismiss();
						}
					}
				});
			}
		});

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		// 一定要设置Background
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置位置
		if (lp != null) {
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// 设置高度/宽度
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
		return dialog;
	}

	public static synchronized AlertDialog showDialog(final Context context, final String id, final String type, final String title,
													  final String content, final String img, final String url, String jianjie, boolean isDonwImg){
		// This overload differs from the previous one only in argument order (jianjie before
		// isDonwImg) and in being non-cancellable. Back and outside touches do nothing, so only
		// tv_close or a completed action closes it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(false);// 设置对话框是否可以取消
		dialog.setCancelable(false);
		View v = View.inflate(context, R.layout.share_alert_dialog, null);
		((TextView)v.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		LinearLayout ll_wechat_friend = (LinearLayout) v.findViewById(R.id.ll_wechat_friend);
		LinearLayout ll_wechat_friend_cricle = (LinearLayout) v.findViewById(R.id.ll_wechat_friend_cricle);
		LinearLayout download_img = (LinearLayout) v.findViewById(R.id.download_img);
		if(isDonwImg){
			download_img.setVisibility(View.VISIBLE);
		}else{
			download_img.setVisibility(View.GONE);
		}
		ll_wechat_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "3");
				showShare(context , Wechat.NAME , type , title , content , img,url);
				dialog.dismiss();
			}
		});
		ll_wechat_friend_cricle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalysisAgent.onShare(type+"", id, "4");
				showShare(context , WechatMoments.NAME, type , title , content , img,url);
				dialog.dismiss();
			}
		});

		download_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) context, 7, new PermissionsDialogListener() {
					@Override
					public void onItemClick(int position) {
						if (position == 1) {
							saveVideoImage(context, img);
							dialog.dismiss();
						}
					}
				});
			}
		});
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		// 一定要设置Background
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置位置
		if (lp != null) {
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// 设置高度/宽度
			lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
		return dialog;
	}

	/**
	 * The parameter named id receives the caller's title and value receives its content. A null
	 * platform leaves the platform unset on the OnekeyShare.
	 */
	private static void showShare(Context context, String platform,String type,String id,String value,String url_icon,String strUrl) {
		final OnekeyShare oks = new OnekeyShare();
		if(platform != null){
			oks.setPlatform(platform);
		}
		oks.setTitle(id);
		oks.setText(value);
		oks.setImageUrl(url_icon);
		oks.setUrl(strUrl);
		oks.show(context);
	}

	/**
	 * 保存远程图片,视频
	 *
	 */
	public static void saveVideoImage(final Context mContext, String downUrl, final String... str) {
		// Downloads downUrl into the launch-video-image path behind a loading dialog. On success
		// it adds the file to the media store (unless getDeviceInfo returns navigationbar_is_min),
		// broadcasts a media scan, and shows either str[0] in a tips dialog or a success toast.
		final DialogUtil mDialog = new DialogUtil(mContext);
		mDialog.showLoadingDialog();
		DownloadFile.getInstance().download(downUrl, BaseAppConstants.getLaunchVideoImagePath(),
				new DownloadFile.OnDownloadListener() {
					@Override
					public void onDownloadSuccess(String filePath) {
						mDialog.closeDialog();
						Log.e("jindu", "下载图片进度" + filePath);
						String savePath;
						// The media-store insert runs only when the brand maps to a value other
						// than navigationbar_is_min. Empty, unmatched and the first named brand
						// skip it and rely on the scan broadcast alone.
						if (!getDeviceInfo().equals("navigationbar_is_min")) {
							try {
								// The title is "IMG" followed by the current Date's toString text.
								MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filePath, "IMG" + Calendar.getInstance().getTime(), null);
							} catch (FileNotFoundException e) {
							}
						}
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						savePath = filePath;
						Uri uri = Uri.fromFile(new File(savePath));
						intent.setData(uri);
						mContext.sendBroadcast(intent);
						// str is the optional varargs message; only its first element is shown,
						// and the plain toast is used when none is given.
						if (str != null && str.length > 0){
							ToastView(mContext, str[0]);
						}else {
							toasts(mContext,"下载成功");
						}
					}
					@Override
					public void onDownloading(int progress) {
						Log.e("jindu", "下载图片进度" + progress);
					}
					@Override
					public void onDownloadFailed() {
						mDialog.closeDialog();
						toasts(mContext,"下载失败");
					}
				});
	}

	/**
	 * 保存远程视频到相册
	 *
	 */
	public static void saveVideo(final Context mContext, String downUrl) {
		// Like saveVideoImage, but it saves into the launch-video path, shows its toast before the
		// gallery steps, and ignores progress updates.
		final DialogUtil mDialog = new DialogUtil(mContext);
		mDialog.showLoadingDialog();
		DownloadFile.getInstance().download(downUrl, BaseAppConstants.getLaunchVideoPath(),
				new DownloadFile.OnDownloadListener() {
					@Override
					public void onDownloadSuccess(String filePath) {
						mDialog.closeDialog();
						toasts(mContext,"保存成功");
						// Uses the same brand gate as saveVideoImage, with a "VCR" title prefix.
						if (!getDeviceInfo().equals("navigationbar_is_min")) {
							try {
								MediaStore.Images.Media.insertImage(
										mContext.getContentResolver(), filePath,
										"VCR" + Calendar.getInstance().getTime(), null);
							} catch (FileNotFoundException e) {
							}
						}
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(new File(filePath));
						intent.setData(uri);
						mContext.sendBroadcast(intent);
					}
					@Override
					public void onDownloading(int progress) {
					}
					@Override
					public void onDownloadFailed() {
						mDialog.closeDialog();
						toasts(mContext,"保存失败");
					}
				});

	}

	public static String getDeviceInfo() {
		// Maps Build.BRAND, ignoring case, to one of three strings. Empty and unlisted brands get
		// navigationbar_is_min, the same as the first named brand. Callers here test only for
		// navigationbar_is_min.
		String brandType = Build.BRAND;
		if (TextUtils.isEmpty(brandType)) {
			return "navigationbar_is_min";
		} else if (brandType.equalsIgnoreCase("HUAWEI")) {
			return "navigationbar_is_min";
		} else if (brandType.equalsIgnoreCase("XIAOMI")) {
			return "force_fsg_nav_bar";
		} else if (brandType.equalsIgnoreCase("VIVO")) {
			return "navigation_gesture_on";
		} else if (brandType.equalsIgnoreCase("OPPO")) {
			return "navigation_gesture_on";
		} else {
			return "navigationbar_is_min";
		}
	}

	/**
	 * Static counterpart of toast: it takes the context as an argument instead of reading the
	 * instance field, and resolves a resource name or falls back to the raw text.
	 */
	private static void toasts(final Context context,final String resOrName) {
		Handler.Callback callback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				int resId = ResHelper.getStringRes(context, resOrName);
				if (resId > 0) {
					Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		};
		UIHandler.sendEmptyMessage(0, callback);
	}

	/**
	 * Posts a tips dialog showing msgStr through UIHandler; a null or empty msgStr shows nothing.
	 */
	private static void ToastView(final Context context, final String msgStr) {
		Handler.Callback callback = new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (!TextUtils.isEmpty(msgStr)) {
					CommonAlertDialog.showDialogGeneralTips(context, "友情提示", msgStr, "center", "", "知道了", false, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
				}
				return false;
			}
		};
		UIHandler.sendEmptyMessage(0, callback);
	}

	private static void exportHospitalOrderExcel(final Context context,final Object object) {
		// Only a ShareBean does anything; any other value, including null, returns without a
		// dialog or request.
		if(object != null && object instanceof ShareBean) {

			// waitDialog is static and is rebuilt when the caller's context is not its owner.
			// Later exports from the same activity reuse that dialog.
			if(waitDialog == null || waitDialog.getOwnerActivity() != context){
				waitDialog = new SweetAlertDialog(context, 5);
				waitDialog.setTitleText("正在请求中....");
			}

			waitDialog.show();
			ShareBean s = (ShareBean)object;
			// The request body is built from the bean's order id and QR URL, and it is posted to
			// the bean's own URL below.
			String body = CommonRequestEntityBuilder.getClass2(s.getOrderId(),s.getQrUrl());

			HttpComponent.postRest(s.getUrl(), body, new HttpResponseHandler() {
				@Override
				public void onSuccess(String body) {
					// The wait dialog closes as soon as the HTTP call succeeds, before the
					// response body is parsed.
					waitDialog.dismiss();
					// The parser instance is not kept; the response is handled only through the
					// overridden callbacks below.
					new ResultParser(body) {

						@Override
						public void onSuccess(String data) {

							// The data string is parsed again as a ShareBean, and its value is
							// treated both as text to copy and as a URI to open.
							final ShareBean bean = new Gson().fromJson(data,ShareBean.class);

								// The value is copied before the dialog appears, so it is on the
								// clipboard whichever button the user presses.
								ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
								ClipData clip = ClipData.newPlainText("Label", bean.getValue());
								cmb.setPrimaryClip(clip);
								Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();

							CommonAlertDialog.showDialogGeneralCope(context, "友情提示", bean.getValue(),"left", "取消", "打开", 16, false, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Only BUTTON2 opens the value with an ACTION_VIEW intent; the
									// dialog closes in every case.
									if (which==DialogInterface.BUTTON2) {
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getValue()));
										context.startActivity(intent);
									}
									dialog.dismiss();
								}
							});

						}

						@Override
						public void onFail(int code, String message) {
							Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
							waitDialog.dismiss();

						}

						@Override
						public void onTokenFail() {
							Log.i(">>>>>>", "onFail: ");

						}
					};
				}

				@Override
				public void onFailure(int rspCode) {
					// A transport failure shows a generic download-failed toast whatever rspCode
					// is, and closes the wait dialog.
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
					Log.i(">>>>>>", "onFail: ");
					waitDialog.dismiss();
				}
			});
		}
	}
}
