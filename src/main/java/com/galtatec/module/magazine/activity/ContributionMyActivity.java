/*
 * Shows the signed-in user's own manuscript submissions as a paged, pull-to-refresh list that can
 * be filtered by delivery date and by phase. Each of the two tab headers fetches its option list
 * from the server before opening a popup anchored under a divider view, and opening one popup
 * closes the other. Choosing an option stores it in deliveryDate or phaseName. Both values are
 * sent with every list page request and with the other tab's option request, and the list then
 * restarts from page 1. A separate button unbinds the submission account and closes the screen
 * with RESULT_OK.
 */
package com.galtatec.module.magazine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ContributionPopWindowModule;
import com.galtatec.common.module.ContributionPopWindowModuleStaff;
import com.galtatec.common.view.popwindow.ContributionDataPopWindow;
import com.galtatec.common.view.popwindow.ContributionSortPopWindow;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.ContributionHomeAdapter;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsListModule;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.galtatec.module.magazine.net.MagazineRequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 我的投稿界面</p>
 */
public class ContributionMyActivity extends BaseActivity {
    private LinearLayout includeTabTransformation;
    private LinearLayout llTabData;
    private LinearLayout llTabState;
    private TextView tvTabData;
    private TextView tvTabState;
    private ImageView ivTabData;
    private ImageView ivTabState;
    /**
     * Starts empty and is overwritten with the id chosen in the phase popup; it is sent with every
     * list request and with the date-option request.
     */
    private String phaseName = ""; //投稿 状态
    /**
     * Starts empty and is overwritten with the id chosen in the date popup; it is sent with every
     * list request and with the phase-option request.
     */
    private String deliveryDate = ""; //投稿 交稿时间
    /**
     * Outer group label of the last date choice, taken from the part of position1 before the first
     * "-". It is passed back to the date popup's setData together with deliveryDate.
     */
    private String deliveryDateParentName = "全部时间段"; //投稿 选中时间最外层字段
    private PtrClassicCustomFrameLayout ptrFrame;
    private RecyclerView rlvConHomeMessage;
    private MultiStateView stateView;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Both popups are created lazily on their first successful option fetch and reused after that.
     */
    private ContributionDataPopWindow contributionDataPopWindow;//创建 时间 Ppw
    private ContributionSortPopWindow contributionSortPopWindow;//创建 状态 Ppw
    private View view_line_contribution; //ppw加载到这个view上
    private ContributionHomeAdapter adapter;
    /**
     * Handed to the adapter at construction. manuscriptRecords later reassigns this field, which
     * does not change the list the adapter was built with. Each page's rows go to
     * mHelper.loadingSuccess instead.
     */
    private List<ContributionManuscriptRecordsModule> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contribution_my;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我的投稿", true);
        StatusBarUtil.setStatusBarColor(ContributionMyActivity.this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(ContributionMyActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        // Must run before initRecycleView, which passes rlvConHomeMessage, ptrFrame and stateView
        // to the helper; called the other way round, those would still be null.
        findViewId();

        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new ContributionHomeAdapter(mContext, mList);
        // The helper drives paging: its listener forwards each requested page number to
        // manuscriptRecords, and checkCanDoRefresh returns true unconditionally.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvConHomeMessage, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                manuscriptRecords(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(stateView);
        // Starts the first load at page 1. Filter changes later call resetView and then
        // loadingStart(1) in the same way.
        mHelper.loadingStart(1);
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int position, String position1, boolean groupExpand, Object o) {
                if (adapter.getList().get(position).getPhaseChange() > 0){ //本地更改此小红点数量为零
                    adapter.getList().get(position).setPhaseChange(0);
                }
                // Setting the same list back on the adapter is what makes the cleared counter
                // show; no server call records the change.
                adapter.setList(adapter.getList());
                MagazineHelp.startContributionDetailsActivity(id);
            }
        });
    }

    /**
     * 投稿 获取list 列表
     */
    private void manuscriptRecords(final int page) {
        // Reads deliveryDate and phaseName at request time, so every page uses the filters current
        // when it is asked for.
        MagazineRequestApi.myManuscriptList(page, deliveryDate, phaseName, new BaseRequestApi.ResponseMoldel<ContributionManuscriptRecordsListModule>() {
            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(ContributionManuscriptRecordsListModule contributionManuscriptRecordsListModule) {
                // A null response or null list counts as an empty success with page count 0, not
                // as a failure, so the helper gets an empty list instead of an error message.
                if (contributionManuscriptRecordsListModule != null && contributionManuscriptRecordsListModule.getList() != null) {
                    mList = contributionManuscriptRecordsListModule.getList();
                    mHelper.loadingSuccess(mList, contributionManuscriptRecordsListModule.getPageCount());
                } else {
                    mList = new ArrayList<ContributionManuscriptRecordsModule>();
                    mHelper.loadingSuccess(mList, 0);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        includeTabTransformation = findViewById(R.id.include_tab_transformation_tab);
        llTabData = findViewById(R.id.ll_tab_data);
        llTabState = findViewById(R.id.ll_tab_state);
        tvTabData = findViewById(R.id.tv_tab_data);
        tvTabState = findViewById(R.id.tv_tab_state);
        ivTabData = findViewById(R.id.iv_tab_data);
        ivTabState = findViewById(R.id.iv_tab_state);
        stateView = findViewById(R.id.contribution_my_multiStateView);
        ptrFrame = findViewById(R.id.contribution_my_ptrFrame);
        rlvConHomeMessage = findViewById(R.id.rlv_my_contribution_list);
        view_line_contribution = findViewById(R.id.view_line_contribution);
        findViewById(R.id.con_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindUser();
            }
        });
        // Acts as a toggle. If the date popup exists and is showing, it is closed and the tab goes
        // back to gray #333333 with the gray triangle. Otherwise, whether the popup was never
        // created or is hidden, the options are fetched again, so each opening shows a fresh list.
        llTabData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contributionDataPopWindow != null) {
                    if (contributionDataPopWindow.isShowing()) {
                        contributionDataPopWindow.dismiss();
                        tvTabData.setTextColor(Color.parseColor("#333333"));
                        ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                    }else {
                        manuscriptDateList();
                    }
                } else {
                    manuscriptDateList();
                }

            }
        });

        // Same toggle as the date tab, applied to the phase popup and its tab.
        llTabState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contributionSortPopWindow != null) {
                    if (contributionSortPopWindow.isShowing()) {
                        contributionSortPopWindow.dismiss();
                        tvTabState.setTextColor(Color.parseColor("#333333"));
                        ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                    }else {
                        manuscriptPhaseList();
                    }
                } else {
                    manuscriptPhaseList();
                }

            }
        });

    }

    /**
     * 解绑账号
     */
    private void unbindUser() {
        // The loading dialog is closed on both success and failure; a failure shows nothing
        // further. On success the caller gets RESULT_OK before this screen finishes.
        mDialog.showLoadingDialog();
        MagazineRequestApi.unbindUser(new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                mDialog.closeDialog();
                mToast.showMessage("投稿账号成功解绑", Toast.LENGTH_SHORT);
                ContributionMyActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 点击 时间，弹窗 数据
     */
    private void manuscriptDateList() {
        // The date options are requested with the current phaseName, so they depend on the phase
        // already chosen. The literal "true" and the URL constant are passed through unchanged.
        mDialog.showLoadingDialog();
        MagazineRequestApi.manuscriptDateList(phaseName, "true", MagazineRequestConst.GET_MANUSCRIPT_DATA_LIST_MY_URL, new BaseRequestApi.ResponseMoldel<ContributionPopWindowModule>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(ContributionPopWindowModule contributionPopWindowModule) {
                mDialog.closeDialog();
                // Closes the phase popup first and resets its tab styling, so at most one popup is
                // open at a time.
                if (contributionSortPopWindow != null && contributionSortPopWindow.isShowing()){  //点击时间关闭状态
                    contributionSortPopWindow.dismiss();
                    tvTabState.setTextColor(Color.parseColor("#333333"));
                    ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }

                // Both branches give the popup the fresh result plus the previous selection
                // (parent label and deliveryDate), then show it under view_line_contribution; the
                // else branch creates the popup first.
                if (contributionDataPopWindow != null) {
                    contributionDataPopWindow.setData(contributionPopWindowModule.getResult(), deliveryDateParentName, deliveryDate);
                    contributionDataPopWindow.showPpw(view_line_contribution);
                } else {
                    contributionDataPopWindow = new ContributionDataPopWindow(ContributionMyActivity.this);
                    contributionDataPopWindow.setData(contributionPopWindowModule.getResult(), deliveryDateParentName, deliveryDate);
                    contributionDataPopWindow.showPpw(view_line_contribution);
                }
                // The tab stays blue (#4285F5) with the blue triangle while its popup is open;
                // closing paths below set it back to gray.
                tvTabData.setTextColor(Color.parseColor("#4285F5"));
                ivTabData.setImageResource(R.drawable.icon_blue_inverted_triangle);
                // The listener is set again after every fetch. It compares against the type
                // argument: 1 means cancel and only dismisses the popup.
                contributionDataPopWindow.setCommonClassificationListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String id, int position, String position1, boolean groupExpand, Object o) {
                        if (type == 1) { //点击取消
                            contributionDataPopWindow.dismiss();
                        } else {
                            deliveryDate = id; //请求 参数
                            // position1 must hold a "-" unless its first part contains "全部",
                            // because only then is split[1] not read. For example, "A-B" shows
                            // "AB" on the tab, while "全部时间段" shows as is.
                            String[] split = position1.split("-");
                            if (split[0].contains("全部")){
                                tvTabData.setText(split[0]);
                            }else {
                                tvTabData.setText(split[0] + split[1]);
                            }
                            // Saved so the next opening of the date popup receives the chosen
                            // parent label.
                            deliveryDateParentName = split[0];
                            contributionDataPopWindow.dismiss();
                            tvTabData.setTextColor(Color.parseColor("#333333"));
                            ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                            // Resetting before loading page 1 restarts the list under the new date
                            // filter rather than appending to the old pages.
                            mHelper.resetView();
                            mHelper.loadingStart(1);

                        }
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 点击 状态，弹窗 数据
     */
    private void manuscriptPhaseList() {
        mDialog.showLoadingDialog();
        // The phase options are requested with the current deliveryDate, so they depend on the
        // date already chosen.
        MagazineRequestApi.myManuscriptPhaseList(deliveryDate, "true", MagazineRequestConst.GET_MANUSCRIPT_PHASE_LIST_MY_URL, new BaseRequestApi.ResponseMoldel<ContributionPopWindowModuleStaff>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(ContributionPopWindowModuleStaff contributionPopWindowModule) {
                mDialog.closeDialog();
                if (contributionDataPopWindow != null && contributionDataPopWindow.isShowing()){
                    contributionDataPopWindow.dismiss();
                    tvTabData.setTextColor(Color.parseColor("#333333"));
                    ivTabData.setImageResource(R.drawable.icon_gray_inverted_triangle);
                }
                // The results are copied into a fresh list; a null response or null result leaves
                // it empty, and the popup still opens.
                List<ContributionPopWindowModuleStaff.MontListDTO> list = new ArrayList<>();
                if (contributionPopWindowModule != null && contributionPopWindowModule.getResult() !=null){
                    list.addAll(contributionPopWindowModule.getResult());
                }
                if (contributionSortPopWindow != null) {
                    contributionSortPopWindow.setData(list, phaseName);
                    contributionSortPopWindow.showPpw(view_line_contribution);
                }else {
                    contributionSortPopWindow = new ContributionSortPopWindow(ContributionMyActivity.this);
                    contributionSortPopWindow.setData(list, phaseName);
                    contributionSortPopWindow.showPpw(view_line_contribution);
                }
                tvTabState.setTextColor(Color.parseColor("#4285F5"));
                ivTabState.setImageResource(R.drawable.icon_blue_inverted_triangle);
                contributionSortPopWindow.setCommonClassificationListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String id, int position, String position1, boolean groupExpand, Object o) {
                        if (type == 1) { //点击取消
                            contributionSortPopWindow.dismiss();
                        } else {
                            // The id is stored even when it contains "全部" or is empty, and it goes
                            // to the server as is; only the tab label falls back to "稿件状态" in
                            // those cases.
                            phaseName = id;
                            if (id.contains("全部") || TextUtils.isEmpty(id)){
                                tvTabState.setText("稿件状态");
                            }else {
                                tvTabState.setText(id);
                            }

                            contributionSortPopWindow.dismiss();
                            tvTabState.setTextColor(Color.parseColor("#333333"));
                            ivTabState.setImageResource(R.drawable.icon_gray_inverted_triangle);
                            // Same restart as for the date filter: the list reloads from page 1
                            // with the new phaseName.
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                        }
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
