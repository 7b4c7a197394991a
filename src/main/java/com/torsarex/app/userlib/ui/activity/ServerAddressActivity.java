/*
 * Shows a debug screen that lists the base server addresses from BaseRequestConst as name/value
 * rows. Three buttons ask the library listener to switch the environment to "test", "rc" or
 * "onLine". The screen is opened through its ARouter path.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.model.ServerAddressModel;
import com.torsarex.app.userlib.ui.adapter.ServerAddressAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/UserLib/ServerAddressActivity")
public class ServerAddressActivity extends BaseActivity {
    private RecyclerView rlServerAddress;
    /**
     * Filled by initData before the adapter is created, and passed to that adapter.
     */
    private List<ServerAddressModel> listAddress=new ArrayList<>();
    private ServerAddressAdapter serverAddressAdapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private LinearLayout ll_layout_header;

    public static void actionStart(Context context){
        ARouter.getInstance().build("/UserLib/ServerAddressActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_server_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("服务器地址",true);
        rlServerAddress=(RecyclerView) $(R.id.rl_server_address);
        // Must come before the adapter is constructed so the adapter starts with all ten rows.
        initData();
        serverAddressAdapter=new ServerAddressAdapter(this,listAddress);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlServerAddress.setLayoutManager(layoutManager);
        rlServerAddress.setAdapter(serverAddressAdapter);
        // All three buttons share the onClick listener, which tells them apart by view id.
        $(R.id.btn_test, onClick);
        $(R.id.btn_rc, onClick);
        $(R.id.btn_onLine, onClick);
        ll_layout_header = (LinearLayout) $(R.id.ll_layout_header);
    }
    /**
     * 初始化服务器地址信息
     */
    private void initData() {
        // Clearing first stops a repeat call from adding a second set of rows.
        listAddress.clear();
        // Each row pairs the constant's name with its value read at this moment; the click handler
        // below does not rebuild the list, so a switch is not shown here.
        listAddress.add(new ServerAddressModel("BASE_SERVER", BaseRequestConst.BASE_SERVER));
        listAddress.add(new ServerAddressModel("BASE_SERVER_PAY", BaseRequestConst.BASE_SERVER_PAY));
        listAddress.add(new ServerAddressModel("BASE_SERVER_INFO", BaseRequestConst.BASE_SERVER_INFO));
        listAddress.add(new ServerAddressModel("BASE_SERVER_PRO", BaseRequestConst.BASE_SERVER_PRO));
        listAddress.add(new ServerAddressModel("BASE_SERVER_DATA", BaseRequestConst.BASE_SERVER_DATA));
        listAddress.add(new ServerAddressModel("BASE_SERVER_OTHER", BaseRequestConst.BASE_SERVER_OTHER));
        listAddress.add(new ServerAddressModel("BASE_FILE", BaseRequestConst.BASE_FILE));
        listAddress.add(new ServerAddressModel("BASE_SERVER_WEB", BaseRequestConst.BASE_SERVER_WEB));
        listAddress.add(new ServerAddressModel("BASE_URL_DOWNLOAD", BaseRequestConst.BASE_URL_DOWNLOAD));
        listAddress.add(new ServerAddressModel("BASE_SERVER_H5", BaseRequestConst.BASE_SERVER_H5));
    }
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click on any view other than the three buttons does nothing.
            int id = v.getId();
            if (id == R.id.btn_test) {
                // Passes the literal environment key; what a switch actually changes is decided by
                // the listener that UserLibManager returns.
                UserLibManager.getLibListener().SwitchEnvironment(mContext,"test");
            } else if (id == R.id.btn_rc) {
                UserLibManager.getLibListener().SwitchEnvironment(mContext,"rc");
            } else if (id == R.id.btn_onLine) {
                UserLibManager.getLibListener().SwitchEnvironment(mContext,"onLine");
            }
        }
    };
}
