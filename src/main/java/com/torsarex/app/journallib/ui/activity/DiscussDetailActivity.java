/*
 * Shows one discussion message in a single text view: the text is read from the DISCUSS_MSG key of
 * the nested "bundle" extra that actionStart puts, and set on the view once the layout is
 * inflated.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.journallib.R;

public class DiscussDetailActivity extends BaseActivity {
    /**
     * Key under which callers place the message text inside the bundle passed to actionStart.
     */
    public static final String DISCUSS_MSG = "discuss_msg";

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscussDetailActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle bundle = extras.getBundle("bundle");
        msg = bundle.getString(DISCUSS_MSG);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        message = (TextView) $(R.id.message);
        message.setText(msg);
    }

    private TextView message;
    private String msg;
}
