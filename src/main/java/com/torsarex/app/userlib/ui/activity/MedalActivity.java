/*
 * Shows the user's medal wall as a vertical list of medal groups and opens a medal dialog either
 * automatically after loading or when a medal is tapped. Callers launch it through an actionStart
 * overload that passes at most one of a medal list, a medal id or a list id as a route extra, and
 * getBundleExtras copies these into fields. initViewsAndEvents binds the adapter to the static
 * groupModels list and calls loadData, which refills that list from UserRequestApi. Two seconds
 * after a successful load, handleAwardModels scrolls to and shows the dialog for the passed medals
 * or medal id. Dialog buttons then route to the apply, researcher-registration or member-benefit
 * screens.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MedalChildModel;
import com.torsarex.app.userlib.model.MedalGroupModel;
import com.torsarex.app.userlib.model.MedalListModel;
import com.torsarex.app.userlib.model.MedalOperationButtonStatus;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.MedalAdapter;
import com.torsarex.app.userlib.ui.dialog.UserMedalDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表
 */
public class MedalActivity extends BaseActivity implements MedalAdapter.MedalAdapterDelegate, UserMedalDialog.Builder.UserMedalDialogDelegate {

    private MultiStateView msvMedal;
    private RecyclerView rvMedal;

    /**
     * Static, so one list is kept across every instance of this activity; loadData clears and
     * refills it in place, and the adapter holds the same reference.
     */
    private static List<MedalGroupModel> groupModels = new ArrayList<>();

    private MedalAdapter medalAdapter;

    private UserMedalDialog.Builder mBuilder;
    private UserMedalDialog mUserMedalDialog;

    private UserInfoModel mUserInforModel;

    /**
     * Non-null only when launched with a medal list; handleAwardModels reads its first entry, and
     * the dialog's back button sets it to null.
     */
    private List<MedalChildModel> childModels;
    private String medalId = "";
    private String id = "";


    /**
     * Opens the screen with no extras, so getBundleExtras leaves all three fields null and nothing
     * is auto-opened after loading.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/MedalActivity").navigation();
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList.
     */
    public static void actionStart(Context context, List<MedalChildModel> medals) {
        ARouter.getInstance().build("/UserLib/MedalActivity")
                .withSerializable("medals", (Serializable) medals)
                .navigation();
    }

    public static void actionStart(Context context, String medalId) {
        ARouter.getInstance().build("/UserLib/MedalActivity")
                .withSerializable("medalId", medalId)
                .navigation();
    }

    /**
     * Only id is sent as an extra; status is not put into the route.
     */
    public static void actionStart(Context context, String status, String id) {
        ARouter.getInstance().build("/UserLib/MedalActivity")
                .withSerializable("id", id)
                .navigation();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each actionStart overload sets at most one of these keys, so the other two fields come
        // back null here, overwriting their empty-string defaults.
        childModels = (List<MedalChildModel>) extras.getSerializable("medals");
        medalId = extras.getString("medalId");
        id = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "勋章墙", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        msvMedal = $(R.id.msv_medal);
        rvMedal = $(R.id.rv_medal);

        medalAdapter = new MedalAdapter(this, groupModels,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMedal.setLayoutManager(layoutManager);
        rvMedal.setAdapter(medalAdapter);

        mUserInforModel = UserPreferences.getUserInfo();
        loadData();
    }

    private void loadData() {
        // 3: loading
        msvMedal.setViewState(3);
        // id may be null when the activity was not opened with the three-argument actionStart, and
        // that value is sent as is.
        UserRequestApi.getMedalList(id, new BaseRequestApi.ResponseMoldel<MedalListModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                // 1: error
                msvMedal.setViewState(1);
                // The retry view calls loadData again, which resets the state to loading before
                // the new request.
                msvMedal.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(MedalListModel response) {
                // An empty or null response leaves the old list and the loading state untouched.
                if (response != null && response.getList().size() > 0) {
                    groupModels.clear();
                    groupModels.addAll(response.getList());
                    medalAdapter.notifyDataSetChanged();
                    // 0: content
                    msvMedal.setViewState(0);

                    //勋章领取时自动滚动并弹出领取窗口
                    if (childModels != null) {
                        // The two-second delay lets the list lay out before handleAwardModels
                        // scrolls and opens the dialog; the medal list wins over medalId if both
                        // are set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleAwardModels();
                            }
                        }, 2000);
                    }
                    //按勋章id直接跳转
                    else if(!StringUtils.isStringEmpty(medalId)){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleAwardModels();
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Builds the set of medals to show, scrolls to the group that holds them, then opens one
     * dialog for all of them.
     */
    private void handleAwardModels() {

        List<MedalChildModel> awardModels = new ArrayList<>();

        if (childModels != null) {
            awardModels.clear();
            // Stays 0 when no group matches, and 0 also skips the scroll, so the first group and a
            // miss both leave the list where it is.
            int groupPosition = 0;
            for (int i = 0; i < medalAdapter.getList().size(); i++) {
                MedalGroupModel medalGroupModel = medalAdapter.getList().get(i);
                for (int j = 0; j < medalGroupModel.getMedalList().size(); j++) {
                    // Only the first passed medal's id is matched; if it appears in several
                    // groups, the last group index found is used.
                    if (medalGroupModel.getMedalList().get(j).getId().equals(childModels.get(0).getId())) {
                        groupPosition = i;
                    }
                }
            }

            if (groupPosition != 0) {
                rvMedal.scrollToPosition(groupPosition);
            }
            // All passed medals are shown, whether or not any of them were found in the loaded
            // groups.
            awardModels.addAll(childModels);
        } else if(!StringUtils.isStringEmpty(medalId)){
            awardModels.clear();
            int groupPosition = 0;
            for (int i = 0; i < medalAdapter.getList().size(); i++) {
                MedalGroupModel medalGroupModel = medalAdapter.getList().get(i);
                for (int j = 0; j < medalGroupModel.getMedalList().size(); j++) {
                    // Every medal with this id is added, so a medal listed in two groups appears
                    // twice; for example, a match in groups 1 and 3 adds two entries and scrolls
                    // to position 3.
                    if (medalGroupModel.getMedalList().get(j).getId().equals(medalId)) {
                        awardModels.add(medalGroupModel.getMedalList().get(j));
                        groupPosition = i;
                    }
                }
            }

            if (groupPosition != 0) {
                rvMedal.scrollToPosition(groupPosition);
            }
        }

        if (awardModels.size() > 0) {
            List<MedalChildModel> childModels = new ArrayList<>();

            childModels.addAll(awardModels);

            mBuilder = new UserMedalDialog.Builder(this);
            mUserMedalDialog = mBuilder.create();

            if (mUserMedalDialog != null) {
                Activity activity = mUserMedalDialog.getOwnerActivity();
                // The dialog is shown only when its owner activity is set and still alive.
                if (activity != null && !activity.isFinishing()) {
                    mUserMedalDialog.show();
                }
            }

            mUserMedalDialog.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing these stops a later successful reload from taking the medal-list
                    // branch and reopening the dialog.
                    MedalActivity.this.childModels = null;
                    MedalActivity.this.medalId = null;
                }
            });

            mUserMedalDialog.renderMedalImageAdapter(childModels);
        }
    }

    /**
     * Event code 3003 closes any open dialog and reloads the list, which also re-runs the
     * auto-open step if its fields are still set.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 3003:
                if (mUserMedalDialog != null) {
                    mUserMedalDialog.dismiss();
                }
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onOperationHandled() {
    }

    /**
     * A medal with a member-benefits id goes straight to the paid member details screen and no
     * dialog is built.
     */
    @Override
    public void onItemClickListener(final MedalGroupModel medalGroupModel, final MedalChildModel medalChildModel) {
        //跳转会员权益
        if (!StringUtils.isStringEmpty(medalChildModel.getMemberBenefitsId())) {
            PaidMemberDetailsActivity.actionStart(mContext, medalChildModel.getMemberBenefitsId());
        }else {
            // Skips the tap while a dialog is already showing, so two dialogs never stack from
            // list taps.
            if (mUserMedalDialog == null || !mUserMedalDialog.isShowing()) {
                List<MedalChildModel> childModels = new ArrayList<>();
                childModels.add(medalChildModel);

                mBuilder = new UserMedalDialog.Builder(this);
                mUserMedalDialog = mBuilder.create();

                if (mUserMedalDialog != null) {
                    Activity activity = mUserMedalDialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        mUserMedalDialog.show();
                    }
                }

                mUserMedalDialog.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                mUserMedalDialog.renderMedalImageAdapter(childModels);

                mUserMedalDialog.setOperationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group's code, not the medal's, picks the target screen; codes other
                        // than the two handled cases make the button do nothing.
                        switch (medalGroupModel.getCode()) {
                            case JIANG_XIANG_XZ:
                                // APPLY starts a new application with an empty application id and
                                // the medal name; any other button type reopens the existing
                                // application by its id.
                                if (medalChildModel.getButtonType() == MedalOperationButtonStatus.APPLY) {
                                    MedalApplyActivity.actionStart(MedalActivity.this, medalChildModel.getId(), "",medalChildModel.getName());

                                } else {
                                    MedalApplyActivity.actionStart(MedalActivity.this, medalChildModel.getId(), medalChildModel.getMedalApplicationId());
                                }
                                break;
                            case YAN_JIU_YUAN_XZ:
                                // Only an active status of 2 may open researcher registration; any
                                // other value shows a message asking the user to complete
                                // verification from their profile.
                                if (mUserInforModel.getIsActive() == 2) {
                                    if (medalChildModel.getButtonType() == MedalOperationButtonStatus.APPLY) {
                                        RegisterResearcherActivity.actionStart(MedalActivity.this, medalChildModel.getId(), "");
                                    } else {
                                        RegisterResearcherActivity.actionStart(MedalActivity.this, medalChildModel.getId(), medalChildModel.getMedalApplicationId());
                                    }
                                } else {
                                    mToast.showMessage("您还没有通过认证，请点击“我”-“头像”进行认证", 0);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }
}
