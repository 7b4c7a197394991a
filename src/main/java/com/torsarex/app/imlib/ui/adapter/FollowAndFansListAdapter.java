/*
 * Binds FriendRelationModel entries into RecyclerView rows that show an avatar, a name, a hospital
 * and title line, and a follow button. Tapping a row opens the personal info screen when the entry
 * is the signed-in user, and the friend info screen otherwise. The follow button sends a follow or
 * unfollow request, writes the returned status into both the model and the button, and on failure
 * puts the button back to its previous status. The signed-in user's info is read once, when the
 * adapter is created, and compared by id on every bind.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowAndFansListAdapter extends BaseAdapter<FriendRelationModel, FollowAndFansListAdapter.FollowAndFansViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Read once per adapter instance, so a later change to the stored user is not seen by rows
     * bound afterwards.
     */
    private UserInfoModel userInfo = UserPreferences.getUserInfo();

    public FollowAndFansListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public FollowAndFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowAndFansViewHolder(mInflater.inflate(R.layout.item_follow_and_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(final FollowAndFansViewHolder holder, int position) {
        // The position indexes the list held by BaseAdapter.
        final FriendRelationModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), holder.iconUserCiv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo.getId().equals(model.getId())) {
                    Bundle bundle = new Bundle();
                    // The id travels under the "portrait" key.
                    bundle.putString("portrait", model.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    FriendInfoV2Activity.actionStart(mContext, model.getId());
                }
            }
        });
        holder.nameTv.setText(model.getUserName());
        if (TextUtils.isEmpty(model.getHospitalName()) && TextUtils.isEmpty(model.getTitleName())) {
            holder.contentTv.setText("");
        } else {
            // The separator belongs to the title part. For example, hospital "A" and title "B"
            // give "A|B", hospital "A" alone gives "A", and title "B" alone gives "|B".
            holder.contentTv.setText((TextUtils.isEmpty(model.getHospitalName()) ? "" : model.getHospitalName()) + (TextUtils.isEmpty(model.getTitleName()) ? "" : "|" + model.getTitleName()));
        }
        // Both branches set visibility because holders are recycled, and a hidden button from the
        // user's own row would otherwise stay hidden on another entry.
        if (userInfo.getId().equals(model.getId())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
        setFollowState(model.getStatus(), holder.followButton);
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When startLoading reports false, no request is sent.
                if (!holder.followButton.startLoading()) {
                    return;
                }
                // status 1 means already following, so the request unfollows; otherwise it follows
                IMRequestApi.addOrDeleteFollow(model.getId(), model.getStatus() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                    @Override
                    public void onSuccess(FollowStatusModel result) {
                        // Storing the server's status on the model keeps it correct when the row
                        // is rebound after scrolling, and lets the next tap pick the right
                        // direction.
                        model.setStatus(result.getStatus());
                        holder.followButton.stopLoading(result.getStatus());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        new CustomToast(mContext).showMessage(msg, 0);
                        // The model is left unchanged and the button returns to the status it held
                        // before loading.
                        holder.followButton.stopLoading(holder.followButton.getButtonStatus());
                    }

                    @Override
                    public void onTokenFail() {
                        // This restores the button like the failure path, but shows no message.
                        holder.followButton.stopLoading(holder.followButton.getButtonStatus());
                    }
                });
            }
        });
    }

    /**
     * Only 0, 1 and 2 are mapped. Any other value leaves the button in whatever state it already
     * had, which on a recycled holder is the previous row's status.
     */
    public void setFollowState(int state, FollowLoadingButton followButton) {
        if (state == 0) {
            followButton.setButtonStatus(0);
        } else if (state == 1) {
            followButton.setButtonStatus(1);
        } else if (state == 2) {
            followButton.setButtonStatus(2);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind can reuse them.
     */
    class FollowAndFansViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iconUserCiv;
        public TextView nameTv;
        public TextView contentTv;
        public FollowLoadingButton followButton;

        public FollowAndFansViewHolder(View itemView) {
            super(itemView);
            iconUserCiv = (CircleImageView) itemView.findViewById(R.id.icon_user_civ);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            followButton = (FollowLoadingButton) itemView.findViewById(R.id.follow_button);
        }
    }
}
