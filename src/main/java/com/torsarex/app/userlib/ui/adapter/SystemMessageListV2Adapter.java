/*
 * Shows system messages in a RecyclerView, one row per SystemMessageModel in the base adapter's
 * list. Each bind sets the time, title, content and a fixed type label. It colours the title by a
 * per-user read flag from the local database, and after layout it decides whether the content
 * needs a fold toggle. The fold state lives on the model itself, so flipping it and calling
 * notifyDataSetChanged makes the next bind draw the row the other way. Clicks, long clicks, fold
 * toggles and the detail link go to the optional delegate with the bound position.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

public class SystemMessageListV2Adapter extends BaseAdapter<SystemMessageModel, SystemMessageListV2Adapter.SystemMessageListV2ViewHolder> {
    /**
     * The user whose id keys the read-state lookup; it must be non-null, since every bind calls
     * getId on it.
     */
    private UserInfoModel mUserInfoModel;
    /**
     * May be null; every callback checks it first, so with no delegate the row's taps do nothing.
     */
    private delegateSystemMessageListAdapter mDelegate;

    public SystemMessageListV2Adapter(Context context, List<SystemMessageModel> data, UserInfoModel userInfoModel, delegateSystemMessageListAdapter delegate) {
        super(context, data);
        this.mUserInfoModel = userInfoModel;
        this.mDelegate = delegate;
    }

    @Override
    public SystemMessageListV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_v2_layout, parent, false);
        return new SystemMessageListV2ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SystemMessageListV2ViewHolder holder, final int position) {
        final SystemMessageModel model = getList().get(position);
        // Shows at most the first 16 characters of the creation time's string form; for example, a
        // 19-character value in the form yyyy-MM-dd HH:mm:ss loses its seconds and shows as
        // yyyy-MM-dd HH:mm, while a shorter value is shown whole.
        holder.txtMessageTime.setText(model.getCreatedOn().toString().length() > 16 ? model.getCreatedOn().toString().substring(0, 16) : model.getCreatedOn().toString());
        holder.txtMessageTitle.setText(model.getTitle());
        holder.txtMessageContent.setText(model.getContent());
        holder.txtMessageType.setText("系统消息");//===消息分类
        // 是否为已读
        if (IsExistInReadedList("" + model.getMessageId(), mUserInfoModel.getId())) {//===获取本地数据库是否已读
            holder.txtMessageTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_userlib_text_assist_color));
        } else {
            holder.txtMessageTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_text_title_color_hei));
        }
        // Line count and ellipsis are only known once the TextView has been laid out, so the check
        // runs in a one-shot pre-draw listener rather than directly in the bind.
        holder.txtMessageContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //在第一次进行draw时从观察者上面移除code
                holder.txtMessageContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // The second test catches text that is already clamped to three lines:
                // getLineCount is then exactly 3, and only a non-zero ellipsis count on the last
                // line shows that characters were cut.
                if (holder.txtMessageContent.getLineCount() > 3 || (holder.txtMessageContent.getLayout() != null && holder.txtMessageContent.getLayout().getEllipsisCount(holder.txtMessageContent.getLineCount() - 1) > 0)) {//当字符长度超过三行的长度，或者最后一行的字符长度大于0的时候表示有字符隐藏了
                    holder.txtOperation.setVisibility(View.VISIBLE);
                    // A value of 0 means collapsed: clamp to three lines with an end ellipsis and
                    // let the toggle expand; any other value is treated as expanded.
                    if (model.getIsUnFold() == 0) {
                        holder.txtOperation.setText("展开");
                        holder.txtMessageContent.setMaxLines(3);
                        holder.txtMessageContent.setEllipsize(TextUtils.TruncateAt.END);
                        holder.llOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flipping the flag on the model and redrawing the whole list
                                // applies the change, because the rebind runs this check again
                                // with the new flag; the delegate gets the position captured at
                                // bind time and a constant from MessageListV2Adapter.
                                model.setIsUnFold(1);
                                notifyDataSetChanged();
                                if (mDelegate != null) {
                                    mDelegate.onMessageItemUnfold(position, MessageListV2Adapter.FOLD_ACTION);
                                }
                            }
                        });
                    } else {
                        holder.txtOperation.setText("收起");
                        // Unlimited lines show the whole text; the end ellipsis set while
                        // collapsed stays on the view but has nothing left to cut.
                        holder.txtMessageContent.setMaxLines(Integer.MAX_VALUE);
                        holder.llOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                model.setIsUnFold(0);
                                notifyDataSetChanged();
                                if (mDelegate != null) {
                                    mDelegate.onMessageItemUnfold(position, MessageListV2Adapter.UNFOLD_ACTION);
                                }
                            }
                        });
                    }
                } else {
                    holder.txtOperation.setVisibility(View.GONE);
                }
                // Returning false cancels the current draw pass, so the row is drawn again with
                // the new line limit and toggle state instead of showing the old layout for one
                // frame.
                return false;
            }
        });

        holder.llMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onMessageItemClick(position);
                }
            }
        });
        holder.llMessageContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onMessageItemLongClick(position,model.getId());
                }
                // Returning true consumes the long press, so the container's normal click does not
                // also fire.
                return true;
            }
        });


        // The detail link and its divider show when the message has a linked target. This means a
        // non-empty linked id other than "-1" together with a non-empty linked type, or failing
        // that a non-empty linked URL.
        if (!TextUtils.isEmpty(model.getLinkedId()) && !model.getLinkedId().equals("-1") && !TextUtils.isEmpty(model.getLinkedType())) {
            holder.viewCommandLine.setVisibility(View.VISIBLE);
            holder.txtCommand.setVisibility(View.VISIBLE);//====显示查看详情
        } else if (!TextUtils.isEmpty(model.getLinkedUrl())) {
            holder.viewCommandLine.setVisibility(View.VISIBLE);
            holder.txtCommand.setVisibility(View.VISIBLE);
        } else {
            holder.viewCommandLine.setVisibility(View.GONE);
            holder.txtCommand.setVisibility(View.GONE);
        }
        // The listener is set on every bind even when the link is hidden; a GONE view receives no
        // taps, so it only fires on rows that show the link.
        holder.txtCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onMessageItemAdvanceClik(position, model.getMessageId() + "", model);
                }
            }
        });

    }

    /**
     * 验证是否已在阅读列表中
     */
    public boolean IsExistInReadedList(String messageId, String userId) {
        // Called from onBindViewHolder once for each row bound, with the message id already turned
        // into a string.
        return UserDbManager.getInstance().queryIsSystemMessageModelReadById(messageId, userId);
    }


    /**
     * Finds each child view once when a row is created, so later binds reuse the references.
     */
    class SystemMessageListV2ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMessageContainer;
        TextView txtMessageTime;
        TextView txtMessageType;
        TextView txtMessageTitle;
        TextView txtMessageContent;
        LinearLayout llOperation;
        TextView txtOperation;
        View viewCommandLine;
        TextView txtCommand;

        public SystemMessageListV2ViewHolder(View itemView) {
            super(itemView);
            txtMessageTime = (TextView) itemView.findViewById(R.id.txt_message_time);
            txtMessageTitle = (TextView) itemView.findViewById(R.id.txt_message_title);
            txtMessageType = (TextView) itemView.findViewById(R.id.txt_message_type);
            txtMessageContent = (TextView) itemView.findViewById(R.id.txt_message_content);
            llMessageContainer = (LinearLayout) itemView.findViewById(R.id.ll_message_container);
            llOperation = (LinearLayout) itemView.findViewById(R.id.ll_operation);
            txtOperation = (TextView) itemView.findViewById(R.id.txt_operation);
            viewCommandLine = itemView.findViewById(R.id.view_command_line);
            txtCommand = (TextView) itemView.findViewById(R.id.txt_command);
        }
    }


    /**
     * Callbacks to the screen hosting the list; each position passed is the one captured when the
     * row was last bound.
     */
    public interface delegateSystemMessageListAdapter {
        public void onMessageItemClick(int position);

        public void onMessageItemLongClick(int position,int messageid);

        public void onMessageItemUnfold(int position, int unfoldState);

        public void onMessageItemAdvanceClik(int position, String messageId, SystemMessageModel systemMessageModel);
    }
}
