/*
 * Renders each entry as a card holding a tab strip of its children (TabAdapter) and a list of the
 * selected child's own children (LikeListAdapter), forming a three-level tree of BiddingLevelVo.
 * On bind the first tab is selected and its children fill the lower list; choosing a tab rebuilds
 * the lower list for that tab's index. Interest toggles from the lower list reach
 * OnItemClickListener as item id and new flag, while a card tap sends its position with 0.
 * updataLike clears one third-level item's interest and refreshes the card that shows it.
 */
package com.galtatec.bidding.biddinglist.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingLevelVo;

import java.util.ArrayList;
import java.util.List;

public class SecondBidAdapter extends RecyclerView.Adapter<SecondBidAdapter.ViewHolder> {
    private List<BiddingLevelVo> items;
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * Context handed to the nested adapters created during binding.
     */
    private Context mContext;

    public SecondBidAdapter(Context mContext, List<BiddingLevelVo> items, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int i) {
        // Adds the position to the current clock reading in milliseconds, so the result depends on
        // when it is called.
        return System.currentTimeMillis() + i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BiddingLevelVo vo = items.get(position);
        holder.tv_name.setText(vo.getCategoryName());

        // A card tap reports its position with 0 in the id slot.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position,0));
        List<BiddingLevelVo> children =vo.getChildren();
        // children must be non-null; when empty, the card-level empty view shows and the
        // list-level one is hidden.
        if (children.isEmpty()) {
            holder.rl_empty.setVisibility(View.VISIBLE);
            holder.rl_empty5.setVisibility(View.GONE);
        }else {
            holder.rl_empty.setVisibility(View.GONE);
        }

        // The tab callback looks the card's item up again by the captured position and shows the
        // chosen tab's children; the tab index arrives as text, e.g. "2" becomes 2.
        TabAdapter tabAdapter = new TabAdapter(mContext, (id, parentId, position1) -> {
            BiddingLevelVo vo1 = items.get(position);

            setItem(holder, vo1.getChildren(), Integer.parseInt(position1));

        });

        holder.primaryRecyclerView.setAdapter(tabAdapter);
        // Disables item animations, so the notifyItemChanged calls from tab selection redraw
        // without the default change animation.
        holder.primaryRecyclerView.setItemAnimator(null);
        tabAdapter.setList(children);
        // Each rebind resets the strip to its first tab, matching the setItem call with index 0
        // below.
        tabAdapter.setSelectedPosition(0);

        setItem(holder, children, 0);

    }

    /**
     * Walks the tree for the third-level item whose id matches and sets its interest to 0. If card
     * i holding it is on screen and its selected tab is the matching second-level item j, that
     * card's lower list receives the updated children directly; when visible but another tab is
     * selected nothing is redrawn, since choosing that tab later rebuilds the list from the data.
     * An off-screen card, or any exception during the lookup, including a layout manager that is
     * not a LinearLayoutManager, triggers a full notifyDataSetChanged.
     */
    public void updataLike(long id, RecyclerView recyclerView) {
        for (int i = 0; i < items.size(); i++) {
            BiddingLevelVo bean = items.get(i);
            for (int j = 0; j < bean.getChildren().size(); j++) {
                BiddingLevelVo second = bean.getChildren().get(j);
                for (int k = 0; k < second.getChildren().size(); k++) {
                    BiddingLevelVo three = second.getChildren().get(k);
                    if (id == three.getId()) {
                        three.setInterest(0);
                        try {
                            try {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();   //获取可视的第一个view
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();    //获取最后一个可见view的位置
                                // Example: with cards 3 to 7 visible, card 5 is child 2 of the
                                // RecyclerView.
                                if (i >= firstVisibleItem && i <= lastVisibleItem) {
                                    // child views are indexed relative to the first visible item
                                    View view = recyclerView.getChildAt(i - firstVisibleItem);
                                    TabAdapter tabAdapter = (TabAdapter) ((RecyclerView) view.findViewById(R.id.primaryRecyclerView)).getAdapter();
                                    if (j == tabAdapter.getSelectedPosition()) {
                                        LikeListAdapter adapter = (LikeListAdapter) ((RecyclerView) view.findViewById(R.id.secondaryRecyclerView)).getAdapter();
                                        adapter.setList(second.getChildren());
                                    }
                                } else {
                                    // 超出可见位置，自己处理逻辑
                                    notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                notifyDataSetChanged();
                            }
                        } catch (Throwable throwable) {

                        }

                        // Stops at the first match; later items with the same id keep their flag.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh LikeListAdapter on every call and fills it with the children of
     * siblings[position]. Null or empty siblings give an empty list and leave rl_empty5 as it was.
     * Any exception, such as position beyond siblings, is caught and ignored.
     */
    private void setItem(ViewHolder holder, List<BiddingLevelVo> siblings, int position) {
        try{
            LikeListAdapter listAdapter = new LikeListAdapter(mContext, (id, select, position1) -> {
                // Toggle events reuse onItemClick: the item id, cast to int, goes in the position
                // slot and the new flag in the id slot.
                onItemClickListener.onItemClick((int) id,select);
            });
            holder.secondaryRecyclerView.setAdapter(listAdapter);
            if (siblings != null && !siblings.isEmpty()) {
                BiddingLevelVo children = siblings.get(position);
                List<BiddingLevelVo> listThree = children.getChildren();
                listAdapter.setList(listThree);
                if (listThree.isEmpty()) {
                    holder.rl_empty5.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_empty5.setVisibility(View.GONE);
                }
            } else {
                listAdapter.setList(new ArrayList<>());
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * rl_empty covers a card with no children, rl_empty5 a selected tab with no children.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RecyclerView primaryRecyclerView;
        private RecyclerView secondaryRecyclerView;
        private RelativeLayout rl_empty;
        private RelativeLayout rl_empty5;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.item_name);
            primaryRecyclerView = (RecyclerView) view.findViewById(R.id.primaryRecyclerView);
            secondaryRecyclerView = (RecyclerView) view.findViewById(R.id.secondaryRecyclerView);
            rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
            rl_empty5 = (RelativeLayout) view.findViewById(R.id.rl_empty5);
        }
    }

    /**
     * Called with either a card position and 0, or an item id and its interest flag, depending on
     * the source.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,int id);
    }
}
