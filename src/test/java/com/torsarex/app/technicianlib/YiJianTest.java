/*
 * Drives two flows of the YiJian screens through Robolectric against the backend loaded from
 * yijian-data: the technician home's class menu, which asks for a role before opening the class
 * screen, and that screen's brand search. Each test signs in as u7 under identity "4". Afterwards
 * settle lets pending replies land and closes the screens, and then the identity and user info are
 * cleared. The checks read both what lists show, through Rows, and what the backend recorded, such
 * as the user's role and brand clicks.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.technicianlib.ui.activity.TechnicianHomeActivity;
import com.torsarex.app.technicianlib.ui.activity.YiJianClassifyActivity;
import com.torsarex.app.technicianlib.ui.activity.YiJianSearchActivity;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The YiJian identity's home menu of classes opens the class screen (once I pick my role), whose brands open their site. */
@RunWith(RobolectricTestRunner.class)
public class YiJianTest {

    private static final String DATA = "yijian-data";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is built once per class, and the @Before step reloads its data folder before
        // every test.
        backend = TechScreens.backend(DATA);
    }

    @Before
    public void signIn() throws Exception {
        TechScreens.signIn(backend, DATA);
        UserPreferences.saveIdentity("4");
    }

    @After
    public void signOut() throws Exception {
        // Settle runs before the preferences are cleared, so replies still in flight reach this
        // test's screens while the user is still signed in.
        TechScreens.settle();
        UserPreferences.saveIdentity("");
        UserPreferences.removeUserInfo();
    }

    /** The class menu of the recommend page's header, which stands in its list. */
    private static RecyclerView menu(TechnicianHomeActivity home) {
        // The home list may not be inflated yet, so this returns null instead of throwing, and
        // waitFor keeps polling.
        View list = home.findViewById(R.id.rlv_child_home_data_view);
        return list == null ? null : (RecyclerView) list.findViewById(R.id.rlv_menu_hor_list);
    }

    @Test
    public void homeClassOpensItsBrandsAndABrandItsSite() throws Exception {
        // actionStart on the application only records an intent; that intent is then built into a
        // screen, so any extras it set reach the home.
        TechnicianHomeActivity.actionStart(RuntimeEnvironment.getApplication());
        Intent start = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TechnicianHomeActivity home = TechScreens.open(TechnicianHomeActivity.class, start);
        TechScreens.waitFor(home, () -> menu(home) != null && Rows.texts(menu(home)).contains("Imaging equipment"));
        RecyclerView menu = menu(home);
        // Rows.row returns a bound view with its listeners set, so this click runs the adapter's
        // own handler.
        Rows.row(menu, "Imaging equipment").performClick();
        // no role picked yet (0): the class opens once I say who I am, here a supplier (2)
        TechScreens.waitFor(home, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        choose.findViewById(R.id.tv_supplier_onclick).performClick();
        choose.findViewById(R.id.btn_alert_choose_sure).performClick();
        // waitFor returns quietly after 250 rounds, so the assertion below is what fails if the
        // role never reaches the backend.
        TechScreens.waitFor(home, () -> "2".equals(String.valueOf(backend.records("user").get(0).get("role"))));
        assertEquals("2", String.valueOf(backend.records("user").get(0).get("role")));
        YiJianClassifyActivity classes = TechScreens.follow(home, YiJianClassifyActivity.class);
        RecyclerView brands = classes.findViewById(R.id.rlv_fourth_view);
        TechScreens.waitFor(classes, () -> Rows.texts(brands).contains("Scanners(1)"));
        // each first-level class shows how many brands it holds
        String first = Rows.texts((RecyclerView) classes.findViewById(R.id.classification_recycler_view)).toString();
        assertTrue(first, first.contains("Surgical devices, (1)") && first.contains("Imaging equipment, (1)"));
        assertTrue(Rows.texts((RecyclerView) classes.findViewById(R.id.rlv_second_class_view)).toString(),
                Rows.texts((RecyclerView) classes.findViewById(R.id.rlv_second_class_view)).contains("CT(1)"));
        // Each brand group row holds its own grid, which is found inside that group's bound view.
        RecyclerView grid = Rows.row(brands, "Scanners(1)").findViewById(R.id.rlv_four_view);
        Rows.row(grid, "Acme Imaging").performClick();
        Intent site = TechScreens.next(classes, WebActivity.class);
        assertNotNull("the brand's site opened", site);
        // The URL is searched for in the string form of all the extras, so the test passes
        // whichever extra key carries it.
        assertTrue(String.valueOf(site.getExtras()), String.valueOf(site.getExtras()).contains("http://acme.example/home"));
        // The click is recorded by an asynchronous request; waiting first keeps get(0) from
        // running on an empty list.
        TechScreens.waitFor(classes, () -> !backend.records("brand_click").isEmpty());
        assertEquals("501", String.valueOf(backend.records("brand_click").get(0).get("brandId")));
    }

    /** The brand search: the class screen's search finds the brands whose name holds the words typed. */
    @Test
    public void brandSearchFindsBrandsByName() throws Exception {
        // A bare host activity starts the class screen directly, skipping the home and the role
        // dialog.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        YiJianClassifyActivity.actionStart(home, "11");
        YiJianClassifyActivity classes = TechScreens.follow(home, YiJianClassifyActivity.class);
        classes.findViewById(R.id.search_iv).performClick();
        YiJianSearchActivity search = TechScreens.follow(classes, YiJianSearchActivity.class);
        ((EditText) search.findViewById(R.id.query_et)).setText("acme");
        search.findViewById(R.id.search_tv).performClick();
        RecyclerView found = search.findViewById(R.id.rlv_class_list_square_message);
        // Both conditions must hold, so a list still showing unfiltered brands does not end the
        // wait early.
        TechScreens.waitFor(search, () -> Rows.texts(found).contains("Acme Imaging") && !Rows.texts(found).contains("Boreal Surgical"));
        assertTrue(Rows.texts(found).toString(), Rows.texts(found).contains("Acme Imaging"));
        assertFalse(Rows.texts(found).contains("Boreal Surgical"));
    }
}
