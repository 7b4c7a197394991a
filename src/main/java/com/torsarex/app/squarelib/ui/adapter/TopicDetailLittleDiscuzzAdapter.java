/*
 * Renders the replies nested under one parent comment, one colored line of text per model. A
 * comment with id -1 shows "name:content". A reply to another comment shows
 * "name：content//@quoted：quoted content", with the poster's name and the "@quoted：" part colored.
 * A tap on any row does not report the row's own index: it hands the enclosing comment's position
 * to the delegate, through the hottest or newest callback, as chosen by the flag fixed at
 * construction.
 */
package com.torsarex.app.squarelib.ui.adapter;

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
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.TopicCommentModel;

import java.util.List;

public class TopicDetailLittleDiscuzzAdapter extends BaseAdapter<TopicCommentModel, TopicDetailLittleDiscuzzAdapter.TopicDetailLittleDiscuzzViewHolder> {

    /**
     * Index of the enclosing comment in the outer list; it is the only value this adapter sends to
     * the delegate on click.
     */
    private int parentCommentPosition = 0;
    /**
     * Picks which delegate callback a tap reaches: true for the hottest list, false for the
     * newest.
     */
    private boolean isHotestComment = false;

    private TopicDetailAdapter.TopicDetailAdapterDelegate delegateCourseDetailDiscuzz;

    public TopicDetailLittleDiscuzzAdapter(Context context, List<TopicCommentModel> list, TopicDetailAdapter.TopicDetailAdapterDelegate delegateCourseDetailDiscuzz, int parentCommentPosition, boolean isHotestComment) {
        super(context, list);
        this.delegateCourseDetailDiscuzz = delegateCourseDetailDiscuzz;
        this.parentCommentPosition = parentCommentPosition;
        this.isHotestComment = isHotestComment;
    }

    @Override
    public TopicDetailLittleDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the attach flag has no effect, so the inflated root comes back
        // unattached for RecyclerView to add.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_little_comment, null, true);
        return new TopicDetailLittleDiscuzzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicDetailLittleDiscuzzViewHolder holder, int position) {
        TopicCommentModel topicCommentModel = getList().get(position);
        // An id of -1 marks a comment that quotes nobody, so only the leading name needs a span.
        // This branch uses an ASCII colon, while the other branch uses a full-width one.
        if (topicCommentModel.getCommentId() == -1) {
            String currentCommentPro = topicCommentModel.getUsername() + ":" + topicCommentModel.getContent();
            SpannableStringBuilder textCommentPro = new SpannableStringBuilder(currentCommentPro);
            ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            textCommentPro.setSpan(span1, 0, topicCommentModel.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(textCommentPro);
        } else {
            // The span offsets below depend on this exact layout: one full-width colon after each
            // name, and "//@" between the two parts.
            String currentCommentPro = topicCommentModel.getUsername() + "：" + topicCommentModel.getContent() + "//" + "@" + topicCommentModel.getCommentName() + "：" + topicCommentModel.getCommentContent();
            int commentEndPosition = topicCommentModel.getUsername().length();
            int currentCommentMaxLength = currentCommentPro.length();
            // otherNameLength takes the length of the quoted content and otherCommentLength the
            // length of the quoted name; the span arithmetic below uses them in exactly that
            // sense.
            int otherNameLength = topicCommentModel.getCommentContent().length();
            int otherCommentLength = topicCommentModel.getCommentName().length();
            SpannableStringBuilder textCommentPro = new SpannableStringBuilder(currentCommentPro);
            ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            // A second span object is needed because setting the same instance again moves that
            // span instead of adding another.
            ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            textCommentPro.setSpan(span1, 0, commentEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Counts back from the end: skip the quoted content, then cover the quoted name plus
            // "@" and the colon. Example: "Al：hi//@Bo：ok" has length 13, quoted content 2 and
            // quoted name 2, so the span runs from 13-2-2-2=7 to 13-2=11, which covers "@Bo：".
            textCommentPro.setSpan(span2, currentCommentMaxLength - otherNameLength - otherCommentLength - 2, currentCommentMaxLength - otherNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(textCommentPro);
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are adapter fields, so every row of this adapter reports the same
                // parent position.
                if (isHotestComment) {
                    delegateCourseDetailDiscuzz.onHottestCommentReplyChangedListener(parentCommentPosition);
                } else {
                    delegateCourseDetailDiscuzz.onNewestCommentReplyChangedListener(parentCommentPosition);
                }
            }
        });
    }

    class TopicDetailLittleDiscuzzViewHolder extends RecyclerView.ViewHolder {

        //评论内容
        private TextView txtCommentValue;

        public TopicDetailLittleDiscuzzViewHolder(View itemView) {
            super(itemView);
            txtCommentValue = (TextView) itemView.findViewById(R.id.txt_comment_value);
        }
    }
}
