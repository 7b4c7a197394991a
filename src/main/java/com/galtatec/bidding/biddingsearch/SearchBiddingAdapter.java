/*
 * Binds product search results into RecyclerView rows, each showing an image, name, model, brand,
 * formatted price and an interest toggle. Tapping a row does one of two things: for a self-added
 * model it shows a tip dialog, and for any other model it opens the product's H5 detail page in a
 * web view. Taps on the interest controls are passed, with the row position and item, to a
 * listener set through setOnClickCallBackListener. This adapter only draws the interest state it
 * is given.
 */
package com.galtatec.bidding.biddingsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.WebBiddingInterestBean;
import com.galtatec.bidding.network.vo.BiddingModelVo;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class SearchBiddingAdapter extends BaseAdapter<BiddingModelVo, SearchBiddingAdapter.ItemViewHolder> {
    private String categorName;

    public SearchBiddingAdapter(Context context, String categorName) {
        super(context);
        this.categorName = categorName;
    }

    /**
     * Returns the adapter for chaining; until a listener is set, interest taps do nothing.
     */
    public SearchBiddingAdapter setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    private OnClickCallBackListener onClickCallBackListener;

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so every row uses the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row gets layout params from the
        // RecyclerView, which attaches it itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_model_like, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // The element with id view is hidden at position 0 and shown at every other position; rows
        // are recycled, so both branches are needed.
        if (i == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        BiddingModelVo vo = getList().get(i);
        //产品名称
        holder.tv_fist_text.setText(vo.getProductName());
        //型号
        holder.tv_model.setText("型号：" + vo.getEquipmentModel());
        //品牌
        holder.tv_comp.setText("品牌：" + vo.getBrandName());
        // The price title is shown only when the guiding price is non-empty and below 10000. For
        // example, 9999.5 shows it, while 12000 or an empty price hides it. A non-empty price must
        // be numeric text, since Double.parseDouble throws otherwise.
        if (vo.getGuidingPrice() != null && !TextUtils.isEmpty(vo.getGuidingPrice())) {
            if (Double.parseDouble(vo.getGuidingPrice()) >= 10000) {
                holder.tv_price_title.setVisibility(View.GONE);
            } else {
                holder.tv_price_title.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_price_title.setVisibility(View.GONE);
        }
        holder.tv_price.setText(vo.getFormatGuidingPrice());
        GlideUtils.loadCircleImage2(mContext, vo.getProductCoverUrl(), R.mipmap.iv_def_logo_fang, holder.iv_sdv, 8);
        // A positive isInterest value means the item is already marked, so the button is selected
        // and its label offers to cancel.
        if (vo.getItem().isInterest() > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
        // isSelf equal to 1 marks a model the user added, which has no detail page, so only a tip
        // dialog appears. Any other value resets the shared WebBiddingInterestBean and opens the
        // detail page for the item's id.
        View.OnClickListener listener = v -> {
            if (vo.isSelf() == 1) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      此型号为您自定义添加的型号，企业未进行收录并填写详细信息，" +
                                "您可以点击【加入技术论证清单】按钮并发起技术论证，在论证对比表中示例AI，会为您自动搜索生成相关技术参数。",
                        "left", "", "知道了", false, (dialog, which) -> dialog.dismiss());
            } else {
                ActivityUtlsKt.setWebBiddingInterestBean(new WebBiddingInterestBean());
                AppHelp.startWebViewX5Activity(BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/biddingSelection_productDetails?btnType=2&id=" + vo.getId(), "");
            }
        };
        holder.rl_root_view.setOnClickListener(listener);
        fridge(holder, i, vo);
    }

    /**
     * Both the label and its surrounding view send the same call: code 10, the position bound here
     * and the item. The listener decides what toggling interest does.
     */
    private void fridge(ItemViewHolder holder, int i, BiddingModelVo vo) {
        holder.tv_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null)
                onClickCallBackListener.OnClickButton(10, "", i, "", true, vo);
        });
        //点击了感兴趣
        holder.rl_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null)
                onClickCallBackListener.OnClickButton(10, "", i, "", true, vo);
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_sdv;
        private TextView tv_fist_text, tv_model, tv_comp, tv_price, tv_price_title, tv_like;
        private LinearLayout rl_root_view;
        private View rl_like, view;

        /**
         * Looks up each child once, so binding needs no view search.
         */
        public ItemViewHolder(View view) {
            super(view);
            iv_sdv = (SimpleDraweeView) view.findViewById(R.id.iv_sdv);
            tv_fist_text = (TextView) view.findViewById(R.id.tv_fist_text);
            tv_model = (TextView) view.findViewById(R.id.tv_model);
            tv_comp = (TextView) view.findViewById(R.id.tv_comp);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price_title = (TextView) view.findViewById(R.id.tv_price_title);
            rl_root_view = (LinearLayout) view.findViewById(R.id.rl_root_view);
            rl_like= view.findViewById(R.id.rl_like);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            this.view = view.findViewById(R.id.view);
        }
    }
}
