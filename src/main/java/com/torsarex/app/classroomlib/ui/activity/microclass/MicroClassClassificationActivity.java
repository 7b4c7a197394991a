/*
 * Shows a paged list of courses filtered by a category, a trade type and a sort order. A list
 * header holds two tag clouds, and the names of the selected tags are gathered into nameList. The
 * category path (productLineP, productLine, classifyLevel), tradeType and order are shared state:
 * each filter change rewrites one of them and then calls mHelper.loadingStart(1), which runs
 * loadData with the current values. Two classification sources load side by side:
 * getFridgeListClassify feeds the category popup, and a second request fills classifictionModel
 * for the sort and trade popups. Edits made in the category popup go to the server and then call
 * loadProductData again, while compile and openAndClose decide which tag lists the header draws
 * and what a tap does.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HotLableModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListLabModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGoodClassAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.ui.view.MicroClassListLabelView;
import com.torsarex.app.classroomlib.ui.widgets.MicroClassifyAddLabelDialogFragment;
import com.torsarex.app.classroomlib.utils.StringUtils;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.component.pop2.FridgePopWin2Module.OtherClassifyList;
import com.torsarex.app.component.pop2.FridgePopWin2Module.SmallTypeListDTO;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the same route string that every actionStart overload builds, so ARouter
 * resolves those calls to this activity; the path text must match in all places.
 */
@Route(path = "/ClassroomLib/MicroClassClassificationActivity")
public class MicroClassClassificationActivity extends BaseActivity implements View.OnClickListener{
    private PtrClassicCustomFrameLayout micr_class_classification_ptrFrame;
    private RecyclerView rlv_micr_class_classification_square_message;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView micro_class_classification_multiStateView;
    private ImageView iv_micro_class_group_view, iv_micro_class_awards_view, iv_all;
    private View mHeaderView, view_line_down;
    private LinearLayout ll_micro_class_classifty_view, ll_footer_layout, micro_class_layoutTabTitle;
    private LinearLayout ll_list_header_open_close, micro_class_layout_awards_view, micro_class_layout_group_view, ll_all;
    private TextView tv_micro_class_group_view, tv_all, tv_list_header_open_close, tv_classroom_num_data, tv_list_header_compile, tv_micro_class_awards_view;

    private ImageView iv_list_header_open_close;
    private TextView tv_empty_view_text;
    /**
     * Two instances of one popup class: the one built with "1" lists sort orders from
     * classifictionModel, and the one built with "2" lists trade types from it.
     */
    private ClassificationSortPopWindow classificationSortPopWindow, classificationSortPopWindow2;
    private MicroClassHomeGoodClassAdapter adapter;
    /**
     * Request code checked in onActivityResult; a result with this code clears the selected tag
     * names and reloads page 1.
     */
    private int REQUEST_CODE = 8501;

    /**
     * Tag views inside the list header: the first shows hot tags, the second the user's own tags
     * plus an add-tag entry.
     */
    private MicroClassListLabelView hot_micro_class_course_lab,my_micro_class_course_lab;

    /**
     * Holds only the page most recently returned by loadData; the adapter is created while this is
     * still null, and rows reach it through mHelper.loadingSuccess.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    private boolean isNet = true;
    private boolean isFrist =true;
    /**
     * productLine is the selected category node, productLineP its parent and classifyLevel its
     * level; all three come from the launch extras and are replaced when a category is picked in
     * the category popup.
     */
    private String productLine = "";
    private String productLineP = "";
    private String classifyLevel = "";
    /**
     * Sort code sent to the list request; initViewsAndEvents maps HOT, NEW and ZAN to the sort
     * button text, and the sort popup replaces it with the picked code.
     */
    private  String order = "NEW";
    /**
     * Trade type filter sent to the list and classification requests; the trade popup stores the
     * picked item's name here, not its code.
     */
    private  String tradeType = "";
    private String tradeTypeName = "";
    private String productLineName ="";
    /**
     * Overwritten by the name extra in getBundleExtras, so the launcher's name is the text
     * initViewsAndEvents checks.
     */
    private String name = "全部";
    /**
     * Space-prefixed names of the selected tags, built by upDataList and quoted in the empty-list
     * message; cleared when editing ends or a REQUEST_CODE result arrives.
     */
    private String nameList = "";
    /**
     * Only the for-result launchers set this; when it is non-empty, tapping the empty-list hint
     * closes the activity.
     */
    private String flag = "";
    /**
     * Tag header mode: 1 is normal, where taps toggle tag selection, and 2 is editing, where taps
     * only show a toast and deletions go through the separate delete listener.
     */
    private       int compile = 1;
    /**
     * Tag header size: 1 draws the collapsed lists (hotEightTags, historyEightTags), 2 draws the
     * full lists.
     */
    private     int openAndClose = 1;
    /**
     * Created only when the login event arrives, so it is null until then; every
     * getFridgeListClassify callback hides it when it exists.
     */
    private WaitDialogUtils waitDialogUtils;
    private ImageView micro_class_search;

    /**
     * hotLoabelTags and historyTags hold every fetched tag, and the two Eight lists hold the
     * collapsed view built from them. They share the same model objects for the first six entries,
     * so a flag change in a full list shows in the collapsed one too. Flag "1" means unselected,
     * "2" selected and "3" marks the add-tag entry.
     */
    private ArrayList<MicroClassListLabModel> hotLoabelTags = new ArrayList<>();
    private ArrayList<MicroClassListLabModel> historyTags = new ArrayList<>();
    private ArrayList<MicroClassListLabModel> historyEightTags = new ArrayList<>();
    private ArrayList<MicroClassListLabModel> hotEightTags = new ArrayList<>();
    /**
     * Category popup, built once in setRecyclViewData and given a unit string for its counts.
     */
    private CommonFridge2PopWindow commonFridge2PopWindow;
    /**
     * Latest category data from getFridgeListClassify; the category popup opens only once this is
     * non-null, and btnTop, btnLike and btnMove read getKingClassifyCode() from it as the parent
     * id.
     */
    private FridgePopWin2Module fridgePopWin2Module;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_classification_fridge;
    }

    /**
     * Opens the list for a category without level or trade filters; classifyLevel then arrives
     * null, and loadData falls back to level "1" when a parent id is given.
     */
    public static void actionStart(Context context, String id, String parentId, String name, String order) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity")
                .withCharSequence("id", id)
                .withCharSequence("parentId", parentId)
                .withCharSequence("name", name)
                .withCharSequence("order", order)
                .navigation();
    }

    /**
     * Adds the category level, which loadData sends only when parentId is non-empty.
     */
    public static void actionStart(Context context, String level, String id, String parentId, String name, String order) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity")
                .withCharSequence("level", level)
                .withCharSequence("id", id)
                .withCharSequence("parentId", parentId)
                .withCharSequence("name", name)
                .withCharSequence("order", order)
                .navigation();
    }

    /**
     * Also preselects a trade type and supplies display names; initViewsAndEvents puts
     * tradeTypeName on the trade button and productLineName on the category button and in the
     * title.
     */
    public static void actionStart(Context context, String level, String id, String parentId, String name, String order, String tradeType, String productLineName, String tradeTypeName) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity")
                .withCharSequence("level", level)
                .withCharSequence("id", id)
                .withCharSequence("parentId", parentId)
                .withCharSequence("name", name)
                .withCharSequence("order", order)
                .withCharSequence("tradeType", tradeType)
                .withCharSequence("productLineName", productLineName)
                .withCharSequence("tradeTypeName", tradeTypeName)
                .navigation();
    }


    /**
     * Starts the activity for a result with requestCode and passes flag, which lets the empty-list
     * hint close the screen.
     */
    public static void actionStart(Activity activity, String id, String parentId, String name, String order, String flag, int requestCode) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity")
                .withCharSequence("id", id)
                .withCharSequence("parentId", parentId)
                .withCharSequence("name", name)
                .withCharSequence("order", order)
                .withCharSequence("flag", flag)
                .navigation(activity, requestCode);
    }

    /**
     * Builds the same route, extras and result request as the previous overload.
     */
    public static void actionStart(Activity activity, String id, String parentId, String name, String order, String flag, int requestCode, String extra) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity")
                .withCharSequence("id", id)
                .withCharSequence("parentId", parentId)
                .withCharSequence("name", name)
                .withCharSequence("order", order)
                .withCharSequence("flag", flag)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each field is replaced by its extra, and a missing key leaves null. Callers must supply
        // name and order, because initViewsAndEvents calls methods on both; the other values pass
        // through TextUtils.isEmpty checks or are sent as they are.
        productLine = extras.getString("id");
        productLineP = extras.getString("parentId");
        name = extras.getString("name");
        order = extras.getString("order");
        flag = extras.getString("flag");
        classifyLevel = extras.getString("level");
        tradeType = extras.getString("tradeType");
        productLineName = extras.getString("productLineName");
        tradeTypeName = extras.getString("tradeTypeName");


        Log.e("TAG","pro:"+productLineP);

    }

    @Override
    protected void initViewsAndEvents() {
        // The title starts as the launch name and is replaced later when productLineName is given
        // or a category is picked.
        initTitleBar(name, true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        // White status bar with dark icons, set to match the white title bar.
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // The search icon hands off to the shared library listener with the fixed type
        // "wkt_class"; no result is awaited here.
        micro_class_search = $(R.id.micro_class_classification);
        micro_class_search.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().targetOnlySearchPage(MicroClassClassificationActivity.this, "wkt_class", "",null);
            }
        });
        // findById must run before tv_all is used below and before setRecyclViewData, which
        // attaches the adapter to the RecyclerView it looks up.
        findById();
        // The title bar back button first closes any open popup; only a press with no popup open
        // finishes the activity, the same as onBackPressed.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (colsePop()) {
                    return;
                }
                finish();
            }
        });
        // A name containing 全部 is shown as the generic all-categories label; otherwise the passed
        // category name is shown.
        tv_all.setText(name.contains("全部")?"分类(全部)":name);

        // Builds the list, popups and header, then starts the first page, both classification
        // loads and both tag loads.
        setRecyclViewData();
        // Maps the sort code to the button text; any other code leaves the layout's default text.
        if (order.equals("HOT")){
            tv_micro_class_awards_view.setText("排序(最热)");
        }else if (order.equals("NEW")){
            tv_micro_class_awards_view.setText("排序(最新)");
        }else if (order.equals("ZAN")) {
            tv_micro_class_awards_view.setText("排序(点赞)");
        }

        // Launch-time display names override the defaults set above; a productLineName replaces
        // both the category button text and the title.
        if (!TextUtils.isEmpty(tradeTypeName)){
            tv_micro_class_group_view.setText(tradeTypeName);
        }

        if (!TextUtils.isEmpty(productLineName)){
            tv_all.setText(productLineName);
            mTitleBarView.setTitleText(productLineName);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE clear the tag-name text and reload from page 1; other
        // results change nothing here.
        if (requestCode == REQUEST_CODE) {
            nameList = "";
            mHelper.loadingStart(1);
        }

    }

    private void setRecyclViewData() {


        // The category popup exists from the start but gets data only when it is shown, or when
        // fresh data arrives while it is open.
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        commonFridge2PopWindow.setUnit("个课程");

        classificationSortPopWindow = new ClassificationSortPopWindow(MicroClassClassificationActivity.this,"1");
        classificationSortPopWindow2 = new ClassificationSortPopWindow(MicroClassClassificationActivity.this,"2");
        // videoList is still null here; rows arrive later through mHelper.loadingSuccess.
        adapter = new MicroClassHomeGoodClassAdapter(mContext, videoList,"123");
        // Inflated without a parent so mHelper can add it as a list header; findByHeaderId must
        // look up its views before the tag loads at the end of this method fill them.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.micro_calssifty_list_header_view, null);

        addHeaderView();

        // Overrides the default child layout params so that rows fill the list width instead of
        // wrapping their content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Change animations are turned off so that rows updated after a like toggle redraw in
        // place rather than cross-fading.
        RecyclerView.ItemAnimator itemAnimator = rlv_micr_class_classification_square_message.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);//取消动画
        }
        // Stable ids require the adapter to return a fixed id for each row; this is set before
        // setAdapter because RecyclerView does not allow changing it once observers are
        // registered.
        adapter.setHasStableIds(true);
        rlv_micr_class_classification_square_message.setLayoutManager(linearLayoutManager);
        rlv_micr_class_classification_square_message.setAdapter(adapter);
        // The helper owns paging: each page it asks for is fetched by loadData with the current
        // filter fields, and pull-to-refresh is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_micr_class_classification_square_message, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageIndex) {
                        loadData(pageIndex);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        // The header, pull-to-refresh frame, load-more footer and first-load state view are all
        // registered with the helper before the first load starts.
        mHelper.addHeader(mHeaderView);
        mHelper.addPullToRefrensh(micr_class_classification_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micro_class_classification_multiStateView);

        // Row taps report whether the like icon or the row was hit. A like tap sends watchmenNum
        // as the status, which Integer.parseInt requires to be numeric; a row tap opens the detail
        // page.
        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String watchmenNum, int type, boolean zanOrItem) {
                if (zanOrItem){
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(watchmenNum), true);
                }else {
                    MicroClassDetailsActivity.actionStart(mContext, id);
                }
            }
        });
        // This loads page 1 of the list, both classification sources and both tag lists together.
        mHelper.loadingStart(1);
        loadProductData();
        // Case 2 clears all four tag lists before refetching, so the two loaders, which append,
        // start from empty.
        upLabelList(2);
    }

    private void addHeaderView() {
        findByHeaderId();
    }

    /**
     * The header views live in mHeaderView rather than the activity layout, so they are found
     * through it instead of $().
     */
    private void findByHeaderId() {
        //关于你的标签
        hot_micro_class_course_lab = (MicroClassListLabelView) mHeaderView.findViewById(R.id.hot_micro_class_course_lab);

        //你的标签
        my_micro_class_course_lab = (MicroClassListLabelView) mHeaderView.findViewById(R.id.my_micro_class_course_lab);
        tv_list_header_compile = (TextView) mHeaderView.findViewById(R.id.tv_list_header_compile);
        tv_list_header_open_close = (TextView) mHeaderView.findViewById(R.id.tv_list_header_open_close);
        ll_list_header_open_close = (LinearLayout) mHeaderView.findViewById(R.id.ll_list_header_open_close);
        iv_list_header_open_close = (ImageView) mHeaderView.findViewById(R.id.iv_list_header_open_close);
        ll_footer_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_footer_layout);
        tv_empty_view_text = (TextView) mHeaderView.findViewById(R.id.tv_empty_view_text);
        tv_list_header_compile.setOnClickListener(this);
        ll_list_header_open_close.setOnClickListener(this);

        // The empty-list hint works as a way back only when the screen was opened with a flag,
        // which only the for-result launchers pass.
        tv_empty_view_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(flag)){
                    finish();
                }
            }
        });
    }

    /**
     * Looks up the filter bar, list and state views in the activity layout and routes the three
     * filter buttons to onClick.
     */
    private void findById() {
        micro_class_classification_multiStateView = $(R.id.micro_class_classification_multiStateView);
        micr_class_classification_ptrFrame = $(R.id.micr_class_classification_ptrFrame);
        rlv_micr_class_classification_square_message = $(R.id.rlv_micr_class_classification_square_message);
        view_line_down = $(R.id.view_line_down);
        ll_all = $(R.id.ll_all);
        ll_all.setOnClickListener(this);
        micro_class_layout_awards_view = $(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view.setOnClickListener(this);
        micro_class_layout_group_view = $(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view.setOnClickListener(this);
        micro_class_layoutTabTitle = $(R.id.micro_class_layoutTabTitle);
        tv_classroom_num_data = $(R.id.tv_classroom_num_data);
        ll_micro_class_classifty_view = $(R.id.ll_micro_class_classifty_view);
        tv_micro_class_group_view = $(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view = $(R.id.iv_micro_class_group_view);
        tv_micro_class_awards_view = $(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view = $(R.id.iv_micro_class_awards_view);

        tv_all = $(R.id.tv_all);
        iv_all = $(R.id.iv_all);

    }

    /**
     * Fetches one page. The category id is productLine, or productLineP when productLine is empty;
     * the level is empty when there is no parent id, otherwise classifyLevel, defaulting to "1".
     * For example productLine "", productLineP "5" and a null classifyLevel send id "5" with level
     * "1".
     */
    private void loadData(int pageIndex) {
        ClassRoomRequestApi.getClassList_v450(pageIndex+"", TextUtils.isEmpty(productLine)?productLineP:productLine,TextUtils.isEmpty(productLineP)?"":TextUtils.isEmpty(classifyLevel)?"1":classifyLevel,tradeType ,order,new ResponseMoldel<MicroClassVideoAuthorModel>() {
            @Override
            public void onSuccess(MicroClassVideoAuthorModel data) {
                isNet=true;
                // The count line reads the category name from tv_all when the response arrives, so
                // it reflects any category picked since the request; text containing 全部分类 is
                // shortened to 全部.
                tv_classroom_num_data.setText("["+(tv_all.getText().toString().trim().contains("全部分类")?"全部":tv_all.getText().toString().trim()) + "]分类下共"+data.getAmount()+"个课程");

                // Only an empty non-null page shows the no-course footer in the header; a null
                // list hides the footer, the same as a non-empty page.
                videoList = data.getList();
                if (videoList!=null && videoList.size()==0) {
                    ll_footer_layout.setVisibility(View.VISIBLE);
                    // The message quotes nameList, leading space included, names the current
                    // category, and adds a highlighted hint to switch category, parsed from HTML.
                    Spanned html = Html.fromHtml("\"" + nameList + "\"" +"在"+tv_all.getText().toString().trim()+"下"+"没有课程"+ "<br>"+"您可以<strong><font color=#019DDD>切换分类试试</font></strong>");
                    tv_empty_view_text.setText(html);
                } else {
                    ll_footer_layout.setVisibility(View.GONE);
                }

                // Hands the page and the total page count to the helper, which decides whether
                // more pages can load.
                mHelper.loadingSuccess(videoList, data.getPageCount());

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Failures are passed to the helper, which shows its failure state; a token
                // failure passes an empty message.
                mHelper.loadingFail(errMsg);
            }

            @Override
            public void onTokenFail() {
                mHelper.loadingFail("");
            }
        });

    }

    /**
     * Refreshes both classification sources: the category popup data through
     * getFridgeListClassify, and the sort and trade options into classifictionModel. The two
     * requests run independently, so either may finish first.
     */
    private void loadProductData() {

        getFridgeListClassify();

        ClassRoomRequestApi.getVideoListClassify_v450(productLine,classifyLevel,tradeType, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel data) {
                // Failures leave the previous model in place, so the sort and trade popups keep
                // their old options.
                classifictionModel = data;
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }



    /**
     * Sort and trade options; each of the two popups refuses to open while this is null or while
     * its list in it is empty.
     */
    private ClassifictionModel classifictionModel;

    /**
     * Loads category data for the current filters. Each outcome hides the wait dialog when one
     * exists, which is how the reload after login ends its spinner.
     */
    private void getFridgeListClassify() {
        ClassRoomRequestApi.getVideoListClassify_v710(productLine, classifyLevel, tradeType,
                new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
                    @Override
                    public void onTokenFail() {
                        if (waitDialogUtils != null) {
                            waitDialogUtils.showLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (waitDialogUtils != null) {
                            waitDialogUtils.showLoading(false);
                        }
                    }

                    @Override
                    public void onSuccess(FridgePopWin2Module fridgePopWin2Module) {
                        if (waitDialogUtils != null) {
                            waitDialogUtils.showLoading(false);
                        }
                        // Stored even while the popup is closed; the next opening of the category
                        // popup passes it to setData.
                        MicroClassClassificationActivity.this.fridgePopWin2Module = fridgePopWin2Module;

                        // An open popup is refreshed at once, which is how edits made inside it
                        // show their result.
                        if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                            commonFridge2PopWindow.setData(MicroClassClassificationActivity.this.fridgePopWin2Module, productLineP, productLine);
                        }
                    }
                });

    }

    /**
     * Sends the new order of the given categories, as their uuKeys, under the current root code.
     * Success reloads the classification data; failure asks the popup to restore its UI.
     */
    private  void btnMove(List<SmallTypeListDTO> list){

        // fridgePopWin2Module is non-null here because this is reached only from the category
        // popup, which opens only after that data has loaded.
        String  parentId =fridgePopWin2Module.getKingClassifyCode();
        List<String> stringList =new ArrayList<>();

        // uuKeys are added in list order, so the request carries the order the popup passed in.
        for (SmallTypeListDTO smallTypeListDTO:list){
            stringList.add(smallTypeListDTO.getUuKey());
        }

        ClassRoomRequestApi.editKindClassificationInterest(parentId, stringList, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                // Success reloads the classification data, and getFridgeListClassify pushes it
                // into the popup if the popup is still open.
                loadProductData();  //在调用一次数据

            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });


    }

    /**
     * Toggles interest in one category: an isInterest of 0 sends "1", and any other value sends
     * "0". Both the like and del actions of the popup come here.
     */
    private void btnLike(SmallTypeListDTO smallTypeListDTO) {

        String parentId =fridgePopWin2Module.getKingClassifyCode();
        String uuKey =smallTypeListDTO.getUuKey();
        String isInterest = "";
        if (smallTypeListDTO.getIsInterest()== 0) {
            isInterest = "1";
        } else {
            isInterest = "0";
        }
        ClassRoomRequestApi.interestClassification(uuKey,parentId,isInterest
                , new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String data) {
                        loadProductData();  //在调用一次数据
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (commonFridge2PopWindow != null) {
                            commonFridge2PopWindow.setResetUI();
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });


    }

    /**
     * Toggles the pinned state of an item from the category popup. Type "0" means the object is an
     * OtherClassifyList and "1" a SmallTypeListDTO; both map an isTop of 0 to "1" and any other
     * value to "0". Any other type sends empty strings for all three fields.
     */
    private void btnTop(String type, Object object) {
        String parentId = "";
        String uuKey = "";
        String isTop = "";

        if ("0".equals(type)) {
             OtherClassifyList  otherClassifyList = (OtherClassifyList)object;
            uuKey = otherClassifyList.getUuKey();
            parentId = fridgePopWin2Module.getKingClassifyCode();
            isTop = otherClassifyList.getIsTop() ==0?"1":"0";


        } else if ("1".equals(type)) {
            SmallTypeListDTO smallTypeListDTO = (SmallTypeListDTO) object;
            uuKey = smallTypeListDTO.getUuKey();
            parentId = fridgePopWin2Module.getKingClassifyCode();
            isTop = smallTypeListDTO.getIsTop() ==0?"1":"0";
        }

        ClassRoomRequestApi.stickClassification(uuKey, parentId, isTop, new BaseRequestApi.ResponseMoldel<String>() {


            @Override
            public void onSuccess(String data) {
                // As with the other popup edits, success goes through loadProductData, so the open
                // popup receives the new state; failure resets its UI.
                loadProductData();  //在调用一次数据

            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });


    }

    /**
     * Dispatches by view id: the header's expand and edit controls, then the category, sort and
     * trade buttons.
     */
    @Override
    public void onClick(View v) {

                // Expanding or collapsing is blocked while editing. Otherwise openAndClose flips
                // between 1 and 2, and both tag views redraw from the matching lists, using the
                // Eight lists when collapsed.
                if (v.getId()==R.id.ll_list_header_open_close){
                     if (compile==2){
                         Toast.makeText(mContext,"标签正在编辑中，点击完成按钮后再操作",Toast.LENGTH_SHORT).show();
                         return;
                     }
                    if (openAndClose==1){
                        openAndClose =2;
                        tv_list_header_open_close.setText("收起"); 
                        iv_list_header_open_close.setImageResource(R.drawable.micro_classifty_open);
                    }else {
                        openAndClose =1;
                        tv_list_header_open_close.setText("展开查看全部标签"); 
                        iv_list_header_open_close.setImageResource(R.drawable.micro_classifty_close);
                    }
                    if (openAndClose==1){
                        my_micro_class_course_lab.setChildViews(historyEightTags,compile); 
                    }else {
                        my_micro_class_course_lab.setChildViews(historyTags,compile);
                    }

                    if (openAndClose==1){
                        hot_micro_class_course_lab.setChildViews(hotEightTags); 
                    }else {
                        hot_micro_class_course_lab.setChildViews(hotLoabelTags);
                    }

                    // Scrolls to the top so the resized header is in view.
                    rlv_micr_class_classification_square_message.scrollToPosition(0); 

                } else if (v.getId()==R.id.tv_list_header_compile){
                    // Editing needs a logged-in user; otherwise the login screen opens and the
                    // mode stays as it was.
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext,"登录后才可编辑",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A false result from StringUtils.isFastClick rejects the tap with a slow-down
                    // toast before any mode change.
                    if (!StringUtils.isFastClick()) {
                        Toast.makeText(mContext,"请操作慢一点，服务器有点承受不了了",Toast.LENGTH_SHORT).show();
                        return;
                     }
                   if (compile==1){

                       // Size 1 means historyTags holds only the add-tag entry that
                       // getSearchListWithSort_v34 always appends, so there is no tag to edit.
                       if (historyTags!=null && historyEightTags !=null && historyTags.size()==1 && historyEightTags.size() ==1){
                           mToast.showMessage("您还没有标签，添加一个吧",1000);
                           return;
                       }

                        compile =2;
                        tv_list_header_compile.setText("完成");
                     
                        Log.e("TAG","-----:"+new Gson().toJson(historyTags)+":"+new Gson().toJson(historyEightTags));
                    }else {
                        // Leaving edit mode clears the selected-name text and reloads page 1.
                        compile =1;
                        tv_list_header_compile.setText("编辑");
                        nameList = "";
                        mHelper.loadingStart(1);

                    }

                    // Both branches end in the expanded state, and the full tag lists are redrawn
                    // in the new mode.
                    openAndClose =2;
                    tv_list_header_open_close.setText("收起");
                    iv_list_header_open_close.setImageResource(R.drawable.micro_classifty_open); 
                    // The user's tag view receives compile so it can draw the current mode; the
                    // hot tag view takes no mode.
                    my_micro_class_course_lab.setChildViews(historyTags, compile);
                    hot_micro_class_course_lab.setChildViews(hotLoabelTags);
                } else if (v.getId() == R.id.ll_all) {
                    if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.dismiss();
                        tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                        iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                    }

                    if (classificationSortPopWindow2 != null && classificationSortPopWindow2.isShowing()) {
                        classificationSortPopWindow2.dismiss();
                        tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                        iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                    }


                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();

                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    } else {

                        // Until the category data has loaded, the tap does nothing.
                        if (fridgePopWin2Module == null) {
                            return;
                        }

                        commonFridge2PopWindow.showPop(view_line_down);
                        tv_all.setTextColor(Color.parseColor("#4285F5"));
                        iv_all.setImageResource(R.drawable.open_view_image_icon);


                        // The listener is set again on every opening and dispatches by tag: data
                        // switches category, top pins, like and del both toggle interest, and move
                        // reorders.
                        commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine)
                                .setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                                    @Override
                                    public void onItemClickListener(String tag, String code, String name, String txt2, Object smallTypeListDTO) {

                                        switch (tag) {
                                            case "data":
                                                // Picking a category rewrites the whole path from
                                                // the chosen item, resets the list, and reloads page
                                                // 1 and both classification sources, so the sort and
                                                // trade options follow the new category.
                                                SmallTypeListDTO smallTypeListDTO1 = (SmallTypeListDTO)smallTypeListDTO;
                                                tv_all.setText(smallTypeListDTO1.getName()); 
                                                mTitleBarView.setTitleText(smallTypeListDTO1.getName());
                                                productLineP = smallTypeListDTO1.getParentId() + "";  //修改的分类总节点
                                                productLine = smallTypeListDTO1.getId()+"";   //修改子类ID
                                                classifyLevel= smallTypeListDTO1.getLevel();
                                                rlv_micr_class_classification_square_message.scrollToPosition(0);
                                                mHelper.resetView();
                                                mHelper.loadingStart(1);
                                                loadProductData();


                                                break;

                                            case "top":

                                                // txt2 carries the item type that btnTop expects,
                                                // "0" or "1".
                                                btnTop(txt2, smallTypeListDTO);

                                                break;
                                            case "like":
                                                SmallTypeListDTO smallTypeListDTO2 = (SmallTypeListDTO)smallTypeListDTO;

                                                btnLike(smallTypeListDTO2);
                                                break;
                                            case "move":
                                                // For move the payload is the reordered list rather
                                                // than a single item.
                                                List<FridgePopWin2Module.SmallTypeListDTO> list = (List<FridgePopWin2Module.SmallTypeListDTO>) smallTypeListDTO;
                                                btnMove(list);
                                                break;
                                            case "del":

                                                FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO2_ = (FridgePopWin2Module.SmallTypeListDTO) smallTypeListDTO;
                                                btnLike(smallTypeListDTO2_);
                                                break;
                                        }
                                    }



                                }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                        // Resets the category button look on every dismissal,
                                        // including taps outside the popup.
                                        tv_all.setTextColor(Color.parseColor("#333333"));
                                        iv_all.setImageResource(R.drawable.close_view_image_icon); 
                                        
                                    }
                                });

                    }

                } else if (v.getId() == R.id.micro_class_layout_awards_view) {

                    // Sort button: closes the category and trade popups, then toggles the sort
                    // popup.
                    if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.dismiss();
                        tv_all.setTextColor(Color.parseColor("#333333"));
                        iv_all.setImageResource(R.drawable.close_view_image_icon);
                    }

                    if (classificationSortPopWindow2 != null && classificationSortPopWindow2.isShowing()) {
                        classificationSortPopWindow2.dismiss();
                        tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                        iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                    }

                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                } else {
                    // Opens only when classifictionModel has loaded with a non-empty order list;
                    // the current order is passed so the popup can mark it.
                    if (classifictionModel ==null || classifictionModel.getOrderList() ==null || classifictionModel.getOrderList().size() == 0 ) {
                        return;
                    }
                    classificationSortPopWindow.setData(classifictionModel, order,"1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_line_down);
                        tv_micro_class_awards_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_micro_class_awards_view.setImageResource(R.drawable.open_view_image_icon);
                    }
                    // Tag "close" only resets the button looks. Tag "1" stores the picked code as
                    // order, shows txt2 on the button and reloads page 1; unlike a category or
                    // trade change, it does not reload the classification data.
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String tag, String code, String name, String txt2, Object object) {

                            switch (tag) {
                                case "close":

                                    setTextBg();
                                    break;
                                case "1":


                                    order = code;   //修改排序
                                    tv_micro_class_awards_view.setText(txt2);
                                    setTextBg();
                                    classificationSortPopWindow.dismiss();
                                    rlv_micr_class_classification_square_message.scrollToPosition(0);
                                    mHelper.resetView();

                                    mHelper.loadingStart(1);


                                    break;
                            }

                        }
                    });
                }


            }else if (v.getId()==R.id.micro_class_layout_group_view){

                // Trade button: closes the other two popups, then toggles the trade popup, which
                // needs a non-empty trade type list.
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                }

                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                }

                if (classificationSortPopWindow2 != null && classificationSortPopWindow2.isShowing()) {
                    classificationSortPopWindow2.dismiss();
                    tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                } else {

                    if (classifictionModel ==null || classifictionModel.getTradeTypeList() ==null || classifictionModel.getTradeTypeList().size() ==0 ) {
                        return;
                    }

                    // A null tradeType, from a missing extra, becomes empty before it is passed as
                    // the current selection.
                    if (tradeType ==null){
                        tradeType = "";
                    }
                    classificationSortPopWindow2.setData(classifictionModel, tradeType,"2");

                    if (!classificationSortPopWindow2.isShowing()) {
                        classificationSortPopWindow2.showPpw(view_line_down);
                        tv_micro_class_group_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_micro_class_group_view.setImageResource(R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow2.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String tag, String code, String name, String txt2, Object object) {

                            switch (tag) {
                                case "close":

                                    setTextBg();
                                    break;
                                case "2":


                                    // The trade filter takes the item's name; then the list and
                                    // both classification sources reload for it.
                                    tradeType = name;
                                    tv_micro_class_group_view.setText(txt2);
                                    setTextBg();
                                    classificationSortPopWindow2.dismiss();
                                    rlv_micr_class_classification_square_message.scrollToPosition(0);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    loadProductData();

                                    break;
                            }

                        }
                    });
                }
            }

    }

    /**
     * Puts all three filter buttons back to the unselected colour and icon.
     */
    private void setTextBg() {
        tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
        iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
        tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
        iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon); 
        tv_all.setTextColor(Color.parseColor("#333333"));
        iv_all.setImageResource(R.drawable.close_view_image_icon);
    }

    /**
     * Appends hot tags of type "3" to hotLoabelTags, each unselected, so callers must clear the
     * lists first, as upLabelList(2) does. hotEightTags gets the first six plus a "..." entry when
     * there are more than six; for 9 tags it holds 7 entries, for 4 tags all 4. Both branches fill
     * hotEightTags the same way and differ only in which list is drawn.
     */
    private void loadhotLable() {
        ClassRoomRequestApi.getHotLablelist("3"  , new ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel data) {
                // data.getLabellist() is iterated directly, so a successful response must carry a
                // non-null list.
                for (HotLableModel.Labellist labellist : data.getLabellist()) {
                    MicroClassListLabModel MicroClassListLabModel = new MicroClassListLabModel();
                    MicroClassListLabModel.setId(labellist.getId() + "");
                    MicroClassListLabModel.setName(labellist.getName() + "");
                    MicroClassListLabModel.setFlag("1");

                    hotLoabelTags.add(MicroClassListLabModel);
                }
                //标签个数  取前6
                if (openAndClose == 1){
                    if (hotLoabelTags.size()>6){
                        for (int i = 0;i<6;i++){
                            hotEightTags.add(hotLoabelTags.get(i));
                        }

                        // The "..." entry is a new unselected model with id "100" that is not
                        // added to hotLoabelTags, so a tap on it matches nothing there unless a
                        // real hot tag also has id "100".
                        MicroClassListLabModel lastLabModel = new MicroClassListLabModel();
                        lastLabModel.setId("100");
                        lastLabModel.setName("...");
                        lastLabModel.setFlag("1");
                        hotEightTags.add(lastLabModel);
                    }else{
                        for (int i = 0;i<hotLoabelTags.size();i++){
                            hotEightTags.add(hotLoabelTags.get(i));
                        }
                    }

                    hot_micro_class_course_lab.setChildViews(hotEightTags);
                }else {
                    if (hotLoabelTags.size()>6){
                        for (int i = 0;i<6;i++){
                            hotEightTags.add(hotLoabelTags.get(i));
                        }

                        MicroClassListLabModel lastLabModel = new MicroClassListLabModel();
                        lastLabModel.setId("100");
                        lastLabModel.setName("...");
                        lastLabModel.setFlag("1");
                        hotEightTags.add(lastLabModel);
                    }else{
                        for (int i = 0;i<hotLoabelTags.size();i++){
                            hotEightTags.add(hotLoabelTags.get(i));
                        }
                    }

                    // Expanded mode draws the full list, but hotEightTags is still filled, so
                    // collapsing later has data.
                    hot_micro_class_course_lab.setChildViews(hotLoabelTags);
                }





                // Set again on every load. In normal mode a tap flips the tag whose id matches
                // between "1" and "2", redraws the shown list and rebuilds nameList through
                // upDataList, which reloads page 1; in edit mode it only shows a toast.
                hot_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String position) {
                        if (compile == 1){
                            for (int i = 0;i<hotLoabelTags.size();i++){
                                if (hotLoabelTags.get(i).getId().equals(position)){

                                    MicroClassListLabModel lab = hotLoabelTags.get(i);
                                    lab.setFlag(hotLoabelTags.get(i).getFlag().equals("1")?"2":"1");


                                    if (openAndClose==1){
                                        hot_micro_class_course_lab.setChildViews(hotEightTags);
                                    }else {
                                        hot_micro_class_course_lab.setChildViews(hotLoabelTags);
                                    }

                                    upDataList();

                                }
                            }

                        }else {

                            Toast.makeText(mContext,"标签正在编辑中，点击完成按钮后再操作",Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * Rebuilds the user's tags: the server's entries come first, unselected, then the add-tag
     * entry with id "-1" and flag "3". historyEightTags is cleared and refilled: six or fewer
     * entries are copied whole, while more give the first six, a "..." entry and the add-tag
     * entry. For 8 user tags historyTags has 9 entries and historyEightTags 8.
     */
    private void getSearchListWithSort_v34() {
        ClassRoomRequestApi.getSearchListWithSort_v34("3", new ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel data) {

                for (HotLableModel.Searchlist searchlist : data.getSearchList()) {
                    MicroClassListLabModel MicroClassListLabModel = new MicroClassListLabModel();
                    MicroClassListLabModel.setId(searchlist.getId());
                    MicroClassListLabModel.setName(searchlist.getName());
                    MicroClassListLabModel.setFlag("1");

                    historyTags.add(MicroClassListLabModel);
                }
                //点击添加我的标签按钮
                MicroClassListLabModel lastLabModel = new MicroClassListLabModel();
                lastLabModel.setId("-1");
                lastLabModel.setName(" + 添加我的标签");
                lastLabModel.setFlag("3");
                historyTags.add(lastLabModel);

                historyEightTags.clear();
                if (openAndClose == 1){
                    //你的标签个数  取前6
                    if (historyTags.size()>6){
                        for (int i = 0;i<6;i++){
                            historyEightTags.add(historyTags.get(i));
                        }

                        MicroClassListLabModel lastLabModel1 = new MicroClassListLabModel();
                        lastLabModel1.setId("100");
                        lastLabModel1.setName("...");
                        lastLabModel1.setFlag("1");
                        historyEightTags.add(lastLabModel1);
                        // This is the same add-tag object that ends historyTags, so the collapsed
                        // view keeps it after the marker.
                        historyEightTags.add(lastLabModel);
                    }else {
                        for (int i = 0;i<historyTags.size();i++){
                            historyEightTags.add(historyTags.get(i));
                        }
                    }



                    my_micro_class_course_lab.setChildViews(historyEightTags, compile);

                }else {
                    if (historyTags.size()>6){
                        for (int i = 0;i<6;i++){
                            historyEightTags.add(historyTags.get(i));
                        }

                        MicroClassListLabModel lastLabModel1 = new MicroClassListLabModel();
                        lastLabModel1.setId("100");
                        lastLabModel1.setName("...");
                        lastLabModel1.setFlag("1");
                        historyEightTags.add(lastLabModel1);
                        historyEightTags.add(lastLabModel);
                    }else {
                        for (int i = 0;i<historyTags.size();i++){
                            historyEightTags.add(historyTags.get(i));
                        }
                    }



                    // Expanded mode draws historyTags, but historyEightTags is still rebuilt, so
                    // collapsing later has data.
                    my_micro_class_course_lab.setChildViews(historyTags, compile);
                }

                // In normal mode, tapping the add-tag entry requires login and then opens a dialog
                // whose non-empty text is saved as a new tag; tapping any other tag toggles its
                // selection as for hot tags. In edit mode only the add-tag entry reacts, with a
                // toast.
                my_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String position) {
                        if (compile == 1) {
                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(position)) {
                                    if (historyTags.get(i).getFlag().equals("3")) {
                                        if (UserPreferences.getUserInfo() == null) {
                                            LoginActivity.actionStart(mContext);
                                            Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        FragmentManager fm = getSupportFragmentManager();
                                        MicroClassifyAddLabelDialogFragment addLabel = new MicroClassifyAddLabelDialogFragment((Activity) mContext);
                                        addLabel.show(fm, "custom");
                                        addLabel.setOnCallBackListener(new MicroClassifyAddLabelDialogFragment.ClickListener() {
                                            @Override
                                            public void onPopWindowClick(String code, String result, int position, String msg) {
                                                // Empty input is rejected with a message, and
                                                // nothing is sent.
                                                if (TextUtils.isEmpty(result)) {
                                                    mToast.showMessage("输入内容不能为空", 1000);
                                                    return;
                                                }
                                                // Saved with type "3", the same type
                                                // getSearchListWithSort_v34 loads the user's tags
                                                // with.
                                                addUserSearchRecord(result, "3");

                                            }
                                        });
                                    } else {

                                        // For the first six entries this model is shared with
                                        // historyEightTags, so the collapsed view redraws with the
                                        // new flag too.
                                        MicroClassListLabModel labModel = historyTags.get(i);
                                        labModel.setFlag(historyTags.get(i).getFlag().equals("1") ? "2" : "1");


                                        if (openAndClose == 1) {
                                            my_micro_class_course_lab.setChildViews(historyEightTags, compile);
                                        } else {
                                            my_micro_class_course_lab.setChildViews(historyTags, compile);
                                        }

                                        upDataList();

                                    }
                                }
                            }


                        } else {

                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(position)) {
                                    if (historyTags.get(i).getFlag().equals("3")) {
                                        Toast.makeText(mContext, "标签正在编辑中，点击完成按钮后再操作", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }

                    }
                });

                // This second listener carries a type and an id; each matching entry other than
                // the add-tag entry is deleted on the server, and the add-tag entry never is.
                my_micro_class_course_lab.setOnTableClickListeners(new MicroClassListLabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String type, String position) {

                        for (int i = 0; i < historyTags.size(); i++) {
                            if (historyTags.get(i).getId().equals(position)) {
                                if (!historyTags.get(i).getFlag().equals("3")) {
                                    deleteSearchRecord(position);
                                }
                            }
                        }

                    }
                });

                // When only the add-tag entry remains, for example after the last deletion, the
                // header leaves edit mode and the button shows its normal text.
                if (historyTags != null && historyEightTags != null && historyTags.size() == 1 && historyEightTags.size() == 1 ) {
                    compile =1;
                    tv_list_header_compile.setText("编辑");

                }

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * Deletes one of the user's tags by id and, on success, refetches only the user's tags; hot
     * tags keep their selection.
     */
    private void deleteSearchRecord(String position) {
        ClassRoomRequestApi.deleteSearchRecord(position, new ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel data) {

                upLabelList(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * Saves a new tag with the given type and, on success, refetches only the user's tags;
     * failures leave the lists as they were.
     */
    private void addUserSearchRecord(String result, String type) {
        ClassRoomRequestApi.addUserSearchRecord(result, type, new ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel data) {

                upLabelList(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    /**
     * Collects the names of every selected tag (flag "2") across all four lists, keeping only the
     * first occurrence of each name, since the collapsed lists share entries with the full ones.
     * The names are joined into nameList with a space before each, so tags "A" and "B" give " A
     * B", and then page 1 reloads.
     */
    private void upDataList(){

        List<String> nameListArr = new ArrayList<>();
        nameListArr.clear();
        for (int i = 0;i<hotLoabelTags.size();i++){

                if (hotLoabelTags.get(i).getFlag().equals("2")){
                    if (!nameListArr.contains(hotLoabelTags.get(i).getName())){
                        nameListArr.add(hotLoabelTags.get(i).getName());
                    }
                }

        }

        for (int i = 0;i<historyTags.size();i++){

            if (historyTags.get(i).getFlag().equals("2")){
                if (!nameListArr.contains(historyTags.get(i).getName())){
                    nameListArr.add(historyTags.get(i).getName());
                }
            }

        }

        for (int i = 0;i<historyEightTags.size();i++){

            if (historyEightTags.get(i).getFlag().equals("2")){
                if (!nameListArr.contains(historyEightTags.get(i).getName())){
                    nameListArr.add(historyEightTags.get(i).getName());
                }
            }

        }

        for (int i = 0;i<hotEightTags.size();i++){

            if (hotEightTags.get(i).getFlag().equals("2")){
                if (!nameListArr.contains(hotEightTags.get(i).getName())){
                    nameListArr.add(hotEightTags.get(i).getName());
                }
            }

        }


        Log.e("TAG", "=======1:" + new Gson().toJson(nameListArr));
        Log.e("TAG", "=======2:" + nameList);
        nameList = "";

        for (int i =0 ;i<nameListArr.size();i++){
            nameList = nameList + " "+ nameListArr.get(i);

        }

        Log.e("TAG", "=======3:" + new Gson().toJson(nameListArr));
        Log.e("TAG", "=======4:" + nameList);

        mHelper.loadingStart(1);

    }

    /**
     * 刷新标签列表
     * 1.只刷新我的标签   2.热门标签和我的标签都刷新
     */
    private void upLabelList(int i) {

        // Case 1 leaves the hot tags and their selections untouched; case 2 starts both loaders,
        // whose responses may arrive in either order because each fills its own lists.
        switch (i) {
            case 1:
                historyTags.clear();
                historyEightTags.clear();
                getSearchListWithSort_v34();
                break;
            case 2:
                hotLoabelTags.clear();
                historyTags.clear();
                historyEightTags.clear();
                hotEightTags.clear();
                loadhotLable();
                getSearchListWithSort_v34();
                break;

            default:
                break;
        }
    }


    /**
     * Sends a like change for a course, with flag fixed at 4 by the adapter callback and the row's
     * number as status, and requires login. On success each row with the id flips isZan between
     * "0" and "1" and moves its amount by one in step: isZan "1" with amount "10" becomes "0" with
     * "9".
     */
    private void generaladdOrDeleteDianzan(String id, int flag, int status, boolean type) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext,"登录后才可点赞",Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, flag, status, new ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                for (int i =0;i<adapter.getList().size();i++){
                    if (id.equals(adapter.getList().get(i).getId())){
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0")? ((Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "") : ((Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + ""));

                    }
                }

                // The same list is handed back to the adapter so it redraws the changed rows.
                adapter.setList(adapter.getList());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Back first closes an open popup; only when none is open does the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (colsePop()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Closes at most one popup per call, checking category, sort and trade in that order, and
     * returns true when it closed one.
     */
    private boolean colsePop() {
        if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();

            tv_all.setTextColor(Color.parseColor("#333333"));
            iv_all.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
            iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationSortPopWindow2 != null && classificationSortPopWindow2.isShowing()) {
            classificationSortPopWindow2.dismiss();
            tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
            iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }

        return false;
    }

    /**
     * Receives list updates on the main thread, matching rows by id in the adapter's list. Type
     * "1" flips the like state and count, as generaladdOrDeleteDianzan does; type "2" sets the
     * watch count to the event's num.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents microEvents) {
        switch (microEvents.type) {
            case "1":
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (microEvents.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0")? ((Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "") : ((Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + ""));


                        // The adapter is refreshed inside the loop, once for each matching row.
                        adapter.setList(adapter.getList());

                    }
                }
                break;
            case "2":
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (microEvents.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setWatchAmount(microEvents.num);

                        adapter.setList(adapter.getList());
                    }
                }
                break;

        }

    }

    /**
     * Event code 100 triggers a full reload with a toast: a wait dialog is shown, the list
     * restarts at page 1 and both classification sources reload. The dialog is hidden by the
     * getFridgeListClassify callbacks, not by the list load.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 100) {
            waitDialogUtils = new WaitDialogUtils(this);
            waitDialogUtils.showLoading(true);
            mHelper.resetView();

            mHelper.loadingStart(1);
            loadProductData();

            mToast.showMessage("登录成功", 1000);

        }
    }

}
