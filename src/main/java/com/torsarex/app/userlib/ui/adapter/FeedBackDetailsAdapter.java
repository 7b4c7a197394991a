/*
 * Renders a feedback conversation in a RecyclerView using two view types. Messages whose userId
 * differs from the signed-in user's id go on the left with FeedBackListViewHolder; the user's own
 * messages go on the right with FeedBackMessageViewHolder. The user is read once from
 * UserPreferences in the constructor. On either side, a message of type "1" shows its text block
 * and hides the image block. Any other type does the opposite, and tapping its picture opens it in
 * ShowImageDetailActivity. Author names are orange when isAssistant is "1" and dark gray
 * otherwise.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.FeedBackDetailsModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class FeedBackDetailsAdapter extends BaseAdapter<FeedBackDetailsModel.ListBean, RecyclerView.ViewHolder> {


    private PaidMemberListener mPaidMemberListener;
    private int type;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int FEED_BACK_LIST_MESSAGE_LEFT = 0;
    private int FEED_BACK_LIST_MESSAGE_RIGHT = 1;
    private LayoutInflater mInflater;
    /**
     * Snapshot of the signed-in user taken at construction, so this adapter does not see a later
     * change of user.
     */
    UserInfoModel userInfoModel;


    /**
     * Builds the inflater once from the given context so that creating a row does not look it up
     * again.
     */
    public FeedBackDetailsAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        userInfoModel = UserPreferences.getUserInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 1 ever come from getItemViewType, so the null return is not reached for this
        // adapter's own items.
        if (viewType == FEED_BACK_LIST_MESSAGE_LEFT) {
            // Inflated with the RecyclerView as parent but not attached, so the layout params from
            // the XML apply to the row.
            return new FeedBackListViewHolder(mInflater.inflate(R.layout.item_feed_back_list_left, parent, false));
        } else if (viewType == FEED_BACK_LIST_MESSAGE_RIGHT) {
            return new FeedBackMessageViewHolder(mInflater.inflate(R.layout.item_feed_back_list_right, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FeedBackDetailsModel.ListBean model = getList().get(position);
        // Recomputes the view type to pick the cast. It matches the holder because
        // onCreateViewHolder built that holder from the same type for this position.
        if (getItemViewType(position) == FEED_BACK_LIST_MESSAGE_LEFT) {
            // type, isAssistant and userId are used by calling equals on them, so each must be
            // non-null for every item.
            if (model.getType().equals("1")) {
                // The color is set in both branches so a recycled holder never keeps the previous
                // message's color.
                if (model.getIsAssistant().equals("1")) {
                    ((FeedBackListViewHolder) holder).tv_left_user_name.setTextColor(Color.parseColor("#FA6400"));
                } else {
                    ((FeedBackListViewHolder) holder).tv_left_user_name.setTextColor(Color.parseColor("#333333"));
                }
                ((FeedBackListViewHolder) holder).sim_small_bottom_img.setImageURI(model.getImageUrl());
                ((FeedBackListViewHolder) holder).tv_left_content.setText(model.getContent());
                ((FeedBackListViewHolder) holder).tv_left_user_name.setText(model.getUserName());
                ((FeedBackListViewHolder) holder).tv_user_time.setText(model.getCreatedOn());
                ((FeedBackListViewHolder) holder).ll_left_img.setVisibility(View.GONE);
                ((FeedBackListViewHolder) holder).ll_left_text.setVisibility(View.VISIBLE);


            } else {
                // Both blocks' visibilities are set in each branch, since a recycled holder may
                // last have shown the other kind of message.
                if (model.getIsAssistant().equals("1")) {
                    ((FeedBackListViewHolder) holder).tv_left_user_name_img.setTextColor(Color.parseColor("#FA6400"));
                } else {
                    ((FeedBackListViewHolder) holder).tv_left_user_name_img.setTextColor(Color.parseColor("#333333"));
                }

                ((FeedBackListViewHolder) holder).sim_small_bottom_img2.setImageURI(model.getImageUrl());
                ((FeedBackListViewHolder) holder).tv_left_user_name_img.setText(model.getUserName());
                ((FeedBackListViewHolder) holder).tv_user_time_img.setText(model.getCreatedOn());
                ((FeedBackListViewHolder) holder).feed_img_left.setImageURI(model.getImage());

                ((FeedBackListViewHolder) holder).ll_left_img.setVisibility(View.VISIBLE);
                ((FeedBackListViewHolder) holder).ll_left_text.setVisibility(View.GONE);

                ((FeedBackListViewHolder) holder).feed_img_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the single picture in a one-element list for the viewer.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(model.getImage());
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, list);
                    }
                });
            }


        } else {
            // The right side mirrors the left, using the right layout's image view and its own
            // pair of blocks.
            if (model.getType().equals("1")) {
                if (model.getIsAssistant().equals("1")) {
                    ((FeedBackMessageViewHolder) holder).tv_left_user_name.setTextColor(Color.parseColor("#FA6400"));
                } else {
                    ((FeedBackMessageViewHolder) holder).tv_left_user_name.setTextColor(Color.parseColor("#333333"));
                }

                ((FeedBackMessageViewHolder) holder).sim_small_bottom_img.setImageURI(model.getImageUrl());
                ((FeedBackMessageViewHolder) holder).tv_left_content.setText(model.getContent());
                ((FeedBackMessageViewHolder) holder).tv_left_user_name.setText(model.getUserName());
                ((FeedBackMessageViewHolder) holder).tv_user_time.setText(model.getCreatedOn());

                ((FeedBackMessageViewHolder) holder).ll_right_img.setVisibility(View.GONE);
                ((FeedBackMessageViewHolder) holder).ll_right_text.setVisibility(View.VISIBLE);

            } else {
                if (model.getIsAssistant().equals("1")) {
                    ((FeedBackMessageViewHolder) holder).tv_left_user_name_img.setTextColor(Color.parseColor("#FA6400"));
                } else {
                    ((FeedBackMessageViewHolder) holder).tv_left_user_name_img.setTextColor(Color.parseColor("#333333"));
                }

                ((FeedBackMessageViewHolder) holder).sim_small_bottom_img2.setImageURI(model.getImageUrl());
                ((FeedBackMessageViewHolder) holder).tv_left_user_name_img.setText(model.getUserName());
                ((FeedBackMessageViewHolder) holder).tv_user_time_img.setText(model.getCreatedOn());
                ((FeedBackMessageViewHolder) holder).feed_img_right.setImageURI(model.getImage());
                ((FeedBackMessageViewHolder) holder).feed_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same one-image list as the left side, from the item captured
                        // at bind time.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(model.getImage());
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, list);
                    }
                });

                ((FeedBackMessageViewHolder) holder).ll_right_img.setVisibility(View.VISIBLE);
                ((FeedBackMessageViewHolder) holder).ll_right_text.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public int getItemViewType(int position) {
        final FeedBackDetailsModel.ListBean model = getList().get(position);
        // The ids are compared with equals: when the message's userId equals the signed-in user's
        // id the result is RIGHT (1), and any other id gives LEFT (0). userInfoModel must be
        // non-null here.
        if (!model.getUserId().equals(userInfoModel.getId())) {
            return FEED_BACK_LIST_MESSAGE_LEFT;
        } else {
            return FEED_BACK_LIST_MESSAGE_RIGHT;
        }
    }

    /**
     * Left-side holder. Its layout carries both the text block and the image block, and binding
     * shows exactly one of them.
     */
    public static class FeedBackListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sim_small_bottom_img, sim_small_bottom_img2, feed_img_left;
        TextView tv_left_content, tv_user_time, tv_user_time_img, tv_left_user_name_img, tv_left_user_name;

        private LinearLayout ll_left_img, ll_left_text;

        public FeedBackListViewHolder(View itemView) {
            super(itemView);
            sim_small_bottom_img = itemView.findViewById(R.id.sim_small_bottom_img);
            // There are two avatar views: sim_small_bottom_img for text messages and
            // sim_small_bottom_img2 for image messages. Binding loads both from getImageUrl.
            sim_small_bottom_img2 = itemView.findViewById(R.id.sim_small_bottom_img2);

            tv_left_content = itemView.findViewById(R.id.tv_left_content);
            tv_left_user_name = itemView.findViewById(R.id.tv_left_user_name);
            tv_left_user_name_img = itemView.findViewById(R.id.tv_left_user_name_img);
            tv_user_time = itemView.findViewById(R.id.tv_user_time);
            tv_user_time_img = itemView.findViewById(R.id.tv_user_time_img);
            ll_left_img = itemView.findViewById(R.id.ll_left_img);
            ll_left_text = itemView.findViewById(R.id.ll_left_text);
            feed_img_left = itemView.findViewById(R.id.feed_img_left);


        }
    }


    /**
     * Right-side holder. It shares the left holder's text view ids but has its own image view and
     * block ids.
     */
    public static class FeedBackMessageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sim_small_bottom_img, sim_small_bottom_img2, feed_img_right;
        TextView tv_left_content, tv_user_time, tv_user_time_img, tv_left_user_name_img, tv_left_user_name;

        private LinearLayout ll_right_img, ll_right_text;

        public FeedBackMessageViewHolder(View itemView) {
            super(itemView);
            sim_small_bottom_img = itemView.findViewById(R.id.sim_small_bottom_img);
            sim_small_bottom_img2 = itemView.findViewById(R.id.sim_small_bottom_img2);

            tv_left_content = itemView.findViewById(R.id.tv_left_content);
            tv_left_user_name = itemView.findViewById(R.id.tv_left_user_name);
            tv_left_user_name_img = itemView.findViewById(R.id.tv_left_user_name_img);
            tv_user_time = itemView.findViewById(R.id.tv_user_time);
            tv_user_time_img = itemView.findViewById(R.id.tv_user_time_img);
            feed_img_right = itemView.findViewById(R.id.feed_img_right);
            ll_right_img = itemView.findViewById(R.id.ll_right_img);
            ll_right_text = itemView.findViewById(R.id.ll_right_text);


        }
    }


    public interface PaidMemberListener {
        void onItemClick(int position);
    }
}
