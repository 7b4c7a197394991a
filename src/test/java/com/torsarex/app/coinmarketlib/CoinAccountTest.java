/*
 * Runs two Robolectric checks of the coin account screens against a shared local BackendServer
 * loaded from the market-data folder: the income and expenditure summary, then the usable-coins
 * page followed by the product list. The class setup gives the app the server's address through a
 * system property before any activity is built. Before each test the data is reloaded, a token is
 * saved and the image loader is set up once; after it, the user info is cleared. Screens load
 * asynchronously, so each test polls with waitFor before asserting.
 */
package com.torsarex.app.coinmarketlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.coinmarketlib.ui.activity.BalanceOfPaymentsActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ProductListActivity;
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
 * Coin income and expenditure (the summary of my diamonds and coins) and the old coin
 * record page which shows my usable coins, and its product list; nothing in the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinAccountTest {

    /**
     * Fixture folder, used both to start the shared server and to reload it before each test, so
     * every test starts from the same records.
     */
    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity is built so the application's requests go to the local server's
        // URL.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // Reloading restores any records an earlier test changed.
        backend.load(DATA);
        UserPreferences.saveToken("token-market");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // ImageLoader is a process-wide singleton, so the isInited check lets only the first
            // test initialise it.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears the saved token so the next test does not start signed in.
        UserPreferences.removeUserInfo();
    }

    /**
     * Polls up to 100 times, about five seconds, running queued main-looper tasks and sleeping 50
     * ms between checks. A condition that is already true costs no wait. On timeout it returns
     * silently, so the assertions that follow report a screen that never loaded.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void summaryShowsMyCoinsAndDiamonds() throws Exception {
        BalanceOfPaymentsActivity activity = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        final TextView gold = activity.findViewById(R.id.gold_number_tv);
        // contentEquals compares the CharSequence directly and stays false while the view is still
        // empty.
        waitFor(() -> "1000".contentEquals(gold.getText()));

        assertEquals("1000", gold.getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.android_number_tv)).getText().toString());
        assertEquals("+1300金币", ((TextView) activity.findViewById(R.id.income_gold_number_tv)).getText().toString());
    }

    @Test
    public void oldCoinPageShowsMyUsableCoinsAndTheProductListTheProducts() throws Exception {
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        final TextView usable = coins.findViewById(R.id.coin_usable_value);
        waitFor(() -> "1000".contentEquals(usable.getText()));
        assertEquals("1000", usable.getText().toString());

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        final RecyclerView list = products.findViewById(R.id.product_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Creates and binds a holder for position 1 directly, giving that row's views without
        // laying the list out.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("工具包", ((TextView) holder.itemView.findViewById(R.id.product_message)).getText().toString());
    }
}
