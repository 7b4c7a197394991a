/*
 * Shows the chat screen by placing a new MainTabChatV2Fragment into the tab_chat_fragment
 * container, and closes the activity when the fragment reports through its discuss-list listener.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.imlib.ui.fragment.MainTabChatV2Fragment;
import com.wltx.app.zgylsb.R;

public class MainTabChatActivity extends BaseActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainTabChatActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tab_chart;
    }

    @Override
    protected void initViewsAndEvents() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MainTabChatV2Fragment mainTabChatV2Fragment = MainTabChatV2Fragment.newInstance();
        transaction.replace(R.id.tab_chat_fragment, mainTabChatV2Fragment);
        transaction.commit();
        // The listener is set on the same instance that was passed to replace; commit only
        // schedules the transaction, so it is set before the fragment can be shown.
        mainTabChatV2Fragment.setOnDiscussListListener(s -> {
           finish();
        });
    }
}
