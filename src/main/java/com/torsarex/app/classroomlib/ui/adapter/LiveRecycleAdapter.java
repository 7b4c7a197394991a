/*
 * Binds live class items into RecyclerView rows and forwards row clicks to a registered listener.
 * Each row shows an image, title, type, speaker, start time, duration, enrolment counts, a
 * flag-driven overlay and a price area. onCreateViewHolder inflates the row layout and tags the
 * view with its holder. onBindViewHolder reads the item at position from getList() and fills the
 * holder. The price area depends on the item's trade type and is switched by showWhat, which sets
 * the free, coin and money views together so only one set is visible.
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

public class LiveRecycleAdapter extends BaseAdapter<VideoListModel.VideoListBean, LiveRecycleViewHolder> {
    /**
     * Only one listener is kept, and a later registration replaces the earlier one. While it is
     * null, row clicks do nothing.
     */
    private OnRecycleItemListener listener;

    public void addOnRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    public LiveRecycleAdapter(Context context) {
        super(context);
    }

    @Override
    public LiveRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_classroom_live2, null);
        LiveRecycleViewHolder holder = new LiveRecycleViewHolder(view);
        // The tag lets code that holds only the row view get back its holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveRecycleViewHolder holder, int position) {
        final VideoListModel.VideoListBean model = (VideoListModel.VideoListBean) getList().get(position);
        Log.e("A","VideoListBean" + model.toString());
        ImageLoaderHelper.displayImage(model.getImage(), holder.imag_item_head, ImageLoaderHelper.getRectBitmapUtilsConfig());

        // A null field clears the text, so a recycled row does not keep the text of the item it
        // showed before.
        if (model.getTitle() != null) {
            holder.tv_item_title.setText(model.getTitle().trim());
        } else {
            holder.tv_item_title.setText("");
        }
        if (model.getVideoType() != null) {
            holder.tv_class_type.setText(model.getVideoType().trim());
        } else {
            holder.tv_class_type.setText("");
        }
        if (model.getSpeaker() != null) {
            holder.tv_zhu_peop.setText(model.getSpeaker().trim());
        } else {
            holder.tv_zhu_peop.setText("");
        }

        // The start time comes only from the first sub-entry. The check guards against a null
        // list, an empty list and a null time string.
        if (model.getVideoSubList() != null && model.getVideoSubList().size() > 0 && model.getVideoSubList().get(0).getSubstarttime() != null) {
            String substarttime = model.getVideoSubList().get(0).getSubstarttime();
            String zhibo_times = substarttime;
            // Strings of 17 or more characters are cut to their first 16. Shorter strings are
            // shown whole.
            if (substarttime.length() >= 17)
                zhibo_times = substarttime.substring(0, 16);

            holder.tv_zhibo_time.setText(zhibo_times);
        } else {
            holder.tv_zhibo_time.setText("");
        }

        model.getCreatedOn();

        // Duration, paid count and capacity are only written when present, so a null leaves the
        // text view as it was. Duration is trimmed and gets the minute suffix, so " 45 " becomes
        // "45分钟".
        if (model.getLongTime() != null) {
            holder.tv_video_long.setText(model.getLongTime().trim() + "分钟");
        }
        if (model.getAlreadyPay() != null) {
            holder.tv_baoming.setText(model.getAlreadyPay().trim());
        }
        // The paid count and the capacity sit in separate views and read together as, for example,
        // "12" and "/50".
        if (model.getBigNum() != null) {
            holder.baoming.setText("/" + model.getBigNum().trim());
        }

        // Only an ispay value of 1 shows the overlay. Any other value hides it while keeping its
        // space.
        if (model.getIspay() == 1) {
            holder.re_bottem_black.setVisibility(View.VISIBLE);
        } else {
            holder.re_bottem_black.setVisibility(View.INVISIBLE);
        }

        //显示价格有关信息
        if (!TextUtils.isEmpty(model.getTradeType())) {
            // The trade type must be numeric. A non-numeric string throws NumberFormatException
            // out of the bind.
            int tradetype = Integer.parseInt(model.getTradeType());
            switch (tradetype) {
                case 0://免费
                    showWhat(holder, 0);
                    break;
                case 1://学币
                    // A coin price of exactly "0" falls back to the free layout. For example, pay
                    // "30" shows the coin layout with "30", while pay "0" shows free.
                    if (!model.getPay().equals("0")) {
                        showWhat(holder, 1);
                        holder.money_100.setText(model.getPay());
                    } else {
                        showWhat(holder, 0);
                    }
                    break;
                case 2://人名币
                    // Works the same way for the money price: "0" shows free, and any other string
                    // is shown in the money field.
                    if (!model.getPayAmount().equals("0")) {
                        showWhat(holder, 2);
                        holder.money_rmb.setText(model.getPayAmount());
                    } else {
                        showWhat(holder, 0);
                    }
                    break;
                default:
                    // An unknown trade type uses the coin layout and puts the data-error text in
                    // the coin field.
                    showWhat(holder, 1);
                    holder.money_100.setText("数据异常");
            }
        } else {
            // An empty or null trade type gets the same coin layout and error text as an unknown
            // type.
            showWhat(holder, 1);
            holder.money_100.setText("数据异常");
        }

        // The listener is read when the click happens, so a listener registered after binding
        // still receives clicks. It is passed the item's id.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了课程主页

                if (listener != null)
                listener.onItemClick(v, model.getId());
            }
        });
    }

    //显示免费还是收费 0->不标收款 1->学币 2->rmb
    private void showWhat(LiveRecycleViewHolder holder, int type) {
        // Only 0, 1 and 2 are handled. Any other value matches no case and leaves every visibility
        // unchanged.
        switch (type) {
            case 0://免费
                holder.money_100.setVisibility(View.INVISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.VISIBLE);
                holder.coin_iv.setVisibility(View.INVISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.VISIBLE);
                break;
            case 1://学币
                holder.money_100.setVisibility(View.VISIBLE);
                holder.money_rmb.setVisibility(View.INVISIBLE);
                holder.mainfei.setVisibility(View.INVISIBLE);
                holder.coin_iv.setVisibility(View.VISIBLE);
                holder.rmb_iv.setVisibility(View.INVISIBLE);
                holder.free_iv.setVisibility(View.INVISIBLE);
                break;
            case 2://人名币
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
