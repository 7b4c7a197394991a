/*
 * Renders replies under a solution or an operation record as single text lines with the names
 * coloured blue, and routes a row click to whichever of two callbacks was supplied. The
 * constructor takes both callbacks and both models. A click goes to the solution callback with the
 * solution model when that callback is non-null. Otherwise it goes to the schedule callback with
 * the operation record and the isShowComment flag. That flag can be changed through setShowComment
 * and is read at click time, so changing it needs no rebind.
 */
package com.torsarex.app.helplib.ui.adapter;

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
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpCommentBean;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.helplib.model.SolutionListModel;

import java.util.List;

public class HelpLittleDiscuzzAdapter extends BaseAdapter<HelpCommentBean, HelpLittleDiscuzzAdapter.HelpLittleDiscuzzViewHolder> {

    private HelpSolutionListAdapter.delegateSolutionListAdapterListener delegateSolutionListAdapterListener;
    private HelpScheduleV3Adapter.delegateHelpScheduleListener delegateHelpScheduleListener;
    /**
     * Stays false until setShowComment is called.
     */
    private boolean isShowComment = false;//随回复事件一并回传
    //传递回去的模型
    private SolutionListModel.SolutionBean solutionBean;
    private OperationRecordModel operationRecordModel;

    public HelpLittleDiscuzzAdapter(Context context, List<HelpCommentBean> list, HelpSolutionListAdapter.delegateSolutionListAdapterListener delegateSolutionListAdapterListener, HelpScheduleV3Adapter.delegateHelpScheduleListener delegateHelpScheduleListener, SolutionListModel.SolutionBean solutionBean, OperationRecordModel operationRecordModel) {
        super(context, list);
        this.delegateSolutionListAdapterListener = delegateSolutionListAdapterListener;
        this.delegateHelpScheduleListener = delegateHelpScheduleListener;
        this.solutionBean = solutionBean;
        this.operationRecordModel = operationRecordModel;

    }


    @Override
    public HelpLittleDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_solution_little_discuzz_layout, parent, false);
        HelpLittleDiscuzzViewHolder viewHolder = new HelpLittleDiscuzzViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HelpLittleDiscuzzViewHolder holder, int position) {
        HelpCommentBean helpCommentDetailBean = getList().get(position);
        String str;
        // -1 marks a reply made directly to the solution. The line is "name:content", and only the
        // name, from 0 to its length, is coloured.
        if (helpCommentDetailBean.getCommentId() == -1){//直接回复解决方案
            str= helpCommentDetailBean.getUsername()+":"+helpCommentDetailBean.getContent();
            SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
            ForegroundColorSpan blueSpan1=new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            spanStr.setSpan(blueSpan1, 0, helpCommentDetailBean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(spanStr);
        } else {
            // A reply to another comment quotes it after "//@" as
            // "name：content//@quotedName：quotedContent", using full-width colons.
            str = helpCommentDetailBean.getUsername() +
                    "："+helpCommentDetailBean.getContent()+
                    "//@"+helpCommentDetailBean.getCommentName()+"："
                    + helpCommentDetailBean.getCommentContent();

            // End of the first span: the replier's name runs from 0 to its length.
            int topRepliersStart = helpCommentDetailBean.getUsername().length();//顶楼回复着名字截取终点

            int endStart = str.length();
            int contentStart = helpCommentDetailBean.getCommentContent().length();
            int contentEnd = endStart - contentStart;

            // Offsets are counted back from the end, and the -2 covers the "@" and the colon. For
            // example, name "ab", content "x", quoted name "cd" and quoted content "yz" give a
            // 12-character string. contentEnd = 12 - 2 = 10, where the quoted content starts, and
            // this value = 10 - 2 - 2 = 6, the "@". The second span therefore covers "@cd：".
            int topReplierNameStart = contentEnd - helpCommentDetailBean.getCommentName().length() -2;//回复这的名字截取起点

            SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
            // Two span objects are needed because setting one span instance again moves it rather
            // than adding a second range.
            ForegroundColorSpan blueSpan1=new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            ForegroundColorSpan blueSpan2=new ForegroundColorSpan(ContextCompat.getColor(mContext, com.torsarex.app.commonlib.R.color.haoyigong_commonlib_blue_color_lan1));
            spanStr.setSpan(blueSpan1,0,topRepliersStart,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(blueSpan2,topReplierNameStart,contentEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentValue.setText(spanStr);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The solution callback wins when both are set; with neither set, the click does
                // nothing.
                if (delegateSolutionListAdapterListener != null) {
                    delegateSolutionListAdapterListener.onOperationReply(solutionBean);

                } else if (delegateHelpScheduleListener != null) {
                    delegateHelpScheduleListener.onEngineerCommentReply(operationRecordModel,isShowComment);
                }

            }
        });
    }

    /**
     * Only changes what the next click reports; nothing is redrawn.
     */
    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    class HelpLittleDiscuzzViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCommentValue;//评论内容

        public HelpLittleDiscuzzViewHolder(View itemView) {
            super(itemView);
            txtCommentValue = (TextView) itemView.findViewById(R.id.txt_comment_value);
        }

    }


}
