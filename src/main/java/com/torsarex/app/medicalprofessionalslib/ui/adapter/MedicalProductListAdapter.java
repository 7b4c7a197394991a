/*
 * Binds a list of product records into RecyclerView rows, each showing a title, a purchase label,
 * a price line and a badge, and sends taps on the pay area either to a purchase callback or to a
 * PDF reader. onCreateViewHolder inflates product_list_item, and DiscussViewHolder looks up that
 * row's views once. onBindViewHolder then reads the row's model and picks what to show from its
 * pay status, discount flag, authority type and payment code. The callback listener is stored
 * through setOnDiscussListListener and is read only when an unpaid row's pay area is tapped, so it
 * must be set before then. The adapter's context is cast to Activity to open the reader, so it
 * must be created with an Activity.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygDetailModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;

import java.util.List;

/**
 * The item type is the model's nested ProductBean; mContext and getList, used below but not
 * declared here, come from BaseAdapter.
 */
public class MedicalProductListAdapter extends BaseAdapter<UserExpertHygDetailModel.ProductBean, MedicalProductListAdapter.DiscussViewHolder> {


    /**
     * Stays null until setOnDiscussListListener is called; the click handler in onBindViewHolder
     * invokes it for unpaid rows, so it has to be set before any such tap.
     */
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Only one listener is kept, and a new one replaces the old. Rows already bound use the new
     * one too, because their click handlers read this field at tap time rather than when they were
     * created.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onItemClickLitner ) {
        this.onClickCallBackListener = onItemClickLitner;
    }

    /**
     * The context should be an Activity, because a tap on a paid row casts it to one when opening
     * the reader.
     */
    public MedicalProductListAdapter(Context context, List<UserExpertHygDetailModel.ProductBean> mList) {
        super(context, mList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the view is not attached here; RecyclerView attaches it
        // itself when it lays out the row.
        View view = View.inflate(mContext, R.layout.product_list_item, null);
        // The holder caches the row's views, so each later bind works on stored references instead
        // of searching the layout again.
        DiscussViewHolder holder = new DiscussViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        // model is final so the click listener created at the end of this method can capture it;
        // each bind captures the item now at this position.
        final UserExpertHygDetailModel.ProductBean model = getList().get(position);
        holder.tv_product_title.setText(model.getProductName());


        //判断是否购买
        if (model.getPayStatus().equals("0")) {
            // A pay status of "0" means not purchased and clears the label; any other value shows
            // the purchased text. The same test on pay status later decides what a tap on the pay
            // area does.
            holder.tv_product_is_pay.setText("");
        } else {
            holder.tv_product_is_pay.setText("已购买");
        }


        // 1金币 3元 4钻石
        if (TextUtils.isEmpty(model.getIsDiscount())) {
            // With no discount flag, only the current price is shown; the struck price, the fire
            // label and the badge are hidden.
            // A payment code other than 1, 3 or 4 leaves the previous text in place.
            holder.tv_product_pay.setVisibility(View.VISIBLE);
            holder.tv_medial_original_price.setVisibility(View.GONE);
            holder.tv_product_pay_fire.setVisibility(View.GONE);
            holder.iv_medial_original.setVisibility(View.GONE);
            // Example: an amount of 20 with payment code "3" shows "20元"; the amount is joined to
            // the unit by string concatenation, so it appears exactly as the model returns it.
            if (model.getProductPayment().equals("1")) {
                holder.tv_product_pay.setText(model.getProductAmount() + "金币");
            } else if (model.getProductPayment().equals("3")) {
                holder.tv_product_pay.setText(model.getProductAmount() + "元");
            } else if (model.getProductPayment().equals("4")) {
                holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
            }
        }else {

              // 判断是否参与限免
            if (model.getIsDiscount().equals("0")){

                  // A discount flag of "0" ends up looking the same as an empty flag, except that
                  // the price text is written before the visibilities are set. A flag other than
                  // empty, "0" or "1" changes none of the price views, so a recycled row keeps
                  // whatever its previous item showed.
                  switch (model.getProductPayment()) {
                      case "1":
                          holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                          break;
                      case  "3":
                          holder.tv_product_pay.setText(model.getProductAmount() + "元");
                          break;
                      case "4":
                          holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                          break;
                  }

                  holder.tv_product_pay.setVisibility(View.VISIBLE);
                  holder.tv_medial_original_price.setVisibility(View.GONE);

                  holder.tv_product_pay_fire.setVisibility(View.GONE);
                  holder.iv_medial_original.setVisibility(View.GONE);
              } else  if ( model.getIsDiscount().equals("1")){

                  // 判断权限
                  switch (model.getAuthorityType()) {

                      // Authority types 5, 6 and 7 hide the current price and show only the struck
                      // original price together with the fire label; they differ only in the badge
                      // drawable. An authority type outside 0 to 7 matches no case and leaves all
                      // four price views as the previous binding left them.
                      case "5":

                          holder.tv_product_pay.setVisibility(View.GONE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.VISIBLE);

                          // Both prices get the same unit suffix. For example, an original price
                          // of 30 and an amount of 15 with payment "1" put "30金币" on the struck
                          // view and "15金币" on the hidden current-price view.
                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          // The strike-through bit is OR'd into the existing paint flags and is
                          // never cleared in this adapter; branches that should not show a struck
                          // price hide this view instead.
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_fire);
                          break;

                      // Same layout as type 5; only the badge drawable set at the end of the case
                      // differs.
                      case "6":
                          holder.tv_product_pay.setVisibility(View.GONE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.VISIBLE);


                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_jingli_fire);
                          break;

                      // Same layout as types 5 and 6, with its own badge drawable.
                      case "7":
                          holder.tv_product_pay.setVisibility(View.GONE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.VISIBLE);


                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_yuangong_fire);
                          break;


                      // Authority types 1 to 4 show the current price next to the struck original
                      // price, hide the fire label, and again differ only in which badge drawable
                      // they set.
                      case "1":
                          holder.tv_product_pay.setVisibility(View.VISIBLE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.GONE);

                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_nine_fire);
                          break;
                      // Same as type 1 apart from the badge drawable.
                      case "2":
                          holder.tv_product_pay.setVisibility(View.VISIBLE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.GONE);

                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_secen_fire);
                          break;
                      // Same as types 1 and 2 apart from the badge drawable.
                      case "3":
                          holder.tv_product_pay.setVisibility(View.VISIBLE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.GONE);

                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_five_fire);
                          break;
                      // Same as types 1 to 3 apart from the badge drawable.
                      case "4":
                          holder.tv_product_pay.setVisibility(View.VISIBLE);
                          holder.tv_medial_original_price.setVisibility(View.VISIBLE);
                          holder.tv_product_pay_fire.setVisibility( View.GONE);

                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "金币");
                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  holder.tv_medial_original_price.setText(model.getOriginalPrice() + "钻石");
                                  break;
                          }
                          holder.tv_medial_original_price.setPaintFlags(holder.tv_medial_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_two_fire);
                          break;
                      // Type 0 shows only the current price, with its own badge. The original
                      // price is hidden here, so any strike flag left on it from an earlier
                      // binding has no effect.
                      case "0":
                          holder.tv_product_pay.setVisibility(View.VISIBLE);
                          holder.tv_medial_original_price.setVisibility(View.GONE);
                          holder.tv_product_pay_fire.setVisibility( View.GONE);


                          switch (model.getProductPayment()) {
                              case "1":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "金币");

                                  break;
                              case  "3":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "元");
                                  break;
                              case "4":
                                  holder.tv_product_pay.setText(model.getProductAmount() + "钻石");
                                  break;
                          }
                          // Unlike the branches for an empty or "0" discount flag, the badge stays
                          // visible here.
                          holder.iv_medial_original.setVisibility(View.VISIBLE);
                          holder.iv_medial_original.setImageResource(R.drawable.medical_zhikou);
                          break;
                  }
              }
        }


        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a tap always acts on the item that row now shows.
        holder.ll_layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unpaid rows go to the purchase callback; paid rows open the product's document
                // in PdfReadActivity with its URL and name.
                if (model.getPayStatus().equals("0")) {
                    // Passes null first, then the name, the product id and payment code parsed to
                    // int, the original price, and false. Integer.parseInt throws
                    // NumberFormatException if either string is not a decimal integer; for example
                    // "12" parses but "12a" does not.
                    onClickCallBackListener.OnClickButton(null, model.getProductName(), Integer.parseInt(model.getProductId()), model.getOriginalPrice(), Integer.parseInt(model.getProductPayment()), false);
                } else {
                    // The cast requires mContext to be an Activity; with any other context a
                    // ClassCastException is thrown at tap time.
                    PdfReadActivity.actionStart((Activity) mContext, model.getProductUrl(), model.getProductName());
                }
            }
        });

    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its private
     * fields are read directly by onBindViewHolder, which Java allows for nested classes.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_product_title ;
        private TextView tv_product_pay ;
        private TextView tv_product_is_pay ;
        private TextView tv_medial_original_price;
        private TextView tv_product_pay_fire;
        private ImageView iv_medial_original ;
        /**
         * The tappable pay area; onBindViewHolder attaches the click handler here rather than on
         * the whole row.
         */
        private LinearLayout ll_layout_pay;

        public DiscussViewHolder(View itemView) {
            super(itemView);
          // Each cast assumes product_list_item declares this id with this view type. findViewById
          // returns null for a missing id, and that null would only surface when onBindViewHolder
          // uses the field.
          tv_product_title = (TextView) itemView.findViewById(R.id.tv_product_title);
          tv_product_pay = (TextView) itemView.findViewById(R.id.tv_product_pay);
          tv_product_is_pay = (TextView) itemView.findViewById(R.id.tv_product_is_pay);
            tv_medial_original_price = (TextView) itemView.findViewById(R.id.tv_medial_original_price);
            tv_product_pay_fire = (TextView) itemView.findViewById(R.id.tv_product_pay_fire);
            iv_medial_original = (ImageView) itemView.findViewById(R.id.iv_medial_original);

            // The cast means the pay area in the layout must be a LinearLayout or a subclass of
            // it; otherwise constructing the holder fails.
            ll_layout_pay = (LinearLayout) itemView.findViewById(R.id.ll_layout_pay);
        }
    }
}
