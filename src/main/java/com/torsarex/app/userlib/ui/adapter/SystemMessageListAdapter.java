/*
 * Binds system messages into list rows showing a title, a creation time cut to 16 characters and a
 * body, plus an optional checkbox. Each row is coloured by whether the current user has read it.
 * The hosting Context must implement the delegate interface, and checkbox toggles and row clicks
 * are forwarded to it with the message's ids. The two checkbox flags and the read state are all
 * read at bind time, so changes to them show only when rows are bound again.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

/**
 * System messages adapter
 */

public class SystemMessageListAdapter extends BaseAdapter<SystemMessageModel,SystemMessageHolder> {
    /**
     * Comes from the Context passed to the constructor and receives every checkbox change and row
     * click.
     */
    private delegateSystemMessageListAdapter mDelegateSystemMessageListAdapter;
    /**
     * Decides whether holder.ine is visible or gone on each bind.
     */
    boolean isShowLeftCheckBox = false;
    /**
     * When set, every bound row's checkbox is checked, otherwise unchecked, so any individual tick
     * is reset whenever its row is rebound.
     */
    boolean checkAllLeftBox = false;
    private UserInfoModel mUserInfoModel;

    public SystemMessageListAdapter(Context context ,List<SystemMessageModel> list ,UserInfoModel userInfoModel) {
        super(context,list);
        // Throws ClassCastException if the context does not implement the delegate interface.
        mDelegateSystemMessageListAdapter = (delegateSystemMessageListAdapter)context;
        this.mUserInfoModel = userInfoModel;
    }

    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_system_message ,null);
        return new SystemMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final SystemMessageHolder holder, int position) {
        final SystemMessageModel model = getList().get(position);
        holder.message_title.setText(model.getTitle());
        // getCreatedOn must be non-null; a 19-character string keeps characters 0 to 15, and one
        // of 16 or fewer is shown whole.
        holder.message_time.setText(model.getCreatedOn().toString().length() > 16 ?
                model.getCreatedOn().toString().substring(0,16) : model.getCreatedOn().toString());
        holder.message_body.setText(model.getContent());

        if (isShowLeftCheckBox) {
            holder.ine.setVisibility(View.VISIBLE);
        } else {
            holder.ine.setVisibility(View.GONE);
        }

        // Removing the old listener first stops the setChecked call below from firing a recycled
        // holder's previous callback with another row's ids.
        holder.checkMessage.setOnCheckedChangeListener(null);
        if (checkAllLeftBox) {
            holder.checkMessage.setChecked(true);
        } else {
            holder.checkMessage.setChecked(false);
        }
        holder.checkMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mDelegateSystemMessageListAdapter.onCheckedChanged(compoundButton,b,model.getId(),""+model.getMessageId());
            }
        });

        // Runs one database lookup on every bind, and mUserInfoModel must be non-null; read rows
        // get one colour set, unread rows use a single text colour for all three fields.
        if (IsExistInReadedList(""+model.getMessageId(),mUserInfoModel.getId())) {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_50_transpant_text_color));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_50_transpant_simple_text_color));
            holder.message_body.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_50_transpant_simple_text_color));
        } else  {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
            holder.message_body.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
        }

        // Passes the row's checkbox so the delegate can read or change it on a click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelegateSystemMessageListAdapter.onMessageItemClikc(holder.checkMessage,model.getId(),""+model.getMessageId(),model);
            }
        });
    }

    public boolean isCheckAllLeftBox() {
        return checkAllLeftBox;
    }

    /**
     * Only stores the flag; rows change when they are next bound.
     */
    public void setCheckAllLeftBox(boolean checkAllLeftBox) {
        this.checkAllLeftBox = checkAllLeftBox;
    }

    public boolean isShowLeftCheckBox() {
        return isShowLeftCheckBox;
    }

    public void setShowLeftCheckBox(boolean showLeftCheckBox) {
        isShowLeftCheckBox = showLeftCheckBox;
    }

    public interface delegateSystemMessageListAdapter{
        void onCheckedChanged(CompoundButton compoundButton, boolean b, int userMessageId, String messageId);
        void onMessageItemClikc(CheckBox checkBox, int userMessageId, String messageId, SystemMessageModel model);
    }

    /**
     * Forwards the message id and user id to the UserDbManager singleton's query and returns its
     * result unchanged.
     */
    public boolean IsExistInReadedList(String systemMessageModelId,String userId){
        return UserDbManager
                .getInstance()
                .queryIsSystemMessageModelReadById(systemMessageModelId, userId);
    }

}
