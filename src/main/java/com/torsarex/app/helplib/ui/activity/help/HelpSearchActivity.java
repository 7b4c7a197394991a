/*
 * Searches the help list by keyword for a given operflag and location, and opens the result the
 * user taps. The caller supplies operflag, latitude and longitude as extras. The keyboard search
 * action stores the typed key and starts paging through PullRefreshAndLoadMoreHelper, whose
 * loadListData callback runs loadData; loadData calls HelpRequestApi.getHelpList and feeds the
 * outcome back into the helper. Tapping an item routes to RepairManagerActivity or
 * AskForHelpPublishFormActivity, depending on operflag and the item's solution id.
 */
package com.torsarex.app.helplib.ui.activity.help;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.ListRepairModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;

/**
 * Description :  搜索维修单子
 */
@Route(path = "/HelpLib/HelpSearchActivity")
public class HelpSearchActivity extends BaseActivity {


    /**
     * Keys read back in getBundleExtras. A missing key yields 0 or 0.0 through Bundle's defaults.
     */
    public static final String EXTRA_OPERFLAG = "EXTRA_OPERFLAG";
    public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";
    TextView textCancel;
    LinearLayout linClear;
    EditText editSearch;
    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrame;
    MultiStateView multiStateView;
    View linRemind;

    PullRefreshAndLoadMoreHelper mPLHelper;

    HelpListAdapter mAdapter;

    /**
     * Sent with every list request alongside the page number that the helper passes to
     * loadListData.
     */
    int pageSize = 20;
    int operflag = 0;
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Updated only when the search action fires. Pull-to-refresh and later pages therefore keep
     * the last submitted key, even if the box has since been edited.
     */
    String searchKey = "";

    public static void actionStart(Context context, int operFlag, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_OPERFLAG, operFlag);
        bundle.putDouble(EXTRA_LATITUDE, latitude);
        bundle.putDouble(EXTRA_LONGITUDE, longitude);
        ARouter.getInstance().build("/HelpLib/HelpSearchActivity").with(bundle).navigation();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        operflag = extras.getInt(EXTRA_OPERFLAG);
        latitude = extras.getDouble(EXTRA_LATITUDE);
        longitude = extras.getDouble(EXTRA_LONGITUDE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", false);
        textCancel = $(R.id.textCancel);
        linClear = $(R.id.linClear);
        editSearch = $(R.id.editSearch);
        recyclerView = $(R.id.recyclerView);
        ptrFrame = $(R.id.ptrFrame);
        multiStateView = $(R.id.multiStateView);
        linRemind = $(R.id.linRemind);
        $(R.id.textCancel, onClick);
        $(R.id.linClear, onClick);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text. Clearing through linClear
                // sets the text to empty, which runs this watcher again and hides the button.
                if (editSearch.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query: it resets the helper's list state and
                // asks for page 1. Returning true consumes the action; any other action returns
                // false so it gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    searchKey = editSearch.getText().toString();
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    return true;
                }

                return false;
            }
        });
        initRecyclerView();

    }

    public void initRecyclerView() {
        // Looks up the same views again into locals. mPLHelper is created here at the end of
        // initViewsAndEvents, so it exists before the user can fire a search.
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        mAdapter = new HelpListAdapter(mContext);
        mAdapter.setListener(new HelpListAdapter.OnHelpListAdapterListener() {
            @Override
            public void OnItemClickListener(RepairModel repairModel) {
                if (repairModel != null) {
                    // If operflag is 2, the repair manager always opens. Otherwise, a solution id
                    // that is neither null nor "0" opens the manager, and anything else opens the
                    // publish form in mode 1 for that repair. For example, solutionid "0" goes to
                    // the form and "15" goes to the manager.
                    if (operflag == 2) {
                        RepairManagerActivity.actionStart(mContext, repairModel.getRaid());
                    } else {
                        if (repairModel.getSolutionid() != null && !repairModel.getSolutionid().equals("0")) {
                            RepairManagerActivity.actionStart(mContext, repairModel.getRaid());
                        } else {
                            AskForHelpPublishFormActivity.actionStart(mContext, 1, repairModel.getRaid(), 0);
                        }
                    }

                }
            }
        });

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any time.
                return true;
            }

            @Override
            public void loadListData(int currentpage) {
                // Every page the helper requests goes through loadData, using the current key,
                // operflag and location.
                loadData(currentpage);
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);


    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textCancel) {
                finish();
            } else if (v.getId() == R.id.linClear) {
                editSearch.setText("");
            }
        }
    };

    private void loadData(int currentpage) {
        // Hides the reminder view and shows the state view before each request, so the helper's
        // loading, result or failure state is visible.
        linRemind.setVisibility(View.GONE);
        multiStateView.setVisibility(View.VISIBLE);
        HelpRequestApi.getHelpList(operflag, searchKey, latitude, longitude, currentpage, pageSize, new BaseRequestApi.ResponseMoldel<ListRepairModel>() {
            @Override
            public void onSuccess(ListRepairModel result) {

                // Passes this page's items and the server's page count to the helper, which can
                // use the count to tell whether more pages exist.
                mPLHelper.loadingSuccess(result.getRepairApplyList(), result.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message goes to the helper's failure handling. An expired token
                // instead shows the framework's token-fail dialog below.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }
}
