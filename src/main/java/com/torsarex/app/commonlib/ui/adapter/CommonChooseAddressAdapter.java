/*
 * Lists shipping addresses in a RecyclerView, showing the recipient name and the location joined
 * with the address for each row. Rows marked as default get a coloured "[默认] " prefix. Taps on the
 * row body and on the edit button are forwarded to an optional delegate with the bound position
 * and model.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonChooseAddressAdapter extends BaseAdapter<CommonAddressModel, CommonChooseAddressAdapter.CommonChooseAddressAdapterViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * May be null. Each listener checks it before forwarding.
     */
    private delegateCommonChooseAddressAdapterListener mDelegate;

    public CommonChooseAddressAdapter(Context context, List<CommonAddressModel> list, delegateCommonChooseAddressAdapterListener delegateListener) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
        mDelegate = delegateListener;
    }

    @Override
    public void onBindViewHolder(final CommonChooseAddressAdapterViewHolder holder, final int position) {
        final CommonAddressModel commonAddressModel = getList().get(position);
        // A status of "0" marks an ordinary address. Any other value is shown as the default
        // address.
        if (commonAddressModel.getStatus().equals("0")) {
            //表示普通
            holder.txtAddressDetail.setText(commonAddressModel.getUserLocation() + commonAddressModel.getAddress());
        } else {
            //表示默认收货地址
            SpannableString s = new SpannableString("[默认] " + commonAddressModel.getUserLocation() + commonAddressModel.getAddress());
            // The span covers characters 0 to 4, which is exactly "[默认]" including both brackets
            // and leaving the trailing space uncoloured. Exclusive-exclusive means text inserted
            // at either edge is not coloured.
            s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_color_lan)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtAddressDetail.setText(s);
        }
        holder.txtPersonName.setText(commonAddressModel.getUserName());
        // A tap on the row body selects the address. The position is the one captured at bind
        // time.
        holder.rlCommonAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onItemClickListener(position, commonAddressModel);
                }
            }
        });
        // The edit button has its own listener, so editing is reported separately from selection.
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onItemEditListener(position, commonAddressModel);
                }
            }
        });
    }

    @Override
    public CommonChooseAddressAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false applies the root's layout params while leaving
        // attachment to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_common_choose_address_layout, parent, false);
        return new CommonChooseAddressAdapterViewHolder(view);
    }

    /**
     * Holds view references found once per inflated row.
     */
    public static class CommonChooseAddressAdapterViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlCommonAddressContent;
        private TextView txtPersonName;
        private TextView txtAddressPhone;
        private TextView txtAddressDetail;
        private ImageView ivAddressArrow;
        private TextView txtEdit;

        public CommonChooseAddressAdapterViewHolder(View itemView) {
            super(itemView);
            rlCommonAddressContent = (RelativeLayout) itemView.findViewById(R.id.rl_common_address_content);
            txtPersonName = (TextView) itemView.findViewById(R.id.txt_person_name);
            txtAddressPhone = (TextView) itemView.findViewById(R.id.txt_address_phone);
            txtAddressDetail = (TextView) itemView.findViewById(R.id.txt_address_detail);
            ivAddressArrow = (ImageView) itemView.findViewById(R.id.iv_address_arrow);
            txtEdit = (TextView) itemView.findViewById(R.id.txt_edit);
        }
    }

    public interface delegateCommonChooseAddressAdapterListener {
        /**
         * item的点击事件
         *
         * @param position
         * @param commonAddressModel
         */
        void onItemClickListener(int position, CommonAddressModel commonAddressModel);

        /**
         * 编辑事件
         *
         * @param position
         * @param commonAddressModel
         */
        void onItemEditListener(int position, CommonAddressModel commonAddressModel);
    }
}
