/*
 * Entry screen for adding friends: it sets the title and sends each of three rows to a different
 * search screen (by phone, by condition or by address list), each opened through that screen's
 * actionStart.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.imlib.R;

public class SearchFriendActivity extends BaseActivity {


    public static void actionStart(Context context ) {
        Intent intent = new Intent(context, SearchFriendActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("添加好友", true);
        $(R.id.linSearch, onClick);
        $(R.id.linTiaoJian, onClick);
        $(R.id.linTongXunLu, onClick);

    }
    /**
     * One shared listener switches on the clicked view id; ids without a matching branch are
     * ignored.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linSearch) {
                SearchFriendByPhoneActivity.actionStart(mContext);
            } else if (v.getId() == R.id.linTiaoJian) {
                SearchFriendByConditionActivity.actionStart(mContext);
            } else if (v.getId() == R.id.linTongXunLu) {
                SearchFriendByAddressListActivity.actionStart(mContext);
            }
        }
    };



}
