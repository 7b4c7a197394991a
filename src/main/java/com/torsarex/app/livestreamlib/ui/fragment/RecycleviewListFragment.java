/*
 * Shows one series on a lazily loaded page: its cover image, a package badge, and a horizontal
 * list of its live entries. newInstance stores the series bean in the arguments, and
 * initViewsAndEvents reads it back after the layout exists, then binds the views. Tapping the
 * cover opens the series room through the library-wide listener from LiveStreamLibManager. The
 * visibility hooks are left empty, so the page content is bound only once, in initViewsAndEvents.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;
import com.torsarex.app.livestreamlib.ui.adapter.LiveSeriesStudioItemAdapter;

/**
 * 系列直播fragment
 */
public class RecycleviewListFragment extends BaseLazyFragment {
    private RecyclerView rlv_series_studio_item;
    private SimpleDraweeView iv_live_studio_item_sdv;
    private TextView tv_speical_nor_bg;
    /**
     * Package-sale value that means the series package cannot be bought, in which case the badge
     * is hidden.
     */
    private String PACKAGE_SALE_KEY="0";
    /**
     * Create pages through this factory. initViewsAndEvents reads the bean back from the arguments
     * under the same "SeriesRoomHomeModel" key, and getArguments() would be null for a fragment
     * built without it.
     */
    public static RecycleviewListFragment newInstance(SeriesRoomHomeModel.ListBean bean) {
        RecycleviewListFragment newFragment = new RecycleviewListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SeriesRoomHomeModel", bean);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.live_series_studio_item;
    }

    @Override
    protected void initViewsAndEvents() {
        rlv_series_studio_item=(RecyclerView) $(R.id.rlv_series_studio_item);
        iv_live_studio_item_sdv=(SimpleDraweeView) $(R.id.iv_live_studio_item_sdv);
        tv_speical_nor_bg=(TextView) $(R.id.tv_speical_nor_bg);

        final SeriesRoomHomeModel.ListBean liveListBean= (SeriesRoomHomeModel.ListBean) getArguments().getSerializable("SeriesRoomHomeModel");
        // With no bean, the views keep their layout defaults and no click handler is set.
        if(liveListBean!=null){
            iv_live_studio_item_sdv.setImageURI(liveListBean.getImage());
            // The constant is the receiver of equals, so a null getPackageSale() simply counts as
            // not equal and the badge is shown.
            if(PACKAGE_SALE_KEY.equals(liveListBean.getPackageSale())){ //系列课程套餐不可以购买
                tv_speical_nor_bg.setVisibility(View.INVISIBLE);
            }else{
                tv_speical_nor_bg.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            // Horizontal orientation lays out the series' live entries in a single scrolling row
            // under the cover.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_series_studio_item.setLayoutManager(manager);
            // The adapter works on the bean's own live list, so those entries come straight from
            // the serialized arguments.
            LiveSeriesStudioItemAdapter mAdapter = new LiveSeriesStudioItemAdapter(mContext, liveListBean.getLiveList());
            rlv_series_studio_item.setAdapter(mAdapter);

            iv_live_studio_item_sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation goes to the shared listener with the series id, using the bean
                    // captured when the views were set up.
                    LiveStreamLibManager.getLibListener().liveSeriesRoomJump(mContext,liveListBean.getId());
                }
            });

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
