/*
 * Renders the replies under one top-level comment as single lines of text, with names colored
 * blue. A reply whose commentId is -1 shows as "name:content". Any other reply shows its own text
 * followed by "//@" and the replied-to name and text. Every tap, whichever reply is touched, goes
 * to the shared delegate as a reply to the parent comment at the position given to the
 * constructor.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.WktDiscussModel;

import java.util.List;

public class CourseDetailLittleDiscuzzAdapter extends BaseAdapter<WktDiscussModel.CommentListBean, CourseDetailLittleDiscuzzAdapter.CourseDetailLittleDiscuzzViewHolder> {


    private CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;//代理人

    /**
     * Index of the owning comment in the outer list. The constructor replaces the 0 default, and
     * the value is reported on every reply tap.
     */
    private int parentCommentPosition = 0;

    public CourseDetailLittleDiscuzzAdapter(Context mContext, List<WktDiscussModel.CommentListBean> list, CourseDetailDiscussAdapter.DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz,int parentCommentPosition) {
        super(mContext, list);
        this.delegateCourseDetailDiscuzz = delegateCourseDetailDiscuzz;
        this.parentCommentPosition = parentCommentPosition;
    }

    @Override
    public CourseDetailLittleDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the row RecyclerView layout params
        // and leaves adding the row to the RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_little_discuzz_layout, parent, false);
        return new CourseDetailLittleDiscuzzViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CourseDetailLittleDiscuzzViewHolder holder, int position) {
        WktDiscussModel.CommentListBean commentListBean = getList().get(position);
        // commentId -1 is the plain case: only the author's name is colored, not the ASCII colon
        // after it.
        if (commentListBean.getCommentId() == -1) {
            String strContent = commentListBean.getUsername() + ":" + commentListBean.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strContent);
            ForegroundColorSpan foregroundColorSpanUserName = new ForegroundColorSpan(ContextCompat.getColor(mContext,com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            //用户昵称
            spannableStringBuilder.setSpan(foregroundColorSpanUserName, 0, commentListBean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(spannableStringBuilder);
        } else {
            // This branch uses full-width colons, unlike the ASCII colon of the plain case.
            String strContent = commentListBean.getUsername() + "：" + commentListBean.getContent() + "//@" + commentListBean.getCommentName() + "：" + commentListBean.getCommentContent();

            int usernameLenght = commentListBean.getUsername().length();
            int contentLength = strContent.length();
            // The replied-to name span is measured back from the end of the whole string. That way
            // the lengths of the author's name and reply text before it don't affect where it
            // lands.
            int commentContentLength = commentListBean.getCommentContent().length();
            int commentNameLength = commentListBean.getCommentName().length();

            // Example: name "ab", text "hi", replied name "cd" and replied text "ok" give
            // "ab：hi//@cd：ok", length 13. The first span covers "ab", from 0 to 2. The second runs
            // from 13 - 2 - 2 - 2 = 7 to 13 - 2 = 11, covering "@cd：".
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strContent);
            ForegroundColorSpan foregroundColorSpanUserName = new ForegroundColorSpan(ContextCompat.getColor(mContext,com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            // A second span object is needed because setting the same span again on one Spannable
            // moves it instead of adding a second range.
            ForegroundColorSpan foregroundColorSpanCommentName = new ForegroundColorSpan(ContextCompat.getColor(mContext,com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));

            //用户昵称
            spannableStringBuilder.setSpan(foregroundColorSpanUserName, 0, usernameLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//0-1是因为0-1包括0,不包括1,即:前包后不包
            // 被回复的用户昵称
            spannableStringBuilder.setSpan(foregroundColorSpanCommentName, contentLength - commentContentLength - commentNameLength - 2, contentLength - commentContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//commentNameLength+2,是因为@和：
            holder.txtCommentValue.setText(spannableStringBuilder);


        }
        // Taps report the parent's position, not this reply's own index, so tapping any reply
        // answers the top-level comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二级回复:点击一条评论，回复该评论
                delegateCourseDetailDiscuzz.onOperationReply(parentCommentPosition);
            }
        });
    }

    class CourseDetailLittleDiscuzzViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCommentValue;

        public CourseDetailLittleDiscuzzViewHolder(View itemView) {
            super(itemView);
            txtCommentValue = itemView.findViewById(R.id.txt_comment_value);
        }
    }
}
