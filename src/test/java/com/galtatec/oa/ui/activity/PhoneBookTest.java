/*
 * Drives the phone book screens under Robolectric against a shared test backend. The first test
 * stores a signed-in user and token through UserPreferences and hosts the My tab fragment in a
 * bare FragmentActivity. It waits for the nickname to load, clicks the phone book row, and opens
 * the routed PhoneBookActivity to check its listed texts. The second test builds
 * PhoneBookFirstAdapter over one hand-made company and checks that tapping the title expands the
 * department list. The signed-in user is static state, so it is cleared after each test.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.ui.adapter.PhoneBookFirstAdapter;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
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

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/**
 * The company phone book: the My tab's phone book entry opens it, and it lists the
 * companies, each with the head count of its departments' people, and my favourite people.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /**
     * Shared by every test of the class and set once before any of them runs.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void signOut() {
        // The stored user and token outlive a single test, so removing them here keeps the first
        // test's sign-in out of later tests.
        UserPreferences.removeUserInfo();
    }

    @Test
    public void myTabOpensThePhoneBookOfCompaniesAndFavourites() throws Exception {
        // The backend object is static and shared, so each test loads the fixture data it needs
        // itself.
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        // The user and token are stored before the fragment is added, so they are already in place
        // when its views are created.
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment sits directly in the host with no pager around it, so its visible hint is
        // set by hand.
        tab.setUserVisibleHint(true);
        TextView name = tab.getView().findViewById(R.id.txt_nick_name);
        // The nickname showing proves the tab's user data has arrived before the phone book row is
        // clicked.
        OaWorkbench.waitFor(() -> "李工".equals(name.getText().toString()));

        tab.getView().findViewById(R.id.rl_phone).performClick();
        // Routes.next gives the intent the click started; its component must name
        // PhoneBookActivity before that screen is opened with it.
        Intent route = Routes.next(host);
        assertEquals(PhoneBookActivity.class.getName(), route.getComponent().getClassName());
        PhoneBookActivity book = OaWorkbench.open(PhoneBookActivity.class, route);
        View content = book.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("王芳"));
        String texts = OaWorkbench.texts(content);
        // The whole screen text is the assertion message, so a failure shows what was listed; the
        // checks cover the company count, a department head count and a favourite.
        assertTrue(texts, texts.contains("其他公司(2个公司)") && texts.contains("集团本部(2人)") && texts.contains("王芳"));
    }

    /** A company row of the phone book shows its name, and a touch on it opens its departments. */
    @Test
    public void aTouchOnACompanyRowOpensItsDepartments() throws Exception {
        PhoneBookModule.ListBean company = new PhoneBookModule.ListBean();
        company.setCompanyName("集团本部");
        company.setTotalNumber("2");
        // One empty department entry is enough to give the row something to expand; its fields
        // stay unset.
        company.getUserInfoBookDepResponse().add(new PhoneBookModule.UserInfoBookDepResponse());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView book = new RecyclerView(host);
        book.setLayoutManager(new LinearLayoutManager(host));
        book.setAdapter(new PhoneBookFirstAdapter(host, new ArrayList<>(Collections.singletonList(company))));
        host.setContentView(book);
        // The host is laid out first so that getChildAt(0) returns the bound row.
        Touch.layout(host);
        View row = book.getChildAt(0);
        View departments = row.findViewById(com.galtatec.oa.R.id.list_first_page);
        // The department list starts GONE, and only the tap on the title makes it VISIBLE.
        assertEquals(View.GONE, departments.getVisibility());
        Touch.tap(host, row.findViewById(com.galtatec.oa.R.id.tv_first_title));
        assertEquals(View.VISIBLE, departments.getVisibility());
    }
}
