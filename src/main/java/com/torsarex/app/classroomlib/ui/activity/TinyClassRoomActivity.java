/*
 * Launch entry for a screen that passes a string id under the key "id" through ARouter. The layout
 * id is 0 and all hooks are empty, so getBundleExtras ignores the id.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;

/**
 * 类名称：小课堂
 */
public class TinyClassRoomActivity extends BaseActivity {

    /**
     * 方便激活该Activity
     *
     * @param context
     */
    public static void actionStart(Context context,String id) {
        // The id is the only extra and is read back under the plain key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        ARouter.getInstance().build("/ClassroomLib/TinyClassRoomActivity").with(bundle).navigation();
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
}
