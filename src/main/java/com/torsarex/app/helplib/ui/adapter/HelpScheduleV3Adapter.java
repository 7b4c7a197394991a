/*
 * Shows an order's operation records as a vertical timeline in a RecyclerView, with one row layout
 * per record status, and sends every row action to one listener. getItemViewType maps each
 * record's numeric status to one of six row types. onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder passes the holder to a render method for that type, which casts
 * it back. Each render method styles its row by the record's current-status value (history,
 * current or future), then shows or hides actions by authorType, which setRepairDetailModel works
 * out from the logged-in user and the order. Both setListener and setRepairDetailModel must run
 * before rows are bound and tapped.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.OperationRecordModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Records come from BaseAdapter through getList(), and the inherited mContext is used for
 * inflating layouts and reading colors. List index and adapter position are treated as the same
 * thing throughout, since every render method reads getList().get(position).
 */
public class HelpScheduleV3Adapter extends BaseAdapter<OperationRecordModel, HelpScheduleV3Adapter.BaseScheduleViewHolder> {

    // item类型
    public static final int ITEM_TYPE_QIUZHUZHONG = 0;
    /**
     * The type values line up with record statuses: types 0 to 4 are chosen for statuses 0 to 4,
     * and type 5 is chosen for status 6 (see getItemViewType).
     */
    public static final int ITEM_TYPE_DAIJIEDAN = 1;
    public static final int ITEM_TYPE_YIJIEDAN = 2;
    public static final int ITEM_TYPE_WEIXIUZHONG = 3;
    public static final int ITEM_TYPE_YIWANCHENG = 4;
    public static final int ITEM_TYPE_YIPINGJIA = 5;
    /**
     * Every tap handler created in the render methods calls this field directly, and it is also
     * handed to each nested reply adapter. setListener must therefore run before any row can be
     * tapped.
     */
    private delegateHelpScheduleListener helpScheduleListener;
    /**
     * Within this class the order detail is read only in setRepairDetailModel, where it decides
     * authorType.
     */
    private AskForHelpOrderDetailV3Model mAskForHelpOrderDetailModel;
    // 权限
    int authorType = 0;

    /**
     * BaseAdapter keeps the context and the record list. Rows follow the list's order, so the
     * first record is the top of the timeline.
     */
    public HelpScheduleV3Adapter(Context context, List<OperationRecordModel> list) {
        super(context, list);
    }

    /**
     * Only newly created tap handlers see the new value, because each handler reads the field when
     * it is tapped, not when it is created.
     */
    public void setListener(delegateHelpScheduleListener helpScheduleListener) {
        this.helpScheduleListener = helpScheduleListener;
    }

    /**
     * Stores the order and recomputes authorType once. Rows that are already bound keep their old
     * buttons until they are bound again. authorType 0 means the current user's id equals the
     * order's userid, 1 means it equals the first id in the order's comma-separated engineer
     * string, and 2 covers everyone else. Example: with engineer "e1,e2", user e1 gets 1 and user
     * e2 gets 2, because only the first entry is compared.
     */
    public void setRepairDetailModel(AskForHelpOrderDetailV3Model askForHelpOrderDetailModel) {
        this.mAskForHelpOrderDetailModel = askForHelpOrderDetailModel;
        // idGuoup can come back empty. In that case the size check below sends any non-owner to 2
        // instead of calling get(0) on an empty list.
        List<String> idGuoup = StringUtils.split(mAskForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // The owner test is checked first, so a user who is both the order's userid and its first
        // engineer ends up with 0, not 1.
        if (mAskForHelpOrderDetailModel != null && userInfoModel.getId().equals(mAskForHelpOrderDetailModel.getUserid())) {
            authorType = 0;
        } else if (idGuoup.size() > 0 && idGuoup.get(0).equals(userInfoModel.getId())) {
            authorType = 1;
        } else {
            authorType = 2;
        }
    }

    /**
     * Inflates one layout per row type and passes false for attachToRoot, because RecyclerView
     * attaches the returned view itself. getItemViewType only ever returns the six ITEM_TYPE
     * values, so the final null is reached only by a caller that passes some other type.
     */
    @Override
    public BaseScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_QIUZHUZHONG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_qiuzhuzhong_v3, parent, false);
            return new ScheduleViewHolderQiuZhuZhong(view);
        } else if (viewType == ITEM_TYPE_DAIJIEDAN) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_daijiedan_v3, parent, false);
            return new ScheduleViewHolderDaiJieDan(view);
        } else if (viewType == ITEM_TYPE_YIJIEDAN) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_yijiedan_v3, parent, false);
            return new ScheduleViewHolderYiJieDan(view);
        } else if (viewType == ITEM_TYPE_WEIXIUZHONG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_weixiuzhong_v3, parent, false);
            return new ScheduleViewHolderWeiXiuZhong(view);
        } else if (viewType == ITEM_TYPE_YIWANCHENG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_yiwancheng_v3, parent, false);
            return new ScheduleViewHolderYiWanCheng(view);
        } else if (viewType == ITEM_TYPE_YIPINGJIA) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_yipingjia_v3, parent, false);
            return new ScheduleViewHolderYiPingJia(view);
        }
        return null;
    }

    /**
     * Dispatches on the type getItemViewType reports for this position, which is the type the
     * holder was created with. That pairing is what lets the downcast at the top of each render
     * method succeed. If a record's status changes, the adapter has to be notified so the type is
     * read again before the next bind.
     */
    @Override
    public void onBindViewHolder(BaseScheduleViewHolder holder, int position) {
        int type = getItemViewType(position);
        // There is no default branch, so a type outside the six constants would leave the holder
        // untouched.
        switch (type) {
            case ITEM_TYPE_QIUZHUZHONG:
                renderScheduleViewHolderQiuZhuZhong(holder, position);
                break;
            case ITEM_TYPE_DAIJIEDAN:
                renderScheduleViewHolderDaiJieDan(holder, position);
                break;
            case ITEM_TYPE_YIJIEDAN:
                renderScheduleViewHolderYiJieDan(holder, position);
                break;
            case ITEM_TYPE_WEIXIUZHONG:
                renderScheduleViewHolderWeiXiuZhong(holder, position);
                break;
            case ITEM_TYPE_YIWANCHENG:
                renderScheduleViewHolderYiWanCheng(holder, position);
                break;
            case ITEM_TYPE_YIPINGJIA:
                renderScheduleViewHolderYiPingJia(holder, position);
                break;
        }
    }

    /**
     * Statuses 0 to 4 map to the type with the same number, and status 6 maps to
     * ITEM_TYPE_YIPINGJIA (5). Status 5, negatives and every other value keep the starting
     * ITEM_TYPE_QIUZHUZHONG, so every record still gets a row. Examples: status 3 gives 3, status
     * 6 gives 5, status 5 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int xtype = ITEM_TYPE_QIUZHUZHONG;
        OperationRecordModel model = getList().get(position);
        int status = model.getStatus();
        switch (status) {
            case 0:
                xtype = ITEM_TYPE_QIUZHUZHONG;
                break;
            case 1:
                xtype = ITEM_TYPE_DAIJIEDAN;
                break;
            case 2:
                xtype = ITEM_TYPE_YIJIEDAN;
                break;
            case 3:
                xtype = ITEM_TYPE_WEIXIUZHONG;
                break;
            case 4:
                xtype = ITEM_TYPE_YIWANCHENG;
                break;
            case 6:
                xtype = ITEM_TYPE_YIPINGJIA;
                break;
        }
        return xtype;
    }

    /**
     * Simplest row: only the dot drawable, the three text colors and the date change. History and
     * current rows differ only in the dot and the text color, and both show the creation time.
     */
    private void renderScheduleViewHolderQiuZhuZhong(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        ScheduleViewHolderQiuZhuZhong holder = (ScheduleViewHolderQiuZhuZhong) baseScheduleViewHolder;
        final OperationRecordModel model = getList().get(position);
        // Holders are reused across positions, so each branch sets the same properties. Anything a
        // branch left out would keep the previous record's value.
        switch (model.getCurrentStatus()) {
            case OLD_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case CURRENT_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case FUTURE_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                // INVISIBLE hides the date but keeps its space in the layout. The WeiXiuZhong,
                // YiWanCheng and YiPingJia rows use GONE for future records, which removes that
                // space.
                holder.txtActionDate.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    /**
     * Styles the row and its two-button box by time status, then decides whether the box is
     * visible by role. The buttons are enabled only for the current record, so on a history or
     * future row they cannot be tapped even when the box is shown.
     */
    private void renderScheduleViewHolderDaiJieDan(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        final ScheduleViewHolderDaiJieDan holder = (ScheduleViewHolderDaiJieDan) baseScheduleViewHolder;
        final OperationRecordModel model = getList().get(position);

        switch (model.getCurrentStatus()) {
            case OLD_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));


                holder.txtActionDate.setText(model.getCreateTime());
                // The box border, title, both divider lines and both button labels switch together
                // between the gray palette used here and the blue one used for the current record.
                // The enabled flags below follow the same state.
                holder.llBox.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtBoxTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewBoxOptionHorizontalLine.setBackgroundResource(R.color.haoyigong_helplib_text_assist_color);
                holder.txtBoxOptionRefuse.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewBoxOptionVerticalLine.setBackgroundResource(R.color.haoyigong_helplib_text_assist_color);
                holder.txtBoxOptionReceiveOrder.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtBoxOptionRefuse.setEnabled(false);
                holder.txtBoxOptionReceiveOrder.setEnabled(false);
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case CURRENT_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtActionDate.setText(model.getCreateTime());
                // In the current state only the accept label turns blue, while the refuse label
                // uses the darker title color. This is the one visible difference between the two
                // buttons.
                holder.llBox.setBackgroundResource(R.drawable.helplib_cir_rec_border_lan);
                holder.txtBoxTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.viewBoxOptionHorizontalLine.setBackgroundResource(R.color.haoyigong_helplib_blue_color);
                holder.txtBoxOptionRefuse.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.viewBoxOptionVerticalLine.setBackgroundResource(R.color.haoyigong_helplib_blue_color);
                holder.txtBoxOptionReceiveOrder.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                holder.txtBoxOptionRefuse.setEnabled(true);
                holder.txtBoxOptionReceiveOrder.setEnabled(true);
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case FUTURE_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                // Future rows never write the date text, since it is hidden just below.
                holder.llBox.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtBoxTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewBoxOptionHorizontalLine.setBackgroundResource(R.color.haoyigong_helplib_text_assist_color);
                holder.txtBoxOptionRefuse.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewBoxOptionVerticalLine.setBackgroundResource(R.color.haoyigong_helplib_text_assist_color);
                holder.txtBoxOptionReceiveOrder.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtBoxOptionRefuse.setEnabled(false);
                holder.txtBoxOptionReceiveOrder.setEnabled(false);
                holder.txtActionDate.setVisibility(View.INVISIBLE);
            }
            break;
        }
        // Only authorType 1, the first engineer, sees the refuse and accept box, and the owner and
        // everyone else get GONE. The listeners are attached only in that branch and capture this
        // row's model, so whenever the box is visible its handlers belong to the record it shows.
        if (authorType == 0) {
            holder.llBox.setVisibility(View.GONE);
        } else if (authorType == 1) {
            holder.llBox.setVisibility(View.VISIBLE);
            holder.txtBoxOptionRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter only reports the tap with the record. Any change of status shows
                    // only after the caller updates the list and the row is bound again.
                    helpScheduleListener.onEnginnerRefuse(model);
                }
            });
            holder.txtBoxOptionReceiveOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same record object as the refuse handler, so the listener can
                    // tell the two actions apart only by which method is called.
                    helpScheduleListener.onEnginnerReceive(model);
                }
            });
        } else if (authorType == 2) {
            holder.llBox.setVisibility(View.GONE);
        } else {
            holder.llBox.setVisibility(View.GONE);
        }
    }


    /**
     * Row with one arrive button, styled like the DaiJieDan box: blue border, blue text and
     * enabled for the current record, gray and disabled for history and future records.
     */
    private void renderScheduleViewHolderYiJieDan(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        ScheduleViewHolderYiJieDan holder = (ScheduleViewHolderYiJieDan) baseScheduleViewHolder;
        final OperationRecordModel model = getList().get(position);
        switch (model.getCurrentStatus()) {
            case OLD_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtOptionArrive.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionArrive.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionDate.setText(model.getCreateTime());
                // Disabling the button on history rows means that even the owner, who sees it,
                // cannot tap it once the step is past.
                holder.txtOptionArrive.setEnabled(false);
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case CURRENT_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtOptionArrive.setBackgroundResource(R.drawable.shape_text_view_blue_border);
                holder.txtOptionArrive.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtOptionArrive.setEnabled(true);
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case FUTURE_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtOptionArrive.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionArrive.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOptionArrive.setEnabled(false);
                holder.txtActionDate.setVisibility(View.INVISIBLE);
            }
            break;
        }
        // The arrive button is shown only to the order owner (authorType 0). It reports
        // onEnginnerArrived with type "add". The WeiXiuZhong change-time link calls the same
        // method with an empty type, so the listener tells the two apart by that string.
        if (authorType == 0) {
            holder.txtOptionArrive.setVisibility(View.VISIBLE);
            holder.txtOptionArrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEnginnerArrived(model,"add");
                }
            });
        } else if (authorType == 1) {
            // The owner branch attaches the click listener, but the other branches do not clear
            // it. Those branches rely on GONE to keep the button from being tapped.
            holder.txtOptionArrive.setVisibility(View.GONE);
        } else if (authorType == 2) {
            holder.txtOptionArrive.setVisibility(View.GONE);
        } else {
            holder.txtOptionArrive.setVisibility(View.GONE);
        }
    }

    /**
     * The most detailed row. It styles the arrival time, the change-time link, the comment input,
     * and the complete and parts buttons by time status. It then shows role-specific actions and
     * either an existing comment thread or an empty input box. Which of the two comment views
     * appears depends only on whether model.getUserImageUrl() is empty.
     */
    private void renderScheduleViewHolderWeiXiuZhong(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        final ScheduleViewHolderWeiXiuZhong holder = (ScheduleViewHolderWeiXiuZhong) baseScheduleViewHolder;
        final OperationRecordModel model = getList().get(position);
        switch (model.getCurrentStatus()) {
            case OLD_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtOptionComplete.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionComplete.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionDate.setText(model.getCreateTime());
                // The arrival date text is written for history and current rows. Future rows
                // restyle the field but do not write its text.
                holder.txtOptionArriveTime.setText(model.getArrivalDate());
                holder.txtOptionArriveTime.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionArriveTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtChanggeTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewChanggeTime.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionTitle1Value.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtConfirm.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionDate.setVisibility(View.VISIBLE);
                // The change-time text, the complete button, the link container, the EditText and
                // confirm are all disabled on history rows. The confirm and complete listeners are
                // still attached further down, but disabled views do not deliver those taps.
                holder.txtChanggeTime.setEnabled(false);
                holder.txtOptionComplete.setEnabled(false);
                holder.llChanggeTime.setEnabled(false);
                holder.etCommentInput.setEnabled(false);
                holder.txtConfirm.setEnabled(false);
            }
            break;
            case CURRENT_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtOptionComplete.setBackgroundResource(R.drawable.shape_text_view_blue_border);
                holder.txtOptionComplete.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtOptionArriveTime.setText(model.getArrivalDate());
                holder.txtOptionArriveTime.setBackgroundResource(R.drawable.shape_text_view_blue_border);
                holder.txtOptionArriveTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                // Only the current record uses the gold color for the change-time label and its
                // underline. The other states use the assist color.
                holder.txtChanggeTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_gold));
                holder.viewChanggeTime.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_gold));

                holder.txtActionTitle1Value.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtConfirm.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                holder.txtActionDate.setVisibility(View.VISIBLE);
                holder.txtChanggeTime.setEnabled(true);
                holder.txtOptionComplete.setEnabled(true);
                holder.llChanggeTime.setEnabled(true);
                holder.etCommentInput.setEnabled(true);
                holder.txtConfirm.setEnabled(true);
            }
            break;
            case FUTURE_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));


                holder.txtOptionComplete.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionComplete.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOptionArriveTime.setBackgroundResource(R.drawable.helplib_cir_border_hui_99);
                holder.txtOptionArriveTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtChanggeTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewChanggeTime.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionTitle1Value.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtConfirm.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                // Future rows use GONE for the date and also switch off the same five interactive
                // views as history rows.
                holder.txtActionDate.setVisibility(View.GONE);
                holder.txtChanggeTime.setEnabled(false);
                holder.txtOptionComplete.setEnabled(false);
                holder.llChanggeTime.setEnabled(false);
                holder.etCommentInput.setEnabled(false);
                holder.txtConfirm.setEnabled(false);
            }
            break;
        }
        // The owner sees the change-time link, which reuses onEnginnerArrived with an empty type.
        // The first engineer sees the complete button instead, and other users see neither. Every
        // branch sets both views' visibility, so a reused holder never keeps the previous role's
        // buttons.
        if (authorType == 0) {
            holder.llChanggeTime.setVisibility(View.VISIBLE);
            holder.txtOptionComplete.setVisibility(View.GONE);
            holder.llChanggeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEnginnerArrived(model,"");
                }
            });
        } else if (authorType == 1) {
            holder.llChanggeTime.setVisibility(View.GONE);
            holder.txtOptionComplete.setVisibility(View.VISIBLE);
        } else if (authorType == 2) {
            holder.llChanggeTime.setVisibility(View.GONE);
            holder.txtOptionComplete.setVisibility(View.GONE);
        } else {
            holder.llChanggeTime.setVisibility(View.GONE);
            holder.txtOptionComplete.setVisibility(View.GONE);
        }

        // Confirm reads the EditText when tapped, not when bound, so the listener gets whatever
        // the user has typed, which may be empty. The adapter does not check the text before
        // passing it on.
        holder.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpScheduleListener.onEngineerSubmitComment(model, holder.etCommentInput.getText().toString());
            }
        });

        // The indirect-parts link is wired for every role and every time status, and its enabled
        // state is not changed in this method.
        holder.txtOptionIndirectParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpScheduleListener.onEngineerIndirectParts(model);
            }
        });
        // A non-empty user image URL, as judged by StringUtils.isStringEmpty, selects the
        // existing-comment view and hides the input box. An empty one selects the input box.
        if (!StringUtils.isStringEmpty(model.getUserImageUrl())) {
            holder.llCommentInput.setVisibility(View.GONE);

            holder.llComment.setVisibility(View.VISIBLE);

            // The avatar and the nickname both report the commenter through onEngineerIndirect,
            // passing model.getUserId().
            ImageLoaderHelper.displayImage(model.getUserImageUrl(), holder.civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            holder.txtNickName.setText(model.getUsername());
            holder.txtComment.setText(model.getContent());
            holder.civAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerIndirect(model.getUserId());
                }
            });
            holder.txtNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerIndirect(model.getUserId());
                }
            });

            // Builds the reply-count label from the record. Example: 3 becomes "3回复", and zero or
            // a negative count shows "0回复".
            if (model.getCommentNum() > 0) {
                holder.txtCommentReply.setText(model.getCommentNum() + "回复");
            } else {
                holder.txtCommentReply.setText("0回复");
            }

            // A new vertical layout manager and a new HelpLittleDiscuzzAdapter are created on each
            // bind, so the nested list always shows model.getReplyList() for the record now in
            // this holder. The same listener is passed in, so reply actions reach the same
            // delegate as the row's own buttons.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.absRvComment.setLayoutManager(layoutManager);
            HelpLittleDiscuzzAdapter helpLittleDiscuzzAdapter = new HelpLittleDiscuzzAdapter(mContext, model.getReplyList(), null, helpScheduleListener, null, model);
            // The owner and the first engineer can comment in the nested list, and everyone else
            // sees the replies only. The reply-count link below sends the same true or false flag
            // through onEngineerCommentReply.
            if (authorType == 0) {
                helpLittleDiscuzzAdapter.setShowComment(true);
            } else if (authorType == 1) {
                helpLittleDiscuzzAdapter.setShowComment(true);
            } else {
                helpLittleDiscuzzAdapter.setShowComment(false);
            }
            holder.absRvComment.setAdapter(helpLittleDiscuzzAdapter);
            holder.txtCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // authorType is read when the link is tapped, not when it is bound, so a
                    // setRepairDetailModel call between binding and tapping changes the flag sent.
                    if (authorType == 0) {
                        helpScheduleListener.onEngineerCommentReply(model, true);
                    } else if (authorType == 1) {
                        helpScheduleListener.onEngineerCommentReply(model, true);
                    } else {
                        helpScheduleListener.onEngineerCommentReply(model, false);
                    }

                }
            });
        } else {
            // The input is cleared because the EditText may have been used in another record's row
            // and would otherwise still show that text.
            holder.llCommentInput.setVisibility(View.VISIBLE);
            holder.etCommentInput.setText("");
            holder.llComment.setVisibility(View.GONE);
        }

        // The complete listener is attached for every role. It can only be tapped when authorType
        // is 1, the one branch that makes the button visible, and when the record is current,
        // since the button is disabled otherwise.
        holder.txtOptionComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               helpScheduleListener.onEngineerComplete(model);
            }
        });
    }

    /**
     * Row with three time fields and one action button. It styles them by time status and fills
     * the put-out time. Then, by role, it sets the action's text and behavior, and for the current
     * record it also writes the put-in time and period values.
     */
    private void renderScheduleViewHolderYiWanCheng(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        ScheduleViewHolderYiWanCheng holder = (ScheduleViewHolderYiWanCheng) baseScheduleViewHolder;
        final OperationRecordModel model = getList().get(position);
        switch (model.getCurrentStatus()) {
            case OLD_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));


                holder.txtBaoxiuTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_gray);
                holder.txtBaoxiuTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.llBaoXiu.setBackgroundResource(R.drawable.helplib_cir_rec_border_gray);

                // The action text and its underline switch between the assist color and the light
                // gray used here, and the blue used for the current record.
                holder.txtEvaluate.setEnabled(false);
                holder.txtEvaluate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_ef));

                holder.txtInputStartTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtKeepTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOutputTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOutputTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtActionDate.setText(model.getCreateTime());

                // Only the two labels change their enabled flag with the time status. The value
                // views beside them keep their layout default, but in the first-engineer branch
                // they get the same picker listeners as the labels.
                holder.txtInputStartTime.setEnabled(false);
                holder.txtKeepTime.setEnabled(false);

                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case CURRENT_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtBaoxiuTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_blue);
                holder.txtBaoxiuTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_while_color));
                holder.llBaoXiu.setBackgroundResource(R.drawable.helplib_cir_rec_border_lan);

                holder.txtEvaluate.setEnabled(true);
                holder.txtEvaluate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                // In the current state the put-in and period value views are not recolored here.
                // The role switch further down sets their color together with their text.
                holder.txtInputStartTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtKeepTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtOutputTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtOutputTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.txtInputStartTime.setEnabled(true);
                holder.txtKeepTime.setEnabled(true);

                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtActionDate.setVisibility(View.VISIBLE);
            }
            break;
            case FUTURE_STATUS: {
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtBaoxiuTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_gray);
                holder.txtBaoxiuTitle.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.llBaoXiu.setBackgroundResource(R.drawable.helplib_cir_rec_border_gray);

                holder.txtEvaluate.setEnabled(false);
                holder.txtEvaluate.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_ef));

                holder.txtInputStartTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtKeepTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOutputTime.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtOutputTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtInputStartTime.setEnabled(false);
                holder.txtKeepTime.setEnabled(false);

                holder.txtActionDate.setVisibility(View.GONE);
            }
            break;
        }
        // The put-out label is always set to the same text. When getPutoutTime() is empty, the
        // value view shows the label's wording without the colon instead of a time.
        if (!StringUtils.isStringEmpty(model.getPutoutTime())) {
            holder.txtOutputTime.setText("出保时间：");
            holder.txtOutputTimeValue.setText(model.getPutoutTime());
        } else {
            holder.txtOutputTime.setText("出保时间：");
            holder.txtOutputTimeValue.setText("出保时间");
        }

        // Owner: the action reads "维修评价" and opens onPublisherEvaluate, and it is enabled only on
        // the current record. The put-in and period values are written only for the current
        // record. An unset value shows "未选择", and the period gets "个月" appended, for example "12"
        // becomes "12个月".
        if (authorType == 0) {
            holder.txtEvaluate.setText("维修评价");
            holder.txtEvaluate.setVisibility(View.VISIBLE);
            holder.viewEvaluate.setVisibility(View.VISIBLE);
            holder.txtEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onPublisherEvaluate(model);
                }
            });
            switch (model.getCurrentStatus()) {
                case CURRENT_STATUS: {
                    if (!StringUtils.isStringEmpty(model.getPutinTime())) {
                        holder.txtInputStartTimeValue.setText(model.getPutinTime());
                    } else {
                        holder.txtInputStartTimeValue.setText("未选择");
                    }
                    if (!StringUtils.isStringEmpty(model.getBaoxiuTime())) {
                        holder.txtKeepTimeValue.setText(model.getBaoxiuTime() + "个月");
                    } else {
                        holder.txtKeepTimeValue.setText("未选择");
                    }

                    holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                    holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                }
                break;
            }
        } else if (authorType == 1) {
            // First engineer: the action reads "确定". Tapping the label or the value of either the
            // put-in time or the period asks the listener to pick that value. The action submits
            // only when both values are non-empty. Example: put-in time set and period empty gives
            // the toast and no callback.
            holder.txtEvaluate.setText("确定");
            holder.txtEvaluate.setVisibility(View.VISIBLE);
            holder.viewEvaluate.setVisibility(View.VISIBLE);
            holder.txtInputStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerPutInTime(model);
                }
            });
            holder.txtInputStartTimeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerPutInTime(model);
                }
            });
            holder.txtKeepTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerPutBaoXiuTime(model);
                }
            });
            holder.txtKeepTimeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpScheduleListener.onEngineerPutBaoXiuTime(model);
                }
            });
            holder.txtEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isStringEmpty(model.getPutinTime()) && !StringUtils.isStringEmpty(model.getBaoxiuTime())) {
                        helpScheduleListener.onEnginnerSubmitBaoXiu(model);
                    } else {
                        new CustomToast(mContext).showMessage("请填写入保时间和保修期", Toast.LENGTH_SHORT);
                    }
                }
            });
            // Set values turn blue and unset ones read "请选择" in the assist color. The listener's
            // picker results appear only after the record is updated and the row is bound again.
            switch (model.getCurrentStatus()) {
                case CURRENT_STATUS: {
                    if (!StringUtils.isStringEmpty(model.getPutinTime())) {
                        holder.txtInputStartTimeValue.setText(model.getPutinTime());
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    } else {
                        holder.txtInputStartTimeValue.setText("请选择");
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }
                    if (!StringUtils.isStringEmpty(model.getBaoxiuTime())) {
                        holder.txtKeepTimeValue.setText(model.getBaoxiuTime() + "个月");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
                    } else {
                        holder.txtKeepTimeValue.setText("请选择");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }

                }
                break;
            }
        } else if (authorType == 2) {
            holder.txtEvaluate.setText("");
            holder.txtEvaluate.setVisibility(View.GONE);
            holder.viewEvaluate.setVisibility(View.GONE);

            switch (model.getCurrentStatus()) {
                case CURRENT_STATUS: {
                    if (!StringUtils.isStringEmpty(model.getPutinTime())) {
                        holder.txtInputStartTimeValue.setText(model.getPutinTime());
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                    } else {
                        holder.txtInputStartTimeValue.setText("请选择");
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }
                    if (!StringUtils.isStringEmpty(model.getBaoxiuTime())) {
                        holder.txtKeepTimeValue.setText(model.getBaoxiuTime() + "个月");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                    } else {
                        holder.txtKeepTimeValue.setText("请选择");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }

                }
                break;
            }
        } else {
            // Same display as authorType 2. This branch also hides the action but leaves its text
            // as it was.
            holder.txtEvaluate.setVisibility(View.GONE);
            holder.viewEvaluate.setVisibility(View.GONE);
            switch (model.getCurrentStatus()) {
                case CURRENT_STATUS: {
                    if (!StringUtils.isStringEmpty(model.getPutinTime())) {
                        holder.txtInputStartTimeValue.setText(model.getPutinTime());
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                    } else {
                        holder.txtInputStartTimeValue.setText("请选择");
                        holder.txtInputStartTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }
                    if (!StringUtils.isStringEmpty(model.getBaoxiuTime())) {
                        holder.txtKeepTimeValue.setText(model.getBaoxiuTime() + "个月");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                    } else {
                        holder.txtKeepTimeValue.setText("请选择");
                        holder.txtKeepTimeValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                    }

                }
                break;
            }
        }
    }

    /**
     * Read-only rating row. It styles the box and every rating label by time status, then fills
     * five star bars, the total-score line and the comment text from the record's string fields.
     */
    private void renderScheduleViewHolderYiPingJia(BaseScheduleViewHolder baseScheduleViewHolder, int position) {
        ScheduleViewHolderYiPingJia holder = (ScheduleViewHolderYiPingJia) baseScheduleViewHolder;
        OperationRecordModel model = getList().get(position);
        switch (model.getCurrentStatus()) {
            case OLD_STATUS:
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_history);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.rlYiPingJiaTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_gray);
                holder.llYiPingJia.setBackgroundResource(R.drawable.helplib_cir_rec_border_gray);
                holder.txtPingJia.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtPingJiaTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtPingFenTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtQuanZhongTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtJsspLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtJsspPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtFwtdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtFwtdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtWxjgLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxjgPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxxlLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxxlPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtXysdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtXysdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                // Only the current record shows the blue divider, and the other states use the
                // light gray one. Unlike the other row types, the date text color is not set in
                // any state here.
                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_ef));

                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtActionDate.setVisibility(View.VISIBLE);
                break;
            case CURRENT_STATUS:
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_current);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));

                holder.rlYiPingJiaTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_blue);
                holder.llYiPingJia.setBackgroundResource(R.drawable.helplib_cir_rec_border_lan);
                holder.txtPingJia.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_while_color));
                holder.txtPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_while_color));

                holder.txtPingJiaTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtPingFenTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtQuanZhongTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.txtJsspLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtJsspPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.txtFwtdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtFwtdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.txtWxjgLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtWxjgPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.txtWxxlLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtWxxlPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.txtXysdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));
                holder.txtXysdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_hei));

                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));

                holder.txtActionDate.setText(model.getCreateTime());
                holder.txtActionDate.setVisibility(View.VISIBLE);
                break;
            case FUTURE_STATUS:
                holder.viewDot.setBackgroundResource(R.drawable.helplib_schedule_dot_future);
                holder.txtActionTitleValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtActionDescValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.rlYiPingJiaTitle.setBackgroundResource(R.drawable.helplib_half_bottom_cir_border_fill_gray);
                holder.llYiPingJia.setBackgroundResource(R.drawable.helplib_cir_rec_border_gray);
                holder.txtPingJia.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtPingJiaTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtPingFenTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtQuanZhongTarget.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtJsspLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtJsspPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtFwtdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtFwtdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtWxjgLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxjgPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxxlLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtWxxlPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.txtXysdLevel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));
                holder.txtXysdPercent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_assist_color));

                holder.viewEvaluate.setBackgroundColor(mContext.getResources().getColor(R.color.haoyigong_helplib_gray_text_color_ef));

                holder.txtActionDate.setVisibility(View.GONE);
                break;
        }
        // Each rating string is parsed as a float, scaled by a fixed factor and truncated toward
        // zero by the int cast, then passed to setStar. An empty string leaves that bar unchanged,
        // and a non-numeric string throws NumberFormatException from Float.parseFloat. Example:
        // "2.5" gives 25 / 3 = 8.33, which truncates to 8.
        if (!StringUtils.isStringEmpty(model.getReeTechnology())) {
            int rate = (int)( (Float.parseFloat(model.getReeTechnology()) * 10) / 3);
            holder.rabJssp.setStar(rate);
        }
        if (!StringUtils.isStringEmpty(model.getReeService())) {
            // Same scale as the rating above, stored as a float after truncation. Example: "3"
            // gives 30 / 3 = 10.
            float rate = (int)(Float.parseFloat(model.getReeService())* 10/3);
            holder.rabFwtd.setStar(rate);
        }
        if (!StringUtils.isStringEmpty(model.getReePrice())) {
            // Multiplies by 100 and then divides by 25, which works out to a factor of 4. Example:
            // "2" gives 8, and "0.5" gives 2.
            float rate = (int)(Float.parseFloat(model.getReePrice())*100/25);
            holder.rabWxjg.setStar(rate);
        }
        if (!StringUtils.isStringEmpty(model.getReeEfficiency())) {
            // Multiplies by 10, and dividing by 1 leaves the value unchanged. Example: "0.45"
            // gives about 4.5, which truncates to 4.
            float rate = (int)(Float.parseFloat(model.getReeEfficiency())*10/1);
            holder.rabWxxl.setStar(rate);
        }
        if (!StringUtils.isStringEmpty(model.getReeSpeed())) {
            // Multiplies by 100 and then divides by 5, which works out to a factor of 20. Example:
            // "0.25" gives 25 / 5 = 5, and "1" gives 20.
            float rate = (int)(Float.parseFloat(model.getReeSpeed())*100/5);
            holder.rabXysd.setStar(rate);
        }

        // The total score is placed unchanged between the fixed prefix and "分". When it is empty,
        // the text view keeps whatever it showed before.
        if (!StringUtils.isStringEmpty(model.getTotalScore())) {
            holder.txtPercent.setText("总体满意度：" + model.getTotalScore() + "分");
        }
        // The comment text is cleared when empty, so a reused holder never shows another record's
        // comment.
        if (!StringUtils.isStringEmpty(model.getContent())) {
            holder.txtEvaluateValue.setText(model.getContent());
        } else {
            holder.txtEvaluateValue.setText("");
        }

    }

    /**
     * Passes straight through to BaseAdapter, so the row count is the size BaseAdapter reports for
     * its list.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Common supertype that lets one adapter return six holder classes. It keeps no views of its
     * own, and each render method downcasts it to the class created for that row type.
     */
    public static class BaseScheduleViewHolder extends RecyclerView.ViewHolder {

        public BaseScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of item_schedule_qiuzhuzhong_v3, looked up once per holder. Each cast assumes the
     * element type in the layout, and a mismatch throws ClassCastException when the holder is
     * created.
     */
    public static class ScheduleViewHolderQiuZhuZhong extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private TextView txtActionDate;

        public ScheduleViewHolderQiuZhuZhong(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
        }
    }

    /**
     * Views of item_schedule_daijiedan_v3: the timeline dot and texts, plus the box with its
     * title, two divider lines and the refuse and accept buttons.
     */
    public static class ScheduleViewHolderDaiJieDan extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private LinearLayout llBox;
        private TextView txtBoxTitleValue;
        private View viewBoxOptionHorizontalLine;
        private LinearLayout llBoxOption;
        private TextView txtBoxOptionRefuse;
        private View viewBoxOptionVerticalLine;
        private TextView txtBoxOptionReceiveOrder;
        private TextView txtActionDate;

        public ScheduleViewHolderDaiJieDan(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            llBox = (LinearLayout) itemView.findViewById(R.id.ll_box);
            txtBoxTitleValue = (TextView) itemView.findViewById(R.id.txt_box_title_value);
            viewBoxOptionHorizontalLine = itemView.findViewById(R.id.view_box_option_horizontal_line);
            llBoxOption = (LinearLayout) itemView.findViewById(R.id.ll_box_option);
            txtBoxOptionRefuse = (TextView) itemView.findViewById(R.id.txt_box_option_refuse);
            viewBoxOptionVerticalLine = itemView.findViewById(R.id.view_box_option_vertical_line);
            txtBoxOptionReceiveOrder = (TextView) itemView.findViewById(R.id.txt_box_option_receive_order);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
        }
    }

    /**
     * Views of item_schedule_yijiedan_v3: the shared timeline views plus the single arrive button.
     */
    public static class ScheduleViewHolderYiJieDan extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private TextView txtActionDate;
        private TextView txtOptionArrive;

        public ScheduleViewHolderYiJieDan(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
            txtOptionArrive = (TextView) itemView.findViewById(R.id.txt_option_arrive);
        }
    }

    /**
     * Views of item_schedule_weixiuzhong_v3: arrival time, the change-time link, the comment input
     * with confirm, the existing-comment block with its nested reply list, and the complete and
     * parts buttons.
     */
    public static class ScheduleViewHolderWeiXiuZhong extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private TextView txtOptionArriveTime;
        private LinearLayout llChanggeTime;
        private TextView txtChanggeTime;
        private View viewChanggeTime;
        private TextView txtActionTitle1Value;
        private LinearLayout llCommentInput;
        private EditText etCommentInput;
        private TextView txtConfirm;
        private LinearLayout llComment;
        private CircleImageView civAvator;
        private TextView txtNickName;
        private TextView txtComment;
        private TextView txtCommentReply;
        private AbsoluteRecylerView absRvComment;
        private TextView txtOptionComplete;
        private TextView txtOptionIndirectParts;
        private TextView txtActionDate;

        public ScheduleViewHolderWeiXiuZhong(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            txtOptionArriveTime = (TextView) itemView.findViewById(R.id.txt_option_arrive_time);
            llChanggeTime = (LinearLayout) itemView.findViewById(R.id.ll_changge_time);
            txtChanggeTime = (TextView) itemView.findViewById(R.id.txt_changge_time);
            viewChanggeTime = itemView.findViewById(R.id.view_changge_time);
            txtActionTitle1Value = (TextView) itemView.findViewById(R.id.txt_action_title_1_value);
            llCommentInput = (LinearLayout) itemView.findViewById(R.id.ll_comment_input);
            etCommentInput = (EditText) itemView.findViewById(R.id.et_comment_input);
            txtConfirm = (TextView) itemView.findViewById(R.id.txt_confirm);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            civAvator = (CircleImageView) itemView.findViewById(R.id.civ_avator);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtComment = (TextView) itemView.findViewById(R.id.txt_comment);
            txtCommentReply = (TextView) itemView.findViewById(R.id.txt_comment_reply);
            // AbsoluteRecylerView is the nested list that gets a fresh layout manager and reply
            // adapter on every bind.
            absRvComment = (AbsoluteRecylerView) itemView.findViewById(R.id.abs_rv_comment);
            txtOptionComplete = (TextView) itemView.findViewById(R.id.txt_option_complete);
            txtOptionIndirectParts = (TextView) itemView.findViewById(R.id.txt_option_indirect_parts);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
        }
    }

    /**
     * Views of item_schedule_yiwancheng_v3: the box title, three label and value pairs for the
     * time fields, and the action text with its underline.
     */
    public static class ScheduleViewHolderYiWanCheng extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private LinearLayout llBaoXiu;
        private TextView txtBaoxiuTitle;
        private TextView txtInputStartTime;
        private TextView txtInputStartTimeValue;
        private TextView txtKeepTime;
        private TextView txtKeepTimeValue;
        private TextView txtOutputTime;
        private TextView txtOutputTimeValue;
        private TextView txtEvaluate;
        private View viewEvaluate;
        private TextView txtActionDate;

        public ScheduleViewHolderYiWanCheng(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            llBaoXiu = (LinearLayout) itemView.findViewById(R.id.ll_baoxiu);
            txtBaoxiuTitle = (TextView) itemView.findViewById(R.id.txt_baoxiu_title);
            txtInputStartTime = (TextView) itemView.findViewById(R.id.txt_input_start_time);
            txtInputStartTimeValue = (TextView) itemView.findViewById(R.id.txt_input_start_time_value);
            txtKeepTime = (TextView) itemView.findViewById(R.id.txt_keep_time);
            txtKeepTimeValue = (TextView) itemView.findViewById(R.id.txt_keep_time_value);
            txtOutputTime = (TextView) itemView.findViewById(R.id.txt_output_time);
            txtOutputTimeValue = (TextView) itemView.findViewById(R.id.txt_output_time_value);
            txtEvaluate = (TextView) itemView.findViewById(R.id.txt_evaluate);
            viewEvaluate = itemView.findViewById(R.id.view_evaluate);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
        }
    }

    /**
     * Views of item_schedule_yipingjia_v3: the box and its title, the column headers, five label,
     * star bar and percent triples, the divider and the comment text.
     */
    public static class ScheduleViewHolderYiPingJia extends BaseScheduleViewHolder {

        private RelativeLayout llVerticalLine;
        private View viewDot;
        private TextView txtActionTitleValue;
        private TextView txtActionDescValue;
        private LinearLayout llYiPingJia;
        private RelativeLayout rlYiPingJiaTitle;
        private TextView txtPingJia;
        private TextView txtPercent;
        private TextView txtPingJiaTarget;
        private TextView txtPingFenTarget;
        private TextView txtQuanZhongTarget;
        private TextView txtJsspLevel;
        private RatingBar rabJssp;
        private TextView txtJsspPercent;
        private TextView txtFwtdLevel;
        private RatingBar rabFwtd;
        private TextView txtFwtdPercent;
        private TextView txtWxjgLevel;
        private RatingBar rabWxjg;
        private TextView txtWxjgPercent;
        private TextView txtWxxlLevel;
        private RatingBar rabWxxl;
        private TextView txtWxxlPercent;
         private TextView txtXysdLevel;
        private RatingBar rabXysd;
        private TextView txtXysdPercent;
        private View viewEvaluate;
        private TextView txtEvaluateValue;
        private TextView txtActionDate;

        public ScheduleViewHolderYiPingJia(View itemView) {
            super(itemView);
            llVerticalLine = (RelativeLayout) itemView.findViewById(R.id.ll_vertical_line);
            viewDot = itemView.findViewById(R.id.view_dot);
            txtActionTitleValue = (TextView) itemView.findViewById(R.id.txt_action_title_value);
            txtActionDescValue = (TextView) itemView.findViewById(R.id.txt_action_desc_value);
            llYiPingJia = (LinearLayout) itemView.findViewById(R.id.ll_yipingjia);
            rlYiPingJiaTitle = (RelativeLayout) itemView.findViewById(R.id.rl_yipingjia_title);
            // txtPingJia is looked up by the id txt_baoxiu in this layout.
            txtPingJia = (TextView) itemView.findViewById(R.id.txt_baoxiu);
            txtPercent = (TextView) itemView.findViewById(R.id.txt_percent);
            txtPingJiaTarget = (TextView) itemView.findViewById(R.id.txt_pingjia_target);
            txtPingFenTarget = (TextView) itemView.findViewById(R.id.txt_pingfen_target);
            txtQuanZhongTarget = (TextView) itemView.findViewById(R.id.txt_quanzhong_target);
            txtJsspLevel = (TextView) itemView.findViewById(R.id.txt_jssp_level);
            rabJssp = (RatingBar) itemView.findViewById(R.id.rab_jssp);
            txtJsspPercent = (TextView) itemView.findViewById(R.id.txt_jssp_percent);
            txtFwtdLevel = (TextView) itemView.findViewById(R.id.txt_fwtd_level);
            rabFwtd = (RatingBar) itemView.findViewById(R.id.rab_fwtd);
            txtFwtdPercent = (TextView) itemView.findViewById(R.id.txt_fwtd_percent);
            txtWxjgLevel = (TextView) itemView.findViewById(R.id.txt_wxjg_level);
            rabWxjg = (RatingBar) itemView.findViewById(R.id.rab_wxjg);
            txtWxjgPercent = (TextView) itemView.findViewById(R.id.txt_wxjg_percent);
            txtWxxlLevel = (TextView) itemView.findViewById(R.id.txt_wxxl_level);
            rabWxxl = (RatingBar) itemView.findViewById(R.id.rab_wxxl);
            txtWxxlPercent = (TextView) itemView.findViewById(R.id.txt_wxxl_percent);
            txtXysdLevel = (TextView) itemView.findViewById(R.id.txt_xysd_level);
            rabXysd = (RatingBar) itemView.findViewById(R.id.rab_xysd);
            txtXysdPercent = (TextView) itemView.findViewById(R.id.txt_xysd_percent);
            viewEvaluate = itemView.findViewById(R.id.view_evaluate);
            txtEvaluateValue = (TextView) itemView.findViewById(R.id.txt_evaluate_value);
            txtActionDate = (TextView) itemView.findViewById(R.id.txt_action_date);
        }
    }

    /**
     * Receives every action from the rows, always with the tapped record or a value taken from it.
     * The adapter does nothing further itself, and the same instance also goes to each nested
     * HelpLittleDiscuzzAdapter.
     */
    public interface delegateHelpScheduleListener {

        /**
         * Fired by the accept button of a DaiJieDan row, which only authorType 1 sees and which is
         * enabled only for the current record.
         */
        void onEnginnerReceive(OperationRecordModel model);

        /**
         * Fired by the refuse button in the same DaiJieDan box, under the same visibility and
         * enabled rules as accept.
         */
        void onEnginnerRefuse(OperationRecordModel model);

        /**
         * Fired with type "add" from the YiJieDan arrive button and with "" from the WeiXiuZhong
         * change-time link. Both are shown only to authorType 0.
         */
        void onEnginnerArrived(OperationRecordModel model,String type);

        void onEnginnerFeedBack(OperationRecordModel model);

        /**
         * Fired by the YiWanCheng "确定" action for authorType 1, and only once both the put-in time
         * and the period are non-empty.
         */
        void onEnginnerSubmitBaoXiu(OperationRecordModel model);

        /**
         * Fired by the owner's "维修评价" action on a YiWanCheng row, which is enabled only for the
         * current record.
         */
        void onPublisherEvaluate(OperationRecordModel model);

        /**
         * Receives the EditText text as read at the moment of the tap, which may be an empty
         * string.
         */
        void onEngineerSubmitComment(OperationRecordModel model, String content);

        /**
         * canDiscuzz is true for authorType 0 and 1 and false for everyone else, read when the
         * reply-count link is tapped.
         */
        void onEngineerCommentReply(OperationRecordModel model, boolean canDiscuzz);

        /**
         * Fired when the first engineer taps the put-in time label or value on a YiWanCheng row.
         */
        void onEngineerPutInTime(OperationRecordModel model);

        /**
         * Fired when the first engineer taps the period label or value on a YiWanCheng row.
         */
        void onEngineerPutBaoXiuTime(OperationRecordModel model);

        /**
         * Fired by the WeiXiuZhong complete button, which is visible only to authorType 1 and
         * enabled only for the current record.
         */
        void onEngineerComplete(OperationRecordModel model);

        /**
         * Fired by the WeiXiuZhong parts link, which is wired for every role and every time
         * status.
         */
        void onEngineerIndirectParts(OperationRecordModel model);

        /**
         * Receives model.getUserId() when the avatar or the nickname of a WeiXiuZhong comment is
         * tapped.
         */
        void onEngineerIndirect(String statusIdId);

        void onJumpZiLiaoKu();

    }

}
