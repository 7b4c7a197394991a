/*
 * Shows a list of phone-number strings as RecyclerView rows, one row per string. Each row prints
 * the number with a 1-based label, and a tap hands that row's number, with the context, to
 * PermissionFunctionUtil.phone. Row views are built from item_more_phone_view and looked up once
 * in the holder, then filled again on every bind.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.PermissionFunctionUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonItemMorePhoneAdapter extends BaseAdapter<String, CommonItemMorePhoneAdapter.HomeProjectHolder> {

    private boolean clearFocus = true;
    private OnClickCallBackListener onClickCallBackListener;
    private boolean clearFocus2 = false;
    private int contactType;

    public CommonItemMorePhoneAdapter(Context context, int contactType, List<String> list, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.onClickCallBackListener = onClickCallBackListener;
        this.contactType = contactType;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep the layout params its
        // root declares, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_phone_view, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        holder.tv_archive_phone.setText(getList().get(position));
        // The label counts from one: the row at position 0 reads 电话1 and the row at position 2
        // reads 电话3.
        holder.tv_phone_name.setText("电话" + (position + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is read from the list when the tap happens, using the position
                // captured at bind time.
                PermissionFunctionUtil.phone(mContext, getList().get(position));
            }
        });
    }


    public class HomeProjectHolder extends RecyclerView.ViewHolder {

        private TextView tv_archive_phone, tv_phone_name;
        private ImageView iv_archive_phone_icon;

        public HomeProjectHolder(View view) {
            super(view);
            tv_archive_phone = (TextView) view.findViewById(R.id.tv_archive_phone);
            iv_archive_phone_icon = (ImageView) view.findViewById(R.id.iv_archive_phone_icon);
            tv_phone_name = (TextView) view.findViewById(R.id.tv_phone_name);
        }
    }
}
