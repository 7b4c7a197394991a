/*
 * Binds BiddingLevelVo categories into rows with an icon, a name, an interest toggle and an
 * enlarge button, using the list and context held by the framework BaseAdapter. A row tap opens
 * the company screen for the category, a toggle tap flips the item's interest flag in place and
 * reports it through OnClickListener, and the enlarge icon opens the category image in a viewer.
 * Because the flag lives on each BiddingLevelVo, a rebound row shows the state left by the last
 * toggle.
 */
package com.galtatec.bidding.biddinglist.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingLevelVo;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class LikeListAdapter extends BaseAdapter<BiddingLevelVo, LikeListAdapter.ChannelViewHolder> {
    /**
     * Receives interest changes; when null, both the row tap and the toggle do nothing.
     */
    private OnClickListener mCallback;

    public LikeListAdapter(Context context, OnClickListener mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_* attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_like_list, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        BiddingLevelVo vo = getList().get(position);
        holder.iv_sdv.setImageURI(vo.getCategoryIcon());
        holder.tv_name.setText(vo.getCategoryName());
        // Navigation runs only when a callback was supplied; the id is passed as text, e.g. id 12
        // becomes "12".
        holder.itemView.setOnClickListener(view -> {
            if (mCallback != null) {
                ActivityUtlsKt.startBiddingCompany((Activity)holder.itemView.getContext(),vo.getId()+"",vo.getCategoryName());
            }
        });

        // isInterest is an int flag where 1 means interested; any other value shows the unselected
        // label.
        if (vo.isInterest()==1) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
        // The flag on the bound object is flipped before reporting, so mCallback gets the new
        // value: an item at 1 becomes 0 and select is 0. The third argument is always an empty
        // string.
        holder.tv_like.setOnClickListener(view -> {
            if (mCallback != null) {
                if (vo.isInterest()==1) {
                    vo.setInterest( 0);
                    holder.tv_like.setSelected(false);
                    holder.tv_like.setText("我感兴趣");
                } else {
                    vo.setInterest( 1);
                    holder.tv_like.setSelected(true);
                    holder.tv_like.setText("取消感兴趣");
                }
                mCallback.onClick(vo.getId(), vo.isInterest(), "");
            }
        });
        holder.iv_amplify.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            // A one-element list holding only this category's image is handed to the viewer.
            list.add(vo.getCategoryImage());
            ShowImageDetailActivity.actionStart(mContext, 0, 0,list);

        });
    }

    /**
     * Caches the four child views looked up by id so binding does not search the row again.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_amplify;
        TextView tv_name;
        TextView tv_like;
        private SimpleDraweeView iv_sdv;

        public ChannelViewHolder(View view) {
            super(view);
            iv_amplify = (ImageView) view.findViewById(R.id.iv_amplify);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            iv_sdv = (SimpleDraweeView) view.findViewById(R.id.iv_sdv);
        }
    }

    /**
     * Reports an item id and its new interest flag; position receives no data from this adapter.
     */
    public interface OnClickListener {
        void onClick(long id, int select, String position);
    }
}
