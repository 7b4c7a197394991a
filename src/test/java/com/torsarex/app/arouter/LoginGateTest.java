/*
 * Runs the login interceptor directly on postcards built by hand and records what it reports, in
 * call order, in outcome. A route with extra 1 is first processed with no user stored and must
 * only interrupt. After a user with an id is stored, the same route must continue. A route with
 * extra 0 must continue with no user at all.
 */
package com.torsarex.app.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.torsarex.app.arouter.interceptor.ChekLoginInterceptor;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Login gate: a route marked extra 1 goes on only for a signed-in user; otherwise the
 * login screen opens and the route is interrupted at once. Unmarked routes always go on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty and index 0 and 1 are
     * the first and second outcomes of one test.
     */
    private final List<String> outcome = new ArrayList<>();

    private final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            outcome.add("continue " + postcard.getPath());
        }

        @Override
        public void onInterrupt(Throwable exception) {
            outcome.add("interrupt");
        }
    };

    /**
     * A fresh interceptor for each use, initialized with the application context before process is
     * called.
     */
    private ChekLoginInterceptor interceptor() {
        ChekLoginInterceptor interceptor = new ChekLoginInterceptor();
        interceptor.init(RuntimeEnvironment.getApplication());
        return interceptor;
    }

    private static Postcard route(String path, int extra) {
        // The group is the path's first segment. For "/UserLib/PersonalInfoActivity", indexOf('/',
        // 1) is 8 and substring(1, 8) gives "UserLib". The path therefore needs a second slash.
        Postcard postcard = new Postcard(path, path.substring(1, path.indexOf('/', 1)));
        postcard.setExtra(extra);
        return postcard;
    }

    @Test
    public void markedRouteNeedsASignedInUser() {
        interceptor().process(route("/UserLib/PersonalInfoActivity", 1), callback);
        assertEquals("interrupt", outcome.get(0));
        // Exactly one outcome, so the interrupt isn't followed by a continue.
        assertEquals(1, outcome.size());

        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        // Only the id is set; storing this user is what lets the marked route through the second
        // time.
        UserPreferences.setUserInfo(user);
        interceptor().process(route("/UserLib/PersonalInfoActivity", 1), callback);
        assertEquals("continue /UserLib/PersonalInfoActivity", outcome.get(1));
    }

    @Test
    public void unmarkedRouteGoesOnWithoutAUser() {
        interceptor().process(route("/App/WebViewX5Activity", 0), callback);
        assertTrue(outcome.contains("continue /App/WebViewX5Activity"));
    }
}
