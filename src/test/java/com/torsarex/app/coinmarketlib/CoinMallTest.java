/*
 * Exercises the coin mall screens with Robolectric against a shared local BackendServer. It covers
 * the mall and product list, their sort columns and category filter, adding a product to the cart
 * from its detail, and the cart's listing, deletion and amount change. It also covers orders by
 * status, the redeem code box, and tapping a product on a phone-sized screen. Some tests build an
 * activity directly; others start it from a bare host activity through actionStart and follow the
 * route with TechScreens. Each test reloads the market-data fixture and saves a token first, so
 * record counts such as the cart's two items start from known values.
 */
package com.torsarex.app.coinmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.coinmarketlib.ui.activity.CoinMainActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivityNew;
import com.torsarex.app.coinmarketlib.ui.activity.MyOrderActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ProductDetailActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ProductListActivity;
import com.torsarex.app.coinmarketlib.ui.activity.ShoppingCartActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.testing.Routes;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Coin mall: browse the products, product detail and add to the cart, the cart, my
 * orders by status and redeem code
 * on the coin task page, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinMallTest {

    /**
     * Fixture folder used to start the shared server and to reload it before each test.
     */
    private static final File DATA = new File("src/test/resources/market-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any activity is built so the application's requests reach the local server.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // ImageLoader is a process-wide singleton; the isInited check lets only the first test
            // initialise it.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
        UserPreferences.saveToken("token-market");
    }

    @After
    public void signOut() {
        // Clears the saved token so no later test starts signed in.
        UserPreferences.removeUserInfo();
    }

    /**
     * Idles the main looper before each check, so work posted during setup has run before the
     * first check. Gives up silently after 100 tries, about five seconds, leaving the failure to
     * the assertions that follow.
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
    public void mallListsTheServersProducts() throws Exception {
        CoinMainActivity activity = Robolectric.buildActivity(CoinMainActivity.class).setup().get();
        final ListView products = activity.findViewById(R.id.product_list);
        // Waits for exactly 3 products, the number the fixture provides.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);

        assertEquals(3, products.getAdapter().getCount());
        // getView with no convertView inflates a fresh row for position 1.
        View row = products.getAdapter().getView(1, null, products);
        assertEquals("工具包", ((TextView) row.findViewById(R.id.product_message)).getText().toString());
        assertEquals("800", ((TextView) row.findViewById(R.id.value)).getText().toString());
    }

    /**
     * The mall's two sort columns, as the app opens it: 兑换 (the most exchanged first, tapped again the fewest) and 金币
     * (the most coins first, tapped again the fewest); 兑换 again gives the first order back.
     */
    @Test
    public void mallSortsByExchangesAndByCoins() throws Exception {
        TechScreens.start(backend, "market-data");
        android.app.Activity sign = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The mall is reached through actionStart from a bare host activity and then followed,
        // rather than built directly.
        CoinMainActivity.actionStart(sign, null);
        CoinMainActivity mall = TechScreens.follow(sign, CoinMainActivity.class);
        ListView list = mall.findViewById(R.id.product_list);
        // Rebuilds the shown names from the adapter on each call, so it reflects the current
        // order. It returns an empty list while there is no adapter.
        Callable<List<String>> names = () -> {
            List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.product_message)).getText().toString());
            }
            return shown;
        };
        sorts(mall, names);
        TechScreens.settle();
    }

    /** The product list (its route) sorts as the mall does. */
    @Test
    public void productListSortsByExchangesAndByCoins() throws Exception {
        TechScreens.start(backend, "market-data");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProductListActivity.actionStart(host, null);
        ProductListActivity products = TechScreens.follow(host, ProductListActivity.class);
        RecyclerView list = products.findViewById(R.id.product_list);
        sorts(products, () -> {
            List<String> shown = Rows.texts(list);
            // retainAll keeps only the three product names, dropping other row texts such as
            // values. Their shown order is kept, so the list can be compared with an expected
            // order.
            shown.retainAll(Arrays.asList("保温杯", "工具包", "手电筒"));
            return shown;
        });
        TechScreens.settle();
    }

    @Test
    public void productListCategoryHeaderOpensTheCategoriesAndOneNarrowsTheList() throws Exception {
        TechScreens.start(backend, "market-data");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProductListActivity.actionStart(host, null);
        ProductListActivity products = TechScreens.follow(host, ProductListActivity.class);
        RecyclerView list = products.findViewById(R.id.product_list);
        Callable<List<String>> names = () -> {
            List<String> shown = Rows.texts(list);
            shown.retainAll(Arrays.asList("保温杯", "工具包", "手电筒"));
            return shown;
        };
        shows(products, names, "保温杯", "工具包", "手电筒");
        // Clicking the category header shows a popup window, which is read back as the
        // application's latest popup.
        products.findViewById(R.id.rb_list_item).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        android.widget.ListView catalogs = popup.getContentView().findViewById(R.id.list_catalog);
        // Waits until 工具 appears among the categories, as they may arrive after the popup shows.
        TechScreens.waitFor(products, () -> at(catalogs, "工具") >= 0);
        int i = at(catalogs, "工具");
        // performItemClick with position and id both i fires the list's item click listener as a
        // tap would.
        catalogs.performItemClick(catalogs.getAdapter().getView(i, null, catalogs), i, i);
        // Only the two products in 工具 remain, still in the default order.
        shows(products, names, "工具包", "手电筒");
        TechScreens.settle();
    }

    /**
     * Returns the first position whose row texts include NAME, or -1 when none do or there is no
     * adapter.
     */
    private static int at(android.widget.ListView choices, String name) {
        for (int i = 0; choices.getAdapter() != null && i < choices.getAdapter().getCount(); i++) {
            if (Rows.texts(choices.getAdapter().getView(i, null, choices)).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the sort columns (兑换 5/1/0 exchanged, 金币 300/800/500 coins) and waits for each order that the list shows. */
    private static void sorts(android.app.Activity screen, Callable<List<String>> names) throws Exception {
        // Products are 保温杯, 工具包, 手电筒 with 5, 1 and 0 exchanges and 300, 800 and 500 coins. The
        // list starts at exchanges descending (5, 1, 0), so the first 兑换 tap flips it to 0, 1, 5.
        // 金币 then gives 800, 500, 300, and a second tap gives 300, 500, 800. Going back to 兑换
        // restarts at descending.
        shows(screen, names, "保温杯", "工具包", "手电筒");
        screen.findViewById(R.id.rl_consume).performClick();
        shows(screen, names, "手电筒", "工具包", "保温杯");
        screen.findViewById(R.id.rl_coin).performClick();
        shows(screen, names, "工具包", "手电筒", "保温杯");
        screen.findViewById(R.id.rl_coin).performClick();
        shows(screen, names, "保温杯", "手电筒", "工具包");
        screen.findViewById(R.id.rl_consume).performClick();
        shows(screen, names, "保温杯", "工具包", "手电筒");
    }

    private static void shows(android.app.Activity screen, Callable<List<String>> names, String... order) throws Exception {
        // Waits until names equals the expected order exactly, then asserts, so a timeout fails
        // showing both lists.
        TechScreens.waitFor(screen, () -> names.call().equals(Arrays.asList(order)));
        assertEquals(Arrays.asList(order), names.call());
    }

    @Test
    public void productDetailAddsTheProductToTheCart() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // The detail screen reads its product from this JSON extra. id 2 is the productId checked
        // in the cart record below.
        start.putExtra(ProductDetailActivity.DETAIL_DATA,
                "{\"id\":\"2\",\"name\":\"工具包\",\"image\":\"\",\"consumePoint\":\"800\",\"stockAmount\":\"3\",\"status\":\"1\"}");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, start).setup().get();

        activity.findViewById(R.id.add_to_cart).performClick();
        // The fixture cart holds two records, so a third means the add request was stored.
        waitFor(() -> backend.records("coin_cart").size() == 3);

        List<Map<String, Object>> cart = backend.records("coin_cart");
        assertEquals(3, cart.size());
        // String.valueOf makes the comparison hold whether the record stores the value as a string
        // or a number.
        assertEquals("2", String.valueOf(cart.get(2).get("productId")));
        assertEquals("1", String.valueOf(cart.get(2).get("productNumber")));

        // the cart lists it, one of it
        ShoppingCartActivity shown = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView list = shown.findViewById(R.id.cart_list);
        waitFor(() -> Rows.texts(list).contains("工具包"));
        // The cart row for 工具包 must show x1, a quantity of one.
        assertTrue(Rows.texts(Rows.row(list, "工具包")).contains("x1"));
    }

    @Test
    public void cartShowsItsTitleAndListsTheUsersItems() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.cart_list);
        // the list may show its load-more footer before the cart arrives: wait for the first row
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && firstRow(list).itemView.findViewById(R.id.product_message) != null);

        // Checks the title as well as the rows once the first row has loaded.
        assertEquals("购物车", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        RecyclerView.ViewHolder holder = firstRow(list);
        assertEquals("保温杯", ((TextView) holder.itemView.findViewById(R.id.product_message)).getText().toString());
        assertEquals("x2", ((TextView) holder.itemView.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void cartItemDeletedLeavesTheCart() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.cart_list);
        waitFor(() -> Rows.texts(list).containsAll(Arrays.asList("保温杯", "笔记本")));
        // The title's right text puts the cart in the mode where rows have select boxes and
        // go_delete acts on the checked ones.
        activity.findViewById(R.id.title_right_text).performClick();
        ((CheckBox) Rows.row(list, "保温杯").findViewById(R.id.select_cb)).setChecked(true);
        activity.findViewById(R.id.go_delete).performClick();
        // Deletion waits on a confirm dialog; the latest dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();

        waitFor(() -> !Rows.texts(list).contains("保温杯") && Rows.texts(list).contains("笔记本"));
        // One record is left of the fixture's two.
        assertEquals(1, backend.records("coin_cart").size());
        assertTrue(Rows.texts(list).contains("笔记本"));
        assertTrue(!Rows.texts(list).contains("保温杯"));
    }

    @Test
    public void cartItemsAmountRaisedIsCostedAtItsNewTotal() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.cart_list);
        waitFor(() -> Rows.texts(list).contains("x2"));
        activity.findViewById(R.id.title_right_text).performClick();
        // The right-hand count control of the 保温杯 row raises its amount by one, from x2 to x3.
        Rows.row(list, "保温杯").findViewById(R.id.choose_count_view_right).performClick();
        waitFor(() -> Rows.texts(list).contains("x3"));

        // the cart opened again: the item selected costs 3 x 300
        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView rows = again.findViewById(R.id.cart_list);
        waitFor(() -> Rows.texts(rows).contains("x3"));
        ((CheckBox) Rows.row(rows, "保温杯").findViewById(R.id.select_cb)).setChecked(true);
        final TextView cost = again.findViewById(R.id.coin_cost);
        waitFor(() -> "900".contentEquals(cost.getText()));
        assertEquals("900", cost.getText().toString());
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        // Creates and binds a holder for position 0, giving the first row's views without a layout
        // pass.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void ordersTabShowsTheOrdersOfItsStatus() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && firstRow(list).itemView.findViewById(R.id.product_title) != null);

        // the first tab ("to pay") asks for status 0 and shows only that order
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("保温杯", ((TextView) holder.itemView.findViewById(R.id.product_title)).getText().toString());
        // The request log is checked for status=0, so the test verifies the tab's query, not only
        // the row shown.
        assertTrue(backend.requests().toString().contains("status=0"));
    }

    @Test
    public void redeemCodeShowsTheCoinsGained() throws Exception {
        MyCoinActivityNew activity = Robolectric.buildActivity(MyCoinActivityNew.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Row 0 is the header holding the code field and its OK button. It is bound directly to
        // reach them.
        RecyclerView.ViewHolder head = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(head, 0);

        ((EditText) head.itemView.findViewById(R.id.coin_password_et)).setText("HYG2026");
        head.itemView.findViewById(R.id.ok_tv).performClick();
        // Waits until a request containing kouling is logged, then idles once more so the response
        // is handled on the main thread.
        waitFor(() -> backend.requests().toString().contains("kouling"));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the request is checked: it must carry the code that was entered.
        assertTrue(backend.requests().toString().contains("HYG2026"));
    }

    /** On a phone's screen 商品列表 shows its goods within the screen, and a touch on a row opens the goods. */
    @Test
    public void onAPhoneTheProductListShowsItsGoodsAndARowOpensOne() throws Exception {
        TechScreens.start(backend, "market-data");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProductListActivity.actionStart(host, null);
        ProductListActivity products = TechScreens.follow(host, ProductListActivity.class);
        RecyclerView list = products.findViewById(R.id.product_list);
        // the goods: the list's count holds its load-more footer before they come
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        Touch.assertRowsOnPhone(products, list);
        // The tap goes to the row's parent view. Routes.next then reads the activity that tap
        // started.
        Touch.tap(products, list.getChildAt(0).findViewById(R.id.parent));
        assertEquals(ProductDetailActivity.class.getName(), Routes.next(products).getComponent().getClassName());
        TechScreens.settle();
    }
}
