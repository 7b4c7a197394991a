/*
 * Shows a list of cities in a vertical RecyclerView beside a side bar, with a multi-state view for
 * the content, empty and error screens. The host activity must implement the nested selection
 * interface: onAttach stores it, and initViewsAndEvents passes it to the adapter built over mList.
 * The fragment loads nothing itself. Callers push cities through onRefreshUI, which copies them
 * into mList, sorts them by initial letter with "#" first, and refreshes the adapter. The
 * visibility callbacks do nothing.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketCityModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketChooseCityAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PartsMarketChooseCityFragment extends BaseLazyFragment {
    private RecyclerView rvView;
    /**
     * Passed to the adapter's constructor; onRefreshUI clears and refills this same list in place
     * before notifying the adapter.
     */
    private List<PartsMarketCityModel> mList = new ArrayList<>();
    private PartsMarketChooseCityAdapter partsMarketChooseCityAdapter;
    private PartsMarketSideBar sideBar;
    private MultiStateView msvState;
    /**
     * Host activity cast in onAttach; it is null until then.
     */
    private delegatePartsMarketChooseCityFragment mListener;

    public static PartsMarketChooseCityFragment newInstance() {
        return new PartsMarketChooseCityFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_choose_city;
    }

    @Override
    protected void initViewsAndEvents() {
        rvView = $(R.id.rv_view);
        msvState = $(R.id.msv_state);
        partsMarketChooseCityAdapter = new PartsMarketChooseCityAdapter(getActivity(), mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(partsMarketChooseCityAdapter);
        // The listener stored in onAttach is handed to the adapter here, so selections reach the
        // activity only because attach happens before view setup.
        partsMarketChooseCityAdapter.setListener(mListener);
        sideBar = (PartsMarketSideBar) $(R.id.side_bar);
        sideBar.setRecylerView(rvView);

        // Sets the placeholders for the empty and error states; the error view is given only an
        // image.
        msvState.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvState.setErrorView(R.drawable.parts_market_error_wifi);
    }

    /**
     * 更新UI*/
    public void onRefreshUI(List<PartsMarketCityModel> list){
        // Recreates the adapter over mList only when none exists; rvView and sideBar must already
        // be bound for this block to work.
        if(partsMarketChooseCityAdapter==null){
            partsMarketChooseCityAdapter = new PartsMarketChooseCityAdapter(getActivity(), mList);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvView.setLayoutManager(manager);
            rvView.setAdapter(partsMarketChooseCityAdapter);
            sideBar.setRecylerView(rvView);
        }
        // A null or empty list is ignored: the previous cities and the current view state stay as
        // they are.
        if(list!=null&&list.size()>0){
            mList.clear();
            mList.addAll(list);
            // Orders cities by initial letter with "#" entries first, e.g. initials B, #, A become
            // #, A, B; the sort runs on mList itself before the adapter is notified.
            Collections.sort(mList, new Comparator<PartsMarketCityModel>() {
                @Override
                public int compare(PartsMarketCityModel o1, PartsMarketCityModel o2) {
                    if ("#".equals(o1.getInitialLetter())) {
                        return "#".equals(o2.getInitialLetter()) ? 0 : -1;
                    } else if ("#".equals(o2.getInitialLetter())) {
                        return 1;
                    } else {
                        return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                    }
                }
            });
            partsMarketChooseCityAdapter.notifyDataSetChanged();
            // Only a non-empty list switches the view to content.
            msvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement the interface below.
        mListener = (delegatePartsMarketChooseCityFragment)getActivity();

    }

    /**
     * Callback the host implements to receive the city chosen in the list.
     */
    public interface delegatePartsMarketChooseCityFragment {
        void onSelectCity(PartsMarketCityModel provinceModel);
    }


}
