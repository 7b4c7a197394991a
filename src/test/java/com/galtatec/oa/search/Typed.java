package com.galtatec.oa.search;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galtatec.oa.OaWorkbench;
import com.galtatec.oa.R;

/** A search screen's field, as the user uses it: words typed (its suggestions), then 搜索 (its list). */
final class Typed {

    private Typed() {
    }

    /** Types the words once the answers asked for before are in, and gives the suggestions the screen then shows. */
    static String prompts(Activity screen, String words, String expected) throws Exception {
        View shown = screen.findViewById(R.id.aclv);
        OaWorkbench.answered();
        ((EditText) screen.findViewById(R.id.query_et)).setText(words);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(shown).contains(expected));
        return OaWorkbench.texts(shown);
    }

    /**
     * Types the words once the answers to what the screen asked before (its own first load as it opens) are in, taps
     * 搜索, and gives the list once this search's answer is in and it holds the one expected and not the one left out.
     */
    static String search(Activity screen, String words, String expected, String leftOut) throws Exception {
        View list = screen.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.answered();
        ((EditText) screen.findViewById(R.id.query_et)).setText(words);
        screen.findViewById(R.id.search_tv).performClick();
        OaWorkbench.answered();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(expected) && !OaWorkbench.texts(list).contains(leftOut));
        return OaWorkbench.texts(list);
    }

    /** The list as it shows now, once it holds the one expected. */
    static String list(Activity screen, String expected) throws Exception {
        View list = screen.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(expected));
        return OaWorkbench.texts(list);
    }
}
