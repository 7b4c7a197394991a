/*
 * Binds each VideoListBean in the base adapter's list to a course card: image, badge, title, type,
 * price area, like count, release date, courseware count and presenter. The price area is driven
 * by the trade type string. onBindViewHolder maps that string to one of three display modes and
 * hands the mode to showWhat, which toggles the six price views together. Card clicks go to the
 * optional OnRecycleItemListener, which receives the clicked view and the bound model.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

/**
 * 加在图片的适配器
 */

public class TinyClassRoomRecycleAdapter extends BaseAdapter<VideoListModel.VideoListBean, TinyClassRoomRecycleViewHolder> {

    /**
     * Optional; while null, card clicks are ignored.
     */
    private OnRecycleItemListener listener;

    public TinyClassRoomRecycleAdapter(Context mContext) {
        super(mContext);
    }

    public void addOnRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public TinyClassRoomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout attributes on the layout's root element are not
        // applied. The holder is also stored as the view's tag.
        View view = View.inflate(mContext, R.layout.item_classroom_tiny2, null);
        TinyClassRoomRecycleViewHolder holder = new TinyClassRoomRecycleViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(TinyClassRoomRecycleViewHolder holder, int position) {
        // getList is the base adapter's data, indexed by adapter position.
        final VideoListModel.VideoListBean model = getList().get(position);
        Log.e("A", "VideoListBean" + model.toString());
        //加载头像
        ImageLoaderHelper.displayImage(model.getImage(), holder.imag_item_head, ImageLoaderHelper.getRectBitmapUtilsConfig());
        //大V 认证标识
        if (model.getIsactive().equals("0")) {
            // The badge shows only when isactive is exactly "0"; getIsactive must not return null,
            // or the equals call above throws.
            holder.image_is_certification.setVisibility(View.VISIBLE);
        } else {
            holder.image_is_certification.setVisibility(View.INVISIBLE);
        }
        if (model.getTitle() != null) {
            holder.tv_item_title.setText(model.getTitle().trim());
            Log.d("sssk", model.getTitle());
        }
        //类型
        if (model.getVideoType() != null) {
            holder.tv_class_type.setText(model.getVideoType().trim());
        }
        if (model.getIspay() == 1) {
            // With ispay 1, the buy marker hides only when both pay and payAmount are null or "0".
            // For example, pay "0" with payAmount "12" shows it.
            if (((model.getPay() == null || model.getPay().equals("0"))) && ((model.getPayAmount() == null || model.getPayAmount().equals("0")))) {
                holder.rl_buy.setVisibility(View.INVISIBLE);
            } else {
                holder.rl_buy.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_buy.setVisibility(View.INVISIBLE);
        }

        Log.d("skk", "id:" + model.getId() + "---isPAY:" + model.getIspay());
        //根据类型进行判断   （Integer类型转换）   0 1 2 三种情况
        String tradeType = model.getTradeType();
        if (!TextUtils.isEmpty(tradeType)) {
            // Non-numeric text throws NumberFormatException here; only null or empty text reaches
            // the else branch below.
            int type = Integer.parseInt(tradeType);
            switch (type) {
                case 0:
                    showWhat(holder, 0);
                    break;
                case 1:
                    // A coin price that is null or "0" falls back to the free display instead of
                    // showing a zero amount.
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
                // Unknown numeric types, like a null or empty tradeType, show the coin slot with
                // an error message in place of a price.
                default:
                    showWhat(holder, 1);
                    holder.money_100.setText("数据异常");
                    break;
            }
        } else {
            showWhat(holder, 1);
            holder.money_100.setText("数据异常");
        }
        if (model.getAmount() != null) {
            holder.tv_dizan.setText(model.getAmount().trim());//点赞
        }
        if (model.getCreatedOn() != null) {
            String releaseTime = model.getCreatedOn().trim();
            // Longer values keep only their first 10 characters, so a 19-character value is cut to
            // 10. Values of exactly 10 characters pass through unchanged.
            if (releaseTime.length() >= 11) {
                releaseTime = releaseTime.substring(0, 10);
            }
            holder.tv_release.setText(releaseTime);//发布时间
        }
        if (model.getCount() != null) {
            holder.tv_kejian_num.setText(model.getCount().trim());
        }
        if (model.getVideoUserName() != null) {
            holder.tv_zhu_peop.setText(model.getVideoUserName().trim());//主讲
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model is the item captured at bind time; rebinding the holder replaces this
                // listener with one for the new item.
                if (listener != null) {
                    listener.onItemClick(v, model);
                }
            }
        });
    }

    /**
     * Each mode sets all six price views, so a recycled holder never keeps views from its previous
     * mode. INVISIBLE keeps their space, so the card layout does not shift. Values other than 0, 1
     * and 2 change nothing.
     */
    private void showWhat(TinyClassRoomRecycleViewHolder holder, int type) {
        switch (type) {
            // Free: only the free label and free icon show.
            case 0:
                holder.money_100.setVisibility(View.INVISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.VISIBLE);
                holder.coin_iv.setVisibility(View.INVISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.VISIBLE);
                break;
            // Coin: money_100 and the coin icon show; the caller sets the amount text.
            case 1:
                holder.money_100.setVisibility(View.VISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.INVISIBLE);
                holder.coin_iv.setVisibility(View.VISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.INVISIBLE);
                break;
            // Cash: money_rmb and the rmb icon show; the caller sets the amount text.
            case 2:
                holder.money_100.setVisibility(View.INVISIBLE);
                holder.money_rmb.setVisibility(View.VISIBLE);
                holder.mainfei.setVisibility(View.INVISIBLE);
                holder.coin_iv.setVisibility(View.INVISIBLE);
                holder.rmb_iv.setVisibility(View.VISIBLE);
                holder.free_iv.setVisibility(View.INVISIBLE);
                break;
        }


    }

}
