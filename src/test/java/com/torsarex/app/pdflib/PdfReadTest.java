/*
 * Tests PdfReadActivity, with a plain activity as caller and a local HttpServer that serves a
 * small PDF body and counts each request. A test calls one of the actionStart helpers on the
 * caller, and open() builds PdfReadActivity from the intent the caller started. It then reads or
 * polls the viewer intent that activity starts in turn. The hit counter and PdfPreferences
 * together show whether a download happened and what was kept.
 */
package com.torsarex.app.pdflib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.sun.net.httpserver.HttpServer;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Read a PDF: PdfReadActivity opens a local file in the viewer at once; a file given by
 * its address is downloaded once, kept in PdfPreferences under its list type and opened; an
 * address already downloaded opens without a second download.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReadTest {

    /**
     * Any bytes would do here. The download test only compares the file length with this array.
     */
    private static final byte[] PDF = "%PDF-1.4 test".getBytes();
    private HttpServer server;
    /**
     * Counts requests to /report.pdf. It is new for each test because JUnit builds a fresh
     * instance for every test.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the download test reads back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report.pdf", exchange -> {
            hits.incrementAndGet();
            // The length is sent up front, so the response has a fixed size rather than a chunked
            // body.
            exchange.sendResponseHeaders(200, PDF.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(PDF);
            }
        });
        server.start();
        // The caller's shadow records the intent each actionStart helper starts.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private PdfReadActivity open() {
        // Takes the intent that the last actionStart call started and checks that it targets
        // PdfReadActivity.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PdfReadActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PdfReadActivity.class, intent).setup().get();
    }

    /**
     * Polls the main looper up to 100 times, 50 ms apart, for the viewer intent that follows a
     * background download. It returns null if none appears, and the caller asserts on that.
     */
    private Intent viewerOpenedBy(PdfReadActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void localFileOpensInTheViewer() throws Exception {
        File file = new File(caller.getFilesDir(), "local.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PDF);
        }
        PdfReadActivity.actionStartRead(caller, file.getAbsolutePath(), "本地报告");
        PdfReadActivity activity = open();
        // No polling is needed for a local file, because the viewer is already started when
        // setup() returns.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MuPDFActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's data is the plain absolute path and not a file: URI.
        assertEquals(file.getAbsolutePath(), viewer.getData().toString());
        assertEquals("本地报告", viewer.getStringExtra("FileName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addressIsDownloadedOnceKeptByTypeAndOpened() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report.pdf";
        // The long form also carries the list type "hangyeshuju", the id "9" and the collect
        // status "1". The assertions below read these back from PdfLibManager.
        PdfReadActivity.actionStart(caller, url, "行业报告", "hangyeshuju", "9", "1", "0", "t", "c", "i", "u");
        PdfReadActivity first = open();
        Intent viewer = viewerOpenedBy(first);
        assertNotNull("the viewer opens after the download", viewer);
        assertEquals(1, hits.get());
        // The downloaded file is stored under its address, and the viewer opens that stored path.
        PdfModel kept = PdfPreferences.getPdf(url);
        assertNotNull(kept);
        assertEquals(viewer.getData().toString(), kept.getFilePath());
        assertEquals(PDF.length, new File(kept.getFilePath()).length());
        assertEquals(1, PdfPreferences.getPdfList("hangyeshuju").size());
        assertEquals("1", PdfLibManager.collectStatus);
        assertEquals("9", PdfLibManager.id);

        // the same address again: the kept file is read, nothing is downloaded
        PdfReadActivity.actionStart(caller, url, "行业报告", "hangyeshuju");
        PdfReadActivity second = open();
        Intent again = shadowOf(second).getNextStartedActivity();
        assertEquals(kept.getFilePath(), again.getData().toString());
        assertEquals(1, hits.get());
        // the shorter form clears the collect state of the earlier screen
        assertNull(PdfLibManager.collectStatus);
    }

    @Test
    public void missingAddressClosesWithAMessage() {
        // An empty address shows the toast and finishes the screen without starting a viewer.
        PdfReadActivity.actionStart(caller, "", "空");
        PdfReadActivity activity = open();
        assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
