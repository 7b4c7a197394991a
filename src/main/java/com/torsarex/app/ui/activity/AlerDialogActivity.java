/*
 * Builds a screen whose ten buttons all share this activity as their click listener, so one
 * onClick method routes each tap by view id to its own handler method. Setup goes through hooks of
 * the base class: the layout id returned here, the intent extras, and the view wiring in
 * initViewsAndEvents. Other screens open it through actionStart.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.wltx.app.zgylsb.R;

/**
 * 对话框显示样式
 */

public class AlerDialogActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_button_first;
    private Button btn_button_second;
    private Button btn_button_third;
    private Button btn_button_fourth;
    private Button btn_button_fifth;
    private Button btn_button_sixth;
    private Button btn_button_seventh;
    private Button btn_button_eighth;
    private Button btn_button_ninth;
    private Button btn_button_ten;


    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AlerDialogActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_aler_dialog;
    }

    /**
     * actionStart puts no extras on the intent, so there is nothing to read here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Each button is found by id through the base class's $ helper before its listener is set. All
     * ten point to this activity, so every tap reaches the one onClick method below.
     */
    @Override
    protected void initViewsAndEvents() {
        btn_button_first=$(R.id.btn_button_first);
        btn_button_first.setOnClickListener(this);

        btn_button_second=$(R.id.btn_button_second);
        btn_button_second.setOnClickListener(this);

        btn_button_third=$(R.id.btn_button_third);
        btn_button_third.setOnClickListener(this);

        btn_button_fourth=$(R.id.btn_button_fourth);
        btn_button_fourth.setOnClickListener(this);

        btn_button_fifth=$(R.id.btn_button_fifth);
        btn_button_fifth.setOnClickListener(this);

        btn_button_sixth=$(R.id.btn_button_sixth);
        btn_button_sixth.setOnClickListener(this);

        btn_button_seventh=$(R.id.btn_button_seventh);
        btn_button_seventh.setOnClickListener(this);

        btn_button_eighth=$(R.id.btn_button_eighth);
        btn_button_eighth.setOnClickListener(this);

        btn_button_ninth=$(R.id.btn_button_ninth);
        btn_button_ninth.setOnClickListener(this);

        btn_button_ten=$(R.id.btn_button_ten);
        btn_button_ten.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // The switch picks the handler by the id of the tapped view, and a view whose id matches
        // none of the ten cases does nothing. Resource ids can only be used as case labels where
        // they are compile-time constants.
        switch (v.getId()) {
            case R.id.btn_button_first:
                showDialog1();
                break;
            case R.id.btn_button_second:
                showDialog2();
                break;
            case R.id.btn_button_third:
                showDialog3();
                break;
            case R.id.btn_button_fourth:
                showDialog4();
                break;
            case R.id.btn_button_fifth:
                showDialog5();
                break;
            case R.id.btn_button_sixth:
                showDialog6();
                break;
            case R.id.btn_button_seventh:
                showDialog7();
                break;
            case R.id.btn_button_eighth:
                showDialog8();
                break;
            case R.id.btn_button_ninth:
                showDialog9();
                break;
            case R.id.btn_button_ten:
                showDialog10();
                break;
        }
    }

    private void showDialog1() {


    }


    private void showDialog2() {

    }

    private void showDialog3() {

    }

    private void showDialog4() {

    }

    private void showDialog5() {

    }

    private void showDialog6() {

    }

    private void showDialog7() {

    }

    private void showDialog8() {
    }


    private void showDialog9() {

    }

    private void showDialog10() {

    }
}
