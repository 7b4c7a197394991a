/*
 * Tests the push wrapper under Robolectric. setUp initialises the preferences, sets the channel to
 * HYG, initialises JPushManager and registers a listener that logs each callback as a string;
 * tearDown removes that listener. One test binds and removes an alias and reads the stored alias
 * and register status from BasePreferences. The other sends two notification broadcasts to the
 * app's own package and compares the log.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.jpush.JPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Push: binding the user's alias and remembering that it took, unbinding, and the
 * receiver handing notifications with their extras to the registered listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushManagerTest {

    private final List<String> heard = new ArrayList<>();
    private final JPushManager.OnJPushListener listener = new JPushManager.OnJPushListener() {
        @Override
        public void onNotificationReceiver(Context context, Bundle bundle) {
            // Logs the push type and the "taget" extra of a received notification, for example
            // "received::67" when no type was found.
            heard.add("received:" + bundle.getString(JPushManager.PUSH_TYPE) + ":" + bundle.getString("taget"));
        }

        @Override
        public void onNotificationMessageClick(Context context, Bundle bundle) {
            // Logs the push type and id of an opened notification, so an extra with push_type 2
            // and id 77 gives "opened:2:77".
            heard.add("opened:" + bundle.getString(JPushManager.PUSH_TYPE) + ":" + bundle.getString("id"));
        }

        @Override
        public void onReciverMsg(Context context, Bundle bundle) {
            heard.add("message");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasePreferences.init(app);
        // Set before init, so init runs with the HYG channel.
        DataHolder.setChannel("HYG");
        JPushManager.init(app);
        JPushManager.addReciverMsgListener(listener);
    }

    @After
    public void tearDown() {
        JPushManager.removeReciverMsgListener(listener);
    }

    @Test
    public void aliasIsBoundRememberedAndRemoved() {
        JPushManager.setAlias("user-42");
        // The alias is stored at once, but the register status stays false until the push
        // service's answer runs on the main looper.
        assertEquals("user-42", BasePreferences.getJPushAlias());
        assertFalse(BasePreferences.getJPushRegisterStatus());
        shadowOf(Looper.getMainLooper()).idle();            // the push service answers
        assertTrue(BasePreferences.getJPushRegisterStatus());

        JPushManager.removeAlias();
        // Removing the alias clears the stored status and the stored alias together.
        assertFalse(BasePreferences.getJPushRegisterStatus());
        assertNull(BasePreferences.getJPushAlias());
    }

    @Test
    public void receiverPassesNotificationsToTheListeners() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Category and package aim the broadcast only at this app's own receiver.
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA", "{\"push_type\":\"2\",\"id\":\"77\"}");
        app.sendBroadcast(opened);
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.addCategory(app.getPackageName());
        received.setPackage(app.getPackageName());
        // An extra that is not JSON is still delivered; the logged entry then has an empty push
        // type.
        received.putExtra("cn.jpush.android.EXTRA", "not json");
        app.sendBroadcast(received);
        shadowOf(Looper.getMainLooper()).idle();

        // The entries follow the order in which the broadcasts were sent.
        assertEquals("[opened:2:77, received::67]", heard.toString());
    }
}
