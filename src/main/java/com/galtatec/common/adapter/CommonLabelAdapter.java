/*
 * Displays tag beans as single-text labels, styled from each bean's select flag. A tap does not
 * change the selection; it only reports the tag id, position and name to the listener. The caller
 * decides whether to call setSelect, which clears every flag and sets one. Styling is read again
 * on every bind, so the look follows the flags once rows are redrawn.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonLabelAdapter extends BaseAdapter<CommonSubscribeTagModule.ResultBean, CommonLabelAdapter.CommonTabSelectFilletViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public CommonLabelAdapter(Context context) {
        super(context);
    }

    public CommonLabelAdapter(Context mContext, List<CommonSubscribeTagModule.ResultBean> mList) {
        super(mContext, mList);
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_width and layout_height are not applied
        // inside the RecyclerView.
        View view = View.inflate(mContext, R.layout.common_label_item, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    /**
     * Gives single-choice selection: with three beans and position 1, the flags end false, true,
     * false. An out-of-range position throws only after every flag has already been cleared.
     */
    public void setSelect(int position) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(false);
        }
        getList().get(position).setSelect(true);
        // Passes the changed list back through setList. No notify call is made here, so any redraw
        // of the rows goes through that method.
        setList(getList());
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, final int position) {

        final CommonSubscribeTagModule.ResultBean mBean = getList().get(position);
        holder.itemTabText.setText(mBean.getName());

        // Both branches set the colour and the background, so a recycled holder never keeps the
        // look of the other state.
        if (mBean.isSelect()) {
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.itemTabText.setBackgroundResource(R.drawable.shape_label_select);
        } else {
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
            holder.itemTabText.setBackgroundResource(R.drawable.shape_rect_30_gray);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, mBean.getTagId(), position, mBean.getName(), false, null);
                }
            }
        });
    }

    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTabText;

        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            itemTabText = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
