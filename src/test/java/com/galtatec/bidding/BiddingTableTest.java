package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtatec.bidding.biddingjslz.list.JslzListEditActivity;
import com.galtatec.bidding.biddingjslz.pingfen.PingFenHomeActivity;
import com.galtatec.bidding.biddingjslz.pingfen.PingFenListActivity;
import com.galtatec.bidding.biddingjslz.send.ProjectPackageSaveActivity;
import com.galtatec.bidding.biddingjslz.table.HospitalTableActivity;
import com.galtatec.bidding.biddingjslz.table.dialog.SaveOutTableDialog;
import com.galtatec.bidding.view.RedDotTextView;
import com.galtatec.oa.ui.activity.PickersTest;
import com.galtatec.bidding.network.vo.Cell;
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.technicianlib.TechScreens;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.widgets.CommonJavascriptInterface;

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
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The hospital's comparison table and what it opens, with the backend stand-in (records in
 * src/test/resources/bidding-data). A package's saved table opens from its device with the
 * server's models and rows; a row deleted there arms the unsaved-changes prompt. A model's
 * score by hospital level, a level's scorers. The edited table saved to its package.
 * A core technology's scoring page opens in the web page screen, and the score and acceptance its
 * page sends through the bridge (cases 60/61) reach the table. A new table of the
 * argumentation list's models is filled by the server, saved to a package and read back from it; a
 * device's table saved and exported to a package that lacked it adds the device (with its models) to
 * the package, a table of its own, its file a row per parameter and a column per model; a model taken
 * out of a saved table leaves its device too, so the table's red dots still find it; feedback read
 * clears the red dots of the table and of its device on the package's list.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTableTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/bidding-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        TechScreens.start(backend, "bidding-data");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void scoresByHospitalLevelAndTheirScorers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingFenHomeActivity.class)
                .putExtra("code", "c1").putExtra("modelId", "m1").putExtra("type", "1");
        PingFenHomeActivity home = Robolectric.buildActivity(PingFenHomeActivity.class, intent).setup().get();
        TextView third = home.findViewById(R.id.tv_incomplete);
        waitFor(() -> third.getText().toString().contains("90"));

        assertEquals("综合得分：85分", ((TextView) home.findViewById(R.id.stv_num)).getText().toString());
        assertEquals("三级医院得分：90分", third.getText().toString());
        assertEquals("其他：60分", ((TextView) home.findViewById(R.id.tv_abandon)).getText().toString());
        home.findViewById(R.id.sll_incomplete).performClick();
        Intent level = shadowOf(home).getNextStartedActivity();
        PingFenListActivity list = Robolectric.buildActivity(PingFenListActivity.class, level).setup().get();
        RecyclerView rows = list.findViewById(R.id.relative_layout);
        waitFor(() -> rows.getChildCount() >= 2);

        assertEquals("三级医院评分", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("共2个三级医院的用户进行评分", ((TextView) list.findViewById(R.id.stv_num)).getText().toString());
        assertEquals("鼓楼医院评分：92分", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_incomplete)).getText().toString());
        assertEquals("省人民医院评分：88分", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_incomplete)).getText().toString());
    }

    /** The table screen a test opened stays open; its score observers are the app's singletons. */
    @After
    public void releaseScoreObservers() throws Exception {
        ActivityUtlsKt.getTableScore().removeObservers(tableScreen);
        ActivityUtlsKt.getTableAccept().removeObservers(tableScreen);
        TechScreens.settle();
    }

    private static HospitalTableActivity tableScreen;
    private static org.robolectric.android.controller.ActivityController<HospitalTableActivity> tableController;

    /** The name shown for the device at that place in the package's list last opened. */
    private static String deviceName(int device) {
        return ((TextView) devicesShown.getChildAt(device).findViewById(R.id.tv_file_name)).getText().toString();
    }

    /** A package's saved table, opened from its first device, its spec rows laid out. */
    private static HospitalTableActivity openSavedTable() throws Exception {
        return openSavedTable(0, 2);
    }

    /** Package 41's device list as last opened by openSavedTable. */
    private static RecyclerView devicesShown;

    /** The saved table of package 41's device at that place in its list of that many, its two spec rows laid out. */
    private static HospitalTableActivity openSavedTable(int device, int count) throws Exception {
        Intent packageIntent = new Intent(RuntimeEnvironment.getApplication(), ProjectPackageSaveActivity.class).putExtra("techCompProjectId", "41");
        ProjectPackageSaveActivity pkg = Robolectric.buildActivity(ProjectPackageSaveActivity.class, packageIntent).setup().get();
        RecyclerView devices = pkg.findViewById(R.id.rv_shebei);
        devicesShown = devices;
        waitFor(() -> devices.getChildCount() == count);
        devices.getChildAt(device).findViewById(R.id.ll_item).performClick();
        tableController = Robolectric.buildActivity(HospitalTableActivity.class, shadowOf(pkg).getNextStartedActivity()).setup();
        HospitalTableActivity table = tableController.get();
        tableScreen = table;
        waitFor(() -> ActivityUtlsKt.getTableData1().getValue() != null);
        RecyclerView rows = table.getTable1().findViewById(R.id.recycler);
        table.findViewById(R.id.expandable_item1).findViewById(R.id.ll_first_view).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        return table;
    }

    /** Deletes the first spec row of the table (only from this table). */
    private static void deleteFirstRow(HospitalTableActivity table, RecyclerView rows) throws Exception {
        android.view.ViewGroup cells = rows.getChildAt(0).findViewById(R.id.rightContainer);
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.tv_title_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment delete = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag("TAG");
        delete.getDialog().findViewById(R.id.ll_one).performClick();
        delete.getDialog().findViewById(R.id.dialog_information_ok).performClick();
        waitFor(() -> rows.getChildCount() == 1);
    }

    @Test
    public void savedTableOpensAndARowEditArmsTheUnsavedPrompt() throws Exception {
        HospitalTableActivity table = openSavedTable();
        RecyclerView rows = table.getTable1().findViewById(R.id.recycler);

        assertEquals("CT技术论证表", ((TextView) table.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, rows.getChildCount());
        assertFalse(ActivityUtlsKt.isEdit());
        deleteFirstRow(table, rows);
        assertEquals(1, rows.getChildCount());

        table.onBackPressed();
        assertFalse(table.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void editedTableIsSavedToItsPackage() throws Exception {
        HospitalTableActivity table = openSavedTable();
        deleteFirstRow(table, table.getTable1().findViewById(R.id.recycler));
        table.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ((Map<?, ?>) backend.records("bid_table_saved").get(0).get("specForm")).containsKey("deleteCells"));

        Map<String, Object> saved = backend.records("bid_table_saved").get(0);
        assertEquals("41", saved.get("projectId"));
        Map<String, Object> spec = (Map<String, Object>) saved.get("specForm");
        assertEquals(1, ((List<?>) spec.get("deleteCells")).size());
        assertEquals(2, ((List<?>) spec.get("cells")).size());
        waitFor(() -> !ActivityUtlsKt.isEdit());
        assertFalse(ActivityUtlsKt.isEdit());
    }

    @Test
    public void tableSavedAndExportedIsServedAsAFile() throws Exception {
        HospitalTableActivity table = openSavedTable();
        deleteFirstRow(table, table.getTable1().findViewById(R.id.recycler));
        table.findViewById(R.id.btn_save_out).performClick();
        DialogFragment done = savedOut(table);
        String url = ((TextView) done.getDialog().findViewById(R.id.tv_url)).getText().toString();

        assertTrue(url, url.endsWith("/" + java.net.URLEncoder.encode("技术论证表.csv", "UTF-8")));
        // the table, a column per model: the row deleted is not in it
        assertEquals(java.util.Arrays.asList("参数,CT-100,CT-200", "扫描速度,0.5s,0.3s", "能谱成像,支持,不支持"), rowsOf(url));
        assertTrue(((Map<?, ?>) backend.records("bid_table_saved").get(0).get("specForm")).containsKey("deleteCells"));

        // 打开: the file's page opens at its address
        done.getDialog().findViewById(R.id.tv_open).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && !com.torsarex.app.frameworklib.ui.activity.WebActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(url, opened.getStringExtra(com.torsarex.app.frameworklib.ui.activity.WebActivity.EXTRA_URL));
    }

    /** The dialog that a table saved and exported shows, once shown. */
    private static DialogFragment savedOut(HospitalTableActivity table) throws Exception {
        waitFor(() -> table.getSupportFragmentManager().findFragmentByTag("TAG") instanceof SaveOutTableDialog
                && ((DialogFragment) table.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog() != null);
        return (DialogFragment) table.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    /** The lines of the file at that address, their cells joined by commas. */
    private static List<String> rowsOf(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String file = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return java.util.Arrays.asList(file.replace("\uFEFF", "").replace("\"", "").split("\r\n"));
        }
    }

    /** The spec rows of the table shown, each its cells' names and values joined by commas. */
    private static String specRows() {
        StringBuilder rows = new StringBuilder();
        List<List<Cell>> cells = ((com.galtatec.bidding.network.vo.TechComparisonSpecFormVo) ActivityUtlsKt.getTableData1().getValue()).getCells();
        for (List<Cell> row : cells.subList(1, cells.size())) {
            rows.append(row.get(0).getSpecName());
            for (Cell cell : row.subList(1, row.size())) {
                rows.append(',').append(cell.getSpecValue());
            }
            rows.append(';');
        }
        return rows.toString();
    }

    @Test
    public void secondDevicesTableIsKeptBesideTheFirstAndExportedAsATable() throws Exception {
        JslzListEditActivity list = BiddingArgumentationListTest.openFromHub();
        ActivityUtlsKt.getTableData1().setValue(null);
        ActivityUtlsKt.getTableData3().setValue(null);
        RecyclerView groups = list.findViewById(R.id.rlv_group);
        groups.getChildAt(0).findViewById(R.id.iv_un).performClick();
        groups.getChildAt(1).findViewById(R.id.iv_un).performClick();
        list.findViewById(R.id.btn_record).performClick();
        HospitalTableActivity table = TechScreens.follow(list, HospitalTableActivity.class);
        tableScreen = table;
        TechScreens.waitFor(table, () -> ActivityUtlsKt.getTableData1().getValue() != null && ActivityUtlsKt.getTableData3().getValue() != null);

        // 保存并导出 to package 41, whose CT device has its table already
        Object filled = ActivityUtlsKt.getTableData1().getValue();
        Object filled3 = ActivityUtlsKt.getTableData3().getValue();
        table.findViewById(R.id.btn_save_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment projects = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView choices = projects.getDialog().findViewById(R.id.recyclerView);
        TechScreens.waitFor(table, () -> choices.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder choice = choices.getAdapter().onCreateViewHolder(choices, 0);
        choices.getAdapter().onBindViewHolder(choice, 0);
        choice.itemView.performClick();
        projects.getDialog().findViewById(R.id.btn_save).performClick();
        String url = ((TextView) savedOut(table).getDialog().findViewById(R.id.tv_url)).getText().toString();
        assertEquals(java.util.Arrays.asList("参数,DR-1", "探测器尺寸,43x43cm", "像素尺寸,139μm", "双能减影,支持"), rowsOf(url));
        // the saved DR table read back by the screen before the package's devices open
        waitFor(() -> ActivityUtlsKt.getTableData1().getValue() != filled && ActivityUtlsKt.getTableData3().getValue() != filled3);
        releaseScoreObservers();

        // the package opened again: the DR device has joined it (once) beside its CT and analyser, each opening its own table and models
        openSavedTable(0, 3);
        assertEquals(3, devicesShown.getChildCount());
        assertEquals("CT(2个型号)", deviceName(0));
        assertEquals("探测器排数,64,128;扫描速度,0.5s,0.3s;", specRows());
        releaseScoreObservers();
        HospitalTableActivity dr = openSavedTable(2, 3);
        assertEquals("DR(1个型号)", deviceName(2));
        assertEquals("DR技术论证表", ((TextView) dr.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("探测器尺寸,43x43cm;像素尺寸,139μm;", specRows());
        RecyclerView models = dr.findViewById(R.id.recyclerview);
        waitFor(() -> models.getChildCount() == 1);
        assertEquals("型号：DR-1", ((TextView) models.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());
        assertEquals(3, backend.records("bid_table_saved").size());
    }

    @Test
    public void modelTakenOutOfASavedTableLeavesItsDeviceAndItsRedDotsStillCount() throws Exception {
        HospitalTableActivity table = openSavedTable();
        RecyclerView models = table.findViewById(R.id.recyclerview);
        waitFor(() -> models.getChildCount() == 2);
        models.getChildAt(1).findViewById(R.id.scl_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_information_ok).performClick();
        waitFor(() -> models.getChildCount() == 1);
        java.lang.reflect.Field lastClick = Class.forName("com.torsarex.app.component.extensionFun.ClickFunKt").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        table.findViewById(R.id.btn_save).performClick();
        waitFor(() -> table.getSupportFragmentManager().findFragmentByTag("TAG") instanceof SaveOutTableDialog);
        releaseScoreObservers();

        // the package opened again: its CT device holds the model left, and its table's red dot, asked again as the
        // screen comes back, still finds the table by the device's models
        HospitalTableActivity again = openSavedTable(0, 2);
        assertEquals("CT(1个型号)", deviceName(0));
        assertEquals(java.util.Arrays.asList("501"), again.getIntent().getStringArrayListExtra("modelIds"));
        RedDotTextView red = again.findViewById(R.id.tv_red1);
        waitFor(() -> red.getCount() == 1);
        long asked = redDotRequests();
        tableController.pause().resume();
        waitFor(() -> redDotRequests() > asked);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, red.getCount());
    }

    private static long redDotRequests() {
        return backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("getRedDotCount")).count();
    }

    @Test
    public void feedbackReadClearsTheTablesRedDot() throws Exception {
        HospitalTableActivity table = openSavedTable();
        // the package's device counts the unread feedback on its models
        assertEquals(1, deviceRedDot(0));
        RedDotTextView red = table.findViewById(R.id.tv_red1);
        waitFor(() -> red.getCount() == 1);
        assertEquals(1, red.getCount());
        RecyclerView rows = table.getTable1().findViewById(R.id.recycler);
        ViewGroup cells = rows.getChildAt(0).findViewById(R.id.rightContainer);
        cells.getChildAt(0).findViewById(R.id.tv_title_row_red).performClick();
        waitFor(() -> "0".equals(backend.records("bid_comp_detail").get(3).get("redDot")));

        releaseScoreObservers();
        HospitalTableActivity again = openSavedTable();
        RedDotTextView shown = again.findViewById(R.id.tv_red1);
        // the second screen's count asked for, and its answer let in
        waitFor(() -> backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("getRedDotCount")).count() == 2);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, shown.getCount());
        assertEquals(0, deviceRedDot(0));
    }

    /** The red dot of the device at that place in the package's list last opened. */
    private static int deviceRedDot(int device) {
        return ((RedDotTextView) devicesShown.getChildAt(device).findViewById(R.id.tv_red)).getCount();
    }

    @Test
    public void newTableIsFilledSavedToAPackageAndReadBack() throws Exception {
        JslzListEditActivity list = BiddingArgumentationListTest.openFromHub();
        ActivityUtlsKt.getTableData1().setValue(null);
        ActivityUtlsKt.getTableData2().setValue(null);
        list.findViewById(R.id.btn_record).performClick();
        HospitalTableActivity table = TechScreens.follow(list, HospitalTableActivity.class);
        tableScreen = table;
        TechScreens.waitFor(table, () -> ActivityUtlsKt.getTableData1().getValue() != null);
        RecyclerView rows = table.getTable1().findViewById(R.id.recycler);
        table.findViewById(R.id.expandable_item1).findViewById(R.id.ll_first_view).performClick();
        TechScreens.waitFor(table, () -> rows.getChildCount() == 3 && ActivityUtlsKt.getTableData2().getValue() != null);
        assertEquals(3, rows.getChildCount());
        Object filled = ActivityUtlsKt.getTableData1().getValue();

        table.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment projects = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView choices = projects.getDialog().findViewById(R.id.recyclerView);
        TechScreens.waitFor(table, () -> choices.getAdapter().getItemCount() == 1);
        // the project and the save button shown inside the dialog's window
        String shown = PickersTest.shownRows(R.id.recyclerView);
        assertTrue(shown, shown.contains("影像设备论证"));
        View save = projects.getDialog().findViewById(R.id.btn_save);
        assertTrue(save.getGlobalVisibleRect(new Rect()) && save.getHeight() > 0);
        RecyclerView.ViewHolder choice = choices.getAdapter().onCreateViewHolder(choices, 0);
        choices.getAdapter().onBindViewHolder(choice, 0);
        assertEquals("影像设备论证", ((TextView) choice.itemView.findViewById(R.id.tv_name)).getText().toString());
        choice.itemView.performClick();
        projects.getDialog().findViewById(R.id.btn_save).performClick();
        TechScreens.waitFor(table, () -> ActivityUtlsKt.getTableData1().getValue() != filled && rows.getChildCount() == 3
                && "41".equals(table.getProjectId()));

        assertEquals("41", table.getProjectId());
        assertEquals(3, rows.getChildCount());
        assertEquals(3, ((List<?>) ((Map<?, ?>) backend.records("bid_table_saved").get(0).get("specForm")).get("cells")).size() - 1);
    }

    private static Cell firstCoreCell() {
        return ((TechCompCoreTechFormVo) ActivityUtlsKt.getTableData2().getValue()).getRows().get(0).getCells().get(0);
    }

    @Test
    public void scoringPageSendsItsScoreBackToTheTable() throws Exception {
        HospitalTableActivity table = openSavedTable();
        waitFor(() -> ActivityUtlsKt.getTableData2().getValue() != null);
        RecyclerView rows = table.getTable2().findViewById(R.id.recycler);
        RecyclerView.ViewHolder row = rows.getAdapter().onCreateViewHolder(rows, 0);
        rows.getAdapter().onBindViewHolder(row, 0);
        ListView cells = row.itemView.findViewById(R.id.listview);
        View cell = cells.getAdapter().getView(0, null, cells);
        cell.findViewById(R.id.tv_pinfen).performClick();

        Intent page = TechScreens.next(table, WebViewX5Activity.class);
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("#/inviteTenders_technologyScore?specCode=k1&modelId=501&quesType=1"));
        WebViewX5Activity web = TechScreens.open(WebViewX5Activity.class, page);
        WebView view = find(web.getWindow().getDecorView());
        CommonJavascriptInterface bridge = (CommonJavascriptInterface) shadowOf(view).getJavascriptInterface("injectedAndroid");
        bridge.jsNative_updateTechnologicalVerificationTableScore("{\"id\":\"31\",\"specCode\":\"k1\",\"modelId\":\"501\",\"type\":\"1\",\"score\":\"9\"}");
        bridge.jsNative_updateTechnologicalVerificationTableAccept("{\"id\":\"31\",\"specCode\":\"k1\",\"modelId\":\"501\",\"type\":\"2\",\"accept\":\"1\"}");
        waitFor(() -> "9".equals(firstCoreCell().getScore()) && "1".equals(firstCoreCell().getAdoptStatus()));

        assertEquals("9", firstCoreCell().getScore());
        assertEquals("1", firstCoreCell().getAdoptStatus());
        View shown = cells.getAdapter().getView(0, null, cells);
        assertEquals("9分", ((TextView) shown.findViewById(R.id.tv_title_row4)).getText().toString());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
