/*
 * Tests the area picker of the nearby feed, opened through its ARouter route with an empty
 * cityName. The test waits for the province fragment's list to load from the backend, then builds
 * rows directly from each adapter and clicks them: first a province, which switches to the city
 * fragment, then a city. An Events subscriber is registered on the default EventBus only around
 * the final click, so it records only what that click posts. No user is signed in, and the data is
 * loaded inside the test itself.
 */
package com.torsarex.app.squarelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.squarelib.eventbus.SquareLocationMessageEvent;
import com.torsarex.app.squarelib.ui.activity.TopicChooseLocationActivity;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseCityFragment;
import com.torsarex.app.squarelib.ui.fragment.SquareChooseProvinceFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The area of the nearby feed: the provinces come from the server in letter order with
 * their people counts; a province shows its cities; a city is handed to the square (event 9006,
 * a picked city, not the located one) and the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareLocationTest {

    /**
     * Shared across the class and set once in startBackend.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before the activity is built, so the picker's requests find the backend's url.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    public static class Events {
        final List<SquareLocationMessageEvent> picked = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter event) {
            // Only code 9006 is kept. The cast assumes events with that code carry a
            // SquareLocationMessageEvent.
            if (event.getEventCode() == 9006) {
                picked.add((SquareLocationMessageEvent) event.getData());
            }
        }
    }

    /**
     * Returns the R.id.list of the first fragment of the given class that has a view. It returns
     * null before that fragment exists.
     */
    private static ListView list(TopicChooseLocationActivity activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row. That row is not attached to the
        // ListView, but the test reads and clicks it directly.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aCityPickedFromTheServersProvincesGoesToTheSquare() throws Exception {
        backend.load(DATA);
        // An empty cityName is what leaves the header showing the located-failed text asserted
        // just below.
        Postcard route = ARouter.getInstance().build("/SquareLib/TopicChooseLocationActivity").withString("cityName", "");
        LogisticsCenter.completion(route);
        assertEquals(TopicChooseLocationActivity.class, route.getDestination());
        // putExtras copies the route's cityName into the intent the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        TopicChooseLocationActivity activity = Robolectric.buildActivity(TopicChooseLocationActivity.class, intent).setup().get();
        assertEquals("定位失败", ((TextView) activity.findViewById(R.id.txt_city)).getText().toString());

        ListView provinces = list(activity, SquareChooseProvinceFragment.class);
        // Polls up to 100 times at 50 ms until both provinces have loaded.
        for (int i = 0; i < 100 && provinces.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListAdapter adapter = provinces.getAdapter();
        assertEquals(2, adapter.getCount());
        View beijing = row(provinces, 0);
        assertEquals("北京市", ((TextView) beijing.findViewById(R.id.txt_province_name)).getText().toString());
        View zhejiang = row(provinces, 1);
        assertEquals("浙江省", ((TextView) zhejiang.findViewById(R.id.txt_province_name)).getText().toString());
        assertEquals("(5人)", ((TextView) zhejiang.findViewById(R.id.txt_province_number)).getText().toString());

        // The idle call runs the switch to the province's cities before the header and the city
        // list are checked.
        zhejiang.findViewById(R.id.ll_body).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省", ((TextView) activity.findViewById(R.id.txt_square_province)).getText().toString());
        // Looked up after the switch. Ningbo is the second of the two cities, at index 1.
        ListView cities = list(activity, SquareChooseCityFragment.class);
        assertEquals(2, cities.getAdapter().getCount());
        View ningbo = row(cities, 1);
        assertEquals("宁波市", ((TextView) ningbo.findViewById(R.id.txt_province_name)).getText().toString());

        Events events = new Events();
        // Registered only around this click, so events from other tests are not counted. The
        // finally block unregisters even if the click throws, so the default bus does not keep
        // this subscriber.
        EventBus.getDefault().register(events);
        try {
            ningbo.findViewById(R.id.ll_body).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.picked.size());
        assertEquals("宁波市", events.picked.get(0).getCity());
        assertEquals(false, events.picked.get(0).isLocation());
        // Picking a city also closes the picker.
        assertTrue(activity.isFinishing());
    }
}
