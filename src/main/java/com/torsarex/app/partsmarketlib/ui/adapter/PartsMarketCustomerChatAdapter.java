/*
 * Lists customer message threads as RecyclerView rows, each showing avatar, sender, time, content,
 * an unread badge and pin and delete actions. A pinned thread (istop == 1) gets a different row
 * background, and its pin button reads "取消置顶" instead of "置顶". Taps on the pin button, the delete
 * button and the row body are forwarded by position to a CallBack. The adapter holds that CallBack
 * only through a WeakReference, so once the callback is collected, taps are silently dropped. Each
 * view holder creates its own QBadgeView bound to the row container to show the unread count.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageModel;

import java.lang.ref.WeakReference;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class PartsMarketCustomerChatAdapter extends BaseAdapter<PartsMarketLeaveMessageModel, PartsMarketCustomerChatAdapter.PartsMarketCustomerChatAdapterViewHolder> {

    /**
     * This field hides the mContext inherited from the base adapter. All code in this class reads
     * this one, which is assigned in the constructor.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The callback is held weakly so the adapter does not keep its owner reachable. The caller
     * must keep its own strong reference, or the handlers below will find get() returning null.
     */
    private WeakReference<CallBack> mCallBack;

    public PartsMarketCustomerChatAdapter(Context context, List<PartsMarketLeaveMessageModel> PartsMarketLeaveMessageReplyModels,CallBack callBack) {
        super(context, PartsMarketLeaveMessageReplyModels);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The WeakReference is created once here and never replaced. Swapping callbacks therefore
        // needs a new adapter.
        mCallBack = new WeakReference<CallBack>(callBack);
    }

    @Override
    public PartsMarketCustomerChatAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_parts_market_customer_leave_message_layout, parent, false);
        PartsMarketCustomerChatAdapterViewHolder h = new PartsMarketCustomerChatAdapterViewHolder(mContext,view);
        return h;
    }

    @Override
    public void onBindViewHolder(final PartsMarketCustomerChatAdapterViewHolder holder, final int position) {

        final PartsMarketLeaveMessageModel partsMarketLeaveMessageModel = getList().get(position);

        // Only the exact value 1 counts as pinned; any other istop value is drawn as unpinned.
        if (partsMarketLeaveMessageModel.getIstop() == 1){
            holder.rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_color_simple_blue));
            holder.txtStick.setText("取消置顶");
        }else{
            holder.rlMain.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_while_color));
            holder.txtStick.setText("置顶");
        }

        holder.txtChatTime.setText(partsMarketLeaveMessageModel.getUpdatedOn());
        holder.txtNickName.setText(partsMarketLeaveMessageModel.getSenderName());
        holder.txtChatContent.setText(partsMarketLeaveMessageModel.getContent());

        ImageLoaderHelper.displayImage(partsMarketLeaveMessageModel.getSenderImage(), holder.ivAvator, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext,5));
        // The badge shows the thread's unread count as returned by the model.
        holder.badge.setBadgeNumber(partsMarketLeaveMessageModel.getUnread());

        holder.txtStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack.get() != null) {
                    // isTop carries the current pinned state captured at bind time, not the
                    // desired one. For example, tapping "取消置顶" on a pinned thread sends true, and
                    // the receiver is left to decide to unpin.
                    mCallBack.get().onCallItemStick(position, partsMarketLeaveMessageModel.getIstop() == 1);
                }
            }
        });

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack.get() != null) {
                    mCallBack.get().onCallItemDelete(position);
                }
            }
        });

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack.get() != null) {
                    mCallBack.get().onCallItemClick(position);
                }
            }
        });

    }

    /**
     * Static holder, so it needs the Context passed in explicitly to build its badge view.
     */
    public static class PartsMarketCustomerChatAdapterViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rlMain;
        private ImageView ivAvator;
        private TextView txtNickName;
        private TextView txtChatTime;
        private TextView txtChatContent;
        private TextView txtStick;
        private TextView txtDelete;

        private Badge badge;

        public PartsMarketCustomerChatAdapterViewHolder(Context context,View view) {
            super(view);

            rlMain = (LinearLayout)view.findViewById(R.id.rl_main);
            ivAvator = (ImageView)view.findViewById(R.id.iv_avator);
            txtNickName = (TextView)view.findViewById(R.id.txt_nick_name);
            txtChatTime = (TextView)view.findViewById(R.id.txt_chat_time);
            txtChatContent = (TextView)view.findViewById(R.id.txt_chat_content);
            txtStick = (TextView)view.findViewById(R.id.txt_stick);
            txtDelete = (TextView)view.findViewById(R.id.txt_delete);

            // The badge is bound to rlMain, the same container that receives the pinned background
            // and row clicks. It is placed at the bottom end corner with text size 14.
            badge = new QBadgeView(context)
                    .bindTarget(rlMain);
            badge.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
            badge.setBadgeTextSize(14, true);

        }
    }

    /**
     * Receives the three per-row actions, each with the adapter position captured when the row was
     * bound. For onCallItemStick, isTop tells whether the thread was pinned at that moment.
     */
    public interface CallBack {
        void onCallItemStick(int position,boolean isTop);
        void onCallItemDelete(int position);
        void onCallItemClick(int position);
    }

}
