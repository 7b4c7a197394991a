/*
 * Lists the notices of the type passed in as "1" by ConferenceNoticeFragment, paging through them
 * with pull-to-refresh and load-more. The type is read in initViewsAndEvents, and a
 * PullRefreshAndLoadMoreHelper is then built whose page callback calls loadData. loadData fetches
 * through UserRequestApi.getConferenceNotice. On success, the reply's getType1Amount becomes num
 * and is written to the parent's tab label through the static changTextVelue. Removing an entry
 * through the adapter callback lowers num, and the parent's setData reloads from page 1.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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

public class ConferenceNoticeChileTwoFragment extends BaseLazyFragment implements
        View.OnClickListener {


    public final static int REQUESTCODE = 1;
    private final static String TAG = ConferenceNoticeChileTwoFragment.class.getSimpleName();

    /**
     * Filled from the bundle in initViewsAndEvents. It is sent with every request and parsed as an
     * int to choose which parent label changTextVelue updates.
     */
    private String type;//类型 0:全部 1:收费 2:免费

    private RecyclerView rlv_square_message;
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private ConfreenceNoticeAdapter adapter;

    /**
     * Total shown in the paid tab label. It is overwritten by every successful load and
     * decremented once per matched removal.
     */
    private int  num = 0;


    /**
     * The type travels in the arguments bundle under "type", so the fragment has to be created
     * here for initViewsAndEvents to find it.
     */
    public static ConferenceNoticeChileTwoFragment newInstance(String type) {
        ConferenceNoticeChileTwoFragment fragment = new ConferenceNoticeChileTwoFragment();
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

        type = getArguments().getString("type");


        rlv_square_message=$(R.id.rlv_square_message);
        mPtrFrame=$(R.id.ptrFrame);
        outsidemultiStateView=$(R.id.multiStateView);

        // Runs after the views are bound, because the helper is given the RecyclerView, refresh
        // frame and state view.
        initRecycleView();

    }

    /**
     * The adapter receives this list at creation. onSuccess reassigns the field to each reply's
     * list, and removals act on the current one.
     */
    List<LearnBranchListBean>  dataList = new ArrayList<>();
    private void initRecycleView() {
        adapter = new ConfreenceNoticeAdapter(getActivity(),dataList);
        adapter.addRecycleItemListener(listener);

        // loadListData forwards each page number the helper asks for. checkCanDoRefresh returns
        // true every time, so refresh is never blocked here.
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

        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Loads page 1 right away instead of waiting for visibility, since the lazy hooks below
        // are empty.
        mHelper.loadingStart(1);

        // For every adapter entry with a matching id, removes the entry at position from dataList
        // and lowers the label count. One match with num at 3 makes the label read 收费（2）. When the
        // adapter list ends up empty, the helper is reset and page 1 is fetched again.
        adapter.setOnDiscussListListener(new ConfreenceNoticeAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position,String id,int learnState) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if(adapter.getList().get(i).getId().equals(id)){
                        dataList.remove(adapter.getList().get(position));
                        num=num-1;
                        ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type),num);
                    }
                }
                if(adapter.getList().size() ==0){
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }
        });
    }

    /**
     * Sends the page as text together with type. onTokenFail has no body, so a token failure
     * changes nothing.
     */
    private void loadData(final int page) {
        UserRequestApi.getConferenceNotice("" + page, type,new BaseRequestApi
                .ResponseMoldel<ConfrenceNoticeModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ConfrenceNoticeModel t) {
                // This fragment reads getType1Amount, the total matching its type "1".
                num = t.getType1Amount();
                dataList = t.getLearnBranchList();

                // Gives the helper this page's items and the page count.
                mHelper.loadingSuccess(dataList,t.getPageCount());
                ConferenceNoticeFragment.changTextVelue(Integer.parseInt(type),num);

                // An empty page resets the helper's views once the label has been updated.
                if(dataList.size() == 0){
                    mHelper.resetView();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                mHelper.loadingFail(strMsg);

            }

        });
    }

    /**
     * The parent calls this on each selection of this tab to restart from page 1.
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

    /**
     * Forwards a tapped entry to the library listener with 9011 and the current activity. The
     * adapter must deliver a LearnBranchListBean, or the cast throws.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener(){
        @Override
        public void onItemClick(View view, Object o) {
            LearnBranchListBean topicModel = (LearnBranchListBean) o;
            UserLibManager.getLibListener().OnJump2OtherPager(9011,getActivity(),topicModel);
        }
    };


}
