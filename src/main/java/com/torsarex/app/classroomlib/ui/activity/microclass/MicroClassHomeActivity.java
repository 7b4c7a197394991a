/*
 * Shows a two-column grid of micro-class videos filtered by product line, classification level,
 * trade type and sort order, with three header popups (fridge classification, sort, group) that
 * close each other when one opens. The filter fields come from the base activity and are rewritten
 * by popup selections, which then call loadData(1) and loadProductData() again. The grid adapter
 * shares videoList, so list requests, like toggles and event-bus messages change that list in
 * place and then notify the adapter. loadProductData() fills the fridgePopWin2Module and
 * classifictionModel caches, and the popups only open once these are set.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGrild3Adapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup runs initViewsAndEvents, then findById, then setRecyclViewData. The views must be bound
 * before the popups and adapter are built, and the adapter must exist before any list callback can
 * call notifyDataSetChanged.
 */
public class MicroClassHomeActivity extends MicroClassHomeBaseActivity {

    private int REQUEST_CODE = 8501;


    private ImageView iv_micro_class_awards_view;//排序
    private TextView tv_micro_class_awards_view;//排序
    private TextView tv_micro_class_group_view;//分类
    private ImageView iv_micro_class_group_view;//分类
    private TextView tv_all;//全部
    private ImageView iv_all;//全部
    private LinearLayout ll_all;
    private LinearLayout micro_class_layout_awards_view;//排序
    private LinearLayout micro_class_layout_group_view;//分类
    private RecyclerView rlv_micr_class_classification_square_message;
    private View view_line_down;

    /**
     * Adapter for the grid; it holds the same videoList instance, so edits to that list show up
     * after notifyDataSetChanged.
     */
    private MicroClassHomeGrild3Adapter adapter;
    /**
     * Cached result of the v450 classification request; its order list feeds the sort popup and
     * its trade type list feeds the group popup. It is null until the first response arrives.
     */
    private ClassifictionModel classifictionModel;

    /**
     * Fridge classification popup. It is filled from fridgePopWin2Module and reports data, top,
     * like, move and del actions back through its listener.
     */
    private CommonFridge2PopWindow commonFridge2PopWindow;
    private ClassificationSortPopWindow classificationSortPopWindow;//排序
    private ClassificationSortPopWindow classificationSortPopWindow2;//分类

    /**
     * The one backing list for the grid. loadData replaces its contents rather than appending to
     * it.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList = new ArrayList<>();
    /**
     * Latest fridge classification response. Opening the fridge popup needs it to be non-null, and
     * btnMove, btnLike and btnTop read its king classify code.
     */
    private FridgePopWin2Module fridgePopWin2Module;
    /**
     * Only created when event code 100 arrives. Each callback in getFridgeListClassify therefore
     * checks it for null before hiding the loading state.
     */
    private WaitDialogUtils waitDialogUtils;

    @Override
    protected void initViewsAndEvents() {
        // The base setup runs first because the header text below reads the inherited name and
        // order fields.
        super.initViewsAndEvents();
        findById();
        // Any name containing "全部" collapses to the fixed "分类(全部)" label; every other name is
        // shown as is.
        tv_all.setText(name.contains("全部") ? "分类(全部)" : name);
        // Only "HOT" and "NEW" change the sort label. Any other order value keeps the label from
        // the layout, and a null order would throw here.
        if (order.equals("HOT")) {
            tv_micro_class_awards_view.setText("排序(最热)");
        } else if (order.equals("NEW")) {
            tv_micro_class_awards_view.setText("排序(最新)");
        }
        setRecyclViewData();
    }


    private void setRecyclViewData() {
        // Both sort popups are built with a tag, "1" for sort and "2" for group. The listeners in
        // onClick compare the returned type against that same tag.
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        commonFridge2PopWindow.setUnit("个课程");
        classificationSortPopWindow = new ClassificationSortPopWindow(this, "1");
        classificationSortPopWindow2 = new ClassificationSortPopWindow(this, "2");
        adapter = new MicroClassHomeGrild3Adapter(mContext, videoList, "123");
        // Two columns, scrolling vertically, not reversed.
        rlv_micr_class_classification_square_message.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        rlv_micr_class_classification_square_message.setAdapter(adapter);
        // A like tap sends target type 4 and the current count, so count must be numeric text or
        // parseInt throws. Any other tap opens the detail page for that id.
        adapter.setCallback(new MicroClassHomeGrild3Adapter.OnClickListener() {
            @Override
            public void onClick(String id, String count, int position, boolean iszan) {
                if (iszan) {
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(count), true);
                } else {//点击跳转
                    MicroClassDetailsActivity.actionStart(mContext, id);
                }
            }
        });
        //数据
        loadData(1);
        loadProductData();
    }

    private void findById() {
        rlv_micr_class_classification_square_message = $(R.id.rlv_micr_class_classification_square_message);
        view_line_down = $(R.id.view_line_down);
        ll_all = $(R.id.ll_all);
        // The three header layouts route clicks to this activity's onClick, which tells them apart
        // by view id.
        ll_all.setOnClickListener(this);
        micro_class_layout_awards_view = $(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view.setOnClickListener(this);
        micro_class_layout_group_view = $(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view.setOnClickListener(this);
        tv_micro_class_group_view = $(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view = $(R.id.iv_micro_class_group_view);
        tv_micro_class_awards_view = $(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view = $(R.id.iv_micro_class_awards_view);
        tv_all = $(R.id.tv_all);
        iv_all = $(R.id.iv_all);
    }

    private void loadData(int start) {
        // Scrolls the page back to the top before the reload, so the new results start in view.
        nsv.scrollTo(0, 0);
        // Sends the page start as text, with a fixed "6" as the second argument. An empty
        // productLine falls back to productLineP. The level is "" when productLineP is empty,
        // otherwise classifyLevel, or "1" if that is empty. Example: productLine "", productLineP
        // "12", classifyLevel null gives product line "12" and level "1".
        ClassRoomRequestApi.getClassList_v450_home(start + "", "6",
                TextUtils.isEmpty(productLine) ? productLineP : productLine,
                TextUtils.isEmpty(productLineP) ? "" : (TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel),
                tradeType, order, new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
                    @Override
                    public void onSuccess(MicroClassVideoAuthorModel microClassHomeHeaderModel) {
                        // The list is cleared and refilled rather than appended to, which is why
                        // every caller passes 1 as the start.
                        videoList.clear();
                        videoList.addAll(microClassHomeHeaderModel.getList());
                        // The empty view and the tv_down view are shown in turn, so exactly one of
                        // them is visible after each load.
                        if (videoList.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_down.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            tv_down.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The server message is shown, and the previous list stays on screen
                        // untouched.
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /**
     * Starts three independent requests: fridge classifications, the total video count, and the
     * sort and group options. It is called again after every filter change and every popup action.
     */
    private void loadProductData() {
        //冰箱分类
        getFridgeListClassify();
        //视频全部数量
        loadGuessVideoCount();
        ClassRoomRequestApi.getVideoListClassify_v450(productLine, classifyLevel, tradeType, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel classifictionModel) {
                // Stores the response in the field, which the callback parameter of the same name
                // shadows. Failures leave the previous model in place.
                MicroClassHomeActivity.this.classifictionModel = classifictionModel;
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 获取冰箱分类列表
     */
    private void getFridgeListClassify() {
        // Every outcome hides the loading state that the event-code-100 handler shows, so the
        // dialog does not stay open on failure.
        ClassRoomRequestApi.getVideoListClassify_v710(productLine, classifyLevel, tradeType, new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module) {
                if (waitDialogUtils != null)
                    waitDialogUtils.showLoading(false);
                // The cache is always updated. The open popup is only refreshed if it is showing,
                // so a top, like or move action repaints it once this reload returns.
                MicroClassHomeActivity.this.fridgePopWin2Module = fridgePopWin2Module;
                if (commonFridge2PopWindow != null) {
                    if (commonFridge2PopWindow.isShowing()) {
                        commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine);
                    }
                }
            }
        });
    }

    /**
     * 编辑我的分类信息
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> smallTypeListDTOS) {
        // fridgePopWin2Module must already be set. This method is only reached from the fridge
        // popup, which opens only after that module has loaded.
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        List<String> fridgeIds = new ArrayList<>();
        // Collects the uuKey of each item in the order the popup hands over, so the list order is
        // what the server receives.
        for (FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO : smallTypeListDTOS) {
            fridgeIds.add(smallTypeListDTO.getUuKey());
        }
        ClassRoomRequestApi.editKindClassificationInterest(kingClassifyCode, fridgeIds, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                // On success the classifications are fetched again, which repaints the popup
                // through getFridgeListClassify.
                loadProductData();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (commonFridge2PopWindow != null) {
                    // On failure the popup is asked to reset its own UI, so the edit it shows does
                    // not stay out of step with the server.
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 关注/取消关注分类
     */
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO fridgeBean) {
        // Sends the opposite of the item's current state: isInterest 0 sends "1", and any other
        // value sends "0".
        ClassRoomRequestApi.interestClassification(fridgeBean.getUuKey(), fridgePopWin2Module.getKingClassifyCode(), fridgeBean.getIsInterest() == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                loadProductData();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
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
     * 分类置顶
     */
    private void btnTop(String defultInt, Object o) {
        String classifyId = "";
        String kingClassifyCode = "";
        String type = "";

        // defultInt picks the item type behind o. "0" casts it to OtherClassifyList and "1" casts
        // it to SmallTypeListDTO. In both cases the flag flips: an isTop of 0 sends "1", anything
        // else sends "0".
        if ("0".equals(defultInt)) {
            FridgePopWin2Module.OtherClassifyList otherClassifyList = (FridgePopWin2Module.OtherClassifyList) o;
            classifyId = otherClassifyList.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            type = otherClassifyList.getIsTop() == 0 ? "1" : "0";
        } else if ("1".equals(defultInt)) {
            FridgePopWin2Module.SmallTypeListDTO fridgeBean = (FridgePopWin2Module.SmallTypeListDTO) o;
            classifyId = fridgeBean.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            type = fridgeBean.getIsTop() == 0 ? "1" : "0";
        }
        ClassRoomRequestApi.stickClassification(classifyId, kingClassifyCode, type, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                loadProductData();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first. Every branch below tests the view id
        // separately.
        super.onClick(v);
        if (v.getId() == R.id.iv_micro_class_home_back) {
            // Back first closes a single open popup, if there is one. It only finishes the
            // activity when no popup was open.
            if (colsePop()) return;
            finish();
        }
        // Opening the fridge popup dismisses the sort and group popups and resets their header
        // colors. A second tap on an already open fridge popup just closes it and returns.
        if (v.getId() == R.id.ll_all) {//冰箱
            if (classificationSortPopWindow != null) {//排序
                if (classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (classificationSortPopWindow2 != null) {//分类
                if (classificationSortPopWindow2.isShowing()) {
                    classificationSortPopWindow2.dismiss();
                    tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (commonFridge2PopWindow != null) {//冰箱
                if (commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                    return;
                }
            }
            // Nothing opens until the first fridge classification response has been cached.
            if (fridgePopWin2Module == null) return;
            // Collapses the app bar without animation, then posts a small scroll. The scroll runs
            // after the collapse has been laid out, so the popup anchored to view_line_down sits
            // right under the header.
            appBarLayout.setExpanded(false, false);
            nsv.post(new Runnable() {
                @Override
                public void run() {
                    //设置scrollview滚动
                    nsv.smoothScrollTo(0, 10);
                }
            });
            loadProductData();
            commonFridge2PopWindow.showPop(view_line_down);
            tv_all.setTextColor(Color.parseColor("#4285F5"));
            iv_all.setImageResource(R.drawable.open_view_image_icon);
            // The listener's productLine parameter shadows the field, so the field writes inside
            // it go through MicroClassHomeActivity.this.
            commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String productLine, String parentId, String id, Object o) {
                    switch (type) {
                        case "data"://切换
                            // Selecting an item copies its parent id, id and level into the filter
                            // fields and renames the header. The grid then scrolls to its first
                            // item, and both the classifications and page 1 are reloaded.
                            FridgePopWin2Module.SmallTypeListDTO listDTO = (FridgePopWin2Module.SmallTypeListDTO) o;
                            productLineName = listDTO.getName();
                            tv_all.setText(productLineName);
                            MicroClassHomeActivity.this.productLineP = listDTO.getParentId() + "";
                            MicroClassHomeActivity.this.productLine = listDTO.getId() + "";
                            MicroClassHomeActivity.this.classifyLevel = listDTO.getLevel();
                            rlv_micr_class_classification_square_message.scrollToPosition(0);
                            loadProductData();
                            //分类数据
                            loadData(1);
                            break;
                        case "top"://置顶
                            btnTop(id, o);
                            break;
                        case "like"://关注
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) o;
                            btnLike(smallTypeListDTO);
                            break;
                        case "move"://编辑
                            List<FridgePopWin2Module.SmallTypeListDTO> smallTypeListDTOS = (List<FridgePopWin2Module.SmallTypeListDTO>) o;
                            btnMove(smallTypeListDTOS);
                            break;
                        case "del"://删除
                            // Delete uses the same interest toggle as like, so it flips the item's
                            // current isInterest state.
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO1 = (FridgePopWin2Module.SmallTypeListDTO) o;
                            btnLike(smallTypeListDTO1);
                            break;
                    }
                }
            }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup by any route, including taps outside it, resets the
                    // fridge header to its closed look.
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                }
            });


        } else if (v.getId() == R.id.micro_class_layout_awards_view) {//排序
            // This follows the same toggle pattern as the fridge header. The other two popups are
            // closed first, and if the sort popup was already open, the tap only closes it.
            if (commonFridge2PopWindow != null) {//冰箱
                if (commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (classificationSortPopWindow2 != null) {//分类
                if (classificationSortPopWindow2.isShowing()) {
                    classificationSortPopWindow2.dismiss();
                    tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (classificationSortPopWindow != null) {//排序
                if (classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                    return;
                }
            }
            // The sort popup stays closed until classifictionModel has arrived with at least one
            // order entry.
            if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0)
                return;
            // Passes the current order so the popup can mark it, along with the "1" tag that the
            // listener checks below.
            classificationSortPopWindow.setData(classifictionModel, order, "1");
            if (!classificationSortPopWindow.isShowing()) {
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置scrollview滚动
                        nsv.smoothScrollBy(0, 10);
                    }
                });
                classificationSortPopWindow.showPpw(view_line_down);
                tv_micro_class_awards_view.setTextColor(Color.parseColor("#4285F5"));
                iv_micro_class_awards_view.setImageResource(R.drawable.open_view_image_icon);
            }
            classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String productLine, String productLinep, String name, Object o) {
                    if (type.equals("close")) {
                        setTextBg();
                    } else if (type.equals("1")) {
                        // For this popup the chosen order code comes in the second listener
                        // parameter and its label in name. Both are applied, all headers are
                        // reset, and the list reloads from page 1.
                        MicroClassHomeActivity.this.order = productLine;
                        tv_micro_class_awards_view.setText(name);
                        setTextBg();
                        classificationSortPopWindow.dismiss();
                        rlv_micr_class_classification_square_message.scrollToPosition(0);
                        loadProductData();
                        //重新获取列表数据
                        loadData(1);
                    }
                }
            });
        } else if (v.getId() == R.id.micro_class_layout_group_view) {//分类
            if (commonFridge2PopWindow != null) {//冰箱
                if (commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all.setTextColor(Color.parseColor("#333333"));
                    iv_all.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (classificationSortPopWindow != null) {//排序
                if (classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                }
            }
            if (classificationSortPopWindow2 != null) {//分类
                if (classificationSortPopWindow2.isShowing()) {
                    classificationSortPopWindow2.dismiss();
                    tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                    iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                    return;
                }
            }

            // The group popup likewise needs a non-empty trade type list in classifictionModel.
            if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0)
                return;
            classificationSortPopWindow2.setData(classifictionModel, tradeType, "2");
            if (!classificationSortPopWindow2.isShowing()) {
                appBarLayout.setExpanded(false, false);
                appBarLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置scrollview滚动
                        nsv.smoothScrollBy(0, 10);
                    }
                });
                loadProductData();
                classificationSortPopWindow2.showPpw(view_line_down);
                tv_micro_class_group_view.setTextColor(Color.parseColor("#4285F5"));
                iv_micro_class_group_view.setImageResource(R.drawable.open_view_image_icon);
            }
            classificationSortPopWindow2.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String productLine, String productLinep, String name, Object o) {
                    if (type.equals("close")) {
                        setTextBg();
                    } else if (type.equals("2")) {
                        // Unlike the sort popup, the chosen trade type comes in the third
                        // parameter. Its label is kept both in the header and in tradeTypeName.
                        MicroClassHomeActivity.this.tradeType = productLinep;
                        tv_micro_class_group_view.setText(name);
                        MicroClassHomeActivity.this.tradeTypeName = name;
                        setTextBg();
                        classificationSortPopWindow2.dismiss();
                        rlv_micr_class_classification_square_message.scrollToPosition(0);
                        loadProductData();
                        //重新获取列表数据
                        loadData(1);
                    }
                }
            });

        }

    }

    /**
     * Returns all three headers to the closed look: dark gray text and the closed icon.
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
     * 点赞
     */
    private void generaladdOrDeleteDianzan(final String id, int targetType, int count, boolean iszan) {
        // Only a logged-in user can like. Otherwise it opens login, shows a hint, and sends no
        // request.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, targetType, count, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onSuccess(Object o) {
                // The flag is flipped first, and the count moves according to the new value.
                // Example: isZan "0" with amount "5" becomes isZan "1" and amount "6". The loop
                // does not stop at the first match, so every entry with the same id is flipped.
                for (int i = 0; i < videoList.size(); i++) {
                    if (id.equals(videoList.get(i).getId())) {
                        videoList.get(i).setIsZan(videoList.get(i).getIsZan().equals("0") ? "1" : "0");
                        videoList.get(i).setAmount(videoList.get(i).getIsZan().equals("0") ? (Integer.parseInt(videoList.get(i).getAmount()) - 1) + "" : (Integer.parseInt(videoList.get(i).getAmount()) + 1) + "");
                    }
                }
                if (videoList.isEmpty()) {
                    ll_empty.setVisibility(View.VISIBLE);
                    tv_down.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    tv_down.setVisibility(View.VISIBLE);
                }
                // The adapter is only notified on success, so a failed request leaves the grid
                // unchanged.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 获取微课猜你喜欢视频全部数量
     */
    private void loadGuessVideoCount() {
        ClassRoomRequestApi.getAllCount_710(new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String allCount) {
                // Writes the total into the view-all label, for example "查看全部(42)" for a count of
                // 42.
                tv_all_count.setText("查看全部(" + allCount + ")");
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first closes one open popup, and only leaves the screen when no popup was
        // open.
        if (colsePop()) return;
        super.onBackPressed();
    }

    /**
     * Closes at most one popup per call, checked in the order fridge, then sort, then group. It
     * returns true when it closed one, so the caller can skip leaving the screen.
     */
    private boolean colsePop() {
        if (commonFridge2PopWindow != null) {//冰箱
            if (commonFridge2PopWindow.isShowing()) {
                commonFridge2PopWindow.dismiss();
                tv_all.setTextColor(Color.parseColor("#333333"));
                iv_all.setImageResource(R.drawable.close_view_image_icon);
                return true;
            }
        }
        if (classificationSortPopWindow != null) {//排序
            if (classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.dismiss();
                tv_micro_class_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_micro_class_awards_view.setImageResource(R.drawable.close_view_image_icon);
                return true;
            }
        }
        if (classificationSortPopWindow2 != null) {//分类
            if (classificationSortPopWindow2.isShowing()) {
                classificationSortPopWindow2.dismiss();
                tv_micro_class_group_view.setTextColor(Color.parseColor("#333333"));
                iv_micro_class_group_view.setImageResource(R.drawable.close_view_image_icon);
                return true;
            }
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread, so the list and adapter are changed directly.
     * Type "1" mirrors a like made elsewhere with the same flip-then-count step, type "2" copies
     * the new watch count from event.num, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents event) {
        switch (event.type) {
            case "1"://（点赞）消息
                for (int i = 0; i < videoList.size(); i++) {
                    if (event.id.equals(videoList.get(i).getId())) {
                        videoList.get(i).setIsZan(videoList.get(i).getIsZan().equals("0") ? "1" : "0");
                        videoList.get(i).setAmount(videoList.get(i).getIsZan().equals("0") ? (Integer.parseInt(videoList.get(i).getAmount()) - 1) + "" : (Integer.parseInt(videoList.get(i).getAmount()) + 1) + "");
                        if (videoList.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_down.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            tv_down.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "2"://（播放）消息
                for (int i = 0; i < videoList.size(); i++) {
                    if (event.id.equals(videoList.get(i).getId())) {
                        videoList.get(i).setWatchAmount(event.num);
                        if (videoList.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_down.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            tv_down.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int code = eventCenter.getEventCode();
        // For event code 100 it creates and shows the loading dialog, then reloads the list and
        // the classifications. getFridgeListClassify's callback hides the dialog again.
        if (code == 100) {
            waitDialogUtils = new WaitDialogUtils(MicroClassHomeActivity.this);
            waitDialogUtils.showLoading(true);
            loadData(1);
            loadProductData();
            mToast.showMessage("登录成功", 1000);
        }
    }
}
