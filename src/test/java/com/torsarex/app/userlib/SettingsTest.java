/*
 * Exercises the settings screens against a BackendServer loaded from user-settings-data, signed in
 * as account 7 marked as an assistant. Most tests build SettingActivity directly and click a row.
 * They take the started intent from Routes.next, check its target class and build that screen from
 * it. waitFor then idles the main looper until a server answer shows on screen or in the backend's
 * user record. Two statics are reset by reflection around each test: ARouter's context is pointed
 * at this test's Application before, and the My tab's last click time is zeroed after.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.JieShaoActivity;
import com.torsarex.app.userlib.ui.activity.NewsSettingActivity;
import com.torsarex.app.userlib.ui.activity.ServerAddressActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Settings: the My tab's gear opens the settings, whose introduction page shows the
 * server's text; the message settings show the account's choices and send a change to the
 * server; clearing the cache empties the app's folders; the server address screen lists the
 * addresses in use, and an environment switched keeps them on the server setting; 在线更新 shows the
 * server's version; the share row opens its H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-settings-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // Both fields are private statics, so each is made accessible and set with a null target.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setIsAssistant("1");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() throws Exception {
        UserPreferences.removeUserInfo();
        // the My tab's fast-tap guard keeps its last time in a static, and the clock starts over
        // in each test: a later My tab would take its first load for a second tap
        Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero puts the last click far back, so the first tap in the next test counts as a fresh
        // one.
        lastClick.setLong(null, 0L);
    }

    /**
     * Up to 100 rounds of idling and 50 ms sleeps. It returns quietly on timeout, so each call is
     * followed by the test's own assertion.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static SettingActivity openSettingsFromTheMyTab() throws Exception {
        // A bare FragmentActivity hosts the My tab. commitNow adds the fragment immediately, so
        // its view exists for the click that follows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The gear must start SettingActivity; the class check on the intent Routes.next returns
        // fails the test otherwise.
        tab.getView().findViewById(R.id.iv_setting).performClick();
        Intent settings = Routes.next(host);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
    }

    @Test
    public void gearOpensSettingsWhoseIntroductionComesFromTheServer() throws Exception {
        SettingActivity settings = openSettingsFromTheMyTab();
        settings.findViewById(R.id.linjieshao).performClick();
        Intent intro = Routes.next(settings);
        assertEquals(JieShaoActivity.class.getName(), intro.getComponent().getClassName());

        JieShaoActivity page = Robolectric.buildActivity(JieShaoActivity.class, intro).setup().get();
        final WebView web = page.findViewById(R.id.web_cust);
        // The introduction arrives from the server and is loaded with loadDataWithBaseURL. The
        // test waits for the WebView shadow to record that call and then compares its data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>好医工：医学工程师的服务平台</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void messageSettingsShowTheAccountsChoicesAndSendAChange() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linNewsSetting).performClick();
        Intent opened = Routes.next(settings);
        assertEquals(NewsSettingActivity.class.getName(), opened.getComponent().getClassName());

        final NewsSettingActivity page = Robolectric.buildActivity(NewsSettingActivity.class, opened).setup().get();
        // the marks all show until the account's choices come
        waitFor(() -> page.findViewById(R.id.select_sign_iv0).getVisibility() == View.GONE);
        // Once the account's choices arrive, the mark for the current chat option, position 1, is
        // the one still visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_sign_iv1).getVisibility());

        // Tapping the third chat option moves the mark to it and sends the change, after which the
        // backend holds chatSet 2.
        page.findViewById(R.id.im_msg_lay2).performClick();
        waitFor(() -> page.findViewById(R.id.select_sign_iv2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.select_sign_iv1).getVisibility());
        assertEquals("2", String.valueOf(backend.records("user").get(0).get("chatSet")));

        // comment notices were on (0): a tap sends "off" (1)
        page.findViewById(R.id.comment_mes_lay0).performClick();
        // Only commentNotice is expected to change; replyNotice is checked too and should still
        // read 1.
        waitFor(() -> "1".equals(String.valueOf(backend.records("user").get(0).get("commentNotice"))));
        assertEquals("1", String.valueOf(backend.records("user").get(0).get("commentNotice")));
        assertEquals("1", String.valueOf(backend.records("user").get(0).get("replyNotice")));
    }

    @Test
    public void clearingTheCacheEmptiesTheAppsFolders() throws Exception {
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 2048-byte file in the cache folder gives the size label something to count before
        // clearing.
        File cached = new File(settings.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        final TextView size = settings.findViewById(R.id.rootSize);
        // The extra sleep and idle let work left from the first size calculation finish before the
        // clear starts. The 0KB check below then reflects the clearing.
        waitFor(() -> size.length() > 0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.linQingchuhuancun).performClick();
        // Clearing is done when the label reads "0KB", and the file written above must also be
        // gone.
        waitFor(() -> "0KB".equals(size.getText().toString()));
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void serverAddressScreenListsTheAddressesInUse() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_server).performClick();
        Intent opened = Routes.next(settings);
        assertEquals(ServerAddressActivity.class.getName(), opened.getComponent().getClassName());

        ServerAddressActivity page = Robolectric.buildActivity(ServerAddressActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.rl_server_address);
        // The list holds ten addresses. Its first row is BASE_SERVER, whose link is the server
        // setting's address plus /server.
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("BASE_SERVER", ((TextView) row.itemView.findViewById(R.id.txt_server_title)).getText().toString());
        assertEquals(backend.url() + "/server", ((TextView) row.itemView.findViewById(R.id.txt_server_link)).getText().toString());
    }

    /** 测试服 switches environments, while the server setting keeps every address on this machine's server. */
    @Test
    public void switchingTheEnvironmentKeepsTheAddressesOnTheServerSetting() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_server).performClick();
        ServerAddressActivity page = Robolectric.buildActivity(ServerAddressActivity.class, Routes.next(settings)).setup().get();
        // The test-environment button is pressed, yet with the server setting in place BASE_SERVER
        // and BASE_SERVER_H5 must both still point at the local backend.
        page.findViewById(R.id.btn_test).performClick();
        assertEquals(backend.url() + "/server", BaseRequestConst.BASE_SERVER);
        assertEquals(backend.url() + "/h5/", BaseRequestConst.BASE_SERVER_H5);
    }

    /** 在线更新 asks the server for the version, and a newer one opens the update dialog; the share row opens its H5 page. */
    @Test
    public void onlineUpdateShowsTheServersVersionAndShareOpensItsPage() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog shown before the click is remembered, so the wait ends only when a new dialog
        // appears, not on one left over from earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.linZaixiangengxin).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // V3.2.0 is the version the backend reports, shown in the dialog's version field.
        assertEquals("V3.2.0", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_update_version_name)).getText().toString());

        // The share row opens WebActivity with the H5 base address plus share/share.html in its
        // EXTRA_URL extra.
        settings.findViewById(R.id.two_dimension_code_lin).performClick();
        Intent share = Routes.next(settings);
        assertEquals(WebActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(backend.url() + "/h5/share/share.html", share.getStringExtra(WebActivity.EXTRA_URL));
    }
}
