/*
 * Shows a paged RecyclerView of journals, listing either all journals or only the user's favorites
 * depending on the boolean passed to newInstance. PullRefreshAndLoadMoreHelper runs
 * pull-to-refresh, load-more and the first-load and fail views, and calls loadListData with a page
 * number. The fragment answers with loadData or loadCollectData and reports back through
 * loadingSuccess or loadingFail. Item clicks open the past-issues activity or toggle like and
 * favorite through GeneralSettingsUtils, then post an EventDatas carrying the new count.
 * onMessageEvent applies such events to the matching item. In favorites mode, returning from the
 * past-issues activity removes items that are no longer favorited.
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
import com.torsarex.app.journallib.model.JournalPicksModel;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalActivity;
import com.torsarex.app.journallib.ui.adapter.JournalPicksListAdapter;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class JournalPicksFragment extends BaseLazyFragment {

    PullRefreshAndLoadMoreHelper mHelper;
    private RecyclerView rlv_square_message;
    /**
     * This list is handed to the adapter when the adapter is built; the load callbacks later point
     * this field at each fetched page's array instead of filling the original list.
     */
    List<JournalPicksModel.JournalArray> dataList = new ArrayList<>();
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private JournalPicksListAdapter adapter;
    /**
     * When true, pages come from the favorites endpoint and unfavorited items are pruned in
     * onActivityResult; when false, the full journal list is loaded.
     */
    private boolean flag;
    /**
     * Passed to startActivityForResult for the past-issues screen and matched again in
     * onActivityResult.
     */
    public static final int REQUESTCODE = 1;
    private static final String TAG = JournalPicksFragment.class.getSimpleName();

    /**
     * Create instances through this factory, because initViewsAndEvents reads the "flag" argument
     * from the bundle set here.
     */
    public static JournalPicksFragment newInstance(boolean flag) {
        Bundle args = new Bundle();
        JournalPicksFragment fragment = new JournalPicksFragment();
        args.putBoolean("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_journal_picks;
    }

    @Override
    protected void initViewsAndEvents() {
        // flag is read before initRecycleView so that any load the helper starts uses the right
        // endpoint.
        flag = getArguments().getBoolean("flag");
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        mPtrFrame = (PtrClassicCustomFrameLayout) $(R.id.ptrFrame);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new JournalPicksListAdapter(getActivity(), dataList);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        if (flag) {
                            loadCollectData(page);
                        } else {
                            loadData(page);
                        }
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });

        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Paging starts at page 1, and the helper passes later page numbers to loadListData.
        mHelper.loadingStart(1);

        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String rsid, int position, String name, int type, boolean isfavorite) {
                // Click type codes: 1 opens past issues, 2 toggles like, 3 toggles favorite.
                if (type == 1) {
                    //查看往期
                    List<JournalPicksModel.JournalArray> list = adapter.getList();
                    // rsid is parsed as an int and compared with item ids, so a non-numeric rsid
                    // throws NumberFormatException. Only the first match has its new marker
                    // cleared before the list is pushed back to the adapter.
                    for (JournalPicksModel.JournalArray objects : list) {
                        if (objects.getId() == Integer.parseInt(rsid)) {
                            objects.setIsNew(0);
                            adapter.setList(list);
                            break;
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("rsid", rsid);
                    // Name and intro are read by position, so position must refer to the same item
                    // as rsid.
                    bundle.putString("name",adapter.getList().get(position).getName () );
                    bundle.putString("intro",adapter.getList().get (position).getIntroduce  () );
                    Intent intent = new Intent(mContext, PreviouslyJournalActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, REQUESTCODE);
                } else if (type == 2){
                    //点赞
                    boolean b = GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(rsid, 32, adapter.getList().get(position).getIsZan ());
                    if (b) {
                        // The event carries the count after the toggle, not a delta: a liked item
                        // (isZan nonzero) with zanNum 10 sends 9, an unliked one sends 11. Code 2
                        // matches the like case in onMessageEvent.
                        EventDatas<String> event2 = new EventDatas<>(2,adapter.getList().get(position).getId(),
                                adapter.getList().get(position).getIsZan () != 0?adapter.getList().get(position).getZanNum () - 1
                                :adapter.getList().get(position).getZanNum () + 1);
                        EventBus.getDefault().post(event2);
                    }
                } else if (type ==3){
                    //收藏
                    boolean bb = GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite(rsid, 22, adapter.getList().get(position).getIsFavorite ());
                    if (bb) {
                        // For example, an item that is not favorited with favoriteNum 4 sends 5,
                        // and a favorited one sends 3; code 3 matches the favorite case.
                        EventDatas<String> event3 = new EventDatas<>(3,adapter.getList().get(position).getId(),
                                adapter.getList().get(position).getIsFavorite () == 0?adapter.getList().get(position).getFavoriteNum () + 1
                                :adapter.getList().get(position).getFavoriteNum () - 1);
                        EventBus.getDefault().post(event3);
                        // The message is chosen from isFavorite as it reads at this point, after
                        // the event has been posted.
                        mToast.showMessage(adapter.getList().get(position).getIsFavorite() == 0?"取消收藏成功":"收藏成功", 1000);
                    }
                }

            }
        });
    }

    /**
     * 全部数据
     * @param current 当前页面
     */
    private void loadData(int current) {
        // The page number is sent as a decimal string.
        JournalRequestApi.getJournalList(new BaseRequestApi.ResponseMoldel<JournalPicksModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(JournalPicksModel data) {
                dataList = data.getJournalArray();
                // The helper receives this page's items together with the total page count from
                // the response.
                mHelper.loadingSuccess(dataList, data.getPageCount());
            }

            @Override
            public void onFailure(int status, String msg) {
                mHelper.loadingFail(msg);
            }
        }, current + "");
    }

    /**
     * Runs on the main thread because it changes adapter data. event.getNum() is the new absolute
     * count computed by the sender. Only the first item whose id matches is updated, and the
     * adapter is refreshed even for an unknown code.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas event) {
        if (adapter.getList() != null){
            List<JournalPicksModel.JournalArray> list = adapter.getList();
            for (JournalPicksModel.JournalArray model : list) {
                if (model.getId() ==event.getId()) {
                    switch (event.getEventCode()) {
                        case 1:
                            //浏览数
                            model.setWatchNum(event.getNum());
                            break;
                        case 2:
                            //点赞
                            if (model.getIsZan () == 0){
                                model.setIsZan (1);
                            } else {
                                model.setIsZan (0);
                            }
                            model.setZanNum(event.getNum());
                            break;
                        case 3:
                            //收藏
                            if (model.getIsFavorite () == 0){
                                model.setIsFavorite (1);
                            } else {
                                model.setIsFavorite (0);
                            }
                            model.setFavoriteNum(event.getNum());
                            break;
                        default:
                            break;
                    }
                    adapter.setList(list);
                    break;
                }
            }
        }
    }

    /**
     * 收藏数据
     * @param current 当前页面
     */
    private void loadCollectData(int current) {
        // Same flow as loadData but against the favorites endpoint, with a fixed "0" as a third
        // argument.
        JournalRequestApi.getJournalCollectList(new BaseRequestApi.ResponseMoldel<JournalPicksModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(JournalPicksModel data) {
                dataList = data.getJournalArray();
                mHelper.loadingSuccess(dataList, data.getPageCount());
                // Passes the response's amount to JournalCollectFragment's static changeZa after
                // each page loads.
                JournalCollectFragment.changeZa(data.getAmount());
                // An empty page leads to resetView on the helper, after loadingSuccess has already
                // been called.
                if (dataList.size() == 0) {
                    mHelper.resetView();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                mHelper.loadingFail(msg);
            }
        }, current + "", "0");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUESTCODE is handled. resultCode and data are not read, so any return from the
        // past-issues screen triggers the pruning below.
        switch (requestCode) {
            case REQUESTCODE:
                if (flag) {
                    List<JournalPicksModel.JournalArray> list = adapter.getList();
                    // After a removal, i-- makes the next item, which now sits at slot i, get
                    // checked too. For example, with [A unfavorited, B unfavorited], A is removed
                    // at i=0, i becomes -1 and then 0, and B is checked and removed.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsFavorite() == 0) {
                            adapter.dataSetChangeItemRemoved(i);
                            i--;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Once the last favorite is gone, loading restarts from page 1 so the helper
                    // can show its empty or loaded state again.
                    if (adapter.getList().size() == 0) {
                        mHelper.loadingStart(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
}
