/*
 * Lists the solutions submitted for one help order and lets the viewer adopt an engineer, cancel
 * an adoption or mark a best solution. A load first splits the order's engineer field on commas.
 * With any entries it fetches their user profiles and then requests solutions for the first entry;
 * otherwise it requests solutions with an empty engineer id. The reply replaces the shared list,
 * moves a best solution to the front and refreshes the adapter, whose row actions come back
 * through the delegate listener. Adopt and cancel results are posted as EventBus events, while
 * choosing a best solution reloads this list directly.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.model.SolutionListModel;
import com.torsarex.app.helplib.ui.adapter.HelpSolutionListAdapter;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HelpSolutionListFragment extends BaseHelpFixFragment implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<SolutionListModel.SolutionBean> mList = new ArrayList<>();
    private HelpSolutionListAdapter helpSolutionListAdapter;

    int countPerPage = 10;


    private UserInfoModel mUserInforModel;//当前用户信息
    private LinearLayout llRoot;

    //当前工程师信息
    private UserInfoModel currentEngineerUser;
    /**
     * Read from the arguments in initViewsAndEvents and sent with every solution and adopt
     * request.
     */
    private String orderId;
    /**
     * Read from the arguments and replaceable through setOrderDetailModel; every load depends on
     * it.
     */
    private AskForHelpOrderDetailModel askForHelpOrderDetailModel;

    private float mFirstX;
    private float mFirstY;

    private float mCurrentX;
    private float mCurrentY;

    private MultiStateView multiStateView;

    public static HelpSolutionListFragment newInstance(String orderId, AskForHelpOrderDetailModel askForHelpOrderDetailModel) {
        HelpSolutionListFragment fragment = new HelpSolutionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putSerializable("data", askForHelpOrderDetailModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The new model takes effect on the next loadData; nothing reloads here.
     */
    public void setOrderDetailModel(AskForHelpOrderDetailModel askForHelpOrderDetailModel) {
        this.askForHelpOrderDetailModel = askForHelpOrderDetailModel;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_solution_list;
    }

    @Override
    protected void onFirstUserVisible() {
        // The first showing switches the state view to state 3 before loading; later showings and
        // refreshOnly reload without changing the state view first.
        loadData(true);
    }

    @Override
    protected void onUserVisible() {
        loadData(false);
    }


    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        orderId = getArguments().getString("orderId");
        askForHelpOrderDetailModel = (AskForHelpOrderDetailModel) getArguments().getSerializable("data");
        mUserInforModel = UserPreferences.getUserInfo();
        multiStateView = $(R.id.multiStateView);
        recyclerView = $(R.id.recyclerView);
        llRoot = $(R.id.ll_root);
        initRecyclerView();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The retry button sits in the view for state 1, which every failed request sets, so a
        // retry reloads with the state-3 switch.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        helpSolutionListAdapter = new HelpSolutionListAdapter(mContext, mList);
        recyclerView.setAdapter(helpSolutionListAdapter);
    }

    @Override
    public void onClick(View v) {

    }


    public void loadData(boolean isPullToRefresh) {

        if (isPullToRefresh) {
            multiStateView.setViewState(3);
        }

        // With no order model, nothing is requested, and a state-3 switch made just above stays in
        // place.
        if (askForHelpOrderDetailModel != null) {
            // The order's engineer field is split on commas. An empty result means no engineer, so
            // currentEngineerUser is cleared and solutions are fetched with an empty id.
            List<String> listTemp = StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
            if (listTemp.size() > 0) {
                initEaseUser(listTemp);
            } else {
                currentEngineerUser = null;
                initRepairSolutionData("");
            }
        }
    }

    private void initRepairSolutionData(String engineer) {
        HelpRequestApi.getSolutionListById(orderId, engineer, new BaseRequestApi.ResponseMoldel<SolutionListModel>() {

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(SolutionListModel result) {
                multiStateView.setViewState(0);
                mList.clear();
                mList.addAll(result.getSolutionList());
                //替换最佳方案到最前面
                SolutionListModel.SolutionBean bestSolution = null;
                // Scans from the end and stops at the first match, so when several rows are marked
                // "1" the last one wins: [A(best), B, C(best)] becomes [C, A, B], and [A, B(best),
                // C] becomes [B, A, C].
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getBest().equals("1")) {
                        bestSolution = mList.get(i);
                        mList.remove(i);
                        break;
                    }
                }
                if (bestSolution != null)
                    mList.add(0, bestSolution);
                // The listener is reattached on every successful load, before the adapter is told
                // the data changed.
                helpSolutionListAdapter.setListener(delegateSolutionListAdapterListener);
                helpSolutionListAdapter.dataSetChange();
                // Success first sets state 0, then switches to state 2 when the server returned no
                // solutions.
                if (mList.size() <= 0) {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initEaseUser(final List<String> listTemp) {
        // Solutions are requested only after the profile call succeeds; if it fails, state 1 is
        // set and no solution request is made.
        if (listTemp != null && listTemp.size() > 0) {
            //获取userinfo model
            IMRequestApi.getSimpleUserInfoList(listTemp, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
                @Override
                public void onFailure(int code, String message) {
                    multiStateView.setViewState(1);
                }

                @Override
                public void onSuccess(final ListUserInfoModel result) {
                    // Each pass assigns element 0, so the field ends up holding the first returned
                    // profile, or keeps its old value when the list is empty.
                    for (int i = 0; i < result.getList().size(); i++) {
                        currentEngineerUser = result.getList().get(0);
                    }
                    //根据工程师初始化解决方案，传递engineerid过去
                    initRepairSolutionData(listTemp.get(0));
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    //接口通过该View来触发（void slideToTop();）
    @Override
    public View getSlidableView() {
        return recyclerView;
    }

    //返回顶部放这里面
    @Override
    public void slideToTop() {
        // The null check covers calls made before initViewsAndEvents has looked up the
        // RecyclerView.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 进行网络刷新
     */
    @Override
    public void refreshOnly() {
        loadData(false);
    }


    /**
     * 采纳/取消采纳
     */
    public void updateRepairForSeekHelpStatus(String raid, int action, int status, String engineerId) {
        // The loading dialog opened here is closed in both onSuccess and onFailure.
        mDialog.showLoadingDialog();
        // The request is keyed by the fragment's orderId together with the action, engineer id and
        // status.
        HelpRequestApi.selectOrCancelEngineer(action, orderId, engineerId, status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String message) {
                // Codes 3001, 3002 and 3003 are handled alike: show the server message, close the
                // dialog and post event 7787. Any other code only shows the message and closes the
                // dialog.
                if (code == 3001) {

                    mToast.showMessage(message, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter(7787));
                } else if (code == 3002) {
                    mToast.showMessage(message, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter(7787));

                } else if (code == 3003) {

                    mToast.showMessage(message, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter(7787));

                } else {
                    mToast.showMessage(message, 1000);
                    mDialog.closeDialog();
                }


            }

            @Override
            public void onSuccess(Object result) {
                // Success posts event 7785 instead of reloading this list itself.
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                //刷新详情
                EventBus.getDefault().post(new EventCenter(7785));

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void choiseBest(String raid, String rasid) {
        mDialog.showLoadingDialog();
        HelpRequestApi.choiseBestV2(raid, rasid, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int code, String message) {
                // Code 3001 replaces the server text with a fixed prompt and reloads the list with
                // the state-3 switch; other codes show the server message.
                if (code == 3001) {
                    mToast.showMessage("订单状态异常，刷新后请重试！", 1000);
                    mDialog.closeDialog();
                    loadData(true);
                } else {
                    mToast.showMessage(message, 1000);
                    mDialog.closeDialog();
                }

            }

            @Override
            public void onSuccess(Object result) {
                //刷新列表
                mToast.showMessage("操作成功", 1000);
                mDialog.closeDialog();
                // After a best solution is chosen, the list reloads, so the newly marked row is
                // moved to the front.
                loadData(true);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Adapter callbacks for row actions; the adapter receives this listener after each successful
     * load.
     */
    HelpSolutionListAdapter.delegateSolutionListAdapterListener delegateSolutionListAdapterListener = new HelpSolutionListAdapter.delegateSolutionListAdapterListener() {
        @Override
        public void onChoiseFix(SolutionListModel.SolutionBean solutionBean) {
            // Adopting sends action 1 with the order status parsed as an int; Integer.parseInt
            // throws NumberFormatException if the status is not a decimal integer.
            updateRepairForSeekHelpStatus(solutionBean.getRaid(), 1,
                    Integer.parseInt(askForHelpOrderDetailModel.getStatus()), solutionBean.getEngineerid());
        }

        @Override
        public void onChoiseBest(SolutionListModel.SolutionBean solutionBean) {
            choiseBest(solutionBean.getRaid(), solutionBean.getRasid());
        }

        // Cancelling sends action 0 with the order's raid and the given user's id as the engineer,
        // using the same status parsing as adopting.
        @Override
        public void onCancelChoise(UserInfoModel userModel) {

            //取消采纳
            updateRepairForSeekHelpStatus(askForHelpOrderDetailModel.getRaid(), 0,
                    Integer.parseInt(askForHelpOrderDetailModel.getStatus()), userModel.getId());
        }

        @Override
        public void onOperationReply(SolutionListModel.SolutionBean solutionBean) {
        }

        @Override
        public void onSolutionPraiseChangedListener(int position, boolean status, PraiseView mPraise) {
        }

        @Override
        public void onSolutionRewardListener(SolutionListModel.SolutionBean solutionBean) {
        }
    };


}
