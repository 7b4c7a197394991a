/*
 * Debug screen whose creation only calls the superclass and inflates its layout, adding no
 * behavior of its own.
 */
package com.torsarex.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wltx.app.zgylsb.R;

public class TBSDebugWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_b_s_debug_web);

    }

}
