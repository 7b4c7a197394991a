/*
 * Opens the in-app web page, hands its URL interceptor a kaction share link carrying JSON share
 * data, and follows the activity that starts. The test checks the request code and the share
 * fields passed in the bundle. It then taps each share target and checks that the sheet became
 * that platform's action listener and stayed open. This test neither signs in nor reloads the
 * backend; the backend only serves the page.
 */
package com.torsarex.app.journallib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.journallib.ui.activity.ShareDialogActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import backend.BackendServer;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The web pages' share sheet (J35): a page's share action opens the sheet with the page's share
 * data, and each target hands the share to its platform, which the share stand-in ends in its
 * error (no WeChat or QQ client here), leaving the sheet open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/journal-data"));
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void aPagesShareActionOpensTheSheetAndEachTargetGetsTheShare() throws Exception {
        Intent page = new Intent().putExtra(ActionWebActivity.EXTRA_URL, backend.url() + "/h5/ticket.html");
        ActivityController<ActionWebActivity> web = Robolectric.buildActivity(ActionWebActivity.class, page).setup();
        ActionWebX5View view = web.get().getActionWebView();
        // The link holds "!" and "@" so the assertion at 604 checks that they reach the sheet
        // unchanged.
        String share = new JSONObject().put("title", "年会电子票").put("desc", "扫码入场").put("imgurl", "http://127.0.0.1:1/t.png")
                .put("link", "http://127.0.0.1:1/h5/ticket.html!id=5@from=app").put("funname", "onShared").toString();
        // Calls the interceptor directly on a new WebViewClientEmb rather than running the page's
        // script. Uri.encode keeps the JSON's quotes and braces inside the single shareData
        // parameter.
        view.new WebViewClientEmb().shouldOverrideUrlLoading(view, "kaction://shareMeetingTicket?shareData=" + Uri.encode(share));

        ShadowActivity.IntentForResult opened = shadowOf(web.get()).getNextStartedActivityForResult();
        assertEquals(ShareDialogActivity.class.getName(), opened.intent.getComponent().getClassName());
        // 104 is the request code the page uses to start the sheet.
        assertEquals(104, opened.requestCode);
        Bundle data = opened.intent.getBundleExtra("bundle");
        assertEquals("年会电子票", data.getString("title"));
        assertEquals("http://127.0.0.1:1/h5/ticket.html!id=5@from=app", data.getString("link"));

        ActivityController<ShareDialogActivity> sheet = Robolectric.buildActivity(ShareDialogActivity.class, opened.intent).setup().visible();
        sheet.get().findViewById(R.id.tv_wechat).performClick();
        // The sheet itself must be the Wechat listener, so the platform's outcome comes back to
        // it.
        assertSame(sheet.get(), ShareSDK.getPlatform(Wechat.NAME).getPlatformActionListener());
        sheet.get().findViewById(R.id.tv_qq).performClick();
        assertSame(sheet.get(), ShareSDK.getPlatform(QQ.NAME).getPlatformActionListener());
        assertFalse(sheet.get().isFinishing());
        // The sheet is destroyed before the page that started it.
        sheet.pause().stop().destroy();
        web.pause().stop().destroy();
    }
}
