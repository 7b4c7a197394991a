/*
 * Lists the user's help requests in a filterable, paged table view and lets the user delete one
 * with a long press. Filter options come from the server: the time filter list is loaded for a
 * classification id, and the status list for a time value. Both start with an empty key. The table
 * view calls back to fetch each page, to report filter changes that reload the dependent option
 * list, and to report item clicks. Leaving through the title-bar back button or the hardware back
 * key also sends a status update for the user, and no one waits for its result.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyModel;
import com.torsarex.app.helplib.model.HelpDictionaryListModel;
import com.torsarex.app.helplib.model.HelpTimeListModel;
import com.torsarex.app.helplib.model.HelpTimeModel;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;

import java.util.ArrayList;

/**
 * 我的求助
 * */
public class AskForHelpMainV2Activity extends BaseActivity {
    private CurrencyTableView currencytableview;
    private TitleBarView titlebar;
    /**
     * These two lists are filled only by the fixed-option builder below and are created empty in
     * setup before use.
     */
    private ArrayList<CurrencyTableView.SelectModel> selectTimeList;
    private ArrayList<CurrencyTableView.SelectModel> stateList;

    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/AskForHelpMainV2Activity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_mainv2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的求助", true);
        titlebar = $(R.id.titlebar);
        // The title-bar back button sends the access update and then finishes at once. The request
        // is not awaited, so its result is never seen by this screen.
        titlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserAccess();
                finish();
            }
        });
        currencytableview = $(R.id.currencytableview);
        selectTimeList = new ArrayList<>();
        stateList = new ArrayList<>();
        // Both option lists are requested with an empty key before the listener is set. The two
        // requests run independently, and their results can arrive in either order.
        getHelpStatus("");
        loadTimeListV2("");
        currencytableview.setCurrencyTableViewListener(new CurrencyTableView.CurrencyTableViewListener() {
            @Override
            public void loadData(String classificationId, String timeId, int state, int pagesiez, int page) {
                getAllRepairApplyByCondition(classificationId, timeId, state, page, pagesiez);
            }

            @Override
            public void OnFilterConditionChangeListener(int type, CurrencyTableView.SelectModel selectModel) {
                if (type == CurrencyTableView.CLASSIFICATIONTYPE) {
                    loadTimeListV2(selectModel.getId());
                } else if (type == CurrencyTableView.TIMETYPE) {
                    getHelpStatus(selectModel.getValue());
                }
            }

            @Override
            public void loadData(String classificationId, String timeId, int state, int pagesiez) {

            }

            @Override
            public void OnItemClickListener(AllRepairApplyModel.RepairApplyModel repairApplyModel) {
                AskForHelpOrderDetailActivity.actionStart(AskForHelpMainV2Activity.this, repairApplyModel.getRaid());
            }

            @Override
            public void OnItemLongClickListener(final int position, final AllRepairApplyModel.RepairApplyModel repairApplyModel) {
                mDialog.showConfirmDialog("提示", "确定删除这条信息吗?", new Runnable() {
                    @Override
                    public void run() {
                        HelpRequestApi.signDeleteRepairApply(repairApplyModel.getRaid(), repairApplyModel.getStatus(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel) {

                                // Refreshes the option lists for whatever is currently selected,
                                // so their counts can reflect the deletion. Each refresh is
                                // skipped when nothing is selected for that filter.
                                if (currencytableview.getChoiceClassificationModel()!=null){
                                    loadTimeListV2(currencytableview.getChoiceClassificationModel().getId());
                                }
                                if (currencytableview.getChoiceTimeModel()!=null){
                                    getHelpStatus(currencytableview.getChoiceTimeModel().getValue());
                                }


                                // The row is removed locally instead of reloading the page.
                                // Failures show the server's message and leave the row in place.
                                currencytableview.removeModel(position);
                                mToast.showMessage("删除成功", 200);
                            }

                            @Override
                            public void onTokenFail() {

                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                mToast.showMessage(message, 200);
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * The status number is sent as a string. The first argument is null and two further arguments
     * are fixed. Results and errors go straight to the table view, which owns paging state, and a
     * token failure is ignored.
     */
    private void getAllRepairApplyByCondition(String categoryId, String timeCode, int status, int currentPage, int pageSize) {
        HelpRequestApi.getAllRepairApplyByCondition(null, categoryId, timeCode,
                status+"", "", "1", currentPage, pageSize, new BaseRequestApi.ResponseMoldel<AllRepairApplyModel>() {

                    @Override
                    public void onSuccess(AllRepairApplyModel allRepairApplyModel) {
                        currencytableview.onSuccess(allRepairApplyModel);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        currencytableview.onFailure(errorCode, message);
                    }
                });

    }

    /**
     * Builds fixed option lists in which the first entry has an empty id and the label for "all".
     * Time ids are day counts, for example "7" for within seven days. The status list goes first
     * in the call to the table view.
     */
    private void loadTimeList() {
        selectTimeList.add(currencytableview.new SelectModel("", "全部"));
        selectTimeList.add(currencytableview.new SelectModel("3", "三天以内"));
        selectTimeList.add(currencytableview.new SelectModel("7", "七天以内"));
        selectTimeList.add(currencytableview.new SelectModel("14", "两周以内"));
        selectTimeList.add(currencytableview.new SelectModel("30", "一个月以内"));
        selectTimeList.add(currencytableview.new SelectModel("90", "三个月以内"));

        stateList.add(currencytableview.new SelectModel("", "全部"));
        stateList.add(currencytableview.new SelectModel("0", "求助中"));
        stateList.add(currencytableview.new SelectModel("1", "待确认"));
        stateList.add(currencytableview.new SelectModel("2", "维修中"));
        stateList.add(currencytableview.new SelectModel("4", "已完成"));
        stateList.add(currencytableview.new SelectModel("6", "已评价"));
        currencytableview.setSelectList(stateList, selectTimeList);
    }

    private void loadTimeListV2(String classificationId) {
        // The request takes a fixed code group and the classification id. An empty id, as in the
        // first load, applies no classification.
        HelpRequestApi.getHelpTimeByProductLine("QZSJ", "", "3", classificationId, new BaseRequestApi.ResponseMoldel<HelpTimeListModel>() {
            @Override
            public void onSuccess(HelpTimeListModel helpTimeListModel) {

                if (helpTimeListModel != null && helpTimeListModel.getCodeList() != null) {
                    ArrayList<CurrencyTableView.SelectModel> modelList = new ArrayList<>();
                    for (HelpTimeModel model : helpTimeListModel.getCodeList()) {
                        // Each server entry's value is both the option id and the fourth argument.
                        // Its count is also passed on, so the table view can show how many records
                        // match.
                        CurrencyTableView.SelectModel selectModel = currencytableview.new SelectModel(model.getValue(), model.getName(), model.getCount(), model.getValue());
                        modelList.add(selectModel);
                    }
                    currencytableview.setSelectList2(modelList);
                } else {
                    // A null response or code list only shows a toast, and the previous options
                    // stay. Request failures are silent.
                    mToast.showMessage("data is null", 1000);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }


    private void getHelpStatus(final String number) {
        // The status options are requested for the chosen time value, so changing the time filter
        // updates the status list and its counts.
        HelpRequestApi.getHelpDictionaryList("QZZT", number, "1", new BaseRequestApi.ResponseMoldel<HelpDictionaryListModel>() {

            @Override
            public void onSuccess(HelpDictionaryListModel helpDictionaryListModel) {
                if (helpDictionaryListModel != null && helpDictionaryListModel.getBaseDataList() != null) {
                    ArrayList<CurrencyTableView.SelectModel> modelList = new ArrayList<>();
                    for (HelpDictionaryListModel.HelpDictionaryBean model : helpDictionaryListModel.getBaseDataList()) {
                        // Unlike the time options, status options are built without a fourth
                        // argument. They are given to the table view through a separate setter.
                        CurrencyTableView.SelectModel selectModel = currencytableview.new SelectModel(model.getValue(), model.getName(), model.getCount());
                        modelList.add(selectModel);
                    }
                    currencytableview.setSelectList1(modelList);
                } else {
                    mToast.showMessage("data is null", 1000);
                }

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private void saveUserAccess() {
        // The fixed type 4 is sent for the user, and every callback is empty, so a failed request
        // goes unnoticed.
        HelpRequestApi.updataStatusByUserIdType(4, new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel baseModel) {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press sends the access update first and then passes the event to the base
        // class, which does the default back handling. Its return value is returned unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUserAccess();
        }
        return super.onKeyDown(keyCode, event);
    }
}
