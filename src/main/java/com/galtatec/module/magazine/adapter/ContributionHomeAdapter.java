/*
 * Adapts ContributionManuscriptRecordsModule entries into manuscript rows. Each row shows the
 * manuscript number, phase, title, first author and delivery date, plus a marker image for records
 * whose phase changed. Number, title and author line pass through CommonStringUtils.fontHighLight,
 * while phase and date are set as plain text. Taps go to the listener registered with
 * setOnClickCallBackListener, carrying the manuscript id as a string and the row position.
 */
package com.galtatec.module.magazine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ContributionHomeAdapter extends BaseAdapter<ContributionManuscriptRecordsModule, ContributionHomeAdapter.MagazineHomeViewHolder> {

    /**
     * Stays null until setOnClickCallBackListener is called; while it is null, row taps do
     * nothing.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.onClickCallBackListener = listener;
    }

    public ContributionHomeAdapter(Context mContext) {
        super(mContext);
    }

    public ContributionHomeAdapter(Context mContext, List<ContributionManuscriptRecordsModule> mList) {
        super(mContext, mList);
    }

    @Override
    public MagazineHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_contribution_home, null);
        return new MagazineHomeViewHolder(view);
    }

    class MagazineHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView itemNumberTv, itemFirstInstanceTv, itemContributionTitle, itemContributionAuthor, itemContributionData;
        private ImageView itemNewFlagIv;

        public MagazineHomeViewHolder(View itemView) {
            super(itemView);
            itemNumberTv = itemView.findViewById(R.id.item_number_tv);//稿件编号
            itemFirstInstanceTv = itemView.findViewById(R.id.item_first_instance_tv);//稿件环节
            itemContributionTitle = itemView.findViewById(R.id.item_contribution_title);//稿件标题
            itemContributionAuthor = itemView.findViewById(R.id.item_contribution_author);//稿件作者
            itemContributionData = itemView.findViewById(R.id.item_contribution_data);//稿件修改时间
            itemNewFlagIv = itemView.findViewById(R.id.item_new_flag_iv);//新稿件标记


        }
    }


    @Override
    public void onBindViewHolder(MagazineHomeViewHolder holder, int position) {
        final ContributionManuscriptRecordsModule mBean = getList().get(position);
        holder.itemNumberTv.setText(CommonStringUtils.fontHighLight(mBean.getManuNumber()));
        holder.itemFirstInstanceTv.setText(mBean.getPhaseName());
        holder.itemContributionTitle.setText(CommonStringUtils.fontHighLight(mBean.getTitle()));
        // The "第一作者：" label is joined to the author info first, so the whole combined string,
        // label included, goes through fontHighLight.
        holder.itemContributionAuthor.setText(CommonStringUtils.fontHighLight("第一作者：" + mBean.getFirstAuthorInfo()));
        holder.itemContributionData.setText(mBean.getDeliveryDate());
        //phaseChange 状态更新标志，非 0 为更新
        if (mBean.getPhaseChange() == 0) {
            // Both branches set visibility because holders are reused. A phaseChange of 0 removes
            // the marker with GONE, taking its layout space too. Any other value, such as 1 or -1,
            // shows it.
            holder.itemNewFlagIv.setVisibility(View.GONE);
        }else{
            holder.itemNewFlagIv.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends action code 1 with the id turned into text by "" + concatenation, so
                // manuId 57 becomes "57". The position is the index captured when the row was
                // bound; it is not re-read at click time.
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1, "" + mBean.getManuId(), position, "", false, null);
            }
        });
    }

}
