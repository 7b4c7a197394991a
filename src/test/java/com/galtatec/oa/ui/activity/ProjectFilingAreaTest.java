package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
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
import java.lang.reflect.Field;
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

    /**
     * Issue 40: the tiled area's 收入类型, 是否收到合同, “外部合伙人”类 and 自定义 time choices come from the projects and narrow the list,
     * 全部 taking each back; its 部门 choice narrows it too.
     */
    @Test
    public void theAreasChoicesNarrowItsProjects() throws Exception {
        backend.load(OaWorkbench.DATA);
        ProjectFilingAndPublicityAreaGroupActivity grouped = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupActivity.class,
                OaWorkbench.tap(OaWorkbench.home(), "项目备案公示区"));
        grouped.findViewById(R.id.ll_tips_chat).performClick();   // 点击切换为“平铺展示模式”
        ProjectFilingAndPublicityAreaActivity area = OaWorkbench.open(ProjectFilingAndPublicityAreaActivity.class, Routes.next(grouped));
        RecyclerView list = area.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
        for (String w : new String[]{"incomeListWindow", "contractListWindow", "partnerListWindow", "timeListWindow", "depListWindow"}) {
            Field window = ProjectFilingAndPublicityAreaActivity.class.getDeclaredField(w);
            window.setAccessible(true);
            OaWorkbench.waitFor(() -> window.get(area) != null);   // each filter opens once its choices came
        }
        String[][] picks = {{"ll_income_type", "设备销售", "088 090"}, {"ll_contract_accept", "是", "088"}, {"ll_external_partner", "是", "089"}};
        for (String[] pick : picks) {
            area.findViewById(area.getResources().getIdentifier(pick[0], "id", area.getPackageName())).performClick();
            OaWorkbench.pick(pick[1]);
            OaWorkbench.waitFor(() -> listed(list).equals(pick[2]));
            assertEquals(pick[0], pick[2], listed(list));
            area.findViewById(area.getResources().getIdentifier(pick[0], "id", area.getPackageName())).performClick();
            OaWorkbench.pick("全部");
            OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
            assertEquals("088 089 090", listed(list));
        }
        area.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pickRange(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 6, 30));
        OaWorkbench.waitFor(() -> listed(list).equals("089"));
        assertEquals("089", listed(list));
        area.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
        assertEquals("088 089 090", listed(list));

        area.findViewById(R.id.ll_status_list).performClick();
        OaWorkbench.pick("行政部");
        OaWorkbench.waitFor(() -> listed(list).equals("089"));
        assertEquals("089", listed(list));
    }

    /** The numbers (XM-2026-NNN) of the projects listed, in order. */
    private static String listed(RecyclerView list) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("XM-2026-(\\d{3})").matcher(OaWorkbench.texts(list));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            out.append(out.length() == 0 ? "" : " ").append(m.group(1));
        }
        return out.toString();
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
