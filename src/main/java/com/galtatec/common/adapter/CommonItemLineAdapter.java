/*
 * Shows a single-choice list of CommonProjectListModule.ResultDTO names. The row whose id matches
 * incomeTypeId, or whose name matches compPostName, is marked with blue bold text and a check
 * icon. Taps hand the row's id, position, name and item to the OnClickCallBackListener with code
 * 1. Nothing in the adapter changes the marked values when a row is tapped.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonItemLineAdapter extends BaseAdapter<CommonProjectListModule.ResultDTO, CommonItemLineAdapter.HomeProjectHolder> {

    /**
     * Id of the row to mark; it is compared with equals, so null matches no row.
     */
    private String incomeTypeId;
    /**
     * Name of the row to mark, checked only when the id test fails; either match is enough, so two
     * rows can be marked at once.
     */
    private String compPostName;
    private OnClickCallBackListener onClickCallBackListener;

    public CommonItemLineAdapter(Context context, List<CommonProjectListModule.ResultDTO> list, String incomeTypeId, String compPostName, int selectPosition, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.incomeTypeId = incomeTypeId;
        this.compPostName = compPostName;
        this.onClickCallBackListener = onClickCallBackListener;

    }

    @Override
    public CommonItemLineAdapter.HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_line4, parent, false);
        CommonItemLineAdapter.HomeProjectHolder mhpHolder = new CommonItemLineAdapter.HomeProjectHolder(view);
        return mhpHolder;
    }


    @Override
    public void onBindViewHolder(final CommonItemLineAdapter.HomeProjectHolder holder, final int position) {

        // Each row's getId() must be non-null, and so must its getName() when the id doesn't
        // match. For example, with incomeTypeId "5" and compPostName "A", rows with id "5" or name
        // "A" are marked. Both branches set the color, typeface and icon, so recycled rows drop an
        // earlier mark.
        if (getList().get(position).getId().equals(incomeTypeId) || getList().get(position).getName().equals(compPostName)) {
            holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.iv_item_pop_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.iv_item_pop_select.setVisibility(View.GONE);
            holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tv_item_text.setText(getList().get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickCallBackListener != null) {
                    // The full DTO is passed as the last argument along with its id and name.
                    onClickCallBackListener.OnClickButton(1, getList().get(position).getId(), position, getList().get(position).getName(), false, getList().get(position));
                }

            }
        });


    }


    public class HomeProjectHolder extends RecyclerView.ViewHolder {

        private TextView tv_item_text, tv_item_top_img;
        private ImageView iv_item_pop_select;
        private LinearLayout ll_item_check, ll_item_right_img;

        public HomeProjectHolder(View itemView) {
            super(itemView);
            tv_item_top_img = (TextView) itemView.findViewById(R.id.tv_item_top_img);
            ll_item_right_img = (LinearLayout) itemView.findViewById(R.id.ll_item_right_img);
            ll_item_check = (LinearLayout) itemView.findViewById(R.id.ll_item_check);
            iv_item_pop_select = (ImageView) itemView.findViewById(R.id.iv_item_pop_select);

            tv_item_text = (TextView) itemView.findViewById(R.id.tv_item_text);


        }
    }
}
