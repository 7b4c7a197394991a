/*
 * Binds a list of user entries into RecyclerView rows that show an avatar, a name, a
 * hospital-and-post line and a follow toggle. The logged-in user is read from preferences once,
 * when the adapter is created, and decides whether the follow button appears and where a row tap
 * leads. Tapping follow asks the IM request API for the opposite state, and a successful reply is
 * written back into the row's model so later rebinds show the server's status. View lookups happen
 * once per holder, while binding resets every view on each reuse.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.DynamicListModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserListAdapter extends BaseAdapter<DynamicListModel.DynamicUserModel, UserListAdapter.UserViewHolder> {


    private LayoutInflater mInflater;
    /**
     * Read only at construction, so a login or logout after the adapter exists is not seen here;
     * null means no user is logged in.
     */
    private UserInfoModel userInfo = UserPreferences.getUserInfo();

    public UserListAdapter(Context context){
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(mInflater.inflate(R.layout.item_follow_and_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        // The list element at this position is cast to the row model type; the follow listener and
        // the row tap listener below keep hold of this model and holder.
        final DynamicListModel.DynamicUserModel model = (DynamicListModel.DynamicUserModel) getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), holder.iconUserCiv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.nameTv.setText(model.getUserName());

        //展示两种医院
        String hospitalName = !TextUtils.isEmpty(model.getHospitalName()) ? model.getHospitalName() : model.getOtherHospitalName();
        String content;
        // If either part is missing, the parts are joined with no separator and null parts become
        // "": hospital "A" with no post gives "A". Both present gives "A|B".
        if(TextUtils.isEmpty(hospitalName) || TextUtils.isEmpty(model.getPostName())) {
            content = (hospitalName == null ? "" : hospitalName) + (model.getPostName() == null ? "" : model.getPostName());
        } else {
            content = hospitalName + "|" + model.getPostName();
        }
        holder.contentTv.setText(content);

        // Visibility is set in both branches because recycled holders keep whatever the last bind
        // left. The button is hidden only on the logged-in user's own row.
        if(userInfo != null && userInfo.getId().equals(model.getId())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
        setFollowState(model.getIsFollow(), holder.followButton);

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button shows loading until one of the three callbacks calls stopLoading.
                holder.followButton.startLoading();

                // 已关注则取消关注，否则关注
                int targetStatus;
                // A status of 1 unfollows (target 0); any other status, including 0 or 2, requests
                // a follow (target 1).
                if (model.getIsFollow() == 1) {
                    targetStatus = 0;
                } else {
                    targetStatus = 1;
                }
                IMRequestApi.addOrDeleteFollow(model.getId(), targetStatus, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                    @Override
                    public void onSuccess(FollowStatusModel followStatusModel) {
                        // The model takes the status the server returns rather than the requested
                        // target, so a reply of 2 is kept as 2.
                        model.setIsFollow(followStatusModel.getStatus());
                        holder.followButton.stopLoading(followStatusModel.getStatus());
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // On failure the button goes back to the model's unchanged status.
                        holder.followButton.stopLoading(model.getIsFollow());
                    }

                    @Override
                    public void onTokenFail() {
                        holder.followButton.stopLoading(model.getIsFollow());
                    }
                });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, a tap opens login instead of a profile.
                if(userInfo == null) {
                    LoginActivity.actionStart(mContext);
                    return;
                }
                if(userInfo.getId().equals(model.getId())) {
                    Bundle bundle = new Bundle();
                    // The row's id is passed under the key "portrait" when the tapped row is the
                    // logged-in user.
                    bundle.putString("portrait",model.getId());
                    PersonalInfoActivity.actionStart(mContext,bundle);
                } else {
                    // Other users open through an ARouter path, with the id passed as "id".
                    Postcard postCard = ARouter.getInstance().build("/ImLib/FriendInfoV2Activity");
                    postCard.withCharSequence("id",model.getId()).navigation();
                }
            }
        });
    }

    public void setFollowState(int state, FollowLoadingButton flb) {

        // Only 0, 1 and 2 are passed on; any other value leaves the button's current status as it
        // is, which on a reused row is the previous row's status.
        if(state == 0) {
            flb.setButtonStatus(0);
        } else if(state == 1) {
            flb.setButtonStatus(1);
        } else if(state == 2) {
            flb.setButtonStatus(2);
        }
    }


    class UserViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView iconUserCiv;
        public TextView nameTv;
        public TextView contentTv;
        public FollowLoadingButton followButton;


        public UserViewHolder(View itemView) {
            super(itemView);

            iconUserCiv = (CircleImageView) itemView.findViewById(R.id.icon_user_civ);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            followButton = (FollowLoadingButton) itemView.findViewById(R.id.follow_button);
        }
    }
}
