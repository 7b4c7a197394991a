/*
 * Shows one paged list of conference notices for the numeric type passed in through newInstance,
 * fetched with UserRequestApi.getConferenceNotice. Paging is driven by
 * PullRefreshAndLoadMoreHelper, which calls back loadListData(page); that forwards to loadData,
 * and loadData reports each result back through loadingSuccess or loadingFail. The count in num is
 * pushed to the parent's tab label through the static ConferenceNoticeFragment.changTextVelue,
 * keyed by the parsed type. An adapter callback removes matching items, lowers the count, and
 * reloads page 1 once the list is empty.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ConfrenceNoticeModel;
import com.torsarex.app.userlib.model.ConfrenceNoticeModel.LearnBranchListBean;
import com.torsarex.app.userlib.ui.adapter.ConfreenceNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConferenceNoticeChileThreeFragment  extends BaseLazyFragment implements
        View.OnClickListener {


    public final static int REQUESTCODE = 1;
    private final static String TAG = ConferenceNoticeChileThreeFragment.class.getSimpleName();

    private String type;//类型 0:全部 1:收费 2:免费

    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private ConfreenceNoticeAdapter adapter;

    /**
     * Count shown in the parent tab label; overwritten by getType2Amount on every successful load
     * and lowered by one for each removed item.
     */
    private int  num = 0;


    /**
     * The type string must be numeric, since it is later passed through Integer.parseInt; for
     * example "2" updates label index 2 in the parent.
     */
    public static ConferenceNoticeChileThreeFragment newInstance(String type) {
        ConferenceNoticeChileThreeFragment fragment = new ConferenceNoticeChileThreeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_conference_notice_chile;
    }

    @Override
    protected void initViewsAndEvents() {

        // getArguments() is only set when the fragment is built through newInstance.
        type = getArguments().getString("type");


        rlv_square_message=$(R.id.rlv_square_message);
        mPtrFrame=$(R.id.ptrFrame);
        outsidemultiStateView=$(R.id.multiStateView);

        initRecycleView();

    }

    /**
     * Passed to the adapter at construction; onSuccess later points this field at each response's
     * list, which goes to the helper.
     */
    List<LearnBranchListBean>  dataList = new ArrayList<>();
    private void initRecycleView() {
        adapter = new ConfreenceNoticeAdapter(getActivity(),dataList);
        adapter.addRecycleItemListener(listener);

        mHelper=new PullRefreshAndLoadMoreHelper(
                mContext,
                rlv_square_message,
                adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });

        // The helper is given the pull-to-refresh frame, a load-more view and the state view
        // before the first load starts.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Starts at page 1; setData repeats this call when the parent selects this tab.
        mHelper.loadingStart(1);

        adapter.setOnDiscussListListener(new ConfreenceNoticeAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position,String id,int learnState) {
                // Every entry with a matching id is removed. The i-- after each removal re-checks
                // the same index, because later items shift left. For the list [a,b,b] and id b:
                // at i=1 the first b is removed, i drops to 0 and then rises to 1, and the second
                // b is removed.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if(adapter.getList().get(i).getId().equals(id)){
                        adapter.getList().remove(i--);
                        adapter.notifyDataSetChanged();
                        num=num-1;
                        ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type),num);
                    }
                }
                // Once nothing is left, the helper is reset and page 1 is requested again.
                if(adapter.getList().size() ==0){
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }
        });
    }

    private void loadData(final int page) {
        // The page number is sent as a string, for example 3 becomes "3".
        UserRequestApi.getConferenceNotice("" + page, type,new BaseRequestApi
                .ResponseMoldel<ConfrenceNoticeModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ConfrenceNoticeModel t) {

                Log.e("TAG","num:"+num);
                // The total is taken from the response, whatever page was requested.
                num = t.getType2Amount();
                dataList = t.getLearnBranchList();

                // The page count lets the helper decide whether more pages can load.
                mHelper.loadingSuccess(dataList,t.getPageCount());
                ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type),num);

                if(dataList.size() == 0){
                    mHelper.resetView();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The server message goes to the helper, which shows the failed state.
                mHelper.loadingFail(strMsg);

            }

        });
    }

    /**
     * Called by ConferenceNoticeFragment.setCurrentYear each time this tab is selected.
     */
    public void setData() {
        mHelper.loadingStart(1);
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
    public void onClick(View view) {
    }

    PullRefreshAndLoadMoreHelper mHelper;


    OnRecycleItemListener listener = new OnRecycleItemListener(){
        @Override
        public void onItemClick(View view, Object o) {
            // The adapter hands back the row's model, which is passed on with code 9011 to the
            // library's jump listener.
            LearnBranchListBean topicModel = (LearnBranchListBean) o;
            UserLibManager.getLibListener().OnJump2OtherPager(9011,getActivity(),topicModel);

        }
    };
}
