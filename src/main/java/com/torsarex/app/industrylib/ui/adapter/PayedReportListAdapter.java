/*
 * Fills each row of a list of purchased reports from a PurchaseReportListModel. The row shows the
 * title, purchase time, total, discount, amount paid, a cover image and a price area.
 * onCreateViewHolder inflates the row layout once, and DiscussViewHolder caches its child views.
 * onBindViewHolder then rewrites those views from the model at the given position. The price area
 * is picked by the isDiscount and authorityType strings. Tapping a row forwards the report id,
 * position and order id to the one listener stored in the adapter.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.PurchaseReportListModel;

import java.util.List;

/*
 * 已购买报告列表
 */
public class PayedReportListAdapter extends BaseAdapter<PurchaseReportListModel, PayedReportListAdapter.DiscussViewHolder> {
    /**
     * Row taps go to this single listener, which is shared by all rows. Nothing checks it for
     * null, so setOnDiscussListListener must run before any row can be tapped.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;


    /**
     * Replaces any earlier listener. Rows that are already bound read this field at click time, so
     * they use the new listener too.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * The context and list go straight to BaseAdapter, and binding reads items back through
     * getList() and mContext.
     */
    public PayedReportListAdapter(Context mContext, List<PurchaseReportListModel> mList) {
        super(mContext, mList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent. RecyclerView's layout manager gives the row default
        // layout params when it is attached.
        View view = View.inflate(mContext, R.layout.item_purchase_report, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // The model is final so the click listener made below can capture it. The listener keeps
        // this item, and this position, until the holder is bound again.
        final PurchaseReportListModel reportListBean = getList().get(position);
        //行业大字体高亮
        holder.tv_title.setText(StringUtils.fontHighLight(reportListBean.getName()));

        //购买时间
        holder.tv_purchase_time.setText("购买时间:" + reportListBean.getPaymentTime());
        //总价
        holder.tv_total_price.setText(TextUtils.isEmpty(reportListBean.getTotalPrice()) ? "" : "总价:¥" + reportListBean.getTotalPrice());
        //优惠
        holder.tv_discount.setText(TextUtils.isEmpty(reportListBean.getDiscountAmount()) || reportListBean.getDiscountAmount().equals("0") ? "" : "优惠:¥" + reportListBean.getDiscountAmount());
        // The order of steps matters here: pay method "4" clears the discount text that was set
        // just above. For example, a discount of "15" first shows "优惠:¥15" and is then blanked,
        // and the paid field shows "口令支付" instead of an amount.
        if (!TextUtils.isEmpty(reportListBean.getPayMethod())) {
            //实付
            if (reportListBean.getPayMethod().equals("4")) {
                holder.tv_paid_in.setText("口令支付");
                holder.tv_discount.setText("");
            } else {
                // The amount is appended as it comes from the model, with no check for an empty
                // value. An empty actuallyPaid still shows the "实付:¥" prefix.
                holder.tv_paid_in.setText("实付:¥" + reportListBean.getActuallyPaid());
            }
        } else {
            //实付
            holder.tv_paid_in.setText("实付:¥" + reportListBean.getActuallyPaid());
        }
        //封面图
        holder.tv_img.setImageURI(reportListBean.getImage());

        // isDiscount picks the price layout. "0" hides the original price and badge, and "1" goes
        // on to authorityType. An empty value sets the price and hides the original price and
        // badge, and any other value changes none of the price views.
        if (TextUtils.isEmpty(reportListBean.getIsDiscount())) {
            // Shows getAndroidPay rather than the total or the paid amount. This branch leaves the
            // strike-through flag on tv_money as it already is.
            holder.tv_money.setText(reportListBean.getAndroidPay());
            holder.tv_industry_original_price.setVisibility(View.GONE);
            holder.iv_industry_original.setVisibility(View.GONE);
        } else if (reportListBean.getIsDiscount().equals("0")) {//不享受状态页面
            holder.tv_money.setText(reportListBean.getAndroidPay());
            // ANDing with the inverted flag clears only the strike-through bit and keeps the other
            // paint flags. This matters because holders are recycled, and a holder may arrive from
            // a row whose text was struck through.
            holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_industry_original_price.setVisibility(View.GONE);
            holder.iv_industry_original.setVisibility(View.GONE);
        } else if (reportListBean.getIsDiscount().equals("1")) {//享受折扣状态页面
            // A switch on a String calls hashCode on it, so authorityType must be non-null
            // whenever isDiscount is "1", or the bind throws. Values outside "0" to "7" match no
            // case and leave every price view unchanged.
            switch (reportListBean.getAuthorityType()) {
                // Shows the badge with a discount drawable but hides the original price. No
                // struck-through old price appears for this type.
                case "0":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.GONE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_zhikou);
                    break;
                // Cases "1" to "7" differ only in the badge drawable. Each one shows the original
                // price struck through next to the current price, so a change to this layout must
                // be made in all seven cases.
                case "1":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    // ORing sets the strike-through bit on the original price, leaving its other
                    // paint flags as they were. Elsewhere tv_money gets the bit cleared, so only
                    // the old price is crossed out.
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_nine_fire);
                    break;
                case "2":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_secen_fire);
                    break;
                case "3":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_five_fire);
                    break;
                case "4":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_two_fire);
                    break;
                case "5":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_boss_fire);
                    break;
                case "6":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_jingli_fire);
                    break;
                // The last recognised authority type. Adding a new type means adding another case
                // here, together with its badge drawable.
                case "7":
                    holder.tv_money.setText(reportListBean.getAndroidPay());
                    holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() &   ~   Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                    holder.iv_industry_original.setVisibility(View.VISIBLE);
                    holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                    holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_industry_original.setImageResource(R.drawable.industry_yuangong_fire_vip);
                    break;

            }
        }


        // A new listener replaces the old one on every bind. This keeps a recycled holder from
        // reporting the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The numeric id becomes a String by concatenation with an empty string. The first
                // argument is always null and the last two are fixed at 1 and false, so the
                // receiver can only tell rows apart by id, position and order id.
                onClickCallBackListener.OnClickButton(null, reportListBean.getId() + "", position, reportListBean.getOrderId(), 1, false);


            }
        });
    }

    /**
     * The holder looks up every child view once per inflated row. Later binds then reuse the
     * references instead of searching the view tree each time.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_industry_original_price;
        private TextView tv_title;
        private TextView tv_buy;
        private SimpleDraweeView tv_img;
        private ImageView iv_industry_original;
        private LinearLayout ll_item_layout_view;
        private View line_two;
        private TextView tv_purchase_time;//购买时间
        private TextView tv_total_price;//总价
        private TextView tv_discount;//优惠
        private TextView tv_paid_in;//实付

        /**
         * Each cast assumes the view type declared in item_purchase_report. If the layout's view
         * type differs, the cast throws while the row is being created.
         */
        public DiscussViewHolder(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_industry_original_price = (TextView) view.findViewById(R.id.tv_industry_original_price);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            tv_img = (SimpleDraweeView) view.findViewById(R.id.tv_img);
            iv_industry_original = (ImageView) view.findViewById(R.id.iv_industry_original);
            ll_item_layout_view = (LinearLayout) view.findViewById(R.id.ll_item_layout_view);
            line_two = (View) view.findViewById(R.id.line_two);
            tv_purchase_time = (TextView) view.findViewById(R.id.tv_purchase_time);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            tv_paid_in = (TextView) view.findViewById(R.id.tv_paid_in);
        }
    }
}
