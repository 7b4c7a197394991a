/*
 * Tests the shell's web pages and links through Robolectric against a shared local backend loaded
 * from DATA. Before each test the backend is loaded again, a user u31 is saved, and
 * MainActivity.isTraget is reset to "0" so each test can see it change. Tests trigger a bridge
 * method, a link, a back key or a click. They then poll with idle, either for a started activity
 * through started, for a new dialog, or for a record on the backend, and assert on what arrived.
 */
package com.torsarex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.ui.activity.SchemeFilterActivity;
import com.torsarex.app.ui.activity.SignActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.view.MutiPoupleWindow;
import com.torsarex.app.ui.widgets.CommonJavascriptInterface;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

import org.json.JSONObject;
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
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The shell's web containers and deep links: an H5 page's native bridge opens the live tab,
 * a legacy "kaction" link opens its page, a haoyigong:// link opens the main screen on the
 * tab it names, and the content menu's like reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Data directory for this class's backend, separate from the search tests' data.
     */
    private static final File DATA = new File("src/test/resources/shell-web-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The property named by SERVER_SETTING gets the backend's url before any activity in this
        // class is built.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-web");
        UserInfoModel me = new UserInfoModel();
        // u31 is the user id the like test expects the server to record.
        me.setId("u31");
        UserPreferences.setUserInfo(me);
        // isTraget is static and survives between tests, so it is reset to "0" before each one;
        // the tests expect "1" or "2" after their action.
        MainActivity.isTraget = "0";
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Drains the main looper, waits 50 ms so results from other threads can post back, and drains
     * again to run them.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks v itself first and returns the first view of the type, or
     * null when the tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first screen the activity started of the given class, skipping others. */
    private static Intent started(Activity from, Class<?> target) throws InterruptedException {
        // Each pass either finds the queue empty and idles, or pops one intent. An intent for
        // another class is dropped, not kept. After 60 passes without a match it returns null.
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                idle();
            } else if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void h5BridgeOpensTheLiveTab() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(WebViewX5Activity.EXTRA_URL, backend.url() + "/h5/index.html");
        WebViewX5Activity activity = Robolectric.buildActivity(WebViewX5Activity.class, intent).setup().get();
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // Fetches the object registered under "injectedAndroid" and calls its method directly in
        // Java, with no script running.
        CommonJavascriptInterface bridge = (CommonJavascriptInterface) shadowOf(web).getJavascriptInterface("injectedAndroid");
        assertNotNull(bridge);

        bridge.jsNative_openNativePage_liveHome();

        assertNotNull("the live home is the main screen's live tab", started(activity, MainActivity.class));
        // "1" is the live tab the bridge call must select.
        assertEquals("1", MainActivity.isTraget);
    }

    /** An H5 page's share with a download (bridge 52) opens the app's share sheet. */
    @Test
    public void h5ShareWithADownloadOpensTheShareSheet() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(WebViewX5Activity.EXTRA_URL, backend.url() + "/h5/index.html");
        WebViewX5Activity activity = Robolectric.buildActivity(WebViewX5Activity.class, intent).setup().get();
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        CommonJavascriptInterface bridge = (CommonJavascriptInterface) shadowOf(web).getJavascriptInterface("injectedAndroid");
        // The dialog shown before the call is kept so that an older dialog still reported as
        // latest is not taken for the share sheet.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        bridge.jsNative_openNativeModule_sharePlatformWithDownload(new JSONObject().put("shareId", "o5").put("title", "维修报告")
                .put("content", "订单o5").put("shareUrl", backend.url() + "/h5/report.html").put("orderId", "o5").toString());
        // Up to 100 rounds of idle, about five seconds of sleep, until a different dialog becomes
        // the latest.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            idle();
        }
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet != before && sheet.isShowing());
        // The sheet's layout comes from the classroomlib module, hence its R class.
        assertNotNull(sheet.findViewById(com.torsarex.app.classroomlib.R.id.ll_wechat_friend));
    }

    /** The industry news page, left by Back, is kept as my visit (saveUserAccess type 0). */
    @Test
    public void leavingTheIndustryNewsPageKeepsTheVisit() throws Exception {
        // The page url is built from the H5 base address in BaseRequestConst plus the news list
        // path.
        Intent intent = new Intent().putExtra(ActionWebActivity.EXTRA_URL,
                com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationList.html");
        ActionWebActivity activity = Robolectric.buildActivity(ActionWebActivity.class, intent).setup().get();
        // The back key goes straight to onKeyDown; the visit is expected to be sent when the page
        // is left this way.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Polls like idle does, until the backend holds a user_access record or 100 rounds have
        // passed.
        for (int i = 0; i < 100 && backend.records("user_access").isEmpty(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, backend.records("user_access").size());
        assertEquals("0", String.valueOf(backend.records("user_access").get(0).get("type")));
    }

    @Test
    public void kactionLinkOpensItsPageWithItsParameters() throws Exception {
        Intent intent = new Intent().putExtra(ActionWebActivity.EXTRA_URL, backend.url() + "/h5/meeting.html");
        ActionWebActivity activity = Robolectric.buildActivity(ActionWebActivity.class, intent).setup().get();
        ActionWebX5View view = activity.getActionWebView();

        // Makes the view's inner WebViewClientEmb and calls its url override directly with a
        // kaction link, as if the page had navigated to it.
        boolean handled = view.new WebViewClientEmb().shouldOverrideUrlLoading(view,
                "kaction://openPage?actionName=GoSign&meetingId=88&closeThis=true");

        assertTrue(handled);
        // actionName GoSign must lead to SignActivity, with meetingId 88 passed on as a string
        // extra.
        Intent sign = started(activity, SignActivity.class);
        assertNotNull(sign);
        assertEquals("88", sign.getStringExtra("meetingId"));
        assertTrue("closeThis closes the web page", activity.isFinishing());
    }

    @Test
    public void deepLinkOpensTheMainScreenOnItsTab() throws Exception {
        // The JSON is encoded with Uri.encode so its braces, quotes and colon stay inside the
        // params query value.
        String params = Uri.encode(new JSONObject().put("promoteUserId", "p42").toString());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("haoyigong://open?type=subscriptionHome&params=" + params));
        SchemeFilterActivity activity = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();

        assertNotNull(started(activity, MainActivity.class));
        // type subscriptionHome must select tab "2" and store the promoter id from params.
        assertEquals("2", MainActivity.isTraget);
        assertEquals("p42", CommonPreferencesUtils.getPromoteUserId());
    }

    @Test
    public void menuLikeReachesTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument "31" is what the server must record as businessId.
        MutiPoupleWindow menu = new MutiPoupleWindow(activity, 4, "31");
        TextView like = null;
        ViewGroup rows = menu.getContentView().findViewById(R.id.bug_linear);
        // Every child of bug_linear is cast to TextView. When several rows read "点赞", the last one
        // found is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals("点赞")) {
                like = row;
            }
        }
        assertNotNull(like);

        like.performClick();
        // Waits until the label changes to "已点赞", which happens only after the like request
        // completes.
        for (int i = 0; i < 60 && !"已点赞".equals(like.getText().toString()); i++) {
            idle();
        }

        assertEquals("已点赞", like.getText().toString());
        List<Map<String, Object>> likes = backend.records("like");
        // Exactly one like with this content and the signed-in user u31 must reach the backend.
        assertEquals(likes.toString(), 1, likes.size());
        assertEquals("31", String.valueOf(likes.get(0).get("businessId")));
        assertEquals("u31", String.valueOf(likes.get(0).get("userId")));
    }

    /** A web page's share icon offers the share platforms for the page, through the app's share manager. */
    @Test
    public void aWebPagesShareOffersThePlatforms() throws Exception {
        // The share sheet may load images through the shared ImageLoader, so it is initialised if
        // no earlier test did it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, backend.url() + "/h5/subscription/pcSubscription.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The latest dialog from before the click is kept so the loop below waits for a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        page.findViewById(com.torsarex.app.frameworklib.R.id.image_share).performClick();
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            idle();
        }
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet != before && sheet.isShowing());
        // The first item in the sheet's list must be Wechat's platform name.
        assertEquals(Wechat.NAME, sheet.getListView().getAdapter().getItem(0));
    }
}
