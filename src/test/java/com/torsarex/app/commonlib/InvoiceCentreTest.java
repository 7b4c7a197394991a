/*
 * Drives the invoice centre list in Robolectric against a shared local backend loaded from
 * common2-data. The list is opened the way a caller would open it, through actionStart on a plain
 * host activity. Its two levels are read by binding holders directly: an outer list of groups,
 * each holding an inner list of titles. The tests check the bottom button's two labels and the id
 * returned on confirm, that adding opens the new-title form, and that a title edited in its form
 * shows its new name when the list is opened again.
 */
package com.torsarex.app.commonlib;

import com.torsarex.app.testing.Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.commonlib.ui.activity.AddNewlyInvoiceActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseInvoiceListNewActivity;
import com.torsarex.app.commonlib.ui.activity.CommonEditInvoiceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import backend.BackendServer;

/**
 * Invoice centre: opened for choosing with no invoice yet, the titles come from the server
 * grouped by kind and the button offers "no invoice"; choosing one turns it into "confirm", which
 * returns the chosen title's id.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCentreTest {

    /**
     * The data set shared by every test here, loaded at the start of each one.
     */
    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Creates and binds a holder for one position straight through the adapter, so rows can be
     * read without a layout pass. It works alike for the group list and for the title list inside
     * a group.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void choosingATitleReturnsIt() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through actionStart from a host, so the intent carries the extras that method
        // puts in.
        CommonChooseInvoiceListNewActivity.actionStart(host, "1", "", "", "", "1", "", "", 5);
        Intent opened = Routes.next(host);
        CommonChooseInvoiceListNewActivity activity = Robolectric.buildActivity(CommonChooseInvoiceListNewActivity.class, opened).setup().get();
        final RecyclerView groups = activity.findViewById(R.id.recyclerView);
        // Polls inline until a group arrives; after 100 rounds it moves on, and the count
        // assertion below reports the miss.
        for (int i = 0; i < 100 && groups.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView button = activity.findViewById(R.id.txt_add_invoice_select);
        assertEquals(1, groups.getAdapter().getItemCount());
        // Before a title is chosen, the button offers 不开发票.
        assertEquals("不开发票", button.getText().toString());

        RecyclerView.ViewHolder group = bind(groups, 0);
        assertEquals("普通发票-单位", ((TextView) group.itemView.findViewById(R.id.tv_invoice_title)).getText().toString());
        // Binding the group sets up its own inner list of titles, read from the group's view.
        RecyclerView titles = group.itemView.findViewById(R.id.rlv_invoice_list);
        assertEquals(2, titles.getAdapter().getItemCount());
        // Selecting the second title switches the button to 确定.
        bind(titles, 1).itemView.findViewById(R.id.ll_select_item).performClick();
        assertEquals("确定", button.getText().toString());

        button.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries only the chosen title's id, i2, under "id".
        assertEquals("i2", shadow.getResultIntent().getStringExtra("id"));
    }

    /** 新增发票 opens the form for a new invoice title. */
    @Test
    public void addInvoiceOpensTheNewTitlesForm() throws Exception {
        backend.load(DATA);
        CommonChooseInvoiceListNewActivity activity = openList();
        activity.findViewById(R.id.txt_add_invoice).performClick();
        assertEquals(AddNewlyInvoiceActivity.class.getName(), Routes.next(activity).getComponent().getClassName());
    }

    /**
     * Builds the list from a host launch and waits for its groups, so each call gives a freshly
     * loaded list.
     */
    private static CommonChooseInvoiceListNewActivity openList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonChooseInvoiceListNewActivity.actionStart(host, "1", "", "", "", "1", "", "", 5);
        CommonChooseInvoiceListNewActivity activity = Robolectric.buildActivity(CommonChooseInvoiceListNewActivity.class, Routes.next(host)).setup().get();
        // Takes the host's launch off the shadow's for-result queue; the returned value is not
        // used.
        shadowOf(host).getNextStartedActivityForResult();
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && groups.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /** A unit title edited in the form is saved as the form sends it and listed under 普通发票-单位 with its unit name. */
    @Test
    public void unitTitleSavedByTheFormShowsItsNameInTheList() throws Exception {
        backend.load(DATA);
        CommonChooseInvoiceListNewActivity list = openList();
        // Group 0 is bound first to reach its inner title list.
        RecyclerView titles = bind(list.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.rlv_invoice_list);
        assertEquals("甲医院", ((TextView) bind(titles, 0).itemView.findViewById(R.id.tv_company_name)).getText().toString());
        // The edit control on the first title opens the form for a result.
        bind(titles, 0).itemView.findViewById(R.id.ll_edit).performClick();
        Intent edit = Routes.nextForResult(list).intent;
        CommonEditInvoiceActivity form = Robolectric.buildActivity(CommonEditInvoiceActivity.class, edit).setup().get();
        EditText unit = form.findViewById(R.id.et_invoice_unitName);
        // Waits until the form has filled in the unit name, so the new text is set after the
        // loaded text and not before it.
        for (int i = 0; i < 100 && unit.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        unit.setText("丙医院");
        ((EditText) form.findViewById(R.id.et_invoice_receiverName)).setText("王工");
        ((EditText) form.findViewById(R.id.et_invoice_receiverPhone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_invoice_receiverAddress)).setText("a@b.cn");
        // Commit sends the form, and the screen closes only after that, so the loop below waits
        // for it.
        form.findViewById(R.id.txt_commit_invoice).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(form.isFinishing());

        // A second list is built anew after the save, so what it shows comes from the saved title.
        RecyclerView groups = openList().findViewById(R.id.recyclerView);
        // The edited title stays in its group, so there is still one group, 普通发票-单位.
        assertEquals(1, groups.getAdapter().getItemCount());
        RecyclerView.ViewHolder group = bind(groups, 0);
        assertEquals("普通发票-单位", ((TextView) group.itemView.findViewById(R.id.tv_invoice_title)).getText().toString());
        titles = group.itemView.findViewById(R.id.rlv_invoice_list);
        assertEquals("丙医院", ((TextView) bind(titles, 0).itemView.findViewById(R.id.tv_company_name)).getText().toString());
    }
}
