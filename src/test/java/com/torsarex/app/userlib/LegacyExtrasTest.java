/*
 * Opens three server-backed user screens by link (experience points, help requests and the about
 * page) and checks what they show from the test backend's data. It reuses the link and row helpers
 * from FavoritesAndDownloadsTest and shares the same data folder and signed-in account. The about
 * page gets its type through the link's query.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.HelpAboutActivity;
import com.torsarex.app.userlib.ui.activity.JingYanActivity;
import com.torsarex.app.userlib.ui.activity.WeiXiuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * The legacy My-tab extras that talk to the server: my experience points, my help
 * requests and the about page. Only the unhosted My-tab fragments name them; a haoyigong:// link
 * with the route as its path, and its query as the screen's extras, opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyExtrasTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-lists-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // Same shared backend and data folder as FavoritesAndDownloadsTest, so both classes read
        // identical server data.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The image loader is not set up here; these screens are checked only through their text.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void experienceHelpRequestsAndAboutPageComeFromTheServer() throws Exception {
        JingYanActivity exp = FavoritesAndDownloadsTest.openByLink("/UserLib/JingYanActivity", JingYanActivity.class);
        RecyclerView expList = exp.findViewById(R.id.recyclerViewComm);
        assertEquals("[每日签到]", FavoritesAndDownloadsTest.rows(expList, R.id.coin_action).toString());
        // The total is read once the list has rows, so the server response has arrived by then.
        assertEquals("260", ((TextView) exp.findViewById(R.id.tv_alljingyan)).getText().toString());

        WeiXiuActivity help = FavoritesAndDownloadsTest.openByLink("/UserLib/WeiXiuActivity", WeiXiuActivity.class);
        RecyclerView helpList = help.findViewById(R.id.recyclerViewComm);
        assertEquals("[监护仪黑屏]", FavoritesAndDownloadsTest.rows(helpList, R.id.txt_repair_name).toString());

        // EXTRA_TYPE set to TYPE_ABOUT in the query chooses which page the screen opens as.
        HelpAboutActivity about = FavoritesAndDownloadsTest.openByLink(
                "/UserLib/HelpAboutActivity?EXTRA_TYPE=" + HelpAboutActivity.TYPE_ABOUT, HelpAboutActivity.class);
        TextView title = about.findViewById(R.id.title_text);
        // The title is filled in after the page loads, so the looper is drained and the test
        // sleeps until it has text, for up to 100 rounds.
        for (int i = 0; i < 100 && title.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals("关于我们", title.getText().toString());
    }
}
