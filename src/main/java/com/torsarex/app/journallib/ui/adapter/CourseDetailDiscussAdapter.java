/*
 * Renders the top-level discussion comments for a course. Each comment shows an avatar, nickname,
 * time, text, a like toggle and a reply count, plus a nested list of its replies drawn by
 * CourseDetailLittleDiscuzzAdapter. Every action is forwarded by comment position to a delegate,
 * which is the CourseDetailFragment passed to the constructor. The same delegate is given to each
 * nested adapter, so reply taps reach it too. The delete button shows only on comments whose user
 * id matches the current user id from FrameworkLibManager.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.WktDiscussModel;
import com.torsarex.app.journallib.ui.fragment.CourseDetailFragment;

import java.util.List;

public class CourseDetailDiscussAdapter extends BaseAdapter<WktDiscussModel.CommentListBean, CourseDetailDiscussAdapter.CourseDiscuzzViewHolder> {

    /**
     * Set once in the constructor and shared with every nested reply adapter created in
     * onBindViewHolder.
     */
    private DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;//代理人

    public interface DelegateCourseDetailDiscuzz {
        /**
         * 工具栏回复点击动作
         */
        void onOperationReply(int commentPosition);

        /**
         * 工具栏删除点击动作
         */
        void onOperationDelete(int position);

        /**
         * 工具栏赞赏点击动作
         */
        void onOperationReward(int commentPosition);

        void onCommentPraiseChangedListener(int commentPosition, boolean isChecked, PraiseView view);
    }

    public CourseDetailDiscussAdapter(Activity activity, List<WktDiscussModel.CommentListBean> list, CourseDetailFragment delegateCourseDetail) {
        super(activity, list);
        // The fragment must implement DelegateCourseDetailDiscuzz; otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.delegateCourseDetailDiscuzz = (DelegateCourseDetailDiscuzz) delegateCourseDetail;
    }

    @Override
    public CourseDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the attach flag has no effect and the inflated row itself is returned.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_disscuss_layout, null, true);
        return new CourseDiscuzzViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final CourseDiscuzzViewHolder holder, final int position) {
        final WktDiscussModel.CommentListBean commentListBean = getList().get(position);
        //加载用户头像
        ImageLoaderHelper.displayImage(commentListBean.getUserImageUrl(), holder.civUserAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.txtNickName.setText(commentListBean.getUsername());//昵称
        holder.txtPublishTime.setText(commentListBean.getCreatedOn());//发布时间
        holder.txtDiscussContent.setText(commentListBean.getContent());//评论文字内容
        // Tapping the avatar area opens the "/ImLib/FriendInfoV2Activity" route through ARouter,
        // passing the commenter's user id as "id".
        holder.llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/ImLib/FriendInfoV2Activity")
                        .withCharSequence("id", commentListBean.getUserId())
                        .navigation();
            }
        });
        //设置二级回复
        AbsoluteRecylerView recyclerView = holder.absRv;
        // A new layout manager and reply adapter are made on every bind, so a recycled row always
        // shows the current comment's replies. Passing position lets taps on any reply target this
        // comment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CourseDetailLittleDiscuzzAdapter adapter = new CourseDetailLittleDiscuzzAdapter(mContext, commentListBean.getReplyList(), delegateCourseDetailDiscuzz,position);
        recyclerView.setAdapter(adapter);
        // A count of zero or less shows "0回复"; for example, a count of 3 shows "3回复".
        if (commentListBean.getCommentNum() > 0) {
            holder.txtOperationReply.setText(commentListBean.getCommentNum() + "回复");
        } else {
            holder.txtOperationReply.setText("0回复");
        }


        // The nickname, publish time, whole item area, reply button, reply container and nested
        // list all send the same reply action for this comment.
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

        holder.txtOperationReply.setOnClickListener(new View.OnClickListener() { //工具栏回复动作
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

        // The reply container is hidden when the comment has no replies. getReplyList() must not
        // return null, both here and where the nested adapter is built above.
        if (commentListBean.getReplyList().size() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }

        //设置点赞数目
        holder.pvPraise.setPraiseNumber(commentListBean.getAmount());
        // Only 0 means not liked; any other value checks the toggle.
        if (commentListBean.getIsDianzan() == 0) {//未点赞
            holder.pvPraise.setChecked(false);
        } else {
            holder.pvPraise.setChecked(true);//已点赞
        }
        // The delegate receives the toggle view itself. This adapter never updates the bean's like
        // flag or count.
        holder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked, PraiseView praiseView) {
                delegateCourseDetailDiscuzz.onCommentPraiseChangedListener(position, isChecked, praiseView);//点赞动作交给代理人处理
            }
        });

        // A null current user id hides delete on every comment. Otherwise, delete shows only where
        // the two ids are equal.
        if (FrameworkLibManager.getLibListener().getUserId() != null && FrameworkLibManager.getLibListener().getUserId().equals(commentListBean.getUserId())) {
            holder.txtOperationDelete.setVisibility(View.VISIBLE);
        } else {
            holder.txtOperationDelete.setVisibility(View.GONE);
        }

        // The click listener is attached on every row, but a button set to GONE can't be tapped.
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
     * Holds the views of one comment row. They are looked up once, when the row is inflated, and
     * reused on every bind.
     */
    class CourseDiscuzzViewHolder extends RecyclerView.ViewHolder {

        ImageView civUserAvator;//用户头像
        View llHeader;//头像区域
        View allRlay;//整个子内容区域
        LinearLayout llCourseDiscuzzContainer;
        TextView txtNickName;//用户昵称
        TextView txtPublishTime;//发布时间
        TextView txtDiscussContent;//评论主体内容
        PraiseView pvPraise;//点赞动作

        TextView txtOperationReward;//赞赏按钮
        TextView txtOperationReply;//回复按钮
        TextView txtOperationDelete;//删除按钮
        LinearLayout llComment;//二级评论的容器
        AbsoluteRecylerView absRv;//二级评论的的容器对象

        public CourseDiscuzzViewHolder(View itemView) {
            super(itemView);
            civUserAvator = itemView.findViewById(R.id.civ_user_avator);
            llHeader = itemView.findViewById(R.id.ll_header);
            allRlay = itemView.findViewById(R.id.all_rlay);
            llCourseDiscuzzContainer = itemView.findViewById(R.id.ll_course_discuzz_container);
            txtNickName = itemView.findViewById(R.id.txt_nick_name);
            txtPublishTime = itemView.findViewById(R.id.txt_publish_time);
            txtDiscussContent = itemView.findViewById(R.id.txt_discuss_content);
            pvPraise = itemView.findViewById(R.id.pv_praise);
            txtOperationReward = itemView.findViewById(R.id.txt_operation_reward);
            txtOperationReply = itemView.findViewById(R.id.txt_operation_reply);
            txtOperationDelete = itemView.findViewById(R.id.txt_operation_delete);
            llComment = itemView.findViewById(R.id.ll_comment);
            absRv = itemView.findViewById(R.id.abs_rv);
        }
    }
}
