/*
 * Full-screen popup with a translucent backdrop that shows one device's details: status and
 * warranty badges, an affiliation marker, category, brand, model, department, description,
 * location, number and an image grid. The constructor inflates the layout, binds the views, builds
 * the grid adapter over imageList, wires both close controls and then calls initData. initData
 * fills everything from the model once. The adapter and initData share imageList, so appending to
 * it and notifying the adapter is what fills the grid. Tapping an image opens a full-size viewer
 * over that list.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * 描    述: 设备信息Pop
 */

public class DeviceDetailInformationPopWin extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mainView;
    private ProductDeviceDetailV2Model mModel;


    private ScrollView svView;
    private ImageView ivDeviceStatus;
    private ImageView ivBaoxiuStatus;
    private ImageView ivAffiliation;
    private TextView txt_item_information_fenlei;
    private TextView txt_item_pinpai;
    private TextView txt_item_xinghao;
    private TextView txt_item_keshi;
    private TextView txt_desc;
    private AbsoluteGridView grid_image;
    private MyCreateDeviceImageAdapter deviceImageAdapter;
    private TextView txt_address;
    private TextView txt_number;
    /**
     * Backing list of the grid adapter; after any change to it the adapter has to be notified
     * before the grid updates.
     */
    public List<String> imageList = new ArrayList<>();
    private RelativeLayout rlCloseMore;
    private TextView txtClose;

    public DeviceDetailInformationPopWin(Context context, ProductDeviceDetailV2Model mModel) {
        super(context);
        this.mContext = context;
        this.mModel = mModel;
        mainView = LayoutInflater.from(mContext).inflate(R.layout.layout_device_detail_information_pop_win, null);
        svView = (ScrollView) mainView.findViewById(R.id.sv_view);
        ivDeviceStatus = (ImageView) mainView.findViewById(R.id.iv_device_status);
        ivBaoxiuStatus = (ImageView) mainView.findViewById(R.id.iv_baoxiu_status);
        ivAffiliation = (ImageView) mainView.findViewById(R.id.iv_affiliation);
        txt_item_information_fenlei = (TextView) mainView.findViewById(R.id.txt_item_information_fenlei);
        txt_item_pinpai = (TextView) mainView.findViewById(R.id.txt_item_pinpai);
        txt_item_xinghao = (TextView) mainView.findViewById(R.id.txt_item_xinghao);
        txt_item_keshi = (TextView) mainView.findViewById(R.id.txt_item_keshi);
        txt_desc = (TextView) mainView.findViewById(R.id.txt_desc);
        grid_image = (AbsoluteGridView) mainView.findViewById(R.id.grid_image);

        // Delegate callbacks act directly on imageList; the add callback does nothing.
        deviceImageAdapter = new MyCreateDeviceImageAdapter(mContext, imageList, 1, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
            Intent intent;

            @Override
            public void onClickImageRemove(int position) {
                // Ignores a position beyond the list; otherwise removes that image and redraws the
                // grid.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    deviceImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageAdd(int position) {

            }

            // Opens the viewer at the tapped index over the whole list; the raw cast works because
            // imageList is created as an ArrayList.
            @Override
            public void onClickImageItem(int position) {
                //查看大图
                ShowImageDetailActivity.actionStart(mContext, 0, position, (ArrayList) imageList);
            }
        });

        // Three columns.
        grid_image.setNumColumns(3);
        grid_image.setAdapter(deviceImageAdapter);
        txt_address = (TextView) mainView.findViewById(R.id.txt_address);
        txt_number = (TextView) mainView.findViewById(R.id.txt_number);
        rlCloseMore = (RelativeLayout) mainView.findViewById(R.id.rl_close_more);
        rlCloseMore.setOnClickListener(this);
        txtClose = (TextView) mainView.findViewById(R.id.txt_close);
        txtClose.setOnClickListener(this);

        // Sized to the whole screen, so the translucent background covers everything behind the
        // content.
        setContentView(mainView);
        setOutsideTouchable(true);
        setWidth(ScreenUtil.instance(mContext).getScreenWidth());
        setHeight(ScreenUtil.instance(mContext).getScreenHeight());

        // 把背景变为半透明色

        setBackgroundDrawable(new ColorDrawable(0x80000000));

        // Runs last because it writes into the views and the adapter created above.
        initData();
    }


    private void initData() {
        // A null model leaves every view as the layout defines it.
        if (mModel != null) {
            //图标
            if (mModel.getDeviceStatusCode().equals(DeviceDic.NORMAL.getValue())) {
                ivDeviceStatus.setVisibility(View.VISIBLE);
                ivDeviceStatus.setImageResource(R.drawable.devicelib_normal_status_icon);
            } else if (mModel.getDeviceStatusCode().equals(DeviceDic.FAULT.getValue())) {
                ivDeviceStatus.setVisibility(View.VISIBLE);
                ivDeviceStatus.setImageResource(R.drawable.devicelib_break_dowm_icon);
            } else if (mModel.getDeviceStatusCode().equals(DeviceDic.SCRAP.getValue())) {
                ivDeviceStatus.setImageResource(R.drawable.devicelib_scrap_icon);
                ivDeviceStatus.setVisibility(View.VISIBLE);
            } else {
                // Any other status code hides the badge.
                ivDeviceStatus.setVisibility(View.GONE);
            }

            // Warranty badge follows the same pattern: each of three known codes picks an icon,
            // and any other code hides it.
            if (mModel.getJputoutTimeCode().equals(DeviceDic.ZAIBAO.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_zaibao_icon);
            } else if (mModel.getJputoutTimeCode().equals(DeviceDic.JJCB.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_jijiangchubao_icon);
            } else if (mModel.getJputoutTimeCode().equals(DeviceDic.YCB.getValue())) {
                ivBaoxiuStatus.setVisibility(View.VISIBLE);
                ivBaoxiuStatus.setImageResource(R.drawable.devicelib_yichubao_icon);
            } else {
                ivBaoxiuStatus.setVisibility(View.GONE);
            }

            //自有，集团
            if (mModel.getDeviceTypeCode() != null && mModel.getDeviceTypeCode().equals(DeviceDic.MGDEVICE.getValue())) {
                // Shown only when the type code equals MGDEVICE; a null code falls through to
                // hidden.
                ivAffiliation.setVisibility(View.VISIBLE);
            } else {
                ivAffiliation.setVisibility(View.GONE);
            }

            //分类
            if (!StringUtils.isStringEmpty(mModel.getProductLineName())) {
                // Category, brand and model each use the primary name, and fall back to the
                // matching "other" field when it is empty.
                txt_item_information_fenlei.setText(mModel.getProductLineName());
            } else {
                txt_item_information_fenlei.setText(mModel.getOtherProductLineName());
            }
            //品牌
            if (!StringUtils.isStringEmpty(mModel.getBrandName())) {
                txt_item_pinpai.setText(mModel.getBrandName());
            } else {
                txt_item_pinpai.setText(mModel.getOtherBrandName());
            }
            //型号
            if (!StringUtils.isStringEmpty(mModel.getBrandmodel())) {
                txt_item_xinghao.setText(mModel.getBrandmodel());
            } else {
                txt_item_xinghao.setText(mModel.getOtherBrandModel());
            }
            //科室
            txt_item_keshi.setText(mModel.getDepartName());
            //描述
            txt_desc.setText(mModel.getIntroduce());
            //地址
            txt_address.setText("设备所在地：" + mModel.getDeviceLocation());
            //设备编号
            if (!StringUtils.isStringEmpty(mModel.getNumber())) {
                // Number row is shown only when a number exists.
                txt_number.setVisibility(View.VISIBLE);
                txt_number.setText("设备编号：" + mModel.getNumber());
            } else {
                txt_number.setVisibility(View.GONE);
            }

            // Images arrive as one comma-separated string that is split and appended to imageList;
            // the notify below runs either way.
            if (!StringUtils.isStringEmpty(mModel.getDetailImg())) {
                imageList.addAll(StringUtils.split(mModel.getDetailImg(), ",", true, false, 0));
            }
            deviceImageAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onClick(View v) {
        // Both the close area and the close text dismiss the popup.
        if (v.getId() == R.id.rl_close_more || v.getId() == R.id.txt_close) {
            dismiss();
        }
    }
}
