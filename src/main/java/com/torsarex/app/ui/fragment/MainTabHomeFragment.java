/*
 * Builds the home screen in initViewsAndEvents: it wires the click handlers, sets up
 * HomeArticlelAdapter, shows cached channels, then starts the channel, label and recommend
 * requests. Each request reports through a callback: channels are cached in CustomPreferences and
 * redrawn in a child ChannelFragmnet, labels become TextViews, and the recommend result fills the
 * adapter sections. The adapter calls back through LoadDateListen for retries, and all three retry
 * methods run loadZiXun. Later refreshes come from onActivityResult for labels and from the
 * channel-changed event for channels.
 */
package com.torsarex.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomPreferences;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.model.ListHomeChannelModel;
import com.torsarex.app.model.ListHomeModel;
import com.torsarex.app.model.SubUserLabelBasedataListModel;
import com.torsarex.app.ui.activity.LabelAdministrationActivity;
import com.torsarex.app.ui.activity.SearchHomeActivity;
import com.torsarex.app.ui.activity.SignActivity;
import com.torsarex.app.ui.activity.SubscriptionDetailsActivity;
import com.torsarex.app.ui.activity.TagsOfInterestActivity;
import com.torsarex.app.ui.adapter.HomeArticlelAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：搜索和签到入口、订阅标签（点开看标签内容，"管理"进标签管理）、频道宫格（ChannelFragmnet，末尾是"更多"）
 * 和推荐列表（HomeArticlelAdapter：资讯、课程、维修案例）。
 * 频道先显示缓存，再用 getModuleListV2 的结果替换；频道编辑保存后（事件 316546）重新加载。
 * 还没选过感兴趣的标签时（首次），先打开兴趣标签页。
 */
public class MainTabHomeFragment extends BaseLazyFragment implements HomeArticlelAdapter.LoadDateListen {

    /** MainNewChannelActivity 保存频道后发出的事件 */
    public static final int EVENT_CHANNEL_CHANGED = 316546;

    /** LabelAdministrationActivity answers 200 after a change */
    public static final int REQUEST_LABELS = 1201;

    private ListView homeList;
    private LinearLayout homeLabels;
    private HomeArticlelAdapter homeArticlelAdapter;

    public static MainTabHomeFragment newInstance() {
        return new MainTabHomeFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_tab_home;
    }

    @Override
    protected void initViewsAndEvents() {
        $(R.id.home_search, v -> SearchHomeActivity.actionStart(mContext));
        // 签到要先登录（与 signHome 链接相同）
        $(R.id.home_sign, v -> {
            // The login check runs at click time, so signing in later enables sign-in without
            // rebuilding the view.
            if (UserPreferences.getUserInfo() == null) {
                LoginActivity.actionStart(mContext);
            } else {
                SignActivity.actionStart(mContext, null);
            }
        });
        $(R.id.home_label_manage, v -> LabelAdministrationActivity.actionStart(getActivity(), REQUEST_LABELS));
        homeLabels = $(R.id.home_labels);
        homeList = $(R.id.home_list);
        homeArticlelAdapter = new HomeArticlelAdapter(mContext, this);
        homeList.setAdapter(homeArticlelAdapter);
        // The cached channel grid is shown first so the grid appears before the network answers;
        // loadChannels then replaces it with the getHomeChannelDataV2 result.
        ListHomeChannelModel cache = CustomPreferences.getListHomeChannelData();
        if (cache != null && cache.getMytoplist() != null) {
            showChannels(cache.getMytoplist());
        }
        loadChannels();
        loadLabels();
        loadZiXun();
        // Nothing in this fragment clears the flag, so the interest-tag page opens each time these
        // views are set up while it stays true.
        if (CustomPreferences.isFirstTag()) {
            TagsOfInterestActivity.actionStart(mContext);
        }
    }

    /** The signed-in user's subscribed labels; each opens its content. */
    private void loadLabels() {
        // Signed-out users get no request and an empty label row, so labels of a previous user are
        // not left on screen.
        if (UserPreferences.getUserInfo() == null) {
            homeLabels.removeAllViews();
            return;
        }
        RequestApi.getSubUserLabelBasedataList(UserPreferences.getUserInfo().getId(),
                new BaseRequestApi.ResponseMoldel<SubUserLabelBasedataListModel>() {
                    @Override
                    public void onSuccess(SubUserLabelBasedataListModel model) {
                        // The answer can arrive after this fragment is detached, when mContext and
                        // the views should no longer be used.
                        if (!isAdded()) {
                            return;
                        }
                        // Cleared before the null checks, so an empty or null answer also removes
                        // old labels and repeated loads never duplicate them.
                        homeLabels.removeAllViews();
                        if (model == null || model.getList() == null) {
                            return;
                        }
                        for (final SubUserLabelBasedataListModel.SubUserLabelBasedataModel label : model.getList()) {
                            TextView tv = new TextView(mContext);
                            tv.setText(label.getName());
                            tv.setPadding(16, 8, 16, 8);
                            // Each label is a final loop variable, so each click opens its own
                            // label. Padding values are pixels, for example 16 left and right.
                            tv.setOnClickListener(v -> SubscriptionDetailsActivity.actionStart(mContext, label.getId(), label.getName()));
                            homeLabels.addView(tv);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, and any result other than 200 including a cancel, leaves the
        // labels as they are.
        if (requestCode == REQUEST_LABELS && resultCode == 200) {
            loadLabels();
        }
    }

    private void loadChannels() {
        RequestApi.getHomeChannelDataV2(new BaseRequestApi.ResponseMoldel<ListHomeChannelModel>() {
            @Override
            public void onSuccess(ListHomeChannelModel model) {
                // Only a model with a non-null channel list is cached and shown; a failure or
                // empty answer keeps the cached grid on screen. Saving first means the next launch
                // starts from this list.
                if (model != null && model.getMytoplist() != null) {
                    CustomPreferences.setListHomeChannelModel(model);
                    showChannels(model.getMytoplist());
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

    /** The user's channels and, last, the "more" tile that opens the channel editor. */
    private void showChannels(List<HomeChannelModel> channels) {
        if (!isAdded()) {
            return;
        }
        // Copying keeps the more tile out of the caller's list, which may be the cached model's
        // list.
        List<HomeChannelModel> list = new ArrayList<>(channels);
        // The second argument is the size before adding, which is the position the more tile
        // takes: five channels give "5" and the tile at index 5.
        list.add(new HomeChannelModel(HomeChannelModel.MORE_ID, String.valueOf(list.size()), "更多", "1", 1));
        // replace rather than add, so the cached grid followed by the network grid, or a reload
        // after the event, leaves exactly one ChannelFragmnet.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.home_channel_container, ChannelFragmnet.newInstance(list))
                .commitAllowingStateLoss();
    }

    @Override
    public void loadZiXun() {
        // Every call first resets the list to the loading state with no data, so a retry clears
        // what was shown before.
        homeArticlelAdapter.setData(null, HomeArticlelAdapter.LOADING, true);
        RequestApi.getHomeRecommendList(new BaseRequestApi.ResponseMoldel<ListHomeModel>() {
            @Override
            public void onSuccess(ListHomeModel model) {
                CustomPreferences.setListHomeDataModel(model);
                homeArticlelAdapter.setVideolist(model.getVideolist(), model.getVideoNum(), HomeArticlelAdapter.SUCCESS, false);
                homeArticlelAdapter.setMaintenancelist(model.getMaintenancelist(), model.getMaintenanceNum(), HomeArticlelAdapter.SUCCESS, false);
                homeArticlelAdapter.setData(model, HomeArticlelAdapter.SUCCESS, true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // All three sections are set to failure with no data and empty counts, so each can
                // offer its own retry.
                homeArticlelAdapter.setVideolist(null, "", HomeArticlelAdapter.FAILURE, false);
                homeArticlelAdapter.setMaintenancelist(null, "", HomeArticlelAdapter.FAILURE, false);
                homeArticlelAdapter.setData(null, HomeArticlelAdapter.FAILURE, true);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /** Courses and cases come with the same recommend list. */
    @Override
    public void loadClass() {
        // Since one request fills all three sections, a retry from any section reloads and resets
        // all of them.
        loadZiXun();
    }

    @Override
    public void loadFix() {
        loadZiXun();
    }

    /**
     * Loading starts in initViewsAndEvents rather than on first visibility, so these lazy hooks
     * have nothing left to do.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only the channel change is handled; it refetches from the network without redrawing the
        // cache first.
        if (eventCenter.getEventCode() == EVENT_CHANNEL_CHANGED) {
            loadChannels();
        }
    }
}
