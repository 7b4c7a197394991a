/*
 * Shows a pull-to-refresh, paged list of reports under a header card, plus a fading title bar. Two
 * requests feed the screen. loadData fetches report pages into the shared dataList through the
 * refresh helper. getData fetches a WjInfoModel, which sets the header text, the header title
 * image and the share button's visibility, and decides whether tapping a report opens its PDF or a
 * popup. getData runs on every resume, on each page-1 refresh and once during list setup.
 * Scrolling adds up into tempY, which blends the title bar colors over the first 150 pixels.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.model.WjInfoModel;
import com.torsarex.app.industrylib.ui.adapter.ReportGraduateSchoolAdapter;
import com.torsarex.app.industrylib.ui.widgets.GraduateSchoolPopWindow;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

import java.util.ArrayList;
import java.util.List;

public class GraduateSchoolActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter. Item clicks read entries from it by the position the
     * adapter reports.
     */
    private List<NationReportListModel.ReportListBean> dataList = new ArrayList<>();
    private RecyclerView rlv_square_message;
    private MultiStateView outsidemultiStateView;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private View view_home_bar, mHeaderView, view_home_line;
    private LinearLayout ll_title_layout;
    private ReportGraduateSchoolAdapter adapter;
    private ImageView iv_graduate_home_back, iv_graduate_school_share_img, ov_title;
    private TextView tv_graduate_school_title_center, tv_header_graduate_school_num, tv_graduate_school_title;
    /**
     * Latest questionnaire info from getData. It stays null until the first successful response,
     * and item clicks do nothing while it is null.
     */
    private WjInfoModel wjInfoModel;
    PullRefreshAndLoadMoreHelper mHelper;

    /**
     * Running sum of every vertical scroll delta, used as the list's scroll offset for the title
     * bar fade. It can go below zero.
     */
    private int tempY = 0;
    /**
     * Scroll distance in pixels over which the title bar fades fully in. It is a float so that
     * tempY / duration is a fractional blend factor.
     */
    private float duration = 150;//最大距离
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    /**
     * Opens the screen through its ARouter path. The context argument is not used.
     */
    public static void actionStart(final Context mContext) {
        ARouter.getInstance().build("/IndustryLib/GraduateSchoolActivity").navigation();
    }

    /**
     * Opens the screen with an explicit Intent and attaches the bundle under the "bundle" extra
     * only when it is non-null.
     */
    public static void actionStart(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, GraduateSchoolActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_graduate_school;
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent so the header can draw beneath it; the spacer below is
        // sized to match.
        StatusBarUtil.transparencyBar(this);
        rlv_square_message = $(R.id.rlv_graduate_square_message);
        mPtrFrame = $(R.id.graduate_ptrFrame);
        outsidemultiStateView = $(R.id.graduate_multiStateView);
        view_home_bar = $(R.id.view_home_bar);
        iv_graduate_home_back = $(R.id.iv_graduate_home_back);
        ll_title_layout = $(R.id.ll_title_layout);
        view_home_line = $(R.id.view_home_line);
        tv_graduate_school_title_center = $(R.id.tv_graduate_school_title_center);
        iv_graduate_school_share_img = $(R.id.iv_graduate_school_share_img);
        tv_graduate_school_title = $(R.id.tv_graduate_school_title);
        initRecycleView();
        // Sizes the spacer view to the status bar height so the title row sits below the system
        // bar.
        view_home_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        iv_graduate_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_graduate_school_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the share payload from the current questionnaire info. The link is the H5
                // server base plus the model's share URL, and the share screen is started with
                // request code 1.
                Bundle bundle = new Bundle();
                bundle.putString("title", wjInfoModel.getTitle());
                bundle.putString("desc", wjInfoModel.getIntro());
                bundle.putString("imgUrl", wjInfoModel.getImg());
                bundle.putString("link", BaseRequestConst.BASE_SERVER_H5 + wjInfoModel.getShareurl());
                bundle.putString("funName", "");
                IndustrShareActivity.actionStartActivityForResult((Activity) mContext, bundle, 1);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the questionnaire info each time the screen returns to the foreground, so the
        // count, permission and share state stay current.
        getData(1);
    }

    private void initRecycleView() {
        // The header is inflated on its own and then added to the list through the helper.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_fraduate_school_view, null);
        View view = mHeaderView.findViewById(R.id.view_header_bar);
        ov_title = mHeaderView.findViewById(R.id.ov_title);
        tv_header_graduate_school_num = mHeaderView.findViewById(R.id.tv_header_graduate_school_num);
        tv_header_graduate_school_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an H5 page on the same server base in a web view through the library
                // listener.
                IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/myData.html", "1", null, "售后服务调查", "", "", "3");
            }
        });
        ov_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GraduateSchoolPopWindow(GraduateSchoolActivity.this, wjInfoModel);
            }
        });
        // Gives the header its own status-bar-height spacer, matching the one above the title row.
        view.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        adapter = new ReportGraduateSchoolAdapter(mContext, dataList);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            // Page 1 means a refresh, so the questionnaire info is fetched again along with the
            // first page of reports; later pages only load reports.
            @Override
            public void loadListData(int page) {
                loadData(page);
                if (page == 1) {
                    getData(1);
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });
        // The helper is wired to the refresh frame, the load-more footer and the multi-state view
        // before loading starts, and the header is added afterwards.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        mHelper.loadingStart(1);
        mHelper.addHeader(mHeaderView);
        // Fetches the questionnaire info now, so that permission and the header are ready before
        // the user taps a report.
        getData(1);
        //点击报告：有权限时打开PDF，否则弹出提示
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View v, String name, final int position, String isFavorite, int id, boolean isFavoriteInt) {
                if (wjInfoModel != null) {
                    if (wjInfoModel.isIsAllow()) {
                        // Opens the tapped report's PDF with its URL and name, a fixed category
                        // key, the name from the callback, and the favorite and like flags as
                        // strings.
                        PdfReadActivity.actionStart((Activity) mContext,
                                dataList.get(position).getFileUrl(),
                                dataList.get(position).getName(),
                                "hangyeshuju",
                                name,
                                dataList.get(position).getIsFavorite() + "",
                                dataList.get(position).getIsDianzan() + "",
                                null,
                                null,
                                null,
                                null);
                    } else {
                        // Without permission, the same popup used by the header title opens
                        // instead of the PDF.
                        new GraduateSchoolPopWindow(GraduateSchoolActivity.this, wjInfoModel);
                    }
                }
            }
        });
        rlv_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates dy because RecyclerView reports only the change per scroll event,
                // not an absolute offset.
                tempY += dy;
                int bgColor;
                int titleColor;
                int backColor;
                int shareColor;
                int lineColor;
                int centerColor;
                // A negative offset uses the expanded look: transparent bar, gold title, white
                // back arrow, gold share icon, and hidden line and center title.
                if (tempY < 0) {
                    bgColor = 0x00000000;
                    titleColor = 0xffcfab77;
                    backColor = 0xffffffff;
                    shareColor = 0xffcfab77;
                    lineColor = 0x00000000;
                    centerColor = 0x00000000;
                } else if (tempY > duration) {
                    StatusBarUtil.StatusBarDarkMode(GraduateSchoolActivity.this);
                    bgColor = 0xffffffff;
                    titleColor = 0x00000000;
                    backColor = 0xff333333;
                    shareColor = 0xff333333;
                    lineColor = 0xffdddddd;
                    centerColor = 0xff333333;
                } else {
                    //按滑动距离渐变标题栏颜色
                    bgColor = (Integer) evaluator.evaluate(tempY / duration, 0x00000000, 0xffffffff);
                    shareColor = (Integer) evaluator.evaluate(tempY / duration, 0xffcfab77, 0xff333333);
                    backColor = (Integer) evaluator.evaluate(tempY / duration, 0xffffffff, 0xff333333);
                    lineColor = (Integer) evaluator.evaluate(tempY / duration, 0x00000000, 0xffdddddd);
                    centerColor = (Integer) evaluator.evaluate(tempY / duration, 0x00000000, 0xff333333);
                    titleColor = (Integer) evaluator.evaluate(tempY / duration, 0xffcfab77, 0x00000000);
                    // While the fade is in progress the status bar is set back to transparent,
                    // which undoes dark mode when scrolling back up past 150.
                    StatusBarUtil.transparencyBar(GraduateSchoolActivity.this);
                }
                // The colors from whichever branch ran are applied to all six title bar elements
                // on every scroll event.
                ll_title_layout.setBackgroundColor(bgColor);
                tv_graduate_school_title.setTextColor(titleColor);
                iv_graduate_home_back.setColorFilter(backColor);
                iv_graduate_school_share_img.setColorFilter(shareColor);
                view_home_line.setBackgroundColor(lineColor);
                tv_graduate_school_title_center.setTextColor(centerColor);
            }
        });
    }

    private void loadData(int pageNo) {
        // Requests one page of the report list, passing a fixed type value of "2" and empty
        // strings for the other filters.
        IndustryRequestApi.getNationReportList(pageNo, "", "", "", "2", new BaseRequestApi.ResponseMoldel<NationReportListModel>() {
            @Override
            public void onSuccess(NationReportListModel data) {
                List<NationReportListModel.ReportListBean> pageList = data.getReportList();
                // Hands the page and the total page count to the helper, which updates the list
                // and the paging state.
                mHelper.loadingSuccess(pageList, data.getPageCount());
                if (data.getPageCount() == 0) {
                    // With no pages the list cannot scroll, so the back arrow is tinted the dark
                    // gray it would reach after the fade.
                    iv_graduate_home_back.setColorFilter(0xff333333);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the failure message through the helper and applies the same dark
                // back-arrow tint as the empty case.
                mHelper.loadingFail(msg);
                iv_graduate_home_back.setColorFilter(0xff333333);

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void getData(int pageNo) {
        // The page number is forwarded to the info request. Every caller in this class passes 1.
        IndustryRequestApi.getYjyInfo_v31(pageNo, new BaseRequestApi.ResponseMoldel<WjInfoModel>() {
            @Override
            public void onSuccess(WjInfoModel data) {
                wjInfoModel = data;
                // The header shows "questionnaires filled this year: N copies", where N is the
                // model's count.
                tv_header_graduate_school_num.setText("本年度已填写问卷数：" + data.getWjnum() + "份");
                // The header title image depends on whether the user may open reports.
                if (data.isIsAllow()) {
                    ov_title.setImageResource(R.drawable.header_graudate_title_text3);
                } else {
                    ov_title.setImageResource(R.drawable.header_graudate_title_text2);
                }
                // The share button is shown only when the server returns a non-empty share URL.
                if (TextUtils.isEmpty(data.getShareurl())) {
                    iv_graduate_school_share_img.setVisibility(View.GONE);
                } else {
                    iv_graduate_school_share_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // An info failure is also reported through the list helper's failure state.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
