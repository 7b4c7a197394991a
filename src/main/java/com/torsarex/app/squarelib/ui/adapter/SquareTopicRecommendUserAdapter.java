/*
 * Lists recommended users, each row showing an avatar, a name, and a line with hospital and post.
 * A divider appears under every row except the last. Tapping the follow area while user info is
 * present passes the tapped view, position and model to the delegate from the constructor; with no
 * user info, the login screen opens instead. Tapping elsewhere on the row opens that user's
 * profile. setFollowState is a separate helper that moves a FollowLoadingButton to state 0, 1 or
 * 2.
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

public class SquareTopicRecommendUserAdapter extends BaseAdapter<SquareTopicUserModel, SquareTopicRecommendUserAdapter.SquareTopicRecommendUserViewHolder> {

    private LayoutInflater inflate;
    /**
     * Receives follow taps; supplied once in the constructor.
     */
    public delegateSquareTopicRecommendUserAdapter mDelegate;

    public SquareTopicRecommendUserAdapter(Context context, List<SquareTopicUserModel> list, delegateSquareTopicRecommendUserAdapter delegateSquareTopicRecommendUserAdapter) {
        super(context, list);
        inflate = LayoutInflater.from(context);
        this.mDelegate = delegateSquareTopicRecommendUserAdapter;
    }

    /**
     * Implemented by the screen that owns the list, which runs the follow request and can update
     * the tapped view.
     */
    public interface delegateSquareTopicRecommendUserAdapter {
        /**
         * Gets the follow container that was tapped, the row's adapter position at bind time, and
         * the user model.
         */
        void onSquareTopicRecommendUserFollowClick(LinearLayout linearLayout, int position, SquareTopicUserModel model);
    }

    @Override
    public SquareTopicRecommendUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate.inflate(R.layout.item_square_topic_recommend_user_layout, viewGroup, false);
        return new SquareTopicRecommendUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SquareTopicRecommendUserViewHolder squareTopicRecommendUserViewHolder, final int position) {
        final SquareTopicUserModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), squareTopicRecommendUserViewHolder.ivPerson, ImageLoaderHelper.getRectBitmapUtilsConfig());
        squareTopicRecommendUserViewHolder.txtUserName.setText(model.getUserName());
        // Joins hospital name and post with a single space.
        squareTopicRecommendUserViewHolder.txtHospitalTitle.setText(model.getHostpitalName() + " " + model.getPost());
        // Only the last row hides its divider; for a list of 3 items, rows 0 and 1 show it and row
        // 2 does not. Setting VISIBLE in the other branch is needed because recycled rows may come
        // from a last-row bind.
        if (position >= 0 && position == getList().size() - 1) {
            squareTopicRecommendUserViewHolder.viewLine.setVisibility(View.GONE);
        } else {
            squareTopicRecommendUserViewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        squareTopicRecommendUserViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null result from UserPreferences.getUserInfo is taken to mean the user is
                // logged in.
                if (UserPreferences.getUserInfo() != null){ //是否登录
                    // The tapped view is the follow LinearLayout, so the cast matches the view
                    // this listener is set on.
                    mDelegate.onSquareTopicRecommendUserFollowClick((LinearLayout) view, position, model);
                } else {
                    LoginV2Activity.actionStart(mContext);
                }
            }
        });

        squareTopicRecommendUserViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on the row outside the follow area opens the profile for the model's id.
                FriendInfoV2Activity.actionStart(mContext, model.getId());
            }
        });
    }

    /**
     * States 0, 1 and 2 pass through to the button unchanged; any other value leaves the button as
     * it is.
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
     * Holds the avatar, name, hospital line, follow area and divider, looked up once per inflated
     * row.
     */
    class SquareTopicRecommendUserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivPerson;
        private TextView txtUserName;
        private TextView txtHospitalTitle;
        private LinearLayout followButton;
        private View viewLine;

        public SquareTopicRecommendUserViewHolder(View view) {
            super(view);
            ivPerson = (CircleImageView) view.findViewById(R.id.iv_person);
            txtUserName = (TextView) view.findViewById(R.id.txt_user_name);
            txtHospitalTitle = (TextView) view.findViewById(R.id.txt_hospital_title);
            followButton = (LinearLayout) view.findViewById(R.id.ll_follow);
            viewLine = view.findViewById(R.id.view_line);
        }
    }

}
