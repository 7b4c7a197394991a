/*
 * Binds a list of ProjectFilingChild2Module entries into RecyclerView rows. Each row is inflated
 * from adapter_market_fee_item and filled by a MarketDevelopmentFeeView, which gets the entry's
 * business info together with the adapter-wide typeFlag. A tap on a row opens the detail screen
 * through JumpHelp.allotMoneyDetail, passing that business info's id and project category. The
 * typeFlag is fixed at construction and can be given either as an int or as a numeric string.
 */
package com.galtatec.oa.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.MarketDevelopmentFeeView;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MarketFeeListAdapter extends BaseAdapter<ProjectFilingChild2Module, MarketFeeListAdapter.ProjectFilingChildHolder> {


    private int typeFlag;
    private OnClickCallBackListener onClickCallBackListener;

    public MarketFeeListAdapter(Context mContext, List<ProjectFilingChild2Module> dataList, int typeFlag) {
        super(mContext, dataList);
        this.typeFlag = typeFlag;
    }

    public MarketFeeListAdapter(Context mContext, List<ProjectFilingChild2Module> dataList, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(mContext, dataList);
        // Integer.parseInt throws NumberFormatException when typeFlag is null or not a plain
        // integer, so callers must pass digits such as "2".
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_market_fee_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        // Every row gets the same typeFlag, so the rows can only differ by their own business
        // info.
        holder.view_market.setDataAdapter(getList().get(position).getBusinessInfo(), typeFlag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again at click time, using the position captured at bind, so
                // the entry opened is whatever sits at that index when the row is tapped.
                JumpHelp.allotMoneyDetail(getList().get(position).getBusinessInfo().getId(), 0, "", getList().get(position).getBusinessInfo().getProjectCategory());
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Looks up view_market once when the holder is created, so each bind reuses that view instead
     * of searching the row again.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private MarketDevelopmentFeeView view_market;

        public ProjectFilingChildHolder(View view) {
            super(view);
            view_market = view.findViewById(R.id.view_market);
        }
    }


}
