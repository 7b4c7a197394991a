/*
 * Hosts a single CurrencyTableFragment list and picks its variant from the int "type" extra. A
 * type of 1 shows the CURRENCYTABLETYPE2 list; any other value, including a missing extra that
 * defaults to 0, shows the CURRENCYTABLETYPE1 list. The type also sets the title. When the user
 * leaves through the title bar's back button or the hardware back key, saveUserAccess sends a
 * status update to the server before the screen closes. That update uses user type 3 for type 1
 * and user type 2 otherwise.
 */
package com.torsarex.app.helplib.ui.activity.help;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.fragment.CurrencyTableFragment;

public class SpotIRepairOrMineHelpActivity extends BaseActivity {

    /**
     * The type is read later with getIntent().getIntExtra rather than in getBundleExtras, which is
     * left empty.
     */
    public static void actionStart(Context context, int type) {
        ARouter.getInstance()
                .build("/HelpLib/SpotIRepairOrMineHelpActivity")
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_spotirepair_or_minehelp;
    }

    private TitleBarView titlebar;

    @Override
    protected void initViewsAndEvents() {
        Fragment fragment;
        // A missing extra yields 0, which falls into the else branch.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initTitleBar("我的维修", true);
            fragment = CurrencyTableFragment.newInstance(this, CurrencyTableFragment.CURRENCYTABLETYPE2);
        } else {
            initTitleBar("点名我修" ,true);
            fragment = CurrencyTableFragment.newInstance(this, CurrencyTableFragment.CURRENCYTABLETYPE1);
        }
        //把fragment添加到FragmentManager里
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).show(fragment).commit();

        // The title bar's back listener is replaced so that the server update is sent before
        // finish is called.
        titlebar = (TitleBarView) $(R.id.titlebar);
        titlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               saveUserAccess();
                finish();
            }
        });
    }

    /**
     * Maps screen type to user type: 1 becomes 3 and every other value becomes 2. Both back paths
     * call this, so the mapping stays in one place.
     */
    private void saveUserAccess(){
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            updataStatusByUserIdType(3);
        } else {
            updataStatusByUserIdType(2);
        }
    }

    private void updataStatusByUserIdType(int userType){
        // Fire-and-forget: all three callbacks are empty, so the result is ignored and the screen
        // closes whether or not the request succeeds.
        HelpRequestApi.updataStatusByUserIdType(userType, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int status, String message) {

            }

            @Override
            public void onSuccess(BaseModel object) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The update is sent first, and the event is then passed to super so the default back
        // handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUserAccess();
        }
        return super.onKeyDown(keyCode, event);
    }
}
