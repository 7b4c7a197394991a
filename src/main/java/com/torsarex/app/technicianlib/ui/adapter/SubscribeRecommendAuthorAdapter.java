/*
 * Binds recommended authors into rows with an avatar, nickname, title, subscribe button and report
 * icon. Avatar and subscribe taps go to the delegate given in the constructor, along with that
 * row's model. The adapter does not change subscription state itself; it only sets the button from
 * isSubscribed at bind time. Authors with a positive activity type get two pendant images and an
 * enlarge animation on the container. For other authors the pendants are hidden and animations on
 * the container are cancelled.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeAuthorModel;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.BaseAdapter;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.List;

/**
 * Description：关注主页推荐信息适配器
 */

public class SubscribeRecommendAuthorAdapter extends BaseAdapter<SubscribeAuthorModel> {
    /**
     * May be null; then avatar and subscribe taps do nothing.
     */
    private delegateSubscribeRecommendAuthorAdapter mDelegate;

    public SubscribeRecommendAuthorAdapter(Context context, List<SubscribeAuthorModel> dataSource, delegateSubscribeRecommendAuthorAdapter mDelegate) {
        super(context, dataSource);
        this.mDelegate = mDelegate;
    }

    @Override
    protected RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_recommend_author_layout, parent, false);
        return new SubscribeRecommendAuthorViewHolder(view);
    }

    @Override
    protected void onCusBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Kept final so each click listener refers to the author bound to this row at bind time.
        final SubscribeAuthorModel subscribeAuthorModel = getList().get(position);
        SubscribeRecommendAuthorViewHolder holder = (SubscribeRecommendAuthorViewHolder) vh;
        ImageLoader.loadImage(holder.civAuthor,subscribeAuthorModel.getImageUrl());
        holder.txtAuthor.setText(subscribeAuthorModel.getSubscribeNickname());
        holder.txtAuthorTitle.setText(subscribeAuthorModel.getSubscribeName());

        // Zero or negative activity types take the plain branch.
        if (subscribeAuthorModel.getActivityType() > 0) {
            holder.iv_pendant_header.setVisibility(View.VISIBLE);
            holder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
            holder.view_line_author.setVisibility(View.GONE);
            GlideUtil.loadImage(mContext, subscribeAuthorModel.getHeadsPendantGifV3(), holder.iv_pendant_header);
            GlideUtil.loadImage(mContext, subscribeAuthorModel.getHeadsPendantV3(), holder.iv_pendant_header_aux);
            AnimatorUtil.startEnlargeHeart(holder.rl_author_rl);
        } else {
            // INVISIBLE rather than GONE keeps the pendants' space, so the avatar keeps its place
            // between both branches.
            holder.iv_pendant_header.setVisibility(View.INVISIBLE);
            holder.iv_pendant_header_aux.setVisibility(View.INVISIBLE);
            holder.view_line_author.setVisibility(View.GONE);
            // Cancels animations started through the container's animate(), so a recycled row that
            // held an active author does not keep that animation.
            holder.rl_author_rl.animate().cancel();
        }
        holder.civAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    mDelegate.onSubscribeRecommendAuthorItemClick(subscribeAuthorModel);
                }
            }
        });

        holder.tscSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDelegate != null) {
                    // The cast holds because this listener is attached to tscSubscribe, a
                    // TechSubscribeButton.
                    mDelegate.onSubscribeRecommendAuthorSubscribeItemClick((TechSubscribeButton) view, subscribeAuthorModel);
                }
            }
        });
        // Status 1 means subscribed and 0 means not, read from the model at each bind.
        holder.tscSubscribe.setButtonStatus(subscribeAuthorModel.isSubscribed() ? 1 : 0);

        // The report icon is shown on every row. Its dialog's button only dismisses the dialog;
        // nothing else happens here.
        holder.iv_shield.setVisibility(View.VISIBLE);
        holder.iv_shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogShield(mContext, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getCusItemViewType(int position) {
        // All rows share a single view type, 0.
        return 0;
    }


    /**
     * Its views are looked up once in the constructor; llRecommendWrap is looked up but not read
     * during binding.
     */
    public static class SubscribeRecommendAuthorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llRecommendWrap;
        private SimpleDraweeView civAuthor;  //作者头像
        private TextView txtAuthor; //作者名称
        private TextView txtAuthorTitle;     //作者标签
        private TechSubscribeButton tscSubscribe;  //关注按钮
        private RelativeLayout rl_author_rl; //最外层订阅图
        private ImageView iv_pendant_header; //挂件
        private ImageView iv_pendant_header_aux;//挂件
        private View view_line_author;//边界线
        private ImageView iv_shield;//举报

        public SubscribeRecommendAuthorViewHolder(View itemView) {
            super(itemView);
            llRecommendWrap = itemView.findViewById(R.id.ll_recommend_wrap);
            civAuthor = itemView.findViewById(R.id.civ_author);
            txtAuthor = itemView.findViewById(R.id.txt_author);
            txtAuthorTitle = itemView.findViewById(R.id.txt_author_title);
            tscSubscribe = itemView.findViewById(R.id.tsc_subscribe);
            rl_author_rl = itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header = itemView.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux = itemView.findViewById(R.id.iv_pendant_header_aux);
            view_line_author = itemView.findViewById(R.id.view_line_author);
            iv_shield = itemView.findViewById(R.id.iv_shield);
        }
    }

    public interface delegateSubscribeRecommendAuthorAdapter {
        //点击头像
        void onSubscribeRecommendAuthorItemClick(SubscribeAuthorModel data);

        //点击关注按钮
        void onSubscribeRecommendAuthorSubscribeItemClick(TechSubscribeButton tscSubscribe, SubscribeAuthorModel data);
    }
}
