/*
 * Robolectric test that starts from the home channel fragment's parts-mall entry, follows the
 * intent it starts into the mall activity, and reads the mall's products tab. A shared
 * BackendServer loaded from parts-data answers the app; its address is put into a system property
 * before any screen is built. Before each test the data is reloaded, a token is stored and the
 * image loader is started if it is not running yet. waitFor polls the main looper, row binds an
 * adapter row directly, and products searches nested fragments for the tab's list, so the rows can
 * be read without a layout pass.
 */
package com.torsarex.app.partsmarketlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.fragment.RecommendFragment;
import com.torsarex.app.ui.fragment.ChannelFragmnet;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Parts mall home: the home page's parts-mall channel (id 6) opens the mall, whose products tab
 * lists the server's home goods under their groups.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsHomeTest {

    /**
     * Read once to start the server and again before each test.
     */
    private static final File DATA = new File("src/test/resources/parts-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // BackendServer.shared gives a server for the data set; this class keeps the instance in a
        // static field for all its tests.
        backend = BackendServer.shared(DATA);
        // Set before any activity is built, so the app sends its requests to this server.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // Reloading restores the seeded data, so records made by an earlier test do not carry
        // over.
        backend.load(DATA);
        UserPreferences.saveToken("token-parts");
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
     * Polls at most 100 times, idling the main looper and sleeping 50 ms each time, about five
     * seconds in all. It returns without failing when time runs out, leaving the failure to the
     * assertions that follow.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Creates and binds a fresh holder for the position straight from the adapter, so a row can be
     * read even when the list has never been laid out; the holder is never attached to the list.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void partsChannelOpensTheMallWithItsHomeGoodsAndANameTappedOpensItsProduct() throws Exception {
        // The channel with id 6 is the one the click handler maps to the parts mall; the image URL
        // is set empty.
        HomeChannelModel channel = new HomeChannelModel("6", "1", "配件城", "1", 1);
        channel.setImage_url("");
        // A bare FragmentActivity hosts the channel fragment, and commitNow attaches it at once,
        // so the click below can start an activity straight away.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelFragmnet channels = ChannelFragmnet.newInstance(new ArrayList<>(Collections.singletonList(channel)));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channels).commitNow();
        channels.onChannelItemClick(channel, 0);
        // Robolectric records the started intent instead of launching it; the mall is then built
        // from that same intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PartsMarketMainTabActivity.class.getName(), opened.getComponent().getClassName());

        PartsMarketMainTabActivity mall = Robolectric.buildActivity(PartsMarketMainTabActivity.class, opened).setup().get();
        // The tab's fragment, its list, the adapter and its first row arrive in stages; the wait
        // covers each stage, since any of them may be missing early on.
        waitFor(() -> products(mall) != null && products(mall).getAdapter() != null && products(mall).getAdapter().getItemCount() > 0
                && row(products(mall), 0).itemView.findViewById(R.id.title_tv) != null);
        // Row 0 of the products list is a group: its title_tv shows the group name and its own
        // recycle_view holds the goods.
        RecyclerView.ViewHolder group = row(products(mall), 0);
        assertEquals("热门配件", ((TextView) group.itemView.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView goods = group.itemView.findViewById(R.id.recycle_view);
        // One goods cell shows two goods side by side, through title_name_iv and title_name_iv1.
        assertEquals("液压油滤芯", ((TextView) row(goods, 0).itemView.findViewById(R.id.title_name_iv)).getText().toString());
        assertEquals("电极片", ((TextView) row(goods, 0).itemView.findViewById(R.id.title_name_iv1)).getText().toString());

        // a tap on the goods' name reaches the cell that holds it, which opens the product page
        View name = row(goods, 0).itemView.findViewById(R.id.title_name_iv);
        // Climbs from the name to the first clickable ancestor, which is the view that opens the
        // product.
        while (!name.isClickable()) {
            name = (View) name.getParent();
        }
        name.performClick();
        Intent product = shadowOf(mall).getNextStartedActivity();
        assertEquals(PartsMarketProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product page receives the tapped goods' id through the productId extra.
        assertEquals("31", product.getStringExtra("productId"));
    }

    /** The products tab's list, once the tab is there. */
    private static RecyclerView products(FragmentActivity mall) {
        // Copied into a list that grows while it is walked: the index loop appends each fragment's
        // children, so nested tabs are searched breadth-first. The first RecommendFragment that
        // has a view gives the list; null is returned until one exists.
        List<Fragment> all = new ArrayList<>(mall.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof RecommendFragment && all.get(i).getView() != null) {
                return all.get(i).getView().findViewById(R.id.recycle_view);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }
}
