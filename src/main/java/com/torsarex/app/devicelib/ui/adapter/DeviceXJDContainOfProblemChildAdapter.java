/*
 * Lists the child problems of one group, followed by a single extra row for adding another. The
 * item count is the list size plus one, and getItemViewType marks the position equal to the size
 * as the add row. onCreateViewHolder inflates that add row from its own layout, and
 * onBindViewHolder wires it to onItemAdd. Normal rows show a title and content, and they report
 * taps on the row or on its delete icon as onItemEdit or onItemDelete. Every callback passes the
 * group type code given to the constructor, and nothing is sent while the delegate is null.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ContainOfProblemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceXJDContainOfProblemChildAdapter extends BaseAdapter<ContainOfProblemModel, DeviceXJDContainOfProblemChildAdapter.DeviceBaseXJDContainOfProblemChildViewHolder> {
    /**
     * Group type codes returned to the delegate. The group adapter chooses one per group position:
     * 0, 1 or 2.
     */
    public static final int TYPE_SFCZWT = 0;        // 是否存在问题
    public static final int TYPE_SFYXCZGGZ = 1;
    public static final int TYPE_SFYRHZGGZ = 2;     //是否有入户整改规章

    /**
     * View types for this adapter's own rows. They are separate from the group codes above even
     * though they share the values 0 and 1.
     */
    private static final int TYPE_ITEM_NORMAL = 0;
    private static final int TYPE_ITEM_ADD = 1;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private DeviceXJDContainOfProblemAdapter.delegateDeviceXJDContainOfProblem mDelegate;

    /**
     * The group code sent with every callback from this adapter. The 0 default is overwritten by
     * the constructor.
     */
    private int mType = 0;

    public DeviceXJDContainOfProblemChildAdapter(Context context, List<ContainOfProblemModel> list, DeviceXJDContainOfProblemAdapter.delegateDeviceXJDContainOfProblem delegate,int type) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

        mDelegate = delegate;

        mType = type;
    }

    @Override
    public DeviceBaseXJDContainOfProblemChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM_NORMAL gets the add layout. getItemViewType only
        // returns these two values.
        if (viewType == TYPE_ITEM_NORMAL) {
            View itemView = mLayoutInflater.inflate(R.layout.item_device_xjd_contain_of_problem_child_layout, parent, false);
            DeviceXJDContainOfProblemChildAdapter.DeviceNormalXJDContainOfProblemChildViewHolder normalXJDContainOfProblemChildViewHolder = new DeviceXJDContainOfProblemChildAdapter.DeviceNormalXJDContainOfProblemChildViewHolder(itemView);
            return normalXJDContainOfProblemChildViewHolder;
        } else {
            View itemView = mLayoutInflater.inflate(R.layout.item_device_xjd_contain_of_problem_child_add_layout, parent, false);
            DeviceXJDContainOfProblemChildAdapter.DeviceAddXJDContainOfProblemChildViewHolder addXJDContainOfProblemChildViewHolder = new DeviceXJDContainOfProblemChildAdapter.DeviceAddXJDContainOfProblemChildViewHolder(itemView);
            return addXJDContainOfProblemChildViewHolder;
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the data, for the trailing add row. An empty list still shows that
        // single add row.
        return getList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 models, positions 0 to 2 are normal rows and position 3 is the add row.
        if (position < getList().size()) {
            return TYPE_ITEM_NORMAL;
        }
        return TYPE_ITEM_ADD;
    }

    @Override
    public void onBindViewHolder(DeviceBaseXJDContainOfProblemChildViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM_NORMAL) {
            // Only positions below size() reach this branch, so this index is within the list.
            final ContainOfProblemModel containOfProblemModel = getList().get(position);
            DeviceNormalXJDContainOfProblemChildViewHolder normalXJDContainOfProblemChildViewHolder = (DeviceXJDContainOfProblemChildAdapter.DeviceNormalXJDContainOfProblemChildViewHolder) holder;
            normalXJDContainOfProblemChildViewHolder.txtTitle.setText(containOfProblemModel.getTitle());
            normalXJDContainOfProblemChildViewHolder.txtContent.setText(containOfProblemModel.getContent());

            // Listeners are set again on each bind and capture this position's model. A recycled
            // row therefore never reports the model it showed before.
            normalXJDContainOfProblemChildViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null) {
                        mDelegate.onItemEdit(mType,containOfProblemModel);
                    }
                }
            });

            // The delete icon has its own listener. This adapter does not remove the model itself;
            // it only hands the model to the delegate.
            normalXJDContainOfProblemChildViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null) {
                        mDelegate.onItemDelete(mType,containOfProblemModel);
                    }
                }
            });
        } else {
            DeviceAddXJDContainOfProblemChildViewHolder addXJDContainOfProblemChildViewHolder = (DeviceAddXJDContainOfProblemChildViewHolder) holder;

            // Only the add text view is clickable in this row, and its click carries just the
            // group type.
            addXJDContainOfProblemChildViewHolder.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null) {
                        mDelegate.onItemAdd(mType);
                    }
                }
            });
        }
    }

    /**
     * Row holder for one child problem: title, content and a delete icon.
     */
    public class DeviceNormalXJDContainOfProblemChildViewHolder extends DeviceBaseXJDContainOfProblemChildViewHolder {
        private TextView txtTitle;
        private ImageView ivDelete;
        private TextView txtContent;

        public DeviceNormalXJDContainOfProblemChildViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
        }
    }

    /**
     * Holder for the trailing add row. Only txtAdd gets a listener in onBindViewHolder.
     */
    public class DeviceAddXJDContainOfProblemChildViewHolder extends DeviceBaseXJDContainOfProblemChildViewHolder {
        private LinearLayout llAddItem;
        private TextView txtAdd;

        public DeviceAddXJDContainOfProblemChildViewHolder(View itemView) {
            super(itemView);
            llAddItem = (LinearLayout) itemView.findViewById(R.id.ll_add_item);
            txtAdd = (TextView) itemView.findViewById(R.id.txt_add);
        }
    }

    /**
     * Common base type, so onCreateViewHolder can return either holder and onBindViewHolder can
     * cast by view type. It adds nothing to RecyclerView.ViewHolder.
     */
    public class DeviceBaseXJDContainOfProblemChildViewHolder extends RecyclerView.ViewHolder {
        public DeviceBaseXJDContainOfProblemChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
