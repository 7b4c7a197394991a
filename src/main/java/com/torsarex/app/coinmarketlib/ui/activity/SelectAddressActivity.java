/*
 * Shows the user's saved addresses in a pull-to-refresh list and hands the chosen one back to the
 * caller as JSON. initViewsAndEvents sets up the title bar, the add button and the list, then
 * calls loadAddress, whose results go into PullRefreshAndLoadMoreHelper. Row actions from
 * AddressSelectAdapter either return the selected address, open NewAddressActivity for editing, or
 * send delete and set-default requests. A successful add or edit that comes back through
 * onActivityResult reloads the list. Both back paths go through onBackClick, so an address that is
 * currently selected is returned instead of dropped.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.ListUserAddressModel;
import com.torsarex.app.coinmarketlib.model.UserAddressId;
import com.torsarex.app.coinmarketlib.model.UserAddressModel;
import com.torsarex.app.coinmarketlib.ui.adapter.AddressSelectAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {
    /**
     * Request/result code pairs for NewAddressActivity. onActivityResult only reacts to the add
     * and edit pairs.
     */
    public static final int REQUEST_FOR_EDIT = 100;

    public static final int RESPONSE_FOR_EDIT = 1001;

    public static final int REQUEST_FOR_ADD = 300;

    public static final int RESPONSE_FOR_ADD = 3001;

    /**
     * Starts empty and is given to the adapter in initRecycleView. After that, the code reads rows
     * only through adapter.getList().
     */
    private List<UserAddressModel> mData = new ArrayList<>();

    /**
     * Set by the helper's page callback and passed back to loadingSuccess when manage mode is
     * toggled. loadAddress does not read it.
     */
    private int currentPage = 1;
    private RecyclerView addressList;
    private TextView notes;
    Button newAddress;
    private PullRefreshAndLoadMoreHelper mHelper;
    private AddressSelectAdapter adapter;
    /**
     * Key read in getBundleExtras. Callers of actionStart or actionStartActivityForResult put the
     * current address id under it.
     */
    public static final String CURRENT_ADDRESS_ID = "current_address_id";

    /**
     * Null when the bundle has no CURRENT_ADDRESS_ID entry, because Bundle.getString returns null
     * for a missing key. Handed to the adapter unchanged.
     */
    private String currentAddressId;
    private PtrClassicFrameLayout ptrFrame;
    private MultiStateView multiStateView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when an add or edit request comes back with its matching result code. Any
        // other request or result code leaves the list as it is.
        if((requestCode == REQUEST_FOR_ADD && resultCode == RESPONSE_FOR_ADD)
                || (requestCode == REQUEST_FOR_EDIT && resultCode == RESPONSE_FOR_EDIT)){
            loadAddress();
        }
    }

    /**
     * Opens this screen by its ARouter path without asking for a result, so the chosen address is
     * not delivered anywhere. The context argument is not used.
     */
    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance()
                .build("/CoinmarketLib/SelectAddressActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * resultKey is the request code. When an address is picked, the caller's onActivityResult
     * receives it with result code 2001 and the JSON under "address".
     */
    public static void actionStartActivityForResult(BaseActivity context, Bundle bundle, int resultKey) {
        ARouter.getInstance()
                .build("/CoinmarketLib/SelectAddressActivity")
                .with(bundle)
                .navigation(context, resultKey);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        currentAddressId = bundle.getString(CURRENT_ADDRESS_ID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // The mode is decided by comparing the current right-hand text with the string resources.
        // For example, text "manage" turns on the adapter's edit view and the text becomes
        // "edit_done", and a second tap reverses both. loadingSuccess is called again with the
        // adapter's current list so the rows redraw without a network request.
        mTitleBarView.setRightText(getString(R.string.manage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTitleBarView.getRightText().equals(getString(R.string.manage))){
                    adapter.setEditView(true);
                    mHelper.loadingSuccess(adapter.getList(),currentPage);
                    mTitleBarView.setRightText(getString(R.string.edit_done));
                }else if(mTitleBarView.getRightText().equals(getString(R.string.edit_done))){
                    adapter.setEditView(false);
                    mTitleBarView.setRightText(getString(R.string.manage));
                    mHelper.loadingSuccess(adapter.getList(),currentPage);
                }
            }
        });
        initTitleBar(mTitleBarView, getString(R.string.select_address), true);
        // The title-bar back arrow takes the same path as the hardware back key.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        newAddress=(Button) $(R.id.new_address, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Mode 0 marks a new address, while onEditClick sends mode 1 together with the
                // row's JSON. REQUEST_FOR_ADD is both put in the bundle and used as the request
                // code.
                data.putInt("address_mode", 0);
                data.putInt("request_key", REQUEST_FOR_ADD);
                NewAddressActivity.actionStartActivityForResult(SelectAddressActivity.this, data, REQUEST_FOR_ADD);
            }
        });
        notes = (TextView) $(R.id.notes);
        notes.setVisibility(View.GONE);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        addressList = (RecyclerView) $(R.id.address_list);
        // Must run after addressList, ptrFrame and multiStateView are looked up, because the
        // adapter and helper are built from them.
        initRecycleView(mData);
        multiStateView.setViewState(0);
        // First load. Later loads come from pull-to-refresh, a finished delete, or a returning add
        // or edit.
        loadAddress();
    }

    /**
     * A selected position of -1 means no row is selected, so the screen closes with no result set.
     * Any other position is returned as if that row had been tapped.
     */
    private void onBackClick(){
        int currentSelectPos = adapter.getCurrentSelectPos();
        if(currentSelectPos != -1){
            onAddressItemClick(currentSelectPos);
        }else{
            finish();
        }
    }

    private void onAddressItemClick(int position){
        //选地址
        List<UserAddressModel> list = adapter.getList();
        // With an empty list the activity finishes without setResult, so the caller gets Android's
        // default RESULT_CANCELED and no data.
        if(list.size()>0){
            UserAddressModel userAddressModel = adapter.getList().get(position);

            //封装数据
            Intent intent = new Intent();
            // The row is turned into JSON with Gson and returned under "address" with result code
            // 2001. Callers parse it back into UserAddressModel.
            Type type = new TypeToken<UserAddressModel>() {}.getType();
            String toJson = new Gson().toJson(userAddressModel, type);
            intent.putExtra("address",toJson);
            setResult(2001,intent);

            finish();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    private void initRecycleView(final List<UserAddressModel> list) {
        adapter = new AddressSelectAdapter(this, list, currentAddressId, addressList);

        adapter.setOnAddressSelectAdapterListener(new AddressSelectAdapter.OnAddressSelectAdapterListener() {
            @Override
            public void onItemClick(View v, int pos) {
                onAddressItemClick(pos);
            }

            @Override
            public void onEditClick(int pos) {
                // The row's JSON goes to NewAddressActivity under "address_data" so the edit form
                // can be prefilled. The list reloads only if the edit returns RESPONSE_FOR_EDIT.
                UserAddressModel userAddressModel = adapter.getList().get(pos);
                Type type = new TypeToken<UserAddressModel>() {}.getType();
                //转换为json对象
                String toJson = new Gson().toJson(userAddressModel, type);

                Bundle data = new Bundle();
                data.putInt("address_mode", 1);
                data.putString("address_data", toJson);
                data.putInt("request_key", REQUEST_FOR_EDIT);
                NewAddressActivity.actionStartActivityForResult(SelectAddressActivity.this, data, REQUEST_FOR_EDIT);
            }

            @Override
            public void onDeleteClick(final int pos) {
                // The delete runs only when the confirm action is chosen. pos is captured at tap
                // time, but the row is read from the adapter when the confirm runs.
                mDialog.showConfirmDialog("提示", "确定删除该地址吗？", new Runnable() {
                    @Override
                    public void run() {
                        UserAddressModel userAddressModel = adapter.getList().get(pos);
                        // The delete API takes a list of id wrappers, so the single id is wrapped
                        // in a one-element list.
                        List<UserAddressId> userAddressIdList = new ArrayList<>();
                        UserAddressId userAddressId = new UserAddressId();
                        userAddressId.setUserAddressId(userAddressModel.getId());
                        userAddressIdList.add(userAddressId);
                        deleteAddress(userAddressIdList);
                    }
                });
            }

            @Override
            public void onDefaultCBClick(int pos) {
                UserAddressModel userAddressModel = adapter.getList().get(pos);
                // Status 1 is treated as already default: the success toast is shown and no
                // request is sent.
                if(userAddressModel.getStatus() == 1){
                    mToast.showMessage("设置默认地址成功",Toast.LENGTH_SHORT);
                }else {
                    updateUserAddressStatus(pos);
                }
            }
        });

        // On a pull or load-more, the helper reports a page number, which is stored before
        // reloading. checkCanDoRefresh always returns true, so pull-to-refresh is never blocked.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, addressList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                currentPage = page;
                loadAddress();
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame);//要下拉刷新
        mHelper.addLoadMoreView();//要加载更多
        // The helper uses multiStateView for its first-loading and failure states.
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void deleteAddress(List<UserAddressId> list) {
        // Every callback closes the loading dialog before showing its toast, so the dialog never
        // stays open after a response.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.deleteUserAddressList(list, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("删除失败： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage("删除失败： " + message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel resultData) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                //重新拉取数据
                mHelper.resetView();
                mHelper.loadingStart(1);

                // When the adapter's list is empty at this point, the stored default position is
                // cleared to -1.
                if (adapter.getList().size() == 0) {
                    adapter.setCurrentDefaultPos(-1);
                }
            }
        });
    }

    private void updateUserAddressStatus(final int position){
        // The id is read before the request is sent. The final position is kept for the success
        // callback so the adapter can mark that row.
        UserAddressModel model = adapter.getList().get(position);
        String addressId = model.getId();

        mDialog.showLoadingDialog();
        CoinMarketRequestApi.updateUserAddressStatus(addressId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("设置默认失败： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage("设置默认失败： " + message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel resultData) {
                mDialog.closeDialog();
                mToast.showMessage("设置默认成功", Toast.LENGTH_SHORT);

                // The new default is applied in the adapter alone. No reload follows a successful
                // set-default.
                adapter.changeDefault(position);
            }
        });
    }

    private void loadAddress() {
        // The two string arguments are fixed, and page 1 is always reported to loadingSuccess,
        // whatever currentPage holds.
        CoinMarketRequestApi.getAddressPageList("1", "0", new BaseRequestApi.ResponseMoldel<ListUserAddressModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is shown through the helper's normal failure state with a fixed
                // message.
                mHelper.loadingFail("onTokenFail");
            }

            @Override
            public void onFailure(int code, String error) {
                mHelper.loadingFail(error);
            }

            @Override
            public void onSuccess(ListUserAddressModel resultData) {
                // The returned address list replaces what the helper shows, always reported as
                // page 1.
                mHelper.loadingSuccess(resultData.getUserAddressList(), 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
