/*
 * Searches the user's devices by keyword and lets the user open a device or flip its status from
 * the results. The starter passes state, product line, brand and output-time filters in the
 * extras; pressing the keyboard's search action stores the keyword as productName and reloads page
 * 1 through a PullRefreshAndLoadMoreHelper, whose loadListData callback forwards to loadData. A
 * row tap opens MineCreateDeviceActivity with that device's id. The row button flips the status
 * between "0" and "1" via changeDeviceStatus and, on success, posts an EventCenter with code 1007
 * on the default EventBus.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListModel;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceRecycleAdapter;
import com.torsarex.app.devicelib.ui.widgets.button.ImageMumLoadingButton;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MineDeviceSearchActivity extends BaseActivity  implements MineDeviceRecycleAdapter.MineDeviceRecycleAdapterListener,View.OnClickListener {


    //----------ui----------
    private PtrClassicFrameLayout ptrFrame;
    private MultiStateView multiStateView;
    private RecyclerView rlvDevice;
    private MineDeviceRecycleAdapter mineDeviceRecycleAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<ProductDeviceSimpleDetailBeanModel> mList = new ArrayList<>();
    private EditText etKeyword;
    private TextView txtCancle;


    //----------data----------
    private String state;
    private String productName;
    /**
     * These "" defaults are replaced in getBundleExtras, and Bundle.getString returns null for any
     * key that was not put.
     */
    private String productLineId = "";
    private String brandId = "";
    private String outputTimeId = "";
    private int pageIndex = 1;
    private int pageSize = 15;


    /**
     * The outputTime argument is stored under "outputTimeId", the key getBundleExtras reads. The
     * screen is started without asking for a result.
     */
    public static void actionStart(Context context,
                                   String state,
                                   String productLineId,
                                   String brandId,
                                   String outputTime) {
        Intent intent = new Intent(context, MineDeviceSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("productLineId", productLineId);
        bundle.putString("brandId", brandId);
        bundle.putString("outputTimeId", outputTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        state  = extras.getString("state");
        productLineId  = extras.getString("productLineId");
        brandId  = extras.getString("brandId");
        outputTimeId = extras.getString("outputTimeId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_device_search;
    }

    @Override
    protected void initViewsAndEvents() {
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        rlvDevice = $(R.id.rlv_device);
        // This activity is passed as the listener, and onClick finishes the screen when the cancel
        // text is tapped.
        txtCancle = $(R.id.txt_cancle,this);
        etKeyword = $(R.id.et_keyword);
        initRecycleView();
        // Opens the soft keyboard on the keyword field after 500 ms. The task runs on the Timer's
        // own thread, not the UI thread, and cancels the timer after its single run so that thread
        // ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etKeyword, 0);
                timer.cancel();
            }
        }, 500);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); other editor actions return false so
                // default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
        // Before any search the list shows the empty view with its message instead of a loading
        // spinner.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.emptyMsg)).setText("暂无设备信息");
    }

    public void search(){
        // A keyword that StringUtils.isStringEmpty treats as empty sends a null productName, so
        // the request carries no name filter value.
        if(!StringUtils.isStringEmpty(etKeyword.getText().toString())){
            productName = etKeyword.getText().toString();
        }else{
            productName = null;
        }
        // Each search shows loading, clears the helper's state and requests page 1 again with the
        // new productName.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    private void initRecycleView() {
        mineDeviceRecycleAdapter = new MineDeviceRecycleAdapter(mContext, mList, false, false);
        mineDeviceRecycleAdapter.setListener(this);
        mHelper = new PullRefreshAndLoadMoreHelper<ProductDeviceSimpleDetailBeanModel>(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }




    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_cancle){
            finish();
        }
    }
    @Override
    public void onItemClick(FrameLayout rl, int position) {
        // Guards the index against the adapter's current list before reading the id.
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            MineCreateDeviceActivity.actionStart(MineDeviceSearchActivity.this,1,mineDeviceRecycleAdapter.getList().get(position).getId());
        }
    }

    @Override
    public void onItemFocusChangeClick(final ImageMumLoadingButton btn, final int position) {
        // If startLoading returns false, the tap is ignored and no request is sent.
        if(!btn.startLoading()){
            return;
        }
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            final ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(position);
            // Keeps the old status, because the model's status is overwritten on success before
            // the button's new state is chosen.
            final String deviceStatusTemp = model.getStatus();
            final String deviceStatus;
            // Any status other than "0" maps to "0": "0" becomes "1", "1" becomes "0".
            if(model.getStatus().equals("0")){
                deviceStatus = "1";
            }else
                deviceStatus = "0";

            DeviceRequestApi.changeDeviceStatus(model.getId(), deviceStatus, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {

                    mToast.showMessage(strMsg, Toast.LENGTH_SHORT);
                    // On failure the button stops loading and is set back to its current status;
                    // the model is not changed.
                    btn.stopLoading(btn.getButtonStatus());
                }

                @Override
                public void onSuccess(String str) {
                    // The local model is updated only after the server accepts the change.
                    model.setStatus(deviceStatus);
                    // An old status of "0" leaves the button at 1, and "1" leaves it at 0; both
                    // branches post event code 1007 so other listeners can react.
                    if(deviceStatusTemp.equals("0")){
                        btn.stopLoading(1);
                        EventBus.getDefault().post(new EventCenter<String>(1007));
                    }else if(deviceStatusTemp.equals("1")){
                        btn.stopLoading(0);
                        EventBus.getDefault().post(new EventCenter<String>(1007));
                    }
                }
            });
        }
    }

    @Override
    public void onItemReSubmit(TextView txtSubmit, int position) {

    }

    private void loadData(final int tempPageIndex) {
        DeviceRequestApi.getDeviceList(state, tempPageIndex, pageSize, productLineId, brandId, outputTimeId, productName, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListModel>() {
            @Override
            public void onTokenFail() {

            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Only a failure on page 1 switches to the error view; failures on later pages are
                // reported to the helper alone.
                if(tempPageIndex == 1){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }

                mHelper.loadingFail(strMsg);
            }

            @Override
            public void onSuccess(ProductDeviceSimpleDetailListModel productDeviceSimpleDetailListModel) {
                mHelper.loadingSuccess(productDeviceSimpleDetailListModel.getGetDeviceList(),productDeviceSimpleDetailListModel.getPageCount());
                // After the helper takes the page, an empty adapter list shows the empty view with
                // its message; otherwise the content view is shown.
                if(mineDeviceRecycleAdapter.getList().size() <=0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.emptyMsg)).setText("暂无设备信息");
                } else
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }
}
