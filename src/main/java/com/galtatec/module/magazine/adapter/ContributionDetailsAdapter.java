/*
 * Binds a list of contribution flow entries to table-like rows, each showing a phase name, a
 * submit date and an actual date. Rows alternate between a white and a tinted background by
 * position. Each row's info view appears only when its entry has an opinion file or opinion text.
 * Clicking it opens a revision screen through MagazineHelp, using the title most recently given to
 * setTitle.
 */
package com.galtatec.module.magazine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.module.ContributionDetailsModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ContributionDetailsAdapter extends BaseAdapter<ContributionDetailsModule.FlowsDTO, ContributionDetailsAdapter.MagazineHomeViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Read when a row is clicked, not when it is bound, so a later setTitle also changes the title
     * for rows already on screen. It starts empty rather than null.
     */
    private String titleName="";

    public void setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.onClickCallBackListener = listener;
    }

    public ContributionDetailsAdapter(Context mContext) {
        super(mContext);
    }

    public ContributionDetailsAdapter(Context mContext, List<ContributionDetailsModule.FlowsDTO> mList) {
        super(mContext, mList);
    }

    @Override
    public MagazineHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root view's layout width and height
        // attributes from the XML are not applied.
        View view = View.inflate(mContext, R.layout.adapter_contribution_details, null);
        return new MagazineHomeViewHolder(view);
    }

    class MagazineHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView detailsItemStage, detailsItemSubmitTime, detailsItemCompleteTime, detailsItemInfo;
        private LinearLayout llDetailsItem;

        public MagazineHomeViewHolder(View itemView) {
            super(itemView);
            llDetailsItem = itemView.findViewById(R.id.ll_details_item);
            detailsItemStage = itemView.findViewById(R.id.details_item_stage);
            detailsItemSubmitTime = itemView.findViewById(R.id.details_item_submit_time);
            detailsItemCompleteTime = itemView.findViewById(R.id.details_item_complete_time);
            detailsItemInfo = itemView.findViewById(R.id.details_item_info);

        }
    }


    @Override
    public void onBindViewHolder(MagazineHomeViewHolder holder, int position) {
        final ContributionDetailsModule.FlowsDTO mBean = getList().get(position);
        // Zebra striping by index: position 0 is white, 1 is tinted and 2 is white again.
        if (position % 2 == 0) {
            holder.llDetailsItem.setBackgroundResource(R.color.common_color_FFFFFF);
        } else {
            holder.llDetailsItem.setBackgroundResource(R.color.common_color_2B4285F5);
        }
        holder.detailsItemStage.setText(mBean.getPhaseName());
        holder.detailsItemSubmitTime.setText(mBean.getSubmitDate());
        holder.detailsItemCompleteTime.setText(mBean.getActualDate());
        // Both branches set visibility because holders are recycled; otherwise a row that was
        // hidden once would stay hidden for a later entry that has opinions. INVISIBLE keeps the
        // view's space, so the row layout does not shift.
        if (TextUtils.isEmpty(mBean.getOpinionFile()) && TextUtils.isEmpty(mBean.getOpinionToAuthor())) {
            holder.detailsItemInfo.setVisibility(View.INVISIBLE);
        }else{
            holder.detailsItemInfo.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every bind so it captures this position's entry and
        // replaces the listener left over from the holder's previous use.
        holder.detailsItemInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity, or this cast throws on click. Both the opinion
                // file and the opinion text are passed.
                MagazineHelp.startRevisionActivity((Activity) mContext,titleName,mBean.getOpinionFile(),mBean.getOpinionToAuthor());
            }
        });
    }

    /**
     * Sets the title passed to the revision screen on the next click.
     */
    public void setTitle(String titleName){
        this.titleName=titleName;
    }
}
