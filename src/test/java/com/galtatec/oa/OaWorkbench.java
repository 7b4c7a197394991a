package com.galtatec.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.oa.ui.OAHomeActivity;
import com.galtatec.oa.ui.business_view.OAHomeThreeView;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.WheelPicker;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The OA tests' way in: the backend stand-in on the oa-data records, the OA workbench opened by its
 * route, and a tap on one of its menu items (OAHomeThreeView, which dispatches through
 * OAHomeMenuJumpHelp) giving the screen that the item's code opens.
 */
public final class OaWorkbench {

    public static final File DATA = new File("src/test/resources/oa-data");

    private OaWorkbench() {
    }

    public static BackendServer backend() throws Exception {
        BackendServer backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
        backend.load(DATA);
        return backend;
    }

    /** Signs an account of user.json in as the app keeps it: its id, its OA id (jtoaUserId) and its token. */
    public static void signIn(String id, String oaId, String token) {
        UserInfoModel me = new UserInfoModel();
        me.setId(id);
        me.setJtoaUserId(oaId);
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken(token);
    }

    /** Runs the main looper, its clock going with the wall's (screens post delayed reloads), until done. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** Lets answers already on their way be taken (half a second, and then until each request out is answered). */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        answered();
    }

    /**
     * Runs the main looper until no request that the app sent (HttpComponent's client) is out, and each answer has
     * been taken: a call leaves OkHttp's dispatcher only after its callback has posted the answer to the main looper.
     */
    public static void answered() throws Exception {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(HttpComponent.class, "mOkHttpClient").dispatcher();
        for (int i = 0; i < 400; i++) {
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(25);
        }
    }

    /** The workbench as its route opens it, with its menu loaded. */
    public static OAHomeActivity home() throws Exception {
        routesFromThisTest();
        OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class).setup().get();
        waitFor(() -> item(home.getWindow().getDecorView(), null) != null);
        return home;
    }

    public static void routesFromThisTest() throws Exception {
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Taps the menu item named so and gives the screen it starts (its intent). */
    public static Intent tap(OAHomeActivity home, String name) throws Exception {
        Field last = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        View item = item(home.getWindow().getDecorView(), name);
        item.performClick();
        Intent next = Routes.next(home);
        return next;
    }

    /** Starts the screen of an intent that a route or a screen gave, and lets the answers to what it asks as it opens be taken. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        answered();
        return screen;
    }

    /** Lays a view out whole (a list shows all its rows), as a tall screen would. */
    public static void layout(View v) {
        Touch.layout(v);
    }

    /** The texts a view shows, laid out whole, one a line. */
    public static String texts(View v) {
        layout(v);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static View item(View v, String name) {
        layout(v);
        return find(v, name);
    }

    private static View find(View v, String name) {
        if (v instanceof OAHomeThreeView) {
            String text = ((TextView) v.findViewById(R.id.tv_third_name)).getText().toString();
            return name == null || text.replace("\n", "").equals(name) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the shown popup whose text starts so (the row's clickable part). */
    public static void pick(String text) {
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = shown == null || !shown.isShowing() ? null : starting(shown.getContentView(), text);
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError(text + " not offered");
        }
        row.performClick();
    }

    private static View starting(View v, String text) {
        layout(v);
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = starting(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the shown time popup: 自定义 opens the range picker, its wheels are turned to the first day, then to the last, and the range confirmed. */
    public static void pickRange(LocalDate from, LocalDate to) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_time_txt).performClick();
        for (LocalDate day : new LocalDate[]{from, to}) {
            AlertDialog step = (AlertDialog) ShadowDialog.getLatestDialog();
            List<WheelPicker<Integer>> wheels = new ArrayList<>();
            wheels(step.getWindow().getDecorView(), wheels);
            int[] ymd = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
            for (int i = 0; i < 3; i++) {
                wheels.get(i).setCurrentPosition(wheels.get(i).getDataList().indexOf(ymd[i]), false);
            }
            step.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        popup.findViewById(R.id.tv_time_sure).performClick();
    }

    @SuppressWarnings("unchecked")
    private static void wheels(View v, List<WheelPicker<Integer>> out) {
        if (v instanceof WheelPicker) {
            out.add((WheelPicker<Integer>) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
