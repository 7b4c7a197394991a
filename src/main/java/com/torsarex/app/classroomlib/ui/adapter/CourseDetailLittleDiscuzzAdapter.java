/*
 * Renders the replies of one comment as single lines of text inside the parent row's nested list,
 * coloring the user names blue with spans. A reply is shown either as name:content or as
 * name：content//@othername：othercontent, and getCommentId chooses the form. Any tap on a reply
 * reports the parent comment's position to the shared delegate as a reply request.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 评论item里面回复item
 */

public class CourseDetailLittleDiscuzzAdapter extends BaseAdapter<WktDiscussModel.CommentListBean, CourseDetailLittleDiscuzzAdapter.CourseDetailLittleDiscuzzViewHolder> {
    private CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;
    /**
     * Position of the owning comment in CourseDetailDiscussAdapter; replies have no callbacks of
     * their own.
     */
    private int parentCommentPosition = 0;

    public CourseDetailLittleDiscuzzAdapter(Context context, List<WktDiscussModel.CommentListBean> list, CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz, int position) {
        super(context, list);
        this.delegateCourseDetailDiscuzz = delegateCourseDetailDiscuzz;
        this.parentCommentPosition = position;
    }

    @Override
    public CourseDetailLittleDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_little_discuzz_layout, parent, false);
        CourseDetailLittleDiscuzzViewHolder viewHolder = new CourseDetailLittleDiscuzzViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CourseDetailLittleDiscuzzViewHolder holder, final int position) {
        WktDiscussModel.CommentListBean model = getList().get(position);
        //是否是盖楼
        if (model.getCommentId() == -1) {
            String strCommentContent = model.getUsername() + ":" + model.getContent();
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(strCommentContent);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            // Only the name is blue; the ASCII colon and the content keep the default text color.
            strBuilder.setSpan(colorSpan, 0, model.getUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.txtCommentValue.setText(strBuilder);
        } else {
            // This form uses full-width colons and quotes the earlier reply after //@; the name
            // and content of both parts must be non-null for the length arithmetic.
            String strCommentContent = model.getUsername() + "：" + model.getContent() + "//@"
                    + model.getCommentName() + "：" + model.getCommentContent();
            int colorUserNameLength = model.getUsername().length();
            int strlength = strCommentContent.length();
            int commentContentLength = model.getCommentContent().length();
            int commentNameLength = model.getCommentName().length();
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(strCommentContent);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));

            strBuilder.setSpan(colorSpan1, 0, colorUserNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span is found by counting back from the end: the tail is @, name, colon,
            // content, so start = length - content - name - 2 lands on @ and end stops just after
            // the colon. For example, Li, ok, Wu, hi gives Li：ok//@Wu：hi of length 13, so the span
            // runs from 7 to 11 and colors @Wu：.
            strBuilder.setSpan(colorSpan2, strlength - commentContentLength - commentNameLength - 2, strlength - commentContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(strBuilder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a reply asks to reply to the parent comment, not to the reply itself.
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
