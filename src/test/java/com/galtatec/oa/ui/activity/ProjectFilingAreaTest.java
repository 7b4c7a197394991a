/*
 * Walks the project filing publicity screens under Robolectric against the shared backend. The
 * first test copies the data to a temporary directory, moves a fixture date to three days ago,
 * then follows the grouped area to a state, a date window and that window's projects. The other
 * tests switch to the tiled area and drive its filter pop-ups. Each filter's window field is read
 * by reflection to wait until its choices exist; then a choice is picked and the project numbers,
 * as extracted by listed, are compared. The last test also flags projects in the copied data and
 * checks the counters and the like, move-up and pin buttons.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.ui.OAHomeActivity;
import com.torsarex.app.testing.Routes;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * The project filing publicity area: 项目备案公示区 opens the grouped area, which lists the
 * filing states, a state its projects by date, and a date its projects.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilingAreaTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = OaWorkbench.backend();
    }

    /** The tiled area's filters still being answered land in this test, not in the next one's start. */
    @After
    public void settle() throws Exception {
        OaWorkbench.settle();
    }

    @Test
    public void theAreaListsTheFilingStates() throws Exception {
        // the data with 西城医院维保服务 filed three days ago, so the date window 近一个月 (days back from today) holds it
        File data = Files.createTempDirectory("oa-dates").toFile();
        // Copies each fixture file into a fresh temp directory, so the edit below leaves
        // OaWorkbench.DATA untouched for other tests.
        for (File f : OaWorkbench.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Path filed = new File(data, "project.json").toPath();
        // Every occurrence of the fixture date in project.json is replaced, not only the one
        // project's; LocalDate.toString gives the ISO yyyy-MM-dd form.
        Files.write(filed, new String(Files.readAllBytes(filed), StandardCharsets.UTF_8)
                .replace("2026-03-10", LocalDate.now().minusDays(3).toString()).getBytes(StandardCharsets.UTF_8));
        // The backend serves the edited copy for the rest of this test.
        backend.load(data);
        OAHomeActivity home = OaWorkbench.home();
        ProjectFilingAndPublicityAreaGroupActivity area = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupActivity.class,
                OaWorkbench.tap(home, "项目备案公示区"));
        View content = area.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("已备案") && OaWorkbench.texts(content).contains("立项审批通过"));
        String texts = OaWorkbench.texts(content);
        // The assertion message is the whole screen text, so a failure shows what was listed.
        assertTrue(texts, texts.contains("已备案") && texts.contains("立项审批通过"));

        // a state opens its projects by date, and a date its projects
        row(content, "已备案").performClick();
        ProjectFilingAndPublicityAreaGroupTwoActivity dates = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupTwoActivity.class, Routes.next(area));
        // Text checks from here on look only inside the date list, not the whole screen.
        View dateContent = dates.findViewById(R.id.rlv_list_message);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(dateContent).contains("近一个月"));
        row(dateContent, "近一个月").performClick();
        ProjectFilingAreaTimeListActivity projects = OaWorkbench.open(ProjectFilingAreaTimeListActivity.class, Routes.next(dates));
        RecyclerView list = projects.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains("西城医院维保服务") && OaWorkbench.texts(list).contains("XM-2026-089"));
        // The list must hold the moved project's number and must not hold another project outside
        // the window.
        assertTrue(OaWorkbench.texts(list), OaWorkbench.texts(list).contains("XM-2026-089") && !OaWorkbench.texts(list).contains("华东医院"));
    }

    /**
     * The tiled area's 收入类型, 是否收到合同, “外部合伙人”类 and 自定义 time choices come from the projects and narrow the list,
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
        // 088 089 090 is the full fixture list as listed reduces it, the three-digit numbers in
        // order.
        OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
        // The names must match private fields of the activity; getDeclaredField throws
        // NoSuchFieldException otherwise.
        for (String w : new String[]{"incomeListWindow", "contractListWindow", "partnerListWindow", "timeListWindow", "depListWindow"}) {
            Field window = ProjectFilingAndPublicityAreaActivity.class.getDeclaredField(w);
            window.setAccessible(true);
            OaWorkbench.waitFor(() -> window.get(area) != null);   // each filter opens once its choices came
        }
        // Each entry is a header view name, a choice and the numbers expected after it; for
        // example, the income choice keeps 088 and 090.
        String[][] picks = {{"ll_income_type", "设备销售", "088 090"}, {"ll_contract_accept", "是", "088"}, {"ll_external_partner", "是", "089"}};
        for (String[] pick : picks) {
            // getIdentifier resolves the header name to an id at run time and returns 0 when no
            // such id exists.
            area.findViewById(area.getResources().getIdentifier(pick[0], "id", area.getPackageName())).performClick();
            OaWorkbench.pick(pick[1]);
            OaWorkbench.waitFor(() -> listed(list).equals(pick[2]));
            // The header name is the assertion message, so a failure names the filter.
            assertEquals(pick[0], pick[2], listed(list));
            area.findViewById(area.getResources().getIdentifier(pick[0], "id", area.getPackageName())).performClick();
            // Choosing 全部 restores all three projects, so each filter starts from the full list
            // and the expected numbers are not combined.
            OaWorkbench.pick("全部");
            OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
            assertEquals("088 089 090", listed(list));
        }
        // ll_province_list is followed by a date range, so here it opens the time choices; only
        // 089 falls in the range.
        area.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pickRange(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 6, 30));
        OaWorkbench.waitFor(() -> listed(list).equals("089"));
        assertEquals("089", listed(list));
        area.findViewById(R.id.ll_province_list).performClick();
        OaWorkbench.pick("全部");
        OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
        assertEquals("088 089 090", listed(list));

        // ll_status_list is the header whose choices hold the department, as 行政部 is picked from
        // it; this last filter is not reset.
        area.findViewById(R.id.ll_status_list).performClick();
        OaWorkbench.pick("行政部");
        OaWorkbench.waitFor(() -> listed(list).equals("089"));
        assertEquals("089", listed(list));
    }

    /**
     * The tiled area's counts are those of the flagged projects that their tiles list; its 项目状态 and 部门 choices
     * hold a 全部 entry with its count that lists all again; a department liked goes to 我感兴趣的, one moved up takes the place above;
     * an income type pinned comes first.
     */
    @Test
    public void theAreasCountsChoicesOfAllAndLikes() throws Exception {
        File data = Files.createTempDirectory("oa-flags").toFile();
        for (File f : OaWorkbench.DATA.listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Path projects = new File(data, "project.json").toPath();
        // The edits rely on project.json holding one project per line, in order; replace changes
        // nothing if a field's text differs, and the count check below would then fail.
        String[] lines = new String(Files.readAllBytes(projects), StandardCharsets.UTF_8).split("\n");
        // First project: warned and unread.
        lines[0] = lines[0].replace("\"filingsWarn\":\"0\",\"isRead\":\"1\"", "\"filingsWarn\":\"1\",\"isRead\":\"0\"");
        // Second project: marked as objected to by u2, with a reason.
        lines[1] = lines[1].replace("\"isObjection\":\"0\"", "\"isObjection\":\"1\",\"objectionUserId\":\"u2\",\"objection\":\"金额有误\"");
        // Third project: warned.
        lines[2] = lines[2].replace("\"filingsWarn\":\"0\"", "\"filingsWarn\":\"1\"");
        Files.write(projects, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        backend.load(data);
        OaWorkbench.signIn("7", "u1", "tk-li");
        ProjectFilingAndPublicityAreaGroupActivity grouped = OaWorkbench.open(ProjectFilingAndPublicityAreaGroupActivity.class,
                OaWorkbench.tap(OaWorkbench.home(), "项目备案公示区"));
        grouped.findViewById(R.id.ll_tips_chat).performClick();
        ProjectFilingAndPublicityAreaActivity area = OaWorkbench.open(ProjectFilingAndPublicityAreaActivity.class, Routes.next(grouped));
        RecyclerView list = area.findViewById(R.id.rlv_result_list_view);
        // The order of ids fixes the order of the expected string.
        int[] counts = {R.id.tv_filing_warn_num, R.id.tv_filing_attention_num, R.id.tv_filing_objection_num, R.id.tv_filing_objection_num2, R.id.tv_un_read_num2};
        // The first and third projects being warned give (2), the one objection gives (1), and the
        // one unread project gives 1.
        OaWorkbench.waitFor(() -> listed(list).equals("088 089 090") && shown(area, counts).equals("(2) (0) (1) (2) 1"));
        assertEquals("(2) (0) (1) (2) 1", shown(area, counts));
        for (String w : new String[]{"statusListWindow", "depListWindow"}) {
            Field window = ProjectFilingAndPublicityAreaActivity.class.getDeclaredField(w);
            window.setAccessible(true);
            OaWorkbench.waitFor(() -> window.get(area) != null);
        }
        // each choice list, once all the projects count again (全部 and the states, 全部 and the departments)
        String[][] picks = {{"ll_product_line", "立项审批通过", "090", "listStatus", "4"}, {"ll_status_list", "行政部", "089", "listDpe", "3"}};
        for (String[] pick : picks) {
            Field choices = ProjectFilingAndPublicityAreaActivity.class.getDeclaredField(pick[3]);
            choices.setAccessible(true);
            // pick[4] is parsed and compared with the choice list's getOtherList size, so the
            // pop-up is opened only once its entries are all there.
            OaWorkbench.waitFor(() -> ((FridgeResultListModule) choices.get(area)).getOtherList().size() == Integer.parseInt(pick[4]));
            View header = area.findViewById(area.getResources().getIdentifier(pick[0], "id", area.getPackageName()));
            header.performClick();
            OaWorkbench.pick(pick[1]);
            OaWorkbench.waitFor(() -> listed(list).equals(pick[2]));
            assertEquals(pick[1], pick[2], listed(list));
            header.performClick();
            // The all entry carries the count of the three projects in full-width parentheses, so
            // it is picked by that exact text.
            OaWorkbench.pick("全部（3）");
            OaWorkbench.waitFor(() -> listed(list).equals("088 089 090"));
            assertEquals(pick[1], "088 089 090", listed(list));
        }

        area.findViewById(R.id.ll_status_list).performClick();
        // The department pop-up is read from the application's latest popup window, whose content
        // holds a liked list and an others list.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View liked = popup.findViewById(id(popup, "rlv_result_list_view1"));
        View others = popup.findViewById(id(popup, "rlv_result_list_view2"));
        // button finds the row whose tv_text starts with 行政部 and returns its tv_like; once liked,
        // the department must leave the others list and appear in the liked one with its count.
        button(others, "tv_text", "行政部", "tv_like").performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(liked).contains("行政部"));
        assertTrue(OaWorkbench.texts(liked).contains("行政部（1）") && !OaWorkbench.texts(others).contains("行政部"));
        // Moving 市场部 up must bring it before the 全部 entry in the same list.
        button(others, "tv_text", "市场部", "tv_up").performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(others).indexOf("市场部") < OaWorkbench.texts(others).indexOf("全部"));
        String moved = OaWorkbench.texts(others);
        assertTrue(moved, moved.contains("市场部（2）") && moved.indexOf("市场部（2）") < moved.indexOf("全部（3）"));

        // an income type pinned comes first
        area.findViewById(R.id.ll_income_type).performClick();
        View incomes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pin button of the income row must bring that row above 全部 and change the row's label
        // to 取消置顶.
        button(incomes, "item_second_pop_text", "设备销售", "item_second_pop_tv_top").performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(incomes).indexOf("设备销售") < OaWorkbench.texts(incomes).indexOf("全部"));
        String pinned = OaWorkbench.texts(incomes);
        assertTrue(pinned, pinned.indexOf("设备销售") < pinned.indexOf("全部") && pinned.contains("取消置顶"));
    }

    private static int id(View v, String name) {
        // Looks an id up by name in the view's own package; an unknown name gives 0.
        return v.getResources().getIdentifier(name, "id", v.getContext().getPackageName());
    }

    /** The texts of the views, one blank between. */
    private static String shown(android.app.Activity a, int[] ids) {
        StringBuilder out = new StringBuilder();
        for (int i : ids) {
            // Each id must belong to a TextView in the activity; a missing view makes findViewById
            // return null and the cast then fails.
            out.append(out.length() == 0 ? "" : " ").append(((android.widget.TextView) a.findViewById(i)).getText());
        }
        return out.toString();
    }

    /** The button named so of the pop-up row whose text (the view named so) starts with name. */
    private static View button(View v, String text, String name, String button) {
        // A RecyclerView is passed to OaWorkbench.layout before its children are walked.
        if (v instanceof RecyclerView) {
            OaWorkbench.layout(v);
        }
        // A match needs the text view's id and a prefix of its text, so a label with its count, as
        // 行政部（1）, still matches 行政部.
        if (v.getId() == id(v, text) && ((android.widget.TextView) v).getText().toString().startsWith(name)) {
            View row = v;
            // Climbs from the text view through its parents until one holds the button view.
            while (row.findViewById(id(v, button)) == null) {
                row = (View) row.getParent();
            }
            return row.findViewById(id(v, button));
        }
        // Depth-first in child order; the first match found is returned, and null means no match
        // anywhere below v.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text, name, button);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The numbers (XM-2026-NNN) of the projects listed, in order. */
    private static String listed(RecyclerView list) {
        // Captures the three digits after each project code prefix; for example, a list showing
        // XM-2026-088 then XM-2026-090 gives "088 090".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("XM-2026-(\\d{3})").matcher(OaWorkbench.texts(list));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            out.append(out.length() == 0 ? "" : " ").append(m.group(1));
        }
        return out.toString();
    }

    /** The tapped part (ll_root_view) of the group list's row that shows the text. */
    private static View row(View v, String text) {
        // A match must be a direct child of a RecyclerView, i.e. a row, with ll_root_view and the
        // text inside, so outer containers that also hold the text do not match first.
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
