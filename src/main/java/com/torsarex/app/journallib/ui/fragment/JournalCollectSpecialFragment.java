/*
 * Shows a paged list of journal subjects in a pull-to-refresh RecyclerView. It fetches either the
 * subjects of one journal and year or, when the "flag" argument is true, the collected subjects.
 * initViewsAndEvents binds the views and hands them to initRecycleView, which wraps the adapter in
 * a PullRefreshAndLoadMoreHelper and requests page 1; the helper then calls loadData or
 * loadCollectData with each page number. Favorite and like clicks post EventDatas through
 * EventBus, and onMessageEvent applies those events to the matching adapter row. In collect mode,
 * returning from SpecialJournalActivity drops rows that are no longer favorites.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalSubjectModel;
import com.torsarex.app.journallib.ui.activity.SpecialJournalActivity;
import com.torsarex.app.journallib.ui.adapter.JournalSpeicalAdapter;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class JournalCollectSpecialFragment extends BaseLazyFragment {

    /**
     * Request code used for every SpecialJournalActivity launch; onActivityResult matches on it
     * before pruning the collect list.
     */
    public static final  int      REQUESTCODE = 1;
    private              MultiStateView          outsidemultiStateView;

    private static final String TAG = JournalCollectSpecialFragment.class.getSimpleName();
    private PtrClassicCustomFrameLayout mPtrFrame;
    private RecyclerView rlv_square_message;

    private JournalSpeicalAdapter            adapter;
    /**
     * Initial backing list handed to the adapter; each successful load reassigns this field to the
     * page just received.
     */
    private List<JournalSubjectModel.SubjectArrayBean> dataList = new ArrayList<>();
    PullRefreshAndLoadMoreHelper mHelper;

    /**
     * Instances need these arguments: every load and click path reads "flag", and the plain list
     * also reads "journalId" and "year".
     */
    public static JournalCollectSpecialFragment newInstance(String year,boolean flag,String journalId) {
        JournalCollectSpecialFragment fragment = new JournalCollectSpecialFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putBoolean("flag", flag);
        args.putString("journalId", journalId);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_journal_picks;
    }

    @Override
    protected void initViewsAndEvents() {
       
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        // Runs after the three lookups because the helper built there needs the RecyclerView, the
        // refresh frame and the state view.
        initRecycleView();
        
    }
    /**
     * Left empty: the first page is requested from initRecycleView rather than deferred until the
     * fragment becomes visible.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Applies an EventDatas to the first adapter row whose id equals the event id. Code 3 flips
     * isFavorite and sets favoriteNum, code 2 flips isZan and sets zanNum, and code 1 only sets
     * watchNum, each to event.getNum(). For example, a row with isFavorite 0 and favoriteNum 5
     * that receives (3, id, 6) ends with isFavorite 1 and favoriteNum 6. Other codes change
     * nothing but still reset the list, and with no matching id the list is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas event) {
        if (adapter.getList()!=null){
            List<JournalSubjectModel.SubjectArrayBean> list = adapter.getList();
            for (JournalSubjectModel.SubjectArrayBean bean : list) {
                if (bean.getId()==event.getId()){
                    switch (event.getEventCode())
                    {
                        case 3:
                            if (bean.getIsFavorite()==0){
                                bean.setIsFavorite(1);
                            }else{
                                bean.setIsFavorite(0);
                            }
                            bean.setFavoriteNum(event.getNum());
                            break;
                        case 2:
                            if (bean.getIsZan()==0){
                                bean.setIsZan(1);
                            }else{
                                bean.setIsZan(0);
                            }
                            bean.setZanNum(event.getNum());
                            break;
                        case 1:
                            bean.setWatchNum(event.getNum());
                            break;
                    }
                    // Rows are edited in place, so setting the same list back is what refreshes
                    // the adapter; the return stops at the first id match.
                    adapter.setList(list);
                    return;
                }
            }

        }
    }

    private void initRecycleView() {
        adapter = new JournalSpeicalAdapter(getActivity(),dataList);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message,  adapter
                , new PullRefreshAndLoadMoreHelper. OnPullRefreshAndLoadMoreListener() {

            // Called by the helper for both pull-to-refresh and load-more with the page to fetch;
            // the flag argument picks which request serves it.
            @Override
            public void loadListData(int pageNum) {
                if (getArguments().getBoolean("flag")){
                    //收藏专题
                    loadCollectData(pageNum);
                }else{
                    loadData(pageNum);
                }

            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position.
                return true;
            }
        });

        mHelper.addPullToRefrensh(mPtrFrame);

        mHelper.addLoadMoreView();

        // The multi-state view carries the first-load progress and failure states.
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View v, String token, int position, String userId, int action, boolean isFollow) {
                switch (action) {
                    // 收藏
                    case 1:
                        // Passes the row's current isFavorite, so one call serves both adding and
                        // removing the favorite; an event is posted only when it returns true.
                        boolean b = GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite(token, 23, adapter.getList().get(position).getIsFavorite());
                        if (b) {
                            // The new count is derived from the state before the toggle:
                            // isFavorite 0 with favoriteNum 5 posts 6, while isFavorite 1 posts 4.
                            // The row itself changes only when onMessageEvent handles this event.
                            EventDatas eventDatas = new EventDatas(3,adapter.getList().get(position).getId(),adapter.getList().get(position).getIsFavorite()==0?adapter.getList().get(position).getFavoriteNum()+1:adapter.getList().get(position).getFavoriteNum()-1);
                            EventBus.getDefault().post(eventDatas);
                            // The message is chosen from isFavorite as read after the post, so it
                            // depends on whether onMessageEvent has already flipped the row; a
                            // value of 0 here selects the removal message.
                            mToast.showMessage(adapter.getList().get(position).getIsFavorite()==0?"取消收藏成功":"收藏成功", 1000);
                        }
                        break;
                    // 点赞
                    case 2:
                        boolean isDianzan = GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(token, 33, adapter.getList().get(position).getIsZan());
                        if (isDianzan){
                            // Same derivation as for favorites, using isZan and zanNum under event
                            // code 2; no toast is shown for likes.
                            EventDatas eventDatas = new EventDatas(2,adapter.getList().get(position).getId(),adapter.getList().get(position).getIsZan()==0?adapter.getList().get(position).getZanNum()+1:adapter.getList().get(position).getZanNum()-1);
                            EventBus.getDefault().post(eventDatas);
                        }
                        break;
                    case 4:
                        // Both open actions use REQUESTCODE, so returning from either one runs the
                        // pruning in onActivityResult when in collect mode.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("subject",adapter.getList().get(position));
                        bundle.putString("isFlag","3");
                        Intent intent = new Intent(mContext, SpecialJournalActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent,REQUESTCODE);
                        break;
                    case 3:
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("subject",adapter.getList().get(position));
                        // Action 3 sends isFlag "4" in collect mode and "2" otherwise, while
                        // action 4 always sends "3".
                        if (getArguments().getBoolean("flag")){
                            bundle1.putString("isFlag","4");
                        }else{
                            bundle1.putString("isFlag","2");
                        }
                        Intent intent1 = new Intent(mContext, SpecialJournalActivity.class);
                        intent1.putExtra("bundle", bundle1);
                        startActivityForResult(intent1,REQUESTCODE);
                        break;
                }
            }
        });
        // First page load; later pages and refreshes arrive through loadListData.
        if (getArguments().getBoolean("flag")){
            loadCollectData(1);
        }else{
            loadData(1);
        }
    }

    /**
     * Fetches one page of subjects for the journalId and year arguments. It reports the page and
     * the page count to the helper, or the failure message.
     */
    private void loadData(int pageNum) {
        JournalRequestApi.getSubjectList(getArguments().getString("journalId"),
                new BaseRequestApi.ResponseMoldel<JournalSubjectModel>() {
                    @Override
                    public void onTokenFail() {

                    }
                    @Override
                    public void onSuccess(JournalSubjectModel data) {
                        dataList = data.getSubjectArray();
                        mHelper.loadingSuccess(dataList, data.getPageCount());
                    }

                    @Override
                    public void onFailure(int stateCode, String msg) {
                        mHelper.loadingFail(msg);
                    }
                }, pageNum, getArguments().getString("year"));
    }

    /**
     * Fetches one page of collected subjects. On every successful page it also passes the
     * response's amount to JournalCollectFragment.changeZhuan.
     */
    private void loadCollectData(final int pageNum) {

        JournalRequestApi.getSubjectCollectList( new BaseRequestApi.ResponseMoldel<JournalSubjectModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(JournalSubjectModel data) {
                        dataList = data.getSubjectArray();
                        mHelper.loadingSuccess(dataList, data.getPageCount());
                        JournalCollectFragment.changeZhuan(data.getAmount());
                        // An empty page makes the helper reset its view after loadingSuccess has
                        // run.
                        if (dataList.size()==0){
                            mHelper.resetView();
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, String msg) {
                        mHelper.loadingFail(msg);
                    }
                }, pageNum, "1");
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only in collect mode; resultCode and data are not checked, so any return from
        // SpecialJournalActivity prunes the list.
        if(requestCode ==REQUESTCODE && getArguments().getBoolean("flag")){
            //取消收藏
            List<JournalSubjectModel.SubjectArrayBean> list = adapter.getList();
            // Walks from the end so that removing index i does not shift rows still to be visited.
            // Each row whose isFavorite is 0 is removed; for example, with flags [1,0,1,0],
            // indices 3 and then 1 go.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getIsFavorite()==0){
                    adapter.dataSetChangeItemRemoved(i);
                    adapter.notifyDataSetChanged();
                }
            }
            // If pruning emptied the list, the helper starts a fresh load of page 1.
            if (adapter.getList().size()==0){
                mHelper.loadingStart(1);
            }
        }


    }

}
