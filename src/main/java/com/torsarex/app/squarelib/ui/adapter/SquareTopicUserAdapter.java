/*
 * Shows a list of recommended users as avatar-and-name rows, each with a follow area. When user
 * info is present, tapping the follow area hands the tapped view, the bound position and the model
 * to the delegate from the constructor. Without user info, the login screen opens instead. Tapping
 * the rest of the row opens the user's profile. setFollowState maps states 0 to 2 onto a
 * FollowLoadingButton, which lets the owner reflect the result of a follow request.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareTopicUserModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 达人推荐适配器
 *
 */
public class SquareTopicUserAdapter extends BaseAdapter<SquareTopicUserModel, SquareTopicUserAdapter.SquareTopicUserViewHolder> {

    private LayoutInflater inflate;
    /**
     * Handles follow taps; set in the constructor.
     */
    public delegateTopicUserAdapter mDelegate;

    public SquareTopicUserAdapter(Context context, List<SquareTopicUserModel> list, delegateTopicUserAdapter delegateSquareHotDrAdapter) {
        super(context, list);
        inflate = LayoutInflater.from(context);
        this.mDelegate = delegateSquareHotDrAdapter;
    }

    /**
     * Implemented by the owner, which performs the follow and updates the given view.
     */
    public interface delegateTopicUserAdapter {
        void onTopicUserFollowClick(LinearLayout linearLayout, int position, SquareTopicUserModel model);
    }

    @Override
    public SquareTopicUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate.inflate(R.layout.item_square_topic_user_layout, viewGroup, false);
        return new SquareTopicUserViewHolder(view);
    }

    @Override
    public void onViewRecycled(SquareTopicUserViewHolder squareTopicUserViewHolder) {
        super.onViewRecycled(squareTopicUserViewHolder);
    }

    @Override
    public void onBindViewHolder(SquareTopicUserViewHolder squareTopicUserViewHolder, final int position) {
        final SquareTopicUserModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), squareTopicUserViewHolder.ivPerson, ImageLoaderHelper.getRectBitmapUtilsConfig());
        squareTopicUserViewHolder.txtNickName.setText(model.getUserName());

        // Tags the follow view with the bound user's id, so that code holding only the view can
        // tell which user it belongs to.
        squareTopicUserViewHolder.followButton.setTag(model.getId());

        // The listener captures the position and model from this bind, and each rebind replaces
        // it.
        squareTopicUserViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follow goes to the delegate only when UserPreferences returns user info;
                // otherwise the login screen is started.
                if (UserPreferences.getUserInfo() != null){ //是否登录
                    mDelegate.onTopicUserFollowClick((LinearLayout) view, position, model);
                } else {
                    LoginV2Activity.actionStart(mContext);
                }
            }
        });
        squareTopicUserViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile of the bound user by id.
                FriendInfoV2Activity.actionStart(mContext, model.getId());
            }
        });
    }

    /**
     * Passes states 0, 1 and 2 to the button as they are; other values change nothing.
     */
    public void setFollowState(int state, FollowLoadingButton button) {
        if (state == 0) {
            button.setButtonStatus(0);
        } else if (state == 1) {
            button.setButtonStatus(1);
        } else if (state == 2) {
            button.setButtonStatus(2);
        }
    }

    /**
     * Holds the avatar, nickname and follow area, looked up once when the row is inflated.
     */
    class SquareTopicUserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivPerson;
        private TextView txtNickName;
        private LinearLayout followButton;

        public SquareTopicUserViewHolder(View view) {
            super(view);
            ivPerson = (CircleImageView) view.findViewById(R.id.iv_person);
            txtNickName = (TextView) view.findViewById(R.id.txt_nick_name);
            followButton = (LinearLayout) view.findViewById(R.id.ll_follow);
        }
    }

}
