/*
 * Shows the user's followed committees as rows with an icon, a name, a top-state toggle and a
 * delete area. Each bind reads the bean at the row position from the base adapter's list. Taps on
 * the toggle and on delete go to one listener, with the association id, the row position and an
 * action code chosen here. A tap on the rest of the row opens the association home page directly
 * through TechnicianHelp. Toggle and delete taps do nothing until a listener is set with
 * setItemDragHelperCallback.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;

import java.util.List;

public class AssociationFollowCommitteeMyAdapter extends BaseAdapter<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean, AssociationFollowCommitteeMyAdapter.ChannelViewHolder> {

    /**
     * Single receiver for both toggle and delete taps. It stays null until the setter is called,
     * and taps are dropped while it is null.
     */
    private OnItemClickListener mItemDragHelperCallback;

    public void setItemDragHelperCallback(OnItemClickListener itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    public AssociationFollowCommitteeMyAdapter(Context context) {
        super(context);
    }

    public AssociationFollowCommitteeMyAdapter(Context context, List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> listBeans) {
        super(context, listBeans);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_committee_my, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        holder.tv_all_txt.setText(getList().get(position).getName());
        GlideUtil.loadImage(mContext, getList().get(position).getImage(), holder.iv_all_icon);
        // isTop is compared as a string. Only "0" gets the blue style and the first label. Any
        // other value, including an empty string, falls to the default branch and gets the grey
        // style and the second label.
        switch (getList().get(position).getIsTop()) {
            case "0":
                holder.tv_is_top.setText("置顶");
                holder.tv_is_top.setTextColor(Color.parseColor("#093C90"));
                holder.tv_is_top.setBackgroundResource(R.drawable.shape_rect_30_000_093c90);
                break;
            default:
                holder.tv_is_top.setText("取消置顶");
                holder.tv_is_top.setTextColor(Color.parseColor("#999999"));
                holder.tv_is_top.setBackgroundResource(R.drawable.shape_rect_30_000_999);
                break;
        }
        holder.ll_is_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemDragHelperCallback != null) {
                    // The action code is "3" when isTop is "0" and "4" otherwise. For example, the
                    // row at position 2 with isTop "1" sends (associationId, 2, "4"). The
                    // listener's third parameter is named isTop but receives this code.
                    mItemDragHelperCallback.onItemClick(getList().get(position).getAssociationId(), position, getList().get(position).getIsTop().equals("0") ? "3" : "4");
                }
            }
        });

        holder.ll_delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemDragHelperCallback != null) {
                    // Delete always sends the code "2", so the receiver tells delete apart from
                    // the two toggle codes by this value alone.
                    mItemDragHelperCallback.onItemClick(getList().get(position).getAssociationId(), position, "2");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation uses getAssociationId, the same id that is passed to the listener
                // above.
                TechnicianHelp.startAssociationHomePageActivity(getList().get(position).getName(), getList().get(position).getAssociationId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (getList() != null)
            return getList().size();
        else
            return 0;
    }


    /**
     * Looks up the row's child views once per inflated row, so each rebind only sets values on
     * cached references.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_all_icon; //图标
        private TextView tv_all_txt;   //分类名称
        private LinearLayout ll_delete_view;    //删除
        private TextView tv_is_top;             //是否置顶
        private LinearLayout ll_is_top;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            iv_all_icon = (ImageView) itemView.findViewById(R.id.iv_all_icon);
            tv_all_txt = (TextView) itemView.findViewById(R.id.tv_all_txt);
            ll_delete_view = (LinearLayout) itemView.findViewById(R.id.ll_delete_view);
            tv_is_top = (TextView) itemView.findViewById(R.id.tv_is_top);
            ll_is_top = (LinearLayout) itemView.findViewById(R.id.ll_is_top);
        }
    }

    /**
     * The third argument is the action code worked out in onBindViewHolder ("2", "3" or "4"), not
     * the raw isTop value.
     */
    public interface OnItemClickListener {
        void onItemClick(String assoicationid, int pos, String isTop);
    }
}
