/*
 * Shows a paged sign-in ranking fetched with TechnicianRequestApi.querySignRank, in a RecyclerView
 * placed inside a NestedScrollView whose scroll fades in an opaque title bar. initViewsAndEvents
 * binds views through findViewId, wires the error view's retry button, requests page 1, then
 * attaches a SignListAdapter over dataList. loadData's callback moves the MultiStateView between
 * loading, content, empty and error. It replaces dataList for page 1 and appends for later pages,
 * then hands the list to the adapter. The fields page, dataList and isloadeddetail are shared
 * between the click listeners and the response callback, with tv_more_list advancing page and
 * retry resetting it to 1.
 */
package com.torsarex.app.technicianlib.sign.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.module.SignModel;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.sign.adapter.SignListAdapter;
import com.torsarex.app.technicianlib.sign.model.SignListModel;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity {

    private ImageView   iv_back;
    private ImageView   iv_share;
    private LinearLayout ll_title_bg_view;
    private NestedScrollView scroll_root_view;
    private TextView        tv_more_list,tv_nor_list,tv_title;
    private View view_bar, view_bottom_line;
    private MultiStateView          multiStateView;
    private RecyclerView rlv_list_view;
    private SignListAdapter signListAdapter;
    private List<SignModel> dataList = new ArrayList<SignModel>();
    /**
     * Lets only the first request show the full loading state; later requests for more pages or a
     * retry keep whatever view is currently displayed.
     */
    private boolean isloadeddetail = false;
    /**
     * One-based number of the last page requested; the load-more label increments it and the retry
     * button sets it back to 1.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        //状态栏透明
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // With the status bar made transparent, this spacer is sized to the status bar height so
        // the title row sits below it rather than under it.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        // The retry button lives inside the error state view, so it is reachable only after
        // onFailure and always restarts from page 1.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(page);
            }
        });
        loadData(page);
        //竖直方向的线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rlv_list_view.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the outer NestedScrollView scroll the whole page,
        // which is what drives the title fade listener.
        rlv_list_view.setNestedScrollingEnabled(false);
        signListAdapter = new SignListAdapter(mContext,dataList);
        rlv_list_view.setAdapter(signListAdapter);
    }

    /**
     * The parameter shadows the field, so the callback tests the page number captured when this
     * request was made, not the field's value when the response arrives.
     */
    private void loadData(final int page) {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        TechnicianRequestApi.querySignRank(page, new BaseRequestApi.ResponseMoldel<SignListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SignListModel responseModel) {
                // Content is set first; an empty result overrides it just below.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (responseModel != null) {
                    // Page 1 drops the old rows and adopts the response's list as dataList, so
                    // pages 2 and up are appended to that list.
                    if (page == 1) {
                        dataList.clear();
                        dataList = responseModel.getList();
                    } else {
                        dataList.addAll(responseModel.getList());
                    }

                    if (dataList.size() == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                    signListAdapter.setList(dataList);
                    //判断是否还有下一页处理加载更多
                    if (page < responseModel.getPageCount()) {
                        tv_more_list.setVisibility(View.VISIBLE);
                        tv_nor_list.setVisibility(View.GONE);
                    }else {
                        tv_more_list.setVisibility(View.GONE);
                        tv_nor_list.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    /**
     * Besides binding views, sets the title bar's initial look: fully transparent background and
     * title text, white icons and a hidden bottom line.
     */
    private void findViewId() {
        view_bar = $(R.id.view_bar);
        view_bottom_line = $(R.id.view_bottom_line);
        multiStateView = $(R.id.multi_sign_list_state_view);
        rlv_list_view = $(R.id.rlv_list_view);
        iv_back = $(R.id.iv_back);
        iv_share = $(R.id.iv_share);
        tv_title = $(R.id.tv_title);
        tv_more_list = $(R.id.tv_more_list);
        ll_title_bg_view = $(R.id.ll_title_bg_view);
        scroll_root_view = $(R.id.scroll_root_view);
        tv_nor_list = $(R.id.tv_nor_list);
        // mutate gives this view its own drawable state, so changing alpha here does not alter
        // other views sharing the same background drawable.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        tv_title.setTextColor(Color.argb(0, 255, 255, 255));
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        iv_share.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_bottom_line.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade runs over the first 255dp of scroll, converted to pixels for the
                // current screen density.
                final int dpValue = DensityUtil.dip2px(mContext, 255.0F);
                if (scrollY <= dpValue) {
                    Drawable unwrappedDrawable = ll_title_bg_view.getBackground().mutate();
                    // Alpha grows linearly with scroll, truncated to int; at a 765px threshold,
                    // scrollY 382 gives 382/765*255 = 127, about half opaque.
                    int alphaValue = (int)(((float) scrollY / (float) dpValue) * 255);
                    unwrappedDrawable.setAlpha(alphaValue);
                    tv_title.setTextColor(Color.argb(alphaValue, 51, 51, 51));
                    iv_back.setColorFilter(SignListActivity.this.getResources().getColor(R.color.common_color_FFFFFF));
                    iv_share.setColorFilter(SignListActivity.this.getResources().getColor(R.color.common_color_FFFFFF));
                    view_bottom_line.setVisibility(View.GONE);
                } else {
                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.argb(255, 51, 51, 51));
                    iv_back.setColorFilter(SignListActivity.this.getResources().getColor(R.color.common_color_333333));
                    iv_share.setColorFilter(SignListActivity.this.getResources().getColor(R.color.common_color_333333));
                    view_bottom_line.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the share image and the shared page are addressed relative to
                // BASE_SERVER_H5_SHARE.
                String imageUrl  = BaseRequestConst.BASE_SERVER_H5_SHARE+"signInNew/images/rank-to-share.png";
                MicroClassSettingsUtils.showDialog(mContext, "100", "100",  "好医工App签到排行榜", "养成坚持签到好习惯，争取榜上有名！", imageUrl, BaseRequestConst.BASE_SERVER_H5_SHARE+"signInNew/signInRank.html", false);
            }
        });
        tv_more_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances the shared page counter and requests it; the response is appended to
                // the current rows.
                page++;
                loadData(page);
            }
        });
    }


}
