/*
 * Binds each top-level course discussion comment into a row showing avatar, name, time, text, like
 * state and reply count, and nests a second RecyclerView that lists that comment's replies through
 * CourseDetailLittleDiscuzzAdapter. Every user action is forwarded, with the row's adapter
 * position, to the DelegateCourseDetailDiscuzz passed in, which is the fragment given to the
 * constructor; the adapter itself changes no comment data. The same delegate is handed to each
 * nested reply adapter, so taps on a reply also reach it, reported under the parent comment's
 * position.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailFragment;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseDetailDiscussAdapter extends BaseAdapter<WktDiscussModel.CommentListBean, CourseDetailDiscussAdapter.CourseDiscuzzViewHolder> {
    /**
     * Receives every click and like change from the rows and from the nested reply lists; it is
     * the constructor's fragment cast to the interface.
     */
    private DelegateCourseDetailDiscuzz delegateCourseDetailDiscuzz;
    /**
     * Read once when the adapter is built, and the delete-button check below uses this snapshot,
     * so a later login change only takes effect with a new adapter.
     */
    private UserInfoModel userinfo = UserPreferences.getUserInfo();

    public CourseDetailDiscussAdapter(Activity context, List<WktDiscussModel.CommentListBean> list, CourseDetailFragment delegateCourseDetailDiscuzz) {
        super(context, list);
        // The fragment must implement DelegateCourseDetailDiscuzz, otherwise this cast throws
        // ClassCastException when the adapter is constructed.
        this.delegateCourseDetailDiscuzz = (DelegateCourseDetailDiscuzz) delegateCourseDetailDiscuzz;
    }

    @Override
    public CourseDiscuzzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_disscuss_layout, null, true);
        CourseDiscuzzViewHolder viewHolder = new CourseDiscuzzViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CourseDiscuzzViewHolder viewHolder, final int position) {
        final WktDiscussModel.CommentListBean model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getUserImageUrl(), viewHolder.civUserAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        viewHolder.txtNickName.setText(model.getUsername());
        viewHolder.txtPublishTime.setText(model.getCreatedOn());
        viewHolder.txtDiscussContent.setText(model.getContent());

        viewHolder.llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A fresh layout manager and reply adapter are built on every bind, so a recycled row
        // never keeps the previous comment's replies.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.absRv.setLayoutManager(linearLayoutManager);
        // The reply adapter is given this row's position so that taps on any of its replies are
        // reported as a reply to this comment.
        CourseDetailLittleDiscuzzAdapter adapter = new CourseDetailLittleDiscuzzAdapter(mContext, model.getReplyList(), delegateCourseDetailDiscuzz, position);
        viewHolder.absRv.setAdapter(adapter);
        // Counts of zero or below both show as 0回复; for example, a count of 3 shows 3回复.
        if (model.getCommentNum() > 0) {
            viewHolder.txtOperationReply.setText(model.getCommentNum() + "回复");
        } else {
            viewHolder.txtOperationReply.setText("0回复");
        }
        // Name, time, whole row, reply button, reply area and nested list all fire the same reply
        // callback for this comment.
        viewHolder.txtNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        viewHolder.txtPublishTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        viewHolder.allRlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        viewHolder.txtOperationReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        viewHolder.absRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReply(position);
            }
        });
        // getReplyList must not return null here; an empty list hides the whole reply area.
        if (model.getReplyList().size() > 0) {//判断是否有评论列表，更新ui
            viewHolder.llComment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llComment.setVisibility(View.GONE);
        }
        viewHolder.pvPraise.setPraiseNumber(model.getAmount());
        // Any non-zero flag counts as liked: 0 shows the view unchecked, 1 shows it checked.
        if (model.getIsDianzan() == 0) {
            viewHolder.pvPraise.setChecked(false);
        } else {
            viewHolder.pvPraise.setChecked(true);
        }
        // Passes the new checked state and the view, with this comment's position, to the
        // delegate; the adapter does not change the model's like count or flag itself.
        viewHolder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean praisChecked, PraiseView v) {
                delegateCourseDetailDiscuzz.onCommentPraiseChangedListener(position, praisChecked, v);
            }
        });
        // The ids are compared with equals, so missing user info or a different id hides delete;
        // getId must not return null when user info is present.
        if (userinfo != null && userinfo.getId().equals(model.getUserId())) {
            //只有自己才能删除自己的评论
            viewHolder.txtOperationDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtOperationDelete.setVisibility(View.GONE);
        }
        viewHolder.txtOperationDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationDelete(position);
            }
        });
        viewHolder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegateCourseDetailDiscuzz.onOperationReward(position);
            }
        });
    }


    /**
     * Looks up the row's child views once per inflated row, so binding does no view lookups.
     */
    class CourseDiscuzzViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civUserAvator;
        View llHeader;
        View allRlay;
        LinearLayout llCourseDiscuzzContainer;
        TextView txtNickName;
        TextView txtPublishTime;
        TextView txtDiscussContent;
        PraiseView pvPraise;
        TextView txtOperationReward;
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
     * Implemented by the host fragment; every method takes the adapter position of the top-level
     * comment concerned.
     */
    public interface DelegateCourseDetailDiscuzz {
        void onOperationReward(int position);

        void onOperationReply(int position);

        void onOperationDelete(int position);

        /**
         * Called after a like toggle with the new state and the toggled view.
         */
        void onCommentPraiseChangedListener(int position, boolean isPraised, PraiseView praiseView);
    }
}
