package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.technicianlib.ui.activity.AuditStatusActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The My tab: the signed-in account's name, hospital, real-name state and wallet come
 * from the server; the profile, with the account's details, is kept as the stored user and the change is
 * announced (102); the real-name check shows as passed, and the OA entry its approvals waiting. A newly registered account's tab shows its empty
 * wallet and the membership offer. The subscription entries open the screen for the account's
 * subscription state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // the My tab's fast-tap guard keeps its last time in a static while each test's clock
        // starts over: a My tab hosted by an earlier test would make this first load look a second tap
        Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void myTabShowsTheAccountAndWalletFromTheServer() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            MainTabMyFragmentV3 tab = myTab();
            TextView name = tab.getView().findViewById(R.id.txt_nick_name);
            for (int i = 0; i < 100 && !"李工".equals(name.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("李工", name.getText().toString());
            assertEquals("协和医院", ((TextView) tab.getView().findViewById(R.id.txt_user_hospital_title)).getText().toString());
            assertEquals("认证中", ((TextView) tab.getView().findViewById(R.id.txt_real_name_authentation)).getText().toString());
            assertEquals("120", ((TextView) tab.getView().findViewById(R.id.txt_gold_number)).getText().toString());
            // my coupons not used yet: the three claimed of status 1 (not the expired one, not one unclaimed)
            assertEquals("3", ((TextView) tab.getView().findViewById(R.id.txt_red_packet)).getText().toString());
            assertEquals("协和医院", UserPreferences.getUserInfo().getHospitalName());
            assertTrue(events.codes.contains(102));
            // the account's details and real-name state come with the tab's other requests
            for (int i = 0; i < 100 && !"设备科".equals(UserPreferences.getUserInfo().getDeptName()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("设备科", UserPreferences.getUserInfo().getDeptName());
            assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.tv_renlian_yes).getVisibility());
            // the OA entry (the account has one) shows the approvals waiting
            TextView todo = tab.getView().findViewById(R.id.txt_agency_name_authentation);
            for (int i = 0; i < 100 && !"3".equals(todo.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("3", todo.getText().toString());
            assertEquals(View.VISIBLE, todo.getVisibility());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void myTabShowsTheSubscriptionAndMedalsAndKeepsTheOaAccountAndAvatar() throws Exception {
        MainTabMyFragmentV3 tab = myTab();
        TextView medals = tab.getView().findViewById(R.id.tv_medal_list_size);
        for (int i = 0; i < 100 && !"2枚勋章".equals(medals.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // my medals lit (not the one not lit yet, not another account's)
        assertEquals("2枚勋章", medals.getText().toString());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) tab.getView().findViewById(R.id.medal_recycle_view)).getAdapter().getItemCount());
        // the account's subscription: its entry shown, opened and enabled
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.txt_subscribe_apply).getVisibility());
        assertEquals("已开通", ((TextView) tab.getView().findViewById(R.id.txt_subscribe_name_authentation)).getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.iv_subscribe_name).getVisibility());
        // kept for the OA requests and the avatar
        UserInfoModel kept = UserPreferences.getUserInfo();
        assertEquals("j7", kept.getJtoaUserId());
        assertEquals("s7", kept.getSubscribeId());
        assertEquals("https://files.example.invalid/avatars/7.png", kept.getImageUrl());
    }

    @Test
    public void newAccountsTabShowsItsEmptyWalletAndTheMembershipOffer() throws Exception {
        final UserInfoModel[] account = new UserInfoModel[1];
        UserRequestApi.register("13900000009", "pass123", null, null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                account[0] = model;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
        for (int i = 0; i < 100 && account[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        UserPreferences.setUserInfo(account[0]);
        UserPreferences.saveToken(account[0].getToken());

        MainTabMyFragmentV3 tab = myTab();
        TextView gold = tab.getView().findViewById(R.id.txt_gold_number);
        for (int i = 0; i < 100 && gold.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("0", gold.getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_paid_members).getVisibility());
    }

    /**
     * The subscription row opens the screen for the account's state from the server (已开通: its own
     * page); 申请 opens the application form.
     */
    @Test
    public void subscriptionEntriesOpenTheScreenForTheAccountsState() throws Exception {
        MainTabMyFragmentV3 tab = myTab();
        TextView state = tab.getView().findViewById(R.id.txt_subscribe_name_authentation);
        for (int i = 0; i < 100 && !"已开通".equals(state.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        tab.getView().findViewById(R.id.rl_subscribe_name).performClick();
        Intent page = Routes.next(tab.getActivity());
        assertEquals(TechPersonalHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("s7", page.getStringExtra("subscribeId"));

        tab.getView().findViewById(R.id.txt_subscribe_apply).performClick();
        assertEquals(SubscriptionAuthenticationActivity.class.getName(), Routes.next(tab.getActivity()).getComponent().getClassName());
    }

    /** An account whose subscription was turned down (4): the real-name row opens the audit's state instead. */
    @Test
    public void realNameRowOfATurnedDownSubscriptionOpensItsAuditState() throws Exception {
        UserInfoModel me = UserPreferences.getUserInfo();
        me.setSubscribeActiveStatus("4");
        UserPreferences.setUserInfo(me);
        MainTabMyFragmentV3 tab = myTab();
        tab.getView().findViewById(R.id.rl_real_name).performClick();
        assertEquals(AuditStatusActivity.class.getName(), Routes.next(tab.getActivity()).getComponent().getClassName());
    }

    private static MainTabMyFragmentV3 myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }
}
