/*
 * Shows a friend's profile page, filled from one request keyed by the friend id: a service count,
 * a satisfaction figure, a medal grid, an introduction and five rating bars. newInstance stores
 * the id in the argument bundle, and initViewsAndEvents reads it back and binds the views. The
 * first time the page becomes visible, initData issues the request, switches the MultiStateView
 * between loading, content and error, and passes the result to renderView. Scrolling of the
 * profile scroller is forwarded to the inherited doOnScrollChanged, and setScrolledY lets the host
 * push a scroll position back in. Medal taps and the arrow button both open the medal screen for
 * this friend.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendInforProfileModel;
import com.torsarex.app.imlib.ui.widgets.CustomerRatingBarDisplay;
import com.torsarex.app.imlib.ui.widgets.ObservableScrollView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.MedalActivity;
import com.torsarex.app.userlib.ui.adapter.GridMedalAdapter;

public class FriendInforProfileV2Fragment extends ScrollObservableFragment implements GridMedalAdapter.GridMedalListener, View.OnClickListener {

    private MultiStateView multiStateView;

    private ObservableScrollView osvProfile;

    private TextView txtWeiXiuNum;

    private TextView txtSatifs;

    private TextView medalWallTv;

    private RecyclerView medalRecycleView;

    private GridMedalAdapter gridMedaladapter;

    private TextView txtIntroduceContent;

    private CustomerRatingBarDisplay customeJsspRatingBar;

    private CustomerRatingBarDisplay customeFwtdRatingBar;

    private CustomerRatingBarDisplay customeWxjgRatingBar;

    private CustomerRatingBarDisplay customeWxxlRatingBar;

    private CustomerRatingBarDisplay customeXysdRatingBar;

    private String friendId;

    /**
     * Use this instead of the constructor: initViewsAndEvents reads friendId from the arguments
     * set here, and without them getArguments() returns null.
     */
    public static FriendInforProfileV2Fragment newInstance(String arg) {
        FriendInforProfileV2Fragment friendInforProfileFragment = new FriendInforProfileV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("friendId", arg);
        friendInforProfileFragment.setArguments(bundle);
        return friendInforProfileFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_infor_profile_v2;
    }

    /**
     * Lets the host set the scroll position; it does nothing until initViewsAndEvents has bound
     * osvProfile.
     */
    @Override
    public void setScrolledY(int scrolledY) {
        if (osvProfile != null) {
            osvProfile.scrollTo(0, scrolledY);
        }
    }

    public void slideToTop(int recyclerViewScrollY) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * friendId must be read before initView runs, because initView compares it with the logged-in
     * user's id.
     */
    @Override
    protected void initViewsAndEvents() {
        friendId = getArguments().getString("friendId");
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        osvProfile = $(R.id.osv_profile);
        txtWeiXiuNum = $(R.id.txt_weixiu_num);
        txtSatifs = $(R.id.txt_satifs);
        // Only registers this fragment as the arrow's click listener; the arrow view is not kept
        // in a field.
        $(R.id.medal_arrow_tv, this);
        medalRecycleView = $(R.id.medal_recycle_view);
        // Medals are laid out four per row.
        medalRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        medalWallTv = $(R.id.medal_wall_tv);
        txtIntroduceContent = $(R.id.txt_introduce_content);
        customeJsspRatingBar = $(R.id.custome_jssp_rating_bar);
        customeFwtdRatingBar = $(R.id.custome_fwtd_rating_bar);
        customeWxjgRatingBar = $(R.id.custome_wxjg_rating_bar);
        customeWxxlRatingBar = $(R.id.custome_wxxl_rating_bar);
        customeXysdRatingBar = $(R.id.custome_xysd_rating_bar);
        initView();
    }

    /**
     * Loading waits until the page is first visible. onUserVisible is empty, so later reloads come
     * only from onRefresh or the retry button.
     */
    @Override
    protected void onFirstUserVisible() {
        initData();

    }

    /**
     * When viewing one's own profile, the medal wall title switches to the self-view text. With no
     * stored user the default title stays.
     */
    private void initView() {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            if (userInfoModel.getId().equals(friendId)) {
                medalWallTv.setText("我的勋章");
            }
        }

        // Every scroll change is forwarded to doOnScrollChanged, inherited from
        // ScrollObservableFragment.
        osvProfile.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                doOnScrollChanged(l,t,oldl,oldt);
            }
        });
    }

    public void onRefresh() {
        initData();
    }

    /**
     * Called from first visibility, onRefresh and retry. Each call issues a new request; an
     * earlier one is not cancelled.
     */
    private void initData() {
        // 0 = content, 1 = error, 3 = loading
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(3);
        }
        IMRequestApi.getFriendInfoV28(friendId, new BaseRequestApi.ResponseMoldel<FriendInforProfileModel>() {
            @Override
            public void onSuccess(FriendInforProfileModel model) {
                // The state switches to content before rendering. An exception from renderView,
                // such as a rating string Float.parseFloat rejects, is dropped, and the views set
                // before it keep their values.
                multiStateView.setViewState(0);
                try {
                    renderView(model);
                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                // The retry button lives in the error layer. Its listener is set again on each
                // failure and just reruns initData.
                multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * A new GridMedalAdapter is built on every response, so a refresh replaces the medal list
     * rather than appending to it.
     */
    private void renderView(FriendInforProfileModel model) {
        txtWeiXiuNum.setText(model.getCount());
        txtSatifs.setText(model.getSumTotal());
        gridMedaladapter = new GridMedalAdapter(mContext, model.getMedal());
        medalRecycleView.setAdapter(gridMedaladapter);
        gridMedaladapter.notifyDataSetChanged();
        gridMedaladapter.setGridMedalListener(this);
        // An empty introduction falls back to placeholder text.
        if (!StringUtils.isStringEmpty(model.getIntroduce())) {
            txtIntroduceContent.setText(model.getIntroduce());
        } else {
            txtIntroduceContent.setText("暂无简介");
        }
        // Each bar's width is its average divided by its own divisor: 1.5 for getAvgTechnology and
        // getAvgService, 1.25 for getAvgPrice, 0.5 for getAvgEfficiency, 0.25 for getAvgSpeed. For
        // example, "4.5" here gives 3.0, and "0.75" for speed also gives 3.0. A missing value
        // gives width 0.
        if (!StringUtils.isStringEmpty(model.getAvgTechnology())) {
            float rating = Float.parseFloat(model.getAvgTechnology());
            customeJsspRatingBar.setWidth(rating / 1.5f);
        } else {
            customeJsspRatingBar.setWidth(0);
        }
        if (!StringUtils.isStringEmpty(model.getAvgService())) {
            float rating = Float.parseFloat(model.getAvgService());
            customeFwtdRatingBar.setWidth(rating / 1.5f);
        } else {
            customeFwtdRatingBar.setWidth(0);
        }
        if (!StringUtils.isStringEmpty(model.getAvgPrice())) {
            float rating = Float.parseFloat(model.getAvgPrice());
            customeWxjgRatingBar.setWidth(rating / 1.25f);
        } else {
            customeWxjgRatingBar.setWidth(0);
        }
        if (!StringUtils.isStringEmpty(model.getAvgEfficiency())) {
            float rating = Float.parseFloat(model.getAvgEfficiency());
            customeWxxlRatingBar.setWidth(rating / 0.5f);
        } else {
            customeWxxlRatingBar.setWidth(0);
        }
        if (!StringUtils.isStringEmpty(model.getAvgSpeed())) {
            float rating = Float.parseFloat(model.getAvgSpeed());
            customeXysdRatingBar.setWidth(rating / 0.25f);
        } else {
            customeXysdRatingBar.setWidth(0);
        }
    }

    public View getSlidableView() {
        return osvProfile;
    }

    /**
     * Ignores which medal was tapped. Any item opens the medal screen with an empty first argument
     * and the friend id, or an empty string when the id is null or empty.
     */
    @Override
    public void onGridItemClick(int position, String id, String classifyId) {
        MedalActivity.actionStart(getActivity(), "", TextUtils.isEmpty(friendId) ? "" : friendId);
    }

    public String getPageTitle() {
        return "个人资料";
    }

    /**
     * The arrow opens the same medal screen as a grid tap.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.medal_arrow_tv) {
            MedalActivity.actionStart(getActivity(), "", TextUtils.isEmpty(friendId) ? "" : friendId);
        }
    }
}
