/*
 * Shows a paged list of comment-and-reply records fetched from the server, with pull-to-refresh
 * and load-more driven by PullRefreshAndLoadMoreHelper. The helper calls back into loadData with a
 * page number, and loadData hands each result's list and page count back to the helper. The
 * adapter displays the shared list. Tapping an item marks it read on the server and then locally,
 * and long-pressing asks for confirmation before deleting it. Leaving through the title-bar back
 * button or the system back key sends one more read-status request, with a null id.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscuzzReplyListModel;
import com.torsarex.app.commonlib.model.CommonDiscuzzReplyModel;
import com.torsarex.app.commonlib.ui.adapter.CommonDiscuzzReplyAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonDiscuzzReplyActivity extends BaseActivity implements CommonDiscuzzReplyAdapter.DelegateCommonDiscuzzReplyAdapter, View.OnClickListener {
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; the delete and read paths reach it through the adapter's
     * getList.
     */
    private List<CommonDiscuzzReplyModel> list = new ArrayList<>();
    private CommonDiscuzzReplyAdapter commonDiscuzzReplyAdapter;
    private PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Page size sent with every list request.
     */
    int pageSize = 20;

    /**
     * Opens the screen through its ARouter route path.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/CommonLib/CommonDiscuzzReplyActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_discuzz_reply;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("评论与回复", true);
        // The back tap arrives in onClick below, which reacts only to the title_back view id.
        mTitleBarView.setOnBackListener(this);


        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        // Must run before loadingStart, because it creates mPLHelper; calling loadingStart first
        // would dereference a null field.
        initRecyclerView();
        // Starts the first load at page 1.
        mPLHelper.loadingStart(1);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void initRecyclerView() {
        commonDiscuzzReplyAdapter = new CommonDiscuzzReplyAdapter(this, list, this);
        // The listener's loadListData is the helper's route to the network. checkCanDoRefresh
        // always returns true, so pull-to-refresh is never blocked.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(
                mContext, recyclerView, commonDiscuzzReplyAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int pageNO) {
                loadData(pageNO);
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        // Lets the helper use multiStateView for its first-load and failure states.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Requests one page of pageSize records. On success the helper receives the page's items and
     * the total page count, and on failure only the message. A token failure is ignored here.
     */
    public void loadData(int pageNO) {
        CommonRequestApi.getCommonCommentReplyRecordList(pageNO, pageSize, new BaseRequestApi.ResponseMoldel<CommonDiscuzzReplyListModel>() {

            @Override
            public void onFailure(int code, String message) {

                mPLHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommonDiscuzzReplyListModel commonDiscuzzReplyListModel) {
                mPLHelper.loadingSuccess(commonDiscuzzReplyListModel.getList(), commonDiscuzzReplyListModel.getPageCount());

            }
        });
    }

    @Override
    public void onLongCommonDiscuzzClick(int position) {
        // The deletion runs only from the confirm callback; no callback is passed as the second
        // argument.
        mDialog.showConfirmDialog("确定删除这条信息吗？", null, new Runnable() {
            @Override
            public void run() {
                deleteCommonDiscuzzByPosition(position);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Sends the tapped record's id with the value "0". The local item is flagged read (isRead
        // set to 1) and the view refreshed only after the server reports success; a failure leaves
        // the item as it was.
        CommonRequestApi.setDiscuzzReplyIsRead(((CommonDiscuzzReplyModel) commonDiscuzzReplyAdapter.getList().get(position)).getId(), "0", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                ((CommonDiscuzzReplyModel) commonDiscuzzReplyAdapter.getList().get(position)).setIsRead(1);
                commonDiscuzzReplyAdapter.dataSetChange();
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows a loading dialog, then asks the server to delete the record at position. On failure
     * the server's message is shown and the dialog closed. On success the dialog is closed, the
     * item is removed from the adapter's list and the view is refreshed.
     */
    private void deleteCommonDiscuzzByPosition(final int position) {
        mDialog.showLoadingDialog();
        CommonRequestApi.deleteCommentRecord(((CommonDiscuzzReplyModel) commonDiscuzzReplyAdapter.getList().get(position)).getId(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, Toast.LENGTH_SHORT);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                mDialog.closeDialog();
                commonDiscuzzReplyAdapter.getList().remove(position);
                commonDiscuzzReplyAdapter.dataSetChange();
            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // An event carrying code 85000002 refreshes the list; super still runs for every event.
        if (eventCenter.getEventCode() == 85000002) {
            mPLHelper.refreshOnly();
        }
        super.onEventComming(eventCenter);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The read-status request below is sent afterwards,
        // and its result is ignored.
        super.onBackPressed();
        CommonRequestApi.setDiscuzzReplyIsRead(null, "0", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar back view is handled. It sends the same null-id read-status request
        // as onBackPressed, then closes the screen without waiting for the reply.
        if (view.getId() == R.id.title_back) {
            CommonRequestApi.setDiscuzzReplyIsRead(null, "0", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {

                }

                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onTokenFail() {

                }
            });
            finish();
        }
    }
}
