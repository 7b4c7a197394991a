/*
 * Starts two screens through their own start helpers and checks what each shows once set up. Each
 * test takes the intent the helper fired from a plain caller activity and builds the target
 * activity from that same intent, so the screen reads exactly the extras the helper packed.
 */
package com.torsarex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torsarex.app.imlib.ui.fragment.MainTabChatV2Fragment;
import com.wltx.app.zgylsb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system-web-view page of the debug screens and the chat screen: the page
 * loads the address it is given; the chat screen holds the chat list fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class KitAndChatScreensTest {

    /**
     * Depth-first search that returns the first WebView met in pre-order below v, v included; a
     * leaf that is not a WebView, or a group with none beneath it, gives null.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void webViewKitPageLoadsItsAddress() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewKitActivity.actionStartForFullPath(caller, "http://127.0.0.1:9/h5/page.html");
        // The helper only records the start on the caller's shadow, so the intent is taken from
        // there and passed on to the page.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebViewKitActivity page = Robolectric.buildActivity(WebViewKitActivity.class, intent).setup().get();
        WebView web = findWebView(page.findViewById(R.id.baseWebViewKit));
        assertNotNull(web);
        assertEquals("http://127.0.0.1:9/h5/page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void chatScreenHoldsTheChatList() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainTabChatActivity.actionStart(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainTabChatActivity chat = Robolectric.buildActivity(MainTabChatActivity.class, intent).setup().get();
        // The fragment is looked up by its container id once setup has taken the activity through
        // create, start and resume.
        Fragment f = chat.getSupportFragmentManager().findFragmentById(R.id.tab_chat_fragment);
        assertTrue(f instanceof MainTabChatV2Fragment);
    }
}
