/*
 * Shows a paged, pull-to-refresh list of devices requested with state "2" and narrowed by three
 * dropdown filters: product line, brand and a "JJCHUBAO" dictionary entry. Each header tap fetches
 * that filter's options. renderSelectView then loads them into one shared ListView by swapping its
 * adapter and item listener. Picking an option stores its id in productLineId, brandId or
 * outputTimeId and restarts paging through PullRefreshAndLoadMoreHelper, whose page requests come
 * back into loadData. Tapping a row's focus button toggles the device status on the server, and
 * turning a "1" off posts event 1006 and slides the row away before the list is rebuilt from page
 * 1.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Receives its load triggers from BaseLazyFragment's visibility callbacks, row callbacks from
 * MineDeviceRecycleAdapter, and header taps through View.OnClickListener.
 */
public class MineFocusControlDeviceFragment extends BaseLazyFragment
        implements MineDeviceRecycleAdapter.MineDeviceRecycleAdapterListener,View.OnClickListener {

    private RelativeLayout llEdit;
    private TextView tvProductLine;
    private TextView tvBrand;
    private TextView tvTimeLimit;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvDevice;
    /**
     * Three vertical containers created in code and kept in the order product line, brand, time
     * limit; the brand and time-limit request callbacks clear entries 1 and 2 by index before
     * rendering.
     */
    private List<LinearLayout> linearLayoutlist=new ArrayList<LinearLayout>();
    /**
     * Header labels in fixed order 0 product line, 1 brand, 2 time limit; renderSelectView and
     * onClick address them by these indexes, so the order must match the flag values 0, 1 and 2.
     */
    private List<TextView> tvlist=new ArrayList<TextView>();
    private LinearLayout llProductLineContent;
    private LinearLayout llBrandContent;
    private LinearLayout llTimeLimitContent;
    /**
     * Arrow shown on a closed header, loaded from the _down drawable; draw holds the _up arrow
     * that is set while that filter's list is open.
     */
    private Drawable nomal;
    private Drawable draw;
    private MineDeviceRecycleAdapter mineDeviceRecycleAdapter;
    /**
     * Backing list passed to each MineDeviceRecycleAdapter built in initRecycleView, so a rebuilt
     * adapter starts from the same rows.
     */
    private List<ProductDeviceSimpleDetailBeanModel> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Single dropdown reused by all three filters; whichever adapter it currently holds tells
     * onClick which filter is open.
     */
    private ListView listSelect;
    private SelectProductLineAdapter mSelectProductLineAdapter;
    private SelectProductBrandAdapter mSelectProductBrandAdapter;
    private SelectProductDeviceDictionaryAdapter mSelectProductDeviceDictionaryAdapter;
    private ProductLineListModel mProductLineListModel;
    /**
     * Option lists handed to the select adapters at creation; renderSelectView clears and refills
     * them in place, so the adapters see new data without being recreated.
     */
    private List<ProductLineBean> mListProductLine;
    private List<ProductLineBean> mListProductBrand;
    private List<ProductDeviceDictionaryBean> mListProductDeviceDictionary;
    /**
     * Status filter sent with every device-list request and passed on to the search screen.
     */
    private String state = "2";
    /**
     * Used by the dropdown item listeners as the page to restart from; only its initializer sets
     * it, so those reloads start at page 1 like the others.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Current filter ids. The empty string is both their starting value and what the prepended
     * "全部" option sets, and all three go into every getDeviceList call.
     */
    private String productLineId = "";
    private String brandId = "";
    private String outputTimeId = "";
    private String productName;
    private ProductDeviceDetailModel detailModel;
    public List<String> imageList = new ArrayList<String>();
    public List<String> uploadImageList = new ArrayList<String>();
    boolean isImageLoadSuccess = true;
    /**
     * Set by events 1005 and 1007 while the fragment may be hidden; onUserVisible reloads when
     * either is true and then clears both.
     */
    boolean isFocusControlDeviceChange = false;
    boolean isSearchDeviceStatusChanged = false;
    UserInfoModel mUserInfoModel;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_device;
    }


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mUserInfoModel = UserPreferences.getUserInfo();

        llEdit = $(R.id.ll_edit, this);
        tvProductLine = $(R.id.tv_product_line);
        tvBrand = $(R.id.tv_brand);
        tvTimeLimit = $(R.id.tv_time_limit);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame =$(R.id.ptr_frame);
        rlvDevice = $(R.id.rlv_device);
        listSelect = $(R.id.list_select);
        // These containers are created in code rather than inflated, and each receives full-size
        // layout params below.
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
        tvlist.add(tvProductLine);
        tvlist.add(tvBrand);
        tvlist.add(tvTimeLimit);
        nomal = getResources().getDrawable(R.drawable.xialasanjiao_down);
        draw = getResources().getDrawable(R.drawable.xialasanjiao_up);
        tvProductLine.setOnClickListener(this);
        tvBrand.setOnClickListener(this);
        tvTimeLimit.setOnClickListener(this);
        // Each option list is created before its adapter, so the adapter is bound to the same list
        // instance that renderSelectView later refills.
        mListProductLine = new ArrayList<ProductLineBean>();
        mSelectProductLineAdapter = new SelectProductLineAdapter(getActivity(), mListProductLine);
        mListProductBrand = new ArrayList<ProductLineBean>();
        mSelectProductBrandAdapter = new SelectProductBrandAdapter(getActivity(), mListProductBrand);
        mListProductDeviceDictionary = new ArrayList<ProductDeviceDictionaryBean>();
        mSelectProductDeviceDictionaryAdapter = new SelectProductDeviceDictionaryAdapter(getActivity(), mListProductDeviceDictionary);
        initRecycleView();
    }

    /**
     * Builds the device adapter and a paging helper around rlvDevice, ptrFrame and multiStateView.
     * It runs once at setup and again after a row is removed, each time replacing
     * mineDeviceRecycleAdapter and mHelper with new instances over the same mList.
     */
    private void initRecycleView() {

        mineDeviceRecycleAdapter = new MineDeviceRecycleAdapter(mContext, mList, false, true);
        //设置初始动画
        rlvDevice.setItemAnimator(new DefaultItemAnimator());
        mineDeviceRecycleAdapter.setListener(this);

        //实例化mHelper
        mHelper = new PullRefreshAndLoadMoreHelper<ProductDeviceSimpleDetailBeanModel>(mContext, rlvDevice, mineDeviceRecycleAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;//可以继续操作
            }
        });
        rlvDevice.setItemAnimator(new DefaultItemAnimator());
        //将下拉刷新添加当前的内容中
        mHelper.addPullToRefrensh(ptrFrame);

        //添加加载更多视图
        mHelper.addLoadMoreView();

        //设置默认的首次加载及失败视图
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Fetches product-line options for the given name and on success opens the dropdown with them
     * via renderSelectView flag 0. The view state is 3 during the request, 0 on success and 1 on
     * failure; a token failure leaves it unchanged.
     */
    private void initProductLineData(final String productlineName) {
        //加载中
        multiStateView.setViewState(3);

        DeviceRequestApi.getProductLine(2,5, productlineName, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onSuccess(ProductLineListModel data) {
                multiStateView.setViewState(0);
                mProductLineListModel = data;
                renderSelectView(0, 0, mProductLineListModel, null, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Same pattern as initProductLineData, but for brands under productlineId, rendering with flag
     * 1 after clearing container 1.
     */
    private void initBrandData(String productlineId, String name) {
        multiStateView.setViewState(3);
        DeviceRequestApi.getBrandList(productlineId, 2,5, name, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onSuccess(ProductBrandListModel data) {
                multiStateView.setViewState(0);
                linearLayoutlist.get(1).removeAllViews();
                renderSelectView(1, 1, null, data, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Requests the "JJCHUBAO" dictionary entries filtered by type and name and renders them with
     * flag 2 after clearing container 2.
     */
    private void initProductDictionaryJJCHUBAOData(String type, String name) {
        multiStateView.setViewState(3);
        DeviceRequestApi.getDeviceDictionaryList("JJCHUBAO", type, name, 2, new BaseRequestApi.ResponseMoldel<ProductDeviceDictionaryListModel>() {
            @Override
            public void onSuccess(ProductDeviceDictionaryListModel data) {
                multiStateView.setViewState(0);
                linearLayoutlist.get(2).removeAllViews();
                renderSelectView(2, 2, null, null, data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(final int pageIndex) {
        // Sends the current state, the three filter ids and the page number. The helper receives
        // the rows and page count on success, or errorMsg on failure.
        DeviceRequestApi.getDeviceList(state, pageIndex, pageSize, productLineId, brandId, outputTimeId,productName, new BaseRequestApi.ResponseMoldel<ProductDeviceSimpleDetailListModel>() {
            @Override
            public void onSuccess(ProductDeviceSimpleDetailListModel data) {
                mHelper.loadingSuccess(data.getGetDeviceList(), data.getPageCount());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mHelper.loadingFail(errorMsg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first display always loads page 1; both change flags are cleared because this load
        // already reflects any event that set them.
        mHelper.resetView();
        mHelper.loadingStart(1);
        isFocusControlDeviceChange = false;
        isSearchDeviceStatusChanged = false;
    }

    @Override
    protected void onUserVisible() {
        // Later displays reload only if an event arrived while hidden. For example, 1005 sets
        // isFocusControlDeviceChange, so the next display fetches page 1 again and resets the
        // flags.
        if (isFocusControlDeviceChange || isSearchDeviceStatusChanged) {
            mHelper.resetView();
            mHelper.loadingStart(1);
            isFocusControlDeviceChange = false;
            isSearchDeviceStatusChanged = false;
        }
    }


    /**
     * Opens listSelect for one filter. flag chooses the list, adapter and header to highlight, and
     * index is the header whose label an item tap replaces; callers pass the same value for both.
     * Only the model that matches flag is read, so the others may be null, and any flag other than
     * 0, 1 or 2 does nothing.
     */
    public void renderSelectView(final int flag, final int index, final ProductLineListModel productLine, final ProductBrandListModel productBrand, final ProductDeviceDictionaryListModel productDeviceDictionary) {

        if (flag == 0) {
            listSelect.setVisibility(View.VISIBLE);
            tvlist.get(0).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mListProductLine.clear();
            // Server entries are copied first, then a synthetic "全部" entry with id "" and the
            // server's total count is inserted at position 0, so tapping position 0 puts
            // productLineId back to the empty id it starts with.
            mListProductLine.addAll(productLine.getProductLineList());
            ProductLineBean all = new ProductLineBean();
            all.setId("");
            all.setName("全部");
            all.setCount(productLine.getTotalCount());
            mListProductLine.add(0, all);
            // The listener is replaced on every open because the ListView is shared and each
            // filter must read its own option list on tap.
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductLineBean bean = mListProductLine.get(position);
                    if (bean != null) {
                        listSelect.setVisibility(View.GONE);
                        // Picking "全部" restores the header's default caption, and any other pick
                        // shows the option's name. The header then loses its highlight and gets
                        // the closed arrow, and paging restarts with the new productLineId.
                        tvlist.get(index).setText(bean.getName().equals("全部") ? "设备分类" : bean.getName());
                        productLineId = bean.getId();
                        //刷新数据
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.parseColor("#000000"));
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            listSelect.setAdapter(mSelectProductLineAdapter);
        } else if (flag == 1) {
            listSelect.setVisibility(View.VISIBLE);
            tvlist.get(1).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);

            // Brands reuse ProductLineBean, so the synthetic first entry is built the same way as
            // for product lines and a tap on it resets brandId.
            mListProductBrand.clear();
            mListProductBrand.addAll(productBrand.getBrandList());
            ProductLineBean all = new ProductLineBean();
            all.setId("");
            all.setName("全部");
            all.setCount(productBrand.getTotalCount());
            mListProductBrand.add(0, all);
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductLineBean bean = mListProductBrand.get(position);
                    if (bean != null) {
                        listSelect.setVisibility(View.GONE);
                        tvlist.get(index).setText(bean.getName().equals("全部") ? "品牌" : bean.getName());
                        brandId = bean.getId();
                        //刷新数据
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.parseColor("#000000"));
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            listSelect.setAdapter(mSelectProductBrandAdapter);
        } else if (flag == 2) {
            listSelect.setVisibility(View.VISIBLE);
            tvlist.get(2).setTextColor(getResources().getColor(R.color.color_select));
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);

            // Dictionary entries come from getCodeList, and the id of the tapped entry is stored
            // in outputTimeId.
            mListProductDeviceDictionary.clear();
            mListProductDeviceDictionary.addAll(productDeviceDictionary.getCodeList());
            ProductDeviceDictionaryBean all = new ProductDeviceDictionaryBean();
            all.setId("");
            all.setName("全部");
            all.setCount(productDeviceDictionary.getTotalCount());
            mListProductDeviceDictionary.add(0, all);
            listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductDeviceDictionaryBean bean = mListProductDeviceDictionary.get(position);
                    if (bean != null) {
                        listSelect.setVisibility(View.GONE);
                        tvlist.get(index).setText(bean.getName().equals("全部") ? "即将出保" : bean.getName());
                        outputTimeId = bean.getId();
                        //刷新数据
                        mHelper.resetView();
                        mHelper.loadingStart(pageIndex);
                        tvlist.get(index).setTextColor(Color.parseColor("#000000"));
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    }
                }
            });
            listSelect.setAdapter(mSelectProductDeviceDictionaryAdapter);
        }
    }

    /**
     * Blocks a second status toggle while one is in flight; the request callbacks and the removal
     * routine set it back to false.
     */
    boolean isDeviceStatusChanging = false;

    /**
     * Toggles the tapped device between statuses "0" and "1" on the server, and any status other
     * than "0" is sent as "0". For example, a row with "1" sends "0" and on success posts event
     * 1006 and is animated out, while a row with "0" sends "1" and is simply redrawn with the
     * button's loading stopped.
     */
    @Override
    public void onItemFocusChangeClick(final ImageMumLoadingButton button, final int index) {
        if (isDeviceStatusChanging) {
            return;
        }
        isDeviceStatusChanging = true;
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > index) {
            final ProductDeviceSimpleDetailBeanModel bean = mineDeviceRecycleAdapter.getList().get(index);
            // The old status is kept so the success callback can still tell which way the toggle
            // went after the bean has been updated.
            final String deviceStatusTemp = bean.getStatus();
            final String deviceStatus = bean.getStatus().equals("0") ? "1" : "0";
            DeviceRequestApi.changeDeviceStatus(bean.getId(), deviceStatus, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onSuccess(String data) {
                    // Updates the local row to match the server before deciding whether the row
                    // leaves the list.
                    mineDeviceRecycleAdapter.getList().get(index).setStatus(deviceStatus);
                    if (deviceStatusTemp.equals("1")) {
                        //取消关注：通知刷新并从关注列表中移除
                        EventBus.getDefault().post(new EventCenter<String>(1006));
                        removeItemFocusItem(index);
                    } else {
                        button.stopLoading(button.getButtonStatus());
                        mineDeviceRecycleAdapter.notifyDataSetChanged();
                        isDeviceStatusChanging = false;
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                    button.stopLoading(button.getButtonStatus());
                    isDeviceStatusChanging = false;
                }

                @Override
                public void onTokenFail() {
                    button.stopLoading(button.getButtonStatus());
                    isDeviceStatusChanging = false;
                }
            });
        }
    }

    /**
     * 删除关注中的设备
     *
     * @param itemIndex 列表位置
     */
    private void removeItemFocusItem(final int itemIndex) {
        if (rlvDevice != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rlvDevice.getLayoutManager();
            //获取第一个可见view的位置
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            if (itemIndex >= firstItemPosition && itemIndex <= lastItemPosition) {
                //得到要更新的item的view
                RelativeLayout view = (RelativeLayout) layoutManager.findViewByPosition(itemIndex);
                //移除动画
                AnimationSet animationSet = new AnimationSet(true);
                //位移
                TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                translate.setDuration(400);
                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The data row is removed only after the 400 ms slide ends, so the
                        // adapter's positions stay valid while the animation runs.
                        mineDeviceRecycleAdapter.removeDeviceItemData(itemIndex);
                        // After 200 ms the adapter and helper are rebuilt and page 1 is reloaded,
                        // and only then is isDeviceStatusChanging cleared, so no new toggle starts
                        // during the refresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                mineDeviceRecycleAdapter.notifyDataSetChanged();
                                isDeviceStatusChanging = false;
                            }
                        }, 200);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationSet.addAnimation(translate);
                // Keeps the view at its slid-out position after the animation ends, so it does not
                // flash back before the list is rebuilt.
                animationSet.setFillAfter(true);
                view.startAnimation(animationSet);
            }
        }
    }

    @Override
    public void onItemClick(FrameLayout parent, int position) {
        if (mineDeviceRecycleAdapter.getList() != null && mineDeviceRecycleAdapter.getList().size() > position) {
            ProductDeviceSimpleDetailBeanModel bean = mineDeviceRecycleAdapter.getList().get(position);
            MineCreateDeviceActivity.actionStart(getActivity(), 1, bean.getId());
        }
    }

    @Override
    public void onItemReSubmit(TextView parent, int position) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1001:
            case 1002:
            case 1003:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            case 1005:
                isFocusControlDeviceChange = true;
                break;
            case 1007://搜索状态改变
                isSearchDeviceStatusChanged = true;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_product_line) {
            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductLineAdapter) {
                    tvlist.get(0).setTextColor(Color.parseColor("#000000"));
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(1).setTextColor(Color.parseColor("#000000"));
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(2).setTextColor(Color.parseColor("#000000"));
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // The current outputTimeId is passed as the name argument of the product-line request.
            initProductLineData(outputTimeId);
        } else if (v.getId() == R.id.tv_brand) {
            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductBrandAdapter) {
                    tvlist.get(1).setTextColor(Color.parseColor("#000000"));
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(0).setTextColor(Color.parseColor("#000000"));
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(2).setTextColor(Color.parseColor("#000000"));
            tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // Brand options are scoped by the selected productLineId, and outputTimeId is passed
            // as the name argument.
            initBrandData(productLineId, outputTimeId);
        } else if (v.getId() == R.id.tv_time_limit) {
            if (listSelect.getVisibility() == View.VISIBLE) {
                listSelect.setVisibility(View.GONE);
                if (listSelect.getAdapter() == mSelectProductDeviceDictionaryAdapter) {
                    tvlist.get(2).setTextColor(Color.parseColor("#000000"));
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvlist.get(0).setTextColor(Color.parseColor("#000000"));
            tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvlist.get(1).setTextColor(Color.parseColor("#000000"));
            tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // Passes productLineId as the dictionary type and brandId as its name argument.
            initProductDictionaryJJCHUBAOData(productLineId, brandId);
        } else if (v.getId() == R.id.ll_edit) {
            //跳转到设备搜索
            MineDeviceSearchActivity.actionStart(getActivity(), state, "", "", "");
        }
    }
}
