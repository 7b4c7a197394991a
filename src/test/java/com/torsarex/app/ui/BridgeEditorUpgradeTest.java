/*
 * Runs four app flows under Robolectric against one shared BackendServer: the JsBridge page
 * sending navNativePage calls to native screens, the OA page's person lookup returning through an
 * activity result into a javascript: URL, the article editor saving a draft to prefs and the
 * server before opening the submit form, and a Bugly upgrade opening UpgradeActivity. startBackend
 * must run before any activity is built, because the server's url reaches the app only through the
 * system property it sets. Before each test, signIn reloads the data, points ARouter's static
 * context at this test's Application and signs in as u41. signOut clears that user afterwards.
 * Started screens are caught as Intents and then built by hand from those Intents.
 */
package com.torsarex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.help.AppHelp;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.help.JumpHelp;
import com.tencent.bugly.beta.Beta;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.ui.activity.ActionJsBridgeWebActivity;
import com.torsarex.app.ui.activity.UpgradeActivity;
import com.torsarex.app.ui.activity.WebViewOAActivity;
import com.torsarex.app.ui.widgets.OAJavascriptInterface;
import com.torsarex.app.ui.widgets.editor.EditorWebViewActivity;
import com.torsarex.app.ui.widgets.editor.RichTextEditor;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The shell's JsBridge page, the OA web page's native lookups, the rich-text
 * article editor's draft and the upgrade prompt that a new version from Bugly opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeEditorUpgradeTest {

    /**
     * Fixture directory that the server is created from and reloaded from before each test; the
     * editor test expects exactly one article_draft record, so it relies on each test starting
     * from this data.
     */
    private static final File DATA = new File("src/test/resources/shell-bridge-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server is shared for this data directory, and its url is handed to the app through
        // the system property named by CustomApplicationLike.SERVER_SETTING.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloads the fixture so records written by an earlier test are not seen by this one.
        backend.load(DATA);
        // ARouter is set up once per class loader and starts a route given no context from the
        // Application it was set up with; each test has its own
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is set with a null target, so it is static; setAccessible lets the test write
        // it whatever its declared access.
        context.set(null, RuntimeEnvironment.getApplication());
        // The token is saved on its own and also on the user model; the JsBridge test expects
        // userid=u41&token=token-bridge in the loaded URL, so these values must stay in step with
        // that assertion.
        UserPreferences.saveToken("token-bridge");
        UserInfoModel me = new UserInfoModel();
        me.setId("u41");
        me.setToken("token-bridge");
        UserPreferences.setUserInfo(me);
    }

    @After
    public void signOut() {
        // Clears the user so the next test in this process does not start already signed in.
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs pending main-looper tasks, waits 50 ms for work finishing off the main thread to post
     * back, then idles again to run what it posted.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and returns
     * the first match of the type, or null when the tree has none.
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

    @Test
    public void groupBuyingPageOpensTheNativePageItNames() throws Exception {
        // A bare Activity acts as the launcher: actionStart only starts an Intent, which is read
        // from the shadow and used to build the real page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionJsBridgeWebActivity.actionStart(home, backend.url() + "/h5/groupBuying/module/groupBuying.html", null);
        Intent open = shadowOf(home).getNextStartedActivity();
        ActionJsBridgeWebActivity page = Robolectric.buildActivity(ActionJsBridgeWebActivity.class, open).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The URL is used as the failure message so a mismatch shows what was actually loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("userid=u41&token=token-bridge"));

        // what the page's script does: TbsJsBridge.send(handlerName, data, callbackId)
        Object port = shadowOf(web).getJavascriptInterface("TbsJsBridge");
        // The method is looked up on the runtime class, and setAccessible lets invoke reach it
        // even if that class is not public.
        Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // a plain value beside the param: the param is still the object that is read
        send.invoke(port, "navNativePage", "{\"param\":{\"actionName\":\"directMessages\",\"id\":\"u8\"},\"title\":\"拼团\"}", "cb_0");
        // The bridge may hand the call on to the main thread, so the looper is idled before the
        // started Intent is read.
        idle();
        Intent letter = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivateLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("u8", letter.getStringExtra("id"));
        // closeThis is passed as the string "true", and besides opening the friend screen it makes
        // the page finish, which the last assertion checks.
        send.invoke(port, "navNativePage", "{\"param\":{\"actionName\":\"friendInfo\",\"id\":\"u7\",\"closeThis\":\"true\"}}", "cb_1");
        idle();

        Intent friend = shadowOf(page).getNextStartedActivity();
        assertNotNull(friend);
        assertEquals(FriendInfoV2Activity.class.getName(), friend.getComponent().getClassName());
        assertEquals("u7", friend.getStringExtra("id"));
        assertTrue("closeThis closes the web page", page.isFinishing());
    }

    @Test
    public void oaPagePicksAPersonAndHandsItBackToThePage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // JumpHelp takes no context, so the started Intent is fetched through Routes.next with the
        // launcher.
        JumpHelp.startWebViewOAActivity(backend.url() + "/h5/jtoa/#/problemForm");
        Intent open = Routes.next(home);
        assertNotNull(open);
        WebViewOAActivity page = Robolectric.buildActivity(WebViewOAActivity.class, open).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The page registers its bridge under the name injectedAndroid, and the test calls its
        // method directly, as the page's script would.
        OAJavascriptInterface bridge = (OAJavascriptInterface) shadowOf(web).getJavascriptInterface("injectedAndroid");

        // The callback name onPicked and the mark m1 must come back in the javascript: URL, while
        // titleTxt is forwarded to the lookup screen, which is started with type 5.
        bridge.jsNative_organizational_structure("{\"type\":1,\"titleTxt\":\"选择问题反馈人\",\"placeholder\":\"姓名\",\"callback\":\"onPicked\",\"mark\":\"m1\"}");
        ShadowActivity.IntentForResult lookup = Routes.nextForResult(page);
        while (lookup != null && lookup.requestCode == -1) {   // the page itself, started without a result
            lookup = Routes.nextForResult(page);
        }

        assertNotNull(lookup);
        assertEquals(1239, lookup.requestCode);
        assertEquals(5, lookup.intent.getIntExtra("type", 0));
        assertEquals("选择问题反馈人", lookup.intent.getStringExtra("titleTxt"));

        UserInfoListProjectModule.ListBean picked = new UserInfoListProjectModule.ListBean();
        picked.setId("p9");
        picked.setFullName("王工");
        ArrayList<UserInfoListProjectModule.ListBean> list = new ArrayList<>();
        list.add(picked);
        // Delivers RESULT_OK with the picked list under typeList5 for the lookup's request, as the
        // lookup screen would on return.
        shadowOf(page).receiveResult(lookup.intent, Activity.RESULT_OK, new Intent().putExtra("typeList5", list));

        // The page answers by loading a javascript: URL, so the last loaded URL is the call to the
        // named callback with the picked person and the mark as JSON.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPicked("));
        assertTrue(js, js.contains("\"mark\":\"m1\"") && js.contains("\"fullName\":\"王工\""));
    }

    @Test
    public void editorSavesTheDraftThenOpensTheArticleForm() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelp.startEditorWebViewActivity("article", "");
        Intent open = Routes.next(home);
        assertNotNull(open);
        EditorWebViewActivity editor = Robolectric.buildActivity(EditorWebViewActivity.class, open).setup().get();

        ((EditText) editor.findViewById(R.id.edit_name)).setText("设备保养五要点");
        RichTextEditor body = editor.findViewById(R.id.rich_Editor);
        body.setText("先断电再清洁");
        // Selects characters 0 to 3 (先断电), so bold wraps only those and leaves 再清洁 plain.
        body.setSelection(0, 3);
        editor.findViewById(R.id.iv_bold).performClick();
        // The title and the HTML are already in the "art" prefs when bold is clicked, before next
        // is tapped.
        SharedPreferences art = editor.getSharedPreferences("art", Context.MODE_PRIVATE);
        assertEquals("设备保养五要点", art.getString("editorTitle", ""));
        String html = art.getString("editorContent", "");
        // Html.escapeHtml turns each non-ASCII character into a numeric entity, which matches how
        // the saved HTML holds the Chinese text.
        assertTrue(html, html.contains("<b>" + Html.escapeHtml("先断电") + "</b>" + Html.escapeHtml("再清洁")));

        // Next stores the draft on the server and then opens the submit form; its Intent is read
        // only after the click.
        editor.findViewById(R.id.tv_editor_next).performClick();
        Intent submit = Routes.next(editor);

        List<Map<String, Object>> drafts = backend.records("article_draft");
        assertEquals(drafts.toString(), 1, drafts.size());
        assertEquals("设备保养五要点", drafts.get(0).get("topic"));
        assertEquals(html, drafts.get(0).get("content"));
        assertEquals("先断电再清洁", drafts.get(0).get("contentText"));
        assertNotNull(submit);
        assertEquals("com.torsarex.app.technicianlib.ui.activity.EditorArticleSubmitActivity", submit.getComponent().getClassName());
        // The submit form gets the server record's id as the string extra "id", whatever type the
        // record holds it as.
        assertEquals(String.valueOf(drafts.get(0).get("id")), submit.getStringExtra("id"));
    }

    @Test
    public void newVersionFromBuglyOpensTheUpgradePrompt() throws Exception {
        // Bugly sets Beta up only in the process it names; Robolectric's process has no /proc
        // entry, so Bugly names it by its pid
        Beta.initProcessName = String.valueOf(Process.myPid());
        // what the app's start runs once the privacy policy is agreed (FrameworkLibManager.init)
        FrameworkLibManager.initBugly(RuntimeEnvironment.getApplication(), FrameworkLibManager.getLibListener().initBugly());

        // the SDK receives a forced upgrade (type 2) to 3.2.0
        Beta.onUpgradeReceived("发现新版本", 2, "修复已知问题", System.currentTimeMillis(), 0, 320, "3.2.0",
                backend.url() + "/files/app-3.2.0.apk", 1024L, "md5", "", 0, 1, 0L, "s320", true, false, 0, "", System.currentTimeMillis());
        // Bugly's callback may reach the app on the main looper, so the looper is idled before the
        // Application's started Intent is read.
        idle();
        // The prompt is started from the Application, not from an activity, so it is read from the
        // Application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertNotNull(open);
        assertEquals(UpgradeActivity.class.getName(), open.getComponent().getClassName());
        UpgradeActivity prompt = Robolectric.buildActivity(UpgradeActivity.class, open).setup().get();
        // The version name 3.2.0 is shown with a leading V.
        assertEquals("V3.2.0", ((TextView) prompt.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) prompt.findViewById(R.id.tv_version_content)).getText().toString());
        // Upgrade type 2 hides the close control and leaves only the download button.
        assertEquals("a forced upgrade has no close control", View.GONE, prompt.findViewById(R.id.iv_version_close).getVisibility());
        assertEquals("开始下载", ((TextView) prompt.findViewById(R.id.tv_version_sure)).getText().toString());
    }
}
