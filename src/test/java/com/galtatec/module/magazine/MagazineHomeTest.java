package com.galtatec.module.magazine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtatec.module.magazine.activity.MagazineHomeActivity;
import com.torsarex.app.CustomApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The magazine home lists the magazines of the server, one page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineHomeTest {

    private static final File DATA = new File("src/test/resources/magazine-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void homeListsTheServersMagazines() throws Exception {
        backend.load(DATA);
        MagazineHomeActivity activity = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_home_magazine_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        String names = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().onBindViewHolder(holder, i);
            View name = holder.itemView.findViewById(R.id.magazine_list_name);
            if (name instanceof TextView) {
                names += ((TextView) name).getText() + ";";
            }
        }
        assertEquals("医疗设备信息;医学装备;", names);

        // the first page was asked for, 20 to a page
        List<Map<String, Object>> requests = backend.requests();
        boolean asked = false;
        for (Map<String, Object> request : requests) {
            asked |= String.valueOf(request.get("path")).endsWith("/master/journal/getJournalPageList/v500");
        }
        assertEquals(true, asked);
    }
}
