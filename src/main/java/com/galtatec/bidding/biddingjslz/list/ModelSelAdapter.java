/*
 * Shows product model rows (BiddingModelNoItemVo), with behavior set by three flags fixed at
 * construction. isSel shows the selection icon and turns a row tap into a selection event. isDel
 * shows the delete control. isClick lets a row tap open a product page or a notice dialog when
 * isSel is off. Events go to the optional OnClickCallBackListener with code 21 for selection and
 * 22 for deletion, plus the row position and item, and the sel argument is always true. The price
 * caption appears only for prices below 10000.
 */
package com.galtatec.bidding.biddingjslz.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ModelSelAdapter
    extends BaseAdapter<BiddingModelNoItemVo, ModelSelAdapter.ItemViewHolder> {
  private OnClickCallBackListener onClickCallBackListener;
  /**
   * The flags apply to every row alike and cannot change after construction.
   */
  private boolean isSel = false;
  private boolean isDel = false;
  private boolean isClick = false;

  public ModelSelAdapter(Context context, boolean isSel, boolean isDel, boolean isClick) {
    super(context);
    this.isClick = isClick;
    this.isSel = isSel;
    this.isDel = isDel;
  }

  public ModelSelAdapter setOnClickCallBackListener(
      OnClickCallBackListener onClickCallBackListener) {

    this.onClickCallBackListener = onClickCallBackListener;

    return this;
  }

  @Override
  public int getItemViewType(int i) {
    return super.getItemViewType(i);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ItemViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_model_sel, null));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {

    // Visibility is set both ways on each bind, so a recycled holder cannot carry over the
    // previous state.
    if (isSel) {
      holder.iv_sel.setVisibility(View.VISIBLE);
    } else {
      holder.iv_sel.setVisibility(View.GONE);
    }

    if (isDel) {
      holder.scl_del.setVisibility(View.VISIBLE);
    } else {
      holder.scl_del.setVisibility(View.GONE);
    }

    BiddingModelNoItemVo vo = getList().get(position);

    // The selected state of the icon comes from the item's own flag.
    holder.iv_sel.setSelected(vo.isSel());

    // A debounced tap on the icon reports a selection with code 21.
    ClickFunKt.onDebouncedClick(
        holder.iv_sel,
        new Function1<View, Unit>() {
          @Override
          public Unit invoke(View view) {
            if (onClickCallBackListener != null) {
              onClickCallBackListener.OnClickButton(21, "", position, "", true, vo);
            }
            return Unit.INSTANCE;
          }
        });

    holder.tv_fist_text.setText(vo.getProductName());
    holder.tv_comp.setText("品牌：" + vo.getBrandName());
    holder.tv_model.setText("型号：" + vo.getEquipmentModel());
    // TextUtils.isEmpty already covers null. Double.parseDouble throws NumberFormatException for
    // text that is not a number, so a present price must be numeric.
    if (vo.getGuidingPrice() != null && !TextUtils.isEmpty(vo.getGuidingPrice())) {
      double price = Double.parseDouble(vo.getGuidingPrice());
      // "9999.5" shows the caption, while "10000" and missing prices hide it.
      if (price >= 10000) {
        holder.tv_price_title.setVisibility(View.GONE);
      } else {
        holder.tv_price_title.setVisibility(View.VISIBLE);
      }
    } else {
      holder.tv_price_title.setVisibility(View.GONE);
    }

    // The delete tap uses a plain listener rather than a debounced one and sends code 22. It is
    // wired even while the control is hidden.
    holder.scl_del.setOnClickListener(
        view -> {
          if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(22, "", position, "", true, vo);
          }
        });

    // The shown price comes from the formatted getter, not from the value parsed above.
    holder.tv_price.setText(vo.getFormatGuidingPrice());
    GlideUtils.loadCircleImage2(
        mContext, vo.getProductCoverUrl(), R.mipmap.iv_def_logo_fang, holder.iv_sdv, 8);
    // Row taps follow a fixed priority. In selection mode the tap sends code 21 and stops there,
    // whatever isClick says. Otherwise nothing happens unless isClick is true.
    holder.ll_root_view.setOnClickListener(
        view -> {
          if (isSel) {
            if (onClickCallBackListener != null) {
              onClickCallBackListener.OnClickButton(21, "", position, "", true, vo);
            }
            return;
          }

          if (!isClick) return;

          // Only isSelf equal to 1 shows the notice, and any other value opens the detail page.
          if (vo.isSelf() == 1) {
            CommonAlertDialog.showDialogGeneralTips(
                mContext,
                "友情提示",
                "      此型号为您自定义添加的型号，企业未进行收录并填写详细信息，您可以在下方技术论证对比表中，查看好医工AI搜索整理的相关技术参数。",
                "left",
                "",
                "知道了",
                false,
                (dialog, which) -> {
                  // The single button only closes the dialog, and no callback is sent.
                  dialog.dismiss();
                });
          } else {
            // The page URL is built from BASE_SERVER_H5, a fixed route and the model id, for
            // example id 42 ends in "btnType=2&id=42".
            AppHelp.startWebViewX5Activity(
                BaseRequestConst.BASE_SERVER_H5
                    + "appH5New/#/biddingSelection_productDetails?btnType=2&id="
                    + vo.getModelId(),
                "");
          }
        });
  }

  // item布局
  class ItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_sel;
    private SimpleDraweeView iv_sdv;
    private TextView tv_fist_text;
    private TextView tv_comp;
    private TextView tv_model;
    private TextView tv_price;
    private TextView tv_price_title;
    private View ll_root_view;
    private View scl_del;
    private View ll_btn;

    public ItemViewHolder(View itemView) {
      super(itemView);
      iv_sel = itemView.findViewById(R.id.iv_sel);
      iv_sdv = itemView.findViewById(R.id.iv_sdv);
      tv_fist_text = itemView.findViewById(R.id.tv_fist_text);
      tv_comp = itemView.findViewById(R.id.tv_comp);
      tv_model = itemView.findViewById(R.id.tv_model);
      tv_price = itemView.findViewById(R.id.tv_price);
      tv_price_title = itemView.findViewById(R.id.tv_price_title);
      ll_root_view = itemView.findViewById(R.id.ll_root_view);
      ll_btn = itemView.findViewById(R.id.ll_btn);
      scl_del = itemView.findViewById(R.id.scl_del);
    }
  }
}
