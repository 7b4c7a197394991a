/*
 * Shows committee search results, each row with an icon, a name and a follow toggle icon. The
 * bean's isChecked value picks both the toggle image and the action code sent on tap. The toggle
 * only reaches the listener when UserPreferences returns user info. Otherwise it opens the login
 * screen and shows a toast. A tap on the rest of the row opens the association home page using the
 * bean's id.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

public class AssociationFollowCommitteeSearchAllAdapter extends BaseAdapter<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean, AssociationFollowCommitteeSearchAllAdapter.ChannelViewHolder> {

    public AssociationFollowCommitteeSearchAllAdapter(Context context) {
        super(context);
    }

    public AssociationFollowCommitteeSearchAllAdapter(Context context, List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> listBeans) {
        super(context, listBeans);
    }

    /**
     * Set through setItemDragHelperCallback. While it is null, a logged-in toggle tap does
     * nothing.
     */
    private OnItemClickListener mItemDragHelperCallback;

    public void setItemDragHelperCallback(OnItemClickListener itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_committee_search_all, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        holder.tv_all_txt.setText(getList().get(position).getName());
        GlideUtil.loadImage(mContext, getList().get(position).getImage(), holder.iv_all_icon);
        // Only isChecked == 0 shows the select drawable. Every other value shows the normal
        // drawable, so the image and the code sent on tap always follow the same test.
        if (getList().get(position).getIsChecked() == 0) {
            holder.iv_all_add.setImageResource(R.drawable.association_search_select);
        } else {
            holder.iv_all_add.setImageResource(R.drawable.association_search_nor);
        }
        holder.iv_all_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user info counts as logged out. The login screen opens, a toast is shown,
                // and no callback is made.
                if (UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可关注", Toast.LENGTH_SHORT).show();
                } else {
                    if (mItemDragHelperCallback != null) {
                        // The argument order differs from the followed-list adapter: the type code
                        // comes first, then the position, then the bean's id. For example, an
                        // unchecked row (isChecked 0) at position 5 sends ("1", 5, id), and any
                        // checked row sends "2".
                        mItemDragHelperCallback.onItemClick(getList().get(position).getIsChecked() == 0 ? "1" : "2", position, getList().get(position).getId());
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter passes getId as the association id, while the followed-list adapter
                // passes getAssociationId.
                TechnicianHelp.startAssociationHomePageActivity(getList().get(position).getName(), getList().get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (getList() != null)
            return getList().size();
        else
            return 0;
    }


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_all_icon; //图标
        private TextView tv_all_txt;   //分类名称
        private ImageView iv_all_add;    //关注

        public ChannelViewHolder(View itemView) {
            super(itemView);
            iv_all_icon = (ImageView) itemView.findViewById(R.id.iv_all_icon);
            tv_all_txt = (TextView) itemView.findViewById(R.id.tv_all_txt);
            iv_all_add = (ImageView) itemView.findViewById(R.id.iv_all_add);
        }
    }

    /**
     * type is "1" or "2" as chosen from isChecked in onBindViewHolder. id is the bean's getId
     * value.
     */
    public interface OnItemClickListener {
        void onItemClick(String type, int pos,String id);
    }
}
