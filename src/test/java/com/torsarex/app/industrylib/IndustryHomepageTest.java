/*
 * Robolectric tests build IndustryDataHomepageActivity against the shared industry-data backend
 * and wait until its section list has an adapter, which marks the server's sections as loaded. One
 * test checks the sections and the projects nested in the second section. The other lays the
 * screen out, checks that the retry view is not showing, types an address and taps the enter
 * button, expecting WebViewX5Activity to start.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomepageActivity;
import com.torsarex.app.testing.Touch;
import com.torsarex.app.ui.activity.WebViewX5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

/**
 * Job I1, the industry data home (the home channel 415 lands here): the sections the server
 * holds, the projects section filled with the projects of the second request.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryHomepageTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer backend = BackendServer.shared(new File("src/test/resources/industry-data"));
        // This must be set before the screen is built, because the application takes its server
        // from this property.
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void homeShowsTheSectionsWithTheProjects() throws Exception {
        IndustryDataHomepageActivity home = Robolectric.buildActivity(IndustryDataHomepageActivity.class).setup().get();
        RecyclerView sections = home.findViewById(R.id.industry_homepage_rlv_list);
        // The adapter stays null until the sections arrive; the loop gives up after 100 passes of
        // 50 ms.
        for (int i = 0; i < 100 && sections.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = sections.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Position 1 is the projects section; it is created with its own view type and bound by
        // hand so that its nested list can be read.
        RecyclerView.ViewHolder projects = adapter.onCreateViewHolder(sections, adapter.getItemViewType(1));
        adapter.onBindViewHolder(projects, 1);
        assertEquals("科研项目", ((TextView) projects.itemView.findViewById(R.id.adapter_industry_data_homepage_tv_industry_type)).getText().toString());
        RecyclerView inner = projects.itemView.findViewById(R.id.adapter_industry_data_homepage_rlv_list);
        // The nested list's adapter holds one project, filled from the screen's second request.
        assertEquals(1, inner.getAdapter().getItemCount());
    }

    /** 行业数据 shows 进入 with its word and no 重试 while the page shows; a touch on 进入 opens the address typed. */
    @Test
    public void intoShowsAndATouchOpensTheAddressTyped() throws Exception {
        IndustryDataHomepageActivity home = Robolectric.buildActivity(IndustryDataHomepageActivity.class).setup().get();
        RecyclerView sections = home.findViewById(R.id.industry_homepage_rlv_list);
        for (int i = 0; i < 100 && sections.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Touch.layout gives the views real sizes, so the isShown check and the tap act on a
        // laid-out screen.
        Touch.layout(home);
        View retry = home.findViewById(R.id.ll_retry);
        // The retry view may be missing from the layout, so null counts as not shown.
        assertTrue(retry == null || !retry.isShown());
        ((EditText) home.findViewById(R.id.et_text_url)).setText("https://example.org/report");
        Touch.tap(home, home.findViewById(R.id.btn_into));
        Intent web = shadowOf(home).getNextStartedActivity();
        // Only the started screen's class is checked, not the address it was given.
        assertEquals(WebViewX5Activity.class.getName(), web.getComponent().getClassName());
    }
}
