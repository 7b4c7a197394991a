/*
 * Lets the user search for and pick people, a department or a cost center, or type free text, and
 * returns the choice to the calling screen through setResult. The integer "type" extra picks the
 * mode. setIntentData turns it into adapterType, sets hints and visibility, runs the first search,
 * and folds several person codes into 3 or 5 so that later switches only see the folded values. In
 * search modes each text change reruns the mode's server query, whose callback refills
 * ItemLineAdapter. typeList5 holds the chosen people and is shared by the search callbacks, the
 * result rows and the chip list in CommonLabelV3Adapter. A row tap or the confirm button packs the
 * result into an Intent and finishes.
 */
package com.galtatec.oa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.oa.R;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ItemLineAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealTimeRetrievalActivity extends BaseActivity {
    private MultiStateView msv_result_load_view;
    private RecyclerView rlv_result_list_view;
    private TextView iv_sure;
    private ImageView clear_iv;
    private LinearLayout ll_tro;
    /**
     * Launch mode from the "type" extra. setIntentData rewrites codes 11, 9, 8 and 17 to 3, and
     * codes 20, 15 and 13 to 5; the text watcher and confirm button read the rewritten value.
     */
    private int type = 0;
    /**
     * Passed to the ItemLineAdapter constructor in setRecycleView, so setIntentData must set it
     * before that call.
     */
    private int adapterType = 0;
    private String titleTxt = "";
    /**
     * Prefilled input for types 1 and 2; the department and cost-center searches compare it with
     * row ids to tick the current choice.
     */
    private String txt = "";
    private EditText query_et;
    /**
     * Starts as the list handed to ItemLineAdapter, then is reassigned to the results of most
     * searches.
     */
    private List<UserInfoListProjectModule.ListBean> mList = new ArrayList<>();
    private ItemLineAdapter itemLineAdapter;
    private String keyWork = "";
    /**
     * When not empty, replaces whatever hint the mode switch set.
     */
    private String placeholder = "";
    private RecyclerView rlv_select_result_list_view;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private LinearLayout ll_select_empty;
    private TextView tv_select_empty;
    /**
     * Chosen people. Seeded from the "bean" extra, changed by row taps and chip removals, and
     * returned under the "typeList5" key.
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        titleTxt = extras.getString("titleTxt");
        txt = extras.getString("txt");
        placeholder = extras.getString("placeholder");
        // getInt gives 0 when the extra is absent, and 0 matches no case in setIntentData, so only
        // the defaults set before that switch apply.
        type = extras.getInt("type");
        // The cast is unchecked. typeList5 starts empty when no "bean" extra is sent.
        typeList5 = (List<UserInfoListProjectModule.ListBean>) extras.getSerializable("bean");
        if (typeList5 == null) {
            typeList5 = new ArrayList<>();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_time_retrievalctivity;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, titleTxt, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Order matters: findViewId creates the views and the chip adapter that setIntentData
        // fills, and setIntentData sets adapterType before setRecycleView builds ItemLineAdapter
        // with it.
        findViewId();
        setIntentData();
        setRecycleView();
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this icon and, in search modes,
                // reruns the search with an empty query.
                query_et.setText("");
                getFocus();
            }
        });
    }


    /**
     * Configures the screen for the launch mode, then attaches the text watcher and the confirm
     * handler that act on the possibly rewritten type.
     */
    private void setIntentData() {
        iv_sure.setBackgroundResource(R.drawable.shape_gradual_rect_4_4285f5_5ecccff);
        // ll_tro starts hidden, and only type 1 shows it.
        ll_tro.setVisibility(View.GONE);
        switch (type) {
            case 1:
                adapterType = 1;
                ll_tro.setVisibility(View.VISIBLE);
                query_et.setText(txt);
                break;
            case 2:
                adapterType = 2;
                query_et.setText(txt);
                break;
            // Single-pick person modes, where a row tap returns one person. Codes 11, 9, 8 and 17
            // differ only in hint and are folded into 3 afterwards.
            case 3:
            case 9:
            case 17:
            case 11:
            case 8:
                adapterType = 3;
                if (type == 11) {
                    query_et.setHint("请选择项目创收人");
                    type = 3;
                } else if (type == 9) {
                    query_et.setHint("请选择分配人");
                    type = 3;
                } else if (type == 8) {
                    query_et.setHint("请选择所属人");
                    type = 3;
                } else if (type == 17) {
                    query_et.setHint("请选择款项创收人");
                    type = 3;
                } else {
                    query_et.setHint("请选择项目负责人");
                }
                ll_select_empty.setVisibility(View.VISIBLE);
                iv_sure.setVisibility(View.VISIBLE);
                // The chip area shows an empty label when nothing was passed in, or else the
                // passed-in people as chips.
                if (typeList5 == null || typeList5.isEmpty()) {
                    tv_select_empty.setVisibility(View.VISIBLE);
                    rlv_select_result_list_view.setVisibility(View.GONE);
                } else {
                    tv_select_empty.setVisibility(View.GONE);
                    rlv_select_result_list_view.setVisibility(View.VISIBLE);
                    if (commonLabelV3Adapter != null) {
                        commonLabelV3Adapter.setList(typeList5);
                    }
                }
                // Runs a first search with the current field text, so results appear before any
                // typing.
                loadUserInfoData(query_et.getText().toString().trim());
                break;
            // Multi-pick person modes, where a row tap toggles a person and the confirm button
            // returns the list. Codes 20, 15 and 13 are folded into 5.
            case 5:
            case 15:
            case 13:
            case 20:
                if (type == 20) {
                    query_et.setHint("请选择个人费用计入方");
                    type = 5;
                } else if (type == 15) {
                    query_et.setHint("请选择餐费消费人姓名");
                    type = 5;
                } else if (type == 13) {
                    query_et.setHint("请选择项目执行团队");
                    type = 5;
                } else {
                    query_et.setHint("请选择@的同事");
                }
                adapterType = 5;
                iv_sure.setVisibility(View.VISIBLE);
                ll_select_empty.setVisibility(View.VISIBLE);
                if (typeList5 == null || typeList5.isEmpty()) {
                    tv_select_empty.setVisibility(View.VISIBLE);
                    rlv_select_result_list_view.setVisibility(View.GONE);
                } else {
                    tv_select_empty.setVisibility(View.GONE);
                    rlv_select_result_list_view.setVisibility(View.VISIBLE);
                    if (commonLabelV3Adapter != null) {
                        commonLabelV3Adapter.setList(typeList5);
                    }
                }
                loadUserInfoData(query_et.getText().toString().trim());
                break;
            // Department search. The hint is the screen title, and the confirm button is hidden
            // because a row tap returns the department directly.
            case 12:
            case 6:
                adapterType = 6;
                query_et.setHint(titleTxt);
                iv_sure.setVisibility(View.GONE);
                ll_select_empty.setVisibility(View.GONE);
                queryDepartmentByName(query_et.getText().toString().trim());
                break;
            // Cost-center search, also returned by a row tap, so there is no confirm button or
            // chip area.
            case 4:
                adapterType = 4;
                query_et.setHint("请选择成本中心");
                iv_sure.setVisibility(View.GONE);
                ll_select_empty.setVisibility(View.GONE);
                if (TextUtils.isEmpty(txt)) {
                } else {
                }
                queryCostCenterList(query_et.getText().toString().trim());
                break;
            // Reviewer selection. Type 7 keeps its own value instead of being folded, so the
            // watcher and confirm switches list 7 explicitly.
            case 7:
                adapterType = 3;
                query_et.setHint("请选择审核人");
                ll_select_empty.setVisibility(View.VISIBLE);
                iv_sure.setVisibility(View.VISIBLE);
                if (typeList5 == null || typeList5.isEmpty()) {
                    tv_select_empty.setVisibility(View.VISIBLE);
                    rlv_select_result_list_view.setVisibility(View.GONE);
                } else {
                    tv_select_empty.setVisibility(View.GONE);
                    rlv_select_result_list_view.setVisibility(View.VISIBLE);
                    if (commonLabelV3Adapter != null) {
                        commonLabelV3Adapter.setList(typeList5);
                    }
                }
                loadUserInfoData(query_et.getText().toString().trim());
                break;
            // Person search against queryMarketUserinfoList. A row tap returns a single person, as
            // in type 3.
            case 21:
                adapterType = 21;
                ll_select_empty.setVisibility(View.VISIBLE);
                iv_sure.setVisibility(View.VISIBLE);
                if (typeList5 == null || typeList5.isEmpty()) {
                    tv_select_empty.setVisibility(View.VISIBLE);
                    rlv_select_result_list_view.setVisibility(View.GONE);
                } else {
                    tv_select_empty.setVisibility(View.GONE);
                    rlv_select_result_list_view.setVisibility(View.VISIBLE);
                    if (commonLabelV3Adapter != null) {
                        commonLabelV3Adapter.setList(typeList5);
                    }
                }
                queryMarketUserinfoList(query_et.getText().toString().trim());
                break;
        }
        // Runs after the switch so the caller's placeholder wins; for example, type 4 with
        // placeholder "X" shows "X" rather than the cost-center hint.
        if (!TextUtils.isEmpty(placeholder)) {
            query_et.setHint(placeholder);
        }
        // Added after the setText calls above, so prefilling types 1 and 2 does not fire this
        // watcher.
        query_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("Editable", "Editable:" + s.toString());
                // The icon hides only when the raw text is empty; "  " trims to empty but has
                // length 2, so the icon stays visible.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
                // Switches on the folded type. Types 1 and 2 are free text and send no request.
                switch (type) {
                    case 5://  多选
                    case 3:
                    case 8:
                    case 7:
                        // Each change sends a new request with the trimmed text; whichever
                        // callback arrives replaces the rows.
                        loadUserInfoData(s.toString().trim());
                        break;
                    case 1:
                    case 2:
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            if (s.toString().length() > 0) {
                            } else {
                            }
                        }
                        break;
                    case 4:
                        queryCostCenterList(s.toString().trim());
                        break;
                    case 12:
                    case 6:
                        queryDepartmentByName(s.toString().trim());
                        break;
                    case 21:
                        queryMarketUserinfoList(s.toString().trim());
                        break;
                }
            }
        });
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 require non-empty text and return it as "txt". The person modes
                // return typeList5 even when it is empty. Types 4, 6 and 12 hide this button.
                switch (type) {
                    case 1:
                        if (TextUtils.isEmpty(query_et.getText().toString().trim())) {
                            mToast.showMessage("请输入项目名称", 1000);
                        } else {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("txt", query_et.getText().toString().trim());
                            setResult(RESULT_OK, mIntent);
                            finish();
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(query_et.getText().toString().trim())) {
                            mToast.showMessage("合作单位全称", 1000);
                        } else {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("txt", query_et.getText().toString().trim());
                            setResult(RESULT_OK, mIntent);
                            finish();
                        }
                        break;
                    case 5:
                    case 3:
                    case 8:
                    case 7:
                    case 21:
                        Intent mIntent = new Intent();
                        // The caller reads the chosen people back from this extra.
                        mIntent.putExtra("typeList5", (Serializable) typeList5);
                        setResult(RESULT_OK, mIntent);
                        finish();
                        break;
                }
            }
        });
        getFocus();
    }

    private void setRecycleView() {
        // Rows added without their own layout params get full width and wrapped height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // The callback switches on the code ItemLineAdapter reports with each tap, along with the
        // row id and the extra string it supplies.
        itemLineAdapter = new ItemLineAdapter(mContext, mList, adapterType, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String strId, int position, String data, boolean falg, Object object) {
                switch (type) {
                    // Cost-center tap: returns the tapped id and name and closes.
                    case 4:
                        Intent mIntent = new Intent();
                        mIntent.putExtra("costCenterId", strId);
                        mIntent.putExtra("costCenterName", data);
                        setResult(RESULT_OK, mIntent);
                        finish();
                        break;
                    // Single pick: clears every row's tick, ticks the row with the tapped id, and
                    // makes typeList5 hold only that row before returning. Tapping B in rows [A,
                    // B, C] returns [B].
                    case 8:
                    case 3:
                        typeList5.clear();
                        for (int i = 0; i < itemLineAdapter.getList().size(); i++) {
                            itemLineAdapter.getList().get(i).setSelect(false);
                            if (itemLineAdapter.getList().get(i).getId().equals(strId)) {
                                itemLineAdapter.getList().get(i).setSelect(true);
                                typeList5.add(itemLineAdapter.getList().get(i));
                            }
                        }
                        Intent mIntent2 = new Intent();
                        mIntent2.putExtra("typeList5", (Serializable) typeList5);
                        setResult(RESULT_OK, mIntent2);
                        finish();
                        break;
                    // Multi pick: a row matches only when both id and department id equal the
                    // tapped values, so a person listed under two departments toggles only the
                    // tapped row. Deselecting removes that id from typeList5, and selecting
                    // appends the row.
                    case 5:
                        for (int i = 0; i < itemLineAdapter.getList().size(); i++) {
                            if (itemLineAdapter.getList().get(i).getId().equals(strId) && itemLineAdapter.getList().get(i).getDepId().equals(data)) {
                                if (itemLineAdapter.getList().get(i).isSelect()) {
                                    for (int j = 0; j < typeList5.size(); j++) {
                                        if (typeList5.get(j).getId().equals(itemLineAdapter.getList().get(i).getId())) {
                                            typeList5.remove(j);
                                        }
                                    }
                                } else {
                                    typeList5.add(itemLineAdapter.getList().get(i));
                                }
                                itemLineAdapter.getList().get(i).setSelect(!itemLineAdapter.getList().get(i).isSelect());
                            }
                        }
                        // Refreshes the chip area to match the updated typeList5.
                        if (typeList5.isEmpty()) {
                            tv_select_empty.setVisibility(View.VISIBLE);
                            rlv_select_result_list_view.setVisibility(View.GONE);
                        } else {
                            tv_select_empty.setVisibility(View.GONE);
                            rlv_select_result_list_view.setVisibility(View.VISIBLE);
                            if (commonLabelV3Adapter != null) {
                                commonLabelV3Adapter.setList(typeList5);
                            }
                        }
                        // Resets the same list so the rows redraw with their changed tick flags.
                        itemLineAdapter.setList(itemLineAdapter.getList());
                        break;
                    case 6:
                        // Department tap: returns the tapped department id and name and closes.
                        Intent mIntent3 = new Intent();
                        mIntent3.putExtra("depId", strId);
                        mIntent3.putExtra("depName", data);
                        setResult(RESULT_OK, mIntent3);
                        finish();
                        break;
                    case 21:
                        // Same single-pick flow as types 3 and 8, for the market person search.
                        typeList5.clear();
                        for (int i = 0; i < itemLineAdapter.getList().size(); i++) {
                            itemLineAdapter.getList().get(i).setSelect(false);
                            if (itemLineAdapter.getList().get(i).getId().equals(strId)) {
                                itemLineAdapter.getList().get(i).setSelect(true);
                                typeList5.add(itemLineAdapter.getList().get(i));
                            }
                        }
                        Intent mIntent4 = new Intent();
                        mIntent4.putExtra("typeList5", (Serializable) typeList5);
                        setResult(RESULT_OK, mIntent4);
                        finish();
                        break;
                }
            }
        });
        rlv_result_list_view.setAdapter(itemLineAdapter);
    }


    /**
     * 模糊搜索 部门
     *
     * @param query 关键字
     */
    private void queryDepartmentByName(String query) {
        // On success, ticks only the row whose id equals txt and shows the results; failure and
        // token failure leave the current rows unchanged.
        OARequestApi.queryDepartmentByName(query, new BaseRequestApi.ResponseMoldel<UserInfoListProjectModule>() {
            @Override
            public void onSuccess(UserInfoListProjectModule data) {
                for (int i = 0; i < data.getResult().size(); i++) {
                    data.getResult().get(i).setSelect(false);
                    if (data.getResult().get(i).getId().equals(txt)) {
                        data.getResult().get(i).setSelect(true);
                    } else {
                        data.getResult().get(i).setSelect(false);
                    }
                }
                mList = data.getResult();
                itemLineAdapter.setList(data.getResult());
            }

            @Override
            public void onFailure(int code, String failtureMessage) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 模糊搜索 人员
     *
     * @param query 关键字
     */
    private void loadUserInfoData(final String query) {
        // On success, ticks rows already in typeList5, shows the rows and refreshes the chips.
        // Failure and token failure change nothing.
        OARequestApi.queryUserinfoList(query, new BaseRequestApi.ResponseMoldel<UserInfoListProjectModule>() {
            @Override
            public void onSuccess(UserInfoListProjectModule data) {
                // Merge only when people are already chosen and the search returned rows.
                if (typeList5 != null && !typeList5.isEmpty()) {
                    if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            for (int j = 0; j < typeList5.size(); j++) {
                                // Once a row is ticked, this guard keeps later entries from
                                // unticking it. With typeList5 [A, B] and result row B: j=0
                                // compares with A and leaves it unticked, then j=1 matches B and
                                // ticks it, and nothing resets it afterwards.
                                if (!data.getResult().get(i).isSelect()) {
                                    // Chosen people passed in without a department name take
                                    // department name and id from the matching search row.
                                    if (typeList5.get(j).getId().equals(data.getResult().get(i).getId()) && TextUtils.isEmpty(typeList5.get(j).getDepName())) {
                                        typeList5.get(j).setDepName(data.getResult().get(i).getDepName());
                                        typeList5.get(j).setDepId(data.getResult().get(i).getDepId());
                                    }
                                    data.getResult().get(i).setSelect(typeList5.get(j).getId().equals(data.getResult().get(i).getId()));
                                }
                            }
                        }
                    }
                }

                mList = data.getResult();
                itemLineAdapter.setList(data.getResult());
                // Redraws the chips so any department names filled in above appear.
                commonLabelV3Adapter.setList(typeList5);
            }

            @Override
            public void onFailure(int code, String failtureMessage) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 成本中心
     *
     * @param query 关键字
     */
    private void queryCostCenterList(String query) {
        // Ticks the row whose id equals txt. Unlike the other searches, this does not reassign
        // mList.
        OARequestApi.queryCostCenterList(query, new BaseRequestApi.ResponseMoldel<UserInfoListProjectModule>() {
            @Override
            public void onSuccess(UserInfoListProjectModule data) {

                for (int i = 0; i < data.getResult().size(); i++) {
                    data.getResult().get(i).setSelect(false);
                    if (data.getResult().get(i).getId().equals(txt)) {
                        data.getResult().get(i).setSelect(true);
                    } else {
                        data.getResult().get(i).setSelect(false);
                    }
                }
                itemLineAdapter.setList(data.getResult());
            }

            @Override
            public void onFailure(int code, String failtureMessage) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 模糊检索 人员
     *
     * @param query 关键字
     */
    private void queryMarketUserinfoList(final String query) {
        // Ticks result rows whose id is in typeList5, using the same guard as loadUserInfoData but
        // without filling in department data, then shows the rows.
        OARequestApi.queryMarketUserinfoList(query, new BaseRequestApi.ResponseMoldel<UserInfoListProjectModule>() {
            @Override
            public void onSuccess(UserInfoListProjectModule data) {
                if (typeList5 != null && !typeList5.isEmpty()) {
                    if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                        for (int i = 0; i < data.getResult().size(); i++) {
                            for (int j = 0; j < typeList5.size(); j++) {
                                if (!data.getResult().get(i).isSelect()) {
                                    data.getResult().get(i).setSelect(typeList5.get(j).getId().equals(data.getResult().get(i).getId()));
                                }
                            }
                        }
                    }
                }
                mList = data.getResult();
                itemLineAdapter.setList(data.getResult());
            }

            @Override
            public void onFailure(int code, String failtureMessage) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Binds the views and builds the chip list with its remove-on-tap handler. The chip adapter
     * must exist before setIntentData fills it.
     */
    private void findViewId() {
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        iv_sure = (TextView) $(R.id.iv_sure);
        clear_iv = (ImageView) $(R.id.clear_iv);
        ll_tro = (LinearLayout) $(R.id.ll_tro);
        query_et = (EditText) $(R.id.query_et);
        rlv_select_result_list_view = (RecyclerView) $(R.id.rlv_select_result_list_view);
        tv_select_empty = (TextView) $(R.id.tv_select_empty);
        ll_select_empty = (LinearLayout) $(R.id.ll_select_empty);
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        // The chip list does not take part in nested scrolling with its parent.
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        // Tapping a chip removes that person and unticks them in the current search results,
        // keeping both lists in step.
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String strId, int position, String data, boolean falg, Object object) {
                if (typeList5 != null) {
                    for (int i = 0; i < typeList5.size(); i++) {
                        if (typeList5.get(i).getId().equals(strId)) {
                            // The i-- keeps the index on the element that slid into the removed
                            // slot; removing A from [A, A, B] deletes both copies.
                            typeList5.remove(i--);
                        }
                    }
                }
                commonLabelV3Adapter.setList(typeList5);
                // Shows the empty label once the last chip is removed.
                if (typeList5.isEmpty()) {
                    tv_select_empty.setVisibility(View.VISIBLE);
                    rlv_select_result_list_view.setVisibility(View.GONE);
                } else {
                    tv_select_empty.setVisibility(View.GONE);
                    rlv_select_result_list_view.setVisibility(View.VISIBLE);
                }

                // Clears the tick on result rows with the removed id, then redraws them.
                if (itemLineAdapter != null && itemLineAdapter.getList() != null && itemLineAdapter.getList().size() > 0) {
                    for (int i = 0; i < itemLineAdapter.getList().size(); i++) {
                        if (itemLineAdapter.getList().get(i).getId().equals(strId)) {
                            itemLineAdapter.getList().get(i).setSelect(false);
                        }
                    }

                    itemLineAdapter.setList(itemLineAdapter.getList());
                }
            }
        });
        // Hides any keyboard left open on entry; getFocus at the end of setIntentData opens it for
        // the search field.
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
    }

    /**
     * Makes the search field focusable, focuses it and opens the soft keyboard. Called at startup
     * and after the clear icon is tapped.
     */
    public void getFocus() {
        query_et.setFocusable(true);
        query_et.setFocusableInTouchMode(true);
        query_et.setCursorVisible(true);
        query_et.requestFocus();
        SoftKeyboardUtil.showSoftKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses, for example after finish returns a result.
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
    }

}
