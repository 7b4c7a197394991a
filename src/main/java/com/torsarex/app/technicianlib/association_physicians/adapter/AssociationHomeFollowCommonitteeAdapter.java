/*
 * Shows the followed committees on the home page. The name and a label are shown with the icon
 * when an image exists. A bean with an empty id is treated as a follow prompt: its label uses the
 * first text and a tap opens the all-committees screen. Any other bean uses the second text and
 * opens the association home page by its associationId. setData swaps the list in and redraws
 * every row.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationFollowCommotteeAllActivity;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;

import java.util.List;

/**
 * 首页关注委员会的adapter
 */
public class AssociationHomeFollowCommonitteeAdapter extends BaseAdapter<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean, AssociationHomeFollowCommonitteeAdapter.SubscribedChannelsViewHolder> {
    private int position = 0;
    private TechnicianCallBackListener technicianCallBackListener;

    public AssociationHomeFollowCommonitteeAdapter(Context context, List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> listBeans) {
        super(context, listBeans);
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false keeps the parent's layout params and leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_committee, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Replaces the list through setList, then calls notifyDataSetChanged so every visible row is
     * bound again. As with any adapter change, call it on the main thread.
     */
    public void setData(List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> data) {
        setList(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int i) {
        // An id that is null or "" selects the first label. The click handler below uses the same
        // test, so the label and the action always agree.
        if (TextUtils.isEmpty(getList().get(i).getId())) {
            holder.tv_follow_see.setText("立即关注");
        } else {
            holder.tv_follow_see.setText("立即查看");
        }
        // Both branches set the text size and the icon visibility. A recycled row therefore never
        // keeps the size or the hidden icon of an earlier bean. An image-less bean gets 13 and a
        // hidden icon, and any other bean gets 15.
        if (TextUtils.isEmpty(getList().get(i).getImage())) {
            holder.tv_follow_committee.setTextSize(13);
            holder.iv_follow_committee.setVisibility(View.GONE);
        } else {
            holder.tv_follow_committee.setTextSize(15);
            GlideUtil.loadImage(mContext, getList().get(i).getImage(), holder.iv_follow_committee);
            holder.iv_follow_committee.setVisibility(View.VISIBLE);
        }
        holder.tv_follow_committee.setText(getList().get(i).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getList().get(i).getId())) {
                    AssociationFollowCommotteeAllActivity.actionStart(mContext);
                } else {
                    // Opens the association by getAssociationId, not by the getId value tested
                    // above.
                    TechnicianHelp.startAssociationHomePageActivity(getList().get(i).getName(), getList().get(i).getAssociationId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (getList() != null)
            return getList().size();
        else
            return 0;
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_follow_committee; //图标
        private TextView tv_follow_committee;   //分类名称
        private TextView tv_follow_see;    //查看

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            iv_follow_committee = (ImageView) itemView.findViewById(R.id.iv_follow_committee);
            tv_follow_committee = (TextView) itemView.findViewById(R.id.tv_follow_committee);
            tv_follow_see = (TextView) itemView.findViewById(R.id.tv_follow_see);
        }
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int position, String title, String type, String imageUrl, int typePosition);

        void onClickClassify(String id, int typePosition);

    }
}
