/*
 * An Android screen with an introduction text that collapses and expands, and a list of annual
 * selection entries, each fetched by its own request. initViewsAndEvents binds the views through
 * findViewId and creates the list adapter. It then starts loadInfoData for the introduction and
 * loadData for the list, which run independently of each other. The MultiStateView reflects only
 * the list request, moving through loading, content, empty and error states. The isStow flag is
 * shared by the posted startup runnable and the click listener, so each toggle flips the collapse
 * state. Scrolling the NestedScrollView fades a transparent title bar in until it becomes a solid
 * one.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.ExpandableTextView;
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
import com.torsarex.app.technicianlib.hyglist.adapter.HygListHomeAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 好医工主页
 */

public class MedicalWorkersHomeActivity extends BaseActivity {
    private RecyclerView hyg_list_home_rlv_list;
    private HygListHomeAdapter hygListHomeAdapter;
    private NestedScrollView scroll_root_view;
    private MultiStateView multiStateView;
    private RelativeLayout rl_txt_bg;
    private ExpandableTextView tv_txt;
    private ImageView iv_txt_stow;
    private View view_bar;
    private LinearLayout ll_title_bg_view;
    private ImageView iv_share;
    private ImageView iv_collection;
    private ImageView iv_back;
    private TextView tv_title;
    private View view_title_bottom_line;
    private View view_item_is_open;
    private View view_item_is_open2;
    /**
     * The adapter is built around this list, but loaded results reach the adapter through setList
     * rather than being added here.
     */
    private List<AnnualSelectionModel> listBeanList = new ArrayList<>();
    /**
     * Ensures only the first loadData call shows the loading state; retries from the error view
     * keep the error view until the response arrives.
     */
    private boolean isloadeddetail = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_workers_home;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // The status bar is made transparent above, so this spacer takes the status bar height to
        // push the title row below it.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        // state 1: error view
        multiStateView.getView(1)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
        // The adapter must exist before loadData runs, because onSuccess shows the empty view
        // whenever hygListHomeAdapter is null.
        setRecycleViewData();
        loadInfoData();
        loadData();
        // Runs after the text view has been laid out. Since isStow starts false, the first branch
        // runs and collapses the text to 4 lines with the expand icon. The same branches as the
        // click listener are used, so isStow stays in step for later taps.
        tv_txt.post(new Runnable() {
            @Override
            public void run() {
                if (!isStow) {
                    tv_txt.setMaxLines(4);
                    iv_txt_stow.setImageResource(R.drawable.medical_txt_open);
                    isStow = true;
                    view_item_is_open.setVisibility(View.VISIBLE);
                    view_item_is_open2.setVisibility(View.GONE);
                } else {
                    tv_txt.setMaxLines(Integer.MAX_VALUE);
                    iv_txt_stow.setImageResource(R.drawable.medical_txt_stow);
                    isStow = false;
                    view_item_is_open.setVisibility(View.GONE);
                    view_item_is_open2.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_txt.setHasAnimation(true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void setRecycleViewData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        hyg_list_home_rlv_list.setLayoutManager(linearLayoutManager);
        // The list scrolls as part of scroll_root_view rather than on its own, so the scroll
        // listener sees the whole page offset.
        hyg_list_home_rlv_list.setNestedScrollingEnabled(false);
        hygListHomeAdapter = new HygListHomeAdapter(mContext, listBeanList);
        hyg_list_home_rlv_list.setAdapter(hygListHomeAdapter);

    }

    private void loadData() {
        if (!isloadeddetail) {
            // state 3: loading view
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getAnnualSelectionActivityList(new BaseRequestApi.ResponseMoldel<AnnualSelectionHomeModel>() {
            @Override
            public void onSuccess(AnnualSelectionHomeModel bean) {
                // state 0: content view
                multiStateView.setViewState(0);
                // A null bean leaves the content state set above with the old list unchanged.
                if (bean != null) {
                    // A missing adapter, a null result or a zero-size result all switch the
                    // content state just set over to the empty view.
                    if (hygListHomeAdapter != null && bean.getResult() != null && bean.getResult().size() > 0) {
                        hygListHomeAdapter.setList(bean.getResult());
                    } else {
                        // state 2: empty view
                        multiStateView.setViewState(2);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the error view, whose retry button, wired in initViewsAndEvents, calls
                // loadData again.
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void loadInfoData() {
        TechnicianRequestApi.getSelectionActivityInfo(new BaseRequestApi.ResponseMoldel<AnnualSelectionModel>() {
            @Override
            public void onSuccess(AnnualSelectionModel bean) {
                if (bean != null) {
                    // Only a non-null response replaces the text; failures and token failures
                    // leave the introduction as laid out.
                    UIUtil.setParagraphSpacingIndent(mContext, tv_txt, bean.getIntroduce(), 22, 10);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        hyg_list_home_rlv_list = (RecyclerView) $(R.id.hyg_list_home_rlv_list);
        multiStateView = (MultiStateView) $(R.id.multi_home_state_view);

        rl_txt_bg = (RelativeLayout) $(R.id.rl_txt_bg);
        tv_txt = (ExpandableTextView) $(R.id.tv_txt);
        // onClick is an instance field initialised at construction, so it is already set when this
        // runs; the same listener serves iv_txt_stow and iv_share and tells them apart by view id.
        iv_txt_stow = (ImageView) $(R.id.iv_txt_stow, onClick);
        view_item_is_open = $(R.id.view_item_is_open);
        view_item_is_open2 = $(R.id.view_item_is_open2);
        view_bar = $(R.id.view_bar);
        ll_title_bg_view = (LinearLayout) $(R.id.ll_title_bg_view);
        iv_collection = (ImageView) $(R.id.iv_collection);
        iv_share = (ImageView) $(R.id.iv_share, onClick);
        iv_back = (ImageView) $(R.id.iv_back);
        tv_title = (TextView) $(R.id.tv_title);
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


        scroll_root_view = (NestedScrollView) $(R.id.scroll_root_view);
        // mutate gives this view its own drawable state, so zeroing alpha does not affect other
        // views sharing the same background. Together with the next lines this matches the scrollY
        // = 0 look: clear bar, invisible title, white back arrow, no bottom line.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        tv_title.setTextColor(Color.argb(0, 255, 255, 255));
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_title_bottom_line.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(MedicalWorkersHomeActivity.this, false);


        scroll_root_view.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // fade the title bar in over the first 255dp of scrolling
                        int mMaxHight = DensityUtil.dip2px(mContext, 255);
                        if (scrollY <= mMaxHight) {
                            Drawable mDrawable = ll_title_bg_view.getBackground().mutate();
                            // The float cast keeps the ratio fractional; integer division would
                            // give 0 until scrollY reaches the threshold.
                            int alpha = (int) (((float) scrollY / mMaxHight) * 255);
                            mDrawable.setAlpha(alpha);
                            tv_title.setTextColor(Color.argb(alpha, 51, 51, 51));
                            iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                            // Icons and back arrow are reset on every scroll event in this range,
                            // so scrolling back up undoes the dark styling set in the else branch.
                            iv_share.setImageResource(R.drawable.share_icon_bg_gary);
                            iv_collection.setImageResource(R.drawable.serach_icon_bg_gray);
                            view_title_bottom_line.setVisibility(View.GONE);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MedicalWorkersHomeActivity.this, false);
                        } else {
                            // Past the threshold the bar is fully opaque, with a dark title, back
                            // arrow and icons, a visible bottom line and a light status bar with
                            // dark content.
                            ll_title_bg_view.getBackground().mutate().setAlpha(255);
                            tv_title.setTextColor(Color.argb(255, 51, 51, 51));
                            iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                            iv_share.setImageResource(R.drawable.share_icon_bg_black);
                            iv_collection.setImageResource(R.drawable.serach_icon_bg_black);
                            view_title_bottom_line.setVisibility(View.VISIBLE);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MedicalWorkersHomeActivity.this, true);
                        }

                    }
                });


    }

    int mDistanceY = 0;
    /**
     * true means the introduction is collapsed to 4 lines and the expand icon is showing; false
     * means it shows all lines.
     */
    private boolean isStow = false;
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles between 4 lines and Integer.MAX_VALUE lines. Unlike the startup runnable,
            // each branch calls requestLayout so the new line limit takes effect immediately, and
            // swaps which of the two marker views is visible.
            if (v.getId() == R.id.iv_txt_stow) {
                if (!isStow) {
                    tv_txt.setMaxLines(4);
                    tv_txt.requestLayout();
                    iv_txt_stow.setImageResource(R.drawable.medical_txt_open);
                    isStow = true;
                    view_item_is_open.setVisibility(View.VISIBLE);
                    view_item_is_open2.setVisibility(View.GONE);
                } else {
                    tv_txt.setMaxLines(Integer.MAX_VALUE);
                    tv_txt.requestLayout();
                    iv_txt_stow.setImageResource(R.drawable.medical_txt_stow);
                    isStow = false;
                    view_item_is_open.setVisibility(View.GONE);
                    view_item_is_open2.setVisibility(View.VISIBLE);
                }
            } else if (v.getId() == R.id.iv_share) {
                // Both the share logo and the shared page are built on BASE_SERVER_H5_SHARE, so
                // they follow whichever server that constant points to.
                String logoUrl = BaseRequestConst.BASE_SERVER_H5_SHARE + "hygBang/img/share_icon.png";
                MicroClassSettingsUtils.showDialog(mContext, "101", "101", "中国好医工榜-中国优秀临床工程师/团队大赛获奖名单震撼发布", "历届名单，一网打尽", logoUrl, BaseRequestConst.BASE_SERVER_H5_SHARE + "hygBang/index.html", false);
            }
        }
    };


}
