/*
 * Runs a three-step add flow for one device: a non-swipeable pager holds three prebuilt fragments
 * and a horizontal schedule indicator highlights the current step. Callers outside this class move
 * the flow forward through changeToPosition, and the two-argument form also hands an id to every
 * fragment and records it in xjdId. That id decides the wording of the exit dialog that both the
 * title-bar back button and the system back key show. changeToXJDDetail replaces this screen with
 * the detail screen.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceScheduleModel;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDBaseFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDBasicInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDContainOfProblemFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceXJDMaintenanceOfContentFragment;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.HorizontalScheduleIndicator;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter.MyHorizontalIndicatorAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the OK button of the exit dialog finishes the activity. Pager page i is drawn as indicator
 * item i + 1.
 */
public class DeviceXJDAddActivity extends BaseActivity {

    private HorizontalScheduleIndicator horizontalScheduleIndicator;
    private MyHorizontalIndicatorAdapter myHorizontalIndicatorAdapter;
    /**
     * Filled by generateData with five steps; the indicator adapter built from it keeps this same
     * list.
     */
    private List<DeviceScheduleModel> mScheduleList = new ArrayList<>();
    private CanScrollViewPager csv_view;
    private List<DeviceXJDBaseFragment> xjdFragmentList = new ArrayList<>();
    /**
     * Empty until changeToPosition(int, String) stores an id; the exit dialog picks its message
     * from this value.
     */
    private String xjdId = "";
    private String mDeviceId;

    /**
     * The extra key must match the one that getBundleExtras reads back.
     */
    public static void actionStart(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceXJDAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // mDeviceId has to be set here, because initViewsAndEvents passes it to the first
        // fragment.
        mDeviceId = extras.getString("deviceId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_xjd_add_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R
                .color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShowDialogUtils.showEmptyDialog(mContext, false,
                                                        R.layout.layout_dialog_device_view, 0.25f,
                                                        0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                                                            @Override
                                                            public void DoView(final Dialog dialog, View dialogView) {
                                                                TextView tv_title = dialogView.findViewById(R
                                                                        .id.title_tv);
                                                                TextView tv_content = dialogView.findViewById(R.id
                                                                        .content_tv);
                                                                tv_title.setText("确定退出此次编辑？");
                                                                tv_content.setVisibility(View.VISIBLE);
                                                                if (!TextUtils.isEmpty(xjdId)) {
                                                                    tv_content.setText("退出后当前页面编辑过的信息将存入巡检单草稿箱");
                                                                } else {
                                                                    tv_content.setText("退出后当前页面编辑过的信息将不保存");
                                                                }
                                                                dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        dialog.cancel();
                                                                    }
                                                                });
                                                                dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        dialog.cancel();
                                                                        DeviceXJDAddActivity.this.finish();
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }
                                        }
        );
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);

        // Runs before the indicator adapter is built at the end of this method, so the adapter
        // starts from the full five-entry list.
        generateData();
        DeviceUtils.getDisplayMetrics(mContext);
        csv_view = $(R.id.csv_view);
        xjdFragmentList.add(DeviceXJDBasicInformationFragment.newInstance(mDeviceId));
        xjdFragmentList.add(DeviceXJDMaintenanceOfContentFragment.newInstance());
        xjdFragmentList.add(DeviceXJDContainOfProblemFragment.newInstance());
        // With three pages, a limit of 3 keeps the fragment for every page alive, so none is torn
        // down and recreated as the current page moves.
        csv_view.setOffscreenPageLimit(3);
        // The adapter hands out these pre-built instances and swaps in restored ones, so setXjdId
        // calls on xjdFragmentList reach the fragments actually on screen.
        csv_view.setAdapter(new XDJFragmentAdapter(getSupportFragmentManager(), xjdFragmentList));
        // The listener uses horizontalScheduleIndicator and myHorizontalIndicatorAdapter, which
        // are only assigned further down. This is fine because no page is selected before the
        // method returns.
        csv_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Shifts by one to skip the blank first entry. For example, page 2 selects
                // indicator item 3, the last real step.
                horizontalScheduleIndicator.setCurrentItem(i + 1);
                myHorizontalIndicatorAdapter.setCurrentItemPosition(i + 1);
                myHorizontalIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        csv_view.setCanScroll(false);

        myHorizontalIndicatorAdapter = new MyHorizontalIndicatorAdapter(mContext, mScheduleList);
        // Item 1 is the first real step and matches pager page 0, which is shown at start.
        myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
        horizontalScheduleIndicator = $(R.id.hs_indicator);
        horizontalScheduleIndicator.setAdapter(myHorizontalIndicatorAdapter);
        horizontalScheduleIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int action = motionEvent.getAction();

                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_HOVER_EXIT:
                        // keep the indicator in sync with the pager after the user touches it
                        horizontalScheduleIndicator.setCurrentItem(csv_view.getCurrentItem() + 1);

                        break;
                }
                // Returning false leaves the event unconsumed, so the indicator still handles the
                // touch itself. The resync above only runs after the gesture ends.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key only shows the dialog. The activity closes
        // only when OK is pressed, exactly as with the title-bar back button.
        ShowDialogUtils.showEmptyDialog(mContext, false,
                R.layout.layout_dialog_device_view, 0.25f,
                0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView tv_title = dialogView.findViewById(R
                                .id.title_tv);
                        TextView tv_content = dialogView.findViewById(R.id
                                .content_tv);
                        tv_title.setText("确定退出此次编辑？");
                        tv_content.setVisibility(View.VISIBLE);
                        // TextUtils.isEmpty treats null as empty, so a null id passed to
                        // changeToPosition still gets the message saying nothing is kept.
                        if (!TextUtils.isEmpty(xjdId)) {
                            tv_content.setText("退出后当前页面编辑过的信息将存入巡检单草稿箱");
                        } else {

                            tv_content.setText("退出后当前页面编辑过的信息将不保存");
                        }
                        dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                DeviceXJDAddActivity.this.finish();
                            }
                        });
                    }
                });
    }

    /**
     * Changes the page only. xjdId and the fragments' ids stay as they were.
     */
    public void changeToPosition(int currentPosition) {
        // csv_view is only assigned in initViewsAndEvents, so a call made before then does
        // nothing.
        if (csv_view != null) {
            csv_view.setCurrentItem(currentPosition);
        }
    }

    /**
     * Sets the id on all three fragments before switching pages, so the page that appears already
     * has it. Because the adapter writes restored fragments back into xjdFragmentList, these calls
     * reach the live instances.
     */
    public void changeToPosition(int currentPosition, String id) {
        if (xjdFragmentList != null) {
            xjdId = id;
            for (int i = 0; i < xjdFragmentList.size(); i++) {
                xjdFragmentList.get(i).setXjdId(id);
            }
        }
        if (csv_view != null) {
            csv_view.setCurrentItem(currentPosition);
        }
    }

    /**
     * Passes the stored device id together with the given id. Finishing afterwards removes this
     * screen, so going back from the detail screen does not return to the add flow.
     */
    public void changeToXJDDetail(String id) {
        DeviceXJDDetailActivity.actionStart(mContext, mDeviceId, id, "0");
        finish();
    }

    private void generateData() {
        // Clearing first means a second call leaves exactly five entries instead of adding more.
        mScheduleList.clear();
        // The blank entries at index 0 and 4 pad both ends. This leaves the three titled steps at
        // indices 1 to 3, one for each pager page.
        mScheduleList.add(new DeviceScheduleModel(0, ""));
        mScheduleList.add(new DeviceScheduleModel(1, "基本信息"));
        mScheduleList.add(new DeviceScheduleModel(2, "保养内容"));
        mScheduleList.add(new DeviceScheduleModel(3, "是否存在问题"));
        mScheduleList.add(new DeviceScheduleModel(4, ""));
    }

    /**
     * Serves the list it is given and does not create fragments itself; fragments restored by the
     * pager replace the matching entries in that list.
     */
    private class XDJFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * The initial empty list is replaced in the constructor by the caller's list object. The
         * set() calls in instantiateItem therefore change xjdFragmentList itself.
         */
        private List<DeviceXJDBaseFragment> mList = new ArrayList<>();

        public XDJFragmentAdapter(FragmentManager fm, List<DeviceXJDBaseFragment> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance instead of a new fragment. The pager only calls this
            // when it has no saved fragment for the position.
            return mList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either returns a fragment the FragmentManager already holds or calls
            // getItem. Storing the result keeps the list pointing at whatever instance is actually
            // attached.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof DeviceXJDBaseFragment) {
                mList.set(position, (DeviceXJDBaseFragment) fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Is 3 for this activity. It depends on the list never changing size, because the
            // pager is never told about changes.
            return mList.size();
        }
    }
}
