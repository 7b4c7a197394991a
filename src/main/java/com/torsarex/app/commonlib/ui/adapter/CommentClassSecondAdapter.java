/*
 * Renders the replies under one first-level comment as single coloured text lines inside the
 * nested list of CommentClassFirstAdapter. Each line is built from the reply's user name and
 * content. When the reply answers another reply, the replied-to name and content are added, and
 * the names are tinted. Every tap is reported as a reply to the parent comment through the shared
 * delegate, using the parent position given at construction.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 二级评论adapter
 */

public class CommentClassSecondAdapter extends BaseAdapter<UnifiedCommentModel.SlistBean, CommentClassSecondAdapter.CourseDetailLittleDiscuzzViewHolder> {
    private CommentClassFirstAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;
    /**
     * Position of the parent row in CommentClassFirstAdapter. Row taps report this value, not the
     * reply's own index.
     */
    private int parentCommentPosition = 0;

    public CommentClassSecondAdapter(Context context, List<UnifiedCommentModel.SlistBean> list, CommentClassFirstAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz, int position) {
        super(context, list);
        this.delegateCourseDetailDiscuzz = delegateCourseDetailDiscuzz;
        parentCommentPosition = position;
    }

    @Override
    public CourseDetailLittleDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_second, parent, false);
        return new CourseDetailLittleDiscuzzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseDetailLittleDiscuzzViewHolder holder, final int position) {
        final UnifiedCommentModel.SlistBean SlistBean = getList().get(position);
        //显示逻辑 针对要显示的评论内容来处理
        if (SlistBean.getCommentId() == -1)//直接评论一级评论
        {
            // A commentId of -1 marks a reply to the first-level comment itself. Only the user
            // name is tinted, so getUserName() must be non-null.
            String str = SlistBean.getUserName() + ":" + SlistBean.getContent();

            SpannableStringBuilder spanColor = new SpannableStringBuilder(str);
            int colorRdUserId = ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1);
            ForegroundColorSpan rdColorUserId = new ForegroundColorSpan(colorRdUserId);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the name
            // does not take the colour.
            spanColor.setSpan(rdColorUserId, 0, SlistBean.getUserName().length(), 33);
            holder.txtCommentValue.setText(spanColor);

        } else {
            if (!TextUtils.isEmpty(SlistBean.getCommentName())) {
                String jiaStr = "：";
                // Example: user A replies hi to B's yo, which gives A：hi//@B：yo, 11 characters
                // long.
                String str = SlistBean.getUserName() + jiaStr + SlistBean.getContent() + "//@" + SlistBean.getCommentName() + jiaStr + SlistBean.getCommentContent();
                int firstUserIdSize = SlistBean.getUserName().length();
                int allSize = str.length();
                int commentValueSize = SlistBean.getCommentContent().length();
                int delUserIdSize = SlistBean.getCommentName().length();
                // 被回复人名称高亮范围从"@"开始，包含其后的冒号
                int indexRd = allSize - commentValueSize - delUserIdSize - jiaStr.length() - 1;
                SpannableStringBuilder spanColor = new SpannableStringBuilder(str);
                int colorRdUserId = ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1);
                int colorDelUserId = ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1);
                ForegroundColorSpan rdColorUserId = new ForegroundColorSpan(colorRdUserId);
                ForegroundColorSpan delColorUserId = new ForegroundColorSpan(colorDelUserId);
                // The first span covers exactly the replier's name. All four name and content
                // getters must be non-null for the lengths above.
                spanColor.setSpan(rdColorUserId, 0, firstUserIdSize, 33);
                spanColor.setSpan(delColorUserId, indexRd, indexRd + SlistBean.getCommentName().length() + jiaStr.length() + 1, 33);
                holder.txtCommentValue.setText(spanColor);
            } else {

                // With no replied-to name, the line is plain untinted text.
                String str = SlistBean.getUserName() + "：" + SlistBean.getContent();
                holder.txtCommentValue.setText(str);
            }


        }


        // The whole row is clickable and always sends parentCommentPosition to onOperationReply,
        // so a reply to a reply reports the first-level comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(parentCommentPosition);
            }
        });
    }

    class CourseDetailLittleDiscuzzViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCommentValue;

        public CourseDetailLittleDiscuzzViewHolder(View itemView) {
            super(itemView);
            txtCommentValue = (TextView) itemView.findViewById(R.id.txt_comment_value);
        }
    }
}
