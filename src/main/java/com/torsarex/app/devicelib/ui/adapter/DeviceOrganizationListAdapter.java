/*
 * Displays ProductDeviceSimpleDetailBeanV3Model records as RecyclerView rows. Each row has a
 * picture, name, category, brand, model, department, status icons, a follow label and repair and
 * patrol counts. onBindViewHolder derives every view's content from the row's model, falling back
 * to alternate fields when primary ones are empty and colouring the current keyword inside the
 * name. Taps on the row, the follow label and the repair and patrol labels are passed with
 * position and model to the delegate given at construction. The keyword is adapter state set
 * through setKeyWords and read on each bind.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanV3Model;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.List;

/**
 * 描述：设备列表页面Adapter，配合RecyclerView组件使用
 * 了实现数据和视图分离
 * RecyclerViewAdapter配合RecyclerView组件使用，用于显示所要列表数据
 **/
public class DeviceOrganizationListAdapter extends BaseAdapter<ProductDeviceSimpleDetailBeanV3Model, DeviceOrganizationListAdapter.DeviceOrganizationListViewHolder> {

    /**
     * Receives the four tap callbacks. It may be null, in which case every tap is ignored.
     */
    private delegateDeviceOrganizationListAdapter mDelegate; ///< 手柄
    private String mOrganizationId; ///< 机构ID

    /**
     * Lower-cased on each bind and searched for in each device name. When
     * StringUtils.isStringEmpty reports it empty, names are shown plain.
     */
    private String mKeyWords; ///< 关键字

    /**
     * 获取关键字
     * @return
     */
    public String getKeyWords() {
        return mKeyWords;
    }

    /**
     * 设置关键字
     * @param keyWords
     */
    public void setKeyWords(String keyWords) {
        // Only rows bound after this call use the new keyword. The setter does not refresh any
        // rows, so visible rows keep their old colouring until they are bound again.
        this.mKeyWords = keyWords;
    }

    /**
     * 创建一个DeviceOrganizationListAdapter的对象
     * @param context
     * @param deviceList 设备列表
     */
    public DeviceOrganizationListAdapter(Context context, List<ProductDeviceSimpleDetailBeanV3Model> deviceList, delegateDeviceOrganizationListAdapter delegate, String organizationId){
        super(context, deviceList);
        this.mDelegate=delegate;
        this.mOrganizationId = organizationId;
    }

    /**
     * 创建ViewHolder对象
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public DeviceOrganizationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A new inflater is obtained from mContext for each inflated row. The row is not attached
        // here, leaving that to the RecyclerView.
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_device_organization_list_layout,parent,false);

        return new DeviceOrganizationListViewHolder(itemView);
    }

    /**
     * 为ViewHolder绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(DeviceOrganizationListViewHolder holder, final int  position) {
        // 需要传入的数据
        final ProductDeviceSimpleDetailBeanV3Model beanModel = getList().get(position);

        // The picture is loaded and shown only when the first detail image URL is non-empty.
        // Otherwise the view is hidden, so a recycled row does not keep the previous device's
        // picture visible.
        if (!StringUtils.isStringEmpty(beanModel.getDetailImgOne())) {
            ImageLoaderHelper.displayImage(beanModel.getDetailImgOne(),holder.ivDevice, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext,5));
            holder.ivDevice.setVisibility(View.VISIBLE);
        } else {
            holder.ivDevice.setVisibility(View.GONE);
        }

        //点击关键字搜索的时候，识别关键字，给关键字赋色
        if (StringUtils.isStringEmpty(mKeyWords)) {
            holder.txtDeviceName.setText(beanModel.getName());
        } else {
            // The match is case-insensitive because both strings are lower-cased, and only the
            // first occurrence is coloured.
            if (beanModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase())!=-1) {
                SpannableString spannableString = new SpannableString(beanModel.getName());
                // The span runs from the match start to the start plus the keyword length. For the
                // name Pump X200 and keyword x2, indexOf gives 5, so characters 5 up to 7, X2, get
                // the colour. INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join it,
                // but not text inserted at its end.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F10215")),
                        beanModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase()),
                        beanModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase())+mKeyWords.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.txtDeviceName.setText(spannableString);
            } else {
                holder.txtDeviceName.setText(beanModel.getName());
            }
        }


        // 设备分类名称
        if (!StringUtils.isStringEmpty(beanModel.getProductLineName())) {
            holder.txtDeviceFenlei.setText(beanModel.getProductLineName());
        } else {
            holder.txtDeviceFenlei.setText(beanModel.getOtherProductLineName());
        }

        if (!StringUtils.isStringEmpty(beanModel.getBrandName())) {
            holder.txtDevicePinpai.setText(beanModel.getBrandName());
        } else {
            holder.txtDevicePinpai.setText(beanModel.getOtherBrandName());
        }

        if (!StringUtils.isStringEmpty(beanModel.getBrandmodel())) {
            holder.txtDeviceXinghao.setText(beanModel.getBrandmodel());
        } else {
            holder.txtDeviceXinghao.setText(beanModel.getOtherBrandModel());
        }

        // 设备所属科室名称
        holder.txtDeviceKeshi.setText(beanModel.getDepartName());

        // 各种状态的展示
        if (beanModel.getDeviceStatusCode().equals(DeviceDic.NORMAL.getValue())) {  // 正常
            // Status codes equal to the normal, fault or scrap dictionary values each get their
            // own icon, and any other code hides the icon. getDeviceStatusCode must not return
            // null, since equals is called on its result.
            holder.ivDeviceStatus.setVisibility(View.VISIBLE);
            holder.ivDeviceStatus.setImageResource(R.drawable.devicelib_normal_status_icon);
        } else if (beanModel.getDeviceStatusCode().equals(DeviceDic.FAULT.getValue())) {    // 故障
            holder.ivDeviceStatus.setVisibility(View.VISIBLE);
            holder.ivDeviceStatus.setImageResource(R.drawable.devicelib_break_dowm_icon);
        } else if (beanModel.getDeviceStatusCode().equals(DeviceDic.SCRAP.getValue())) {    // 报废
            holder.ivDeviceStatus.setImageResource(R.drawable.devicelib_scrap_icon);
            holder.ivDeviceStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeviceStatus.setVisibility(View.GONE);
        }

        // 是否在保修期内
        if (beanModel.getJputoutTimeCode().equals(DeviceDic.ZAIBAO.getValue())) {   // 在保
            // Warranty codes map the same way: in-warranty, about-to-expire and expired codes each
            // show an icon, and others hide it. getJputoutTimeCode must also return non-null.
            holder.ivBaoxiuStatus.setVisibility(View.VISIBLE);
            holder.ivBaoxiuStatus.setImageResource(R.drawable.devicelib_zaibao_icon);
        } else if (beanModel.getJputoutTimeCode().equals(DeviceDic.JJCB.getValue())) { // 即将出保
            holder.ivBaoxiuStatus.setVisibility(View.VISIBLE);
            holder.ivBaoxiuStatus.setImageResource(R.drawable.devicelib_jijiangchubao_icon);
        } else if (beanModel.getJputoutTimeCode().equals(DeviceDic.YCB.getValue())) { // 已出保
            holder.ivBaoxiuStatus.setVisibility(View.VISIBLE);
            holder.ivBaoxiuStatus.setImageResource(R.drawable.devicelib_yichubao_icon);
        } else {
            holder.ivBaoxiuStatus.setVisibility(View.GONE);
        }

        // 设备归属
        if (beanModel.getDeviceTypeCode() != null) {
            // Only the device type code is null-checked. A null code and any code other than the
            // MGDEVICE value both hide the affiliation icon.
            if (beanModel.getDeviceTypeCode().equals(DeviceDic.MGDEVICE.getValue())) {
                holder.ivAffiliation.setVisibility(View.VISIBLE);
            } else {
                holder.ivAffiliation.setVisibility(View.GONE);
            }
        } else {
            holder.ivAffiliation.setVisibility(View.GONE);
        }

        // 本人关心
        if (beanModel.getStatus().equals(DeviceDic.FOLLOW.getValue())) {    // 已关注
            // A status equal to the FOLLOW value gives the follow label the followed drawable, the
            // red colour resource, bold type and the cancel text. Any other value gives the plain
            // drawable, the 666 colour resource, normal type and the set text. getStatus must
            // return non-null, and every property is set in both branches so reused rows switch
            // fully.
            holder.txtFollow.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.device_follow),null,null,null);
            holder.txtFollow.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_red_color_f10));
            holder.txtFollow.setText("取消我关心的");
            holder.txtFollow.setTypeface(Typeface.DEFAULT_BOLD);
        } else {    // 未关注
            holder.txtFollow.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.device_no_follow),null,null,null);
            holder.txtFollow.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_text_color_666));
            holder.txtFollow.setTypeface(Typeface.DEFAULT);
            holder.txtFollow.setText("设为我关心的");
        }

        // 点击事件的设置
        holder.txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener captures this bind's position and model, and reads the delegate at
                // tap time, so a null delegate makes the tap do nothing.
                if (mDelegate!=null) {
                    // The adapter does not toggle the label on tap. The label changes only when
                    // this row is bound again.
                    mDelegate.onFollowClick(position, beanModel);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null) {
                    mDelegate.onItemClick(position, beanModel);
                }
            }
        });

        holder.txtWeixiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null) {
                    mDelegate.onItemWeiXiuClick(position, beanModel);
                }
            }
        });

        holder.txtXunjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate!=null) {
                    mDelegate.onItemXunJianClick(position, beanModel);
                }
            }
        });

        // Counts are appended in parentheses, so a repair count of 3 gives the label 维修记录(3). The
        // patrol label is built the same way.
        holder.txtWeixiu.setText("维修记录(" + beanModel.getRepairCount()+ ")");

        holder.txtXunjian.setText("巡检记录(" + beanModel.getPatrolCount()+ ")");

    }





    /**
     * Looks up all twelve row views once per inflated row, and onBindViewHolder sets each of them.
     */
    public static class DeviceOrganizationListViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDeviceName;
        private ImageView ivDevice;
        private TextView txtDeviceFenlei;
        private TextView txtDevicePinpai;
        private TextView txtDeviceXinghao;
        private TextView txtDeviceKeshi;
        private ImageView ivDeviceStatus;
        private ImageView ivBaoxiuStatus;
        private ImageView ivAffiliation;
        private TextView txtFollow;
        private TextView txtWeixiu;
        private TextView txtXunjian;

        public DeviceOrganizationListViewHolder(View itemView) {
            super(itemView);

            txtDeviceName = (TextView) itemView.findViewById(R.id.txt_device_name);
            ivDevice = (ImageView) itemView.findViewById(R.id.iv_device);
            txtDeviceFenlei = (TextView) itemView.findViewById(R.id.txt_device_fenlei);
            txtDevicePinpai = (TextView) itemView.findViewById(R.id.txt_device_pinpai);
            txtDeviceXinghao = (TextView) itemView.findViewById(R.id.txt_device_xinghao);
            txtDeviceKeshi = (TextView) itemView.findViewById(R.id.txt_device_keshi);
            ivDeviceStatus = (ImageView) itemView.findViewById(R.id.iv_device_status);
            ivBaoxiuStatus = (ImageView) itemView.findViewById(R.id.iv_baoxiu_status);
            ivAffiliation = (ImageView) itemView.findViewById(R.id.iv_affiliation);
            txtFollow = (TextView) itemView.findViewById(R.id.txt_follow);
            txtWeixiu = (TextView) itemView.findViewById(R.id.txt_weixiu);
            txtXunjian = (TextView) itemView.findViewById(R.id.txt_xunjian);
        }
    }

    /**
     * Implemented by the adapter's owner. The four methods receive the tapped row's bound position
     * and model for a row tap, a repair label tap, a patrol label tap and a follow label tap, in
     * that order.
     */
    public interface delegateDeviceOrganizationListAdapter {

        void onItemClick(int position, ProductDeviceSimpleDetailBeanV3Model model);

        void onItemWeiXiuClick(int position, ProductDeviceSimpleDetailBeanV3Model model);

        void onItemXunJianClick(int position, ProductDeviceSimpleDetailBeanV3Model model);

        void onFollowClick(int position, ProductDeviceSimpleDetailBeanV3Model model);
    }

}
