/*
 * Lists collection records page by page for one user, with a title built from the card type in the
 * launch extras. initViewsAndEvents turns the cardType code into a card label for the title,
 * styles the bars, finds the views and calls setRecycleViewData. That method ties a
 * PullRefreshAndLoadMoreHelper to the list, the pull frame, a load-more view and the multi-state
 * view, then starts loading at page 1. Each page the helper asks for goes through loadData.
 * loadData reports the page's items and page count, or the error message, back to the helper.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.UserRecordsListThirdAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;
import com.torsarex.app.technicianlib.wallet.module.CollectionRecordListModule;

import java.util.ArrayList;
import java.util.List;

public class UserRecordsListDetailsSecondActivity extends BaseActivity {
    private UserRecordsListThirdAdapter userRecordsListThirdAdapter;
    private RecyclerView rlv_list;
    private PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicLiveFrameLayout list_ptrFrame;
    private MultiStateView multiStateView;

    private String userId = "";
    private String cardType = "";

    /**
     * Stays empty when cardType matches none of the four codes in the switch, so the title is then
     * just the fixed suffix.
     */
    String titleNameCard = "";

    List<CollectionRecordListModule> list = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getString("userId");
        cardType = extras.getString("cardType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_records_list_details_second;
    }

    @Override
    protected void initViewsAndEvents() {
        // The extras must carry cardType, because a switch on a null String throws
        // NullPointerException.
        switch (cardType){
            //1,2,3,4->银金钂至尊
            case "1":
                titleNameCard = "银卡";
                break;
            case "2":
                titleNameCard = "金卡";
                break;
            case "3":
                titleNameCard = "钂金卡";
                break;
            case "4":
                titleNameCard = "至尊钂金卡";
                break;
        }
        initTitleBar(titleNameCard + "领取记录",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        multiStateView = $(R.id.list_multiStateView);
        rlv_list = $(R.id.rlv_list);
        list_ptrFrame = $(R.id.common_list_ptrFrame);
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        userRecordsListThirdAdapter = new UserRecordsListThirdAdapter(mContext,list);
        rlv_list.setAdapter(userRecordsListThirdAdapter);
        // The helper drives paging by calling loadListData with the page number it wants. This
        // listener always answers false to the helper's checkCanDoRefresh.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_list, userRecordsListThirdAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Paging starts at 1, and each page number is forwarded unchanged to
        // queryBelongUserDetailByPage.
        mHelper.loadingStart(1);
    }

    private void loadData(int page) {
        // Only page and userId go into the request; cardType is used for the title alone.
        TechnicianRequestApi.queryBelongUserDetailByPage(page, userId, new BaseRequestApi.ResponseMoldel<AiYiHomeCardListModule>() {
            @Override
            public void onSuccess(AiYiHomeCardListModule module) {
                // Reports success with this page's list and the total page count taken from the
                // same response.
                mHelper.loadingSuccess( module.getList(), module.getPageCount());
            }

            @Override
            public void onFailure(int error, String message) {
                // Only the message is passed on to the helper; the numeric error code is not used.
                mHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
