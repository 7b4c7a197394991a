package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.NavigationHelpMainV3Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendServer;

/**
 * Job H1, the help home: the product lines and the last order that names me as its engineer.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpHomeTest {

    private static final File DATA = new File("src/test/resources/help-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-help");
        UserInfoModel me = new UserInfoModel();
        me.setId("u5");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void homeShowsTheLinesAndTheLastOrderNamingMe() throws Exception {
        ActivityController<NavigationHelpMainV3Activity> screen = Robolectric.buildActivity(NavigationHelpMainV3Activity.class).setup();
        NavigationHelpMainV3Activity home = screen.get();
        TextView lastCaller = home.findViewById(R.id.calltorepair_name_tv);
        TextView classified = home.findViewById(R.id.see_helpinformationclassification_tv);
        for (int i = 0; i < 100 && (!"孙主任".contentEquals(lastCaller.getText()) || classified.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("孙主任", lastCaller.getText().toString());
        assertEquals("查看全部(1)", ((TextView) home.findViewById(R.id.see_calltorepair_tv)).getText().toString());
        assertEquals("按产品分类查看全部(2)", ((TextView) home.findViewById(R.id.see_helpinformationclassification_tv)).getText().toString());
        screen.pause().stop().destroy();
    }
}
