/*
 * Lets the user pick doctor or engineer identity, then saves it and opens the matching home
 * screen. doctorClick and engClick route to selectIdentity, which uses the enabled state of the
 * two check TextViews as the current choice, clearing both and enabling one. selectIdentitySure
 * reads that state, saves identity code 2 or 1 through EquipmentOnClickHelp.setIdentity, and in
 * its callback opens the engineer or doctor home and finishes. With neither chosen it only shows a
 * toast. Both images start their translate animation on creation.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.IdentityBackListener;

/**
 * 设备，选择身份
 */
public class EquipmentSelectIdentityActivity extends BaseActivity {

    /**
     * The enabled state of this view and the next marks which identity is chosen; selectIdentity
     * leaves at most one of them enabled.
     */
    private TextView tv_select_identity_doctor_check;
    private TextView tv_select_identity_eng_check;
    private ImageView iv_doctor_img;
    private ImageView iv_eng_img;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_equipment_select_identity;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);//全透明状态栏
        StatusBarUtil.StatusBarDarkMode(this);
        // Must run before the animations are set, since the image fields are bound here.
        findViewId();
        //给两个图片设置动画
        setAnimation(iv_doctor_img);
        setAnimation(iv_eng_img);
    }

    private void findViewId() {
        tv_select_identity_doctor_check = $(R.id.tv_select_identity_doctor_check);
        tv_select_identity_eng_check = $(R.id.tv_select_identity_eng_check);
        iv_doctor_img = $(R.id.iv_doctor_img);
        iv_eng_img = $(R.id.iv_eng_img);
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EquipmentSelectIdentityActivity.this.finish();
            }
        });
    }

    //选择身份完成
    public void selectIdentitySure(View v) {
        // The engineer check is tested first, so if both views were enabled at once, engineer
        // would win.
        if (tv_select_identity_eng_check.isEnabled()) {// 设置身份为工程师，并跳转至工程师首页
            // The callback navigates whatever flag it receives.
            EquipmentOnClickHelp.setIdentity(2, new IdentityBackListener() {
                @Override
                public void backFlag(boolean flag) {
                    // Passes the stored engineer-identity preference as a string, with an empty
                    // second argument.
                    EquipmentOnClickHelp.startEngineerHomeActivity(CommonPreferencesUtils.get_equipment_is_select_engineer_identity()+"", "");
                    EquipmentSelectIdentityActivity.this.finish();
                }
            });
        } else if (tv_select_identity_doctor_check.isEnabled()) {//设置身份为医生，并跳转至医生首页
            EquipmentOnClickHelp.setIdentity(1, new IdentityBackListener() {
                @Override
                public void backFlag(boolean flag) {
                    EquipmentOnClickHelp.startHospitalHomeActivity();
                    EquipmentSelectIdentityActivity.this.finish();
                }
            });

        } else {//提示没有选择身份
            // Shown for 1000 ms; nothing is saved and the screen stays open.
            mToast.showMessage("请选择您的身份", 1000);
        }
    }

    //点击医生信息
    public void doctorClick(View v){
        selectIdentity(1);
    }

    /**
     * Passes 2, the same code that selectIdentitySure saves for an engineer.
     */
    public void engClick(View v){
        selectIdentity(2);
    }

    private void selectIdentity(int index) {
        // Both views are cleared first so the choice is exclusive; an index other than 1 or 2
        // leaves nothing chosen.
        tv_select_identity_eng_check.setEnabled(false);
        tv_select_identity_doctor_check.setEnabled(false);
        switch (index) {
            case 1://选择医生
                if( tv_select_identity_doctor_check.isEnabled()){
                    return;
                }
                tv_select_identity_doctor_check.setEnabled(true);
                break;
            case 2://选择工程师
                if( tv_select_identity_eng_check.isEnabled()){
                    return;
                }
                tv_select_identity_eng_check.setEnabled(true);
                break;
        }
    }

    /**
     * top->bottom translate animation
     */
    private void setAnimation(ImageView view) {
        // The resource is loaded again for each call, so each image runs its own Animation
        // instance.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate);
        view.startAnimation(animation);
    }

    /**
     * scale animation
     */
    private void setAnimation2(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        view.startAnimation(animation);
    }
}
