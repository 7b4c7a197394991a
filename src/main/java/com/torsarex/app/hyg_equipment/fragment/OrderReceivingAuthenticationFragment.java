/*
 * Fills its own layout with a web page. On setup it looks up the fragment registered at the
 * ARouter path "/App/WebViewX5Fragment", gives it a URL built from the H5 base address and the
 * current user's id, and adds it to the fragment_web_view container.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.hyg_equipment.R;

/**
 * @description:订单认证
 */
public class OrderReceivingAuthenticationFragment extends BaseLazyFragment {
    public static OrderReceivingAuthenticationFragment newInstance() {
        return new OrderReceivingAuthenticationFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_receiving_anthentication;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        setListData();
    }

    private void setListData() {
        // navigation() returns an Object, so the cast needs the route to resolve to a support
        // Fragment; for user id 42 the URL ends in engineerDetail.html?id=42&type=1.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/App/WebViewX5Fragment")
                .withString("url", BaseRequestConst.BASE_SERVER_H5 + "baoxiu/engineerDetail.html?id=" + FrameworkLibManager.getLibListener().getUserId() + "&type=1")
                .navigation();
        // Using the child fragment manager ties the web fragment's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_web_view, fragment).commit();
    }

}
