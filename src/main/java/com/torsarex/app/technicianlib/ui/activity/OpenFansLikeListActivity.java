/*
 * Shows a read-only list of likes that the caller hands over in the launch extras, without any
 * request of its own. startOpenFansLikeListActivity routes here through ARouter with a title, the
 * serializable record list, a type index and a total record count, and getBundleExtras reads them
 * back under the same keys. initViewsAndEvents styles the title and status bars, looks up the
 * views and then calls setRecycleViewData. That method binds the adapter to the initially empty
 * field list and sets up PullRefreshAndLoadMoreHelper. It then reports the received records as a
 * single first page, or a failure when there are none.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedFansLikeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "公号的粉丝点赞列表"
 */

@Route(path = "/TechnicianLib/OpenFansLikeListActivity")
public class OpenFansLikeListActivity extends BaseActivity {

    private String subId = "";
    private String subTitle = "";
    private int typeIndex = 0;
    private int childRecordSize = 0;
    private RelativeLayout rl_all;
    private LinearLayout ll_all_num;
    private LinearLayout ll_tips;
    private LinearLayout footView;

    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    private SubscribedFansLikeAdapter adapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<SubscribeFansLikeModel> list = new ArrayList<SubscribeFansLikeModel>();
    List<SubscribeFansLikeModel> userProDianzanRecords;

    /**
     * The list is cast to Serializable, so callers must pass a serializable implementation such as
     * ArrayList, or this throws ClassCastException; the four extra keys must match those read in
     * getBundleExtras.
     */
    public static void startOpenFansLikeListActivity(String subTitle,
                                                     List<SubscribeFansLikeModel> li, int typeIndex, int childRecordSize) {

        ARouter.getInstance().build("/TechnicianLib/OpenFansLikeListActivity")
                .withString("subTitle", subTitle)
                .withSerializable("userProDianzanRecords", (Serializable) li)
                .withInt("typeIndex", typeIndex)
                .withInt("childRecordSize", childRecordSize)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing list extra leaves userProDianzanRecords null, which setRecycleViewData later
        // shows as the fail state; missing int extras read as 0.
        userProDianzanRecords = (List<SubscribeFansLikeModel>) extras.getSerializable("userProDianzanRecords");
        subTitle = extras.getString("subTitle");
        typeIndex = extras.getInt("typeIndex");
        childRecordSize = extras.getInt("childRecordSize");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_fans_like_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is the passed subTitle followed by a fixed suffix.
        initTitleBar(subTitle + "的点赞", true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);
        findVieId();
        setRecycleViewData();
    }

    /**
     * 查找控件
     */
    private void findVieId() {
        common_list_multiStateView = $(R.id.common_list_multiStateView);
        common_list_ptrFrame = $(R.id.common_list_ptrFrame);
        rlv_common_list = $(R.id.rlv_common_list);
    }

    /**
     * 给列表添加数据
     */
    private void setRecycleViewData() {
        // The adapter is given the field list, which starts empty; typeIndex is passed straight
        // through from the extras.
        adapter = new SubscribedFansLikeAdapter(mContext, list, typeIndex);

        // Rows inflated without their own layout params get full width and content height instead
        // of the manager's default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_common_list.setLayoutManager(layoutManager);
        rlv_common_list.setAdapter(adapter);
//给rlv_common_list添加脚部

        mHelper = new PullRefreshAndLoadMoreHelper<SubscribeFansLikeModel>(mContext,
                rlv_common_list, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            // Returning false keeps the pull gesture from starting a refresh, and loadListData
            // requests nothing, because all records arrive once through the extras.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int currentPage) {
            }

        });
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault
                (common_list_multiStateView);

        // The end text depends on the total count from the caller, not on the size of the passed
        // list: with 35 it shows the notice about only the latest 20 being listed, while with 20
        // or fewer it is blank.
        if (childRecordSize > 20) {
            mHelper.setStatusEndTxt("只显示前20条最新点赞，更多相似数据已被隐藏。");
        } else {
            mHelper.setStatusEndTxt("");
        }

        // Page 1 is started and finished in the same pass, and all passed records go in as that
        // page; a null or empty list goes to the fail view with its message instead of an empty
        // state.
        mHelper.loadingStart(1);
        if (userProDianzanRecords != null && userProDianzanRecords.size() > 0) {
            mHelper.loadingSuccess(userProDianzanRecords, 1);
        } else {
            mHelper.loadingFail("加载失败");
        }

        adapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int position, String s, String s1, String s2, int s3, Object o) {

            }
        });
    }

}
