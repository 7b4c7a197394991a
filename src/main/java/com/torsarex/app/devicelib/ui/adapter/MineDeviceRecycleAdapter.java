/*
 * Adapts a list of device models into list rows for a recycler-style list built on the framework
 * BaseAdapter. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the
 * model at that position: image, name, summary, a status label, warranty text and icon, the
 * collect-button state and the selection overlay. Two constructor flags change the binding. One
 * hides the divider and collect button, and the other turns on a re-upload overlay for items whose
 * upload did not succeed. Row taps, collect taps and re-upload taps are all passed to a single
 * listener together with the bound position.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanModel;
import com.torsarex.app.devicelib.ui.widgets.button.ImageMumLoadingButton;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

/**
 * Function: 显示设备列表的通用adapter.<br/>
 * Function: 通过boolean值控制是否为设备列表、是否为我的设备列表<br/>
 */
public class MineDeviceRecycleAdapter extends
        BaseAdapter<ProductDeviceSimpleDetailBeanModel, MineDeviceRecycleViewHolder> {
    /**
     * Receives every row callback. It must be set before any row is tapped, because the click
     * handlers call it directly.
     */
    private MineDeviceRecycleAdapterListener listener;
    /**
     * When true, onBindViewHolder hides the divider line and the collect button on every row.
     */
    private boolean isDeviceList = false;
    /**
     * When true, rows whose model reports a failed upload show the cover and the re-upload
     * operation area.
     */
    private boolean isMyDeviceList = false;


    public MineDeviceRecycleAdapterListener getListener() {
        return listener;
    }

    public void setListener(MineDeviceRecycleAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Both flags are fixed for the adapter's lifetime and can both be true, since onBindViewHolder
     * checks each one on its own.
     */
    public MineDeviceRecycleAdapter(Context mContext, List<ProductDeviceSimpleDetailBeanModel> mList, boolean isDeviceList,
                                    boolean isMyDeviceList) {
        super(mContext, mList);
        this.isDeviceList = isDeviceList;
        this.isMyDeviceList = isMyDeviceList;
    }

    @Override
    public MineDeviceRecycleViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // 获得布局
        View view = View.inflate(mContext, R.layout.fragment_item_device, null);
        return new MineDeviceRecycleViewHolder(view);
    }

    /**
     * Remove an item of devices from data.<br/>
     *
     */
    public void removeDeviceItemData(int mPos) {
        // Click handlers capture the position when a row is bound. Rows after mPos therefore need
        // rebinding once the item is removed.
        dataSetChangeItemRemoved(mPos);
        // The range runs from 0 to the list's current size, so every remaining row is included,
        // not only the ones after mPos.
        dataSetChangeItemRange(0, getList().size());
    }

    @Override
    public void onBindViewHolder(MineDeviceRecycleViewHolder holder, final int position) {
        ProductDeviceSimpleDetailBeanModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getDetailImg(),
                holder.ivItemDeviceImageSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        holder.txtItemDeviceName.setText(model.getName());
        holder.txtItemDeviceSummary.setText(model.getIntroduce());
        // Only the three status codes "56", "57" and "58" map to fixed labels. Any other value
        // shows a dash placeholder.
        if (model.getDeviceStatus().equals("56")){
            holder.txtItemDeviceSituation.setText("设备现状：正常");
        }else if (model.getDeviceStatus().equals("57")){
            holder.txtItemDeviceSituation.setText("设备现状：故障");
        }else if (model.getDeviceStatus().equals("58")){
            holder.txtItemDeviceSituation.setText("设备现状：报废");
        }else {
            holder.txtItemDeviceSituation.setText("设备现状：——");
        }
        // Rows are recycled, so the icon, cover, operation area and warranty text are reset to
        // defaults here. Otherwise a previous item's state would remain when a later branch does
        // not overwrite it.
        holder.ivItemDeviceTimeStatus.setVisibility(View.INVISIBLE);
        holder.viewDeviceCoverCollect.setVisibility(View.GONE);
        holder.rlItemDeviceOperation.setVisibility(View.GONE);
        holder.txtItemDeviceTimeLimit.setText("即将出保：——");
        holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
        // A null value or a code outside "-1" to "6" keeps the dash default set above. Codes "-1"
        // to "3" show an icon, while "4" to "6" keep it invisible.
        if (model.getJputoutTime() != null) {
            if (model.getJputoutTime().equals("-1")) {
                SpannableString styledText =
                        new SpannableString("即将出保：已出保");
                // The text has 8 characters. The span from 5 to 8 colors only the last three,
                // after the full-width colon, in red.
                styledText.setSpan(new ForegroundColorSpan(Color.RED),5,8,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtItemDeviceTimeLimit.setText(styledText);
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.VISIBLE);
                holder.ivItemDeviceTimeStatus.setImageResource(R.drawable.device_out_time);
            }else if (model.getJputoutTime().equals("1")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：一个月内");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.VISIBLE);
                holder.ivItemDeviceTimeStatus.setImageResource(R.drawable.device_future_out_time);
            }else if (model.getJputoutTime().equals("2")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：两个月内");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.VISIBLE);
                holder.ivItemDeviceTimeStatus.setImageResource(R.drawable.device_future_out_time);
            }else if (model.getJputoutTime().equals("3")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：三个月内");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.VISIBLE);
                holder.ivItemDeviceTimeStatus.setImageResource(R.drawable.device_future_out_time);
            }else if (model.getJputoutTime().equals("4")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：六个月内");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.INVISIBLE);
            }else if (model.getJputoutTime().equals("5")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：一年内");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.INVISIBLE);
            }else if (model.getJputoutTime().equals("6")){
                holder.txtItemDeviceTimeLimit.setText("即将出保：一年以上");
                holder.txtItemDeviceTimeLimit.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color));
                holder.ivItemDeviceTimeStatus.setVisibility(View.INVISIBLE);
            }
        }
        // Only "0" and "1" set the button state. Any other value leaves whatever state the
        // recycled button had from its previous bind.
        if (model.getStatus().equals("0")){//未收藏
            holder.buttonDeviceCollect.setButtonStatus(0);
        }else if (model.getStatus().equals("1")){//已收藏
            holder.buttonDeviceCollect.setButtonStatus(1);
        }


        // The position is captured now, so it stays correct only until items shift. That is why
        // removeDeviceItemData rebinds the whole range.
        holder.fragmentFrameItemDeviceMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick((FrameLayout) v,position);
            }
        });
        holder.buttonDeviceCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemFocusChangeClick((ImageMumLoadingButton) v,position);
            }
        });
        // Cover and operation area start hidden again before the flag checks, so only a failed
        // upload in the my-device list shows them.
        holder.viewDeviceCoverCollect.setVisibility(View.GONE);
        holder.rlItemDeviceOperation.setVisibility(View.GONE);
        if (isMyDeviceList) {
            if (model.isUploadSuccess()){
                holder.viewDeviceCoverCollect.setVisibility(View.GONE);
                holder.rlItemDeviceOperation.setVisibility(View.GONE);
            }else {
                // Removing the collect listener means tapping the collect button on a
                // failed-upload row does nothing.
                holder.buttonDeviceCollect.setOnClickListener(null);
                holder.viewDeviceCoverCollect.setVisibility(View.VISIBLE);
                holder.rlItemDeviceOperation.setVisibility(View.VISIBLE);
                holder.btnReUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemReSubmit((TextView) v, position);
                    }
                });
            }
        }
        // The button's visibility is set on every bind regardless of the branches above, so a
        // click listener attached earlier has no effect while the button is invisible.
        if (isDeviceList) {
            holder.viewDeviceItemLine.setVisibility(View.INVISIBLE);
            holder.buttonDeviceCollect.setVisibility(View.INVISIBLE);
        } else {
            holder.viewDeviceItemLine.setVisibility(View.VISIBLE);
            holder.buttonDeviceCollect.setVisibility(View.VISIBLE);
        }
        // The overlay follows the model's selected flag on each bind. Changing the selection
        // therefore needs a rebind of that row to show.
        if (model.isSelected()) {
            holder.fragmentFrameItemDeviceOverLay.setVisibility(View.VISIBLE);
        }else {
            holder.fragmentFrameItemDeviceOverLay.setVisibility(View.GONE);
        }
    }

    /**
     * Function: 列表项点击、收藏、重新上传的回调接口.
     */
    public interface MineDeviceRecycleAdapterListener {
        /**
         * Receives the row's root FrameLayout and its bound position.
         */
        void onItemClick(FrameLayout frameLayout,int position);
        /**
         * Fired only from rows in the my-device list whose upload failed, with the re-upload
         * TextView.
         */
        void onItemReSubmit(TextView textView,int position);

        /**
         * Fired from the collect button. This happens only on rows where the button still has a
         * listener and is visible.
         */
        void onItemFocusChangeClick(ImageMumLoadingButton imageMumLoadingButton, int position);
    }
}
