/*
 * Lists the rating entries of one comment, with each row showing an entry's name and its value as
 * stars on a RatingBar. The list is supplied through the base adapter's constructor and is never
 * changed here. Tapping a row passes that row's position to a
 * PartsMarketProductEvaluateAdapter.CallBack held through a WeakReference. The call is skipped
 * once the callback has been collected.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentTargetModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class PartsMarketProductEvaluateDetailAdapter extends BaseAdapter<PartsMarketProductCommentTargetModel, PartsMarketProductEvaluateDetailAdapter.PartsMarketProductEvaluateDetailViewHolder> {
    /**
     * Uses the outer adapter's callback interface, so a row tap reaches the same reply handler
     * that the comment rows use.
     */
    private WeakReference<PartsMarketProductEvaluateAdapter.CallBack> mCallBack;

    public PartsMarketProductEvaluateDetailAdapter(Context context, List<PartsMarketProductCommentTargetModel> list, PartsMarketProductEvaluateAdapter.CallBack callBack) {
        super(context, list);
        mCallBack = new WeakReference<PartsMarketProductEvaluateAdapter.CallBack>(callBack);
    }

    @Override
    public PartsMarketProductEvaluateDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_parts_market_product_evaluate_detail_item, null);
        return new PartsMarketProductEvaluateDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartsMarketProductEvaluateDetailViewHolder holder, final int position) {
        // Position indexes the list directly because this adapter has no header row.
        PartsMarketProductCommentTargetModel partsMarketProductCommentTargetModel = getList().get(position);
        // The entry's value drives how many stars the rating bar shows, and the entry's name
        // labels the row.
        holder.rabBarEvaluateValue.setStar(partsMarketProductCommentTargetModel.getValue());
        holder.txtEvaluateName.setText(partsMarketProductCommentTargetModel.getCommentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The referent is checked before calling, because get() returns null once the
                // callback has been collected.
                if (mCallBack != null && mCallBack.get() != null) {
                    mCallBack.get().onCallItemReply(position);
                }
            }
        });
    }

    public static class PartsMarketProductEvaluateDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView txtEvaluateName;
        private RatingBar rabBarEvaluateValue;

        public PartsMarketProductEvaluateDetailViewHolder(View itemView) {
            super(itemView);
            txtEvaluateName = (TextView) itemView.findViewById(R.id.txt_evaluate_name);
            rabBarEvaluateValue = (RatingBar) itemView.findViewById(R.id.rab_bar_evaluate_value);
        }
    }


}
