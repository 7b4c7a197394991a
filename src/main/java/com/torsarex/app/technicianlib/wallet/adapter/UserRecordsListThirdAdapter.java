/*
 * Renders each collection record as one row of a RecyclerView list: the receiver's avatar, name,
 * account number and time, plus a label built from the record's numeric card type. Row position
 * decides the decoration, so only the first row carries the header block and divider, and every
 * row except the last shows the down arrow. The card name from the type lookup feeds both the
 * header text and the "received ... card" line, so the two always name the same card.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.wallet.module.CollectionRecordListModule;

import java.util.List;

/**
 * The list data and context come from the BaseAdapter superclass, and its getList() supplies the
 * records read while binding.
 */
public class UserRecordsListThirdAdapter extends
        BaseAdapter<CollectionRecordListModule, UserRecordsListThirdAdapter.ShareRecordListHolder> {

    private int viewType;
    private int width;

    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }

    private OnClickListener mCallback;

    public UserRecordsListThirdAdapter(Context mContext, List<CollectionRecordListModule> mList) {
        super(mContext, mList);
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ShareRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the row itself, as
        // its layout manager requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_records_list_third, parent, false);
        return new ShareRecordListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShareRecordListHolder holder, final int position) {
        ImageLoader.loadImage(holder.iv_user_info_header,getList().get(position).getReceiveImageUrl());//加载头像
        // Starts empty, so a card type outside 1 to 4 yields no card name and the header then
        // shows only the fixed suffix.
        String cardName = "";
        switch (getList().get(position).getCardType()) {
            case 1:
                cardName = "银卡";
                break;
            case 2:
                cardName = "金卡";
                break;
            case 3:
                cardName = "铂金卡";
                break;
            case 4:
                cardName = "至尊铂金卡";
                break;
        }
        // The header text is the card name followed by a fixed suffix. For example, card type 2
        // gives the type-2 name followed by that suffix.
        holder.tv_top_card_name.setText(cardName+"的领取记录");
        holder.tv_user_name.setText(getList().get(position).getReceiveUserName());
        holder.tv_user_name_card.setText("领取了“"+getList().get(position).getShareUserName()+"”的"+cardName);
        holder.tv_user_number.setText("账号:" + getList().get(position).getReceiveAccountNo());
        holder.tv_user_time.setText(getList().get(position).getReceiveTime());
        // Visibility is set in both branches because holders are recycled. With three records,
        // rows 0 and 1 show the arrow and row 2 hides it.
        if(position==getList().size()-1){
            holder.iv_more_down.setVisibility(View.GONE);
        }else{
            holder.iv_more_down.setVisibility(View.VISIBLE);
        }

        // Only position 0 shows the header and divider, so the header appears once at the top of
        // the list. The else branch clears it from holders reused from position 0.
        if(position==0){
            holder.ll_top_view.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
        }else{
            holder.ll_top_view.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets content and does not
     * repeat findViewById calls.
     */
    class ShareRecordListHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_user_info_header;
        private TextView tv_user_name,tv_user_number,tv_user_time;
        private TextView tv_user_name_card;
        private TextView tv_top_card_name;
        private ImageView iv_more_down;
        private View view_line;
        private LinearLayout ll_top_view;

        public ShareRecordListHolder(View itemView) {
            super(itemView);
            iv_user_info_header = itemView.findViewById(R.id.iv_user_info_header);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_user_name_card = itemView.findViewById(R.id.tv_user_name_card);
            tv_user_number = itemView.findViewById(R.id.tv_user_number);
            tv_user_time = itemView.findViewById(R.id.tv_user_time);
            iv_more_down = itemView.findViewById(R.id.iv_more_down);
            tv_top_card_name = itemView.findViewById(R.id.tv_top_card_name);
            ll_top_view = itemView.findViewById(R.id.ll_top_view);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    public interface OnClickListener {
        void onClick(String uId, String uToken, int operate, boolean mIsChecked);
    }

}
