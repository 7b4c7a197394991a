/*
 * Binds each report item to a list row, showing its title, cover image, optional coupon labels, a
 * price block and one action button. The price block depends on the discount flag and, for
 * discounted items, on the authority type: it chooses whether a struck-through original price and
 * a badge image appear. Whether the item is already owned decides the button's label and style.
 * The same test decides which action code the button and the whole row send to the listener set
 * through setOnDiscussListListener. Every branch sets visibility explicitly, because RecyclerView
 * reuses holders across positions.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.coupon.view.CouponLabelView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.NationReportListModel;

import java.util.List;

public class ReportTreasuryAdapter extends BaseAdapter<NationReportListModel.ReportListBean, ReportTreasuryAdapter.DiscussViewHolder> {
    public int typejournal;

    /**
     * Both click handlers call this listener directly. It has to be set before the user taps a row
     * or its button.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    private OnClickCallBackListener onClickCallBackListener;

    public ReportTreasuryAdapter(Context c, List<NationReportListModel.ReportListBean> p) {
        super(c, p);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes in the XML are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_treasury_report_list, null);
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        // position is captured as final, so the click handlers below report the index the row had
        // when it was bound.
        final NationReportListModel.ReportListBean reportListBean = getList().get(position);
        holder.tv_title.setText(reportListBean.getName());
        // Coupons show only when the list is non-null and non-empty. The divider line_two is shown
        // or hidden together with the label, so a row never shows a divider without coupons.
        if (reportListBean.getAvailableCoupons() !=null&&reportListBean.getAvailableCoupons().size()>0){
            //显示可用代金券列表
            holder.coupon_label.setVisibility(View.VISIBLE);
            holder.line_two.setVisibility(View.VISIBLE);
            holder.coupon_label.setListData(reportListBean.getAvailableCoupons(), "5",reportListBean.getId());
        }else {
            //代金券不显示
            holder.coupon_label.setVisibility(View.GONE);
            holder.line_two.setVisibility(View.GONE);
        }
        // An empty or null discount flag sets the price text and hides the discount views.
        if (TextUtils.isEmpty(reportListBean.getIsDiscount())) {
            holder.tv_money.setText(reportListBean.getAndroidPay());
            // ANDing with the complement clears only the strike-through bit and keeps the
            // TextView's other paint flags. For example, flags 0x11 (anti-alias 0x01 plus strike
            // 0x10) become 0x01.
            holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tv_industry_original_price.setVisibility(View.GONE);
            holder.iv_industry_original.setVisibility(View.GONE);
        } else {
            // A flag of "0" renders exactly like an empty flag: plain price, no original price, no
            // badge.
            if (reportListBean.getIsDiscount().equals("0")) {//不需要打折
                holder.tv_money.setText(reportListBean.getAndroidPay());
                holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.tv_industry_original_price.setVisibility(View.GONE);
                holder.iv_industry_original.setVisibility(View.GONE);
            } else if (reportListBean.getIsDiscount().equals("1")) {
                // For discounted items the authority type picks the badge drawable. "0" shows a
                // badge but hides the original price. Each of "1" through "7" shows the original
                // price struck through next to its own badge.
                switch (reportListBean.getAuthorityType()) {//权限类型
                    case "0":
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.GONE);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_zhikou);
                        break;
                    case "1":
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        // ORing sets the strike-through bit without disturbing the other flags, so
                        // repeated binds of a reused holder leave the bit set once.
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        holder.iv_industry_original.setImageResource(R.drawable.industry_nine_fire);
                        break;
                    case "2":
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_secen_fire);
                        break;
                    case "3":
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_five_fire);
                        break;
                    case "4":
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_two_fire);
                        break;
                    // Cases "5" to "7" set the same views as "1" to "4", only in a different
                    // order, so the end state differs only in the drawable.
                    case "5"://boss
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_boss_fire);
                        break;
                    case "6"://精理
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_jingli_fire);
                        break;
                    case "7"://员工
                        holder.tv_money.setText(reportListBean.getAndroidPay());
                        holder.tv_money.setPaintFlags(holder.tv_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_industry_original_price.setVisibility(View.VISIBLE);
                        holder.tv_industry_original_price.setText(reportListBean.getOriginalPrice());
                        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.iv_industry_original.setVisibility(View.VISIBLE);
                        holder.iv_industry_original.setImageResource(R.drawable.industry_yuangong_fire_vip);
                        break;
                }
            }
        }
        // An item counts as viewable when state is 1 or tradeType is "0". The same test is
        // repeated in both click handlers, so the label and the click action stay consistent only
        // if all three copies change together.
        if (reportListBean.getState() == 1 || reportListBean.getTradeType().equals("0")) {//观看该报告
            holder.tv_buy.setText("查看报告");
            holder.tv_buy.setTextColor(Color.parseColor("#F10215"));
            holder.tv_buy.setBackgroundResource(R.drawable.pay_but_bg_round_red);

        } else {//立即购买
            holder.tv_buy.setText("立即购买");
            holder.tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_buy.setBackgroundResource(R.drawable.pay_but_round_all_red);

        }

        // The image field is passed to SimpleDraweeView as a URI string, and Fresco handles
        // loading and caching.
        holder.tv_img.setImageURI(reportListBean.getImage());
        // The listener receives null as the first argument, the item id as a string, the bound
        // position, the name, action code 2 for viewing or 1 for buying, and false.
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListBean.getState() == 1 || reportListBean.getTradeType().equals("0")) {//观看该报告
                    onClickCallBackListener.OnClickButton(null, reportListBean.getId() + "", position,reportListBean.getName(), 2,false);

                } else {//立即购买
                    onClickCallBackListener.OnClickButton(null, reportListBean.getId() + "", position, reportListBean.getName(),1,false);
                }

            }
        });
        // Tapping anywhere on the row sends exactly the same callback as tapping the button.
        holder.ll_item_layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportListBean.getState() == 1 || reportListBean.getTradeType().equals("0")) {//观看该报告
                    onClickCallBackListener.OnClickButton(null, reportListBean.getId() + "", position,reportListBean.getName(), 2,false);
                } else {//立即购买
                    onClickCallBackListener.OnClickButton(null, reportListBean.getId() + "", position, reportListBean.getName(),1,false);
                }

            }
        });
    }

    /**
     * Looks up every child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_industry_original_price;
        private TextView tv_title;
        private TextView tv_buy;
        private SimpleDraweeView tv_img;
        private ImageView iv_industry_original;
        private LinearLayout ll_item_layout_view;
        private CouponLabelView coupon_label;
        private View line_two;
        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_industry_original_price = itemView.findViewById(R.id.tv_industry_original_price);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            tv_img = itemView.findViewById(R.id.tv_img);
            iv_industry_original = itemView.findViewById(R.id.iv_industry_original);
            ll_item_layout_view = itemView.findViewById(R.id.ll_item_layout_view);
            coupon_label =  itemView.findViewById(R.id.coupon_label);
            line_two =  itemView.findViewById(R.id.line_two);
        }
    }
}
