/*
 * Searches devices of one organization by keyword, pages the results into a list, and keeps a
 * server-side search history the user can reuse or delete. initViewsAndEvents binds the views,
 * then initView wires the history adapter, the result adapter and a PullRefreshAndLoadMoreHelper
 * whose page requests go to loaData. loaData sends the trimmed query text and mOrganizationID to
 * the server, hands the page to the helper, and reloads the history after each first page. The
 * relay view is shown when the query field is clicked or gains focus and hidden once a search is
 * submitted or finishes. Follow toggles are serialized by the isChangStatusExecute flag.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.DeviceHistoryModel;
import com.torsarex.app.devicelib.model.DeviceSearchListModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanV3Model;
import com.torsarex.app.devicelib.ui.adapter.DeviceHistoryAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceOrganizationListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 设备搜索
 */
public class DeviceSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
        DeviceOrganizationListAdapter.delegateDeviceOrganizationListAdapter, DeviceHistoryAdapter.DeviceHistoryListener,
        View.OnFocusChangeListener {
    /**
     * Shown by a click on or focus into the query field, hidden when a search starts or a page
     * request returns.
     */
    private View relay;
    private EditText quary;
    private View cleanQuaretextIv;

    /**
     * Starts empty and is replaced by the intent extra; it is passed both to the result adapter
     * and to every search request.
     */
    private String mOrganizationID = "";

    private TextView totalNumberTv;
    private RecyclerView recycle;
    private MultiStateView multiStateView;
    /**
     * Owns the paging state of the result list; its page requests reach loaData through the
     * listener built in initView.
     */
    private PullRefreshAndLoadMoreHelper<DeviceOrganizationListAdapter> mPLHelper;
    private DeviceOrganizationListAdapter adapter;
    private PtrFrameLayout ptrFrame;
    private String mOrganizationName;
    /**
     * 历史搜索
     */
    private View deleteAllTv;
    private DeviceHistoryAdapter historyAdapter;

    private RecyclerView recycleView;
    @Deprecated
    public static void actionStart(Context context,String mOrganizationID) {
        Intent intent = new Intent(context, DeviceSearchActivity.class);
        intent.putExtra("mOrganizationID", mOrganizationID);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String mOrganizationID, String mOrganizationName) {
        Intent intent = new Intent(context, DeviceSearchActivity.class);
        intent.putExtra("mOrganizationID", mOrganizationID);
        intent.putExtra("mOrganizationName", mOrganizationName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a key that was not put, which is the case for
        // mOrganizationName under the one-argument actionStart.
        mOrganizationID = extras.getString("mOrganizationID");
        mOrganizationName = extras.getString("mOrganizationName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_search;
    }

    @Override
    protected void initViewsAndEvents() {
        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        //状态栏字体深色
        StatusBarUtil.StatusBarDarkMode(this);
        $(R.id.iv_back, this);
        relay = $(R.id.relay, this);
        quary = $(R.id.quary, this);
        cleanQuaretextIv = $(R.id.clean_quaretext_iv, this);
        $(R.id.search_ok_tv, this);
        recycle = $(R.id.recycle);
        totalNumberTv = $(R.id.total_number_tv);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        deleteAllTv = $(R.id.delete_all_tv, this);
        recycleView = $(R.id.recycle_view);
        initView();

    }

    @Override
    public void onFollowClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Drops taps while a status change is still in flight; each of the three callbacks clears
        // the flag so the next tap is accepted again.
        if (isChangStatusExecute) return;
        isChangStatusExecute = true;
        mDialog.showLoadingDialog();
        // The request carries the target state, not the current one: a device now marked FOLLOW is
        // sent "0", any other status is sent "1".
        final String status = tempModel.getStatus().equals(DeviceDic.FOLLOW.getValue()) ? "0" : "1";
        DeviceRequestApi.changeDeviceStatus(tempModel.getId(), status, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                isChangStatusExecute = false;
            }

            @Override
            public void onFailure(int error, String msg) {
                mDialog.closeDialog();
                isChangStatusExecute = false;
            }

            @Override
            public void onSuccess(String listAsset) {
                mDialog.closeDialog();
                isChangStatusExecute = false;
                // The branch reads tempModel's status from before the change, so a FOLLOW row
                // becomes UNFOLLOW and any other row becomes FOLLOW, matching the value sent.
                if (tempModel.getStatus().equals(DeviceDic.FOLLOW.getValue())) {
                    adapter.getList().get(position).setStatus(DeviceDic.UNFOLLOW.getValue());
                } else {
                    adapter.getList().get(position).setStatus(DeviceDic.FOLLOW.getValue());
                }
                adapter.dataSetChange();
            }
        });
    }

    private void initView() {
        // Focus on the query field brings up the relay view through onFocusChange.
        quary.setOnFocusChangeListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new DeviceHistoryAdapter(mContext);
        historyAdapter.setDeviceHistoryListener(this);
        recycleView.setAdapter(historyAdapter);
        quary.addTextChangedListener(this);

        ((TextView) multiStateView.getView(2).findViewById(R.id.txt_no_data_msg)).setText("请更换搜索条件");
        ((ImageView) multiStateView.getView(2).findViewById(R.id.iv_no_network)).setImageDrawable
                (ContextCompat.getDrawable(mContext, R.drawable.device_search_empty_p));
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        // The result adapter starts with an empty list; rows arrive later through the helper's
        // loadingSuccess.
        adapter = new DeviceOrganizationListAdapter(mContext, new ArrayList<ProductDeviceSimpleDetailBeanV3Model>(), this, mOrganizationID);
        recycle.setAdapter(adapter);

        //下拉刷新和加载更多
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper
                .OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int moreIndex) {
                // The helper supplies the page index; loaData treats 1 as a fresh search.
                loaData(moreIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Starts page 1 of the search with the current query text, which is empty when the screen
        // opens.
        mPLHelper.loadingStart(1);
        // Loads the history once at start-up; loaData reloads it again after every first page.
        getSearchListWithSort_v34();
    }

    private void getSearchListWithSort_v34() {
        DeviceRequestApi.getSearchListWithSort_v34(new BaseRequestApi.ResponseMoldel<DeviceHistoryModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int error, String msg) {
            }

            @Override
            public void onSuccess(DeviceHistoryModel model) {
                // The delete-all control is visible only when the model exists and its list has at
                // least one entry, e.g. an empty list hides it.
                if (model != null && !model.getSearchList().isEmpty()) {
                    deleteAllTv.setVisibility(View.VISIBLE);
                } else {
                    deleteAllTv.setVisibility(View.GONE);
                }
                // A null model leaves the adapter's previous entries in place while the delete-all
                // control is hidden.
                if (model != null) {
                    historyAdapter.setList(model.getSearchList());
                }
            }
        });
    }

    /**
     * Set by onFollowClick before its request and cleared in every callback of that request.
     */
    private boolean isChangStatusExecute = false;

    /**
     * 加载数据
     */
    private void loaData(final int moreIndex) {
        // Trimming means a query of "  pump " is sent as "pump"; the page size of 20 travels with
        // each request.
        DeviceRequestApi.deviceSimpleSearch(moreIndex, 20, quary.getText().toString().trim(),
                "20", mOrganizationID, new BaseRequestApi.ResponseMoldel<DeviceSearchListModel>() {
                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        mPLHelper.loadingFail(msg);
                        // The relay view is hidden on failure too, so the helper's failure view is
                        // not covered.
                        relay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(DeviceSearchListModel listAsset) {
                        if (listAsset == null) {
                            // A null model is handled as a failure with an empty message.
                            mPLHelper.loadingFail("");
                            relay.setVisibility(View.GONE);
                            return;
                        }
                        if (listAsset != null) {
                            // The result count is shown only when a model arrives.
                            totalNumberTv.setText("共" + listAsset.getAmount() + "个搜索结果");
                        }
                        isEdit = listAsset.getIsEdit();
                        relay.setVisibility(View.GONE);
                        // The adapter gets the same trimmed keyword that was sent, before
                        // loadingSuccess hands it the rows.
                        adapter.setKeyWords(quary.getText().toString().trim());
                        // The helper receives the page's rows and the total page count.
                        mPLHelper.loadingSuccess(listAsset.getEachrList(), listAsset.getPageCount());
                        // Only a new search refreshes the history; load-more pages (index above 1)
                        // do not.
                        if (moreIndex == 1) {
                            getSearchListWithSort_v34();
                        }
                    }
                });

    }

    /**
     * Holds the latest page's isEdit value from the server.
     */
    private String isEdit = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            //返回
            finish();
        } else if (id == R.id.clean_quaretext_iv) {
            // Clearing the text also hides this clear icon through onTextChanged.
            quary.setText("");
            hideSoft();
        } else if (id == R.id.search_ok_tv) {
            // Resetting before loadingStart(1) makes the submitted query start again from the
            // first page.
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
            relay.setVisibility(View.GONE);
            hideSoft();
        } else if (id == R.id.quary) {
            relay.setVisibility(View.VISIBLE);
        } else if (id == R.id.delete_all_tv) {
            // Asks for confirmation before clearing the whole history; the dialog layout supplies
            // the title, cancel and ok views.
            ShowDialogUtils.showEmptyDialog(DeviceSearchActivity.this, false, R.layout.layout_dialog_device_view, 0.25F,
                    0.77F, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View dialogView) {
                            ((TextView) dialogView.findViewById(R.id.title_tv)).setText("确认删除全部历史记录？");
                            dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before the request is sent, so a failure
                                    // is reported only by the toast.
                                    dialog.cancel();
                                    deletedUserSearchRecord();
                                }
                            });
                        }
                    });
        }
    }

    private void deletedUserSearchRecord() {
        // The local history is emptied only when the server confirms the delete.
        DeviceRequestApi.deletedUserSearchRecord("12", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int error, String msg) {
                // On failure the history list and the delete-all control stay as they were.
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel listAsset) {
                historyAdapter.getList().clear();
                deleteAllTv.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible exactly while the field holds at least one character, spaces
        // included.
        if (!TextUtils.isEmpty(s)) {
            cleanQuaretextIv.setVisibility(View.VISIBLE);
        } else {
            cleanQuaretextIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void hideSoft() {
        // Any exception from the input service is printed and swallowed, so hiding the keyboard
        // never interrupts the caller.
        try {
            InputMethodManager imm = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            // The window token of the decor view is used so the keyboard hides whichever view
            // holds focus.
            if (imm.isActive()) {
                // 如果开启
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Opens the detail screen for the tapped device by its id.
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId());
    }

    @Override
    public void onItemWeiXiuClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Same detail screen as onItemClick, with 4 passed as the extra argument.
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId(), 4);
    }

    @Override
    public void onItemXunJianClick(int position, ProductDeviceSimpleDetailBeanV3Model tempModel) {
        // Same detail screen as onItemClick, with 5 passed as the extra argument.
        DeviceDetailInformationActivity.actionStart(mContext, tempModel.getId(), 5);
    }


    private void deleteSearchRecord(final int position, String id) {
        // The entry object is captured now, so the later removal goes by object rather than by an
        // index that may have shifted.
        final Object item = historyAdapter.getList().get(position);
        DeviceRequestApi.deleteSearchRecord(id, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int error, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel m) {
                // Removes the entry captured when the row was tapped.
                historyAdapter.getList().remove(item);
                // Removing the final entry also hides the delete-all control.
                if (historyAdapter.getList().isEmpty()) {
                    deleteAllTv.setVisibility(View.GONE);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDelete(int position, String id) {
        // Forwards the history row's position and record id; the server delete must succeed before
        // the row leaves the list.
        deleteSearchRecord(position, id);
    }

    @Override
    public void onItemClick(String keyWord) {
        // Filling the field with the chosen keyword makes the search that follows use it as its
        // query.
        quary.setText(keyWord);
        // The cursor is placed at the trimmed length, e.g. "abc " puts it after the c, before the
        // trailing space.
        quary.setSelection(quary.getText().toString().trim().length());
        relay.setVisibility(View.GONE);
        // Reset and restart at page 1 as with the search button, followed by hiding the keyboard.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
        hideSoft();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus shows the relay view; losing focus leaves it as it is.
        if (hasFocus) {
            relay.setVisibility(View.VISIBLE);
        }
    }

}
