package com.torsarex.app.technicianlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.technicianlib.ui.activity.TechnicianHomeActivity;
import com.torsarex.app.ui.activity.SchemeFilterActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * What the technician and medical tests share: the backend stand-in on a data folder, the signed-in
 * account u7 (token-tech), waiting for replies, and opening a screen by its haoyigong:// link as
 * SchemeFilterActivity does.
 */
public final class TechScreens {

    /** The screens a test opened; settle() destroys them, so they leave the event bus. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private TechScreens() {
    }

    /** Builds and starts a screen, kept to be destroyed when the test settles. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().visible().get();
    }

    public static BackendServer backend(String dataFolder) throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/" + dataFolder));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
        return backend;
    }

    /**
     * Reloads the data, starts the image loader as after the consent, and points ARouter (set up
     * once per class loader) at this test's Application, which it starts context-less routes from.
     */
    public static void start(BackendServer backend, String dataFolder) throws Exception {
        backend.load(new File("src/test/resources/" + dataFolder));
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    /** start, then signs u7 in. */
    public static void signIn(BackendServer backend, String dataFolder) throws Exception {
        start(backend, dataFolder);
        UserPreferences.saveToken("token-tech");
        UserInfoModel me = new UserInfoModel();
        me.setId("u7");
        me.setUserName("Zhao Lei");
        UserPreferences.setUserInfo(me);
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out and runs the main looper until done holds (5 s at most). */
    public static void waitFor(Activity screen, Callable<Boolean> done) throws Exception {
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 250; i++) {
            idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the replies still on their way reach this test's screens (else a later test's main
     * looper runs them), and leaves the main screen's tab at home for the next test.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        com.torsarex.app.ui.activity.MainActivity.isTraget = "0";
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
            stopTimer(controller.get());
        }
        OPENED.clear();
    }

    /**
     * Cancels the timer that TechnicianHomeActivity keeps when the screen was not destroyed: it asks for the living
     * count every 30 s and posts EventCenter(211118) on each answer, into whichever test runs then.
     */
    private static void stopTimer(Activity screen) {
        if (screen instanceof TechnicianHomeActivity) {
            Timer timer = ReflectionHelpers.getField(screen, "mMessageTimerLive");
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /** Whether a request of that path ending (or data.method) reached the backend. */
    public static boolean sent(BackendServer backend, String name) {
        for (Map<String, Object> r : backend.requests()) {
            if (String.valueOf(r.get("path")).endsWith(name) || name.equals(r.get("method"))) {
                return true;
            }
        }
        return false;
    }

    /** The screen of that class that a haoyigong:// link opens through SchemeFilterActivity. */
    public static <T extends Activity> T openByLink(String link, Class<T> screen) throws InterruptedException {
        Activity filter = open(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return follow(filter, screen);
    }

    /** The screen that a route of the app's tables opens, as ARouter.build(path).navigation() does. */
    public static <T extends Activity> T route(String path, Class<T> screen) throws InterruptedException {
        return route(ARouter.getInstance().build(path), screen);
    }

    /** The screen that a route with its extras opens. */
    public static <T extends Activity> T route(Postcard route, Class<T> screen) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation();
        return follow(host, screen);
    }

    /** The screen of that class among those that from starts (a route passes ARouter's thread first). */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = next(from, screen);
        if (next == null) {
            throw new AssertionError(screen.getSimpleName() + " not opened from " + from);
        }
        return open(screen, next);
    }

    /** The intent of the first screen of that class that from starts, or null. */
    public static Intent next(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(from).getNextStartedActivity();
            }
            if (next == null) {
                idle();
            } else if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
