/*
 * Lists committees, showing each one's name and an image loaded through Glide. Tapping the add
 * icon first requires a logged-in user: without one it opens login and shows a short toast. With a
 * user it passes the row's id, position, icon view and image URL to the listener stored in
 * mItemDragHelperCallback. Tapping anywhere else on the row opens the association home page for
 * that name and id.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

public class AssociationFollowCommitteeAllAdapter extends BaseAdapter<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean, AssociationFollowCommitteeAllAdapter.ChannelViewHolder> {
    /**
     * Despite its field name, this holds the adapter's own OnItemClickListener, which is called
     * from the add icon.
     */
    private AssociationFollowCommitteeAllAdapter.OnItemClickListener mItemDragHelperCallback;

    public AssociationFollowCommitteeAllAdapter(Context mContext) {
        super(mContext);
    }

    public AssociationFollowCommitteeAllAdapter(Context mContext, List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> mList) {
        super(mContext, mList);
    }


    public void setItemDragHelperCallback(AssociationFollowCommitteeAllAdapter.OnItemClickListener itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View channelView = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_committee_all, null);
        return new ChannelViewHolder(channelView);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // Both click handlers below capture the bound position and read the list at that index
        // again when clicked.
        holder.tv_all_txt.setText(getList().get(position).getName());
        GlideUtil.loadImage(mContext, getList().get(position).getImage(), holder.iv_all_icon);

        holder.iv_all_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user, the listener is never called; login opens and a short
                // toast explains why.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mItemDragHelperCallback != null) {
                    // The third argument is always an empty string, and the icon view is passed
                    // along with the image URL.
                    mItemDragHelperCallback.onItemClick(getList().get(position).getId(), position, "", holder.iv_all_icon, getList().get(position).getImage());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianHelp.startAssociationHomePageActivity(getList().get(position).getName(),getList().get(position).getId());
            }
        });
    }

    /**
     * Reports 0 rows when no list has been set, instead of failing on a null list.
     */
    @Override
    public int getItemCount() {
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_all_icon;
        private ImageView iv_all_add;
        private TextView tv_all_txt;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            iv_all_icon = (ImageView) itemView.findViewById(R.id.iv_all_icon);
            tv_all_txt = (TextView) itemView.findViewById(R.id.tv_all_txt);
            iv_all_add = (ImageView) itemView.findViewById(R.id.iv_all_add);
        }
    }

    /**
     * The first argument receives the committee id, the fourth the row's icon view, and the last
     * its image URL.
     */
    public interface OnItemClickListener {
        void onItemClick(String textView, int position, String txt, View view, String url);
    }

}
