/*
 * Shows a grid of classify menu entries, each with an image, a name and an add button. An entry
 * with an empty image URL gets a local drawable. A classify id of "-1" opens the channel menu
 * activity, and any other id opens the result activity with fixed extra arguments. The add button
 * hands the classify id, the row view and the image URL to the onBackCall receiver. The right icon
 * and the delete icon are hidden on every bind.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMenuChannelActivity;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

public class AssociationHomeAllMenuAdapter extends BaseAdapter<CommonAllClassModel.TypeListBean, AssociationHomeAllMenuAdapter.ViewHolder> {

    /**
     * Receiver for add-button taps. Add taps are ignored while it is null.
     */
    private onBackCall onBackCall;

    public void setOnBackCall(AssociationHomeAllMenuAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    /**
     * Held by this class and set in the constructor. Both click handlers start activities with it.
     */
    private Context mContext;

    public AssociationHomeAllMenuAdapter(Context context, List<CommonAllClassModel.TypeListBean> classifyArry) {
        super(context, classifyArry);
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView index_menu_right_icon;
        private ImageView iv_micro_classify_top_delete;
        private TextView tv_add_home_view;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (android.widget.ImageView) itemView.findViewById(R.id.index_menu_icon);
            name = (android.widget.TextView) itemView.findViewById(R.id.index_menu_name);
            index_menu_right_icon = (android.widget.TextView) itemView.findViewById(R.id.index_menu_right_icon);
            iv_micro_classify_top_delete = (android.widget.ImageView) itemView.findViewById(R.id.iv_micro_classify_top_delete);
            tv_add_home_view = (android.widget.TextView) itemView.findViewById(R.id.tv_add_home_view);
        }
    }


    @Override
    public AssociationHomeAllMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, so RecyclerView can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assoiciation_all_menu_item, parent, false);
        return new AssociationHomeAllMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssociationHomeAllMenuAdapter.ViewHolder holder, final int position) {

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the local
        // drawable.
        if (TextUtils.isEmpty(getList().get(position).getImgUrl())) {
            // The icon is cast to SimpleDraweeView, so the index_menu_icon view in the layout must
            // be that type.
            ImageLoader.loadDrawable((SimpleDraweeView) holder.icon, R.drawable.association_home_menu_more);
        } else {
            ImageLoader.loadImage((SimpleDraweeView) holder.icon, getList().get(position).getImgUrl());
        }
        holder.name.setText(getList().get(position).getClassifyName());
        // Both views are set to GONE on every bind, so a recycled row never shows them.
        holder.index_menu_right_icon.setVisibility(View.GONE);
        holder.iv_micro_classify_top_delete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-1" is the only id that opens the channel activity instead of the result
                // screen.
                if (getList().get(position).getClassifyId().equals("-1")) {
                    AssociationMenuChannelActivity.actionStart(mContext);
                } else {
                    // Passes the classify name, the constants "2" and "920", the classify id, and
                    // five empty strings, in that order.
                    AssociationMoreResultActivity.actionStart(mContext, getList().get(position).getClassifyName(), "2", "920", getList().get(position).getClassifyId(), "", "", "", "", "");
                }
            }
        });

        holder.tv_add_home_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackCall != null) {
                    // Hands over the row's root view together with the id and URL. The receiver
                    // gets the view itself, not just the position.
                    onBackCall.onBackCall(getList().get(position).getClassifyId(),holder.itemView,getList().get(position).getImgUrl());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (getList() != null)
            return getList().size();
        return 0;
    }

    /**
     * Implemented by the screen that owns the grid. id is the classify id, and imageUrl may be
     * empty.
     */
    public interface onBackCall {
        void onBackCall(String id, View itemView,String imageUrl);
    }
}
