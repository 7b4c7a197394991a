/*
 * Feeds a RecyclerView that shows one product evaluation followed by its replies. Position 0 is
 * the main evaluation when the comment bean is set, otherwise an empty placeholder. Later
 * positions map to reply list entries shifted by one, or to a single "no replies" row when the
 * list is empty. getItemCount, getItemViewType and onBindViewHolder all read the bean field and
 * the base adapter's list, so they stay consistent. The inner holders read the same bean, list and
 * context at bind time, and reply taps go to a weakly held CallBack.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridChildItemClickListener;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.IRecyclerTreeViewUpdater;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentBeanModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentReplyModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketUserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * Also implements IRecyclerTreeViewUpdater, reporting a header state per position and writing the
 * reply count into a supplied header view.
 */
public class PartsMarketProductEvaluateDetailCommentAdapter extends BaseAdapter<PartsMarketProductCommentReplyModel, PartsMarketProductEvaluateDetailCommentAdapter.PartsMarketProductEvaluateDetailBaseCommentViewHolder> implements IRecyclerTreeViewUpdater {
    /**
     * Held weakly so the adapter does not keep its owner alive. The owner must keep its own strong
     * reference, or reply taps are dropped once the callback is collected.
     */
    private WeakReference<CallBack> mCallBack;
    /**
     * The view types are 0, 1 and 2. onCreateViewHolder turns any type other than 0 or 1 into the
     * empty row.
     */
    public final static int ITEM_PRODUCT_EVALUATE_DETAIL_PARENT = 0;
    public final static int ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT = ITEM_PRODUCT_EVALUATE_DETAIL_PARENT + 1;
    public final static int ITEM_PRODUCT_EVALUATE_DETAIL_EMPTY = ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT + 1;
    /**
     * The main evaluation. While it is null, position 0 becomes the empty placeholder and no reply
     * buttons are re-evaluated. getItemCount, getItemViewType and both content holders read it.
     */
    private PartsMarketProductCommentBeanModel partsMarketProductCommentBeanModel;

    /**
     * Only stores the bean and does not notify. The item count and view types depend on it, so the
     * RecyclerView shows the change only after the adapter is refreshed.
     */
    public void setPartsMarketProductCommentBeanModel(PartsMarketProductCommentBeanModel partsMarketProductCommentBeanModel) {
        this.partsMarketProductCommentBeanModel = partsMarketProductCommentBeanModel;
    }

    /**
     * super keeps the context and list as mContext and getList(). The callback is wrapped in a
     * WeakReference here and never replaced.
     */
    public PartsMarketProductEvaluateDetailCommentAdapter(Context context, List<PartsMarketProductCommentReplyModel> listData, CallBack mCallBack) {
        super(context, listData);
        this.mCallBack = new WeakReference<>(mCallBack);
    }

    @Override
    public PartsMarketProductEvaluateDetailBaseCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the main layout; it holds the avatar, nine-grid images, the nested
        // evaluation list and the content text.
        if (viewType == ITEM_PRODUCT_EVALUATE_DETAIL_PARENT) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_product_evaluate_detail_main_layout, parent, false);
            return new PartsMarketProductEvaluateDetailMainViewHolder(itemView);
        } else {
            if (viewType == ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_evaluate_comment_layout, parent, false);
                return new PartsMarketProductEvaluateDetailCommentViewHolder(itemView);
            }
            // Reached for the empty type and for any unexpected type. Each of these gets the "no
            // replies" placeholder.
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.parts_market_layout_comment_empty_view_layout, parent, false);
            return new PartsMarketProductEvaluateDetailEmptyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(PartsMarketProductEvaluateDetailBaseCommentViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so the index
        // shift below always matches getItemViewType.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT:
                // Reply rows start at adapter position 1, so position - 1 is the list index. With
                // three replies, positions 1 to 3 bind entries 0 to 2.
                holder.bind(holder, position - 1);
                break;
            case ITEM_PRODUCT_EVALUATE_DETAIL_EMPTY:
                // The empty holder fills its icon and text in its constructor, so there is nothing
                // to bind.
                break;
            case ITEM_PRODUCT_EVALUATE_DETAIL_PARENT:
                holder.bind(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One slot is always reserved for position 0. For example, bean set with 3 replies gives
        // 4. Bean set with no replies gives 2 (main row plus placeholder). Bean null with no
        // replies gives 1 (placeholder only). Bean null with 3 replies gives 4, with the
        // placeholder at 0.
        int count = 1;
        if (getList().size() > 0) {
            count += getList().size();
        } else {
            if (null != partsMarketProductCommentBeanModel) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 depends only on the bean, not on the list. A null bean with replies still
        // yields an empty row at 0 followed by reply rows.
        if (position == 0) {
            if (partsMarketProductCommentBeanModel != null) {
                return ITEM_PRODUCT_EVALUATE_DETAIL_PARENT;
            } else {
                return ITEM_PRODUCT_EVALUATE_DETAIL_EMPTY;
            }
        } else if (position == 1 && getList().size() <= 0) {
            // Only asked when the count is 2, which needs a non-null bean and an empty list.
            // Position 1 then shows the "no replies" row.
            return ITEM_PRODUCT_EVALUATE_DETAIL_EMPTY;
        } else {
            return ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT;
        }
    }

    @Override
    public int getHeaderState(int position) {
        // Every row except the main evaluation reports state 1, including the "no replies"
        // placeholder. Only position 0 with a bean set reports 0.
        if (getItemViewType(position) == ITEM_PRODUCT_EVALUATE_DETAIL_COMMENT || getItemViewType(position) == ITEM_PRODUCT_EVALUATE_DETAIL_EMPTY) {
            return 1;
        }
        return 0;
    }

    @Override
    public void updateHeader(View headerView, int position, int headerType) {
        TextView txtHeader = (TextView) headerView.findViewById(R.id.txt_header_tip);
        // Counts only list entries, so the main row and placeholder are excluded. An empty list
        // shows "全部回复(0)".
        txtHeader.setText("全部回复" + "(" + getList().size() + ")");
    }

    /**
     * Common parent so one adapter type can hold all three row kinds. The holders are inner
     * classes and use the adapter's context, list and bean directly.
     */
    public abstract class PartsMarketProductEvaluateDetailBaseCommentViewHolder extends RecyclerView.ViewHolder {

        public PartsMarketProductEvaluateDetailBaseCommentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * holder is the same instance bind is called on, and each subclass casts it to its own
         * type. position is a list index for reply rows but the adapter position for the main row.
         */
        public abstract void bind(PartsMarketProductEvaluateDetailBaseCommentViewHolder holder, final int position);
    }

    /**
     * Implemented by the screen owning the list to start a reply. It receives the reply's list
     * index, not its adapter position.
     */
    public interface CallBack {
        void onCallItemReply(int position, PartsMarketProductCommentReplyModel partsMarketProductCommentReplyModel);
    }

    /**
     * Binds the bean field, not a list entry, so the position argument is ignored.
     */
    public class PartsMarketProductEvaluateDetailMainViewHolder extends PartsMarketProductEvaluateDetailBaseCommentViewHolder {
        private CircleImageView ivAvator;
        private TextView txtNickName;
        private TextView txtTimeSpan;
        private NineGridlayout ivNineGirdLayout;
        private RecyclerView rvEvaluate;
        private EmojiconTextView eetContent;
        private TextView txtReward;
        private TextView txtReply;

        public PartsMarketProductEvaluateDetailMainViewHolder(View itemView) {
            super(itemView);
            ivAvator = (CircleImageView) itemView.findViewById(R.id.iv_avator);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtTimeSpan = (TextView) itemView.findViewById(R.id.txt_time_span);
            ivNineGirdLayout = (NineGridlayout) itemView.findViewById(R.id.iv_nine_gird_layout);
            rvEvaluate = (RecyclerView) itemView.findViewById(R.id.rv_evaluate);
            eetContent = (EmojiconTextView) itemView.findViewById(R.id.eet_content);
            txtReward = (TextView) itemView.findViewById(R.id.txt_reward);
            txtReply = (TextView) itemView.findViewById(R.id.txt_reply);
        }

        @Override
        public void bind(PartsMarketProductEvaluateDetailBaseCommentViewHolder holder, final int position) {
            // Guards against the bean being cleared after this row was created. In that case the
            // views keep whatever they last showed.
            if (null != partsMarketProductCommentBeanModel) {
                PartsMarketProductEvaluateDetailMainViewHolder evaluateBaseCommentViewHolder = (PartsMarketProductEvaluateDetailMainViewHolder) holder;
                ImageLoaderHelper.displayImage(partsMarketProductCommentBeanModel.getAvatar(), evaluateBaseCommentViewHolder.ivAvator, ImageLoaderHelper.getPartsMarketDisplayOptions());
                evaluateBaseCommentViewHolder.txtNickName.setText(partsMarketProductCommentBeanModel.getNickname());
                evaluateBaseCommentViewHolder.txtTimeSpan.setText(partsMarketProductCommentBeanModel.getAddTime());
                // The main row never offers a reply button. Its click listener below does nothing.
                evaluateBaseCommentViewHolder.txtReply.setVisibility(View.GONE);
                // getPicListString() must be non-null. An empty list hides the grid so no blank
                // image area is left.
                if (partsMarketProductCommentBeanModel.getPicListString().size() <= 0) {
                    evaluateBaseCommentViewHolder.ivNineGirdLayout.setVisibility(View.GONE);
                } else {
                    evaluateBaseCommentViewHolder.ivNineGirdLayout.setVisibility(View.VISIBLE);
                    // The grid takes an ArrayList, so the bean's list is cast and must actually be
                    // one.
                    evaluateBaseCommentViewHolder.ivNineGirdLayout.setImagesData((ArrayList<String>) partsMarketProductCommentBeanModel.getPicListString());
                    evaluateBaseCommentViewHolder.ivNineGirdLayout.setChildItemClickListener(new NineGridChildItemClickListener() {
                        @Override
                        public void onChildImageClickListener(int iIndex, List<String> items) {
                            // Opens the image viewer on the list the grid passes back, starting at
                            // the tapped index.
                            ShowImageDetailActivity.actionStart(mContext, 0, iIndex, (ArrayList<String>) items);
                        }
                    });
                }
                // A new nested adapter and layout manager are created on every bind, built from
                // getCommentNameValue() with no callback.
                PartsMarketProductEvaluateDetailAdapter evaluateMiniCommentAdapter = new PartsMarketProductEvaluateDetailAdapter(mContext, partsMarketProductCommentBeanModel.getCommentNameValue(), null);
                LinearLayoutManager mLayoutManagerEvaluate = new LinearLayoutManager(mContext);
                mLayoutManagerEvaluate.setOrientation(LinearLayoutManager.VERTICAL);
                evaluateBaseCommentViewHolder.rvEvaluate.setLayoutManager(mLayoutManagerEvaluate);
                evaluateBaseCommentViewHolder.rvEvaluate.setAdapter(evaluateMiniCommentAdapter);

                evaluateBaseCommentViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the bean field when tapped, not when bound. If the bean is
                        // replaced in between, the newer bean's user profile opens.
                        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", partsMarketProductCommentBeanModel.getUserId()).navigation();
                    }
                });

                evaluateBaseCommentViewHolder.eetContent.setText(partsMarketProductCommentBeanModel.getContent());
                evaluateBaseCommentViewHolder.txtReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    /**
     * One reply row. A reply can quote another reply, quote the parent comment, or answer the main
     * evaluation directly.
     */
    public class PartsMarketProductEvaluateDetailCommentViewHolder extends PartsMarketProductEvaluateDetailBaseCommentViewHolder {
        private View viewAllMessageTopLineDivision;
        private View viewItemTopLine;
        private TextView txtAllMessage;
        private LinearLayout llHeader;
        private CircleImageView ivPerson;
        private TextView txtNickName;
        private TextView txtTime;
        private TextView txtContent;
        private View viewItemBottomLine;
        private View viewItemBottomLineDivision;
        private TextView txtReply;

        public PartsMarketProductEvaluateDetailCommentViewHolder(View itemView) {
            super(itemView);
            viewAllMessageTopLineDivision = itemView.findViewById(R.id.view_all_message_top_line_division);
            viewItemTopLine = itemView.findViewById(R.id.view_item_top_line);
            txtAllMessage = (TextView) itemView.findViewById(R.id.txt_all_message);
            llHeader = (LinearLayout) itemView.findViewById(R.id.ll_header);
            ivPerson = (CircleImageView) itemView.findViewById(R.id.iv_person);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            viewItemBottomLine = itemView.findViewById(R.id.view_item_bottom_line);
            viewItemBottomLineDivision = itemView.findViewById(R.id.view_item_bottom_line_division);
            txtReply = (TextView) itemView.findViewById(R.id.txt_reply);
        }

        @Override
        public void bind(PartsMarketProductEvaluateDetailBaseCommentViewHolder holder, final int position) {
            // position is already the list index; onBindViewHolder subtracted the leading row.
            final PartsMarketProductCommentReplyModel partsMarketProductCommentReplyModel = getList().get(position);
            PartsMarketProductEvaluateDetailCommentViewHolder evaluateDetailCommentViewHolder = (PartsMarketProductEvaluateDetailCommentViewHolder) holder;
            ImageLoaderHelper.displayImage(partsMarketProductCommentReplyModel.getAvatar(), evaluateDetailCommentViewHolder.ivPerson, ImageLoaderHelper.getPartsMarketDisplayOptions());
            evaluateDetailCommentViewHolder.txtNickName.setText(partsMarketProductCommentReplyModel.getNickname());
            evaluateDetailCommentViewHolder.txtTime.setText(partsMarketProductCommentReplyModel.getAddTime());
            // A quoted reply takes priority. The parent comment is used only when
            // getCommentContent() is empty, and plain content only when both are empty.
            if (!StringUtils.isStringEmpty(partsMarketProductCommentReplyModel.getCommentContent())) {//回复别人的回复
                // Text is the reply, then "//@", the quoted name, a full-width colon and the
                // quoted text, so the name sits at a fixed distance from the end.
                String tmpValue = partsMarketProductCommentReplyModel.getContent() + "//@" + partsMarketProductCommentReplyModel.getCommentName() + "：" + partsMarketProductCommentReplyModel.getCommentContent();
                int tmpLength = tmpValue.length();
                int mContentLength = partsMarketProductCommentReplyModel.getCommentContent().length();
                int mNameLength = partsMarketProductCommentReplyModel.getCommentName().length();

                SpannableStringBuilder builder = new SpannableStringBuilder(tmpValue);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_blue_color_lan1));

                // Colours "@name：" only. For example, content "ok", name "Li" and quote "hi" give
                // length 10. The end is 10 - 2 = 8, the start is 8 - 2 - 2 = 4, and the span
                // covers "@Li：". The -2 accounts for the "@" and the colon.
                builder.setSpan(redSpan, (tmpLength - mContentLength) - mNameLength - 2, (tmpLength - mContentLength), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                evaluateDetailCommentViewHolder.txtContent.setText(builder);
            } else if (!StringUtils.isStringEmpty(partsMarketProductCommentReplyModel.getParentContent())) {//回复评论
                // Same layout and span arithmetic as the branch above, but quoting the parent
                // comment's author and text.
                String tmpValue = partsMarketProductCommentReplyModel.getContent() + "//@" + partsMarketProductCommentReplyModel.getParentName() + "：" + partsMarketProductCommentReplyModel.getParentContent();
                int tmpLength = tmpValue.length();
                int mContentLength = partsMarketProductCommentReplyModel.getParentContent().length();
                int mNameLength = partsMarketProductCommentReplyModel.getParentName().length();

                SpannableStringBuilder builder = new SpannableStringBuilder(tmpValue);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_blue_color_lan1));

                builder.setSpan(redSpan, (tmpLength - mContentLength) - mNameLength - 2, (tmpLength - mContentLength), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                evaluateDetailCommentViewHolder.txtContent.setText(builder);
            } else {//回复主评论
                // A reply to the main evaluation needs no prefix or colouring.
                evaluateDetailCommentViewHolder.txtContent.setText(partsMarketProductCommentReplyModel.getContent());
            }
            // Divider visibilities are set on every bind because holders are recycled and would
            // otherwise keep another row's state.
            evaluateDetailCommentViewHolder.viewAllMessageTopLineDivision.setVisibility(View.GONE);
            evaluateDetailCommentViewHolder.viewItemTopLine.setVisibility(View.VISIBLE);
            evaluateDetailCommentViewHolder.viewItemBottomLine.setVisibility(View.GONE);
            evaluateDetailCommentViewHolder.viewItemBottomLineDivision.setVisibility(View.GONE);

            // Only the first reply shows the "全部回复(n)" label with the total reply count. Every
            // later row hides it, since a recycled first-row holder may still show it.
            if (position == 0) {
                evaluateDetailCommentViewHolder.txtAllMessage.setVisibility(View.VISIBLE);
                evaluateDetailCommentViewHolder.txtAllMessage.setText("全部回复" + "(" + getList().size() + ")");
            } else {
                evaluateDetailCommentViewHolder.txtAllMessage.setVisibility(View.GONE);
            }

            // When the bean is null, the reply button's visibility is left as it was in the layout
            // or in a previous bind.
            if (partsMarketProductCommentBeanModel != null) {
                PartsMarketUserModel partsMarketUserModel = PartsMarketLibManager.getLibListener().getUserInfoModel();
                // The current user, as returned by the library listener, may reply to every row
                // when they wrote the main evaluation.
                if (!StringUtils.isStringEmpty(partsMarketProductCommentBeanModel.getUserId()) && partsMarketProductCommentBeanModel.getUserId().equals(partsMarketUserModel.getId())) {
                    evaluateDetailCommentViewHolder.txtReply.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the button shows only on rows whose getbUserId() matches the
                    // current user's id.
                    if (!StringUtils.isStringEmpty(partsMarketProductCommentReplyModel.getbUserId()) && partsMarketProductCommentReplyModel.getbUserId().equals(partsMarketUserModel.getId())) {
                        evaluateDetailCommentViewHolder.txtReply.setVisibility(View.VISIBLE);
                    } else {
                        evaluateDetailCommentViewHolder.txtReply.setVisibility(View.GONE);
                    }
                }
            }

            evaluateDetailCommentViewHolder.ivPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the profile of this reply's author, not the main evaluation's author.
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", partsMarketProductCommentReplyModel.getUserId()).navigation();
                }
            });

            evaluateDetailCommentViewHolder.txtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback may have been collected. The tap is then ignored, and otherwise
                    // the list index and captured reply model are passed on.
                    if (mCallBack.get() != null) {
                        mCallBack.get().onCallItemReply(position, partsMarketProductCommentReplyModel);
                    }
                }
            });
        }
    }

    /**
     * Placeholder for a missing main evaluation or an empty reply list.
     */
    public class PartsMarketProductEvaluateDetailEmptyViewHolder extends PartsMarketProductEvaluateDetailBaseCommentViewHolder {

        public PartsMarketProductEvaluateDetailEmptyViewHolder(View itemView) {
            super(itemView);
            // The icon and "暂无回复" text are fixed, so they are set once at creation rather than on
            // each bind.
            ImageView image = (ImageView) itemView.findViewById(R.id.emptyIcon);
            image.setImageResource(R.drawable.parts_market_data_empty);
            TextView txtMsg = (TextView) itemView.findViewById(R.id.emptyMsg);
            txtMsg.setText("暂无回复");
        }

        /**
         * Nothing changes per position, so bind is intentionally empty, and onBindViewHolder never
         * calls it for the empty type anyway.
         */
        @Override
        public void bind(PartsMarketProductEvaluateDetailBaseCommentViewHolder holder, final int position) {
        }
    }
}
