/*
 * Drives the image upload widget against the shared test backend. A small file is written to the
 * host activity's cache and handed to the widget as a local path. The test then pumps the main
 * looper until the widget's finish callback fires. It ends by checking that the widget holds
 * exactly one address, which is on the backend and ends in the file's name.
 */
package com.galtatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galtatec.common.view.imageUpload.ViewImageUploadDown;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Image upload widget: a picked local picture is uploaded to the server's image upload,
 * the widget swaps its path for the returned address and tells its host when done; the add slot
 * stays while there is room.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadWidgetTest {

    private static final File DATA = new File("src/test/resources/common2-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        // Set before any test builds an activity, so the app's requests go to this backend's
        // address.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void pickedPictureIsUploadedAndReplacedByItsAddress() throws Exception {
        backend.load(DATA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(host.getCacheDir(), "fault.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // A one-element array, so the anonymous listener can flip the flag while the variable
        // stays final.
        final boolean[] finished = {false};
        ViewImageUploadDown widget = new ViewImageUploadDown(host).init(host).setImgcount(3)
                .setViewPictureListener(new ViewImageUploadDown.ViewPictureListener() {
                    @Override
                    public void onDel(int pos) {
                    }

                    @Override
                    public void loadfinish() {
                        finished[0] = true;
                    }
                });
        widget.setListUrl(Arrays.asList(picture.getAbsolutePath()));
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
        // each round so callbacks posted to it run; the loop does not fail by itself, the
        // assertion after it does.
        for (int i = 0; i < 100 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(finished[0]);
        List<String> urls = widget.getListUrl();
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).startsWith(backend.url()) && urls.get(0).endsWith("fault.png"));
        assertEquals(1, widget.getImageBeanList().size());
    }
}
