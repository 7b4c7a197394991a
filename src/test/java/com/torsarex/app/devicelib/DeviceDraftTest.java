/*
 * Checks that a device saved only in the local database shows up first in the device list screen,
 * ahead of those the backend serves. The backend starts once per class, and its URL reaches the
 * app through a system property. Each test reloads the backend data, signs in user "7" with a
 * token and starts the image loader if needed; each test signs out afterwards. The test saves a
 * draft, opens the screen and polls the main looper until the list fills, then binds rows 0 and 1
 * to read their names.
 */
package com.torsarex.app.devicelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.ui.activity.MineDeviceActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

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
 * The old "my devices" screens, which nothing in the app starts any more: a device
 * kept locally through LitePal, as the create screen keeps one that failed to upload, is read back
 * into my device list ahead of the server's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDraftTest {

    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set in class setup, so the server URL is in place before any test method runs.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // Reloading the same data before each test stops changes made by one test from reaching
        // the next.
        backend.load(DATA);
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        // The id matches the draft's user id set below, so the saved device belongs to the
        // signed-in user.
        UserPreferences.setUserInfo(user);
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    /**
     * Runs pending main-looper work, then checks the condition, up to 100 times with 50 ms pauses
     * (about 5 s); if it never holds, it returns quietly and the assertions after it report the
     * failure.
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
    public void aLocallyKeptDeviceHeadsMyDeviceList() throws Exception {
        ProductDeviceDetailModel draft = new ProductDeviceDetailModel();
        draft.setName("呼吸机");
        draft.setIntroduce("未上传");
        draft.setUserId("7");
        // the create screen requires the device's state and warranty
        draft.setDeviceStatus("56");
        draft.setJputoutTime("6");
        assertTrue(DeviceDbManager.getInstance().saveProductDeviceDetailModelData(draft));

        // setup() takes the activity through create, start and resume, which starts the list
        // loading.
        MineDeviceActivity activity = Robolectric.buildActivity(MineDeviceActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_device);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        assertEquals("呼吸机", name(list, 0));
        assertEquals("血液透析机", name(list, 1));
    }

    private static String name(RecyclerView list, int position) {
        // Builds and binds a fresh holder for the position, so the name can be read without the
        // row being laid out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.txt_item_device_name)).getText().toString();
    }
}
