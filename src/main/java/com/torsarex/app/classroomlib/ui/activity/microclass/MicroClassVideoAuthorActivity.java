/*
 * Creator home page screen that adds three drop-down filters (a category tree, a sort order and a
 * trade type) over the author's video list, using view fields, the list and filter state inherited
 * from the base activity. Tapping a filter header scrolls the list so the floating filter bar sits
 * near the top, then opens or closes the matching popup anchored to that bar. A choice in a popup
 * writes productLineP/productLine/classifyLevel, order or tradeType, then reloads the drop-down
 * data with loadProductData and the first list page with loadData(1, authorId). Category actions
 * (move, interest, top) are sent to the server and, on success, refresh the drop-down data so the
 * open popup shows the new state.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: MicroClassVideoAuthorActivity.java</p>
 * <p>Description: 创作者主页</p>
 */

public class MicroClassVideoAuthorActivity extends MicroClassVideoAuthorBaseActivity {
    /**
     * Category popup. Its data comes from fridgePopWin2Module, and it is shown anchored to
     * flOutSideBar.
     */
    private CommonFridge2PopWindow commonFridge2PopWindow;
    /**
     * Sort popup built with "1". It lists classifictionModel's order list and reports a pick with
     * isShow "1".
     */
    private ClassificationSortPopWindow classificationSortPopWindow;
    /**
     * Same popup class built with "2". It lists the trade-type list and reports a pick with isShow
     * "2".
     */
    private ClassificationSortPopWindow classificationSortPopWindow2;
    /**
     * Stays null until event code 100 arrives, so every use is null-checked.
     */
    private WaitDialogUtils waitDialogUtils;

    /**
     * The popups are built before the first load so their objects exist before any header tap.
     * loadProductData starts fetching the drop-down data the popups need.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setRecyclViewData();
        loadProductData();
    }


    /**
     * Builds the three popups once; later clicks reuse them, so their show state and listeners
     * carry over between taps.
     */
    private void setRecyclViewData() {
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        commonFridge2PopWindow.setUnit("个课程");

        classificationSortPopWindow = new ClassificationSortPopWindow(MicroClassVideoAuthorActivity.this, "1");

        classificationSortPopWindow2 = new ClassificationSortPopWindow(MicroClassVideoAuthorActivity.this, "2");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs for each of the three filter headers before the per-view branch below, so every
        // popup opens against a bar that is already visible.
        if (v.getId() == R.id.ll_all || v.getId() == R.id.micro_class_layout_awards_view || v.getId() == R.id.micro_class_layout_group_view) {
            //将筛选栏滚动到顶部
            rlv_micr_class_video_author_square_message.stopScroll();
            flOutSideBar.setVisibility(View.VISIBLE);

            // Posting delays the scroll until the queued layout work has run, so ll_header_view
            // has a measured height.
            rlv_micr_class_video_author_square_message.post(new Runnable() {
                @Override
                public void run() {
                    flOutSideBar.setVisibility(View.VISIBLE);

                    float mCurrentDensity = mContext.getResources().getDisplayMetrics().density;

                    // Converts 10dp to pixels with rounding; at density 3.0 this gives (int)(30 +
                    // 0.5) = 30.
                    int through = (int) (mCurrentDensity * 10 + 0.5f);

                    // The offset is the header height minus 10dp, e.g. a 600px header at density
                    // 3.0 gives 570.
                    int ll_video_author_level_top = ll_header_view.getHeight() - through;

                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rlv_micr_class_video_author_square_message.getLayoutManager();
                    // Places adapter position 2 at that offset from the top of the list. The cast
                    // requires a LinearLayoutManager.
                    mLayoutManager.scrollToPositionWithOffset(2, ll_video_author_level_top);
                }
            });
        }
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_all) {
            // A second tap on the same header closes its popup and stops here. A tap on another
            // header closes whatever popup is open and carries on.
            if (isShowCurrent(commonFridge2PopWindow)) return;
            // Refetches on every open. The classify response arrives later and
            // getFridgeListClassify pushes it into this popup if it is showing by then.
            loadProductData();
            // Before the first classify response arrives, the module is null and the tap does
            // nothing beyond the scroll.
            if (fridgePopWin2Module == null) {
                return;
            }
            commonFridge2PopWindow.showPop(flOutSideBar);
            setBarState(tv_all, iv_all, true);

            // The popup reports each action as a type string plus an object whose runtime class
            // depends on that type.
            commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String productLineP, String productLine, String title, Object object) {
                    switch (type) {
                        case "move":
                            List<FridgePopWin2Module.SmallTypeListDTO> moveChoose = (List<FridgePopWin2Module.SmallTypeListDTO>) object;
                            btnMove(moveChoose);
                            break;
                        case "like":
                            FridgePopWin2Module.SmallTypeListDTO pageWithChild = (FridgePopWin2Module.SmallTypeListDTO) object;
                            btnLike(pageWithChild);
                            break;
                        // "del" goes through btnLike, which sends the opposite of the item's
                        // current isInterest value.
                        case "del":
                            FridgePopWin2Module.SmallTypeListDTO del_pageWithChild = (FridgePopWin2Module.SmallTypeListDTO) object;
                            btnLike(del_pageWithChild);
                            break;
                        case "top":
                            // The title decides in btnTop whether object is an OtherClassifyList
                            // or a SmallTypeListDTO.
                            btnTop(title, object);
                            break;
                        case "data":
                            FridgePopWin2Module.SmallTypeListDTO data_pageWithChild = (FridgePopWin2Module.SmallTypeListDTO) object;
                            tv_all.setText(data_pageWithChild.getName());
                            tv_all_bar.setText(data_pageWithChild.getName());

                            // Parent id, id and level of the chosen node become the category
                            // filter that both requests in loadProductData read.
                            MicroClassVideoAuthorActivity.this.productLineP = data_pageWithChild.getParentId() + "";
                            MicroClassVideoAuthorActivity.this.productLine = data_pageWithChild.getId() + "";
                            MicroClassVideoAuthorActivity.this.classifyLevel = data_pageWithChild.getLevel();
                            loadProductData();
                            loadData(1, authorId);
                            break;
                    }
                }

            }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBarState(tv_all, iv_all, false);
                }
            });
        } else if (v.getId() == R.id.micro_class_layout_awards_view) {
            // Same toggle rule as the category header.
            if (isShowCurrent(classificationSortPopWindow)) return;
            // Without a loaded model or with an empty order list there is nothing to show, so the
            // tap is ignored.
            if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0)
                return;
            // Passes the current order so the popup can mark the active choice.
            classificationSortPopWindow.setData(classifictionModel, order, "1");
            if (!classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.showPpw(flOutSideBar);
                setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, true);
            }

            classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String isShow, String id, String title, String name, Object object) {
                    // "close" reports that the popup closed without a choice, so only the header
                    // colours are reset.
                    if (isShow.equals("close")) {
                        setTextBg();
                    } else if (isShow.equals("1")) {
                        // The chosen id becomes the sort order. The list then reloads from page 1,
                        // so earlier pages do not mix orders.
                        order = id;

                        tv_micro_class_awards_view.setText(name);
                        tv_micro_class_awards_view_bar.setText(name);
                        setTextBg();
                        classificationSortPopWindow.dismiss();
                        loadProductData();
                        loadData(1, authorId);
                    }
                }
            });
        } else if (v.getId() == R.id.micro_class_layout_group_view) {
            if (isShowCurrent(classificationSortPopWindow2)) return;
            // The trade-type list must be loaded and non-empty, or the tap is ignored.
            if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0)
                return;
            classificationSortPopWindow2.setData(classifictionModel, tradeType, "2");
            if (!classificationSortPopWindow2.isShowing()) {
                // Unlike the sort header, the refetch here happens only when the popup was not
                // already showing.
                loadProductData();
                classificationSortPopWindow2.showPpw(flOutSideBar);
                setBarState(tv_micro_class_group_view, iv_micro_class_group_view, true);
            }

            classificationSortPopWindow2.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String isShow, String id, String tradeType, String name, Object object) {
                    if (isShow.equals("close")) {
                        setTextBg();
                    } else if (isShow.equals("2")) {
                        // The callback parameter shadows the field, so the assignment must name
                        // the outer instance.
                        MicroClassVideoAuthorActivity.this.tradeType = tradeType;
                        tv_micro_class_group_view.setText(name);
                        tv_micro_class_group_view_bar.setText(name);
                        setTextBg();
                        classificationSortPopWindow2.dismiss();
                        loadProductData();
                        loadData(1, authorId);
                    }
                }
            });
        }
    }

    /**
     * 用于控制当前菜单的状态
     */
    private boolean isShowCurrent(PopupWindow popupWindow) {

        // Returns true only when the given popup is the one currently open, after closing it and
        // resetting both its header and its floating-bar copy.
        if (classificationSortPopWindow != null && popupWindow == classificationSortPopWindow && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, false);
            setBarState(tv_micro_class_awards_view_bar, iv_micro_class_awards_view_bar, false);
            return true;
        }
        if (classificationSortPopWindow2 != null && popupWindow == classificationSortPopWindow2 && classificationSortPopWindow2.isShowing()) {
            classificationSortPopWindow2.dismiss();
            setBarState(tv_micro_class_group_view, iv_micro_class_group_view, false);
            setBarState(tv_micro_class_group_view_bar, iv_micro_class_group_view_bar, false);
            return true;
        }
        if (commonFridge2PopWindow != null && popupWindow == commonFridge2PopWindow && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            setBarState(tv_all, iv_all, false);
            setBarState(tv_all_bar, iv_all_bar, false);
            return true;
        }

        // The given popup is not open, so any other open popup is closed and false tells the
        // caller to open the requested one.
        colsePop();
        return false;
    }

    /**
     * Checks the popups in a fixed order and closes the first one found open. It returns true when
     * it closed one, which onBackPressed relies on.
     */
    private boolean colsePop() {
        //先判断哪个窗口打开，关闭它
        if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, false);
            setBarState(tv_micro_class_awards_view_bar, iv_micro_class_awards_view_bar, false);
            return true;
        }
        if (classificationSortPopWindow2 != null && classificationSortPopWindow2.isShowing()) {
            classificationSortPopWindow2.dismiss();
            setBarState(tv_micro_class_group_view, iv_micro_class_group_view, false);
            setBarState(tv_micro_class_group_view_bar, iv_micro_class_group_view_bar, false);
            return true;
        }
        if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            setBarState(tv_all, iv_all, false);
            setBarState(tv_all_bar, iv_all_bar, false);
            return true;
        }
        return false;
    }

    /**
     * true gives blue text with the open arrow; false gives dark grey with the closed arrow.
     */
    private void setBarState(TextView tv, ImageView iv, boolean flag) {
        if (flag) {
            tv.setTextColor(Color.parseColor("#4285F5"));
            iv.setImageResource(R.drawable.open_view_image_icon);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            iv.setImageResource(R.drawable.close_view_image_icon);
        }
    }

    /**
     * Resets all six header and bar pairs at once, because the listeners do not track which header
     * opened the popup.
     */
    private void setTextBg() {
        setBarState(tv_all, iv_all, false);
        setBarState(tv_all_bar, iv_all_bar, false);
        setBarState(tv_micro_class_group_view, iv_micro_class_group_view, false);
        setBarState(tv_micro_class_group_view_bar, iv_micro_class_group_view_bar, false);
        setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, false);
        setBarState(tv_micro_class_awards_view_bar, iv_micro_class_awards_view_bar, false);
    }


    /**
     * Starts two independent requests that share the same filter arguments. Their responses can
     * arrive in either order.
     */
    private void loadProductData() {
        getFridgeListClassify();
        // The level argument is "" when productLineP is empty, otherwise classifyLevel or "1" when
        // that is empty. Example: productLineP "12" with an empty productLine and classifyLevel
        // sends level "1" and id "12".
        ClassRoomRequestApi.getVideoListDropDownByLectureTrain(TextUtils.isEmpty(productLineP) ? "" : TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel, TextUtils.isEmpty(productLine) ? productLineP : productLine, order, tradeType, "", authorId, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel model) {
                // Only a success replaces the model; a failure keeps the previous one, so the sort
                // popups keep showing the old lists.
                classifictionModel = model;
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void getFridgeListClassify() {
        // Uses the same argument rules as loadProductData, so both responses describe the same
        // filter state.
        ClassRoomRequestApi.getVideoListClassifyByLectureTrain(TextUtils.isEmpty(productLineP) ? "" : TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel, TextUtils.isEmpty(productLine) ? productLineP : productLine, order, tradeType, "", authorId, new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {

            @Override
            public void onSuccess(FridgePopWin2Module model) {
                // Each of the three outcomes hides the loading dialog opened after the code 100
                // event.
                if (waitDialogUtils != null) waitDialogUtils.showLoading(false);
                fridgePopWin2Module = model;
                // Refreshes an open popup with the new data, which is how move, interest and top
                // results appear without reopening it.
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (waitDialogUtils != null) waitDialogUtils.showLoading(false);
            }

            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null) waitDialogUtils.showLoading(false);
            }
        });
    }

    /**
     * Collects the uuKeys in the order of moveChoose and sends them with the module's king
     * classify code.
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> moveChoose) {
        // This is reached only from the category popup, which opens only once fridgePopWin2Module
        // is set.
        String kingClassifyCode = this.fridgePopWin2Module.getKingClassifyCode();
        List<String> planAdjustList = new ArrayList<>();

        for (FridgePopWin2Module.SmallTypeListDTO dto : moveChoose) {
            planAdjustList.add(dto.getUuKey());
        }

        ClassRoomRequestApi.editKindClassificationInterest(kingClassifyCode, planAdjustList, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                loadProductData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the popup resets its UI, undoing the pending change it shows.
                if (commonFridge2PopWindow != null) commonFridge2PopWindow.setResetUI();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void btnLike(FridgePopWin2Module.SmallTypeListDTO dto) {
        // Toggles interest: an isInterest of 0 sends "1", and any other value sends "0".
        ClassRoomRequestApi.interestClassification(dto.getUuKey(), this.fridgePopWin2Module.getKingClassifyCode(), dto.getIsInterest() == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                loadProductData();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) commonFridge2PopWindow.setResetUI();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * A title of "0" means object is an OtherClassifyList and "1" means a SmallTypeListDTO. Any
     * other title sends empty strings.
     */
    private void btnTop(String title, Object object) {
        String keyUuid = "";
        String kingClassifyCode = "";
        String isInterest = "";

        if ("0".equals(title)) {
            FridgePopWin2Module.OtherClassifyList subObj = (FridgePopWin2Module.OtherClassifyList) object;
            keyUuid = subObj.getUuKey();
            kingClassifyCode = this.fridgePopWin2Module.getKingClassifyCode();
            // Toggles top the same way: an isTop of 0 sends "1", and any other value sends "0".
            isInterest = subObj.getIsTop() == 0 ? "1" : "0";

        } else if ("1".equals(title)) {
            FridgePopWin2Module.SmallTypeListDTO dto = (FridgePopWin2Module.SmallTypeListDTO) object;
            keyUuid = dto.getUuKey();
            kingClassifyCode = this.fridgePopWin2Module.getKingClassifyCode();
            isInterest = dto.getIsTop() == 0 ? "1" : "0";
        }

        ClassRoomRequestApi.stickClassification(keyUuid, kingClassifyCode, isInterest, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                loadProductData();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) commonFridge2PopWindow.setResetUI();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 100 is followed by a "login succeeded" toast. A loading dialog is shown, and
        // the classify callbacks hide it once the reload ends.
        if (eventCenter.getEventCode() == 100) {
            waitDialogUtils = new WaitDialogUtils(this);
            waitDialogUtils.showLoading(true);
            loadProductData();
            mToast.showMessage("登录成功", 1000);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open popup; only when none is open does the activity handle it.
        if (colsePop()) return;

        super.onBackPressed();
    }
}
