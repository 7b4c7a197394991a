/*
 * Binds a list of paid membership grades into RecyclerView cards. Each card shows a price, a grade
 * title image and a background bitmap fetched asynchronously. It also shows either an in-use badge
 * with the end date or an apply badge, chosen by the light-up flag. onCreateViewHolder only
 * inflates and caches views, while onBindViewHolder does all per-position work, including a
 * one-shot pre-draw pass that sets card height from the measured width. Card taps are forwarded by
 * position to the optional listener set through setPaidMemberListener.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MemberBenefitsModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PaidMemberAdapter extends BaseAdapter<MemberBenefitsModel.PaidMemberModel, PaidMemberAdapter.PaidMemberViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Stays null until setPaidMemberListener is called, and taps are ignored while it is null.
     */
    private PaidMemberListener mPaidMemberListener;

    public PaidMemberAdapter(Context context) {
        super(context);

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public PaidMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaidMemberViewHolder holder = new PaidMemberViewHolder(
                mInflater.inflate(R.layout.layout_paid_member_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final PaidMemberViewHolder holder, final int position) {
        MemberBenefitsModel.PaidMemberModel bean = getList().get(position);

        // Reset on every bind because holders are recycled and moreTv is made visible again only
        // for a lit-up first card further down.
        holder.moreTv.setVisibility(View.GONE);
        holder.numberTv.setText(bean.getPrice());
        holder.numberTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        // The grade name is compared with equals against four fixed names, each picking its own
        // title drawable; a name matching none leaves the image view as it was, and a null name
        // would throw NullPointerException here.
        if (bean.getMemberGradeName().equals("钻石会员"))
            holder.memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.diamonds_member_title_p));
        else if (bean.getMemberGradeName().equals("银牌会员"))
            holder.memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.silver_member_title_p));
        else if (bean.getMemberGradeName().equals("金牌会员"))
            holder.memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gold_member_title_p));
        else if (bean.getMemberGradeName().equals("铂金会员"))
            holder.memberImageIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.platinum_member_title_p));

        // A light-up flag of exactly 1 selects the up image; any other value selects the down
        // image.
        final String imageUrl = bean.getIsLightUp() == 1?bean.getUpImageUrl():bean.getDownImageUrl();
        // The URL is kept as the view's tag so the asynchronous callback can check whether this
        // holder still shows the same item when the bitmap arrives.
        holder.memberRelay.setTag(imageUrl);
        ImageLoader.getInstance().loadImage(imageUrl, ImageLoaderHelper.getPersonBitmapUtilsConfig(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is applied only if the tag still equals this bind's URL, so a late
                // load for a holder that has since been rebound is dropped; a null URL matches
                // only a null tag.
                if (imageUrl == null ? holder.memberRelay.getTag() == null : imageUrl.equals(holder.memberRelay.getTag())) {
                    holder.memberRelay.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // Every card gets 13dp side margins and a 15dp top margin; only the last position adds a
        // 60dp bottom margin, and the else branch sets it back to zero so a recycled holder does
        // not keep it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.memberRelay.getLayoutParams();
        if (position + 1 == getList().size()) {
            params.setMargins(ScreenUtil.instance(mContext).dip2px(13), ScreenUtil.instance(mContext).dip2px(15), ScreenUtil.instance(mContext).dip2px(13), ScreenUtil.instance(mContext).dip2px(60));
            holder.memberRelay.setLayoutParams(params);
        } else {
            params.setMargins(ScreenUtil.instance(mContext).dip2px(13), ScreenUtil.instance(mContext).dip2px(15), ScreenUtil.instance(mContext).dip2px(13), 0);
            holder.memberRelay.setLayoutParams(params);
        }
        if (bean.getIsLightUp() == 1) {
            holder.memberStateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.in_use_p));
            holder.termTv.setVisibility(View.VISIBLE);
            holder.termTv.setText(bean.getEndDate());
            // moreTv appears only when the card at position 0 is lit up.
            if (position == 0) {
                holder.moreTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.termTv.setVisibility(View.GONE);
            holder.memberStateIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.application_for_opening_p));
        }

        // Runs once before the next draw, when the width is known. Height = width / 2.49, so a
        // 996px-wide card becomes 400px tall; a lit-up first card uses width / 2 instead, giving
        // 498px. The listener removes itself and returns false to cancel that frame, so drawing
        // restarts with the new height.
        holder.memberRelay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.memberRelay.getLayoutParams();
                params.height = (int) (holder.memberRelay.getWidth() / 2.49);
                if (getList().get(position).getIsLightUp() == 1 && position == 0) {
                    params.height = holder.memberRelay.getWidth() / 2;
                }
                holder.memberRelay.setLayoutParams(params);
                holder.memberRelay.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // Reports the position captured when this bind ran.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaidMemberListener != null) {
                    mPaidMemberListener.onItemClick(position);
                }
            }
        });
    }

    public void setPaidMemberListener(PaidMemberListener paidMemberListener){
        this.mPaidMemberListener = paidMemberListener;
    }

    public class PaidMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView memberImageIv;
        TextView numberTv;
        TextView termTv;
        TextView moreTv;
        ImageView memberStateIv;
        /**
         * Its layout params are cast to LinearLayout.LayoutParams during binding, so its parent in
         * the item layout must be a LinearLayout.
         */
        View memberRelay;

        public PaidMemberViewHolder(final View view) {
            super(view);

            memberRelay = view.findViewById(R.id.member_relay);
            memberImageIv = (ImageView) view.findViewById(R.id.member_image_iv);
            memberStateIv = (ImageView) view.findViewById(R.id.member_state_iv);
            termTv = (TextView) view.findViewById(R.id.term_tv);
            numberTv = (TextView) view.findViewById(R.id.number_tv);
            moreTv = (TextView) view.findViewById(R.id.more_tv);
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface PaidMemberListener{
        void onItemClick(int position);
    }
}
