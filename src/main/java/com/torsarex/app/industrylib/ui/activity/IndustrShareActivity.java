/*
 * Dialog-style screen that shares a web page link to one of four targets chosen by button.
 * onCreate reads title, description, image URL and link from the "bundle" extra. Each button
 * builds ShareSDK ShareParams for its platform, registers this activity as the listener, starts
 * the share and finishes. ShareSDK results are packed into a Message whose arg1 is 1 for success,
 * 2 for error or 3 for cancel, then passed to UIHandler with MyCallBack, which picks a toast text
 * by string resource name.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsarex.app.industrylib.R;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class IndustrShareActivity extends Activity implements PlatformActionListener {
    private LinearLayout tv_wechat;
    private LinearLayout tv_qq;
    private LinearLayout tv_qq_qone;
    private LinearLayout tv_winxin_qone;
    private Platform platform_wxFriend;
    private Platform platform_qqFriend;
    /**
     * One callback instance handles every share result message.
     */
    private MyCallBack myCallBack = new MyCallBack();
    private String title, desc, imgUrl, link, funName;

    /**
     * Starts for a result with the given request code; onCreate reads the bundle back under the
     * same "bundle" key.
     */
    public static void actionStartActivityForResult(Activity context, Bundle bundle, int code) {
        Intent intent = new Intent(context, IndustrShareActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivityForResult(intent, code);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_micro_class_share);
        // Width fills the screen and height wraps the share panel, so the window sits as a sheet
        // over the caller.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reads the "bundle" extra without a null check, so the launch must supply it, as
        // actionStartActivityForResult does for a non-null bundle.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        title = bundle.getString("title");
        desc = bundle.getString("desc");
        imgUrl = bundle.getString("imgUrl");
        link = bundle.getString("link");
        funName = bundle.getString("funName");
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_qq = findViewById(R.id.tv_qq);
        tv_winxin_qone = findViewById(R.id.ll_wx_qone);
        tv_qq_qone = findViewById(R.id.tv_qq_qone);
        // Each button starts its share with the same four fields and then closes this screen.
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_WxFriend(title, link, desc, imgUrl);
                finish();
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_QQFriend(title, link, desc, imgUrl);
                finish();
            }
        });
        tv_winxin_qone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_WxWechatMoments(title, link, desc, imgUrl);
                finish();
            }
        });
        tv_qq_qone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_QQqune(title, link, desc, imgUrl);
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
     * QQ 好友
     */
    private void share_QQFriend(String shareTitle, String shareUrl, String shareText, String shareImgUrl) {

        // For QQ the link goes in setTitleUrl, while the WeChat methods use setUrl.
        platform_qqFriend = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams wxSp = new Platform.ShareParams();
        wxSp.setShareType(Platform.SHARE_WEBPAGE);
        wxSp.setTitle(shareTitle);
        wxSp.setTitleUrl(shareUrl);
        wxSp.setText(shareText);
        wxSp.setImageUrl(shareImgUrl);
        // A null local path leaves only the image URL as the picture source.
        wxSp.setImagePath(null);
        platform_qqFriend.setPlatformActionListener(this);
        platform_qqFriend.share(wxSp);
    }

    /**
     * QQ 空间
     */
    private void share_QQqune(String shareTitle, String shareUrl, String shareText, String shareImgUrl) {

        // Same parameters as a QQ friend share, but on the QZone platform, reusing the same field.
        platform_qqFriend = ShareSDK.getPlatform(QZone.NAME);    //选择空间平台
        Platform.ShareParams wxSp = new Platform.ShareParams();
        wxSp.setShareType(Platform.SHARE_WEBPAGE);
        wxSp.setTitle(shareTitle);
        wxSp.setTitleUrl(shareUrl);
        wxSp.setText(shareText);
        wxSp.setImageUrl(shareImgUrl);
        wxSp.setImagePath(null);
        platform_qqFriend.setPlatformActionListener(this);
        platform_qqFriend.share(wxSp);
    }

    /**
     * 微信好友
     */

    private void share_WxFriend(String shareTitle, String shareUrl, String shareText, String shareImgUrl) {
        // Byte data and local path are null, so WeChat gets its picture only from the URL.
        platform_wxFriend = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams wxSp = new Platform.ShareParams();
        wxSp.setShareType(Platform.SHARE_WEBPAGE);
        wxSp.setTitle(shareTitle);
        wxSp.setText(shareText);
        wxSp.setUrl(shareUrl);
        wxSp.setImageData(null);
        wxSp.setImageUrl(shareImgUrl);
        wxSp.setImagePath(null);
        platform_wxFriend.setPlatformActionListener(this);
        platform_wxFriend.share(wxSp);

    }

    /**
     * 微信朋友圈
     */
    private void share_WxWechatMoments(String shareTitle, String shareUrl, String shareText, String shareImgUrl) {

        platform_wxFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams wxSp = new Platform.ShareParams();
        wxSp.setShareType(Platform.SHARE_WEBPAGE);
        wxSp.setTitle(shareTitle);//设置分享的主题
        wxSp.setText(shareText);//设置分享的文本
        wxSp.setUrl(shareUrl);//设置网页的URL
        wxSp.setImageData(null);//设置分享的图片为Bitmap类型
        wxSp.setImageUrl(shareImgUrl);
        wxSp.setImagePath(null);//设置分享图片的本地路径
        //执行分享
        platform_wxFriend.setPlatformActionListener(this);
        platform_wxFriend.share(wxSp);

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 分享成功的回调
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, myCallBack);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 分享失败的回调

        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, myCallBack);
        ShareSDK.logDemoEvent(4, platform);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 分享取消的回调

        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, myCallBack);
        ShareSDK.logDemoEvent(5, platform);

    }

    /**
     * Maps arg1 to a user message: 1 success, 2 error, 3 cancel; any other value shows nothing.
     */
    class MyCallBack implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {

            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int resId = ResHelper.getStringRes(getApplicationContext(),
                            "ssdk_oks_share_completed");
                    if (resId > 0) {
                        Toast.makeText(getApplication(),
                                getApplication().getString(resId),
                                Toast.LENGTH_SHORT).show();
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
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        toast("ssdk_oks_share_failed");

                    }
                }
                break;
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                }
                break;
            }
            // Returns false, reporting the message as not handled by this callback.
            return false;
        }

    }


    /**
     * Posts an empty message through UIHandler; the string resource named by resOrName is shown if
     * it exists, otherwise resOrName itself is shown as the toast text.
     */
    private void toast(String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(getApplicationContext(), resOrName);
                if (resId > 0) {
                    Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }


}
