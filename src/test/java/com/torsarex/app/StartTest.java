/*
 * Walks the app's start-up in Robolectric with native graphics. It builds the launcher activity
 * from the package's launch intent, then repeatedly lets the main looper run, accepts a consent
 * dialog that shows, pages a guide to its end and builds whatever activity was started next, until
 * MainActivity is current. A class-level set-up points the app at a local BackendServer, and a
 * second test signs in and clicks through the main screen's tabs. The helpers keep no state: they
 * look views up by resource name through id and walk view trees depth first.
 */
package com.torsarex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the Application from the manifest, the launcher activity by its launcher intent, then
 * each activity that the previous one starts (consent accepted, guide read to its last page)
 * until the main screen shows. With -Dstart.out=DIR it writes DIR/start-screen.png and
 * DIR/start-texts.txt (the visible texts of the main screen). The app's server is the backend
 * stand-in, on a free local port with the records of src/test/resources/start-data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Runs once before either test, so the server address is already in the system property when a
     * test builds its first activity.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/start-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void startReachesMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (the app's device id header); Robolectric's settings start without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-test-device");
        // a first launch: nothing of the set-up that waits for the consent has run yet
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // The launch intent names the launcher activity's component, which show needs in order to
        // load its class; null here means no launcher is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);

        Activity current = show(launch);
        // At most 40 rounds of 500 ms of looper time, so the walk gives up after 20 s. A round
        // that starts nothing leaves current as it was and tries again, which covers screens that
        // wait on a timer or on the server.
        for (int step = 0; step < 40 && !(current instanceof MainActivity); step++) {
            run(500);
            acceptDialog(current);
            readGuideToEnd(current);
            // getNextStartedActivity hands started intents over one at a time, so each is built
            // once; null means the current screen has not moved on yet.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = show(next);
            }
        }
        assertTrue("main screen not reached, stopped at " + current, current instanceof MainActivity);
        run(500);
        View home = current.findViewById(id("main_tab_home"));
        // The main screen must open on its home tab: that tab is both visible and selected.
        assertTrue(home.isShown() && home.isSelected());
        assertTrue("the consent ran the deferred set-up (image loader ...)", ImageLoader.getInstance().isInited());

        String out = System.getProperty("start.out");
        if (out != null && !out.isEmpty()) {
            File dir = new File(out);
            dir.mkdirs();
            writeScreen(current, new File(dir, "start-screen.png"));
            writeTexts(current, new File(dir, "start-texts.txt"));
        }
    }

    /** Signed in, each of the main screen's five tabs opens on the stand-in's replies without throwing. */
    @Test
    public void everyTabOpensSignedIn() throws Exception {
        // Signs in before MainActivity is built, with a saved token and a user whose id is 1.
        UserPreferences.saveToken("token-start");
        UserInfoModel me = new UserInfoModel();
        me.setId("1");
        UserPreferences.setUserInfo(me);
        if (!ImageLoader.getInstance().isInited()) {   // as after the consent
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        MainActivity.isTraget = "0";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            for (String tab : new String[]{"main_tab_home", "main_tab_live", "main_tab_sub", "main_tab_mine", "main_tab_aiyi"}) {
                // Each tab is found by resource name, clicked and given 1500 ms of looper time (15
                // rounds of run) for its requests to be answered; it must then be the selected
                // tab, and the tab name is the failure message.
                main.get().findViewById(id(tab)).performClick();
                run(1500);
                assertTrue(tab, main.get().findViewById(id(tab)).isSelected());
            }
        } finally {
            // Runs even when an assertion fails, so the activity always goes through pause, stop
            // and destroy and the user record is cleared for the next test.
            main.pause().stop().destroy();
            UserPreferences.removeUserInfo();
        }
    }

    /**
     * Builds and fully sets up the activity an intent names by loading its component's class. The
     * intent must be explicit, since a missing component throws here.
     */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the main looper run for ms of its clock, giving answers from the backend time to arrive. */
    private static void run(long ms) throws InterruptedException {
        // Each round sleeps 20 ms of real time, so network threads can answer, and advances the
        // looper clock by 100 ms, running whatever falls due. run(500) makes 5 rounds; run(150)
        // makes 2 and so advances 200 ms.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Resources.getIdentifier gives 0 for a name it does not know.
     */
    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The privacy consent: ticks "read and agree", then confirms. */
    private static void acceptDialog(Activity current) throws InterruptedException {
        // Only the latest dialog Robolectric recorded is considered, and only while it still
        // shows, so a consent already accepted is not tapped again. A dialog lacking either view
        // is left alone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        View check = dialog.findViewById(id("ll_bottom_check"));
        View sure = dialog.findViewById(id("btn_sure_view"));
        if (check != null && sure != null) {
            check.performClick();
            sure.performClick();
            run(100);
        }
    }

    /** The first-run guide: goes to its last page and taps it. */
    private static void readGuideToEnd(Activity current) throws InterruptedException {
        // The first ViewPager in the window, found depth first; screens with no pager, or with an
        // empty adapter, are left untouched.
        ViewPager pager = find(current.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return;
        }
        // Jumps straight to the last page without smooth scrolling, then lets the looper run so
        // the pager lays that page out among its children.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        run(100);
        // Taps only the first child that has a click listener and then stops, so one call never
        // taps twice.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
                run(100);
                return;
            }
        }
    }

    /**
     * Pre-order, depth-first search that returns the first view of the type, the root itself
     * included, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void writeScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must already be measured;
        // a zero width or height makes createBitmap throw. With GraphicsMode NATIVE the draw
        // yields real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void writeTexts(Activity activity, File file) throws Exception {
        try (PrintWriter w = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
            texts(activity.getWindow().getDecorView(), w);
        }
    }

    /**
     * Writes one tab-separated line, name then text, per non-empty TextView, walking in pre-order.
     * A hidden view ends the walk of its whole subtree, since none of its children can be shown
     * either.
     */
    private static void texts(View view, PrintWriter w) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = "-";
            // getResourceEntryName throws for a view without an id, or with an id outside the
            // resources, so such views keep the name "-".
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // a view without an id of the app's resources
            }
            w.println(name + "\t" + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), w);
            }
        }
    }
}
