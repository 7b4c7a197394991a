/*
 * Shows the activity_empty layout and nothing else; it reads no extras and has no state or event
 * handling of its own.
 */
package com.galtatec.common.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.R;

public class EmptyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }
}
