/*
 * Fills each row of a course video list from a TinyClassModel.VideoListBean, using the
 * TinyClassViewHolder layout that onCreateViewHolder inflates. onBindViewHolder sets the image,
 * texts and badges from the bean at the given position. It then picks the price display from
 * tradeType and hands that choice to showWhat, which toggles the price labels and icons. The click
 * handler reads the listener field only when a click happens, so addOnRecycleItemListener may be
 * called before or after rows are bound.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.TinyClassModel;

public class ListWktAdapter extends BaseAdapter<TinyClassModel.VideoListBean, TinyClassViewHolder> {

    /**
     * Holds one listener: each call to addOnRecycleItemListener replaces the previous one. It
     * stays null until set, and the click handler checks for that.
     */
    private OnRecycleItemListener listener;

    public ListWktAdapter(Context c) {
        super(c);
    }

    public void addOnRecycleItemListener(OnRecycleItemListener listener){
        this.listener = listener;
    }

    @Override
    public TinyClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so no parent layout params are applied to the item view here.
        View v = View.inflate(mContext,R.layout.item_collect_wkt,null);
        TinyClassViewHolder holder = new TinyClassViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TinyClassViewHolder holder, int position) {
        // The list element is cast to the bean type, so position must fall inside getList().
        final TinyClassModel.VideoListBean model = (TinyClassModel.VideoListBean) getList().get(position);

        {
            ImageLoaderHelper.displayImage(model.getImage(),holder.imag_item_head, ImageLoaderHelper.getRectBitmapUtilsConfig());
        }

        if (model.getTitle()!=null) {
            holder.tv_item_title.setText(model.getTitle().trim());
        }

        if (model.getVideoType()!=null) {
            holder.tv_class_type.setText(model.getVideoType().trim());
        }



        // The certification icon is hidden only when isactive is exactly "1" and shown for any
        // other value.
        if (model.getIsactive().equals("1")) {
            holder.image_is_certification.setVisibility(View.INVISIBLE);
        }else{
            holder.image_is_certification.setVisibility(View.VISIBLE);
        }

        // Zero is still displayed; only a negative amount skips setText.
        if (model.getAmount() >= 0) {
            holder.tv_dizan.setText(model.getAmount()+"");
        }

        if (model.getTime()!=null) {
            holder.tv_release.setText(model.getTime().trim());
        }

        if (model.getCount() >= 0) {
            holder.tv_kejian_num.setText(model.getCount()+"");
        }

        if (model.getVideoUserName()!=null) {
            holder.tv_zhu_peop.setText(model.getVideoUserName().trim());
        }

        // The prompt shows only when ispay is 1 and either pay or payAmount is non-null and not
        // "0". For example, ispay 1 with pay "0" and payAmount "12" shows it.
        if (model.getIspay()==1) {
            if ((model.getPay() != null && !model.getPay().equals("0")) || (model.getPayAmount() != null && !model.getPayAmount().equals("0"))) {
                holder.linearPrompt.setVisibility(View.VISIBLE);
            }else{
                holder.linearPrompt.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.linearPrompt.setVisibility(View.INVISIBLE);
        }

        // tradeType chooses the price display: 0 is free, 1 shows pay with the coin icon, and 2
        // shows payAmount with the rmb icon. In cases 1 and 2 a null or "0" amount falls back to
        // the free display.
        String tradeType = model.getTradeType();
        if (!TextUtils.isEmpty(tradeType)) {
            int trade = Integer.parseInt(tradeType);
            switch (trade) {
                case 0:
                    showWhat(holder, 0);
                    break;
                case 1:
                    if (model.getPay() != null && !model.getPay().equals("0")) {
                        showWhat(holder, 1);
                        holder.money_100.setText(model.getPay());
                    } else {
                        showWhat(holder, 0);
                    }
                    break;
                case 2:
                    if (model.getPayAmount() != null && !model.getPayAmount().equals("0")) {
                        showWhat(holder, 2);
                        holder.money_rmb.setText(model.getPayAmount());
                    } else {
                        showWhat(holder, 0);
                    }
                    break;
                // An unknown code such as 3, like an empty tradeType below, shows the coin display
                // with fixed error text.
                default:
                    showWhat(holder,1);
                    holder.money_100.setText("数据异常");
                    break;
            }
        }else{
            showWhat(holder,1);
            holder.money_100.setText("数据异常");
        }


        // A new listener is attached on every bind, so the captured model always matches the bean
        // now shown in this reused view.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v,model);
                }
            }
        });

    }

    /**
     * Modes 0, 1 and 2 each make one text-and-icon pair visible and hide the other two. Any other
     * mode leaves all visibilities unchanged.
     */
    private void showWhat(TinyClassViewHolder holder,int int1) {
        switch (int1) {
            case 0:
                holder.money_100.setVisibility(View.INVISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.VISIBLE);
                holder.coin_iv.setVisibility(View.INVISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.money_100.setVisibility(View.VISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.INVISIBLE);
                holder.coin_iv.setVisibility(View.VISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.money_100.setVisibility(View.INVISIBLE);
                holder.money_rmb.setVisibility(View.VISIBLE);
                holder.mainfei.setVisibility(View.INVISIBLE);
                holder.coin_iv.setVisibility(View.INVISIBLE);
                holder.rmb_iv.setVisibility(View.VISIBLE);
                holder.free_iv.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
