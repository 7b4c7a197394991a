/*
 * Runs the search, brand-list and model-list screens under Robolectric against a shared
 * BackendServer, reloading its records before each test. Tests type into query fields or open
 * screens with intent extras, poll with waitFor until rows arrive, click row controls, and then
 * check row texts, button labels and the records the server keeps, such as interest flags,
 * comparison entries and new models. Rows is used to find a row by its text and to read rows'
 * texts; pickOrder and pickPrice open a screen's sort or price pop-up and tap a row by its text.
 * Where a screen loads its list more than once on opening, tests wait on the server's request log
 * until every load is answered before checking rows.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.bidding.biddinglist.companylist.BiddingCompanyActivity;
import com.galtatec.bidding.biddinglist.modellist.BiddingModelActivity;
import com.galtatec.bidding.biddingrecord.add.BiddingAddEditActivity;
import com.galtatec.bidding.network.param.TenderDetailParam;
import com.galtatec.bidding.biddingsearch.HomeSearchBiddingActivity;
import com.galtatec.bidding.biddingsearch.HomeSearchCompBiddingActivity;
import com.galtatec.bidding.biddingsearch.SearchClassificationActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.testing.Rows;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Searches with the backend stand-in (records in src/test/resources/bidding-data). Products
 * found by keyword, one marked as of interest and shown so when searched again, all of them on the
 * page of more. From a category's brand list, the brands of that category found by name,
 * one marked as of interest and among those of interest when the category's brands open again.
 * A brand's models, those of interest apart, one added to the hospital's argumentation list and counted on its badge, one marked
 * and one unmarked moving between the two lists. A category's brands, one marked as of
 * interest joining that list, one ticked for a tender notice that joins
 * an open tender project.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingSearchTest {

    /**
     * Static so the BeforeClass sets it once and every test instance shares the same server.
     */
    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // The server's url goes into the property keyed by CustomApplicationLike.SERVER_SETTING
        // before any test builds a screen.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        // Records are reloaded before every test because tests mark interest, add comparison
        // entries and create models.
        backend.load(DATA);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idling the main looper and sleeping 50 ms, about 5 s; the
        // condition is checked first, and on timeout the loop just ends so the following assertion
        // fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void productsFoundByKeywordAndOneMarked() throws Exception {
        HomeSearchBiddingActivity activity = Robolectric.buildActivity(HomeSearchBiddingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.query_et)).setText("CT");
        activity.findViewById(R.id.search_tv).performClick();
        RecyclerView rows = activity.findViewById(R.id.rlv_result_list_view);
        // The keyword matches four products in the data.
        waitFor(() -> rows.getChildCount() == 4);

        assertEquals("设备名称/型号(4)", ((TextView) activity.findViewById(R.id.tv_more)).getText().toString());
        assertEquals("型号：CT-200", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_model)).getText().toString());
        // The first product is already of interest in the data, so its button offers to cancel.
        assertEquals("取消感兴趣", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());
        TextView like = rows.getChildAt(1).findViewById(R.id.tv_like);
        assertEquals("我感兴趣", like.getText().toString());
        like.performClick();
        // String.valueOf lets the flag match whether the server stores it as the number 1 or the
        // string "1"; record 1 is the product of row 1.
        waitFor(() -> "1".equals(String.valueOf(backend.records("bid_model_fridge").get(1).get("isInterest"))));

        // Searching again fetches the rows afresh, so the label now reflects the server's flag.
        activity.findViewById(R.id.search_tv).performClick();
        waitFor(() -> rows.getChildCount() == 4 && "取消感兴趣".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_like)).getText().toString()));
        assertEquals("取消感兴趣", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_like)).getText().toString());
        activity.findViewById(R.id.rl_more).performClick();
        // The page of more is built from the intent the click asked to start.
        SearchClassificationActivity more = Robolectric.buildActivity(SearchClassificationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView all = more.findViewById(R.id.rlv_result_list_view);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 4);
        // The fourth product need not be laid out as a child, so a holder for position 3 is
        // created and bound directly through the adapter.
        RecyclerView.ViewHolder fourth = all.getAdapter().onCreateViewHolder(all, all.getAdapter().getItemViewType(3));
        all.getAdapter().onBindViewHolder(fourth, 3);
        assertEquals("型号：CT-400", ((TextView) fourth.itemView.findViewById(R.id.tv_model)).getText().toString());
        more.finish();
    }

    @Test
    public void categoryBrandsFoundByNameAndOneMarked() throws Exception {
        // The extra key "categorName" is used as it stands.
        Intent brands = new Intent(RuntimeEnvironment.getApplication(), BiddingCompanyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT");
        BiddingCompanyActivity list = Robolectric.buildActivity(BiddingCompanyActivity.class, brands).setup().get();
        list.findViewById(R.id.iv_search).performClick();
        // The search screen is built from the intent the brand list asked to start, not a
        // hand-made one.
        Intent search = shadowOf(list).getNextStartedActivity();
        HomeSearchCompBiddingActivity activity = Robolectric.buildActivity(HomeSearchCompBiddingActivity.class, search).setup().get();
        ((EditText) activity.findViewById(R.id.query_et)).setText("影像");
        activity.findViewById(R.id.search_tv).performClick();
        RecyclerView rows = activity.findViewById(R.id.rlv_result_list_view);
        // The keyword matches two brands of the category.
        waitFor(() -> rows.getChildCount() == 2);

        assertEquals("品牌名称(2)", ((TextView) activity.findViewById(R.id.tv_more)).getText().toString());
        assertEquals("乙影像", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_fist_text)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.tv_like).performClick();
        waitFor(() -> "1".equals(String.valueOf(backend.records("bid_brand_fridge").get(1).get("isInterest"))));
        // The same intent reopens the brand list; the brand just marked now appears second among
        // those of interest.
        BiddingCompanyActivity again = Robolectric.buildActivity(BiddingCompanyActivity.class, brands).setup().get();
        RecyclerView liked = again.findViewById(R.id.rlv_like);
        waitFor(() -> liked.getChildCount() == 2);
        assertEquals("乙影像", ((TextView) liked.getChildAt(1).findViewById(R.id.tv_fist_text)).getText().toString());
    }

    @Test
    public void brandModelsListAndOneJoinsTheArgumentationList() throws Exception {
        // The mode JiShuLunZheng.Yiyuan is set before the screen is built.
        ActivityUtlsKt.setJiShuLunZheng(JiShuLunZheng.Yiyuan);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingModelActivity.class)
                .putExtra("categoryId", "11").putExtra("brandId", "71").putExtra("categorNames", "CT");
        BiddingModelActivity activity = Robolectric.buildActivity(BiddingModelActivity.class, intent).setup().get();
        RecyclerView liked = activity.findViewById(R.id.rlv_like);
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        // Brand 71 of category 11 has one model of interest and two others in the data.
        waitFor(() -> liked.getChildCount() == 1 && others.getChildCount() == 2);

        assertEquals("型号：CT-100", ((TextView) liked.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());
        assertEquals(2, others.getChildCount());
        others.getChildAt(1).findViewById(R.id.ll_btn).performClick();
        // The data has three comparison entries, so the added model is the fourth, at index 3, and
        // the badge counts 4.
        waitFor(() -> backend.records("bid_tech_comp").size() == 4 && "4".equals(((TextView) activity.findViewById(R.id.tv_num)).getText().toString()));

        assertEquals("CT-400", backend.records("bid_tech_comp").get(3).get("equipmentModel"));
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        // Marking CT-300, the first other, moves it to the end of the list of interest.
        others.getChildAt(0).findViewById(R.id.rl_like).performClick();
        waitFor(() -> liked.getChildCount() == 2 && others.getChildCount() == 1);
        assertEquals("型号：CT-300", ((TextView) liked.getChildAt(1).findViewById(R.id.tv_model)).getText().toString());
        // Unmarking CT-100 leaves CT-300 alone among those of interest and puts CT-100 first among
        // the others.
        liked.getChildAt(0).findViewById(R.id.rl_like).performClick();
        waitFor(() -> liked.getChildCount() == 1 && others.getChildCount() == 2);
        assertEquals("型号：CT-300", ((TextView) liked.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());
        assertEquals("型号：CT-100", ((TextView) others.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());
    }

    @Test
    public void aModelNamedInTheDialogAfterItIsRecreatedIsSavedUnderItsBrand() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingModelActivity.class)
                .putExtra("categoryId", "11").putExtra("brandId", "71").putExtra("categorNames", "CT");
        // The controller is kept so the screen can be recreated while its dialog is open.
        ActivityController<BiddingModelActivity> controller = Robolectric.buildActivity(BiddingModelActivity.class, intent).setup();
        controller.get().findViewById(R.id.scl_add).performClick();
        // Idling lets the dialog's fragment transaction run before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up in the recreated screen's fragment manager by tag "TAG", so it
        // is the restored fragment that takes the input.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TAG");
        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("CT-900");
        dialog.getView().findViewById(R.id.btn_new).performClick();
        waitFor(() -> backend.records("bid_model_fridge").stream().anyMatch(r -> "CT-900".equals(r.get("equipmentModel"))));
        // The new model is stored under brand 71, the brand in the intent.
        assertEquals("71", backend.records("bid_model_fridge").stream()
                .filter(r -> "CT-900".equals(r.get("equipmentModel"))).findFirst().get().get("brandId"));
    }

    /** 价格区间 on a brand's models: the band picked lists only the models priced in it, 价格区间(全部) all of them again. */
    @Test
    public void brandModelsOfThePriceBandPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingModelActivity.class)
                .putExtra("categoryId", "11").putExtra("brandId", "71").putExtra("categorNames", "CT");
        BiddingModelActivity activity = Robolectric.buildActivity(BiddingModelActivity.class, intent).setup().get();
        RecyclerView liked = activity.findViewById(R.id.rlv_like);
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        // the models load twice as the screen opens (its first load, then onResume's): both answered first
        waitFor(() -> Rows.texts(others).containsAll(Arrays.asList("型号：CT-300", "型号：CT-400")) && backend.requests().stream()
                .filter(r -> String.valueOf(r.get("path")).endsWith("/getProductFridgeList")).count() >= 2);
        // Ten more rounds, about 0.5 s, let any remaining work of those loads finish before a band
        // is picked.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        pickPrice(activity, "100-200万");
        // Only CT-100 is priced in 100-200万, and it is of interest, so the other list empties.
        waitFor(() -> Rows.texts(others).isEmpty());
        assertEquals(Arrays.asList("型号：CT-100"), models(liked));
        assertEquals(0, Rows.texts(others).size());

        pickPrice(activity, "价格区间(全部)");
        waitFor(() -> !Rows.texts(others).isEmpty());
        assertEquals(Arrays.asList("型号：CT-100"), models(liked));
        // With all bands again, the others return in their first order.
        assertEquals(Arrays.asList("型号：CT-300", "型号：CT-400"), models(others));
    }

    /** The models that the list's rows show. */
    private static List<String> models(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String text : Rows.texts(list)) {
            // Rows' texts can include texts other than models; only those starting with the model
            // prefix are kept.
            if (text.startsWith("型号：")) {
                out.add(text);
            }
        }
        return out;
    }

    private static void pickPrice(BiddingModelActivity activity, String band) {
        // Unlike pickOrder, this does not wait for the band's row, so it must be present as soon
        // as the price list opens.
        activity.findViewById(R.id.tv_price).performClick();
        RecyclerView bands = activity.findViewById(R.id.rlv_price);
        Rows.row(bands, band).findViewById(R.id.ll_root).performClick();
    }

    private static String model(RecyclerView list, int row) {
        // The row must be laid out as a child of the list.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_model)).getText().toString();
    }

    @Test
    public void modelsMovedAndOnePinnedKeepTheirPlacesWhenOpenedAgain() throws Exception {
        com.torsarex.app.technicianlib.TechScreens.signIn(backend, "bidding-data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingModelActivity.class)
                .putExtra("categoryId", "11").putExtra("brandId", "71").putExtra("categorNames", "CT");
        BiddingModelActivity activity = Robolectric.buildActivity(BiddingModelActivity.class, intent).setup().get();
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        // CT-300 starts first among the others.
        waitFor(() -> others.getChildCount() == 2 && "型号：CT-300".equals(model(others, 0)));
        // Moving CT-300 down swaps the two, so CT-400 leads.
        others.getChildAt(0).findViewById(R.id.rl_down).performClick();
        waitFor(() -> others.getChildCount() == 2 && "型号：CT-400".equals(model(others, 0)));
        assertEquals("型号：CT-300", model(others, 1));
        // Moving CT-300, now second, up restores the first order.
        others.getChildAt(1).findViewById(R.id.rl_up).performClick();
        waitFor(() -> others.getChildCount() == 2 && "型号：CT-300".equals(model(others, 0)));
        // Pinning CT-400, now second, puts it first again.
        others.getChildAt(1).findViewById(R.id.rl_top).performClick();
        waitFor(() -> others.getChildCount() == 2 && "型号：CT-400".equals(model(others, 0)));

        // A new screen reads the order and pin back from the server: the pinned row offers to
        // unpin, the other to pin.
        BiddingModelActivity again = Robolectric.buildActivity(BiddingModelActivity.class, intent).setup().get();
        RecyclerView shown = again.findViewById(R.id.rlv_other);
        waitFor(() -> shown.getChildCount() == 2 && "取消置顶".equals(((TextView) shown.getChildAt(0).findViewById(R.id.tv_top)).getText().toString()));
        assertEquals("型号：CT-400", model(shown, 0));
        assertEquals("置顶", ((TextView) shown.getChildAt(1).findViewById(R.id.tv_top)).getText().toString());
        assertEquals("型号：CT-300", model(shown, 1));
    }

    @Test
    public void categoryBrandsListAndTickedOnesJoinATenderNotice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingCompanyActivity.class)
                .putExtra("categoryId", "c5").putExtra("categorName", "CT");
        BiddingCompanyActivity activity = Robolectric.buildActivity(BiddingCompanyActivity.class, intent).setup().get();
        RecyclerView liked = activity.findViewById(R.id.rlv_like);
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        // Category c5 has one brand of interest and two others.
        waitFor(() -> liked.getChildCount() == 1 && others.getChildCount() == 2);

        assertEquals("甲影像", ((TextView) liked.getChildAt(0).findViewById(R.id.tv_fist_text)).getText().toString());
        // Marking the first other, 乙影像, moves it to the end of the list of interest.
        others.getChildAt(0).findViewById(R.id.rl_like).performClick();
        waitFor(() -> liked.getChildCount() == 2 && others.getChildCount() == 1);
        assertEquals("乙影像", ((TextView) liked.getChildAt(1).findViewById(R.id.tv_fist_text)).getText().toString());

        others.getChildAt(0).findViewById(R.id.rl_sel).performClick();
        // The button's count shows how many brands are ticked, here the one remaining other.
        assertEquals("发布招标通知(1)", ((Button) activity.findViewById(R.id.btn_sel)).getText().toString());
        activity.findViewById(R.id.btn_sel).performClick();
        // Idling lets the project dialog, tagged "TAG", be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView projects = dialog.getView().findViewById(R.id.recyclerView);
        // The data holds one open tender project for the dialog to list.
        waitFor(() -> projects.getChildCount() == 1);
        projects.getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.btn_sel).performClick();

        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingAddEditActivity.class.getName(), notice.getComponent().getClassName());
        TenderDetailParam param = (TenderDetailParam) notice.getSerializableExtra("param");
        // The notice is built for project 31, the one picked, and carries the ticked brand 74
        // first.
        assertEquals("31", param.getId());
        assertEquals("74", param.getProjectProductBrandList().get(0).getTbiId());
    }

    /** 排序 on a category's brands (13: 戊医疗 500万 2 wins, 己医疗 900万 5, 庚医疗 200万 9): each order picked, then 排序(默认) as at first. */
    @Test
    public void categoryBrandsInTheOrderPicked() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The screen is built from the intent this helper asks the bare host to start, so the
        // helper's extras are what the screen gets.
        ActivityUtlsKt.startBiddingCompany(host, "13", "DSA");
        BiddingCompanyActivity activity = Robolectric.buildActivity(BiddingCompanyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        assertEquals(Arrays.asList("戊医疗", "己医疗", "庚医疗"), Rows.inOrder(others, "戊医疗", "己医疗", "庚医疗"));
        // Price high to low: 己医疗 900万, 戊医疗 500万, 庚医疗 200万.
        pickOrder(activity, "按照价格从高到低");
        assertEquals(Arrays.asList("己医疗", "戊医疗", "庚医疗"), Rows.inOrder(others, "己医疗", "戊医疗", "庚医疗"));
        // Low to high reverses that: 200万, 500万, 900万.
        pickOrder(activity, "按照价格从低到高");
        assertEquals(Arrays.asList("庚医疗", "戊医疗", "己医疗"), Rows.inOrder(others, "庚医疗", "戊医疗", "己医疗"));
        // Wins high to low: 庚医疗 9, 己医疗 5, 戊医疗 2.
        pickOrder(activity, "按照中标次数从高到低");
        assertEquals(Arrays.asList("庚医疗", "己医疗", "戊医疗"), Rows.inOrder(others, "庚医疗", "己医疗", "戊医疗"));
        // The default order restores the first listing.
        pickOrder(activity, "排序(默认)");
        assertEquals(Arrays.asList("戊医疗", "己医疗", "庚医疗"), Rows.inOrder(others, "戊医疗", "己医疗", "庚医疗"));
    }

    /** 排序 on a brand's models (DSA-1 500万 2 wins, DSA-2 900万 5, DSA-3 200万 9): each order picked, then 排序(默认) as at first. */
    @Test
    public void brandModelsInTheOrderPicked() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityUtlsKt.startBiddingModelActivity(host, "13", "76", "DSA");
        BiddingModelActivity activity = Robolectric.buildActivity(BiddingModelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView others = activity.findViewById(R.id.rlv_other);
        // the models load twice as the screen opens (its first load, then onResume's): both answered first
        waitFor(() -> backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("/getProductFridgeList")).count() >= 2);
        assertEquals(Arrays.asList("型号：DSA-1", "型号：DSA-2", "型号：DSA-3"), Rows.inOrder(others, "型号：DSA-1", "型号：DSA-2", "型号：DSA-3"));
        pickOrder(activity, "按照价格从高到低");
        // Price high to low: DSA-2 900万, DSA-1 500万, DSA-3 200万.
        assertEquals(Arrays.asList("型号：DSA-2", "型号：DSA-1", "型号：DSA-3"), Rows.inOrder(others, "型号：DSA-2", "型号：DSA-1", "型号：DSA-3"));
        pickOrder(activity, "按照价格从低到高");
        // Low to high: DSA-3, DSA-1, DSA-2.
        assertEquals(Arrays.asList("型号：DSA-3", "型号：DSA-1", "型号：DSA-2"), Rows.inOrder(others, "型号：DSA-3", "型号：DSA-1", "型号：DSA-2"));
        pickOrder(activity, "按照中标次数从高到低");
        // Wins high to low: DSA-3 9, DSA-2 5, DSA-1 2.
        assertEquals(Arrays.asList("型号：DSA-3", "型号：DSA-2", "型号：DSA-1"), Rows.inOrder(others, "型号：DSA-3", "型号：DSA-2", "型号：DSA-1"));
        pickOrder(activity, "排序(默认)");
        assertEquals(Arrays.asList("型号：DSA-1", "型号：DSA-2", "型号：DSA-3"), Rows.inOrder(others, "型号：DSA-1", "型号：DSA-2", "型号：DSA-3"));
    }

    /** 排序 on the page of more products found (DSA: the same three models): each order picked, then 排序(默认) as at first. */
    @Test
    public void productsFoundInTheOrderPicked() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityUtlsKt.startSearchClassificationActivity(host, "DSA");
        SearchClassificationActivity activity = Robolectric.buildActivity(SearchClassificationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView found = activity.findViewById(R.id.rlv_result_list_view);
        // the products load twice as the screen opens (its first page, then again once the brands have come): both answered first
        waitFor(() -> backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("/searchProductPage")).count() >= 2);
        assertEquals(Arrays.asList("型号：DSA-1", "型号：DSA-2", "型号：DSA-3"), Rows.inOrder(found, "型号：DSA-1", "型号：DSA-2", "型号：DSA-3"));
        pickOrder(activity, "按照价格从高到低");
        // The same three models ordered by price, high to low.
        assertEquals(Arrays.asList("型号：DSA-2", "型号：DSA-1", "型号：DSA-3"), Rows.inOrder(found, "型号：DSA-2", "型号：DSA-1", "型号：DSA-3"));
        pickOrder(activity, "按照价格从低到高");
        assertEquals(Arrays.asList("型号：DSA-3", "型号：DSA-1", "型号：DSA-2"), Rows.inOrder(found, "型号：DSA-3", "型号：DSA-1", "型号：DSA-2"));
        pickOrder(activity, "按照中标次数从高到低");
        // Wins high to low, as on a brand's models.
        assertEquals(Arrays.asList("型号：DSA-3", "型号：DSA-2", "型号：DSA-1"), Rows.inOrder(found, "型号：DSA-3", "型号：DSA-2", "型号：DSA-1"));
        pickOrder(activity, "排序(默认)");
        assertEquals(Arrays.asList("型号：DSA-1", "型号：DSA-2", "型号：DSA-3"), Rows.inOrder(found, "型号：DSA-1", "型号：DSA-2", "型号：DSA-3"));
    }

    /** Opens the screen's 排序 pop-up and taps the order that shows TEXT. */
    private static void pickOrder(android.app.Activity screen, String text) throws InterruptedException {
        screen.findViewById(R.id.tv_sort).performClick();
        // A one-slot array lets the lambda store the pop-up's list, since a lambda may capture
        // only effectively final locals.
        RecyclerView[] orders = new RecyclerView[1];
        // Waits until the latest pop-up window holds the order list and a row showing the text;
        // after about 5 s it gives up and the click below fails.
        waitFor(() -> (orders[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rlv)) != null && Rows.row(orders[0], text) != null);
        // The order is picked by clicking the row's ll_root.
        Rows.row(orders[0], text).findViewById(R.id.ll_root).performClick();
    }
}
