/*
 * Shows groups of JslzClassificationVo, each as a header line with its name and model count, above
 * a nested ModelSelAdapter list of that group's products. Tapping a header sends code 20 with the
 * group position and the group item. Events from the child list are forwarded with their own type,
 * text, idf, sel flag and data, but the group position replaces the child position. Each holder
 * builds its child adapter once and refills it on every bind.
 */
package com.galtatec.bidding.biddingjslz.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.JslzClassificationVo;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ModelGroupAdapter
    extends BaseAdapter<JslzClassificationVo, ModelGroupAdapter.ItemViewHolder> {
  /**
   * Optional. While it is null, header taps and child events are dropped.
   */
  private OnClickCallBackListener onClickCallBackListener;

  public ModelGroupAdapter(Context context) {
    super(context);
  }

  /**
   * Returns this so the setter can be chained after the constructor.
   */
  public ModelGroupAdapter setOnClickCallBackListener(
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
        LayoutInflater.from(mContext).inflate(R.layout.item_model_group, null));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {

    JslzClassificationVo vo = getList().get(position);

    ActivityUtlsKt.getJiShuLunZheng();

    // The header's selected state follows vo.isSel, which drives its state-based appearance.
    holder.iv_un.setSelected(vo.isSel());

    // For example, category "X" with count 3 shows "X(3个型号)", with 3 in bold red.
    Spanned text =
        Html.fromHtml(
            vo.getCategoryName()
                + "(<strong><font color=#F11F1F>"
                + vo.getCount()
                + "</font></strong>个型号)");
    holder.iv_un.setText(text);
    // The divider is hidden on the first group so that no line sits above the top header.
    if (position == 0) {
      holder.view_line.setVisibility(View.GONE);
    } else {
      holder.view_line.setVisibility(View.VISIBLE);
    }
    // A debounced tap on the header sends code 20 together with the group item.
    ClickFunKt.onDebouncedClick(
        holder.iv_un,
        new Function1<View, Unit>() {
          @Override
          public Unit invoke(View view) {
            if (onClickCallBackListener != null && onClickCallBackListener != null) {
              onClickCallBackListener.OnClickButton(20, "", position, "", true, vo);
            }
            return Unit.INSTANCE;
          }
        });
    // 子列表的回调沿用分组的位置
    holder.modelAdapter.setOnClickCallBackListener(
        (type, str, childPosition, idf, sel, selData) -> {
          if (onClickCallBackListener != null && onClickCallBackListener != null) {

            // childPosition is dropped, so the receiver tells child rows apart through selData
            // rather than through the index.
            onClickCallBackListener.OnClickButton(type, str, position, idf, sel, selData);
          }
        });
    // The child list is refilled on every bind because holders, and with them their child
    // adapters, are reused across groups.
    holder.modelAdapter.setList(getList().get(position).getProductList());
  }

  // item 布局
  class ItemViewHolder extends RecyclerView.ViewHolder {
    private View view_line;
    private TextView iv_un;
    private RecyclerView rlv_model;
    private ModelSelAdapter modelAdapter;

    public ItemViewHolder(View itemView) {
      super(itemView);
      view_line = itemView.findViewById(R.id.view_line);
      iv_un = itemView.findViewById(R.id.iv_un);
      rlv_model = itemView.findViewById(R.id.rlv_model);
      initModelList(itemView.getContext());
    }

    // 初始化 model 的列表
    private void initModelList(Context context) {
      // The child flags are isSel true, isDel false and isClick false. Child rows therefore show
      // the selection icon and no delete control, and a tap on a child row sends code 21.
      modelAdapter = new ModelSelAdapter(context, true, false, false);
      rlv_model.setAdapter(modelAdapter);
    }
  }
}
