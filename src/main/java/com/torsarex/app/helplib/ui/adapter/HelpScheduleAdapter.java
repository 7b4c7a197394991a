/*
 * Shows the operation records of a help order as a timeline list, choosing a row layout from each
 * record's status and showing action buttons by the current user's role. setRepairDetailModel
 * compares the logged-in user with the order to set authorType, which every render method reads
 * when a row is bound. getItemViewType maps a status to a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder sends the row to one render method per type. Button
 * clicks are passed to the delegateHelpScheduleListener set through setListener, and only the last
 * record in the list is treated as the current step.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

public class HelpScheduleAdapter extends BaseAdapter<OperationRecordModel, HelpScheduleAdapter.BaseScheduleViewHolder> {

    /**
     * View-type codes returned by getItemViewType. Their numbering differs from the record status
     * codes, so status 0 becomes type 1 and status 1 becomes type 0.
     */
    public static final int ITEM_TYPE_DAIJIEDAN = 0;
    public static final int ITEM_TYPE_JUJUEJIEDAN = 1;
    public static final int ITEM_TYPE_WEIXIUZHONG = 2;
    public static final int ITEM_TYPE_WEIXIUWANCHENG = 3;
    public static final int ITEM_TYPE_YIPINGJIA = 4;

    /**
     * Set through setListener. The click handlers call it directly when a button is tapped, so it
     * must be set before any option button can be clicked.
     */
    private delegateHelpScheduleListener helpScheduleListener;
    private AskForHelpOrderDetailV3Model mAskForHelpOrderDetailModel;

    /**
     * Stays 0 until setRepairDetailModel runs. It is read only while a row is bound, so rows
     * already on screen keep their old buttons until they are bound again.
     */
    int authorType = 0;// 0 : 发布人  1 : 被发布人  2 : 其他人

    public HelpScheduleAdapter(Context context, List<OperationRecordModel> list) {
        super(context, list);
    }

    public void setListener(delegateHelpScheduleListener listener) {
        this.helpScheduleListener = listener;
    }

    /**
     * Stores the order and works out the current user's role by comparing ids. The checks run in
     * order: the order's user id first, then the first engineer, then everyone else.
     */
    public void setRepairDetailModel(AskForHelpOrderDetailV3Model askForHelpOrderDetailModel) {
        this.mAskForHelpOrderDetailModel = askForHelpOrderDetailModel;

        // Splits the comma-separated engineer field. Only the first entry is compared later, so
        // with an engineer value of "12,34" and a user id of 34, authorType becomes 2.
        List<String> engineers = StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);

        UserInfoModel mUserInfoModel = UserPreferences.getUserInfo();

        //发布人
        if(mAskForHelpOrderDetailModel != null && mUserInfoModel.getId().equals(mAskForHelpOrderDetailModel.getUserid())) {
            // Checked before the engineer test, so a user who matches both the order's user id and
            // the first engineer gets 0.
            authorType = 0;
        }else if(engineers.size() > 0 && engineers.get(0).equals(mUserInfoModel.getId())) {
            authorType = 1;
        }else {
            // Any user matching neither id, and also the case where the engineer list is empty and
            // the user is not the order's user.
            authorType = 2;
        }

    }

    /**
     * Only calls the base class, so the row count is whatever BaseAdapter reports for the list.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Picks the layout from the record's status. For example, a status of 4 gives
     * ITEM_TYPE_WEIXIUWANCHENG and a status of 6 gives ITEM_TYPE_YIPINGJIA.
     */
    @Override
    public int getItemViewType(int position) {

        switch (getList().get(position).getStatus()) {
            case 0 :
                return ITEM_TYPE_JUJUEJIEDAN;
            case 1 :
                return ITEM_TYPE_DAIJIEDAN;
            case 2 :
                return ITEM_TYPE_WEIXIUZHONG;
            case 4 :
                return ITEM_TYPE_WEIXIUWANCHENG;
            case 6 :
                return ITEM_TYPE_YIPINGJIA;
            // Any status not listed, such as 3 or 5, is drawn the same way as status 0.
            default:
                return ITEM_TYPE_JUJUEJIEDAN;
        }

    }

    /**
     * ITEM_TYPE_DAIJIEDAN and ITEM_TYPE_JUJUEJIEDAN inflate the same layout into the same holder
     * class and differ only in how they are rendered. The final null is returned for any other
     * viewType, which getItemViewType never produces.
     */
    @Override
    public BaseScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_DAIJIEDAN) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_daiqueren, null);
            return new ScheduleViewHolderDaiQueRen(view);
        }else if (viewType == ITEM_TYPE_JUJUEJIEDAN) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_daiqueren, null);
            return new ScheduleViewHolderDaiQueRen(view);
        }else if (viewType == ITEM_TYPE_WEIXIUZHONG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_weixiuzhong, null);
            return new ScheduleViewHolderWeiXiuZhong(view);
        }else if (viewType == ITEM_TYPE_WEIXIUWANCHENG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_weixiuwancheng, null);
            return new ScheduleViewHolderWeiXiuWanCheng(view);
        }else if (viewType == ITEM_TYPE_YIPINGJIA) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_pingjiajieguo, null);
            return new ScheduleViewHolderPingJiaJieGuo(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseScheduleViewHolder holder, int position) {

        // The type is worked out again from the position. Each render method casts the holder to
        // the class that onCreateViewHolder made for that same type.
        int type = getItemViewType(position);

        switch (type) {
            case ITEM_TYPE_JUJUEJIEDAN :
                renderScheduleViewHolderDaiQueRenJuJueJieDan(holder, position);
                break;
            case ITEM_TYPE_DAIJIEDAN:
                renderScheduleViewHolderDaiQueRen(holder, position);
                break;
            case ITEM_TYPE_WEIXIUZHONG:
                renderScheduleViewHolderWeiXiuZhong(holder, position);
                break;
            case ITEM_TYPE_WEIXIUWANCHENG:
                renderScheduleViewHolderWeiXiuWanCheng(holder, position);
                break;
            case ITEM_TYPE_YIPINGJIA:
                renderScheduleViewHolderPingJiaJieGuo(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Renders a status-1 record. Only when authorType is 1 and this is the last record does it
     * show the option bar and attach the refuse and receive handlers; each handler passes this
     * row's record.
     */
    private void renderScheduleViewHolderDaiQueRen(BaseScheduleViewHolder holder, int position) {

        ScheduleViewHolderDaiQueRen viewHolderDaiQueRen = (ScheduleViewHolderDaiQueRen) holder;

        final OperationRecordModel model = getList().get(position);

        // createTime is parsed with the full date-time pattern into milliseconds and then
        // formatted twice. A time part of 14:07:00 gives "14:07" for txtTime, while txtDate gets
        // month and day.
        viewHolderDaiQueRen.txtDate.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        viewHolderDaiQueRen.txtTime.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

        viewHolderDaiQueRen.txtActionValue.setText(model.getActionName());

        // Only the last position gets the current-step dot. With three records, position 2 is
        // current and positions 0 and 1 use the history dot.
        viewHolderDaiQueRen.viewDot.setBackgroundResource(position == getList().size() - 1 ? R.drawable.helplib_schedule_dot_current : R.drawable.helplib_schedule_dot_history);

        if (authorType == 0) {// 发布人

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        } else if (authorType == 1 && position == getList().size() - 1) {// 工程师

            viewHolderDaiQueRen.llOption.setVisibility(View.VISIBLE);

            // The record is final so that the anonymous click handlers can hand it to the
            // listener.
            viewHolderDaiQueRen.txtOptionRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEnginnerRefuse(model);
                }
            });

            viewHolderDaiQueRen.txtOptionReceiveOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEnginnerReceive(model);
                }
            });

        } else if (authorType == 2){// 待接单的时候:非发布者不可见

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        } else {

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        }
    }

    /**
     * Renders status 0 and any unlisted status with the same holder as status 1. For authorType
     * values 0, 1 and 2 the option bar is hidden and no click handlers are attached.
     */
    private void renderScheduleViewHolderDaiQueRenJuJueJieDan(BaseScheduleViewHolder holder, int position) {

        ScheduleViewHolderDaiQueRen viewHolderDaiQueRen = (ScheduleViewHolderDaiQueRen) holder;

        final OperationRecordModel model = getList().get(position);

        viewHolderDaiQueRen.txtDate.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        viewHolderDaiQueRen.txtTime.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

        viewHolderDaiQueRen.txtActionValue.setText(model.getActionName());

        viewHolderDaiQueRen.viewDot.setBackgroundResource(position == getList().size() - 1 ? R.drawable.helplib_schedule_dot_current : R.drawable.helplib_schedule_dot_history);

        if (authorType == 0) {// 发布人

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        } else if (authorType == 1) {// 工程师

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        } else if (authorType == 2){// 待接单的时候:非发布者不可见

            viewHolderDaiQueRen.llOption.setVisibility(View.GONE);

        }
    }

    /**
     * Renders a status-2 record. The divider and the feedback button are shown only for authorType
     * 1 on the last record, and the button then reports this record through onEnginnerFeedBack.
     */
    private void renderScheduleViewHolderWeiXiuZhong(BaseScheduleViewHolder holder, int position) {

        ScheduleViewHolderWeiXiuZhong viewHolderWeiXiuZhong = (ScheduleViewHolderWeiXiuZhong) holder;

        final OperationRecordModel model = getList().get(position);

        viewHolderWeiXiuZhong.txtDate.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        viewHolderWeiXiuZhong.txtTime.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

        viewHolderWeiXiuZhong.txtActionValue.setText(model.getActionName());

        viewHolderWeiXiuZhong.viewDot.setBackgroundResource(position == getList().size() - 1 ? R.drawable.helplib_schedule_dot_current : R.drawable.helplib_schedule_dot_history);

        if (authorType == 0) {// 发布人

            viewHolderWeiXiuZhong.viewLineVertical.setVisibility(View.GONE);
            viewHolderWeiXiuZhong.txtOptionFeedback.setVisibility(View.GONE);

        } else if (authorType == 1 && position == getList().size() - 1) {// 工程师

            viewHolderWeiXiuZhong.viewLineVertical.setVisibility(View.VISIBLE);
            viewHolderWeiXiuZhong.txtOptionFeedback.setVisibility(View.VISIBLE);

            viewHolderWeiXiuZhong.txtOptionFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEnginnerFeedBack(model);
                }
            });

        } else if (authorType == 2){

            viewHolderWeiXiuZhong.viewLineVertical.setVisibility(View.GONE);
            viewHolderWeiXiuZhong.txtOptionFeedback.setVisibility(View.GONE);

        } else {

            viewHolderWeiXiuZhong.viewLineVertical.setVisibility(View.GONE);
            viewHolderWeiXiuZhong.txtOptionFeedback.setVisibility(View.GONE);
            // The only branch that clears the feedback handler.
            viewHolderWeiXiuZhong.txtOptionFeedback.setOnClickListener(null);

        }

    }

    /**
     * Renders a status-4 record with its base-data name and response content. When authorType is 0
     * and this is the last record, it also shows an evaluate button that passes the record to
     * onPublisherEvaluate.
     */
    private void renderScheduleViewHolderWeiXiuWanCheng(BaseScheduleViewHolder holder, int position) {

        ScheduleViewHolderWeiXiuWanCheng viewHolderWeiXiuWanCheng = (ScheduleViewHolderWeiXiuWanCheng) holder;

        final OperationRecordModel model = getList().get(position);

        viewHolderWeiXiuWanCheng.txtDate.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        viewHolderWeiXiuWanCheng.txtTime.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

        viewHolderWeiXiuWanCheng.txtActionValue.setText(model.getActionName());

        viewHolderWeiXiuWanCheng.viewDot.setBackgroundResource(position == getList().size() - 1 ? R.drawable.helplib_schedule_dot_current : R.drawable.helplib_schedule_dot_history);

        viewHolderWeiXiuWanCheng.txtValue.setText(model.getBasedataName());
        viewHolderWeiXiuWanCheng.txtRepairContent.setText(model.getResponseContent());

        // This handler is attached for every role and position, so tapping this area always
        // reaches onJumpZiLiaoKu.
        viewHolderWeiXiuWanCheng.rlIndirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpScheduleListener.onJumpZiLiaoKu();
            }
        });

        if (authorType == 0 && position == getList().size() - 1) {// 发布人

            viewHolderWeiXiuWanCheng.llOption.setVisibility(View.VISIBLE);
            viewHolderWeiXiuWanCheng.txtOptionPingjia.setVisibility(View.VISIBLE);

            viewHolderWeiXiuWanCheng.txtOptionPingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onPublisherEvaluate(model);
                }
            });

        } else if (authorType == 1) {// 工程师

            viewHolderWeiXiuWanCheng.llOption.setVisibility(View.GONE);
            viewHolderWeiXiuWanCheng.txtOptionPingjia.setVisibility(View.GONE);

        } else if (authorType == 2){

            viewHolderWeiXiuWanCheng.llOption.setVisibility(View.GONE);
            viewHolderWeiXiuWanCheng.txtOptionPingjia.setVisibility(View.GONE);

        } else {

            viewHolderWeiXiuWanCheng.llOption.setVisibility(View.GONE);
            viewHolderWeiXiuWanCheng.txtOptionPingjia.setVisibility(View.GONE);

        }

    }

    /**
     * Renders a status-6 record. Every role sees the same content, and it sets no buttons or click
     * handlers.
     */
    private void renderScheduleViewHolderPingJiaJieGuo(BaseScheduleViewHolder holder, int position) {

        ScheduleViewHolderPingJiaJieGuo viewHolderPingJiaJieGuo = (ScheduleViewHolderPingJiaJieGuo) holder;

        final OperationRecordModel model = getList().get(position);

        viewHolderPingJiaJieGuo.txtDate.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        viewHolderPingJiaJieGuo.txtTime.setText(TimeUtils.getFormatTimeString(TimeUtils.getTimeInMillis(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));

        viewHolderPingJiaJieGuo.txtActionValue.setText(model.getActionName());

        viewHolderPingJiaJieGuo.viewDot.setBackgroundResource(position == getList().size() - 1 ? R.drawable.helplib_schedule_dot_current : R.drawable.helplib_schedule_dot_history);

        // The service value, technology value and remark come straight from the record's getters.
        viewHolderPingJiaJieGuo.txtFwzlValue.setText(model.getRseService());

        viewHolderPingJiaJieGuo.txtJsnlValue.setText(model.getRseTechnology());

        viewHolderPingJiaJieGuo.txtPingjiaContent.setText(model.getRseRemark());

    }

    /**
     * Common holder type that lets the adapter return any of the four row holders from
     * onCreateViewHolder.
     */
    public static class BaseScheduleViewHolder extends RecyclerView.ViewHolder {

        public BaseScheduleViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Used for both status-0 and status-1 rows. Its views are looked up once here and reused each
     * time the row is bound again.
     */
    public static class ScheduleViewHolderDaiQueRen extends BaseScheduleViewHolder {

        private TextView txtDate;
        private TextView txtTime;
        private View viewDot;
        private TextView txtActionValue;
        private LinearLayout llOption;
        private TextView txtOptionRefuse;
        private TextView txtOptionReceiveOrder;

        public ScheduleViewHolderDaiQueRen(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionValue = (TextView) itemView.findViewById(R.id.txt_action_value);
            llOption = (LinearLayout) itemView.findViewById(R.id.ll_option);
            txtOptionRefuse = (TextView) itemView.findViewById(R.id.txt_option_refuse);
            txtOptionReceiveOrder = (TextView) itemView.findViewById(R.id.txt_option_receive_order);
        }
    }

    /**
     * Holder for the status-2 row, holding the feedback button and the divider that is shown or
     * hidden along with it.
     */
    public static class ScheduleViewHolderWeiXiuZhong extends BaseScheduleViewHolder {

        private TextView txtDate;
        private TextView txtTime;
        private View viewDot;
        private TextView txtActionValue;
        private View viewLineVertical;
        private TextView txtOptionFeedback;

        public ScheduleViewHolderWeiXiuZhong(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionValue = (TextView) itemView.findViewById(R.id.txt_action_value);
            viewLineVertical = itemView.findViewById(R.id.view_line_vertical);
            txtOptionFeedback = (TextView) itemView.findViewById(R.id.txt_option_feedback);
        }
    }

    /**
     * Holder for the status-4 row, holding the tappable area and the evaluate button's option bar.
     */
    public static class ScheduleViewHolderWeiXiuWanCheng extends BaseScheduleViewHolder {

        private TextView txtDate;
        private TextView txtTime;
        private View viewDot;
        private TextView txtActionValue;
        private TextView txtValue;
        private LinearLayout llRepairContent;
        private TextView txtRepairContent;
        private RelativeLayout rlIndirect;
        private LinearLayout llOption;
        private TextView txtOptionPingjia;

        public ScheduleViewHolderWeiXiuWanCheng(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionValue = (TextView) itemView.findViewById(R.id.txt_action_value);
            txtValue = (TextView) itemView.findViewById(R.id.txt_value);
            llRepairContent = (LinearLayout) itemView.findViewById(R.id.ll_repair_content);
            txtRepairContent = (TextView) itemView.findViewById(R.id.txt_repair_content);
            rlIndirect = (RelativeLayout) itemView.findViewById(R.id.rl_indirect);
            llOption = (LinearLayout) itemView.findViewById(R.id.ll_option);
            txtOptionPingjia = (TextView) itemView.findViewById(R.id.txt_option_pingjia);
        }
    }

    /**
     * Holder for the status-6 row, whose three value fields are filled by
     * renderScheduleViewHolderPingJiaJieGuo.
     */
    public static class ScheduleViewHolderPingJiaJieGuo extends BaseScheduleViewHolder {

        private TextView txtDate;
        private TextView txtTime;
        private View viewDot;
        private TextView txtActionValue;
        private LinearLayout llFwzl;
        private TextView txtInfor;
        private TextView txtFwzlValue;
        private LinearLayout llJsnl;
        private TextView txtJsnlInfor;
        private TextView txtJsnlValue;
        private LinearLayout llPingJia;
        private TextView txtPingjiaContent;

        public ScheduleViewHolderPingJiaJieGuo(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionValue = (TextView) itemView.findViewById(R.id.txt_action_value);
            llFwzl = (LinearLayout) itemView.findViewById(R.id.ll_fwzl);
            txtInfor = (TextView) itemView.findViewById(R.id.txt_infor);
            txtFwzlValue = (TextView) itemView.findViewById(R.id.txt_fwzl_value);
            llJsnl = (LinearLayout) itemView.findViewById(R.id.ll_jsnl);
            txtJsnlInfor = (TextView) itemView.findViewById(R.id.txt_jsnl_infor);
            txtJsnlValue = (TextView) itemView.findViewById(R.id.txt_jsnl_value);
            llPingJia = (LinearLayout) itemView.findViewById(R.id.ll_pingjia);
            txtPingjiaContent = (TextView) itemView.findViewById(R.id.txt_pingjia_content);

        }
    }

    /**
     * Callbacks for button taps in the timeline. Four of them receive the record of the row that
     * was tapped.
     */
    public interface delegateHelpScheduleListener {

        void onEnginnerRefuse(OperationRecordModel model);

        void onEnginnerReceive(OperationRecordModel model);

        void onEnginnerFeedBack(OperationRecordModel model);

        void onPublisherEvaluate(OperationRecordModel model);

        /**
         * Has no argument, because the tappable area it serves does not depend on the row's
         * record.
         */
        void onJumpZiLiaoKu();

    }

}
