/*
 * Shows one repair order, fetched by its id, in a pull-to-refresh list and lets the user act on
 * it. loadData requests the detail, stores it in model, hands it to RepairManagerAdapter and then
 * sets the title-bar action from the order's status and whether the current user owns it. The
 * adapter reports row and header taps through the two listener fields. Those either send a
 * status-change request or open another screen. Each successful status change reloads the detail
 * and posts event 7777 on EventBus. initRecyclerView must run before loadData, because the
 * response callbacks use mAdapter and the refresh frame.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrDefaultHandler;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrHandler;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.EngineerModel;
import com.torsarex.app.helplib.model.RepairManagerModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpCommentSubmitActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpFeedBackActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitFeedBackActivity;
import com.torsarex.app.helplib.ui.adapter.RepairManagerAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RepairManagerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Labels for the title-bar right action; onClick compares the tapped view's text with these
     * same fields, so each label decides both what is shown and which action runs.
     */
    private String optionZhongZhiDingDan = "终止维修单";
    private String optionChongXinFaBu = "重新发布";
    private String optionEmpty = "";

    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFramedRepairManager;
    private RecyclerView repairRecylerView;
    private RepairManagerAdapter mAdapter;


    /**
     * The id travels in the Bundle under the key "id", which getBundleExtras reads back into
     * repairId.
     */
    public static void actionStart(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ARouter.getInstance().build("/HelpLib/RepairManagerActivity").with(bundle).navigation();
    }

    /**
     * Order id from the launch extras; every detail request and the publish-form launches use it.
     */
    String repairId;
    UserInfoModel userInfoModel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("维修单", true);
        // Compared by id with the order's userid to tell the order's owner from other users, both
        // for the title-bar action and in the adapter callbacks.
        userInfoModel = UserPreferences.getUserInfo();
        multiStateView = $(R.id.multiStateView);

        ptrFramedRepairManager = $(R.id.ptrFramed_repair_manager);
        repairRecylerView = $(R.id.repair_recyler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        repairRecylerView.setLayoutManager(layoutManager);

        initRecyclerView();
        loadData(true);
    }

    /**
     * Starts as an empty model so the adapter built in initRecyclerView has data before the first
     * response; onSuccess replaces it.
     */
    RepairManagerModel model = new RepairManagerModel();

    public void initRecyclerView() {

        // The retry button in the error layout reloads with the full-screen loading state.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
        mAdapter = new RepairManagerAdapter(mContext, model);
        // Adapter events from engineer rows and from the order header come back into this activity
        // through these two listener fields.
        mAdapter.setListener(mDelegateEngineerListAdapterListener, mDelegateRepairHeadListener);
        ptrFramedRepairManager.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull passes false so the content stays visible while the pull header shows
                // progress.
                loadData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses repairRecylerView rather than the content argument, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, repairRecylerView, header);
            }
        });
        ptrFramedRepairManager.setResistance(2);
        ptrFramedRepairManager.setRatioOfHeaderHeightToRefresh(1);
        ptrFramedRepairManager.setEnabledNextPtrAtOnce(true);
        repairRecylerView.setAdapter(mAdapter);
    }


    /**
     * With isShowLoading true the whole view switches to loading first. Both onFailure and
     * onSuccess call refreshComplete, so the pull header is released whichever path started the
     * load.
     */
    public void loadData(boolean isShowLoading) {
        if (isShowLoading)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        HelpRequestApi.getRepairDetail(repairId, new BaseRequestApi.ResponseMoldel<RepairManagerModel>() {
            @Override
            public void onFailure(int code, String msg) {
                ptrFramedRepairManager.refreshComplete();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(RepairManagerModel data) {
                // The field must be assigned before initTitleBarOptionValue, which reads model
                // rather than data.
                model = data;
                mAdapter.setRepairManagerModel(data);
                mAdapter.dataSetChange();
                ptrFramedRepairManager.refreshComplete();
                initTitleBarOptionValue();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Only the order's owner can get a visible action. Statuses 0 to 3 show the terminate label,
     * status 4 hides the action, and status 9 shows the republish label. Any other status leaves
     * the title bar as it was. Non-owners always get an empty, hidden action. Example: the owner
     * with status 2 sees the terminate label, and tapping it calls
     * updateRepairForSeekHelpStatus(9, "").
     */
    private void initTitleBarOptionValue() {

        if (model == null)
            return;
        RepairModel repairApply = model.getRepairApply();
        if (repairApply == null)
            return;
        if (userInfoModel.getId().equals(repairApply.getUserid())) {
            if (repairApply != null) {
                if (repairApply.getStatus() == 0 || repairApply.getStatus() == 1 || repairApply.getStatus() == 2 || repairApply.getStatus() == 3) {
                    mTitleBarView.setRightText(optionZhongZhiDingDan, this);
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                } else if (repairApply.getStatus() == 4) {
                    // The empty text and no-op listener replace this activity as the listener, so
                    // the hidden view can no longer match either label in onClick.
                    mTitleBarView.setRightText(optionEmpty, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    mTitleBarView.setRightVisibility(View.INVISIBLE);
                } else if (repairApply.getStatus() == 9) {
                    mTitleBarView.setRightText(optionChongXinFaBu, this);
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                }
            }
        } else {
            mTitleBarView.setRightText(optionEmpty, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            mTitleBarView.setRightVisibility(View.INVISIBLE);
        }

    }

    /**
     * Called after each successful status change so that screens listening for code 7777 can
     * refresh their order lists.
     */
    public void notifyRepairListStateChange() {
        EventBus.getDefault().post(new EventCenter<String>(7777));
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Codes 7778 to 7782 close this screen. Any other code, including the 7777 this screen
        // posts, is left to the superclass.
        switch (eventCenter.getEventCode()) {
            case 7778:
            case 7779:
            case 7780:
            case 7781:
            case 7782:
                //收到这些事件时关闭这个页面
                finish();
                break;
        }
    }


    /**
     * Sends the new status, the order's raid, the engineer's id and the status from the last
     * loaded model, so a detail must already be loaded. Code 3001 triggers a full reload so the
     * local status catches up. Other failures show the server message, and success reloads and
     * posts 7777.
     */
    public void updateRepairForSeekHelpStatus(int status, String raseId) {
        RepairModel repairApply = model.getRepairApply();
        mDialog.showLoadingDialog();
        HelpRequestApi.updateRepairStatus(status, repairApply.getRaid(), raseId, repairApply.getStatus(), new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == 3001) {
                    mToast.showMessage("订单状态异常，刷新后请重试！", 1000);
                    mDialog.closeDialog();
                    loadData(true);
                } else {
                    mToast.showMessage(msg, 1000);
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                loadData(true);
                notifyRepairListStateChange();

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Unlike the call above, this request sends only the new status and the engineer's id, without
     * the order's current status. Other failures show the code joined to the message, so code 500
     * with message "x" shows "500x".
     */
    public void updateRepairForHelpStatus(int status, String raseId) {
        mDialog.showLoadingDialog();
        HelpRequestApi.updateRepairStatusForHelp(status, raseId, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == 3001) {
                    mToast.showMessage("订单状态异常，刷新后请重试！", 1000);
                    mDialog.closeDialog();
                    loadData(true);
                } else {
                    mDialog.closeDialog();
                    mToast.showMessage(code + msg, 1000);
                }
            }

            @Override
            public void onSuccess(Object data) {
                mToast.showMessage("操作成功", 1000);
                mDialog.closeDialog();
                loadData(true);
                notifyRepairListStateChange();

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Marks the given engineer's solution for the loaded order. It handles failure and success the
     * same way as the status updates: 3001 reloads, other failures show the message, and success
     * reloads and posts 7777.
     */
    public void choiseBest(String raseId) {
        RepairModel repairApply = model.getRepairApply();
        mDialog.showLoadingDialog();
        HelpRequestApi.choiseBest(repairApply.getRaid(), raseId, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == 3001) {
                    mToast.showMessage("订单状态异常，刷新后请重试！", 1000);
                    mDialog.closeDialog();
                    loadData(true);
                } else {
                    mToast.showMessage(msg, 1000);
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onSuccess(Object data) {
                mToast.showMessage("操作成功", 1000);
                mDialog.closeDialog();
                loadData(true);
                notifyRepairListStateChange();

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Tapping the order header opens the publish form in mode 1. The owner passes 0 as the last
     * argument, and anyone else passes the first solution's rasid.
     */
    RepairManagerAdapter.delegateRepairHeadListener mDelegateRepairHeadListener = new RepairManagerAdapter.delegateRepairHeadListener() {
        @Override
        public void onItemClickListener() {

            if (model == null) {
                return;
            }
            RepairModel repairApply = model.getRepairApply();
            List<EngineerModel> solutionList = model.getSolutionList();
            if (userInfoModel == null || solutionList == null || repairApply == null) {
                return;
            }
            if (userInfoModel.getId().equals(repairApply.getUserid())) {
                AskForHelpPublishFormActivity.actionStart(mContext, 1, repairId, 0);
            } else {
                // The first solution must exist and its rasid must be a decimal integer string, or
                // parseInt throws NumberFormatException.
                AskForHelpPublishFormActivity.actionStart(mContext, 1, repairId, Integer.parseInt(solutionList.get(0).getRasid()));
            }

        }
    };


    /**
     * Row actions map to fixed status codes: choose fix sends 1, cancel sends 0, pass sends 4 and
     * unpass sends 2 through the seek-help update. Accept sends 2 and reject sends 0 through the
     * help update.
     */
    RepairManagerAdapter.delegateEngineerListAdapterListener mDelegateEngineerListAdapterListener = new RepairManagerAdapter.delegateEngineerListAdapterListener() {
        @Override
        public void onCallPhone(EngineerModel engineerModel) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + engineerModel.getMobile()));
            mContext.startActivity(intent);
        }

        @Override
        public void onChoiseFix(EngineerModel engineerModel) {
            updateRepairForSeekHelpStatus(1, engineerModel.getRasid());

        }

        @Override
        public void onChoiseBest(EngineerModel engineerModel) {
            choiseBest(engineerModel.getRasid());
        }

        @Override
        public void onCancelChoise(EngineerModel engineerModel) {
            updateRepairForSeekHelpStatus(0, engineerModel.getRasid());
        }

        @Override
        public void onSeeFeedBack(EngineerModel engineerModel) {
            RepairModel repairApply = model.getRepairApply();
            if (userInfoModel == null || repairApply == null || engineerModel == null) {
                return;
            }
            // The owner opens the feedback view with the order's current status. Others open the
            // feedback submit screen with a final argument of 0, whereas onSubmitFeedBack passes
            // 1.
            if (userInfoModel.getId().equals(repairApply.getUserid())) {
                AskForHelpFeedBackActivity.actionStart(mContext, repairApply.getRaid(), repairApply.getStatus(), engineerModel);

            } else {
                HelpSubmitFeedBackActivity.actionStart(mContext, repairApply.getRaid(), engineerModel.getRasid(), engineerModel, 0);

            }
        }

        @Override
        public void onEvaluate(EngineerModel engineerModel) {
            RepairModel repairApply = model.getRepairApply();
            AskForHelpCommentSubmitActivity.actionStart(mContext, repairApply.getRaid(), engineerModel.getRasid());
        }

        @Override
        public void onLookEvaluate(EngineerModel engineerModel) {
            if (engineerModel != null) {
                RepairCommentActivity.actionStart(mContext, engineerModel.getImgurl(), engineerModel.getEngineername(), engineerModel.getRasid());
            }
        }

        @Override
        public void onPass(EngineerModel engineerModel) {
            updateRepairForSeekHelpStatus(4, engineerModel.getRasid());
        }

        @Override
        public void onUnPass(EngineerModel engineerModel) {
            updateRepairForSeekHelpStatus(2, engineerModel.getRasid());
        }

        @Override
        public void onAcceptChoise(EngineerModel engineerModel) {
            updateRepairForHelpStatus(2, engineerModel.getRasid());
        }

        @Override
        public void onRejectChoise(EngineerModel engineerModel) {
            updateRepairForHelpStatus(0, engineerModel.getRasid());
        }

        @Override
        public void onSubmitFeedBack(EngineerModel model) {
            // The parameter named model shadows the activity field, so the field is reached
            // through RepairManagerActivity.this.
            RepairModel repairApply = RepairManagerActivity.this.model.getRepairApply();
            if (repairApply != null) {
                HelpSubmitFeedBackActivity.actionStart(mContext, repairApply.getRaid(), model.getRasid(), model, 1);
            }
        }
    };

    /**
     * The title-bar right view is shared by both actions, so its current text decides the request.
     * Terminate sends status 9 with an empty engineer id, and republish opens the publish form in
     * mode 2.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right_text) {
            TextView textView = (TextView) view;
            if (textView.getText().equals(optionZhongZhiDingDan)) {
                //终止维修单
                updateRepairForSeekHelpStatus(9, "");
            } else if (textView.getText().equals(optionChongXinFaBu)) {
                AskForHelpPublishFormActivity.actionStart(this, 2, repairId, 0);
            }
        }
    }
}
