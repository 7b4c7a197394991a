/*
 * Shows market development fee items in a RecyclerView with one layout, where each row either
 * expands to a nested list or reports a selection. Rows whose bean has non-null children show the
 * expand icon and get a MarketDevelopmentFreeFourAdapter over those children in the hidden nested
 * list; rows without children show the select indicator instead. One click target, ll_tv_move_up,
 * toggles expansion through keepOne on group rows and calls the listener on leaf rows. There is no
 * event subscriber, and selection state is never set here.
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

@Deprecated
public class MarketDevelopmentFreeThreeAdapter extends BaseAdapter<MarketDevelopmentFeeModule.ListBean, MarketDevelopmentFreeThreeAdapter.MarketDevelopmentFreeFirstHolder> {

    private OnClickCallBackListener listener;
    /**
     * Expansion helper set to setNeedExplanedOnlyOne(false); keepOne is taken from it in the
     * constructor after resetExpanedList, so it exists before the first bind.
     */
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;
    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public MarketDevelopmentFreeThreeAdapter(Context mContext, List<MarketDevelopmentFeeModule.ListBean> listBeanList) {
        super(mContext, listBeanList);
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();
    }

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_second_market_free, parent, false);
        return new MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder holder, final int position) {
        final MarketDevelopmentFeeModule.ListBean listBean = getList().get(position);
        keepOne.bind(holder, position);
        holder.tv_first_title.setText(listBean.getPolicyName());
        // Non-null children, even an empty list, take the group branch; the nested adapter is
        // stored on the holder as well as set on the list.
        if (listBean.getChildren() != null) {
            holder.iv_tv_move_up.setVisibility(View.VISIBLE);
            holder.tv_select.setVisibility(View.GONE);
            // Match-parent width and wrap-content height for nested rows, with nested scrolling
            // off so the outer list handles scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.list_first_page.setLayoutManager(linearLayoutManager);
            holder.list_first_page.setNestedScrollingEnabled(false);
            holder.adapter = new MarketDevelopmentFreeFourAdapter(mContext,listBean.getChildren());
            holder.list_first_page.setAdapter(holder.adapter);
        }else{
            holder.iv_tv_move_up.setVisibility(View.GONE);
            holder.tv_select.setVisibility(View.VISIBLE);
        }
        // The click listener is set again on each bind, so the captured bean and position match
        // the item now shown.
        holder.ll_tv_move_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean.getChildren()!=null){
                    keepOne.toggle(holder, position);
                }else{

                    // A leaf click reports code 1 with the bean's id (not itemId), its position
                    // and an empty string; nothing happens when no listener is set.
                    if (listener!=null){
                        listener.OnClickButton(1,listBean.getId(),position,"",false,null);
                        if (holder.adapter!=null){
                            holder.adapter.getList();
                        }

                    }
                }
            }
        });
    }
    /**
     * Holder whose expand view is the nested list, which starts GONE with alpha 0; its adapter
     * field keeps the nested adapter from the last group bind.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {

        private TextView tv_first_title;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private RecyclerView list_first_page;
        private MarketDevelopmentFreeFourAdapter adapter;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            tv_first_title = (TextView) itemView.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) itemView.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) itemView.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
            list_first_page = itemView.findViewById(R.id.list_first_page);

            list_first_page.setVisibility(View.GONE);
            list_first_page.setAlpha(0);
        }

        @Override
        public View getExpandView() {
            return list_first_page;
        }

        @Override
        public void openClose(int position) {

        }

        /**
         * When needExpand is true, the arrow turns from 180 to 0 degrees with one fixed tint; when
         * false, it turns from 0 to 180 with the other.
         */
        @Override
        public void doCustomAnim(boolean needExpand, int duration) {
            if (needExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 180f, 0f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#999999"));
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0f, 180f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#4285F5"));
            }
        }
    }
}
