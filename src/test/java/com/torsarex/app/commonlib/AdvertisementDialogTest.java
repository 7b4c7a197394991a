/*
 * Shows the popup advertisement dialog over a plain activity with two image URLs and records, in
 * order, what its listener receives. Given a URL list, the dialog shows the pager with one page
 * per URL and hides the single-image view. The recorded calls must be one see with 200 followed by
 * one cancel, and the dialog must no longer be showing.
 */
package com.torsarex.app.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torsarex.app.commonlib.ui.widgets.Advertisement.AdvertisementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Popup ads: the banners are pages of a pager; a tap on one calls the host's
 * "I want to see" with 200, the close icon dismisses the dialog and tells the host.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementDialogTest {

    @Test
    public void pageTapAsksToSeeAndCloseCancels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener appends to this list, so the final assertion also checks the order of the
        // two calls.
        final List<String> calls = new ArrayList<>();
        AdvertisementDialog dialog = new AdvertisementDialog(host)
                .setImageUrlList(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"))
                .setAdvertisementListener(host, new AdvertisementDialog.AdvertisementListener() {
                    @Override
                    public void IWantToSee(int requestCode) {
                        calls.add("see " + requestCode);
                    }

                    @Override
                    public void cancel() {
                        calls.add("cancel");
                    }
                });
        dialog.show();
        // Idles the main looper so the work posted by show runs before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = dialog.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.advertisemnet_iv).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's own view takes the click that should report 200.
        pager.getChildAt(0).performClick();
        // The close icon must both dismiss the dialog and call cancel on the listener.
        dialog.findViewById(R.id.cancle_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("see 200", "cancel"), calls);
        assertFalse(dialog.isShowing());
    }
}
