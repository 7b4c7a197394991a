/*
 * Drives the parts-mall screens under Robolectric against a local backend whose records come from
 * the parts-data folder. The backend is started once for the class, its URL is handed to the app
 * through a system property, and its records are loaded again before every test with a saved token
 * in place. Each test builds activities itself, feeding each one the intent its launcher started.
 * Because loading is asynchronous, tests poll with waitFor, which runs the main looper between
 * checks, and read lists by binding rows themselves through row, shown and the Rows helper.
 * Assertions check both the texts on screen and the backend's stored records; the tab helpers find
 * an order or enquiry tab by its fragment's "id" or "status" argument.
 */
package com.torsarex.app.partsmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.CommonChooseAddressActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.ui.activity.MineOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.OrderDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketCustomerLeaveMessageActivity;
import com.torsarex.app.partsmarketlib.ui.activity.MyMarketCollectionActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineEnquiryOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketOrderConfirmActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderDetailActivity;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductEvaluateFragment;
import com.torsarex.app.testing.Rows;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Parts mall: my enquiries, my chats with stores, my orders, my
 * quotation sheets and my favourites: the tabs are the server's order states, a tab lists my orders in
 * its state, and a deleted order leaves the server's records and the list; one opened shows its page,
 * and received it leaves the to-receive tab for the to-evaluate one. The enquiries' first
 * tab lists those still being quoted; the favourites' goods tab lists my favourite goods; my chats
 * with stores, and my quotation sheets, are listed and a deleted one leaves them. The mall's Mine tab
 * counts my orders of each state, my enquiries, sheets and favourites, and marks an unread reply. A quoted
 * enquiry ordered is listed waiting to be accepted; a payment proof uploaded shows on its order; an order
 * evaluated leaves the to-evaluate tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsOrderTest {

    /**
     * The path is relative, so it resolves against the working directory. The same folder both
     * starts the backend and is loaded into it before every test.
     */
    private static final File DATA = new File("src/test/resources/parts-data");
    /**
     * Static and assigned once in startBackend, so every test in the class talks to the same
     * server object.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test, so the server URL below is set before any activity is built.
        backend = BackendServer.shared(DATA);
        // The app reads its server address from the system property named by
        // CustomApplicationLike.SERVER_SETTING, so this must come before the first activity
        // starts.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // Loads DATA again before every test. Record counts asserted later, such as three
        // parts_order records after a deletion, are therefore measured against the same data each
        // time.
        backend.load(DATA);
        // Every screen is opened with this token saved; only the Mine tab test also saves user
        // info.
        UserPreferences.saveToken("token-parts");
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            // ImageLoader is a singleton that may be initialised only once per process, hence the
            // isInited guard; screens that show pictures need it ready.
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void signOut() {
        // Clears saved user info after each test, including the user with id 7 set by the Mine tab
        // test.
        UserPreferences.removeUserInfo();
    }

    /**
     * Checks done first and only then idles, so a condition that already holds costs nothing. For
     * example, a condition that turns true after the third idle stops the loop at i = 3. After 100
     * tries, at most about five seconds of sleep, it returns without failing; that is why tests
     * assert the same condition again afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            // Runs everything queued on the main looper, such as results that background work has
            // posted back to the UI thread; the sleep that follows gives that background work time
            // to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Binds a brand-new holder for position instead of reading the RecyclerView's laid-out
     * children, so rows can be read even when nothing is laid out. Each call makes a separate
     * holder: a view clicked in one call's row is not the view another call returns.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void myOrdersAreListedAndADeletedOneLeaves() throws Exception {
        // Opened without an intent, so the screen shows whichever tab it picks by default.
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        // The list is created asynchronously, so its view and adapter are both checked before the
        // item count is read.
        waitFor(() -> activity.findViewById(R.id.recycle) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount() >= 2);
        final RecyclerView list = activity.findViewById(R.id.recycle);

        // the tab opened is the "to ship" state's: the finished order is not in it
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        // The first row, bound here, is the order whose deletion the test checks.
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("华东医疗配件", ((TextView) first.itemView.findViewById(R.id.shop_name_tv)).getText().toString());
        // Delete acts directly, with no confirmation dialog to dismiss.
        first.itemView.findViewById(R.id.delete_tv).performClick();
        // the list reloads from its first page: wait for its first row
        waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0).itemView.findViewById(R.id.shop_name_tv) != null
                && "北方器械".contentEquals(((TextView) row(list, 0).itemView.findViewById(R.id.shop_name_tv)).getText()));

        // After the deletion, three records are left and the first of them has id 62.
        assertEquals(3, backend.records("parts_order").size());
        // Compared as text, so the test does not depend on whether the stored id is a number or a
        // string.
        assertEquals("62", String.valueOf(backend.records("parts_order").get(0).get("id")));
        assertEquals("北方器械", ((TextView) row(list, 0).itemView.findViewById(R.id.shop_name_tv)).getText().toString());
    }

    @Test
    public void anOrderReceivedLeavesTheToReceiveTabForTheToEvaluateOne() throws Exception {
        // A bare activity serves as the launcher so the intent built by actionStart can be
        // captured and used to build the real screen.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // "3" selects the tab whose fragment carries "3" as its "id" argument, which is what
        // orderList looks for.
        MineOrderActivity.actionStart(mine, "3");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The tab fragment may not exist yet, so orderList can return null; the null check keeps
        // the poll from failing early.
        waitFor(() -> orderList(activity, "3") != null && Rows.texts(orderList(activity, "3")).contains("已完成店"));
        // its page shows its number and state
        Rows.row(orderList(activity, "3"), "已完成店").performClick();
        // Clicking the row starts the details page; its intent is taken from the order screen's
        // shadow.
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The page loads its order asynchronously, so both texts, the order number and the state,
        // are awaited before they are checked.
        waitFor(() -> Rows.texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("P0063", "待收货")));
        assertTrue(Rows.texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("P0063", "待收货")));
        // Finishing the page returns the test to working on the order list.
        page.finish();

        // Confirming receipt first opens a dialog, which is confirmed on the next line.
        Rows.row(orderList(activity, "3"), "已完成店").findViewById(R.id.confirm_receipt_tv).performClick();
        // The dialog appears synchronously on the click, so it is already the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        // The list reloads after the server accepts the change, and the store drops out of the
        // to-receive tab.
        waitFor(() -> !Rows.texts(orderList(activity, "3")).contains("已完成店"));
        assertFalse(Rows.texts(orderList(activity, "3")).contains("已完成店"));

        ((ViewPager) activity.findViewById(R.id.parts_market_order_view_pager)).setCurrentItem(3);
        // The pager is moved to the page at index 3, counted from zero; the test expects that page
        // to host the tab whose "id" argument is "4". Moving the pager is what makes that tab's
        // fragment and view exist.
        waitFor(() -> orderList(activity, "4") != null && Rows.texts(orderList(activity, "4")).contains("已完成店"));
        assertTrue(Rows.texts(orderList(activity, "4")).contains("已完成店"));
    }

    @Test
    public void anOrderPlacedFromAQuotedEnquiryIsListedWaitingToBeAccepted() throws Exception {
        // The screen comes back with the quoted enquiry E0082 already ticked, which the submit
        // button needs in order to build an order.
        PartsMarketMineEnquiryOrderActivity enquiries = quotedE0082Ticked();
        // The tab is found by the ENQUIRIED value in its "status" argument.
        Fragment quoted = enquiryTab(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED);
        quoted.getView().findViewById(R.id.txt_submit_order).performClick();

        // the order page shows my default address; confirmed, its dialog's view opens my orders waiting to be accepted
        PartsMarketOrderConfirmActivity confirm = Robolectric.buildActivity(PartsMarketOrderConfirmActivity.class,
                shadowOf(enquiries).getNextStartedActivity()).setup().get();
        // The confirm page fills in the default address asynchronously; the user name shown there
        // marks that it has loaded.
        waitFor(() -> Rows.texts(confirm.getWindow().getDecorView()).contains("测试用户"));
        // Submits the order. Success is reported through a dialog rather than by leaving the page.
        confirm.findViewById(R.id.txt_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Rows.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你已成功提交订单，可以在个人中心-我的订单中查看！"));
        // Only the dialog's confirm button starts my orders, so this click comes before the next
        // intent is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent opened = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), opened.getComponent().getClassName());
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, opened).setup().get();
        // Tab "1" of the orders screen is where the new order is expected.
        waitFor(() -> orderList(orders, "1") != null && Rows.texts(orderList(orders, "1")).contains("南方配件"));
        View placed = Rows.row(orderList(orders, "1"), "南方配件");
        // Each order row nests its own list of goods lines.
        assertTrue(Rows.texts((RecyclerView) placed.findViewById(R.id.recycle)).contains("血氧探头"));
        // its count and total of goods, summed from its lines
        assertTrue(Rows.texts(placed).contains("共计1件商品  合计："));
        // Price text as shown on the row; the total is summed from the order's single line.
        assertTrue(Rows.texts(placed).contains("¥60"));
        // Both screens are finished so they do not outlive the test.
        confirm.finish();
        enquiries.finish();
    }

    /** The order's address row opens my addresses; the one picked shows on the order. */
    @Test
    public void anAddressPickedForAnOrderShowsOnIt() throws Exception {
        // Same path as the ordering test up to the confirm page.
        PartsMarketMineEnquiryOrderActivity enquiries = quotedE0082Ticked();
        enquiryTab(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED).getView().findViewById(R.id.txt_submit_order).performClick();
        PartsMarketOrderConfirmActivity confirm = Robolectric.buildActivity(PartsMarketOrderConfirmActivity.class,
                shadowOf(enquiries).getNextStartedActivity()).setup().get();
        // The address row is clicked only after the default address has loaded, so the picked one
        // visibly replaces it.
        waitFor(() -> Rows.texts(confirm.getWindow().getDecorView()).contains("测试用户"));
        confirm.findViewById(R.id.ll_address).performClick();
        // Reading the request this way also yields the intent needed later to route the result
        // back.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(CommonChooseAddressActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The address picker is built from the captured intent, so it starts in the mode the
        // confirm page asked for.
        CommonChooseAddressActivity addresses = Robolectric.buildActivity(CommonChooseAddressActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> Rows.texts(list).contains("王工"));
        // Clicking an address's content area sets the picker's result.
        Rows.row(list, "王工").findViewById(R.id.rl_common_address_content).performClick();
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and intent are delivered to the confirm page by hand, matched to the request
        // through pick.intent.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The picked address's text replaces the default one synchronously, so no wait is needed.
        assertEquals("北京市朝阳区", ((TextView) confirm.findViewById(R.id.txt_order_address)).getText().toString());
        confirm.finish();
        enquiries.finish();
    }

    @Test
    public void aPaymentProofUploadedIsShownOnTheOrder() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineOrderActivity.actionStart(mine, "3");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Waits until the upload action shows on the list, which means the rows have loaded.
        waitFor(() -> orderList(activity, "3") != null && Rows.texts(orderList(activity, "3")).contains("上传支付证明"));
        Rows.row(orderList(activity, "3"), "已完成店").findViewById(R.id.proof_payment_tv).performClick();
        // The proof dialog opened by the click is held so its confirm button can be clicked after
        // the picture is attached.
        Dialog proof = ShadowDialog.getLatestDialog();
        // the picture picked comes back as the picker's result
        File picture = File.createTempFile("proof", ".png");
        // A few bytes make the file non-empty so there is real content to upload.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(picture.getPath()));
        // The picture picker is never started; instead the tab fragment receives request code 201
        // with the picked path under "selectItems", as a picker's result would arrive.
        orderTab(activity, "3").onActivityResult(201, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Confirming uploads the attached picture for this order.
        proof.findViewById(R.id.confirm).performClick();

        // Once the upload succeeds, the row's action changes from upload to view.
        waitFor(() -> Rows.texts(orderList(activity, "3")).contains("查看支付证明"));
        assertTrue(Rows.texts(orderList(activity, "3")).contains("查看支付证明"));
        assertFalse(Rows.texts(orderList(activity, "3")).contains("上传支付证明"));
    }

    @Test
    public void anOrderEvaluatedLeavesTheToEvaluateTab() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineOrderActivity.actionStart(mine, "4");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The tab with "id" "4" is the one that lists orders awaiting evaluation.
        waitFor(() -> orderList(activity, "4") != null && Rows.texts(orderList(activity, "4")).contains("待评店"));
        // This opens the evaluation dialog for that order's goods.
        Rows.row(orderList(activity, "4"), "待评店").findViewById(R.id.evaluation_commodities_tv).performClick();
        // the dialog lists the order's goods once their scoring items are in
        Dialog evaluate = ShadowDialog.getLatestDialog();
        // The dialog's goods are loaded asynchronously, so the wait is on its own list.
        waitFor(() -> Rows.texts((RecyclerView) evaluate.findViewById(R.id.recycle_view)).contains("比色杯"));
        assertTrue(Rows.texts((RecyclerView) evaluate.findViewById(R.id.recycle_view)).contains("比色杯"));
        // Submits the evaluation as the dialog presents it, with no score or text changed.
        evaluate.findViewById(R.id.ok_tv).performClick();

        waitFor(() -> !Rows.texts(orderList(activity, "4")).contains("待评店"));
        assertFalse(Rows.texts(orderList(activity, "4")).contains("待评店"));

        // the evaluation is among the goods' reviews (nothing hosts the reviews tab, so the test hosts it)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists before the wait begins.
        // "33" is passed to newInstance as given.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PartsMarketProductEvaluateFragment.newInstance("33")).commitNow();
        // shown is used rather than Rows.texts because the reviews sit inside a RecyclerView whose
        // rows shown binds itself.
        waitFor(() -> shown(host.getWindow().getDecorView()).contains("测试用户"));
        assertTrue(shown(host.getWindow().getDecorView()).contains("测试用户"));
    }

    @Test
    public void quotedLinesMadeIntoAQuotationSheetAreItsGoods() throws Exception {
        PartsMarketMineEnquiryOrderActivity enquiries = quotedE0082Ticked();
        Fragment quoted = enquiryTab(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED);
        // Turns the ticked quoted line into a quotation sheet.
        quoted.getView().findViewById(R.id.txt_trans_offer).performClick();

        // the sheet made opens with the quoted line as its goods
        waitFor(() -> shadowOf(enquiries).peekNextStartedActivity() != null);
        // The sheet's page opens on its own once the server has created the sheet.
        Intent made = shadowOf(enquiries).getNextStartedActivity();
        assertEquals(PartsMarketMineOfferOrderDetailActivity.class.getName(), made.getComponent().getClassName());
        PartsMarketMineOfferOrderDetailActivity sheet = Robolectric.buildActivity(PartsMarketMineOfferOrderDetailActivity.class, made).setup().get();
        waitFor(() -> shown(sheet.getWindow().getDecorView()).contains("血氧探头"));
        assertTrue(shown(sheet.getWindow().getDecorView()).contains("血氧探头"));
        // The new sheet is stored as a parts_offer record, which makes three.
        assertEquals(3, backend.records("parts_offer").size());
        enquiries.finish();
    }

    @Test
    public void aStoreRemindedToQuoteShowsRemindedWhenTheListOpensAgain() throws Exception {
        // The screen opens on its default tab, where the first row offers the remind button.
        PartsMarketMineEnquiryOrderActivity activity = Robolectric.buildActivity(PartsMarketMineEnquiryOrderActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.recycle) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0
                && row(activity.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.shop_name_tv) != null);
        View first = row(activity.findViewById(R.id.recycle), 0).itemView;
        // Before the click, the row offers the remind action.
        assertEquals(View.VISIBLE, first.findViewById(R.id.txt_remained_enquiry).getVisibility());
        first.findViewById(R.id.txt_remained_enquiry).performClick();
        // The record field is compared with the String "1", so it matches only if the server
        // stores the flag as that string.
        waitFor(() -> "1".equals(backend.records("parts_enquiry").get(0).get("remind")));
        // Finishing and building a new screen ensures the check below reads state loaded from the
        // server, not state left in the old views.
        activity.finish();

        PartsMarketMineEnquiryOrderActivity again = Robolectric.buildActivity(PartsMarketMineEnquiryOrderActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.recycle) != null
                && ((RecyclerView) again.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0
                && row(again.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.shop_name_tv) != null);
        View shown = row(again.findViewById(R.id.recycle), 0).itemView;
        // When reopened, the row shows the already-reminded view and hides the remind button.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.txt_remained_enquiry_enable).getVisibility());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.txt_remained_enquiry).getVisibility());
    }

    /** The texts a screen shows, the rows of its lists bound as the lists show them. */
    private static List<String> shown(View view) {
        // Collects texts depth first, in child order.
        List<String> out = new ArrayList<>();
        // RecyclerView is tested before ViewGroup because it is a ViewGroup too; its rows are
        // bound through row instead of walking its laid-out children.
        if (view instanceof RecyclerView) {
            // A missing adapter adds nothing, and the count is read again on each pass.
            for (int i = 0; ((RecyclerView) view).getAdapter() != null && i < ((RecyclerView) view).getAdapter().getItemCount(); i++) {
                out.addAll(shown(row((RecyclerView) view, i).itemView));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /** My quoted enquiries, with the enquiry E0082 ticked once the list has loaded. */
    private static PartsMarketMineEnquiryOrderActivity quotedE0082Ticked() throws Exception {
        // A bare activity launches the enquiry screen so that ENQUIRIED travels in the started
        // intent.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        PartsMarketMineEnquiryOrderActivity.actionStart(mine, PartsMarketMineEnquiryOrderActivity.ENQUIRIED);
        PartsMarketMineEnquiryOrderActivity enquiries = Robolectric.buildActivity(PartsMarketMineEnquiryOrderActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Waits until the quoted tab exists and lists E0082, so the row can be found for ticking.
        waitFor(() -> enquiryList(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED) != null
                && Rows.texts(enquiryList(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED)).contains("E0082"));
        // Clicking the row's checkbox ticks the enquiry for the submit and make-sheet buttons.
        Rows.row(enquiryList(enquiries, PartsMarketMineEnquiryOrderActivity.ENQUIRIED), "E0082").findViewById(R.id.cbx_shop).performClick();
        return enquiries;
    }

    /** The list of my enquiries of the tab of STATUS, once it has loaded. */
    private static RecyclerView enquiryList(PartsMarketMineEnquiryOrderActivity activity, String status) {
        // Null while the tab has not been created, which lets the callers' polls keep waiting.
        Fragment f = enquiryTab(activity, status);
        return f == null ? null : f.getView().findViewById(R.id.recycle);
    }

    /**
     * Only fragments that already have a view count, so a tab that was created but has no view is
     * skipped. Matching is on the "status" argument.
     */
    private static Fragment enquiryTab(PartsMarketMineEnquiryOrderActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("status"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * Same search as orderList but returns the fragment itself, which the proof test needs for
     * onActivityResult.
     */
    private static Fragment orderTab(MineOrderActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("id"))) {
                return f;
            }
        }
        return null;
    }

    /** The list of my orders of the tab of STATUS, once it has loaded. */
    private static RecyclerView orderList(MineOrderActivity activity, String status) {
        // Order tabs carry their state under the "id" argument, unlike enquiry tabs, which use
        // "status".
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("id"))) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        return null;
    }

    @Test
    public void mineTabCountsMyOrdersEnquiriesSheetsAndFavourites() throws Exception {
        // The Mine tab needs a saved user; id "7" is the one set here.
        UserInfoModel user = new UserInfoModel();
        user.setId("7");
        UserPreferences.setUserInfo(user);
        PartsMarketMainTabActivity mall = Robolectric.buildActivity(PartsMarketMainTabActivity.class).setup().get();
        // linTab4 switches the mall to its Mine tab, which then loads its counts.
        mall.findViewById(R.id.linTab4).performClick();
        final View screen = mall.getWindow().getDecorView();
        // All counts, the sheets total and the unread mark arrive separately, so the wait covers
        // all of them together.
        waitFor(() -> Rows.texts(screen).containsAll(Arrays.asList("全部订单(4)", "待接单(2)", "待收货(1)", "待评价(1)",
                "报价中(1)", "已报价(1)", "已关闭(0)")) && "查看全部(2)".equals(((TextView) mall.findViewById(R.id.all_offer_tv)).getText().toString())
                && mall.findViewById(R.id.view_customer_service_red_circle).getVisibility() == View.VISIBLE);

        assertTrue(Rows.texts(screen).containsAll(Arrays.asList("全部订单(4)", "待接单(2)", "待收货(1)", "待评价(1)",
                "报价中(1)", "已报价(1)", "已关闭(0)")));
        assertEquals("查看全部(2)", ((TextView) mall.findViewById(R.id.all_offer_tv)).getText().toString());
        // a store's reply not yet read
        assertEquals(View.VISIBLE, mall.findViewById(R.id.view_customer_service_red_circle).getVisibility());
    }

    @Test
    public void quotingTabListsMyEnquiriesBeingQuoted() throws Exception {
        // Opened without an intent, so it shows its default tab, the enquiries still being quoted.
        PartsMarketMineEnquiryOrderActivity activity = Robolectric.buildActivity(PartsMarketMineEnquiryOrderActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.recycle) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0
                && row(activity.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.shop_name_tv) != null);
        final RecyclerView list = activity.findViewById(R.id.recycle);

        // The count includes one item beyond the single enquiry, as the list's adapter reports it.
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("华东医疗配件", ((TextView) first.itemView.findViewById(R.id.shop_name_tv)).getText().toString());
        // The enquiry number text checked alongside the store name.
        assertEquals("E0081", ((TextView) first.itemView.findViewById(R.id.txt_enquiry_order_number_value)).getText().toString());
    }

    @Test
    public void anEnquiryClosedIsCountedAndListedClosedAndADeletedOneLeaves() throws Exception {
        PartsMarketMineEnquiryOrderActivity activity = Robolectric.buildActivity(PartsMarketMineEnquiryOrderActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.recycle) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0
                && row(activity.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.shop_name_tv) != null);
        // Closing first asks for confirmation through a dialog.
        row(activity.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.txt_order_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();

        // the tabs count it closed, and the closed tab opened lists it
        final View screen = activity.getWindow().getDecorView();
        // The tab titles carry live counts, which must shift by one from quoting to closed before
        // the closed list is read.
        waitFor(() -> Rows.texts(screen).containsAll(Arrays.asList("报价中0", "已关闭1")) && closedList(activity) != null
                && Rows.texts(closedList(activity)).contains("E0081"));
        assertTrue(Rows.texts(screen).containsAll(Arrays.asList("报价中0", "已关闭1")));
        assertTrue(Rows.texts(closedList(activity)).contains("E0081"));

        // Deleting a closed enquiry also asks for confirmation.
        Rows.row(closedList(activity), "E0081").findViewById(R.id.iv_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm_button).performClick();
        waitFor(() -> !Rows.texts(closedList(activity)).contains("E0081"));
        assertFalse(Rows.texts(closedList(activity)).contains("E0081"));
        // Only one enquiry record is left once the closed one is deleted.
        assertEquals(1, backend.records("parts_enquiry").size());
    }

    /** The closed tab's list of my enquiries, once it has loaded. */
    private static RecyclerView closedList(PartsMarketMineEnquiryOrderActivity activity) {
        // Same lookup as enquiryList, fixed to the ENQUIRY_CLOSED tab.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && PartsMarketMineEnquiryOrderActivity.ENQUIRY_CLOSED.equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        return null;
    }

    @Test
    public void goodsTabListsMyFavouriteGoods() throws Exception {
        MyMarketCollectionActivity activity = Robolectric.buildActivity(MyMarketCollectionActivity.class).setup().get();
        // Favourite rows show their title in title_name_iv, which is checked to confirm that a
        // goods row is bound.
        waitFor(() -> activity.findViewById(R.id.recycle) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount() > 0
                && row(activity.findViewById(R.id.recycle), 0).itemView.findViewById(R.id.title_name_iv) != null);
        RecyclerView.ViewHolder first = row(activity.findViewById(R.id.recycle), 0);

        assertEquals("液压油滤芯", ((TextView) first.itemView.findViewById(R.id.title_name_iv)).getText().toString());
    }

    @Test
    public void myChatsWithStoresAreListedAndADeletedOneLeaves() throws Exception {
        // The list view exists from creation, but its adapter may be set later, hence the null
        // check in the wait.
        PartsMarketCustomerLeaveMessageActivity activity = Robolectric.buildActivity(PartsMarketCustomerLeaveMessageActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_cus_conversation);
        // The wait is for exactly two chats, the number the test starts from.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("华东医疗配件", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_nick_name)).getText().toString());

        // Deleting a chat needs no confirmation dialog.
        row(list, 0).itemView.findViewById(R.id.txt_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The deletion leaves one chat record on the server and one row on screen.
        assertEquals(1, backend.records("parts_chat").size());
        assertEquals("北方器械", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_nick_name)).getText().toString());
    }

    @Test
    public void myQuotationSheetsAreListedAndADeletedOneLeaves() throws Exception {
        // The sheets list is read from rv_view, not the recycle id the other lists use.
        PartsMarketMineOfferOrderActivity activity = Robolectric.buildActivity(PartsMarketMineOfferOrderActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && row(list, 0).itemView.findViewById(R.id.txt_offer_company_name_value) != null);
        assertEquals("华东医疗配件", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_offer_company_name_value)).getText().toString());

        // Deletes the first sheet directly, with no dialog.
        row(list, 0).itemView.findViewById(R.id.txt_mine_offer_delete).performClick();
        // Waits for the server's record count and the list's new first row together, since either
        // may update first.
        waitFor(() -> backend.records("parts_offer").size() == 1 && "北方器械".contentEquals(
                ((TextView) row(list, 0).itemView.findViewById(R.id.txt_offer_company_name_value)).getText()));
        // The sheet left on the server is the one with id 102, compared as text.
        assertEquals("102", String.valueOf(backend.records("parts_offer").get(0).get("id")));
        assertEquals("北方器械", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_offer_company_name_value)).getText().toString());
    }
}
