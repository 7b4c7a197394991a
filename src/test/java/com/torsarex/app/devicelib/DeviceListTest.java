/*
 * Drives the device-list screen under Robolectric against a local backend seeded from market-data:
 * each test reloads that data and saves a token, builds the activity, then polls the main looper
 * until the server's answer has filled the list. The test checks that the list was asked for with
 * getDeviceList, binds one row to read its name and state, then picks that row and confirms so the
 * activity finishes with the device in its result.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.ui.activity.MineDeviceListActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Device job "my devices": the list screen loads the user's devices from the server and shows
 * each one's name and state; one chosen goes back, with its details, to the help form that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Created once for the class; its url is published as a system property under
        // CustomApplicationLike.SERVER_SETTING before any test builds an activity.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // Loads DATA again before every test, not only once in startBackend.
        backend.load(DATA);
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // ImageLoader is a process-wide singleton, so the guard makes only the first test to
            // get here call init.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs the main looper before each check so posted callbacks land; at most 100 rounds of 50
     * ms, about 5 s, and on timeout it returns quietly, leaving the failure to the assertions that
     * follow.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void listShowsTheServersDevices() throws Exception {
        MineDeviceListActivity activity = Robolectric.buildActivity(MineDeviceListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_device);
        // At least two rows are needed because the row checked below is at position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        assertTrue(backend.requests().toString().contains("getDeviceList"));
        // Creates and binds the holder for position 1 straight from the adapter, with that
        // position's view type, rather than reading a laid-out child.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("心电监护仪", ((TextView) holder.itemView.findViewById(R.id.txt_item_device_name)).getText().toString());
        assertEquals("设备现状：故障", ((TextView) holder.itemView.findViewById(R.id.txt_item_device_situation)).getText().toString());

        // chosen and confirmed, the device's details go back to the form that asked
        holder.itemView.findViewById(R.id.fragment_frame_item_device_main_view).performClick();
        activity.findViewById(R.id.title_right_text).performClick();
        waitFor(activity::isFinishing);
        // The chosen device comes back serialized under the key data.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("心电监护仪", ((ProductDeviceDetailModel) result.getSerializableExtra("data")).getName());
    }
}
