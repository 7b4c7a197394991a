/*
 * Lists contact entries, each a label and a number, in a RecyclerView, and styles every row by a
 * mode value fixed at construction. A row tap first notifies the optional listener with the
 * entry's number and label. It then opens the framework library's permission dialog. Choosing
 * option 1 there passes that entry's number and the CALL_PHONE permission to
 * CommonPermissionUtils.
 */
package com.galtatec.common.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.List;

/**
 * 描述：设备详情 联系人列表
 */
public class EquipmentPhoneListAdapter extends BaseAdapter<CommonTelsModule, EquipmentPhoneListAdapter.RepairReceivingImgViewHolder> {

    /**
     * Mode value. 2 picks the light background style, 1 makes taps report the entry id, and any
     * other value uses the default style and reports code 2. The one-argument constructor leaves
     * it at 0.
     */
    private int type =0;
    private OnClickCallBackListener onClickCallBackListener;
    private String titleName = "";
    public EquipmentPhoneListAdapter(Context context) {

        super(context);
    }

    public EquipmentPhoneListAdapter(Context context, List<CommonTelsModule> list,int type) {
        super(context, list);
        this.type = type;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }



    @Override
    public RepairReceivingImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_equipment_phone_item, null);
        return new RepairReceivingImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairReceivingImgViewHolder holder, final int position) {
        // type has no setter, so every row of one adapter takes the same branch. A recycled view
        // therefore never has to undo properties set only by the other branch.
        if(type==2){
            holder.ll_bg_view.setBackgroundResource(R.drawable.shape_rect_6_f6);
            holder.tv_phone_name.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
            holder.tv_phone_tel.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.tv_phone_tel.setTextSize(16);
            holder.tv_phone_tel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            // Default style: a larger bold number, a red-tinted icon, and both texts cut to one
            // line with a trailing ellipsis.
            holder.tv_phone_tel.setTextSize(18);
            holder.tv_phone_tel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.iv_phone_icon.setColorFilter(Color.parseColor("#F11F1F"));
            holder.tv_phone_tel.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_phone_tel.setMaxLines(1);
            holder.tv_phone_name.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_phone_name.setMaxLines(1);
        }

        // The label gets a full-width colon appended, so "Office" becomes "Office：". The number
        // shown comes from getContacts, while taps use getTelNo.
        holder.tv_phone_name.setText(getList().get(position).getTelName() + "：");
        holder.tv_phone_tel.setText(getList().get(position).getContacts());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    TLog.e("afasdfasdfasdf","fasdfasdfasdfasdf333");
                    TLog.e("afasdfasdfasdf","fasdfasdfasdfasdf333"+getList().get(position).getTelNo());
                    TLog.e("afasdfasdfasdf","fasdfasdfasdfasdf333"+getList().get(position).getTelName());
                    // In mode 1 the entry's id string is parsed as the first argument. A null or
                    // non-numeric id throws NumberFormatException, and the permission dialog below
                    // is then never shown.
                    if (type == 1){
                        onClickCallBackListener.OnClickButton(Integer.parseInt(getList().get(position).getId()), getList().get(position).getTelNo(), position, getList().get(position).getTelName(), false, null);
                    }else {
                        onClickCallBackListener.OnClickButton(2, getList().get(position).getTelNo(), position,getList().get(position).getTelName(),false,null);
                    }

                }

                // Runs whether or not a listener is set. Only option 1 chosen in the dialog leads
                // any further.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position_item) {
                        if (position_item == 1) {
                            // Casts mContext to AppCompatActivity, so the adapter must be built
                            // with an activity context or the tap throws ClassCastException.
                            CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, getList().get(position).getTelNo(), 1, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        });

    }

    /**
     * Holds the row's two texts, the background container and the phone icon, each looked up once
     * per inflated view.
     */
    class RepairReceivingImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_phone_name;
        private TextView tv_phone_tel;
        private LinearLayout ll_bg_view;
        private ImageView iv_phone_icon;



        public RepairReceivingImgViewHolder(View itemView) {
            super(itemView);
            tv_phone_name = itemView.findViewById(R.id.tv_phone_name);
            tv_phone_tel = itemView.findViewById(R.id.tv_phone_tel);
            ll_bg_view = itemView.findViewById(R.id.ll_bg_view);
            iv_phone_icon = itemView.findViewById(R.id.iv_phone_icon);
        }
    }
}
