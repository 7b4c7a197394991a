/*
 * Renders single card receipt records inside one section. Each row shows the receiver's avatar,
 * name, account number and receive time, plus a sentence naming the sharing user and the card
 * type. The iv_more_down image is visible on every row except the last in the list.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.wallet.module.CollectionRecordListModule;

import java.util.List;

/*
 * 技师相关的
 */

public class UserRecordsListSecondAdapter extends BaseAdapter<CollectionRecordListModule, UserRecordsListSecondAdapter.ShareRecordListHolder> {


    private OnClickListener mCallback;

    private int             width;
    private int             viewType;


    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }


    public UserRecordsListSecondAdapter(Context context, List<CollectionRecordListModule> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ShareRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_records_list_second, parent, false);

        return new ShareRecordListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShareRecordListHolder holder, final int position) {
        // Each bind loads the avatar again, because holders are reused across records.
        ImageLoader.loadImage(holder.iv_user_info_header, getList().get(position).getReceiveImageUrl());
        //1,"银卡"
        //2,"金卡"
        //3,"铂金卡"
        //4,"至尊铂金卡"

        int cardType = getList().get(position).getCardType();

        // Card types 1 to 4 map to a card name. Any other value leaves it empty, so the sentence
        // below ends with no card name.
        String card_name = "";
        switch (cardType) {
            case 1:
                card_name = "银卡";
                break;
            case 2:
                card_name = "金卡";
                break;
            case 3:
                card_name = "铂金卡";
                break;
            case 4:
                card_name = "至尊铂金卡";
                break;

        }

        holder.tv_user_name.setText(getList().get(position).getReceiveUserName());
        // The sentence is built from fixed text, the sharing user's name in quotes, more fixed
        // text and then card_name. For card type 2, it ends with the name the comments above list
        // for 2.
        holder.tv_user_name_card.setText("领取了“" + getList().get(position).getShareUserName() + "”的" + card_name);

        // A fixed label is put before the receiver's account number.
        holder.tv_user_number.setText("账号:" + getList().get(position).getReceiveAccountNo());
        holder.tv_user_time.setText(getList().get(position).getReceiveTime());


        // The check is made again at each bind against the current list size. With a single
        // record, that row is the last one, so the image is hidden.
        if (position == getList().size() - 1){
            holder.iv_more_down.setVisibility(View.GONE);
        }else {
            holder.iv_more_down.setVisibility(View.VISIBLE);
        }



    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the avatar, name, card sentence, account number, time and iv_more_down views of one
     * row, each found by id once per inflated row.
     */
    class ShareRecordListHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_user_info_header;
        private TextView tv_user_name;
        private TextView tv_user_name_card;
        private TextView tv_user_number;
        private ImageView iv_more_down;
        private TextView tv_user_time;

        public ShareRecordListHolder(View itemView) {
            super(itemView);
            iv_user_info_header = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_info_header);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_name_card = (TextView) itemView.findViewById(R.id.tv_user_name_card);
            tv_user_number = (TextView) itemView.findViewById(R.id.tv_user_number);
            tv_user_time = (TextView) itemView.findViewById(R.id.tv_user_time);
            iv_more_down = (ImageView) itemView.findViewById(R.id.iv_more_down);


        }
    }

    public interface OnClickListener {
        void onClick(String nickName, String bio, int requestType, boolean collect);
    }


}
