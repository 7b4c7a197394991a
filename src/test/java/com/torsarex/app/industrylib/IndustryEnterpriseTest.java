/*
 * Robolectric tests open IndustryEnterpriseActivity with a nested "bundle" extra that names the
 * library (product) and the selection (choiceness), let it load from the shared industry-data
 * backend, and then bind the first row by hand to check its title and where a tap leads. The list
 * is wrapped in a BaseHeaderFooterAdapter, so the tests wait for at least two outer items and then
 * work on the inner adapter, whose count leaves out the extra row. A report that was bought opens
 * PdfReadActivity with favourite and like states; one not bought starts the payment for result.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.frameworklib.ui.adapter.BaseHeaderFooterAdapter;
import com.torsarex.app.industrylib.ui.activity.IndustryEnterpriseActivity;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job I6, the enterprise reports: the reports of the chosen report library only, with the
 * extras that actionStart nests under "bundle".
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryEnterpriseTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        // This must be set before the screen is built, because the application takes its server
        // from this property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void listsTheLibrarysReports() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("product", "企业报告库");
        bundle.putString("choiceness", "e1");
        // The extras sit under a nested "bundle" key, as actionStart passes them; the screen reads
        // its library and selection from there.
        IndustryEnterpriseActivity screen = Robolectric.buildActivity(IndustryEnterpriseActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_square_message);
        // The adapter may be null until the first answer arrives; two outer items means at least
        // one report plus the wrapper's extra row.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // getWrappedAdapter gives the inner adapter, so the count of 1 covers only the reports of
        // library e1.
        RecyclerView.Adapter reports = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, reports.getItemCount());
        // Creating and binding a holder directly yields the row's views without measuring or
        // laying out the list.
        RecyclerView.ViewHolder row = reports.onCreateViewHolder(list, reports.getItemViewType(0));
        reports.onBindViewHolder(row, 0);
        assertEquals("2024年度超声设备报告", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A report I bought opens its file on the PDF page with my favourite and like of it. */
    @Test
    public void aReportOpensWithMyFavouriteAndLike() throws Exception {
        // The token is saved so the screen's requests carry it; the finally block clears the
        // stored user afterwards.
        UserPreferences.saveToken("token-industry");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("product", "企业报告库");
            bundle.putString("choiceness", "e1");
            IndustryEnterpriseActivity screen = Robolectric.buildActivity(IndustryEnterpriseActivity.class,
                    new Intent().putExtra("bundle", bundle)).setup().get();
            firstReport(screen).findViewById(R.id.ll_item_layout_view).performClick();

            Intent pdf = shadowOf(screen).getNextStartedActivity();
            assertEquals(PdfReadActivity.class.getName(), pdf.getComponent().getClassName());
            // The favourite and like states are passed on as string extras, "1" and "0" for this
            // report in the data set.
            assertEquals("1", pdf.getStringExtra("collectStatus"));
            assertEquals("0", pdf.getStringExtra("praiseStatus"));
            // The PDF model travels as a Serializable extra under EXTRA_PDF_DATA, and its download
            // address comes from the report's record.
            assertEquals("http://127.0.0.1:1/r/n3.pdf", ((com.torsarex.app.pdflib.model.PdfModel) pdf.getSerializableExtra("EXTRA_PDF_DATA")).getDownloadUrl());
        } finally {
            UserPreferences.removeUserInfo();
        }
    }

    /** The first row of the library's list, bound, once the list has come. */
    private static android.view.View firstReport(IndustryEnterpriseActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rlv_square_message);
        // The same wait as in the first test: an adapter exists and holds at least one report plus
        // the extra row.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView.Adapter reports = ((BaseHeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        RecyclerView.ViewHolder row = reports.onCreateViewHolder(list, reports.getItemViewType(0));
        reports.onBindViewHolder(row, 0);
        return row.itemView;
    }

    /** A report not bought goes to the payment with its prices, unpaid. */
    @Test
    public void aReportNotBoughtGoesToItsPayment() throws Exception {
        Bundle bundle = new Bundle();
        // A different library and selection, whose first report has not been bought by the user.
        bundle.putString("product", "年度报告");
        bundle.putString("choiceness", "2");
        IndustryEnterpriseActivity forSale = Robolectric.buildActivity(IndustryEnterpriseActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        android.view.View row = firstReport(forSale);
        assertEquals("2025年度超声设备报告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_item_layout_view).performClick();
        // Routes.nextForResult returns the Intent the screen started for result, together with its
        // request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult paying = com.torsarex.app.testing.Routes.nextForResult(forSale);
        assertEquals(1, paying.requestCode);   // the payment, whose result reloads the list
        Intent pay = paying.intent;
        // Joining with | lets one assertion check the order id, amount, diamonds, coins and
        // password extras together, in that order.
        assertEquals("n1|99|990|9900|", pay.getStringExtra("orderId") + "|" + pay.getStringExtra("amountOfMoney") + "|"
                + pay.getStringExtra("payDiamond") + "|" + pay.getStringExtra("goldCoinNumber") + "|" + pay.getStringExtra("passWord"));
    }
}
