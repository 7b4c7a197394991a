/*
 * Shows one image page, loading the URL passed as the "url" argument, with the phone view and the
 * recharge label hidden. The recharge label still carries a click handler. That handler sends a
 * user with no stored user info to login and everyone else to the recharge centre.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

public class AiYiHomeImageFragment extends BaseLazyFragment {

    private ImageView ll_iamge;

    /**
     * arg2, stored under "url", is the image that findViewId loads; arg1 is stored under
     * "urlImage".
     */
    public static AiYiHomeImageFragment newInstance(String arg1, String arg2) {
        AiYiHomeImageFragment _fragment = new AiYiHomeImageFragment();
        Bundle args = new Bundle();
        args.putString("urlImage", arg1);
        args.putString("url", arg2);
        _fragment.setArguments(args);


        return _fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_home_image_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
    }

    private void findViewId() {
        ll_iamge = $(R.id.ll_iamge);
        RelativeLayout ll_iamge_root = $(R.id.ll_iamge_root);
        View view_tel = $(R.id.view_tel);
        TextView tv_chong_zhi = $(R.id.tv_chong_zhi);

        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // here.
        GlideUtil.loadImage(mContext, getArguments().getString("url"), ll_iamge);

        view_tel.setVisibility(View.GONE);
        tv_chong_zhi.setVisibility(View.GONE);
        tv_chong_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user info is treated as not logged in, so the login screen opens instead
                // of the recharge centre.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);

                }else{
                    TechnicianHelp.startAiYiRechargeCenterActivity();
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
