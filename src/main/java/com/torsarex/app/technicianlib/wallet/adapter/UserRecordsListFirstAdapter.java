/*
 * Groups receipt records by card type. Each outer row is a section with a title derived from
 * getCardType, an iv_user_card_all control and a nested vertical RecyclerView driven by
 * UserRecordsListSecondAdapter over that section's getList(). Tapping the control passes the card
 * type, as a string, and the userId given at construction to TechnicianHelp, which opens the
 * second-level details screen.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;

import java.util.List;

/*
 * 技师相关的
 */

public class UserRecordsListFirstAdapter extends BaseAdapter<AiYiHomeCardListModule.Result, UserRecordsListFirstAdapter.ShareRecordListHolder> {


    private OnClickListener mCallback;

    private int             width;
    private int             viewType;
    /**
     * The constructor overwrites this empty default with the caller's value, including null, and
     * that value is forwarded unchanged on every tap.
     */
    private String          userId = "";


    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }


    public UserRecordsListFirstAdapter(Context context, List<AiYiHomeCardListModule.Result> list, String userId) {
        super(context, list);

        this.userId = userId;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ShareRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_records_list_first, parent, false);

        return new ShareRecordListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShareRecordListHolder holder, final int position) {
        //1,"银卡"
        //2,"金卡"
        //3,"铂金卡"
        //4,"至尊铂金卡"

        int cardType = getList().get(position).getCardType();

        // Card types 1 to 4 map to a fixed section title. Any other value leaves card_name empty,
        // so the title view is cleared instead of keeping a recycled row's old text.
        String card_name = "";
        switch (cardType) {
            case 1:
                card_name = "银卡的领取记录";
                break;
            case 2:
                card_name = "金卡的领取记录";
                break;
            case 3:
                card_name = "铂金卡的领取记录";
                break;
            case 4:
                card_name = "至尊铂金卡的领取记录";
                break;

        }

        holder.tv_top_card_name.setText(card_name);

        // isHaveMore decides whether the control shows. It is set both ways because rows are
        // recycled.
        if (getList().get(position).isHaveMore()){

            holder.iv_user_card_all.setVisibility(View.VISIBLE);

        }else {

            holder.iv_user_card_all.setVisibility(View.GONE);

        }

        // The listener is attached to every row, but a GONE view receives no touches, so only
        // sections with isHaveMore true can open the details screen.
        holder.iv_user_card_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The card type is read at tap time and turned into a string by concatenation, so
                // card type 3 is sent as "3".
                TechnicianHelp.startUserRecordsListDetailsSecondActivity(getList().get(position).getCardType() + "", userId);

            }
        });

        // Each bind builds a new vertical layout manager and inner adapter over this section's
        // records. These replace whatever a recycled row held, so a section never shows another
        // section's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        UserRecordsListSecondAdapter adapter = new UserRecordsListSecondAdapter(mContext, getList().get(position).getList());

        holder.rlv_records_list_detail_second.setLayoutManager(layoutManager);

        holder.rlv_records_list_detail_second.setAdapter(adapter);

        // With nested scrolling off, the inner list does not take part in nested scrolling, so
        // scroll gestures go to the outer list.
        holder.rlv_records_list_detail_second.setNestedScrollingEnabled(false);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the section title, the nested RecyclerView and the iv_user_card_all text view, which
     * is declared as a TextView despite its name.
     */
    class ShareRecordListHolder extends RecyclerView.ViewHolder {

        private TextView tv_top_card_name;
        private RecyclerView rlv_records_list_detail_second;
        private TextView iv_user_card_all;

        public ShareRecordListHolder(View itemView) {
            super(itemView);

            tv_top_card_name = (TextView) itemView.findViewById(R.id.tv_top_card_name);
            rlv_records_list_detail_second = (RecyclerView) itemView.findViewById(R.id.rlv_records_list_detail_second);
            iv_user_card_all = (TextView) itemView.findViewById(R.id.iv_user_card_all);


        }
    }

    public interface OnClickListener {
        void onClick(String nickName, String bio, int requestType, boolean collect);
    }


}
