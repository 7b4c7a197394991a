/*
 * Exercises the people finder's phone, contacts and condition searches, and the engineers' map,
 * under Robolectric. They run against a shared backend reloaded from the im-square data set before
 * each test, signed in as user 7 with a position. Screens are chained with open, which clicks a
 * view, checks the intent that the click started and builds the target activity from that same
 * intent, so each screen gets the extras really passed to it. Afterwards the backend is asked what
 * it received (records and logged requests), so tests check the parameters sent as well as the
 * rows shown. PhoneBook serves fixed contacts for the contacts test.
 */
package com.torsarex.app.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.ui.activity.MapActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendByAddressListActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendByConditionActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendByConditionListActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendByPhoneActivity;
import com.torsarex.app.squarelib.ui.fragment.MainTabSquareFragment;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.JustListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Find people and the engineers' map. Nothing the running program shows opens
 * them (the chat, contacts and square tabs that do are hosted nowhere), so the finder starts the
 * way those tabs start it (SearchFriendActivity.actionStart, an explicit intent) and the map from
 * the square tab's nearby page, hosted here as a tab host would host it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleAndMapTest {

    private static BackendServer backend;
    /**
     * Data set for the im and square screens, used to start the backend and to reload it before
     * each test.
     */
    private static final File DATA = new File("src/test/resources/im-square-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class; the server setting must hold the backend's url before the first
        // screen is built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloads the data before each test. The position type set below is what the map test
        // expects its coordinate request to carry.
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setIsActive(1);
        me.setPositionType("2");
        me.setLatitude("39.9");
        me.setLongitude("116.4");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // The isInited check makes later tests in the same process skip a second
            // initialisation of the process-wide loader.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Gives the main looper up to 100 chances, 50 ms apart, to make the condition true; it returns
     * quietly on timeout, so each caller asserts afterwards.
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

    /**
     * Clicks the view with id row and takes the next intent the activity started; if nothing
     * started, next is null and the test stops with an exception. It then asserts that the intent
     * targets screen and builds screen from it. getNextStartedActivity removes the intent from the
     * shadow's queue, so each call consumes one start.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String name(RecyclerView list, int position) {
        // Measures and lays the list out at 1080 by 1920, so it has bound holders for the
        // positions that fit. findViewHolderForAdapterPosition gives null for a position that has
        // no holder, which would throw below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textName)).getText().toString();
    }

    /**
     * Keeps the backend's logged requests whose method entry equals method, in logged order; a
     * method never called gives an empty list.
     */
    private static List<Map<String, Object>> paramsOf(String method) {
        List<Map<String, Object>> found = new java.util.ArrayList<>();
        for (Map<String, Object> r : backend.requests()) {
            if (method.equals(r.get("method"))) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * Opens the phone search from the finder, waits for the first load, then searches a number
     * prefix and follows the single match.
     */
    @Test
    public void phoneSearchListsTheMatchAndFollowsIt() throws Exception {
        SearchFriendActivity entry = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        SearchFriendByPhoneActivity search = open(entry, R.id.linSearch, SearchFriendByPhoneActivity.class);
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);        // the first load, with an empty key

        ((EditText) search.findViewById(R.id.editSearch)).setText("1391111");
        // The key typed above is sent on the search click; the list must shrink to the one
        // matching account.
        search.findViewById(R.id.text_Search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(name(list, 0).contains("王"));

        // The row's relation control sends the follow; the backend's first follow record must name
        // user 8 as followId.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_relation).performClick();
        waitFor(() -> !backend.records("follow").isEmpty());
        assertEquals("8", String.valueOf(backend.records("follow").get(0).get("followId")));
    }

    @Test
    public void contactsOnThePhoneAreLookedUp() throws Exception {
        // Grants READ_CONTACTS, and registers PhoneBook under the contacts authority so that
        // queries to ContactsContract URIs reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        SearchFriendActivity entry = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        SearchFriendByAddressListActivity contacts = open(entry, R.id.linTongXunLu, SearchFriendByAddressListActivity.class);
        final RecyclerView list = contacts.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);

        // Exactly one lookup request is expected for the one read of the address book.
        List<Map<String, Object>> asked = paramsOf("getSimpleUserInfoListByAddressListV27");
        assertEquals(1, asked.size());
        // the numbers of the phone's contacts, spaces taken out
        assertEquals("[13911112222, 13722223333]", String.valueOf(((Map<?, ?>) asked.get(0).get("params")).get("accountNoList")));
        assertEquals(3 + 1, list.getAdapter().getItemCount());     // the accounts and the load-more footer
    }

    /**
     * Types a unit name into the unit field, searches, and expects the one person of that unit.
     */
    @Test
    public void conditionSearchSendsTheUnitAndListsItsPeople() throws Exception {
        SearchFriendActivity entry = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        SearchFriendByConditionActivity condition = open(entry, R.id.linTiaoJian, SearchFriendByConditionActivity.class);
        ((EditText) condition.findViewById(R.id.editSelectDanwei)).setText("同仁");
        // Clicking textSearch starts the result list, which open builds from the started intent.
        SearchFriendByConditionListActivity found = open(condition, R.id.textSearch, SearchFriendByConditionListActivity.class);
        final RecyclerView list = found.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);

        assertEquals(1 + 1, list.getAdapter().getItemCount());     // 赵工 of 同仁医院 and the footer
        assertTrue(name(list, 0).contains("赵"));
    }

    /** The speciality picked on its list (CT) and the title on its wheel (主任) leave out the people without them. */
    @Test
    public void conditionSearchListsThePeopleOfTheSpecialityAndTitlePicked() throws Exception {
        SearchFriendActivity entry = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        SearchFriendByConditionActivity condition = open(entry, R.id.linTiaoJian, SearchFriendByConditionActivity.class);
        assertEquals(3 + 1, found(condition).getAdapter().getItemCount());   // nothing picked: all three and the footer

        // Each call removes one recorded start, so after the loop Routes.nextForResult sees only
        // the speciality list that the next click starts.
        while (shadowOf(condition).getNextStartedActivityForResult() != null) {
            // the searches started before (a start is kept as one for a result too)
        }
        // Opens the speciality list for a result.
        condition.findViewById(R.id.linZhuanChang).performClick();
        ShadowActivity.IntentForResult asked = Routes.nextForResult(condition);
        // Also consumes the plain entry of that launch, so the next open sees the following
        // search's intent and not this one.
        shadowOf(condition).getNextStartedActivity();                     // the same start, as a plain one
        // The list screen is built from the intent that was asked for a result.
        JustListActivity lines = Robolectric.buildActivity(JustListActivity.class, asked.intent).setup().get();
        final ListView choices = lines.findViewById(com.torsarex.app.userlib.R.id.list);
        // Waits until the list holds the two specialities.
        waitFor(() -> choices.getAdapter().getCount() == 2);
        choices.performItemClick(null, 0, 0);                             // CT
        // The title bar's right text confirms the pick; the list screen's result code and intent
        // are then read back.
        lines.findViewById(com.torsarex.app.userlib.R.id.title_right_text).performClick();
        // Hands that result to the condition screen as if the list had closed, with the request
        // intent used to match it.
        shadowOf(condition).receiveResult(asked.intent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
        RecyclerView ct = found(condition);
        assertEquals(2 + 1, ct.getAdapter().getItemCount());                // 王工 and 赵工, CT among their specialities
        assertTrue(name(ct, 0).contains("王") && name(ct, 1).contains("赵"));

        // The title picker is a wheel inside the same screen rather than another activity, so no
        // result needs routing.
        condition.findViewById(R.id.linZhiCheng).performClick();
        final WheelView titles = condition.findViewById(R.id.customPicker).findViewById(com.torsarex.app.frameworklib.R.id.id_wheel);
        // Waits until the wheel has an adapter holding the two titles.
        waitFor(() -> titles.getViewAdapter() != null && titles.getViewAdapter().getItemsCount() == 2);
        titles.setCurrentItem(1);                                          // 主任
        // id_ok confirms the wheel's current item as the title.
        condition.findViewById(R.id.customPicker).findViewById(com.torsarex.app.frameworklib.R.id.id_ok).performClick();
        // Searches again with both the speciality and the title picked.
        RecyclerView director = found(condition);
        assertEquals(1 + 1, director.getAdapter().getItemCount());          // 赵工, the CT 主任
        assertTrue(name(director, 0).contains("赵"));
    }

    /** Searches with the choices made and answers the list of the people found. */
    private static RecyclerView found(SearchFriendByConditionActivity condition) throws Exception {
        Thread.sleep(1000);     // the screen starts the same list once a second (BaseActivity.canStartActivity)
        // Without the pause above, this click would start nothing, and open would fail on a null
        // intent.
        SearchFriendByConditionListActivity found = open(condition, R.id.textSearch, SearchFriendByConditionListActivity.class);
        final RecyclerView list = found.findViewById(R.id.recyclerView);
        // More than one row means at least one person plus the footer.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /**
     * Opens the map from the square tab's nearby page, checks the count bubble for everyone and
     * for a keyword, then checks the nearby list and the position type its request sent.
     */
    @Test
    public void mapOpensFromTheNearbyPageAndListsEngineersByCity() throws Exception {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Enables the GPS provider before the square tab is built.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabSquareFragment square = MainTabSquareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        square.setUserVisibleHint(true);
        // The idle runs what the page switch posted before the map button is clicked.
        host.findViewById(R.id.all_square_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.btn_medical_map).performClick();
        Intent next = null;
        // The map starts after asynchronous work, so the started-activity queue is polled for
        // about five seconds; if nothing arrives, next stays null and getComponent throws.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());   // the gate (getAuthority) let it through

        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        final TextView bubble = map.findViewById(R.id.txtInformationBubble);
        // Waits for the bubble's label prefix, then checks the full count for all engineers.
        waitFor(() -> bubble.getText().toString().startsWith("全国好医工"));
        assertEquals("全国好医工 3位", bubble.getText().toString());
        EditText keyword = map.findViewById(R.id.et_keyword);
        keyword.setText("赵");
        // IME_ACTION_SEARCH acts as the keyboard's search key, which runs the keyword search and
        // changes the count to one.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "全国好医工 1位".equals(bubble.getText().toString()));
        assertEquals("全国好医工 1位", bubble.getText().toString());

        // the nearby tab lists the engineers around my point (sharing is on)
        map.findViewById(R.id.rb_near).performClick();
        // The radio button clicked above switches the map to this nearby list.
        final RecyclerView near = map.findViewById(R.id.recyclerViewNear);
        waitFor(() -> near.getAdapter().getItemCount() > 1);
        assertEquals(3 + 1, near.getAdapter().getItemCount());
        // The first coordinate request's params must carry the position type that signIn gave the
        // signed-in user.
        Map<?, ?> asked = (Map<?, ?>) paramsOf("getSimpleUserInfoListByCoordinateV2").get(0).get("params");
        assertEquals("2", String.valueOf(asked.get("positionType")));
    }

    /** The phone's address book: two contacts, one number written with spaces. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with the same two rows built on the caller's projection.
         * MatrixCursor.addRow throws unless the projection has exactly three columns, so callers
         * must ask for id, name and number in that order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The spaces in this number must be gone in the request that the contacts test checks.
            c.addRow(new Object[]{"1", "王工", "139 1111 2222"});
            c.addRow(new Object[]{"2", "赵工", "13722223333"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
