/*
 * Drives the profile screens under Robolectric against a BackendServer loaded from the
 * user-profile-data folder. Each test checks what was saved in two places: the backend's first
 * user record and the account kept by UserPreferences. Most tests build a starting screen and
 * click the row that opens a child screen for a result. They build that child from the captured
 * intent and act on it, and where the parent must see the outcome, they hand the child's result
 * code and intent back to it. Server answers arrive off the test thread, so waitFor and row idle
 * the main looper in 50 ms steps until the expected state shows.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.MaintenanceSpecialtyActivity;
import com.torsarex.app.userlib.ui.activity.MaintenanceSpecialtyListActivity;
import com.torsarex.app.userlib.ui.activity.MoreActivity;
import com.torsarex.app.userlib.ui.activity.MySpecialityActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoV2Activity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV3Activity;
import com.torsarex.app.userlib.ui.activity.SelectDefaultAvatarActivity;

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
 * Editing my profile (a default avatar among the server's too), choosing my work unit and my maintenance specialty,
 * from the personal info screens and the help hall's specialty editor, against the backend stand-in: what is saved is written into the
 * account and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Shared by every test of the class: it is created once in startBackend and reloaded from DATA
     * before each test.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-profile-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The application reads its server address from this system property, so it must be set
        // before any screen is built; requests then go to the local backend.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading resets the records, so each test starts from the same first user whatever
        // earlier tests wrote. Below, that record's map is serialised to JSON and parsed back,
        // which turns it into the UserInfoModel the app stores.
        backend.load(DATA);
        // the account as the sign-in stored it
        UserPreferences.setUserInfo(new Gson().fromJson(new Gson().toJson(backend.records("user").get(0)), UserInfoModel.class));
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        // Clears the stored account, so no user is left over for whatever runs next.
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls at most 100 times, idling the main looper and sleeping 50 ms between checks. On
     * timeout it returns quietly after about five seconds, so the assertion that follows each call
     * is what reports a failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Reads one field of the backend's first user record, which these tests treat as the signed-in
     * account; a missing field gives null.
     */
    private static Object field(String name) {
        return backend.records("user").get(0).get(name);
    }

    /** The screen that a row of `from` opened for a result, started with its intent. */
    private static <T extends Activity> T openFor(Activity from, int row, Class<T> cls, ShadowActivity.IntentForResult[] out) throws Exception {
        // The click makes the screen start a child for a result. The captured request is taken
        // from Routes.nextForResult, and the class check fails the test if the row opened some
        // other screen.
        from.findViewById(row).performClick();
        out[0] = Routes.nextForResult(from);
        assertEquals(cls.getName(), out[0].intent.getComponent().getClassName());
        // The child is built from the very intent the parent sent, so any extras the parent put on
        // it reach the child.
        return Robolectric.buildActivity(cls, out[0].intent).setup().get();
    }

    /**
     * The parent and child are built as separate activities, so the parent only sees the child's
     * result code and data when they are passed back here, matched by the intent it started the
     * child with.
     */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult opened, Activity child) {
        shadowOf(from).receiveResult(opened.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void editedNameIsStoredAndShown() throws Exception {
        PersonalInfoV2Activity info = Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Activity edit = openFor(info, R.id.linName, com.torsarex.app.userlib.ui.activity.SingleEditActivity.class, opened);
        ((EditText) edit.findViewById(R.id.edit)).setText("李明");
        // The title's right-hand text saves. The test waits for the edit screen to finish and then
        // expects the backend to already hold the new name.
        edit.findViewById(R.id.title_right_text).performClick();
        waitFor(edit::isFinishing);

        assertEquals("李明", field("userName"));
        // The info screen's name label is checked only after the result has been handed back to
        // it.
        returnResult(info, opened[0], edit);
        assertEquals("李明", ((TextView) info.findViewById(R.id.name_value)).getText().toString());
    }

    @Test
    public void defaultAvatarPickedFromTheServersIsStored() throws Exception {
        PersonalInfoV2Activity info = Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
        // The picker is started directly rather than through a row, so its request is then taken
        // from the info screen's started-for-result intents.
        SelectDefaultAvatarActivity.actionStart(info, 203);     // the avatar sheet's "选择默认头像", with the profile's code
        ShadowActivity.IntentForResult opened = Routes.nextForResult(info);
        SelectDefaultAvatarActivity avatars = Robolectric.buildActivity(SelectDefaultAvatarActivity.class, opened.intent).setup().get();
        RecyclerView list = avatars.findViewById(R.id.recycle);
        // The picker fills its list from the server. The fixture holds two avatars, and the wait
        // ends as soon as both are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rather than relying on layout, a holder for position 0 is created and bound by hand,
        // which gives a row view with the adapter's click handling on it.
        RecyclerView.ViewHolder first = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(first, 0);
        // Clicking an avatar both picks it and finishes the picker; there is no separate save
        // step.
        first.itemView.performClick();
        assertTrue(avatars.isFinishing());
        // After the result is passed back, both the backend record and the stored account must
        // show the new image URL before the wait ends.
        returnResult(info, opened, avatars);
        // the server keeps it, then its answer reaches the stored account
        waitFor(() -> "http://img.example/avatar1.png".equals(field("imageUrl"))
                && "http://img.example/avatar1.png".equals(UserPreferences.getUserInfo().getImageUrl()));
        assertEquals("http://img.example/avatar1.png", field("imageUrl"));
        assertEquals("http://img.example/avatar1.png", UserPreferences.getUserInfo().getImageUrl());
    }

    /**
     * Finds the row whose textName equals name. Each round idles the looper, then creates and
     * binds a holder for every position of the current adapter, which may still be null or empty
     * while data loads. After 100 rounds of 50 ms it throws with the row's name instead of
     * returning null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.Adapter a = list.getAdapter();
            for (int p = 0; a != null && p < a.getItemCount(); p++) {
                RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(p));
                a.onBindViewHolder(h, p);
                TextView text = h.itemView.findViewById(R.id.textName);
                if (text != null && name.equals(text.getText().toString())) {
                    return h;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void unitPickedFromTheListIsStoredById() throws Exception {
        PersonalInfoV2Activity info = Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Activity units = openFor(info, R.id.linApartment, com.torsarex.app.userlib.ui.activity.SelectCompanyV4Activity.class, opened);
        // The click goes to the row's R.id.item child rather than the holder's root view.
        row(units.findViewById(R.id.recyclerView), "北京积水潭医院").itemView.findViewById(R.id.item).performClick();
        units.findViewById(R.id.title_right_text).performClick();
        waitFor(units::isFinishing);

        // A listed unit is saved by its id, "2" in the fixture, while the stored account keeps the
        // unit's name.
        assertEquals("2", field("hospitalId"));
        assertEquals("北京积水潭医院", UserPreferences.getUserInfo().getHospitalName());
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
    }

    @Test
    public void unitsSearchedFromTheSearchBoxAreTheOnesOfThatName() throws Exception {
        // The list screen is started with a type extra of 1, and the search is tested on
        // SelectCompanyV3Activity directly.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCompanyV3Activity.class).putExtra("type", 1);
        SelectCompanyV3Activity units = Robolectric.buildActivity(SelectCompanyV3Activity.class, start).setup().get();
        RecyclerView list = units.findViewById(R.id.recyclerView);
        // This first wait ensures the unfiltered list has loaded. The later disappearance of an
        // entry then means the search replaced the rows, not that loading was unfinished.
        waitFor(() -> Rows.texts(list).toString().contains("协和医院"));
        EditText search = units.findViewById(R.id.editSearch);
        search.setText("积水潭");
        // Fires the soft keyboard's search action on the box, as pressing search on the keyboard
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !Rows.texts(list).toString().contains("协和医院"));
        assertTrue(Rows.texts(list).toString().contains("北京积水潭医院"));
        assertTrue(!Rows.texts(list).toString().contains("协和医院"));
    }

    @Test
    public void unitNotInTheListIsStoredByItsName() throws Exception {
        PersonalInfoV2Activity info = Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Activity units = openFor(info, R.id.linApartment, com.torsarex.app.userlib.ui.activity.SelectCompanyV4Activity.class, opened);
        ((EditText) units.findViewById(R.id.edit)).setText("县人民医院");
        // With no row picked, the text typed into the free-entry field is what gets saved.
        units.findViewById(R.id.title_right_text).performClick();
        waitFor(units::isFinishing);

        // A typed unit is stored on the backend under hospitalName. The stored account keeps it as
        // the other-unit name with an empty id, so the account carries no unit id.
        assertEquals("县人民医院", field("hospitalName"));
        UserInfoModel me = UserPreferences.getUserInfo();
        assertEquals("县人民医院", me.getOtherHospitalName());
        assertEquals("", me.getHospitalId());
    }

    @Test
    public void brandAddedToMySpecialtyIsStored() throws Exception {
        // The specialty editor is reached from MoreActivity's R.id.linManu row.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        MaintenanceSpecialtyActivity specialty = openFor(more, R.id.linManu, MaintenanceSpecialtyActivity.class, opened);
        TextView line = specialty.findViewById(R.id.tv_product_manu_text);
        // The product line label gets its text only once the account's specialty has been
        // resolved, so this waits for that lookup.
        waitFor(() -> line.length() > 0);
        // the stored line has no name: it is looked up by its id
        assertEquals("CT", line.getText().toString());
        assertEquals("GE", ((TextView) specialty.findViewById(R.id.tv_brand_manu_text)).getText().toString());

        ShadowActivity.IntentForResult[] brandsOpened = new ShadowActivity.IntentForResult[1];
        // The brand row opens the brand list for the product line shown in the editor.
        MaintenanceSpecialtyListActivity brands = openFor(specialty, R.id.rl_brand_manu, MaintenanceSpecialtyListActivity.class, brandsOpened);
        ListView list = brands.findViewById(R.id.rlv_brand_list_view);
        // More than two entries means the header and at least two brands are in, so position 2
        // exists when it is read below.
        waitFor(() -> list.getAdapter().getCount() > 2);
        // the line's brands under the list's header: GE (already mine), 西门子
        View siemens = list.getAdapter().getView(2, null, list);
        assertEquals("西门子", ((TextView) siemens.findViewById(R.id.tv_brand_title)).getText().toString());
        // Toggles the mark on that brand's row; the title's right-hand text then confirms the
        // choice.
        siemens.findViewById(R.id.zhuangtai).performClick();
        brands.findViewById(R.id.title_right_text).performClick();
        // Back in the editor, the added brand fills the second brand label while the first brand
        // stays in place.
        returnResult(specialty, brandsOpened[0], brands);
        assertEquals("西门子", ((TextView) specialty.findViewById(R.id.tv_brand_manu_text1)).getText().toString());

        // Saving writes the specialty list. The first entry's brandList then reads [7, 8]: the
        // brand already held, then the added one.
        specialty.findViewById(R.id.title_right_text).performClick();
        waitFor(specialty::isFinishing);
        List<?> saved = (List<?>) field("userSpecialityList");
        assertEquals("[7, 8]", String.valueOf(((Map<?, ?>) saved.get(0)).get("brandList")));
        // read back: the specialty shows both brands when it is opened again
        MaintenanceSpecialtyActivity again = openFor(more, R.id.linManu, MaintenanceSpecialtyActivity.class, opened);
        // The specialty is read back through a fresh editor opened from the same MoreActivity, and
        // both brand labels are joined with a space for one comparison.
        TextView second = again.findViewById(R.id.tv_brand_manu_text1);
        waitFor(() -> second.length() > 0);
        assertEquals("GE 西门子", ((TextView) again.findViewById(R.id.tv_brand_manu_text)).getText() + " " + second.getText());
    }

    @Test
    public void specialtyPickedInTheHelpHallIsSavedWithItsBrand() throws Exception {
        // as the help hall's title button opens it
        Activity hall = Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
        // Request code 1 is passed as given. The resulting intent is taken from the host's
        // started-for-result intents and used to build the editor.
        MySpecialityActivity.actionStart(hall, 1);
        MySpecialityActivity edit = Robolectric.buildActivity(MySpecialityActivity.class, Routes.nextForResult(hall).intent).setup().get();
        ListView brands = edit.findViewById(R.id.lv_brand);
        // The brand list is filled from the server for the account's first product line, and the
        // fixture gives it two brands.
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2);
        // the first line's brands: GE, 西门子
        View siemens = brands.getAdapter().getView(1, null, brands);
        // Clicking the second row adds that brand; the OK button then saves and closes the editor.
        siemens.findViewById(R.id.rl_item_brand).performClick();
        edit.findViewById(R.id.btn_ok).performClick();
        waitFor(edit::isFinishing);

        Map<?, ?> saved = (Map<?, ?>) ((List<?>) field("userSpecialityList")).get(0);
        // The product line id is compared as the string "5", the form the backend record holds.
        assertEquals("5", saved.get("productLineId"));
        // the account's GE stays picked beside the new brand
        assertEquals("GE", UserPreferences.getUserInfo().getUserSpecialityList().get(0).getBrandlist().get(0).getName());
        assertEquals("西门子", UserPreferences.getUserInfo().getUserSpecialityList().get(0).getBrandlist().get(1).getName());
    }
}

