/*
 * Shows a paged list of live courses filtered by category, state, cost and sort order, plus a
 * playback counter. Four popups pick the filters: the fridge category window and three
 * ClassificationSortPopWindow lists. Each choice writes the filter fields inherited from the base
 * fragment (pId, id_2, classLevel, stateName, costName, sortName), restarts loading at page 1 and,
 * except for sort, refetches the counts. getCountGroupByType loads the fridge data and the
 * classification model, and the popups will not open until these exist. Each filter has two
 * label/icon pairs, plain and _bar, kept in step by setTopBarState.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;

import java.util.ArrayList;
import java.util.List;

public class MainTabLiveFragment extends MainTabLiveBaseFragment {
    /**
     * Latest result of getLiveListClassify_v450. It stays null until the first success, and a
     * failed request keeps the previous model. The state, cost and sort popups return without
     * opening while it is null or their list is empty.
     */
    private ClassifictionModel classifictionModel;
    private String titleName = "";
    /**
     * The three list popups share one class. They are told apart by the code passed at
     * construction and again to setData: "2" for cost, "1" for sort, "3" for state.
     */
    private ClassificationSortPopWindow classificationCostPopWindow;
    private ClassificationSortPopWindow classificationSortPopWindow;
    private ClassificationSortPopWindow classificationStatePopWindow;
    private CommonFridge2PopWindow commonFridge2PopWindow;
    /**
     * Fridge data from getLiveListClassify. It is null until that request succeeds, and the fridge
     * click returns early until then.
     */
    private FridgePopWin2Module fridgePopWin2Module;


    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MainTabLiveFragment newInstance() {
        MainTabLiveFragment pageTicketFragment = new MainTabLiveFragment();
        return pageTicketFragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Popups are built once here and reused on every click; only their data and listeners are
        // replaced later.
        commonFridge2PopWindow = new CommonFridge2PopWindow(getActivity());
        commonFridge2PopWindow.setUnit("个直播");
        classificationCostPopWindow = new ClassificationSortPopWindow(getActivity(), "2");
        classificationSortPopWindow = new ClassificationSortPopWindow(getActivity(), "1");
        classificationStatePopWindow = new ClassificationSortPopWindow(getActivity(), "3");
        // 获取按分类统计数量，分类列表
        getCountGroupByType();

        // Restores the state label from whatever stateName already holds, so a preset state shows
        // its title instead of the default.
        setLiveStateView(stateName);
        if (!TextUtils.isEmpty(titleName)) {
            tv_all.setText(titleName);
            tv_all_bar.setText(titleName);
        }
    }

    /**
     * Maps a state code to its label on both the plain and the bar view. An empty or null code
     * gives "状态(全部)". Any code other than the three listed leaves both labels as they were.
     */
    private void setLiveStateView(String liveState) {
        if (TextUtils.isEmpty(liveState)) {
            tv_live_class_state_view.setText("状态(全部)");
            tv_live_class_state_view_bar.setText("状态(全部)");
        } else {
            switch (liveState) {
                case "LivePreview":
                    tv_live_class_state_view.setText("直播预告");
                    tv_live_class_state_view_bar.setText("直播预告");
                    break;
                case "Living":
                    tv_live_class_state_view.setText("正在直播");
                    tv_live_class_state_view_bar.setText("正在直播");
                    break;
                case "LivePlayback":
                    tv_live_class_state_view.setText("直播回放");
                    tv_live_class_state_view_bar.setText("直播回放");
                    break;
            }
        }

    }

    /**
     * Dispatches a click on one of the four filter headers. Every branch first goes through
     * isOpenPop, so a second click on an open header closes it, and a click on another header
     * closes the open one before opening its own.
     */
    @Override
    protected void onBarClick(View v) {
        // Stopping the fling before scrollToPositionWithOffset keeps a running scroll from moving
        // the list after the jump. Item 2 is then placed the fridge bar's height below the top, so
        // the popups open from a fixed place.
        rlvLiveListView.stopScroll();
        int topWindowHeight = mTopBarView_fridge.getHeight();
        ((LinearLayoutManager) rlvLiveListView.getLayoutManager()).scrollToPositionWithOffset(2, topWindowHeight);
        if (v.getId() == R.id.ll_all) {
            //冰箱
            if (fridgePopWin2Module == null) {
                return;
            }
            // isOpenPop returns true after closing a showing fridge window, so this block runs
            // only when the window was shut. Data is fetched again, but the window first shows the
            // module already held; getLiveListClassify pushes the fresh module in if the window is
            // still showing.
            if (!isOpenPop(commonFridge2PopWindow)) {
                // 获取按分类统计数量，分类列表
                getCountGroupByType();
                // 弹出冰箱窗口
                commonFridge2PopWindow.showPop(view_show_pop);
                //设置点击事件，和 反向设置窗口的 值
                setTopBarState(tv_all, iv_all, false);
                setTopBarState(tv_all_bar, iv_all_bar, false);
                // The listener is replaced on each open. itemType is first mapped to an index:
                // data 0, top 1, like 2, move 3, del 4. An unknown type leaves -1 and does
                // nothing. topData's type depends on the item, so each case casts it.
                commonFridge2PopWindow.setData(fridgePopWin2Module, pId, id_2).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String itemType, String popType, String OtherTopState, String topOtherUuKey, Object topData) {
                        int i = -1;
                        switch (itemType) {
                            case "data":
                                i = 0;
                                break;
                            case "top":
                                i = 1;
                                break;
                            case "like":
                                i = 2;
                                break;
                            case "move":
                                i = 3;
                                break;
                            case "del":
                                i = 4;
                                break;
                        }
                        switch (i) {
                            case 0:
                                // Picking a subcategory makes it the active filter. The title goes
                                // on both labels, and parentId and id are turned into strings by
                                // concatenating "", so 12 becomes "12". The list then restarts at
                                // page 1 and the counts are fetched for the new category.
                                FridgePopWin2Module.SmallTypeListDTO dto = (FridgePopWin2Module.SmallTypeListDTO) topData;
                                classTitle = dto.getName();
                                tv_all.setText(classTitle);
                                tv_all_bar.setText(classTitle);
                                //设置成小分类的值
                                pId = dto.getParentId() + "";
                                id_2 = dto.getId() + "";
                                classLevel = dto.getLevel();

                                //查询数据
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                // 获取按分类统计数量，分类列表
                                getCountGroupByType();
                                break;
                            case 1:
                                // btnTop reads topOtherUuKey to decide how topData is cast.
                                btnTop(topOtherUuKey, topData);
                                break;
                            case 2:
                                FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO = (FridgePopWin2Module.SmallTypeListDTO) topData;
                                btnLike(smallTypeListDTO);

                                break;
                            case 3:
                                // For a move, topData holds the whole list of subcategories, whose
                                // uuKeys are sent in list order.
                                List<FridgePopWin2Module.SmallTypeListDTO> list = (List<FridgePopWin2Module.SmallTypeListDTO>) topData;
                                btnMove(list);
                                break;
                            case 4:
                                FridgePopWin2Module.SmallTypeListDTO dto1 = (FridgePopWin2Module.SmallTypeListDTO) topData;
                                btnLike(dto1);
                                break;
                        }
                    }
                }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setTopBarState(tv_all, iv_all, true);
                        setTopBarState(tv_all_bar, iv_all_bar, true);

                    }
                });

            }

        } else if (v.getId() == R.id.live_class_layout_state_view) {//状态
            if (isOpenPop(classificationStatePopWindow)) {
                return;
            } else {
                // Without status entries there is nothing to list, so the click is ignored and the
                // header keeps its closed look.
                if (classifictionModel == null || classifictionModel.getStatusList() == null || classifictionModel.getStatusList().size() == 0) {
                    return;
                }
                // setData runs before the showing check so the popup always marks the current
                // stateName as selected.
                classificationStatePopWindow.setData(classifictionModel, stateName, "3");
                if (!classificationStatePopWindow.isShowing()) {
                    // 获取按分类统计数量，分类列表
                    getCountGroupByType();
                    classificationStatePopWindow.showPpw(view_show_pop);
                    setTopBarState(tv_live_class_state_view, iv_live_class_state_view, false);
                    setTopBarState(tv_live_class_state_view_bar, iv_live_class_state_view_bar, false);
                }
                classificationStatePopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String type, String state, String totalCount, String stateViewTitle, Object data) {
                        // "close" only resets the header. setTextBgAndImg runs while the popup is
                        // still showing, so colsePop finds it, dismisses it and restores this
                        // header's icons.
                        if (type.equals("close")) {
                            setTextBgAndImg();
                            return;
                        }
                        // Any title that contains "全部" is shown as "状态(全部)", so the all option
                        // reads the same as the empty-state default of setLiveStateView.
                        stateName = state;
                        stateNameTitle = stateViewTitle.contains("全部") ? "状态(全部)" : stateViewTitle;
                        tv_live_class_state_view.setText(stateViewTitle.contains("全部") ? "状态(全部)" : stateViewTitle);
                        tv_live_class_state_view_bar.setText(stateViewTitle.contains("全部") ? "状态(全部)" : stateViewTitle);
                        // This must come before dismiss. colsePop only resets headers of a popup
                        // that is still showing, so the other order would leave the open icon and
                        // blue text.
                        setTextBgAndImg();
                        classificationStatePopWindow.dismiss();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        // 获取按分类统计数量，分类列表
                        getCountGroupByType();
                    }
                });
            }
        } else if (v.getId() == R.id.live_class_layout_cost_view) {//费用
            if (isOpenPop(classificationCostPopWindow)) {
                return;
            } else {
                // Same guard as the state branch, using the trade type list.
                if (classifictionModel == null || classifictionModel.getTradeTypeList() == null || classifictionModel.getTradeTypeList().size() == 0) {
                    return;
                }
                classificationCostPopWindow.setData(classifictionModel, costName, "2");
                if (!classificationCostPopWindow.isShowing()) {
                    // 获取按分类统计数量，分类列表
                    getCountGroupByType();
                    classificationCostPopWindow.showPpw(view_show_pop);
                    setTopBarState(tv_live_class_cost_view, iv_live_class_cost_view, false);
                    setTopBarState(tv_live_class_cost_view_bar, iv_live_class_cost_view_bar, false);
                }
                classificationCostPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String type, String data, String cost, String costViewTitle, Object o) {
                        if (type.equals("close")) {
                            setTextBgAndImg();
                            return;
                        }
                        // The cost code comes in the third listener argument, not the second as in
                        // the state branch.
                        costName = cost;
                        // A title containing "全部" becomes "费用(全部)" and is kept in costNameTitle
                        // for the labels.
                        costNameTitle = costViewTitle.contains("全部") ? "费用(全部)" : costViewTitle;
                        tv_live_class_cost_view.setText(costNameTitle);
                        tv_live_class_cost_view_bar.setText(costNameTitle);
                        setTextBgAndImg();
                        classificationCostPopWindow.dismiss();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        // 获取按分类统计数量，分类列表
                        getCountGroupByType();
                    }
                });
            }
        } else if (v.getId() == R.id.live_class_layout_sort_view) {//排序
            if (isOpenPop(classificationSortPopWindow)) {
                return;
            } else {
                if (classifictionModel == null || classifictionModel.getOrderList() == null || classifictionModel.getOrderList().size() == 0) {
                    return;
                }
                classificationSortPopWindow.setData(classifictionModel, sortName, "1");
                if (!classificationSortPopWindow.isShowing()) {
                    // 获取按分类统计数量，分类列表
                    getCountGroupByType();
                    classificationSortPopWindow.showPpw(view_show_pop);
                    setTopBarState(tv_live_class_sort_view, iv_live_class_sort_view, false);
                    setTopBarState(tv_live_class_sort_view_bar, iv_live_class_sort_view_bar, false);
                }
                // Unlike state and cost, a sort change does not call getCountGroupByType. The
                // count requests take no sortName, so their result would be the same.
                classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String type, String data, String userName, String skillViewTitle, Object o) {
                        if (type.equals("close")) {
                            setTextBgAndImg();
                            return;
                        }
                        // The sort code comes in the second argument and the title is shown as
                        // given, with no mapping of the all option.
                        sortName = data;
                        sortNameTitle = skillViewTitle;
                        tv_live_class_sort_view.setText(skillViewTitle);
                        tv_live_class_sort_view_bar.setText(skillViewTitle);
                        setTextBgAndImg();
                        classificationSortPopWindow.dismiss();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                });
            }
        }
    }

    /**
     * Sets the label text and then the open or closed look in one call.
     */
    private void setTopBarState(String text, TextView tv, ImageView iv, boolean b) {
        tv.setText(text);
        setTopBarState(tv, iv, b);
    }

    /**
     * true is the closed look: gray text #333333 with the close icon. false is the open look: blue
     * #4285F5 with the open icon.
     */
    private void setTopBarState(TextView tv, ImageView iv, boolean b) {
        if (b) {
            tv.setTextColor(Color.parseColor("#333333"));
            iv.setImageResource(R.drawable.close_view_image_icon);
        } else {
            tv.setTextColor(Color.parseColor("#4285F5"));//4285F5
            iv.setImageResource(R.drawable.open_view_image_icon);
        }
    }

    /**
     * Sends the uuKeys of the given subcategories, in list order, with the fridge's king classify
     * code. An empty list sends an empty key list.
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> otherChildren) {
        String kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
        List<String> otherKeyUuKeyList = new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO otherTypeListDTO : otherChildren) {
            otherKeyUuKeyList.add(otherTypeListDTO.getUuKey());
        }
        LiveStreamRequestApi.editKindClassificationInterest(kingClassifyCode, otherKeyUuKeyList, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                //直播列表和直播冰箱
                getLiveListClassify();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the fridge window is told to reset its UI, so it drops any local
                // change that was not saved.
                if (commonFridge2PopWindow != null) commonFridge2PopWindow.setResetUI();
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Sends the opposite of the current interest flag: isInterest 0 sends "1", and any other
     * value, such as 1, sends "0". Success reloads the fridge data, and failure resets the window
     * the same way as btnMove.
     */
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO) {
        LiveStreamRequestApi.interestClassification(smallTypeListDTO.getUuKey(), fridgePopWin2Module.getKingClassifyCode(), smallTypeListDTO.getIsInterest() == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                getLiveListClassify();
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
     * topOtherUuKey "0" means topData is an OtherClassifyList; "1" means a SmallTypeListDTO. The
     * top flag is flipped the same way as in btnLike: isTop 0 sends "1", otherwise "0". For any
     * other key all three values stay empty strings and the request is still sent with them.
     */
    private void btnTop(String topOtherUuKey, Object topData) {
        String classifyId = "";
        String kingClassifyCode = "";
        String isTopValue = "";
        // Only the two branches assign this. It is used only inside them, so a third key never
        // reads it.
        boolean isTopState;
        if ("0".equals(topOtherUuKey)) {
            FridgePopWin2Module.OtherClassifyList toClassifyDTO = (FridgePopWin2Module.OtherClassifyList) topData;
            classifyId = toClassifyDTO.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTopState = toClassifyDTO.getIsTop() == 0;
            isTopValue = isTopState ? "1" : "0";
        } else if ("1".equals(topOtherUuKey)) {
            FridgePopWin2Module.SmallTypeListDTO dto = (FridgePopWin2Module.SmallTypeListDTO) topData;
            classifyId = dto.getUuKey();
            kingClassifyCode = fridgePopWin2Module.getKingClassifyCode();
            isTopState = dto.getIsTop() == 0;
            isTopValue = isTopState ? "1" : "0";
        }
        LiveStreamRequestApi.stickClassification(classifyId, kingClassifyCode, isTopValue, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                //直播列表和直播冰箱
                getLiveListClassify();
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
     * Headers are reset by closing whichever popup is open.
     */
    private void setTextBgAndImg() {
        colsePop();
    }

    /**
     * Checks the popups in a fixed order: state, cost, sort, fridge. It closes only the first one
     * showing, resets that header's two label/icon pairs and returns true. It returns false when
     * none is showing.
     */
    public boolean colsePop() {
        if (classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
            classificationStatePopWindow.dismiss();
            setTopBarState(tv_live_class_state_view, iv_live_class_state_view, true);
            setTopBarState(tv_live_class_state_view_bar, iv_live_class_state_view_bar, true);
            return true;
        } else if (classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
            classificationCostPopWindow.dismiss();
            setTopBarState(tv_live_class_cost_view, iv_live_class_cost_view, true);
            setTopBarState(tv_live_class_cost_view_bar, iv_live_class_cost_view_bar, true);

            return true;
        } else if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            setTopBarState(tv_live_class_sort_view, iv_live_class_sort_view, true);
            setTopBarState(tv_live_class_sort_view_bar, iv_live_class_sort_view_bar, true);
            return true;
        } else if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            setTopBarState(tv_all, iv_all, true);
            setTopBarState(tv_all_bar, iv_all_bar, true);
            return true;
        }
        return false;
    }

    /**
     * Compares by reference with the four fields. If the given window is the one showing, it is
     * closed, its headers are reset and true is returned. Otherwise colsePop closes any other open
     * popup and false is returned, so the caller goes on to open its own.
     */
    private boolean isOpenPop(PopupWindow window) {
        if (window == classificationStatePopWindow && classificationStatePopWindow != null && classificationStatePopWindow.isShowing()) {
            classificationStatePopWindow.dismiss();
            setTopBarState(tv_live_class_state_view, iv_live_class_state_view, true);
            setTopBarState(tv_live_class_state_view_bar, iv_live_class_state_view_bar, true);
            return true;
        } else if (window == classificationCostPopWindow && classificationCostPopWindow != null && classificationCostPopWindow.isShowing()) {
            classificationCostPopWindow.dismiss();
            setTopBarState(tv_live_class_cost_view, iv_live_class_cost_view, true);
            setTopBarState(tv_live_class_cost_view_bar, iv_live_class_cost_view_bar, true);

            return true;
        } else if (window == classificationSortPopWindow && classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            setTopBarState(tv_live_class_sort_view, iv_live_class_sort_view, true);
            setTopBarState(tv_live_class_sort_view_bar, iv_live_class_sort_view_bar, true);
            return true;
        } else if (window == commonFridge2PopWindow && commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            setTopBarState(tv_all, iv_all, true);
            setTopBarState(tv_all_bar, iv_all_bar, true);
            return true;
        }
        colsePop();
        return false;
    }


    @Override
    protected void loadData(int page) {
        // The base load runs first, then the playback count is refreshed on every page request,
        // including page 1 after a filter change.
        super.loadData(page);
        //获取回放
        loadPalybackData();
        // All current filters go with the page, so a filter field must be set before loadingStart
        // for it to apply.
        LiveStreamRequestApi.getList(page, id_2, classLevel, stateName, costName, sortName, keyWorld, new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(LiveCourseListModel centerListBean1) {
                videoList = centerListBean1.getList();
                // The to-top button hides only when the page comes back empty. A non-empty page
                // leaves its visibility unchanged.
                if (videoList != null && videoList.size() <= 0 && iv_to_top != null) {
                    iv_to_top.setVisibility(View.GONE);
                }
                // With no results at all, a single item with id "" is added, so the helper gets
                // one row instead of an empty list.
                if (centerListBean1.getAmount() == 0) {
                    LiveCourseListModel.LiveListBean liveListBean = new LiveCourseListModel.LiveListBean();
                    liveListBean.setId("");
                    videoList.add(liveListBean);
                    mHelper.loadingSuccess(videoList, centerListBean1.getPageCount());
                } else {
                    // Below five results, one more item built with ("", true) goes at the end. For
                    // example, an amount of 3 with three items passes four rows to the helper.
                    if (centerListBean1.getAmount() < 5) {
                        videoList.add(new LiveCourseListModel.LiveListBean("", true));
                    }
                    mHelper.loadingSuccess(videoList, centerListBean1.getPageCount());
                }
                // The pull-to-refresh spinner is stopped only on success; the failure path hands
                // only the message to the helper.
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }

    protected void loadPalybackData() {
        LiveStreamRequestApi.loadPalybackData(new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String jsonString) {
                // The response string is put into the label as it comes, so "7" shows "查看全部(7)".
                // Failure and token errors leave the previous text.
                tv_palyback_num.setText("查看全部(" + jsonString + ")");
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Starts two requests at once with the same category, state, cost and keyword filters.
     * getLiveListClassify fills fridgePopWin2Module, and this one replaces classifictionModel. The
     * two can finish in either order, and neither waits for the other.
     */
    private void getCountGroupByType() {
        getLiveListClassify();
        LiveStreamRequestApi.getLiveListClassify_v450(id_2, classLevel, stateName, costName, keyWorld, new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel classifictionModel) {
                // The qualified name is needed because the parameter has the same name as the
                // field.
                MainTabLiveFragment.this.classifictionModel = classifictionModel;

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void getLiveListClassify() {
        // Every outcome, including a token failure, hides the wait dialog, so the loading shown
        // after login always ends once this request returns.
        LiveStreamRequestApi.getLiveListClassify_V712(id_2, classLevel, stateName, costName, keyWorld, new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module1) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
                // Only a showing fridge window is refreshed with the current pId and id_2. A
                // closed one picks up the new module through setData the next time it opens.
                fridgePopWin2Module = fridgePopWin2Module1;
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(fridgePopWin2Module, pId, id_2);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }
        });
    }

    /**
     * Created only on event 100. It stays null before that, and each use is guarded for that case.
     */
    private WaitDialogUtils waitDialogUtils;
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 登录成功
            case 100:
                // A new dialog is made on each event 100 and replaces the previous reference. It
                // is hidden by getLiveListClassify, reached through getCountGroupByType just
                // below.
                waitDialogUtils = new WaitDialogUtils(getActivity());
                waitDialogUtils.showLoading(true);
                // The list restarts at page 1 and the counts are fetched again with the current
                // filters.
                mHelper.resetView();
                mHelper.loadingStart(1);
                getCountGroupByType();
                mToast.showMessage("登录成功", 1000);
                break;
        }
    }
}
