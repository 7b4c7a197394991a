/*
 * Shows a side-bar indexed list of cities that the host pushes in through onRefreshUI, sorting
 * them by initial letter and count before display. Data may arrive before or after the views
 * exist: mList holds it either way, and initViewsAndEvents or onRefreshUI brings the adapter and
 * MultiStateView up to date. The host activity must implement delegateChooseCityFragment and is
 * handed to the adapter as its listener.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.torsarex.app.commonlib.ui.widgets.CommonSidebar;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareCityModel;
import com.torsarex.app.squarelib.ui.adapter.SquareChooseCityAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SquareChooseCityFragment extends BaseLazyFragment {

    public static SquareChooseCityFragment newInstance() {
        //用于Activity传递参数给Fragment
        SquareChooseCityFragment fragment = new SquareChooseCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ListView listView;
    private CommonSidebar sideBar;
    private SquareChooseCityAdapter squareChooseCityAdapter;

    private delegateChooseCityFragment mListener;

    /**
     * One list object for the whole fragment life: it is passed to the adapter and later refilled
     * in place rather than replaced.
     */
    private List<SquareCityModel> mList = new ArrayList<>();
    private MultiStateView msvState;

    public interface delegateChooseCityFragment {

        void onSelectCity(SquareCityModel city);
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_square_choose_province;
    }

    @Override
    protected void initViewsAndEvents() {

        listView = $(R.id.list);
        msvState = $(R.id.msv_state);


        squareChooseCityAdapter = new SquareChooseCityAdapter(getActivity(), mList);
        listView.setAdapter(squareChooseCityAdapter);
        // mListener is set only in onAttach, which must have run before this line for the adapter
        // to get a non-null listener.
        squareChooseCityAdapter.setListener(mListener);

         sideBar = $(R.id.side_bar);
        // 设置右侧触摸监听
        sideBar.setListView(listView);

        // Covers data delivered by onRefreshUI before the views existed; with an empty list the
        // state view is left as it is.
        if (!mList.isEmpty()) {
            // 显示内容
            msvState.setViewState(0);
        }

    }

    /**
     * Null or empty input leaves the current list and view state unchanged. The adapter is built
     * on demand when it is null and the views have been found; before that the data is kept and
     * shown once the views are built.
     */
    public void onRefreshUI(List<SquareCityModel> lList){
        if (squareChooseCityAdapter == null && listView != null) {
            squareChooseCityAdapter = new SquareChooseCityAdapter(getActivity(), mList);
            listView.setAdapter(squareChooseCityAdapter);
            // 设置右侧触摸监听
            sideBar.setListView(listView);
        }

        if (lList != null && lList.size() > 0) {
            mList.clear();
            mList.addAll(lList);

            // 根据a-z进行排序源数据
            Collections.sort(mList, new Comparator<SquareCityModel>() {
                @Override
                public int compare(SquareCityModel o1, SquareCityModel o2) {
                    // Cities with the same initial letter go in ascending getNum order; otherwise
                    // "#" sorts after every other initial and the rest compare as strings.
                    // Example: A(5), #, C, A(2) sorts to A(2), A(5), C, #.
                    if(o1.getInitialLetter().equals(o2.getInitialLetter())){
                        if(o1.getNum() == o2.getNum()){
                            return 0;
                        }
                        if(o1.getNum() > o2.getNum()){
                            return 1;
                        }

                        return -1;
                    }
                    else{
                        if ("#".equals(o1.getInitialLetter())) {
                            return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                        } else if ("#".equals(o2.getInitialLetter())) {
                            return -1;
                        }

                        return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                    }

                }
            });

            // Null only while the views are not built yet; the data then waits in mList for
            // initViewsAndEvents.
            if (squareChooseCityAdapter != null) {
                squareChooseCityAdapter.notifyDataSetChanged();
                // 显示内容
                msvState.setViewState(0);
            }


        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement the interface fails here with a
        // ClassCastException.
        mListener = (delegateChooseCityFragment) getActivity();
    }
}
