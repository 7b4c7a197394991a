/*
 * Shows a list of strings as rows and puts a check icon on the row whose text equals the string
 * given at construction. It also reports row clicks to a listener. The RecyclerView gets each row
 * from onCreateViewHolder, inflated from one layout, and onBindViewHolder then fills in the text,
 * sets the icon and attaches a click handler. The listener can be set through either of two
 * setters, and it is the only way a selection leaves the adapter.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class SingleProjectAdapter extends BaseAdapter<String, SingleProjectAdapter.FaultPictureViewHolder> {

    //适配器监听
    private FaultPictureAdapterListener mListener;

    //布局数据
    private LayoutInflater inflater;

    private int typeFlag =1;

    /**
     * Text of the selected item. Each row's string is compared with it using equals, so a match
     * must be exact and is case-sensitive.
     */
    private  String txt ="";

    public SingleProjectAdapter(Context context,String txt) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.txt =txt;
    }

    /**
     * Assigns the same field as setCertificatesAdapterListener, so whichever setter is called last
     * decides which listener receives clicks.
     */
    public void setmListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_all_product_line4, parent, false));
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {

        holder.tv_item_text .setText(getList().get(position));

        // Visibility is set in both branches because holders are recycled: a row that showed the
        // icon must hide it again when rebound to a different string.
        if (txt.equals(getList().get(position))){
            holder.iv_item_pop_select.setVisibility(View.VISIBLE);
        }else {
            holder.iv_item_pop_select.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, clicks are ignored.
                if (mListener != null) {
                    mListener.onClick(getList().get(position),position);
                }
            }
        });
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        //文字
        private TextView tv_item_text;
        private TextView tv_item_check;
        private ImageView iv_item_pop_select;
        private LinearLayout ll_item_check;

        public FaultPictureViewHolder(View view) {
            super(view);
            tv_item_text = (TextView) view.findViewById(R.id.tv_item_text);
            iv_item_pop_select = (ImageView) view.findViewById(R.id.iv_item_pop_select);
        }
    }

    /**
     * 设置点击事件监听方法
     */
    public void setCertificatesAdapterListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface FaultPictureAdapterListener {
        void onClick(String data, int position);

    }

}
