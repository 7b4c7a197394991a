/*
 * Bottom-panel style activity that shares a web page through ShareSDK to QQ, QZone, WeChat friends
 * or WeChat Moments. The caller passes title, desc, imgUrl, link and funName in a Bundle stored
 * under the extra key "bundle". Each target button builds ShareParams, registers this activity as
 * the PlatformActionListener, starts the share and finishes the activity at once. The platform's
 * complete, error and cancel callbacks post a Message through UIHandler to MyCallBack, with arg1
 * set to 1, 2 or 3. MyCallBack maps each to a string resource name, and toast resolves that name
 * or shows it as plain text.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsarex.app.medicalprofessionalslib.R;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 社交分享的页面
 */

public class ShareDialogActivity extends Activity implements PlatformActionListener {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    private String funName;
    /**
     * One callback instance handles the result messages for every share started from this
     * activity.
     */
    private MyCallBack myCallBack=new MyCallBack();
    private LinearLayout tv_wechat;
    private LinearLayout tv_qq;
    private LinearLayout tv_qq_qone;
    private LinearLayout tv_winxin_qone;
    public static void actionStartActivityForResult(Activity activity, Bundle bundle, int requestCode){
        Intent intent = new Intent(activity, ShareDialogActivity.class);
        // onCreate reads the extras under "bundle" without a null check, so callers are expected
        // to pass a non-null bundle.
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog_view);
        // Portrait is locked on every SDK level except O (API 26), where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 不允许翻转屏幕
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Full width with content height, so the window sits as a panel rather than filling the
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Any key missing from the bundle leaves its field null, and that null is passed on to
        // ShareParams.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        title = bundle.getString("title");
        desc = bundle.getString("desc");
        imgUrl = bundle.getString("imgUrl");
        link = bundle.getString("link");
        funName = bundle.getString("funName");


        tv_wechat = (LinearLayout) findViewById(R.id.tv_wechat);
        tv_qq = (LinearLayout) findViewById(R.id.tv_qq);
        tv_winxin_qone=(LinearLayout) findViewById(R.id.ll_wx_qone);
        tv_qq_qone=(LinearLayout) findViewById(R.id.tv_qq_qone);
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // finish() runs right after share() starts. The result still reaches this listener
               // later, and toast uses the application context so it can still show a message.
               share_WxFriend(title, link, desc,imgUrl);
                finish();
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_QQFriend(title, link, desc,imgUrl);
                finish();
            }
        });

        tv_winxin_qone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_WxWechatMoments(title, link, desc,imgUrl);
                finish();
            }
        });
        tv_qq_qone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_QQqune(title, link, desc,imgUrl);
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Holds the last platform used. The QZone share reuses the QQ field, and the Moments share
     * reuses the WeChat field.
     */
    private Platform platform_qqFriend;
    private Platform platform_wxFriend;

    /**
     * qq
     * @param title
     * @param targetUrl
     * @param content
     * @param smallImg
     */
    private void share_QQFriend(String title, String targetUrl, String content, String smallImg) {
        platform_qqFriend = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams param_qqFriend = new Platform.ShareParams();
        param_qqFriend.setShareType(Platform.SHARE_WEBPAGE);//网页类型分享
        param_qqFriend.setTitle(title);
        // The QQ and QZone shares pass the link as the title URL. The WeChat shares pass it
        // through setUrl instead.
        param_qqFriend.setTitleUrl(targetUrl);
        param_qqFriend.setText(content);
        param_qqFriend.setImageUrl(smallImg);
        // With no local image path, the image comes only from smallImg as a URL.
        param_qqFriend.setImagePath(null);
        platform_qqFriend.setPlatformActionListener(this);
        platform_qqFriend.share(param_qqFriend);
    }


    /**
     * qq空间
     * @param title
     * @param targetUrl
     * @param content
     * @param smallImg
     */
    private void share_QQqune(String title, String targetUrl, String content, String smallImg) {
        platform_qqFriend = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams param_qqFriend = new Platform.ShareParams();
        param_qqFriend.setShareType(Platform.SHARE_WEBPAGE);//网页类型分享
        param_qqFriend.setTitle(title);
        param_qqFriend.setTitleUrl(targetUrl);
        param_qqFriend.setText(content);
        param_qqFriend.setImageUrl(smallImg);
        param_qqFriend.setImagePath(null);
        platform_qqFriend.setPlatformActionListener(this);
        platform_qqFriend.share(param_qqFriend);
    }
    private void share_WxFriend(String title, String targetUrl, String content, String smallImg) {

        platform_wxFriend = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams param_wxFriend = new Platform.ShareParams();
        param_wxFriend.setShareType(Platform.SHARE_WEBPAGE);
        param_wxFriend.setTitle(title);
        param_wxFriend.setText(content);
        param_wxFriend.setUrl(targetUrl);
        // Both the image bytes and the local path are cleared, so WeChat uses only the image URL.
        param_wxFriend.setImageData(null);
        param_wxFriend.setImageUrl(smallImg);
        param_wxFriend.setImagePath(null);
        platform_wxFriend.setPlatformActionListener(this);
        platform_wxFriend.share(param_wxFriend);
    }

    /***
     * wx朋友圈
     * @param title
     * @param targetUrl
     * @param content
     * @param smallImg
     */
    private void share_WxWechatMoments(String title, String targetUrl, String content, String smallImg) {
        platform_wxFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams param_wxFriend = new Platform.ShareParams();
        param_wxFriend.setShareType(Platform.SHARE_WEBPAGE);
        param_wxFriend.setTitle(title);
        param_wxFriend.setText(content);
        param_wxFriend.setUrl(targetUrl);
        param_wxFriend.setImageData(null);
        param_wxFriend.setImageUrl(smallImg);
        param_wxFriend.setImagePath(null);
        platform_wxFriend.setPlatformActionListener(this);
        platform_wxFriend.share(param_wxFriend);
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Code 1 means success. arg2 carries the platform's action value and obj carries the
        // platform.
        Message msg=new Message();
        msg.arg1=1;
        msg.arg2=i;
        msg.obj=platform;
        UIHandler.sendMessage(msg,myCallBack);
    }

    @Override
    public void onError(Platform platform, int i, Throwable t) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        // For errors obj is the Throwable, which MyCallBack tells apart by its class's simple
        // name.
        msg.obj = t;
        UIHandler.sendMessage(msg, myCallBack);
        ShareSDK.logDemoEvent(4, platform);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Code 3 means the user cancelled, and MyCallBack shows the cancel message.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, myCallBack);
        ShareSDK.logDemoEvent(5, platform);
    }

    private void toast(final String resOrName) {
        // Posts the lookup through UIHandler so the toast is built in a Handler callback rather
        // than by the caller.
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(ShareDialogActivity.this.getApplicationContext(), resOrName);
                // ResHelper returns a positive id when a string resource with that name exists.
                // Otherwise the name itself is shown as the toast text.
                if (resId > 0) {
                    Toast.makeText(ShareDialogActivity.this.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShareDialogActivity.this.getApplicationContext(), resOrName, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });

    }


    class MyCallBack implements Handler.Callback{
        @Override
        public final boolean handleMessage(Message msg) {
            // Switches on the result code set by the listener methods above. Any code other than
            // 1, 2 or 3 does nothing.
            switch (msg.arg1) {
                case 1: {
                    //成功
                    ShareDialogActivity.this.toast("ssdk_oks_share_completed");
                } break;
                case 2: {
                    // 失败
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_wechat_client_inavailable");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_google_plus_client_inavailable");
                    } else if ("QQClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_qq_client_inavailable");
                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_yixin_client_inavailable");
                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_kakaotalk_client_inavailable");
                    } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_kakaostory_client_inavailable");
                    } else if ("WhatsAppClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_whatsapp_client_inavailable");
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        ShareDialogActivity.this.toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        ShareDialogActivity.this.toast("ssdk_oks_share_failed");
                    }
                } break;
                case 3: {
                    //取消
                    ShareDialogActivity.this.toast("ssdk_oks_share_canceled");
                } break;
            }
            // Returns false in every case, including after showing a toast.
            return false;
        }
    }
}
