/*
 * Shows a paged list of the user's devices, lets the user select at most one, and on confirm
 * fetches that device's full detail and returns it with RESULT_OK under the extra "data" before
 * finishing. initViewsAndEvents builds the adapter and a PullRefreshAndLoadMoreHelper, then reload
 * asks the helper for page 1. The helper's loadListData callback forwards each page index to
 * loadData, whose callbacks report results or errors back to the helper. The first response
 * switches the MultiStateView away from loading. The selection lives in
 * productDeviceSimpleDetailBeanModel, which onItemClick keeps in step with the adapter's flags and
 * onClick reads.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListModel;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceRecycleAdapter;
import com.torsarex.app.devicelib.ui.widgets.button.ImageMumLoadingButton;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备列表
 */
public class MineDeviceListActivity extends BaseActivity implements MineDeviceRecycleAdapter.MineDeviceRecycleAdapterListener,View.OnClickListener {

    //----------ui----------
    public PtrClassicFrameLayout ptrFrame;
    public MultiStateView multiStateView;
    public RecyclerView rlvDevice;
    public TitleBarView mTitleBarView;
    private MineDeviceRecycleAdapter mineDeviceRecycleAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<ProductDeviceSimpleDetailBeanModel> mList = new ArrayList<>();
    /**
     * The currently selected item, or null when nothing is selected; onClick only fetches detail
     * when this is non-null.
     */
    private ProductDeviceSimpleDetailBeanModel productDeviceSimpleDetailBeanModel = null;
    private ProductDeviceDetailModel detailModel;

    //----------data----------
    private String state = "1";
    private int pageIndex = 1;
    private int pageSize = 15;
    private String productLineId = "";
    private String brandId = "";
    private String outputTimeId = "";
    private String productName = "";
    /**
     * Cleared by the first list response, success or failure, so only that response moves the
     * MultiStateView out of the loading state; later pages report through mHelper alone.
     */
    private boolean isFirstLoad = true;

    public static final int SELECT_DEVICE_ITEM = 0x2c;


    /**
     * The parameter named resultCode is passed as the request code to startActivityForResult; the
     * bundle attached is empty, and the chosen detail comes back to the caller's onActivityResult.
     */
    public static void actionStart(Activity activity,  int resultCode) {
        Intent intent = new Intent(activity, MineDeviceListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_device_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        rlvDevice = $(R.id.rlv_device);
        // The right-hand title text acts as the confirm button; this activity is its listener, so
        // onClick matches on R.id.title_right_text.
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("确定", this);
        initTitleBar(mTitleBarView, "我的设备", true);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Must run before reload, because reload uses mHelper, which is created in
        // initRecycleView.
        initRecycleView();
        reload();
    }

    private void reload() {
        // Resets the helper and starts loading from page 1; the error view's retry button also
        // comes back here.
        mHelper.resetView();
        mHelper.loadingStart(1);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void initRecycleView() {
        mineDeviceRecycleAdapter = new MineDeviceRecycleAdapter(mContext, mList, true, false);
        mineDeviceRecycleAdapter.setListener(this);
        mHelper = new PullRefreshAndLoadMoreHelper<ProductDeviceSimpleDetailBeanModel>(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any time.
                return true;
            }

        });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * 加载数据
     * @param tempPageIndex
     */
    private void loadData(int tempPageIndex) {
        DeviceRequestApi.getDeviceList(state, tempPageIndex, pageSize, productLineId, brandId, outputTimeId, productName, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListModel>() {
            @Override
            public void onTokenFail() {
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Every failure is passed to the helper; only a failure on the first load also
                // switches to the error view and wires its retry button.
                mHelper.loadingFail(strMsg);
                if (isFirstLoad) {
                    isFirstLoad = false;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ProductDeviceSimpleDetailListModel productDeviceSimpleDetailListModel) {
                if (isFirstLoad) {
                    isFirstLoad = false;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                // Hands the page's device list and total page count to the helper.
                mHelper.loadingSuccess(productDeviceSimpleDetailListModel.getGetDeviceList(), productDeviceSimpleDetailListModel.getPageCount());
            }
        });
    }

    /**
     * 单项点击
     * @param rl
     * @param position
     */
    @Override
    public void onItemClick(FrameLayout rl, int position) {
        if(mineDeviceRecycleAdapter!=null){
            List<ProductDeviceSimpleDetailBeanModel> list = mineDeviceRecycleAdapter.getList();
            // Single selection: every other item is cleared, then the tapped one toggles. Example:
            // item 2 selected, tap item 5, so 2 clears and 5 becomes the selection; tap 5 again,
            // it toggles off and the selection becomes null.
            for(int i = 0;i<list.size();i++){
                if(i!=position){
                    ( list.get(i)).setSelected(false);
                }
            }
            ( list.get(position)).setSelected(!( list.get(position)).isSelected());
            if(( list.get(position)).isSelected()){
                productDeviceSimpleDetailBeanModel = ( list.get(position));
            }else{
                productDeviceSimpleDetailBeanModel = null;
            }
            // Redraws rows so the cleared and toggled flags are shown.
            mineDeviceRecycleAdapter.dataSetChange();
        }
    }

    /**
     * Required by the adapter listener interface; these row actions do nothing on this screen.
     */
    @Override
    public void onItemFocusChangeClick(ImageMumLoadingButton btn, int position) {

    }

    @Override
    public void onItemReSubmit(TextView txtSubmit, int position) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_right_text){
            if(productDeviceSimpleDetailBeanModel!=null){
                 getDeviceDetailData();
            }else{
                mToast.showMessage("请选择一个设备",Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * 点击次级列表子项后回到上级界面
     * 获取设备详情
     */
    private void  getDeviceDetailData(){
        // The loading dialog is closed in both onFailure and onSuccess.
        mDialog.showLoadingDialog();
        DeviceRequestApi.getDeviceById(productDeviceSimpleDetailBeanModel.getId(), new BaseRequestApi.ResponseMoldel<ProductDeviceDetailModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                mDialog.closeDialog();
                mToast.showMessage(strMsg,Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(ProductDeviceDetailModel productDeviceDetailModel) {
                mDialog.closeDialog();
                detailModel = productDeviceDetailModel;
                Intent intent = new Intent();
                // The detail model goes into the result intent, which requires
                // ProductDeviceDetailModel to be Serializable or Parcelable for this putExtra call
                // to compile.
                intent.putExtra("data", detailModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
