/*
 * Shows the user's saved addresses and routes to CommonAddAddressActivity to add or edit one.
 * initData fetches the list, refills mListCommonAddressModel in place and tells the adapter, which
 * was built over that same list. An empty result shows state 2, whose button opens add mode.
 * Tapping an item opens edit mode with its id, and the adapter's delete callback asks for
 * confirmation, requests deletion and reloads. Events 85000010, 85000011 and 85000012 from the
 * add/edit screen also trigger a reload.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressListModel;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.ui.adapter.CommonAddressListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址列表
 */
public class CommonAddressListActivity extends BaseActivity implements CommonAddressListAdapter.delegateCommonAddressListAdapterListener {

    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private TextView txtAddAddress;

    private CommonAddressListAdapter commonAddressListAdapter;
    /**
     * Passed to the adapter at construction. initData refills it in place with clear and addAll
     * instead of assigning a new list.
     */
    private List<CommonAddressModel> mListCommonAddressModel = new ArrayList<>();

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/CommonLib/CommonAddressListActivity").navigation(context);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_address_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我的地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        recyclerView = (RecyclerView) $(R.id.recyclerView);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        txtAddAddress = (TextView) $(R.id.txt_add_address, clickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        // This activity is passed as the adapter's delegate, so item clicks and deletes come back
        // to onItemClickListener and onItemDeleteListener.
        commonAddressListAdapter = new CommonAddressListAdapter(this, mListCommonAddressModel, this);
        recyclerView.setAdapter(commonAddressListAdapter);
        // Loads once at creation. Later reloads come from events, deletes and the failure retry.
        initData();
    }

    private void initData() {
        // State 3 is set while the request runs; the callbacks replace it with 0, 1 or 2.
        multiStateView.setViewState(3);
        CommonRequestApi.getAddressList(new BaseRequestApi.ResponseMoldel<CommonAddressListModel>() {
            @Override
            public void onSuccess(CommonAddressListModel data) {
                multiStateView.setViewState(0);
                // Only a non-null, non-empty list replaces the data. On an empty result the old
                // entries stay in mListCommonAddressModel, and the retry control in state 2 opens
                // add mode instead of reloading.
                if (data.getUserAddressList() != null && data.getUserAddressList().size() > 0) {
                    mListCommonAddressModel.clear();
                    mListCommonAddressModel.addAll(data.getUserAddressList());
                    commonAddressListAdapter.dataSetChange();
                } else {
                    multiStateView.setViewState(2);
                    multiStateView.getView(2)
                            .findViewById(R.id.retry)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonAddAddressActivity.actionStart(CommonAddressListActivity.this, CommonAddAddressActivity.TYPE_ADDRESSS_ADD);
                                }
                            });
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // In the failure state only the ll_retry container gets a listener, and it reruns
                // initData.
                multiStateView.setViewState(1);
                multiStateView.getView(1)
                        .findViewById(R.id.ll_retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });

            }

            // On token failure nothing is done here, so state 3 stays on screen.
            @Override
            public void onTokenFail() {

            }
        });
    }

    //点击事件
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txt_add_address) {
                CommonAddAddressActivity.actionStart(CommonAddressListActivity.this, CommonAddAddressActivity.TYPE_ADDRESSS_ADD);
            }
        }
    };

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        UserInfoModel mUserInfoModel = UserPreferences.getUserInfo();
        switch (eventCenter.getEventCode()) {
            // For code 85000010 (address added), a "my_address_success" analytics event is
            // recorded with the user id, or with an empty uid when no user info is stored. There
            // is no break, so it then falls through into the same reload as 85000011 and 85000012.
            case 85000010:
                Map<String, Object> map = new HashMap<String, Object>();
                if (mUserInfoModel != null) {
                    map.put("uid", mUserInfoModel.getId());
                } else {
                    map.put("uid", "");
                }
                MobclickHelper.onEventObject(mContext, "my_address_success", map);
            case 85000011:
            case 85000012:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickListener(int layoutPosition, CommonAddressModel commonAddressModel) {
        // Null items are ignored. Otherwise edit mode opens with the item's id, and a save there
        // posts 85000011 back here.
        if (commonAddressModel != null) {
            CommonAddAddressActivity.actionStart(this, commonAddressModel.getId(), CommonAddAddressActivity.TYPE_ADDRESS_EDIT);
        }
    }

    @Override
    public void onItemDeleteListener(int layoutPosition, CommonAddressModel commonAddressModel) {
        mDialog.showConfirmDialog("您要删除此地址信息吗？", "删除", getResources().getColorStateList(R.color.haoyigong_commonlib_color_hong_1), "取消", getResources().getColorStateList(R.color.haoyigong_commonlib_text_color0), null, new Runnable() {
            @Override
            public void run() {
                // Runs only on confirm. The string id is parsed to int for the list-based delete
                // request. Success reloads the whole list. Failure shows the server's message when
                // it is non-empty, and a default text otherwise.
                List<Integer> temList = new ArrayList<>();
                temList.add(Integer.parseInt(commonAddressModel.getId()));
                CommonRequestApi.deleteUserAddressList(temList, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        mToast.showMessage("删除成功", 1);
                        initData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mToast.showMessage(msg != null && msg.length() > 0 ? msg : "删除失败", 1);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        }, null);
    }
}
