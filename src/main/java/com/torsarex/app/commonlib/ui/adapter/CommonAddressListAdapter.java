/*
 * Lists saved addresses in a RecyclerView, showing the recipient name and the location joined with
 * the street address. The default address gets a tinted tag. Taps on the row body and on the
 * delete text go to the delegate with the row's position and model. The adapter keeps no selection
 * and makes no list edits of its own, so removal and refresh are the delegate's job.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 通用地址管理适配器
 */
public class CommonAddressListAdapter extends BaseAdapter<CommonAddressModel, CommonAddressListAdapter.CommonAddressListAdapterViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * May be null. Both click handlers check it and then do nothing.
     */
    private delegateCommonAddressListAdapterListener mDelegate;

    public CommonAddressListAdapter(Context context, List<CommonAddressModel> list, delegateCommonAddressListAdapterListener delegate) {
        super(context, list);
        this.layoutInflater = LayoutInflater.from(context);
        this.mDelegate = delegate;
    }

    @Override
    public CommonAddressListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets RecyclerView layout params.
        View v = layoutInflater.inflate(R.layout.item_common_address_layout, parent, false);
        CommonAddressListAdapterViewHolder commonAddressListAdapter = new CommonAddressListAdapterViewHolder(v);
        return commonAddressListAdapter;
    }

    @Override
    public void onBindViewHolder(CommonAddressListAdapterViewHolder holder, final int position) {
        final CommonAddressModel commonAddressModel = getList().get(position);
        // Status "0" gives plain text, and any other value is treated as the default address.
        // getStatus() must be non-null because equals is called on it.
        if (commonAddressModel.getStatus().equals("0")) {
            // Location and address are joined with no separator between them.
            holder.txtAddressDetail.setText(commonAddressModel.getUserLocation() + commonAddressModel.getAddress());
        } else {
            // The tag [默认] is four characters, so the span from 0 to 4 tints exactly the tag and
            // not the following space. EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
            // inserted at its edges.
            SpannableString spannable = new SpannableString("[默认]" + " " + commonAddressModel.getUserLocation() + commonAddressModel.getAddress());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_color_lan));
            spannable.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtAddressDetail.setText(spannable);
        }
        holder.txtPersonName.setText(commonAddressModel.getUserName());
        // Only the content block selects the address. The delete text has its own listener, so the
        // two taps stay distinct.
        holder.rlCommonAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDelegate)
                    mDelegate.onItemClickListener(position, commonAddressModel);

            }
        });

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDelegate) mDelegate.onItemDeleteListener(position, commonAddressModel);
            }
        });

    }

    /**
     * Holds each row's child views, looked up once when the holder is created and reused on every
     * rebind.
     */
    public static class CommonAddressListAdapterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlCommonAddressContent; //点击
        private TextView txtPersonName; //收货人姓名
        private TextView txtAddressPhone; //联系电话
        private TextView txtAddressDetail; //地址
        private ImageView ivAddressArrow; //箭头
        private LinearLayout llDelete;
        private TextView txtDelete;

        public CommonAddressListAdapterViewHolder(View itemView) {
            super(itemView);
            this.rlCommonAddressContent = (RelativeLayout) itemView.findViewById(R.id.rl_common_address_content);
            this.txtPersonName = (TextView) itemView.findViewById(R.id.txt_person_name);
            this.txtAddressPhone = (TextView) itemView.findViewById(R.id.txt_address_phone);
            this.txtAddressDetail = (TextView) itemView.findViewById(R.id.txt_address_detail);
            this.ivAddressArrow = (ImageView) itemView.findViewById(R.id.iv_address_arrow);

            this.llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            this.txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }
    }

    /**
     * Both callbacks get the bound position and the model at that position, so the delegate can
     * act without reading the adapter's list.
     */
    public interface delegateCommonAddressListAdapterListener {
        void onItemClickListener(int position, CommonAddressModel item);

        void onItemDeleteListener(int position, CommonAddressModel item);
    }

}
