/*
 * Shows a paged list of micro-class specials that the user can filter by a category chosen in a
 * category popup and by a sort order chosen in a second popup. The launch extras seed the filter
 * fields productLineP, productLine, level and name. initViewsAndEvents then wires the views,
 * fetches both classification data sets, and starts page 1 through PullRefreshAndLoadMoreHelper,
 * which pages through loadData. loadData reads the shared filter fields on every request, so
 * picking a category or an order rewrites those fields and restarts from page 1. Edits made inside
 * the category popup (pin, interest, reorder) call the server and then re-fetch the
 * classifications, and a login event reloads everything.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassSpeicalListModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeSpeicalAdapter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微课专题
 */
public class MicroClassSpecialActivity extends BaseActivity implements View.OnClickListener {

    private MultiStateView micr_class_speical_list_multiStateView; // multiStateView
    private PtrClassicCustomFrameLayout micr_class_speical_list_ptrFrame; // ptrFrame
    private RecyclerView rlv_micr_class_speical_list_square_message; // 微课专题列表
    private MicroClassHomeSpeicalAdapter adapter;//首页专题适配器

    /**
     * Starts as null and is replaced by each loaded page's list; the helper receives that page
     * list, so this field never holds the whole accumulated list.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> speicalList;// 首页专题列表
    private PullRefreshAndLoadMoreHelper mHelper; // 下拉刷新控制器

    private ImageView micro_class_speical_classification;// 分类按钮

    // 关于筛选需要使用的参数
    private TextView tv_all, tv_micro_class_apecial_awards_view;// 分类，奖项
    private ImageView iv_all, iv_micro_class_apecial_awards_view;//按钮指示图
    private LinearLayout ll_all, micro_class_apecial_layout_awards_view;//筛选按钮
    private View view_special_line_down;
    private CommonFridge2PopWindow commonFridge2PopWindow;// 冰箱pop
    private ClassificationSortPopWindow classificationSortPopWindow;// 排序pop
    private FridgePopWin2Module fridgePopWin2Module; // 冰箱model
    private List<String> list = new ArrayList<>(); // 默认传参
    private List<String> list2 = new ArrayList<>(); // 默认传参
    /**
     * productLineP is the parent category id and productLine the selected category id, both "0"
     * until extras or a popup choice replace them; order starts as "NEW" and takes the value of
     * the chosen sort entry.
     */
    private String productLineP = "0", productLine = "0", order = "NEW"; // 默认传参
    /**
     * Stays empty or null unless extras or a category choice set it; loadData then sends "1" in
     * its place.
     */
    private String level = ""; // 默认传参
    private String name = ""; // 默认传参
    /**
     * Null until the getVideoTraniedClassify_v450 request succeeds; the sort button does nothing
     * while it is null or its order list is empty.
     */
    private ClassifictionModel classifictionModel;
    /**
     * Created only by the login event, so every callback that uses it checks for null first.
     */
    private WaitDialogUtils waitDialogUtils;

    /**
     * Opens this page through ARouter with the given filter values, which arrive back in
     * getBundleExtras; a missing id falls back to "0" there.
     */
    public static void actionStart(Context context, String level, String productLine, String parentId, String name) {

        // 命令工具进行启动目标页面 并传递相应参数
        ARouter
                .getInstance()
                .build("/ClassroomLib/MicroClassSpecialActivity")
                .withString("level", level)// 传字符串参数
                .withString("productLine", productLine)// 传字符串参数
                .withString("parentId", parentId)// 传字符串参数
                .withString("name", name)// 传字符串参数
                .navigation();

    }


    /**
     * Opens the page without putting any filter extras, so the category and sort filters keep
     * their default values.
     */
    public static void actionStart(Context context) {

        // 构建命令并进行传递
        ARouter
                .getInstance()
                .build("/ClassroomLib/MicroClassSpecialActivity")
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Bundle.getString returns null for an absent key; only the two product lines are restored
        // to "0" below, so level and name can remain null, and the later TextUtils.isEmpty checks
        // treat null the same as empty.
        productLineP = extras.getString("parentId");
        productLine = extras.getString("productLine");
        level = extras.getString("level");
        name = extras.getString("name");

        if(TextUtils.isEmpty(productLineP)){
            productLineP = "0";
        }
        if(TextUtils.isEmpty(productLine)){
            productLine = "0";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_special;
    }

    @Override
    protected void initViewsAndEvents() {

        // 标题栏
        initTitleBar("专题课程", true).setTitleColor(Color.parseColor("#333333"));
        // White title bar and status bar, with dark status-bar icons set below so they stay
        // readable on white.
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(MicroClassSpecialActivity.this,
                R.color.haoyigong_while_color,
                R.color.haoyigong_userlib_while_color_pacth);

        StatusBarUtil.StatusBarDarkMode(MicroClassSpecialActivity.this);

        // 初始化冰箱pop
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        // Suffix the category popup shows after its item count.
        commonFridge2PopWindow.setUnit("个专题");

        // 初始化排序pop
        classificationSortPopWindow = new ClassificationSortPopWindow(this, "1");

        list.add("最新");
        list.add("最热");
        list.add("点赞");
        // 初始化pop按钮
        tv_all = $(R.id.tv_all);
        tv_micro_class_apecial_awards_view = $(R.id.tv_micro_class_apecial_awards_view);
        iv_all = $(R.id.iv_all);
        iv_micro_class_apecial_awards_view = $(R.id.iv_micro_class_apecial_awards_view);
        view_special_line_down = $(R.id.view_special_line_down);
        // The assistant icon hands off to the user library's listener with a fixed code.
        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });

        // 初始化首页相关
        micro_class_speical_classification = $(R.id.micro_class_speical_classification);
        ll_all = $(R.id.ll_all);
        ll_all.setOnClickListener(MicroClassSpecialActivity.this);
        micro_class_apecial_layout_awards_view = $(R.id.micro_class_apecial_layout_awards_view);
        micro_class_apecial_layout_awards_view.setOnClickListener(MicroClassSpecialActivity.this);
        // The classification requests start first; setRecyclViewData creates mHelper and starts
        // page 1, so mHelper exists before either popup can be opened.
        loadProductData();
        setRecyclViewData();
        // Both the filter button and the title show the passed category name, or the
        // all-categories label when none was given.
        tv_all.setText(TextUtils.isEmpty(name) ? "全部分类" : name);
        mTitleBarView.setTitleText(!TextUtils.isEmpty(name) ? name : "全部分类");

        micro_class_speical_classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search icon opens the common search page with a fixed scene key.
                CommonLibManager.getLibListener().targetOnlySearchPage(MicroClassSpecialActivity.this, "wkt_special", "", null);
            }
        });

        // 标题栏返回
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Back on the title bar first closes whichever popup is open and finishes the page
                // only when none was open.
                if (colsePop()) return;
                finish();
            }
        });
        // Reports a page-view analytics event tagged with the user id, or an empty uid when no
        // user info is stored.
        UserInfoModel infoModel = UserPreferences.getUserInfo();
        HashMap<String, Object> binds = new HashMap<>();
        if (infoModel != null) {
            binds.put("uid", infoModel.getId());
        } else {
            binds.put("uid", "");
        }

        MobclickHelper.onEventObject(mContext, "wkt_allproject_num", binds);
    }

    /**
     * Handles the two filter buttons; isFastClick drops rapid repeat taps so a popup is not opened
     * and closed by a double tap.
     */
    @Override
    public void onClick(View view) {
        Log.i(">>>>>>>>>>", "onClick: ");
        if (ClickFunKt.isFastClick()) {
            return;
        }
        Log.i(">>>>>>>>>>", "onClick2: ");
        if (view.getId() == R.id.ll_all) { // 全部分类

            // Closing the sort popup first means at most one popup is visible at a time.
            if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.dismiss();
                tv_micro_class_apecial_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_micro_class_apecial_awards_view.setImageResource(R.drawable.close_view_image_icon);
            }
            // A second tap on an open category popup just closes it. If the category data has not
            // arrived yet (fridgePopWin2Module still null), the tap does nothing.
            if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                commonFridge2PopWindow.dismiss();
                tv_all.setTextColor(Color.parseColor("#333333"));
                iv_all.setImageResource(R.drawable.close_view_image_icon);
                return;
            } else if (fridgePopWin2Module == null) return;

            commonFridge2PopWindow.showPop(view_special_line_down);
            tv_all.setTextColor(Color.parseColor("#4285F5"));
            iv_all.setImageResource(R.drawable.open_view_image_icon);
            // The current ids are passed in so the popup can mark the active category, and the
            // item and dismiss listeners are attached again on every open.
            commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                @Override
                public void onItemClickListener(String label, String extra, String extra2, String type, Object extra3) {
                    // "data" selects a category, "top" pins one, "like" toggles interest, "move"
                    // sends a new order, and "del" also goes through btnLike, which flips the
                    // interest flag; extra3 holds the item or list that matches each label.
                    switch (label) {
                        case "data":
                            // 数据点击
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) extra3;
                            tv_all.setText(smallTypeListDTO.getName());
                            mTitleBarView.setTitleText(smallTypeListDTO.getName());
                            // The ids are turned into strings by concatenation, e.g. parentId 3
                            // and id 12 give productLineP "3" and productLine "12", which loadData
                            // sends on the next request.
                            productLineP = smallTypeListDTO.getParentId() + "";
                            productLine = smallTypeListDTO.getId() + "";
                            level = smallTypeListDTO.getLevel();

                            // The list scrolls to the top and the helper is reset before page 1
                            // loads, so results for the new category replace the old list instead
                            // of being appended to it.
                            rlv_micr_class_speical_list_square_message.scrollToPosition(0);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            break;
                        case "top":
                            btnTop(type, extra3);
                            break;
                        case "like":
                            // 喜欢点击
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO2 = (FridgePopWin2Module.SmallTypeListDTO) extra3;
                            btnLike(smallTypeListDTO2);
                            break;
                        case "move":
                            // 移动点击
                            List<FridgePopWin2Module.SmallTypeListDTO> lists = (List<FridgePopWin2Module.SmallTypeListDTO>) extra3;
                            btnMove(lists);
                            break;
                        case "del":
                            // 删除数据
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO3 = (FridgePopWin2Module.SmallTypeListDTO) extra3;
                            btnLike(smallTypeListDTO3);
                            break;
                    }
                }
            }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                }
            });
        } else if (view.getId() == R.id.micro_class_apecial_layout_awards_view) { // 全部奖项
            // Mirrors the category branch: the category popup closes first so that only the sort
            // popup can be shown.
            if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                commonFridge2PopWindow.dismiss();
                tv_all.setTextColor(Color.parseColor("#333333"));
                iv_all.setImageResource(R.drawable.close_view_image_icon);
            }

            if (classificationSortPopWindow != null &&
                    classificationSortPopWindow.isShowing()) {

                classificationSortPopWindow.dismiss();
                tv_micro_class_apecial_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_micro_class_apecial_awards_view.setImageResource(R.drawable.close_view_image_icon);
                return;
            }

            // The sort popup opens only after the sort options have loaded and the list is not
            // empty.
            if (classifictionModel == null || classifictionModel.getOrderList() == null ||
                    classifictionModel.getOrderList().size() == 0) return;

            // The current order is passed so the popup can highlight the active entry.
            classificationSortPopWindow.setData(classifictionModel, order, "1");
            if (!classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.showPpw(view_special_line_down);
                tv_micro_class_apecial_awards_view.setTextColor(Color.parseColor("#4285F5"));
                iv_micro_class_apecial_awards_view.setImageResource(R.drawable.open_view_image_icon);
            }
            classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String values, String positon, String strData, Object extra) {

                    // "close" only restores the button styles. Any other type carries the chosen
                    // sort key in values and its label in strData; the key becomes order, and the
                    // list reloads from page 1 at the top.
                    if (type.equals("close")) {
                        setTextBg();
                    } else {
                        order = values;
                        tv_micro_class_apecial_awards_view.setText(strData);
                        setTextBg();
                        classificationSortPopWindow.dismiss();
                        rlv_micr_class_speical_list_square_message.scrollToPosition(0);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                }
            });
        }
    }

    // 设置字体颜色
    private void setTextBg() {

        // Returns both filter buttons to grey text with the down-arrow icon.
        tv_all.setTextColor(Color.parseColor("#333333"));
        iv_all.setImageResource(R.drawable.micro_class_arrows_down);
        tv_micro_class_apecial_awards_view.setTextColor(Color.parseColor("#333333"));
        iv_micro_class_apecial_awards_view.setImageResource(R.drawable.micro_class_arrows_down);
    }

    // 加载分类标签
    private void loadProductData() {

        // Fetches the category-popup data and the sort data as two separate requests. A failed
        // request leaves the previous value in place, so a failed refresh does not clear data that
        // loaded earlier.
        getFridgeListClassify();

        ClassRoomRequestApi.getVideoTraniedClassify_v450(new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ClassifictionModel classifictionModeList) {
                classifictionModel = classifictionModeList;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void getFridgeListClassify() {
        // All three outcomes hide the wait dialog when one exists, which ends the loading shown
        // after login. On success, an open popup is fed the new data at once, so pin, interest and
        // reorder edits show without reopening it.
        ClassRoomRequestApi.getVideoTraniedClassify_710(new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {

            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Modue) {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
                fridgePopWin2Module = fridgePopWin2Modue;
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine);
                }
            }
        });
    }

    // 移动
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> lineAll) {
        // The items' uuKeys are sent in list order, so the server receives the new sequence.
        // Success re-fetches the classifications; failure calls setResetUI on the popup.
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        List<String> lineKeys = new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO : lineAll) {
            lineKeys.add(smallTypeListDTO.getUuKey());
        }
        ClassRoomRequestApi.editKindClassificationInterest(kingClassifyCode, lineKeys, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onSuccess(String stringMoldel) {
                loadProductData();
            }
        });
    }

    // 喜欢
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO) {
        // Sends the opposite of the current interest flag: isInterest 0 sends "1", and any other
        // value sends "0". Success reloads the classifications and failure resets the popup UI.
        ClassRoomRequestApi.interestClassification(smallTypeListDTO.getUuKey(), fridgePopWin2Module.getKingClassifyCode(),
                smallTypeListDTO.getIsInterest() == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(String stringMoldel) {

                        loadProductData();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (commonFridge2PopWindow != null) {
                            commonFridge2PopWindow.setResetUI();
                        }
                    }
                });
    }

    // 置顶
    private void btnTop(String type, Object dataBean) {
        // The pin state is flipped the same way, e.g. isTop 1 sends "0". Type "0" treats dataBean
        // as an OtherClassifyList and type "1" as a SmallTypeListDTO. For any other type the three
        // values stay as empty strings and the request is still sent.
        String uuKey = "";
        String kingClassifyCode = "";
        String isTop = "";
        // 置顶状态取反：当前列表里的isTop=1时接口传0，isTop=0时接口传1
        if ("0".equals(type)) { // type为0代表是自定义分类的置顶操作
            FridgePopWin2Module.OtherClassifyList otherClassifyList = (FridgePopWin2Module.OtherClassifyList) dataBean;
            uuKey = otherClassifyList.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTop = otherClassifyList.getIsTop() == 0 ? "1" : "0";
        } else if ("1".equals(type)) { // type为1代表是分离出来的数据信息的置顶操作
            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) dataBean;
            uuKey = smallTypeListDTO.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTop = smallTypeListDTO.getIsTop() == 0 ? "1" : "0";
        }

        ClassRoomRequestApi.stickClassification(uuKey, kingClassifyCode, isTop, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String stringData) {
                loadProductData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }
        });
    }


    private void setRecyclViewData() {
        micr_class_speical_list_multiStateView = $(R.id.micr_class_speical_list_multiStateView);
        micr_class_speical_list_ptrFrame = $(R.id.micr_class_speical_list_ptrFrame);
        rlv_micr_class_speical_list_square_message = $(R.id.rlv_micr_class_speical_list_square_message);

        // speicalList is still null here; rows reach the adapter through the helper once a page
        // loads.
        adapter = new MicroClassHomeSpeicalAdapter(mContext, speicalList, "123");

        // Default item params are overridden so that each row fills the list width and wraps its
        // own height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_micr_class_speical_list_square_message.setLayoutManager(linearLayoutManager);

        rlv_micr_class_speical_list_square_message.setAdapter(adapter);

        // 初始化 上拉加载 下拉刷新 下帮助类
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_micr_class_speical_list_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pager) {
                loadData(pager);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        // Attaches the pull-to-refresh frame and the load-more footer, and lets the multi-state
        // view show the first-load and failure states.
        mHelper.addPullToRefrensh(micr_class_speical_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_speical_list_multiStateView);


        // 点击专题条目跳转专题详情
        adapter.setCallback(new MicroClassHomeSpeicalAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String productLine, int lock, boolean btnTyoe) {
                // Only a tap with btnTyoe false opens the special's detail page; taps with btnTyoe
                // true are ignored here.
                if (!btnTyoe) {
                    MicroClassSpeicalDetailsActivity.actionStart(mContext, id);
                }
            }
        });

        // 使用帮助类加载 网络请求
        mHelper.loadingStart(1);
    }


    // 按页加载专题列表
    private void loadData(int pager) {

        // Sends productLine, falling back to productLineP when productLine is empty. The level
        // argument is "" when productLineP is empty, else level or "1" when level is empty. For
        // example, a launch with no extras gives productLineP "0", productLine "0" and level null,
        // so the request carries "0" and "1".
        ClassRoomRequestApi.getVideoTraniedgetList_v450(pager, TextUtils.isEmpty(productLine) ?
                productLineP : productLine, TextUtils.isEmpty(productLineP) ? "" :
                (TextUtils.isEmpty(level) ? "1" : level),
                order, new BaseRequestApi.ResponseMoldel<MicroClassSpeicalListModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(MicroClassSpeicalListModel speicalListModel) {

                        // The page's list and the total page count go to the helper, which updates
                        // the adapter and decides whether more pages can load.
                        speicalList = speicalListModel.getList();
                        // 用帮助类完成对组件显示的管理，并触发 adaper 的数据设置
                        mHelper.loadingSuccess(speicalList, speicalListModel.getPageCount());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                        // 用帮助类完成对组件显示的管理，并触发 adaper 的异常显示
                        mHelper.loadingFail(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: an open popup is closed first, and the page is
        // left only when none was open.
        if (colsePop()) return;
        super.onBackPressed();
    }

    /**
     * Closes at most one popup per call, checking the category popup first. It returns true when
     * it closed one so that the caller skips leaving the page.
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
            tv_micro_class_apecial_awards_view.setTextColor(Color.parseColor("#333333"));
            iv_micro_class_apecial_awards_view.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 登录成功后刷新列表和分类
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
