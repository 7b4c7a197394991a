/*
 * Drives login, registration and password reset against a BackendServer loaded from user-data,
 * with each test starting signed out. Screens are opened through open, which keeps their
 * controllers so closeScreens can take each one down after the test. Requests run asynchronously,
 * so waitFor idles the main looper in 50 ms steps until a condition holds. The backend's codeFor
 * supplies the SMS code it issued so the test can type it back. Results are checked in
 * UserPreferences, in the backend's user records, or in the last toast's text, which lastToast
 * gathers from the toast's visible TextViews.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.ui.activity.ForgetPwdV2Activity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.RegisterV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Sign in by password or SMS code, register, reset a forgotten password: the
 * screens of the route table talk to the backend stand-in, and a sign-in leaves the account and
 * its token in UserPreferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Holds the controllers of the screens this test opened. JUnit creates a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshAccounts() throws Exception {
        backend.load(DATA);
        // Starting signed out means an account left from an earlier sign-in cannot satisfy these
        // tests' checks.
        UserPreferences.removeUserInfo();
    }

    /** Screens left open would still take the events that the next test's screens post. */
    @After
    public void closeScreens() throws Exception {
        // answers still on their way are let in while the screens can take them
        Thread.sleep(300);
        // Runs whatever the late answers posted while the screens are still alive to receive it.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            // Each screen is taken through pause, stop and destroy in that order, the lifecycle of
            // a closing activity.
            c.pause().stop().destroy();
        }
        // Idles again, so work posted during teardown runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        // the preferences outlive the test (BasePreferences keeps them), so sign out again
        UserPreferences.removeUserInfo();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup takes the screen through create, start and resume, so it is showing before the
        // test acts on it.
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Checks right after each idle and returns as soon as the condition holds. After 100 rounds it
     * returns without failing, leaving the outcome to the caller's assertion.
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

    /** The text of the app's last toast (CustomToast shows its message in its own view). */
    private static String lastToast() {
        // Null when no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString();
    }

    /**
     * Depth-first walk that appends the text of each visible TextView in child order. Only
     * TextViews are tested for visibility, so a group is walked whatever its own visibility.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private LoginV2Activity openLogin() {
        return open(LoginV2Activity.class);
    }

    /** The two pages of the login pager: 0 SMS code, 1 password. */
    private View page(LoginV2Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager_login);
        // Moving to the page without animation makes the pager show it. The page is then found by
        // a view only it has: the send-code button for page 0, the password box for page 1.
        pager.setCurrentItem(index, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.findViewById(index == 0 ? R.id.txt_verification : R.id.et_password) != null) {
                return child;
            }
        }
        throw new AssertionError("page " + index + " not shown");
    }

    @Test
    public void passwordSignInKeepsTheAccountAndToken() throws Exception {
        final LoginV2Activity activity = openLogin();
        View page = page(activity, 1);
        type(page, R.id.et_text_account, "13800000000");
        type(page, R.id.et_password, "abc123");
        ((CheckBox) activity.findViewById(R.id.cb_log)).setChecked(true);
        // The agreement box is checked first; without it the click only shows the reminder toast,
        // as the agreement test below shows.
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);

        assertTrue("the screen closes once signed in", activity.isFinishing());
        assertEquals("7", UserPreferences.getUserInfo().getId());
        assertEquals("李工", UserPreferences.getUserInfo().getUserName());
        assertNotNull(UserPreferences.getToken());
        // The stored token must be the one held in the backend's first user record.
        assertEquals(backend.records("user").get(0).get("token"), UserPreferences.getToken());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        final LoginV2Activity activity = openLogin();
        View page = page(activity, 1);
        type(page, R.id.et_text_account, "13800000000");
        type(page, R.id.et_password, "wrong99");
        ((CheckBox) activity.findViewById(R.id.cb_log)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        // The refusal text comes from the server and is shown as a toast, and nothing is stored.
        waitFor(() -> "账号或密码错误".equals(lastToast()));

        assertEquals("账号或密码错误", lastToast());
        assertNull(UserPreferences.getUserInfo());
        assertNull(UserPreferences.getToken());
    }

    @Test
    public void signInNeedsTheAgreementAndAValidPassword() throws Exception {
        final LoginV2Activity activity = openLogin();
        View page = page(activity, 1);
        type(page, R.id.et_text_account, "13800000000");
        type(page, R.id.et_password, "abc123");
        activity.findViewById(R.id.btn_login).performClick();
        // With the agreement unchecked, the reminder toast is already there right after the click,
        // with no wait.
        assertEquals(activity.getString(R.string.yueduxieyitixing), lastToast());

        // A two-character password is refused with the length message.
        type(page, R.id.et_password, "ab");
        ((CheckBox) activity.findViewById(R.id.cb_log)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.mimanumber), lastToast());
        // Passes when the backend saw no requests at all, or none whose text contains the login
        // endpoint's name.
        assertTrue("no request was sent", backend.requests().isEmpty() || !backend.requests().toString().contains("loginAppWithPlatForm"));
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        final LoginV2Activity activity = openLogin();
        View page = page(activity, 0);
        type(page, R.id.et_text_account, "13800000000");
        ((CheckBox) activity.findViewById(R.id.cb_log)).setChecked(true);
        final TextView send = page.findViewById(R.id.txt_verification);
        send.performClick();
        // Waits until the backend has issued a code for the number and the send button has been
        // disabled by its countdown.
        waitFor(() -> backend.codeFor("13800000000") != null && !send.isEnabled());
        assertFalse("the send button counts down", send.isEnabled());

        // The code is read back from the backend, so the test needs no fixed value.
        type(page, R.id.et_verify_code, backend.codeFor("13800000000"));
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("7", UserPreferences.getUserInfo().getId());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        final RegisterV2Activity activity = open(RegisterV2Activity.class);
        type(activity.getWindow().getDecorView(), R.id.et_account, "13900000009");
        ((CheckBox) activity.findViewById(R.id.checkArgeeProtocol)).setChecked(true);
        activity.findViewById(R.id.txt_verification).performClick();
        waitFor(() -> backend.codeFor("13900000009") != null);
        type(activity.getWindow().getDecorView(), R.id.et_verify_code, backend.codeFor("13900000009"));
        type(activity.getWindow().getDecorView(), R.id.et_pwd, "pass123");
        activity.findViewById(R.id.btn_submit).performClick();
        // Registration is done once a second user record exists; the new account is appended after
        // the fixture's user.
        waitFor(() -> backend.records("user").size() == 2);

        List<Map<String, Object>> users = backend.records("user");
        assertEquals(2, users.size());
        assertEquals("13900000009", users.get(1).get("accountNo"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        final ForgetPwdV2Activity activity = open(ForgetPwdV2Activity.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_account, "13800000000");
        activity.findViewById(R.id.txt_verification).performClick();
        waitFor(() -> backend.codeFor("13800000000") != null);
        type(root, R.id.et_verify_code, backend.codeFor("13800000000"));
        type(root, R.id.et_pwd, "new456");
        activity.findViewById(R.id.btn_submit).performClick();
        // The backend stores the password as sent, so the reset shows as the first user's password
        // field changing to the new value.
        waitFor(() -> "new456".equals(backend.records("user").get(0).get("password")));

        assertEquals("new456", backend.records("user").get(0).get("password"));
    }
}
