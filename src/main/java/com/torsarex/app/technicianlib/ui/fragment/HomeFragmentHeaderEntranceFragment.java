/*
 * Shows one of two header entrance layouts on the home screen, chosen by a type string passed in
 * the fragment arguments. newInstance stores the value under "type", and initViewsAndEvents reads
 * it back once the views are bound. Type "1" shows only the association background image, and type
 * "2" shows only the three-entrance row. The visibility callbacks do nothing.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;

/**
 * 首页fragment头部的模块入口
 */
public class HomeFragmentHeaderEntranceFragment extends BaseLazyFragment {
    //创建getInstance
    public static HomeFragmentHeaderEntranceFragment newInstance(String type) {
        Bundle args = new Bundle();
        HomeFragmentHeaderEntranceFragment fragment = new HomeFragmentHeaderEntranceFragment();
        fragment.setArguments(args);
        args.putString("type", type);
        return fragment;
    }

    private LinearLayout ll_three_entrance;
    private ImageView ll_association_entrance_bg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_fragment_header_entrance;
    }


    @Override
    protected void initViewsAndEvents() {
        ll_three_entrance = $(R.id.ll_three_entrance);
        ll_association_entrance_bg = $(R.id.ll_association_entrance_bg);
        // When type is missing, empty or anything other than "1" or "2", neither view's visibility
        // is changed, so both keep what the layout file sets.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("type"))) {
            switch (getArguments().getString("type")) {
                case "1"://协会
                    ll_three_entrance.setVisibility(View.GONE);
                    ll_association_entrance_bg.setVisibility(View.VISIBLE);
                    break;
                case "2"://三块入口
                    ll_three_entrance.setVisibility(View.VISIBLE);
                    ll_association_entrance_bg.setVisibility(View.GONE);
                    break;
            }
        }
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
}
