/*
 * Shows one selectable tab per message type in a list view, each with an unread-count badge, and
 * reports taps to a delegate. getView inflates a row or reuses one, sets the badge from the
 * model's read flag and count, and styles the tab by its current-item flag. A tap clears that flag
 * on every model, sets it on the tapped one, redraws the list and then calls the delegate. The
 * list is kept by reference, so the selection flags that taps write end up in the caller's models.
 * getAllBranchIds joins the non-empty branch ids of the same list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MessageTypeModel;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageCenterTypeV2Adapter extends BaseAdapter {

    public interface delegateMessageCenterTypeV2Adapter {
        void onItemClick(int position);
    }

    /**
     * Called with the tapped position only after the selection flags have changed and
     * notifyDataSetChanged has run.
     */
    private delegateMessageCenterTypeV2Adapter mDelegate;

    private List<MessageTypeModel> mList;
    private Context mContext;

    public MessageCenterTypeV2Adapter(Context context, List<MessageTypeModel> list, delegateMessageCenterTypeV2Adapter delegate) {
        this.mContext = context;
        this.mList = list;
        this.mDelegate = delegate;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<MessageTypeModel> getList() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the model, so callers that need the model must index
        // getList().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageCenterTypeV2ViewHolder holder;
        // The badge is created once per inflated row and kept in the holder, so a reused row keeps
        // its badge and only its number changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_center_type_v2_layout, parent, false);
            holder = new MessageCenterTypeV2ViewHolder(convertView);
            holder.qBadge = new QBadgeView(mContext).bindTarget(convertView.findViewById(R.id.view_message_dot));
            holder.qBadge.setBadgeTextSize(8, true);
            holder.qBadge.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            convertView.setTag(holder);
        } else {
            holder = (MessageCenterTypeV2ViewHolder) convertView.getTag();
        }

        // A read flag of 0 shows the model's count; any other value sets 0, so a reused row does
        // not keep the previous row's count.
        if (mList.get(position).getReaded() == 0) {
            holder.qBadge.setBadgeNumber(mList.get(position).getCount());
        } else {
            holder.qBadge.setBadgeNumber(0);
        }

        holder.txtMessageCenter.setText(mList.get(position).getBranchName());

        // 0 gives the normal style and any other value gives the pressed style; both branches set
        // background and colour, because a reused row may carry either style.
        if (mList.get(position).getIsCurrentItem() == 0) {
            holder.txtMessageCenter.setBackgroundResource(R.drawable.message_center_type_normal);
            holder.txtMessageCenter.setTextColor(mContext.getResources().getColor(R.color.haoyigong_text_content_color));
        } else {
            holder.txtMessageCenter.setBackgroundResource(R.drawable.message_center_type_pressed);
            holder.txtMessageCenter.setTextColor(mContext.getResources().getColor(R.color.haoyigong_userlib_blue_color));
        }

        // The listener is set again on every bind, so its captured position always matches the row
        // being shown.
        holder.txtMessageCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps exactly one tab selected
                // after a tap.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsCurrentItem(0);
                }
                mList.get(position).setIsCurrentItem(1);
                notifyDataSetChanged();
                mDelegate.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Holds the tab text view and the badge, which getView creates and assigns; the constructor
     * looks up only the views.
     */
    public static class MessageCenterTypeV2ViewHolder {
        private FrameLayout flMessageContainer;
        private TextView txtMessageCenter;
        private Badge qBadge;

        public MessageCenterTypeV2ViewHolder(View itemView) {
            flMessageContainer = (FrameLayout) itemView.findViewById(R.id.fl_message_container);
            txtMessageCenter = (TextView) itemView.findViewById(R.id.txt_message_center);
        }
    }

    /**
     * 获取全部branchId
     */
    public String getAllBranchIds() {
        // Skips empty branch ids. For example, models with ids "3", "" and "7" pass only "3" and
        // "7" to connectJoins, with ',' as the separator.
        List<String> branchList = new ArrayList<>();
        for (int i = 0; i < getList().size(); i++) {
            if (!StringUtils.isStringEmpty(getList().get(i).getBranchId())) {
                branchList.add(getList().get(i).getBranchId());
            }
        }
        return StringUtils.connectJoins("", branchList, ',');
    }
}
