/*
 * Binds a ranked list of users who gave rewards into RecyclerView rows, each with an avatar, a
 * name and an amount. The first three rows get gold, silver and bronze medal images, and later
 * rows a one-based rank number. The type string given to the constructor picks the icon drawn
 * before the amount. A follow button is hidden on the logged-in user's own row and otherwise
 * follows the model's status through setFollowState. Tapping it sends a follow request, and the
 * reply updates the model but touches the button only if isBoundTo shows the holder still carries
 * that model.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.FollowStatusModelV2;
import com.torsarex.app.commonlib.ui.widgets.button.FollowLoadingButtonV2;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.RewardRankToMeModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardRankingAdapter extends BaseAdapter<RewardRankToMeModel.RewardRankMeModel, RewardRankingAdapter.RewardRankingViewHoder>{
    private LayoutInflater mInflater;
    private UserInfoModel userInfo;
    private String type;

    public RewardRankingAdapter(Context context,String type) {
        super(context);
        this.type = type;
        mInflater = LayoutInflater.from(context);
        // Read once per adapter, and the own-row check in onBindViewHolder compares ids against
        // this copy.
        userInfo = UserPreferences.getUserInfo();
    }


    @Override
    public RewardRankingViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardRankingViewHoder(mInflater.inflate(R.layout.layout_reward_ranking_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardRankingViewHoder holder, int position) {
        final RewardRankToMeModel.RewardRankMeModel model = (RewardRankToMeModel.RewardRankMeModel) getList().get(position);
        // The row's model, so a late follow reply changes the button only while the holder shows it.
        holder.itemView.setTag(model);
        // Both views are set on every bind because a holder can be recycled between medal rows and
        // numbered rows.
        if (position<3){
            holder.medalIv.setVisibility(View.VISIBLE);
            holder.rankingTv.setVisibility(View.GONE);
        }else {
            holder.medalIv.setVisibility(View.GONE);
            holder.rankingTv.setVisibility(View.VISIBLE);
        }
        // One-based: the fourth row, the first to show the number, reads "4".
        holder.rankingTv.setText((position + 1) + "");
        if (position==0){
            holder.medalIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.gold_medal_g));
        }else if (position==1){
            holder.medalIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.silver_medal_g));
        }else if (position==2){
            holder.medalIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.bronze_medal_g));
        }
        ImageLoaderHelper.displayImage(model.getUserImage(), holder.iconIv,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.nameTv.setText(model.getUserName());
        holder.amountOfMoneyTv.setText(model.getRewardNum());
        // Any value other than "0" gets the gold icon. Bounds are set from the drawable's minimum
        // size because setCompoundDrawables draws with the drawable's own bounds, which are empty
        // until set.
        if (type.equals("0")){
            Drawable drawable1= mContext.getResources().getDrawable(R.drawable.diamonds_ranking_p);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            holder.amountOfMoneyTv.setCompoundDrawables(drawable1,null,null,null);
        }else {
            Drawable drawable1= mContext.getResources().getDrawable(R.drawable.gold_ranking_p);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            holder.amountOfMoneyTv.setCompoundDrawables(drawable1,null,null,null);
        }
        holder.userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Ids are compared with equals, so the row for the logged-in user never shows a follow
        // button.
        if (userInfo.getId().equals(model.getId())){
            holder.followButton.setVisibility(View.GONE);
        }else {
            holder.followButton.setVisibility(View.VISIBLE);
            setFollowState(model.getStatus(),holder.followButton);
        }
        // Status 1 sends 0 and every other status sends 1. The model's status changes only on
        // success, so a failure or token failure restores the button to the old status.
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.followButton.startLoading();
                CommonRequestApi.addOrDeleteFollow(model.getId(), model.getStatus()==1
                        ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModelV2>() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (isBoundTo(holder, model)) {
                            holder.followButton.stopLoading(model.getStatus());
                        }
                    }

                    @Override
                    public void onSuccess(FollowStatusModelV2 modelV2) {
                        // The toast and the model update run even after the row has scrolled away.
                        // The button is hidden after any success, whatever status is returned.
                        Toast.makeText(mContext,"关注成功", Toast.LENGTH_SHORT).show();
                        model.setStatus(modelV2.getStatus());
                        if (isBoundTo(holder, model)) {
                            holder.followButton.stopLoading(modelV2.getStatus());
                            holder.followButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTokenFail() {
                        if (isBoundTo(holder, model)) {
                            holder.followButton.stopLoading(model.getStatus());
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares by reference, so an equal but distinct model object counts as a different row.
     */
    private boolean isBoundTo(RewardRankingViewHoder holder, RewardRankToMeModel.RewardRankMeModel model) {
        return holder.itemView.getTag() == model;
    }

    /**
     * Only status 1 leaves the button visible; statuses 0 and 2 hide it. Any other value leaves
     * the button visible with whatever status it last had.
     */
    public void setFollowState(int state, FollowLoadingButtonV2 followButton) {

        if (state == 0) {
            followButton.setButtonStatus(0);
            followButton.setVisibility(View.GONE);
        } else if (state == 1) {
            followButton.setButtonStatus(1);
            followButton.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            followButton.setButtonStatus(2);
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding only sets their content.
     */
    class RewardRankingViewHoder extends RecyclerView.ViewHolder{
        ImageView medalIv;
        TextView rankingTv;
        CircleImageView iconIv;
        TextView nameTv;
        TextView amountOfMoneyTv;
        FollowLoadingButtonV2 followButton;
        View userLl;

        public RewardRankingViewHoder(View itemView) {
            super(itemView);
            medalIv = (ImageView) itemView.findViewById(R.id.medal_iv);
            rankingTv = (TextView) itemView.findViewById(R.id.ranking_tv);
            iconIv = (CircleImageView) itemView.findViewById(R.id.icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            amountOfMoneyTv = (TextView) itemView.findViewById(R.id.amount_of_money_tv);
            followButton = (FollowLoadingButtonV2) itemView.findViewById(R.id.follow_button);
            userLl = itemView.findViewById(R.id.user_ll);
        }
    }
}
