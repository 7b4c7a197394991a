/*
 * Shows a RecyclerView list of year entries, each labelled with its name and count, and styles
 * each row by its selected flag. setSelect clears every entry's flag, marks one entry, and hands
 * the list back to the base adapter. onBindViewHolder reads that flag to choose the colour, weight
 * and enabled state. A tap reports the row position and the entry's year value to the registered
 * listener.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTabSelectFilletModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 描述： 年份的选择的年份列表
 */
public class CommonTabSelectFilletAdapter extends BaseAdapter<CommonTabSelectFilletModule.YearList, CommonTabSelectFilletAdapter.CommonTabSelectFilletViewHolder> {


    /**
     * Receives row taps. While it is null, taps do nothing.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public CommonTabSelectFilletAdapter(Context context) {
        super(context);
    }

    public CommonTabSelectFilletAdapter(Context context, List<CommonTabSelectFilletModule.YearList> list) {
        super(context, list);
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_item_common_tab_select_fillet, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    /**
     * position must be inside the list. Otherwise get throws IndexOutOfBoundsException after all
     * flags have already been cleared. After a valid call exactly one entry is flagged.
     */
    public void setSelect(int position) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(false);
        }
        getList().get(position).setSelect(true);
        // The same list object goes back through setList, because the flags were changed in place
        // rather than in a new list.
        setList(getList());
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, final int position) {
        final CommonTabSelectFilletModule.YearList mBean = getList().get(position);
        // The label is the name followed by the count in full-width parentheses. For example, name
        // "2023" and num 12 give "2023(共12期)".
        holder.itemTabText.setText(mBean.getName()+"(共"+mBean.getNum()+"期)");
        if (mBean.isSelect()){
            holder.itemTabText.setEnabled(true);
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.itemTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.itemTabText.setEnabled(false);
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
            holder.itemTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // Sends a fixed 1, an empty string, the row position and the entry's year
                    // value. The tap does not move the highlight itself, so the listener has to
                    // call setSelect for that.
                    onClickCallBackListener.OnClickButton(1, "", position, mBean.getNian(), false, null);

                }

            }
        });

    }

    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTabText;

        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            itemTabText = itemView.findViewById(R.id.item_tab_text);
        }
    }
}
