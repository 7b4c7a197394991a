/*
 * Shows company search results, each row with enterprise name, logo and an interest toggle.
 * Tapping a row opens the model list for that company within the category given to the
 * constructor. Interest taps go to the listener set through setOnClickCallBackListener as code 10,
 * with the row position and the item.
 */
package com.galtatec.bidding.biddingsearch;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingCompanyVo;
import com.galtatec.bidding.view.CircleImageView;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class SearchCompBiddingAdapter extends BaseAdapter<BiddingCompanyVo, SearchCompBiddingAdapter.ItemViewHolder> {
    private String categorName;

    /**
     * categorName is used only in the opened screen's title, and categoryId is passed through
     * unchanged.
     */
    public SearchCompBiddingAdapter(Context context, String categorName, String categoryId) {
        super(context);
        this.categorName = categorName;
        this.categoryId = categoryId;
    }

    public SearchCompBiddingAdapter setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    private OnClickCallBackListener onClickCallBackListener;
    private String categoryId;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comp_like, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // The element with id view is hidden on the first row only.
        if (i == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        BiddingCompanyVo vo = getList().get(i);
        //公司名称
        holder.tv_fist_text.setText(vo.getEnterpriseName());
        GlideUtils.loadCircleImage2(mContext, vo.getBrandLogoUrl(), R.mipmap.iv_def_logo_fang, holder.iv_sdv, 8);
        // Any positive isInterest() value shows the selected label offering to cancel interest.
        if (vo.getItem().isInterest() > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
        View.OnClickListener listener = v -> {
            // The row's context must be an Activity, since it is cast before the screen starts. A
            // company named A in category B gives the title A-B.
            ActivityUtlsKt.startBiddingModelActivity((Activity) v.getContext(), categoryId, vo.getId() + "", vo.getEnterpriseName() + "-" + categorName);
        };
        holder.rl_root_view.setOnClickListener(listener);
        fridge(holder, i, vo);
    }

    /**
     * The label and its container forward the same event, and nothing happens until a listener is
     * set.
     */
    private void fridge(ItemViewHolder holder, int i, BiddingCompanyVo vo) {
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
        private CircleImageView iv_sdv;
        private TextView tv_fist_text, tv_like;
        private View rl_root_view;
        private View rl_like, view;

        public ItemViewHolder(View view) {
            super(view);
            iv_sdv = (CircleImageView) view.findViewById(R.id.iv_sdv);
            tv_fist_text = (TextView) view.findViewById(R.id.tv_fist_text);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            rl_like = view.findViewById(R.id.rl_like);
            this.view = view.findViewById(R.id.view);
            this.rl_root_view = view.findViewById(R.id.rl_root_view);
        }
    }
}
