/*
 * Shows each problem item as a row of title and content, and reports a tap on a row to a delegate
 * supplied by the caller, passing the tapped item and its position.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ContainOfProblemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceXJDDetailProblemAdapter extends BaseAdapter<ContainOfProblemModel,DeviceXJDDetailProblemAdapter.DeviceXJDDetailViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Receiver of row taps; it may be null, and then taps do nothing.
     */
    private delegateDeviceXJDDetailProblemAdapter mDelegate;


    public DeviceXJDDetailProblemAdapter(Context context, List<ContainOfProblemModel> list, delegateDeviceXJDDetailProblemAdapter delegate) {
        super(context, list);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);

        this.mDelegate = delegate;
    }

    @Override
    public DeviceXJDDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_xjd_detail_problem_adapter_layout, parent, false);
        DeviceXJDDetailViewHolder viewHolderDeviceXJDDetailViewHolder = new DeviceXJDDetailViewHolder(view);

        return viewHolderDeviceXJDDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceXJDDetailViewHolder viewHolderDeviceXJDDetailViewHolder, int position) {
        // The model and position are copied into final locals so the click listener created below
        // can capture them; each bind replaces the listener, so a recycled row reports the item it
        // now shows.
        final ContainOfProblemModel containOfProblemModel = getList().get(position);
        final int current = position;
        viewHolderDeviceXJDDetailViewHolder.txtTitle.setText(containOfProblemModel.getTitle());
        viewHolderDeviceXJDDetailViewHolder.txtContent.setText(containOfProblemModel.getContent());
        viewHolderDeviceXJDDetailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onItemXJDDetailProblemEdit(containOfProblemModel, current);
                }
            }
        });
    }

    public class DeviceXJDDetailViewHolder extends RecyclerView.ViewHolder{

        private TextView txtTitle;
        private TextView txtContent;
        private TextView txtEidt;
        public DeviceXJDDetailViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            txtEidt = (TextView) view.findViewById(R.id.txt_eidt);
        }
    }

    /**
     * Implemented by the owner of the list. onItemXJDDetailProblemEdit is called on the UI thread
     * from a row click, with the model bound to that row and the adapter position it had when
     * bound.
     */
    public interface delegateDeviceXJDDetailProblemAdapter {
        public void onItemXJDDetailProblemEdit(ContainOfProblemModel containOfProblemModel, int position);
    }
}
