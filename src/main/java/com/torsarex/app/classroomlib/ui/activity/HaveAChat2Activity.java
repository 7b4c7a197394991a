/*
 * Shows a tabbed chat screen whose tabs come from the server. initViewsAndEvents binds the views,
 * the favourites and search buttons and the retry button, then calls loadData. loadData requests
 * the tab list and, when it holds at least one entry, createFragments picks one fragment per tab
 * by its type and code. It then hands both lists to initView, which attaches a new adapter to the
 * indicator pager. fragmentList and mIndicatorViewPager are created once in initViewsAndEvents and
 * reused by every later load.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveChatTabBean;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatAdapter;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatFragment;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatShouCangFragment;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatTuiJianFragment;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatTwoFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class HaveAChat2Activity extends BaseActivity{
    private MultiStateView llState;
    /**
     * Set on the first loadData call so the loading view appears only once; retries leave the
     * error view showing until the response switches the state.
     */
    private boolean isloadeddetail = false;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private ImageView journal_search;
    private TextView tv_my_favorite;
    private IndicatorViewPager mIndicatorViewPager;
    private List<Fragment> fragmentList;
    private HaveChatTabBean haveChatTabBean;
    public static void actionStart(Context context) {
        // The context argument is not used; ARouter finds the activity from the path string, which
        // must match the route registered for this class.
        ARouter.getInstance().build("/ClassroomLib/HaveAChat2Activity").navigation();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_have_achat2;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("聊一聊", true);
        llState = $(R.id.ll_state);
        allSpecialView = $(R.id.all_special_view);
        viewPagerSpecial = $(R.id.view_pager_special);
        journal_search = $(R.id.journal_search);
        tv_my_favorite=$(R.id.tv_my_favorite);
        tv_my_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user info is treated as logged out: the login screen opens with a toast,
                // and the favourites screen opens only otherwise.
                if (UserPreferences.getUserInfo()==null){
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext,"请先登录再进行浏览",Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(mContext,MyFavoriteActivity.class));
                }

            }
        });
        journal_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is handed to the listener registered with ClassRoomLibManager, with an
                // empty keyword and the fixed value 9.
                ClassRoomLibManager.getLibListener().jumpSearch(getContext(),"", 9);
            }
        });


        // The indicator and pager are linked here, but no adapter is set until initView runs after
        // a successful tab request.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);
        fragmentList = new ArrayList<>();
        // state 1: error view
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
                mToast.showMessage("加载刷新", 1000);
            }
        });

        loadData();
    }

    private void loadData() {
        if (!isloadeddetail){
            // state 3: loading view
            llState.setViewState(3);
            isloadeddetail = true;
        }

        ClassRoomRequestApi.getHaveAChat_Tablist(new BaseRequestApi.ResponseMoldel<HaveChatTabBean>() {
            @Override
            public void onFailure(int i, String s) {
                llState.setViewState(1);
            }

            @Override
            public void onSuccess(HaveChatTabBean o) {
                // A null or empty class list builds no fragments, yet the content state is still
                // shown, so the pager stays empty or keeps tabs from an earlier load.
                if (o != null&&o.getClassList()!=null&&o.getClassList().size()>0) {
                    haveChatTabBean = o;
                    createFragments(o);
                }
                // state 0: content view
                llState.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void createFragments(HaveChatTabBean haveChatTabBean) {
        // Cleared first so that a retry rebuilds the tabs instead of appending a second copy of
        // every fragment.
        fragmentList.clear();
        for (HaveChatTabBean.ClassListBean classListBean : haveChatTabBean.getClassList()) {
            // Type "1" yields a fragment keyed by id, with "recommend" getting its own class; any
            // other type uses "follow" for a fragment without arguments, and any other code gets a
            // fragment built from id and code.
            if (classListBean.getType().equals("1")) {
                if (classListBean.getCode().equals("recommend"))
                    fragmentList.add(HaveAChatTuiJianFragment.newInstance(classListBean.getId()));
                else{
                    fragmentList.add(HaveAChatFragment.newInstance(classListBean.getId()));
                }

            } else {
                if (classListBean.getCode().equals("follow")){
                    fragmentList.add(HaveAChatShouCangFragment.newInstance());
                }else {
                    fragmentList.add(HaveAChatTwoFragment.newInstance(classListBean.getId(),classListBean.getCode()));
                }
            }

        }
        // Fragments are added in class-list order, so index i of both lists describes the same tab
        // for the adapter.
        initView(fragmentList, haveChatTabBean.getClassList());
    }

    private void initView(List<Fragment> fragmentList, List<HaveChatTabBean.ClassListBean> classList) {
        // Each successful load builds a fresh adapter and replaces the one set before.
        final HaveAChatAdapter haveAChatAdapter = new HaveAChatAdapter(this, fragmentList, classList, getSupportFragmentManager());
        mIndicatorViewPager.setAdapter(haveAChatAdapter);

        // Using the tab count as the offscreen limit keeps every page alive; with 5 tabs the limit
        // is 5, so no tab fragment is torn down when swiped away.
        mIndicatorViewPager.setPageOffscreenLimit(classList.size());
        //设置滚动view的文字颜色之类的
        int selectColor = getResources().getColor(R.color.global_color);
        int unSelectColor = getResources().getColor(R.color.haoyigong_text_title_color_hei);
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        //不平分，自适应
        allSpecialView.setSplitAuto(false);

        // The adapter is told the new position through setPos with the second callback argument on
        // every page change.
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int i, int i1) {
                haveAChatAdapter.setPos(i1);
            }
        });
    }
}
