/*
 * Brand picker opened for a result through ARouter: the caller passes a maintenance center "id"
 * and the brands already chosen as "selectList". getBrandList loads the center's brands into
 * listBeans, checks those whose ids match the incoming selection, and makes that selection the
 * current selectList. The ListView over listBeans and the four-column grid over selectList are
 * kept in step by the two adapter callbacks. A typed name can also be looked up with getBrandLists
 * and added to the grid. The selection is capped at five, and the title bar's right text returns
 * selectList in the result Intent, refusing an empty one.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.BrandBeanList;
import com.torsarex.app.userlib.model.BrandListBean;
import com.torsarex.app.userlib.ui.adapter.BrandListAdapter;
import com.torsarex.app.userlib.ui.adapter.BrandSelectListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Route(path = "/UserLib/MaintenanceSpecialtyListActivity")
public class MaintenanceSpecialtyListActivity extends BaseActivity implements View.OnClickListener {
    private ListView rlv_brand_list_view;
    private RecyclerView rlv_brand_list_select_view;
    private EditText edit;
    private BrandSelectListAdapter horizontalAdapter;
    private BrandListAdapter verAdapter;
    /**
     * Current selection, shown in the grid and returned as the result; entries added by tapping
     * the list are the same objects as in listBeans, so a check flag set through one list shows in
     * the other.
     */
    private List<BrandListBean> selectList = new ArrayList<>();
    /**
     * Selection received from the caller; it is merged into selectList each time getBrandList
     * succeeds.
     */
    private List<BrandListBean> selectList1 = new ArrayList<>();
    /**
     * Every brand of the center, backing the ListView.
     */
    private List<BrandListBean> listBeans = new ArrayList<>();
    private MultiStateView multiState;
    private ImageView iv_clear_text;
    private Object productLineByName;

    public static void actionStartForResult(BaseActivity context, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/UserLib/MaintenanceSpecialtyListActivity")
                .with(bundle)
                .navigation(context, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The intent must carry a "selectList" collection; addAll with a missing extra would throw
        // NullPointerException.
        selectList1.addAll((Collection<BrandListBean>) getIntent().getSerializableExtra("selectList"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintenance_specialty_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择品牌", true);

        rlv_brand_list_view = (ListView) $(R.id.rlv_brand_list_view);
        edit = (EditText) $(R.id.edit);
        multiState = (MultiStateView) $(R.id.multi_state);
        $(R.id.tv_ok_text, this);
        iv_clear_text = (ImageView) $(R.id.iv_clear_text);
        // View state 1 holds the retry control; getBrandList switches to it on failure, and
        // tapping it reloads.
        multiState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        rlv_brand_list_select_view = (RecyclerView) $(R.id.rlv_brand_list_select_view);
        mTitleBarView.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty selection is returned; the list goes into the Intent as
                // Serializable (an ArrayList here) under "selectList", the same key as the
                // incoming extra.
                if (selectList != null && selectList.size() > 0) {
                    Intent data = new Intent();
                    data.putExtra("selectList", (Serializable) selectList);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(mContext, "请选择品牌", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only when the text contains something other than
                // whitespace.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        horizontalAdapter = new BrandSelectListAdapter(mContext, selectList);
        // Selected brands are laid out four per row.
        GridLayoutManager ms = new GridLayoutManager(mContext, 4);
        rlv_brand_list_select_view.setLayoutManager(ms);
        rlv_brand_list_select_view.setAdapter(horizontalAdapter);

        verAdapter = new BrandListAdapter(mContext, listBeans);
        View headerView = LayoutInflater.from(this).inflate(R.layout.brand_item_header_view, null);
        // addHeaderView is called before setAdapter, which older Android versions require for
        // ListView headers.
        rlv_brand_list_view.addHeaderView(headerView);
        rlv_brand_list_view.setAdapter(verAdapter);
        verAdapter.setCallback(new BrandListAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String type, int positon, boolean isCheck) {

                // The tapped state is applied first and selectList is reconciled afterwards; the
                // cap check below can undo it.
                listBeans.get(positon).setCheck(isCheck);
                if (listBeans.get(positon).isCheck()) {
                    if (!selectList.contains(listBeans.get(positon))) {
                        // A size above 4 means five are already chosen: with five selected, a
                        // sixth check is reverted and a toast is shown; with four, the brand is
                        // added as the fifth.
                        if (selectList.size() > 4) {
                            listBeans.get(positon).setCheck(!isCheck);
                            mToast.showMessage("最多选择5个品牌", 1000);
                        } else {
                            selectList.add(listBeans.get(positon));
                        }
                    } else {
                        // A bean that is already in selectList and reports checked is removed
                        // rather than added.
                        selectList.remove(listBeans.get(positon));
                    }
                } else {
                    // Unchecking removes the selected entry by matching id, which also covers
                    // entries that came from selectList1 as separate objects.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (id.equals(selectList.get(i).getId())) {
                            selectList.remove(i);
                        }
                    }
                }
                verAdapter.notifyDataSetChanged();
                horizontalAdapter.notifyDataSetChanged();
            }
        });

        horizontalAdapter.setCallback(new BrandSelectListAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String name, int position, boolean check) {
                for (int i = 0; i < listBeans.size(); i++) {
                    // List entries are matched by display name rather than id when their check
                    // flag is updated.
                    if (listBeans.get(i).getName().equals(name)) {
                        listBeans.get(i).setCheck(check);
                    }
                }
                // Removes by the position the grid adapter reports, which indexes selectList.
                selectList.remove(selectList.get(position));
                verAdapter.notifyDataSetChanged();
                horizontalAdapter.notifyDataSetChanged();
            }
        });
        getBrandList(getIntent().getStringExtra("id"));
    }

    /**
     * Looks up one brand by the typed name, with isNew "1", and adds it to the grid only;
     * listBeans is untouched, so only horizontalAdapter is refreshed.
     */
    private void getBrandLists(String isNew, String brandName) {
        UserRequestApi.getBrandListLian(isNew, brandName, new BaseRequestApi.ResponseMoldel<BrandListBean>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(BrandListBean data) {
                multiState.setViewState(0);
                if (data != null) {
                    // The display name is the alias when one exists, otherwise the brand name; an
                    // empty alias with brand name "X" gives "X".
                    data.setName(TextUtils.isEmpty(data.getAliasName()) ? data.getBrandName() : data.getAliasName());
                    data.setCheck(true);
                    // Here five already selected (>= 5) blocks the add; contains relies on
                    // BrandListBean's equals to skip a brand that is already present.
                    if (selectList.size() >= 5) {
                        mToast.showMessage("最多选择5个品牌", 1000);
                        return;
                    }
                    if (!selectList.contains(data)) {
                        selectList.add(data);
                    }
                    horizontalAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    private void getBrandList(String maintenanceCenterId) {
        // State 3 is set before the request; success sets 0, and failure or token failure sets 1.
        multiState.setViewState(3);
        UserRequestApi.getBrandList(maintenanceCenterId, new BaseRequestApi.ResponseMoldel<BrandBeanList>() {
            @Override
            public void onTokenFail() {
                multiState.setViewState(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
                multiState.setViewState(1);
            }

            @Override
            public void onSuccess(BrandBeanList data) {
                multiState.setViewState(0);
                if (data != null) {
                    if (data.getBrandList() != null) {
                        // Clearing selectList before selectList1 is merged in again keeps a retry
                        // from duplicating entries.
                        selectList.clear();
                        listBeans.clear();
                        listBeans.addAll(data.getBrandList());
                        // selectList1 is created at declaration and never reassigned, so the merge
                        // branch is the one that runs.
                        if (selectList1 == null) {
                        } else {
                            // With list ids a, b, c and b in selectList1, only b is checked in the
                            // list and selectList becomes [b]; every selectList1 entry is marked
                            // checked and kept, even one not in the list.
                            for (int a = 0; a < listBeans.size(); a++) {
                                for (int b = 0; b < selectList1.size(); b++) {
                                    if (listBeans.get(a).getId().equals(selectList1.get(b).getId())) {
                                        listBeans.get(a).setCheck(true);
                                    }
                                    selectList1.get(b).setCheck(true);

                                }
                            }
                            selectList.addAll(selectList1);
                            horizontalAdapter.notifyDataSetChanged();
                        }
                        verAdapter.notifyDataSetChanged();
                    }
                } else {
                    selectList.clear();
                    listBeans.clear();
                    verAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_ok_text) {
            // Empty input is ignored, and a name equal to one already selected is reported instead
            // of requested.
            if (TextUtils.isEmpty(edit.getText().toString())) {
                return;
            }
            for (BrandListBean brandListBean : selectList) {
                if (brandListBean.getName().equals(edit.getText().toString())) {
                    mToast.showMessage("已添加", 20);
                    return;
                }
            }
            // The field is cleared as soon as the request is sent, which also hides the clear icon
            // through the text watcher.
            getBrandLists("1", edit.getText().toString());
            edit.setText("");
        } else if (i == R.id.ll_retry) {
            // Retry reloads with the same center id from the launching intent.
            getBrandList(getIntent().getStringExtra("id"));
        }
    }
}
