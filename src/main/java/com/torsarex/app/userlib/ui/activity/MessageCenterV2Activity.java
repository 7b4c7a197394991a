/*
 * Shows a grid of message categories fetched from the server above a pager that holds one
 * message-list fragment per category, where tapping a grid cell switches the pager to the page at
 * the same index. On start, loadData shows the loading state and requests the categories. On
 * success it prepends an "全部" entry, marks it as the current item, builds the fragments in the
 * same order, and shows the content. On failure it shows the error view, whose retry button calls
 * loadData again. Leaving through the title-bar back button or the system back key first asks the
 * server to mark every category's messages as read.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.GridView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListMessageType;
import com.torsarex.app.userlib.model.MessageTypeModel;
import com.torsarex.app.userlib.ui.adapter.MessageCenterTypeV2Adapter;
import com.torsarex.app.userlib.ui.fragment.BaseMessageFragment;
import com.torsarex.app.userlib.ui.fragment.MessageListV2Fragment;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterV2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter and the fragment builder, so grid position i and pager page i refer
     * to the same category.
     */
    private List<MessageTypeModel> listMessageType = new ArrayList<>();
    private MultiStateView multiStateView;
    private GridView absMessageCenter;
    private CanScrollViewPager csViewpager;
    private List<BaseMessageFragment> mListFragment = new ArrayList<>();
    private MessageCenterTypeV2Adapter messageCenterTypeV2Adapter;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, MessageCenterV2Activity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_center_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Back clicks from the title bar are routed to onClick below, which marks messages read
        // before finishing.
        initTitleBar("通知消息", true);
        mTitleBarView.setOnBackListener(this);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        absMessageCenter = (GridView) $(R.id.abs_message_center);
        csViewpager = (CanScrollViewPager) $(R.id.cs_viewpager);
        // A tap clears the unread flag on that cell locally and moves the pager to the same
        // position, which matches because the fragments are built from listMessageType in order.
        messageCenterTypeV2Adapter = new MessageCenterTypeV2Adapter(this, listMessageType, new MessageCenterTypeV2Adapter.delegateMessageCenterTypeV2Adapter() {
            @Override
            public void onItemClick(int position) {
                ((MessageTypeModel)messageCenterTypeV2Adapter.getList().get(position)).setReaded(1);
                messageCenterTypeV2Adapter.notifyDataSetChanged();
                csViewpager.setCurrentItem(position);
            }
        });
        // Four categories per row in the grid.
        absMessageCenter.setNumColumns(4);
        absMessageCenter.setAdapter(messageCenterTypeV2Adapter);
        loadData();
    }

    private void loadData() {
        // 3: loading state
        multiStateView.setViewState(3);
        UserRequestApi.getUserMessageType(new BaseRequestApi.ResponseMoldel<ListMessageType>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                // 1: error state
                multiStateView.setViewState(1);
                // The retry button lives inside the error-state view, so its listener is attached
                // each time that state is shown.
                multiStateView.getView(1).findViewById(R.id.ll_retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
            }

            @Override
            public void onSuccess(ListMessageType result) {
                // A null or empty result changes nothing, so the loading state stays on screen.
                if (result != null && result.getList().size() != 0) {
                    listMessageType.clear();
                    listMessageType.addAll(result.getList());
                    // The synthetic entry goes in at index 0, shifting the server categories to
                    // positions 1..n, and the fragments are built after it so the indexes still
                    // line up.
                    listMessageType.add(0,new MessageTypeModel("","全部",0));
                    messageCenterTypeV2Adapter.getList().get(0).setIsCurrentItem(1);
                    messageCenterTypeV2Adapter.notifyDataSetChanged();
                    initMessageFragments();
                    // 0: content state
                    multiStateView.setViewState(0);
                }
            }
        });
    }

    private void initMessageFragments() {
        for (int i = 0; i < listMessageType.size(); i++) {
            mListFragment.add(MessageListV2Fragment.newInstance(listMessageType.get(i).getBranchName(),listMessageType.get(i).getBranchId()));
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(),mListFragment);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // categories does not rebuild their fragments.
        csViewpager.setOffscreenPageLimit(2);
        csViewpager.setAdapter(customPagerAdapter);
        // Swiping is turned off, so only grid taps change the page.
        csViewpager.setCanScroll(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back){
            updateUserMessageModelAsRead();
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        updateUserMessageModelAsRead();
        super.onBackPressed();
    }
    /**
     * Serves the prebuilt fragment list, using each position as its item id.
     */
    public class CustomPagerAdapter extends FragmentPagerAdapter{
        private List<BaseMessageFragment> mFragments;

        public CustomPagerAdapter(FragmentManager fm,List<BaseMessageFragment> fragment) {
            super(fm);
            mFragments = fragment;
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public BaseMessageFragment getItem(int i) {
            return mFragments.get(i);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
    }
    /**
     * The null check covers a back press before initViewsAndEvents has created the adapter. Every
     * callback is empty, so finishing the activity never waits for the request or reports its
     * outcome.
     */
    private void updateUserMessageModelAsRead() {
        if (messageCenterTypeV2Adapter != null) {
            UserRequestApi.updateStatusByUserId(messageCenterTypeV2Adapter.getAllBranchIds(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onSuccess(BaseModel result) {
                }
            });
        }
    }
}
