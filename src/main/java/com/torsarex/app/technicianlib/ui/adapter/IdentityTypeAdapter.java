/*
 * Drives a row of identity tabs, each of which can carry a count badge. selectedPosition marks the
 * highlighted tab and starts at the first one. A tap moves the highlight, reports the position to
 * the registered ContentGenerationTypeListener and redraws the whole list. setRedNumbers records
 * one identity name and a count, and each later bind writes that count into the matching model
 * item. That stored count decides whether the badge shows and which background an unselected tab
 * gets. Items whose identity equals 7 are drawn with a separate icon view instead of the text
 * background.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;

import java.util.HashMap;
import java.util.List;

public class IdentityTypeAdapter extends BaseAdapter<TreeListForSubscribe2Model.TreeListForSubscribeList, IdentityTypeAdapter.ContentGenerationTypeAdapterViewHolder> {
    /**
     * Index of the highlighted tab. It is 0, so the first item is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private ContentGenerationTypeListener mListener;
    private LayoutInflater inflater;
    private HashMap<String, List<String>> mHashMap;
    private HashMap<String, HashMap<String, List<String>>> hashMap;
    /**
     * Pending badge count and the identity name it belongs to. setRedNumbers sets both together,
     * and they are applied during binding.
     */
    private int num = 0;
    private String zId = "";

    public IdentityTypeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ContentGenerationTypeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentGenerationTypeAdapterViewHolder modelViewHolder = new ContentGenerationTypeAdapterViewHolder(inflater.inflate(R.layout.layout_generation_identity_item, parent, false));
        return modelViewHolder;
    }

    @Override
    public void onBindViewHolder(IdentityTypeAdapter.ContentGenerationTypeAdapterViewHolder holder, final int position) {
        TreeListForSubscribe2Model.TreeListForSubscribeList treeListForSubscribeList = getList().get(position);
        Log.e("list", "list:" + new Gson().toJson(treeListForSubscribeList));
        holder.nameTv.setText(treeListForSubscribeList.getIdentityName());
        // The count is written into the model, so it stays after this bind. For example, after
        // setRedNumbers("Engineer", 3) the item named Engineer stores 3 and shows a badge of 3.
        // getIdentityName must return non-null, because equals is called on it.
        if (num >= 0 && treeListForSubscribeList.getIdentityName().equals(zId)) {
            getList().get(position).setNumber(num);
        }
        Log.e("list", "list:" + treeListForSubscribeList.getNumber());
        // Only a positive count shows the badge; zero or a negative count hides it.
        if (treeListForSubscribeList.getNumber() > 0) {
            holder.spotTv.setVisibility(View.VISIBLE);
            holder.spotTv.setText(treeListForSubscribeList.getNumber() + "");
        } else {
            holder.spotTv.setVisibility(View.GONE);
        }
        // Every branch sets the visibility of the icon, background and name views, because a
        // recycled holder keeps whatever an earlier row set. For identity 7 the name is made
        // INVISIBLE rather than GONE, so it still takes up its space.
        if (selectedPosition == position) {
            if (treeListForSubscribeList.getIdentity()==7){
                holder.iv_committee.setBackgroundResource(R.drawable.committee_identity_icon_select);
                holder.iv_committee.setVisibility(View.VISIBLE);
                holder.rlIdentityBg.setVisibility(View.GONE);
                holder.nameTv.setVisibility(View.INVISIBLE);
            }else {
                holder.rlIdentityBg.setBackgroundResource(R.drawable.shape_rect_30_4285f5);
                holder.rlIdentityBg.setVisibility(View.VISIBLE);
                holder.iv_committee.setVisibility(View.GONE);
                holder.nameTv.setTextColor(Color.parseColor("#FFFFFF"));
                holder.nameTv.setVisibility(View.VISIBLE);
            }

            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameTv.setTextSize(15);
        } else {
            if (treeListForSubscribeList.getNumber() > 0) {
                if (treeListForSubscribeList.getIdentity()==7){
                    holder.iv_committee.setBackgroundResource(R.drawable.committee_identity_icon_nor);
                    holder.iv_committee.setVisibility(View.VISIBLE);
                    holder.rlIdentityBg.setVisibility(View.GONE);
                    holder.nameTv.setVisibility(View.INVISIBLE);
                }else {
                    holder.rlIdentityBg.setBackgroundResource(R.drawable.shape_generation_identity_gray_select_bg);
                    holder.rlIdentityBg.setVisibility(View.VISIBLE);
                    holder.iv_committee.setVisibility(View.GONE);
                    holder.nameTv.setVisibility(View.VISIBLE);
                }
                holder.nameTv.setTextColor(Color.parseColor("#666666"));
            } else {
                if (treeListForSubscribeList.getIdentity()==7){
                    holder.iv_committee.setBackgroundResource(R.drawable.committee_identity_icon_nor);
                    holder.iv_committee.setVisibility(View.VISIBLE);
                    holder.rlIdentityBg.setVisibility(View.GONE);
                    holder.nameTv.setVisibility(View.INVISIBLE);
                }else {
                    holder.iv_committee.setVisibility(View.GONE);
                    holder.rlIdentityBg.setBackgroundResource(R.drawable.shape_generation_identity_gray_bg);
                    holder.rlIdentityBg.setVisibility(View.VISIBLE);
                    holder.nameTv.setVisibility(View.VISIBLE);
                }
                holder.nameTv.setTextColor(Color.parseColor("#666666"));
            }

            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameTv.setTextSize(13);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes the selection. notifyDataSetChanged
                // rebinds every row, so the previously selected tab loses its highlight.
                selectedPosition = position;
                if (mListener != null) {
                    mListener.onClickType(position);
                }
                notifyDataSetChanged();
            }
        });
    }


    public class ContentGenerationTypeAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView spotTv;
        RelativeLayout rlIdentityBg;
        TextView iv_committee;
        public ContentGenerationTypeAdapterViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            spotTv = itemView.findViewById(R.id.spot_tv);
            rlIdentityBg = itemView.findViewById(R.id.rl_identity_bg);
            iv_committee = itemView.findViewById(R.id.iv_committee);
        }
    }

    public void setContentGenerationTypeListener(ContentGenerationTypeListener listener) {
        this.mListener = listener;
    }


    public void setRedNumber(HashMap<String, List<String>> hashMap) {
        this.mHashMap = hashMap;
        notifyDataSetChanged();
    }

    /**
     * Both values are kept for later binds, so every rebind applies the same count to the matching
     * item again until new values replace them.
     */
    public void setRedNumbers(String zId, int num) {
        this.num = num;
        this.zId = zId;
        notifyDataSetChanged();
    }

    public interface ContentGenerationTypeListener {
        void onClickType(int position);
    }


    /**
     * Returns the highlighted index, which stays 0 until the first tap.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
