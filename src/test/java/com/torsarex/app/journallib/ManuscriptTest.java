/*
 * Tests the manuscript screens and the journal hub's counts under Robolectric against the shared
 * BackendServer serving journal-data, set up as in JournalTopicTest. The server starts once per
 * class, its address goes into a system property, each test reloads the data, and signOut clears
 * the user afterward. Two tests sign in, as user 7 (bound) and user 8 (not bound), open
 * MyArticleActivity and poll with waitFor until the server's answers show. They then check both
 * the screen and the server's user and leave_message records. rows flattens a ListView's row texts
 * for the phase list.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.journallib.ui.activity.DiscussTwoActivity;
import com.torsarex.app.journallib.ui.activity.MyArticleActivity;
import com.torsarex.app.journallib.ui.activity.ProgressDetailActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Manuscript tracking (J33): the channel's route opens my manuscripts; a bound account lists its
 * own manuscripts with their phase, and unbinding clears the binding and hides the unbind control;
 * an unbound account gets the binding form (the server's code 1116) and, bound, its manuscripts.
 * The journal hub (J25) counts its journals and my manuscripts from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManuscriptTest {

    private static final File DATA = new File("src/test/resources/journal-data");
    private static BackendServer backend;

    @After
    public void signOut() {
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Builds each row from the adapter with no view to reuse and adds all of its texts. A list
     * with no adapter yields an empty list, so a poll on it just keeps waiting.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Rows.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    @Test
    public void myManuscriptsAreListedAndTheAccountUnbinds() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // Resolves the route path through ARouter's table without navigating; the check is only
        // that the path maps to MyArticleActivity.
        Postcard route = ARouter.getInstance().build("/JournalLib/MyArticleActivity");
        LogisticsCenter.completion(route);
        assertEquals(MyArticleActivity.class, route.getDestination());

        MyArticleActivity page = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        final RecyclerView list = page.findViewById(R.id.contribution_list);
        // More than one item means the manuscript has arrived, since the footer row alone makes
        // one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("除颤仪放电测试", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // Exactly two items: user 7's single manuscript and the footer row.
        assertEquals(2, list.getAdapter().getItemCount());   // mine and the footer

        // the manuscript opens its phases
        row.itemView.performClick();
        // Building from getNextStartedActivity uses the exact intent the row click started, extras
        // included.
        ProgressDetailActivity phases = Robolectric.buildActivity(ProgressDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        final ListView steps = phases.findViewById(R.id.detail_list);
        waitFor(() -> rows(steps).contains("外审"));
        // The phase list must show both review phases with their dates and must leave out an
        // earlier date.
        assertTrue(rows(steps).toString(), rows(steps).containsAll(Arrays.asList("初审", "2026-11-05", "外审", "2026-11-06")));
        assertFalse(rows(steps).contains("2026-11-04"));
        phases.finish();

        // On this screen the journal_search view works as the unbind control. It is visible for
        // this bound account and hidden for the unbound one in the next test.
        final View unbind = page.findViewById(R.id.journal_search);
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        waitFor(() -> unbind.getVisibility() == View.GONE);
        assertEquals(View.GONE, unbind.getVisibility());
        // Index 0 of the user records is taken as user 7's record, whose bind flag must now be 0.
        assertEquals("0", String.valueOf(backend.records("user").get(0).get("bind")));
    }

    @Test
    public void anUnboundAccountGetsTheBindingFormAndBindsToItsManuscripts() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("8");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-wang");
        // Keeps the controller so the screen can be taken through pause, stop and destroy at the
        // end of the test.
        org.robolectric.android.controller.ActivityController<MyArticleActivity> screen = Robolectric.buildActivity(MyArticleActivity.class).setup();
        MyArticleActivity page = screen.get();
        final View form = page.findViewById(R.id.unbind_layout);
        // Both conditions must hold: the binding form shown and the unbind control hidden.
        waitFor(() -> form.getVisibility() == View.VISIBLE && page.findViewById(R.id.journal_search).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.getVisibility());   // the server's 1116: not bound
        assertEquals(View.GONE, page.findViewById(R.id.journal_search).getVisibility());

        // the form offers the editors' phone and a message to them
        page.findViewById(R.id.call).performClick();
        // The popup comes from the click, so its presence is polled rather than read at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The journal name, label and phone number are matched as one text with its line breaks.
        assertTrue(Rows.texts(call.getContentView()).toString(),
                Rows.texts(call.getContentView()).contains("《示例期刊》杂志社\n编辑部电话\n010-88886666"));
        // confirming dials the number shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted just before, so the confirm click runs with the permission held.
        // The started intent's data must be a tel: URI with the number shown in the popup.
        call.getContentView().findViewById(R.id.confirm).performClick();
        assertEquals("tel:010-88886666", String.valueOf(shadowOf(page).getNextStartedActivity().getData()));
        page.findViewById(R.id.leave_msg).performClick();
        // Built from the intent the leave_msg click started.
        final DiscussTwoActivity message = Robolectric.buildActivity(DiscussTwoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((TextView) message.findViewById(R.id.et_content)).setText("请问外审要多久");
        message.findViewById(R.id.tv_commit).performClick();
        waitFor(message::isFinishing);
        // The typed message must be stored as the first leave_message record.
        assertEquals("请问外审要多久", String.valueOf(backend.records("leave_message").get(0).get("content")));

        ((TextView) page.findViewById(R.id.username_edit)).setText("wang");
        ((TextView) page.findViewById(R.id.editPassword)).setText("pw");
        // Binds with the typed name and password; the form must then hide and the list fill with
        // user 8's manuscript.
        page.findViewById(R.id.bind).performClick();
        final RecyclerView list = page.findViewById(R.id.contribution_list);
        waitFor(() -> form.getVisibility() == View.GONE && list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, form.getVisibility());
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("监护仪校准记录", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // Index 1 of the user records is taken as user 8's record, whose bind flag must now be 1.
        assertEquals("1", String.valueOf(backend.records("user").get(1).get("bind")));
        screen.pause().stop().destroy();
    }

    @Test
    public void theHubCountsJournalsAndManuscripts() throws Exception {
        backend.load(DATA);
        // Delegates to a helper from the classroom tests, passing the hub class, an empty string
        // array and two labels carrying a journal count of 3 and a manuscript count of 1.
        com.torsarex.app.classroomlib.MicroClassListsTest.shown(com.torsarex.app.journallib.ui.activity.JournalHomeActivity.class,
                new String[0], "期刊精选(3)", "投稿信息(1)");
    }
}
