/*
 * Renders up to three short coupon labels in a RecyclerView. Each label describes the coupon's
 * rule, built from its threshold, type, reduction and discount. onBindViewHolder picks the text,
 * and the holder holds only the one TextView.
 */
package com.galtatec.common.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 优惠券
 */
public class CouponListLabelAdapter extends BaseAdapter<CouponModule, CouponListLabelAdapter.CommonTabSelectFilletViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    private int typesFlag = 0;

    public CouponListLabelAdapter(Context context) {
        super(context);
    }

    public CouponListLabelAdapter(Context context, List<CouponModule> list, int typesFlag) {
        super(context, list);
        this.typesFlag = typesFlag;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.coupon_label_item, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, int position) {
        final CouponModule module = getList().get(position);

        // txt stays empty when full is null or empty, or when the type is neither 1 nor 2. The
        // text is set on every bind, so a recycled row never keeps an older label.
        String txt = "";

        if (!TextUtils.isEmpty(module.getFull())) {
            // A threshold of "0" gives a no-threshold label; for example, type 1 with reduction 5
            // gives 5元无门槛.
            if (module.getFull().equals("0")) {
                if (module.getType() == 1) {
                    txt = module.getReduction() + "元无门槛";
                } else if (module.getType() == 2) {
                    txt = module.getDiscount() + "折无门槛";
                }

            } else {
                // Otherwise the threshold is shown; for example, full 100, type 1 and reduction 20
                // give 满100减20元, while type 2 with discount 8 gives 满100打8折.
                if (module.getType() == 1) {
                    txt = "满" + module.getFull() + "减" + module.getReduction() + "元";
                } else if (module.getType() == 2) {
                    txt = "满" + module.getFull() + "打" + module.getDiscount() + "折";
                }
            }
        }
        holder.coupon_label_item.setText(txt);
    }

    @Override
    public int getItemCount() {

        // Caps the row count at three regardless of list size, so with five coupons only the first
        // three are bound.
        if (getList().size() > 3) {
            return 3;
        } else {
            return getList().size();
        }
    }

    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {

        private TextView coupon_label_item;

        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            coupon_label_item = itemView.findViewById(R.id.coupon_label_item);
        }
    }
}
