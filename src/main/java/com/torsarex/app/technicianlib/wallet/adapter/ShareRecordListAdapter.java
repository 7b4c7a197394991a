/*
 * Lists card receipt records from AiYiCardModule items. Each row shows the receiver's avatar, user
 * name and receive time, plus a line in which only the short card name is colored red through an
 * HTML font tag. The viewType passed to the constructor sets the behaviour of every row, not the
 * per-position view type. When it is above 1, iv_user_card_into is shown and tapping a row opens
 * that user's record details through TechnicianHelp with the user name and id. At 1 or below, the
 * image is hidden and taps do nothing.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.module.AiYiCardModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

/*
 * 技师相关的
 */

public class ShareRecordListAdapter extends BaseAdapter<AiYiCardModule, ShareRecordListAdapter.ShareRecordListHolder> {


    private OnClickListener mCallback;

    private int             width;
    /**
     * Fixed at construction. Inside onCreateViewHolder, a parameter with the same name hides this
     * field, while onBindViewHolder and its click listener read the field.
     */
    private int             viewType;


    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }


    public ShareRecordListAdapter(Context context, List<AiYiCardModule> list,int viewType) {
        super(context, list);
        this.viewType = viewType;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ShareRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_share_records_list, parent, false);

        return new ShareRecordListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShareRecordListHolder holder, final int position) {
        ImageLoader.loadImage(holder.iv_user_info_header,getList().get(position).getAvatarUrl());
        Log.e("sssssss","sssss:"+getList().get(position).getAvatarUrl());
        holder.tv_user_name.setText(getList().get(position).getUserName());
        holder.tv_user_time.setText(getList().get(position).getReceiveTime());
        // Html.fromHtml returns styled text in which only the span holding getShortCardName is
        // red. The fixed text before it keeps the view's default color.
        holder.tv_user_card_type.setText(Html.fromHtml(
                "领取" +
                        "<font color = #F11F1F>" + getList().get(position).getShortCardName()  + "</font>"
        ));

        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // an earlier row's state.
        if (viewType > 1){
            holder.iv_user_card_into.setVisibility(View.VISIBLE);
        }else {
            holder.iv_user_card_into.setVisibility(View.GONE);
        }

        // The listener reads getList().get(position) when the tap happens, not at bind time, so it
        // uses whichever item is at that index then. The viewType check is repeated here, so even
        // with a listener attached, taps are no-ops when viewType is 1 or below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType > 1) {
                    TechnicianHelp.startUserRecordsListDetailsFirstActivity(getList().get(position).getUserName(), getList().get(position).getUserId());
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the avatar, name, time, card-type text and iv_user_card_into views of one row, each
     * found by id once per inflated row.
     */
    class ShareRecordListHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_user_info_header;
        private TextView tv_user_name;
        private ImageView iv_user_card_into;
        private TextView tv_user_time;
        private TextView tv_user_card_type;

        public ShareRecordListHolder(View itemView) {
            super(itemView);
            iv_user_info_header = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_info_header);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_time = (TextView) itemView.findViewById(R.id.tv_user_time);
            tv_user_card_type = (TextView) itemView.findViewById(R.id.tv_user_card_type);
            iv_user_card_into = (ImageView) itemView.findViewById(R.id.iv_user_card_into);

        }
    }

    public interface OnClickListener {
        void onClick(String nickName, String bio, int requestType, boolean collect);
    }


}
