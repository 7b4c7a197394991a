/*
 * Builds the comment thread of one post in a RecyclerView. Row 0 renders the post itself from
 * commonDiscuzzListModel, and later rows render entries of the inherited list shifted down by one.
 * When the list is empty, row 1 is an empty-state footer instead. getItemViewType decides which
 * holder is created and which render method binds it, and getHeaderState with updateHeader gives
 * the tree view header data for every row except the post. Delete, reply, reward and praise taps
 * are handed to DelegateCommonDiscuzzAdapter with an index and a flag: the post always uses index
 * 0 and true, and comments use their list index and false.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscuzzBean;
import com.torsarex.app.commonlib.model.CommonDiscuzzModel;
import com.torsarex.app.commonlib.ui.widgets.recyclertreeview.IRecyclerTreeViewUpdater;
import com.torsarex.app.commonlib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Note:帖子-item评论适配器类
 */
public class CommonDiscuzzAdapter extends BaseAdapter<CommonDiscuzzBean, CommonDiscuzzAdapter.CommonBaseCommentViewHolder>
        implements IRecyclerTreeViewUpdater {
    /**
     * Re-read from UserPreferences on every post or comment bind, so a login change shows on the
     * next rebind; while it is null no delete action is shown.
     */
    private UserInfoModel userInfoModel;
    /**
     * Starts as an empty model so the post row can bind before setCommonParentDetailModel supplies
     * real data.
     */
    private CommonDiscuzzModel commonDiscuzzListModel = new CommonDiscuzzModel();
    private RecyclerTreeView mRecyclerTreeView;
    private DelegateCommonDiscuzzAdapter delegateCommonDiscuzzAdapter;
    /**
     * Compared with "20" when the post binds; that value hides the delete action even for the
     * post's own author.
     */
    private String type;
    private CustomToast customToast;

    //帖子本身
    public static final int ITEM_DISCUZZ_PARENT = 0;
    /**
     * Row type for every position after the first that holds an entry of the comment list.
     */
    public static final int ITEM_DISCUZZ_BODY_COMMENT = 1;
    /**
     * Row type used only at position 1 while the comment list is empty.
     */
    public static final int ITEM_DISCUZZ_EMPTY = 2;

    public CommonDiscuzzAdapter(Context mContext, String type, RecyclerTreeView mRecyclerTreeView, DelegateCommonDiscuzzAdapter delegateCommonDiscuzzAdapter) {
        super(mContext);
        this.mRecyclerTreeView = mRecyclerTreeView;
        this.type = type;
        this.mContext = mContext;
        this.delegateCommonDiscuzzAdapter = delegateCommonDiscuzzAdapter;
        customToast = new CustomToast(this.mContext);
    }

    /**
     * Stores the model without notifying; the post row shows it on its next bind.
     */
    public void setCommonParentDetailModel(CommonDiscuzzModel commonDiscuzzListModel) {
        this.commonDiscuzzListModel=commonDiscuzzListModel;
    }

    public CommonDiscuzzModel getCommonParentDetailModel() {
        return commonDiscuzzListModel;
    }

    @Override
    public CommonBaseCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Post and comment rows share one layout and holder class; only the empty footer has its
        // own layout.
        if (viewType == ITEM_DISCUZZ_PARENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz, null);
            return new CommonCommentViewHolder(view);
        } else if (viewType == ITEM_DISCUZZ_EMPTY) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz_empty_footer, parent, false);
            return new CommonEmptyCommentViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz, null);
            return new CommonCommentViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the post. With no comments the count is 2, so the post and the empty
        // footer both show. Example: 3 comments give 4 rows, and 0 comments give 2.
        if (getList().size() > 0) {
            return getList().size() + 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the post. Position 1 is the empty footer only when the list is
        // empty, and every other position is a comment.
        if (position == 0) {
            //返回的是帖子本身
            return ITEM_DISCUZZ_PARENT;
        } else if (position == 1 && getList().size() <= 0) {
            return ITEM_DISCUZZ_EMPTY;
        } else {
            return ITEM_DISCUZZ_BODY_COMMENT;
        }
    }

    @Override
    public int getHeaderState(int position) {
        //返回的帖子本身不需要Header处理
        if (getItemViewType(position) == ITEM_DISCUZZ_BODY_COMMENT ||
                getItemViewType(position) == ITEM_DISCUZZ_EMPTY) {
            // Every row except the post reports header state 1; the post row reports 0.
            return 1;
        }
        return 0;
    }

    @Override
    public void updateHeader(View view, int position, int headerState) {
        // Only comment rows write the header text, which carries the total comment count; for
        // example, 5 comments give 全部回复(5).
        if (getItemViewType(position) == ITEM_DISCUZZ_BODY_COMMENT) {
            if (getList().size() > 0) {
                ((TextView) view.findViewById(R.id.txt_header_tip)).setText("全部回复(" + getList().size() + ")");
            }else {
                ((TextView) view.findViewById(R.id.txt_header_tip)).setText("全部回复");
            }
        }
    }

    @Override
    public void onBindViewHolder(CommonBaseCommentViewHolder holder, int position) {
        //帖子本身
        switch (getItemViewType(position)) {
            case ITEM_DISCUZZ_PARENT:
                renderCommentDiscuzzParent(holder, position);
                break;
            case ITEM_DISCUZZ_BODY_COMMENT:
                //之所以position-1是因为默认第一条显示的是帖子本身
                renderCommentDiscuzzChild(holder, position - 1);
                break;
            // The empty footer needs no binding.
            default:
                break;
        }
    }

    private void renderCommentDiscuzzParent(CommonBaseCommentViewHolder holder, final int position) {
        final CommonCommentViewHolder viewHolder = (CommonCommentViewHolder) holder;
        userInfoModel = UserPreferences.getUserInfo();
        ImageLoaderHelper.displayImage(commonDiscuzzListModel.getUserImageUrl(), viewHolder.ivAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        viewHolder.txtNickName.setText(commonDiscuzzListModel.getUsername());
        viewHolder.txtPublishTime.setText(commonDiscuzzListModel.getCreatedOn());
        viewHolder.txtDiscussContent.setText(commonDiscuzzListModel.getContent());

        //默认操作
        viewHolder.viewAllCommentTopLine.setVisibility(View.GONE);
        // The post row hides the all-replies label, its top line and the reply action, and makes
        // the bottom line invisible. This is needed because the same holder class serves comments,
        // where these views can be shown.
        viewHolder.txtAllComment.setVisibility(View.GONE);
        viewHolder.viewItemBottomLine.setVisibility(View.INVISIBLE);
        viewHolder.txtOperationReply.setVisibility(View.GONE);

        // Delete appears only when the logged-in user wrote the post and type is not "20".
        if (userInfoModel != null && userInfoModel.getId().equals(commonDiscuzzListModel.getUserId())) {
            if (type.equals("20")) {
                viewHolder.txtOperationDelete.setVisibility(View.GONE);
            } else {
                viewHolder.txtOperationDelete.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.txtOperationDelete.setVisibility(View.GONE);
        }

        viewHolder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Post actions always pass index 0 and true, which is how the delegate tells them
                // apart from the first comment, since that comment also uses index 0 but with
                // false.
                delegateCommonDiscuzzAdapter.deleteComment(0, true);
            }
        });

        viewHolder.pvPraise.setPraiseNumber(commonDiscuzzListModel.getAmount());
        // A getIsDianzan of 0 leaves the praise view unchecked; any other value checks it.
        if (commonDiscuzzListModel.getIsDianzan() == 0) {
            viewHolder.pvPraise.setChecked(false);
        } else {
            viewHolder.pvPraise.setChecked(true);
        }
        View.OnClickListener headerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        viewHolder.ivAvator.setOnClickListener(headerOnClickListener);
        viewHolder.llHeader.setOnClickListener(headerOnClickListener);
        viewHolder.txtNickName.setOnClickListener(headerOnClickListener);

        viewHolder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked,final PraiseView praiseView) {
                delegateCommonDiscuzzAdapter.onCommentPraiseChangedListener(0,isChecked,true,praiseView);
            }
        });
        viewHolder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.rewardComment(0,true);
            }
        });
    }


    private void renderCommentDiscuzzChild(CommonBaseCommentViewHolder holder, final int position) {
        final CommonCommentViewHolder viewHolder = (CommonCommentViewHolder) holder;
        userInfoModel = UserPreferences.getUserInfo();
        // position here is already the list index, that is, the adapter position minus one.
        final CommonDiscuzzBean commonDiscuzzBean = getList().get(position);
        ImageLoaderHelper.displayImage(commonDiscuzzBean.getUserImageUrl(), viewHolder.ivAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        viewHolder.txtNickName.setText(commonDiscuzzBean.getUsername());
        viewHolder.txtPublishTime.setText(commonDiscuzzBean.getCreatedOn());

        View.OnClickListener headerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        viewHolder.ivAvator.setOnClickListener(headerOnClickListener);
        viewHolder.llHeader.setOnClickListener(headerOnClickListener);
        viewHolder.txtNickName.setOnClickListener(headerOnClickListener);

        // A getCommentId of -1 means the comment quotes nothing, so its content is shown as is.
        if (commonDiscuzzBean.getCommentId() == -1) {
            viewHolder.txtDiscussContent.setText(commonDiscuzzBean.getContent());
        } else {
            // Builds content//@name：quoted and colors the stretch from the @ through the
            // full-width colon. Example: content "hi", name "Tom" and quoted "ok" give
            // "hi//@Tom：ok" of length 11; start = 11 - 2 - 3 - 2 = 4 (the @), end = 11 - 2 = 9, so
            // the span covers "@Tom：". The -2 counts the @ and the colon, so changing the
            // separator text means changing this arithmetic.
            String comment = commonDiscuzzBean.getContent() + "//@" +
                    commonDiscuzzBean.getCommentName() + "：" + commonDiscuzzBean.getCommentContent();

            int commentLength = comment.length();
            int commentContentLength = commonDiscuzzBean.getCommentContent().length();
            int commentNameLength = commonDiscuzzBean.getCommentName().length();

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(comment);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_blue_color_lan1));
            spanBuilder.setSpan(colorSpan, commentLength - commentContentLength - commentNameLength - 2, commentLength - commentContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.txtDiscussContent.setText(spanBuilder);

        }
        // Counts of zero or below all show as 0回复.
        if (commonDiscuzzBean.getCommentNum() > 0) {
            viewHolder.txtOperationReply.setText(commonDiscuzzBean.getCommentNum() + "回复");
        } else {
            viewHolder.txtOperationReply.setText("0回复");
        }

        viewHolder.txtOperationReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the list index captured when this row was bound.
                delegateCommonDiscuzzAdapter.replyBodyComment(position);
            }
        });

        // Only the first comment shows the all-replies label and its top line. Other rows must
        // hide them explicitly, because holders are recycled between positions.
        if (position == 0) {
            viewHolder.txtAllComment.setVisibility(View.VISIBLE);
            if (getList().size() > 0) {
                viewHolder.txtAllComment.setText("全部回复(" + getList().size() + ")");
            }else {
                viewHolder.txtAllComment.setText("全部回复");
            }
            viewHolder.viewAllCommentTopLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtAllComment.setVisibility(View.GONE);
            viewHolder.viewAllCommentTopLine.setVisibility(View.GONE);
        }

        // Comment rows have no type check, so authors see delete on their own comments regardless
        // of type.
        if (userInfoModel != null && userInfoModel.getId().equals(commonDiscuzzBean.getUserId())) {
            viewHolder.txtOperationDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtOperationDelete.setVisibility(View.GONE);
        }

        viewHolder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment actions pass the list index and false.
                delegateCommonDiscuzzAdapter.deleteComment(position,false);
            }
        });

        viewHolder.pvPraise.setPraiseNumber(commonDiscuzzBean.getAmount());
        if (commonDiscuzzBean.getIsDianzan() == 0) {
            viewHolder.pvPraise.setChecked(false);
        } else {
            viewHolder.pvPraise.setChecked(true);
        }
        viewHolder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked,final PraiseView praiseView) {
                delegateCommonDiscuzzAdapter.onCommentPraiseChangedListener(position,isChecked,false,praiseView);
            }
        });
        viewHolder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.rewardComment(position,false);
            }
        });
    }

    /**
     * 无数据时底部类
     */
    public static class CommonEmptyCommentViewHolder extends CommonBaseCommentViewHolder {

        public CommonEmptyCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 某条帖子的评论类
     */
    public static class CommonCommentViewHolder extends CommonBaseCommentViewHolder {

        /**
         * Label and divider that become visible only on the first comment row.
         */
        private View viewAllCommentTopLine;
        private TextView txtAllComment;

        private CircleImageView ivAvator;
        private View llHeader;
        private TextView txtNickName;
        private PraiseView pvPraise;
        private TextView txtPublishTime;
        private TextView txtDiscussContent;
        private RelativeLayout rlOperation;
        private TextView txtOperationReward;
        private TextView txtOperationReply;
        private TextView txtOperationDelete;
        private View viewItemBottomLine;

        /**
         * Post and comment rows both use this holder, so every view of item_common_discuzz is
         * resolved once here.
         */
        public CommonCommentViewHolder(View itemView) {
            super(itemView);
            viewAllCommentTopLine = itemView.findViewById(R.id.view_all_comment_top_line);
            txtAllComment = (TextView) itemView.findViewById(R.id.txt_all_comment);

            ivAvator = (CircleImageView) itemView.findViewById(R.id.iv_person);
            llHeader = itemView.findViewById(R.id.ll_header);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            pvPraise = (PraiseView) itemView.findViewById(R.id.pv_view);
            txtPublishTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtDiscussContent = (TextView) itemView.findViewById(R.id.txt_content);
            rlOperation = (RelativeLayout) itemView.findViewById(R.id.rl_operation);
            txtOperationReward = (TextView) itemView.findViewById(R.id.txt_operation_reward);
            txtOperationReply = (TextView) itemView.findViewById(R.id.txt_operation_reply);
            txtOperationDelete = (TextView) itemView.findViewById(R.id.txt_operation_delete);
            viewItemBottomLine = itemView.findViewById(R.id.view_item_bottom_line);
        }
    }

    /**
     * Common base so onCreateViewHolder can return either holder; the render methods cast to
     * CommonCommentViewHolder, which is what post and comment rows receive.
     */
    public static class CommonBaseCommentViewHolder extends RecyclerView.ViewHolder {

        public CommonBaseCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Action callbacks: the boolean flags are true for the post row and false for comments, and
     * position is 0 for the post or the comment's list index.
     */
    public interface DelegateCommonDiscuzzAdapter {
        void onCommentPraiseChangedListener(final int position, boolean isChecked, final boolean isPArentReply, final PraiseView praiseView);
        void rewardComment(int position,boolean isParentReward);
        void replyBodyComment(int position);
        void deleteComment(int position,boolean isParentDelete);
    }
}
