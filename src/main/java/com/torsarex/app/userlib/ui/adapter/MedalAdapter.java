/*
 * Shows medals grouped by category. The outer RecyclerView adapter binds one MedalGroupModel per
 * row with its title and a four-column AbsoluteGridView, and a MedalChildAdapter holding the
 * group's medal list drives that grid. Every medal tap returns through the MedalAdapterDelegate
 * given to the outer constructor, which each child adapter receives unchanged along with its
 * group.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MedalChildModel;
import com.torsarex.app.userlib.model.MedalGroupModel;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends BaseAdapter<MedalGroupModel, MedalAdapter.MedalAdapterViewHolder> {

    /**
     * Shared with every child adapter, so it receives all medal taps in the list.
     */
    private MedalAdapterDelegate mDelegate;
    public MedalAdapter(Context context, List<MedalGroupModel> list, MedalAdapterDelegate delegate) {
        super(context, list);
        this.mDelegate = delegate;
    }

    @Override
    public MedalAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_medal_group_layout, parent, false);
        MedalAdapterViewHolder medalAdapterViewHolder = new MedalAdapterViewHolder(view);
        return medalAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(MedalAdapterViewHolder holder, int position) {
        final MedalGroupModel medalGroupModel = (MedalGroupModel) getList().get(position);
        holder.txtMedalTitle.setText(medalGroupModel.getName());

        // A new child adapter is built on every bind, so the grid always shows the bound group
        // even when the holder is reused for a different group.
        MedalChildAdapter adapter = new MedalChildAdapter(mContext,medalGroupModel.getMedalList(),medalGroupModel,mDelegate);
        // The column count is set before the adapter is attached.
        holder.abgChildMedal.setNumColumns(4);
        holder.abgChildMedal.setAdapter(adapter);
    }

    public static class MedalAdapterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMedalTitle;
        private TextView txtMedalTitle;
        private RelativeLayout rlMedalContent;
        private AbsoluteGridView abgChildMedal;

        public MedalAdapterViewHolder(View itemView) {
            super(itemView);
            rlMedalTitle = (RelativeLayout) itemView.findViewById(R.id.rl_medal_title);
            txtMedalTitle = (TextView) itemView.findViewById(R.id.txt_medal_title);
            rlMedalContent = (RelativeLayout) itemView.findViewById(R.id.rl_medal_content);
            abgChildMedal = (AbsoluteGridView) itemView.findViewById(R.id.abg_child_medal);
        }
    }

    /**
     * ListView-style adapter for the medals of one group. It keeps the group so that a tap can
     * report both the group and the medal.
     */
    public static class MedalChildAdapter extends android.widget.BaseAdapter {

        private List<MedalChildModel> childModels = new ArrayList<MedalChildModel>();
        private Context mChildContext;
        private MedalAdapterDelegate childDelegate;
        private MedalGroupModel medalGroupModel;
        public MedalChildAdapter(Context context, List<MedalChildModel> childModels, MedalGroupModel medalGroupModel,MedalAdapterDelegate delegate) {
            this.mChildContext = context;
            this.medalGroupModel = medalGroupModel;
            this.childModels = childModels;
            this.childDelegate = delegate;
        }

        @Override
        public int getCount() {
            return childModels.size();
        }

        /**
         * Returns the position itself rather than the medal; getView reads childModels directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MedalChildModel model =  childModels.get(position);
            MedalChildViewHolder holder;
            // A newly inflated view caches its three children in a tag holder, and a recycled
            // convertView takes them back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mChildContext).inflate(R.layout.item_medal_child_layout, null);
                holder = new MedalChildViewHolder();
                holder.llChildMedal = (LinearLayout) convertView.findViewById(R.id.ll_child_medal);
                holder.ivChildMedal = (ImageView) convertView.findViewById(R.id.iv_child_medal);
                holder.txtChildMedalValue = (TextView) convertView.findViewById(R.id.txt_child_medal_value);
                convertView.setTag(holder);
            }else{
                holder = (MedalChildViewHolder)convertView.getTag();
            }

            // isLightUp 0 shows the down image and any other value shows the up image, both with
            // the square display config.
            if (model.getIsLightUp() == 0) {
                ImageLoaderHelper.displayImage(model.getDownImageUrl(),holder.ivChildMedal,ImageLoaderHelper.getSquareBitmapUtilsConfig());
            } else{
                ImageLoaderHelper.displayImage(model.getUpImageUrl(),holder.ivChildMedal,ImageLoaderHelper.getSquareBitmapUtilsConfig());
            }
            holder.txtChildMedalValue.setText(model.getName());

            // The same callback is attached to the container, icon and label so a tap on any of
            // them reports this medal. All three are reset on every getView, so a recycled view
            // reports its current medal.
            holder.llChildMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childDelegate.onItemClickListener(medalGroupModel,model);
                }
            });
            holder.ivChildMedal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childDelegate.onItemClickListener(medalGroupModel,model);
                }
            });
            holder.txtChildMedalValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childDelegate.onItemClickListener(medalGroupModel,model);
                }
            });
            return convertView;
        }

    }

    /**
     * Tag object that caches the three views of a medal cell for getView.
     */
    public static class MedalChildViewHolder {
        public LinearLayout llChildMedal;
        public ImageView ivChildMedal;
        public TextView txtChildMedalValue;
    }

    /**
     * Receives each medal tap with the enclosing group and the tapped medal.
     */
    public interface MedalAdapterDelegate {
        void onItemClickListener(MedalGroupModel medalGroupModel,MedalChildModel medalChildModel);
    }
}
