/*
 * Runs the filter bar of a micro-class special details screen. Three popups open under the sticky
 * bar `flOutSideBar`: a category menu, a rating sort list and a group list. Picking an item
 * updates both copies of the bar text, stores the choice in inherited filter fields
 * (`productLineP`, `productLine`, `classifyLevel`, `order`, `tradeType`) and reloads with
 * `loadProductData` and `loadData(1)`. `loadProductData` sends two requests with the same filters;
 * one fills `fridgePopWin2Module` for the category menu and the other fills `classifictionModel`
 * for the two sort lists, so a popup won't open until its data has arrived. Top, like and move
 * actions in the category menu call the server and then reload.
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

public class MicroClassSpeicalDetailsActivity extends MicroClassSpeicalDetailsBaseActivity {
    private CommonFridge2PopWindow commonFridge2PopWindow;//菜单PopWindow
    //好评PopWindow
    private ClassificationSortPopWindow classificationSortPopWindow;
    //社团PopWindow
    private ClassificationSortPopWindow classificationSortPopWindow2;

    /**
     * Null until `onEventComming` receives code 100, which is why every request callback checks it
     * before hiding the loading dialog.
     */
    private WaitDialogUtils waitDialogUtils;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Builds the three popups before the first load and before any click, because `onClick`
        // calls methods on them without null checks.
        setRecyclViewData();

        loadProductData();
    }

    private void setRecyclViewData() {
        commonFridge2PopWindow = new CommonFridge2PopWindow(this);
        // Unit text handed to the category popup; the popup is left to decide how it is shown.
        commonFridge2PopWindow.setUnit("个课程");
        // The second argument is the label each list is built with; it is passed again to
        // `setData` and then compared with `clickType` in that list's listener ("1" for rating,
        // "2" for group).
        classificationSortPopWindow = new ClassificationSortPopWindow(this, "1");
        classificationSortPopWindow2 = new ClassificationSortPopWindow(this, "2");
    }

    //bar点击
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any of the three filter entries first scrolls the list so the outer bar becomes visible,
        // since every popup is anchored to `flOutSideBar`.
        if (view.getId() == R.id.ll_all || view.getId() == R.id.micro_class_layout_awards_view || view.getId() == R.id.micro_class_layout_group_view) {
            // Stops any fling in progress, so the scroll below isn't replaced by the remaining
            // momentum.
            rlv_micr_class_speical_details_square_message.stopScroll();
            rlv_micr_class_speical_details_square_message.post(new Runnable() {
                @Override
                public void run() {
                    flOutSideBar.setVisibility(View.VISIBLE);
                    setTitle();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_micr_class_speical_details_square_message.getLayoutManager();
                    // Converts 4dp to pixels with rounding: at density 3.0, 4*3+0.5 = 12.5, cast
                    // to 12.
                    int offset = (int) (4 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                    // Puts adapter position 2 at header height plus bar height minus the offset
                    // from the list top; with a 300px header, a 120px bar and an offset of 12, it
                    // lands at 408px, just tucked under the bar.
                    layoutManager.scrollToPositionWithOffset(2, ll_header_view.getHeight() + view_header_speical_details_bar.getHeight() - offset);
                }
            });
        }

        // Independent of the scroll block above, so the back icon is handled here even though it
        // never triggers the scroll.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_all) {//全部
            // Tapping the entry of an already open popup closes it and stops here; otherwise any
            // other open popup is closed first.
            if (isShowCurrent(commonFridge2PopWindow)) return;
            // Refreshes the category data on every open; the response is asynchronous, so the
            // popup first shows the cached `fridgePopWin2Module` and is updated in
            // `getFridgeListClassify` if it is still showing.
            loadProductData();
            // Until the first category response arrives there is nothing to show, so the tap does
            // nothing.
            if (fridgePopWin2Module == null) {
                return;
            }
            commonFridge2PopWindow.showPop(flOutSideBar);
            setBarState(tv_all, iv_all, true);
            setBarState(tv_all_bar, iv_all_bar, true);
            // The listener dispatches on `type`: "data" picks a category, while "top", "like",
            // "move" and "del" are menu edits that each end in a server call.
            commonFridge2PopWindow.setData(fridgePopWin2Module, productLineP, productLine).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                @Override
                public void onItemClickListener(String type, String classificationName, String typeName, String messName, Object object) {
                    switch (type) {
                        case "data": //点击子item
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) object;
                            tv_all.setText(smallTypeListDTO.getName());
                            tv_all_bar.setText(smallTypeListDTO.getName());
                            // `loadProductData` sends `productLine` when it is non-empty and
                            // otherwise falls back to this parent id, so both are kept.
                            productLineP = smallTypeListDTO.getParentId() + ""; //上级id
                            productLine = smallTypeListDTO.getId() + "";
                            classifyLevel = smallTypeListDTO.getLevel();
                            // Reloads the dropdown data for the new category, then fetches page 1
                            // of the list.
                            loadProductData();
                            loadData(1);
                            break;

                        case "top": //置顶
                            btnTop(messName, object);
                            break;

                        // Both "like" and "del" go to `btnLike`, which flips the current
                        // `isInterest` value, so a single call covers adding and removing.
                        case "like":    //新增喜欢
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO2 = (FridgePopWin2Module.SmallTypeListDTO) object;
                            btnLike(smallTypeListDTO2);
                            break;

                        case "move": //移动
                            List<FridgePopWin2Module.SmallTypeListDTO> smallTypeListDTOS = (List<FridgePopWin2Module.SmallTypeListDTO>) object;
                            btnMove(smallTypeListDTOS);
                            break;

                        case "del": //取消喜欢
                            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO3 = (FridgePopWin2Module.SmallTypeListDTO) object;
                            btnLike(smallTypeListDTO3);
                            break;
                    }
                }
            }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBarState(tv_all, iv_all, false);
                    setBarState(tv_all_bar, iv_all_bar, false);
                }
            });
        } else if (view.getId() == R.id.micro_class_layout_awards_view) {//好评
            if (isShowCurrent(classificationSortPopWindow)) return;
            // Without any order options the rating list stays closed.
            if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0)
                return;
            // Passes the current `order` so the list is filled for the existing selection.
            classificationSortPopWindow.setData(classifictionModel, order, "1");
            if (!classificationSortPopWindow.isShowing()) {
                classificationSortPopWindow.showPpw(flOutSideBar);
                setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, true);
                setBarState(tv_micro_class_awards_view_bar, iv_micro_class_awards_view_bar, true);
            }

            // The listener is replaced on every open; only the most recent one receives clicks.
            classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String clickType, String keyValue, String keyText, String viewText, Object object) {
                    if (clickType.equals("close")) {//关闭
                        setTextBg();
                    } else if (clickType.equals("1")) {//好评
                        // The rating filter stores the option's `keyValue`, while the group filter
                        // below stores `keyText`.
                        order = keyValue;
                        tv_micro_class_awards_view.setText(viewText);
                        tv_micro_class_awards_view_bar.setText(viewText);
                        setTextBg();
                        classificationSortPopWindow.dismiss();
                        loadProductData();
                        loadData(1);
                    }
                }
            });
        } else if (view.getId() == R.id.micro_class_layout_group_view) {//社团
            if (isShowCurrent(classificationSortPopWindow2)) return;
            if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0)
                return;
            classificationSortPopWindow2.setData(classifictionModel, tradeType, "2");
            if (!classificationSortPopWindow2.isShowing()) {
                // Unlike the rating branch, opening the group list also refreshes the dropdown
                // data.
                loadProductData();
                classificationSortPopWindow2.showPpw(flOutSideBar);
                setBarState(tv_micro_class_group_view, iv_micro_class_group_view, true);
                setBarState(tv_micro_class_group_view_bar, iv_micro_class_group_view_bar, true);
            }

            classificationSortPopWindow2.setCommonClassificationListener(new CommonClassificationListener() {
                @Override
                public void onItemClickListener(String clickType, String keyValue, String keyText, String viewText, Object object) {
                    if (clickType.equals("close")) {//关闭
                        setTextBg();
                    } else if (clickType.equals("2")) {//社团
                        tradeType = keyText;
                        tv_micro_class_group_view.setText(viewText);
                        tv_micro_class_group_view_bar.setText(viewText);
                        setTextBg();
                        classificationSortPopWindow2.dismiss();
                        loadProductData();
                        loadData(1);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the popup asked for is the one showing, after closing it and
     * resetting its bar entries. Otherwise it closes whichever other popup is open and returns
     * false, so the caller goes on to open the requested one. Example: rating open, group tapped
     * gives false from the checks below, `colsePop` closes rating, and group opens.
     */
    private boolean isShowCurrent(PopupWindow popupWindow) {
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
        colsePop();
        return false;
    }

    /**
     * Closes the first open popup it finds, checking rating, then group, then category, and
     * reports whether one was closed; one call closes at most one popup.
     */
    private boolean colsePop() {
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
     * Selected entries turn blue with the open arrow icon; unselected ones turn dark grey with the
     * closed icon.
     */
    private void setBarState(TextView textView, ImageView imageView, boolean isSel) {
        if (isSel) {
            textView.setTextColor(Color.parseColor("#4285F5"));
            imageView.setImageResource(R.drawable.open_view_image_icon);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            imageView.setImageResource(R.drawable.close_view_image_icon);
        }
    }

    //恢复bar
    private void setTextBg() {
        // Resets all six bar entries, in both the inline and the outer bar, not only the one that
        // was used.
        setBarState(tv_all, iv_all, false);
        setBarState(tv_all_bar, iv_all_bar, false);
        setBarState(tv_micro_class_group_view, iv_micro_class_group_view, false);
        setBarState(tv_micro_class_group_view_bar, iv_micro_class_group_view_bar, false);
        setBarState(tv_micro_class_awards_view, iv_micro_class_awards_view, false);
        setBarState(tv_micro_class_awards_view_bar, iv_micro_class_awards_view_bar, false);
    }

    //头部数据
    private void loadProductData() {
        // Fires the category request alongside the dropdown request below; the two complete
        // independently and in no fixed order.
        getFridgeListClassify();
        // The level argument is empty while `productLineP` is empty, otherwise `classifyLevel` or
        // "1" if that is empty. With `productLineP` "12", `productLine` "" and no level, this
        // sends level "1" and category "12". The special's id comes from the intent extra "id".
        ClassRoomRequestApi.getVideoListDropDownByLectureTrain(TextUtils.isEmpty(productLineP) ? "" : (TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel), TextUtils.isEmpty(productLine) ? productLineP : productLine, order, tradeType, getIntent().getStringExtra("id"), "", new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel model) {
                // On failure `classifictionModel` keeps its previous value, so the rating and
                // group lists keep their old options.
                classifictionModel = model;
            }

            @Override
            public void onFailure(int errCode, String message) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void getFridgeListClassify() {
        // Same filter arguments as the dropdown request; the result feeds the category popup.
        ClassRoomRequestApi.getVideoListClassifyByLectureTrain(TextUtils.isEmpty(productLineP) ? "" : (TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel), TextUtils.isEmpty(productLine) ? productLineP : productLine, order, tradeType, getIntent().getStringExtra("id"), "", new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onTokenFail() {
                // The loading dialog is hidden on token failure, on failure and on success alike,
                // so it does not stay up after the request ends.
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
                MicroClassSpeicalDetailsActivity.this.fridgePopWin2Module = fridgePopWin2Module;
                // If the category popup is open, it is refreshed in place with the new tree and
                // the current selection.
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    //更新头部数据
                    commonFridge2PopWindow.setData(MicroClassSpeicalDetailsActivity.this.fridgePopWin2Module, productLineP, productLine);
                }
            }
        });
    }

    //移动
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> object) {
        // Assumes `fridgePopWin2Module` has been loaded, because the move request is sent under
        // its `kingClassifyCode`.
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        // Collects the `uuKey` of each moved item in the popup's list order.
        List<String> arrUuKey = new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO : object) {
            arrUuKey.add(smallTypeListDTO.getUuKey());
        }
        ClassRoomRequestApi.editKindClassificationInterest(kingClassifyCode, arrUuKey, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                // After a successful edit the menu data is reloaded; after a failure `setResetUI`
                // is called on the popup instead.
                loadProductData();
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    //like事件
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO object) {
        FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO2 = object;
        // Sends the opposite of the current state: `isInterest` 0 sends "1"; any other value sends
        // "0".
        ClassRoomRequestApi.interestClassification(smallTypeListDTO2.getUuKey(), fridgePopWin2Module.getKingClassifyCode(), (smallTypeListDTO2.getIsInterest() == 0 ? "1" : "0"), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                loadProductData();
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    //置顶
    private void btnTop(String typeName, Object object) {
        String code = "";
        String uuKey = "";
        String isTop = "";
        // `typeName` "0" carries an `OtherClassifyList` item and "1" a `SmallTypeListDTO`; in both
        // cases the top flag is inverted, so 0 becomes "1" and anything else becomes "0".
        if ("0".equals(typeName)) {
            FridgePopWin2Module.OtherClassifyList otherClassifyList = (FridgePopWin2Module.OtherClassifyList) object;
            code = fridgePopWin2Module.getKingClassifyCode();
            uuKey = otherClassifyList.getUuKey();
            isTop = otherClassifyList.getIsTop() == 0 ? "1" : "0";
        } else if ("1".equals(typeName)) {
            FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) object;
            code = fridgePopWin2Module.getKingClassifyCode();
            uuKey = smallTypeListDTO.getUuKey();
            isTop = smallTypeListDTO.getIsTop() == 0 ? "1" : "0";
        }
        ClassRoomRequestApi.stickClassification(uuKey, code, isTop, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                loadProductData();
            }

            @Override
            public void onFailure(int errCode, String message) {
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
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 100 creates the loading dialog, shows it and reloads the data; the category
        // request callbacks hide it again.
        if (eventCenter.getEventCode() == 100) {
            waitDialogUtils = new WaitDialogUtils(this);
            waitDialogUtils.showLoading(true);
            loadProductData();
            mToast.showMessage("登录成功", 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes one open popup; the screen is only left when no popup is showing.
        if (colsePop()) {
            return;
        }
        super.onBackPressed();
    }
}
