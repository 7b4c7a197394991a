/*
 * Follows the home screen's 我的项目 entry to project management, then its iv_share view to
 * ProjectSearchActivity, and checks the result list before and after a search. Each screen is
 * built by its own ActivityController and kept in opened, which the after-step destroys in reverse
 * order.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.my_project.activity.MyProjectManagementActivity;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Project search: My projects' search icon opens the search on my department's projects,
 * which lists them all at first and then those whose name holds the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSearchTest {

    private static BackendServer backend;
    /**
     * Controllers in the order they were opened, so teardown can destroy the search screen before
     * the screens beneath it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void myProjectsAreSearchedByName() throws Exception {
        // The static backend is loaded with the fixture data before any screen asks it for
        // anything.
        backend.load(OaWorkbench.DATA);
        OaWorkbench.routesFromThisTest();
        ActivityController<OAHomeActivity> home = Robolectric.buildActivity(OAHomeActivity.class).setup();
        opened.add(home);
        // The home screen must show the entry before OaWorkbench.tap can find it and give the
        // intent it starts.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(home.get().getWindow().getDecorView()).contains("我的项目"));
        ActivityController<MyProjectManagementActivity> projects = Robolectric.buildActivity(MyProjectManagementActivity.class,
                OaWorkbench.tap(home.get(), "我的项目")).setup();
        opened.add(projects);
        // On this screen iv_share is the view that opens the search.
        projects.get().findViewById(R.id.iv_share).performClick();
        ActivityController<ProjectSearchActivity> search = Robolectric.buildActivity(ProjectSearchActivity.class,
                Routes.next(projects.get())).setup();
        opened.add(search);
        RecyclerView list = search.get().findViewById(R.id.rlv_result_list_view);
        // Waits for a project of the full list before typing, so the search result replaces an
        // already loaded list.
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西南医疗器械培训"));

        ((EditText) search.get().findViewById(R.id.query_et)).setText("维保");
        search.get().findViewById(R.id.search_tv).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("北方区域设备维保"));
        String texts = OaWorkbench.texts(list);
        // The keyword must keep a matching project and drop one without it; the assertion message
        // shows the list on failure.
        assertTrue(texts, texts.contains("北方区域设备维保") && !texts.contains("华东医院设备巡展"));
    }
}
