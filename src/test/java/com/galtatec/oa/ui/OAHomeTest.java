package com.galtatec.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.ui.activity.ApprovalSummaryActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The OA workbench: the My tab shows its OA entry to an OA user and opens the workbench,
 * which lists the menu the server gives; an item opens its screen (待审核: the approval centre's
 * pending page).
 */
@RunWith(RobolectricTestRunner.class)
public class OAHomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void signOut() throws Exception {
        // answers still on their way (the My tab's and the workbench's) are let in while their
        // screens can take them, not in the next test's start
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences.removeUserInfo();
    }

    @Test
    public void myTabOpensTheWorkbenchAndItsMenuOpensTheJob() throws Exception {
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        View oa = tab.getView().findViewById(R.id.ll_oa);
        TextView name = tab.getView().findViewById(R.id.txt_nick_name);
        OaWorkbench.waitFor(() -> "李工".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, oa.getVisibility());

        oa.performClick();
        Intent route = Routes.next(host);
        assertEquals(OAHomeActivity.class.getName(), route.getComponent().getClassName());

        OAHomeActivity home = OaWorkbench.home();
        TextView notices = home.findViewById(com.galtatec.oa.R.id.tv_todo_top_notice);
        assertEquals("集团公告(2个)", notices.getText().toString());
        Intent pending = OaWorkbench.tap(home, "待审核");
        assertEquals(ApprovalSummaryActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(1, pending.getIntExtra("typePage", 0));
    }
}
