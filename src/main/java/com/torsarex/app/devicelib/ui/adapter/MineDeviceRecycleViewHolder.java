/*
 * Looks up the child views of one fragment_item_device row once, in the constructor, so that
 * MineDeviceRecycleAdapter.onBindViewHolder can use them directly without calling findViewById
 * again on each bind. The fields are package-private, so the adapter in the same package reads and
 * writes them directly.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.ui.widgets.button.ImageMumLoadingButton;

/**
 * Function: RecycleViewHolder.<br/> 
 * Function: 持有设备列表项中的各个view<br/>
 */
class MineDeviceRecycleViewHolder extends RecyclerView.ViewHolder {

    FrameLayout fragmentFrameItemDeviceMainView;
    RelativeLayout fragmentItemDeviceMainView;
    FrameLayout frameItemDeviceImage;
    ImageView ivItemDeviceImageSource;
    ImageView ivItemDeviceTimeStatus;
    TextView txtItemDeviceName;
    TextView txtItemDeviceSummary;
    TextView txtItemDeviceSituation;
    TextView txtItemDeviceTimeLimit;
    View viewDeviceItemLine;
    ImageMumLoadingButton buttonDeviceCollect;
    FrameLayout fragmentFrameItemDeviceOverLay;
    View viewDeviceCoverCollect;
    RelativeLayout rlItemDeviceOperation;
    TextView btnReUpload;

    /**
     * Each cast assumes the layout declares that id with that view type. If the layout changes a
     * type, constructing the holder throws ClassCastException. If an id is missing, the field is
     * null and the bind that uses it fails.
     */
    public MineDeviceRecycleViewHolder(final View itemView) {
        super(itemView);

        fragmentFrameItemDeviceMainView = (FrameLayout) itemView.findViewById(R.id.fragment_frame_item_device_main_view);
        fragmentItemDeviceMainView = (RelativeLayout) itemView.findViewById(R.id.fragment_item_device_main_view);
        frameItemDeviceImage = (FrameLayout) itemView.findViewById(R.id.frame_item_device_image);
        ivItemDeviceImageSource = (ImageView) itemView.findViewById(R.id.iv_item_device_image_source);
        ivItemDeviceTimeStatus = (ImageView) itemView.findViewById(R.id.iv_item_device_time_status);
        txtItemDeviceName = (TextView) itemView.findViewById(R.id.txt_item_device_name);
        txtItemDeviceSummary = (TextView) itemView.findViewById(R.id.txt_item_device_summary);
        txtItemDeviceSituation = (TextView) itemView.findViewById(R.id.txt_item_device_situation);
        txtItemDeviceTimeLimit = (TextView) itemView.findViewById(R.id.txt_item_device_time_limit);
        viewDeviceItemLine = itemView.findViewById(R.id.view_device_item_line);
        // The collect button is a custom ImageMumLoadingButton, and the adapter drives its state
        // through setButtonStatus(0 or 1).
        buttonDeviceCollect = (ImageMumLoadingButton) itemView.findViewById(R.id.button_device_collect);
        fragmentFrameItemDeviceOverLay = (FrameLayout) itemView.findViewById(R.id.fragment_frame_item_device_over_lay);
        // The cover view and the operation bar below are shown together only for failed uploads in
        // "my devices" mode. btnReUpload sits with them and carries the re-submit click.
        viewDeviceCoverCollect = itemView.findViewById(R.id.view_device_cover_collect);
        rlItemDeviceOperation = (RelativeLayout) itemView.findViewById(R.id.rl_item_device_operation);
        btnReUpload = (TextView) itemView.findViewById(R.id.btn_re_upload);
    }
}
