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

    /** Types the words and gives the suggestions the screen then shows. */
    static String prompts(Activity screen, String words, String expected) throws Exception {
        View shown = screen.findViewById(R.id.aclv);
        ((EditText) screen.findViewById(R.id.query_et)).setText(words);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(shown).contains(expected));
        return OaWorkbench.texts(shown);
    }

    /** Types the words, taps 搜索 and gives the list once it holds the one expected and not the one left out, and its answer is in. */
    static String search(Activity screen, String words, String expected, String leftOut) throws Exception {
        View list = screen.findViewById(R.id.rlv_result_list_view);
        ((EditText) screen.findViewById(R.id.query_et)).setText(words);
        screen.findViewById(R.id.search_tv).performClick();
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(expected) && !OaWorkbench.texts(list).contains(leftOut));
        // the list may have matched on an earlier answer: this search's own lands before the next
        OaWorkbench.settle();
        return OaWorkbench.texts(list);
    }

    /** The list as it shows now, once it holds the one expected. */
    static String list(Activity screen, String expected) throws Exception {
        View list = screen.findViewById(R.id.rlv_result_list_view);
        OaWorkbench.waitFor(() -> OaWorkbench.texts(list).contains(expected));
        return OaWorkbench.texts(list);
    }
}
