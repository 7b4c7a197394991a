/*
 * Shows a filterable table of repair applications in one of two modes, chosen by the int stored
 * under "key": mode 1 filters by product line and time, mode 2 by help status and time.
 * initViewsAndEvents fixes the mode, sends the requests that fill the filter option lists, and
 * registers a listener on the CurrencyTableView. The view asks for rows through that listener, and
 * getRepairApplyListByFlagV2 returns each result or failure to the same view. When one filter
 * changes, the listener re-requests the opposite option list for the new selection. Row requests,
 * item clicks and filter handling all branch on the operflag field, so it must be set before the
 * listener is registered.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyModel;
import com.torsarex.app.helplib.model.HelpDictionaryListModel;
import com.torsarex.app.helplib.model.HelpProductLineBean;
import com.torsarex.app.helplib.model.HelpProductLineListModel;
import com.torsarex.app.helplib.model.HelpTimeListModel;
import com.torsarex.app.helplib.model.HelpTimeModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailActivity;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;

import java.util.ArrayList;

/**
 * 通用表格界面
 */
public class CurrencyTableFragment extends BaseLazyFragment {
    //by_classification 按分类
    public static int CURRENCYTABLETYPE1 = 1;
    //by_state  按状态
    public static int CURRENCYTABLETYPE2 = 2;

    private CurrencyTableView currencytableview; //通用表格控件

    /**
     * Fixed time-range options appended by loadList; created empty in initViewsAndEvents, so
     * loadList must run after it.
     */
    private ArrayList<CurrencyTableView.SelectModel> selectTimeList;


    private ArrayList<CurrencyTableView.SelectModel> stateList;//状态列表

    /**
     * Stays 0 when the argument is neither 1 nor 2; then no option lists load, no title is set,
     * filter changes are ignored and row requests send nothing.
     */
    private int operflag = 0;


    /**
     * Stores operflag under "key", the name initViewsAndEvents reads back; without these arguments
     * getArguments() there returns null and the fragment fails on start.
     */
    public static Fragment newInstance(Context context, int operflag) {
        CurrencyTableFragment fragment = new CurrencyTableFragment();

        Bundle args = new Bundle();
        args.putInt("key", operflag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_currencytable;
    }

    @Override
    protected void initViewsAndEvents() {
        currencytableview = $(R.id.currencytableview);

        selectTimeList = new ArrayList<>();
        stateList = new ArrayList<>();

        if (getArguments().getInt("key") == (CURRENCYTABLETYPE1)) {
            operflag = CURRENCYTABLETYPE1;
        } else if (getArguments().getInt("key") == (CURRENCYTABLETYPE2)) {
            operflag = CURRENCYTABLETYPE2;
        }
        // Mode 1 asks for time options with operflag "1" and no product, plus product lines for
        // productId "0"; mode 2 asks for statuses with handle "0" and time options with operflag
        // "2". Both modes start the title index at 0.
        if (operflag == CURRENCYTABLETYPE1) {
            loadTimeList("", "1", "");
            loadProductLineList("0");
            currencytableview.inItStr(getResources().getString(R.string.by_classification), 0);
            
        } else if (operflag == CURRENCYTABLETYPE2) {
            getHelpStatus("0", "0");
            loadTimeList("", "2", "");
            currencytableview.inItStr(getResources().getString(R.string.by_state), 0);
        }
        currencytableview.setCurrencyTableViewListener(new CurrencyTableView.CurrencyTableViewListener() {
            @Override
            public void loadData(String id, String type, int page, int pageSize) {

            }

            // The view passes (id, type, page, countflag, rows), but the target method takes
            // pageSize before countflag, so rows is moved into the pageSize slot here.
            @Override
            public void loadData(String id, String type, int page, int countflag, int rows) {
                getRepairApplyListByFlagV2(id, type, page, rows, countflag);
            }

            @Override
            public void OnItemClickListener(AllRepairApplyModel.RepairApplyModel model) {

                // Only in state mode, a row with status 9 shows a toast instead of opening the
                // detail screen; in classification mode every row opens by its raid.
                if (operflag == CURRENCYTABLETYPE2 && (model.getStatus() == 9)) {
                    mToast.showMessage("该维修单已被发单人删除", 200);
                } else {
                    AskForHelpOrderDetailActivity.actionStart(getActivity(), model.getRaid());
                }
            }

            @Override
            public void OnItemLongClickListener(int position, AllRepairApplyModel.RepairApplyModel model) {

            }

            @Override
            public void OnFilterConditionChangeListener(int type, CurrencyTableView.SelectModel model) {
                // Each filter change reloads the opposite list: in mode 1 a classification pick
                // sends its id as productId for time options and a time pick sends its value as
                // the product line parent; in mode 2 a classification pick sends its id as the
                // time handle and a time pick sends its value as the status handle.
                if (operflag == CURRENCYTABLETYPE1) {
                    if (type == CurrencyTableView.CLASSIFICATIONTYPE) { 
                        loadTimeList(model.getId(), "1", "");
                    } else if (type == CurrencyTableView.TIMETYPE) {
                        loadProductLineList(model.getValue());
                    }
                } else if (operflag == CURRENCYTABLETYPE2) {
                    if (type == CurrencyTableView.CLASSIFICATIONTYPE) {
                        loadTimeList("", "2", model.getId());
                    } else if (type == CurrencyTableView.TIMETYPE) {
                        getHelpStatus(model.getValue(), "0");
                    }
                }
            }
        });
     
    }

    /**
     * Sends one page of repair applications filtered by id and statusOrTag; page and operflag go
     * out as strings, so page 2 in mode 1 becomes "2" and "1". Token failures are ignored, so the
     * view gets no callback then.
     */
    private void getRepairApplyListByFlagV2(String id, String statusOrTag, final int page, int pageSize, int countflag) {
        //  id:productline or group  (operFlag=1--产品线:productLineId;operFlag=2--求助分类:groupId)
        //  statusorTag：operFlag=1:时间分类:selectedTime;operFlag=2:状态:statusorTag
        if (operflag == CURRENCYTABLETYPE1) {
            // Mode 1 puts id in the first (product line) slot and leaves the second null.
            HelpRequestApi.getRepairApplyListByFlagV2(id, null, statusOrTag, "" + page, pageSize, "" + operflag, countflag, null, null, new BaseRequestApi.ResponseMoldel<AllRepairApplyModel>() {

                @Override
                public void onFailure(int code, String errorMessage) {
                    currencytableview.onFailure(code, errorMessage);
                }

                @Override
                public void onSuccess(AllRepairApplyModel data) {
                    currencytableview.onSuccess(data);
                }

                @Override
                public void onTokenFail() {

                }
            });
        } else if (operflag == CURRENCYTABLETYPE2) {
            // Mode 2 swaps the slots: id goes second as the group and the first is null.
            HelpRequestApi.getRepairApplyListByFlagV2(null, id, statusOrTag, "" + page, pageSize, "" + operflag, countflag, null, null, new BaseRequestApi.ResponseMoldel<AllRepairApplyModel>() {

                @Override
                public void onFailure(int code, String errorMessage) {
                    currencytableview.onFailure(code, errorMessage);

                }

                @Override
                public void onSuccess(AllRepairApplyModel data) {
                    currencytableview.onSuccess(data);
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    /**
     * Appends six fixed time ranges and six status entries, each list led by an entry with an
     * empty id; every call adds them again. The lists reach the view only in state mode.
     */
    private void loadList() {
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
        if (operflag == CURRENCYTABLETYPE2) {
            currencytableview.setSelectList(stateList, selectTimeList);
        }
    }

    /**
     * Asks for the product lines under productId and fills the first option list; request failures
     * and token failures are silently dropped.
     */
    private void loadProductLineList(final String productId) {
        HelpRequestApi.getHelpProductLine("5", productId, "1", new BaseRequestApi.ResponseMoldel<HelpProductLineListModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HelpProductLineListModel data) {

                if (data != null && data.getProductLineList() != null) {
                    ArrayList<CurrencyTableView.SelectModel> lineList = new ArrayList<>();
                    // Leads the list with an entry whose null id stands for no product filter,
                    // carrying the response's total count; the product lines follow in response
                    // order.
                    CurrencyTableView.SelectModel modelTitle = currencytableview.new SelectModel(null,"全部",data.getTotalCount());
                    lineList.add(modelTitle);
                    for (HelpProductLineBean modelSource : data.getProductLineList()) {
                        CurrencyTableView.SelectModel model = currencytableview.new SelectModel(modelSource.getId(), modelSource.getName(), modelSource.getCount());
                        lineList.add(model);
                    }
                    currencytableview.setSelectList1(lineList);
                } else {
                    // A null body or null line list leaves the previous options in place and only
                    // shows a toast.
                    mToast.showMessage("data is null", 1000);
                }
            }
        });
    }

    /**
     * The parameter operflag is a String and hides the int field of the same name inside this
     * method. Results go into the second option list.
     */
    private void loadTimeList(String productId, String operflag, String handle) {
//        curCodeflag: QZZT–求助状态；QZSJ–求助时间
//        value  产品线或者状态id
//        operflag  1:分类  2:状态
//        handle    operflag =1:时间id;operflag =2:产品线id
        HelpRequestApi.getHelpTimeByProductLine("QZSJ", productId, operflag, handle, new BaseRequestApi.ResponseMoldel<HelpTimeListModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {
            }

            @Override

            public void onSuccess(HelpTimeListModel data) {
                if (data != null && data.getCodeList() != null) {
                    ArrayList<CurrencyTableView.SelectModel> lineList = new ArrayList<>();
                    for (HelpTimeModel modelSource : data.getCodeList()) {
                        // Each time entry's value serves as both its id and its fourth argument,
                        // so the same value is what OnFilterConditionChangeListener later reads
                        // through getId() or getValue().
                        CurrencyTableView.SelectModel model = currencytableview.new SelectModel(modelSource.getValue(), modelSource.getName(), modelSource.getCount(), modelSource.getValue());
                        lineList.add(model);
                    }
                    currencytableview.setSelectList2(lineList);
                } else {
                    mToast.showMessage("data is null", 1000);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    //    QZZT-求助状态
    private void getHelpStatus(String handle, String name) {
        // Loads the status dictionary for the given handle into the first option list, the same
        // list product lines use in mode 1; failures are silent and null data shows a toast.
        HelpRequestApi.getHelpDictionaryList("QZZT", handle, name, new BaseRequestApi.ResponseMoldel<HelpDictionaryListModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HelpDictionaryListModel data) {
                if (data != null && data.getBaseDataList() != null) {
                    ArrayList<CurrencyTableView.SelectModel> typeList = new ArrayList<>();
                    for (HelpDictionaryListModel.HelpDictionaryBean modelSource : data.getBaseDataList()) {
                        CurrencyTableView.SelectModel model = currencytableview.new SelectModel(modelSource.getValue(), modelSource.getName(), modelSource.getCount());
                        typeList.add(model);
                    }
                    currencytableview.setSelectList1(typeList);
                } else {
                    mToast.showMessage("data is null", 1000);
                }
            }
        });

    }
}
