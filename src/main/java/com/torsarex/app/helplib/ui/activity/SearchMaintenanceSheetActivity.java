/*
 * Searches repair applications by a typed keyword and shows paged results in a CurrencyTableView.
 * Typing shows or hides a clear icon. Tapping search loads page 1, hides the hint view and closes
 * the keyboard. The table view asks for later pages through loadData(key, value, startIndex,
 * pageIndex), which reruns the same query with the current text. Tapping a result opens that
 * order's detail screen.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpOrderDetailActivity;
import com.torsarex.app.helplib.ui.widgets.CurrencyTableView;

@Route(path = "/HelpLib/SearchMaintenanceSheetActivity")
public class SearchMaintenanceSheetActivity extends BaseActivity implements View.OnClickListener, CurrencyTableView.CurrencyTableViewListener {

    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/SearchMaintenanceSheetActivity").with(bundle).navigation();
    }

    private EditText quary;
    private ImageView clean_quaretext_iv;
    private TextView search_ok_tv;
    private CurrencyTableView currency_view;
    private View show_data_view;
    private MultiStateView multi_state_view;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_maintenance_sheet;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        quary = $(R.id.quary);
        show_data_view = $(R.id.show_data_view);
        multi_state_view = $(R.id.multi_state_view);
        // Passing this registers the activity as click listener; the search button is looked up
        // only to attach that listener.
        clean_quaretext_iv = $(R.id.clean_quaretext_iv, this);
        $(R.id.search_ok_tv, this);
        currency_view = $(R.id.currency_view);
        inItView();
    }


    private void inItView() {
        currency_view.setShowUnReadOrNot(false);
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so input made only of spaces, such as "  ", still hides the
                // clear icon.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_quaretext_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        currency_view.setCurrencyTableViewListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clean_quaretext_iv) {
            // Clearing the text triggers onTextChanged, which hides the clear icon again.
            quary.setText("");
        } else if (view.getId() == R.id.search_ok_tv) {
            loadSearchData(1);
            show_data_view.setVisibility(View.GONE);
            hideSoft();
        }
    }

    /**
     * Each page request reads the edit text anew, so loading a later page after editing searches
     * the new keyword. The keyword goes in the fifth argument, and the other filters are fixed. A
     * token failure shows the error state but does not notify the table view.
     */
    private void loadSearchData(int page) {
        multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        HelpRequestApi.getAllRepairApplyByCondition("", "", "", "", quary.getText().toString().trim(),
                "0", -1, page, new BaseRequestApi.ResponseMoldel<AllRepairApplyModel>() {
                    @Override
                    public void onTokenFail() {
                        multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        currency_view.onFailure(code, msg);
                    }

                    @Override
                    public void onSuccess(AllRepairApplyModel data) {
                        multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        currency_view.onSuccess(data);
                    }
                });
    }

    @Override
    public void OnItemClickListener(AllRepairApplyModel.RepairApplyModel repairApplyModel) {
        AskForHelpOrderDetailActivity.actionStart(this, repairApplyModel.getRaid());
    }

    /**
     * The long-click, date-filter and filter-change callbacks do nothing here; this screen handles
     * only paging and item taps.
     */
    @Override
    public void OnItemLongClickListener(int type, AllRepairApplyModel.RepairApplyModel repairApplyModel) {
    }

    @Override
    public void loadData(String beginDateStr, String endDateStr, int section_id, int reapirType, int status) {
    }

    @Override
    public void OnFilterConditionChangeListener(int selectPos, CurrencyTableView.SelectModel selectModel) {
    }

    /**
     * Only pageIndex is used; key, value and startIndex are ignored because the keyword always
     * comes from the edit text.
     */
    @Override
    public void loadData(String key, String value, int startIndex, int pageIndex) {
        loadSearchData(pageIndex);
    }

    private void hideSoft() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard using the decor view's window token, which exists whichever view has
        // focus.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
