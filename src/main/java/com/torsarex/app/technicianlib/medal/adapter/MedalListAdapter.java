/*
 * Shows a list of medal models in a RecyclerView, using one of three row layouts that is chosen
 * for the whole list by the typeFlag string given at construction, not per item. getItemViewType
 * maps that flag to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the holder from the item at that position and switches its views by the
 * item's checked and lit flags. Each bound row also gets a click listener. Compact detail rows
 * report the click through the optional TechnicianCallBackListener, while the other rows open
 * either the login screen or the medal details screen. setData replaces the list and redraws every
 * row.
 */
package com.torsarex.app.technicianlib.medal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.medal.activity.MedalDetailsActivity;
import com.torsarex.app.technicianlib.medal.model.UserWallMedalsModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * 勋章
 */
public class MedalListAdapter extends BaseAdapter<UserWallMedalsModel, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; the header code covers both header flags, which
     * differ only in their colours when bound.
     */
    private final int MEDAL_DETAILS_VIEW_TYPE = 1;
    private final int MEDAL_ALL_VIEW_TYPE = 2;
    private final int MEDAL_ALL_HEADER_VIEW_TYPE = 3;
    /**
     * Screen width in pixels, read once in the constructor and used to size compact detail rows.
     */
    private int width;
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Selects the layout for every row; an unmatched value yields view type 0, which no case below
     * handles.
     */
    private String typeFlag = "";
    private String userId="";
    /**
     * Stays empty when the five-argument constructor is not used, so the equals check in
     * onBindViewHolder never sees this field as null unless null is passed in.
     */
    private String medalTypeCode="";
    public MedalListAdapter(Context context, List<UserWallMedalsModel> list, String typeFlag,String userId) {
        super(context, list);
        this.typeFlag = typeFlag;
        width = ScreenUtil.instance(context).getScreenWidth();
        this.userId=userId;
    }

    public MedalListAdapter(Context context, List<UserWallMedalsModel> list, String typeFlag,String userId,String medalTypeCode) {
        super(context, list);
        this.typeFlag = typeFlag;
        width = ScreenUtil.instance(context).getScreenWidth();
        this.userId=userId;
        this.medalTypeCode=medalTypeCode;
    }

    /**
     * The listener is optional; clicks on detail rows are dropped while it is null.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = 0;
        switch (typeFlag) {
            case "medal_details":
                viewType = MEDAL_DETAILS_VIEW_TYPE;
                break;
            case "medal_all_bottom":
                viewType = MEDAL_ALL_VIEW_TYPE;
                break;
            case "medal_all_header":
                viewType = MEDAL_ALL_HEADER_VIEW_TYPE;
                break;
            case "medal_all_header_sub":
                viewType = MEDAL_ALL_HEADER_VIEW_TYPE;
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MEDAL_DETAILS_VIEW_TYPE: {
                View view = LayoutInflater.from(mContext).
                        inflate(R.layout.item_medal_details, parent, false);

                // Each compact detail row takes a quarter of the screen width, so four fit across;
                // on a 1080-pixel screen each row is 270 pixels wide.
                view.getLayoutParams().width = width / 4;
                return new MedalDetailsViewHolder(view);
            }
            case MEDAL_ALL_VIEW_TYPE:
                return new MedalDetailsAllViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_medal_details_all, parent, false));

            case MEDAL_ALL_HEADER_VIEW_TYPE:
                return new MedalDetailsMyViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_medal_details_my, parent, false));
            default:
                return null;
        }
    }

    /**
     * Replaces the backing list and refreshes all rows, since no finer change information is
     * available here.
     */
    public void setData(List<UserWallMedalsModel> list) {
        this.setList(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each branch below sets every toggled view to an explicit state
        // in both cases; leaving one out would let a reused row keep the previous item's
        // visibility.
        switch (getItemViewType(position)) {
            case MEDAL_DETAILS_VIEW_TYPE: {
                MedalDetailsViewHolder medalDetailsViewHolder = (MedalDetailsViewHolder) holder;
                // The same pro icon is loaded into both image slots, so either one can be shown
                // when the checked state flips.
                GlideUtil.loadImage(mContext, getList().get(position).getMedalProIcon(), medalDetailsViewHolder.iv_medal_details);
                GlideUtil.loadImage(mContext, getList().get(position).getMedalProIcon(),  medalDetailsViewHolder.iv_medal_details2);
                // The last item hides this image, while every other item shows it.
                if(getList().size() - 1 == position){
                    medalDetailsViewHolder.iv_medal_details1.setVisibility(View.GONE);
                }else{
                    medalDetailsViewHolder.iv_medal_details1.setVisibility(View.VISIBLE);
                }
                // A checked value of 1 shows the second icon and container and hides the first
                // pair; any other value does the reverse.
                if(getList().get(position).getCheckd() == 1){
                    medalDetailsViewHolder.iv_medal_details.setVisibility(View.GONE);
                    medalDetailsViewHolder.iv_medal_details2.setVisibility(View.VISIBLE);
                    medalDetailsViewHolder.rl_medal_details.setVisibility(View.GONE);
                    medalDetailsViewHolder.rl_medal_details2.setVisibility(View.VISIBLE);
                    // In the checked layout, a lit medal shows only the second won mark; unlit
                    // medals show neither mark.
                    if(getList().get(position).getIsLight() == 1){
                        medalDetailsViewHolder.iv_medal_all_item_won.setVisibility(View.GONE);
                        medalDetailsViewHolder.iv_medal_all_item_won2.setVisibility(View.VISIBLE);
                    }else{
                        medalDetailsViewHolder.iv_medal_all_item_won.setVisibility(View.GONE);
                        medalDetailsViewHolder.iv_medal_all_item_won2.setVisibility(View.GONE);
                    }
                }else{

                    medalDetailsViewHolder.iv_medal_details.setVisibility(View.VISIBLE);
                    medalDetailsViewHolder.iv_medal_details2.setVisibility(View.GONE);
                    medalDetailsViewHolder.rl_medal_details.setVisibility(View.VISIBLE);
                    medalDetailsViewHolder.rl_medal_details2.setVisibility(View.GONE);

                    // In the unchecked layout, a lit medal shows only the first won mark.
                    if(getList().get(position).getIsLight() == 1){
                        medalDetailsViewHolder.iv_medal_all_item_won.setVisibility(View.VISIBLE);
                        medalDetailsViewHolder.iv_medal_all_item_won2.setVisibility(View.GONE);
                    }else{
                        medalDetailsViewHolder.iv_medal_all_item_won.setVisibility(View.GONE);
                        medalDetailsViewHolder.iv_medal_all_item_won2.setVisibility(View.GONE);
                    }
                }

            }
            break;
            case MEDAL_ALL_VIEW_TYPE: {
                MedalDetailsAllViewHolder medalDetailsAllViewHolder = (MedalDetailsAllViewHolder) holder;
                medalDetailsAllViewHolder.tv_medal_all_item_name.setText(getList().get(position).getMedalName());
                GlideUtil.loadImage(mContext, getList().get(position).getMedalIcon(), medalDetailsAllViewHolder.iv_medal_all_item_icon);
                // For the MEDAL-HYG type code both right-hand images stay hidden and the won mark
                // is not updated at all.
                if(medalTypeCode.equals("MEDAL-HYG")){
                    medalDetailsAllViewHolder.iv_medal_all_item_right.setVisibility(View.GONE);
                    medalDetailsAllViewHolder.iv_medal_all_item_right2.setVisibility(View.GONE);
                }else{
                    // Hides the right-hand images after the last item and after every fourth item
                    // (positions 3, 7, 11, and so on) and shows them on the rest. The second image
                    // is set INVISIBLE, so it keeps its layout space while not being drawn.
                    if (getList().size() - 1 == position || position % 4 == 3) {
                        medalDetailsAllViewHolder.iv_medal_all_item_right.setVisibility(View.GONE);
                        medalDetailsAllViewHolder.iv_medal_all_item_right2.setVisibility(View.GONE);
                    } else {
                        medalDetailsAllViewHolder.iv_medal_all_item_right.setVisibility(View.VISIBLE);
                        medalDetailsAllViewHolder.iv_medal_all_item_right2.setVisibility(View.INVISIBLE);
                    }
                    if (getList().get(position).getIsLight() == 1) {
                        medalDetailsAllViewHolder.iv_medal_all_item_won.setVisibility(View.VISIBLE);
                    } else {
                        medalDetailsAllViewHolder.iv_medal_all_item_won.setVisibility(View.GONE);
                    }
                }
            }
            break;
            case MEDAL_ALL_HEADER_VIEW_TYPE: {
                MedalDetailsMyViewHolder medalDetailsMyViewHolder = (MedalDetailsMyViewHolder) holder;
                medalDetailsMyViewHolder.tv_medal_my_item_name.setText(getList().get(position).getMedalName());
                // The sub-header flag uses the yellow shadow and its text colour; the plain header
                // flag uses the red shadow and a different colour.
                if(typeFlag.equals("medal_all_header_sub")){
                    medalDetailsMyViewHolder.tv_medal_my_item_name.setTextColor(mContext.getResources().getColor(R.color.common_color_973E03));
                    medalDetailsMyViewHolder.iv_child_medal_shadow.setImageResource(R.drawable.detal_shadow_yellow);
                }else{
                    medalDetailsMyViewHolder.iv_child_medal_shadow.setImageResource(R.drawable.detal_shadow_red);
                    medalDetailsMyViewHolder.tv_medal_my_item_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F9DA9C));
                }
                // Counts characters of the name just set: a 7-character name gets two lines, and a
                // name of 6 or fewer gets one.
                if(medalDetailsMyViewHolder.tv_medal_my_item_name.getText().length() > 6){
                    medalDetailsMyViewHolder.tv_medal_my_item_name.setLines(2);
                }else{
                    medalDetailsMyViewHolder.tv_medal_my_item_name.setLines(1);
                }
                medalDetailsMyViewHolder.tv_medal_my_item_tro.setText(getList().get(position).getMedalTypeName());
                GlideUtil.loadImage(mContext, getList().get(position).getMedalIcon(), medalDetailsMyViewHolder.iv_medal_my_item_icon);
            }
            break;
        }

        // A new listener replaces the previous one on each bind and keeps the position it was
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //勋章墙
                if (getItemViewType(position) == MEDAL_DETAILS_VIEW_TYPE) {
                    // Sends the literal "details", the item id, an empty string and the position
                    // to the callback.
                    if (technicianCallBackListener != null) {
                        technicianCallBackListener.onClickCallBack("details", getList().get(position).getId(), "", position);
                    }
                } else {//我的勋章、【勋章分类】点击事件

                    // With no stored user info the login screen opens; otherwise the details
                    // screen opens with the item's id, its medal type id and the userId given to
                    // this adapter.
                    if (UserPreferences.getUserInfo() == null) {//未登录状态
                        LoginActivity.actionStart(mContext);
                    } else {//已登录状态
                        MedalDetailsActivity.actionStart(mContext, getList().get(position).getId(),getList().get(position).getMedalTypeId(),userId);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return getList() != null ? getList().size() : 0;
    }

    /**
     * Callback for clicks on compact detail rows, called only from the click listener above.
     */
    public interface TechnicianCallBackListener {
        //按钮点击回调
        void onClickCallBack(String medalListId, String medalListTitle, String medalTypeCode, int position);
    }

    /**
     * Holder for the compact detail layout: two icon slots with their containers, a further image
     * hidden on the last row, and two won marks.
     */
    public class MedalDetailsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_medal_details;
        private ImageView iv_medal_details1;
        private ImageView iv_medal_details2;
        private ImageView iv_medal_all_item_won;
        private ImageView iv_medal_all_item_won2;
        private RelativeLayout rl_medal_details;
        private RelativeLayout rl_medal_details2;

        public MedalDetailsViewHolder(View itemView) {
            super(itemView);

            iv_medal_details = itemView.findViewById(R.id.iv_medal_details);
            iv_medal_details1 = itemView.findViewById(R.id.iv_medal_details1);
            iv_medal_details2 = itemView.findViewById(R.id.iv_medal_details2);
            iv_medal_all_item_won = itemView.findViewById(R.id.iv_medal_all_item_won);
            iv_medal_all_item_won2 = itemView.findViewById(R.id.iv_medal_all_item_won2);
            rl_medal_details = itemView.findViewById(R.id.rl_medal_details);
            rl_medal_details2 = itemView.findViewById(R.id.rl_medal_details2);
        }
    }

    /**
     * Holder for the full grid layout: name, icon, two right-hand images and a won mark.
     */
    public class MedalDetailsAllViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_medal_all_item_icon;
        private ImageView iv_medal_all_item_right;
        private TextView tv_medal_all_item_name;
        private ImageView iv_medal_all_item_won;
        private ImageView iv_medal_all_item_right2;
        public MedalDetailsAllViewHolder(View itemView) {
            super(itemView);

            iv_medal_all_item_icon = itemView.findViewById(R.id.iv_medal_all_item_icon);
            iv_medal_all_item_right = itemView.findViewById(R.id.iv_medal_all_item_right);
            tv_medal_all_item_name = itemView.findViewById(R.id.tv_medal_all_item_name);
            iv_medal_all_item_right2=itemView.findViewById(R.id.iv_medal_all_item_right2);
            iv_medal_all_item_won=itemView.findViewById(R.id.iv_medal_all_item_won);
        }
    }

    /**
     * Holder for the header layout. The won image is looked up here but never changed by this
     * adapter.
     */
    public class MedalDetailsMyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_medal_my_item_won;
        private ImageView iv_medal_my_item_icon;
        private TextView tv_medal_my_item_name;
        private TextView tv_medal_my_item_tro;
        private ImageView iv_child_medal_shadow;
        public MedalDetailsMyViewHolder(View itemView) {
            super(itemView);

            iv_medal_my_item_won = itemView.findViewById(R.id.iv_medal_my_item_won);
            iv_medal_my_item_icon = itemView.findViewById(R.id.iv_medal_my_item_icon);
            tv_medal_my_item_name = itemView.findViewById(R.id.tv_medal_my_item_name);
            tv_medal_my_item_tro = itemView.findViewById(R.id.tv_medal_my_item_tro);
            iv_child_medal_shadow=itemView.findViewById(R.id.iv_child_medal_shadow);

        }
    }
}
