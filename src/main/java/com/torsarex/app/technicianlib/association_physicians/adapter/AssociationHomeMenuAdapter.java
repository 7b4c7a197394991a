/*
 * Shows a list of category entries as menu cells, each with an icon, a name and an optional delete
 * badge. Every bind reads the adapter-wide flag_delete_but, so changeDeleteBut switches the badge
 * on or off for all cells at once. Tapping a cell opens either the channel activity or a result
 * activity for that category. Tapping the badge only hands the category id to the registered
 * onBackCall, and notifyData swaps the shown entries in place.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMenuChannelActivity;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

public class AssociationHomeMenuAdapter extends BaseAdapter<CommonAllClassModel.TypeListBean, AssociationHomeMenuAdapter.ViewHolder> {

    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int width;
    /**
     * Read on every bind, so a change shows only after a rebind, which changeDeleteBut triggers.
     */
    public boolean flag_delete_but = false;
    private int type;
    private onBackCall onBackCall;

    public void setOnBackCall(AssociationHomeMenuAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    private Context mContext;

    public boolean isEdit;

    /**
     * Compared with DELATE_STATE on long press: isEdit becomes false when mState is 2 and true for
     * any other value.
     */
    private int mState;
    private static int DELATE_STATE = 2;

    public AssociationHomeMenuAdapter(Context context, List<CommonAllClassModel.TypeListBean> list, int mState) {
        super(context, list);
        mContext = context;
        this.mState = mState;
        width = ScreenUtil.instance(mContext).getScreenWidth();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assoiciation_menu_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // TextUtils.isEmpty is true for both null and "", so entries without an image URL show the
        // bundled drawable. The cast needs index_menu_icon to be a SimpleDraweeView in the layout.
        if (TextUtils.isEmpty(getList().get(position).getImgUrl())) {
            ImageLoader.loadDrawable((SimpleDraweeView) holder.icon, R.drawable.association_home_menu_more);
        } else {
            ImageLoader.loadImage((SimpleDraweeView) holder.icon, getList().get(position).getImgUrl());
        }
        holder.name.setText(getList().get(position).getClassifyName());
        holder.index_menu_right_icon.setVisibility(View.GONE);


        // Visibility is set in both branches because holders are recycled; otherwise a cell could
        // keep the badge state of the entry it showed before.
        if (flag_delete_but) {
            holder.iv_micro_classify_top_delete.setVisibility(View.VISIBLE);
        } else {
            holder.iv_micro_classify_top_delete.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind and read the entry at the position captured at that
        // bind.
        holder.iv_micro_classify_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onBackCall != null) {
                    onBackCall.onBackCall(getList().get(position).getClassifyId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the "-1" item opens the channel list instead of a category
                if (getList().get(position).getClassifyId().equals("-1")) {
                    AssociationMenuChannelActivity.actionStart(mContext);
                } else {
                    // Passes the category name and id, the fixed values "2" and "920", and five
                    // empty strings.
                    AssociationMoreResultActivity.actionStart(mContext, getList().get(position).getClassifyName(), "2", "920", getList().get(position).getClassifyId(), "", "", "", "", "");
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mState == DELATE_STATE) {
                    isEdit = false;
                } else {
                    isEdit = true;
                }
                Log.e("tag111", "fadf");
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

    }

    /**
     * Stores the flag and rebinds every cell; with no list the flag is stored but nothing is
     * redrawn.
     */
    public void changeDeleteBut(boolean f) {
        flag_delete_but = f;
        if (getList() != null)
            notifyDataSetChanged();
    }


    /**
     * Clears the existing list and then copies list1's entries into it, so list1 must be non-null.
     * If there is no list yet, nothing changes and list1 is dropped.
     */
    public void notifyData(List<CommonAllClassModel.TypeListBean> list1) {
        if (getList() != null) {
            getList().clear();
            getList().addAll(list1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name, index_menu_right_icon;
        private ImageView iv_micro_classify_top_delete;

        public ViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.index_menu_icon);
            name = (TextView) v.findViewById(R.id.index_menu_name);
            index_menu_right_icon = (TextView) v.findViewById(R.id.index_menu_right_icon);
            iv_micro_classify_top_delete = (ImageView) v.findViewById(R.id.iv_micro_classify_top_delete);
        }
    }

    /**
     * Callback for the delete badge; it receives the classifyId of the tapped entry.
     */
    public interface onBackCall {
        void onBackCall(String id);
    }
}
