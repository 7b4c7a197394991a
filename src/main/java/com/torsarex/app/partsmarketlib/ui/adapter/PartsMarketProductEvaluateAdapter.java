/*
 * Shows a product's comments in a RecyclerView, with one fixed header row at adapter position 0
 * and one row per comment after it, so comment index equals adapter position minus one. Each
 * comment row fills in the avatar, nickname, time, a nine-grid of pictures, a nested list of
 * replies driven by PartsMarketProductEvaluateDetailAdapter, the text and a reply label. Taps on
 * the nested list, the reply label or the right-hand area all report the comment index to a
 * CallBack held through a weak reference. Avatar taps open a friend-info route through ARouter.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridChildItemClickListener;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentBeanModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class PartsMarketProductEvaluateAdapter extends BaseAdapter<PartsMarketProductCommentBeanModel, PartsMarketProductEvaluateAdapter.PartsMarketProductBaseViewHolder> {
    /**
     * Held weakly so the adapter alone does not keep the callback reachable; every use reads get()
     * and checks for null because the referent can be cleared.
     */
    private WeakReference<CallBack> mCallBack;
    /**
     * View type returned for position 0; any other value from getItemViewType yields a comment
     * row.
     */
    private final int ITEM_HEADER_TOP_LAYOUT = 0;
    private final int ITEM_BODY_LAYOUT = 1;
    private int itemHeaderTopHeightSize = 0;

    public void setItemHeaderTopHeightSize(int itemHeaderTopHeightSize) {
        this.itemHeaderTopHeightSize = itemHeaderTopHeightSize;
    }

    /**
     * The callback is wrapped here once, and every reply path later reads it through this
     * reference.
     */
    public PartsMarketProductEvaluateAdapter(Context context, CallBack callBack) {
        super(context);
        mCallBack = new WeakReference<CallBack>(callBack);
    }

    @Override
    public PartsMarketProductBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PartsMarketProductBaseViewHolder baseViewHolder;
        // Any view type other than the header type inflates the comment layout, so only 0 leads to
        // the header holder.
        if (viewType != ITEM_HEADER_TOP_LAYOUT) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_parts_market_product_evaluate_layout, null, false);
            baseViewHolder = new PartsMarketProductEvaluateViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_parts_market_product_evaluate_top_layout, null, false);
            baseViewHolder = new PartsMarketProductHeaderViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(PartsMarketProductBaseViewHolder holder, final int position) {
        // Only comment rows are bound here; the header holder keeps its inflated views unchanged.
        if (getItemViewType(position) == ITEM_BODY_LAYOUT) {
            final PartsMarketProductEvaluateViewHolder vh = (PartsMarketProductEvaluateViewHolder) holder;
            // position 0 is the header, so list items are shifted by one
            final PartsMarketProductCommentBeanModel partsMarketProductCommentBeanModel = getList().get(position - 1);
            ImageLoaderHelper.displayImage(partsMarketProductCommentBeanModel.getAvatar(), vh.ivAvator, ImageLoaderHelper.getPartsMarketDisplayOptions());
            vh.txtNickName.setText(partsMarketProductCommentBeanModel.getNickname());
            vh.txtTimeSpan.setText(partsMarketProductCommentBeanModel.getAddTime());
            // A comment with zero pictures hides the grid entirely; otherwise the grid is shown
            // and refilled, because a recycled holder may still carry another comment's images.
            if (partsMarketProductCommentBeanModel.getPicListString().size() <= 0) {
                vh.ivNineGirdLayout.setVisibility(View.GONE);
            } else {
                vh.ivNineGirdLayout.setVisibility(View.VISIBLE);
                vh.ivNineGirdLayout.setImagesData((ArrayList<String>) partsMarketProductCommentBeanModel.getPicListString());
                vh.ivNineGirdLayout.setChildItemClickListener(new NineGridChildItemClickListener() {
                    @Override
                    public void onChildImageClickListener(int position, List<String> imageUrlList) {
                        // Here position is the tapped image's index inside the grid, not the
                        // adapter position; the viewer gets that index plus the full URL list.
                        ShowImageDetailActivity.actionStart(mContext, 0, position, (ArrayList<String>) imageUrlList);
                    }
                });
            }

            // A fresh nested adapter is built on every bind. Its callback ignores the child index
            // and reports the outer comment index, so tapping any reply under the comment at
            // adapter position 3 reports comment 2.
            PartsMarketProductEvaluateDetailAdapter adapter = new PartsMarketProductEvaluateDetailAdapter(mContext, partsMarketProductCommentBeanModel.getCommentNameValue(), new CallBack() {
                @Override
                public void onCallItemReply(int childPosition) {
                    CallBack callBack = mCallBack.get();
                    if (callBack != null) {
                        callBack.onCallItemReply(position - 1);
                    }
                }
            });
            // A new vertical layout manager is created per bind rather than shared, since a layout
            // manager serves one RecyclerView at a time.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            vh.rvEvaluate.setLayoutManager(linearLayoutManager);
            vh.rvEvaluate.setAdapter(adapter);
            vh.eetContent.setText(partsMarketProductCommentBeanModel.getContent());
            // A positive count is shown in parentheses, e.g. count 4 gives "回复(4)"; zero or a
            // negative count shows the bare label.
            if (partsMarketProductCommentBeanModel.getCount() > 0) {
                vh.txtReply.setText("回复(" + partsMarketProductCommentBeanModel.getCount() + ")");
            } else {
                vh.txtReply.setText("回复");
            }
            vh.ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment author's user id is passed as the "id" extra of the friend-info
                    // route.
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", partsMarketProductCommentBeanModel.getUserId()).navigation();
                }
            });
            // The reply label and the right-hand area report the same comment index (position
            // minus one) as the nested reply list, so all three lead to one reply action.
            vh.txtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack.get() != null) {
                        mCallBack.get().onCallItemReply(position - 1);
                    }
                }
            });
            vh.llItemRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack.get() != null) {
                        mCallBack.get().onCallItemReply(position - 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row is always added for the header, so a null list gives 1 and a list of 5 comments
        // gives 6.
        return getList() != null ? getList().size() + 1 : 0 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a comment row, which is why
        // binding subtracts one.
        if (position == 0) {
            return ITEM_HEADER_TOP_LAYOUT;
        }
        return ITEM_BODY_LAYOUT;
    }

    /**
     * Common base so the adapter's holder type covers both the header and the comment holders.
     */
    public static class PartsMarketProductBaseViewHolder extends RecyclerView.ViewHolder {

        public PartsMarketProductBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PartsMarketProductHeaderViewHolder extends PartsMarketProductBaseViewHolder {
        /**
         * The header holder only looks up view_header and binds no data.
         */
        private View viewHeader;

        public PartsMarketProductHeaderViewHolder(View itemView) {
            super(itemView);
            viewHeader = itemView.findViewById(R.id.view_header);
        }
    }

    /**
     * Looks up the views of a comment row once at creation so each bind reuses them instead of
     * searching the layout again.
     */
    public static class PartsMarketProductEvaluateViewHolder extends PartsMarketProductBaseViewHolder {
        private CircleImageView ivAvator;
        private LinearLayout llItemRight;
        private TextView txtNickName;
        private TextView txtTimeSpan;
        private NineGridlayout ivNineGirdLayout;
        private RecyclerView rvEvaluate;
        private EmojiconTextView eetContent;
        private TextView txtReward;
        private TextView txtReply;

        public PartsMarketProductEvaluateViewHolder(View itemView) {
            super(itemView);
            ivAvator = (CircleImageView) itemView.findViewById(R.id.iv_avator);
            llItemRight = (LinearLayout) itemView.findViewById(R.id.ll_item_right);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtTimeSpan = (TextView) itemView.findViewById(R.id.txt_time_span);
            ivNineGirdLayout = (NineGridlayout) itemView.findViewById(R.id.iv_nine_gird_layout);
            rvEvaluate = (RecyclerView) itemView.findViewById(R.id.rv_evaluate);
            eetContent = (EmojiconTextView) itemView.findViewById(R.id.eet_content);
            txtReward = (TextView) itemView.findViewById(R.id.txt_reward);
            txtReply = (TextView) itemView.findViewById(R.id.txt_reply);
        }
    }

    /**
     * Receives the comment's index in the backing list, i.e. the adapter position minus one, not
     * the adapter position itself.
     */
    public interface CallBack {
        void onCallItemReply(int position);
    }
}
