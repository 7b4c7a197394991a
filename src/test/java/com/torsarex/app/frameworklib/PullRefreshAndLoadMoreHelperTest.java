/*
 * Drives PullRefreshAndLoadMoreHelper under Robolectric against a real RecyclerView inside a
 * MultiStateView, with a listener that only records the page numbers it is asked for. setUp wires
 * the load-more footer and the first-load views before each test. Each test then calls
 * loadingStart, loadingSuccess and loadingFail, and clicks the footer or the error view's retry
 * button, in a fixed sequence. After each step it checks the multi-state view's state, the
 * adapter's list, the footer status and the recorded page requests.
 */
package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.LoadMoreView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import android.app.Application;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging of a list: first-load states on the multi-state view, page 1 replacing the list, later
 * pages appended, the end of the pages, failures and retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRefreshAndLoadMoreHelperTest {

    /**
     * Minimal adapter: each row is a bare TextView showing the string at its position in the
     * adapter's own list, so the test can compare getList() with the pages delivered.
     */
    static class TextAdapter extends BaseAdapter<String, RecyclerView.ViewHolder> {
        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getList().get(position));
        }
    }

    /**
     * Every page passed to loadListData, in call order. loadingStart, footer clicks and retries
     * all show up here, which is how the tests tell which page was requested.
     */
    private final List<Integer> asked = new ArrayList<>();
    private TextAdapter adapter;
    private MultiStateView msv;
    private PullRefreshAndLoadMoreHelper<String> helper;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        msv = new MultiStateView(activity);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        msv.addView(rv);
        // A fixed 480x800 size gives the RecyclerView a real area to lay out in, so the footer row
        // can be created.
        activity.setContentView(msv, new FrameLayout.LayoutParams(480, 800));
        adapter = new TextAdapter(activity);
        helper = new PullRefreshAndLoadMoreHelper<>(activity, rv, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        asked.add(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Refresh is always allowed, so no test is blocked by this check.
                        return true;
                    }
                });
        helper.addLoadMoreView();
        helper.setFirstLoadingAndFailViewDefault(msv);
    }

    @Test
    public void pagesAreLoadedReplacedAndAppended() {
        // loadingStart(1) records page 1 in asked and, on a first load, switches the multi-state
        // view to its loading state.
        helper.loadingStart(1);
        assertEquals(MultiStateView.VIEW_STATE_LOADING, msv.getViewState());
        // Page 1 arrives with a second argument of 2, so the footer stays NORMAL and more pages
        // can be asked for.
        helper.loadingSuccess(Arrays.asList("a", "b"), 2);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, msv.getViewState());
        assertEquals(Arrays.asList("a", "b"), adapter.getList());
        assertEquals(LoadMoreView.STATUS_NORMAL, helper.getLoadMoreView().getStatus());
        // header-less wrapper: 2 items + the load-more footer
        assertEquals(3, helper.getBaseAdapter().getItemCount());

        // Clicking the footer asks for the next page, so asked becomes [1, 2]: 1 from loadingStart
        // and 2 from this click.
        helper.getLoadMoreView().performClick();          // "load more"
        assertEquals(Arrays.asList(1, 2), asked);
        // Page 2 arrives with the same second argument 2. It is appended after "a", "b", and the
        // footer turns END.
        helper.loadingSuccess(Arrays.asList("c"), 2);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getList());
        assertEquals(LoadMoreView.STATUS_END, helper.getLoadMoreView().getStatus());
        // In END state a click asks for nothing, so asked stays [1, 2].
        helper.getLoadMoreView().performClick();          // nothing more to ask for
        assertEquals(Arrays.asList(1, 2), asked);

        helper.refreshOnly();                              // page 1 again replaces the list
        // After refreshOnly the next success is treated as page 1, so "z" replaces the three items
        // instead of being appended.
        helper.loadingSuccess(Arrays.asList("z"), 1);
        assertEquals(Arrays.asList("z"), adapter.getList());
    }

    @Test
    public void emptyAndFailedLoads() {
        helper.loadingStart(1);
        // A failure on the first page leaves no list to keep, so the whole view switches to its
        // error state.
        helper.loadingFail("offline");
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());

        // The default error view's retry button requests page 1 again and goes back to loading.
        // Trace: asked is 1 from loadingStart, then 1 from the retry.
        msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).performClick();
        assertEquals(Arrays.asList(1, 1), asked);
        assertEquals(MultiStateView.VIEW_STATE_LOADING, msv.getViewState());
        // An empty first page with a second argument of 0 shows the empty state rather than
        // content.
        helper.loadingSuccess(new ArrayList<String>(), 0);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, msv.getViewState());

        // One item with a second argument of 3 leaves more pages, so the footer click that follows
        // asks for page 2.
        helper.loadingSuccess(Arrays.asList("a"), 3);
        helper.getLoadMoreView().performClick();
        // Because page 1 is already shown, failing page 2 keeps the content and only marks the
        // footer FAIL.
        helper.loadingFail("timeout");                     // a later page keeps the list
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, msv.getViewState());
        assertEquals(LoadMoreView.STATUS_FAIL, helper.getLoadMoreView().getStatus());
        helper.getLoadMoreView().performClick();          // retry asks for the same page
        // Trace of asked: 1 from loadingStart, 1 from the error retry, 2 from the first footer
        // click, and 2 again from the click on the FAIL footer.
        assertEquals(Arrays.asList(1, 1, 2, 2), asked);
    }
}
