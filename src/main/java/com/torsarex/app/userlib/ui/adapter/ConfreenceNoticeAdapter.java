/*
 * Binds notice entries to RecyclerView rows. Each row shows a 16:9 cover image, the cost, the
 * favorite, applied and paid counts, and a red or gray favorite icon. A footer tap hands the bound
 * entry to the OnRecycleItemListener. A tap on the favorite area calls
 * GeneralSettingsUtils.addOrDeleteFavorite; only when that returns true does it report position,
 * id and entity type 1 to the OnDiscussListListener and show a toast. Both listeners have to be
 * set through their setters before rows are clicked, since the click handlers call them directly.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.ConfrenceNoticeModel;

import java.util.List;

/**
 * 通知adapter
 */
public class ConfreenceNoticeAdapter extends BaseAdapter<ConfrenceNoticeModel.LearnBranchListBean, ConfreenceNoticeAdapter.BrandViewHolder> {

    private OnDiscussListListener discussListListener;
    private OnRecycleItemListener listener;

    public void setOnDiscussListListener(OnDiscussListListener discussListListener) {
        this.discussListListener = discussListListener;
    }

    public void addRecycleItemListener(OnRecycleItemListener itemListener){
        listener = itemListener;
    }

    public ConfreenceNoticeAdapter(Context context, List<ConfrenceNoticeModel.LearnBranchListBean> list) {
        super(context, list);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied
        // and RecyclerView gives the row its default layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_conference_notice_item, null);
        BrandViewHolder holder = new BrandViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        final ConfrenceNoticeModel.LearnBranchListBean learnBranchListBean = getList().get(position);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height follows screen width at 16:9 using integer math. For example, a screen 1080 px
        // wide gives 1080*9/16 = 607 px.
        holder.iv_img.getLayoutParams().height = width*9/16;

        ImageLoaderHelper.displayImage(learnBranchListBean.getImage(), holder.iv_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        holder.tv_money.setText(learnBranchListBean.getCost());
        // Appending to a string turns the count into text; a bare int would pick the setText
        // overload that reads it as a string resource id.
        holder.tv_collect_num.setText(learnBranchListBean.getFavoriteNum() + "");
        holder.tv_bao_num.setText(learnBranchListBean.getAlearyApply() + "");
        holder.tv_pay_num.setText(learnBranchListBean.getAlearyPay() + "");
        // Listeners are set again on every bind, so a recycled holder acts on the entry it now
        // shows, which is captured in the final local.
        holder.ll_layout_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, learnBranchListBean);
            }

        });
        // Any value above 0 counts as favorited; 0 or below shows the gray icon.
        if (learnBranchListBean.getIsFavorite() > 0) {
            holder.iv_isFavorite.setImageResource(R.drawable.collenction_red);
        } else {
            holder.iv_isFavorite.setImageResource(R.drawable.collenction_gray);
        }
        holder.ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry id, 8 and the current favorite flag. The callback and toast run
                // only when the call reports true.
                if (GeneralSettingsUtils.getInstance(mContext)
                        .addOrDeleteFavorite(learnBranchListBean.getId()
                                , 8, learnBranchListBean.getIsFavorite())) {
                    // position is the value captured when this row was bound.
                    discussListListener.onItemClick(position,learnBranchListBean.getId(),1);
                    Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row so each bind can reuse them.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_money,tv_collect_num,tv_pay_num,tv_bao_num;
        ImageView iv_img,iv_isFavorite;
        LinearLayout ll_layout_foot,ll_favorite;

        public BrandViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_collect_num = (TextView) itemView.findViewById(R.id.tv_collect_num);
            tv_pay_num = (TextView) itemView.findViewById(R.id.tv_pay_num);
            tv_bao_num = (TextView) itemView.findViewById(R.id.tv_bao_num);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_isFavorite = (ImageView) itemView.findViewById(R.id.iv_isFavorite);
            ll_layout_foot = (LinearLayout) itemView.findViewById(R.id.ll_layout_foot);
            ll_favorite = (LinearLayout) itemView.findViewById(R.id.ll_favorite);
        }
    }

    /**
     * Called after a favorite change succeeds; this adapter always passes 1 as entityType.
     */
    public interface OnDiscussListListener {

        void onItemClick(int position, String id, int entityType);
    }
}
