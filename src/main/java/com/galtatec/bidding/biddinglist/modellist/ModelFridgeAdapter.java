/*
 * Binds each BiddingModelVo into a card with name, brand, model, price and cover image, plus
 * action buttons whose enabled state comes from the item's flags and its place in the list. The
 * adapter changes no list data itself: every action is forwarded to the one
 * OnClickCallBackListener, tagged with an integer code (10 from the like views, 11 from the top
 * views, 12 move up, 13 move down, 20 from the bottom button row). The host decides what each code
 * does. Tapping the card or its details area shows a tip dialog for self-added models, and opens
 * the product's web page for the rest.
 */
package com.galtatec.bidding.biddinglist.modellist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.JiShuLunZheng;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingModelVo;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import kotlin.Unit;

public class ModelFridgeAdapter extends BaseAdapter<BiddingModelVo, ModelFridgeAdapter.ItemViewHolder> {

    /**
     * Null until the setter is called; every click handler checks for null, so taps do nothing
     * before a listener is set.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public ModelFridgeAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ModelFridgeAdapter setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener){
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes of the item layout's root are
        // not applied.
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_model_fridge, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Holders are recycled, so visibility is set on every bind in both branches rather than
        // only when it needs to change.
        if(ActivityUtlsKt.getJiShuLunZheng() == JiShuLunZheng.Yiyuan){  //如果是医院端 有底部技术论证
            holder.ll_btn.setVisibility(View.VISIBLE);
        }else { //其他端 需要隐藏
            holder.ll_btn.setVisibility(View.GONE);
        }
        BiddingModelVo vo = getList().get(position);
        // The add button sends code 20 with the id in the position slot and the cover image view
        // as data. Math.toIntExact throws ArithmeticException if the id does not fit in an int.
        // The lambda returns Unit because the debounce helper takes a Kotlin function.
        ClickFunKt.onDebouncedClick(holder.ll_btn, view -> {
            if(onClickCallBackListener!= null){
                onClickCallBackListener.OnClickButton(20,"", Math.toIntExact(vo.getId()), vo.getProductCoverUrl(),true,holder.iv_sdv);
            }
            return Unit.INSTANCE;
        });
        holder.tv_fist_text.setText(vo.getProductName());
        holder.tv_comp.setText("品牌：" + vo.getBrandName());
        holder.tv_model.setText("型号：" + vo.getEquipmentModel());
        // Null or empty prices hide the title. Otherwise the title shows only below 10000, e.g.
        // "9999.5" shows it and "10000" hides it. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if(vo.getGuidingPrice() != null && !TextUtils.isEmpty(vo.getGuidingPrice())){
            if(Double.parseDouble(vo.getGuidingPrice()) >= 10000) {
                holder.tv_price_title.setVisibility(View.GONE);
            }else {
                holder.tv_price_title.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tv_price_title.setVisibility(View.GONE);
        }
        holder.tv_price.setText(vo.getFormatGuidingPrice());
        GlideUtils.loadCircleImage2(mContext, vo.getProductCoverUrl(), R.mipmap.iv_def_logo_fang, holder.iv_sdv, 8);

        // Selected means the move action is enabled. Both are reset to true first because a
        // recycled holder may carry the disabled state of another row.
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);

        // The first row cannot move up.
        if(position == 0) {
            holder.tv_up.setSelected(false);
        }

        int itemCount = getList().size();
        // Only the last row loses move-down. With 5 items, only position 4 is affected. With a
        // single item, position 0 loses both up and down.
        if(itemCount-1 == position || 1 == itemCount) {
            holder.tv_down.setSelected(false);
        }

        // getItem() must not be null here. A positive isTop means the row is pinned, so the button
        // offers the cancel-pin label.
        if(vo.getItem().isTop() > 0){
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        }else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        if(vo.getItem().isInterest() > 0){
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        }else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }

        // isSelf equal to 1 marks a self-added model: its details area and arrow are left
        // unselected. Any other value selects them.
        if(vo.isSelf() == 1){
            holder.rl_details.setSelected(false);
            holder.iv_open_close.setSelected(false);
        }else {
            holder.rl_details.setSelected(true);
            holder.iv_open_close.setSelected(true);
        }
        // One listener is shared by the root, the details text and the details area, so all three
        // behave the same way.
        View.OnClickListener onClickListener = view -> {
            if(vo.isSelf() == 1){
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      此型号为您自定义添加的型号，企业未进行收录并填写详细信息，" +
                        "您可以点击【加入技术论证清单】按钮并发起技术论证，在论证对比表中好医工AI，会为您自动搜索生成相关技术参数。",
                        "left","",
                        "知道了", false, (dialog, which) -> {
                            dialog.dismiss();
                        });
            }else {
                // The page URL is the H5 base address plus a fixed route, with the item id
                // appended as a query parameter.
                AppHelp.startWebViewX5Activity(BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/biddingSelection_productDetails?btnType=2&id=" + vo.getId(),"");
            }
        };

        holder.rl_root_view.setOnClickListener(onClickListener);
        holder.tv_details.setOnClickListener(onClickListener);
        holder.rl_details.setOnClickListener(onClickListener);
        // Wires the remaining per-row actions, using the selected states set above.
        fridge(holder,position,vo);

    }

    /**
     * Each action has both a text view and a surrounding container, and both send the same code.
     * The position passed is the one captured when the row was bound, and the item itself goes as
     * data.
     */
    private void fridge(ItemViewHolder holder, int position, BiddingModelVo vo) {

        holder.tv_like.setOnClickListener(view -> {
            if(onClickCallBackListener!= null){
                onClickCallBackListener.OnClickButton(10,vo.getId().toString(),position,"",true,vo);
            }
        });

        holder.rl_like.setOnClickListener(view -> {
            if(onClickCallBackListener!= null){
                onClickCallBackListener.OnClickButton(10,vo.getId().toString(),position,"",true,vo);
            }
        });

        holder.tv_top.setOnClickListener(view -> {
            if(onClickCallBackListener!= null){
                onClickCallBackListener.OnClickButton(11,vo.getId().toString(),position,"",true,vo);
            }
        });

        holder.rl_top.setOnClickListener(view -> {
            if(onClickCallBackListener!= null){
                onClickCallBackListener.OnClickButton(11,vo.getId().toString(),position,"",true,vo);
            }
        });

        holder.tv_up.setOnClickListener(view -> {
            // Checks the selected state set in onBindViewHolder, so taps on the first row's up
            // button and the last row's down button are ignored.
            if(onClickCallBackListener!= null && holder.tv_up.isSelected()){
                onClickCallBackListener.OnClickButton(12,vo.getId().toString(),position,"",true,vo);
            }
        });
        holder.rl_up.setOnClickListener(view -> {
            if(onClickCallBackListener!= null && holder.tv_up.isSelected()){
                onClickCallBackListener.OnClickButton(12,vo.getId().toString(),position,"",true,vo);
            }
        });

        holder.tv_down.setOnClickListener(view -> {
            if(onClickCallBackListener!= null && holder.tv_down.isSelected()){
                onClickCallBackListener.OnClickButton(13,vo.getId().toString(),position,"",true,vo);
            }
        });
        holder.rl_down.setOnClickListener(view -> {
            if(onClickCallBackListener!= null && holder.tv_down.isSelected()){
                onClickCallBackListener.OnClickButton(13,vo.getId().toString(),position,"",true,vo);
            }
        });

    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_sdv;
        private TextView tv_fist_text;
        private TextView tv_comp;
        private TextView tv_model;
        private TextView tv_price;
        private TextView tv_price_title;
        private LinearLayout rl_root_view;
        private LinearLayout ll_btn;
        private View rl_like;
        private View rl_top;
        private View rl_up;
        private View rl_down;
        private View rl_details;
        private TextView tv_like;
        private TextView tv_top;
        private TextView tv_up;
        private TextView tv_down;
        private TextView tv_add;
        private TextView tv_details;
        private ImageView iv_open_close;
        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_sdv = (SimpleDraweeView) itemView.findViewById(R.id.iv_sdv);
            tv_fist_text = (TextView) itemView.findViewById(R.id.tv_fist_text);
            tv_comp = (TextView) itemView.findViewById(R.id.tv_comp);
            tv_model = (TextView) itemView.findViewById(R.id.tv_model);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price_title = (TextView) itemView.findViewById(R.id.tv_price_title);
            rl_root_view = (LinearLayout) itemView.findViewById(R.id.rl_root_view);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            rl_like = (View) itemView.findViewById(R.id.rl_like);
            rl_top = (View) itemView.findViewById(R.id.rl_top);
            rl_up = (View) itemView.findViewById(R.id.rl_up);
            rl_down = (View) itemView.findViewById(R.id.rl_down);
            rl_details = (View) itemView.findViewById(R.id.rl_details);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_up = (TextView) itemView.findViewById(R.id.tv_up);
            tv_down = (TextView) itemView.findViewById(R.id.tv_down);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            tv_details = (TextView) itemView.findViewById(R.id.tv_details);
            // Uses generic findViewById, which infers the ImageView type without a cast.
            iv_open_close = itemView.findViewById(R.id.iv_open_close);
        }
    }
}
