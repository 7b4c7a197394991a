/*
 * Shows problem groups as expandable rows, each with an icon, a title, an arrow and a nested
 * vertical RecyclerView of that group's children. The row position picks both the icon and the
 * type code for a DeviceXJDContainOfProblemChildAdapter built over the group's child list.
 * Positions 0, 1 and 2 map to TYPE_SFCZWT, TYPE_SFYXCZGGZ and TYPE_SFYRHZGGZ, so the order of
 * groups in the list matters. A click on the row flips the group model's showChild flag and calls
 * dataSetChange, and binding reads that flag to show or hide the nested list. The delegate from
 * the constructor is handed to every child adapter, which reports add, edit and delete through it.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ContainOfProblemGroupModel;
import com.torsarex.app.devicelib.model.ContainOfProblemModel;
import com.torsarex.app.devicelib.utils.DensityUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 巡检单 隐患风险
 */
public class DeviceXJDContainOfProblemAdapter extends BaseAdapter<ContainOfProblemGroupModel, DeviceXJDContainOfProblemAdapter.DeviceXJDContainOfProblemGroupViewHolder> {
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Shared with every child adapter created in onBindViewHolder. Those adapters skip their
     * callbacks when it is null.
     */
    private delegateDeviceXJDContainOfProblem mDelegate;

    /**
     * Each callback gets the type code of the group it came from, so one listener can tell the
     * three groups apart. onItemAdd carries no model because it comes from the trailing add row of
     * a child list.
     */
    public interface delegateDeviceXJDContainOfProblem {
        void onItemAdd(int type);

        void onItemEdit(int type, ContainOfProblemModel model);

        void onItemDelete(int type, ContainOfProblemModel model);
    }

    public DeviceXJDContainOfProblemAdapter(Context context, List<ContainOfProblemGroupModel> list, delegateDeviceXJDContainOfProblem delegate) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

        mDelegate = delegate;
    }

    @Override
    public DeviceXJDContainOfProblemAdapter.DeviceXJDContainOfProblemGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_device_xjd_contain_of_problem_group_layout, parent, false);

        DeviceXJDContainOfProblemAdapter.DeviceXJDContainOfProblemGroupViewHolder viewHolder = new DeviceXJDContainOfProblemAdapter.DeviceXJDContainOfProblemGroupViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceXJDContainOfProblemAdapter.DeviceXJDContainOfProblemGroupViewHolder holder, int position) {
        // Final so the click listener below can capture it. The listener toggles this exact group
        // model.
        final ContainOfProblemGroupModel containOfProblemGroupModel = getList().get(position);
        DeviceXJDContainOfProblemChildAdapter childAdapter = null;

        // Position 1, for example, gets the device_xczg_icon image and a child adapter tagged
        // TYPE_SFYXCZGGZ, so edits made under it are reported with type 1.
        switch (position) {
            case 0:
                holder.ivProblemIcon.setImageResource(R.drawable.device_contain_of_problem_icon);
                childAdapter = new DeviceXJDContainOfProblemChildAdapter(mContext, containOfProblemGroupModel.getChildList(), mDelegate, DeviceXJDContainOfProblemChildAdapter.TYPE_SFCZWT);
                break;
            case 1:
                holder.ivProblemIcon.setImageResource(R.drawable.device_xczg_icon);
                childAdapter = new DeviceXJDContainOfProblemChildAdapter(mContext, containOfProblemGroupModel.getChildList(), mDelegate, DeviceXJDContainOfProblemChildAdapter.TYPE_SFYXCZGGZ);
                break;
            case 2:
                holder.ivProblemIcon.setImageResource(R.drawable.device_rhzg_icon);
                childAdapter = new DeviceXJDContainOfProblemChildAdapter(mContext, containOfProblemGroupModel.getChildList(), mDelegate, DeviceXJDContainOfProblemChildAdapter.TYPE_SFYRHZGGZ);
                break;
        }

        holder.ivProblemTitle.setText(containOfProblemGroupModel.getTitle());

        // A new layout manager and child adapter are set on every bind. This way a recycled row
        // shows the child list of the group now at this position, not the one it held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.ivProblemChild.setLayoutManager(layoutManager);
        holder.ivProblemChild.setAdapter(childAdapter);
        // The arrow's box turns along with the image. The open state uses a 12 by 8 dp down arrow
        // and the closed state an 8 by 12 dp right arrow, both converted to pixels through
        // DensityUtils.dip2px.
        if (containOfProblemGroupModel.isShowChild()) {
            holder.ivProblemChild.setVisibility(View.VISIBLE);
            // 设置大小
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DensityUtils.dip2px(mContext, 12);
            layoutParams.height = DensityUtils.dip2px(mContext, 8);
            holder.ivShow.setLayoutParams(layoutParams);
            holder.ivShow.setImageResource(R.drawable.device_xjd_down_arrow);
        } else {
            holder.ivProblemChild.setVisibility(View.GONE);

            // 设置大小
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DensityUtils.dip2px(mContext, 8);
            layoutParams.height = DensityUtils.dip2px(mContext, 12);
            holder.ivShow.setLayoutParams(layoutParams);
            holder.ivShow.setImageResource(R.drawable.device_xjd_right_arrow);
        }

        // The listener is replaced on each bind, so it always refers to the group currently in
        // this row. It only flips the model's flag and does not touch the views; the new state is
        // drawn the next time onBindViewHolder reads isShowChild.
        holder.rlProblemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                containOfProblemGroupModel.setShowChild(!containOfProblemGroupModel.isShowChild());
                dataSetChange();
            }
        });


    }

    /**
     * Holds the clickable header, icon, title, nested child list and expand arrow for one group
     * row.
     */
    public class DeviceXJDContainOfProblemGroupViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlProblemItem;
        private ImageView ivProblemIcon;
        private TextView ivProblemTitle;
        private RecyclerView ivProblemChild;
        private ImageView ivShow;

        public DeviceXJDContainOfProblemGroupViewHolder(View itemView) {
            super(itemView);
            rlProblemItem = (RelativeLayout) itemView.findViewById(R.id.rl_problem_item);
            ivProblemIcon = (ImageView) itemView.findViewById(R.id.iv_problem_icon);
            ivProblemTitle = (TextView) itemView.findViewById(R.id.iv_problem_title);
            ivProblemChild = (RecyclerView) itemView.findViewById(R.id.iv_problem_child);
            ivShow = (ImageView) itemView.findViewById(R.id.iv_show);
        }
    }
}
