/*
 * Drives the account screens against a BackendServer loaded from user-data: binding a third-party
 * identity to a phone and signing in with it, changing phone number and password, unbinding, and
 * the default label of the verification-code buttons. The server is started once per class and its
 * records are reloaded before every test, while the stored user is cleared before and after, so
 * each test starts signed out on the same data unless it stores a user itself. Screens are opened
 * through open so teardown can destroy them, and replies are awaited with waitFor.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.BindAccountActivity;
import com.torsarex.app.userlib.ui.activity.ChangePwdActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Bind a third-party account to a phone, then sign in with it, and change the
 * password of the signed-in account, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");
    /**
     * Controllers of the screens opened in the current test, destroyed in opening order by
     * closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Points the app's server setting at this backend, so the screens' requests reach it.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void freshAccounts() throws Exception {
        // Restores records an earlier test changed, so a password changed in one test reads abc123
        // again in the next.
        backend.load(DATA);
        UserPreferences.removeUserInfo();
    }

    @After
    public void closeScreens() throws Exception {
        // Gives replies still in flight time to arrive, then runs what they posted to the main
        // looper before the screens are torn down.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            // Each screen is paused, stopped and destroyed, then the looper is idled again so work
            // posted during destruction runs before the stored user is cleared.
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 100 times, about 5 seconds with the 50 ms sleeps; each round first idles the
     * main looper so posted callbacks run, then checks done. If done never turns true it returns
     * without failing, leaving the assertion after it to report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The controller is kept so closeScreens can destroy the screen after the test.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Each screen's verification-code button shows 获取验证码 before its first countdown. */
    @Test
    public void verificationCodeButtonsShowTheirWord() throws Exception {
        // LinkedHashMap keeps insertion order, so screens are opened and checked in the listed
        // order; the class's simple name is the failure message, telling which screen showed
        // another word.
        Map<Class<? extends Activity>, Integer> buttons = new LinkedHashMap<>();
        buttons.put(com.torsarex.app.userlib.ui.activity.RegisterActivity.class, R.id.btnVerityCode);
        buttons.put(com.torsarex.app.userlib.ui.activity.ForgetPwdActivity.class, R.id.btnVerityCode);
        buttons.put(com.torsarex.app.userlib.ui.activity.BindMobileActivity.class, R.id.btnVerityCode);
        buttons.put(com.torsarex.app.userlib.ui.activity.ChangPhoneActivity.class, R.id.btnVerityCode);
        buttons.put(com.torsarex.app.userlib.ui.activity.RegisterV2Activity.class, R.id.txt_verification);
        buttons.put(com.torsarex.app.userlib.ui.activity.ForgetPwdV2Activity.class, R.id.txt_verification);
        buttons.put(BindAccountActivity.class, R.id.txt_verification);
        buttons.put(com.torsarex.app.userlib.ui.activity.QuickActivity.class, R.id.Quick_Yanzheng_fasong);
        for (Map.Entry<Class<? extends Activity>, Integer> b : buttons.entrySet()) {
            Activity screen = open(b.getKey(), new Intent(RuntimeEnvironment.getApplication(), b.getKey()));
            assertEquals(b.getKey().getSimpleName(), "获取验证码", ((TextView) screen.findViewById(b.getValue())).getText().toString());
        }
    }

    @Test
    public void boundWeChatAccountSignsIn() throws Exception {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class);
        bind.putExtra("uniqueId", "wx-union-1");
        bind.putExtra("platformType", "0");
        final BindAccountActivity activity = open(BindAccountActivity.class, bind);
        type(activity, R.id.et_account, "13800000000");
        activity.findViewById(R.id.txt_verification).performClick();
        // The backend generates the code when the screen asks for it, so the test waits until one
        // exists for this number and types that value back.
        waitFor(() -> backend.codeFor("13800000000") != null);
        type(activity, R.id.et_verify_code, backend.codeFor("13800000000"));
        activity.findViewById(R.id.btn_submit).performClick();
        // Finishing is the screen's sign that binding succeeded; the first user record then holds
        // the identity.
        waitFor(activity::isFinishing);
        assertTrue("the bind screen closes", activity.isFinishing());
        assertEquals("wx-union-1", backend.records("user").get(0).get("uniqueId"));

        // the WeChat account now signs straight in
        final LoginV2Activity login = open(LoginV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class));
        // Calls the sign-in path directly with the platform name and the identity just bound; on
        // success the stored user is the one whose id is read below.
        login.thirdPlatformLogin(Wechat.NAME, "wx-union-1");
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("7", UserPreferences.getUserInfo().getId());
    }

    /** 更换手机号: the new number, with the code issued for it and the account's password, becomes the account's sign-in. */
    @Test
    public void phoneNumberIsChangedWithTheCodeIssuedForIt() throws Exception {
        // Storing user id 7 and a token signs the screen in as that account without going through
        // login.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setAccountNo("13800000000");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        final com.torsarex.app.userlib.ui.activity.ChangPhoneActivity activity = open(com.torsarex.app.userlib.ui.activity.ChangPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.torsarex.app.userlib.ui.activity.ChangPhoneActivity.class));
        type(activity, R.id.editPhoneNum, "13911112222");
        activity.findViewById(R.id.btnVerityCode).performClick();
        waitFor(() -> backend.codeFor("13911112222") != null);
        type(activity, R.id.editVerityCode, backend.codeFor("13911112222"));
        type(activity, R.id.editPassword, "abc123");
        activity.findViewById(R.id.textCommit).performClick();
        waitFor(() -> "13911112222".equals(backend.records("user").get(0).get("accountNo")));
        // The message prints every request the backend received, so a failure shows what the
        // screen sent.
        assertEquals(String.valueOf(backend.requests()), "13911112222", backend.records("user").get(0).get("accountNo"));
    }

    /** 账号与安全: WeChat unbound, the WeChat account no longer signs in to it. */
    @Test
    public void weChatUnboundNoLongerSignsIn() throws Exception {
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setWechatUnique("wx-union-7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // Replaces the data loaded in freshAccounts with a copy where user 7 carries the Wechat
        // identity, so there is something to unbind.
        backend.load(withWeChat());
        final com.torsarex.app.userlib.ui.activity.ZhangHuActivity account = open(com.torsarex.app.userlib.ui.activity.ZhangHuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.torsarex.app.userlib.ui.activity.ZhangHuActivity.class));
        account.findViewById(R.id.ll_weixin_account).performClick();
        final TextView status = account.findViewById(R.id.txt_weinxin_acount_status);
        // The status text changes once the unbind reply is handled; after it the record no longer
        // holds the identity.
        waitFor(() -> "已解绑".equals(status.getText().toString()));
        assertEquals("", backend.records("user").get(0).get("uniqueId"));

        // Signs out first, so any user stored afterwards can come only from the sign-in attempt
        // below.
        UserPreferences.removeUserInfo();
        final LoginV2Activity login = open(LoginV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), LoginV2Activity.class));
        login.thirdPlatformLogin(Wechat.NAME, "wx-union-7");
        // A refused sign-in gives no event to wait for, so a fixed pause then an idle let any
        // reply be handled before checking that user 7 was not signed in.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserPreferences.getUserInfo() == null || !"7".equals(UserPreferences.getUserInfo().getId()));
    }

    /** user-data with the account bound to a WeChat account. */
    private static File withWeChat() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("wechat").toFile();
        for (File f : DATA.listFiles()) {
            String text = new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            if (f.getName().equals("user.json")) {
                // replaceFirst takes a regex, so the brace is escaped; it matches only the exact
                // text {"id":7, with no spaces and inserts the two identity fields right after the
                // id. If the file is laid out differently, the text is copied unchanged.
                text = text.replaceFirst("\\{\"id\":7,", "{\"id\":7,\"uniqueId\":\"wx-union-7\",\"wechatUnique\":\"wx-union-7\",");
            }
            java.nio.file.Files.write(new File(dir, f.getName()).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return dir;
    }

    @Test
    public void passwordIsChangedForTheSignedInAccount() throws Exception {
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setAccountNo("13800000000");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");

        final ChangePwdActivity activity = open(ChangePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        type(activity, R.id.editPassword, "abc123");
        type(activity, R.id.editNewPassword, "xyz789");
        // Both new-password fields hold the same value, so the form has no mismatch to reject.
        type(activity, R.id.editNewPassword2, "xyz789");
        activity.findViewById(R.id.textCommit).performClick();
        // The screen closes once the change succeeds; the first user record then holds the new
        // password.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("xyz789", backend.records("user").get(0).get("password"));
    }

    @Test
    public void newPasswordsThatDifferAreNotSent() throws Exception {
        final ChangePwdActivity activity = open(ChangePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        type(activity, R.id.editPassword, "abc123");
        type(activity, R.id.editNewPassword, "xyz789");
        // No user is stored in this test, and the two new passwords differ only in their last
        // character.
        type(activity, R.id.editNewPassword2, "xyz780");
        activity.findViewById(R.id.textCommit).performClick();
        // Nothing is expected to happen, so there is no condition to poll; a short pause and an
        // idle let any request that was sent reach the backend before the password is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc123", backend.records("user").get(0).get("password"));
        assertTrue(!activity.isFinishing());
    }
}
