/*
 * Checks the crash handler end to end. An uncaught exception is stored as a record in the local
 * LitePal database and handed to the handler installed before init. A second init uploads the
 * record to a local backend and clears it. The test calls uncaughtException directly rather than
 * throwing, so the thread running it stays alive.
 */
package com.torsarex.app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.model.BugLogModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Shell J26 (crash log): an uncaught exception is kept as a BugLogModel and passed on to the
 * earlier handler; the next init sends the kept logs to the server and, once sent, drops them.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/square-post-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void crashIsKeptAndUploadedOnTheNextInit() throws Exception {
        backend.load(DATA);
        final List<Throwable> passedOn = new ArrayList<>();
        // Installed before init so the crash handler finds it as the earlier handler; it only
        // collects what is passed on.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.add(e);
            }
        });
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("监护仪页面崩溃");
        // Called directly, so nothing actually crashes the thread running the test.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, passedOn.size());
        assertEquals(1, DataSupport.findAll(BugLogModel.class).size());

        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Map<String, Object> upload = null;
        // Both conditions are waited for, up to 100 rounds of 50 ms, since the stored record may
        // still be present when the request arrives.
        for (int i = 0; i < 100 && (upload == null || DataSupport.findAll(BugLogModel.class).size() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The backend's request log is scanned each round for the error-log path, and the last
            // matching request is kept.
            for (Map<String, Object> r : backend.requests()) {
                if (String.valueOf(r.get("path")).endsWith("/master/clientErrorLog/saveClientErrorLog/v705")) {
                    upload = r;
                }
            }
        }
        assertTrue(String.valueOf(upload.get("params")).contains("监护仪页面崩溃"));
        assertEquals(0, DataSupport.findAll(BugLogModel.class).size());
    }
}
