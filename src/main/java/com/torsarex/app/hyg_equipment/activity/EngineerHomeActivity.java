/*
 * Hosts the engineer home screen: three bottom tabs (order hall, order records, engineer
 * certification), each backed by a fragment in one container. Fragments are created on first
 * selection and afterwards only hidden or shown, so each keeps its state while the user switches
 * tabs. Taps, the hardware back key, the FragmentBackListener callback and event-bus codes all
 * route through setSelectView, which records the current tab in isPage. The back logic reads
 * isPage to decide between returning to the hall tab and finishing the activity.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingAuthenticationFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingHallFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingHallTouristFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingRecordFragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

import de.greenrobot.event.EventBus;

/**
 * 描述：工程师端首页
 */

public class EngineerHomeActivity extends BaseActivity implements FragmentBackListener {

    private ImageView iv_engineer_hall, iv_engineer_record, iv_engineer_anthenticaton;
    private TextView tv_engineer_hall, tv_engineer_record, tv_engineer_anthenticaton;
    private FragmentManager fManager;
    /**
     * Index of the tab currently shown: 0 is the hall, 1 the records and 2 the certification tab.
     * Back handling treats any value above 0 as "not on the home tab".
     */
    private int isPage = 0;
    /**
     * Both identifiers are overwritten from the launch extras and are passed on only to the
     * non-tourist hall fragment; a missing extra key leaves them null.
     */
    private String engIdentity = "";
    private String repairCompanyId = "";

    /**
     * Each field stays null until its tab is first opened or a restored fragment is re-linked in
     * onAttachFragment.
     */
    private Fragment engineerHallFragment;    //接单大厅
    private Fragment engineerRecordFragment;     //接单记录
    private Fragment engineerAnthenticatonFragment;     //工程师认证


    @Override
    protected void getBundleExtras(Bundle extras) {
        engIdentity = extras.getString("engIdentity");
        repairCompanyId = extras.getString("repairCompanyId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_engineer_home;
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);//设置透明状态栏
        StatusBarUtil.StatusBarDarkMode(this);
        Log.e("fasdfasdfasd", "asdfasdf1234:" + engIdentity);
        findViewId();
        // Must be assigned before setSelectView runs, because setSelectView opens its transaction
        // on this manager.
        fManager = getSupportFragmentManager();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//布局延伸到屏幕边界之外（状态栏下方）
        // The hall tab is always the one selected when the screen starts.
        setSelectView(0);
    }

    private void findViewId() {
        $(R.id.ll_engineer_hall, onClick);
        $(R.id.ll_engineer_record, onClick);
        $(R.id.ll_engineer_anthenticaton, onClick);
        iv_engineer_hall = (ImageView) $(R.id.iv_engineer_hall);
        iv_engineer_record = (ImageView) $(R.id.iv_engineer_record);
        iv_engineer_anthenticaton = (ImageView) $(R.id.iv_engineer_anthenticaton);
        tv_engineer_hall = (TextView) $(R.id.tv_engineer_hall);
        tv_engineer_record = (TextView) $(R.id.tv_engineer_record);
        tv_engineer_anthenticaton = (TextView) $(R.id.tv_engineer_anthenticaton);
    }

    /**
     * Shared by the three tab containers registered in findViewId; the view id picks the tab
     * index.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_engineer_hall) {  //接单大厅
                setSelectView(0);
            } else if (v.getId() == R.id.ll_engineer_record) {    //接单记录
                setSelectView(1);

                // Posted on every tap of the records tab, after the switch to that tab has been
                // set up.
                EventBus.getDefault().post(new EventCenter<String>(350009));
            } else if (v.getId() == R.id.ll_engineer_anthenticaton) {    //工程师认证
                setSelectView(2);
            }
        }
    };

    /**
     * Resets every tab to its normal look, hides every existing fragment, then highlights the
     * chosen tab and either adds its new fragment or shows the existing one, all in a single
     * transaction. For example, the first call with 1 hides the hall, creates
     * HospitalRepairFragment.newInstance(2) and adds it; a later call with 1 only shows it again.
     */
    private void setSelectView(int index) {
        FragmentTransaction fTransaction = fManager.beginTransaction();
        setNorCheck();
        hideFragments(fTransaction);
        isPage = index;
        switch (index) {
            case 0:
                iv_engineer_hall.setImageResource(R.drawable.engineer_hall_select);
                tv_engineer_hall.setTextColor(Color.parseColor("#4285F5"));
                if (engineerHallFragment == null) {
                    // An identity value of 4 selects the tourist version of the hall. The choice
                    // is made once, when the fragment is first created, and is not re-checked on
                    // later switches.
                    if (CommonPreferencesUtils.get_equipment_is_select_engineer_identity()==4){
                        engineerHallFragment = OrderReceivingHallTouristFragment.newInstance();
                    }else{
                        engineerHallFragment = OrderReceivingHallFragment.newInstance(engIdentity,repairCompanyId);
                    }
                    fTransaction.add(R.id.content_view_home, engineerHallFragment);
                } else {
                    fTransaction.show(engineerHallFragment);
                }
                // The hall and certification tabs pass true and the records tab passes false, so
                // the status-bar style follows the selected tab.
                StatusBarUtil.setAndroidNativeLightStatusBar(EngineerHomeActivity.this, true);

                break;
            case 1:
                iv_engineer_record.setImageResource(R.drawable.engineer_record_select);
                tv_engineer_record.setTextColor(Color.parseColor("#4285F5"));
                if (engineerRecordFragment == null) {
                    engineerRecordFragment = HospitalRepairFragment.newInstance(2);
                    fTransaction.add(R.id.content_view_home, engineerRecordFragment);
                } else {
                    fTransaction.show(engineerRecordFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar(EngineerHomeActivity.this, false);

                break;
            case 2:
                iv_engineer_anthenticaton.setImageResource(R.drawable.engineer_anthenticaton_select);
                tv_engineer_anthenticaton.setTextColor(Color.parseColor("#4285F5"));
                if (engineerAnthenticatonFragment == null) {
                    engineerAnthenticatonFragment = OrderReceivingAuthenticationFragment.newInstance();
                    fTransaction.add(R.id.content_view_home, engineerAnthenticatonFragment);
                } else {
                    fTransaction.show(engineerAnthenticatonFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar(EngineerHomeActivity.this, true);

                break;
        }
        // Allowing state loss lets this commit also run after the activity has saved its state,
        // for example from an event callback. In that case the switch can be lost if the activity
        // is restored.
        fTransaction.commitAllowingStateLoss();
    }

    private void setNorCheck() {
        iv_engineer_hall.setImageResource(R.drawable.engineer_hall_nor);
        iv_engineer_record.setImageResource(R.drawable.engineer_record_nor);
        iv_engineer_anthenticaton.setImageResource(R.drawable.engineer_anthenticaton_nor);
        tv_engineer_hall.setTextColor(Color.parseColor("#656C7E"));
        tv_engineer_record.setTextColor(Color.parseColor("#656C7E"));
        tv_engineer_anthenticaton.setTextColor(Color.parseColor("#656C7E"));
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (engineerHallFragment != null) {
            fragmentTransaction.hide(engineerHallFragment);
        }
        if (engineerRecordFragment != null) {
            fragmentTransaction.hide(engineerRecordFragment);
        }
        if (engineerAnthenticatonFragment != null) {
            fragmentTransaction.hide(engineerAnthenticatonFragment);
        }

    }

    /**
     * After the activity is recreated, the fragment manager re-attaches the fragments it saved.
     * Linking them back here, and only into fields that are still null, lets setSelectView show
     * those instances instead of adding second copies to the container.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (engineerHallFragment == null && (fragment instanceof OrderReceivingHallFragment || fragment instanceof OrderReceivingHallTouristFragment)) {
            engineerHallFragment = fragment;
        }

        if (engineerRecordFragment == null && fragment instanceof HospitalRepairFragment) {
            engineerRecordFragment = fragment;
        }
        if (engineerAnthenticatonFragment == null && fragment instanceof OrderReceivingAuthenticationFragment) {
            engineerAnthenticatonFragment = fragment;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            // Returning false without calling super keeps the system from handling this back press
            // itself.
            if (isPage > 0) {                     //判断是否在首页，在首页直接执行finish()，不在首页先回到首页
                // Once the records fragment exists, this branch only calls its setTabFirst and
                // leaves isPage unchanged. setSelectView(0) runs only if that fragment has never
                // been created.
                if (engineerRecordFragment != null && engineerRecordFragment instanceof HospitalRepairFragment) {
                    ((HospitalRepairFragment) engineerRecordFragment).setTabFirst();
                } else {
                    setSelectView(0);
                }


                return false;
            } else if (isPage == 0) {
                // On the hall tab, a tourist hall whose popup is showing keeps the activity open.
                // Any other hall fragment finishes the activity.
                if (engineerHallFragment != null && engineerHallFragment instanceof OrderReceivingHallTouristFragment) {
                    if (!((OrderReceivingHallTouristFragment) engineerHallFragment).isShowPop()) {
                        finish();
                    }
                } else {
                    finish();
                }
                return false;
            } else {
                finish();
            }
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBack() {
        if (isPage > 0) {                     //判断是否在首页，在首页直接执行finish()，不在首页先设到首页
            setSelectView(0);
        } else if (isPage == 0) {
            if (engineerHallFragment != null && engineerHallFragment instanceof OrderReceivingHallTouristFragment) {
                if (!((OrderReceivingHallTouristFragment) engineerHallFragment).isShowPop()) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 350008 returns to the hall only when another tab is showing, and code 350011 always
        // selects the certification tab. Other codes are ignored here after the base handling.
        switch (eventCenter.getEventCode()) {
            case 350008:
                Log.e("fasdfasd", "fasdfasdfafasdfasdasdfadfas3333");
                // 不在首页时回到首页
                if (isPage > 0) {
                    setSelectView(0);
                }
                break;
            case 350011:
                Log.e("fasdfasd", "REPAIR_GO_TO_PAGE_LIST_AUTHENTICATION");
                setSelectView(2);
                break;
        }
    }


}
