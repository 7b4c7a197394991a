/*
 * Shows an image page with the phone view visible and turns a tap on it into a phone call. The
 * "url" argument is requested three times: once through GlideUtil to show it, once into a bitmap
 * target that only logs its size, and once with a listener that logs its size and then lets the
 * load finish into ll_iamge. A tap on the phone view opens a permission dialog, and choosing item
 * 1 requests CALL_PHONE. testRequestEach then dials the "tel" argument once the permission is
 * granted, or shows a settings prompt if the user has blocked further requests.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class AiYiHomeImageTelFragment extends BaseLazyFragment {

    private ImageView ll_iamge;


    /**
     * arg2, stored under "url", is the image and arg3, under "tel", is the number dialled; arg1
     * goes under "urlImage".
     */
    public static AiYiHomeImageTelFragment newInstance(String arg1, String arg2, String arg3) {
        AiYiHomeImageTelFragment _fragment = new AiYiHomeImageTelFragment();
        Bundle args = new Bundle();
        args.putString("urlImage", arg1);
        args.putString("url", arg2);
        args.putString("tel", arg3);
        _fragment.setArguments(args);


        return _fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_image2_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
    }

    private void findViewId() {

        RelativeLayout ll_iamge_root = $(R.id.ll_iamge_root);
        ll_iamge = $(R.id.ll_iamge);

        View view_tel = $(R.id.view_tel);
        TextView tv_chong_zhi = $(R.id.tv_chong_zhi);

        GlideUtil.loadImage(mContext, getArguments().getString("url"), ll_iamge);

        view_tel.setVisibility(View.VISIBLE);
        tv_chong_zhi.setVisibility(View.GONE);

        // asBitmap decodes the image to a Bitmap, so onResourceReady can read its pixel width and
        // height; this target only logs them and displays nothing.
        Glide.with(this)
                .load(getArguments().getString("url"))
                .asBitmap()
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //resource 中有图片的资源所以，获取到图片的宽高
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Log.e("TAG===","width "+width);
                        Log.e("TAG===","height "+height);
                    }
                });
        Glide.with(this)
                .load(getArguments().getString("url"))
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.d("TAG","onException "+e.toString());
                        // Returning false keeps Glide's normal error handling, so the target still
                        // receives the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Log.e("TAG===","width2 "+width);
                        Log.e("TAG===","height2 "+height);
                        // Returning false lets Glide go on to set the bitmap on ll_iamge after the
                        // size is logged.
                        return false;
                    }
                }).into(ll_iamge);

        view_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is given to the dialog and passed again as permissionsType, which
                // testRequestEach checks before dialling.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int item) {
                        if (item == 1)
                            testRequestEach(getArguments().getString("tel"), 1, new String[]{Manifest.permission.CALL_PHONE});
                    }
                });

            }
        });
    }

    /**
     * requestEach emits one Permission result per name in permissions, so the consumer runs once
     * per permission; with the single CALL_PHONE used here it runs once. mContext must be an
     * Activity, since both branches cast it.
     */
    public void testRequestEach(final String phone, final int permissionsType, final String... permissions) {

        RxPermissions permission = new RxPermissions(this);
        permission.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // If the permission is denied while the system would still show a rationale,
                // neither branch runs, so nothing happens and the next tap asks again.
                if (permission.granted) {
                    //申请的权限全部允许
                    if (permissionsType == 1) {
                        ShowDialogUtils.callNumber((Activity) mContext, phone);
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    //勾选了不再询问，并且禁止了权限，弹出提示框，点击确定跳转到设置中心设置权限
                    PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);
                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


}
