/*
 * Shows a list of score records: each row binds one ScoreHospitalLevelDetailVo from the base
 * adapter's list into a single line of text, name plus "评分：" plus score plus "分", and then has the
 * digits in that line highlighted in red.
 */
package com.galtatec.bidding.biddingjslz.pingfen;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.ScoreHospitalLevelDetailVo;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.component.squareview.SquareLinearLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * 评分记录
 */
public class PinfenListAdapter extends BaseAdapter<ScoreHospitalLevelDetailVo, PinfenListAdapter.ItemViewHolder> {


    public PinfenListAdapter(Context context) {
        super(context);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout params on the root of the row XML
        // are not applied against the RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pingfen_record_list, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ScoreHospitalLevelDetailVo vo = getList().get(position);
        // For name "外科" and score 85 this builds "外科评分：85分"; a null score is concatenated as the
        // text "null".
        holder.tv_incomplete.setText(vo.getName() + "评分：" + vo.getScore() + "分");
        TextFunKt.highlightNumbers(holder.tv_incomplete, Color.RED, true);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_incomplete;
        private SquareLinearLayout sll_incomplete;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_incomplete = itemView.findViewById(R.id.tv_incomplete);
            sll_incomplete = itemView.findViewById(R.id.sll_incomplete);
        }
    }




}
