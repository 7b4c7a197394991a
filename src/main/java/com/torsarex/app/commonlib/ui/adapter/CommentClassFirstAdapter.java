/*
 * Shows first-level comments in a RecyclerView. Each row has an avatar, name, time, text, praise
 * state, reply count and a nested list of its replies drawn by CommentClassSecondAdapter. Most
 * taps on a row, and taps on the nested replies, become onOperationReply with the first-level
 * position. Praise, delete and reward go to their own delegate methods. The adapter only displays
 * and forwards, so the delegate does the work and must refresh the list afterwards.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
import com.torsarex.app.commonlib.ui.fragment.UnifiedCommentFragment;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.ui.adapter.CourseDetailDiscussAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 一级评论adapter
 */

public class CommentClassFirstAdapter extends BaseAdapter<UnifiedCommentModel.SubscribeCommentListBean, CommentClassFirstAdapter.CourseDiscuzzViewHolder> {
    /**
     * Read once when the adapter is built, so the delete buttons follow the user known at that
     * moment. When it is null, every delete button stays hidden.
     */
    private UserInfoModel userinfo = UserPreferences.getUserInfo();

    /**
     * The fragment is stored in a field of the delegate interface type, which compiles only
     * because the fragment implements that interface.
     */
    public CommentClassFirstAdapter(Activity activity, List<UnifiedCommentModel.SubscribeCommentListBean> list, UnifiedCommentFragment delegateCourseDetailDiscuzz) {
        super(activity, list);
        this.delegateCourseDetailDiscuzz = delegateCourseDetailDiscuzz;
    }

    /**
     * Every click handler calls this without a null check, so it must be non-null.
     */
    private DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;

    @Override
    public CourseDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_first, null, true);
        return new CourseDiscuzzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseDiscuzzViewHolder holder, final int position) {
        final UnifiedCommentModel.SubscribeCommentListBean bean = getList().get(position);
        // Built anew on each bind. It shows a default avatar when the URL is empty or loading, and
        // a different image on failure. Images are cached in memory only, and RGB_565 uses 2 bytes
        // per pixel instead of 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.people_img).showImageOnLoading(R.drawable.people_img).showImageOnFail(R.drawable.people_img_f)
                .resetViewBeforeLoading(false) // 设置图片在加载前是否重置、复位
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
                .cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
                .build(); // 构建完成

        ImageLoaderHelper.displayImage(bean.getImageUrl(), holder.civUserAvator, options);
        holder.txtNickName.setText(bean.getUserName());
        holder.txtPublishTime.setText(bean.getCreatedOn());
        holder.txtDiscussContent.setText(bean.getContent());
        holder.llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header navigates to the FriendInfoV2Activity route, with the
                // commenter's user id under the key id.
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", bean.getUserId()).navigation();
            }
        });
        //初始化评论相关内容
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.absRv.setLayoutManager(layoutManager);
        // A fresh layout manager and reply adapter are made on every bind, so a recycled holder
        // never shows another comment's replies. Passing position makes reply taps report this
        // first-level comment.
        CommentClassSecondAdapter commentAdapter = new CommentClassSecondAdapter(mContext, bean.getSlist(), delegateCourseDetailDiscuzz, position);
        holder.absRv.setAdapter(commentAdapter);

        // The reward entry is hidden on every row; its listener is still attached below.
        holder.txtOperationReward.setVisibility(View.GONE);
        // getSlist() must be non-null here. For example, three replies show "3回复" and none shows
        // "0回复".
        if (bean.getSlist().size() > 0) {
            holder.txtOperationReply.setText(bean.getSlist().size() + "回复");
        } else {
            holder.txtOperationReply.setText("0" + "回复");
        }

        // Nickname, time, whole row, reply label, reply container and nested list all call
        // onOperationReply with this row's position.
        holder.txtNickName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        holder.txtPublishTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        holder.allRlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        holder.txtOperationReply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        holder.llComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });


        holder.absRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        // The replies container collapses when there are no replies.
        if (bean.getSlist().size() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
        holder.pvPraise.setPraiseNumber(bean.getAmount());
        if (bean.getIsDianZan() == 0) {//未点赞
            holder.pvPraise.setChecked(false);
        } else {//已点赞
            holder.pvPraise.setChecked(true);
        }
        // The view reports only the new checked state and itself. Updating the model's amount and
        // isDianZan is left to the delegate, since a rebind shows the model's values again.
        holder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {

            @Override
            public void onPraisChecked(boolean bo, PraiseView praiseView) {

                delegateCourseDetailDiscuzz.onCommentPraiseChangedListener(position, bo, praiseView);
            }
        });
        //只有用户自己的评论才可删除
        if (userinfo != null && userinfo.getId().equals(bean.getUserId())) {
            // Shown only when the stored user's id equals the commenter's id. getId() is called on
            // the stored user, so it must not be null.
            holder.txtOperationDelete.setVisibility(View.VISIBLE);
        } else {
            holder.txtOperationDelete.setVisibility(View.GONE);
        }

        // Delete and reward pass only the position, so the delegate's list must be in the same
        // order as this adapter's list.
        holder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationDelete(position);
            }
        });
        holder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReward(position);
            }
        });


    }

    /**
     * Looks up each child view once per holder. absRv hosts the nested list of replies.
     */
    class CourseDiscuzzViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civUserAvator;
        View llHeader;
        View allRlay;
        LinearLayout llCourseDiscuzzContainer;
        TextView txtNickName;
        TextView txtPublishTime;
        TextView txtDiscussContent;
        PraiseView pvPraise;//点赞组件
        TextView txtOperationReward;//打赏
        TextView txtOperationReply;
        TextView txtOperationDelete;
        LinearLayout llComment;
        AbsoluteRecylerView absRv;

        public CourseDiscuzzViewHolder(View itemView) {
            super(itemView);
            civUserAvator = (CircleImageView) itemView.findViewById(R.id.civ_user_avator);
            llHeader = itemView.findViewById(R.id.ll_header);
            allRlay = itemView.findViewById(R.id.all_rlay);
            llCourseDiscuzzContainer = (LinearLayout) itemView.findViewById(R.id.ll_course_discuzz_container);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtPublishTime = (TextView) itemView.findViewById(R.id.txt_publish_time);
            txtDiscussContent = (TextView) itemView.findViewById(R.id.txt_discuss_content);
            pvPraise = (PraiseView) itemView.findViewById(R.id.pv_praise);
            txtOperationReward = (TextView) itemView.findViewById(R.id.txt_operation_reward);
            txtOperationReply = (TextView) itemView.findViewById(R.id.txt_operation_reply);
            txtOperationDelete = (TextView) itemView.findViewById(R.id.txt_operation_delete);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            absRv = (AbsoluteRecylerView) itemView.findViewById(R.id.abs_rv);
        }
    }

    /**
     * Redeclares the methods of CourseDetailDiscussAdapter's delegate, so one implementation
     * serves both adapters. CommentClassSecondAdapter calls only onOperationReply.
     */
    public interface DelegateCourseDetailDiscuzz extends CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz {
        @Override
        void onCommentPraiseChangedListener(int position, boolean checked, PraiseView praiseView);

        @Override
        void onOperationDelete(int position);

        @Override
        void onOperationReply(int position);

        @Override
        void onOperationReward(int position);
    }
}
