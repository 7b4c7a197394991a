package com.torsarex.app.helplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job H5, my help requests: the first tab (维修中) asks the server for the requests of its state
 * and shows each one's asker and fault. Job H11, the legacy help hall: its tabs are named.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpRepairListTest {

    private static final File DATA = new File("src/test/resources/help-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void reload() throws Exception {
        backend.load(DATA);
    }

    @Test
    public void firstTabListsTheRequestsInRepair() throws Exception {
        Intent intent = new Intent().putExtra("type", HelpRepairlistActivity.HELP_LIST_TYPE);
        HelpRepairlistActivity activity = Robolectric.buildActivity(HelpRepairlistActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_list1);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1
                || !backend.requests().toString().contains("getAllRepairApplyByConditionV28")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().toString().contains("getAllRepairApplyByConditionV28"));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("李工", ((TextView) row.itemView.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("故障描述:彩超无图像", ((TextView) row.itemView.findViewById(R.id.fault_description_tv)).getText().toString());
    }

    @Test
    public void helpHallNamesItsTabs() throws Exception {
        HelpMainActivity activity = Robolectric.buildActivity(HelpMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("专长抢修", ((TextView) ((android.view.ViewGroup) activity.scrollIndicatorView.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("我的维修", ((TextView) ((android.view.ViewGroup) activity.scrollIndicatorView.getChildAt(0)).getChildAt(2)).getText().toString());
    }
}
