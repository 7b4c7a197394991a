/*
 * Checks the order in which BaseLazyFragment calls its hooks, using a subclass that logs each call
 * as text and comparing the whole log after each stage. The framework is initialised and the
 * fragment added to a bare activity with a hidden hint, as a pager would, then the hint is toggled
 * and an event posted on the default EventBus.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Base fragment of the tabbed screens: its layout is set up first, the first load waits until
 * the fragment is shown, later shows and hides are reported, and app events reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLazyFragmentTest {

    /**
     * Public and static so the fragment manager can instantiate it; calls holds one entry per
     * hook, in call order.
     */
    public static class TabFragment extends BaseLazyFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.framework_msv_empty;
        }

        @Override
        protected void initViewsAndEvents() {
            // Logs init:true when $ returns a non-null view for txt_no_data_msg.
            calls.add("init:" + ($(R.id.txt_no_data_msg) != null));
        }

        @Override
        protected void onFirstUserVisible() {
            calls.add("first");
        }

        @Override
        protected void onUserVisible() {
            calls.add("visible");
        }

        @Override
        protected void onUserInvisible() {
            calls.add("invisible");
        }

        @Override
        protected void onEventComming(EventCenter eventCenter) {
            calls.add("event:" + eventCenter.getEventCode());
        }
    }

    @Test
    public void firstLoadWaitsUntilShown() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        FrameworkLibManager.init(app, new TestLibListener());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabFragment fragment = new TabFragment();
        fragment.setUserVisibleHint(false);                 // a pager adds its pages hidden
        // commitNow runs the add at once, so calls can be read on the next line; with the hint
        // false only the init entry appears.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("[init:true]", fragment.calls.toString());

        fragment.setUserVisibleHint(true);                  // the tab is selected
        // Hidden then shown again: the first show logged first, this hide logs invisible, and the
        // next show logs visible, not first.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        EventBus.getDefault().post(new EventCenter<>(85000010));
        // Idles the main looper so any event delivery queued there has run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init:true, first, invisible, visible, event:85000010]", fragment.calls.toString());
    }
}
