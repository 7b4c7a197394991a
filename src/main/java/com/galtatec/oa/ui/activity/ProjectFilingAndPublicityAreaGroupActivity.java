package com.galtatec.oa.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.HomeProjectListFridgeModule;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.ProjectFilingGroupFridgeAdapter;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目备案和公示区
 */
public class ProjectFilingAndPublicityAreaGroupActivity extends BaseActivity {


    private View empty_like;
    private View empty_other;
    private SwipeRefreshLayout sw_fresh_view;
    private MultiStateView multiStateView;
    private RecyclerView rlv_list_message_like;
    private RecyclerView rlv_list_message;
    private ProjectFilingGroupFridgeAdapter projectFilingGroupAdapter_like;
    private ProjectFilingGroupFridgeAdapter projectFilingGroupAdapter;
    private TextView tv_like;
    private TextView tv_other;
    private HomeProjectListFridgeModule.FridgeModul fridgeModul = new HomeProjectListFridgeModule.FridgeModul();
    private TextView tv_tips_chat;
    private LinearLayout ll_tips_chat;
    private TextView tv_tips_chat2;
    private boolean isFirst = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_filing_and_publicity_area_group;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "项目备案公示区", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        findViewId();
        setRecycleViewData();
        RequestHelp.saveProjectViewType(1);
    }

    private void findViewId() {
        empty_like = $(R.id.empty_like);
        empty_other = $(R.id.empty_other);
        sw_fresh_view = (SwipeRefreshLayout) $(R.id.sw_fresh_view);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        rlv_list_message_like = (RecyclerView) $(R.id.rlv_list_message_like);
        rlv_list_message = (RecyclerView) $(R.id.rlv_list_message);
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.ProjectSearchActivity(ProjectFilingAndPublicityAreaGroupActivity.this, 2, 1);
            }
        });
        setSw_fresh_view();
        filingTopView();
        multiStateView.setViewState(2);
        //增加重试机制
        (multiStateView.getView(1)).findViewById(R.id.retry).setOnClickListener(v -> {
            queryProjectStatusCountList();
            queryProjectCount();
        });
        $(R.id.iv_share2).setOnClickListener(v -> {
            CommonAlertDialog.showDialogScr2(mContext, true, "项目备案公示区", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "此为展示集团所有备案的项目, 你可以通过查询、搜索、筛选各项目, 最大限度公开、透明项目信息, 避免误会。","<font color=#FA6400>"+"注：已结项的项目也会展示在列表中。"+"</font>", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        });
    }

    /**
     * 设置列表样式
     */
    private void setRecycleViewData() {
        projectFilingGroupAdapter_like = new ProjectFilingGroupFridgeAdapter(mContext, fridgeModul.getInterestList(), 0);
        LinearLayoutManager layoutManager_like = new LinearLayoutManager(mContext);
        layoutManager_like.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list_message_like.setLayoutManager(layoutManager_like);
        rlv_list_message_like.setAdapter(projectFilingGroupAdapter_like);

        projectFilingGroupAdapter = new ProjectFilingGroupFridgeAdapter(mContext, fridgeModul.getOtherList(), 0);
        projectFilingGroupAdapter.setEmpty(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list_message.setLayoutManager(layoutManager);
        rlv_list_message.setAdapter(projectFilingGroupAdapter);

        queryProjectStatusCountList();
        queryProjectCount();

        OnClickCallBackListener mOnClickCallBackListener= new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String code, int index, String title, boolean isFirst, Object data) {
                if (type == 1) {
                    //群组内部， 跳转到2级
                    HomeProjectListModule.ListBean item = (HomeProjectListModule.ListBean) data;
                    if (code.equals("1000")) {
                        //通知我关注的项目
                        OAHelp.startFilingWranAndAttetionActivity("1000", "4", "通知我关注的项目");
                    } else if (code.equals("1001")) {
                        //备案过期预警区
                        OAHelp.startFilingWranAndAttetionActivity("1001", "3", "备案过期预警区");
                    } else if (code.equals("1002")) {
                        //提出异议区
                        OAHelp.startFilingWranAndAttetionActivity("1002", "11", "提出异议区");
                    } else if (code.equals("1003")) {
                        OAHelp.startStrategicConferenceActivity(1);
                    } else {
                        //组内项目
                        OAHelp.startProjectFilingAndPublicityAreaGroupTwoActivity(code, title, new ArrayList<>(), "", 0);
                    }
                } else if (type == 10) {
                    operateButton("like", code, ((HomeProjectListModule.ListBean) data).getItem().isInterest() > 0 ? "0" : "1", fridgeModul, "");
                } else if (type == 11) {
                    operateButton("top", code, ((HomeProjectListModule.ListBean) data).getItem().isTop() > 0 ? "0" : "1", fridgeModul, "");
                } else if (type == 12) {
                    operateButton("move", code, "1", fridgeModul, "");
                } else if (type == 13) {
                    operateButton("move", code, "0", fridgeModul, "");
                }
            }
        };
        projectFilingGroupAdapter.setOnClickCallBackListener(mOnClickCallBackListener);
        projectFilingGroupAdapter_like.setOnClickCallBackListener(mOnClickCallBackListener);
    }

    /**
     * 按钮操作
     */
    private void operateButton(String type, String code, String action, HomeProjectListFridgeModule.FridgeModul fridgeModul, String projectOrder) {
        if (fridgeModul == null) {
            mToast.showMessage("type:" + type + " code:" + code + " action:" + action, 1000);
            return;
        }

        LikeTopUpDownDataBean likeTopUpDownDataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());

        for (HomeProjectListModule.ListBean itemData : fridgeModul.getInterestList()) {
            likeTopUpDownDataBean.getMyInterests().add(itemData.getItem());
            if (code.equals(itemData.getCode())) {
                likeTopUpDownDataBean.setCode(itemData.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(action);
                likeTopUpDownDataBean.setDataItem(itemData.getItem());
            }
        }

        for (HomeProjectListModule.ListBean itemData : fridgeModul.getOtherList()) {
            likeTopUpDownDataBean.getOthers().add(itemData.getItem());
            if (code.equals(itemData.getCode())) {
                likeTopUpDownDataBean.setCode(itemData.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(action);
                likeTopUpDownDataBean.setDataItem(itemData.getItem());
            }
        }

        switch (type) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, likeTopUpDownDataBean, projectOrder);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, likeTopUpDownDataBean, projectOrder);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, likeTopUpDownDataBean, projectOrder);
                break;
        }
    }

    /**
     * likeTopMoveClassification
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean likeTopUpDownDataBean, String projectOrder) {
        OARequestApi.interestClassification(type, likeTopUpDownDataBean, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int status, String errormsg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String unused) {
                queryProjectStatusCountList();
                queryProjectCount();
            }
        });
    }

    /**
     * 查询项目公示区分类名称列表
     */
    private boolean isloadeddetail = false;

    public void queryProjectStatusCountList() {
        if (!isloadeddetail) {
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }

        fridgeModul.getInterestList().clear();
        fridgeModul.getOtherList().clear();
        OARequestApi.queryProjectStatusCountList(new BaseRequestApi.ResponseMoldel<HomeProjectListFridgeModule>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int status, String errormsg) {
                multiStateView.setViewState(1);
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HomeProjectListFridgeModule Resultbean) {
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
                if (Resultbean != null && Resultbean.getResult() != null) {

                    fridgeModul = Resultbean.getResult();
                    multiStateView.setViewState(0);
                    // 我感兴趣的项目
                    projectFilingGroupAdapter_like.setPageNum(fridgeModul.getInterestCount());
                    projectFilingGroupAdapter_like.setList(fridgeModul.getInterestList());
                    tv_like.setText(Html.fromHtml("我感兴趣的项目(<font color='#F11F1F'>" + fridgeModul.getInterestCount() + "</font>个项目)"));
                    setEmpty(fridgeModul.getInterestList(), empty_like, rlv_list_message_like);
                    // 其他项目
                    projectFilingGroupAdapter.setPageNum(fridgeModul.getOtherCount());
                    projectFilingGroupAdapter.setList(fridgeModul.getOtherList());
                    tv_other.setText(Html.fromHtml("其他项目(<font color='#F11F1F'>" + fridgeModul.getOtherCount() + "</font>个项目)"));
                    setEmpty(fridgeModul.getOtherList(), empty_other, rlv_list_message);
                    queryProjectStatusReadCountList();

                } else {
                    multiStateView.setViewState(2);
                }
            }
        });
    }

    /**
     * 没有数据的时候
     *
     * @param objectList
     * @param emptyView
     */
    private void setEmpty(List objectList, View emptyView, View list_message) {
        if (objectList == null || objectList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            list_message.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            list_message.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 查询未读数量，更新各分组的红点
     */
    public void queryProjectStatusReadCountList() {
        OARequestApi.queryProjectStatusReadCountList(new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule resultbean) {
                if (resultbean != null && resultbean.getResult() != null && resultbean.getResult().size() > 0) {
                    if (fridgeModul != null && fridgeModul.getInterestList().size() > 0 && projectFilingGroupAdapter_like != null) {
                        for (int fridgeGroupPosition = 0; fridgeGroupPosition < fridgeModul.getInterestList().size(); fridgeGroupPosition++) {
                            for (int likeListBeanIte = 0; likeListBeanIte < resultbean.getResult().size(); likeListBeanIte++) {
                                if (fridgeModul.getInterestList().get(fridgeGroupPosition).getCode().equals(resultbean.getResult().get(likeListBeanIte).getCode())) {
                                    fridgeModul.getInterestList().get(fridgeGroupPosition).setRedNum(resultbean.getResult().get(likeListBeanIte).getProjectNum());
                                }
                            }
                        }
                        if (projectFilingGroupAdapter_like != null) {
                            projectFilingGroupAdapter_like.setList(fridgeModul.getInterestList());
                        }
                    }

                    if (fridgeModul != null && fridgeModul.getOtherList().size() > 0 && projectFilingGroupAdapter != null) {
                        for (int fridgeGroupPosition = 0; fridgeGroupPosition < fridgeModul.getOtherList().size(); fridgeGroupPosition++) {
                            for (int likeListBeanIte = 0; likeListBeanIte < resultbean.getResult().size(); likeListBeanIte++) {
                                if (fridgeModul.getOtherList().get(fridgeGroupPosition).getCode().equals(resultbean.getResult().get(likeListBeanIte).getCode())) {
                                    fridgeModul.getOtherList().get(fridgeGroupPosition).setRedNum(resultbean.getResult().get(likeListBeanIte).getProjectNum());
                                }
                            }
                        }
                        if (projectFilingGroupAdapter != null) {
                            projectFilingGroupAdapter.setList(fridgeModul.getOtherList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, String errormsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 顶部说明
     */
    private void filingTopView() {
        tv_other = (TextView) $(R.id.tv_other);
        tv_like = (TextView) $(R.id.tv_like);
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);

        tv_tips_chat2 = (TextView) $(R.id.tv_tips_chat2);
        tv_tips_chat2.setText(Html.fromHtml("<u>" + "点击切换为“平铺展示模式”" + "</u>"));

        ll_tips_chat = (LinearLayout) $(R.id.ll_tips_chat);
        ll_tips_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                CommonPreferencesUtils.setProjectFilingArea(1);
                ARouter.getInstance().build("/OA/ProjectFilingAndPublicityAreaActivity").navigation();
            }
        });
    }

    /**
     * 查询项目数量
     */
    public void queryProjectCount() {
        OARequestApi.queryProjectCount(new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule resultbean) {
                if (resultbean != null) {
                    String tx_html = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + resultbean.getTotalCount() + "</spanExt>个项目，今年新增<spanExt style=\"font-weight:bold;font-size:15px\">" + resultbean.getYearCount() + "</spanExt>个</spanExt>";
                    tv_tips_chat.setText(Html.fromHtml(tx_html, null, new SpanExtTagHandler(mContext, null)));
                }
            }

            @Override
            public void onFailure(int status, String errormsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 下拉刷新
     */

    private void setSw_fresh_view() {
        sw_fresh_view.setColorSchemeColors(getResources().getColor(R.color.common_color_4285F5));
        sw_fresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryProjectStatusCountList();
                queryProjectCount();
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 1240:
            case 1261:
                //发生了变化
                queryProjectStatusCountList();
                queryProjectCount();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void upMoveUserTop(String gid, String type) {
        OARequestApi.upMoveUserTop(gid, type, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum result) {

            }

            @Override
            public void onFailure(int status, String errormsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            queryProjectCount();
            //做红点
            queryProjectStatusReadCountList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
    }

}
