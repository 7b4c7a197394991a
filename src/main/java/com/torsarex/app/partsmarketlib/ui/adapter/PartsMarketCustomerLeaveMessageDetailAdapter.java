/*
 * Renders a message thread with its replies as one RecyclerView. The parent message is held in
 * mPartsMarketLeaveMessageReplyModel and the replies in the adapter's list. When the parent is set
 * it occupies position 0, and reply i sits at position i + 1. An empty-state row fills the gap
 * when there is nothing to show: at position 0 whenever the parent is null, and at position 1 when
 * the parent is set but there are no replies. getItemCount and getItemViewType together define
 * this layout and must change in step. onBindViewHolder picks one of three render methods from the
 * view type, and getHeaderState reports a value per row derived from that same type for the
 * tree-view updater.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.IRecyclerTreeViewUpdater;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageReplyModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PartsMarketCustomerLeaveMessageDetailAdapter extends BaseAdapter<PartsMarketLeaveMessageReplyModel, PartsMarketCustomerLeaveMessageDetailAdapter.PartsMarketCustomerLeaveMessageBaseViewHolder> implements IRecyclerTreeViewUpdater {

    /**
     * View type constants. onCreateViewHolder compares against the literals 0 and 1, so these
     * values must stay 0, 1 and 2.
     */
    public static final int ITEM_LEAVE_MESSAGE_PARENT = 0;
    public static final int ITEM_LEAVE_MESSAGE_COMMENT = 1;
    public static final int ITEM_LEAVE_MESSAGE_EMPTY = 2;

    /**
     * The parent message. Setting it changes both the row count and the type of row 0, and the
     * setter only stores the field, so the caller has to refresh the list after calling it.
     */
    private PartsMarketLeaveMessageReplyModel mPartsMarketLeaveMessageReplyModel;

    public PartsMarketLeaveMessageReplyModel getPartsMarketLeaveMessageReplyModel() {
        return mPartsMarketLeaveMessageReplyModel;
    }

    public void setPartsMarketLeaveMessageReplyModel(PartsMarketLeaveMessageReplyModel partsMarketLeaveMessageReplyModel) {
        this.mPartsMarketLeaveMessageReplyModel = partsMarketLeaveMessageReplyModel;
    }

    public PartsMarketCustomerLeaveMessageDetailAdapter(Context context, List<PartsMarketLeaveMessageReplyModel> PartsMarketLeaveMessageReplyModels) {
        super(context, PartsMarketLeaveMessageReplyModels);
    }

    @Override
    public PartsMarketCustomerLeaveMessageBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Parent and reply rows share one layout and holder class and differ only in the
        // visibility toggles applied when bound. Every other type, including 2, gets the
        // empty-state layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_customer_leave_message_detail, parent, false);
            return new PartsMarketCustomerLeaveMessageViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_customer_leave_message_detail, parent, false);
            return new PartsMarketCustomerLeaveMessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.parts_market_layout_customer_leave_message_empty_view, parent, false);
            return new PartsMarketCustomerLeaveMessageEmptyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(PartsMarketCustomerLeaveMessageBaseViewHolder holder, int position) {
        // The type is recomputed from the position with the same method RecyclerView used to
        // create the holder, so the casts in the render methods match the holder class.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_LEAVE_MESSAGE_PARENT:
                renderLeaveMessageParent(holder, position);
                break;
            case ITEM_LEAVE_MESSAGE_COMMENT:
                // Subtracting 1 skips the parent row, so adapter position 3 binds list index 2.
                renderLeaveMessageChild(holder, position - 1);
                break;
            case ITEM_LEAVE_MESSAGE_EMPTY:
                renderLeaveMessageEmpty(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count trace. With 3 replies the count is 4: the parent or empty row, plus the
        // replies. With no replies and a parent set, it is 2: the parent plus the empty row. With
        // neither, it is 1: just the empty row.
        int number = 1;
        if (getList().size() > 0) {
            number = 1 + getList().size();
        } else {
            if (mPartsMarketLeaveMessageReplyModel != null) {
                number = 1 + 1;
            }
        }

        return number;
    }

    /**
     * With no parent, the all-replies label and both lines are hidden, so only the empty icon and
     * message remain. With a parent, they are shown so the empty row reads as a reply section that
     * has no entries.
     */
    private void renderLeaveMessageEmpty(PartsMarketCustomerLeaveMessageBaseViewHolder holder, final int position) {
        PartsMarketCustomerLeaveMessageEmptyViewHolder viewHolder = (PartsMarketCustomerLeaveMessageEmptyViewHolder) holder;
        if (mPartsMarketLeaveMessageReplyModel == null) {
            viewHolder.txtAllReply.setVisibility(View.GONE);
            viewHolder.viewLeaveMessageBottomLine.setVisibility(View.GONE);
            viewHolder.viewLeaveMessageTopLine.setVisibility(View.GONE);
        } else {
            viewHolder.txtAllReply.setVisibility(View.VISIBLE);
            viewHolder.viewLeaveMessageBottomLine.setVisibility(View.VISIBLE);
            viewHolder.viewLeaveMessageTopLine.setVisibility(View.VISIBLE);
        }
    }

    private void renderLeaveMessageChild(PartsMarketCustomerLeaveMessageBaseViewHolder holder, int position) {
        PartsMarketCustomerLeaveMessageViewHolder viewHolder = (PartsMarketCustomerLeaveMessageViewHolder) holder;
        PartsMarketLeaveMessageReplyModel model = getList().get(position);


        // Index 0 is the first reply, at adapter position 1. Only that reply shows the
        // all-messages label heading the reply section.
        if (position == 0) {
            viewHolder.txtAllMessage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtAllMessage.setVisibility(View.GONE);
        }

        // Reply rows hide both dividers that the parent row shows. Both are set explicitly every
        // time because the same holder class is reused between parent and reply rows.
        viewHolder.viewAllMessageTopLineDivision.setVisibility(View.GONE);
        viewHolder.viewItemBottomLineDivision.setVisibility(View.GONE);

        ImageLoaderHelper.displayImage(model.getSenderImage(), viewHolder.ivPerson, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        viewHolder.txtTime.setText(model.getCreatedOn());
        viewHolder.txtNickName.setText(model.getSenderName());
        viewHolder.txtContent.setText(model.getContent());


    }

    /**
     * Reads the parent field directly and ignores position. getItemViewType returns the parent
     * type only while that field is non-null, so it is set whenever this runs.
     */
    private void renderLeaveMessageParent(PartsMarketCustomerLeaveMessageBaseViewHolder holder, int position) {

        PartsMarketCustomerLeaveMessageViewHolder viewHolder = (PartsMarketCustomerLeaveMessageViewHolder) holder;
        viewHolder.txtAllMessage.setVisibility(View.GONE);
        viewHolder.viewAllMessageTopLineDivision.setVisibility(View.VISIBLE);
        viewHolder.viewItemBottomLineDivision.setVisibility(View.VISIBLE);

        ImageLoaderHelper.displayImage(mPartsMarketLeaveMessageReplyModel.getSenderImage(), viewHolder.ivPerson, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        viewHolder.txtNickName.setText(mPartsMarketLeaveMessageReplyModel.getSenderName());
        viewHolder.txtTime.setText(mPartsMarketLeaveMessageReplyModel.getCreatedOn());
        viewHolder.txtContent.setText(mPartsMarketLeaveMessageReplyModel.getContent());
    }

    /**
     * Common base type that lets onCreateViewHolder return either the message holder or the empty
     * holder. These holders are inner classes, so each one keeps a reference to this adapter.
     */
    public class PartsMarketCustomerLeaveMessageBaseViewHolder extends RecyclerView.ViewHolder{

        public PartsMarketCustomerLeaveMessageBaseViewHolder(View view){
            super(view);
        }
    }

    public class PartsMarketCustomerLeaveMessageViewHolder extends PartsMarketCustomerLeaveMessageBaseViewHolder {

        private TextView txtAllMessage;
        private LinearLayout llHeader;
        private CircleImageView ivPerson;
        private TextView txtNickName;
        private TextView txtTime;
        private TextView txtContent;
        private View viewItemBottomLine;
        private View viewItemBottomLineDivision;
        private View viewAllMessageTopLineDivision;

        public PartsMarketCustomerLeaveMessageViewHolder(View view) {
            super(view);
            viewAllMessageTopLineDivision = (View) view.findViewById(R.id.view_all_message_top_line_division);
            txtAllMessage = (TextView) view.findViewById(R.id.txt_all_message);
            llHeader = (LinearLayout) view.findViewById(R.id.ll_header);
            ivPerson = (CircleImageView) view.findViewById(R.id.iv_person);
            txtNickName = (TextView) view.findViewById(R.id.txt_nick_name);
            txtTime = (TextView) view.findViewById(R.id.txt_time);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            viewItemBottomLine = (View) view.findViewById(R.id.view_item_bottom_line);
            viewItemBottomLineDivision = (View) view.findViewById(R.id.view_item_bottom_line_division);
        }
    }

    public class PartsMarketCustomerLeaveMessageEmptyViewHolder extends PartsMarketCustomerLeaveMessageBaseViewHolder {

        private View viewLeaveMessageTopLine;
        private TextView txtAllReply;
        private View viewLeaveMessageBottomLine;

        public PartsMarketCustomerLeaveMessageEmptyViewHolder(View view) {
            super(view);

            viewLeaveMessageTopLine = (View) view.findViewById(R.id.view_leave_message_top_line);
            txtAllReply = (TextView) view.findViewById(R.id.txt_all_reply);
            viewLeaveMessageBottomLine = (View) view.findViewById(R.id.view_leave_message_bottom_line);

            // The empty icon and "暂无回复" text are the same for every empty row, so they are set
            // once when the holder is created rather than on each bind.
            ImageView emptyIcon = (ImageView) view.findViewById(R.id.emptyIcon);
            emptyIcon.setImageResource(R.drawable.parts_market_data_empty);
            TextView emptyMsg = (TextView) view.findViewById(R.id.emptyMsg);
            emptyMsg.setText("暂无回复");
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the parent if one is set, otherwise the empty row. Position 1 with no
        // replies is the empty row. Every other position is a reply. When the parent is null and
        // replies exist, row 0 is the empty row and the replies still start at position 1.
        if (position == 0) {

            if (mPartsMarketLeaveMessageReplyModel != null) {
                return ITEM_LEAVE_MESSAGE_PARENT;
            } else {
                return ITEM_LEAVE_MESSAGE_EMPTY;
            }
        } else if (position == 1 && getList().size() <= 0) {

            return ITEM_LEAVE_MESSAGE_EMPTY;
        } else {
            return ITEM_LEAVE_MESSAGE_COMMENT;
        }
    }

    /**
     * Returns 1 for reply and empty rows and 0 for the parent row, using the same type mapping as
     * getItemViewType.
     */
    @Override
    public int getHeaderState(int position) {
        int type = getItemViewType(position);
        if (type == ITEM_LEAVE_MESSAGE_COMMENT || type == ITEM_LEAVE_MESSAGE_EMPTY) {
            return 1;
        }
        return 0;
    }

    @Override
    public void updateHeader(View header, int headPosition, int opType) {

    }
}
