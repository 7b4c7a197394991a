/*
 * Shows a list of repair users as cards with avatar, name, hospital and title, a highlighted
 * repair count and satisfaction score, and a follow button. The current user comes from
 * UserPreferences on every bind, and comparing its id with the row's id decides two things:
 * whether the follow button is hidden, and whether a row tap opens PersonalInfoActivity or the
 * friend-info route. A follow tap calls IMRequestApi.addOrDeleteFollow. On success the returned
 * status is written back into the row's model, so later binds and taps use the new state.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.WxUserListModel;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

//品牌维修精英列表适配器
public class BrandMaintenanceEliteAdapter extends BaseAdapter<WxUserListModel.WxUserModel,BrandMaintenanceEliteAdapter.BrandMaintenanceEliteViewHolder> {
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    public BrandMaintenanceEliteAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BrandMaintenanceEliteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets RecyclerView add the view itself
        // while the item root's layout attributes still apply.
        View itemView = mInflater.inflate(R.layout.layout_brand_maintenance_elite_item, parent, false);
        return new BrandMaintenanceEliteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BrandMaintenanceEliteViewHolder holder, int position) {
        final WxUserListModel.WxUserModel model = getList().get(position);
        // Both this user info and its id must be non-null, because the id check below calls equals
        // on it.
        final UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        holder.nameTv.setText(model.getUserName());
        // The title is joined to the hospital with a bar only when it is non-empty, so a missing
        // title leaves no trailing separator.
        holder.hospitalTv.setText(model.getHospitalName()+(TextUtils.isEmpty(model.getTitleName())?"":("|"+model.getTitleName())));
        String headImg = model.getImageUrl();
        ImageLoaderHelper.displayImage(headImg,holder.userIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        // The text is "维修次数", two spaces, the count, then "次"; the label is 4 characters long.
        String str1 = "维修次数  "+model.getCount()+"次";
        SpannableString spanStr1 = new SpannableString(str1);
        // The span runs from index 4 to one before the end, colouring the spaces and the number
        // but not the trailing unit. For a count of 12 the string has length 9, so indices 4 to 8
        // cover "  12".
        spanStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#F4854B")), 4,spanStr1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.repairNumberTv.setText(spanStr1);
        // A zero score is written as "0". The 3-character label is followed by two spaces, so the
        // span below starts at 3. For a score of 4.5 the string "满意度  4.5分" has length 9, and
        // indices 3 to 8 colour "  4.5".
        String str2 = "满意度  "+ (model.getScore()==0.0?"0":model.getScore()+"") +"分";
        SpannableString spanStr2 = new SpannableString(str2);
        spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#F4854B")), 3,spanStr2.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.satisfactionTv.setText(spanStr2);
        //1、如果是否关注你为已关注      2、如果关注字符串为 互相关注   3、如果关注字符串 关注
        if (userInfoModel.getId().equals(model.getId())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            setFollowState(model.getStatus(), holder.followButton);
        }
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.followButton.startLoading();
                // A status of 1 sends 0 and any other status sends 1, so the request flips the
                // follow relation based on the model's current status.
                IMRequestApi.addOrDeleteFollow(model.getId(), model.getStatus() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                    @Override
                    public void onSuccess(FollowStatusModel data) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                        // Storing the server's status on the model keeps the next bind and the
                        // next tap in step with the server.
                        model.setStatus(data.getStatus());
                        holder.followButton.stopLoading(data.getStatus());
                        holder.followButton.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The model is untouched on failure, so the button goes back to the status
                        // it showed before the tap.
                        holder.followButton.stopLoading(model.getStatus());
                    }
                    @Override
                    public void onTokenFail() {
                        holder.followButton.stopLoading(model.getStatus());
                        Toast.makeText(mContext, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人中心
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                if (userInfoModel.getId().equals(model.getId())) {
                    Bundle bundleTemp=new Bundle();
                    bundleTemp.putString("portrait", userInfoModel.getId());
                    PersonalInfoActivity.actionStart(mContext,bundleTemp);
                } else {
                    // Other users open through the ARouter path, with their id passed under the
                    // key "id".
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", model.getId()).navigation();
                }

            }
        });
    }


    /**
     * Only status 1 shows the button. Status 0 and status 2 set the button's status but hide it.
     */
    public void setFollowState(int followState, FollowLoadingButton followButton){
        if (followState == 0) {//0粉丝
            followButton.setButtonStatus(0);
            followButton.setVisibility(View.GONE);
        }else if (followState == 1) {//1关注
            followButton.setButtonStatus(1);
            followButton.setVisibility(View.VISIBLE);
        }else if (followState == 2) {//2互相关注
            followButton.setButtonStatus(2);
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once per inflated item so binding does no further searches.
     */
    class BrandMaintenanceEliteViewHolder extends RecyclerView.ViewHolder{
        CircleImageView userIconIv;
        FollowLoadingButton followButton;
        TextView nameTv,hospitalTv,repairNumberTv,satisfactionTv;


        public BrandMaintenanceEliteViewHolder(View itemView) {
            super(itemView);
            userIconIv = (CircleImageView) itemView.findViewById(R.id.user_icon_iv);
            followButton = (FollowLoadingButton) itemView.findViewById(R.id.follow_button);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            hospitalTv = (TextView) itemView.findViewById(R.id.hospital_tv);
            repairNumberTv = (TextView) itemView.findViewById(R.id.repair_number_tv);
            satisfactionTv = (TextView) itemView.findViewById(R.id.satisfaction_tv);
        }
    }
}
