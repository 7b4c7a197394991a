/*
 * Runs the common library's pickers in Robolectric against a shared local backend. It checks what
 * each screen lists, how typing filters the list and what the screen returns. Before every test
 * the common-data set is loaded and a token saved; after each test the user info is removed, so
 * each test starts from the same data and sign-in. Pickers are built either from a hand-made
 * intent or from the intent that a plain host activity launched through the screen's actionStart,
 * read back with Routes. Lists load asynchronously, so tests poll with waitFor, and answers from
 * nested pickers are fed in with receiveResult.
 */
package com.torsarex.app.commonlib;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.commonlib.model.CommonUserPayModel;
import com.torsarex.app.commonlib.model.InvoiceInfoModel;
import com.torsarex.app.commonlib.ui.activity.InvoicingActivity;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.activity.CommonChooseProductLineActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseBrandActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseModelActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListActivity;
import com.torsarex.app.commonlib.ui.activity.TimeSelectionActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Pick an invoice title from the server's list, request an invoice, pick a product line
 * and pick a year and month: each
 * screen hands the choice back to the screen that opened it. The app's start also sets
 * CommonLibManager's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPickersTest {

    /**
     * One backend for the whole class, created once in startBackend and reloaded before each test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(new File("src/test/resources/common-data"));
        // The property is set before any activity in this class is built, so the screens can take
        // the backend's url from it.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        // The data is loaded here before every test, so no test needs its own load call.
        backend.load(new File("src/test/resources/common-data"));
        UserPreferences.saveToken("token-common");
    }

    /**
     * The same polling as in the other tests: the main looper is idled before each check, with at
     * most 100 rounds of 50 ms. On timeout it returns silently, leaving the failure to the
     * assertion that follows.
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

    /** The preferences outlive a test in this class loader: sign out again. */
    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void appStartSetsTheCommonListener() {
        // No activity is built in this test, so the listener is expected to be in place from the
        // application's start under the runner.
        assertNotNull(CommonLibManager.getLibListener());
    }

    @Test
    public void companyOnlyInvoiceListReturnsTheTappedTitle() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonChooseInvoiceListActivity.class);
        // With isOnlyCompany true, the list keeps only unit titles; the data set's personal title
        // is dropped, leaving one row.
        start.putExtra("isOnlyCompany", true);
        CommonChooseInvoiceListActivity activity = Robolectric.buildActivity(CommonChooseInvoiceListActivity.class, start).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("the personal title is left out", 1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("海淀医院", ((TextView) holder.itemView.findViewById(R.id.txt_invoice_name)).getText().toString());
        // The type column shows the kind as a word, here 单位 for the unit title.
        assertEquals("单位", ((TextView) holder.itemView.findViewById(R.id.txt_invoice_type)).getText().toString());

        // Clicking the row's content container picks the title and closes the screen with it.
        holder.itemView.findViewById(R.id.rl_common_invoice_content).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CommonInvoiceModel chosen = (CommonInvoiceModel) shadow.getResultIntent().getSerializableExtra("data");
        // The returned model is the whole title, tax number included, not just the shown name.
        assertEquals("91110108MA00000000", chosen.getTaxNo());
    }

    @Test
    public void productLineTappedAndConfirmedComesBack() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonChooseProductLineActivity.class);
        // The picker is started with the type extra; this test uses
        // CHOOSE_HELPLIB_PRODUCT_LINE_TYPE.
        start.putExtra("type", CommonChooseProductLineActivity.CHOOSE_HELPLIB_PRODUCT_LINE_TYPE);
        CommonChooseProductLineActivity activity = Robolectric.buildActivity(CommonChooseProductLineActivity.class, start).setup().get();
        final ListView list = activity.findViewById(R.id.abs_list_view);
        // The adapter is set only once the lines arrive, so it is checked for null before its
        // count is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 1 without the ListView
        // being laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("核磁共振", ((TextView) row.findViewById(R.id.txt_value)).getText().toString());
        // Tapping the name marks the line as chosen. Nothing is returned until the title bar's
        // right text confirms the choice.
        row.findViewById(R.id.txt_value).performClick();
        ((TitleBarView) activity.findViewById(R.id.titlebar)).getRightTextView().performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned bean is the tapped second line, whose id is 12.
        assertEquals("12", ((CommonProductLineBean) shadow.getResultIntent().getSerializableExtra("data")).getId());
        // A default of true makes the check fail if the extra is missing, so it proves that false
        // was really sent for a listed line.
        assertEquals(false, shadow.getResultIntent().getBooleanExtra("isOther", true));
    }

    @Test
    public void productLineTypedByNameComesBackAsALineOfItsOwn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonChooseProductLineActivity.class);
        start.putExtra("type", CommonChooseProductLineActivity.CHOOSE_HELPLIB_PRODUCT_LINE_TYPE);
        CommonChooseProductLineActivity activity = Robolectric.buildActivity(CommonChooseProductLineActivity.class, start).setup().get();
        final ListView list = activity.findViewById(R.id.abs_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((EditText) activity.findViewById(R.id.et_value)).setText("血气分析仪");
        ((TitleBarView) activity.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // Confirming a typed name does not close the screen at once, unlike a tapped line, so the
        // test waits for it.
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CommonProductLineBean line = (CommonProductLineBean) shadow.getResultIntent().getSerializableExtra("data");
        // A typed name comes back as a new line whose name and alias are both the typed text, so
        // joining them repeats it.
        assertEquals("血气分析仪 血气分析仪", line.getProductLineName() + " " + line.getAliasName());
        // The new line also gets a non-empty id, even though no listed line was chosen.
        assertTrue(line.getProductLineId() != null && !line.getProductLineId().isEmpty());
        // The default here is false, so only a sent true passes: isOther marks a line that was not
        // taken from the list.
        assertEquals(true, shadow.getResultIntent().getBooleanExtra("isOther", false));
    }

    @Test
    public void aPinnedLineAndANameTypedAreThereWhenThePickerOpensAgain() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonChooseProductLineActivity.class);
        start.putExtra("type", CommonChooseProductLineActivity.CHOOSE_HELPLIB_PRODUCT_LINE_TYPE);
        CommonChooseProductLineActivity first = Robolectric.buildActivity(CommonChooseProductLineActivity.class, start).setup().get();
        final ListView list = first.findViewById(R.id.abs_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Before any pin, position 1 holds 核磁共振, the same second line as in the tapped test.
        View line = list.getAdapter().getView(1, null, list);
        // An unpinned row offers 置顶 on its pin control.
        assertEquals("核磁共振 置顶", ((TextView) line.findViewById(R.id.txt_value)).getText() + " " + ((TextView) line.findViewById(R.id.txt_zhi_ding)).getText());
        // Pins the line. The name typed below is confirmed in the same visit, so both are stored
        // before the screen opens again.
        line.findViewById(R.id.txt_zhi_ding).performClick();
        ((EditText) first.findViewById(R.id.et_value)).setText("血气分析仪");
        ((TitleBarView) first.findViewById(R.id.titlebar)).getRightTextView().performClick();
        waitFor(first::isFinishing);

        // A new activity is built from the same start intent, so any state it shows was kept
        // outside the first instance.
        CommonChooseProductLineActivity again = Robolectric.buildActivity(CommonChooseProductLineActivity.class, start).setup().get();
        final ListView lines = again.findViewById(R.id.abs_list_view);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
        // The pinned line now comes first, at position 0, and its control reads 取消置顶.
        View pinned = lines.getAdapter().getView(0, null, lines);
        assertEquals("核磁共振 取消置顶", ((TextView) pinned.findViewById(R.id.txt_value)).getText() + " " + ((TextView) pinned.findViewById(R.id.txt_zhi_ding)).getText());
        ((EditText) again.findViewById(R.id.et_value)).setText("血气");
        // Typing filters the list; the wait ends once only one matching row is left.
        waitFor(() -> lines.getAdapter().getCount() == 1);
        // The match is the name typed during the first visit, which the picker now lists.
        assertEquals("血气分析仪", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.txt_value)).getText().toString());
    }

    /** The rows' brand (or model) names, as the list shows them. */
    private static String names(ListView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A comma goes before every name but the first, so rows GE and 西门子 give "GE,西门子". Each
            // row is built fresh by getView, so no layout is needed.
            b.append(b.length() == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
        }
        return b.toString();
    }

    @Test
    public void theBrandPickerListsTheLinesBrandsAndThoseANameTypedFinds() throws Exception {
        // A plain Activity serves as the caller, so the intent that actionStart builds, extras
        // included, can be captured and reused.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonChooseBrandActivity.actionStart(host, "选择设备品牌", 20, "11", null, 1);
        // The picker is built from the captured intent, so it gets exactly the extras that
        // actionStart put there.
        CommonChooseBrandActivity activity = Robolectric.buildActivity(CommonChooseBrandActivity.class, Routes.nextForResult(host).intent).setup().get();
        final ListView list = activity.findViewById(R.id.abs_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The brands come in list order, joined by the names helper.
        assertEquals("GE,西门子", names(list, R.id.txt_brand));
        ((EditText) activity.findViewById(R.id.et_value)).setText("西");
        // Typing 西 leaves a single matching brand; the wait ends when one row is left.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("西门子", names(list, R.id.txt_brand));
    }

    @Test
    public void theModelPickerListsTheBrandsModelsAndThoseANameTypedFinds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Started through actionStart like the brand picker, with CHOOSE_HELPLIB_MODEL_TYPE as its
        // type.
        CommonChooseModelActivity.actionStart(host, CommonChooseModelActivity.CHOOSE_HELPLIB_MODEL_TYPE, "11", "8", null, 1);
        CommonChooseModelActivity activity = Robolectric.buildActivity(CommonChooseModelActivity.class, Routes.nextForResult(host).intent).setup().get();
        final ListView list = activity.findViewById(R.id.abs_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Three models in list order, read from each row's txt_brand view, which the model rows
        // also use.
        assertEquals("Definition AS,SOMATOM Force,SOMATOM go", names(list, R.id.txt_brand));
        ((EditText) activity.findViewById(R.id.et_value)).setText("SOMATOM");
        // Typing SOMATOM leaves the two models that carry it, and Definition AS drops out.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("SOMATOM Force,SOMATOM go", names(list, R.id.txt_brand));
    }

    /** The order's invoice choice, with all three kinds offered, shows 普通发票, 电子发票 and 专用发票. */
    @Test
    public void invoiceKindsShowTheirWords() throws Exception {
        InvoiceInfoModel info = new InvoiceInfoModel();
        // Each support flag set to "1" offers one kind; all three are set, so every kind's view
        // should be visible.
        info.setInvoiceType1Support("1");
        info.setInvoiceType2Support("1");
        info.setInvoiceType3Support("1");
        info.setInvoiceContent(new ArrayList<>(Arrays.asList("技术服务费")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvoicingActivity.actionStart(host, info, 7);
        InvoicingActivity activity = Robolectric.buildActivity(InvoicingActivity.class, Routes.nextForResult(host).intent).setup().get();
        StringBuilder shown = new StringBuilder();
        // The kinds are read in a fixed order: general, electronic, then special.
        for (int id : new int[] {R.id.general_invoice_tv, R.id.electronic_invoice_tv, R.id.special_invoice_tv}) {
            View kind = activity.findViewById(id);
            // A hidden kind adds only its space, so hiding the electronic one would give "普通发票
            // 专用发票 " with two spaces. Every entry ends in a space, which is why the expected text
            // has a trailing one.
            shown.append(kind.getVisibility() == View.VISIBLE ? ((TextView) kind).getText() : "").append(' ');
        }
        assertEquals("普通发票 电子发票 专用发票 ", shown.toString());
    }

    @Test
    public void electronicInvoiceRequestCollectsTitleContentAndMailbox() throws Exception {
        InvoiceInfoModel info = new InvoiceInfoModel();
        info.setInvoiceType1Support("1");
        // Two contents are offered, and the content picker's answer below chooses one of them.
        info.setInvoiceContent(new ArrayList<>(Arrays.asList("技术服务费", "培训费")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InvoicingActivity.class);
        // The screen is started with a hand-made intent carrying the model under "data", instead
        // of through actionStart.
        start.putExtra("data", info);
        InvoicingActivity activity = Robolectric.buildActivity(InvoicingActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // each row opens its picker for a result; the pickers' answers fill the request
        activity.findViewById(R.id.invoicing_rise_llay).performClick();
        // The title row opens the invoice title list for a result; the intent is kept so the
        // answer can be matched to that launch.
        Intent titlePick = Routes.nextForResult(activity).intent;
        assertEquals(CommonChooseInvoiceListActivity.class.getName(), titlePick.getComponent().getClassName());
        CommonInvoiceModel title = new CommonInvoiceModel();
        title.setId("2");
        title.setType("1");
        title.setUnitName("海淀医院");
        // The answer is a CommonInvoiceModel under "data", like the one the title list returns
        // when a row is tapped.
        shadow.receiveResult(titlePick, Activity.RESULT_OK, new Intent().putExtra("data", title));

        activity.findViewById(R.id.invoicing_contents_llay).performClick();
        // The content picker answers with a plain string under "content".
        shadow.receiveResult(Routes.nextForResult(activity).intent, Activity.RESULT_OK, new Intent().putExtra("content", "技术服务费"));

        activity.findViewById(R.id.is_ok_tv).performClick();
        // The first confirm is refused while the mailbox is empty; a title and content alone are
        // not enough here.
        assertFalse("an electronic invoice needs a mailbox", activity.isFinishing());

        activity.findViewById(R.id.invoicing_mailbox_llay).performClick();
        // The mailbox picker also answers under "content", the same key the content picker uses.
        shadow.receiveResult(Routes.nextForResult(activity).intent, Activity.RESULT_OK, new Intent().putExtra("content", "li.gong@hospital.cn"));
        activity.findViewById(R.id.is_ok_tv).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The request comes back as a CommonUserPayModel gathering every answer: the title's id
        // and unit name, the content and the mailbox.
        CommonUserPayModel request = (CommonUserPayModel) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("2", request.getInvoiceId());
        assertEquals("海淀医院", request.getUnitName());
        assertEquals("技术服务费", request.getInvoiceContent());
        assertEquals("li.gong@hospital.cn", request.getEmail());
    }

    @Test
    public void yearAndMonthComeBackToTheCaller() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TimeSelectionActivity.class);
        // The year range from 2021 to 2024 and the month, passed as a string, set what the picker
        // starts on.
        start.putExtra("year", 2021);
        start.putExtra("yearEnd", 2024);
        start.putExtra("month", "3");
        TimeSelectionActivity activity = Robolectric.buildActivity(TimeSelectionActivity.class, start).setup().get();

        // Confirming without changing anything returns the start values.
        activity.findViewById(R.id.is_ok_tv).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The screen answers with 200, not Activity.RESULT_OK, so a caller has to check for that
        // code.
        assertEquals(200, shadow.getResultCode());
        assertEquals(2021, shadow.getResultIntent().getIntExtra("year", 0));
        // The month comes back as the same string it was given.
        assertEquals("3", shadow.getResultIntent().getStringExtra("month"));
    }
}
