/*
 * Shows a two-pane category picker: a vertical list of category groups on the left and a
 * three-column grid of the selected group's subcategories on the right, each wrapped in a state
 * view. Loading starts at one of the loadData overloads, which checks login. When logged in, it
 * first fetches the user's common categories into one synthetic group, then fetches the full or
 * brand-filtered group list; logged-out loads skip the first request. Each success callback
 * refills the shared group and child lists, notifies both adapters and then recomputes both state
 * views. Clicking a group swaps the grid's contents, and request failures show the error view,
 * whose retry buttons rerun a load from the stored location or brand.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupModel;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementClassificationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可控制的分类选择视图，包括左侧categoryGroup 右侧 categoryChild
 * 自定义属性    controllable_manager_category_visible  管理分类是否显示
 * 管理分类文本信息 controllable_manager_category_text
 * 文字大小 controllable_manager_category_text_size
 * 文字颜色  controllable_manager_category_text_color
 * 管理分类提示文本显示状态 controllable_manager_category_hint_visible
 * 管理分类提示文本信息  controllable_manager_category_hint_text
 */
public class ControllableCategoryView extends LinearLayout {

    private LinearLayout mContainer;
    /**
     * Outer state view around the whole picker; every load sets it before or during the request,
     * and its error view holds the retry buttons wired in init.
     */
    private MultiStateView msvView;
    private RecyclerView groupRecycleView;
    private RecyclerView childRecycleView;
    /**
     * Inner state view for the right-hand grid only; this class sets it only to content or empty,
     * never to error, through changeChildCategoryViewState.
     */
    private MultiStateView msvChildCategoryView;
    private ControllableCategoryGroupAdapter controllableCategoryGroupAdapter;
    private ControllableCategoryChildAdapter controllableCategoryChildAdapter;

    /**
     * Left-hand group data handed to the group adapter in init; the callbacks clear and refill
     * this same list object and never reassign the field, so the reference the adapter received
     * stays the one being changed.
     */
    List<PartsMarketCategoryGroupModel> listCategoryGroups = new ArrayList<>();
    /**
     * Holds at most one entry, the synthetic "常用分类" group. It is cleared in the logged-in
     * success callbacks and at the start of each logged-out load.
     */
    List<PartsMarketCategoryGroupModel> listCommonCategoryGroups = new ArrayList<>();
    /**
     * Subcategories currently in the grid. After a load it holds the common group's subcategories
     * when that group exists, otherwise the first server group's; after a group click it holds the
     * clicked group's.
     */
    private List<CategoryModel> listCategoryChilds = new ArrayList<>();


    /**
     * Read once from the layout attributes, default false; reapplied after every successful load
     * and on a click of the common group, while a click on any other group hides the text
     * regardless of this flag.
     */
    private boolean isVisibleCategory; //管理分类是否显示
    private boolean isVisibleCategoryHint;  //提示是否显示

    private TextView txtManagerCategory;
    private TextView txtManagerCategoryHint;
    private String strVisibleCategoryHint;

    /**
     * Used for inflation, the adapters and the activity launch; the launch casts it to
     * BaseActivity.
     */
    private Context mContext;

    /**
     * Set only by loadData(String). loadData() and retries reuse the last value, and a null or
     * empty value selects the full list instead of the brand query.
     */
    private String brandId;
    /**
     * Set only by the two-argument loadData; once either this or cityName is non-null, retryLoad
     * always takes the location path.
     */
    private String provinceName;    //省份名称
    private String cityName;    //城市名称


    public ControllableCategoryView(Context context) {
        // Passes null attributes, so init falls back to the attribute defaults: both text views
        // gone and the layout's own texts kept.
        this(context, null);
    }

    public ControllableCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * Opens the category management screen. The cast requires this view to be created with a
     * BaseActivity context, or the click throws ClassCastException; 1111 is passed along as the
     * request code.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.txt_manager_category) {//管理分类
                ManagementClassificationActivity.actionStart((BaseActivity) mContext, 1111);
            }
        }
    };


    private void init(AttributeSet attrs) {
        // Attaches the inflated children to this LinearLayout; it must run before every
        // findViewById below, or they would all return null.
        LayoutInflater.from(mContext).inflate(R.layout.layout_controllable_category_view, this, true);
        msvView = (MultiStateView) findViewById(R.id.msv_view);
        msvView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        msvView.setErrorView(R.drawable.parts_market_error_wifi);

        mContainer = (LinearLayout) findViewById(R.id.ll_container);
        groupRecycleView = (RecyclerView) findViewById(R.id.group_recycle_view);
        msvChildCategoryView = (MultiStateView) findViewById(R.id.msv_child_category_view);
        childRecycleView = (RecyclerView) findViewById(R.id.child_recycle_view);

        txtManagerCategory = (TextView) findViewById(R.id.txt_manager_category);
        txtManagerCategory.setOnClickListener(onClickListener);//添加点击事件
        txtManagerCategoryHint = (TextView) findViewById(R.id.txt_manager_category_hint);


        // Both adapters are built over the field lists before the attributes are read, so the
        // lists are empty until a load succeeds.
        controllableCategoryGroupAdapter = new ControllableCategoryGroupAdapter(mContext, listCategoryGroups, groupListener);
        groupRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        groupRecycleView.setAdapter(controllableCategoryGroupAdapter);
        // Hands over the common-group list, which stays empty until a logged-in common request
        // succeeds and is emptied again by any logged-out load.
        controllableCategoryGroupAdapter.setListCommonCategoryGroup(listCommonCategoryGroups);

        controllableCategoryChildAdapter = new ControllableCategoryChildAdapter(mContext, listCategoryChilds, childListener);
        // The subcategory grid lays out three items per row.
        childRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        childRecycleView.setAdapter(controllableCategoryChildAdapter);

        // The array is recycled at the end of this block once all six attributes have been read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ControllableCategoryView);
        if (typedArray != null) {
            isVisibleCategory = typedArray.getBoolean(R.styleable.ControllableCategoryView_controllable_manager_category_visible, false);
            if (isVisibleCategory) {
                txtManagerCategory.setVisibility(VISIBLE);
            } else {
                txtManagerCategory.setVisibility(GONE);
            }
            String strText = typedArray.getString(R.styleable.ControllableCategoryView_controllable_manager_category_text);
            // Color and size are applied only when the text attribute is non-empty; a layout that
            // sets only the color keeps the text view's own color, size and text.
            if (!StringUtils.isStringEmpty(strText)) {
                txtManagerCategory.setText(strText);
                int color = typedArray.getColor(R.styleable.ControllableCategoryView_controllable_manager_category_text_color, Color.BLACK);
                txtManagerCategory.setTextColor(color);
                // getDimensionPixelSize already returns pixels and the 15dp default is converted
                // to pixels, so the text size is set in COMPLEX_UNIT_PX to avoid scaling it a
                // second time as sp.
                int size = typedArray.getDimensionPixelSize(R.styleable.ControllableCategoryView_controllable_manager_category_text_size, DensityUtils.dip2px(mContext, 15));
                txtManagerCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            isVisibleCategoryHint = typedArray.getBoolean(R.styleable.ControllableCategoryView_controllable_manager_category_hint_visible, false);
            if (isVisibleCategoryHint) {
                txtManagerCategoryHint.setVisibility(VISIBLE);
            } else {
                txtManagerCategoryHint.setVisibility(GONE);
            }

            strVisibleCategoryHint = typedArray.getString(R.styleable.ControllableCategoryView_controllable_manager_category_hint_text);
            // Without this attribute the hint keeps the text from the inflated layout.
            if (!StringUtils.isStringEmpty(strVisibleCategoryHint)) {
                txtManagerCategoryHint.setText(strVisibleCategoryHint);
            }
            typedArray.recycle();

        }

        //错误状态视图的重试按钮
        msvView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        // Both ids inside the error view lead to retryLoad, so either one reruns the last kind of
        // load.
        msvView.getView(1).findViewById(R.id.retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

    }

    /**
     * Prefers the location load whenever either place name was stored. For example, province set
     * and city null reruns loadData(province, null); with neither set, loadData() reruns with
     * whatever brandId was stored last.
     */
    private void retryLoad() {
        if (provinceName != null || cityName != null) {
            loadData(provinceName, cityName);
        } else {
            loadData();
        }
    }


    /**
     * Reuses the stored brandId. Logged in, the common-categories request runs first and chains
     * into the group request; logged out, the group request starts at once.
     */
    public void loadData() {
        boolean isLogin = PartsMarketLibManager.getLibListener().isLogin(mContext, false);
        if (isLogin) {   //已经登录
            getCommonClassificationList();    //获取常用分类
        } else {//未登录
            // Drops any synthetic group left by an earlier logged-in load, so the success
            // callbacks fall back to the first server group instead of showing stale common
            // subcategories.
            listCommonCategoryGroups.clear();
            msvView.setViewState(3);
            if (StringUtils.isStringEmpty(brandId)) {
                getAllCategoryListData();
            } else {
                getCategoryListByBrand();//根据品牌获取分类列表
            }

        }
    }


    //传递品牌数据
    public void loadData(final String brandId) {
        // Stored before branching so the common request, the brand query and later retries all see
        // the same value; null or empty selects the full list.
        this.brandId = brandId;
        boolean isLogin = PartsMarketLibManager.getLibListener().isLogin(mContext, false);
        if (isLogin) {   //已经登录
            getCommonClassificationList();
        } else {//未登录
            listCommonCategoryGroups.clear();
            msvView.setViewState(3);
            if (StringUtils.isStringEmpty(this.brandId)) {
                getAllCategoryListData();
            } else {
                getCategoryListByBrand();
            }

        }
    }

    /**
     * This path never consults brandId: both the common request and the group request are filtered
     * by province and city instead.
     */
    public void loadData(final String provinceName, final String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        boolean isLogin = PartsMarketLibManager.getLibListener().isLogin(mContext, false);
        if (isLogin) {   //已经登录
            getCommonClassificationList(provinceName, cityName);
        } else {//未登录
            listCommonCategoryGroups.clear();
            msvView.setViewState(3);
            getAllCategoryListData(provinceName, cityName);
        }

    }


    //获取常用分类
    private void getCommonClassificationList() {
        // Sets outer state 3 before the request; a token failure and any other failure both end in
        // error state 1, where the retry buttons live.
        msvView.setViewState(3);
        PartsMarketRequestApi.getCommonClassificationList(brandId, new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {
                msvView.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                msvView.setViewState(1);
            }


            @Override
            public void onSuccess(CategoryListModel categoryListModel) {
                // Clearing first keeps at most one synthetic group. It is marked by an empty id
                // and the fixed name, and the group click handler recognises it by that name.
                listCommonCategoryGroups.clear();
                PartsMarketCategoryGroupModel commonCategoryGroup = new PartsMarketCategoryGroupModel();
                commonCategoryGroup.setId("");
                commonCategoryGroup.setName("常用分类");
                commonCategoryGroup.setSubCategoryList(categoryListModel.getUserCategoryList());
                listCommonCategoryGroups.add(commonCategoryGroup);

                // The group request starts only after this success, so the common group is already
                // in place when the group callback picks the grid's initial contents.
                if (StringUtils.isStringEmpty(brandId)) {
                    getAllCategoryListData();
                } else {
                    getCategoryListByBrand();//根据品牌获取分类列表
                }
            }
        });
    }


    //获取常用分类
    private void getCommonClassificationList(final String provinceName, final String cityName) {
        msvView.setViewState(3);
        PartsMarketRequestApi.getCommonClassificationList(provinceName, cityName, new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {
                msvView.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                msvView.setViewState(1);
            }


            @Override
            public void onSuccess(CategoryListModel categoryListModel) {
                listCommonCategoryGroups.clear();
                PartsMarketCategoryGroupModel commonCategoryGroup = new PartsMarketCategoryGroupModel();
                commonCategoryGroup.setId("");
                commonCategoryGroup.setName("常用分类");
                commonCategoryGroup.setSubCategoryList(categoryListModel.getUserCategoryList());
                listCommonCategoryGroups.add(commonCategoryGroup);

                // Chains into the location-filtered group request with the same province and city
                // that this request used.
                getAllCategoryListData(provinceName, cityName);
            }
        });
    }


    //获取全部分类的数据列表
    private void getAllCategoryListData(final String provinceName, final String cityName) {
        // Location-filtered group list; its success handling matches the brand and unfiltered
        // variants below.
        PartsMarketRequestApi.getAllCategoryList(provinceName, cityName, new BaseRequestApi.ResponseMoldel<PartsMarketCategoryGroupListModel>() {
            @Override
            public void onTokenFail() {
                msvView.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                msvView.setViewState(1);
            }

            @Override
            public void onSuccess(PartsMarketCategoryGroupListModel partsMarketCategoryGroupListModel) {
                // Content state is set first; changeChildCategoryViewState at the end may still
                // switch it to empty.
                msvView.setViewState(0);
                listCategoryGroups.clear();
                listCategoryGroups.addAll(partsMarketCategoryGroupListModel.getCurrentCategory());
                controllableCategoryGroupAdapter.dataSetChange();
                // Picks the grid's initial contents. Logged in, it shows the common group's
                // subcategories. Logged out with four server groups, it shows group 0's
                // subcategories. With zero groups, the grid stays empty.
                if (listCommonCategoryGroups.size() > 0) {
                    listCategoryChilds.clear();
                    listCategoryChilds.addAll(listCommonCategoryGroups.get(0).getSubCategoryList());
                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                } else {
                    listCategoryChilds.clear();
                    if (listCategoryGroups.size() > 0) {
                        listCategoryChilds.addAll(listCategoryGroups.get(0).getSubCategoryList());
                    }
                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                }
                // Must run after both adapters are notified, because it reads the group adapter's
                // item count and the child adapter's list.
                changeChildCategoryViewState();
            }
        });
    }


    //获取全部分类的数据列表
    private void getAllCategoryListData() {
        // Unfiltered group list, used when no brand is stored and no location load was requested.
        PartsMarketRequestApi.getAllCategoryList(null, new BaseRequestApi.ResponseMoldel<PartsMarketCategoryGroupListModel>() {
            @Override
            public void onTokenFail() {
                msvView.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                msvView.setViewState(1);
            }

            @Override
            public void onSuccess(PartsMarketCategoryGroupListModel partsMarketCategoryGroupListModel) {
                msvView.setViewState(0);
                listCategoryGroups.clear();
                listCategoryGroups.addAll(partsMarketCategoryGroupListModel.getCurrentCategory());
                controllableCategoryGroupAdapter.dataSetChange();

                if (listCommonCategoryGroups.size() > 0) {
                    listCategoryChilds.clear();
                    listCategoryChilds.addAll(listCommonCategoryGroups.get(0).getSubCategoryList());
                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                } else {
                    listCategoryChilds.clear();
                    if (listCategoryGroups.size() > 0) {
                        listCategoryChilds.addAll(listCategoryGroups.get(0).getSubCategoryList());
                    }
                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                }
                changeChildCategoryViewState();
            }
        });
    }

    /**
     * Callers reach this only after checking that brandId is non-empty.
     */
    private void getCategoryListByBrand() {
        PartsMarketRequestApi.getCategoryListByBrand(brandId, new BaseRequestApi.ResponseMoldel<PartsMarketCategoryGroupListModel>() {
            @Override
            public void onTokenFail() {
                msvView.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                msvView.setViewState(1);
            }

            @Override
            public void onSuccess(PartsMarketCategoryGroupListModel partsMarketCategoryGroupListModel) {
                // Same fill order as the other two group callbacks: groups, then the initial
                // children, then the text visibility and the state views.
                msvView.setViewState(0);
                listCategoryGroups.clear();
                listCategoryGroups.addAll(partsMarketCategoryGroupListModel.getCurrentCategory());
                controllableCategoryGroupAdapter.dataSetChange();
                if (listCommonCategoryGroups.size() > 0) {
                    listCategoryChilds.clear();
                    listCategoryChilds.addAll(listCommonCategoryGroups.get(0).getSubCategoryList());
                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                } else {
                    listCategoryChilds.clear();
                    if (listCategoryGroups.size() > 0) {
                        listCategoryChilds.addAll(listCategoryGroups.get(0).getSubCategoryList());
                    }

                    controllableCategoryChildAdapter.dataSetChange();
                    if (isVisibleCategory) {
                        txtManagerCategory.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategory.setVisibility(GONE);
                    }
                    if (isVisibleCategoryHint) {
                        txtManagerCategoryHint.setVisibility(VISIBLE);
                    } else {
                        txtManagerCategoryHint.setVisibility(GONE);
                    }
                }

                changeChildCategoryViewState();
            }
        });
    }


    //控件状态改变：0 内容，1 错误，2 空
    private void changeChildCategoryViewState() {
        // Replaces the empty-view image set in init for the outer view with the trolley image, and
        // gives the inner view the same empty and error views before any state is chosen.
        msvView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvView.setErrorView(R.drawable.parts_market_error_wifi);
        msvChildCategoryView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvChildCategoryView.setErrorView(R.drawable.parts_market_error_wifi);
        // Outer state follows the group adapter's count, inner state follows the child list. For
        // example, five groups and zero children give outer 0 and inner 2; zero groups give outer
        // 2, and the inner view is left as it was.
        if (controllableCategoryGroupAdapter.getItemCount() > 0) {
            msvView.setViewState(0);
            if (controllableCategoryChildAdapter.getList().size() > 0) {
                msvChildCategoryView.setViewState(0);
            } else {
                msvChildCategoryView.setViewState(2);
            }
        } else {
            msvView.setViewState(2);
        }

    }


    /**
     * Handles taps on the left-hand list: sets the visibility of the management text, then swaps
     * the grid's contents.
     */
    private ControllableCategoryGroupAdapter.delegateControllableCategoryGroup groupListener = new ControllableCategoryGroupAdapter.delegateControllableCategoryGroup() {
        @Override
        public void onGroupCategoryIndexClick(int position, PartsMarketCategoryGroupModel partsMarketCategoryGroupModel) {
            // The match is by name, not by the empty id, so any group carrying this exact name,
            // including one from the server, takes this branch and shows the text per the layout
            // flags.
            if (partsMarketCategoryGroupModel.getName().equals("常用分类")) {       //如果是常用分类
                if (isVisibleCategory) {
                    txtManagerCategory.setVisibility(VISIBLE);
                } else {
                    txtManagerCategory.setVisibility(GONE);
                }
                if (isVisibleCategoryHint) {
                    txtManagerCategoryHint.setVisibility(VISIBLE);
                } else {
                    txtManagerCategoryHint.setVisibility(GONE);
                }

            } else {
                txtManagerCategory.setVisibility(GONE);
                txtManagerCategoryHint.setVisibility(GONE);
            }


            // The grid always takes the clicked group's subcategories. The state recompute then
            // shows the inner empty view for a group with none, while the outer view stays on
            // content as long as groups exist.
            listCategoryChilds.clear();
            listCategoryChilds.addAll(partsMarketCategoryGroupModel.getSubCategoryList());
            controllableCategoryChildAdapter.dataSetChange();
            changeChildCategoryViewState();
        }
    };

    /**
     * Default child listener that ignores taps; setControllableCategoryChildListener hands the
     * adapter a different one.
     */
    private ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter childListener = new ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter() {
        @Override
        public void onChildCategoryIndexClick(int position, CategoryModel partsMarketCategoryGroupModel) {

        }
    };


    //子分类的点击监听器

    public void setControllableCategoryChildListener(ControllableCategoryChildAdapter.delegateControllableCategoryChildAdapter listener) {
        // The adapter is created in the constructor, so after construction this check always
        // passes and the given listener replaces the default one.
        if (controllableCategoryChildAdapter != null) {
            controllableCategoryChildAdapter.setListener(listener);
        }
    }


}
