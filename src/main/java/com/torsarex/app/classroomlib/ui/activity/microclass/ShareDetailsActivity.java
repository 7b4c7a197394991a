/*
 * Shows a sharing screen for one item: the user picks a poster thumbnail to share as an image, or
 * a link card to share as a title, subtitle, image and URL. actionStart routes here with the
 * extras "id", "typeId", "type" and "url", which later requests and the share dialog read back
 * from the intent. initViewsAndEvents binds views, then loadData fills the horizontal thumbnail
 * list and the link card and calls loadImgData for the first poster. Each thumbnail tap calls
 * loadImgData again, which stores posterUrl. flag holds which of the two targets is chosen, and
 * the go-share click reads it with the stored fields to open MicroClassSettingsUtils.showDialog.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torsarex.app.classroomlib.ui.adapter.microclass.ShareDetailsAdapter;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * This path must match the one built in actionStart, or navigation finds no target.
 */
@Route(path = "/ClassroomLib/ShareDetailsActivity")
public class ShareDetailsActivity extends BaseActivity {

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

    private List<ShareDetailsModel.ListBean> list = new ArrayList<>();
    private ShareDetailsAdapter shareDetailsAdapter;
    /**
     * By the code, false means the poster is chosen and shared as an image, and true means the
     * link card is chosen. The two mask taps toggle it, and any thumbnail tap resets it to false.
     */
    private boolean flag = false; //是否显示大图

    /**
     * Stays "" until a loadImgData request succeeds, so poster sharing is refused until at least
     * one poster URL has arrived.
     */
    private String posterUrl = "";//大图对应的地址
    private String shareTitle = "";
    private String shareContent = "";
    /**
     * Filled from the share data in loadData; if it is still empty at share time, the click
     * handler replaces it with a bundled drawable.
     */
    private String shareImg = "";

    @Override
    protected int getContentViewLayoutID() {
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

        // Runs after findViewId because its callbacks write straight into the bound views.
        loadData();

    }

    private void findViewId() {

        rlv_share_small_img = $(R.id.rlv_share_small_img);
        iv_share_img = $(R.id.iv_share_img);
        tv_share_title = $(R.id.tv_share_title);
        tv_share_content = $(R.id.tv_share_content);
        sim_small_bottom_img = $(R.id.sim_small_bottom_img);
        tv_goto_share = $(R.id.tv_goto_share);
        rl_share_big_img = $(R.id.rl_share_big_img);
        rl_share_details_big_bg = $(R.id.rl_share_details_big_bg);
        rl_sahre_details_small_bg = $(R.id.rl_sahre_details_small_bg);
        rl_share_small_img = $(R.id.rl_share_small_img);

        tv_goto_share.setOnClickListener(new View.OnClickListener() { // 去分享
            @Override
            public void onClick(View v) {
                // Poster mode sends only the poster URL, with empty title, content and link and a
                // final true; the link-mode call passes false there.
                if (!flag){
                    if (TextUtils.isEmpty(posterUrl )) {
                        Toast.makeText(mContext, "分享的图片不能为空",
                                Toast.LENGTH_SHORT).show();
                    }else {
                        MicroClassSettingsUtils.showDialog(mContext,getIntent().getStringExtra("id"),getIntent().getStringExtra("type"),"","",posterUrl,"",true);
                    }
                }else {
                    // Only the title and the "url" extra are checked here; an empty subtitle still
                    // goes through to the dialog.
                    if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                        Toast.makeText(mContext, "分享的标题、内容、链接不能为空",
                                Toast.LENGTH_SHORT).show();
                    }else {

                        if (TextUtils.isEmpty(shareImg)) {
                            shareImg = "drawable://" + R.drawable.share_ic_launcher;
                        }

                        MicroClassSettingsUtils.showDialog(mContext,getIntent().getStringExtra("id"),getIntent().getStringExtra("type"),shareTitle,shareContent,shareImg,getIntent().getStringExtra("url"),false);
                    }
                }
            }
        });

        rl_share_big_img.setOnClickListener(new View.OnClickListener() { // 大图点击事件
            @Override
            public void onClick(View v) {
                // Acts only when the link card is chosen: it switches to poster mode, shows
                // rl_share_details_big_bg and hides rl_sahre_details_small_bg. The small-image
                // handler below is the exact mirror.
                if (flag) {
                    flag = false;
                    rl_share_details_big_bg.setVisibility(View.VISIBLE);
                    rl_sahre_details_small_bg.setVisibility(View.INVISIBLE);
                }
            }
        });

        rl_share_small_img.setOnClickListener(new View.OnClickListener() { // 小图点击事件
            @Override
            public void onClick(View v) {
                // Acts only in poster mode; it sets link mode and swaps the two masks the other
                // way.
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

        ClassRoomRequestApi.getPosterThumbnailList_v410(getIntent().getStringExtra("id"), getIntent().getStringExtra("typeId"), new BaseRequestApi.ResponseMoldel<ShareDetailsModel>() {
            @Override
            public void onSuccess(ShareDetailsModel model) {

                // Each success replaces the list and builds a new adapter with its own callback,
                // so nothing from an earlier response remains attached.
                list = model.getList();

                shareDetailsAdapter = new ShareDetailsAdapter(mContext, list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv_share_small_img.setLayoutManager(linearLayoutManager);
                rlv_share_small_img.setAdapter(shareDetailsAdapter);

                shareDetailsAdapter.setmCallback(new ShareDetailsAdapter.OnClickListener() { // 点击事侦听器
                    @Override
                    public void onClick(String postId, int position, String posterUrlS) {

                        // setPost marks the tapped position in the adapter before the poster for
                        // that id is fetched. The posterUrlS argument is not used; the URL comes
                        // from the request instead.
                        shareDetailsAdapter.setPost(position);
                        loadImgData(postId);
                        // Picking a thumbnail always returns the screen to poster mode, with the
                        // same mask swap as tapping the big image.
                        if (flag) {
                            flag = false;
                            rl_share_details_big_bg.setVisibility(View.VISIBLE);
                            rl_sahre_details_small_bg.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                tv_share_title.setText(model.getShareData().getTitle());
                tv_share_content.setText(model.getShareData().getSubTitle());
                sim_small_bottom_img.setImageURI(model.getShareData().getImg());

                // These copies feed the link-mode share, so the card shown and the card shared
                // come from the same response.
                shareTitle = model.getShareData().getTitle();
                shareContent = model.getShareData().getSubTitle();
                shareImg = model.getShareData().getImg();

                // The first poster is fetched only when the list has at least one item. Otherwise
                // the big image stays blank and posterUrl keeps its empty value.
                if (model == null || model.getList() == null || !(model.getList().size() > 0)) {
                    return;
                }

                loadImgData(model.getList().get(0).getId());
            }

            // Both failure callbacks do nothing, so on a failed list request the screen stays
            // empty and poster sharing shows its empty-image toast.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 加载图片数据
     */
    private void loadImgData(String postId) {

        // A new loading dialog is created for every request. Each of the three callbacks below
        // closes it, so it is dismissed on success, token failure and error alike.
        final DialogUtil mDialog = new DialogUtil(mContext);
        mDialog.showLoadingDialog();

        // Besides the item extras, the request carries the chosen postId and the "url" extra, and
        // the response model supplies getPosterUrl.
        ClassRoomRequestApi.getPosterUrl_v410(getIntent().getStringExtra("id"), getIntent().getStringExtra("typeId"), postId, getIntent().getStringExtra("url"), new BaseRequestApi.ResponseMoldel<ShareDetailsModel>() {
            @Override
            public void onSuccess(ShareDetailsModel model) {

                iv_share_img.setImageURI(model.getPosterUrl());

                // Updated only on success, so after a failed fetch the big image and posterUrl
                // keep whatever the previous poster set.
                posterUrl = model.getPosterUrl();

                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mDialog.closeDialog();
            }
        });
    }

    /**
     * Both lifecycle overrides only delegate to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 根据图片地址获取网络图片
     *
     * @param imgPath
     */
    public Bitmap getBitmap(String imgPath) { //如果是网络图片
        // Opens a GET with a 5 * 1000 = 5000 ms connect timeout and decodes the body only when the
        // status is 200. Any other status, or an IOException, falls through to return null.
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imgPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                    // The inner finally closes the stream even though the decoded result is
                    // returned from inside the try.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // The connection is released on every path, including the early return of a
                // decoded bitmap.
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * The keys used here are the ones getIntent().getStringExtra reads throughout the activity;
     * "type" goes only to the share dialog, while "typeId" goes to both requests.
     */
    public static void actionStart(Context context, String id, String typeId, String type, String url) {
        ARouter.getInstance().build("/ClassroomLib/ShareDetailsActivity")
                .withString("id", id)
                .withString("typeId", typeId)
                .withString("type", type)
                .withString("url", url)
                .navigation();
    }
}
