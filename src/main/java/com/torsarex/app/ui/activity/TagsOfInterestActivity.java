/*
 * Lets the user pick an identity, then loads a two-level tag tree for that identity and collects
 * the ids of the tags they mark, so they can save them or skip the step. The identity selector
 * view sets the identity field. loadTagsData then fills the left list with parent entries and the
 * right list with the children of the chosen parent, and rebuilds selectModel from the children
 * the server already flags as interested. Taps on right-list items toggle that flag and add or
 * remove the id in selectModel, and upDataVieBg restyles the submit button from whether
 * selectModel is empty. A skip, a successful save, or a missing framework listener or device id
 * posts an EventBus event carrying the identity and finishes the screen.
 */
package com.torsarex.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.SelectIdentityCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.InterestedClassifyListModel;
import com.torsarex.app.ui.adapter.TagsLeftChannelsAdapter;
import com.torsarex.app.ui.adapter.TagsRightChannelsAdapter;
import com.torsarex.app.ui.view.SelectIdentityView;
import com.torsarex.app.userlib.UserPreferences;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签选择
 */
public class TagsOfInterestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen with no extras, which matches getBundleExtras reading nothing.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TagsOfInterestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tags_of_interest;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Set on the first loadTagsData call, so the full-screen loading state shows only once. Later
     * reloads, from retry or a new identity, keep the current state until the response arrives.
     */
    private boolean isloadeddetail = false;
    private MultiStateView tags_interest_msv_wrap;//多状态切换控件
    private RecyclerView rlv_child_home_data_left, rlv_child_home_data_right;
    private TagsLeftChannelsAdapter tagsLeftChannelsAdapter;
    private TagsRightChannelsAdapter tagsRightChannelsAdapter;
    private MultiStateView sub_multi_state_view_two;
    private RelativeLayout tv_tags_of_interest_sure;//提交按钮
    private TextView tv_tags_of_interest_txt;//是否设置后的提示信息

    /**
     * Empty lists handed to the adapters when they are built; later data reaches the adapters
     * through their setData calls.
     */
    private List<InterestedClassifyListModel.ChildBean> mLeftList = new ArrayList<>();
    private List<InterestedClassifyListModel.ChildBean> mRightList = new ArrayList<>();
    /**
     * Classify ids of the currently marked tags, kept as strings because Gson serializes this list
     * as the JSON array that is saved. For example, ids 12 and 40 become ["12","40"].
     */
    private List<String> selectModel = new ArrayList<>();

    /**
     * Stays empty until the identity selector reports a choice. While it is empty, loading and
     * submitting are blocked, and both back and the title back button do nothing.
     */
    private String identity = "";
    private SelectIdentityView select_identity_view;
    RxPermissions rxPermissions;

    /**
     * 设置回退键拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here, so the default back handling does not run. Once
        // an identity has been chosen, back only re-shows the hidden identity selector.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(identity)) {
                if (select_identity_view != null && select_identity_view.getVisibility() == View.GONE) {
                    select_identity_view.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // Created here so getPre and testRequestEach can check and request permissions later.
        rxPermissions = new RxPermissions(this);
        tv_tags_of_interest_sure = $(R.id.rl_tags_of_interest_set_list);
        tv_tags_of_interest_sure.setOnClickListener(this);
        $(R.id.ll_skip).setOnClickListener(this);
        tv_tags_of_interest_txt = $(R.id.tv_tags_of_interest_set_list);
        tags_interest_msv_wrap = $(R.id.tags_interest_msv_wrap);

        rlv_child_home_data_left = $(R.id.rlv_child_home_data_left);
        rlv_child_home_data_right = $(R.id.rlv_child_home_data_right);
        sub_multi_state_view_two = $(R.id.sub_multi_state_view_two);

        select_identity_view = $(R.id.select_identity_view);
        //返回按钮
        $(com.galtatec.oa.R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(identity)) {
                    //返回的选择身份界面
                    if (select_identity_view != null && select_identity_view.getVisibility() == View.GONE) {
                        select_identity_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //网络重试
        View retryView = tags_interest_msv_wrap.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry re-sends the request with whatever identity is stored at that moment.
        retryView.findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                loadTagsData(identity);
            }
        });
        try {
            // If the framework listener or device id is missing, or reading them throws a
            // RuntimeException, this posts event 311116 with the stored user identity and
            // finishes. finish does not return, so the rest of this setup still runs.
            if (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getDeviceId())) {
                EventBus.getDefault().post(new EventCenter<>(311116, UserPreferences.getIdentity()));
                finish();
            }
        } catch (RuntimeException e) {
            EventBus.getDefault().post(new EventCenter<>(311116, UserPreferences.getIdentity()));
            finish();
        }
        select_identity_view.setOnClickCallBackListener(new SelectIdentityCallBackListener() {
            @Override
            public void OnClickButton(int position, String identity, boolean doctor) {
                // Stores the choice before checking it, so an empty choice also wipes any earlier
                // identity.
                TagsOfInterestActivity.this.identity = identity;
                if (TextUtils.isEmpty(TagsOfInterestActivity.this.identity)) {
                    mToast.showMessage("请选择您的身份", 1000);
                    return;
                }

                try {
                    // Repeats the start-up framework check, but the event carries the newly chosen
                    // identity. On the normal path the selector is hidden and the tag tree for
                    // that identity is requested.
                    if (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getDeviceId())) {
                        EventBus.getDefault().post(new EventCenter<String>(311116, TagsOfInterestActivity.this.identity));
                        finish();
                    } else {

                        if (select_identity_view != null && select_identity_view.getVisibility() == View.VISIBLE) {
                            select_identity_view.setVisibility(View.GONE);
                        }
                        loadTagsData(TagsOfInterestActivity.this.identity);
                    }
                } catch (RuntimeException e) {
                    EventBus.getDefault().post(new EventCenter<String>(311116, TagsOfInterestActivity.this.identity));
                    finish();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_child_home_data_left.setLayoutManager(linearLayoutManager);
        tagsLeftChannelsAdapter = new TagsLeftChannelsAdapter(mContext, mLeftList, 0);
        rlv_child_home_data_left.setAdapter(tagsLeftChannelsAdapter);
        tagsLeftChannelsAdapter.setTechnicianCallBackListener(new TagsLeftChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(final int position, Object mOnclickModel) {
                if (rlv_child_home_data_right != null) {
                    // Scrolls the right list to its top so a new parent's children start from
                    // their first item.
                    rlv_child_home_data_right.scrollToPosition(0);
                }

                // Re-sets the left data with the tapped position so the adapter can mark it. Then
                // it shows that parent's children on the right, or the empty state when the parent
                // has none.
                tagsLeftChannelsAdapter.setData(tagsLeftChannelsAdapter.getList(), position);
                if (tagsRightChannelsAdapter != null) {
                    tagsRightChannelsAdapter.setData(tagsLeftChannelsAdapter.getList().get(position).getChildClassifys());
                    if (tagsLeftChannelsAdapter.getList().get(position).getChildClassifys().size() == 0) {
                        sub_multi_state_view_two.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else
                        sub_multi_state_view_two.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

            }
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_child_home_data_right.setLayoutManager(manager2);
        tagsRightChannelsAdapter = new TagsRightChannelsAdapter(mContext, mRightList);
        rlv_child_home_data_right.setAdapter(tagsRightChannelsAdapter);
        tagsRightChannelsAdapter.setTechnicianCallBackListener(new TagsRightChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int position, Object childBeanList) {
                // Flips isInterested on the tapped child and redraws the list; a value of 1
                // becomes 0 and any other value becomes 1.
                tagsRightChannelsAdapter.getList().get(position).setIsInterested(tagsRightChannelsAdapter.getList().get(position).getIsInterested() == 1 ? 0 : 1);
                tagsRightChannelsAdapter.setData(tagsRightChannelsAdapter.getList());

                // Keeps selectModel in step with the flag by removing an id already present and
                // adding one that is absent. Tapping the same tag twice therefore leaves the
                // selection as it was.
                if (selectModel.contains(tagsRightChannelsAdapter.getList().get(position).getClassifyId() + "")) {
                    for (int i = 0; i < selectModel.size(); i++) {
                        if (selectModel.get(i).equals(tagsRightChannelsAdapter.getList().get(position).getClassifyId() + "")) {
                            selectModel.remove(selectModel.get(i));
                        }
                    }
                } else {
                    selectModel.add(tagsRightChannelsAdapter.getList().get(position).getClassifyId() + "");
                }

                upDataVieBg();
            }
        });
    }

    /**
     * Fetches the tag tree for the given identity and rebuilds both lists and selectModel from the
     * response. The outcome is shown through tags_interest_msv_wrap as content, empty or error.
     */
    public void loadTagsData(String id) {
        //首次加载时显示加载状态
        if (!isloadeddetail) {
            tags_interest_msv_wrap.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        RequestApi.getUserInterestedClassifyList(id, new BaseRequestApi.ResponseMoldel<InterestedClassifyListModel>() {
            @Override
            public void onSuccess(InterestedClassifyListModel bannerListModel) {
                // A null, missing or empty result shows the empty state and clears the previous
                // selection. The selection is rebuilt only inside this branch.
                if (bannerListModel != null && bannerListModel.getResult() != null && bannerListModel.getResult().size() > 0) {
                    tags_interest_msv_wrap.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // Cleared before refilling so tags from an earlier identity or load do not
                    // stay selected.
                    selectModel.clear();
                    if (tagsLeftChannelsAdapter != null) {
                        tagsLeftChannelsAdapter.setData(bannerListModel.getResult());
                        tagsLeftChannelsAdapter.setPosition();
                    }
                    // At first only the first parent's children are shown, matching the left
                    // list's reset position.
                    if (tagsRightChannelsAdapter != null && bannerListModel.getResult().get(0) != null) {
                        tagsRightChannelsAdapter.setData(bannerListModel.getResult().get(0).getChildClassifys());
                        tagsLeftChannelsAdapter.setPosition();
                        if (bannerListModel.getResult().get(0).getChildClassifys().size() == 0) {
                            sub_multi_state_view_two.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else
                            sub_multi_state_view_two.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Walks every child of every parent, not only the visible one, so every
                        // tag the server flags as interested is counted. For example, two flagged
                        // children under parent 0 and one under parent 2 give three ids.
                        for (int i = 0; i < bannerListModel.getResult().size(); i++) {
                            for (int j = 0; j < bannerListModel.getResult().get(i).getChildClassifys().size(); j++) {
                                if (bannerListModel.getResult().get(i).getChildClassifys().get(j).getIsInterested() == 1) {
                                    selectModel.add(bannerListModel.getResult().get(i).getChildClassifys().get(j).getClassifyId() + "");
                                }
                            }
                        }
                    }
                    upDataVieBg();
                } else {
                    tags_interest_msv_wrap.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    selectModel.clear();
                    upDataVieBg();
                }

            }

            @Override
            public void onFailure(int errCode, String message) {
                // A failed request shows the error view, whose retry button calls this method
                // again, and it empties the selection.
                tags_interest_msv_wrap.setViewState(MultiStateView.VIEW_STATE_ERROR);
                selectModel.clear();
                upDataVieBg();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 更新 提交按钮背景色，点击按钮的信息
     */
    private void upDataVieBg() {

        // An empty selection gives the grey prompt; any selected id gives the white start text and
        // the other button background.
        if (selectModel.isEmpty()) {
            setTextViewTxt(true);
        } else {
            setTextViewTxt(false);
        }
        // Logs the whole selection as a JSON array at error level on every update.
        Log.e("selectModel", "selectModel:" + new Gson().toJson(selectModel));
    }

    /**
     * 设置选择的信息
     *
     * @param isEmpty
     */
    private void setTextViewTxt(boolean isEmpty) {
        if (isEmpty) {
            tv_tags_of_interest_txt.setText("请选择您感兴趣的内容");
            tv_tags_of_interest_txt.setTextColor(Color.parseColor("#CCCCCC"));
            tv_tags_of_interest_sure.setBackgroundResource(R.drawable.tags_card_view2_bg);
        } else {
            tv_tags_of_interest_txt.setText("开启好医工APP之旅");
            tv_tags_of_interest_txt.setTextColor(Color.parseColor("#FFFFFF"));
            tv_tags_of_interest_sure.setBackgroundResource(R.drawable.tags_card_view3_bg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_tags_of_interest_set_list) {
            // Submit needs both an identity and at least one selected id; otherwise it only shows
            // a toast. The ids are sent as the Gson JSON array of strings.
            if (TextUtils.isEmpty(identity)) {
                mToast.showMessage("请选择您的身份", 1000);
            } else {
                if (selectModel.isEmpty()) {
                    mToast.showMessage("请选择您感兴趣的内容", 1000);
                } else {
                    String json = new Gson().toJson(selectModel);
                    setTagsData(json);
                }
            }
        } else if (v.getId() == R.id.ll_skip) {
            // Skip posts the 311116 event with the current identity, which may still be empty. It
            // also marks the first-tag step as done without saving any tags.
            EventBus.getDefault().post(new EventCenter<String>(311116, identity));
            CustomPreferences.setFirstTag(false);
            finish();
        }

    }

    /**
     * 保存兴趣标签
     */
    public void setTagsData(String json) {

        // On success it posts the same event as skip and clears the first-tag flag before
        // finishing. On failure the screen stays open with the selection intact, so the user can
        // submit again.
        RequestApi.saveUserInterestedClassifyList(identity, json, new BaseRequestApi.ResponseMoldel<InterestedClassifyListModel>() {
            @Override
            public void onSuccess(InterestedClassifyListModel mOnclickModel) {
                EventBus.getDefault().post(new EventCenter<String>(311116, identity));

                //保存当前用户Tags总 是否未设置
                CustomPreferences.setFirstTag(false);
                finish();

            }

            @Override
            public void onFailure(int errCode, String message) {
                mToast.showMessage("保存失败，请重试！", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //把dp px
    private int dpToPx(int dp) {
        // Multiplies by the display density and rounds. For example, 10 dp at density 2.75 gives
        // 27.5, which rounds to 28 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 动态检测获取存储读写、手机状态权限
     */
    private void getPre() {
        // The identity check and load, the same as in the selector callback, run only when all
        // three permissions are already granted. Otherwise a dialog is shown whose button requests
        // all three.
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {


            if (TextUtils.isEmpty(identity)) {
                mToast.showMessage("请选择您的身份", 1000);
            } else {
                try {
                    if (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getDeviceId())) {
                        EventBus.getDefault().post(new EventCenter<String>(311116, identity));
                        finish();
                    } else {
                        if (select_identity_view != null && select_identity_view.getVisibility() == View.VISIBLE) {
                            select_identity_view.setVisibility(View.GONE);
                        }
                        loadTagsData(identity);
                    }
                } catch (RuntimeException e) {
                    EventBus.getDefault().post(new EventCenter<String>(311116, identity));
                    finish();
                }
            }
        } else {
            CommonAlertDialog.showDialogRxPermissions(mContext, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    testRequestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                }
            });

            CommonPreferencesUtils.setPermissionGuideCollection(false);
        }
    }

    public void testRequestEach(String... permissions) {
        // requestEach emits one Permission per requested name, so the consumer runs once for each
        // of the three permissions. It does not look at whether each was granted, so it can call
        // loadTagsData up to three times.
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (TextUtils.isEmpty(identity)) {
                            mToast.showMessage("请选择您的身份", 1000);
                        } else {
                            try {
                                if (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getDeviceId())) {
                                    EventBus.getDefault().post(new EventCenter<String>(311116, identity));
                                    // Unlike getPre and the selector callback, this path also
                                    // clears the first-tag flag before finishing.
                                    CustomPreferences.setFirstTag(false);
                                    finish();
                                } else {
                                    if (select_identity_view != null && select_identity_view.getVisibility() == View.VISIBLE) {
                                        select_identity_view.setVisibility(View.GONE);
                                    }
                                    loadTagsData(identity);
                                }
                            } catch (RuntimeException e) {
                                EventBus.getDefault().post(new EventCenter<String>(311116, identity));
                                CustomPreferences.setFirstTag(false);
                                finish();
                            }
                        }
                    }
                });
    }
}
