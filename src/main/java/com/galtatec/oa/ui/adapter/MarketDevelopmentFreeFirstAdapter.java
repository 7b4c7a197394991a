/*
 * Shows each MarketDevelopmentFeeModule.ListBean as a titled row that can expand to reveal a
 * nested list of its children, using an ExpandableViewHoldersUtil2 and its keep-one holder. Each
 * holder hands its nested RecyclerView to the util as the expand view, and turns and tints its
 * arrow icon in doCustomAnim. onBindViewHolder and the row's tap handler pass the holder and its
 * position to keepOne. Rows with children get a MarketDevelopmentFreeSecondAdapter whose clicks
 * are relayed to this adapter's listener. Rows without children show tv_select instead of the
 * arrow and cannot be expanded.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 列表展开合上
 */
public class MarketDevelopmentFreeFirstAdapter extends BaseAdapter<MarketDevelopmentFeeModule.ListBean, MarketDevelopmentFreeFirstAdapter.MarketDevelopmentFreeFirstHolder> {
    /**
     * Optional and read only when a child is tapped, so setListener may be called after rows are
     * bound.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Each adapter has its own util, so expansion state is not shared with other adapters.
     */
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
    /**
     * Taken from the util in the constructor, after setNeedExplanedOnlyOne and resetExpanedList
     * have run.
     */
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;

    public MarketDevelopmentFreeFirstAdapter(Context context, List<MarketDevelopmentFeeModule.ListBean> list) {
        super(context, list);
        //设置展开后阻塞点击事件,即同一时间只展开一个条目
        //点击展开后未收起之前，默认不展开其他条目,设置为false，可预览其他item的内容
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        //重置展开状态
        expandableViewHoldersUtil2.resetExpanedList();
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();
    }

    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {
        private TextView tv_first_title;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private RecyclerView list_first_page;
        private LinearLayout ll_view_onclick;

        public MarketDevelopmentFreeFirstHolder(View view) {
            super(view);
            tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) view.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) view.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) view.findViewById(R.id.tv_select);
            list_first_page = (RecyclerView) view.findViewById(R.id.list_first_page);
            ll_view_onclick = (LinearLayout) view.findViewById(R.id.ll_view_onclick);
            list_first_page.setVisibility(View.GONE);//需要先让子布局hide一下
            list_first_page.setAlpha(0);
        }


        /**
         * The nested list is the view this holder gives the util to expand and collapse.
         */
        @Override
        public View getExpandView() {
            return list_first_page;
        }

        @Override
        public void doCustomAnim(boolean doExpand, int duration) {
            // Expanding turns the arrow from 180° to 0° and tints it #999999. Collapsing reverses
            // the turn and tints it #4285F5. The duration argument is not used here.
            if (doExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 180f, 0f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#999999"));
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0f, 180f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#4285F5"));
            }
        }

        @Override
        public void openClose(int position) {

        }
    }


    @Override
    public MarketDevelopmentFreeFirstAdapter.MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_market_free, parent, false);
        return new MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketDevelopmentFreeFirstAdapter.MarketDevelopmentFreeFirstHolder viewHolder, final int position) {
        final MarketDevelopmentFeeModule.ListBean listBean = getList().get(position);
        // Every bind passes the recycled holder and its new position to keepOne before the row's
        // content is filled in.
        keepOne.bind(viewHolder, position);

        viewHolder.tv_first_title.setText(listBean.getPolicyName());
        // Only a null children list hides the arrow and prevents expanding. An empty list still
        // shows the arrow and gets an empty nested adapter.
        if (listBean.getChildren() != null) {
            viewHolder.iv_tv_move_up.setVisibility(View.VISIBLE);
            viewHolder.tv_select.setVisibility(View.GONE);
            //使用自定义的 LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            //设置为纵向布局管理器
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.list_first_page.setLayoutManager(layoutManager);
            // With nested scrolling off, the inner list does not take part in scrolling the outer
            // one.
            viewHolder.list_first_page.setNestedScrollingEnabled(false);

            // A new layout manager and nested adapter are created on every bind, replacing
            // whatever the recycled holder had before.
            MarketDevelopmentFreeSecondAdapter cellListAdapter = new MarketDevelopmentFreeSecondAdapter(mContext, listBean.getChildren());
            viewHolder.list_first_page.setAdapter(cellListAdapter);
            // Child taps are forwarded with their arguments unchanged, except that the object
            // argument becomes null.
            cellListAdapter.setListener(new OnClickCallBackListener() {
                @Override public void OnClickButton(int typeClick, String val, int position, String name, boolean isVisible,
                    Object obj) {
                    if (listener != null) {
                        listener.OnClickButton(typeClick, val, position, name, isVisible, null);
                    }
                }
            });
        } else {
            viewHolder.iv_tv_move_up.setVisibility(View.GONE);
            viewHolder.tv_select.setVisibility(View.VISIBLE);
        }

        // Only the ll_view_onclick area toggles expansion, and only for rows with children. A tap
        // on a childless row does nothing here.
        viewHolder.ll_view_onclick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listBean.getChildren() != null) {
                    keepOne.toggle(viewHolder, position);
                }
            }
        });
    }

}
