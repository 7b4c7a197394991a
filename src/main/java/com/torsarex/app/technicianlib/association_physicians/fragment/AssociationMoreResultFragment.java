/*
 * Shows a paged, filterable list of one content type for an association, loaded from a server
 * endpoint chosen by the type code. One of the newInstance factories puts the type, the filters
 * and the flags into the arguments. initViewsAndEvents reads them, binds the views, optionally
 * builds a classification tab bar, picks the list URL and starts loading page 1 through
 * PullRefreshAndLoadMoreHelper. The filter fields classId, parentId, level, sort, cost and state
 * are shared state: popup selections write them, and loadData and getCountGroupByType read them on
 * every request. classifictionModel is fetched asynchronously, fills the popups and gates each
 * tab, and taps on items are routed to other screens by type code.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.ListToString;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationPopWindow;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.config.LiveStreamRequestConstants;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationMoreResultModel;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.List;

/**
 * - 学会 - 更多成果
 */

public class AssociationMoreResultFragment extends BaseLazyFragment {
    /**
     * Swipe-to-refresh container. Its listener reloads page 1, and the scroll listener enables it
     * only while the list's first item is visible.
     */
    private LiveSwipeRefreshLayout srl_refresh;
    /**
     * Handed to the paging helper as the view that shows first-load progress and failure states.
     */
    private MultiStateView assistant_multiStateView;
    private PtrClassicLiveFrameLayout assistant_ptrFrame;
    /**
     * List of result items, driven by searchChildAdapter and the paging helper.
     */
    private RecyclerView rl_assistant_list;
    /**
     * Summary line that loadData fills with the current category label and the server's total
     * amount; it is made visible only by setClassificationData.
     */
    private TextView tv_num_data;
    //此模块参数定义
    private String associationId = "";
    /**
     * Content type code. It selects the list endpoint in setDataUrl, the tab layout in
     * setClassificationData, the count wording in loadData and the adapter's display. It must be
     * non-null, because a Java switch or equals call on a null String throws.
     */
    private String type = "";
    /**
     * Built in setRecycleViewData; its callback routes item taps by type code.
     */
    private SearchChildAdapter searchChildAdapter;
    /**
     * Owns paging and is created in setRecycleViewData. Filter handlers and the swipe listener
     * that call it can only run after setup has finished.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Endpoint for list pages, set by setDataUrl. It keeps its initial empty value for type codes
     * that setDataUrl does not handle.
     */
    private String listUri = "";
    /**
     * List handed to the adapter when it is constructed.
     */
    private List<SearchDatasListBeanModel> dataList;
    /**
     * Entrance code read from the arguments. The value "1" combined with type "920" makes loadData
     * report a single page.
     */
    private String entrance = "";
    //以下是分类的展示
    private LinearLayout class_layoutTabTitle;
    /**
     * Category popup, filled from classifictionModel with the current parentId and classId. All
     * four popups are created only in setClassificationData, so they stay null when flag is false,
     * and every click handler checks for null before calling isShowing.
     */
    private ClassificationPopWindow classificationPopWindow;
    /**
     * Sort popup, built with mode "1" and filled with the current sort value.
     */
    private ClassificationSortPopWindow classificationSortPopWindow;
    /**
     * State popup, built with mode "3" and filled with the current state value.
     */
    private ClassificationSortPopWindow classificationStatePopWindow;
    /**
     * Cost popup, built with mode "2" and filled with the current cost value.
     */
    private ClassificationSortPopWindow classificationCostPopWindow;
    /**
     * Labels of the four tabs. Colour #333333 marks a closed tab and #4285F5 marks the tab whose
     * popup is open.
     */
    private TextView tv_class_class_view, tv_class_state_view, tv_class_cost_view, tv_class_sort_view;
    /**
     * Arrow icons paired with the labels, switched between the close and open drawables together
     * with the label colour.
     */
    private ImageView iv_class_class_view, iv_class_state_view, iv_class_cost_view, iv_class_sort_view;
    /**
     * Tappable containers of the four tabs. They are looked up with click listeners only in
     * setClassificationData, so no tab reacts to taps when flag is false.
     */
    private LinearLayout class_layout_class_view, class_layout_state_view, class_layout_cost_view, class_layout_sort_view;
    /**
     * Current filters sent with each list request. When classId is empty, loadData falls back to
     * parentId. Cost is taken from a popup's parentIdChoose, while state and sort come from its
     * classIdChoose.
     */
    private String classId = "", parentId = "", level = "", sort = "", cost = "", state = "";
    /**
     * Anchor view that every popup is shown against.
     */
    private View view_bottom_class;
    /**
     * Latest classification data from getCountGroupByType. It is null until the first success and
     * again after any failure, and while it is null, tapping any tab does nothing.
     */
    private ClassifictionModel classifictionModel;
    /**
     * Endpoint for classification data, chosen by type in setClassificationData; it stays empty
     * when flag is false.
     */
    private String tabUrl = "";
    /**
     * When true, initViewsAndEvents builds the tab bar. Only the last factory stores it; the
     * others leave it false, which is Bundle.getBoolean's default for a missing key.
     */
    private boolean flag = false;
    /**
     * Initial category label. When it is empty or null, findViewId shows "全部分类" instead.
     */
    private String name = "";


    /**
     * Stores the type, entrance and filters, with classId under the key "id". No associationId is
     * stored, so getArgumentsData reads null for it (Bundle.getString returns null for a missing
     * key). flag stays false and no name is stored, so no tab bar is built.
     */
    public static AssociationMoreResultFragment newInstance(Context mContext, String entrance, String Type, String classId,
                                                            String parentId, String level,
                                                            String sort, String cost, String state) {
        AssociationMoreResultFragment fragment = new AssociationMoreResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", Type);
        bundle.putString("entrance", entrance);
        bundle.putString("id", classId);
        bundle.putString("parentId", parentId);
        bundle.putString("level", level);
        bundle.putString("sort", sort);
        bundle.putString("cost", cost);
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the first factory but also stores associationId. flag stays false and name is
     * absent, so the list loads without the classification tab bar.
     */
    public static AssociationMoreResultFragment newInstance(Context mContext, String associationId, String entrance, String Type, String classId,
                                                            String parentId, String level,
                                                            String sort, String cost, String state) {
        AssociationMoreResultFragment fragment = new AssociationMoreResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", Type);
        bundle.putString("associationId", associationId);
        bundle.putString("entrance", entrance);
        bundle.putString("id", classId);
        bundle.putString("parentId", parentId);
        bundle.putString("level", level);
        bundle.putString("sort", sort);
        bundle.putString("cost", cost);
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Full factory that adds the name used as the initial category label and the flag that enables
     * the filter tab bar, popups and classification fetch.
     */
    public static AssociationMoreResultFragment newInstance(Context mContext, String associationId, String entrance, String Type, String classId,
                                                            String parentId, String level,
                                                            String sort, String cost, String state, boolean flag, String name) {
        AssociationMoreResultFragment fragment = new AssociationMoreResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("associationId", associationId);
        bundle.putString("type", Type);
        bundle.putString("entrance", entrance);
        bundle.putString("id", classId);
        bundle.putString("parentId", parentId);
        bundle.putString("level", level);
        bundle.putString("sort", sort);
        bundle.putString("cost", cost);
        bundle.putString("state", state);
        bundle.putString("name", name);
        bundle.putBoolean("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout holding the refresh containers, the list, the count line and the four-tab bar used by
     * findViewId.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_association_more_result;
    }

    /**
     * The visibility callbacks do nothing. Setup and the first load happen once, in
     * initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The order matters. Arguments must be read before findViewId, which uses name for the
     * category label. Views must be bound before setClassificationData changes their text and
     * visibility, and that method also sets the default sort. listUri must be set before
     * setRecycleViewData, because its loadingStart(1) starts the first request, which reads
     * listUri and sort.
     */
    @Override
    protected void initViewsAndEvents() {
        getArgumentsData();
        findViewId();
        // Tabs, popups and the classification request exist only when flag is true. Without it,
        // the list loads with the sort and filters taken straight from the arguments.
        if (flag) {
            setClassificationData();
        }
        setDataUrl();
        setRecycleViewData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the adapter and layout manager, wires the paging helper to loadData, starts the first
     * load, and installs the scroll and item-tap listeners.
     */
    private void setRecycleViewData() {

        // The adapter receives the type code and the "association" tag together with the data
        // list.
        searchChildAdapter = new SearchChildAdapter(mContext, dataList, type, "association");
        // Items fill the list's width and wrap their height, and horizontal scrolling is disabled
        // so the list only moves vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rl_assistant_list.setLayoutManager(linearLayoutManager);
        rl_assistant_list.setAdapter(searchChildAdapter);
        // The helper asks for pages through loadListData with a page number. loadData answers
        // through loadingSuccess or loadingFail on the same helper.
        mHelper = new PullRefreshAndLoadMoreHelper(
                mContext,
                rl_assistant_list,
                searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            // Answers false to the helper's refresh check. Swipe refresh comes instead from
            // srl_refresh's listener, set in initRefreshView.
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int page) {
                // Forwards the requested page number unchanged, so the first page is 1, matching
                // every loadingStart(1) call.
                loadData(page);
            }

        });
        // The pull frame, the load-more footer and the first-load/failure view are attached before
        // loadingStart, so the initial request already has its progress and error views.
        mHelper.addPullToRefrensh(assistant_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(assistant_multiStateView);
        // Kicks off the first request, for page 1.
        mHelper.loadingStart(1);

        rl_assistant_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findFirstVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the first visible position matters here. It decides whether the swipe
                // container can start a refresh.
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView
                        .getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstCompletelyVisibleItemPosition = linearManager
                            .findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = linearManager
                            .findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = linearManager
                            .findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    // Swipe refresh is enabled only while item 0 is at least partly visible, so
                    // pulling down in the middle of the list scrolls instead of refreshing.
                    // Example: first visible position 5 disables it; scrolling back until item 0
                    // shows enables it again.
                    srl_refresh.setEnabled(firstVisibleItemPosition == 0);

                }


            }
        });
        // Routes a tapped item by its type code. Most codes open a screen through the library
        // listener's homeModeljump with a route key, the item id and its position. Codes without a
        // case, including "90202", do nothing.
        searchChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String type, String dataId, String extra, int currentPositon) {
                switch (type) {
                    case "921":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", dataId, currentPositon);
                        break;
                    case "91601":
                        TechnicianLibManager.getLibListener()
                                .homeModeljump(mContext, "living", dataId, currentPositon);
                        break;
                    case "90702":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", dataId, currentPositon);
                        break;
                    case "919":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", dataId, currentPositon);
                        break;
                    case "90401":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", dataId, currentPositon);
                        break;
                    case "90701":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", dataId, currentPositon);
                        break;
                    case "920":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", dataId, currentPositon);
                        break;
                    // Column products open through scbscribeDirect with no extra data, not through
                    // homeModeljump.
                    case "91902": //专栏产品
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", dataId, null);
                        break;
                    case "90203":
                        // Casts mContext to Activity, so the cast throws if the fragment's context
                        // is not an Activity. The same holds for the PDF case below.
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext, dataId);
                        break;
                    case "90801":   //期刊行业数据
                        // extra holds comma-separated fields, and more than three are needed.
                        // Example: "T,A,B,C" opens the PDF reader with the title made by
                        // fontHighLightDelete from T, then A, the route key, the item id, C and B,
                        // in that order. With three or fewer fields nothing opens.
                        String[] temp2 = extra.split(",");
                        if (temp2.length > 3) {
                            String book_title = CommonStringUtils.fontHighLightDelete(temp2[0]);
                            PdfReadActivity.actionStart(
                                    (Activity) mContext,
                                    temp2[1],
                                    book_title,
                                    "hangyeshuju",
                                    dataId,
                                    temp2[3],
                                    temp2[2],
                                    "",
                                    "",
                                    null, "");
                        }
                        break;
                    case "90213":
                        TechnicianLibManager.getLibListener()
                                .homeModeljump(mContext, "journal_special", dataId, currentPositon);
                        break;
                    // This route passes extra where the other homeModeljump calls pass the
                    // position.
                    case "9020301":
                        TechnicianLibManager.getLibListener().
                                homeModeljump(mContext, "journal_article", dataId, extra);
                        break;
                    case "90202":
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps the type code to the list endpoint. Five codes are covered, and any other code leaves
     * listUri at its previous value, which is empty on a new fragment. "920" gets a list endpoint
     * here but has no tab layout in setClassificationData.
     */
    private void setDataUrl() {
        switch (type) {
            case "921":
                listUri = LiveStreamRequestConstants.API_LIVE_LIST_SERIAL_ALL;
                break;
            case "91601":
                listUri = LiveStreamRequestConstants.API_LIVE_LIST_ALL;
                break;
            case "90701":
                listUri = ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASS_LIST_ACTION_TEST;
                break;
            case "90702":
                listUri = ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_LIST_ACTION_TEST;
                break;
            case "920":
                listUri = TechnicianRequestConst.BASE_ARTICLE_PAGE_LIST_URL;
                break;
        }
    }

    /**
     * Builds the tab bar for the four type codes that have one, sets each type's default sort and
     * classification endpoint, creates the popups, resets the tab visuals and fetches
     * classification data. For these types, the default sort set here overrides the sort argument.
     */
    private void setClassificationData() {
        switch (type) {
            case "921":
                // Type 921 shows only the category and sort tabs. The state and cost tabs are
                // hidden, which matches onClickLiveRoom handling only those two.
                class_layout_class_view = (LinearLayout) $(R.id.class_layout_class_view, onClickLiveRoom);
                class_layout_state_view = (LinearLayout) $(R.id.class_layout_state_view, onClickLiveRoom);
                class_layout_cost_view = (LinearLayout) $(R.id.class_layout_cost_view, onClickLiveRoom);
                class_layout_sort_view = (LinearLayout) $(R.id.class_layout_sort_view, onClickLiveRoom);
                class_layout_state_view.setVisibility(View.GONE);
                class_layout_cost_view.setVisibility(View.GONE);
                tv_class_sort_view.setText("排序(最新)");
                class_layoutTabTitle.setVisibility(View.VISIBLE);
                tv_num_data.setVisibility(View.VISIBLE);
                sort = "NEW";
                tabUrl = LiveStreamRequestConstants.API_LIVE_LIST_SERIAL_CLASSIFY_ALL;
                break;
            // Type 91601 keeps all four tabs visible, uses onClickLive and starts with sort
            // "DEFAULT".
            case "91601":
                class_layout_class_view = (LinearLayout) $(R.id.class_layout_class_view, onClickLive);
                class_layout_state_view = (LinearLayout) $(R.id.class_layout_state_view, onClickLive);
                class_layout_cost_view = (LinearLayout) $(R.id.class_layout_cost_view, onClickLive);
                class_layout_sort_view = (LinearLayout) $(R.id.class_layout_sort_view, onClickLive);
                class_layoutTabTitle.setVisibility(View.VISIBLE);
                tv_num_data.setVisibility(View.VISIBLE);
                sort = "DEFAULT";
                tabUrl = LiveStreamRequestConstants.API_LIVE_LIST_CLASSIFY_ALL;
                break;
            // Type 90701 hides only the state tab. The cost slot is labelled as the sort tab and
            // the sort slot as the cost tab. This matches onClickWKTCurriculum, where the cost
            // slot opens the sort popup and the sort slot opens the cost popup.
            case "90701":
                class_layout_class_view = (LinearLayout) $(R.id.class_layout_class_view, onClickWKTCurriculum);
                class_layout_state_view = (LinearLayout) $(R.id.class_layout_state_view, onClickWKTCurriculum);
                class_layout_cost_view = (LinearLayout) $(R.id.class_layout_cost_view, onClickWKTCurriculum);
                class_layout_sort_view = (LinearLayout) $(R.id.class_layout_sort_view, onClickWKTCurriculum);
                class_layout_state_view.setVisibility(View.GONE);
                class_layoutTabTitle.setVisibility(View.VISIBLE);
                tv_class_cost_view.setText("排序(最新)");
                tv_class_sort_view.setText("费用(全部)");
                sort = "NEW";
                tv_num_data.setVisibility(View.VISIBLE);
                tabUrl = ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST;
                break;
            // Type 90702 shares onClickLiveRoom and the visible tabs of 921, but uses its own
            // classification endpoint.
            case "90702":
                class_layout_class_view = (LinearLayout) $(R.id.class_layout_class_view, onClickLiveRoom);
                class_layout_state_view = (LinearLayout) $(R.id.class_layout_state_view, onClickLiveRoom);
                class_layout_cost_view = (LinearLayout) $(R.id.class_layout_cost_view, onClickLiveRoom);
                class_layout_sort_view = (LinearLayout) $(R.id.class_layout_sort_view, onClickLiveRoom);
                class_layout_state_view.setVisibility(View.GONE);
                class_layout_cost_view.setVisibility(View.GONE);
                tv_class_sort_view.setText("排序(最新)");
                class_layoutTabTitle.setVisibility(View.VISIBLE);
                tv_num_data.setVisibility(View.VISIBLE);
                sort = "NEW";
                tabUrl = ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_CLASSIFY_ACTION_TEST;
                break;
        }
        // The popups are created after the switch for any type. Their mode strings match the third
        // argument each handler passes to setData: "1" sort, "2" cost, "3" state.
        classificationPopWindow = new ClassificationPopWindow(getActivity());
        classificationCostPopWindow = new ClassificationSortPopWindow(getActivity(), "2");
        classificationSortPopWindow = new ClassificationSortPopWindow(getActivity(), "1");
        classificationStatePopWindow = new ClassificationSortPopWindow(getActivity(), "3");

        // Every tab starts in the closed colour and icon.
        setTextBgAndImg();
        // First classification fetch, so the popups can open once it returns. The filter handlers
        // refetch after most selection changes.
        getCountGroupByType();
    }

    /**
     * Loads classification options for the association and the current category, level, state and
     * cost from tabUrl into classifictionModel. Sort is not part of the request. A failure clears
     * the model, which turns every tab tap into a no-op until a later call succeeds. A token
     * failure keeps whatever model was there before.
     */
    private void getCountGroupByType() {
        TechnicianRequestApi.getMoreResultClassAssociation(associationId, tabUrl,
                classId, level, state, cost,
                new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
                    @Override
                    public void onSuccess(ClassifictionModel model) {
                        classifictionModel = model;
                    }

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        classifictionModel = null;
                    }
                });
    }

    /**
     * Requests one page from listUri with the association id and the current filters. The category
     * id is classId, or parentId when classId is empty. Level is "" when parentId is empty,
     * otherwise level, or "1" when level is empty. Example: parentId "7", classId "", level ""
     * sends category "7" and level "1". parentId "", classId "3" sends category "3" and level "".
     */
    private void loadData(final int page) {
        TechnicianRequestApi.getMoreResultAssociation(listUri,
                page, associationId, TextUtils.isEmpty(classId) ? parentId : classId,
                TextUtils.isEmpty(parentId) ? "" : TextUtils.isEmpty(level) ? "1" : level,
                sort, state, cost, new BaseRequestApi.ResponseMoldel<AssociationMoreResultModel>() {
                    @Override
                    public void onSuccess(AssociationMoreResultModel model) {
                        // Builds the summary line "[label]分类下共N" followed by a type-specific noun.
                        // A label containing "全部分类" collapses to "全部". Example: label "全部分类",
                        // amount 12 and type 921 give "[全部]分类下共12个直播间". Any type other than 921,
                        // 91601 or 90702 ends in "个课程".
                        tv_num_data.setText("[" + (tv_class_class_view.getText().toString().trim().contains("全部分类") ? "全部" : tv_class_class_view.getText().toString().trim())
                                + "]分类下共" + model.getAmount() + (type.equals("921") ? "个直播间" : type.equals("91601") ? "直播" : type.equals("90702") ? "专题" : "个课程"));
                        // Stops the swipe spinner after any successful page, whether the request
                        // came from a swipe, a filter change or load-more.
                        if (srl_refresh != null) {
                            srl_refresh.setRefreshing(false);
                        }
                        // For type 920, each item's cover arrives as a String. It is replaced in
                        // place by ListToString.stringToList with a comma separator before the
                        // items are handed to the helper.
                        if (type.equals("920")) {
                            for (int i = 0; i < model.getList().size(); i++) {
                                ((SearchDatasListBeanModel) model.getList().get(i)).setCover(ListToString
                                        .stringToList((String) ((SearchDatasListBeanModel) model.getList().get(i)).getCover(), ","));
                            }
                        }
                        // With entrance "1" and type "920", the helper is told there is 1 page
                        // instead of the server's getPageCount. Every other case passes the
                        // server's value.
                        if (entrance.equals("1") && type.equals("920")) {
                            mHelper.loadingSuccess(model.getList(), 1);
                        } else {
                            mHelper.loadingSuccess(model.getList(), model.getPageCount());
                        }
                    }

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // A failure is reported to the helper with the server message, and the
                        // spinner stops. A token failure does neither.
                        mHelper.loadingFail(errorMessage);
                        if (srl_refresh != null) {
                            srl_refresh.setRefreshing(false);
                        }
                    }
                });

    }

    //*****************************************以下是监听事件********************************************
    //直播
    View.OnClickListener onClickLive = new View.OnClickListener() {
        // Handles the four tabs for type 91601. Each branch first dismisses every other open popup
        // and resets that tab's colour and icon, then toggles its own popup. An open popup closes.
        // A closed one opens only when classifictionModel has data for it.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.class_layout_class_view) {
                // Closing the other popups first keeps at most one popup showing at a time.
                if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                    classificationStatePopWindow.dismiss();
                    tv_class_state_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                // Tapping the category tab while its popup is open closes it. Otherwise the popup
                // is filled with the model and the current parentId and classId, then shown and
                // highlighted.
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // Tap ignored while no classification data has arrived, or after the last
                    // fetch failed.
                    if (classifictionModel == null) {
                        return;
                    }
                    classificationPopWindow.setData(classifictionModel, parentId, classId);
                    if (!classificationPopWindow.isShowing()) {
                        classificationPopWindow.showPpw(view_bottom_class);
                        tv_class_class_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    // The selection listener is set again each time the popup opens, and it reads
                    // and writes the fragment's filter fields directly.
                    classificationPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            // A "close" result only restores the closed look and leaves the
                            // filters unchanged.
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                setTextBgAndImg();
                                // Any name containing "全部" is shown as "全部分类", which loadData in
                                // turn shortens to "全部" in the summary.
                                tv_class_class_view.setText(classNameChoose.contains("全部") ? "全部分类" : classNameChoose);
                                // A new category replaces parentId, classId and level together.
                                // Then the list scrolls to the top, the helper resets and reloads
                                // page 1, and the classification data is fetched again for the new
                                // filter.
                                parentId = parentIdChoose;
                                classId = classIdChoose;
                                level = levelChoose;
                                classificationPopWindow.dismiss();
                                rl_assistant_list.scrollToPosition(0);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_state_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                    classificationStatePopWindow.dismiss();
                    tv_class_state_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // The state tab opens only when the model has a non-empty status list.
                    if (classifictionModel == null || classifictionModel.getStatusList() == null || classifictionModel.getStatusList().size() == 0) {
                        return;
                    }
                    // Filled in state mode "3", with the current state value as the selection.
                    classificationStatePopWindow.setData(classifictionModel, state, "3");
                    if (!classificationStatePopWindow.isShowing()) {
                        classificationStatePopWindow.showPpw(view_bottom_class);
                        tv_class_state_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationStatePopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // State takes classIdChoose, and a name containing "全部" becomes
                                // "状态(全部)". The list and the classification data both reload for
                                // the new state.
                                state = classIdChoose;
                                tv_class_state_view.setText(classNameChoose.contains("全部") ? "状态(全部)" : classNameChoose);
                                setTextBgAndImg();
                                rl_assistant_list.scrollToPosition(0);
                                classificationStatePopWindow.dismiss();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_cost_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                    classificationStatePopWindow.dismiss();
                    tv_class_state_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // The cost tab opens only when the model has a non-empty trade type list.
                    if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0) {
                        return;
                    }
                    // Filled in cost mode "2", with the current cost value as the selection.
                    classificationCostPopWindow.setData(classifictionModel, cost, "2");
                    if (!classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.showPpw(view_bottom_class);
                        tv_class_cost_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationCostPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // Cost is taken from parentIdChoose, unlike state and sort, which
                                // use classIdChoose. A name containing "全部" becomes "费用(全部)".
                                cost = parentIdChoose;
                                tv_class_cost_view.setText(classNameChoose.contains("全部") ? "费用(全部)" : classNameChoose);
                                setTextBgAndImg();
                                rl_assistant_list.scrollToPosition(0);
                                classificationCostPopWindow.dismiss();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_sort_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
                    classificationStatePopWindow.dismiss();
                    tv_class_state_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // The sort tab opens only when the model has a non-empty order list.
                    if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0) {
                        return;
                    }
                    // Filled in sort mode "1", with the current sort value as the selection.
                    classificationSortPopWindow.setData(classifictionModel, sort, "1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_bottom_class);
                        tv_class_sort_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // A sort change reloads only the list. getCountGroupByType sends
                                // no sort, so the classification data is not fetched again.
                                sort = classIdChoose;
                                rl_assistant_list.scrollToPosition(0);
                                tv_class_sort_view.setText(classNameChoose);
                                setTextBgAndImg();
                                classificationSortPopWindow.dismiss();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                            }
                        }
                    });
                }
            }
        }
    };

    //微课堂-课程
    View.OnClickListener onClickWKTCurriculum = new View.OnClickListener() {
        // Handles the three visible tabs for type 90701. Because the cost slot holds the sort
        // popup and the sort slot holds the cost popup, closing the cost popup resets the sort
        // slot's look and closing the sort popup resets the cost slot's.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.class_layout_class_view) {
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                // Same category toggle as for live lists: close the popup if it is open, otherwise
                // fill it with parentId and classId and show it.
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // Tap ignored while no classification data is available.
                    if (classifictionModel == null) {
                        return;
                    }
                    classificationPopWindow.setData(classifictionModel, parentId, classId);
                    if (!classificationPopWindow.isShowing()) {
                        classificationPopWindow.showPpw(view_bottom_class);
                        tv_class_class_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // The category selection replaces parentId, classId and level,
                                // then resets the helper, reloads page 1 and fetches the
                                // classification data again.
                                setTextBgAndImg();
                                tv_class_class_view.setText(classNameChoose.contains("全部") ? "全部分类" : classNameChoose);
                                parentId = parentIdChoose;
                                classId = classIdChoose;
                                level = levelChoose;
                                classificationPopWindow.dismiss();
                                rl_assistant_list.scrollToPosition(0);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_cost_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // Returns early when the model, or the list this guard checks, is missing or
                    // empty.
                    if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0) {
                        return;
                    }
                    // The cost slot opens the sort popup in mode "1" with the current sort value.
                    classificationSortPopWindow.setData(classifictionModel, sort, "1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_bottom_class);
                        tv_class_cost_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // The chosen sort goes to sort, and its name goes to the cost
                                // slot's label. The list reloads from page 1 and the
                                // classification data is fetched again.
                                sort = classIdChoose;
                                tv_class_cost_view.setText(classNameChoose);
                                setTextBgAndImg();
                                rl_assistant_list.scrollToPosition(0);
                                classificationSortPopWindow.dismiss();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_sort_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
                    classificationCostPopWindow.dismiss();
                    tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0) {
                        return;
                    }
                    // The sort slot opens the cost popup in mode "2" with the current cost value.
                    classificationCostPopWindow.setData(classifictionModel, cost, "2");
                    if (!classificationCostPopWindow.isShowing()) {
                        classificationCostPopWindow.showPpw(view_bottom_class);
                        tv_class_sort_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationCostPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                // Cost comes from parentIdChoose, and its name is shown in the
                                // sort slot, with "全部" names becoming "费用(全部)".
                                cost = parentIdChoose;
                                rl_assistant_list.scrollToPosition(0);
                                tv_class_sort_view.setText(classNameChoose.contains("全部") ? "费用(全部)" : classNameChoose);
                                setTextBgAndImg();
                                classificationCostPopWindow.dismiss();
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            }
        }
    };

    //系列直播间、微课堂-专题
    View.OnClickListener onClickLiveRoom = new View.OnClickListener() {
        // Handles types 921 and 90702, where only the category and sort tabs are visible, so only
        // those two popups are toggled.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.class_layout_class_view) {
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // The category popup needs only a non-null model here.
                    if (classifictionModel == null) {
                        return;
                    }
                    classificationPopWindow.setData(classifictionModel, parentId, classId);
                    if (!classificationPopWindow.isShowing()) {
                        classificationPopWindow.showPpw(view_bottom_class);
                        tv_class_class_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else {
                                setTextBgAndImg();
                                tv_class_class_view.setText(classNameChoose.contains("全部") ? "全部分类" : classNameChoose);
                                // A new category replaces parentId, classId and level, then
                                // reloads page 1 and fetches the classification data again.
                                parentId = parentIdChoose;
                                classId = classIdChoose;
                                level = levelChoose;
                                classificationPopWindow.dismiss();
                                rl_assistant_list.scrollToPosition(0);
                                mHelper.loadingStart(1);
                                getCountGroupByType();
                            }
                        }
                    });
                }
            } else if (view.getId() == R.id.class_layout_sort_view) {
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_class_class_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                }
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
                    iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
                } else {
                    // The sort popup opens whenever the model is non-null, without checking its
                    // order list.
                    if (classifictionModel == null) {
                        return;
                    }
                    classificationSortPopWindow.setData(classifictionModel, sort, "1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_bottom_class);
                        tv_class_sort_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String levelChoose, String classIdChoose, String parentIdChoose, String classNameChoose, Object extra) {
                            if (levelChoose.equals("close")) {
                                setTextBgAndImg();
                            } else if (levelChoose.equals("1")) {
                                sort = classIdChoose;
                                tv_class_sort_view.setText(classNameChoose);
                                setTextBgAndImg();
                                classificationSortPopWindow.dismiss();
                                rl_assistant_list.scrollToPosition(0);
                                mHelper.loadingStart(1);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Restores every tab to the closed look: grey label and closed arrow. It runs when the tabs
     * are set up and after each selection or close, so no tab stays highlighted after its popup is
     * gone.
     */
    private void setTextBgAndImg() {
        tv_class_class_view.setTextColor(Color.parseColor("#333333"));
        iv_class_class_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
        tv_class_state_view.setTextColor(Color.parseColor("#333333"));
        iv_class_state_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
        tv_class_cost_view.setTextColor(Color.parseColor("#333333"));
        iv_class_cost_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
        tv_class_sort_view.setTextColor(Color.parseColor("#333333"));
        iv_class_sort_view.setImageResource(com.torsarex.app.livestreamlib.R.drawable.close_view_image_icon);
    }

    /**
     * Copies the arguments into the fields. id and parentId turn null or empty into "". The other
     * strings stay null when the factory left them out, such as associationId from the first
     * factory and name from the first two. Without an arguments bundle, every field keeps its
     * initial value.
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            associationId = getArguments().getString("associationId");
            type = getArguments().getString("type");
            entrance = getArguments().getString("entrance");
            classId = TextUtils.isEmpty(getArguments().getString("id")) ? "" : getArguments().getString("id");
            parentId = TextUtils.isEmpty(getArguments().getString("parentId")) ? "" : getArguments().getString("parentId");
            level = getArguments().getString("level");
            sort = getArguments().getString("sort");
            cost = getArguments().getString("cost");
            state = getArguments().getString("state");
            flag = getArguments().getBoolean("flag");
            name = getArguments().getString("name");
            // Logs the resolved parentId and classId under the tag "par".
            Log.e("par", "parentId:" + parentId);
            Log.e("par", "classId:" + classId);
        }
    }

    /**
     * Binds views through $ without listeners; the tab containers get their listeners in
     * setClassificationData. It also sets the initial category label and configures swipe refresh.
     */
    private void findViewId() {
        srl_refresh = (LiveSwipeRefreshLayout) $(R.id.srl_refresh);
        assistant_multiStateView = (MultiStateView) $(R.id.assistant_multiStateView);
        assistant_ptrFrame = (PtrClassicLiveFrameLayout) $(R.id.assistant_ptrFrame);
        rl_assistant_list = (RecyclerView) $(R.id.rl_assistant_list);
        tv_num_data = (TextView) $(R.id.tv_num_data);

        class_layoutTabTitle = (LinearLayout) $(R.id.class_layoutTabTitle);
        tv_class_class_view = (TextView) $(R.id.tv_class_class_view);
        tv_class_state_view = (TextView) $(R.id.tv_class_state_view);
        tv_class_cost_view = (TextView) $(R.id.tv_class_cost_view);
        tv_class_sort_view = (TextView) $(R.id.tv_class_sort_view);
        iv_class_class_view = (ImageView) $(R.id.iv_class_class_view);
        iv_class_state_view = (ImageView) $(R.id.iv_class_state_view);
        iv_class_cost_view = (ImageView) $(R.id.iv_class_cost_view);
        iv_class_sort_view = (ImageView) $(R.id.iv_class_sort_view);
        view_bottom_class = $(R.id.view_bottom_class);
        // An empty or null name shows "全部分类". loadData reads this label back when it writes the
        // summary line.
        tv_class_class_view.setText(TextUtils.isEmpty(name) ? "全部分类" : name);
        initRefreshView();
    }

    /**
     * Sets the spinner colour from resources and makes a swipe reload page 1. The listener refers
     * to mHelper, which setRecycleViewData creates later in initViewsAndEvents, before any user
     * swipe can occur.
     */
    private void initRefreshView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
            }
        });
    }

}
