/*
 * Hosts a two-tab screen whose home and repair-record pages share one container and are switched
 * by hiding every known fragment and then showing or creating the selected one. setSelectView is
 * the single switching path: tab clicks, the back key, the FragmentBackListener callback, EventBus
 * event 350006 and the optional launch extra "type" all call it. The fragment fields are filled
 * lazily on first selection or by onAttachFragment after the manager reattaches fragments, so
 * later switches show an existing instance instead of adding another. Opening the repair-record
 * page from a click or from event 350006 also posts event 350009.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalHomeNewFragment;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.MyRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingHallFragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

import de.greenrobot.event.EventBus;

/**
 * 医院首页
 */
public class HospitalHomeActivity extends BaseActivity  implements  FragmentBackListener{
    private ImageView iv_hospital_home,iv_hospital_repair;
    private TextView tv_hospital_home,tv_hospital_repair;
    private FragmentManager fManager;
    private Fragment hospitalHomeFragment;
    /**
     * Holds whichever repair fragment was created first, a HospitalRepairFragment from case 1 or a
     * MyRepairFragment from case 2; once set, both cases show that same instance.
     */
    private Fragment hospitalRepairFragment;
    /**
     * Assigned only in onAttachFragment, so it can point to the same MyRepairFragment as
     * hospitalRepairFragment.
     */
    private Fragment myRepairFragment;
    /**
     * Only the test "greater than 0" is read elsewhere, so pages 1 and 2 behave alike for back
     * navigation.
     */
    private int isPage=0;//0 首页 1/2 维修
    private String type="";
    @Override
    protected void getBundleExtras(Bundle extras) {
        type=extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hospital_home;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        fManager = getSupportFragmentManager();
        // A null or empty extra shows home at once; otherwise the container stays empty for one
        // second before the delayed switch.
        if (TextUtils.isEmpty(type)) {
            setSelectView(0);
        }else {//延迟切换页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // "1" selects the home page and any other non-empty value selects page 2, so
                    // "2" and "abc" both open the repair records.
                    if (type.equals("1")) {//跳转大厅
                        setSelectView(0);
                    }else {//跳转维修记录
                        setSelectView(2);
                    }
                }
            }, 1000);
        }
    }
    private void findViewId() {
        // The onClick field initializer has already run here, because field initializers run
        // before any method, so the listener is non-null.
        $(R.id.ll_hospital_home,onClick);
        $(R.id.ll_hospital_repair,onClick);
        $(R.id.ll_hospital_need_repair,onClick);
        iv_hospital_home=$(R.id.iv_hospital_home);
        iv_hospital_repair=$(R.id.iv_hospital_repair);
        tv_hospital_home=$(R.id.tv_hospital_home);
        tv_hospital_repair=$(R.id.tv_hospital_repair);
    }
    private void setSelectView(int i) {
        FragmentTransaction transaction = fManager.beginTransaction();
        // Resetting both tabs to the gray look first means only the selected case has to recolor
        // its own tab.
        setNorCheck();
        hideFragments(transaction);
        // isPage is updated even for an index other than 0 to 2, which leaves every fragment
        // hidden.
        isPage=i;
        switch (i) {
            case 0:
                iv_hospital_home.setImageResource(R.drawable.engineer_hall_select);
                tv_hospital_home.setTextColor(Color.parseColor("#4285F5"));
                if (hospitalHomeFragment == null) {
                    hospitalHomeFragment = HospitalHomeNewFragment.newInstance();
                    transaction.add(R.id.hospital_content_view_home, hospitalHomeFragment);
                } else {
                    transaction.show(hospitalHomeFragment);
                }
                // The home page passes true and both repair cases pass false, so the status bar
                // mode follows the selected page.
                StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
                break;
            case 1:
                iv_hospital_repair.setImageResource(R.drawable.engineer_record_select);
                tv_hospital_repair.setTextColor(Color.parseColor("#4285F5"));
                if (hospitalRepairFragment == null) {
                    hospitalRepairFragment = HospitalRepairFragment.newInstance(1);
                    transaction.add(R.id.hospital_content_view_home, hospitalRepairFragment);
                } else {
                    transaction.show(hospitalRepairFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
                break;
            case 2:
                iv_hospital_repair.setImageResource(R.drawable.engineer_record_select);
                tv_hospital_repair.setTextColor(Color.parseColor("#4285F5"));
                if (hospitalRepairFragment == null) {
                    hospitalRepairFragment = MyRepairFragment.newInstance(1);
                    transaction.add(R.id.hospital_content_view_home, hospitalRepairFragment);
                } else {
                    transaction.show(hospitalRepairFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
                break;
        }
        // commitAllowingStateLoss lets a switch commit after the state is saved, for example when
        // the delayed runnable fires late, at the cost that this change may be missing after a
        // restore.
        transaction.commitAllowingStateLoss();
    }

    View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.ll_hospital_home) {
               setSelectView(0);
            }else if (v.getId()==R.id.ll_hospital_repair){
                // The repair tab always opens page 2, never page 1, and the event is posted only
                // after the transaction is queued.
                setSelectView(2);
                EventBus.getDefault().post(new EventCenter(350009));
            }else if (v.getId()==R.id.ll_hospital_need_repair){
                // This button does not change tabs or isPage; it only calls the helper with a null
                // second argument.
                EquipmentOnClickHelp.repairPageNeedRegisterTwo(mContext,null);
            }
        }
    };
    private void setNorCheck() {
        iv_hospital_home.setImageResource(R.drawable.engineer_hall_nor);
        iv_hospital_repair.setImageResource(R.drawable.engineer_record_nor);
        tv_hospital_home.setTextColor(Color.parseColor("#656C7E"));
        tv_hospital_repair.setTextColor(Color.parseColor("#656C7E"));
    }

    /**
     * 隐藏全部fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (hospitalHomeFragment != null) {
            transaction.hide(hospitalHomeFragment);
        }
        if (hospitalRepairFragment != null) {
            transaction.hide(hospitalRepairFragment);
        }
        if (myRepairFragment != null) {
            transaction.hide(myRepairFragment);
        }
    }
    /**
     * Fragment 附加到 Activity 时，若对应字段为空则记录该 Fragment 实例
     * @param fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each field is filled only while it is still null, so a fragment that was already created
        // or restored is never replaced.
        if (hospitalHomeFragment==null) {
            if (fragment instanceof HospitalHomeNewFragment) {
                hospitalHomeFragment=fragment;
            }
        }
        if (hospitalRepairFragment==null) {
            if (fragment instanceof HospitalRepairFragment || fragment instanceof MyRepairFragment) {
                hospitalRepairFragment=fragment;
            }
        }
        if (myRepairFragment==null) {
            if (fragment instanceof MyRepairFragment) {
                myRepairFragment=fragment;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On a repair page, a HospitalRepairFragment handles back through setTabFirst and the
            // activity stays on that page; any other fragment returns to home. Returning false
            // without calling super keeps the activity open.
            if (isPage>0) {
                if (hospitalRepairFragment!=null&&hospitalRepairFragment instanceof HospitalRepairFragment) {
                    ((HospitalRepairFragment) hospitalRepairFragment).setTabFirst();
                }else{
                    setSelectView(0);
                }
                return false;
            }
            // From home, back finishes the activity and then still passes the key to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBack() {
        // Unlike the back key, this callback always returns to home from either repair page
        // without asking the fragment.
        if (isPage>0) {
            setSelectView(0);
        }else if (isPage==0) {
            finish();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode()==350006) {
            // The event data must be a non-null String: "1" opens home, and any other value opens
            // page 2 and rebroadcasts 350009 as the repair tab click does.
            if (((String) eventCenter.getData()).equals("1")) {
                setSelectView(0);
            }else {
                setSelectView(2);
                EventBus.getDefault().post(new EventCenter(350009));
            }
        }
    }
}
