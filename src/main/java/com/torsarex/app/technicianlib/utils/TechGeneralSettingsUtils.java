/*
 * Sends like and favorite toggles to the server and runs the share flow. openShareDialog checks a
 * feature switch, remembers the item id, and hands off to oneKeyShare, which first saves the
 * picture through saveShareImage and only then builds and shows the share sheet. ShareSDK reports
 * the result to a PlatformActionListener, which logs analytics and forwards a Message tagged 1, 2
 * or 3 through UIHandler to MyCallBack. MyCallBack then toasts and posts EventBus events carrying
 * the stored id. The single shared instance holds the first Context it was given, the latest
 * request outcome in flag, and the id of the share in progress.
 */
package com.torsarex.app.technicianlib.utils;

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
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;
import com.torsarex.app.technicianlib.R;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * 通用设置，如点赞、收藏、分享等
 *
 */
public class TechGeneralSettingsUtils {


    private static TechGeneralSettingsUtils instance;
    /**
     * Context from the first getInstance call, used by the network and share callbacks for toasts
     * and string resource lookups.
     */
    private Context context;
    /**
     * Outcome of the latest like or favorite request: true after a successful parse, false after a
     * failed parse, a token failure or a network failure. Both request methods share it.
     */
    private boolean flag;

    private TechGeneralSettingsUtils(Context context) {
        this.context = context;
    }

    /**
     * Builds the one instance lazily and without synchronization; a later call with a different
     * Context still gets the object holding the first one.
     */
    public static TechGeneralSettingsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TechGeneralSettingsUtils(context);
        }
        return instance;
    }

    /**
     * 点赞和取消点赞
     * @param object_id 文章（课程id）id
     * @param likeid 点赞的userid
     * @param object_type 点赞对象的类型
     * @return 上一次请求的结果（请求为异步）
     */
    public boolean addOrDeleteDianzan(final String object_id,final int likeid,final int object_type) {

        // HttpComponent.post only queues the request, so the callbacks below run after this method
        // has returned. The value returned is whatever the previous like or favorite request left
        // in flag, and false before any has finished.
        String jsonString = JournalRequestEntityBuilder.addOrDeleteDianzan(object_id,likeid,object_type);
        HttpComponent.post(JournalRequestConst.LIKE, jsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {


                // ResultParser is created only for its effect of dispatching to one of the three
                // callbacks below; the instance itself is not kept.
                new ResultParser(content) {

                    @Override
                    public void onSuccess(String result) {
                        flag = true;
                    }

                    @Override
                    public void onFail(int stateCode, String message) {
                        flag = false;
                        // Duration 0 equals Toast.LENGTH_SHORT; the server's message is shown
                        // unchanged.
                        Toast.makeText(context,message,0).show();
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport-level failure; the status code is not used.
                flag = false;
                Toast.makeText(context,"网络异常，请检查设置",0).show();
            }
        });


        return flag;

    }
    /**
     * 收藏 --取消收藏
     * @param user_id 用户id
     * @param article_id 文章的id
     * @param type 收藏或取消收藏
     * @return 上一次请求的结果（请求为异步）
     */
    public boolean addOrDeleteFavorite(final String user_id,final int article_id,int type) {

        // The request callbacks write the same flag as addOrDeleteDianzan, so the value returned
        // here may come from a like request that finished earlier.
        String jsonString = JournalRequestEntityBuilder.addOrDeleteFavorite(user_id,article_id,type);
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
                        Toast.makeText(context,message,0).show();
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
                Toast.makeText(context,"网络异常，请检查设置",0).show();
            }
        });

        return flag;

    }

    //******************************************分享***************************************************************

    private MyCallBack myCallBack = new MyCallBack();
    /**
     * Id of the item being shared, set by openShareDialog and read by MyCallBack when the result
     * arrives. A second share started before the first finishes replaces it.
     */
    private String id = "";

    /**
     * 打开Share Dialog
     *
     * @param new_photo       分享显示的图片
     */
    public void openShareDialog(Activity activity, String new_title, String new_description, final String new_url, String new_photo, final int multipleOptionType,String new_id,String model_Id) {
        // When DataHolder.isHyg is false, sharing stops here with a notice and id keeps its
        // previous value.
        if(!DataHolder.isHyg){
            toast("暂未开放,敬请期待");
            return;
        }
        id = new_id;
        // A null or empty description is replaced by a fixed sentence, so the share card never has
        // blank body text.
        if (TextUtils.isEmpty(new_description)) {
            new_description = "欢迎点击链接，查看文章详情。“好医工”APP_属于医工自己的全能助手";
        }

        Log.e("TAG","====================id::"+model_Id);
        // Each listener callback only records analytics and forwards a Message through UIHandler;
        // toasts and events happen later in MyCallBack, which reads arg1 and obj.
        oneKeyShare(activity,new_title,new_description, new_photo,new_url,new PlatformActionListener(){
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each of the four platforms reports its own channel code to AnalysisAgent; any
                // other platform is not reported but still reaches MyCallBack.
                if (platform.getName() == QZone.NAME) {
                    AnalysisAgent.onShare(multipleOptionType+"", model_Id,"2");
                } else if (platform.getName() == Wechat.NAME) {
                    AnalysisAgent.onShare(multipleOptionType+"", model_Id,"3");
                } else if (platform.getName() == WechatMoments.NAME) {
                    AnalysisAgent.onShare(multipleOptionType+"", model_Id,"4");
                } else if (platform.getName() == QQ.NAME) {
                    AnalysisAgent.onShare(multipleOptionType+"", model_Id,"5");
                }
                // arg1 = 1 selects the success branch in MyCallBack; arg2 carries the action code,
                // which MyCallBack does not read.
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
            }

            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = i;
                // The Throwable goes into obj because MyCallBack chooses its message from the
                // exception's simple class name.
                msg.obj = throwable;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);
            }
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }
        },multipleOptionType,model_Id);
    }

    /**
     * one key share
     */
    public void oneKeyShare(final Activity context, final String title, final String content, final String imgurl,
                                    final String url, final PlatformActionListener listener, int multipleOptionType, String model_Id) {
        // Title and link are both required; if either is empty, the user sees a toast and no image
        // is loaded.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            Toast.makeText(context, "分享的标题、链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String photo_url = imgurl;
        if (imgurl == null || imgurl.equals("")) {
            photo_url = "drawable://" + R.drawable.ic_launcher;
        }

        // The share sheet is built only inside onFinish, after the picture has been saved or its
        // loading has failed; path is null on failure.
        saveShareImage(photo_url, new GeneralSettingsUtils.OnSaveImageHandler() {
            @Override
            public void onFinish(String path) {
                final OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);//分享标题
                oks.setTitleUrl(url); // 设置微信分享地址
                oks.setText(content);//分享内容
                oks.setImageUrl(imgurl);
                oks.setImagePath(path);
                oks.setUrl(url);
                oks.setComment("");//分享到朋友圈的时候位于desc_title下面的文字
                oks.setSite(context.getString(R.string.app_name));
                oks.setSiteUrl(url); // 设置微信分享地址
                oks.setSilent(false);
                oks.setCallback(listener);
                oks.show(context);
            }
        });
    }
    /**
     * Posts to UIHandler so the toast is shown from its thread. resOrName is first looked up as a
     * string resource name; when ResHelper returns 0 or less, it is shown as literal text. For
     * example, "ssdk_oks_share_canceled" shows that resource's text, while the notice in
     * openShareDialog is shown word for word.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(context, resOrName);
                if (resId > 0) {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }
    /**
     * Receives the Messages built in openShareDialog; arg1 selects success (1), error (2) or
     * cancel (3). Each branch shows a toast and posts an EventCenter event with the stored id. Any
     * other arg1 value is ignored.
     */
    class MyCallBack implements Handler.Callback {
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    Log.e("TAG","dfadf4");
                    // The success toast appears only if that string resource exists.
                    int resId = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
                    }
                    // Integer.parseInt needs id to be a decimal integer string such as "42". Any
                    // other value throws NumberFormatException here, before either event is
                    // posted.
                    EventDatas evenData = new EventDatas<>(10010,Integer.parseInt(id),0);
                    EventBus.getDefault().post(evenData);
                    EventBus.getDefault().post(new EventCenter<String>(999999102, id));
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
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        // Any other error gets the generic failure text.
                        toast("ssdk_oks_share_failed");
                    }
                    EventBus.getDefault().post(new EventCenter<String>(999999104,id));
                }
                break;
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                    EventBus.getDefault().post(new EventCenter<String>(999999103,id));
                }
                break;
            }
            return false;
        }
    }
    public interface OnSaveImageHandler {
        /**
         * 图片保存完成时调用
         * @param image 已经保存的图片的本地路径，加载失败时为null
         */
        void onFinish(String image);
    }

    /**
     * 保存分享的图片
     *
     * @param imgUrl 图片路径
     */
    public void saveShareImage(final String imgUrl,
                                      final GeneralSettingsUtils.OnSaveImageHandler onSaveImageHandler) {
        // ImageLoader loads asynchronously and reports to this listener. onLoadingStarted and
        // onLoadingCancelled do nothing, so after a cancel onSaveImageHandler is never called and
        // no share sheet opens.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                // A null path tells the caller that no image file is available; oneKeyShare still
                // goes on to show the sheet.
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // Every share writes to the same file name in the ImageLoader cache directory, so
                // the newest image replaces the previous one. The returned path is the directory
                // string with the name appended.
                String shareImgPath = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";

                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                // Removes any earlier share image before the new bitmap is written under the same
                // name.
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg",
                        loadedImage);

                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(shareImgPath);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }
}
