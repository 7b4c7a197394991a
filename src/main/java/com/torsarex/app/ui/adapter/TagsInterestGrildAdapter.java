/*
 * Shows recommended interest tags as a grid of chips, styles each chip by its flag, and routes
 * taps to one callback with the tag id and a boolean. Tags whose id contains "A" or whose custom
 * value is "1" show a delete icon that reports false. All other tags report true when the chip
 * itself is tapped.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.model.RecommendLabelModel;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class TagsInterestGrildAdapter extends BaseAdapter<RecommendLabelModel.ListBean, TagsInterestGrildAdapter.BrandViewHolder> {
    private OnClickListener mCallback;

    public void setmCallback(OnClickListener callback) {
        mCallback = callback;
    }


    public interface OnClickListener {
        void onClick(String lableId, boolean flag);
    }


    public TagsInterestGrildAdapter(Context context, List<RecommendLabelModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tags_interest_grild_view, null);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        holder.tv_tags_name.setText(getList().get(position).getName());
        // The delete icon is hidden only when the id has no "A" and custom is not "1"; the chip
        // click uses the same test, so each tag offers exactly one action.
        if (!getList().get(position).getId().contains("A") && !getList().get(position).getCustom().equals("1")) {
            holder.iv_tags_name_delete.setVisibility(View.GONE);
        } else {
            holder.iv_tags_name_delete.setVisibility(View.VISIBLE);

        }

        // A flagged tag gets the first background with dark text, and an unflagged one gets the
        // second background with blue text.
        if (getList().get(position).isFlag() == true) {
            holder.tv_tags_name.setBackgroundResource(R.drawable.item_tags_card_view_text_bg);
            holder.tv_tags_name.setTextColor(Color.parseColor("#333333"));

        } else {
            holder.tv_tags_name.setBackgroundResource(R.drawable.item_tags_card_view_tex2t_bg);
            holder.tv_tags_name.setTextColor(Color.parseColor("#4E8CEE"));

        }
        holder.iv_tags_name_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends false to mark this as a delete tap; mCallback must be set before the icon
                // can be tapped.
                mCallback.onClick(getList().get(position).getId(), false);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chip taps on deletable tags are ignored, and true marks this as a select tap.
                if (mCallback != null&&!getList().get(position).getId().contains("A") && !getList().get(position).getCustom().equals("1")) {
                    mCallback.onClick(getList().get(position).getId(), true);
                }
            }
        });
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tags_name;
        ImageView iv_tags_name_delete;

        public BrandViewHolder(View itemView) {
            super(itemView);
            tv_tags_name = itemView.findViewById(R.id.tv_tags_name);
            iv_tags_name_delete = itemView.findViewById(R.id.iv_tags_name_delete);
        }
    }

}
