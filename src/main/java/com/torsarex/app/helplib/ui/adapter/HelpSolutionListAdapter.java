/*
 * Binds the solution entries of one help request into RecyclerView cards. Each card shows the
 * engineer's avatar, name, shortened submit time, text, praise state, reply count and a nested
 * list of replies. setRepairDetailModel must run before rows are bound, because it stores the
 * order detail and decides whether the signed-in user posted the order, is the first listed
 * engineer, or neither. Rendering combines that role, the order status and whether any entry in
 * the list is marked best to pick which choose and best labels show and in which color. Taps are
 * forwarded to the delegate set with setListener, or to the library listener for profile jumps.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.HelpLibManager;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.SolutionListModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 帮一帮对于解决方案的adapter，采用recyclerview实现
 */
public class HelpSolutionListAdapter extends BaseAdapter<SolutionListModel.SolutionBean, HelpSolutionListAdapter.BaseSolutionViewHolder> {


    /**
     * 帖子发布者,可以选择最合适的工程师(最佳解决方案)和固障已经解决
     */
    public final static int AUTHOE_TYPE_PUBLISHER = 0;


    /**
     * 接单工程师
     */
    public final static int AUTHOR_TYPE_RECIVER = 1;


    /**
     * 其他登录者:不展示操作选项
     */
    public final static int AUTHOR_TYPE_NONE = 2;


    /**
     * Role of the signed-in user for this order, one of the three AUTHOR constants. It starts as
     * the poster role and is recomputed by setRepairDetailModel, and only the poster role shows
     * the option row.
     */
    int authorType = AUTHOE_TYPE_PUBLISHER;

    /**
     * 当前接单的工程师
     */
    private UserInfoModel mCurrentEngineerUserInforModel;


    /**
     * Receives the taps forwarded from each row and is handed to the nested reply adapter. The
     * choose and best handlers check it for null, but the reply, reward and praise handlers call
     * it directly, so setListener should be called before rows can be tapped.
     */
    private delegateSolutionListAdapterListener solutionAdapterListener;

    /**
     * 当前接单工程师条目类型
     */
    private static final int ITEM_CURRENT_ENGINNER = 0;

    /**
     * The only type getItemViewType returns, so every row goes through renderHelpListViewHolder.
     */
    private static final int ITEM_SOLUTION = 1;

    private List<SolutionListModel.SolutionBean> mList = new ArrayList<SolutionListModel.SolutionBean>();
    /**
     * Order detail stored by setRepairDetailModel. Its poster id and engineer list fix authorType,
     * and its status drives which choose labels the poster sees.
     */
    private AskForHelpOrderDetailV3Model mAskForHelpOrderDetailModel;

    public void setListener(delegateSolutionListAdapterListener listener) {
        this.solutionAdapterListener = listener;
    }


    public HelpSolutionListAdapter(Context context, List<SolutionListModel.SolutionBean> modelList) {
        super(context, modelList);
    }



    /**
     * Splits the engineer field on commas and compares only the first entry with the signed-in
     * user, checking the poster first so a user who both posted and is listed gets the poster
     * role. For example, with engineers "12,34", user "12" who did not post the order becomes the
     * receiver, while user "34" gets no options.
     */
    public void setRepairDetailModel(AskForHelpOrderDetailV3Model repairDetailModel) {
        this.mAskForHelpOrderDetailModel = repairDetailModel;
        List<String> engineers = StringUtils.split(mAskForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if(mAskForHelpOrderDetailModel != null && userInfoModel.getId().equals(mAskForHelpOrderDetailModel.getUserid())){
            authorType = AUTHOE_TYPE_PUBLISHER;
        } else if(engineers.size() > 0 && engineers.get(0).equals(userInfoModel.getId())){
            authorType = AUTHOR_TYPE_RECIVER;
        }else {
            authorType = AUTHOR_TYPE_NONE;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list held by the base class, which is the same list renderHelpListViewHolder
        // and isHasBestSolution read.
        return getList().size();
    }

    @Override
    public BaseSolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the solution layout and holder, matching getItemViewType.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_for_help_solution, null);
        return new HelpSolutionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseSolutionViewHolder baseSolutionViewHolder, int position) {
        // Only solution rows are drawn; since getItemViewType always answers ITEM_SOLUTION, this
        // covers every position.
        int itemType = getItemViewType(position);
        if (itemType == ITEM_SOLUTION) {
            renderHelpListViewHolder(baseSolutionViewHolder, position);
        }
    }

    /**
     * Fills one recycled card. Because holders are reused, each view whose visibility, listener or
     * color depends on the entry is set on every bind. The option labels are first hidden and then
     * re-shown by the role and status rules below.
     */
    private void renderHelpListViewHolder(BaseSolutionViewHolder baseSolutionViewHolder, final int position) {
        HelpSolutionViewHolder helpSolutionViewHolder = (HelpSolutionViewHolder) baseSolutionViewHolder;

        final SolutionListModel.SolutionBean solutionBean = getList().get(position);
        //头像
        ImageLoaderHelper.displayImage(solutionBean.getEngineerImg(), helpSolutionViewHolder.civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        //头像
        helpSolutionViewHolder.allRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the engineer who wrote this solution, through the
                // library-wide listener rather than the adapter's delegate.
                HelpLibManager.getLibListener().JumpUserInfo(solutionBean.getEngineerid());
            }
        });
        //昵称
        helpSolutionViewHolder.txtNickName.setText(solutionBean.getEngineername());
        //发布时间
        if (solutionBean.getSubmitdatestr().length() > 16) {
            // Keeps only the first 16 characters of a longer submit-time string, so a 19-character
            // value loses its last 3; shorter strings are shown whole.
            helpSolutionViewHolder.txtPublishTime.setText(solutionBean.getSubmitdatestr().substring(0, 16));
        } else {
            helpSolutionViewHolder.txtPublishTime.setText(solutionBean.getSubmitdatestr());
        }
        //评论数量
        if (solutionBean.getCommentNum() > 0) {
            // A count of 5 shows "5回复", while zero and negative counts both fall to the fixed
            // "0回复" label.
            helpSolutionViewHolder.txtOperationReply.setText(solutionBean.getCommentNum() + "回复");
        } else {
            helpSolutionViewHolder.txtOperationReply.setText("0回复");
        }

        helpSolutionViewHolder.txtContent.setText(solutionBean.getTrouble());
        //"默认不会展示，采纳了解决方案后根据工程师的解决方案是不是最佳解决方案展示"
        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.GONE);
        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.GONE);
        helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.GONE);
        helpSolutionViewHolder.txtOptionChoicedBest.setVisibility(View.GONE);
        helpSolutionViewHolder.ivBest.setVisibility(View.GONE);

        // The comment block, the reply counter and the nested list all lead to the same reply
        // action for this entry.
        helpSolutionViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solutionAdapterListener.onOperationReply(solutionBean);
            }
        });

        helpSolutionViewHolder.txtOperationReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solutionAdapterListener.onOperationReply(solutionBean);
            }
        });

        helpSolutionViewHolder.absRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solutionAdapterListener.onOperationReply(solutionBean);
            }
        });

        //打赏
        helpSolutionViewHolder.txtOperationReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solutionAdapterListener.onSolutionRewardListener(solutionBean);
            }
        });


        // The comment block is hidden when the entry has no replies, so an empty nested list takes
        // no space.
        helpSolutionViewHolder.llComment.setVisibility(solutionBean.getReplyList().size() > 0 ? View.VISIBLE : View.GONE);
        //评论列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        helpSolutionViewHolder.absRv.setLayoutManager(linearLayoutManager);
        // A fresh layout manager and HelpLittleDiscuzzAdapter are created on every bind so the
        // nested list shows this entry's replies. The delegate listener is passed down so reply
        // taps inside it reach the same host.
        HelpLittleDiscuzzAdapter discuzzAdapter = new HelpLittleDiscuzzAdapter(mContext, solutionBean.getReplyList(), solutionAdapterListener, null, solutionBean, null);
        helpSolutionViewHolder.absRv.setAdapter(discuzzAdapter);

        //设置点赞
        helpSolutionViewHolder.pvPraise.setPraiseNumber(solutionBean.getAmount());
        // Any non-zero flag counts as already praised.
        if (solutionBean.getIsDianzan() == 0) {
            helpSolutionViewHolder.pvPraise.setChecked(false);
        } else {
            helpSolutionViewHolder.pvPraise.setChecked(true);
        }
        helpSolutionViewHolder.pvPraise.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isPraise, PraiseView praiseView) {
                // Passes the position captured at bind time, the new checked state and the widget
                // that changed.
                solutionAdapterListener.onSolutionPraiseChangedListener(position,isPraise,praiseView);
            }
        });

        // Poster role: the option row is shown and the best labels depend on the whole list. An
        // entry marked best shows the chosen-best label. Otherwise the choose-best label shows
        // gray when some other entry is already best and blue when none is.
        if (authorType == AUTHOE_TYPE_PUBLISHER) {
            helpSolutionViewHolder.llOption.setVisibility(View.VISIBLE);
            helpSolutionViewHolder.txtOptionChoice.setVisibility(View.GONE);
            helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.GONE);

            helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.GONE);
            helpSolutionViewHolder.txtOptionChoicedBest.setVisibility(View.GONE);
            if (solutionBean.getBest().equals("1")) {
                helpSolutionViewHolder.txtOptionChoicedBest.setVisibility(View.VISIBLE);
            } else {
                if (isHasBestSolution()) {
                    helpSolutionViewHolder.txtOptionChoiceBest.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.VISIBLE);
                } else {
                    helpSolutionViewHolder.txtOptionChoiceBest.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.VISIBLE);
                }
            }
            //功能可以点击事件
            helpSolutionViewHolder.txtOptionChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (solutionAdapterListener != null) {
                        solutionAdapterListener.onChoiseFix(solutionBean);
                    }

                }
            });
            helpSolutionViewHolder.txtOptionChoiceBest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (solutionAdapterListener != null) {
                        solutionAdapterListener.onChoiseBest(solutionBean);

                    }
                }
            });

            // Reads the stored order, so setRepairDetailModel must have run, since authorType
            // defaults to the poster role. Statuses 0, 1 and 2 show the blue choose label when
            // choose is "0" and the gray chosen label otherwise, with clicks left on. Status 3
            // does the same but removes the choose click. Statuses 4 and 6 also remove it and set
            // both colors. Any other status, such as 5, leaves both labels hidden.
            int status = mAskForHelpOrderDetailModel.getStatus();
            switch (status) {
                case 0:
                    if (solutionBean.getChoose().equals("0")) {
                        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoice.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    } else {
                        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoiced.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    }
                    break;
                case 1:
                case 2:
                    if (solutionBean.getChoose().equals("0")) {
                        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoice.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    } else {
                        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoiced.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    }
                    break;
                case 3: {
                    if (solutionBean.getChoose().equals("0")) {
                        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoice.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    } else {
                        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.VISIBLE);
                        helpSolutionViewHolder.txtOptionChoiced.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    }
                    //功能不可以点击
                    helpSolutionViewHolder.txtOptionChoice.setOnClickListener(null);
                }
                break;
                // Unlike statuses 0 to 3, both label colors are set here whichever label is
                // visible.
                case 4:
                    if (solutionBean.getChoose().equals("0")) {
                        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.VISIBLE);
                    } else {
                        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.VISIBLE);
                    }
                    //功能不可以点击
                    helpSolutionViewHolder.txtOptionChoice.setOnClickListener(null);
                    helpSolutionViewHolder.txtOptionChoice.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    helpSolutionViewHolder.txtOptionChoiced.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    break;
                case 6:
                    if (solutionBean.getChoose().equals("0")) {
                        helpSolutionViewHolder.txtOptionChoice.setVisibility(View.VISIBLE);
                    } else {
                        helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.VISIBLE);
                    }
                    //功能不可以点击
                    helpSolutionViewHolder.txtOptionChoice.setOnClickListener(null);
                    helpSolutionViewHolder.txtOptionChoice.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    helpSolutionViewHolder.txtOptionChoiced.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
                    break;
            }
        } else {
            // Receivers and other users see no option labels. Each label is hidden as well as the
            // row, which clears state left on a holder last used for a poster card.
            helpSolutionViewHolder.llOption.setVisibility(View.GONE);
            helpSolutionViewHolder.txtOptionChoice.setVisibility(View.GONE);
            helpSolutionViewHolder.txtOptionChoiced.setVisibility(View.GONE);

            helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.GONE);
            helpSolutionViewHolder.txtOptionChoicedBest.setVisibility(View.GONE);
        }
        // This runs after the role branch for every role; for the best row its visibility and
        // text color settings override those set above for the best labels.
        if (solutionBean.getBest().equals("1")) {
            helpSolutionViewHolder.ivBest.setVisibility(View.VISIBLE);
            helpSolutionViewHolder.txtOptionChoicedBest.setVisibility(View.VISIBLE);
            helpSolutionViewHolder.txtOptionChoicedBest.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_96));
        } else {
            // Non-best rows hide the badge. For the poster with no best entry anywhere, the blue
            // choose-best label is set again; when some other entry is best, the gray label set in
            // the poster branch stays.
            helpSolutionViewHolder.ivBest.setVisibility(View.GONE);
            if (authorType == AUTHOE_TYPE_PUBLISHER && !isHasBestSolution()) {
                helpSolutionViewHolder.txtOptionChoiceBest.setVisibility(View.VISIBLE);
                helpSolutionViewHolder.txtOptionChoiceBest.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
            }
        }
        //最后一条item加入附加的间距;
        if (position == getItemCount() - 1) {
            // Only the final row shows the extra bottom spacing. The else branch clears it on a
            // recycled holder that was last at an earlier bind.
            helpSolutionViewHolder.llLastBottomSpace.setVisibility(View.VISIBLE);
        } else {
            helpSolutionViewHolder.llLastBottomSpace.setVisibility(View.GONE);
        }
    }



    /**
     * Scans the whole base list for an entry whose best flag is the string "1", and returns false
     * for an empty list. It can run twice per bind, so binding cost grows with list size.
     */
    private boolean isHasBestSolution() {
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getBest().equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always reports the solution type, whatever the position.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_SOLUTION;
    }


    /**
     * Shared holder type, so the adapter's generic parameter can cover both the solution holder
     * and the current-engineer holder.
     */
    public static class BaseSolutionViewHolder extends RecyclerView.ViewHolder {
        public BaseSolutionViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds the views of item_ask_for_help_solution, looked up once when the holder is created.
     * The enclosing adapter reads the fields directly, so binding only sets content.
     */
    public static class HelpSolutionViewHolder extends BaseSolutionViewHolder {
        CircleImageView civAvator;
        TextView txtNickName;
        TextView txtPublishTime;
        TextView txtContent;
        TextView txtOptionChoice;
        TextView txtOptionChoiceBest;
        TextView txtOptionChoiced;
        TextView txtOptionChoicedBest;
        ImageView ivBest;
        LinearLayout llOption;
        LinearLayout llLastBottomSpace;
        private View allRelay;

        private RelativeLayout rlDiscuzzOperation;
        private TextView txtOperationReward;
        private TextView txtOperationReply;
        private PraiseView pvPraise;
        private LinearLayout llComment;
        private AbsoluteRecylerView absRv;

        public HelpSolutionViewHolder(View itemView) {
            super(itemView);
            civAvator = (CircleImageView) itemView.findViewById(R.id.civ_avator);
            allRelay = itemView.findViewById(R.id.all_relay);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtPublishTime = (TextView) itemView.findViewById(R.id.txt_publish_time);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            ivBest = (ImageView) itemView.findViewById(R.id.iv_best);
            llOption = (LinearLayout) itemView.findViewById(R.id.ll_option);
            txtOptionChoiced = (TextView) itemView.findViewById(R.id.txt_option_choiced);
            txtOptionChoice = (TextView) itemView.findViewById(R.id.txt_option_choice);
            txtOptionChoiceBest = (TextView) itemView.findViewById(R.id.txt_option_choice_best);
            txtOptionChoicedBest = (TextView) itemView.findViewById(R.id.txt_option_choiced_best);
            llLastBottomSpace = (LinearLayout) itemView.findViewById(R.id.ll_last_bottom_space);
            rlDiscuzzOperation = (RelativeLayout) itemView.findViewById(R.id.rl_discuzz_operation);
            txtOperationReward = (TextView) itemView.findViewById(R.id.txt_operation_reward);
            txtOperationReply = (TextView) itemView.findViewById(R.id.txt_operation_reply);
            pvPraise = (PraiseView) itemView.findViewById(R.id.pv_praise);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            absRv = (AbsoluteRecylerView) itemView.findViewById(R.id.abs_rv);

        }
    }

    /**
     * Holds the views of a current-engineer row: info text, avatar, nickname, a not-selected
     * label, and the container found under the all_relay id.
     */
    public static class CurrentEnginnerViewHolder extends BaseSolutionViewHolder {
        private TextView txtInfor;
        private View allLlay;
        private CircleImageView civAvator;
        private TextView txtUserNick;
        private TextView txtNoSelected;

        public CurrentEnginnerViewHolder(View itemView) {
            super(itemView);
            txtInfor = (TextView) itemView.findViewById(R.id.txt_infor);
            allLlay = itemView.findViewById(R.id.all_relay);
            civAvator = (CircleImageView) itemView.findViewById(R.id.civ_avator);
            txtUserNick = (TextView) itemView.findViewById(R.id.txt_user_nick);
            txtNoSelected = (TextView) itemView.findViewById(R.id.txt_no_selected);

        }
    }

    /**
     * Host-side callbacks for actions on a solution card. Most receive the tapped entry; the
     * praise callback gets the bound position and widget instead, and onCancelChoise takes a user
     * model.
     */
    public interface delegateSolutionListAdapterListener {

        void onSolutionRewardListener(SolutionListModel.SolutionBean solutionBean);

        /**
         * change is the new checked state reported by the PraiseView.
         */
        void onSolutionPraiseChangedListener(int position, boolean change, PraiseView praiseView);

        void onCancelChoise(UserInfoModel solutionBean);

        void onChoiseFix(SolutionListModel.SolutionBean solutionBean);

        void onChoiseBest(SolutionListModel.SolutionBean solutionBean);

        void onOperationReply(SolutionListModel.SolutionBean solutionBean);


    }
}
