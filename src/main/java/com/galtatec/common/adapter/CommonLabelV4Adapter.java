/*
 * Shows tag beans as labels: the selected bean is enabled and bold, and every other bean is
 * disabled with normal weight. Selection is kept in each bean's select flag; setSelect makes it
 * single-choice and getSelectTagId reads it back. Besides real taps, setOnClickButton lets code
 * fire the same listener call for a chosen position, so a selection made in code can reach the
 * same handler a touch would.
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

public class CommonLabelV4Adapter extends BaseAdapter<CommonSubscribeTagModule.ResultBean, CommonLabelV4Adapter.CommonTabSelectFilletViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public CommonLabelV4Adapter(Context context) {
        super(context);
    }

    public CommonLabelV4Adapter(Context mContext, List<CommonSubscribeTagModule.ResultBean> mList) {
        super(mContext, mList);
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.common_label_item4, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    /**
     * Returns the first flagged bean's tag id in list order, or an empty string when nothing is
     * flagged or the list is empty.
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
     * Gives single-choice selection: two beans and position 0 end true, false. A bad index throws
     * once all flags are cleared.
     */
    public void setSelect(int position) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(false);
        }
        getList().get(position).setSelect(true);
        setList(getList());
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, final int position) {

        final CommonSubscribeTagModule.ResultBean mBean = getList().get(position);
        holder.itemTabText.setText(mBean.getName());

        // Selection is signalled only through setEnabled and the typeface. No colour or background
        // is set in code.
        if (mBean.isSelect()) {
            holder.itemTabText.setEnabled(true);
            holder.itemTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.itemTabText.setEnabled(false);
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

    /**
     * Sends exactly the arguments a tap on that row would, without touching any view or flag. With
     * no listener set, the bean is never looked up, so even an out-of-range position is ignored;
     * with a listener set, such a position throws.
     */
    public void setOnClickButton(int position) {

        if (onClickCallBackListener != null) {
            CommonSubscribeTagModule.ResultBean mBean = getList().get(position);
            onClickCallBackListener.OnClickButton(1, mBean.getTagId(), position, mBean.getName(), false, null);
        }


    }

    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTabText;

        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            itemTabText = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
