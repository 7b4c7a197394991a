/*
 * Binds video entries to cards showing a cover image, title, like count, watch count and a row of
 * label chips. Items are stored as BaseModel, but each one is cast to TinyClassModel.VideoListBean
 * when bound, so the list must hold only that type. A row tap reports its position to the listener
 * registered through setOnItemClickListener, if one is set.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.TinyClassModel;

import java.util.List;

public class WeiketangCurrencyListAdapter extends BaseAdapter<BaseModel, RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Optional; taps are ignored while it is null, and it can be replaced at any time because the
     * click handler reads this field at tap time, not at bind time.
     */
    private OnItemClickListener itemClickListener;

    public WeiketangCurrencyListAdapter(Context context) {
        super(context);
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_currency_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Any other BaseModel subtype at this position throws ClassCastException here.
        TinyClassModel.VideoListBean videoListBean = (TinyClassModel.VideoListBean) getList().get(position);
        String img = videoListBean.getImage();
        CurrencyViewHolder holder = (CurrencyViewHolder) holder1;
        // The cover is loaded with the square bitmap config from ImageLoaderHelper.
        ImageLoaderHelper.displayImage(img, holder.courseIconIv, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        //====标题
        holder.courseMessageTv.setText(videoListBean.getTitle());
        //====点赞量
        holder.courseDianZanNumberTv.setText(videoListBean.getAmount()+"");
        //====阅读量
        holder.courseReadnumberTv.setText(videoListBean.getWatchAmount());
        //===标签列表
        if(videoListBean.getLabelList()!=null){
            // Labels are rebuilt when the list is non-null, and cleared otherwise.
            addLable(videoListBean.getLabelList(),holder.courseTableLinearLay);
        } else {
            // A recycled row may still hold chips from an earlier item, so a missing label list
            // must clear them rather than leave the row as it was.
            holder.courseTableLinearLay.removeAllViews();
        }
        // The position is fixed when the row is bound, while the listener itself is looked up when
        // the tap happens.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
    /**
     * Draws one chip per label in list order; an empty list leaves the row with no chips.
     */
    private void addLable(List<TinyClassModel.VideoLableModel> list, LinearLayout layout) {
        layout.removeAllViews();//===先移除复用时残留的标签
        for (TinyClassModel.VideoLableModel videoLableModel : list) {
            // Each chip is inflated without a parent, so the layout attributes on its XML root are
            // dropped and addView gives it the LinearLayout's default wrap-content params.
            View view = View.inflate(mContext,R.layout.user_currencylist_text_lay, null);
            TextView textView = (TextView) view.findViewById(R.id.tab_tv);
            textView.setText(videoLableModel.getLabelname());
            layout.addView(view);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Holds the card's views, found once per created row; the title is shown in courseMessageTv.
     */
    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseIconIv;
        public TextView courseMessageTv,courseDianZanNumberTv,courseReadnumberTv;
        public LinearLayout courseTableLinearLay;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            courseIconIv = (ImageView) itemView.findViewById(R.id.course_icon_iv);
            courseMessageTv = (TextView) itemView.findViewById(R.id.course_message_tv);
            courseTableLinearLay = (LinearLayout) itemView.findViewById(R.id.course_table_linear_lay);//====大边框
            courseReadnumberTv = (TextView) itemView.findViewById(R.id.course_readnumber_tv);//====观看人数
            courseDianZanNumberTv = (TextView) itemView.findViewById(R.id.course_dianzannumber_tv);//=====点赞量
        }
    }
}
