/*
 * Shows one status's help requests in a pull-to-refresh, paged list, filtered by a product line
 * and a time window that are picked from one shared drop-down ListView. initViewsAndEvents reads
 * the status argument, builds the paging helper and fills the fixed time options. The helper calls
 * loadData with a page number, and loadData turns the two selected positions into request
 * parameters before passing the result or failure back to the helper. Picking a filter item, or
 * receiving event 7777, resets the helper and reloads from page 1. The product list is fetched the
 * first time its drop-down opens and is cached afterwards.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.ListRepairModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpListFragment extends BaseLazyFragment {


    /**
     * Stores the status in the arguments bundle so initViewsAndEvents can read it back; for
     * example, newInstance(2) makes every loadData call request status 2.
     */
    public static AskForHelpListFragment newInstance(int status) {
        AskForHelpListFragment fragment = new AskForHelpListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Indexes into productList, which after loading holds an extra 全部 entry at 0, so picking
     * position 0 sends a null product id, just as -1 does.
     */
    int selectProductPosition = -1;//-1代表全部
    /**
     * Indexes into both yearIdList and yearNameList at once, so the two lists must stay in step.
     */
    int selectYearPosition = -1;//-1代表全部
    int status = 0;


    ListView listSelect;

    TextView textProductName, textYearName;
    ImageView imgProductArrow, imgYearArrow;


    SelectTypeAdapter typeAdaper, yearAdapter;
    List<ProductLineBean> productList;
    List<String> yearIdList;//时间的id
    List<String> yearNameList;//时间的name


    HelpListAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;

    int pageSize = 20;

    /**
     * Set when the reload event arrives while this page is hidden; onUserVisible then does the
     * deferred reload and clears it.
     */
    boolean needUpdate = false;//是否需要刷新

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_help_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requires creation through newInstance, which is what puts the status argument in place.
        status = getArguments().getInt("status");
        // Must run before any load, because loadData and the lifecycle callbacks all go through
        // mPLHelper.
        initRecyclerView();
        textProductName = $(R.id.tv_type);
        textYearName = $(R.id.tv_year);
        imgProductArrow = $(R.id.img_type_arrow);
        imgYearArrow = $(R.id.img_year_arrow);

        // Both filter headers share the onClick handler, which tells them apart by view id.
        $(R.id.lin_type, onClick);
        $(R.id.lin_year, onClick);

        listSelect = $(R.id.listSelect);

        // A single ListView shows either adapter, and setTypeSelectClickListener swaps which one
        // is attached.
        typeAdaper = new SelectTypeAdapter();
        yearAdapter = new SelectTypeAdapter();

        // The two lists must keep the same length and order, because one selected position reads
        // both; for example, position 3 sends "14" and shows 两周以内.
        yearIdList = new ArrayList<>();
        yearNameList = new ArrayList<>();
        yearIdList.add("");//全部
        yearIdList.add("3");//三天以内单位是天
        yearIdList.add("7");//七天以内单位是天
        yearIdList.add("14");//两周以内单位是天
        yearIdList.add("30");//一个月以内单位是天
        yearIdList.add("90");//三个月以内单位是天

        yearNameList.add("全部");
        yearNameList.add("三天以内");
        yearNameList.add("七天以内");
        yearNameList.add("两周以内");
        yearNameList.add("一个月以内");
        yearNameList.add("三个月以内");

        yearAdapter.setList(yearNameList);//年份的文本数据可以固定


    }


    /**
     * 初始化 RecyclerView
     */
    public void initRecyclerView() {
        MultiStateView multiStateView = $(R.id.multiStateView);
        PtrFrameLayout ptrFrameLayout = $(R.id.ptrFrame);
        RecyclerView recyclerView = $(R.id.recyclerView);
        mAdapter = new HelpListAdapter(mContext);
        mAdapter.setListener(new HelpListAdapter.OnHelpListAdapterListener() {
            @Override
            public void OnItemClickListener(RepairModel repairModel) {
                RepairManagerActivity.actionStart(mContext, repairModel.getRaid());
            }
        });

        // The helper owns paging: it calls loadListData with the page to fetch and gets the
        // outcome back through loadingSuccess or loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper<RepairModel>(mContext, recyclerView, mAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int currentPage) {
                        loadData(currentPage);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at any time.
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * 根据pagenum 拉取数据
     *
     * @param pageNum
     */
    public void loadData(int pageNum) {
        // The -1 check skips the lookup, so productList is read only after a product was picked,
        // which requires it to be loaded already.
        String proId = selectProductPosition != -1 ? productList.get(selectProductPosition).getId() : null;
        // Position 0 sends the empty string kept for 全部, while -1 sends null.
        String year = selectYearPosition != -1 ? yearIdList.get(selectYearPosition) : null;//参数为年份，实际传的是天数

        HelpRequestApi.getAskHelpList(status, proId, year, pageNum, pageSize, new BaseRequestApi.ResponseMoldel<ListRepairModel>() {
            @Override
            public void onFailure(int returnCode, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(ListRepairModel listRepairModel) {
                mPLHelper.loadingSuccess(listRepairModel.getRepairApplyList(), listRepairModel.getPageCount());


            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 7777:
                // Reloads at once only when this page is the one on screen; a hidden page sets
                // needUpdate instead, so it fetches only when it is next shown.
                if (getUserVisibleHint()) {
                    // resetView before loadingStart(1) starts the list over from the first page
                    // instead of appending to it.
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    needUpdate = false;
                } else {
                    needUpdate = true;
                }
                break;
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the page is first shown rather than running at creation.
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
        if (needUpdate) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
            needUpdate = false;
        }
    }


    @Override
    protected void onUserInvisible() {


    }


    /**
     * 显示产品类型
     */
    private void showProductLineData() {
        // Products are fetched only once; later openings reuse the cached list and the already
        // filled adapter.
        if (productList != null) {
            setTypeSelectClickListener(0);
            return;
        }
        mDialog.showLoadingDialog();
        DeviceRequestApi.getProductLine(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onFailure(int returnCode, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onSuccess(ProductLineListModel productLineListModel) {
                mDialog.closeDialog();
                if (productLineListModel != null && productLineListModel.getProductLineList() != null) {
                    // The fetched list is used as is and gets a 全部 entry with a null id inserted
                    // at 0, which shifts every product up one place. namelist is built afterwards,
                    // so its positions line up with productList.
                    productList = productLineListModel.getProductLineList();
                    ProductLineBean allProductLine = new ProductLineBean();
                    allProductLine.setId(null);
                    allProductLine.setName("全部");
                    productList.add(0, allProductLine);

                    List<String> namelist = new ArrayList<>();
                    for (ProductLineBean productLineBean : productList) {
                        namelist.add(productLineBean.getName());
                    }
                    typeAdaper.setList(namelist);
                    setTypeSelectClickListener(0);
                } else {
                    mToast.showMessage("data is null", 1000);
                }

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 显示 年份
     */
    private void showYearData() {
        setTypeSelectClickListener(1);
    }


    /**
     * 设置点击事件
     *
     * @param type
     */
    public void setTypeSelectClickListener(final int type) {
        // type 0 shows products, and any other value shows time windows; the chosen header's arrow
        // points up while the list is open.
        if (type == 0) {
            listSelect.setAdapter(typeAdaper);
            imgProductArrow.setImageResource(R.drawable.xialasanjiao_up);
        } else {
            listSelect.setAdapter(yearAdapter);
            imgYearArrow.setImageResource(R.drawable.xialasanjiao_up);
        }

        listSelect.setVisibility(View.VISIBLE);
        // The listener is replaced on each opening so that the captured type always matches the
        // adapter now attached.
        listSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listSelect.setVisibility(View.GONE);
                if (type == 0) {
                    selectProductPosition = position;
                    textProductName.setText(productList.get(position).getName());
                    imgProductArrow.setImageResource(R.drawable.xialasanjiao_down);

                } else {
                    selectYearPosition = position;
                    textYearName.setText(yearNameList.get(position));
                    imgYearArrow.setImageResource(R.drawable.xialasanjiao_down);


                }
                // Any pick, even of the current choice, resets the list and reloads page 1 with
                // the new filter.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        });


    }


    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.lin_type) {
                //全部产品
                if (listSelect.getVisibility() == View.VISIBLE) {
                    listSelect.setVisibility(View.GONE);
                    if (listSelect.getAdapter() == typeAdaper) {
                        imgProductArrow.setImageResource(R.drawable.xialasanjiao_down);
                        return;
                    }
                }

                showProductLineData();
            } else if (view.getId() == R.id.lin_year) {
                //全年
                if (listSelect.getVisibility() == View.VISIBLE) {
                    listSelect.setVisibility(View.GONE);

                    if (listSelect.getAdapter() == yearAdapter) {
                        imgYearArrow.setImageResource(R.drawable.xialasanjiao_down);

                        return;
                    }
                }
                showYearData();
            }
        }
    };


    /**
     * 适配器
     */
    class SelectTypeAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount returns 0 before setList is called. setList keeps the passed
         * list object itself rather than a copy.
         */
        List<String> texts = new ArrayList<>();

        public void setList(List<String> strings) {
            texts = strings;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int i) {
            return texts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A recycled row is reused as given, and only a missing row is inflated.
                view = View.inflate(mContext, R.layout.item_ask_for_help_list_type, null);
            }

            TextView textView = (TextView) view.findViewById(R.id.textName);
            textView.setText(texts.get(i));
            return view;
        }
    }

}
