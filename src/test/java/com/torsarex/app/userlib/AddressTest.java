package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AddrManagerActivity;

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
 * Job 23 (shipping addresses): the signed-in user's addresses come from the server, each row with
 * its person, phone and the full address (province, city, county and street).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static BackendServer backend;
    private static final File DATA = new File("src/test/resources/user-data");

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Before
    public void signIn() throws Exception {
        backend.load(DATA);
        UserInfoModel me = new UserInfoModel();
        me.setId("7");
        UserPreferences.setUserInfo(me);
        UserPreferences.saveToken("tk-li");
    }

    @After
    public void signOut() {
        UserPreferences.removeUserInfo();
    }

    @Test
    public void listShowsTheServersAddresses() throws Exception {
        AddrManagerActivity activity = Robolectric.buildActivity(AddrManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("王工", ((TextView) holder.itemView.findViewById(R.id.username)).getText().toString());
        assertEquals("北京北京市海淀区中关村大街1号", ((TextView) holder.itemView.findViewById(R.id.addr)).getText().toString());
    }
}
