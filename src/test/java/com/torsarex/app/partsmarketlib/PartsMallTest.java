/*
 * Robolectric tests of the parts mall screens. Each test opens a screen by intent, or by tapping
 * through from the mall's tab activity, and waits for the shared BackendServer's answers to show.
 * It then checks the texts shown, the order of list rows, the intents started or the records the
 * server kept. setUp reloads the parts-mall-data set, stores a token and a user with id 7, and
 * starts the image loader; every activity built through open or next is recorded and is paused,
 * stopped and destroyed after the test. find searches the views, binding each row of a
 * RecyclerView or AdapterView, so waitForText and tap can reach rows that were never laid out;
 * listOf, order, pick and pickAmong check sort orders by reading the known titles in a fragment's
 * list.
 */
package com.torsarex.app.partsmarketlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementClassificationActivity;
import com.torsarex.app.partsmarketlib.ui.activity.MyMarketCollectionActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ParameterComparisonActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketBrandMainActivity2;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseLocationActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseStoreActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketCustomerLeaveMessageDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMineOfferOrderDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductEvaluateDetailActivity;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketChooseCityFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketFindStoreByBrandFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductEvaluateFragment;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseStoreByOneConditionActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductCategoryMainActivity2;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketInsideSearch;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketSearchActivity;
import com.torsarex.app.partsmarketlib.ui.activity.StoreHomepageActivity;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragmentV2;
import com.torsarex.app.partsmarketlib.ui.fragment.BidWinningInformationFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.MerchandiseStoreFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ModelHomePageFragment;
import com.torsarex.app.testing.DataCopy;
import com.torsarex.app.testing.Rows;
import com.torsarex.app.testing.Touch;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

/**
 * Parts mall screens, each from the entry that opens it: the screens show the
 * server's categories, brands, models, stores, search results, selection list and reviews, and
 * what they change reaches the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsMallTest {

    /**
     * Loaded into the server at class start and again before each test; one test loads a modified
     * copy instead.
     */
    private static final File DATA = new File("src/test/resources/parts-mall-data");
    /**
     * One server for the whole class; tests read its requests and the records it keeps.
     */
    private static BackendServer backend;
    /**
     * JUnit creates a new instance of the class for each test, so this list only ever holds the
     * controllers of the running test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // BackendServer.shared gives the server for this data set, and its URL goes into the
        // system property before any screen is built.
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void setUp() throws Exception {
        // A fresh load per test means record counts such as size() == 1 count only what this test
        // did.
        backend.load(DATA);
        UserPreferences.saveToken("token-parts-mall");
        // signed in: the mall's listener takes a stored user as signed in
        UserInfoModel me = new UserInfoModel();
        // Id 7 is the userId that later tests expect in the favourite, category and brand records
        // the mall sends.
        me.setId("7");
        UserPreferences.setUserInfo(me);
        // as after the privacy consent, when the framework starts the image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderHelper.getImageLoaderConfiguration(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getCacheDir().getPath()));
        }
    }

    @After
    public void tearDown() {
        // Each screen opened through open or next is ended in order, so its work does not run into
        // the next test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        UserPreferences.removeUserInfo();
        // The video player keeps static state; releasing it keeps one test's playback from
        // affecting another.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * setup() runs the activity through create, start, resume and becoming visible; the controller
     * is kept so tearDown can end the activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent start) {
        ActivityController<T> c = Robolectric.buildActivity(type, start).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen that FROM started, opened. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent start = null;
        for (int i = 0; i < 100 && start == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            start = shadowOf(from).getNextStartedActivity();
            if (start == null) {
                Thread.sleep(30);
            }
        }
        assertNotNull(type.getSimpleName() + " not started", start);
        assertEquals(type.getName(), start.getComponent().getClassName());
        return open(type, start);
    }

    /**
     * Like a plain poll of up to about five seconds, but it ends with one more idle, so work
     * posted by the final check runs even when the condition held on the first call.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view showing TEXT under ROOT, rows of lists and grids included (each bound as its
     * adapter binds it), or null.
     */
    private static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof RecyclerView && (((RecyclerView) root).getAdapter() == null || ((RecyclerView) root).getLayoutManager() == null)) {
            return null; // a list that lays out nothing
        }
        // Every row of the adapter is created and bound into a new holder and searched, even rows
        // off screen. A hit is a view inside a detached holder, so tapping it runs the adapter's
        // listeners although the view is not on screen.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                View hit = find(holder.itemView, text);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        }
        // For ListView and GridView style lists, each row is built by getView with no view to
        // reuse and is searched the same way.
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View hit = find(list.getAdapter().getView(i, null, list), text);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        }
        // Plain containers are searched child by child in index order; any other view that is not
        // a matching TextView gives null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Searches again after the wait so the assertion names the missing text and the screen,
     * instead of returning null silently.
     */
    private static View waitForText(Activity screen, String text) throws Exception {
        waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
        View hit = find(screen.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" not shown on " + screen.getClass().getSimpleName(), hit);
        return hit;
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    private static void tap(View view) {
        // Climbs until a view with a click listener, or to the top view when none has one. A view
        // found in a detached row stops at the row's root, the view the adapter sets listeners on.
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The idle runs what the click posted, such as a started intent or a request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PartsMarketMainTabActivity mall() {
        // The mall's tab activity is opened with a plain intent and no extras, as from the home
        // screen.
        return open(PartsMarketMainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), PartsMarketMainTabActivity.class));
    }

    @Test
    public void categoryTabOpensACategoryWithItsBrands() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        // linTab2 is the categories tab; its category rows come from the server.
        mall.findViewById(R.id.linTab2).performClick();
        tap(waitForText(mall, "超声配件"));
        // The category page is opened from the intent that the tap started.
        PartsMarketProductCategoryMainActivity2 category = next(mall, PartsMarketProductCategoryMainActivity2.class);

        // Both brands of the category must show on its page.
        waitForText(category, "飞利浦");
        waitForText(category, "西门子");
        assertEquals("“超声配件”主页", ((TextView) category.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void brandEntryOpensABrandWithItsCategories() throws Exception {
        // as a phone does, a start of a screen that the manifest does not declare fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Built after checkActivities is turned on, so every screen started from here on must be
        // declared in the manifest.
        PartsMarketMainTabActivity mall = mall();
        // The brand entry sits in a layout that appears only after the tab content loads.
        waitFor(() -> mall.findViewById(R.id.looking_for_brands_ll) != null);
        mall.findViewById(R.id.looking_for_brands_ll).performClick();
        PartsMarketChooseBrandActivity brands = next(mall, PartsMarketChooseBrandActivity.class);
        // Tapping the brand's name in the picker opens that brand's page.
        tap(waitForText(brands, "西门子"));
        PartsMarketBrandMainActivity2 brand = next(brands, PartsMarketBrandMainActivity2.class);

        // the category groups holding the brand's goods only
        tap(waitForText(brand, "影像设备(2)"));
        // The brand has no goods in this group, so the group must not be listed.
        assertNull(find(brand.getWindow().getDecorView(), "检验设备(1)"));
        // Choosing a category inside the group opens the model list for this brand and category.
        tap(waitForText(brand, "CT配件"));
        ModelHomePageActivity models = next(brand, ModelHomePageActivity.class);
        waitForText(models, "SOMATOM Go");
        // A model of another category is absent, so the model list is scoped to both brand and
        // category.
        assertNull(find(models.getWindow().getDecorView(), "ACUSON X300"));
    }

    @Test
    public void modelPageListsABrandsModelsOfACategoryAndOpensOne() throws Exception {
        // brandId 5 and subclassId 12 pick one brand within one category.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ModelHomePageActivity.class)
                .putExtra("brandId", "5").putExtra("subclassId", "12");
        ModelHomePageActivity models = open(ModelHomePageActivity.class, start);
        // Tapping the model's name opens the model's detail page; the other brand's model is
        // checked to be absent before that.
        tap(waitForText(models, "ACUSON X300"));
        assertNull(find(models.getWindow().getDecorView(), "EPIQ 7"));
        ModelHomePageDetailsActivity model = next(models, ModelHomePageDetailsActivity.class);

        waitForText(model, "ACUSON X300");
        // This text is brand, two spaces, category, a line break and then the model name, and find
        // needs the whole text to match.
        waitForText(model, "西门子  超声配件\nACUSON X300");
        // its articles are those about it
        waitForText(model, "ACUSON X300 探头保养");
        // An article about another model must not be listed.
        assertNull(find(model.getWindow().getDecorView(), "CT球管保养要点"));
        // The parameter icon opens the spec comparison, which shows the model's values.
        model.findViewById(R.id.parameter_comparison_iv).performClick();
        ParameterComparisonActivity specs = next(model, ParameterComparisonActivity.class);
        waitForText(specs, "2-5MHz");
    }

    @Test
    public void comparisonsAddOpensTheModelsCategoryToPickAnotherModel() throws Exception {
        // Spec comparison for model id 302, opened directly by intent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParameterComparisonActivity.class).putExtra("id", "302");
        ParameterComparisonActivity specs = open(ParameterComparisonActivity.class, start);
        waitForText(specs, "2-5MHz");
        // 型号添加 opens the category page in selection mode, so another model can be picked.
        tap(waitForText(specs, "型号添加"));
        PartsMarketProductCategoryMainActivity2 category = next(specs, PartsMarketProductCategoryMainActivity2.class);
        // The category page receives the model's category as categoryId 12, and isSelection "1"
        // marks selection mode.
        assertEquals("12", category.getIntent().getStringExtra("categoryId"));
        assertEquals("1", category.getIntent().getStringExtra("isSelection"));
    }

    @Test
    public void productsStoreShowsTheStoreAndItsGoodsOnly() throws Exception {
        // Product 32 is opened directly; its store is the store whose page is checked below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductDetailActivity.class).putExtra("productId", "32");
        PartsMarketProductDetailActivity product = open(PartsMarketProductDetailActivity.class, start);
        // A non-empty parameter text marks the detail answer as loaded; before that, the store
        // option has no store to open.
        waitFor(() -> ((TextView) product.findViewById(R.id.txt_product_paramer)).getText().length() > 0);
        // Option 1 of the product detail opens the product's store.
        product.findViewById(R.id.rl_product_detail_option_1).performClick();
        StoreHomepageActivity store = next(product, StoreHomepageActivity.class);

        waitForText(store, "球管");
        waitForText(store, "探头");
        // The store name fills in separately from the goods list, so it gets its own wait.
        waitFor(() -> ((TextView) store.findViewById(R.id.store_name_tv)).getText().length() > 0);
        assertEquals("华东医疗配件", ((TextView) store.findViewById(R.id.store_name_tv)).getText().toString());
        // Goods of another store must not be listed.
        assertNull(find(store.getWindow().getDecorView(), "比色杯"));

        // the store is one of my favourite stores
        store.findViewById(R.id.bookmark_ll).performClick();
        waitFor(() -> backend.records("parts_collect").size() == 1);
        assertEquals("华东医疗配件", backend.records("parts_collect").get(0).get("shopName"));
        // String.valueOf lets the check pass whether the record holds typeId as a number or as
        // text; 1 is the value a store favourite carries.
        assertEquals("1", String.valueOf(backend.records("parts_collect").get(0).get("typeId")));

        // the store page opened again shows it favoured
        StoreHomepageActivity again = open(StoreHomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreHomepageActivity.class).putExtra("storeId", "9"));
        // Store 9 is opened fresh by intent, so the 已收藏 state can only come from the server's
        // records.
        final TextView favoured = again.findViewById(R.id.bookmark_tv);
        waitFor(() -> "已收藏".contentEquals(favoured.getText()));
        assertEquals("已收藏", favoured.getText().toString());
    }

    @Test
    public void storeSearchByCategoryListsTheStoresHoldingIt() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.shop_search_ll) != null);
        // The store search entry opens the store picker, which starts with a place row and tabs.
        mall.findViewById(R.id.shop_search_ll).performClick();
        PartsMarketChooseStoreActivity stores = next(mall, PartsMarketChooseStoreActivity.class);
        // the place picked is the stores' place
        stores.findViewById(R.id.ll_location).performClick();
        PartsMarketChooseLocationActivity place = next(stores, PartsMarketChooseLocationActivity.class);
        // Province first, then city; the picker closes and the stores screen shows both names,
        // joined by one space.
        tap(waitForText(place, "北京"));
        tap(waitForText(place, "北京市"));
        waitFor(() -> "北京 北京市".contentEquals(((TextView) stores.findViewById(R.id.txt_location)).getText()));
        assertEquals("北京 北京市", ((TextView) stores.findViewById(R.id.txt_location)).getText().toString());
        // the tabs reload for the place: wait for its categories
        waitFor(() -> backend.requests().stream().anyMatch(r -> String.valueOf(r.get("path")).endsWith("listAllForShoping")
                && String.valueOf(r.get("params")).contains("cityName=北京市")));
        // Ten more idle and sleep rounds let that reload's answer rebuild the tab rows before one
        // is tapped.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The group row opens its categories; tapping a category then starts the list of stores
        // that hold it.
        tap(waitForText(stores, "检验设备(1)"));
        tap(waitForText(stores, "生化配件"));
        PartsMarketChooseStoreByOneConditionActivity found = next(stores, PartsMarketChooseStoreByOneConditionActivity.class);

        tap(waitForText(found, "北方器械"));
        // Some request sent so far carried the picked city, so the store list was asked for that
        // place.
        assertTrue(backend.requests().toString().contains("cityName=北京市"));
        // A store outside the city must not appear.
        assertNull(find(found.getWindow().getDecorView(), "华东医疗配件"));
        StoreHomepageActivity store = next(found, StoreHomepageActivity.class);
        // The tapped store's page lists that store's goods.
        waitForText(store, "比色杯");
    }

    /** The view of the screen's fragment of that type, once it has one. */
    private static View fragmentView(FragmentActivity screen, Class<?> type) throws Exception {
        // A one-element array lets the lambda store its result. The loop keeps the last matching
        // fragment that has a view, searching only the screen's top-level fragments; null comes
        // back if none appears within the wait.
        View[] shown = new View[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    shown[0] = f.getView();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The place picked on the store search (province, then city), and the stores of brand 飞利浦 found there. */
    private PartsMarketChooseStoreByOneConditionActivity storesOfPhilipsIn(PartsMarketChooseStoreActivity stores, String province, String city) throws Exception {
        // Opens the place picker from the stores screen; the city list is a fragment inside that
        // picker.
        stores.findViewById(R.id.ll_location).performClick();
        PartsMarketChooseLocationActivity place = next(stores, PartsMarketChooseLocationActivity.class);
        tap(waitForText(place, province));
        // The city list is searched inside its fragment's view, since the picker also shows the
        // province list.
        View cities = fragmentView(place, PartsMarketChooseCityFragment.class);
        waitFor(() -> find(cities, city) != null);
        tap(find(cities, city));
        // When province and city are the same, as for the nationwide choice, the place text shows
        // the name once; otherwise it is "province city". For example, 北京 and 北京市 give "北京 北京市".
        String shown = province.equals(city) ? province : province + " " + city;
        waitFor(() -> shown.contentEquals(((TextView) stores.findViewById(R.id.txt_location)).getText()));
        // The brand tab shows a fragment of brands; tapping one starts the store list for that
        // brand and place.
        stores.findViewById(R.id.txt_brand).performClick();
        View brands = fragmentView(stores, PartsMarketFindStoreByBrandFragment.class);
        waitFor(() -> find(brands, "飞利浦") != null);
        tap(find(brands, "飞利浦"));
        return next(stores, PartsMarketChooseStoreByOneConditionActivity.class);
    }

    @Test
    public void storeSearchByBrandListsTheStoresOfThePlacePicked() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.shop_search_ll) != null);
        mall.findViewById(R.id.shop_search_ll).performClick();
        PartsMarketChooseStoreActivity stores = next(mall, PartsMarketChooseStoreActivity.class);

        // The first search is limited to one city, so a store outside it must be missing.
        PartsMarketChooseStoreByOneConditionActivity beijing = storesOfPhilipsIn(stores, "北京", "北京市");
        waitForText(beijing, "北方器械");
        assertNull(find(beijing.getWindow().getDecorView(), "华东医疗配件"));
        // The result screen is finished before the second search; the stores screen stays open and
        // starts the next list.
        beijing.finish();

        // The nationwide choice must list stores from both places.
        PartsMarketChooseStoreByOneConditionActivity anywhere = storesOfPhilipsIn(stores, "全国", "全国");
        waitForText(anywhere, "华东医疗配件");
        waitForText(anywhere, "北方器械");
    }

    @Test
    public void searchShowsHotWordsMyPastSearchesAndTheGoodsFound() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.search_tv) != null);
        // The mall's search box opens the search screen, which shows hot words first.
        mall.findViewById(R.id.search_tv).performClick();
        PartsMarketSearchActivity search = next(mall, PartsMarketSearchActivity.class);
        // Both texts are the server's hot words.
        waitForText(search, "比色杯");
        waitForText(search, "球管");
        // another user's past search is not mine
        assertNull(find(search.findViewById(R.id.lab_historical), "电极片"));

        ((EditText) search.findViewById(R.id.quary)).setText("探");
        search.findViewById(R.id.search_ok_tv).performClick();
        waitForText(search, "探头");
        assertNull(find(search.findViewById(R.id.recycle), "球管"));
        // each section's header reads its count: one goods, no models
        waitFor(() -> find(search.findViewById(R.id.recycle), "查看全部1个结果") != null && find(search.findViewById(R.id.recycle), "查看全部0个结果") != null);
        assertNotNull(find(search.findViewById(R.id.recycle), "查看全部1个结果"));
        assertNotNull(find(search.findViewById(R.id.recycle), "查看全部0个结果"));

        // delete_iv clears this user's past searches; the one record left on the server is another
        // user's search.
        search.findViewById(R.id.delete_iv).performClick();
        waitFor(() -> backend.records("parts_search_history").size() == 1);
        assertEquals("电极片", backend.records("parts_search_history").get(0).get("keyword"));

        // a model found, and all the models found on their own page
        ((EditText) search.findViewById(R.id.quary)).setText("X300");
        // A model keyword fills the models section; its row text is brand, two spaces and model
        // name.
        search.findViewById(R.id.search_ok_tv).performClick();
        waitForText(search, "西门子  ACUSON X300");
        // With no goods found this time, the one 查看全部1个结果 header is the models section's; it opens
        // that section's full list on its own screen.
        tap(waitForText(search, "查看全部1个结果"));
        PartsMarketInsideSearch models = next(search, PartsMarketInsideSearch.class);
        waitForText(models, "西门子  ACUSON X300");
        waitForText(models, "（共1个）");
    }

    /** The selection list's bar shows 询价, or, managed (管理 → 完成), 收藏 and 删除; 我的 shows 全部订单. */
    @Test
    public void selectionListsButtonsShowTheirWords() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        // linTab3 is the selection list tab.
        mall.findViewById(R.id.linTab3).performClick();
        waitForText(mall, "北方器械");
        TextView manage = mall.findViewById(R.id.right_administration_tv);
        // Before managing, the bar shows the manage button and 询价.
        assertEquals("管理 询价", manage.getText() + " " + ((TextView) mall.findViewById(R.id.txt_get_quote)).getText());
        // Managing switches the same button to 完成 and shows 收藏 and 删除 in place of 询价.
        manage.performClick();
        assertEquals("完成 收藏 删除", manage.getText() + " " + ((TextView) mall.findViewById(R.id.txt_collect)).getText()
                + " " + ((TextView) mall.findViewById(R.id.txt_delete)).getText());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.txt_delete).getVisibility());
        // linTab4 is the mine tab; its order entry begins with 全部订单, and a prefix check allows
        // more text after it.
        mall.findViewById(R.id.linTab4).performClick();
        assertTrue(((TextView) mall.findViewById(R.id.all_order_tv)).getText().toString().startsWith("全部订单"));
    }

    @Test
    public void selectionListGroupsMyGoodsByStoreAndAsksThemForQuotes() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        mall.findViewById(R.id.linTab3).performClick();
        waitForText(mall, "北方器械");
        // Finds are limited to the cart list, so texts elsewhere on the screen do not count.
        View cart = mall.findViewById(R.id.rv_shopping_cart);
        assertNotNull(find(cart, "球管"));
        assertNotNull(find(cart, "比色杯"));
        // another user's item is not in my list
        assertNull(find(cart, "探头"));

        // Selecting all and asking for quotes gives two enquiry records, one for each store in the
        // list.
        mall.findViewById(R.id.cbx_all).performClick();
        mall.findViewById(R.id.txt_get_quote).performClick();
        waitFor(() -> backend.records("parts_enquiry").size() == 2);
        assertEquals(2, backend.records("parts_enquiry").size());
        assertEquals("9", String.valueOf(backend.records("parts_enquiry").get(0).get("storeId")));
        // The first enquiry is for store 9 and carries status 1.
        assertEquals("1", String.valueOf(backend.records("parts_enquiry").get(0).get("status")));
    }

    @Test
    public void selectionListQuantityButtonsChangeTheItemsNumber() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        mall.findViewById(R.id.linTab3).performClick();
        // The goods' text view is found first; then the climb goes up to the row that holds the
        // quantity control.
        View row = waitForText(mall, "球管");
        while (row.findViewById(R.id.amount_view) == null) {
            row = (View) row.getParent();
        }
        ViewGroup amount = row.findViewById(R.id.amount_view);
        // Child 2 of the control raises the number and child 0 lowers it: the first cart record
        // goes to 3, then back to 2.
        amount.getChildAt(2).performClick();
        waitFor(() -> "3".equals(String.valueOf(backend.records("parts_cart").get(0).get("number"))));
        // the item already in the list grows, no second record
        assertEquals("3", String.valueOf(backend.records("parts_cart").get(0).get("number")));
        // Three cart records in all after the change, so no record was added for this item.
        assertEquals(3, backend.records("parts_cart").size());

        amount.getChildAt(0).performClick();
        waitFor(() -> "2".equals(String.valueOf(backend.records("parts_cart").get(0).get("number"))));
        assertEquals("2", String.valueOf(backend.records("parts_cart").get(0).get("number")));
    }

    @Test
    public void selectionListOpensTheProductWhoseNameIsTapped() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        mall.findViewById(R.id.linTab3).performClick();
        // Tapping the goods' name in the list opens its product detail.
        tap(waitForText(mall, "球管"));
        PartsMarketProductDetailActivity product = next(mall, PartsMarketProductDetailActivity.class);
        waitForText(product, "球管");
    }

    @Test
    public void selectionListMovesTheSelectedGoodsToMyFavourites() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        mall.findViewById(R.id.linTab3).performClick();
        waitForText(mall, "北方器械");
        // Managing first, since 收藏 only shows in that mode; then selecting all and tapping 收藏
        // sends every item.
        mall.findViewById(R.id.right_administration_tv).performClick();
        mall.findViewById(R.id.cbx_all).performClick();
        mall.findViewById(R.id.txt_collect).performClick();

        waitFor(() -> backend.records("parts_collect").size() == 2);
        // The first favourite is goods id 31, and typeId 0 marks a goods favourite, where a store
        // favourite carries 1.
        assertEquals("31", String.valueOf(backend.records("parts_collect").get(0).get("id")));
        assertEquals("0", String.valueOf(backend.records("parts_collect").get(1).get("typeId")));
        // The favourites screen, opened fresh, must list both goods from the server.
        MyMarketCollectionActivity favourites = open(MyMarketCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMarketCollectionActivity.class));
        waitForText(favourites, "球管");
        waitForText(favourites, "比色杯");
        // the tabs count them
        waitForText(favourites, "商品2");
        waitForText(favourites, "店铺0");
    }

    @Test
    public void favouritesOpenedOnTheShopsTabShowTheShopsPage() throws Exception {
        MyMarketCollectionActivity favourites = open(MyMarketCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMarketCollectionActivity.class).putExtra("mCurrent", 1));
        waitForText(favourites, "店铺0");
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.parts_market_order_view_pager)).getCurrentItem());
    }

    @Test
    public void chatWithAProductsStoreShowsOurMessagesAndSendsMine() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductDetailActivity.class).putExtra("productId", "32");
        PartsMarketProductDetailActivity product = open(PartsMarketProductDetailActivity.class, start);
        waitFor(() -> ((TextView) product.findViewById(R.id.txt_product_paramer)).getText().length() > 0);
        // Option 2 of the product detail opens the chat with the product's store.
        product.findViewById(R.id.rl_product_detail_option_2).performClick();
        PartsMarketCustomerLeaveMessageDetailActivity chat = next(product, PartsMarketCustomerLeaveMessageDetailActivity.class);
        // The store's earlier message to this user must show.
        waitForText(chat, "您好，探头有现货");
        // the other store's messages are another chat's
        assertNull(find(chat.getWindow().getDecorView(), "比色杯明日发货"));

        ((EditText) chat.findViewById(R.id.eet_detail_comment)).setText("请报价十个");
        // The sent message must appear as the third message record, addressed to store 9, and then
        // in the chat.
        chat.findViewById(R.id.txt_send).performClick();
        waitFor(() -> backend.records("parts_message").size() == 3);
        assertEquals("9", String.valueOf(backend.records("parts_message").get(2).get("storeId")));
        waitForText(chat, "请报价十个");
    }

    /** Nothing hosts the reviews tab (the product page builds its intro and spec tabs only), so the test hosts it. */
    @Test
    public void reviewsListAProductsReviewsAndOpenOneWithItsReplies() throws Exception {
        // The host is added to opened so tearDown destroys it like any other screen.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        // The reviews fragment for product 32, attached at once with commitNow.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PartsMarketProductEvaluateFragment.newInstance("32")).commitNow();
        waitForText(host.get(), "探头清晰，发货快");
        // A review of another product must not be listed.
        assertNull(find(host.get().getWindow().getDecorView(), "球管寿命长"));

        // The reply count on a review opens that review's detail, which shows the reply.
        tap(waitForText(host.get(), "回复(1)"));
        PartsMarketProductEvaluateDetailActivity review = next(host.get(), PartsMarketProductEvaluateDetailActivity.class);
        waitForText(review, "感谢好评");
    }

    @Test
    public void homeTabsShowTheServersArticlesVideosAndCases() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        // The home feed mixes the server's articles, videos and cases; one title of each kind must
        // show.
        waitForText(mall, "CT球管保养要点");
        waitForText(mall, "超声探头更换演示");
        waitForText(mall, "生化仪比色杯维修案例");
    }

    /** The row of the home feed that shows TEXT, with the view ID in it. */
    private static View rowWith(Activity screen, String text, int id) throws Exception {
        // Climbs from the found text to the first ancestor that contains the view id, which is
        // taken to be the feed row.
        View row = waitForText(screen, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void homeFeedLikesAndFavouritesACaseOnTheServer() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        View controls = rowWith(mall, "生化仪比色杯维修案例", R.id.function_control_view).findViewById(R.id.function_control_view);
        // Like and favourite are both tapped before the wait; one record of each must appear.
        controls.findViewById(R.id.thumbs_up_llayout).performClick();
        controls.findViewById(R.id.collection_llayout).performClick();
        waitFor(() -> backend.records("like").size() == 1 && backend.records("favorite").size() == 1);
        // The like record carries the case's id as businessId and type 5.
        assertEquals("803", String.valueOf(backend.records("like").get(0).get("businessId")));
        assertEquals("5", String.valueOf(backend.records("like").get(0).get("type")));
        // userId 7 is the user that setUp stored.
        assertEquals("7", String.valueOf(backend.records("favorite").get(0).get("userId")));

        // a second tap takes the like back
        controls.findViewById(R.id.thumbs_up_llayout).performClick();
        // Waits until the like record is removed.
        waitFor(() -> backend.records("like").isEmpty());
        assertTrue(backend.records("like").isEmpty());

        // the feed opened again shows the case favoured (one favourite) and not liked
        PartsMarketMainTabActivity again = mall();
        View shown = rowWith(again, "生化仪比色杯维修案例", R.id.function_control_view).findViewById(R.id.function_control_view);
        // The reopened feed reads its counts from the server: one favourite, and an empty like
        // text for zero likes.
        assertEquals("1", ((TextView) shown.findViewById(R.id.collection_tv)).getText().toString());
        assertEquals("", ((TextView) shown.findViewById(R.id.thumbs_up_tv)).getText().toString());
    }

    @Test
    public void homeFeedVideoPlaysItsFirstPartAndStopsAtThePaidPreviewsEnd() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        View row = rowWith(mall, "超声探头更换演示", R.id.videoplayer);
        // The row's player is read directly to check the video it was given and to drive its
        // playback by hand.
        JZVideoPlayerStandard player = row.findViewById(R.id.videoplayer);
        assertEquals("http://127.0.0.1/v/802.mp4", player.url);
        player.startVideo();
        // At 30 s, still inside the one-minute preview, the player keeps playing and the replay
        // layer stays hidden.
        player.onProgress(30 * 1000);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertEquals(View.GONE, row.findViewById(R.id.relay).getVisibility());

        // the unpaid video's one-minute preview is over
        player.onProgress(61 * 1000);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertEquals(View.VISIBLE, row.findViewById(R.id.relay).getVisibility());
        assertEquals("试看已结束，继续观看请购买视频", ((TextView) row.findViewById(R.id.replay_tv)).getText().toString());
    }

    @Test
    public void quotationSheetListsItsGoodsAndADeletedOneLeaves() throws Exception {
        PartsMarketMineOfferOrderActivity sheets = open(PartsMarketMineOfferOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartsMarketMineOfferOrderActivity.class));
        // Tapping a store's sheet opens that sheet's detail.
        tap(waitForText(sheets, "华东医疗配件"));
        PartsMarketMineOfferOrderDetailActivity sheet = next(sheets, PartsMarketMineOfferOrderDetailActivity.class);
        waitForText(sheet, "球管");
        // another sheet's goods are not this one's
        assertNull(find(sheet.getWindow().getDecorView(), "比色杯"));

        // The climb goes from the goods' text up to the row that holds its delete icon.
        View row = waitForText(sheet, "探头");
        while (row.findViewById(R.id.iv_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_delete).performClick();
        // Both the server record and the row must go; two offer records remain, the first with id
        // g1.
        waitFor(() -> backend.records("parts_offer_goods").size() == 2 && find(sheet.getWindow().getDecorView(), "探头") == null);
        assertEquals("g1", backend.records("parts_offer_goods").get(0).get("id"));
        assertNull(find(sheet.getWindow().getDecorView(), "探头"));
    }

    @Test
    public void quotationSheetEmailedKeepsTheMailWithItsGoods() throws Exception {
        PartsMarketMineOfferOrderActivity sheets = open(PartsMarketMineOfferOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartsMarketMineOfferOrderActivity.class));
        View row = waitForText(sheets, "华东医疗配件");
        // The download action sits in the sheet's row, above the store's name view.
        while (row.findViewById(R.id.txt_mine_offer_down_load) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.txt_mine_offer_down_load).performClick();
        // The email address is asked for in a dialog, reached as the latest dialog the shadow
        // recorded.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.sweet_et_content)).setText("li@example.com");
        // Confirming sends one mail record, holding the address and the sheet's goods.
        ask.findViewById(R.id.sweet_confirm_button).performClick();

        waitFor(() -> backend.records("parts_mail").size() == 1);
        java.util.Map<String, Object> mail = backend.records("parts_mail").get(0);
        assertEquals("li@example.com", mail.get("toAddress"));
        // the sheet's goods are the rows it attaches
        assertEquals(2, ((List<?>) mail.get("rows")).size());
        // Rows is the list of attached goods in sheet order, and its first entry names the first
        // goods.
        assertEquals("球管", ((java.util.Map<?, ?>) ((List<?>) mail.get("rows")).get(0)).get("goodsName"));
    }

    @Test
    public void commonCategoriesPickedAreSavedAsMine() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.management_classification_tv) != null);
        // The manage entry on the mall home opens the category picker; a picked category is saved
        // with save_tv.
        mall.findViewById(R.id.management_classification_tv).performClick();
        ManagementClassificationActivity manage = next(mall, ManagementClassificationActivity.class);
        tap(waitForText(manage, "超声配件"));
        manage.findViewById(R.id.save_tv).performClick();

        waitFor(() -> backend.records("parts_user_category").size() == 1);
        // The saved record carries category 12, its name and user 7.
        assertEquals("12", String.valueOf(backend.records("parts_user_category").get(0).get("id")));
        assertEquals("超声配件", backend.records("parts_user_category").get(0).get("name"));
        assertEquals("7", String.valueOf(backend.records("parts_user_category").get(0).get("userId")));
    }

    @Test
    public void commonBrandsPickedAreSavedAsMine() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.nagementma_brand_tv) != null);
        // The brand manager works the same way, from its own entry.
        mall.findViewById(R.id.nagementma_brand_tv).performClick();
        ManagementBrandActivity manage = next(mall, ManagementBrandActivity.class);
        // my common brands load first: their late answer would replace the grid the pick joins
        waitFor(() -> ((MultiStateView) manage.findViewById(R.id.common_brand_multi_state_view)).getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        // The pick is searched inside the rv_view grid only, so a brand shown elsewhere on the
        // screen is not taken.
        waitFor(() -> find(manage.findViewById(R.id.rv_view), "飞利浦") != null);
        tap(find(manage.findViewById(R.id.rv_view), "飞利浦"));
        manage.findViewById(R.id.save_tv).performClick();

        waitFor(() -> backend.records("parts_user_brand").size() == 1);
        // The saved brand record carries id 6, its name and user 7.
        assertEquals("6", String.valueOf(backend.records("parts_user_brand").get(0).get("id")));
        assertEquals("飞利浦", backend.records("parts_user_brand").get(0).get("name"));
        assertEquals("7", String.valueOf(backend.records("parts_user_brand").get(0).get("userId")));
        // the home's common brands are reloaded with it
        waitFor(() -> find(mall.findViewById(R.id.brand_recycle_view), "飞利浦") != null);
        assertNotNull(find(mall.findViewById(R.id.brand_recycle_view), "飞利浦"));
        // and the brand picker lists them as 常用品牌 above all the brands
        mall.findViewById(R.id.looking_for_brands_ll).performClick();
        PartsMarketChooseBrandActivity brands = next(mall, PartsMarketChooseBrandActivity.class);
        // The picker's common section header counts the saved brands: one.
        waitForText(brands, "常用品牌(1)");
    }

    /** The list of the screen's fragment of that class (of that tab type, when not null), once its view is made. */
    private static RecyclerView listOf(FragmentActivity screen, Class<? extends Fragment> type, String tab) {
        // Starts from the activity's top-level fragments; the overload below also searches the
        // fragments they hold.
        return listOf(screen.getSupportFragmentManager().getFragments(), type, tab);
    }

    /** The same among these fragments and those that they hold (a tab's page holding its list). */
    private static RecyclerView listOf(List<Fragment> fragments, Class<? extends Fragment> type, String tab) {
        for (Fragment f : fragments) {
            // A fragment matches on its class, on having a view and, when tab is given, on its
            // "type" argument, which must then be present. The first match gives its recycle_view.
            if (type.isInstance(f) && f.getView() != null && (tab == null || tab.equals(f.getArguments().getString("type")))) {
                return f.getView().findViewById(R.id.recycle_view);
            }
            // Only added fragments have a child manager to search; the search is depth-first, and
            // the first list found wins.
            RecyclerView held = f.isAdded() ? listOf(f.getChildFragmentManager().getFragments(), type, tab) : null;
            if (held != null) {
                return held;
            }
        }
        return null;
    }

    /** The texts among NAMES that the rows of the list show, in the order of the rows. */
    private static List<String> order(RecyclerView list, List<String> names) {
        // A null list gives an empty result, so a wait keeps polling until the fragment exists.
        // Only first appearances are kept: texts [A, x, B, A] with names [A, B] give [A, B].
        List<String> shown = new ArrayList<>();
        for (String t : list == null ? new ArrayList<String>() : Rows.texts(list)) {
            if (names.contains(t) && !shown.contains(t)) {
                shown.add(t);
            }
        }
        return shown;
    }

    /** Taps the choice (none: the screen's first order) and waits for the list to show the names in that order. */
    private static void pick(View choice, Callable<RecyclerView> list, String... names) throws Exception {
        // The names serve both as the set to read and as the expected order, so texts outside them
        // are ignored.
        pickAmong(choice, list, names, names);
    }

    @Test
    public void quotationSheetsTimeAndPriceTogglesOrderThem() throws Exception {
        PartsMarketMineOfferOrderActivity sheets = open(PartsMarketMineOfferOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartsMarketMineOfferOrderActivity.class));
        // A supplier, so each poll finds the list again.
        Callable<RecyclerView> list = () -> sheets.findViewById(R.id.rv_view);
        // time/desc at first: the newest sheet first; a tap on the chosen tab turns it, another tab starts at desc
        pick(null, list, "华东医疗配件", "北方器械", "南方医械");
        // The second tap on the time tab reverses the first order; the price tab then starts
        // descending, and a second price tap reverses that.
        pick(sheets.findViewById(R.id.release_time_rl), list, "南方医械", "北方器械", "华东医疗配件");
        pick(sheets.findViewById(R.id.release_price_rl), list, "华东医疗配件", "南方医械", "北方器械");
        pick(sheets.findViewById(R.id.release_price_rl), list, "北方器械", "南方医械", "华东医疗配件");
        // Back on time, the sort starts again at descending and gives the first order.
        pick(sheets.findViewById(R.id.release_time_rl), list, "华东医疗配件", "北方器械", "南方医械");
    }

    @Test
    public void modelPageSortsItsModelsAndArticlesAsPicked() throws Exception {
        // two readers liked Juniper 探头清洁要点, one ACUSON X300 探头保养
        File data = DataCopy.of(DATA, (name, text) -> text);
        Files.write(new File(data, "like.json").toPath(), ("[{\"id\":\"1\",\"businessId\":\"808\",\"type\":7,\"userId\":\"8\"},"
                + "{\"id\":\"2\",\"businessId\":\"808\",\"type\":7,\"userId\":\"9\"},"
                + "{\"id\":\"3\",\"businessId\":\"804\",\"type\":7,\"userId\":\"8\"}]").getBytes(StandardCharsets.UTF_8));
        // The copy is loaded for this test only; the next setUp loads the original data again.
        backend.load(data);
        ModelHomePageActivity models = open(ModelHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModelHomePageActivity.class)
                .putExtra("brandId", "5").putExtra("subclassId", "12"));
        // The models list is looked up anew in each poll, inside the ModelHomePageFragment.
        Callable<RecyclerView> list = () -> listOf(models, ModelHomePageFragment.class, null);
        // 按首字母排序 at first, then 按点击量排序: the most clicked first
        pick(null, list, "ACUSON X300", "Juniper", "Sequoia");
        // By clicks the third model moves up to the top, and the letter sort gives back the first
        // order.
        pick(models.findViewById(R.id.clicks_tv), list, "Juniper", "ACUSON X300", "Sequoia");
        pick(models.findViewById(R.id.letter_tv), list, "ACUSON X300", "Juniper", "Sequoia");

        // the articles tab: newest first, then the most read, turned by a second tap, the most liked, and the newest again
        ((ViewPager) models.findViewById(R.id.parts_market_view_pager)).setCurrentItem(1);
        Callable<RecyclerView> articles = () -> listOf(models, ArticleCollectionFragmentV2.class, "type_article");
        // the sort bar makes its pages at once, one a tab in the tabs' order
        ViewGroup bars = models.findViewById(R.id.filter_view).findViewById(R.id.view_pager);
        // Child 1 of the sort pager is the articles tab's sort bar, one page for each tab in tab
        // order.
        View bar = bars.getChildAt(1);
        pick(null, articles, "Juniper 探头清洁要点", "Sequoia 电源板更换", "ACUSON X300 探头保养");
        // The first browse tap sorts by reads, and the second reverses it.
        pick(bar.findViewById(R.id.browse_rl), articles, "ACUSON X300 探头保养", "Juniper 探头清洁要点", "Sequoia 电源板更换");
        pick(bar.findViewById(R.id.browse_rl), articles, "Sequoia 电源板更换", "Juniper 探头清洁要点", "ACUSON X300 探头保养");
        // By likes, from the records written above: two, one, then none.
        pick(bar.findViewById(R.id.thumbs_up_rl), articles, "Juniper 探头清洁要点", "ACUSON X300 探头保养", "Sequoia 电源板更换");
        // Release time brings back the newest-first order.
        pick(bar.findViewById(R.id.release_time_rl), articles, "Juniper 探头清洁要点", "Sequoia 电源板更换", "ACUSON X300 探头保养");

        // the videos and cases tabs: newest first, the most watched, the newest again
        String[][] tabs = {{"type_video", "超声探头更换演示", "Sequoia 开机自检演示"}, {"type_case", "ACUSON X300 图像噪点维修案例", "Juniper 无图像维修案例"}};
        for (int i = 0; i < tabs.length; i++) {
            String[] t = tabs[i];
            ((ViewPager) models.findViewById(R.id.parts_market_view_pager)).setCurrentItem(2 + i);
            Callable<RecyclerView> items = () -> listOf(models, ArticleCollectionFragmentV2.class, t[0]);
            pick(null, items, t[1], t[2]);
            // Sorting by views swaps the two; release time restores newest first.
            pick(bars.getChildAt(2 + i).findViewById(R.id.browse_rl), items, t[2], t[1]);
            pick(bars.getChildAt(2 + i).findViewById(R.id.release_time_rl), items, t[1], t[2]);
        }
    }

    @Test
    public void modelsGoodsAreSortedByTimePriceAndPraiseAsPicked() throws Exception {
        ModelHomePageActivity models = open(ModelHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModelHomePageActivity.class)
                .putExtra("brandId", "5").putExtra("subclassId", "12"));
        tap(waitForText(models, "ACUSON X300"));
        ModelHomePageDetailsActivity model = next(models, ModelHomePageDetailsActivity.class);
        // The model's goods list, inside the MerchandiseStoreFragment.
        Callable<RecyclerView> goods = () -> listOf(model, MerchandiseStoreFragment.class, null);
        // The sort bar holds browse_rl for price, thumbs_up_rl for praise and release_time_rl for
        // time.
        View bar = model.findViewById(R.id.filter_view);
        // createOn/asc at first: the oldest first; a new column starts ascending, a second tap turns it
        pick(null, goods, "探头", "耦合剂", "线缆");
        pick(bar.findViewById(R.id.browse_rl), goods, "耦合剂", "线缆", "探头");
        pick(bar.findViewById(R.id.browse_rl), goods, "探头", "线缆", "耦合剂");
        pick(bar.findViewById(R.id.thumbs_up_rl), goods, "线缆", "探头", "耦合剂");
        pick(bar.findViewById(R.id.thumbs_up_rl), goods, "耦合剂", "探头", "线缆");
        // Back on time, the oldest-first order returns.
        pick(bar.findViewById(R.id.release_time_rl), goods, "探头", "耦合剂", "线缆");
    }

    @Test
    public void storesGoodsAreSortedByTimePriceAndPraiseAsPicked() throws Exception {
        // Store 9 is sorted with the same bar; its goods are four, including the tube.
        StoreHomepageActivity store = open(StoreHomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreHomepageActivity.class).putExtra("storeId", "9"));
        Callable<RecyclerView> goods = () -> listOf(store, MerchandiseStoreFragment.class, null);
        View bar = store.findViewById(R.id.filter_view);
        // Oldest first; then each column tapped twice, where the second tap reverses it, and
        // finally time again.
        pick(null, goods, "球管", "探头", "耦合剂", "线缆");
        pick(bar.findViewById(R.id.browse_rl), goods, "耦合剂", "线缆", "探头", "球管");
        pick(bar.findViewById(R.id.browse_rl), goods, "球管", "探头", "线缆", "耦合剂");
        pick(bar.findViewById(R.id.thumbs_up_rl), goods, "线缆", "球管", "探头", "耦合剂");
        pick(bar.findViewById(R.id.thumbs_up_rl), goods, "耦合剂", "探头", "球管", "线缆");
        pick(bar.findViewById(R.id.release_time_rl), goods, "球管", "探头", "耦合剂", "线缆");
    }

    /** Every article, video, case and bid-winning record of the data, by its title (product). */
    private static final String[] CONTENT = {"CT球管保养要点", "超声探头更换演示", "生化仪比色杯维修案例", "ACUSON X300 探头保养", "监护仪电池更换",
            "呼吸机管路更换演示", "监护仪黑屏维修案例", "Juniper 探头清洁要点", "Sequoia 电源板更换", "Sequoia 开机自检演示",
            "ACUSON X300 图像噪点维修案例", "Juniper 无图像维修案例", "EPIQ 7 探头线缆检修", "EPIQ 7 探头无回波维修案例",
            "彩色多普勒超声诊断仪", "便携式彩色超声诊断仪", "高端彩色超声诊断仪", "64排螺旋CT"};

    /** Opens the tab at POSITION and waits for its list (of that fragment and tab type) to show these, and no other, titles in this order. */
    private static void tabLists(FragmentActivity screen, int position, Class<? extends Fragment> type, String tab, String... titles) throws Exception {
        ((ViewPager) screen.findViewById(R.id.parts_market_view_pager)).setCurrentItem(position);
        // The list is looked up each time through its fragment and tab type, and compared against
        // every known title.
        pickAmong(null, () -> listOf(screen, type, tab), CONTENT, titles);
    }

    /** As pick, but the order read among all the names given, so that the list shows no other of them. */
    private static void pickAmong(View choice, Callable<RecyclerView> list, String[] all, String... names) throws Exception {
        // A null choice skips the tap, to check the order the screen starts with.
        if (choice != null) {
            tap(choice);
        }
        List<String> expected = Arrays.asList(names);
        // Waits for the exact order, then asserts it, so a failure prints both lists.
        waitFor(() -> expected.equals(order(list.call(), Arrays.asList(all))));
        assertEquals(expected, order(list.call(), Arrays.asList(all)));
    }

    @Test
    public void brandPageCountsAndListsTheBrandsArticlesVideosAndCases() throws Exception {
        // Brand 5 is opened with its name, which the title repeats.
        PartsMarketBrandMainActivity2 brand = open(PartsMarketBrandMainActivity2.class, new Intent(RuntimeEnvironment.getApplication(), PartsMarketBrandMainActivity2.class)
                .putExtra("brandId", "5").putExtra("brandName", "西门子"));
        // The tab headers carry their counts in the text: four articles, two videos and two cases.
        waitForText(brand, "文章4");
        waitForText(brand, "视频2");
        waitForText(brand, "案例2");
        assertEquals("“西门子”主页", ((TextView) brand.findViewById(R.id.title)).getText().toString());
        // newest first, those of 西门子 only
        tabLists(brand, 1, ArticleCollectionFragmentV2.class, "type_article", "Juniper 探头清洁要点", "Sequoia 电源板更换", "CT球管保养要点", "ACUSON X300 探头保养");
        tabLists(brand, 2, ArticleCollectionFragmentV2.class, "type_video", "超声探头更换演示", "Sequoia 开机自检演示");
        tabLists(brand, 3, ArticleCollectionFragmentV2.class, "type_case", "ACUSON X300 图像噪点维修案例", "Juniper 无图像维修案例");
    }

    @Test
    public void categoryPageCountsAndListsTheCategorysArticlesVideosAndCases() throws Exception {
        // Category 12 is opened with its name.
        PartsMarketProductCategoryMainActivity2 category = open(PartsMarketProductCategoryMainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), PartsMarketProductCategoryMainActivity2.class).putExtra("categoryId", "12").putExtra("categoryName", "超声配件"));
        // The brand filter header counts the two brands of the category.
        waitForText(category, "按分类筛选品牌2");
        waitForText(category, "文章4");
        waitForText(category, "视频2");
        waitForText(category, "案例3");
        assertEquals("“超声配件”主页", ((TextView) category.findViewById(R.id.title)).getText().toString());
        tabLists(category, 1, ArticleCollectionFragmentV2.class, "type_article", "EPIQ 7 探头线缆检修", "Juniper 探头清洁要点", "Sequoia 电源板更换", "ACUSON X300 探头保养");
        tabLists(category, 2, ArticleCollectionFragmentV2.class, "type_video", "超声探头更换演示", "Sequoia 开机自检演示");
        // the cases tab sends the category as its other keyword
        tabLists(category, 3, ArticleCollectionFragmentV2.class, "type_case", "ACUSON X300 图像噪点维修案例", "Juniper 无图像维修案例", "EPIQ 7 探头无回波维修案例");
    }

    @Test
    public void modelPageShowsItsBrandAndCategoryAndListsTheirContentAndBidsAsSorted() throws Exception {
        // The brand and category pair used by the other model page tests.
        ModelHomePageActivity models = open(ModelHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModelHomePageActivity.class)
                .putExtra("brandId", "5").putExtra("subclassId", "12"));
        // Each tab header shows its count; the loop waits for each one in turn.
        for (String title : new String[]{"型号3", "文章3", "视频2", "案例2", "中标信息2"}) {
            waitForText(models, title);
        }
        // Brand and category joined by one space in the header.
        assertEquals("西门子 超声配件", ((TextView) models.findViewById(R.id.brand_subclass_tv)).getText().toString());
        tabLists(models, 1, ArticleCollectionFragmentV2.class, "type_article", "Juniper 探头清洁要点", "Sequoia 电源板更换", "ACUSON X300 探头保养");
        tabLists(models, 2, ArticleCollectionFragmentV2.class, "type_video", "超声探头更换演示", "Sequoia 开机自检演示");
        tabLists(models, 3, ArticleCollectionFragmentV2.class, "type_case", "ACUSON X300 图像噪点维修案例", "Juniper 无图像维修案例");
        // 中标信息: the latest bid first, the earliest first once its sort bar is tapped
        tabLists(models, 4, BidWinningInformationFragment.class, null, "便携式彩色超声诊断仪", "彩色多普勒超声诊断仪");
        // The bids list after the sort check above.
        RecyclerView bids = listOf(models, BidWinningInformationFragment.class, null);
        // A bid row shows the brand and model, opening time, buyer, winner, hospital grade, area
        // and amount, each in its own text.
        assertTrue(Rows.texts(bids).containsAll(Arrays.asList("西门子/Juniper", "开标时间  2026/11/03", "采购单位  北京朝阳医院", "中标单位  北方器械", "三级甲等", "北京", "62.00万元")));
        // Child 4 of the sort pager is the bids tab's bar; tapping its release time text reverses
        // the order.
        View bar = ((ViewGroup) models.findViewById(R.id.filter_view).findViewById(R.id.view_pager)).getChildAt(4);
        pickAmong(bar.findViewById(R.id.release_time_tv), () -> listOf(models, BidWinningInformationFragment.class, null), CONTENT, "彩色多普勒超声诊断仪", "便携式彩色超声诊断仪");
    }

    @Test
    public void modelDetailsPageCountsAndListsTheModelsArticlesCasesAndBids() throws Exception {
        // Model 302 is opened directly by its id.
        ModelHomePageDetailsActivity model = open(ModelHomePageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModelHomePageDetailsActivity.class).putExtra("modelId", "302"));
        // Tab headers with counts, from 全部商品3 to 中标信息1.
        for (String title : new String[]{"全部商品3", "文章1", "视频0", "案例1", "中标信息1"}) {
            waitForText(model, title);
        }
        tabLists(model, 1, ArticleCollectionFragmentV2.class, "type_article", "ACUSON X300 探头保养");
        tabLists(model, 3, ArticleCollectionFragmentV2.class, "type_case", "ACUSON X300 图像噪点维修案例");
        tabLists(model, 4, BidWinningInformationFragment.class, null, "彩色多普勒超声诊断仪");
        // the otherKeyword answered rides along with each tab's search
        assertTrue(backend.requests().toString().contains("otherkeyword=西门子 超声配件"));
    }

    @Test
    public void chatOpensWithTheStoresFirstMessageAboveTheReplies() throws Exception {
        // The chat with store 9 is opened directly, without going through a product.
        PartsMarketCustomerLeaveMessageDetailActivity chat = open(PartsMarketCustomerLeaveMessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartsMarketCustomerLeaveMessageDetailActivity.class).putExtra("storeId", "9"));
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // the first message heads the chat, no reply after it yet
        assertEquals(Arrays.asList("您好，探头有现货", "暂无回复"), Rows.inOrder(rows, "您好，探头有现货", "暂无回复"));
        // The first message appears once, so it is not repeated among the replies.
        assertEquals(1, Rows.texts(rows).stream().filter("您好，探头有现货"::equals).count());
        // The store's name is shown in the chat rows.
        assertTrue(Rows.texts(rows).contains("华东医疗配件"));
    }

    /** The search's input, 搜索, clear and hot words show with room, and a touch on 搜索 lists what is found below them. */
    @Test
    public void searchControlsShowAndATouchOnSearchListsTheGoods() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.search_tv) != null);
        mall.findViewById(R.id.search_tv).performClick();
        PartsMarketSearchActivity search = next(mall, PartsMarketSearchActivity.class);
        waitForText(search, "比色杯");
        // Laid out through Touch, so views get real sizes; the input must then have a non-zero
        // width and height.
        Touch.layoutOnPhone(search);
        View input = search.findViewById(R.id.quary);
        assertTrue(input.getWidth() > 0 && input.getHeight() > 0);
        Touch.assertShows(search.findViewById(R.id.clean_quaretext_iv));
        Touch.assertShows(search.findViewById(R.id.lab_hotwords));

        ((EditText) input).setText("探");
        // The search button is tapped through Touch, not performClick.
        Touch.tap(search, search.findViewById(R.id.search_ok_tv));
        View results = search.findViewById(R.id.recycle);
        // Layout is run again in each poll, since the results list only gets its height from a
        // layout pass after its rows arrive.
        waitFor(() -> {
            Touch.layoutOnPhone(search);
            return results.isShown() && results.getHeight() > 0 && find(results, "探头") != null;
        });
        Touch.layoutOnPhone(search);
        assertTrue(results.isShown() && results.getHeight() > 0);
        // The results list is visible, has height and holds the goods found.
        assertNotNull(find(results, "探头"));
    }

    /** On a phone's screen a touch on the mall's search opens the search, and 我的's page scrolls to 查看全部 and 客服. */
    @Test
    public void onAPhoneTheMallsSearchAndMinePageTakeATouch() throws Exception {
        PartsMarketMainTabActivity mall = mall();
        waitFor(() -> mall.findViewById(R.id.search_tv) != null);
        // Laid out before the tap so the tap through Touch can reach the search box.
        Touch.layoutOnPhone(mall);
        Touch.tap(mall, mall.findViewById(R.id.search_tv));
        // The search screen must start; the mall stays open and takes the next tap.
        next(mall, PartsMarketSearchActivity.class);
        Touch.tap(mall, mall.findViewById(R.id.linTab4));
        // Waits until the mine page's customer service entry is attached and shown.
        waitFor(() -> mall.findViewById(R.id.customer_service_ll) != null && mall.findViewById(R.id.customer_service_ll).isShown());
        // The offer entry and customer service must both be reachable on a phone screen, through
        // Touch.assertOnPhone.
        Touch.assertOnPhone(mall, mall.findViewById(R.id.rl_mine_offer_order));
        Touch.assertOnPhone(mall, mall.findViewById(R.id.customer_service_ll));
    }
}
