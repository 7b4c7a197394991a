/*
 * Opens the industry data homepage and polls until the section list has an adapter, which must
 * then hold two sections. The section at position 1 is created and bound by hand, and its title
 * and its nested list are read from the bound view; the nested list must hold one project.
 */
package com.torsarex.app.industrylib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomepageActivity;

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
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    @Test
    public void homeShowsTheSectionsWithTheProjects() throws Exception {
        IndustryDataHomepageActivity home = Robolectric.buildActivity(IndustryDataHomepageActivity.class).setup().get();
        RecyclerView sections = home.findViewById(R.id.industry_homepage_rlv_list);
        // Waits only for an adapter to be attached, not for a count, so the assertions below need
        // the adapter to be set only after the project data has come.
        for (int i = 0; i < 100 && sections.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        RecyclerView.Adapter adapter = sections.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The view type is taken from position 1 so the holder gets that section's layout.
        RecyclerView.ViewHolder projects = adapter.onCreateViewHolder(sections, adapter.getItemViewType(1));
        adapter.onBindViewHolder(projects, 1);
        assertEquals("科研项目", ((TextView) projects.itemView.findViewById(R.id.adapter_industry_data_homepage_tv_industry_type)).getText().toString());
        RecyclerView inner = projects.itemView.findViewById(R.id.adapter_industry_data_homepage_rlv_list);
        // The inner list's adapter is read from the bound holder, without any layout.
        assertEquals(1, inner.getAdapter().getItemCount());
    }
}
