/*
 * Shows a summary of repair orders: on setup and on each pull-to-refresh it asks
 * EquipmentRequestApi for two order counts and writes them into two labels, with each number in
 * red. Tapping either row opens MyRepairActivity with the extra "key" set to 1 or 2. The title-bar
 * back button is passed to the host activity through FragmentBackListener. Some event-bus codes
 * also start a reload of the counts.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galtatec.common.view.CommonSwipeRefreshLayout;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.activity.MyRepairActivity;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.module.LastPublishOrderAndOrderAllCount;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyRepairFragment extends BaseLazyFragment {
    /**
     * Creates the fragment and puts the given int under "that" in its arguments bundle, which
     * Android keeps when it re-creates the fragment.
     */
    public static MyRepairFragment newInstance(int that) {
        MyRepairFragment myRepairFragment = new MyRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("that", that);
        myRepairFragment.setArguments(bundle);
        return myRepairFragment;
    }

    /**
     * Set in onAttach from the host activity and used by the title-bar back button.
     */
    private FragmentBackListener fragmentBackListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentBackListener, so attaching to any other activity throws
        // IllegalArgumentException.
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_repair;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private CommonSwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的报修单").setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackVisibility(View.VISIBLE);
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // This fragment does not handle back itself; it hands the press to the host through
        // onBack.
        mTitleBarView.setOnBackListener(view -> {
            if (fragmentBackListener != null) {
                fragmentBackListener.onBack();
            }
        });
        // Views and listeners are set up first, then the counts are fetched once for the first
        // display.
        findViewId();
        getLastPublishOrderAndOrderAllCount();
    }

    private void findViewId() {
        // Debounced click: this row opens MyRepairActivity with "key" 1 and the row below passes
        // 2, so the activity learns which row was tapped.
        ClickFunKt.onDebouncedClick($(R.id.ll_inner), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intent intent = new Intent(getActivity(), MyRepairActivity.class);
                intent.putExtra("key", 1);
                startActivity(intent);
                return Unit.INSTANCE;
            }
        });

        ClickFunKt.onDebouncedClick($(R.id.ll_third), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intent intent = new Intent(getActivity(), MyRepairActivity.class);
                intent.putExtra("key", 2);
                startActivity(intent);
                return Unit.INSTANCE;
            }
        });

        // Kept in a field so the request callbacks can stop the spinner; pulling down sends the
        // same request again.
        swipeRefreshLayout = (CommonSwipeRefreshLayout) $(R.id.srl);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getLastPublishOrderAndOrderAllCount();
        });
    }

    private void getLastPublishOrderAndOrderAllCount(){
        // Every outcome, whether token failure, error or success, stops the refresh spinner behind
        // a null check; on failure the labels keep their previous text.
        EquipmentRequestApi.getLastPublishOrderAndOrderAllCount(new BaseRequestApi.ResponseMoldel<LastPublishOrderAndOrderAllCount>() {
            @Override
            public void onTokenFail() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(LastPublishOrderAndOrderAllCount lastPublishOrderAndOrderAllCount) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Each count is inserted into HTML and parsed with Html.fromHtml so only the
                // number is red; a hospital amount of 3, for example, ends the label with （3） and
                // the 3 in red.
                TextView tv_inner = (TextView) $(R.id.tv_inner);
                tv_inner.setText(Html.fromHtml("院内自修维修记录（<font color='#F11F1F'>" + lastPublishOrderAndOrderAllCount.getHospitalOrderAmount() + "</font>）"));

                TextView tv_thrid = (TextView) $(R.id.tv_thrid);
                tv_thrid.setText(Html.fromHtml("对外发单维修记录（<font color='#F11F1F'>" + lastPublishOrderAndOrderAllCount.getOrderAmount() + "</font>）"));
                Log.i(">>>>>>>>>", "onSuccess: " + lastPublishOrderAndOrderAllCount);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only the nine listed event codes reload the counts; any other code gets only the
        // base-class handling done just above.
        switch (eventCenter.getEventCode()) {
            case 350001:
            case 350002:
            case 350003:
            case 350007:
            case 350009:
            case 350010:
            case 350012:
            case 350013:
            case 350015:
                getLastPublishOrderAndOrderAllCount();
                break;
        }
    }
}
