/*
 * Drives the market-development-fee policy picker under Robolectric. It waits for the top-level
 * policy classes, unfolds one class and then a sub-class, and selects a leaf policy. It then
 * confirms and reads the result code and the itemId and itemName extras from the activity's
 * shadow. The tree fills asynchronously, so each tap waits first for the text it needs. find
 * chooses what to tap among rows whose texts repeat the same name at several depths.
 */
package com.galtatec.oa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;
import com.torsarex.app.testing.Rows;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 选择市场开拓费政策 (opened by the multi-payer form's policy row): the policy tree that the server holds,
 * a class unfolded to its policies, and the policy picked handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDevelopmentFeeTest {

    /** Before the application starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        OaWorkbench.backend();
    }

    @Test
    public void thePolicyTreeIsShownAndAPolicyPicked() throws Exception {
        OaWorkbench.backend();
        MarketDevelopmentFeeActivity picker = OaWorkbench.open(MarketDevelopmentFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDevelopmentFeeActivity.class));
        View content = picker.getWindow().getDecorView();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("B类政策"));
        String texts = OaWorkbench.texts(content);
        // The leaf policy must not be shown yet, so the tree is checked to open with its classes
        // folded.
        assertTrue(texts, texts.contains("A类政策") && texts.contains("B类政策") && !texts.contains("华东市场开拓政策"));

        // Unfolding goes through the ll_view_onclick view of the deepest visible row that names
        // the class, not through an outer container whose texts also hold that name.
        find(content, R.id.ll_view_onclick, "A类政策").performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("区域市场政策"));
        find(content, R.id.ll_view_onclick, "区域市场政策").performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(content).contains("华南市场开拓政策"));
        // Leaf policies are chosen through ll_select_item_id, a different view from the one that
        // unfolds classes; the choice is handed back only once the OK button below is pressed.
        find(content, R.id.ll_select_item_id, "华南市场开拓政策").performClick();
        picker.findViewById(R.id.dialog_information_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("p8", shadowOf(picker).getResultIntent().getStringExtra("itemId"));
        assertEquals("华南市场开拓政策", shadowOf(picker).getResultIntent().getStringExtra("itemName"));
    }

    /** In the innermost shown row whose texts hold the name, its own view with that id. */
    private static View find(View v, int id, String name) {
        // Hidden views and views whose texts lack the name are cut off, so folded rows never match
        // and a wrong branch returns null at once.
        if (v.getVisibility() != View.VISIBLE || !Rows.texts(v).contains(name)) {
            return null;
        }
        // Children are searched before this view's own children are compared by id, so the
        // innermost match wins. Example: a list and its row R both hold the name, and the
        // recursion into R returns R's view with that id before the list compares any ids.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, name);
            if (found != null) {
                return found;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getId() == id) {
                return ((ViewGroup) v).getChildAt(i);
            }
        }
        return null;
    }
}
