/*
 * Lists the hosting LiveClassRoomActivity's video sub-list in a vertical, spaced RecyclerView and
 * shows a toast with an item's title when it is tapped. initViewsAndEvents builds the adapter and
 * attaches the listener. onFirstUserVisible reads the model from the activity, keeps it in
 * videoListBean and fills the adapter, and onUserVisible refills the adapter from that kept model.
 * Both visibility callbacks do nothing while the adapter or the model is null.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.adapter.CatalogAdapter;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.SpaceItemDecoration;

public class CatalogFragment extends BaseLazyFragment {

    private static final String TAG = CatalogFragment.class.getSimpleName();

    private CatalogAdapter mAdapter;

    private VideoListModel2 videoListBean;

    /**
     * The clicked object is cast to VideoListModel2.VideoSubList, so the adapter must pass
     * sub-list items here; any other type throws ClassCastException.
     */
    OnRecycleItemListener listener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View v, Object o) {
            VideoListModel2.VideoSubList itemBean = (VideoListModel2.VideoSubList) o;
            Toast.makeText(mContext, itemBean.getTitle(), Toast.LENGTH_SHORT).show();
        }
    };
    RecyclerView rvCatalog;
    MultiStateView mMultistatus;
    RelativeLayout need;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void initViewsAndEvents() {
        rvCatalog = $(R.id.rv_catalog);
        mMultistatus = $(R.id.mv_catalog);
        rvCatalog = $(R.id.rv_catalog);
        need = $(R.id.rl_need);
        rvCatalog.setAdapter(mAdapter = new CatalogAdapter(mContext,2));
        mAdapter.addRecycleItemOnClick(listener);

        rvCatalog.setLayoutManager(new LinearLayoutManager(mContext));
        rvCatalog.addItemDecoration(new SpaceItemDecoration(10));
    }

    @Override
    protected void onFirstUserVisible() {
        // This assumes the host is LiveClassRoomActivity, and any other host throws
        // ClassCastException. It is the only place where the model is read from the activity.
        videoListBean = ((LiveClassRoomActivity) getActivity()).getVideoList();
        if (mAdapter != null && videoListBean != null) {
            mAdapter.setList(videoListBean.getVideoSubList());
            Log.d("skt", "type = " + videoListBean.getIspay());
            // The first entry becomes the current item only when there is at least one entry; an
            // empty list leaves no current item.
            if (videoListBean.getVideoSubList().size() > 0) {
                mAdapter.setCurrentItemPostion(0);
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // This reuses the model kept on first visibility, so a model the activity returns later is
        // not seen here.
        if (mAdapter != null && videoListBean != null) {
            mAdapter.setList(videoListBean.getVideoSubList());
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    public void setCanChoicePlay(boolean isCan){
    }
}
