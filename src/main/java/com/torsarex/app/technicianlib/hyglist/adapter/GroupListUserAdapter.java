/*
 * Lists award winners from AnnualSelectionModel.UserInFo entries, each row showing prize name,
 * person name, work unit, position and a photo. Prize, name and work unit pass through
 * CommonStringUtils.fontHighLight with the same color code, while position is set as plain text. A
 * subscription icon appears only for users with a positive subscribe id and opens their personal
 * homepage. Tapping the row itself opens the selection user info screen for that entry's asrId.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.List;

public class GroupListUserAdapter extends BaseAdapter<AnnualSelectionModel.UserInFo, GroupListUserAdapter.HygListHomeHolder> {

    //事件监听
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    public GroupListUserAdapter(Context context, List<AnnualSelectionModel.UserInFo> data) {
        super(context, data);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_group_list_user, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder holder, final int i) {

        holder.tv_group_name_prize.setText(CommonStringUtils.fontHighLight(getList().get(i).getPrizeName(),"#F11F1F"));
        holder.tv_group_user_name.setText(CommonStringUtils.fontHighLight(getList().get(i).getName(),"#F11F1F"));
        holder.tv_group_user_post.setText(CommonStringUtils.fontHighLight(getList().get(i).getWorkUnit(),"#F11F1F"));
        holder.tv_group_user_position.setText(getList().get(i).getPosition());

        // Glide uses the same default avatar for the loading placeholder and for a failed load, so
        // a missing or broken image URL still leaves a picture.
        Glide.with(mContext).load(getList().get(i).getImage())
                .placeholder(R.drawable.group_user_img)
                .error(R.drawable.group_user_img)
                .into(holder.iv_group_user_img);

        // The icon and its divider line are toggled together, and both branches set visibility
        // explicitly so a recycled holder never keeps the previous row's state. A subscribe id of
        // 0 or less hides both.
        if(getList().get(i).getSubscribeId()>0){
            holder.iv_int_subscribeId.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
        }else{
            holder.iv_int_subscribeId.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden; it turns the numeric id into text
        // before opening the homepage.
        holder.iv_int_subscribeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscriptionHelp.startTechPersonalHomePageActivity(getList().get(i).getSubscribeId()+"");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap goes straight to MedicalHelp, not through
                // technicianCallBackListener.
                MedicalHelp.startSelectionUserInfoActivity(getList().get(i).getAsrId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }


    public class HygListHomeHolder extends RecyclerView.ViewHolder {

        private TextView tv_group_name_prize;
        private TextView tv_group_user_name;
        private TextView tv_group_user_position;
        private TextView tv_group_user_post;
        private ImageView iv_group_user_img;
        private ImageView iv_int_subscribeId;
        private View view_line;

        public HygListHomeHolder(View itemView) {
            super(itemView);

            tv_group_name_prize = itemView.findViewById(R.id.tv_group_name_prize);
            tv_group_user_name = itemView.findViewById(R.id.tv_group_user_name);
            tv_group_user_post = itemView.findViewById(R.id.tv_group_user_post);
            iv_group_user_img = itemView.findViewById(R.id.iv_group_user_img);
            iv_int_subscribeId = itemView.findViewById(R.id.iv_int_subscribeId);
            view_line = itemView.findViewById(R.id.view_line);
            tv_group_user_position = itemView.findViewById(R.id.tv_group_user_position);

        }
    }


    public interface TechnicianCallBackListener {
        void onClickCallBack(String id, String year, String userRole, int position);
    }
}
