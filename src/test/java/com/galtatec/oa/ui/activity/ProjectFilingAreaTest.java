package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * Job 11, the project filing publicity area: 项目备案公示区 opens the grouped area, which lists the
 * filing states, a state its projects by date, and a date its projects.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilingAreaTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    @Test
    public void theAreaListsTheFilingStates() throws Exception {
        // the data with 西城医院维保服务 filed three days ago, so the date window 近一个月 (days back from today) holds it
        File data = Files.createTempDirectory("oa-dates").toFile();
        for (File f : OaWorkbench.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Path filed = new File(data, "project.json").toPath();
        Files.write(filed, new String(Files.readAllBytes(filed), StandardCharsets.UTF_8)
                .replace("2026-03-10", LocalDate.now().minusDays(3).toString()).getBytes(StandardCharsets.UTF_8));
        backend.load(data);
        OAHomeActivity home = OaWorkbench.home();
        ProjectFilingAndPublicityAreaGroupActivity area = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupActivity.class,
                OaWorkbench.tap(home, "项目备案公示区"));
        View content = area.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("已备案") && OaWorkbench.texts(content).contains("立项审批通过"));
        String texts = OaWorkbench.texts(content);
        assertTrue(texts, texts.contains("已备案") && texts.contains("立项审批通过"));

        // a state opens its projects by date, and a date its projects
        row(content, "已备案").performClick();
        ProjectFilingAndPublicityAreaGroupTwoActivity dates = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupTwoActivity.class, Routes.next(area));
        View dateContent = dates.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(dateContent).contains("近一个月"));
        row(dateContent, "近一个月").performClick();
        ProjectFilingAreaTimeListActivity projects = OaWorkbench.open(ProjectFilingAreaTimeListActivity.class, Routes.next(dates));
        RecyclerView list = projects.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西城医院维保服务") && OaWorkbench.texts(list).contains("XM-2026-089"));
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("XM-2026-089") && !OaWorkbench.texts(list).contains("华东医院"));
    }

    /** The tapped part (ll_root_view) of the group list's row that shows the text. */
    private static View row(View v, String text) {
        if (v.getParent() instanceof RecyclerView && v.findViewById(R.id.ll_root_view) != null && OaWorkbench.texts(v).contains(text)) {
            return v.findViewById(R.id.ll_root_view);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
