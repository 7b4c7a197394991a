/*
 * Shows a contact book screen with three parts: a grid of "frequently used" contacts, two lists of
 * companies (an interest group and an other group) whose members load when a company is opened,
 * and a name search whose hits appear in a popup window. initViewsAndEvents binds the views,
 * builds the adapters and then starts two independent loads: loadData fills the company lists and
 * caches the response in phoneBookModule1, and loadTopData fills the grid. Like, top and move
 * actions from either company list are turned into a request by operateButton or operateButton2,
 * then the whole list or one company is reloaded. Editing the grid uploads the adapter's list
 * through setData. After that, and after grid changes made from the company lists or the popup,
 * the isModule flag makes the next successful loadTopData broadcast the type-0 contacts over
 * EventBus.
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.PhoneBookTypeWindow;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookModule1;
import com.galtatec.oa.module.PhoneBookModule2;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.PhoneBookFirstFridgeAdapter;
import com.galtatec.oa.ui.adapter.PhoneBookTopAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Owns all view references, adapters and cached server data for the screen; every callback runs on
 * the main thread and reads or replaces these fields directly.
 */
public class PhoneBookActivity extends BaseActivity {
    private ImageView clean_quaretext_iv;
    private MultiStateView msv_result_load_view;
    private PhoneBookFirstFridgeAdapter phoneBookFirstAdapter;
    private PhoneBookFirstFridgeAdapter phoneBookFirstAdapter_like;
    private SwipeRefreshLayout srl_home_refresh;
    private RecyclerView top_view_lab;
    private View empty_like;
    private View empty_other;
    private LinearLayout ll_empty_view_text;
    private RecyclerView recyclerview_like;
    private RecyclerView recyclerview_other;
    NestedScrollView scroll_project_my;
    private PhoneBookTopAdapter phoneBookTopAdapter;
    private TextView tv_lab_view_text;
    private View tv_lab_view_text2;
    private LinearLayout ll_more_brand2;
    private LinearLayout ll_more_brand3;
    private TextView tv_change;
    private TextView tv_like;
    private TextView tv_other;

    /**
     * Both company adapters are created over this same empty list; loadData later hands each
     * adapter its own list through setList.
     */
    private List<PhoneBookModule.ListBean> mList = new ArrayList<>();
    /**
     * Holds the grid's contact list. After a non-empty loadTopData it refers to the response's own
     * list rather than a copy, and the collapse and expand paths pass either it or a subList view
     * of its first 12 entries to the grid adapter.
     */
    private List<PhoneBookTopModule.userinfoAddressBookResponse> mListTop = new ArrayList<>();
    /**
     * Subset of mListTop whose getType() is 0, cleared and refilled on every loadTopData; setD
     * posts this exact list instance, so later loads change what any holder of the posted list
     * sees.
     */
    private List<PhoneBookTopModule.userinfoAddressBookResponse> mListTop2 = new ArrayList<>();
    /**
     * A single instance passed to both company adapters when their callbacks are registered, so
     * whatever it tracks is shared by the two lists.
     */
    private FridgeMultipleOpen fridgeMultipleOpen = new FridgeMultipleOpen();

    private AppBarLayout appbar_home_layout;
    /**
     * Number of type-0 contacts from the last successful grid load, 0 after an empty result; being
     * static it stays readable after this activity is gone.
     */
    public static int listSize = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone_book;
    }

    /**
     * No launch extras are read; the screen needs nothing from its Intent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: findViewId must bind the fields before the setRecycle methods use them,
        // and both adapters must exist before the load callbacks call setList on them.
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        setSw_fresh_view();
        setRecycleTopViewData();
        setRecycleViewData();
        // The loader view is put in state 3 before any request; loadData's callbacks later move it
        // to 0, 2 or 1.
        msv_result_load_view.setViewState(3);
        // The two loads run independently, and their callbacks may arrive in either order because
        // neither reads the other's data.
        loadData();
        loadTopData();

    }

    /**
     * Last company-list response, null until loadData first succeeds. loadData2 and
     * getResultListSecond2 read it without a null check. They are reached only from company rows,
     * and rows exist only after loadData has passed this model's lists to the adapters.
     */
    private PhoneBookModule1 phoneBookModule1;

    /**
     * 初始化顶部“我常用的”联系人列表
     */
    private void setRecycleTopViewData() {
        // Four-column vertical grid for the frequently used contacts.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        top_view_lab.setLayoutManager(gridLayoutManager);
        phoneBookTopAdapter = new PhoneBookTopAdapter(mContext, mListTop);
        top_view_lab.setAdapter(phoneBookTopAdapter);
        // 配置拖拽与侧滑功能类
        ItemDragHelperCallback callback = new ItemDragHelperCallback(phoneBookTopAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(top_view_lab);
        // The adapter is handed the same callback object the touch helper uses, so drag handling
        // and the adapter share one instance.
        phoneBookTopAdapter.setItemDragHelperCallback(callback);
        phoneBookTopAdapter.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int Integer, String str2, boolean boolean2, Object object) {
                // Type 1 removes every entry whose userinfoId equals str and redraws. The removal
                // stays local until the "完成" button calls setData, which uploads
                // phoneBookTopAdapter.getList().
                if (type == 1) {//删除
                    for (int i = 0; i < phoneBookTopAdapter.getList().size(); i++) {
                        if (!TextUtils.isEmpty(phoneBookTopAdapter.getList().get(i).getUserinfoId()) && phoneBookTopAdapter.getList().get(i).getUserinfoId().equals(str)) {
                            phoneBookTopAdapter.getList().remove(i);
                            phoneBookTopAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (type == 3) {
                    // Type 3 shows the 16-contact limit notice; its only button just dismisses the
                    // dialog, and nothing else changes.
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "“我常用的”联系人最多只能添加16人，请先删除一个，再进行添加。",
                            "", "", "left", "", "知道了", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

    }

    private void setRecycleViewData() {

        // Placeholder headers with a count of zero; loadData replaces them with the server's
        // interest and other counts.
        tv_like.setText(Html.fromHtml("我感兴趣的公司(<font color='#F11F1F'>0</font>个公司)"));
        tv_other.setText(Html.fromHtml("其他公司(<font color='#F11F1F'>0</font>个公司)"));

        // Overrides the default item params so each row fills the width and wraps its content
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_like.setLayoutManager(linearLayoutManager);
        phoneBookFirstAdapter_like = new PhoneBookFirstFridgeAdapter(mContext, mList);
        recyclerview_like.setAdapter(phoneBookFirstAdapter_like);
        // The boolean c selects the level of the action. When it is true, object is a department
        // row, str2 is its company id, and operateButton2 gets the department slice from
        // getResultListSecond2, with str2 as the company to reload. When it is false, object is a
        // company row and operateButton acts on the cached phoneBookModule1 with an empty update,
        // so the whole list reloads.
        phoneBookFirstAdapter_like.setOnClickCallBackListener(fridgeMultipleOpen, (type, str, position, str2, c, object) -> {
                    if (type == 1) {
                        // Type 1 opens a company: loadData2 fetches its members and attaches them
                        // to the cached model.
                        loadData2(str);
                    } else if (type == 10) {
                        if (c) {
                            if (object instanceof PhoneBookModule.UserInfoBookDepResponse) {
                                // The flag is toggled: isInterest() returning 0 or less sends "1",
                                // anything greater sends "0". For example, 0 gives "1" and 1 gives
                                // "0". The same rule is applied to isTop() for type 11.
                                operateButton2("like", str, ((PhoneBookModule.UserInfoBookDepResponse) object).getItem().isInterest() <= 0 ? "1" : "0", getResultListSecond2(str2), str2);
                            }
                        } else {
                            if (object instanceof PhoneBookModule.ListBean) {
                                operateButton("like", str, ((PhoneBookModule.ListBean) object).getItem().isInterest() <= 0 ? "1" : "0", phoneBookModule1, "");
                            }
                        }
                    } else if (type == 11) {
                        if (c) {
                            if (object instanceof PhoneBookModule.UserInfoBookDepResponse) {
                                operateButton2("top", str, ((PhoneBookModule.UserInfoBookDepResponse) object).getItem().isTop() <= 0 ? "1" : "0", getResultListSecond2(str2), str2);
                            }
                        } else {
                            if (object instanceof PhoneBookModule.ListBean) {
                                operateButton("top", str, ((PhoneBookModule.ListBean) object).getItem().isTop() <= 0 ? "1" : "0", phoneBookModule1, "");
                            }
                        }
                    } else if (type == 12) {
                        if (c) {
                            // Types 12 and 13 both send "move", differing only in the action
                            // value: "1" for 12 and "0" for 13.
                            operateButton2("move", str, "1", getResultListSecond2(str2), str2);
                        } else {
                            operateButton("move", str, "1", phoneBookModule1, "");
                        }
                    } else if (type == 13) {
                        if (c) {
                            operateButton2("move", str, "0", getResultListSecond2(str2), str2);
                        } else {
                            operateButton("move", str, "0", phoneBookModule1, "");
                        }
                    } else if (type == 21) {
                        // Type 21 carries an Integer in object and the cast throws for any other
                        // type. The scroll view moves to its current scrollY minus that value, for
                        // example scrollY 400 and object 150 give 250. Posting defers the scroll
                        // to a later main-thread message.
                        recyclerview_like.post(new Runnable() {
                            @Override
                            public void run() {
                                int scrollY = scroll_project_my.getScrollY();
                                int scrollY2 = (-(Integer) object) + scrollY;
                                Log.i(">>>>>>>>>>>>>>>>>", "我感兴趣 当前状态:" + c + " 高度:" + object + " scrollY:" + scrollY + " targetY:" + scrollY2);
                                scroll_project_my.scrollTo(0, scrollY2);
                            }
                        });

                    } else if (type == 31) {
                        // Type 31 from the interest list redraws the other-company adapter; the
                        // other list's handler redraws this one, so both lists update together.
                        if (phoneBookFirstAdapter != null) {
                            phoneBookFirstAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
        // Types 1 and 2 arm isModule and reload the grid, so the resulting grid list is broadcast
        // by setD. Type 3 shows the limit notice.
        phoneBookFirstAdapter_like.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int Integer, String userId, boolean boolean2, Object object) {
                if (type == 1 || type == 2) {//删除
                    //刷新加入我常用
                    isModule = true;
                    loadTopData();
                } else if (type == 3) {
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "“我常用的”联系人最多只能添加16人，请先删除一个，再进行添加。",
                            "", "", "left", "", "知道了", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
        // Same full-width row setup for the other-company list.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_other.setLayoutManager(linearLayoutManager2);
        phoneBookFirstAdapter = new PhoneBookFirstFridgeAdapter(mContext, mList);
        recyclerview_other.setAdapter(phoneBookFirstAdapter);
        // Mirrors the interest list's dispatch code for code; the only difference is that type 31
        // here redraws the interest adapter.
        phoneBookFirstAdapter.setOnClickCallBackListener(fridgeMultipleOpen, (type, str, position, str2, c, object) -> {
                    if (type == 1) {
                        loadData2(str);
                    } else if (type == 10) {
                        if (c) {
                            if (object instanceof PhoneBookModule.UserInfoBookDepResponse) {
                                operateButton2("like", str, ((PhoneBookModule.UserInfoBookDepResponse) object).getItem().isInterest() <= 0 ? "1" : "0", getResultListSecond2(str2), str2);
                            }
                        } else {
                            if (object instanceof PhoneBookModule.ListBean) {
                                operateButton("like", str, ((PhoneBookModule.ListBean) object).getItem().isInterest() <= 0 ? "1" : "0", phoneBookModule1, "");
                            }
                        }
                    } else if (type == 11) {
                        if (c) {
                            if (object instanceof PhoneBookModule.UserInfoBookDepResponse) {
                                operateButton2("top", str, ((PhoneBookModule.UserInfoBookDepResponse) object).getItem().isTop() <= 0 ? "1" : "0", getResultListSecond2(str2), str2);
                            }
                        } else {
                            if (object instanceof PhoneBookModule.ListBean) {
                                operateButton("top", str, ((PhoneBookModule.ListBean) object).getItem().isTop() <= 0 ? "1" : "0", phoneBookModule1, "");
                            }
                        }
                    } else if (type == 12) {
                        if (c) {
                            operateButton2("move", str, "1", getResultListSecond2(str2), str2);
                        } else {
                            operateButton("move", str, "1", phoneBookModule1, "");
                        }
                    } else if (type == 13) {
                        if (c) {
                            operateButton2("move", str, "0", getResultListSecond2(str2), str2);
                        } else {
                            operateButton("move", str, "0", phoneBookModule1, "");
                        }
                    } else if (type == 21) {
                        recyclerview_like.post(new Runnable() {
                            @Override
                            public void run() {
                                int scrollY = scroll_project_my.getScrollY();
                                int scrollY2 = (-(Integer) object) + scrollY;
                                Log.i(">>>>>>>>>>>>>>>>>", "我感兴趣 当前状态:" + c + " 高度:" + object + " scrollY:" + scrollY + " targetY:" + scrollY2);
                                scroll_project_my.scrollTo(0, scrollY2);
                            }
                        });

                    } else if (type == 31) {
                        if (phoneBookFirstAdapter_like != null) {
                            phoneBookFirstAdapter_like.notifyDataSetChanged();
                        }
                    }
                }
        );
        phoneBookFirstAdapter.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int Integer, String userId, boolean boolean2, Object object) {
                if (type == 1 || type == 2) {//删除
                    //刷新加入我常用
                    isModule = true;
                    loadTopData();
                } else if (type == 3) {
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "“我常用的”联系人最多只能添加16人，请先删除一个，再进行添加。",
                            "", "", "left", "", "知道了", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
    }
    /**
     * Collects the department rows of the company whose companyId equals depId, searching both the
     * interest and other groups of the cached model. The interest-side rows go into one list and
     * the other-side rows into the other. The department lists are the ones loadData2 attached,
     * and when no company matches, both returned lists are empty.
     */
    private PhoneBookModule2.ResultDTO getResultListSecond2(String depId) {
        PhoneBookModule2.ResultDTO responseDTO = new PhoneBookModule2.ResultDTO();
        responseDTO.setInterestList(new ArrayList<>());
        responseDTO.setOtherList(new ArrayList<>());
        // Both groups are searched because the company may sit in either; if an id matches in
        // both, the rows of both are appended.
        for (int i = 0; i < phoneBookModule1.getResult().getInterestList().size(); i++) {
            if (depId.equals(phoneBookModule1.getResult().getInterestList().get(i).getCompanyId())) {
                responseDTO.getInterestList().addAll(phoneBookModule1.getResult().getInterestList().get(i).getInterestuserInfoBookDepResponse());
                responseDTO.getOtherList().addAll(phoneBookModule1.getResult().getInterestList().get(i).getOtheruserInfoBookDepResponse());
            }
        }
        for (int i = 0; i < phoneBookModule1.getResult().getOtherList().size(); i++) {
            if (depId.equals(phoneBookModule1.getResult().getOtherList().get(i).getCompanyId())) {
                responseDTO.getInterestList().addAll(phoneBookModule1.getResult().getOtherList().get(i).getInterestuserInfoBookDepResponse());
                responseDTO.getOtherList().addAll(phoneBookModule1.getResult().getOtherList().get(i).getOtheruserInfoBookDepResponse());
            }
        }
        return responseDTO;
    }

    /**
     * Builds the request body for a company-level action. A null model only shows a toast echoing
     * the arguments and sends nothing.
     */
    private void operateButton(String type, String code, String action, PhoneBookModule1 fiberModule, String update) {
        if (fiberModule == null) {
            mToast.showMessage("type:" + type + " code:" + code + " action:" + action, 1000);
        } else {
            // Starts with empty code and action, no item and two empty lists; the loops below fill
            // them.
            LikeTopUpDownDataBean dataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
            for (int i = 0; i < fiberModule.getResult().getInterestList().size(); i++) {
                // Every company item is added to the interest or other list, so the request always
                // carries the full current grouping, not just the target.
                dataBean.getMyInterests().add(fiberModule.getResult().getInterestList().get(i).getItem());
                // The company whose id equals code sets code (its classify code), action and
                // dataItem. A later match overwrites an earlier one, and the other-group loop runs
                // second. If nothing matches, the request is still sent with an empty code and a
                // null item.
                if (code.equals(fiberModule.getResult().getInterestList().get(i).getCompanyId())) {
                    dataBean.setCode(fiberModule.getResult().getInterestList().get(i).getItem().getClassifyCode());
                    dataBean.setAction(action);
                    dataBean.setDataItem(fiberModule.getResult().getInterestList().get(i).getItem());
                }
            }

            for (int i = 0; i < fiberModule.getResult().getOtherList().size(); i++) {
                dataBean.getOthers().add(fiberModule.getResult().getOtherList().get(i).getItem());
                if (code.equals(fiberModule.getResult().getOtherList().get(i).getCompanyId())) {
                    dataBean.setCode(fiberModule.getResult().getOtherList().get(i).getItem().getClassifyCode());
                    dataBean.setAction(action);
                    dataBean.setDataItem(fiberModule.getResult().getOtherList().get(i).getItem());
                }
            }
            // The type string picks the endpoint constant; any other string builds the body but
            // sends no request.
            switch (type) {
                case "like"://收藏对应项目组
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, dataBean, update);
                    break;
                case "top"://置顶对应项目组
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, dataBean, update);
                    break;
                case "move"://移动到对应的感兴趣或其他的分组
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, dataBean, update);
                    break;
            }
        }
    }

    /**
     * Department-level twin of operateButton: the lists come from a ResultDTO built by
     * getResultListSecond2, and rows are matched on getDepId instead of getCompanyId. The rules
     * for overwriting and for an unmatched id are the same.
     */
    private void operateButton2(String type, String code, String action, PhoneBookModule2.ResultDTO fiberModule, String update) {
        if (fiberModule == null) {
            mToast.showMessage("type:" + type + " code:" + code + " action:" + action, 1000);
        } else {
            LikeTopUpDownDataBean dataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
            for (int i = 0; i < fiberModule.getInterestList().size(); i++) {
                dataBean.getMyInterests().add(fiberModule.getInterestList().get(i).getItem());
                if (code.equals(fiberModule.getInterestList().get(i).getDepId())) {
                    dataBean.setCode(fiberModule.getInterestList().get(i).getItem().getClassifyCode());
                    dataBean.setAction(action);
                    dataBean.setDataItem(fiberModule.getInterestList().get(i).getItem());
                }
            }
            for (int i = 0; i < fiberModule.getOtherList().size(); i++) {
                dataBean.getOthers().add(fiberModule.getOtherList().get(i).getItem());
                if (code.equals(fiberModule.getOtherList().get(i).getDepId())) {
                    dataBean.setCode(fiberModule.getOtherList().get(i).getItem().getClassifyCode());
                    dataBean.setAction(action);
                    dataBean.setDataItem(fiberModule.getOtherList().get(i).getItem());
                }
            }

            switch (type) {
                case "like"://收藏对应项目组
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, dataBean, update);
                    break;
                case "top"://置顶对应项目组
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, dataBean, update);
                    break;
                case "move"://移动到对应的感兴趣或其他的分组
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, dataBean, update);
                    break;
            }
        }
    }

    /**
     * 操作数据
     *
     * @param update   不为空时只刷新该公司下的数据
     */
    private void likeTopMoveClassification(String code, LikeTopUpDownDataBean dataBean, String update) {
        // Sends the action. On success an empty update reloads every company through loadData, and
        // a non-empty update reloads only that company through loadData2, which keeps other
        // companies' opened member lists. Failure shows "操作失败", and a token failure is ignored.
        OARequestApi.interestClassification(code, dataBean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(update)) {
                    loadData();
                } else {
                    loadData2(update);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Fetches both company groups, caches the response and fills both adapters, headers and empty
     * views. On failure the loader goes to state 1 and nothing cached is changed.
     */
    private void loadData() {
        OARequestApi.getUserBookCollectList(new BaseRequestApi.ResponseMoldel<PhoneBookModule1>() {
            @Override
            public void onSuccess(PhoneBookModule1 phoneBookModule) {
                // State 0 is set first and overwritten with 2 below when the response or its
                // result is null.
                msv_result_load_view.setViewState(0);
                // Assigned before the null check, so a null response clears the cache. Department
                // lists attached to the previous model's companies by loadData2 are not carried
                // into the new one.
                phoneBookModule1 = phoneBookModule;
                if (phoneBookModule != null && phoneBookModule.getResult() != null) {
                    phoneBookFirstAdapter_like.setList(phoneBookModule.getResult().getInterestList());
                    tv_like.setText(Html.fromHtml("我感兴趣的公司(<font color='#F11F1F'>" + phoneBookModule.getResult().getInterestCount() + "</font>个公司)"));
                    setEmpty(phoneBookModule.getResult().getInterestList(), empty_like, recyclerview_like);
                    phoneBookFirstAdapter.setList(phoneBookModule.getResult().getOtherList());
                    tv_other.setText(Html.fromHtml("其他公司(<font color='#F11F1F'>" + phoneBookModule.getResult().getOtherCount() + "</font>个公司)"));
                    setEmpty(phoneBookModule.getResult().getOtherList(), empty_other, recyclerview_other);
                } else {
                    msv_result_load_view.setViewState(2);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                msv_result_load_view.setViewState(1);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * A null or empty list shows the placeholder and removes the list with GONE, so it takes no
     * space; otherwise the reverse.
     */
    private void setEmpty(List list, View empty, View recyclerview) {
        if (list == null || list.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载某个公司下的人员列表数据
     */
    private void loadData2(String classifyCode) {
        OARequestApi.getUserBook2CollectList(classifyCode, new BaseRequestApi.ResponseMoldel<PhoneBookModule2>() {
            @Override
            public void onSuccess(PhoneBookModule2 response) {
                if (response != null && response.getResult() != null) {
                    // phoneBookModule1 is read when the response arrives, so if loadData replaced
                    // it meanwhile, the lists are attached to the newer model's companies.
                    for (int i = 0; i < phoneBookModule1.getResult().getInterestList().size(); i++) {
                        if (classifyCode.equals(phoneBookModule1.getResult().getInterestList().get(i).getCompanyId())) {
                            phoneBookModule1.getResult().getInterestList().get(i).setUserInfoBookDepResponse(new ArrayList<>());
                            phoneBookModule1.getResult().getInterestList().get(i).setInterestuserInfoBookDepResponse(response.getResult().getInterestList());
                            phoneBookModule1.getResult().getInterestList().get(i).setOtheruserInfoBookDepResponse(response.getResult().getOtherList());
                            phoneBookModule1.getResult().getInterestList().get(i).setInterestCount((response.getResult().getInterestCount()));
                            phoneBookModule1.getResult().getInterestList().get(i).setOtherCount((response.getResult().getOtherCount()));
                            phoneBookFirstAdapter_like.notifyDataSetChanged();
                        }
                    }
                    for (int i = 0; i < phoneBookModule1.getResult().getOtherList().size(); i++) {
                        if (classifyCode.equals(phoneBookModule1.getResult().getOtherList().get(i).getCompanyId())) {
                            phoneBookModule1.getResult().getOtherList().get(i).setUserInfoBookDepResponse(new ArrayList<>());
                            phoneBookModule1.getResult().getOtherList().get(i).setInterestuserInfoBookDepResponse(response.getResult().getInterestList());
                            phoneBookModule1.getResult().getOtherList().get(i).setOtheruserInfoBookDepResponse(response.getResult().getOtherList());
                            phoneBookModule1.getResult().getOtherList().get(i).setInterestCount((response.getResult().getInterestCount()));
                            phoneBookModule1.getResult().getOtherList().get(i).setOtherCount((response.getResult().getOtherCount()));
                            phoneBookFirstAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Armed before a loadTopData whose result must be broadcast. Both branches of a successful
     * load clear it and call setD, while a failed load leaves it armed for the next success.
     */
    private boolean isModule = false;

    /**
     * Loads the grid contacts. A non-empty result fills mListTop, mListTop2 and listSize and shows
     * the grid; a null or empty result empties them and shows the placeholder text. A failure
     * keeps the current grid.
     */
    private void loadTopData() {
        OARequestApi.getUserBookCollectList2(new BaseRequestApi.ResponseMoldel<PhoneBookTopModule>() {
            @Override
            public void onSuccess(PhoneBookTopModule response) {

                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    ll_empty_view_text.setVisibility(View.GONE);
                    mListTop = response.getResult();
                    mListTop2.clear();
                    // Keeps only entries with getType() equal to 0. For example, types [0, 1, 0]
                    // leave two entries in mListTop2, so listSize becomes 2.
                    for (int i = 0; i < mListTop.size(); i++) {
                    if (mListTop.get(i).getType() == 0) {
                            mListTop2.add(mListTop.get(i));
                    }
                        }
                    listSize = mListTop2.size();

                        // The full list is set first; upDateViewIsExpense may then swap in the
                        // first 12 entries when the list is collapsed.
                        phoneBookTopAdapter.setList(response.getResult());
                        top_view_lab.setVisibility(View.VISIBLE);
                    upDateViewIsExpense();
                    if (isModule) {
                        isModule = false;
                        setD();
                    }
                } else {
                    // Clearing mListTop empties whatever list it currently references, which after
                    // an earlier success is that earlier response's list.
                    mListTop.clear();mListTop2.clear();
                    listSize = 0;
                    phoneBookTopAdapter.setList(mListTop);
                    ll_empty_view_text.setVisibility(View.VISIBLE);
                    top_view_lab.setVisibility(View.GONE);
                    if (isModule) {
                        isModule = false;
                        setD();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Logs mListTop2 as JSON and posts it to the default EventBus wrapped in an EventCenter with
     * code 1248.
     */
    private void setD() {
        TLog.e("mListTop2","mListTop2-0:"+new Gson().toJson(mListTop2));
        EventBus.getDefault().post(new EventCenter<List<PhoneBookTopModule.userinfoAddressBookResponse>>(1248, mListTop2));
    }

    /**
     * Uploads the grid adapter's current list, including drag reorders and deletions, and on
     * success reloads the grid with isModule armed so the saved list is broadcast. A failure is
     * ignored and nothing is retried.
     */
    private void setData() {
        if (phoneBookTopAdapter == null) {
            return;
        }
        OARequestApi.insertUserBookCollectByList(phoneBookTopAdapter.getList(), new BaseRequestApi.ResponseMoldel<PhoneBookTopModule>() {
            @Override
            public void onSuccess(PhoneBookTopModule response) {
                isModule = true;
                loadTopData();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds every view field through $, creates the search popup and wires all click, text and
     * search listeners. Each later setup step depends on these fields.
     */
    private void findViewId() {
        scroll_project_my = (NestedScrollView) $(R.id.scroll_project_my);
        empty_other = $(R.id.empty_other);
        empty_like = $(R.id.empty_like);
        tv_like = (TextView) $(R.id.tv_like);
        tv_other = (TextView) $(R.id.tv_other);
        recyclerview_like = (RecyclerView) $(R.id.recyclerview_like);
        msv_result_load_view = (MultiStateView) $(R.id.all_multi_state_view);
        recyclerview_other = (RecyclerView) $(R.id.recyclerview_other);
        appbar_home_layout = (AppBarLayout) $(R.id.appbar_home_layout);
        top_view_lab = (RecyclerView) $(R.id.top_view_lab);
        tv_change = (TextView) $(R.id.tv_change);
        ll_empty_view_text = (LinearLayout) $(R.id.ll_empty_view_text);
        tv_lab_view_text = (TextView) $(R.id.tv_lab_view_text);
        tv_lab_view_text2 = $(R.id.tv_lab_view_text2);
        ll_more_brand2 = (LinearLayout) $(R.id.ll_more_brand2);
        ll_more_brand3 = (LinearLayout) $(R.id.ll_more_brand3);
        // Used as the anchor when the search popup is shown.
        view_top_line = $(R.id.view_top_line);

        // The popup reports grid changes with the same codes as the company lists: 1 or 2 reloads
        // and broadcasts the grid, 3 shows the limit notice.
        phoneBookTypeWindow = new PhoneBookTypeWindow(mContext, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String str, int Integer, String str2, boolean boolean2, Object object) {
                if (type == 1 || type == 2) {//删除
                    //刷新加入我常用
                    isModule = true;
                    loadTopData();
                } else if (type == 3) {
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "“我常用的”联系人最多只能添加16人，请先删除一个，再进行添加。",
                            "", "", "left", "", "知道了", false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

        // The button's own label holds the edit state: "编辑" enters edit mode and "完成" leaves it
        // and saves. A missing user opens the login screen and shows a toast instead.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (tv_change.getText().toString().trim()) {
                    case "编辑":
                        if (phoneBookTopAdapter != null) {
                            // Editing is refused while the empty-grid placeholder is visible,
                            // since there are no contacts to change.
                            if (ll_empty_view_text.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            phoneBookTopAdapter.changeDeleteBut(true);//删除展示
                            tv_change.setText("完成");
                        }tv_lab_view_text.setVisibility(View.VISIBLE);
                        upDateView(true);
                        phoneBookTopAdapter.setList(mListTop);
                        ll_more_brand3.setVisibility(View.GONE);
                        break;
                    case "完成":
                        if (phoneBookTopAdapter != null) {
                            phoneBookTopAdapter.changeDeleteBut(false);//删除隐藏
                            tv_change.setText("编辑");
                            TLog.e("sssssssssssss", ":::" + new Gson().toJson(phoneBookTopAdapter.getList()));
                        }tv_lab_view_text.setVisibility(View.GONE);
                        // The upload runs asynchronously. The delayed call runs one second later
                        // whether or not it has finished, and only restores the expanded layout
                        // state without resetting the adapter's list.
                        setData();
                        //延时恢复展开状态
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                upDateView(true);
                            }
                        }, 1000);
                        break;
                }
            }
        });

        // Expand link: shows the whole mListTop and the collapse link when there are more than 12
        // contacts.
        ll_more_brand2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDateView(true);
                phoneBookTopAdapter.setList(mListTop);
            }
        });
        ll_more_brand3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDateView(false);
                // Collapse link: with 20 contacts the grid gets subList(0, 12), a view over the
                // first 12; with 12 or fewer it gets the whole list.
                phoneBookTopAdapter.setList(mListTop.size() >= 12 ? mListTop.subList(0, 12) : mListTop);
            }
        });
        quary = (EditText) $(R.id.quary);
        clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);
        // While the search popup is open, the back button clears the query and closes the popup;
        // otherwise it hides the keyboard and finishes the activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneBookTypeWindow != null && phoneBookTypeWindow.isShowing()) {
                    hideSoft();
                    quary.setText("");
                    phoneBookTypeWindow.dismiss();
                } else {
                    hideSoft();
                    finish();
                }
            }
        });
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quary.setText("");

            }
        });
        // Only toggles the clear icon: it is visible when the trimmed text is non-blank and hidden
        // otherwise.
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clean_quaretext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_quaretext_iv.setVisibility(View.GONE);
                }

            }
        });
        clean_quaretext_iv.setVisibility(View.GONE);
        // 输入停止500ms后再按名称搜索
        RxTextView.textChanges(quary)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    // debounce emits on RxJava's computation scheduler, so observeOn moves
                    // handling back to the main thread before views are touched. The initial
                    // emission from textChanges is blank and does nothing while the popup is
                    // closed.
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                            // The untrimmed text is sent, so leading or trailing spaces reach the
                            // search request.
                            getAddressBookByName(charSequence.toString());
                        } else {
                            if (phoneBookTypeWindow != null) {
                                if (phoneBookTypeWindow.isShowing()) {
                                    // Clearing the field here emits another blank value. It
                                    // arrives 500 ms later, when the popup is already dismissed,
                                    // so it ends in no action.
                                    quary.setText("");
                                    phoneBookTypeWindow.dismiss();
                                }
                            }
                        }

                    }

                });
    }

    /**
     * Makes the query field focusable in touch mode, shows its cursor and requests focus for it.
     */
    public void getFocus() {
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        //获取焦点=请求光标
        quary.setCursorVisible(true);
        //设置光标出现请求
        quary.requestFocus();
    }

    //监听Back键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the popup open, the back key clears the query and closes the popup. Returning
        // without calling super means the default back handling does not run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (phoneBookTypeWindow != null && phoneBookTypeWindow.isShowing()) {
                quary.setText("");
                phoneBookTypeWindow.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private View view_top_line;
    /**
     * Created once in findViewId and reused for every search.
     */
    private PhoneBookTypeWindow phoneBookTypeWindow;
    private EditText quary;

    /**
     * 展开控制 true 显示，false 不显示
     */
    private boolean expense = false;

    //根据mListTop的数量来更新收起还是展开状态
    private void upDateViewIsExpense() {
        // With more than 12 contacts and no expanded state, the grid collapses to the first 12.
        // With 12 or fewer while expanded, it is re-expanded, which hides both links. For example,
        // 15 contacts after a first load give 12 shown and the expand link visible. The other two
        // cases leave the view as it is.
        if (mListTop == null) return;
            if (mListTop.size() > 12) {
            if (!expense) {
                upDateView(false);
                phoneBookTopAdapter.setList(mListTop.size() >= 12 ? mListTop.subList(0, 12) : mListTop);
            }
        } else {
            if (expense) {
                upDateView(true);
                phoneBookTopAdapter.setList(mListTop);
            }
        }
    }

    /**
     * Records the state, shows one of the two links and sets the top margin of tv_lab_view_text2:
     * 0 when expanded, -20 dp converted to pixels when collapsed. The new params are built from
     * the view's current ones, and all margins are then set explicitly.
     */
    private void upDateView(boolean ex) {
        this.expense = ex;
        if (ex) {//ll_more_brand2 展开 ll_more_brand3 收起
            ll_more_brand2.setVisibility(View.GONE);
            if (mListTop.size() > 12) {
                ll_more_brand3.setVisibility(View.VISIBLE);
            } else {
                ll_more_brand3.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_lab_view_text2.getLayoutParams());
            linearParams.setMargins(0, 0, 0, 0);
            tv_lab_view_text2.setLayoutParams(linearParams);
        } else {//ll_more_brand2 收起 ll_more_brand3 展开
            ll_more_brand2.setVisibility(View.VISIBLE);
            ll_more_brand3.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tv_lab_view_text2.getLayoutParams());
            linearParams.setMargins(0, ScreenUtil.instance(mContext).dip2px(-20), 0, 0);
            tv_lab_view_text2.setLayoutParams(linearParams);
        }
    }

    /**
     * Searches contacts by name. Any success shows the popup under view_top_line if it is closed
     * and then gives it the data. A null or empty result is replaced by an empty module so the
     * popup shows no hits. Failure leaves the popup as it is.
     */
    private void getAddressBookByName(String name) {
        OARequestApi.getAddressBookByName(name, new BaseRequestApi.ResponseMoldel<PhoneBookTopModule>() {
            @Override
            public void onSuccess(PhoneBookTopModule response) {

                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    if (phoneBookTypeWindow != null) {
                        TLog.e("phoneBookTypeWindow","phoneBookTypeWindow::"+phoneBookTypeWindow.isShowing());
                        if (!phoneBookTypeWindow.isShowing()) {
                            phoneBookTypeWindow.showPpw(view_top_line);
                        }
                        phoneBookTypeWindow.setData(response);
                    }
                } else {
                    response = new PhoneBookTopModule();
                    response.setResult(new ArrayList<>());
                    if (!phoneBookTypeWindow.isShowing()) {
                        phoneBookTypeWindow.showPpw(view_top_line);
                    }
                    phoneBookTypeWindow.setData(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Hides the soft keyboard through the decor view's window token, and only when the input
     * method manager reports itself active.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }



    /**
     * Called during initialization before the lists are built; with an empty body it configures
     * nothing.
     */
    private void setSw_fresh_view() {
      }
}
