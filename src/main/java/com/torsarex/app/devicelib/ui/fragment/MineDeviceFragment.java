/*
 * Shows the signed-in user's device list as a pull-to-refresh, load-more RecyclerView, and puts
 * devices saved locally in DeviceDbManager ahead of the server's first page. Three filter tabs
 * (product line, brand, and the "JJCHUBAO" dictionary) share one ListView. A tap on a tab fetches
 * that tab's options, and picking an option stores its id in the field that loadData sends, then
 * reloads. Row callbacks toggle a device's status, open the create/edit screen, or resubmit a
 * locally saved device: its images are uploaded on a worker thread, then its details are posted
 * and the local copy is deleted. EventBus codes either reload at once or set flags that
 * onUserVisible reads.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceDbManager;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryBean;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListModel;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.devicelib.ui.activity.MineCreateDeviceActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceSearchActivity;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceRecycleAdapter;
import com.torsarex.app.devicelib.ui.adapter.SelectProductBrandAdapter;
import com.torsarex.app.devicelib.ui.adapter.SelectProductDeviceDictionaryAdapter;
import com.torsarex.app.devicelib.ui.adapter.SelectProductLineAdapter;
import com.torsarex.app.devicelib.ui.widgets.button.ImageMumLoadingButton;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineDeviceFragment extends BaseLazyFragment implements MineDeviceRecycleAdapter.MineDeviceRecycleAdapterListener,View.OnClickListener {

    private List<LinearLayout> linearLayoutlist = new ArrayList<>();
    private LinearLayout llProductLineContent;
    private LinearLayout llBrandContent;
    private LinearLayout llTimeLimitContent;
    private RelativeLayout llEdit;
    private TextView tvProductLine;
    private TextView tvBrand;
    private TextView tvTimeLimit;
    /**
     * Tab labels in fixed order: 0 product line, 1 brand, 2 time limit; renderSelectView and
     * onClick reach each tab only by these positions.
     */
    private List<TextView> tvlist = new ArrayList<>();
    private MultiStateView multiStateView;
    private ListView listSelect;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvDevice;
    /**
     * Handed to the recycler adapter at construction; row callbacks read rows back through the
     * adapter's getList rather than this field.
     */
    private List<ProductDeviceSimpleDetailBeanModel> mList = new ArrayList<>();
    private MineDeviceRecycleAdapter mineDeviceRecycleAdapter;
    /**
     * Each option list is cleared and refilled in place by renderSelectView, so the adapter built
     * around it in initViewsAndEvents sees the new rows without being recreated.
     */
    private List<ProductDeviceDictionaryBean> mListProductDeviceDictionary;
    private SelectProductDeviceDictionaryAdapter mSelectProductDeviceDictionaryAdapter;
    private List<ProductLineBean> mListProductLine;
    private SelectProductLineAdapter mSelectProductLineAdapter;
    private List<ProductLineBean> mListProductBrand;
    private SelectProductBrandAdapter mSelectProductBrandAdapter;
    private ProductLineListModel mProductLineListModel;
    /**
     * Device-state filter sent with every list request and passed to the search screen; it stays
     * "1" throughout this class.
     */
    private String state = "1";
    /**
     * Page used when a filter option is picked; nothing here changes it, so a filter change always
     * restarts from page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Selected filter ids; an empty string means no filter, which is what the "全部" option sets.
     * The filters cascade: brand options are requested with the product line and time filter, and
     * time-limit options with the product line and brand.
     */
    private String productLineId = "";
    private String brandId = "";
    private String outputTimeId = "";
    private String productName;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * draw (arrow up) marks the tab whose list is open, nomal (arrow down) marks a closed tab.
     */
    private Drawable draw;
    private Drawable nomal;
    UserInfoModel mUserInfoModel;
    private ProductDeviceDetailModel detailModel;
    /**
     * imageList holds the local image paths of the device being resubmitted; uploadImageList
     * collects the returned URLs in the same order.
     */
    public List<String> imageList = new ArrayList<>();
    public List<String> uploadImageList = new ArrayList<>();
    /**
     * Set true before an upload run and cleared on the first failed image; the final main-thread
     * step submits details only while it is still true.
     */
    boolean isImageLoadSuccess = true;
    /**
     * Set by events 1006 and 1007 while the fragment may be hidden; onUserVisible reloads once and
     * then clears both.
     */
    boolean isFocusControlDeviceRemove = false;
    boolean isSearchDeviceStatusChanged = false;
    /**
     * Row captured when a resubmit starts; after a successful submit its id picks the local record
     * to delete.
     */
    private ProductDeviceSimpleDetailBeanModel reSubmitModel;



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_device;
    }

    /**
     * Binds the views and wires the three tab labels to onClick. It must finish before
     * initRecycleView, which uses rlvDevice, ptrFrame and multiStateView.
     */
    @Override
    protected void initViewsAndEvents() {
        mUserInfoModel = UserPreferences.getUserInfo();
        llEdit = (RelativeLayout) $(R.id.ll_edit, this);
        tvProductLine=(TextView)$(R.id.tv_product_line);
        tvBrand=(TextView)$(R.id.tv_brand);
        tvTimeLimit=(TextView)$(R.id.tv_time_limit);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        rlvDevice = (RecyclerView) $(R.id.rlv_device);
        listSelect = (ListView) $(R.id.list_select);
        llProductLineContent = new LinearLayout(getActivity());
        llBrandContent = new LinearLayout(getActivity());
        llTimeLimitContent = new LinearLayout(getActivity());

        llProductLineContent.setOrientation(LinearLayout.VERTICAL);
        llBrandContent.setOrientation(LinearLayout.VERTICAL);
        llTimeLimitContent.setOrientation(LinearLayout.VERTICAL);

        linearLayoutlist.add(llProductLineContent);
        linearLayoutlist.add(llBrandContent);
        linearLayoutlist.add(llTimeLimitContent);
        llProductLineContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        llBrandContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        llTimeLimitContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Order must match the tab positions 0, 1 and 2 that the rest of the class uses.
        tvlist.add(tvProductLine);
        tvlist.add(tvBrand );
        tvlist.add(tvTimeLimit );

        nomal = getResources().getDrawable(R.drawable.xialasanjiao_down);
        draw = getResources().getDrawable(R.drawable.xialasanjiao_up);
        tvProductLine.setOnClickListener(this);
        tvBrand.setOnClickListener(this);
        tvTimeLimit.setOnClickListener(this);

        // The adapters keep references to these lists, so later updates must mutate the lists
        // rather than reassign the fields.
        mListProductLine = new ArrayList<>();
        mSelectProductLineAdapter = new SelectProductLineAdapter(getActivity(),mListProductLine);



        mListProductBrand = new ArrayList<>();
        mSelectProductBrandAdapter=new SelectProductBrandAdapter(getActivity(),mListProductBrand);
        mListProductDeviceDictionary = new ArrayList<ProductDeviceDictionaryBean>();
        mSelectProductDeviceDictionaryAdapter=new SelectProductDeviceDictionaryAdapter(getActivity(),mListProductDeviceDictionary);
        initRecycleView();
    }


    private void initRecycleView() {

        mineDeviceRecycleAdapter = new MineDeviceRecycleAdapter(mContext, mList,false,true);
        mineDeviceRecycleAdapter.setListener(this);
        // The helper owns paging: it calls loadListData with the wanted page, and loadData reports
        // back through loadingSuccess or loadingFail. checkCanDoRefresh returns true, so a pull
        // may start at any time.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });


        // Attaches pull-to-refresh to ptrFrame, adds the footer for loading more, and lets
        // multiStateView show the first-load and failure states.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }


    /**
     * 获取设备分类
     *
     */
    private void initProductLineData(String outputTimeId ) {
        // multiStateView changes state when the request starts, fails and succeeds, so the page
        // reflects the option request while it runs.
        multiStateView.setViewState(3);
        // Product-line options are narrowed only by the current time filter, not by the brand.
        DeviceRequestApi.getProductLine(1, 5, outputTimeId, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductLineListModel model) {
                multiStateView.setViewState(0);
                mProductLineListModel = model;
                // temp 0 picks the product-line branch, and index 0 is the label that the item
                // click later updates.
                renderSelectView(0, 0, mProductLineListModel, null, null);

            }


        });
    }

    /**
     * 品牌
     *
     * @param productLineId
     */
    private void initBrandData(String productLineId, String outputTimeId ) {
        multiStateView.setViewState(3);
        // Brand options depend on both the chosen product line and the time filter, so picking a
        // product line first narrows the brands.
        DeviceRequestApi.getBrandList(productLineId, 1, 5, outputTimeId, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductBrandListModel model) {
                multiStateView.setViewState(0);
                llBrandContent.removeAllViews();
                renderSelectView(1, 1, null, model, null);

            }


        });
    }

    /**
     * 出保时效
     *
     * @param productLineId
     */
    private void initProductDictionaryJJCHUBAOData(String productLineId, String brandId) {
        multiStateView.setViewState(3);
        // The dictionary is requested by the fixed code "JJCHUBAO", narrowed by the current
        // product line and brand.
        DeviceRequestApi.getDeviceDictionaryList("JJCHUBAO", productLineId, brandId, 1, new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ProductDeviceDictionaryListModel model) {
                multiStateView.setViewState(0);
                llTimeLimitContent.removeAllViews();
                renderSelectView(2, 2, null, null, model);

            }
        });
    }


    /**
     * 获取我的设备列表
     */
    private void loadData(final int tempPageIndex) {

        // Every current filter goes with the page request; productName is never assigned in this
        // class, so its default null is sent.
        DeviceRequestApi.getDeviceList(state, tempPageIndex, pageSize, productLineId, brandId, outputTimeId, productName, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(ProductDeviceSimpleDetailListModel model) {
                if (tempPageIndex == 1) {//刷新数据时才展示
                    // Local records for the current user go in at index 0, ahead of the server
                    // rows. For example, 2 local and 15 server devices give a first page of 17
                    // rows, while later pages carry only server rows.
                    List<ProductDeviceSimpleDetailBeanModel> productDeviceDetailModelList = DeviceDbManager.getInstance().getProductDeviceDetailModelList(mUserInfoModel);
                    if (productDeviceDetailModelList != null) {
                        model.getGetDeviceList().addAll(0, productDeviceDetailModelList);
                    }
                }
                // The helper gets the merged list and the server's page count, which it uses to
                // decide whether more pages can load.
                mHelper.loadingSuccess(model.getGetDeviceList(), model.getPageCount());

            }
        });

    }

    @Override
    protected void onFirstUserVisible() {
        // First visibility triggers a reset and a load from page 1. Both flags are cleared because
        // this fresh load already covers anything they signalled.
        mHelper.resetView();
        mHelper.loadingStart(1);
        isFocusControlDeviceRemove=false;
        isSearchDeviceStatusChanged=false;
    }

    @Override
    protected void onUserVisible() {
        // Later visibility reloads only if a status change or removal was signalled while the
        // fragment was away; otherwise the list is kept as it is.
        if(isFocusControlDeviceRemove||isSearchDeviceStatusChanged){
            mHelper.resetView();
            mHelper.loadingStart(1);
            isFocusControlDeviceRemove=false;
            isSearchDeviceStatusChanged=false;
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * temp picks which filter to render and index picks the label the item click updates; the
     * callers pass the same value for both. Each branch highlights its tab, refills its option
     * list with a synthetic "全部" row at position 0 (empty id, count = totalCount), swaps the
     * ListView's item listener, and sets its adapter last. That last step is what onClick later
     * compares to know which list is open.
     */
    public void renderSelectView(int temp, final int index, ProductLineListModel productLineListModel, ProductBrandListModel brandModel, ProductDeviceDictionaryListModel productDeviceDictionaryListModel) {
        if (temp == 0) {//设备分类

        listSelect.setVisibility(View.VISIBLE);
            tvlist.get(0).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mListProductLine.clear();
            mListProductLine.addAll(productLineListModel.getProductLineList());
            ProductLineBean bean = new ProductLineBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(productLineListModel.getTotalCount());
            mListProductLine.add(0,bean);//第0个位置添加数据
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductLineBean b = mListProductLine.get(position);
                    if (b != null) {
                        listSelect.setVisibility(View.GONE);
                        // The "全部" row restores the tab's default title; any other option shows
                        // its own name on the tab.
                        tvlist.get(index).setText(b.getName().equals("全部")?"设备分类":b.getName());
                        // Stored here and read by loadData on the reload below; the "全部" row
                        // stores "" and so clears the filter.
                        productLineId = b.getId();
                        //加载数据返回第一页
                        mHelper.resetView();
                        // resetView followed by loadingStart restarts paging, so the filtered list
                        // begins again at page 1.
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }

                }
            });
            listSelect.setAdapter(mSelectProductLineAdapter);

        }
        else if (temp == 1) {//品牌
        listSelect.setVisibility(View.VISIBLE);
            tvlist.get(1).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mListProductBrand.clear();
            mListProductBrand.addAll(brandModel.getBrandList());
            ProductLineBean bean = new ProductLineBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(brandModel.getTotalCount());
            mListProductBrand.add(0,bean);//第0个位置添加数据
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                      ProductLineBean b = mListProductBrand.get(position);
                                                      if (b != null) {
                                                          listSelect.setVisibility(View.GONE);
                                                          // Picking "全部" shows the title "品牌" again; any other
                                                          // brand shows its name.
                                                          tvlist.get(index).setText(b.getName().equals("全部")?"品牌":b.getName());
                                                          // The new brandId also narrows the next time-limit
                                                          // option request.
                                                          brandId = b.getId();
                                                          mHelper.resetView();
                                                          mHelper.loadingStart(pageIndex);
                                                          //加载数据返回第一页
                                                          tvlist.get(index).setTextColor(Color.BLACK);
                                                          tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                                                      }

                                                  }
                                              }
            );
            listSelect.setAdapter(mSelectProductBrandAdapter);

        }
        else if (temp == 2) {//出保时效

        listSelect.setVisibility(View.VISIBLE);
            tvlist.get(2).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mListProductDeviceDictionary.clear();
            mListProductDeviceDictionary.addAll(productDeviceDictionaryListModel.getCodeList());
            ProductDeviceDictionaryBean bean = new ProductDeviceDictionaryBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(productDeviceDictionaryListModel.getTotalCount());
            mListProductDeviceDictionary.add(0,bean);//第0个位置添加数据
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                      ProductDeviceDictionaryBean b = mListProductDeviceDictionary.get(position);
                                                      if (b != null) {
                                                          listSelect.setVisibility(View.GONE);
                                                          // Picking "全部" puts back the title "即将出保".
                                                          tvlist.get(index).setText(b.getName().equals("全部")?"即将出保":b.getName());
                                                          // The new outputTimeId also narrows the next
                                                          // product-line and brand option requests.
                                                          outputTimeId = b.getId();
                                                          mHelper.resetView();
                                                          mHelper.loadingStart(pageIndex);
                                                          //加载数据返回第一页
                                                          tvlist.get(index).setTextColor(Color.BLACK);
                                                          tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                                                      }

                                                  }
                                              }
            );
            listSelect.setAdapter(mSelectProductDeviceDictionaryAdapter);

        }
    }

    /**
     * 切换设备状态
     */
    @Override
    public void onItemFocusChangeClick(final ImageMumLoadingButton button, final int index) {
        // When startLoading returns false, nothing is sent and the button is left as it is.
        if (!button.startLoading()) {
            return;
        }
        // Bounds check on the adapter's current list, since the tapped position may be out of
        // range for the list that is loaded now.
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > index) {
            final ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(index);
            final String deviceStatusTemp = model.getStatus();
            // Toggle rule: "0" becomes "1", and any other status becomes "0".
            final String deviceStatus = model.getStatus().equals("0") ? "1" : "0";
            DeviceRequestApi.changeDeviceStatus(model.getId(), deviceStatus, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String message) {
                    mToast.showMessage(message, Toast.LENGTH_SHORT);
                    // On failure the button stops loading and stays at its current status.
                    button.stopLoading(button.getButtonStatus());
                }

                @Override
                public void onSuccess(String result) {
                    // The row captured before the request is updated, so a reload in between does
                    // not move the status to another row.
                    model.setStatus(deviceStatus);
                    // The branch is chosen from the status before the request: a device that was
                    // "0" leaves the button at 1, one that was "1" leaves it at 0. Both post event
                    // 1005 for other screens.
                    if (deviceStatusTemp.equals("0")) {
                        button.stopLoading(1);
                        EventBus.getDefault().post(new EventCenter(1005));
                    } else if (deviceStatusTemp.equals("1")) {
                        button.stopLoading(0);
                        EventBus.getDefault().post(new EventCenter(1005));
                    }

                }
            });

        }

    }

    /**
     * 跳转编辑
     */
    @Override
    public void onItemClick(FrameLayout layout, int position) {
        // Same bounds check as the status toggle. Rows uploaded to the server open the create
        // screen in mode 1; local rows that are not yet uploaded open it in mode 3 with their
        // local id.
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(position);
            if (model.isUploadSuccess()) {//上传成功的设备
                MineCreateDeviceActivity.actionStart(getActivity(), 1, model.getId());
            } else {
                //goto 提交中状态
                MineCreateDeviceActivity.actionStart(getActivity(), 3, model.getId());
            }
        }
    }

    /**
     * 重新提交本地
     */
    @Override
    public void onItemReSubmit(TextView reSubmit, final int position) {
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            final ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(position);
            // Only rows not yet uploaded can be resubmitted; for uploaded rows the tap does
            // nothing.
            if (!model.isUploadSuccess()) {//上传失败 重新发送
                // The full detail is read from the local database by id, and its comma-joined
                // image paths become imageList for the upload step.
                detailModel = DeviceDbManager.getInstance().getProductDeviceDetailModelData(model.getId()+"");//从数据库取出最新的数据进行重新提交
                reSubmitModel = model;
                imageList = StringUtils.split(detailModel.getDetailImg(), ",", true, false, 0);
                submitCreateDeviceImages(position);
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter event) {
        // Codes 1001 to 1004 reload page 1 at once. Codes 1006 and 1007 only set flags, so the
        // reload waits until the fragment is visible again. Any other code, including the 1005
        // this fragment posts, is ignored here.
        switch (event.getEventCode()) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            case 1006:
                isFocusControlDeviceRemove=true;
                break;
            case 1007://search 页面设备状态有变化
                isSearchDeviceStatusChanged = true;
                break;
        }
    }

    /**显示筛选栏**/
    @Override
    public void onClick(View view) {
        // Each tab works as a toggle. If the shared list is open it is closed, and if it was
        // showing this tab's adapter the tab is reset and nothing else happens. Otherwise the
        // other two tabs are reset and this tab's options are fetched. Example: with the brand
        // list open, tapping product line closes it, resets brand and time limit, then requests
        // and shows product-line options.
        if(view.getId()==R.id.tv_product_line){
            if(listSelect.getVisibility()== View.VISIBLE){
                listSelect.setVisibility(View.GONE);
                if(listSelect.getAdapter()==mSelectProductLineAdapter){
                    tvlist.get(0).setTextColor(Color.BLACK);
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(1).setTextColor(Color.BLACK);
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(2).setTextColor(Color.BLACK);
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            initProductLineData(outputTimeId);
        }else if(view.getId()==R.id.tv_brand){
            if(listSelect.getVisibility()== View.VISIBLE){
                listSelect.setVisibility(View.GONE);
                if(listSelect.getAdapter()==mSelectProductBrandAdapter){
                    tvlist.get(1).setTextColor(Color.BLACK);
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(0).setTextColor(Color.BLACK);
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(2).setTextColor(Color.BLACK);
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            initBrandData(productLineId, outputTimeId);
        }else if(view.getId()==R.id.tv_time_limit){
            if(listSelect.getVisibility()== View.VISIBLE){
                listSelect.setVisibility(View.GONE);
                if(listSelect.getAdapter()==mSelectProductDeviceDictionaryAdapter){
                    tvlist.get(2).setTextColor(Color.BLACK);
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(0).setTextColor(Color.BLACK);
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(1).setTextColor(Color.BLACK);
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            initProductDictionaryJJCHUBAOData(productLineId, brandId);
        }
        else if (view.getId() == R.id.ll_edit) {
            // The search screen gets the current state and empty strings for its other three
            // arguments.
            MineDeviceSearchActivity.actionStart(getActivity(), state, "", "", "");
        }
    }



    /**
     * 重新提交图片
     */
    private void submitCreateDeviceImages(final int index) {
        // With no stored image paths, a resubmit stops here with a toast and sends nothing.
        if (imageList == null || imageList.size() <= 0) {
            mToast.showMessage("请选择照片", Toast.LENGTH_SHORT);
            return;
        }
        if (mDialog != null) {
            mDialog.closeDialog();
        }
        mDialog.showLoadingDialog();
        uploadImageList.clear();
        isImageLoadSuccess = true;
        // The current user's id is stamped on the detail before upload, so the later submit
        // carries it.
        detailModel.setUserId(mUserInfoModel.getId());
        // The compress and upload calls return their results directly and run in sequence on this
        // worker thread; every UI change goes back through mHandler.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {
                    String imagePath = imageList.get(i);
                    // Each local file is compressed first and the compressed copy is uploaded;
                    // only the first URL in the response is kept.
                    ListImageModel listImageModel = UserRequestApi.uploadImage(CompressImageUtil.compressImage(new File(imagePath)).getAbsolutePath());
                    // A null or empty response marks the whole run as failed, posts a dialog close
                    // and a toast, and stops the loop, so later images are not uploaded.
                    if (listImageModel == null || listImageModel.getImageList() == null || listImageModel.getImageList().size() <= 0) {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.closeDialog();
                                mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                            }
                        });
                        break;
                    } else {
                        String imageurl = listImageModel.getImageList().get(0).getImageurl();
                        uploadImageList.add(imageurl);
                        final int tempI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                int k = tempI + 1;//第几张图片
                                int total = imageList.size();//共几张
                            }
                        });
                    }
                }
                // Posted after the loop, so it runs after any failure message that was already
                // posted. Example: with 3 images where the second fails, one URL is collected, the
                // flag is false, and no details are sent.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            //详情图片
                            detailModel.setDetailImg(StringUtils.connectJoins("", uploadImageList, ','));
                            submitCreateDeviceDataInfor(index);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 重新提提交设备信息
     */
    private void submitCreateDeviceDataInfor(final int index) {
        // Posts the rebuilt detail. On failure the dialog closes and the server message is shown,
        // and the local record is kept so the row can be resubmitted again.
        mDialog.showLoadingDialog();
        DeviceRequestApi.submitDeviceInforData(detailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                CustomToast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                // The local record is found through the row captured when resubmitting, so a
                // reload in between does not change which id is deleted.
                DeviceDbManager.getInstance().deleteProductDeviceDetailData(reSubmitModel.getId());//删除数据库中数据
                // After the local record is deleted, reloading page 1 rebuilds the list from the
                // server and the remaining local records.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }

        });
    }


}
