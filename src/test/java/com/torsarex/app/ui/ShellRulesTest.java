/*
 * Checks rules behind the shell's widgets in isolation, with no backend. The check-in calendar
 * gets its day types through a SignAdapter built from a list of SignEntity, one per day of the
 * month. The rich text editor is driven through selection, styling, image insertion and undo, and
 * its HTML is read back with EditorUtils. InitNavModel goes through a round trip through its JSON
 * text, and ActivityManger's static stack is filled and then closed.
 */
package com.torsarex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Selection;

import com.google.gson.Gson;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.ui.view.sign.DateUtil;
import com.torsarex.app.ui.view.sign.SignAdapter;
import com.torsarex.app.ui.view.sign.SignEntity;
import com.torsarex.app.ui.view.sign.SignView;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.ui.widgets.editor.EditorUtils;
import com.torsarex.app.ui.widgets.editor.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Rules the shell's jobs rest on: the sign-in calendar lets only today's unsigned day be
 * tapped; the article editor keeps its styles as HTML and finds the images in it; the
 * page parameters travel as JSON; the web-page stack closes its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

    /**
     * Turns day types into SignEntity records in order; index 0 is day 1 of the month.
     */
    private static List<SignEntity> month(int... types) {
        List<SignEntity> list = new ArrayList<>();
        for (int t : types) {
            SignEntity e = new SignEntity();
            e.setDayType(t);
            list.add(e);
        }
        return list;
    }

    @Test
    public void onlyTodayNotYetSignedCanBeTapped() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // 31 slots cover the longest month; today's day d lives at index d − 1.
        int[] types = new int[31];
        // Every day starts as type 1; today gets type 2, the tappable state, and day 1 gets type
        // 0, which getDayType(1) below must read as SIGNED.
        Arrays.fill(types, 1);
        types[today - 1] = 2;
        types[0] = 0;
        SignView view = new SignView(RuntimeEnvironment.getApplication());
        view.setAdapter(new SignAdapter(month(types)));
        final int[] taps = {0};
        view.setOnTodayClickListener(() -> taps[0]++);

        assertEquals(SignView.DayType.SIGNED, view.getDayType(1));
        assertTrue(view.clickDay(today));
        assertEquals(1, taps[0]);
        // Skipped when today is the 2nd, since day 2 would then be today itself.
        if (today != 2) {
            assertFalse("another day does nothing", view.clickDay(2));
        }
        // Marks today with the same type 0 as day 1, so the new adapter shows today as signed.
        types[today - 1] = 0;
        view.setAdapter(new SignAdapter(month(types)));
        assertFalse("once signed, today does nothing", view.clickDay(today));
        // The refused tap must not call the listener again, so the count stays at 1.
        assertEquals(1, taps[0]);
        // With an empty record, a day with no entry reads as UNSIGNED.
        assertEquals(SignView.DayType.UNSIGNED, new SignAdapter(month()).getType(5));
        // getDate is the day of the month of the parsed date.
        assertEquals(15, DateUtil.parse("2024-03-15 08:00:00").getDate());
    }

    @Test
    public void editorKeepsStylesAsHtmlAndFindsItsImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RichTextEditor editor = new RichTextEditor(activity);
        final List<String> changes = new ArrayList<>();
        editor.setOnTextChangeListener(changes::add);
        editor.setHtml("<p>hello world</p>");
        // Selects "hello", characters 0 to 5, so bold applies only to that word.
        Selection.setSelection(editor.getText(), 0, 5);
        editor.setBold();
        assertTrue(editor.getHtml().contains("<b>hello</b>"));
        assertTrue(editor.getStates().contains(RichTextEditor.Type.BOLD));
        // Moves the cursor to the end so the image goes after the text.
        editor.setSelection(editor.length());
        editor.insertImage("http://127.0.0.1:9/a.small.jpg", "img");
        assertEquals(Arrays.asList("http://127.0.0.1:9/a.small.jpg"), EditorUtils.returnImageUrlsFromHtml(editor.getHtml()));
        // Non-breaking spaces are turned into plain spaces and double spaces into single ones
        // before the compare, so the check does not depend on how the space entity is rendered.
        assertEquals("hello world", EditorUtils.returnOnlyText("<p><b>hello</b>&nbsp;world</p>").replace('\u00a0', ' ').replace("  ", " "));
        assertFalse(changes.isEmpty());
        // Undo reverses the last edit, the image insertion, so no image URL remains in the HTML.
        editor.undo();
        assertTrue(EditorUtils.returnImageUrlsFromHtml(editor.getHtml()).isEmpty());
    }

    @Test
    public void pageParametersTravelAsJson() {
        // Arguments are url, title, isShowShare as a string and isShowNav as an int.
        InitNavModel model = new InitNavModel("http://127.0.0.1:9/h5/page", "标题", "1", 1);
        // toString must produce JSON whose keys Gson maps back onto the same fields.
        InitNavModel back = new Gson().fromJson(model.toString(), InitNavModel.class);
        assertEquals("http://127.0.0.1:9/h5/page", back.getUrl());
        assertEquals("标题", back.getTitle());
        assertEquals("1", back.getIsShowShare());
        assertEquals(1, back.getIsShowNav());
    }

    @Test
    public void webPageStackClosesTheLastOrAll() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManger.addActivity(a);
        ActivityManger.addActivity(b);
        // b is pushed twice, so the top of the stack is b and finishing the current page finishes
        // b while a stays open.
        ActivityManger.addActivity(b);
        ActivityManger.finishCurrentActivity();
        assertTrue(b.isFinishing());
        assertFalse(a.isFinishing());
        ActivityManger.addActivity(c);
        ActivityManger.finishAllActivity();
        assertTrue(a.isFinishing() && c.isFinishing());
        // ActivityManger's static isClose is expected to read "" after closing everything.
        assertEquals("", ActivityManger.isClose);
    }
}
