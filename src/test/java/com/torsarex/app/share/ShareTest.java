/*
 * Tests PlatformAction, ShareLibManager and ShareManage with one recording
 * MyPlatformActionListener. The listener appends the platform name on completion and a marker on
 * error or cancel, so the list shows whether a callback came and which one. Each test either calls
 * a PlatformAction callback directly or starts a share and then inspects the toast and dialog
 * shadows.
 */
package com.torsarex.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.torsarex.app.share.interfaces.MyPlatformActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Share helpers: ShareManage offers the platforms; PlatformAction passes a completed
 * share on as the app's FromName and toasts it; a failed share (no client on this host) reaches
 * no listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A new list for each test, because JUnit builds a fresh instance for every test.
     */
    private final List<String> completed = new ArrayList<>();

    private final MyPlatformActionListener listener = new MyPlatformActionListener() {
        @Override
        public void onComplete(FromName fromName, int actionCode, HashMap<String, Object> result) {
            // Stores the enum constant's name, so a QZone share shows up as "QZone".
            completed.add(fromName.name());
        }

        @Override
        public void onError(FromName fromName, int actionCode, Throwable error) {
            // Error and cancel add their own markers, so an emptiness check also rules out those
            // callbacks.
            completed.add("error");
        }

        @Override
        public void onCancel(FromName fromName, int actionCode) {
            completed.add("cancel");
        }
    };

    @Test
    public void completedShareIsNamedAndToasted() {
        PlatformAction action = new PlatformAction(listener);
        action.onComplete(ShareSDK.getPlatform(QZone.NAME), Platform.ACTION_SHARE, new HashMap<String, Object>());
        // Idling lets any work posted to the main looper, such as the toast, run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QZone", completed.get(0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutTitleContentOrLinkIsRefused() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The title argument is empty, so the call stops with a toast before any platform dialog
        // is shown.
        com.torsarex.app.utils.ShareLibManager.getInstance().OneKeyShare(activity, Wechat.NAME, "", null, "内容", "", "http://127.0.0.1:9/u", new PlatformAction(listener));
        assertEquals("分享的标题、内容、链接不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void oneKeyShareOffersPlatformsAndAFailedShareReachesNoListener() {
        // This call has a title, link and content, so the platform chooser dialog opens.
        ShareManage.INSTANCE.oneKeyShare("标题", "http://127.0.0.1:9/t", "内容", null, "", "http://127.0.0.1:9/u", "", new PlatformAction(listener));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The chooser lists four platforms, with WeChat first.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        assertEquals(Wechat.NAME, dialog.getListView().getAdapter().getItem(0));
        // Picking WeChat when no client is present produces neither a completion nor a toast.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no client: nothing is reported as shared", completed.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The Mob SDK context has been set to the test's application.
        assertEquals(RuntimeEnvironment.getApplication(), com.mob.MobSDK.getContextSafely());
    }
}
