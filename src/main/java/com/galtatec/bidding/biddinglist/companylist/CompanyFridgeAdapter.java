/*
 * Displays a list of bidding companies, one row per entry of the base adapter's list. Each row
 * shows a logo, a name and a selection badge, plus pin, interest, move up, move down and details
 * controls. Selection lives in a list that the caller hands over through the two-argument setter.
 * Clicking a row's selection control adds or removes that company in this list, and bound rows
 * show their 1-based place in it. Other buttons do not change data here; they report an action
 * code, the company id, the bind-time position and the company to the listener.
 */
package com.galtatec.bidding.biddinglist.companylist;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.JiShuLunZheng;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingCompanyVo;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;
import java.util.Objects;

/**
 * 购物车公司列表
 */
public class CompanyFridgeAdapter extends BaseAdapter<BiddingCompanyVo, CompanyFridgeAdapter.ItemViewHolder> {

    /**
     * Receives action codes from row controls: 1 for selection, 10 for interest, 11 for pin, 12
     * for move up and 13 for move down.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private String categorName;
    private String categoryId;
    /**
     * Holds the same list object the caller passed in, so every add or remove made here is visible
     * to the caller. It must be set through the two-argument setter before any row is bound,
     * because binding loops over it.
     */
    private  List<BiddingCompanyVo> selList;

    /**
     * The category name and id are used only when opening the details screen from a row.
     */
    public CompanyFridgeAdapter(Context mContext,String categorName,String categoryId) {
        super(mContext);
        this.categorName=categorName;
        this.categoryId=categoryId;
    }

    public CompanyFridgeAdapter setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }
    /**
     * Both setters return this so calls can be chained; only this one supplies the selection list.
     */
    public CompanyFridgeAdapter setOnClickCallBackListener(List<BiddingCompanyVo>  ls,OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        selList=ls;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent view.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_company_fridge, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The selection control is hidden entirely in the Yiyuan mode, so no selections can be
        // made there.
        if (ActivityUtlsKt.getJiShuLunZheng() == JiShuLunZheng.Yiyuan ) {
            holder.rl_sel.setVisibility(View.GONE);
        }else {
            holder.rl_sel.setVisibility(View.VISIBLE);
        }

        BiddingCompanyVo vo = getList().get(position);
        holder.tv_fist_text.setText(vo.getEnterpriseName());
        GlideUtils.loadImageView(mContext,vo.getBrandLogoUrl(),R.mipmap.iv_def_logo_yuan,holder.iv_sdv);
        // A selected state means the move button is enabled, and the up and down click handlers
        // check it. With three rows, row 0 has up disabled, row 2 has down disabled, and row 1 has
        // both enabled. A single row has both disabled.
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);
        if (position == 0) {
            holder.tv_up.setSelected(false);
        }
        if (getList().size() - 1 == position || 1 == getList().size()) {
            holder.tv_down.setSelected(false);
        }

        // A value above zero counts as pinned; the button's selected state and label switch
        // together between the two states.
        if (vo.getItem().isTop()>0) {
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        } else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        // Interest follows the same rule as pin: above zero selects the button and shows the
        // cancel label.
        if (vo.getItem().isInterest()>0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
        holder.rl_details.setSelected(true);
        holder.iv_open_close.setSelected(true);

        // One listener is shared by the whole row, the details text and the details area. It opens
        // the details screen with the company id as text and a title of the form
        // "company-category".
        View.OnClickListener onClickListener=v -> {
            ActivityUtlsKt.startBiddingModelActivity((Activity) v.getContext(), categoryId, vo.getId() + "", vo.getEnterpriseName()+"-"+categorName);
        };
        holder.rl_root_view.setOnClickListener(onClickListener);
        holder.tv_details.setOnClickListener(onClickListener);
        holder.rl_details.setOnClickListener(onClickListener);

        // The badge number starts at 1 and adds the match index, so a company found at index 2 of
        // the selection list shows "3".
        int indxe=1;
        boolean isHasEd=false;

        for (int i = 0; i < selList.size(); i++) {
            if(Objects.equals(vo.getId(),selList.get(i).getId())){
                isHasEd=true;
                indxe+=i;
                break;
            }
        }
        if(isHasEd){
            holder.tv_sel.setText(""+indxe);
            holder.tv_sel.setVisibility(View.VISIBLE);
            holder.tv_sel_null.setVisibility(View.GONE);
        }else {
            holder.tv_sel.setVisibility(View.GONE);
            holder.tv_sel_null.setVisibility(View.VISIBLE);
        }


        // Toggles membership by id: a match is removed, otherwise the company is appended. The new
        // badge is set to the list size, which is the appended entry's 1-based position. The
        // listener gets code 1 for both adding and removing.
        holder.rl_sel.setOnClickListener(v -> {

            boolean isHasEdB = false;
            for (int i = 0; i < selList.size(); i++) {
                if(Objects.equals(vo.getId(),selList.get(i).getId())){
                    isHasEdB=true;
                    selList.remove(i);
                    break;
                }
            }
            if(isHasEdB){
                holder.tv_sel.setVisibility(View.GONE);
                holder.tv_sel_null.setVisibility(View.VISIBLE);
            }else {
                holder.tv_sel.setVisibility(View.VISIBLE);
                holder.tv_sel_null.setVisibility(View.GONE);
                selList.add(vo);
                holder.tv_sel.setText(""+selList.size());
            }

            onClickCallBackListener.OnClickButton(1, vo.getId().toString(), position, "", true,vo);
        });

        // Interest is reported with code 10 from either the text or its surrounding area; the
        // label is not changed here.
        holder.tv_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(10, vo.getId().toString(), position, "", true,vo);
            }
        });
        holder.rl_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(10, vo.getId().toString(), position, "", true,vo);
            }
        });
        // Pin is reported with code 11 from either the text or its area; updating the label is
        // left to a later bind.
        holder.tv_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null ) {
                onClickCallBackListener.OnClickButton(11, vo.getId().toString(), position, "", true,vo);
            }
        });
        holder.rl_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null ) {
                onClickCallBackListener.OnClickButton(11, vo.getId().toString(), position, "", true,vo);
            }
        });
        // Move up sends code 12 only while the up button is still in the enabled state set during
        // binding, so the first row never reports it.
        holder.tv_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_up.isSelected()) {
                onClickCallBackListener.OnClickButton(12, vo.getId().toString(), position, "", true,vo);
            }
        });
        holder.rl_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_up.isSelected()) {
                onClickCallBackListener.OnClickButton(12, vo.getId().toString(), position, "", true,vo);
            }
        });
        // Move down sends code 13 only when enabled, so the last row never reports it.
        holder.tv_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_down.isSelected()) {
                onClickCallBackListener.OnClickButton(13, vo.getId().toString(), position, "", true,vo);
            }
        });
        holder.rl_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_down.isSelected()) {
                onClickCallBackListener.OnClickButton(13, vo.getId().toString(), position, "", true,vo);
            }
        });
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values on
     * these cached fields.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_sdv;
        private TextView tv_sel_null;
        private TextView tv_sel;
        private TextView tv_fist_text;
        private RelativeLayout rl_sel;
        private LinearLayout rl_root_view;
        private View rl_like;
        private View rl_top;
        private View rl_up;
        private View rl_down;
        private View rl_details;
        private TextView tv_like;
        private TextView tv_top;
        private TextView tv_up;
        private TextView tv_down;
        private TextView tv_details;
        private ImageView iv_open_close;


        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_sdv = itemView.findViewById(R.id.iv_sdv);
            rl_sel = itemView.findViewById(R.id.rl_sel);
            tv_sel_null = itemView.findViewById(R.id.tv_sel_null);
            tv_sel = itemView.findViewById(R.id.tv_sel);
            tv_fist_text = itemView.findViewById(R.id.tv_fist_text);

            rl_root_view = itemView.findViewById(R.id.rl_root_view);
            rl_like = itemView.findViewById(R.id.rl_like);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_up = itemView.findViewById(R.id.rl_up);
            rl_down = itemView.findViewById(R.id.rl_down);
            rl_details = itemView.findViewById(R.id.rl_details);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_up = itemView.findViewById(R.id.tv_up);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_details = itemView.findViewById(R.id.tv_details);
            iv_open_close = itemView.findViewById(R.id.iv_open_close);
        }

    }
}
