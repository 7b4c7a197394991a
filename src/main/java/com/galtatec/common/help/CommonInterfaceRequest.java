/*
 * Sends like and favourite toggles to the server and opens a share dialog, reporting the outcome
 * through toasts and analytics. getInstance creates one shared object that keeps the first Context
 * it is given. Each request method maps a business type string to a numeric content type, builds
 * the body with CommonRequestEntityBuilder, posts it, and lets the response callbacks write the
 * shared flag field. Sharing runs openShareDialog, then oneKeyShare, then saveShareImage, and the
 * share sheet opens only when the image step calls back. Share results go to UIHandler as a
 * Message whose arg1 (1 success, 2 error, 3 cancel) picks the toast in MyCallBack.
 */
package com.galtatec.common.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonStatusModule;
import com.galtatec.common.net.CommonConst;
import com.galtatec.common.net.CommonRequestEntityBuilder;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.HashMap;

public class CommonInterfaceRequest {
    /**
     * Held for the life of the singleton and used for every toast and string-resource lookup,
     * including those shown after a later request or share finishes.
     */
    private Context context;
    /**
     * Shared by all four request methods: each response callback sets it to true on success and
     * false on any failure, and the methods return whatever value it holds at return time.
     */
    private boolean flag = true;
    private String id = "";
    private static CommonInterfaceRequest instance;

    /**
     * The first call creates the instance. Later calls return that same object and ignore their
     * context argument, so every toast uses the first caller's context.
     */
    public static CommonInterfaceRequest getInstance(Context context) {
        if (instance == null) {
            instance = new CommonInterfaceRequest(context);
        }
        return instance;
    }

    private CommonInterfaceRequest(Context context) {
        this.context = context;
    }

    /**
     * 点赞或取消点赞
     *
     * @param objectId
     * @param type
     * @param controlflag
     */
    public boolean addOrDeleteDianZan(String objectId, String type, int controlflag) {
        // 业务类型转换为服务端内容类型
        int objType = 0;
        // Maps the business type to the server content type: "magazine" gives 32 and "article"
        // gives 6. Any other string leaves objType at 0, which is still sent.
        switch (type) {
            case "magazine":
                objType = 32;
                break;
            case "article":
                objType = 6;
                break;
        }

        String requestEntity = CommonRequestEntityBuilder.addOrDeleteDianzan(objectId, objType, controlflag);
        HttpComponent.post(CommonConst.BASE_SEVER_PRO_COMMON_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String jsonResult) {
                // ResultParser routes the JSON to exactly one of the three callbacks below. A
                // business failure shows the server's message. A token failure only clears flag
                // and shows nothing.
                new ResultParser(jsonResult) {
                    @Override
                    public void onSuccess(String result) {
                        flag = true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        flag = false;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure, as opposed to a parsed error reply, shows a fixed
                // network-error toast instead of a server message.
                flag = false;
                Toast.makeText(context, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
            }
        });

        // The result is the flag field at this moment. It is not tied to this request's own reply,
        // which sets the same field from the callbacks above.
        return flag;
    }

    /**
     * 收藏或取消收藏
     *
     * @param objectId
     * @param type
     * @param controlflag
     */
    public boolean addOrDeleteFavorite(String objectId, String type, int controlflag) {
        // 业务类型转换为服务端内容类型
        int objType = 0;
        // Uses the same switch shape as addOrDeleteDianZan, but "magazine" maps to 22 here instead
        // of 32. "article" still gives 6, and other types give 0.
        switch (type) {
            case "magazine":
                objType = 22;
                break;
            case "article":
                objType = 6;
                break;
        }

        // Posts to the same common URL as the like request; only the builder method and the
        // content type differ.
        String requestEntity = CommonRequestEntityBuilder.addOrDeleteFavorite(objectId, objType, controlflag);
        HttpComponent.post(CommonConst.BASE_SEVER_PRO_COMMON_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String jsonResult) {
                new ResultParser(jsonResult) {
                    @Override
                    public void onSuccess(String result) {
                        flag = true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        flag = false;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                flag = false;
                Toast.makeText(context, "网络异常，请检查设置", Toast.LENGTH_SHORT).show();
            }
        });

        return flag;
    }

    /**
     * 点赞/取消点赞
     *
     * @param id          当前点赞id
     * @param type        id 所属业务类型
     * @param controlflag (0:取消点赞，1:点赞)
     */
    public boolean dianZanAdd2(String id, String type, final int controlflag, OnClickCallBackListener onClickCallBackListener) {
        // 业务类型转换为服务端内容类型
        int objType;
        // Covers more types than addOrDeleteDianZan. "magazine" and "book" both give 32,
        // "bookDetails" gives 6, and any unlisted type falls to the default of 0.
        switch (type) {
            case "industry":
                objType = 1;
                break;
            case "bookDetails":
                objType = 6;
                break;
            case "magazine":
                objType = 32;
                break;
            case "book":
                objType = 32;
                break;
            case "meeting":
                objType = 17;
                break;
            case "consulting":
                objType = 7;
                break;
            case "wktVideo":
                objType = 4;
                break;
            case "document":
                objType = 91901;
                break;
            case "displayWindow":
                objType = 91902;
                break;
            default:
                objType = 0;
                break;

        }

        String requestEntity = CommonRequestEntityBuilder.dianZanAdd(id, objType, controlflag);
        // Unlike the two methods above, this goes through postRest to the dedicated like URL.
        HttpComponent.postRest(CommonConst.API_DIAN_ZAN_ADD_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String jsonResult) {
                new ResultParser(jsonResult) {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // The result is expected to hold the updated count, which is read through
                        // getNum.
                        CommonStatusModule obj = gson.fromJson(result, CommonStatusModule.class);
                        // The count is passed on only when controlflag is 0. A like (1) only sets
                        // flag, and a null listener is skipped.
                        if (controlflag == 0) {
                            if (onClickCallBackListener != null) {
                                // Only the third argument carries data. The other arguments to
                                // OnClickButton are fixed: 0, empty strings, false and null.
                                onClickCallBackListener.OnClickButton(0, "", obj.getNum(), "", false, null);
                            }
                        }
                        flag = true;
                        Log.e("sdfa", "add1" + flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A business failure clears flag and shows the server message, as in
                        // addOrDeleteDianZan.
                        flag = false;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        Log.e("sdfa", "add2" + flag);
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                        Log.e("sdfa", "add3" + flag);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure here only clears flag and logs it, with no toast, unlike the
                // two older request methods.
                flag = false;
                Log.e("sdfa", "add4" + flag);
            }
        });

        return flag;
    }


    /**
     * Does the same request as dianZanAdd2 but writes the returned count straight into a TextView.
     */
    public boolean dianZanAdd(String id, String type, final int controlflag, TextView tx_numb) {
        // 业务类型转换为服务端内容类型
        int objType;
        // Has no "magazine" or "bookDetails" case, so those types send 0 here while dianZanAdd2
        // sends 32 and 6.
        switch (type) {
            case "industry":
                objType = 1;
                break;
            case "book":
                objType = 32;
                break;
            case "meeting":
                objType = 17;
                break;
            case "consulting":
                objType = 7;
                break;
            case "wktVideo":
                objType = 4;
                break;
            case "document":
                objType = 91901;
                break;
            case "displayWindow":
                objType = 91902;
                break;
            default:
                objType = 0;
                break;

        }

        String requestEntity = CommonRequestEntityBuilder.dianZanAdd(id, objType, controlflag);
        HttpComponent.postRest(CommonConst.API_DIAN_ZAN_ADD_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String jsonResult) {
                new ResultParser(jsonResult) {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        CommonStatusModule obj = gson.fromJson(result, CommonStatusModule.class);
                        if (controlflag == 0) {
                            // Runs only when controlflag is 0. The count is turned into text by
                            // appending an empty string, and a like call leaves the TextView
                            // unchanged.
                            tx_numb.setText(obj.getNum() + "");
                        }
                        flag = true;
                        Log.e("sdfa", "add1" + flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        flag = false;
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        Log.e("sdfa", "add2" + flag);
                    }

                    @Override
                    public void onTokenFail() {
                        flag = false;
                        Log.e("sdfa", "add3" + flag);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                flag = false;
                Log.e("sdfa", "add4" + flag);
            }
        });

        return flag;
    }

    /**
     * 分享
     *
     * @param mContext
     * @param title
     * @param content
     * @param url
     */
    public void openShareDialog(final Activity mContext, final String title, final String content, final String url
            , final String imgUrl, final int multipleOptionType, final String videoid) {
        // Passes title, content, imgUrl and url to oneKeyShare in that order. oneKeyShare's
        // parameters take the image URL before the link, so the argument order differs from this
        // method's own signature.
        oneKeyShare(mContext, title, content, imgUrl, url, new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int arg1) {
                //取消
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                // Each outcome is sent to UIHandler as a Message whose arg1 tells MyCallBack what
                // happened: 3 for cancel, 1 for success, 2 for error. arg2 carries the platform's
                // action code.
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = arg1;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(5, platform);
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //成功
                if (platform.getName().equals(QZone.NAME)) {//QQ空间
                    // Each known platform reports the share to AnalysisAgent with the option type
                    // as a string, the video id and its own code. A platform not matched here
                    // sends no analytics event but still gets the success message below.
                    AnalysisAgent.onShare("" + multipleOptionType, videoid, "2");
                } else if (platform.getName().equals(Wechat.NAME)) {//微信好友
                    Log.e("TAG", "WechatMoments.NAME1");
                    // The uid map is built from the logged-in user, or an empty string when there
                    // is none. It is not passed to onShare.
                    UserInfoModel userModel = UserPreferences.getUserInfo();
                    HashMap<String, String> eventMap = new HashMap<>();
                    if (userModel != null) {
                        eventMap.put("uid", userModel.getId());
                    } else {
                        eventMap.put("uid", "");
                    }
                    AnalysisAgent.onShare("" + multipleOptionType, videoid, "3");

                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    UserInfoModel userModel = UserPreferences.getUserInfo();
                    HashMap<String, String> eventMap = new HashMap<>();
                    if (userModel != null) {
                        eventMap.put("uid", userModel.getId());
                    } else {
                        eventMap.put("uid", "");
                    }
                    AnalysisAgent.onShare("" + multipleOptionType, videoid, "4");
                } else if (platform.getName().equals(QQ.NAME)) {//QQ好友
                    AnalysisAgent.onShare("" + multipleOptionType, videoid, "5");

                }
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = arg1;
                msg.obj = platform;
                UIHandler.sendMessage(msg, myCallBack);
            }

            @Override
            public void onError(Platform platform, int arg1, Throwable err) {
                // 失败
                Toast.makeText(mContext, "分享失败,请稍后再试,亲~~", Toast.LENGTH_SHORT).show();
                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = arg1;
                // Unlike the other two outcomes, obj here is the Throwable, not the Platform.
                // MyCallBack's case 2 relies on this when it reads the exception's class name.
                msg.obj = err;
                UIHandler.sendMessage(msg, myCallBack);
                ShareSDK.logDemoEvent(4, platform);
            }
        }, multipleOptionType, videoid);
    }

    /**
     * 一键分享
     *
     * @param context
     * @param title
     * @param content
     * @param imgUrl          分享图片，为空时使用应用图标
     * @param url             分享链接
     * @param listener        错误或成功回执
     * @param multipleOptionType  type codes
     */
    public void oneKeyShare(Activity context, String title, String content, String imgUrl, String url, final PlatformActionListener listener, int multipleOptionType, String videoid) {
        // Title, content and link must all be non-null, or only a toast is shown. Empty strings
        // pass this check.
        if (url != null && title != null && content != null) {
            if (imgUrl == null || imgUrl.equals("")) {
                imgUrl = "drawable://" + R.drawable.ic_launcher;
            }

            // The share sheet is built only inside this callback, so it opens after the image step
            // ends. After a failed load saveImagePath is null and the sheet opens without a local
            // image.
            saveShareImage(imgUrl, new OnSaveImageHandler() {
                @Override
                public void onFinish(String saveImagePath) {

                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(title);
                    oks.setTitleUrl(url);
                    oks.setText(content);
                    oks.setImagePath(saveImagePath);
                    oks.setUrl(url);
                    oks.setComment("");
                    oks.setSite(context.getString(R.string.app_name));
                    // The same link is used as title link, content URL and site URL. The site name
                    // comes from the app_name resource of the Activity passed in.
                    oks.setSiteUrl(url);
                    oks.setSilent(false);
                    oks.setCallback(listener);
                    oks.show(context);
                }
            });
        } else {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for saveShareImage, given the saved local file path, or null when the image could
     * not be loaded.
     */
    public interface OnSaveImageHandler {
        void onFinish(String saveImagePath);
    }

    /**
     * Loads the image through the global ImageLoader, which must already be set up by the app, and
     * saves it as a file the share sheet can read.
     */
    public static void saveShareImage(String imgUrl, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load still calls back, with null, so the caller can go on without an
                // image. A cancelled load calls back nothing, so no share sheet opens in that
                // case.
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Every share writes to the same fixed name, shareImg.jpg, in the image cache
                // folder, so each share replaces the previous file.
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                // The old file is removed before the bitmap is written, so the path handed back
                // points at this image and not a leftover one.
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);

                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(path);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Turns the Messages from openShareDialog's listener into user-facing toasts, using arg1 to
     * pick the outcome. One instance, held in myCallBack, serves every share.
     */
    class MyCallBack implements Handler.Callback {

        // 在这个方法中处理消息
        @Override
        public final boolean handleMessage(Message msg) {
            Log.e("TAG", "====================msg.arg1::" + msg.arg1);
            // arg1 values other than 1, 2 or 3 match no case and show nothing.
            switch (msg.arg1) {

                case 1: {
                    // 成功
                    int textRes = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
                    if (textRes > 0) {
                        Toast.makeText(context, context.getString(textRes), Toast.LENGTH_SHORT).show();
                    }
                } break;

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
                        toast("ssdk_oks_share_failed");
                    }
                } break;

                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                } break;
            }
            // Returning false reports the message as not consumed by this callback.
            return false;
        }

    }

    /**
     * Takes either a string resource name or plain text.
     */
    private void toast(final String resOrName) {
        // Posts through UIHandler so that the Toast is created inside a Handler callback rather
        // than directly in the share listener.
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Looks the argument up as a string resource name. If none is found (id 0 or
                // less), the name itself is shown as the text, so a missing resource still shows a
                // message.
                int id = ResHelper.getStringRes(context, resOrName);
                if (id > 0) {
                    Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Created once per singleton as a field initializer, before the constructor body runs, so it
     * exists before any share listener can post to it.
     */
    private MyCallBack myCallBack = new MyCallBack();
}
