/*
 * Robolectric tests cover daily sign-in with location against a BackendServer whose data dates are
 * moved onto the run day. Before each test the data files are copied with their fixed dates
 * replaced by today, another day of this month and the 20th of last month. A user is then signed
 * in, location permission is granted, and the image loader is initialised if needed. The location
 * service is driven by hand: it is built from the intent the screen started, and a made-up fix is
 * passed to its callback. Screens are then checked for the place shown, and the backend for the
 * clock records saved.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.SignInDetailsActivity;
import com.torsarex.app.userlib.ui.activity.SignInRecordActivity;
import com.torsarex.app.userlib.ui.activity.UserSignActivity;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Daily sign-in with location: from the My tab the sign-in screen shows today's count and
 * the place the location service fixed; a sign-in with a photo and a note is saved with the
 * place, and the month's record lists the days and the total.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    /**
     * Shared by every test in the class and set once in startBackend.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-sign-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Read once at class load, like the dates below, so all tests use the same month.
     */
    private static final java.time.YearMonth NOW = java.time.YearMonth.now();
    /** The days signed in the data: today, another day of this month, one the month before (the 20th), as the record opens on this month. */
    private static final java.time.LocalDate TODAY = java.time.LocalDate.now(),
            OTHER = TODAY.getDayOfMonth() == 1 ? TODAY.plusDays(1) : TODAY.minusDays(1), LAST = NOW.minusMonths(1).atDay(20);
    /**
     * OTHER stays within this month: on the 15th it is the 14th, and on the 1st it is the 2nd. So
     * this month always has today plus one other signed day, and last month has only the 20th.
     */
    private static final java.time.format.DateTimeFormatter LABEL = java.time.format.DateTimeFormatter.ofPattern("MM月dd日");
    /**
     * The day labels as the record list shows them, built from the same pattern.
     */
    private static final String THIS_DAY = OTHER.format(LABEL), LAST_DAY = LAST.format(LABEL);

    @Before
    public void signIn() throws Exception {
        // Each data file is copied into a fresh temp directory with its three fixed dates replaced
        // by TODAY, OTHER and LAST, so the counts by day and by month hold on any run day.
        File data = java.nio.file.Files.createTempDirectory("sign-dated").toFile();
        for (File f : DATA.listFiles()) {
            java.nio.file.Files.write(new File(data, f.getName()).toPath(), new String(java.nio.file.Files.readAllBytes(f.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8).replace("2026-12-16", TODAY.toString()).replace("2026-12-14", OTHER.toString()).replace("2026-11-20", LAST.toString())
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // The dated copy is loaded, undoing records saved by an earlier test.
        backend.load(data);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // User 7 with its second id j7; the sign-in counts below are for this account only.
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        me.setJtoaUserId("j7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
        // Granted ahead of time, so the screens can start locating without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // The loader is a singleton that keeps its setup across tests, so only the first test
            // to find it unset initialises it.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() throws Exception {
        // Runs after every test, so the next test starts with no stored user.
        UserPreferences.removeUserInfo();
        // the My tab's fast-tap guard keeps its last time in a static, and the clock starts over
        // in each test: a later My tab would take its first load for a second tap
        Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero makes the next test's first tap count as a fresh tap.
        lastClick.setLong(null, 0L);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 100 rounds of about 50 ms, and returns quietly on timeout.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The location service as the screen starts it, given the fix the location SDK reports. */
    private static void locate(Intent started, double lat, double lng, String address) {
        // Builds the service from the screen's own start intent and runs create and startCommand
        // with flags 0 and start id 1. It then passes a successful fix (error code 0) to the
        // listener callback, with the given coordinates and address and a fixed province, city and
        // district.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress(address);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("东城区");
        service.onLocationChanged(fix);
    }

    @Test
    public void signInScreenFromTheMyTabShowsTodaysCountAndTheFixedPlace() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // GPS is reported as enabled; the tab's sign click then shows a dialog whose positive
        // button leads on to the sign screen.
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainTabMyFragmentV3 tab = MainTabMyFragmentV3.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.rl_sign).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the start the dialog's click posted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(UserSignActivity.class.getName(), opened.getComponent().getClassName());

        // Taken before the screen is built, with nanoseconds dropped, because the time shown is
        // parsed without them. A time in the same second would otherwise count as earlier than
        // before.
        java.time.LocalTime before = java.time.LocalTime.now().withNano(0);
        final UserSignActivity screen = Robolectric.buildActivity(UserSignActivity.class, opened).setup().get();
        final TextView count = screen.findViewById(R.id.txt_sign_count);
        // Waits for the count request to fill the text.
        waitFor(() -> count.getText().toString().contains("1"));
        // the time now is the request's; today's count is my sign-ins of today (not another day's, not another account's)
        assertEquals("今天你已签到1次", count.getText().toString());
        java.time.LocalTime shown = java.time.LocalTime.parse(((TextView) screen.findViewById(R.id.txt_sign_time_value)).getText().toString());
        assertTrue(shown.toString(), !shown.isBefore(before) && !shown.isAfter(java.time.LocalTime.now()));

        // Skips any other services started, and returns the start of the app's location service.
        Intent service = nextLocationService(screen);
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        locate(service, 39.9123, 116.4107, "北京市东城区帅府园1号");
        shadowOf(Looper.getMainLooper()).idle();
        // The fix is stored as my location and shown on the screen.
        assertEquals("北京市东城区帅府园1号", IMPreferences.getMyLocation().getAddress());
        assertEquals("北京市东城区帅府园1号", ((TextView) screen.findViewById(R.id.txt_current_stace)).getText().toString());
    }

    @Test
    public void signInWithAPhotoAndANoteIsSavedThenTheMonthsRecordShowsIt() throws Exception {
        final UserSignActivity screen = Robolectric.buildActivity(UserSignActivity.class).setup().get();
        locate(nextLocationService(screen), 39.9123, 116.4107, "北京市东城区帅府园1号");
        // With a place fixed, the sign button opens the details screen.
        screen.findViewById(R.id.rl_sign).performClick();
        Intent opened = Routes.next(screen);
        assertEquals(SignInDetailsActivity.class.getName(), opened.getComponent().getClassName());

        final SignInDetailsActivity details = Robolectric.buildActivity(SignInDetailsActivity.class, opened).setup().get();
        assertEquals("北京市东城区帅府园1号", ((TextView) details.findViewById(R.id.place_tv)).getText().toString());
        // the photo cell opens the picker, which gives back the photo taken
        RecyclerView photos = details.findViewById(R.id.recycle_view);
        // Measuring and laying out the list creates its child views; without this, getChildAt(0)
        // returns null.
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        photos.getChildAt(0).findViewById(R.id.icon_iv).performClick();
        // The photo cell started the picker for a result; its intent is used to hand the result
        // back.
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        File photo = new File(details.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small PNG in the cache directory plays the photo taken.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The path goes under "selectItems", as a picker result carries it.
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The counter shows one photo picked.
        assertEquals("1/3", ((TextView) details.findViewById(R.id.number_tv)).getText().toString());

        ((EditText) details.findViewById(R.id.remarks_et)).setText("设备巡检");
        details.findViewById(R.id.submit_tv).performClick();
        // The details screen finishes itself once the clock is saved.
        waitFor(details::isFinishing);
        assertTrue(details.isFinishing());
        List<Map<String, Object>> clocks = backend.records("clock");
        // The last clock record is the one just saved.
        Map<String, Object> saved = clocks.get(clocks.size() - 1);
        // The data's records plus this one make five in all.
        assertEquals(5, clocks.size());
        assertEquals(TODAY.toString(), saved.get("date"));
        assertEquals("设备巡检", saved.get("note"));
        assertEquals("北京市东城区帅府园1号", saved.get("place"));
        assertTrue(String.valueOf(saved.get("fileUrl")).startsWith(backend.url() + "/files/"));

        // After saving, the details screen starts the record screen for the current month, given
        // as yyyy-MM in the "date" extra.
        Intent record = Routes.next(details);
        assertEquals(SignInRecordActivity.class.getName(), record.getComponent().getClassName());
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, record.getStringExtra("date"));
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class, record).setup().get();
        final TextView total = records.findViewById(R.id.txt_month_sign_num);
        final RecyclerView days = records.findViewById(R.id.recycle_view);
        waitFor(() -> total.length() > 0 && days.getAdapter().getItemCount() > 0);
        // Three this month: today's two sign-ins plus the one on OTHER, while LAST falls in the
        // month before.
        assertEquals("本月签到3次", total.getText().toString());
        // today with both its sign-ins (the one just made with its time, place and note) beside the other day signed
        assertEquals(2, days.getAdapter().getItemCount());
        assertTrue(Rows.texts(days).toString(), Rows.texts(days).containsAll(java.util.Arrays.asList(TODAY.format(LABEL), THIS_DAY)));
        // Today's row holds a nested list with that day's sign-ins.
        List<String> today = Rows.texts((RecyclerView) Rows.row(days, TODAY.format(LABEL)).findViewById(R.id.rv_record_date_data));
        // clockTime begins with the date and a space, so characters 11 to 15 are its hours and
        // minutes.
        assertTrue(String.valueOf(saved.get("clockTime")), String.valueOf(saved.get("clockTime")).startsWith(TODAY + " "));
        assertTrue(today.toString(), today.containsAll(java.util.Arrays.asList("08:31", "设备巡检", "北京市东城区帅府园1号",
                String.valueOf(saved.get("clockTime")).substring(11, 16))));
    }

    /** The record's month picker: the month before lists its days, and this month's again when it is picked back. */
    @Test
    public void theRecordOfTheMonthPickedListsItsDays() throws Exception {
        // The record is opened directly on this month, as the details screen would open it.
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class,
                new Intent().putExtra("date", thisMonth)).setup().get();
        final RecyclerView days = records.findViewById(R.id.recycle_view);
        waitFor(() -> Rows.texts(days).contains(THIS_DAY));
        // the days and the total of the month picked
        final TextView total = records.findViewById(R.id.txt_month_sign_num);
        // Each pick gives the month to choose, a day it must list, a day that must disappear, and
        // its count of days and sign-ins. The previous month has only LAST_DAY, which makes 1.
        // Back on this month, it lists THIS_DAY and today, which makes 2.
        for (String[] pick : new String[][]{{NOW.minusMonths(1).toString(), LAST_DAY, THIS_DAY, "1"}, {thisMonth, THIS_DAY, LAST_DAY, "2"}}) {
            records.findViewById(R.id.month_tv).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // Clicks the dialog row whose text is the month to pick.
            Rows.row((RecyclerView) dialog.findViewById(R.id.rv_date), pick[0]).findViewById(R.id.txt_date_value).performClick();
            dialog.findViewById(R.id.btn_alert_sure).performClick();
            // The other month's day disappearing shows the list has reloaded for the month picked.
            waitFor(() -> !Rows.texts(days).contains(pick[2]));
            assertEquals(pick[0], ((TextView) records.findViewById(R.id.month_tv)).getText().toString());
            assertEquals(Integer.parseInt(pick[3]), days.getAdapter().getItemCount());
            assertTrue(Rows.texts(days).toString(), Rows.texts(days).contains(pick[1]));
            // The total can arrive after the days, so it is waited for separately.
            waitFor(() -> total.getText().toString().equals("本月签到" + pick[3] + "次"));
            assertEquals("本月签到" + pick[3] + "次", total.getText().toString());
        }
    }

    @Test
    public void aFailedFixMarksThePlaceAndLocatesAgainAfterThreeSeconds() throws Exception {
        UserSignActivity screen = Robolectric.buildActivity(UserSignActivity.class).setup().get();
        locate(nextLocationService(screen), 39.9123, 116.4107, "北京市东城区帅府园1号");
        // Drains the starts so far, so the later counts see only restarts after the failure.
        while (shadowOf(screen).getNextStartedService() != null) {
        }

        // A second service instance with start id 2, built with no intent, reports a failed fix
        // through its callback.
        LocationService service = Robolectric.buildService(LocationService.class).create().startCommand(0, 2).get();
        AMapLocation failed = new AMapLocation("gps");
        // Any nonzero error code makes the fix a failure here.
        failed.setErrorCode(12);
        service.onLocationChanged(failed);
        shadowOf(Looper.getMainLooper()).idle();
        // The last address found stays on screen with a trailing dot marking the failure.
        assertEquals("北京市东城区帅府园1号.", ((TextView) screen.findViewById(R.id.txt_current_stace)).getText().toString());
        // No new start right after the failure.
        assertEquals(0, locationServiceStarts(screen));

        // Running three seconds of delayed tasks brings exactly one new start of the location
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, locationServiceStarts(screen));
    }

    /** The next start of the app's location service (the map SDK may start its own service first). */
    private static Intent nextLocationService(Activity screen) {
        // Reads the starts in order, using up every one it reads. It skips services of other
        // classes and returns null once none are left.
        for (Intent started; (started = shadowOf(screen).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** How many times the app's location service was started since the last look (the SDK starts its own too). */
    private static int locationServiceStarts(Activity screen) {
        // Counts the app's location service starts among those recorded since the last read, using
        // up every one it reads.
        int n = 0;
        for (Intent started; (started = shadowOf(screen).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(started.getComponent().getClassName())) {
                n++;
            }
        }
        return n;
    }
}
