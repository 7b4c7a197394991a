/*
 * Renders a list of reply and comment notifications in a RecyclerView, one row per
 * CommonDiscuzzReplyModel. Each bind builds an action sentence from the comment flag and type
 * code, a module label from the type code, the object title, and a comment line whose name prefix
 * is coloured with a span. The read flag selects one of two colour sets for every text view and
 * for the span. A tap on the content area jumps to a detail screen or, for type "4", opens the
 * discussion activity, then informs the delegate. Long presses on the avatar, the content area or
 * the whole row all forward the position to the delegate.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscuzzReplyModel;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzReplyActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonDiscuzzReplyAdapter extends BaseAdapter<CommonDiscuzzReplyModel, CommonDiscuzzReplyAdapter.CommonDiscuzzReplyViewHolder> {
    /**
     * Read from UserPreferences once at construction.
     */
    private UserInfoModel mUserInfoModel;
    private CommonDiscuzzReplyActivity commonDiscuzzReplyActivity;
    private DelegateCommonDiscuzzReplyAdapter delegateCommonDiscuzzReplyAdapter;

    /**
     * The activity is cast to CommonDiscuzzReplyActivity, so passing any other Activity throws
     * ClassCastException when the adapter is created.
     */
    public CommonDiscuzzReplyAdapter(Activity activity, List<CommonDiscuzzReplyModel> list, DelegateCommonDiscuzzReplyAdapter delegateCommonDiscuzzReplyAdapter) {
        super(activity, list);
        commonDiscuzzReplyActivity = (CommonDiscuzzReplyActivity) activity;
        mUserInfoModel = UserPreferences.getUserInfo();
        this.delegateCommonDiscuzzReplyAdapter = delegateCommonDiscuzzReplyAdapter;
    }


    @Override
    public CommonDiscuzzReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder resolves its child views once from item_common_discuzz_reply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz_reply, null);
        return new CommonDiscuzzReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonDiscuzzReplyViewHolder holder, final int position) {
        // The model and position are captured by the listeners created below, so callbacks report
        // the values from this bind.
        final CommonDiscuzzReplyModel commonDiscuzzReplyModel = getList().get(position);

        ImageLoaderHelper.displayImage(commonDiscuzzReplyModel.getUserImageUrl(), holder.ivPerson,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());

        holder.txtNickName.setText(commonDiscuzzReplyModel.getCommentPersonName());
        // Comment flag 0 always reads as a reply, 回复了 followed by the other person's name and 的.
        // Otherwise the type decides: the listed content types read 评论了 and the rest read 回复了.
        if (commonDiscuzzReplyModel.getIsComment() == 0) {
            holder.txtAction.setText("回复了" + commonDiscuzzReplyModel.getbCommentPersonName() + "的");
        } else {
            // Type must be non-null here and below because equals is called on it directly.
            if (commonDiscuzzReplyModel.getType().equals("1") || commonDiscuzzReplyModel.getType().equals("2")
                    || commonDiscuzzReplyModel.getType().equals("3") || commonDiscuzzReplyModel.getType().equals("5")
                    || commonDiscuzzReplyModel.getType().equals("6") || commonDiscuzzReplyModel.getType().equals("7")
                    || commonDiscuzzReplyModel.getType().equals("10") || commonDiscuzzReplyModel.getType().equals("11")
                    || commonDiscuzzReplyModel.getType().equals("20") || commonDiscuzzReplyModel.getType().equals("21")
                    || commonDiscuzzReplyModel.getType().equals("22")) {
                holder.txtAction.setText("评论了" + commonDiscuzzReplyModel.getbCommentPersonName() + "的");
            } else {
                holder.txtAction.setText("回复了" + commonDiscuzzReplyModel.getbCommentPersonName() + "的");
            }

        }

        // Each known code maps to one fixed label, for example "10" to 会议通知 and "21" to 团购. An
        // unknown code clears the label so recycled rows start blank.
        if (commonDiscuzzReplyModel.getType().equals("1")) {//课程
            holder.txtModelName.setText("课程");
        } else if (commonDiscuzzReplyModel.getType().equals("2")) {//动态
            holder.txtModelName.setText("动态");
        } else if (commonDiscuzzReplyModel.getType().equals("3")) {//案例
            holder.txtModelName.setText("案例");
        } else if (commonDiscuzzReplyModel.getType().equals("4")) {//评论
            holder.txtModelName.setText("评论");
        } else if (commonDiscuzzReplyModel.getType().equals("5")) {//资讯
            holder.txtModelName.setText("资讯");
        } else if (commonDiscuzzReplyModel.getType().equals("6")) {//聊一聊
            holder.txtModelName.setText("聊一聊");
        } else if (commonDiscuzzReplyModel.getType().equals("7")) {//高端对话
            holder.txtModelName.setText("高端对话");
        } else if (commonDiscuzzReplyModel.getType().equals("10")) {//会议通知
            holder.txtModelName.setText("会议通知");
        } else if (commonDiscuzzReplyModel.getType().equals("11")) {//求助
            holder.txtModelName.setText("求助");
        } else if (commonDiscuzzReplyModel.getType().equals("20")) {//解决方案
            holder.txtModelName.setText("解决方案");
        } else if (commonDiscuzzReplyModel.getType().equals("21")) {//团购
            holder.txtModelName.setText("团购");
        } else if (commonDiscuzzReplyModel.getType().equals("22")) {//杂志专题
            holder.txtModelName.setText("杂志专题");
        } else {
            holder.txtModelName.setText("");
        }


        holder.txtContent.setText(commonDiscuzzReplyModel.getObjTitle());

        // Read flag 0 uses the title and body colour resources and any other value uses the assist
        // colour. All four views are set in both branches so recycled rows do not keep old
        // colours.
        if (commonDiscuzzReplyModel.getIsRead() == 0) {
            holder.txtNickName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            holder.txtAction.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
            holder.txtModelName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            holder.txtContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
        } else {
            holder.txtNickName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtAction.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtModelName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
        }



        // Types 1, 2, 3 and 5 show the comment as name:content with no @ target. Every other type
        // adds an @ target, chosen below by the comment flag.
        if (commonDiscuzzReplyModel.getType().equals("1") || commonDiscuzzReplyModel.getType().equals("2")
                || commonDiscuzzReplyModel.getType().equals("3") || commonDiscuzzReplyModel.getType().equals("5")) {

            // The span end is found by subtracting the content length from the whole length, which
            // leaves the name plus the colon. For example, "Tom" and "hi" give "Tom:hi", length 6
            // minus 2, so characters 0 to 4, "Tom:", are coloured.
            String strSrcString = commonDiscuzzReplyModel.getCommentPersonName() + ":" + commonDiscuzzReplyModel.getCommentContent();
            int nameLength = 0;
            // With empty content, contentLength stays 0 and the span covers the whole string.
            if (!StringUtils.isStringEmpty(strSrcString)) {
                nameLength = strSrcString.length();
            }
            int contentLength = 0;
            if (!StringUtils.isStringEmpty(commonDiscuzzReplyModel.getCommentContent())) {
                contentLength = commonDiscuzzReplyModel.getCommentContent().length();

            }
            int nameBLength = 0;
            if (!StringUtils.isStringEmpty(commonDiscuzzReplyModel.getCommentPersonName())) {
                nameBLength = commonDiscuzzReplyModel.getCommentPersonName().length();

            }
            SpannableStringBuilder builder = new SpannableStringBuilder(strSrcString);
            ForegroundColorSpan blackSpan = null;
            // The prefix span uses blue colour lan1 for unread rows and lan2 for read ones. The
            // rest of the line takes the matching body or assist colour.
            if (commonDiscuzzReplyModel.getIsRead() == 0) {
                blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1));
                holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
            } else {
                blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan2));
                holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the prefix.
            builder.setSpan(blackSpan, 0, nameLength - contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCommentContent.setText(builder);
        } else {
            // Comment flag 0 names the other person after the @. Any other value puts 我 after the
            // @ instead.
            if (commonDiscuzzReplyModel.getIsComment() == 0) {
                // The coloured prefix here is name@othername:. For example, "A", "B" and "ok" give
                // "A@B:ok", length 6 minus 2, so "A@B:" is coloured.
                String strSrcString = commonDiscuzzReplyModel.getCommentPersonName() + "@" + commonDiscuzzReplyModel.getbCommentPersonName() + ":" + commonDiscuzzReplyModel.getCommentContent();
                int nameLength = strSrcString.length();
                int contentLength = StringUtils.isStringEmpty(commonDiscuzzReplyModel.getCommentContent()) ? 0 : commonDiscuzzReplyModel.getCommentContent().length();
                SpannableStringBuilder builder = new SpannableStringBuilder(strSrcString);
                ForegroundColorSpan blackSpan = null;
                if (commonDiscuzzReplyModel.getIsRead() == 0) {
                    blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1));
                    holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
                } else {
                    blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan2));
                    holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
                }
                builder.setSpan(blackSpan, 0, nameLength - contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtCommentContent.setText(builder);
            } else {
                // The prefix is name@我:. For example, "A" with "ok" gives "A@我:ok", length 6 minus
                // 2, so "A@我:" is coloured.
                String strSrcString = commonDiscuzzReplyModel.getCommentPersonName() + "@我:" + commonDiscuzzReplyModel.getCommentContent();
                int nameLength = strSrcString.length();
                int contentLength = StringUtils.isStringEmpty(commonDiscuzzReplyModel.getCommentContent()) ? 0 : commonDiscuzzReplyModel.getCommentContent().length();
                SpannableStringBuilder builder = new SpannableStringBuilder(strSrcString);
                ForegroundColorSpan blackSpan = null;
                if (commonDiscuzzReplyModel.getIsRead() == 0) {
                    blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan1));
                    holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
                } else {
                    blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan2));
                    holder.txtCommentContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
                }
                builder.setSpan(blackSpan, 0, nameLength - contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtCommentContent.setText(builder);
            }
        }
        holder.txtTime.setText(commonDiscuzzReplyModel.getCreatedOn());

        // Set on every bind so the tap refers to the current row's model.
        holder.llReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-"4" types ask the library listener to open the object's detail using objId,
                // the type and the object title.
                if (!commonDiscuzzReplyModel.getType().equals("4")) {
                    String commentType = commonDiscuzzReplyModel.getType();
                    String objId = commonDiscuzzReplyModel.getObjId();
                    CommonLibManager.getLibListener().jumpModuleByCommonReplyDetail(commonDiscuzzReplyActivity, objId, commentType, commonDiscuzzReplyModel.getObjTitle());
                } else {
                    // Type "4" opens the discussion screen instead. It uses the model's
                    // commentType and parentId, not type and objId, and passes an empty first
                    // argument.
                    String commentType = commonDiscuzzReplyModel.getCommentType();
                    String objId = commonDiscuzzReplyModel.getParentId();
                    //跳转到话题评论上
                    CommonDiscuzzActivity.actionStart(mContext, "", objId, commentType);
                }
                // Runs after navigation has been started, letting the host react to the tap with
                // the bound position.
                delegateCommonDiscuzzReplyAdapter.onItemClick(position);
            }
        });


        // Returning true consumes the long press, so the short-click listener on the same view
        // does not also fire.
        holder.ivPerson.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delegateCommonDiscuzzReplyAdapter.onLongCommonDiscuzzClick(position);
                return true;
            }
        });

        // The content area has its own click listener, so it gets its own long-press handler too;
        // otherwise a long press there would only reach the click handling.
        holder.llReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delegateCommonDiscuzzReplyAdapter.onLongCommonDiscuzzClick(position);
                return true;
            }
        });

        // Covers the parts of the row outside the avatar and content area. All three long-press
        // handlers send the same position to the same delegate method.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delegateCommonDiscuzzReplyAdapter.onLongCommonDiscuzzClick(position);
                return true;
            }
        });
    }

    /**
     * Holds the row's avatar, content container and six text views, including the spanned comment
     * line; the ids must exist in the inflated layout.
     */
    public static class CommonDiscuzzReplyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivPerson;
        private LinearLayout llReplyContent;
        private TextView txtNickName;
        private TextView txtAction;
        private TextView txtModelName;
        private TextView txtContent;
        private TextView txtCommentContent;
        private TextView txtTime;


        public CommonDiscuzzReplyViewHolder(View itemView) {
            super(itemView);

            ivPerson = (CircleImageView) itemView.findViewById(R.id.iv_person);
            llReplyContent = (LinearLayout) itemView.findViewById(R.id.ll_reply_content);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtAction = (TextView) itemView.findViewById(R.id.txt_action);
            txtModelName = (TextView) itemView.findViewById(R.id.txt_model_name);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtCommentContent = (TextView) itemView.findViewById(R.id.txt_comment_content);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);

        }
    }

    /**
     * 自定义代理接口
     */
    public interface DelegateCommonDiscuzzReplyAdapter {
        void onItemClick(int position);
        /**
         * Despite the parameter name, the adapter passes the row's adapter position here.
         */
        void onLongCommonDiscuzzClick(int type);
    }
}
