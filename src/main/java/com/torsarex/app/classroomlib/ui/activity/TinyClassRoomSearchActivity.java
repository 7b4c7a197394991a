/*
 * Launch entry that passes an int tag to the search screen through ARouter. The layout id is 0,
 * the hooks and onClick are empty, and getBundleExtras does not read the tag.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;

/**
 *
 * 类名称：小课堂搜索界面Activity
 */
public class TinyClassRoomSearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used as the bundle key for the tag in actionStart.
     */
    public static String TAG = "TinyClassRoomSearchActivity";

    /** 方便激活该Activity
     * @param context
     * @param intent_tag 传递的标识符
     */
    public static void actionStart(Context context,int intent_tag) {
        // The tag is stored as an int under TAG, so reading it back needs getInt with the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putInt(TAG,intent_tag);
        ARouter.getInstance().build("/ClassroomLib/TinyClassRoomSearchActivity").with(bundle).navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public void onClick(View view) {

    }
}
