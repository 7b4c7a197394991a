/*
 * Startup screen that shows its layout, launches StrartActivity at once, then calls init() on the
 * listener from ApplicationSDKManager, without finishing itself.
 */
package com.torsarex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsarex.app.utils.ApplicationSDKManager;
import com.wltx.app.zgylsb.R;

public class Satrt2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satrt2);
        Intent intent = new Intent(this, StrartActivity.class);
        startActivity(intent);
        ApplicationSDKManager.getLibListener().init();
    }

}
