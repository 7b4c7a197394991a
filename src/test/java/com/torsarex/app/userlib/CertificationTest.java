/*
 * Robolectric tests cover real-name authentication and related profile screens against a
 * BackendServer loaded from the profile data directory. Before each test the data is reloaded and
 * the first user record is stored as the signed-in profile through a Gson round trip. Tests move
 * the account's isActive state, follow the screens the entry points start through Routes, and hand
 * results back to forms by calling onActivityResult with picked photo paths or a picker's result.
 * Each outcome is read from the backend's user record or the stored profile. waitFor polls the
 * main looper for up to about 10 s, and row finds a bound list row by its text.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.userlib.arouter.UserArouterConstants;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoV2Activity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.userlib.ui.activity.RenZhengV2Activity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Real-name authentication: which screen the My tab's entry and the profile's status
 * button open by the account's state, a personal authentication sent with its work photo, the organisation form's identities;
 * the legacy work-photo upload, which needs two photos. Against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Shared by every test in the class and set once in startBackend.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-profile-data");
    /**
     * The request code under which picked delivers photo paths back to a screen.
     */
    private static final int PHOTO_DATA = 47;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any screen is built, so the app's requests go to this server's URL.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Restores the data files, undoing the user record changes made by an earlier test.
        backend.load(DATA);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The first user record is turned into JSON and parsed as a UserInfoModel, so the stored
        // profile matches the backend's data.
        UserPreferences.setUserInfo(new Gson().fromJson(new Gson().toJson(backend.records("user").get(0)), UserInfoModel.class));
        UserPreferences.saveToken("tk-li");
    }

    /** 纠错 on the certification form: the report of wrong unit details is kept as mine. */
    @Test
    public void aWrongUnitIsReported() throws Exception {
        // the account's unit is a hospital, as the form reads it
        File dir = Files.createTempDirectory("unit").toFile();
        // Copies each plain file of the data directory into a temp directory, which leaves out
        // subdirectories such as photos. Only user.json is changed: unit fields are added after
        // the hospital name by plain text replacement. If that exact text is not present, the file
        // is copied unchanged.
        for (File f : DATA.listFiles()) {
            if (f.isFile()) {
                String text = new String(Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
                Files.write(new File(dir, f.getName()).toPath(), (f.getName().equals("user.json") ? text.replace("\"hospitalName\":\"协和医院\"",
                        "\"hospitalName\":\"协和医院\",\"unitSpec\":\"0\",\"hospitalSpec\":\"0\",\"type\":\"0\"") : text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        // This test uses the patched copy; the next test's signIn loads the original data again.
        backend.load(dir);
        // Signs in again from the patched record, so the form reads the added unit fields.
        UserPreferences.setUserInfo(new Gson().fromJson(new Gson().toJson(backend.records("user").get(0)), UserInfoModel.class));
        com.torsarex.app.userlib.ui.activity.AccreditationActivity form = Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.AccreditationActivity.class).setup().get();
        TextView report = form.findViewById(R.id.textJiuCuo);
        report.performClick();
        // Waits for both the backend record and the label change, since the label can update after
        // the request is saved.
        waitFor(() -> !backend.records("error_report").isEmpty() && "纠错成功".equals(report.getText().toString()));
        assertEquals(1, backend.records("error_report").size());
        // Both ids are compared as strings, so a number in one record and a string in the other
        // still match.
        assertEquals(String.valueOf(backend.records("user").get(0).get("id")), String.valueOf(backend.records("error_report").get(0).get("userId")));
        assertEquals("纠错成功", report.getText().toString());
    }

    /** The certificate form's 快速认证 opens the quick certification, declared in the manifest. */
    @Test
    public void certificateFormOpensTheQuickCertification() throws Exception {
        // as a phone does, a start of a screen that the manifest does not declare fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Built after the manifest check is on, so the quick certification start in the next step
        // would throw if it were undeclared.
        com.torsarex.app.userlib.ui.activity.RenZhengActivity form = Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.RenZhengActivity.class).setup().get();
        form.findViewById(R.id.textquick).performClick();
        assertEquals(com.torsarex.app.userlib.ui.activity.QuickActivity.class.getName(), Routes.next(form).getComponent().getClassName());
    }

    /** 快速认证: the service staff picked from the server's list, its number's code, the account sent for review by it. */
    @Test
    public void quickCertificationByAServiceStaffPickedFromTheList() throws Exception {
        com.torsarex.app.userlib.ui.activity.QuickActivity quick = Robolectric.buildActivity(com.torsarex.app.userlib.ui.activity.QuickActivity.class).setup().get();
        quick.findViewById(R.id.kefu_name).performClick();
        android.view.View picker = quick.findViewById(R.id.customPicker);
        com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView wheel = picker.findViewById(R.id.id_wheel);
        // The wheel's adapter is filled from the server's staff list, which has two entries.
        waitFor(() -> wheel.getViewAdapter() != null && wheel.getViewAdapter().getItemsCount() == 2);
        // Index 1 is the second staff member on the list.
        wheel.setCurrentItem(1);
        picker.findViewById(R.id.id_ok).performClick();
        assertEquals("赵客服", ((TextView) quick.findViewById(R.id.textkefu)).getText().toString());
        ((EditText) quick.findViewById(R.id.textnum)).setText("13700000002");
        quick.findViewById(R.id.Quick_Yanzheng_fasong).performClick();
        // Waits until the backend has issued a code for the number; that code is then typed in.
        waitFor(() -> backend.codeFor("13700000002") != null);
        ((EditText) quick.findViewById(R.id.textYanzheng)).setText(backend.codeFor("13700000002"));
        quick.findViewById(R.id.quick_commit).performClick();
        // A successful commit links the user record to the picked staff id s2.
        waitFor(() -> "s2".equals(backend.records("user").get(0).get("fastUserId")));
        assertEquals("s2", backend.records("user").get(0).get("fastUserId"));
        assertEquals("2", String.valueOf(backend.records("user").get(0).get("activeMethod")));
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 200 rounds of about 50 ms, about 10 s in all, and returns quietly on timeout, so
     * the caller's asserts report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Object field(String name) {
        // Reads the first user record at call time, so it sees changes the screens have just
        // saved.
        return backend.records("user").get(0).get(name);
    }

    /** A picture as the photo picker hands it over: a file of its own. */
    private ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = tmp.newFile("card" + i + ".png");
            // newFile has already created an empty file, so the copy must replace it or it throws.
            Files.copy(new File(DATA, "photos/work-card.png").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    private static void picked(Activity screen, ArrayList<String> paths) {
        Intent data = new Intent();
        // Paths go under "selectItems", the key a picker result carries.
        data.putStringArrayListExtra("selectItems", paths);
        shadowOf(screen).callOnActivityResult(PHOTO_DATA, Activity.RESULT_OK, data);
    }

    /**
     * Checks that there are exactly n URLs, each served under this backend's /files/ path.
     */
    private static void assertUploaded(Object urls, int n) {
        List<?> list = (List<?>) urls;
        assertEquals(n, list.size());
        for (Object u : list) {
            assertTrue(String.valueOf(u), String.valueOf(u).startsWith(backend.url() + "/files/"));
        }
    }

    private static String opened(Activity host, int isActive) throws Exception {
        // Changes only isActive on the stored profile, then runs the entry and returns the class
        // of the screen it started next.
        UserInfoModel me = UserPreferences.getUserInfo();
        me.setIsActive(isActive);
        UserPreferences.setUserInfo(me);
        UserArouterConstants.actionStart(host);
        return Routes.next(host).getComponent().getClassName();
    }


    @Test
    public void entryOpensTheFormWhenActiveIs124AndTheStatusPageOtherwise() throws Exception {
        Activity host = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        String form = RealNameAuthenticationActivity.class.getName();
        String status = AuthenticationMiddlePageActivity.class.getName();
        // States 1, 2 and 4 open the form; 0 and 3 open the status page.
        assertEquals(status, opened(host, 0));
        assertEquals(form, opened(host, 1));
        assertEquals(form, opened(host, 2));
        assertEquals(status, opened(host, 3));
        assertEquals(form, opened(host, 4));
    }

    /**
     * Binds a fresh holder for each adapter position and returns the first one whose text view
     * with the given id shows the text. It sleeps only after a full scan misses, and throws after
     * 100 rounds.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int id, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.Adapter a = list.getAdapter();
            for (int p = 0; a != null && p < a.getItemCount(); p++) {
                RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(p));
                a.onBindViewHolder(h, p);
                TextView t = h.itemView.findViewById(id);
                if (t != null && text.equals(t.getText().toString())) {
                    return h;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void personalAuthenticationIsSentWithItsWorkPhoto() throws Exception {
        Activity host = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // With the data's own profile, the entry opens the status page, from which the personal
        // form is chosen.
        UserArouterConstants.actionStart(host);
        Activity status = Robolectric.buildActivity(AuthenticationMiddlePageActivity.class, Routes.next(host)).setup().get();
        status.findViewById(R.id.personal_ll).performClick();
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class, Routes.next(status)).setup().get();

        // Clicking the identity's text view inside its bound holder chooses that identity.
        row(form.findViewById(R.id.identity_selection_recycle), R.id.identity_tv, "工程师").itemView.findViewById(R.id.identity_tv).performClick();
        ((EditText) form.findViewById(R.id.et_real_name_value)).setText("李明");
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // the screens opened so far (the routes above started them without a request code)
        }
        form.findViewById(R.id.ll_unit_address).performClick();
        // The unit picker is started for a result; its request is kept so the result can be handed
        // back.
        ShadowActivity.IntentForResult unitRequest = Routes.nextForResult(form);
        Activity units = Robolectric.buildActivity(SelectCompanyV2Activity.class, unitRequest.intent).setup().get();
        // Chooses the hospital by its row's item view, then confirms with the title's right text.
        row(units.findViewById(R.id.recyclerView), R.id.textName, "北京积水潭医院").itemView.findViewById(R.id.item).performClick();
        units.findViewById(R.id.title_right_text).performClick();
        // Passes the picker's result code and intent back to the form, as if the picker had just
        // closed.
        shadowOf(form).receiveResult(unitRequest.intent, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        picked(form, photos(1));
        form.findViewById(R.id.txt_submit).performClick();
        // String.valueOf lets a number or a string "0" both end the wait.
        waitFor(() -> "0".equals(String.valueOf(field("authenticationType"))));

        assertEquals("李明", field("userName"));
        // The hospital chosen has id 2 in the data.
        assertEquals("2", field("hospitalId"));
        assertUploaded(field("activeImg"), 1);
        assertEquals("0", String.valueOf(field("authenticationType")));
        // The form updates the stored profile too, not only the backend.
        assertEquals("李明", UserPreferences.getUserInfo().getUserName());
    }

    @Test
    public void workPhotosAreUploadedAndSaved() throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.linPhoto).performClick();
        // The work photo entry starts the upload screen for a result.
        ShadowActivity.IntentForResult request = Routes.nextForResult(info);
        RenZhengV2Activity upload = Robolectric.buildActivity(RenZhengV2Activity.class, request.intent).setup().get();
        picked(upload, photos(2));
        upload.findViewById(R.id.title_right_text).performClick();
        // The upload screen finishes itself once the photos are saved.
        waitFor(upload::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // Both picked photos were uploaded and stored on the user record.
        assertUploaded(field("activeImg"), 2);
        assertEquals(2, UserPreferences.getUserInfo().getActiveImg().size());
    }

    @Test
    public void organisationAuthenticationOffersTheOrganisationIdentities() throws Exception {
        Activity host = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        UserArouterConstants.actionStart(host);
        Activity status = Robolectric.buildActivity(AuthenticationMiddlePageActivity.class, Routes.next(host)).setup().get();
        // The organisation entry opens the same form as the personal one.
        status.findViewById(R.id.mechanism_ll).performClick();
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class, Routes.next(status)).setup().get();
        RecyclerView identities = form.findViewById(R.id.identity_selection_recycle);
        // Waits until the identity row is bound.
        row(identities, R.id.identity_tv, "机构主管");

        // Only one identity is offered in the organisation form.
        assertEquals(1, identities.getAdapter().getItemCount());
        // The unit field's label changes for organisations.
        assertEquals("机构名称", ((TextView) form.findViewById(R.id.txt_unit_address)).getText().toString());
    }

    @Test
    public void oneWorkPhotoIsNotEnoughToSave() throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.linPhoto).performClick();
        RenZhengV2Activity upload = Robolectric.buildActivity(RenZhengV2Activity.class, Routes.nextForResult(info).intent).setup().get();
        picked(upload, photos(1));
        upload.findViewById(R.id.title_right_text).performClick();
        // A fixed pause stands in for waitFor here, because the expected outcome is that nothing
        // happens.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // With one photo, the screen stays open.
        assertTrue(!upload.isFinishing());
        // no photo went up and nothing was saved (screens of earlier tests may still be sending)
        assertFalse(backend.requests().toString().contains("upload") || backend.requests().toString().contains("updateUser"));
    }

    /**
     * Sets the state first, because the profile screen reads it when it is built.
     */
    private static PersonalInfoV2Activity profileWhenActiveIs(int isActive) {
        UserInfoModel me = UserPreferences.getUserInfo();
        me.setIsActive(isActive);
        UserPreferences.setUserInfo(me);
        return Robolectric.buildActivity(PersonalInfoV2Activity.class).setup().get();
    }

    @Test
    public void profileStatusButtonWaitsWhileUnderReviewAndOffersReauthenticationOnceDone() throws Exception {
        PersonalInfoV2Activity reviewing = profileWhenActiveIs(1);
        TextView button = reviewing.findViewById(R.id.tv_sure);
        assertEquals("认证中", button.getText().toString());
        button.performClick();
        // Null means the button started no screen while the account is under review.
        assertEquals(null, Routes.next(reviewing));

        PersonalInfoV2Activity done = profileWhenActiveIs(2);
        button = done.findViewById(R.id.tv_sure);
        assertEquals("重新认证", button.getText().toString());
        button.performClick();
        // Once done, the button opens the authentication form again.
        assertEquals(RealNameAuthenticationActivity.class.getName(), Routes.next(done).getComponent().getClassName());
    }
}

