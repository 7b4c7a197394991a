/*
 * Shows the prize list of one selection activity for a single province, with a header image, a
 * province picker popup and a title bar that fades in on scroll. Bundle extras supply the ids and
 * texts, then initViewsAndEvents binds views, attaches the adapter and fires two requests:
 * loadData for prizes and loadCityData for the province list. The province list builds the
 * MedicalAreaWindow, and a pick reported back through OnClickButton rewrites provinceCode and name
 * before loading the prizes again. Both fields are shared state, read by the prize request, the
 * header texts and the prize tap callback.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.utils.ShowImageUtils;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.AwardsHomePageAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.torsarex.app.technicianlib.hyglist.model.AreaItemModel;
import com.torsarex.app.technicianlib.hyglist.model.AreaModel;
import com.torsarex.app.technicianlib.hyglist.pop.MedicalAreaWindow;

import java.util.ArrayList;
import java.util.List;

public class GroupListCityActivity extends BaseActivity implements MedicalAreaWindow.OnCallBackListener {
    private TextView hyg_group_list_prize_name;
    private RecyclerView hyg_group_list_rlv_list;
    private MultiStateView multiStateView;
    private AwardsHomePageAdapter awardsHomePageAdapter;
    /**
     * The adapter starts with this empty list; loaded prizes reach it later through setList.
     */
    private List<AnnualSelectionModel> listBeanList = new ArrayList<>();
    private MedicalAreaWindow medicalAreaPopWindow;
    private LinearLayout ll_city_area_list;
    private TextView province_name;
    private ImageView item_arrow_image;
    private  View view_bar;

    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_collection;

    private View view_title_bottom_line;
    private NestedScrollView scroll_root_view;
    private ImageView iv_top_img;
    private TextView tv_awards_txt;
    private LinearLayout ll_title_bg_view;
    private TextView tv_item_arrow;
    private String activityId;
    /**
     * Overwritten by the bundle value and later by each province pick; every prize request and
     * prize tap uses its current value.
     */
    private String provinceCode = "";
    private String prizeId;
    private String name;
    private String num;
    /**
     * Replaced by each non-empty area response and handed to the province window.
     */
    private List<AreaItemModel> areaModelList =new ArrayList<>();
    private String activityYear;
    /**
     * Keeps the loading view to the first loadData call only; retries and province changes leave
     * the current view showing until the response arrives.
     */
    private boolean isloadeddetail = false;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // name, num and activityYear also feed the header texts built in initViewsAndEvents, so
        // for example activityYear "12" and name "X" give "12届-X-奖项列表".
        activityId = bundle.getString("activityId");
        provinceCode = bundle.getString("provinceCode");
        prizeId = bundle.getString("prizeId");
        name = bundle.getString("name");
        activityYear = bundle.getString("activityYear");
        num = bundle.getString("num");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_city_list;
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound first, because setRecycleViewData and loadData use the RecyclerView
        // and multiStateView straight away.
        findViewId();
        setRecycleViewData();
        loadData();
        loadCityData();
        // The status bar is made transparent above, so this spacer takes its height to keep the
        // title bar below it.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        hyg_group_list_prize_name.setText(activityYear + "届-" + name + "-" + "奖项列表");
        province_name.setText(name + "(" + num + ")");
        // A retry repeats both requests, since either one may be what failed.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                loadCityData();
            }
        });

    }

    private void setRecycleViewData() {
        // Items default to full width and wrapped height instead of the manager's usual wrap-both
        // parameters.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hyg_group_list_rlv_list.setLayoutManager(linearLayoutManager);
        // The list sits inside scroll_root_view, so it lays out all rows and scrolls with the
        // page, which also lets the page's scroll listener drive the title bar.
        hyg_group_list_rlv_list.setNestedScrollingEnabled(false);
        awardsHomePageAdapter = new AwardsHomePageAdapter(mContext, listBeanList);
        hyg_group_list_rlv_list.setAdapter(awardsHomePageAdapter);
        awardsHomePageAdapter.setTechnicianCallBackListener(new AwardsHomePageAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String id, String name1, String value, int mPostionCosty) {
                //跳转查看
                MedicalHelp.startGroupListActivity(activityId, provinceCode, id, name + "-" + name1, activityYear, value);
            }
        });
    }


    private void loadData() {
        if(!isloadeddetail){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail =true;
        }
        //获取活动奖项信息
        TechnicianRequestApi.getSelectionCountsByPrize(2, activityId, provinceCode, new BaseRequestApi.ResponseMoldel<AnnualSelectionHomeModel>() {
            @Override
            public void onSuccess(AnnualSelectionHomeModel data) {
                // Content is shown before the list is checked, so a missing or empty prize list
                // switches on to the empty view, while a null body leaves the previous list on
                // screen.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if(data != null){
                    if(data.getActivity() != null){
                        ShowImageUtils.showImageView(mContext, R.drawable.awards_homepage_header_top_img, data.getActivity().getActivityBaseImg(), iv_top_img);
                    }
                    if(awardsHomePageAdapter != null &&data.getSelectionPrizes() != null && data.getSelectionPrizes().size() > 0){
                        awardsHomePageAdapter.setList(data.getSelectionPrizes());
                    }else{
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void loadCityData() {
        TechnicianRequestApi.getSelectionCountsByArea(activityId, new BaseRequestApi.ResponseMoldel<AreaModel>() {
            @Override
            public void onSuccess(AreaModel areaModel) {
                if (areaModel != null && areaModel.getResult() != null && areaModel.getResult().size() > 0) {
                    // A null or empty result leaves the window unbuilt, so the province tap and
                    // OnClickButton do nothing.
                    areaModelList = areaModel.getResult();

                    // The window is created only once; later responses update it in place with the
                    // current provinceCode.
                    if (medicalAreaPopWindow == null) {
                        medicalAreaPopWindow = new MedicalAreaWindow(GroupListCityActivity.this, areaModelList, provinceCode, GroupListCityActivity.this);
                    } else {
                        medicalAreaPopWindow.setData(areaModelList, provinceCode);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a message is shown; the prize view state is not touched by this request.
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // the province window exists only after the area list has loaded
            if (v.getId() == R.id.ll_city_area_list && medicalAreaPopWindow != null) {
                // The same tap both opens and closes the window; each branch rotates the arrow and
                // swaps the label and background so they match the window state.
                if (!medicalAreaPopWindow.isShowing()) {
                    medicalAreaPopWindow.showPpw(ll_city_area_list);
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 0, 180);
                    tv_item_arrow.setText("收起更多省份");
                    ll_city_area_list.setBackgroundResource(R.drawable.shape_rect_6_white_top);
                } else {
                    tv_item_arrow.setText("查看更多省份");
                    medicalAreaPopWindow.dismiss();
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 180, 0);
                    ll_city_area_list.setBackgroundResource(R.drawable.shape_rect_6_white);
                }
            }
        }
    };


    private void findViewId() {
        hyg_group_list_rlv_list = $(R.id.hyg_group_list_rlv_list);
        multiStateView = $(R.id.multi_group_state_view);
        view_bar = $(R.id.view_bar);
        hyg_group_list_prize_name = $(R.id.hyg_group_list_prize_name);
        iv_back = $(R.id.iv_back);
        iv_collection = $(R.id.iv_collection);
        tv_title = $(R.id.tv_title);
        scroll_root_view = $(R.id.scroll_root_view);
        // The shared onClick listener is passed with this id, matching the check inside onClick.
        ll_city_area_list = $(R.id.ll_city_area_list, onClick);
        item_arrow_image = $(R.id.item_arrow_image);
        province_name = $(R.id.province_name);
        view_title_bottom_line = $(R.id.view_title_bottom_line);
        iv_top_img = (ImageView) $(R.id.iv_top_img);
        tv_awards_txt = (TextView) $(R.id.tv_awards_txt);
        tv_item_arrow = (TextView) $(R.id.tv_item_arrow);
        ll_title_bg_view = (LinearLayout) $(R.id.ll_title_bg_view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // views that share the same background drawable.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        // These starting values match the top-of-page branch of the scroll listener, so the bar
        // looks the same before any scroll.
        tv_title.setTextColor(Color.argb(0, 255, 237, 208));
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_title_bottom_line.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理逻辑 搜索
                MedicalHelp.startMedicalNewSearchActivity();
            }
        });
        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header is taken as 255 dp converted to pixels, and the bar fades across that
                // distance.
                int headerHeight = DensityUtil.dip2px(mContext, 255);
                if (scrollY <= headerHeight) {

                    // Alpha grows linearly with scroll: if headerHeight came to 600 px, scrollY
                    // 300 gives (300 / 600) * 255 = 127.5, cut to 127.
                    ll_title_bg_view.getBackground().mutate().setAlpha((int) ((((float) scrollY / headerHeight) * 255)));
                    // The title stays fully transparent throughout the fade and appears in dark
                    // grey only once scrolling passes the header.
                    tv_title.setTextColor(Color.argb(0, 255, 237, 208));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_gray);
                    view_title_bottom_line.setVisibility(View.GONE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(GroupListCityActivity.this, false);
                } else {

                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.argb(255, 51, 51, 51));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_black);
                    view_title_bottom_line.setVisibility(View.VISIBLE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(GroupListCityActivity.this, true);

                }
            }
        });
    }

    @Override
    public void OnClickButton(String name, String id, String num, int type) {
        if (medicalAreaPopWindow == null) {
            return;
        }
        // -1: window closed without a choice, 1: a province was picked from the list
        if (type == -1) {
            medicalAreaPopWindow.dismiss();
            tv_item_arrow.setText("查看更多省份");
            ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 180, 0);
            ll_city_area_list.setBackgroundResource(R.drawable.shape_rect_6_white);
        } else if (type == 1) {
            medicalAreaPopWindow.dismiss();
            tv_item_arrow.setText("查看更多省份");
            ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 180, 0);
            ll_city_area_list.setBackgroundResource(R.drawable.shape_rect_6_white);
            // The parameter name shadows the field, so this.name is needed to store the pick,
            // which later prize taps use in their titles.
            provinceCode = id;
            this.name = name;
            // The count shown comes from the pick itself; the num field keeps its bundle value.
            province_name.setText(name + "(" + num + ")");
            // The window is told the new selection, so a later loadCityData response passes it the
            // same code.
            medicalAreaPopWindow.setId(provinceCode);
            hyg_group_list_prize_name.setText(activityYear + "届-" + name + "-" + "奖项列表");
            // Only prizes are reloaded; the province list keeps its earlier data.
            loadData();
        }
    }

}
