/*
 * Shows the awards homepage for one selection activity: a header image and title, a line of prize
 * counts, an embedded web map and a vertical list of prize groups. After the extras are read,
 * initViewsAndEvents binds the views, sets up the list adapter, starts the request and then adds
 * the map fragment, whose URL carries the activity id and the map size. The single request
 * callback fills the header text and hands the prize list to the adapter. A MultiStateView
 * switches between loading, error, content and empty. Scrolling fades the title bar from
 * transparent to opaque.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.utils.ShowImageUtils;
import com.galtatec.common.view.SpanExtTagHandler;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.AwardsHomePageAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class AwardsHomepageActivity extends BaseActivity {
    private RecyclerView hyg_list_awards_rlv_list;
    /**
     * Backing list handed to the adapter at creation; the adapter later receives replacement data
     * through setList instead.
     */
    private List<AnnualSelectionModel> listBeanList = new ArrayList<>();
    private AwardsHomePageAdapter awardsHomePageAdapter;
    private String activityId = "";
    private String activityYear = "";
    private String activityBaseImg = "";
    private String title = "";
    private String awards = "";
    /**
     * Sent as the province filter on each request and never changed here, so every request carries
     * an empty string.
     */
    private String provinceCode = "";
    private MultiStateView multiStateView;
    /**
     * Set on the first load so that only the first request shows the loading state; a retry after
     * an error keeps the error view until the new response arrives.
     */
    private boolean isloadeddetail = false;
    private ImageView iv_awards_homepage_top_img;
    private TextView tv_awards_txt, tv_title;
    private View view_bar, view_title_bottom_line;
    private NestedScrollView scroll_root_view;
    private LinearLayout ll_title_bg_view;
    private ImageView iv_back, iv_collection;
    /**
     * Pixel size of the map area, computed once before the map URL is built.
     */
    private int width, height;
    private FrameLayout fragment_web_view;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so these assignments can replace the
        // empty-string defaults with null.
        activityId = bundle.getString("activityId");
        activityYear = bundle.getString("activityYear");
        activityBaseImg = bundle.getString("activityBaseImg");
        title = bundle.getString("title");
        awards = bundle.getString("awards");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_awards_homepage;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound before setRecycleViewData and loadData use them.
        findViewId();
        setRecycleViewData();
        loadData();
        // Screen width minus 50dp, in pixels; for example, a 1080px screen at density 3 gives 1080
        // - 150 = 930px.
        width = ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(50);
        height = ScreenUtil.instance(mContext).dip2px(320);
        // The URL passes the map size converted back to dp (930px at density 3 is about 310dp)
        // together with the activity id; the fragment comes from the router by path and is added
        // into the fragment_web_view container.
        Fragment webfragment = (Fragment) ARouter.getInstance().build("/App/ActionWebFragmnet")
                .withString("loadUrl", BaseRequestConst.BASE_SERVER_H5 + "hygBang/map/index.html?height=" + DensityUtil.px2dip(mContext, height) + "&width=" + DensityUtil.px2dip(mContext, width) + "&id=" + activityId)
                .navigation();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_web_view, webfragment).commit();
        // The placeholder view above the title bar takes the status bar height because the status
        // bar was made transparent above.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        // The retry button inside the error layout re-runs the same request.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getSelectionCountsByPrize(1, activityId, provinceCode, new BaseRequestApi.ResponseMoldel<AnnualSelectionHomeModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(AnnualSelectionHomeModel annualSelectionHomeModel) {
                // Content is shown first; the empty state below can still replace it when no
                // prizes arrive, and the header stays filled in. A null model leaves content shown
                // with nothing updated.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (annualSelectionHomeModel != null) {
                    if (annualSelectionHomeModel.getActivity() != null) {
                        // The title is built around the activity period number returned by the
                        // server.
                        tv_title.setText("第" + annualSelectionHomeModel.getActivity().getActivityPeriods() + "届中国好医工");
                        ShowImageUtils.showImageView(mContext, R.drawable.awards_homepage_header_top_img, annualSelectionHomeModel.getActivity().getActivityBaseImg().toString().trim(), iv_awards_homepage_top_img);
                        StringBuilder builder = new StringBuilder();
                        builder.append("<spanExt>获奖者:");
                        if (annualSelectionHomeModel.getActivity().getPrizeNums() != null && annualSelectionHomeModel.getActivity().getPrizeNums().size() > 0) {
                            for (int i = 0; i < annualSelectionHomeModel.getActivity().getPrizeNums().size(); i++) {
                                // Each prize adds its name, its count wrapped in a bold spanExt
                                // tag, and a unit word chosen by type ("0" picks one unit, any
                                // other type the other), followed by a comma.
                                builder.append("" + annualSelectionHomeModel.getActivity().getPrizeNums().get(i).getName() + "<spanExt style=\"font-weight:bold; \">" + annualSelectionHomeModel.getActivity().getPrizeNums().get(i).getNum() + "</spanExt>" + (annualSelectionHomeModel.getActivity().getPrizeNums().get(i).getType().equals("0") ? "人" : "个") + ",");
                            }
                        }
                        builder.append("</spanExt>");
                        // drop the trailing separator after the last prize, if any
                        int lastComma = builder.toString().lastIndexOf(",");
                        // With prizes "A" (3, type 0) and "B" (2, type 1), the text ends in
                        // "...B<bold>2</spanExt>unit,</spanExt>"; cutting at the last comma and
                        // re-adding the closing tag removes the trailing comma. With no prizes
                        // there is no comma, and the string is used unchanged.
                        String awardsHtml = lastComma >= 0 ? builder.toString().substring(0, lastComma) + "</spanExt>" : builder.toString();
                        // SpanExtTagHandler handles the custom spanExt tags that Html.fromHtml
                        // itself does not know.
                        tv_awards_txt.setText(Html.fromHtml(awardsHtml, null, new SpanExtTagHandler(mContext, null)));
                    }
                    // The empty state covers both a missing adapter and a null or empty prize
                    // list.
                    if (awardsHomePageAdapter != null && annualSelectionHomeModel.getSelectionPrizes() != null && annualSelectionHomeModel.getSelectionPrizes().size() > 0) {
                        awardsHomePageAdapter.setList(annualSelectionHomeModel.getSelectionPrizes());
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void setRecycleViewData() {
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        hyg_list_awards_rlv_list.setLayoutManager(layoutManager4);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView that
        // drives the title bar fading.
        hyg_list_awards_rlv_list.setNestedScrollingEnabled(false);
        awardsHomePageAdapter = new AwardsHomePageAdapter(mContext, listBeanList);
        hyg_list_awards_rlv_list.setAdapter(awardsHomePageAdapter);
        awardsHomePageAdapter.setTechnicianCallBackListener(new AwardsHomePageAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String providePrizeId, String prizeName, String beanList, int type) {
                // Forwards the clicked prize's id, name and list string, with this activity's id
                // and year, to the group list screen.
                MedicalHelp.startGroupListActivity(activityId, "", providePrizeId, prizeName, activityYear, beanList);
            }
        });
    }

    /**
     * 功能：初始化控件id
     */
    private void findViewId() {
        multiStateView = $(R.id.multi_awards_state_view);
        hyg_list_awards_rlv_list = $(R.id.hyg_list_awards_rlv_list);
        view_bar = $(R.id.view_bar);
        iv_awards_homepage_top_img = $(R.id.iv_awards_homepage_top_img);
        tv_awards_txt = $(R.id.tv_awards_txt);
        tv_title = $(R.id.tv_title);
        scroll_root_view = $(R.id.scroll_root_view);
        ll_title_bg_view = $(R.id.ll_title_bg_view);
        iv_back = $(R.id.iv_back);
        iv_collection = $(R.id.iv_collection);
        fragment_web_view = $(R.id.fragment_web_view);
        view_title_bottom_line = $(R.id.view_title_bottom_line);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalHelp.startMedicalNewSearchActivity();
            }
        });

        // Initial title-bar state for scroll position 0: transparent background, invisible title
        // text, white back icon, no bottom line and light status bar icons. mutate keeps the alpha
        // change from affecting other views that share the same drawable.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        tv_title.setTextColor(Color.argb((int) 0, 255, 255, 255));
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_title_bottom_line.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade runs over the first 255dp of scrolling.
                int height = DensityUtil.dip2px(mContext, 255);
                if (scrollY <= height) {
                    Drawable background = ll_title_bg_view.getBackground().mutate();
                    // The alpha grows linearly with scroll; halfway through the range, scale is
                    // 0.5 and alpha is (int) (255 * 0.5) = 127.
                    float scale = (float) scrollY / height;
                    int alpha = (int) (255 * scale);
                    background.setAlpha(alpha);
                    // The title text fades in with the background in dark grey (51, 51, 51), while
                    // the icons stay in their light versions until the threshold is passed.
                    tv_title.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_gray);
                    view_title_bottom_line.setVisibility(View.GONE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(AwardsHomepageActivity.this, false);
                } else {
                    // Past the threshold the bar is fully opaque, the icons switch to their dark
                    // versions, the bottom line appears and the status bar switches to dark icons
                    // to match the white background.
                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.argb((int) 255, 51, 51, 51));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_black);
                    view_title_bottom_line.setVisibility(View.VISIBLE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(AwardsHomepageActivity.this, true);
                }
            }
        });
    }

    public void toCityClick(View view) {

    }
}
