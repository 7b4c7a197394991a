/*
 * Shows the same poster-or-link share choice as the thumbnail screen, but for a single QR-code
 * poster with no thumbnail strip. One getPosterQRCode request fills posterUrl with the QR image
 * and fills the link-card fields, including shareUrl, from the response. The flag field, toggled
 * by the two overlay layouts, selects poster or link mode. The share button checks the matching
 * fields before calling MicroClassSettingsUtils.showDialog with the "id" and "type" extras.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.ShareDetailsModel;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;

/**
 * This route path must match the one built in actionStart for navigation to reach this class.
 */
@Route(path = "/ClassroomLib/ShareDetailsProductActivity")
public class ShareDetailsProductActivity extends BaseActivity {

    private RecyclerView rlv_share_small_img; //显示缩略图列表
    private SimpleDraweeView iv_share_img;//大图
    private TextView tv_share_title;//分享标题
    private TextView tv_share_content;//分享内容
    private SimpleDraweeView sim_small_bottom_img;//分享图片
    private TextView tv_goto_share;//去分享
    private RelativeLayout rl_share_big_img;//大图遮罩层
    private ImageView rl_share_details_big_bg;//显示小图时，遮住大图背景布局
    private RelativeLayout rl_sahre_details_small_bg;//显示大图时，遮住小图布局
    private RelativeLayout rl_share_small_img;//小图遮罩层

    /**
     * When false (the default), the share button shares the QR poster; when true, it shares the
     * link card.
     */
    private boolean flag = false; //是否显示大图

    private String posterUrl = "";//大图对应的地址
    /**
     * Taken from the response's getUrl(), not from the "url" intent extra.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";

    private ImageView iv_share_left_name;//显示昵称左边的图片
    private ImageView iv_share_bottom_img;//用户头像
    private ImageView iv_mark;//图片右上角的标志

    private TextView tv_share_left_name;//显示昵称左边的文字
    private TextView tv_share_bottom_img;//底部文字

    /**
     * Builds the route with the four string extras; this class reads "id" and "type" from them
     * when sharing.
     */
    public static void actionStart(Context context, String id, String typeId, String type, String url) {
        ARouter.getInstance().build("/ClassroomLib/ShareDetailsProductActivity")
                .withString("id", id)
                .withString("typeId", typeId)
                .withString("type", type)
                .withString("url", url)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        // Uses the same layout as the thumbnail screen, which is why the thumbnail list is hidden
        // in findViewId.
        return R.layout.activity_share_details;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("选择分享", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        findViewId();

        loadData();
    }

    private void findViewId() {

        rlv_share_small_img = $(R.id.rlv_share_small_img);
        // GONE removes the thumbnail strip from the layout, because this screen has only one
        // poster.
        rlv_share_small_img.setVisibility(View.GONE);
        iv_share_img = $(R.id.iv_share_img);
        tv_share_title = $(R.id.tv_share_title);
        tv_share_content = $(R.id.tv_share_content);
        sim_small_bottom_img = $(R.id.sim_small_bottom_img);
        tv_goto_share = $(R.id.tv_goto_share);
        rl_share_big_img = $(R.id.rl_share_big_img);
        rl_share_details_big_bg = $(R.id.rl_share_details_big_bg);
        rl_sahre_details_small_bg = $(R.id.rl_sahre_details_small_bg);
        rl_share_small_img = $(R.id.rl_share_small_img);

        iv_share_left_name = $(R.id.iv_share_left_name);
        iv_share_bottom_img = $(R.id.iv_share_bottom_img);
        iv_mark = $(R.id.iv_mark);
        tv_share_left_name = $(R.id.tv_share_left_name);
        tv_share_bottom_img = $(R.id.tv_share_bottom_img);

        // Whether or not user info exists, the corner mark is hidden and the bottom label reads
        // "分享链接".
        if (UserPreferences.getUserInfo() != null) {
            iv_mark.setVisibility(View.GONE);
            tv_share_bottom_img.setText("分享链接");
        }else {
            iv_mark.setVisibility(View.GONE);
            tv_share_bottom_img.setText("分享链接");
        }

        // Replaces the image labels beside the nickname and at the bottom with text labels.
        iv_share_left_name.setVisibility(View.GONE);
        iv_share_bottom_img.setVisibility(View.GONE);
        tv_share_left_name.setVisibility(View.VISIBLE);
        tv_share_bottom_img.setVisibility(View.VISIBLE);

        tv_share_left_name.setText("分享您的专属推广码");

        tv_goto_share.setOnClickListener(new View.OnClickListener() { // 去分享
            @Override
            public void onClick(View v) {

                if (!flag) {
                    if (TextUtils.isEmpty(posterUrl)) {
                        Toast.makeText(mContext, "分享的图片不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        MicroClassSettingsUtils.showDialog(mContext, getIntent().getStringExtra("id"), getIntent().getStringExtra("type"), "", "", posterUrl, "", true);
                    }
                } else {
                    // Link mode here needs title, content and shareUrl all to be non-empty; any
                    // one being empty shows the toast.
                    if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(shareUrl)) {
                        Toast.makeText(mContext, "分享的标题、内容、链接不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else {

                        if (TextUtils.isEmpty(shareImg)) {
                            shareImg = "drawable://" + R.drawable.share_ic_launcher;
                        }

                        MicroClassSettingsUtils.showDialog(mContext, getIntent().getStringExtra("id"), getIntent().getStringExtra("type"), shareTitle, shareContent, shareImg, shareUrl, false);
                    }
                }
            }
        });

        // Returns to poster mode only when link mode is selected, swapping which cover view is
        // visible.
        rl_share_big_img.setOnClickListener(new View.OnClickListener() { // 大图点击事件
            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    rl_share_details_big_bg.setVisibility(View.VISIBLE);
                    rl_sahre_details_small_bg.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Switches to link mode only from poster mode; a repeated tap does nothing.
        rl_share_small_img.setOnClickListener(new View.OnClickListener() { // 小图点击事件
            @Override
            public void onClick(View v) {
                if (!flag) {
                    flag = true;
                    rl_share_details_big_bg.setVisibility(View.INVISIBLE);
                    rl_sahre_details_small_bg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The request takes no intent extras, so its result does not depend on the values passed
        // to actionStart.
        ClassRoomRequestApi.getPosterQRCode(new BaseRequestApi.ResponseMoldel<ShareDetailsModel>() {
            @Override
            public void onSuccess(ShareDetailsModel model) {

                // The QR image address serves as the poster to share; if the response lacks it,
                // poster sharing shows the toast.
                posterUrl = model.getqRCode();
                iv_share_img.setImageURI(model.getqRCode());
                tv_share_title.setText(model.getShareTitle());
                tv_share_content.setText(model.getShareSubhead());
                sim_small_bottom_img.setImageURI(model.getShareImage());

                shareTitle = model.getShareTitle();
                shareContent = model.getShareSubhead();
                shareImg = model.getShareImage();
                // All four share fields are set together here and nowhere else.
                shareUrl = model.getUrl();

            }

            // Both callbacks are empty, so after a failure every field stays empty and both share
            // modes end in their toasts.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
}
