/*
 * Binds organization groups into a RecyclerView list and separates groups the current user created
 * from groups they joined. The user info is read once in the constructor and compared with each
 * group's creator id during binding. Creators get an edit action that opens
 * CreateOrganizationActivity; other members get a sign-out action that is reported to the
 * listener. Tapping a row stores its id as selectId, redraws the list so only that row is bold,
 * then reports the position. All three click handlers do nothing until
 * setOrganizationListAdapterListener has supplied a listener.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.ui.activity.CreateOrganizationActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

public class OrganizationListAdapter extends BaseAdapter<GroupModel, OrganizationListAdapter.OrganizationListViewHolder> {
    private LayoutInflater mInflater;

    private OrganizationListAdapterListener mListener;
    /**
     * Id of the group drawn in bold; it is set by setSelectId or by tapping a row.
     */
    private String selectId = "";
    /**
     * Read once at construction and not refreshed afterwards.
     */
    private UserInfoModel userInfo;

    public OrganizationListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        userInfo = UserPreferences.getUserInfo();
    }

    @Override
    public OrganizationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrganizationListViewHolder holder = new OrganizationListViewHolder(mInflater.inflate(R.layout.layout_organization_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(OrganizationListViewHolder holder, final int position) {
        final GroupModel model = getList().get(position);
        // A group whose creator is not the current user shows the joined icon and sign-out;
        // otherwise it shows the created icon and edit. Both branches set every toggled view, so a
        // recycled holder never keeps the other state.
        if (!model.getCreatorId().equals(userInfo.getId())) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.added_p);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nameTv.setCompoundDrawables(drawable, null, null, null);
            holder.signOutTv.setVisibility(View.VISIBLE);
            holder.editTv.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.i_created_p);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nameTv.setCompoundDrawables(drawable, null, null, null);
            holder.signOutTv.setVisibility(View.GONE);
            holder.editTv.setVisibility(View.VISIBLE);
        }
        String name = model.getName();
        // Names longer than 27 characters are cut to their first 27 plus an ellipsis. A
        // 30-character name therefore shows 27 characters, then ..., then the member count in
        // parentheses.
        if (name.length() > 27) {
            name = name.substring(0, 27) + "...";
        }
        holder.nameTv.setText(name + "(" + model.getCount() + "人)");
        if (selectId.equals(model.getId())) {
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the editor passes the group's id and current name.
                if (mListener != null) {
                    CreateOrganizationActivity.actionStart(mContext, model.getId(), model.getName());
                }
            }
        });

        holder.signOutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDissView(model.getId(), model.getName(), 2);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // selectId is updated before notifyDataSetChanged so that the rebind makes
                    // only this row bold. position is the value captured when the row was bound.
                    selectId = model.getId();
                    notifyDataSetChanged();
                    mListener.onItemClick(position);
                }
            }
        });
    }


    /**
     * Does not redraw the list by itself; call notifyDataSetChanged afterwards for the bold row to
     * move.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    class OrganizationListViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView editTv;
        private TextView signOutTv;

        public OrganizationListViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            editTv = (TextView) view.findViewById(R.id.edit_tv);
            signOutTv = (TextView) view.findViewById(R.id.sign_out_tv);
        }
    }

    public void setOrganizationListAdapterListener(OrganizationListAdapterListener listener) {
        mListener = listener;

    }

    public interface OrganizationListAdapterListener {
        void onDissView(String groupId, String groupName, int type);

        void onItemClick(int position);
    }
}
