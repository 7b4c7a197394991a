package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.hyg_equipment.activity.YellowPageActivity;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job E14, my yellow pages: the companies I follow, as the server keeps them for me, and not
 * another user's.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPageTest {

    private static final File DATA = new File("src/test/resources/equipment-data");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-equipment");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void listsTheCompaniesIFollow() throws Exception {
        YellowPageActivity page = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        RecyclerView companies = page.findViewById(R.id.list_user_company);
        for (int i = 0; i < 100 && (companies.getAdapter() == null || companies.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = companies.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(companies, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("迈瑞", ((TextView) second.itemView.findViewById(R.id.tv_item_company_name)).getText().toString());
    }
}
