/*
 * Shows the operation-record timeline of one help order as a list, and turns taps on its records
 * into server requests through HelpRequestApi. newInstance stores the order id and detail model as
 * arguments, and initViewsAndEvents reads them back and sets up the list. loadData fills the list
 * the first time the fragment becomes visible, on every later visibility, on retry and on
 * refreshOnly. The adapter callbacks run accept or refuse, a repair-feedback dialog, or a
 * two-category rating dialog. Those dialogs share one MultiStyleDialog, and their option lists are
 * fetched with getTypeList and cached in fields. Each successful action posts an EventCenter with
 * code 7786 on the default EventBus.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.helplib.HelpLibManager;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.model.FeedBackTypeModel;
import com.torsarex.app.helplib.model.ListFeedBackTypeModel;
import com.torsarex.app.helplib.model.OperationRecordListModel;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.helplib.ui.adapter.HelpScheduleAdapter;
import com.torsarex.app.helplib.ui.adapter.HelpScheduleEmptyAdapter;
import com.torsarex.app.helplib.ui.widgets.MultiStyleDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class drives this fragment through its hooks: the layout id, initViewsAndEvents, and
 * the first, later and hidden visibility callbacks.
 */
public class AskForHelpScheduleFragment extends BaseHelpFixFragment {

    private MultiStateView multiStateView;
    /**
     * rvEmptyView is non-null only after an empty result has been shown. While it is set,
     * getSlidableView and slideToTop act on it instead of the record list.
     */
    private RecyclerView recyclerView, rvEmptyView;
    int countPerPage = 10;
    private String orderId;
    /**
     * Supplies the raid and status for accept, refuse and feedback requests. initViewsAndEvents
     * overwrites this field from the arguments, so a value passed to setOrderDetailModel before
     * that hook runs is replaced.
     */
    private AskForHelpOrderDetailModel askForHelpOrderDetailModel;

    private HelpScheduleAdapter helpScheduleAdapter;
    private HelpScheduleEmptyAdapter helpScheduleEmptyAdapter;
    /**
     * This same instance is handed to HelpScheduleAdapter, and loadData refills it in place before
     * calling dataSetChange. Replacing the reference would cut it off from the adapter.
     */
    private List<OperationRecordModel> mList = new ArrayList<>();

    private MultiStyleDialog multiStyleDialog;

    /**
     * The keys "orderId" and "data" must match the ones initViewsAndEvents reads. The model must
     * be Serializable for putSerializable.
     */
    public static AskForHelpScheduleFragment newInstance(String orderId, AskForHelpOrderDetailModel data) {
        AskForHelpScheduleFragment fragment = new AskForHelpScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;

    }

    public void setOrderDetailModel(AskForHelpOrderDetailModel askForHelpOrderDetailModel) {
        this.askForHelpOrderDetailModel = askForHelpOrderDetailModel;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_for_help_schedule;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments returns null for a fragment created without arguments, so this fragment is
        // expected to come from newInstance.
        orderId = getArguments().getString("orderId");
        askForHelpOrderDetailModel = (AskForHelpOrderDetailModel) getArguments().getSerializable("data");
        askForHelpOrderDetailModel = (AskForHelpOrderDetailModel) getArguments().getSerializable("data");
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        recyclerView = (RecyclerView) $(R.id.recyclerView);

        // A single dialog instance is reused. Each rating or feedback show resets its title,
        // texts, option beans and click listener.
        multiStyleDialog = new MultiStyleDialog(getActivity());

        // initRecyclerView uses multiStateView and recyclerView, so it must run after both lookups
        // above.
        initRecyclerView();

    }

    public void initRecyclerView() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutManager);

        // The retry button lives in the view for state 1, which onFailure selects, and reloads
        // with the loading state shown.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
        helpScheduleAdapter = new HelpScheduleAdapter(mContext, mList);
        helpScheduleAdapter.setListener(listener);
        recyclerView.setAdapter(helpScheduleAdapter);
    }

    /**
     * Receive and refuse send the same raid and the order status parsed as an int, differing only
     * in operation: 1 for receive, 0 for refuse. Integer.parseInt throws NumberFormatException if
     * the status is not numeric.
     */
    HelpScheduleAdapter.delegateHelpScheduleListener listener = new HelpScheduleAdapter.delegateHelpScheduleListener() {
        @Override
        public void onEnginnerRefuse(OperationRecordModel data) {
            acceptOrRejectRepairApply(askForHelpOrderDetailModel.getRaid(), Integer.parseInt(askForHelpOrderDetailModel.getStatus()), 0);
        }

        @Override
        public void onEnginnerReceive(OperationRecordModel data) {
            acceptOrRejectRepairApply(askForHelpOrderDetailModel.getRaid(), Integer.parseInt(askForHelpOrderDetailModel.getStatus()), 1);
        }

        @Override
        public void onEnginnerFeedBack(OperationRecordModel data) {
            showResponseDialog();
        }

        @Override
        public void onPublisherEvaluate(OperationRecordModel data) {
            // The tapped record's rasId becomes the solutionId of the rating, while the repair id
            // comes from the order.
            showPingJiaDialog(askForHelpOrderDetailModel.getRaid(), data.getRasId());
        }

        @Override
        public void onJumpZiLiaoKu() {
            // Hands the hosting activity to the listener registered with HelpLibManager.
            HelpLibManager.getLibListener().JumpZiLiaoKu(getActivity());
        }
    };

    /**
     * With showLoading true the view switches to state 3 before the request. With false the
     * current view stays until the response arrives, which is the silent refresh used by
     * onUserVisible and refreshOnly. The outcomes are state 0 for records, state 2 for an empty
     * result and state 1 for failure.
     */
    public void loadData(boolean showLoading) {
        if (showLoading) multiStateView.setViewState(3);

        HelpRequestApi.getScheduleWebPageList(orderId, new BaseRequestApi.ResponseMoldel<OperationRecordListModel>() {

            @Override
            public void onSuccess(OperationRecordListModel model) {
                if (model != null && model.getRaOperationRecordList().size() > 0) {
                    multiStateView.setViewState(0);
                    rvEmptyView = null;
                    // Clearing before adding keeps the list equal to the latest response, so
                    // repeated refreshes do not stack duplicates.
                    mList.clear();
                    mList.addAll(model.getRaOperationRecordList());
                    helpScheduleAdapter.dataSetChange();
                } else {
                    multiStateView.setViewState(2);
                    // The empty list lives inside state 2 and gets a fresh adapter on every empty
                    // result. rvEmptyView is set back to null when records arrive, so
                    // getSlidableView and slideToTop use it only until then.
                    rvEmptyView = (RecyclerView) $(multiStateView.getView(2), R.id.rv_empty_view);
                    LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
                    linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvEmptyView.setLayoutManager(linearlayoutManager);
                    helpScheduleEmptyAdapter = new HelpScheduleEmptyAdapter(getActivity());
                    rvEmptyView.setAdapter(helpScheduleEmptyAdapter);

                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // mList is left as it was. The state-1 view with its retry button is shown in
                // place of the list.
                multiStateView.setViewState(1);
            }
        });

    }

    /**
     * Both lists are cleared and rebuilt every time their dialog opens, so they hold only the
     * beans of the last rating or feedback dialog.
     */
    private ArrayList<MultiStyleDialog.MultiStyleBean> listPingJia = new ArrayList<MultiStyleDialog.MultiStyleBean>();
    private ArrayList<MultiStyleDialog.MultiStyleBean> listFanKui = new ArrayList<MultiStyleDialog.MultiStyleBean>();

    @Override
    protected void onFirstUserVisible() {
        // The first visibility shows the loading state, and later ones refresh silently.
        loadData(true);
    }

    @Override
    protected void onUserVisible() {
        loadData(false);
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Returns the empty-view list after an empty result has been shown, and the main list once
     * records arrive again.
     */
    @Override
    public View getSlidableView() {
        if (rvEmptyView == null) {
            return recyclerView;
        } else {
            return rvEmptyView;
        }
    }

    @Override
    public void slideToTop() {
        // Guards against a call before initViewsAndEvents has found the list. The choice between
        // the two lists then follows the same rule as getSlidableView.
        if (recyclerView != null) {
            if (null == rvEmptyView) {
                recyclerView.scrollToPosition(0);
            } else {
                rvEmptyView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void refreshOnly() {
        loadData(false);
    }


    //------------ Helper ------------//
    //工程师——接受或拒绝任务接口
    public void acceptOrRejectRepairApply(String raid, int status, int operation) {
        mDialog.showLoadingDialog();
        HelpRequestApi.acceptOrRejectRepairApply(raid, status, operation, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object model) {
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                EventBus.getDefault().post(new EventCenter<Integer>(7786));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, 1000);
                mDialog.closeDialog();
                loadData(true);
            }
        });
    }

    //求助单评价
    public void showPingJiaDialog(final String repairId, final String solutionId) {
        // If either cached list is empty, the FWTD types are fetched first and then
        // showPingJiaDialog2 fetches JSNL and builds the dialog. This takes two requests, and both
        // lists are refetched even if only one was empty. When both lists are cached, the dialog
        // opens at once with no request.
        if (baseFwzlList == null || baseFwzlList.size() <= 0 || baseJsnlList == null || baseJsnlList.size() <= 0) {
            HelpRequestApi.getTypeList("FWTD", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {
                @Override
                public void onSuccess(ListFeedBackTypeModel model) {
                    // The FWTD response replaces the service-quality cache before the JSNL request
                    // starts.
                    baseFwzlList.clear();
                    baseFwzlList.addAll(model.getBaseDataList());
                    showPingJiaDialog2(repairId, solutionId);
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(errorCode + msg, 1000);
                }
            });

        } else {
            listPingJia.clear();

            List<String> list = new ArrayList<>();
            for (int i = 0; i < baseFwzlList.size(); i++) {
                list.add(baseFwzlList.get(i).getName());
            }
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < baseJsnlList.size(); i++) {
                list2.add(baseJsnlList.get(i).getName());
            }
            // Bean order sets the selection indices: service quality (服务质量) first and technical
            // ability (技术能力) second, both with style value 3. That is why onOkClick maps
            // listSelect.get(0) to baseFwzlList and get(1) to baseJsnlList.
            listPingJia.add(multiStyleDialog.new MultiStyleBean("服务质量", (ArrayList<String>) list, 3));
            listPingJia.add(multiStyleDialog.new MultiStyleBean("技术能力", (ArrayList<String>) list2, 3));
            multiStyleDialog.setTitle("请填写评价").setHintContent("请输入评价内容").setCancleContent("取消").setOkContent("确认")
                    .setMultiStyleList(listPingJia)
                    .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                        @Override
                        public void onOkClick(ArrayList<Integer> listSelect, String content) {
                            multiStyleDialog.cancel();
                            // submitCommentData takes technologyId before serviceId, so the JSNL
                            // id goes first. For example, selections [2, 0] send the first JSNL
                            // entry's id as technologyId and the third FWTD entry's id as
                            // serviceId.
                            submitCommentData(repairId, solutionId, baseJsnlList.get(listSelect.get(1)).getId(), baseFwzlList.get(listSelect.get(0)).getId(), content);
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    }).show();
        }
    }


    /**
     * Option caches kept for the fragment's life: REPAIR_RESPONSE types in baseFeedBackList, FWTD
     * in baseFwzlList and JSNL in baseJsnlList. Each is cleared only just before a fresh fetch
     * refills it.
     */
    private List<FeedBackTypeModel> baseFeedBackList = new ArrayList<>();
    private List<FeedBackTypeModel> baseFwzlList = new ArrayList<>();
    private List<FeedBackTypeModel> baseJsnlList = new ArrayList<>();


    /**
     * Always fetches the JSNL types, then builds the same two-bean rating dialog as the cached
     * branch of showPingJiaDialog.
     */
    public void showPingJiaDialog2(final String repairId, final String solutionId) {
        HelpRequestApi.getTypeList("JSNL", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {
            @Override
            public void onSuccess(ListFeedBackTypeModel model) {
                mDialog.closeDialog();
                baseJsnlList.clear();
                baseJsnlList.addAll(model.getBaseDataList());

                // If either list is still empty after the fetches, the method returns with no
                // dialog and no message. An empty server list keeps the cache empty, so the next
                // rating tap fetches again.
                if (baseFwzlList == null || baseFwzlList.size() <= 0 || baseJsnlList == null || baseJsnlList.size() <= 0) {
                    return;
                }
                listPingJia.clear();

                List<String> list = new ArrayList<>();
                for (int i = 0; i < baseFwzlList.size(); i++) {
                    list.add(baseFwzlList.get(i).getName());
                }
                List<String> list2 = new ArrayList<>();
                for (int i = 0; i < baseJsnlList.size(); i++) {
                    list2.add(baseJsnlList.get(i).getName());
                }
                listPingJia.add(multiStyleDialog.new MultiStyleBean("服务质量", (ArrayList<String>) list, 3));
                listPingJia.add(multiStyleDialog.new MultiStyleBean("技术能力", (ArrayList<String>) list2, 3));
                multiStyleDialog.setTitle("请填写评价").setHintContent("请输入评价内容").setCancleContent("取消").setOkContent("确认")
                        .setMultiStyleList(listPingJia)
                        .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                            @Override
                            public void onOkClick(ArrayList<Integer> listSelect, String content) {
                                multiStyleDialog.cancel();
                                submitCommentData(repairId, solutionId, baseJsnlList.get(listSelect.get(1)).getId(), baseFwzlList.get(listSelect.get(0)).getId(), content);
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        }).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode + msg, 1000);
            }
        });


    }

    //评价
    public void submitCommentData(String repairId, String solutionId, String technologyId, String serviceId, String content) {
        // Shows a loading dialog while the rating is sent. On success it toasts "提交评价成功" and posts
        // event 7786. On failure the toast joins the code and message with no separator, for
        // example 500 and "error" give "500error".
        mDialog.showLoadingDialog();
        HelpRequestApi.submitCommentV2(repairId, solutionId, technologyId, serviceId, content, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object model) {
                mDialog.closeDialog();
                Toast.makeText(mContext, "提交评价成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter(7786));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode + msg, 1000);
            }
        });
    }

    private float mFirstX;
    private float mFirstY;
    private float mCurrentX;
    private float mCurrentY;

    //    维修反馈
    public void showResponseDialog() {
        // The REPAIR_RESPONSE types are fetched, with a loading dialog, only while the cache is
        // empty. Otherwise the dialog is built straight from the cache.
        if (baseFeedBackList == null || baseFeedBackList.size() <= 0) {
            mDialog.showLoadingDialog();
            HelpRequestApi.getTypeList("REPAIR_RESPONSE", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {
                @Override
                public void onSuccess(ListFeedBackTypeModel model) {

                    mDialog.closeDialog();
                    baseFeedBackList.clear();
                    baseFeedBackList.addAll(model.getBaseDataList());

                    listFanKui.clear();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < baseFeedBackList.size(); i++) {
                        list.add(baseFeedBackList.get(i).getName());
                    }
                    // A single bean with style value 2 and no label, so onOkClick reads its choice
                    // from listSelect.get(0).
                    listFanKui.add(multiStyleDialog.new MultiStyleBean((ArrayList<String>) list, 2));
                    multiStyleDialog.setTitle("请填写维修反馈").setHintContent("请填写反馈内容").setCancleContent("取消").setOkContent("确认")
                            .setMultiStyleList(listFanKui)
                            .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                                @Override
                                public void onOkClick(ArrayList<Integer> listSelect, String content) {
                                    multiStyleDialog.cancel();
                                    // The feedback is tied to the order's raid, not to the tapped
                                    // record, with the chosen type's id and the typed text.
                                    submitFeedBack(askForHelpOrderDetailModel.getRaid(), baseFeedBackList.get(listSelect.get(0)).getId(), content);
                                }

                                @Override
                                public void onCancleClick() {

                                }
                            }).show();

                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(errorCode + msg, 1000);
                }
            });

        } else {
            listFanKui.clear();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < baseFeedBackList.size(); i++) {
                list.add(baseFeedBackList.get(i).getName());
            }

            listFanKui.add(multiStyleDialog.new MultiStyleBean((ArrayList<String>) list, 2));
            multiStyleDialog.setTitle("请填写维修反馈").setHintContent("请填写反馈内容").setCancleContent("取消").setOkContent("确认")
                    .setMultiStyleList(listFanKui)
                    .setAllOnClickListener(new MultiStyleDialog.AllOnClickListener() {
                        @Override
                        public void onOkClick(ArrayList<Integer> listSelect, String content) {
                            multiStyleDialog.cancel();
                            submitFeedBack(askForHelpOrderDetailModel.getRaid(), baseFeedBackList.get(listSelect.get(0)).getId(), content);
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    }).show();
        }

    }

    //提交维修反馈
    public void submitFeedBack(String askId, String typeId, String val) {
        // Follows the same flow as submitCommentData: a loading dialog, a success toast "提交维修反馈成功"
        // with event 7786, or a toast of the code and message on failure.
        mDialog.showLoadingDialog();
        HelpRequestApi.submitFeedBackRepairSituation(askId, typeId, val, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object model) {
                mDialog.closeDialog();
                Toast.makeText(mContext, "提交维修反馈成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter(7786));

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode + msg, 1000);

            }
        });
    }

}
