/*
 * Checks the parts-mall product detail page against a local backend that serves the files in DATA
 * and records what the app sends. The class setup points the app at that backend through a system
 * property, and each test reloads the data and signs a token in first. Each test builds the page
 * for product "31" and calls waitFor until the name text fills before it checks anything. The
 * favourite tests then tap the favourite row and read the backend's "parts_collect" records to see
 * each add and removal.
 */
package com.torsarex.app.partsmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galtatec.oa.OaWorkbench;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Parts mall product detail: the page asks the server for the product by its id and shows
 * its name, with an enquiry in place of the price; its favourite button adds it to my favourites and takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsProductDetailTest {

    /**
     * Backend data directory, read once when the backend starts and again before every test.
     */
    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts before any activity exists, because the app reads the backend address from the
        // property set next when it builds its requests.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // Reloaded before every test, so the favourite tests can expect exactly one
        // "parts_collect" record after a single tap rather than finding one left by an earlier
        // test.
        backend.load(DATA);
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // The isInited guard keeps the global loader from being set up a second time when
            // several tests run in one process.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears the user set by the favourite tests, so the detail test runs without one.
        UserPreferences.removeUserInfo();
    }

    /**
     * Drains the main looper and polls the condition up to 100 times, 50 ms apart, which is about
     * 5 seconds. On timeout it returns without failing, so the assertion that follows reports the
     * problem.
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
    public void detailShowsTheServersProduct() throws Exception {
        // The page reads the product id from the "productId" extra, and every test here uses "31".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductDetailActivity.class);
        start.putExtra("productId", "31");
        PartsMarketProductDetailActivity activity = Robolectric.buildActivity(PartsMarketProductDetailActivity.class, start).setup().get();
        final TextView name = activity.findViewById(R.id.txt_product_paramer);
        // The detail arrives from the backend off the main thread, so the name is empty right
        // after setup() and the test has to poll.
        waitFor(() -> name.getText().length() > 0);

        assertEquals("液压油滤芯", name.getText().toString());
        // prices are not shown: the page offers an enquiry instead
        assertEquals("询价", ((TextView) activity.findViewById(R.id.txt_product_price)).getText().toString());
        // Proves the name came from a real detail request and not from a default.
        assertTrue(backend.requests().toString().contains("gooddetail"));
        // the spec tab: the specs of the goods' own model, not another's
        String shown = OaWorkbench.texts(activity.getWindow().getDecorView());
        // The spec label and its value must sit on consecutive lines, and a label from another
        // model's specs must be absent.
        assertTrue(shown, shown.contains("过滤精度\n10μm"));
        assertFalse(shown, shown.contains("额定流量"));
    }

    @Test
    public void favouriteTapAddsTheProductToMyFavouritesAndASecondTakesItBack() throws Exception {
        UserInfoModel me = new UserInfoModel();
        // A user id must be set before the page opens, because the favourite request is made for
        // that user.
        me.setId("7");
        UserPreferences.setUserInfo(me);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductDetailActivity.class);
        start.putExtra("productId", "31");
        ActivityController<PartsMarketProductDetailActivity> page = Robolectric.buildActivity(PartsMarketProductDetailActivity.class, start).setup();
        final TextView name = page.get().findViewById(R.id.txt_product_paramer);
        waitFor(() -> name.getText().length() > 0);

        page.get().findViewById(R.id.rl_product_detail_option_3).performClick();
        // Each tap is a backend call, so the record count is polled instead of being read right
        // after the click.
        waitFor(() -> backend.records("parts_collect").size() == 1);
        assertEquals("液压油滤芯", backend.records("parts_collect").get(0).get("name"));
        // String.valueOf accepts the id whether the record stores it as a number or as text.
        assertEquals("31", String.valueOf(backend.records("parts_collect").get(0).get("id")));
        // About half a second of idling lets the page take in the add's answer, so the second tap
        // is read as a removal and not as another add.
        for (int i = 0; i < 10; i++) {   // the page takes the add's answer before the second tap
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        page.get().findViewById(R.id.rl_product_detail_option_3).performClick();
        waitFor(() -> backend.records("parts_collect").isEmpty());
        assertTrue(backend.records("parts_collect").isEmpty());
        // Walks the page through its closing lifecycle so it does not linger into later tests.
        page.pause().stop().destroy();
    }

    @Test
    public void aFavouredProductShowsAsFavouredWhenOpenedAgain() throws Exception {
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductDetailActivity.class);
        start.putExtra("productId", "31");
        ActivityController<PartsMarketProductDetailActivity> page = Robolectric.buildActivity(PartsMarketProductDetailActivity.class, start).setup();
        final TextView name = page.get().findViewById(R.id.txt_product_paramer);
        final TextView label = page.get().findViewById(R.id.txt_product_detail_option_3);
        waitFor(() -> name.getText().length() > 0);
        // Before any tap, the favourite row shows its not-yet-favoured label.
        assertEquals("收藏产品", label.getText().toString());
        page.get().findViewById(R.id.rl_product_detail_option_3).performClick();
        waitFor(() -> backend.records("parts_collect").size() == 1);
        page.pause().stop().destroy();

        // Reuses the same intent for a fresh page. That page must learn the favoured state from
        // the backend on load, because nothing is carried over from the destroyed one.
        ActivityController<PartsMarketProductDetailActivity> again = Robolectric.buildActivity(PartsMarketProductDetailActivity.class, start).setup();
        final TextView shown = again.get().findViewById(R.id.txt_product_detail_option_3);
        waitFor(() -> "已收藏".contentEquals(shown.getText()));
        assertEquals("已收藏", shown.getText().toString());
        again.pause().stop().destroy();
    }
}
