/*
 * Shows the solution list for one help order in a vertical RecyclerView and handles what users do
 * with each solution. The order id and order detail model travel in the arguments bundle built by
 * newInstance and are read back in initViewsAndEvents, which has to run before loadData because
 * the load and its callbacks use the views and adapter it creates. loadData asks the server for
 * the solutions of the first engineer listed on the order, moves the best-marked one to the top
 * and refreshes the adapter, which shares mList. Adapter callbacks lead to engineer selection,
 * best-solution choice, replies, praise and reward, and results are announced through EventBus or
 * by reloading.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.SolutionListModel;
import com.torsarex.app.helplib.ui.adapter.HelpSolutionListAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助订单的处理方案
 * Use the {@link HelpSolutionListV3Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HelpSolutionListV3Fragment extends BaseHelpFixFragment {

    private MultiStateView multiStateView;//多视图
    private RecyclerView recyclerView;
    private LinearLayout llRoot;
    private String orderId;
    private HelpSolutionListAdapter helpSolutionListAdapter;
    private AskForHelpOrderDetailV3Model askForHelpOrderDetailModel;
    private UserInfoModel mUserInforModel;


    int countPerPage = 10;//每页请求条数
    /**
     * This same list instance is given to the adapter in initRecyclerView, so the load callback
     * clears and refills it in place and then notifies the adapter instead of replacing it.
     */
    private List<SolutionListModel.SolutionBean> mList = new ArrayList<SolutionListModel.SolutionBean>();

    /**
     * The keys "orderId" and "data" must match the ones read in initViewsAndEvents, or the
     * fragment starts with a null order id or model.
     */
    public static HelpSolutionListV3Fragment newInstance(String orderId,  final AskForHelpOrderDetailV3Model askForHelpOrderDetailModel) {
        HelpSolutionListV3Fragment fragment = new HelpSolutionListV3Fragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putSerializable("data", askForHelpOrderDetailModel);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only swaps the model that loadData reads for the engineer and that the adapter receives on
     * the next successful load; it does not start a reload.
     */
    public void setOrderDetailModel(final AskForHelpOrderDetailV3Model askForHelpOrderDetailModel) {
        this.askForHelpOrderDetailModel = askForHelpOrderDetailModel;
    }

    @Override
    public View getSlidableView() {
        return recyclerView;
    }

    @Override
    public void slideToTop() {
        // Guards calls made before initViewsAndEvents has found the RecyclerView.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refreshOnly() {
        //加载
        loadData(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_solution_list_v3;
    }


    @Override
    protected void initViewsAndEvents() {
        orderId = getArguments().getString("orderId");
        // Whatever model was set earlier through setOrderDetailModel is replaced here by the one
        // from the arguments.
        askForHelpOrderDetailModel = (AskForHelpOrderDetailV3Model) getArguments().getSerializable("data");
        mUserInforModel = UserPreferences.getUserInfo();

        multiStateView = (MultiStateView) $(R.id.multiStateView);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        llRoot = (LinearLayout) $(R.id.ll_root);
        initRecyclerView();
    }

    public void initRecyclerView() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearlayoutManager);
        //异常View中的重试按钮
        View errView = multiStateView.getView(1);
        // The retry button sits on the view for state 1, the state the failure callback sets, and
        // reloads with the state switch enabled.
        errView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        helpSolutionListAdapter = new HelpSolutionListAdapter(mContext, mList);
        recyclerView.setAdapter(helpSolutionListAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // The first time the fragment becomes visible the state view is switched during loading;
        // later visits reload quietly.
        loadData(true);
    }

    @Override
    protected void onUserVisible() {
        loadData(false);
    }

    @Override
    protected void onUserInvisible() {

    }



    public void loadData(boolean showMultiState) {
        // With a null order model nothing is requested, so a view switched to state 3 here stays
        // in that state.
        if (showMultiState) multiStateView.setViewState(3);

        if (null != askForHelpOrderDetailModel) {   // 要随着选中代维的时候，更新方案列表
            // The engineer field is split on commas and only the first entry is used, e.g. "a,b"
            // requests solutions for "a"; if the split yields nothing, an empty engineer id is
            // sent.
            List<String> engineers = StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
            if (engineers.size() > 0 ){  // 只按第一个代维请求
                initRepairSolutionData(engineers.get(0));
            }else{
                initRepairSolutionData("");
            }
        }
    }

    /**
     * 订单方案
     */
    private void initRepairSolutionData(String engineerId) {
        HelpRequestApi.getSolutionListById(orderId, engineerId, new BaseRequestApi.ResponseMoldel<SolutionListModel>() {
            @Override
            public void onSuccess(SolutionListModel solutionList) {
                multiStateView.setViewState(0);
                mList.clear();
                mList.addAll(solutionList.getSolutionList());
                // 服务器还回的 方案 list, 需要把最佳的排列在第一个显示, 这里单独优化
                SolutionListModel.SolutionBean bestSolution = null;
                int index = 0;
                // Scanning from the end means that when several solutions are marked "1", the last
                // one in server order wins, e.g. [A, B*, C, D*] becomes [D*, A, B*, C].
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getBest().equals("1")) {     // 最佳
                        index = i;
                        bestSolution = mList.get(i);
                        break;
                    }
                }
                if (null != bestSolution) {
                    // Removing before inserting keeps index valid; a best solution already at
                    // position 0 leaves the order unchanged.
                    mList.remove(index);
                    mList.add(0, bestSolution);
                }
                // The model and listener are handed to the adapter again on every successful load,
                // so a model set through setOrderDetailModel reaches the adapter only here.
                helpSolutionListAdapter.setRepairDetailModel(askForHelpOrderDetailModel);
                helpSolutionListAdapter.setListener(delegateSolutionListAdapterListener);
                helpSolutionListAdapter.dataSetChange();
                // The state was already set to 0 above; an empty list overrides it with state 2.
                if (mList.size() <= 0) {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 选择接单，选择代维接单
     *
     * @param raid
     * @param status
     */
    public void updateRepairForSeekHelpStatus(String raid, int functionid, int status, String engineerId) {
        // functionid is 1 when choosing an engineer and 0 when cancelling, as the listener calls
        // show. Every success and failure branch closes the loading dialog; this method never
        // reloads the list itself and only posts EventCenter events for subscribers.
        mDialog.showLoadingDialog();
        HelpRequestApi.selectOrCancelEngineer(functionid, orderId, engineerId, status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                EventBus.getDefault().post(new EventCenter<>(7785));
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // Codes 3001, 3002 and 3003 are handled the same way: show the server message,
                // close the dialog and post the 7787 event; any other code only shows the message.
                if (3001 == errCode){
                    mToast.showMessage(errMessage , 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<>(7787));
                }else if (3002 == errCode){
                    mToast.showMessage(errMessage , 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<>(7787));
                }else if (3003 == errCode){
                    mToast.showMessage(errMessage , 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<>(7787));
                }else {
                    mToast.showMessage(errMessage, 1000);
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 选择最佳解决方案
     *
     * @param raid
     * @param rasid
     */
    public void choiseBest(String raid, String rasid) {
        mDialog.showLoadingDialog();
        HelpRequestApi.choiseBestV2(raid, rasid, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                mToast.showMessage("操作成功", 1000);
                mDialog.closeDialog();
                // Reloading with the state switch lets the newly chosen best solution be moved to
                // the top by the load callback.
                loadData(true);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                if (3001 == errCode){
                    // For 3001 a fixed message replaces the server's, and the list is reloaded as
                    // on success.
                    mToast.showMessage("订单状态异常，刷新后请重试！", 1000);
                    mDialog.closeDialog();
                    loadData(true);
                }else {
                    mToast.showMessage(errMessage, 1000);
                    mDialog.closeDialog();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    /**
     * Given to the adapter on each successful load; every callback works on the order loaded into
     * this fragment.
     */
    HelpSolutionListAdapter.delegateSolutionListAdapterListener delegateSolutionListAdapterListener =  new HelpSolutionListAdapter.delegateSolutionListAdapterListener() {

        @Override
        public void onChoiseFix(final SolutionListModel.SolutionBean model) {
            // Chooses the solution's engineer, passing the order's current status and function id
            // 1.
            updateRepairForSeekHelpStatus(model.getRaid(), 1, askForHelpOrderDetailModel.getStatus(), model.getEngineerid());
        }

        @Override
        public void onChoiseBest(SolutionListModel.SolutionBean model) {
            choiseBest(model.getRaid(), model.getRasid());
        }

        @Override
        public void onCancelChoise(UserInfoModel model) {
            // Cancelling uses the order's raid and the given user's id with function id 0, not a
            // solution bean.
            updateRepairForSeekHelpStatus(askForHelpOrderDetailModel.getRaid(), 0, askForHelpOrderDetailModel.getStatus(), model.getId());
        }

        @Override
        public void onOperationReply(SolutionListModel.SolutionBean model) {
            // Opens the discussion for this order and the solution's rasid.
            CommonDiscuzzActivity.actionStart(getActivity(), orderId, model.getRasid(), "20");
        }

        @Override
        public void onSolutionPraiseChangedListener(final int position, final boolean isChecked, final PraiseView praisView) {
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            if (null == userInfoModel){
                // Without a logged-in user the praise view's state is flipped back before the
                // login screen opens, so the tap does not stick.
                praisView.setCheckedFail(!praisView.isChecked());
                LoginActivity.actionStart(mContext);
                return;
            }
            // The adapter's list is mList, so position indexes the same beans this fragment
            // loaded.
            final SolutionListModel.SolutionBean solutionBean = (SolutionListModel.SolutionBean) helpSolutionListAdapter.getList().get(position);
            if (null != solutionBean) {
                // A checked view sends 0 and an unchecked one sends 1; on success the bean mirrors
                // the view, with isDianzan 1 when checked and the amount copied from the view's
                // displayed count, so rebinding the row shows the same state.
                HelpRequestApi.addOrDeleteDianzan(solutionBean.getRasid(), 27, isChecked ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        solutionBean.setIsDianzan(isChecked ? 1 : 0);
                        solutionBean.setAmount(praisView.getPraiseNumber());
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        mToast.showMessage(errMessage, 0);
                        // On failure the view's checked state is flipped back so it matches the
                        // server again.
                        praisView.setCheckedFail(!praisView.isChecked());
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        }

        @Override
        public void onSolutionRewardListener(final SolutionListModel.SolutionBean solutionBean) {
            // A null bean opens nothing.
            if (null != solutionBean){
                RewardActivity.actionStart(getActivity(),19, solutionBean.getRasid(), "RASREWARD");
            }
        }
    };
}
