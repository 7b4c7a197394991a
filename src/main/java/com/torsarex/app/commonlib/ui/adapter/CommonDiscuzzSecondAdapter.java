/*
 * Adapts one parent comment and its replies into a RecyclerView list with three row kinds. Row 0
 * always shows the parent held in commonDiscuzzListModel, and rows 1..n show getList() entries
 * shifted down by one. When the reply list is empty, a single empty-footer row fills row 1. Taps
 * on delete, reply, praise and reward are handed to DelegateCommonDiscuzzAdapter, with a list
 * index and an isRoot flag saying whether the parent or a reply was touched. RecyclerTreeView
 * reads getHeaderState and updateHeader to drive a floating header over the reply rows.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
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
 * 通用的Discuzz的二级列表的Adapter
 */
public class CommonDiscuzzSecondAdapter extends BaseAdapter<UnifiedCommentModel.SubscribeCommentListBean, CommonDiscuzzSecondAdapter.CommonBaseCommentViewHolder> implements IRecyclerTreeViewUpdater {
    /**
     * Row-type codes returned by getItemViewType; they are also the headerState inputs and the
     * switch keys in onBindViewHolder.
     */
    public final static int ITEM_DISCUZZ_PARENT = 0; // 具体父Discuzz的条目
    public final static int ITEM_DISCUZZ_BODY_COMMENT = 1; // 具体Discuzz的回复条目
    public final static int ITEM_DISCUZZ_EMPTY = 2; // 具体Discuzz的回复为空的条目
    /**
     * Re-read from UserPreferences on every bind, so delete visibility and avatar routing follow
     * whoever is logged in at that moment.
     */
    private UserInfoModel userInfoModel;

    private CustomToast customToast;
    private DelegateCommonDiscuzzAdapter delegateCommonDiscuzzAdapter;
    private RecyclerTreeView mRecyclerTreeView;
    /**
     * Starts as an empty bean so row 0 can bind before setCommonParentDetailModel supplies the
     * real parent.
     */
    private UnifiedCommentModel.SubscribeCommentListBean commonDiscuzzListModel = new UnifiedCommentModel.SubscribeCommentListBean();
    private String type;

    /**
     * The RecyclerTreeView is only stored here; type is compared with "20" when binding the parent
     * to decide whether its delete button shows.
     */
    public CommonDiscuzzSecondAdapter(Context mContext, String type, RecyclerTreeView mRecyclerTreeView, DelegateCommonDiscuzzAdapter delegateCommonDiscuzzAdapter) {
        super(mContext);
        this.mRecyclerTreeView = mRecyclerTreeView;
        this.type = type;
        this.mContext = mContext;
        this.delegateCommonDiscuzzAdapter = delegateCommonDiscuzzAdapter;
        this.customToast = new CustomToast(mContext);
    }

    /**
     * Sets the parent comment shown at row 0; it is not re-rendered until the adapter is notified
     * of a change.
     */
    public void setCommonParentDetailModel(UnifiedCommentModel.SubscribeCommentListBean commonDiscuzzListModel) {
        this.commonDiscuzzListModel = commonDiscuzzListModel;
    }

    public UnifiedCommentModel.SubscribeCommentListBean getCommonParentDetailModel() {
        return this.commonDiscuzzListModel;
    }

    @Override
    public CommonBaseCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_DISCUZZ_PARENT) {
            // Parent and reply rows share the item_common_discuzz layout and holder; only
            // visibility and text differ between them at bind time.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz, null);
            return new CommonCommentViewHolder(view);
        } else if (viewType == ITEM_DISCUZZ_EMPTY) {
            // The empty footer has its own holder with no bound fields, so onBindViewHolder does
            // nothing for this type.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz_empty_footer, parent, false);
            return new CommonEmptyCommentViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz, null);
            return new CommonCommentViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the parent; an empty list still gives two rows so the empty footer
        // shows. For example, 3 replies give 4 rows and 0 replies give 2.
        return getList().size() > 0 ? getList().size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 1 is the empty footer only when there are no replies; every other row past 0 is a
        // reply at list index position - 1.
        if (position == 0) return ITEM_DISCUZZ_PARENT;
        else if (position == 1 && getList().size() <= 0) return ITEM_DISCUZZ_EMPTY;
        else return ITEM_DISCUZZ_BODY_COMMENT;
    }

    /**
     * Returns 1 for reply and empty rows so the floating header appears once the parent scrolls
     * away, and 0 on the parent row.
     */
    @Override
    public int getHeaderState(int position) {
        // 1：显示悬浮头部，0：不显示
        if (getItemViewType(position) == ITEM_DISCUZZ_BODY_COMMENT || getItemViewType(position) == ITEM_DISCUZZ_EMPTY) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void updateHeader(View headerView, int position, int headerState) {
        // The header text is refreshed only on reply rows; on the empty footer it keeps its
        // previous text.
        if (getItemViewType(position) == ITEM_DISCUZZ_BODY_COMMENT) {
            if (getList().size() > 0)
                ((TextView) headerView.findViewById(R.id.txt_header_tip)).setText("全部回复" + "(" + getList().size() + ")");
            else
                ((TextView) headerView.findViewById(R.id.txt_header_tip)).setText("全部回复");
        }
    }

    @Override
    public void onBindViewHolder(CommonBaseCommentViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_DISCUZZ_PARENT:
                renderCommentDiscuzzParent(holder, position);
                break;
            case ITEM_DISCUZZ_BODY_COMMENT:
                // Subtracts one because row 0 belongs to the parent, so child rendering and every
                // delegate callback work with raw list indexes.
                renderCommentDiscuzzChild(holder, position - 1);
                break;
        }
    }

    /**
     * 渲染主Discuzz的条目
     *
     * @param baseHolder
     * @param position
     */
    private void renderCommentDiscuzzParent(CommonBaseCommentViewHolder baseHolder, int position) {
        CommonCommentViewHolder holder = (CommonCommentViewHolder) baseHolder;
        // Hides the reply count, the "all replies" heading and the reward button, which are only
        // meaningful on reply rows, because the same layout serves both.
        userInfoModel = UserPreferences.getUserInfo();

        ImageLoaderHelper.displayImage(commonDiscuzzListModel.getImageUrl(), holder.ivAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.txtNickName.setText(commonDiscuzzListModel.getUserName());
        holder.txtPublishTime.setText(commonDiscuzzListModel.getCreatedOn());
        holder.txtDiscussContent.setText(commonDiscuzzListModel.getContent());

        holder.viewAllCommentTopLine.setVisibility(View.GONE);
        holder.txtAllComment.setVisibility(View.GONE);
        holder.viewItemBottomLine.setVisibility(View.INVISIBLE);
        holder.txtOperationReply.setVisibility(View.GONE);
        holder.txtOperationReward.setVisibility(View.GONE);
        //删除操作只有发表者本人才可以删除
        if (userInfoModel != null && userInfoModel.getId().equals(commonDiscuzzListModel.getUserId())) {  //本人可以删除
            // Delete appears only when the logged-in user's id equals the parent's author id, and
            // is suppressed for adapter type "20" even then.
            if (type.equals("20")) {  //类型为"20"的评论不显示删除
                holder.txtOperationDelete.setVisibility(View.GONE);
            } else {
                holder.txtOperationDelete.setVisibility(View.VISIBLE);
            }
        } else {  //非本人不可以删除
            holder.txtOperationDelete.setVisibility(View.GONE);
        }
        holder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parent actions always report index 0 with isRoot true, so the delegate must
                // check isRoot to tell the parent apart from the first reply.
                delegateCommonDiscuzzAdapter.deleteComment(0, true);
            }
        });

        holder.pvPraise.setPraiseNumber(commonDiscuzzListModel.getAmount());
        // Any isDianZan value other than 0 counts as already praised.
        if (commonDiscuzzListModel.getIsDianZan() == 0) {
            holder.pvPraise.setChecked(false);
        } else {
            holder.pvPraise.setChecked(true);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent's avatar, header and nickname always open the friend page, even for
                // the user's own comment.
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", commonDiscuzzListModel.getUserId()).navigation();
            }
        };
        holder.ivAvator.setOnClickListener(clickListener);
        holder.llHeader.setOnClickListener(clickListener);
        holder.txtNickName.setOnClickListener(clickListener);

        //监听是否点赞
        holder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked, PraiseView praiseView) {
                delegateCommonDiscuzzAdapter.onCommentPraiseChangedListener(0, isChecked, true, praiseView);
            }
        });

        holder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.rewardComment(0, true);
            }
        });

    }

    /**
     * 渲染子Discuzz的条目
     *
     * @param baseHolder
     * @param position
     */
    private void renderCommentDiscuzzChild(CommonBaseCommentViewHolder baseHolder, int position) {
        // Listeners are reassigned on each bind because holders are recycled; each one captures
        // this bind's list index.
        CommonCommentViewHolder holder = (CommonCommentViewHolder) baseHolder;
        userInfoModel = UserPreferences.getUserInfo();

        final UnifiedCommentModel.SubscribeCommentListBean model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getImageUrl(), holder.ivAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.txtNickName.setText(model.getUserName());
        holder.txtPublishTime.setText(model.getCreatedOn());
        holder.txtOperationReward.setVisibility(View.GONE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the logged-in user's own reply, the avatar opens the personal info page with
                // the id under "portrait"; any other author opens the friend page.
                if (userInfoModel != null && userInfoModel.getId().equals("" + model.getUserId())) {
                    //点击头像进入个人信息页面
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + model.getUserId());
                    ARouter.getInstance().build("/UserLib/PersonalInfoActivity").with(bundle).navigation();
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", "" + model.getUserId()).navigation();
                }
            }
        };
        holder.ivAvator.setOnClickListener(clickListener);
        holder.llHeader.setOnClickListener(clickListener);
        holder.txtNickName.setOnClickListener(clickListener);
        /**
         * 显示@分评论
         */
        if (model.getCommentId() == -1) {
            holder.txtDiscussContent.setText(model.getContent());
        } else if (!TextUtils.isEmpty(model.getCommentName())) {
            //处理点击回复的评论@指定的用户
            String apartDiscuzzBodyComment = model.getContent() + "//@" + model.getCommentName() + "：" + model.getCommentContent();
            int apartDiscuzzBodyCommentLength = apartDiscuzzBodyComment.length(); //整个评论的长度，如：轮播图//@张三：不行
            int apartDiscuzzBodyContentLength = model.getCommentContent().length();//被评论的贴子的内容的长度（可能还有被评论的回复），如：不行
            int apartDiscuzzBodyParentlength = model.getCommentName().length();    //被评论的父评论对象的长度，如：张三
            SpannableStringBuilder spanDiscuzzBodyComment = new SpannableStringBuilder(apartDiscuzzBodyComment);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1));
            // The blue span runs from the "@" through the full-width colon. For content "ab", name
            // "Zs" and quoted text "no", the string "ab//@Zs：no" has length 10, so the span covers
            // 10-2-2-2=4 to 10-2=8, which is "@Zs：".
            spanDiscuzzBodyComment.setSpan(span, apartDiscuzzBodyCommentLength - apartDiscuzzBodyContentLength - apartDiscuzzBodyParentlength - 2, apartDiscuzzBodyCommentLength - apartDiscuzzBodyContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtDiscussContent.setText(spanDiscuzzBodyComment);
        } else {
            //直接评论主贴的回复
            String apartDiscuzzBodyComment = model.getContent();
            holder.txtDiscussContent.setText(apartDiscuzzBodyComment);
        }

        //根据评论的对象,如果被评论的子评论的条数大于0显示条数
        if (model.getSlist() != null && model.getSlist().size() > 0) {
            // The reply button shows the size of this reply's own sub-list, and "0回复" when that
            // list is null or empty.
            holder.txtOperationReply.setText(model.getSlist().size() + "回复");
        } else {
            holder.txtOperationReply.setText("0回复");
        }
        //点击回复的评论
        holder.txtOperationReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.replyBodyComment(position);
            }
        });

        // Only the first reply carries the in-row "全部回复" heading and top divider; later rows hide
        // them so the heading appears once.
        if (position == 0) {
            holder.txtAllComment.setVisibility(View.VISIBLE);
            if (getList().size() > 0)
                holder.txtAllComment.setText("全部回复" + "(" + getList().size() + ")");
            else
                holder.txtAllComment.setText("全部回复");
            holder.viewAllCommentTopLine.setVisibility(View.VISIBLE);
        } else {
            holder.txtAllComment.setVisibility(View.GONE);
            holder.viewAllCommentTopLine.setVisibility(View.GONE);
        }

        //删除操作只有发表者本人才可以删除
        if (userInfoModel != null && userInfoModel.getId().equals(model.getUserId())) {  //本人可以删除
            // Unlike the parent, a reply's delete button ignores type and depends only on
            // authorship.
            holder.txtOperationDelete.setVisibility(View.VISIBLE);
        } else {  //非本人不可以删除
            holder.txtOperationDelete.setVisibility(View.GONE);
        }
        holder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.deleteComment(position, false);
            }
        });

        holder.pvPraise.setPraiseNumber(model.getAmount());
        if (model.getIsDianZan() == 0) {
            holder.pvPraise.setChecked(false);
        } else {
            holder.pvPraise.setChecked(true);
        }
        //监听是否点赞
        holder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked, PraiseView praiseView) {
                // Reply actions pass the list index with isRoot false, so the delegate can index
                // getList() directly.
                delegateCommonDiscuzzAdapter.onCommentPraiseChangedListener(position, isChecked, false, praiseView);
            }
        });
        // The reward button was hidden above, but its listener is still bound.
        holder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCommonDiscuzzAdapter.rewardComment(position, false);
            }
        });
    }


    /**
     * Common base so onCreateViewHolder can return either the full comment holder or the
     * empty-footer holder.
     */
    public static class CommonBaseCommentViewHolder extends RecyclerView.ViewHolder {
        public CommonBaseCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once at construction; fields stay private and are reached only from
     * the enclosing adapter's render methods.
     */
    public static class CommonCommentViewHolder extends CommonBaseCommentViewHolder {
        private View viewAllCommentTopLine;
        private TextView txtAllComment;
        private View viewItemBottomLine;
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
     * Carries no views because the empty footer's layout is shown as inflated.
     */
    public static class CommonEmptyCommentViewHolder extends CommonBaseCommentViewHolder {
        public CommonEmptyCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks the host implements to act on comments; the adapter itself changes no data, and
     * position follows the isRoot convention set in the render methods.
     */
    public interface DelegateCommonDiscuzzAdapter {
        /**
         * 用户点击评论
         *
         * @param position
         */
        void replyBodyComment(int position);

        /**
         * 评论点赞和取消点赞监听回调
         *
         * @param postion
         * @param isChecked
         */
        void onCommentPraiseChangedListener(int postion, boolean isChecked, boolean isRoot, PraiseView praiseView);

        /**
         * 删除评论或者回复
         */
        void deleteComment(int position, boolean isRoot);

        /**
         * 评论或者回复赞赏
         */
        void rewardComment(int position, boolean isRoot);
    }
}
