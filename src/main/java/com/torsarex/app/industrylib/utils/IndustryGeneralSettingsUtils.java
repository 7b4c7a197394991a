/*
 * Shared helpers for industry content: like and favourite requests, and a share flow built on
 * ShareSDK's OnekeyShare. A share runs from openShareDialog to oneKeyShare and then to
 * saveShareImage, which loads the image with ImageLoader, writes it to one fixed cache file and
 * only then opens the share dialog. Platform callbacks are packed into Messages and handed to
 * MyCallBack, which shows a toast for the outcome and posts EventBus events carrying the id field.
 * The single instance keeps the Context from its first creation plus the mutable flag and id
 * fields, so every caller shares that state.
 */
package com.torsarex.app.industrylib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;
import com.torsarex.app.share.interfaces.OnSaveImageHandler;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * 行业相关的通用方法
 */

public class IndustryGeneralSettingsUtils {
    /**
     * Context captured by the first getInstance call. Later calls with another Context do not
     * replace it, and every toast and resource lookup uses this one.
     */
    private Context context;
    private static IndustryGeneralSettingsUtils ins;
    /**
     * Result holder written by the like and favourite response callbacks; both requests share it.
     */
    private boolean flag;
    /**
     * Id from the latest openShareDialog call, read later by MyCallBack when a share outcome
     * arrives. A newer share call overwrites it for any share still pending.
     */
    private String id = "";
    /**
     * Lazy, unsynchronized singleton: the Context passed on the first call is the one kept.
     */
    public static IndustryGeneralSettingsUtils getInstance(Context context){
        if (ins == null){
            ins = new IndustryGeneralSettingsUtils(context);
        }
        return ins;
    }
    private IndustryGeneralSettingsUtils(Context context){
        this.context = context;
    }
    /**
     * 赞
     * @param targetId
     * @param modelType
     * @param status
     */
    public boolean addOrDeleteDianzan(String targetId, int modelType, int status) {
        // The body is built from the target, module type and status. Status is passed through
        // unchanged, so the caller decides whether the like is added or removed.
        String body = JournalRequestEntityBuilder.addOrDeleteDianzan(targetId, modelType, status);
        // The handlers set flag to true only when ResultParser reports success. Business failure,
        // token failure and network failure set it to false, and business and network failures
        // also show a toast.
        HttpComponent.post(JournalRequestConst.LIKE, body, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String resultJson) {
                        Log.e("asdfasdfasdfasdfa","asdfadfasfsafd:2");
                        flag = true;
                    }
                    @Override
                    public void onFail(int code, String message) {
                        flag = false;
                        Log.e("asdfasdfasdfasdfa","asdfadfasfsafd:3");
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onTokenFail() {
                        Log.e("asdfasdfasdfasdfa","asdfadfasfsafd:");
                        flag = false;
                    }
                };
            }
            @Override
            public void onFailure(int e) {
                flag = false;
                Toast.makeText(context,"网络异常，请检查设置",Toast.LENGTH_SHORT).show();
            }
        });
        // Returns the shared flag field as it stands when post returns.
        return flag;
    }

    /**
     * 收藏
     * @param targetId
     * @param modelType
     * @param status
     */
    public boolean addOrDeleteFavorite(String targetId, int modelType, int status) {
        // Same flag and toast handling as addOrDeleteDianzan, but with the favourite request body
        // and without the log calls.
        String body = JournalRequestEntityBuilder.addOrDeleteFavorite(targetId, modelType, status);
        HttpComponent.post(JournalRequestConst.LIKE, body, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String resultJson) {
                        flag = true;
                    }
                    @Override
                    public void onFail(int code, String message) {
                        flag = false;
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onTokenFail() {
                        flag = false;
                    }
                };
            }
            @Override
            public void onFailure(int e) {
                flag = false;
                Toast.makeText(context,"网络异常，请检查设置",Toast.LENGTH_SHORT).show();
            }
        });
        return flag;
    }
    /**
     * 分享
     * @param activity
     * @param title
     * @param content
     * @param url
     * @param imgurl
     */
    public void openShareDialog(final Activity activity, final String title, String content, final String url, final String imgurl, final int multipleOptionType, String id, String id1){
        // Stored on the instance because MyCallBack reads this.id later for its EventBus posts.
        // id1, by contrast, is captured per call for the analytics record.
        this.id = id;
        final String model_Id = id1;
        // A null or empty content falls back to the fixed promotional text, so the share always
        // carries a body.
        if (TextUtils.isEmpty(content))
            content = "欢迎点击链接，查看文章详情。“好医工”APP_属于医工自己的全能助手";
        Log.e("TAG","====================id::" + model_Id);
        oneKeyShare(activity, title, content, imgurl, url,new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                // Records the share with a platform code: QZone "2", Wechat "3", WechatMoments
                // "4", QQ "5". Any other platform records nothing but still reaches MyCallBack.
                if (plat.getName() == QZone.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", model_Id, "2");
                } else if (plat.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", model_Id, "3");
                } else if (plat.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", model_Id, "4");
                } else if (plat.getName() == QQ.NAME) {
                    AnalysisAgent.onShare(multipleOptionType + "", model_Id, "5");
                }
                // arg1 tags the outcome for MyCallBack: 1 for complete, 2 for error, 3 for cancel.
                // arg2 carries the SDK action, and obj carries the platform, or the Throwable for
                // errors, which MyCallBack inspects by class name.
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = plat;
                UIHandler.sendMessage(msg, myCallBack);
            }
            public void onError(Platform plat, int action, Throwable t) {
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, plat);
            }
            public void onCancel(Platform plat, int action) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = plat;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, plat);
            }
        },multipleOptionType, model_Id);
    }
    /**
     * Validates title and url, then resolves an image. The OnekeyShare dialog is built and shown
     * only from the saveShareImage callback, after the image loader finishes.
     */
    public void oneKeyShare(final Activity context, final String title,
                            final String content, String imgurl, final String url, final PlatformActionListener listener,final int multipleOptionType, final String id) {
        // A null or empty url or title stops the share with a toast, and no dialog opens.
        if ((TextUtils.isEmpty(url)) || TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享的标题、链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String imageUrl  = "";
            if(imgurl == null || imgurl.equals("")){
                imageUrl = "drawable://" + R.drawable.ic_launcher;
            }else{
                imageUrl = imgurl;
            }
            saveShareImage(imageUrl,new OnSaveImageHandler() {
                @Override
                public void onFinish(String imagePath) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    oks.setTitleUrl(url);
                    oks.setText(content);
                    // The image URL comes straight from the caller's argument, while the local
                    // path comes from the saved file; after a failed load imagePath is null.
                    oks.setImageUrl(imgurl);
                    //-->替换成图片文件的路径，可以是来自于sd card的图片绝对路径，也可以是来自sd card的图片相对路径
                    oks.setImagePath(imagePath);
                    oks.setUrl(url);
                    oks.setComment("");
                    oks.setSite(context.getString(R.string.app_name));
                    oks.setSiteUrl(url);
                    oks.setSilent(false);
                    // The listener built in openShareDialog receives the platform's complete,
                    // error or cancel result.
                    oks.setCallback(listener);
                    oks.show(context);
                }
            });

        }
    }
    private MyCallBack myCallBack = new MyCallBack();
    /**
     * Turns the Messages built in openShareDialog into toasts and EventBus posts.
     */
    class MyCallBack implements Handler.Callback {
        public final boolean handleMessage(Message msg) {
            int state = msg.arg1;
            Object res = msg.obj;
            // Only arg1 values 1, 2 and 3 are handled; any other value does nothing.
            switch (state) {
                case 1: {
                    Log.e("TAG","dfadf" +4);
                    // The toast appears only if the ShareSDK string resource exists in the app,
                    // which getStringRes signals with a positive id.
                    int resId = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(context, context.getString(resId),Toast.LENGTH_SHORT).show();
                    }
                    // this.id must parse as a decimal integer here; otherwise parseInt throws
                    // NumberFormatException before either event is posted.
                    EventDatas eventDatas = new EventDatas<>(10010, Integer.parseInt(id), 0);
                    EventBus.getDefault().post(eventDatas);
                    // A second event, with code 999999102, carries the raw string id.
                    EventBus.getDefault().post(new EventCenter<>(999999102, IndustryGeneralSettingsUtils.this.id));
                } break;
                case 2: {
                    // Platform errors are told apart by the exception's simple class name, so the
                    // SDK exception classes are never referenced. A name that matches none of
                    // those listed falls back to the generic share-failed string.
                    String expName = res.getClass().getSimpleName();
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
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        toast("ssdk_oks_share_failed");
                    }
                    // The error case posts an EventCenter with code 999999104 and the current id.
                    EventBus.getDefault().post(new EventCenter<>(999999104, IndustryGeneralSettingsUtils.this.id));
                } break;
                case 3: {
                    toast("ssdk_oks_share_canceled");
                    // The cancel case posts the same kind of event with code 999999103.
                    EventBus.getDefault().post(new EventCenter<>(999999103, IndustryGeneralSettingsUtils.this.id));
                } break;
            }
            // Returning false leaves the message unconsumed by this callback, following the
            // Handler.Callback contract.
            return false;
        }
    }


    /**
     * Accepts either a string resource name or literal text. The name is looked up first, and when
     * no resource matches, the argument itself is shown as the toast text.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0,
                new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        int resId = ResHelper.getStringRes(context, resOrName);
                        if (resId > 0) {
                            Toast.makeText(context, resId,Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, resOrName,Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                });
    }

    /**
     * Loads imgurl with ImageLoader and reports a local file path: the saved file on success, null
     * on failure. The start and cancel handlers do nothing, so a cancelled load never calls
     * onFinish and no share dialog follows.
     */
    public void saveShareImage(String imgurl,final OnSaveImageHandler onSaveImageHandler){
        ImageLoader.getInstance().loadImage(imgurl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if(onSaveImageHandler != null){
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Every share writes to the same shareImg.jpg in the ImageLoader cache directory.
                // An existing copy is deleted first, so each share replaces the previous image.
                String imagePath  = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File imgpath = new File(BaseAppConstants.getImageLoaderCachePath(),"shareImg.jpg");
                if(imgpath.exists()){
                    imgpath.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(),"shareImg.jpg",bitmap);
                if(onSaveImageHandler != null){
                    onSaveImageHandler.onFinish(imagePath);
                }

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }
    /**
     * Callback for saveShareImage; imagePath is null when the image could not be loaded.
     */
    public interface OnSaveImageHandler{
        void onFinish(String imagePath);
    }
}
