/*
 * Shows a bottom sheet that shares a web page to WeChat friends or QQ through ShareSDK, using the
 * title, description, image URL and link passed in by the launching activity. The caller starts it
 * with actionStartActivityForResult, which wraps its Bundle under the "bundle" extra. onCreate
 * reads that bundle into fields, and the two tap handlers hand those fields to the share helper
 * for their platform. This activity is the ShareSDK result listener for both platforms.
 */
package com.torsarex.app.journallib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.torsarex.app.journallib.R;

import java.util.HashMap;

public class ShareDialogActivity extends Activity implements PlatformActionListener {


    /**
     * Tappable rows for the two share targets, bound in onCreate.
     */
    private LinearLayout tv_wechat, tv_qq;

    /**
     * Set only when a share starts, so each is null until its row is tapped.
     */
    private Platform platform_wxFriend, platform_qqFriend;

    /**
     * When bundle is null no extra is added, and onCreate then finishes right away.
     */
    public static void actionStartActivityForResult(Activity activity, Bundle bundle,
                                                    int REQUEST_CODE__SHAREACTIVITY) {
        Intent intent = new Intent(activity, ShareDialogActivity.class);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE__SHAREACTIVITY);
    }


    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    private String funName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_share_dialog);


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width but is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        // Without a bundle from the launcher there is nothing to share, so the sheet closes.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            finish();
            return;
        }

        //设置分享参数
        title = bundle.getString("title");
        // Any missing key reads as null.
        desc = bundle.getString("desc");
        imgUrl = bundle.getString("imgUrl");
        link = bundle.getString("link");

        funName = bundle.getString("funName");

        Log.e("TAG", "bundle:" + bundle.getString("data") + title + desc + imgUrl + funName);

        tv_wechat = (LinearLayout) findViewById(R.id.tv_wechat);
        tv_qq = (LinearLayout) findViewById(R.id.tv_qq);

        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //给link中的！转换成？，@转换成&
                link = link.replaceAll("!", "?");
                link = link.replaceAll("@", "&");

                //微信好友
                share_WxFriend(title, link, desc, imgUrl);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //给link中的！转换成？，@转换成&
                link = link.replaceAll("!", "?");
                link = link.replaceAll("@", "&");

                share_QQFriend(title, link, desc, imgUrl);

            }
        });

    }

    /**
     * A touch that reaches the activity itself, rather than one of its views, closes the sheet and
     * is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


    /**
     * qq好友分享
     *
     * @param title    标题
     * @param url      跳转链接
     * @param text     分享内容
     * @param imageUrl 图片的url地址
     */
    private void share_QQFriend(String title, String url, String text, String imageUrl) {
        platform_qqFriend = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // QQ takes the link through setTitleUrl, while the WeChat share uses setUrl.
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setImagePath(null);
        platform_qqFriend.setPlatformActionListener(this);
        platform_qqFriend.share(sp);
    }

    /**
     * 微信 好友 分享*
     *
     * @param title    标题
     * @param url      跳转链接
     * @param text     分享内容
     * @param imageUrl 图片的url地址
     */
    private void share_WxFriend(String title, String url, String text, String imageUrl) {
        platform_wxFriend = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        // Image data and a local path are cleared so only the remote image URL is sent.
        sp.setUrl(url);
        sp.setImageData(null);
        sp.setImageUrl(imageUrl);
        sp.setImagePath(null);
        platform_wxFriend.setPlatformActionListener(this);
        platform_wxFriend.share(sp);
    }

    /**
     * All three callbacks are empty, so the sheet stays open and sets no result after a share
     * ends.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {

    }

}
