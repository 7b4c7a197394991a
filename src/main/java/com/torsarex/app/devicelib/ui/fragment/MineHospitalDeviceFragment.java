/*
 * Shows the current user's devices as a paged, pull-to-refresh list that can be narrowed by three
 * dropdown filters: product line, brand and the JJCHUBAO dictionary. Tapping a filter header
 * fetches that filter's options from DeviceRequestApi, and renderSelectView shows them in one
 * shared ListView. Picking an option stores its id in productLineId, brandId or outputTimeId and
 * restarts paging. Each page request goes through PullRefreshAndLoadMoreHelper to loadData, which
 * sends all three ids. List items can toggle a device's status on the server, and EventBus codes
 * either reload the list at once or set flags that onUserVisible checks.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the row listener for MineDeviceRecycleAdapter (opening and status toggling) and as the
 * click listener for the three filter headers, so all user input on this screen reaches the
 * methods below.
 */
public class MineHospitalDeviceFragment extends BaseLazyFragment implements MineDeviceRecycleAdapter.MineDeviceRecycleAdapterListener, View.OnClickListener {

    UserInfoModel mUserInfoModel;

    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvDevice;
    private MultiStateView multiStateView;
    private LinearLayout llProductLineContent, llBrandContent, llTimeLimitContent;
    private TextView tvProductLine, tvBrand, tvTimeLimit;
    private ListView listSelect;
    /**
     * Its three layouts are only built and emptied by this class; the shared dropdown is
     * listSelect, not these layouts.
     */
    private List<LinearLayout> linearLayoutlist = new ArrayList<>();
    /**
     * Headers are addressed by position: 0 product line, 1 brand, 2 the time-limit filter. The add
     * order in initViewsAndEvents must keep this mapping, because renderSelectView and onClick
     * both use these indexes.
     */
    private List<TextView> tvlist = new ArrayList<>();
    /**
     * draw (the _up arrow) marks a header whose dropdown is open, and nomal (the _down arrow) is
     * restored when it closes; text colour changes together with it.
     */
    private Drawable draw, nomal;
    private RelativeLayout llEdit;

    private List<ProductLineBean> mListProductLine;
    private SelectProductLineAdapter mSelectProductLineAdapter;
    private List<ProductLineBean> mListProductBrand;
    private SelectProductBrandAdapter mSelectProductBrandAdapter;
    private List<ProductDeviceDictionaryBean> mListProductDeviceDictionary;
    private SelectProductDeviceDictionaryAdapter mSelectProductDeviceDictionaryAdapter;

    private ProductLineListModel mProductLineListModel;

    private MineDeviceRecycleAdapter mineDeviceRecycleAdapter;
    private List<ProductDeviceSimpleDetailBeanModel> mList = new ArrayList<>();
    private ProductDeviceDetailModel detailModel;

    /**
     * Sent unchanged with every device-list request and passed to the search screen; nothing in
     * this class changes it.
     */
    private String state = "3";
    /**
     * Nothing in this class reassigns it, so filter selections restart loading from page 1. The
     * parameter of loadData with the same name hides this field.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * The three filter ids start as empty strings, the same id the synthetic first dropdown entry
     * carries, so an empty id and choosing that entry send the same request.
     */
    private String productLineId = "";
    private String brandId = "";
    private String outputTimeId = "";
    /**
     * Never assigned here, so loadData passes null for it.
     */
    private String productName;
    private PullRefreshAndLoadMoreHelper mHelper;

    public List<String> imageList = new ArrayList<>();
    public List<String> uploadImageList = new ArrayList<>();

    /**
     * isFocusControlDeviceRemove and isSearchDeviceStatusChanged are set by events 1006 and 1007.
     * They only mark the list as stale, and the reload waits for the next onUserVisible, which
     * clears both.
     */
    boolean isImageLoadSuccess = true;
    boolean isFocusControlDeviceRemove = false;
    boolean isSearchDeviceStatusChanged = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_device;
    }

    @Override
    protected void initViewsAndEvents() {
        // The user info is read once, when the views are set up, and is not refreshed later in
        // this class.
        mUserInfoModel = UserPreferences.getUserInfo();
        llEdit = $(R.id.ll_edit, this);
        tvProductLine = $(R.id.tv_product_line);
        tvBrand = $(R.id.tv_brand);
        tvTimeLimit = $(R.id.tv_time_limit);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        rlvDevice = $(R.id.rlv_device);
        listSelect = $(R.id.list_select);

        // These layouts are created in code with MATCH_PARENT params. They are not attached to any
        // parent here.
        llProductLineContent = new LinearLayout(getActivity());
        llBrandContent = new LinearLayout(getActivity());
        llTimeLimitContent = new LinearLayout(getActivity());

        llProductLineContent.setOrientation(LinearLayout.VERTICAL);
        llBrandContent.setOrientation(LinearLayout.VERTICAL);
        llTimeLimitContent.setOrientation(LinearLayout.VERTICAL);

        linearLayoutlist.add(llProductLineContent);
        linearLayoutlist.add(llBrandContent);
        linearLayoutlist.add(llTimeLimitContent);

        llProductLineContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llBrandContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llTimeLimitContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Same position order as linearLayoutlist: product line, brand, time limit.
        tvlist.add(tvProductLine);
        tvlist.add(tvBrand);
        tvlist.add(tvTimeLimit);


        // Loaded once and shared by all three headers; the same instances are swapped in and out
        // as dropdowns open and close.
        nomal = getResources().getDrawable(R.drawable.xialasanjiao_down);
        draw = getResources().getDrawable(R.drawable.xialasanjiao_up);

        tvProductLine.setOnClickListener(this);
        tvBrand.setOnClickListener(this);
        tvTimeLimit.setOnClickListener(this);

        // Each adapter wraps its list once. renderSelectView later clears and refills the same
        // list objects in place instead of creating new ones, so these adapters keep pointing at
        // the current data.
        mListProductLine = new ArrayList<>();
        mSelectProductLineAdapter = new SelectProductLineAdapter(getActivity(), mListProductLine);
        mListProductBrand = new ArrayList<>();
        mSelectProductBrandAdapter = new SelectProductBrandAdapter(getActivity(), mListProductBrand);
        mListProductDeviceDictionary = new ArrayList<>();
        mSelectProductDeviceDictionaryAdapter = new SelectProductDeviceDictionaryAdapter(getActivity(), mListProductDeviceDictionary);


        initRecycleView();

    }


    /**
     * Builds mHelper, which later code needs to be non-null, so this must run inside
     * initViewsAndEvents before any load, refresh or event handling reaches mHelper.
     */
    private void initRecycleView() {
        mineDeviceRecycleAdapter = new MineDeviceRecycleAdapter(mContext, mList, false, true);
        mineDeviceRecycleAdapter.setListener(this);
        // The helper decides which page to ask for and calls loadListData with it.
        // checkCanDoRefresh always returns true, so pull-to-refresh is never blocked by this
        // fragment.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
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
        // The helper is given multiStateView for its first-load and failure views. The filter
        // fetches below also set states on this same view directly.
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }


    /**
     * Sets the view state to 3 while the request is in flight, 0 on success and 1 on failure. Only
     * on success is the dropdown shown, as type 0 through renderSelectView. The current
     * outputTimeId is sent along with the request, and onTokenFail does nothing.
     */
    private void initProductLineData(String outputTime) {
        multiStateView.setViewState(3);
        DeviceRequestApi.getProductLine(3, 5, outputTime, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {

            @Override
            public void onSuccess(ProductLineListModel model) {
                multiStateView.setViewState(0);
                // The model is kept in a field, but renderSelectView receives it as an argument
                // and reads that argument.
                mProductLineListModel = model;
                renderSelectView(0, 0, mProductLineListModel, null, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Follows the same loading, success and failure states as initProductLineData. It sends the
     * chosen product line and time-limit ids and renders the result as type 1.
     */
    private void initBrandData(String productLine, String outputTime) {
        multiStateView.setViewState(3);
        DeviceRequestApi.getBrandList(productLine, 3, 5, outputTime, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onSuccess(ProductBrandListModel model) {
                multiStateView.setViewState(0);
                llBrandContent.removeAllViews();
                renderSelectView(1, 1, null, model, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Asks for dictionary entries of the fixed code JJCHUBAO, filtered by the chosen product line
     * and brand, and renders them as type 2. Picking one of them sets outputTimeId.
     */
    private void initProductDictionaryJJCHUBAOData(String productLine, String brand) {
        multiStateView.setViewState(3);
        DeviceRequestApi.getDeviceDictionaryList("JJCHUBAO", productLine, brand, 3, new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onSuccess(ProductDeviceDictionaryListModel model) {
                multiStateView.setViewState(0);
                llTimeLimitContent.removeAllViews();
                renderSelectView(2, 2, null, null, model);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Reads the filter fields when the request is made, so a filter change followed by
     * loadingStart fetches with the new ids. On success it passes the page's device list and the
     * page count to mHelper; on failure it passes the server message.
     */
    private void loadData(int pageIndex) {
        DeviceRequestApi.getDeviceList(state, pageIndex, pageSize, productLineId, brandId, outputTimeId, productName, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListModel>() {
            @Override
            public void onSuccess(ProductDeviceSimpleDetailListModel models) {
                mHelper.loadingSuccess(models.getGetDeviceList(), models.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * resetView comes before loadingStart(1) so loading begins from an empty first page. Both
     * stale flags are cleared because this load already includes any change they were marking.
     */
    @Override
    protected void onFirstUserVisible() {
        //第一次可见时刷新数据
        mHelper.resetView();
        mHelper.loadingStart(1);

        isFocusControlDeviceRemove = false;
        isSearchDeviceStatusChanged = false;

    }

    /**
     * Reloads only when an event marked the list as stale since the last visit. Otherwise
     * returning to the tab keeps the list as it was.
     */
    @Override
    protected void onUserVisible() {

        /**
         * 更新状态后，刷新列表
         */
        if (isFocusControlDeviceRemove || isSearchDeviceStatusChanged) {
            mHelper.resetView();
            mHelper.loadingStart(1);

            isFocusControlDeviceRemove = false;
            isSearchDeviceStatusChanged = false;
        }

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * This adapter callback has an empty body in this fragment.
     */
    @Override
    public void onItemReSubmit(TextView tv_resubmit_reason, int position) {

    }

    /**
     * type chooses which dataset and adapter fill the shared listSelect, and index chooses which
     * header the click handler later updates; every call here passes the same value for both. Each
     * branch puts a synthetic entry with id "" and the server's total count at position 0. For
     * example, two product lines become a three-row list, and tapping row 0 clears productLineId.
     */
    public void renderSelectView(final int type, final int index, ProductLineListModel mProductLineListModel
            , ProductBrandListModel mProductBrandListModel, ProductDeviceDictionaryListModel mProductDeviceDictionaryListModel) {

        if (type == 0) {
            listSelect.setVisibility(View.VISIBLE);
            // Marks header 0 as open right away, with highlight colour and up arrow, before the
            // list is filled.
            tvlist.get(0).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);


            mListProductLine.clear();
            // Reads getProductLineList from the argument, not the field, so this branch must be
            // called with a non-null product-line model.
            mListProductLine.addAll(mProductLineListModel.getProductLineList());
            ProductLineBean bean = new ProductLineBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(mProductLineListModel.getTotalCount());
            // Inserted at index 0 so the click position below lines up with the list index.
            mListProductLine.add(0, bean);
            // listSelect is shared by all three filters, so each branch replaces the item listener
            // as well as the adapter. The latest call decides what a tap does.
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductLineBean mProductLineBean = mListProductLine.get(position);
                    if (mProductLineBean != null) {
                        listSelect.setVisibility(View.GONE);
                        // When the synthetic entry is picked, the header goes back to its default
                        // label instead of showing the entry's name. This is detected by comparing
                        // the name, not the id.
                        tvlist.get(index).setText(mProductLineBean.getName().equals("全部") ? "设备分类" : mProductLineBean.getName());
                        productLineId = mProductLineBean.getId();
                        // The view is reset before loadingStart so old rows from the previous
                        // filter do not stay above the new results.
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            // Set after the list is filled so the first layout shows the new data, including the
            // synthetic entry.
            listSelect.setAdapter(mSelectProductLineAdapter);


        } else if (type == 1) {
            listSelect.setVisibility(View.VISIBLE);
            tvlist.get(1).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);


            mListProductBrand.clear();
            // Fills the brand list from getBrandList. Brand rows reuse ProductLineBean, so the
            // synthetic entry is built with the same type.
            mListProductBrand.addAll(mProductBrandListModel.getBrandList());
            ProductLineBean bean = new ProductLineBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(mProductBrandListModel.getTotalCount());
            mListProductBrand.add(0, bean);
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductLineBean mProductBrandBean = mListProductBrand.get(position);
                    if (mProductBrandBean != null) {
                        listSelect.setVisibility(View.GONE);
                        tvlist.get(index).setText(mProductBrandBean.getName().equals("全部") ? "品牌" : mProductBrandBean.getName());
                        brandId = mProductBrandBean.getId();
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            listSelect.setAdapter(mSelectProductBrandAdapter);

        } else if (type == 2) {
            listSelect.setVisibility(View.VISIBLE);
            tvlist.get(2).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);


            mListProductDeviceDictionary.clear();
            // The dictionary rows come from getCodeList. Picking one sets outputTimeId, which is
            // sent as the time-limit filter.
            mListProductDeviceDictionary.addAll(mProductDeviceDictionaryListModel.getCodeList());
            ProductDeviceDictionaryBean bean = new ProductDeviceDictionaryBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCount(mProductDeviceDictionaryListModel.getTotalCount());
            mListProductDeviceDictionary.add(0, bean);
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductDeviceDictionaryBean mProductDeviceDictionaryBean = mListProductDeviceDictionary.get(position);
                    if (mProductDeviceDictionaryBean != null) {
                        listSelect.setVisibility(View.GONE);
                        tvlist.get(index).setText(mProductDeviceDictionaryBean.getName().equals("全部") ? "即将出保" : mProductDeviceDictionaryBean.getName());
                        outputTimeId = mProductDeviceDictionaryBean.getId();
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            listSelect.setAdapter(mSelectProductDeviceDictionaryAdapter);

        }

    }

    /**
     * startLoading returning false makes the method return at once, so taps while the button is
     * busy are ignored. The new status is "1" when the current one is "0" and "0" for anything
     * else; for example, a device at "1" is sent "0" and the button is stopped in state 0.
     */
    @Override
    public void onItemFocusChangeClick(final ImageMumLoadingButton button, final int index) {
        if (!button.startLoading()) {
            return;
        }
        // Bounds check against the adapter's current list, because the list can change after the
        // row was drawn.
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > index) {

            final ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(index);
            // The original status is captured before the request so onSuccess can choose the
            // button state even after model.setStatus changes it.
            final String deviceStatusTemp = model.getStatus();
            final String deviceStatus = model.getStatus().equals("0") ? "1" : "0";
            final BaseRequestApi.ResponseMoldel<String> responseMoldel = new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onSuccess(String strings) {

                    // The device entry is updated only after the server accepts the change, so a
                    // failed request leaves the local status as it was.
                    model.setStatus(deviceStatus);

                    if (deviceStatusTemp.equals("0")) {
                        button.stopLoading(1);
                        // Event 1005 is posted after a successful change in either direction, for
                        // subscribers on the default EventBus.
                        EventBus.getDefault().post(new EventCenter<>(1005));
                    } else if (deviceStatusTemp.equals("1")) {
                        button.stopLoading(0);
                        EventBus.getDefault().post(new EventCenter<>(1005));
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    mToast.showMessage(msg, 0);
                    // Passing the button's own status back stops the spinner without changing what
                    // it shows, matching the model left unchanged on failure.
                    button.stopLoading(button.getButtonStatus());
                }

                @Override
                public void onTokenFail() {

                }
            };
            DeviceRequestApi.changeDeviceStatus(model.getId(), deviceStatus, responseMoldel);
        }
    }

    /**
     * Opens MineCreateDeviceActivity for the tapped device, passing mode 1 and the device id. Taps
     * outside the adapter's list bounds are ignored.
     */
    @Override
    public void onItemClick(FrameLayout flDevice, final int position) {
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            final ProductDeviceSimpleDetailBeanModel model = mineDeviceRecycleAdapter.getList().get(position);
            MineCreateDeviceActivity.actionStart(getActivity(),1, model.getId());

        }
    }

    /**
     * Codes 1001 to 1003 reload from page 1 at once, even if this tab is hidden. Codes 1006 and
     * 1007 only set flags for onUserVisible, and other codes are ignored.
     */
    @Override
    protected void onEventComming(EventCenter event) {
        switch (event.getEventCode()) {
            case 1001:
            case 1002:
            case 1003:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            case 1006:
                isFocusControlDeviceRemove = true;
                break;
            case 1007:
                isSearchDeviceStatusChanged = true;
                break;
        }
    }


    /**
     * Each header works as a toggle. If the dropdown is open and already shows this header's
     * adapter, the tap closes it and resets this header. Otherwise, for example with the brand
     * list open and a tap on product line, the list is hidden, the other two headers are reset,
     * and this filter's data is fetched, which reopens the list through renderSelectView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_product_line) {
            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductLineAdapter) {
                    tvlist.get(0).setTextColor(Color.BLACK);
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(1).setTextColor(Color.BLACK);
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(2).setTextColor(Color.BLACK);
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // Product-line options are requested with only the time-limit id. Brand options use
            // the product line and time-limit ids, and dictionary options use the product line and
            // brand ids.
            initProductLineData(outputTimeId);

        } else if (v.getId() == R.id.tv_brand) {

            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductBrandAdapter) {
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
        } else if (v.getId() == R.id.tv_time_limit) {
            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductDeviceDictionaryAdapter) {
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

        } else if (v.getId() == R.id.ll_edit) {
            // Opens the search screen with this list's state and three empty strings.
            MineDeviceSearchActivity.actionStart(getActivity(), state, "", "", "");
        }
    }
}
