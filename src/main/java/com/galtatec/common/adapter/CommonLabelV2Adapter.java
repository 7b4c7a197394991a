/*
 * Shows tag beans as text labels, giving selected ones a filled background, white text and bold
 * type, and can report which tag is selected. Selection lives in each bean's select flag:
 * setSelect makes it single-choice, getSelectTagId reads it back, and onBindViewHolder turns it
 * into style. Taps only report the tag id, position and name to the listener and change no flag
 * here.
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
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonLabelV2Adapter extends BaseAdapter<CommonSubscribeTagModule.ResultBean, CommonLabelV2Adapter.CommonTabSelectFilletViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public CommonLabelV2Adapter(Context context) {
        super(context);
    }

    public CommonLabelV2Adapter(Context mContext, List<CommonSubscribeTagModule.ResultBean> mList) {
        super(mContext, mList);
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's own layout size attributes are not applied.
        View view = View.inflate(mContext, R.layout.common_label_item2, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    /**
     * Returns the tag id of the first flagged bean in list order. It returns an empty string when
     * the list is empty or nothing is flagged. If several beans are flagged, as the list may
     * arrive, the earliest one wins.
     */
    public String getSelectTagId() {
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).isSelect()) {
                return getList().get(i).getTagId();
            }
        }
        return "";
    }

    /**
     * Clears every flag and then sets the one at position: four beans and position 3 give false,
     * false, false, true. A bad index throws after the clearing.
     */
    public void setSelect(int position) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(false);
        }
        getList().get(position).setSelect(true);
        // Hands the mutated list back through setList instead of calling a notify method directly.
        setList(getList());
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, final int position) {

        final CommonSubscribeTagModule.ResultBean mBean = getList().get(position);
        holder.itemTabText.setText(mBean.getName());

        // Colour, background and typeface are all set in both branches, so a recycled holder
        // cannot keep bold type or a filled background from an earlier bean.
        if (mBean.isSelect()) {
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
            holder.itemTabText.setBackgroundResource(R.drawable.shape_rect_30_4285f5);
            holder.itemTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.itemTabText.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.itemTabText.setBackgroundResource(R.drawable.shape_stroke_rect_30_ddd_ccc);
            holder.itemTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
