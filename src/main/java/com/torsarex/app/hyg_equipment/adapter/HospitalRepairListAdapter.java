/*
 * Renders repair work-order rows in a RecyclerView, with one adapter instance tied to a single
 * list mode (thatInt) and an optional audience flag (from), both given to the constructor.
 * onCreateViewHolder picks the countdown layout for modes 4 and 5. The full bind routes each row
 * through setEngineerHeader, setEngineerBudgetAndAddress, setEngineerMiddle, setEngineerData and
 * setBottomBtn according to that mode, and setInnerData then redraws hospital orders and all mode
 * 0 rows. setBottomBtnOnClick turns button taps into an int action code plus the order id and row
 * module for the BottomBtnOnClickListener; taps are dropped until setOnClickCallBackListener
 * supplies one. Countdown refreshes go through upDataItem, whose payload notifications reach the
 * three-argument bind; the shared holder field links the two.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.net.bean.FileUrlBean;
import com.torsarex.app.hyg_equipment.net.bean.OrderFileBo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 医院维修列表
 */
public class HospitalRepairListAdapter extends BaseAdapter<EquipmentCompanyAndProductModule, HospitalRepairListAdapter.ReportRecordItemViewHolder> {
    /**
     * No setter exists, so the mode is fixed for the adapter's life. Every constructor overwrites
     * the -1 default with its type argument, using the values listed on the first constructor. A
     * value matching no case in the bind switch still gets the voice hiding and the setInnerData
     * check that follow the switch.
     */
    private int thatInt = -1;
    /**
     * Null until setOnClickCallBackListener runs; every forwarding handler in this class checks
     * for null, so taps before then do nothing.
     */
    private BottomBtnOnClickListener bottomBtnOnClickListener;

    /**
     * 0：工程师-包含（医院工单，已预约，已签到）
     * 1：工程师-待接单
     * 2：工程师-新工单
     * 3：工程师-已转单
     * 4：工程师-已预约
     * 5：工程师-已驳回
     * 6：医院管理端-已关闭
     * 1000：工程师-发布信息
     */
    public HospitalRepairListAdapter(Context context, int type) {
        // from keeps its default of 0 with this constructor and the list-taking one below, so
        // those adapters get the hospital behaviour.
        super(context);
        this.thatInt = type;
    }

    /**
     * Only ever compared against 1, so any other value behaves like 0 here. The raw value is still
     * passed on to startRepairDetailsActivity on row taps.
     */
    private int from = 0;//0医院，1拉新用户

    /**
     * Same as the first constructor but hands the initial rows to the base adapter.
     */
    public HospitalRepairListAdapter(Context context, int type, List<EquipmentCompanyAndProductModule> dataLists) {
        super(context, dataLists);
        this.thatInt = type;
    }

    /**
     * The only constructor that sets from. With from == 1 the hospital address is masked, phone
     * and location are hidden and the bottom button bar is removed. In modes 4 and 5 it also hides
     * the countdown for rows whose order status is not 1.
     */
    public HospitalRepairListAdapter(Context context, int type, List<EquipmentCompanyAndProductModule> dataLists, int from) {
        super(context, dataLists);
        this.thatInt = type;
        this.from = from;
    }

    /**
     * Replaces any earlier listener. Handlers read the field when tapped, not when bound, so a
     * listener set after rows are bound still receives their taps.
     */
    public void setOnClickCallBackListener(BottomBtnOnClickListener callBackListener) {
        this.bottomBtnOnClickListener = callBackListener;
    }

    /**
     * viewType is ignored, so the mode alone chooses one layout for every row of an adapter. Modes
     * 4 and 5 inflate the variant carrying the hour, minute and second fields; all others get the
     * plain row.
     */
    @Override
    public ReportRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (thatInt == 4 || thatInt == 5) {
            //带时分秒；
            view = View.inflate(this.mContext, R.layout.adapter_repair_and_receiving_list_time, null);
        } else {
            // View.inflate with a null root drops the root's layout params; the ViewHolder
            // constructor restores match-parent width and wrap-content height.
            view = View.inflate(this.mContext, R.layout.adapter_repair_and_receiving_list, null);
        }
        return new ReportRecordItemViewHolder(view);
    }

    /**
     * Refreshes the countdown of one row. The two payload notifications reach the payload bind
     * through RecyclerView. The direct writes below go to the holder field, which is whichever
     * view holder the payload bind saw last; they are skipped unless that holder is at positon.
     */
    public void upDataItem(int positon) {
        // Debug log of the refreshed position.
        TLog.e("sssss", "sssaaa2222:" + positon);

        // The payload objects are view ids, but the payload bind only checks that the list is
        // non-empty. Either id therefore triggers the same timer-only redraw instead of a full
        // rebind.
        notifyItemChanged(positon, R.id.tv_time_second);
        notifyItemChanged(positon, R.id.tv_time_second2);

        // holder is the holder from the most recent bind of any row. Writing through it while it
        // shows another position would paint this row's time onto that row, so the method stops
        // here. When it does match, the rest repeats what the payload bind draws.
        if (holder.getAdapterPosition() != positon) return;

        // 报修时间已到
        if (getList().get(positon).isPublishTimeOut()) {
            // 上层布变
            holder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_f11f1f);

            // The formatted length is split on "-" and parts 0, 1 and 2 go to hour, minute and
            // second, so the string needs at least three parts. For example "02-15-40" yields 02,
            // 15 and 40.
            String time = CommonDataUtils.millisToStringShort(getList().get(positon).getPublishTimeLength());
            String[] data = time.split("-");
            holder.tv_time_hour.setText(data[0]);
            holder.tv_time_minute.setText(data[1]);
            holder.tv_time_second.setText(data[2]);

            // 是 未完工状态 布局可见
            holder.ll_bottom_layout.setVisibility(View.GONE);
            // The timed-out branch writes only the first timer set (tv_time_*). It makes the top
            // layout visible and hides the bottom one.
            holder.ll_top_layout.setVisibility(View.VISIBLE);

            // 下层布变
            holder.bottom_view2.setVisibility(View.VISIBLE);

        } else {
            // 上层布变
            holder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_e5eefe);

            String time = CommonDataUtils.millisToStringShort(getList().get(positon).getPublishTimeLength());
            String[] data = time.split("-");
            holder.tv_time_hour2.setText(data[0]);
            holder.tv_time_minute2.setText(data[1]);
            holder.tv_time_second2.setText(data[2]);

            // 非 未完工状态 布局不可见
            holder.ll_bottom_layout.setVisibility(View.VISIBLE);
            // Mirror of the timed-out branch: it fills the tv_time_*2 fields and shows the bottom
            // layout. Each branch writes only the fields it is about to show.
            holder.ll_top_layout.setVisibility(View.GONE);

            // 下层布变
            holder.bottom_view2.setVisibility(View.GONE);
        }
    }

    /**
     * Shared between the payload bind, which sets it on every bind call, and upDataItem, which
     * reads it. It stays null until the first bind.
     */
    ReportRecordItemViewHolder holder;

    /**
     * RecyclerView calls this variant for every bind, with or without payloads, so this is also
     * where holder is recorded for upDataItem.
     */
    @Override
    public void onBindViewHolder(ReportRecordItemViewHolder myViewHolder, int position, List<Object> payloads) {
        // Debug log of the payload list.
        Log.e("adfasdf", "fasdfasdfas1211111111" + payloads);

        holder = myViewHolder;
        // No payload means a full rebind, handed to the superclass. Any payload redraws only the
        // countdown section below, leaving header, buttons and listeners as the last full bind set
        // them.
        if (payloads == null || payloads.size() < 1) {
            super.onBindViewHolder(myViewHolder, position, payloads);
        } else {
            // 报修时间已到
            if (getList().get(position).isPublishTimeOut()) {
                // 上层布变
                myViewHolder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_f11f1f);

                // This block repeats the one in upDataItem and the one in the mode 4/5 full bind,
                // so a change to the timer display has to be made in all three places.
                String time = CommonDataUtils.millisToStringShort(getList().get(position).getPublishTimeLength());
                String[] data = time.split("-");
                myViewHolder.tv_time_hour.setText(data[0]);
                myViewHolder.tv_time_minute.setText(data[1]);
                myViewHolder.tv_time_second.setText(data[2]);

                // 是 未完工状态 布局可见
                myViewHolder.ll_bottom_layout.setVisibility(View.GONE);
                myViewHolder.ll_top_layout.setVisibility(View.VISIBLE);

                // 下层布变
                myViewHolder.bottom_view2.setVisibility(View.VISIBLE);

            } else {
                // 上层布变
                myViewHolder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_e5eefe);

                // getPublishTimeLength is formatted in both branches; only the set of three
                // TextViews that receives it differs.
                String time = CommonDataUtils.millisToStringShort(getList().get(position).getPublishTimeLength());
                String[] data = time.split("-");
                myViewHolder.tv_time_hour2.setText(data[0]);
                myViewHolder.tv_time_minute2.setText(data[1]);
                myViewHolder.tv_time_second2.setText(data[2]);

                // 非 未完工状态 布局不可见
                myViewHolder.ll_bottom_layout.setVisibility(View.VISIBLE);
                myViewHolder.ll_top_layout.setVisibility(View.GONE);

                // 下层布变
                myViewHolder.bottom_view2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The mode switch fills the row, then voice is hidden, hospital orders are redrawn by
     * setInnerData, and the root click listener is rebuilt. Each step overwrites state that a
     * recycled holder may carry from another row, so the order of these steps matters.
     */
    @Override
    public void onBindViewHolder(final ReportRecordItemViewHolder myViewHolder, final int position) {
        switch (thatInt) {
            // Mode 0 draws nothing in the switch; the thatInt == 0 test after it sends every such
            // row through setInnerData.
            case 0: //包含（医院工单，已预约，已签到）
                break;

            // Mode 1 falls through into mode 6. Both show the own-order header with status and
            // favourite star, hide the budget, address and repairer blocks, and fill the engineer
            // panel.
            case 1: // 待接单

            case 6:
                setEngineerHeader(myViewHolder, getList().get(position), true, true);
                myViewHolder.include_bottom_btn.setVisibility(View.VISIBLE);
                myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                myViewHolder.include_budget_and_address.setVisibility(View.GONE);
                myViewHolder.include_repairer.setVisibility(View.GONE);
                // setEngineerMiddle hides the engineer panel, so setEngineerData has to run after
                // it for the panel to appear.
                setEngineerMiddle(myViewHolder, getList().get(position));
                setEngineerData(myViewHolder, getList().get(position));
                setBottomBtn(myViewHolder, getList().get(position));

                // This runs after setBottomBtn. For mode 6 it overrides the top toggle that
                // setBottomBtn may have made visible; mode 1 forces both the star and the toggle
                // visible.
                if (thatInt == 6) {
                    myViewHolder.tv_repair_and_receiving_start.setVisibility(View.GONE);
                    myViewHolder.ll_is_top.setVisibility(View.GONE);

                } else {
                    myViewHolder.tv_repair_and_receiving_start.setVisibility(View.VISIBLE);
                    myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                }
                break;
            case 2: // 新工单
                // With isStart false the header shows the hospital name and warranty tag instead
                // of the star. haveStatus true leaves the status text for setBottomBtn to write
                // below.
                setEngineerHeader(myViewHolder, getList().get(position), true, false);
                myViewHolder.include_bottom_btn.setVisibility(View.VISIBLE);
                myViewHolder.include_repairer.setVisibility(View.GONE);
                setEngineerBudgetAndAddress(myViewHolder, getList().get(position));
                setEngineerMiddle(myViewHolder, getList().get(position));
                setBottomBtn(myViewHolder, getList().get(position));
                break;
            case 3: // 已转单
                // With both flags false the header shows the hospital name, the warranty tag and
                // the fixed status text "已转单". There is no setBottomBtn call, so the bottom bar is
                // hidden and its buttons get no new handlers.
                setEngineerHeader(myViewHolder, getList().get(position), false, false);
                setEngineerBudgetAndAddress(myViewHolder, getList().get(position));
                setEngineerMiddle(myViewHolder, getList().get(position));
                myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                myViewHolder.include_repairer.setVisibility(View.GONE);
                break;
            case 4: // 已预约

            // Mode 4 falls through here; the if below tells the two modes apart.
            case 5: // 已驳回
                // Mode 5 decides the three blocks per row: an empty id hides all three, the row at
                // position 0 with an id also shows ll_layout_0, and later rows hide it. For rows
                // with ids "a", "b" and "", row 0 shows blocks 0, 1 and 2, row 1 shows 1 and 2,
                // and row 2 shows none.
                if (thatInt == 5) {
                    // 无id时整条隐藏
                    if (TextUtils.isEmpty(getList().get(position).getId())) {
                        myViewHolder.ll_layout_0.setVisibility(View.GONE);
                        myViewHolder.ll_layout_1.setVisibility(View.GONE);
                        myViewHolder.ll_layout_2.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(getList().get(position).getId()) && position == 0) {//第一条并且id不为空
                        myViewHolder.ll_layout_0.setVisibility(View.VISIBLE);
                        myViewHolder.ll_layout_1.setVisibility(View.VISIBLE);
                        myViewHolder.ll_layout_2.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.ll_layout_0.setVisibility(View.GONE);
                        myViewHolder.ll_layout_1.setVisibility(View.VISIBLE);
                        myViewHolder.ll_layout_2.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Mode 4 never shows ll_layout_0.
                    myViewHolder.ll_layout_0.setVisibility(View.GONE);
                    myViewHolder.ll_layout_1.setVisibility(View.VISIBLE);
                    myViewHolder.ll_layout_2.setVisibility(View.VISIBLE);
                }

                // Debug logs of the timeout flag and the time length.
                Log.e("isPublishTimeOut", "isPublishTimeOut:" + getList().get(position).isPublishTimeOut());
                Log.e("isPublishTimeOut", "isPublishTimeOut:" + getList().get(position).getPublishTimeLength());

                // 报修时间已到
                if (getList().get(position).isPublishTimeOut()) {
                    // 上层布变
                    myViewHolder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_f11f1f);

                    // A mode 5 item with an empty id still runs this block, writing into blocks
                    // that were just hidden.
                    String time = CommonDataUtils.millisToStringShort(getList().get(position).getPublishTimeLength());
                    String[] data = time.split("-");
                    myViewHolder.tv_time_hour.setText(data[0]);
                    myViewHolder.tv_time_minute.setText(data[1]);
                    myViewHolder.tv_time_second.setText(data[2]);

                    // 是 未完工状态 布局可见
                    myViewHolder.ll_bottom_layout.setVisibility(View.GONE);
                    myViewHolder.ll_top_layout.setVisibility(View.VISIBLE);

                    // 下层布变
                    myViewHolder.bottom_view2.setVisibility(View.VISIBLE);

                } else {
                    // 上层布变
                    myViewHolder.ll_layout_1.setBackgroundResource(R.drawable.shape_rect_8_e5eefe);

                    String time = CommonDataUtils.millisToStringShort(getList().get(position).getPublishTimeLength());
                    String[] data = time.split("-");
                    myViewHolder.tv_time_hour2.setText(data[0]);
                    myViewHolder.tv_time_minute2.setText(data[1]);
                    myViewHolder.tv_time_second2.setText(data[2]);

                    // 非 未完工状态 布局不可见
                    myViewHolder.ll_bottom_layout.setVisibility(View.VISIBLE);
                    myViewHolder.ll_top_layout.setVisibility(View.GONE);

                    // 下层布变
                    myViewHolder.bottom_view2.setVisibility(View.GONE);
                }

                // 拉新用户且非待接单：隐藏时间布局并调整底部间距
                if (from == 1 && getList().get(position).getOrderStatus() != 1) {
                    // This runs after the countdown block and overrides the visibility chosen
                    // there. Rows with different order statuses share recycled holders, so both
                    // branches set bottom_view3's height. Without the 20dp branch, a holder last
                    // used by a non-status-1 row would keep 10dp.
                    myViewHolder.bottom_view3.getLayoutParams().height = ScreenUtil.instance(mContext).dip2px(10);
                    myViewHolder.ll_bottom_layout.setVisibility(View.GONE);
                    myViewHolder.ll_top_layout.setVisibility(View.GONE);
                    myViewHolder.bottom_view2.setVisibility(View.GONE);
                } else {
                    myViewHolder.bottom_view3.getLayoutParams().height = ScreenUtil.instance(mContext).dip2px(20);
                }

                // Header, middle and buttons are drawn after the countdown. isStart is false, so
                // the title shows the hospital name and the warranty tag.
                setEngineerHeader(myViewHolder, getList().get(position), true, false);
                setEngineerBudgetAndAddress(myViewHolder, getList().get(position));
                setEngineerMiddle(myViewHolder, getList().get(position));
                setBottomBtn(myViewHolder, getList().get(position));
                break;
            case 1000:
                /**待发布*/
                setEngineerHeader(myViewHolder, getList().get(position), true, true);
                // Hides the favourite star that setEngineerHeader just showed, leaving the
                // created-on title and the status.
                myViewHolder.tv_repair_and_receiving_start.setVisibility(View.GONE);
                myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                myViewHolder.include_budget_and_address.setVisibility(View.GONE);
                myViewHolder.include_repairer.setVisibility(View.GONE);
                setEngineerMiddle(myViewHolder, getList().get(position));
                // Must follow setEngineerMiddle, which shows the image strip whenever the module
                // has images; mode 1000 rows never show it.
                myViewHolder.tv_repair_and_receiving_img_list.setVisibility(View.GONE);
                setBottomBtn(myViewHolder, getList().get(position));
                // For mode 1000, setBottomBtn matches no mode branch, so it only supplies the
                // status text and the top toggle label, and the toggle is hidden anyway.
                myViewHolder.ll_is_top.setVisibility(View.GONE);
                break;
        }

        // setEngineerMiddle configured the voice view, but every mode hides it here. Only
        // setInnerData below can show it again, when the order carries an audio clip.
        myViewHolder.crv_voice.setVisibility(View.GONE);

        // orderFlag is a boxed Integer and is null-checked before comparing. Because && binds
        // tighter than ||, the test reads (flag non-null and 1) or mode 0. A hospital order in any
        // mode is therefore redrawn by setInnerData over what the switch drew.
        Integer orderFlag = getList().get(position).getHospitalOrderFlag();
        if (orderFlag != null && orderFlag == 1 || thatInt == 0)
            setInnerData(myViewHolder, getList().get(position));

        /**
         * 我的维修记录列表
         */

        myViewHolder.ll_layout_root.setOnClickListener(view -> {
            // isFastClick drops repeated taps before any navigation.
            if (ClickFunKt.isFastClick()) return;
            // 医院工单跳H5详情，其余跳原生详情
            if (orderFlag != null && orderFlag == 1 || thatInt == 0) {
                // Hospital orders and mode 0 open an H5 detail page with the order id appended as
                // the id query parameter.
                AppHelp.actionStartWebViewX5ForFullPath(BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/maintenance_maintenanceRecordDetail?id=" + getList().get(position).getId(), "");
            } else {
                // Transferred orders are opened by transfer id, all other orders by id.
                if (thatInt == 3) {
                    /**已转单*/
                    EquipmentOnClickHelp.startRepairDetailsActivity((Activity) mContext, getList().get(position).getTransferId(), thatInt == 1 || thatInt == 6 ? 1 : thatInt == 3 ? 3 : 2, from);
                } else {
                    // The nested ternary gives 1 for modes 1 and 6, 3 for mode 3 and 2 otherwise.
                    // Mode 3 cannot reach this branch, so mode 4, for example, passes 2.
                    EquipmentOnClickHelp.startRepairDetailsActivity((Activity) mContext, getList().get(position).getId(), thatInt == 1 || thatInt == 6 ? 1 : thatInt == 3 ? 3 : 2, from);
                }
            }
        });
    }

    //工程师-包含（医院工单，已预约，已签到）
    private void setInnerData(final ReportRecordItemViewHolder myViewHolder, final EquipmentCompanyAndProductModule module) {
        // The switch at the end reads these status codes with its own labels, not those of
        // setBottomBtn: here 5 shows as cancelled, while setBottomBtn shows 5 as evaluated.
        int status = module.getOrderStatus();
        // header布局

        setEngineerHeader(myViewHolder, module, true, true);
        // setEngineerHeader with both flags true shows the star; this hides it again along with
        // the warranty tag, so the header keeps the created-on title and status.
        myViewHolder.tv_repair_and_receiving_start.setVisibility(View.GONE);
        myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);
        myViewHolder.tv_repair_and_receiving_title.setVisibility(View.VISIBLE);
        myViewHolder.tv_repair_and_receiving_term.setVisibility(View.GONE);

        // An empty fault description hides the line rather than leaving a blank row.
        if (TextUtils.isEmpty(module.getFaultDesc())) {
            myViewHolder.tv_repair_and_receiving_describe.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_repair_and_receiving_describe.setVisibility(View.VISIBLE);
        }
        myViewHolder.tv_repair_and_receiving_describe.setText(module.getFaultDesc());

        // When the order has no file bundle, the voice view stays hidden from the full bind and
        // the image strip keeps the visibility left by the mode switch.
        OrderFileBo fileBo = module.getOrderFileBo();
        if (fileBo != null) {
            // The audio list is used without a null check. Only its first clip is used, and its
            // time length feeds both the player and the length label.
            List<FileUrlBean> have = fileBo.getFaultDescAudioList();
            if (have.isEmpty()) {
                myViewHolder.crv_voice.setVisibility(View.GONE);
            } else {
                myViewHolder.crv_voice.setVisibility(View.VISIBLE);
                myViewHolder.crv_voice.setParams(have.get(0).getUrl(), null, Integer.valueOf(have.get(0).getTimeLength()), (Activity) mContext);
                myViewHolder.crv_voice.renderVoiceTimeLength(Integer.valueOf(have.get(0).getTimeLength()), false, false);
            }
        }

        // Image URLs are copied into plain strings. A non-empty list gets a fresh layout manager
        // and image adapter on each bind, so a recycled holder does not keep another order's
        // images.
        if (fileBo != null) {
            List<FileUrlBean> list = fileBo.getFaultImageList();
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(this.mContext);
            mlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myViewHolder.tv_repair_and_receiving_img_list.setNestedScrollingEnabled(false);
            myViewHolder.tv_repair_and_receiving_img_list.setHasFixedSize(true);
            List<String> listStr = new ArrayList<>();
            for (FileUrlBean bean : list) {
                listStr.add(bean.getUrl());
            }
            if (!listStr.isEmpty()) {
                myViewHolder.tv_repair_and_receiving_img_list.setVisibility(View.VISIBLE);
                RepairReceivingImgAdapter adapter = new RepairReceivingImgAdapter(this.mContext, 1);
                myViewHolder.tv_repair_and_receiving_img_list.setLayoutManager(mlayoutManager);
                myViewHolder.tv_repair_and_receiving_img_list.setAdapter(adapter);
                adapter.setList(listStr);
            } else {
                myViewHolder.tv_repair_and_receiving_img_list.setVisibility(View.GONE);
            }
        }
        // Touches on the image strip are forwarded to the root. A tap on a picture then reaches
        // the row click listener set in the full bind instead of being consumed by the nested
        // list.
        myViewHolder.tv_repair_and_receiving_img_list.setOnTouchListener((v, event) -> myViewHolder.ll_layout_root.onTouchEvent(event));

        myViewHolder.include_bottom_btn.setVisibility(View.VISIBLE);
        myViewHolder.include_repairer.setVisibility(View.VISIBLE);

        // The boxed flag is null-checked; only the value 1 shows the leader badge.
        Integer leaderFlag = module.getLeaderFlag();
        if (leaderFlag != null && leaderFlag == 1) {
            myViewHolder.tv_lader.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_lader.setVisibility(View.GONE);
        }
        myViewHolder.tv_repairer.setText(module.getPublishUserName());
        // Joins product line, company and model with "-". String concatenation prints a null part
        // as "null", so "A", null and "C" give "A-null-C".
        myViewHolder.tv_repair_and_receiving_equipment.setText(module.getProductLineName() + "-" + module.getBaoxiuCompanyName() + "-" + module.getProductModel());

        // 中间布局

        myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);// 预算
        myViewHolder.include_budget_and_address.setVisibility(View.GONE); // 地址
        myViewHolder.include_engineer.setVisibility(View.GONE);
        myViewHolder.include_bottom_btn.setVisibility(View.VISIBLE);
        // The labels are fixed here: the left button cancels the request (code 8), the right one
        // records the repair process (code 4) and the toggle pins or unpins the order (code 7).
        myViewHolder.tv_left_btn_txt.setText("取消报修");
        myViewHolder.tv_right_btn_txt.setText("记录维修过程");
        myViewHolder.tv_right_btn_txt_two.setVisibility(View.GONE);

        if (module.isTopStatus()) {
            myViewHolder.tv_is_top_txt.setText("取消置顶");
            myViewHolder.tv_is_top_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            myViewHolder.iv_is_top.setSelected(true);
        } else {
            myViewHolder.tv_is_top_txt.setText("置顶");
            myViewHolder.tv_is_top_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            myViewHolder.iv_is_top.setSelected(false);
        }

        // Each call replaces the view's click handler, so these bindings override any that
        // setBottomBtn set earlier in the same bind.
        setBottomBtnOnClick(myViewHolder.tv_left_btn_txt, 8, module); // 取消报修

        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 4, module);

        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);

        // The default case, for any other status, sets grey and hides both buttons but leaves the
        // existing status text, such as the one setBottomBtn wrote during the mode switch.
        switch (status) {
            case 1:
                myViewHolder.tv_repair_and_receiving_status.setText("未维修");
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#FA6400"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.VISIBLE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                break;
            case 2:
                myViewHolder.tv_repair_and_receiving_status.setText("未修好");
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#F11F1F"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                break;
            case 3:
                myViewHolder.tv_repair_and_receiving_status.setText("已修好");
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#34A854"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);
                break;
            case 4:
                myViewHolder.tv_repair_and_receiving_status.setText("放弃维修");
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#666666"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);
                break;
            case 5:
                myViewHolder.tv_repair_and_receiving_status.setText("已取消");
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#666666"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);

                break;

            default:
                myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#666666"));
                myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);
                break;
        }
    }

    // 我的报修列表header
    private void setEngineerHeader(ReportRecordItemViewHolder myViewHolder, EquipmentCompanyAndProductModule module, boolean haveStatus, boolean isStart) {
        // Resets the status colour to red on each call because setInnerData recolours it by state
        // and holders are recycled.
        myViewHolder.tv_repair_and_receiving_status.setTextColor(Color.parseColor("#F11F1F"));
        // isStart selects the own-order header (created-on title, favourite star) over the
        // hospital header (hospital name, warranty tag).
        if (isStart) {
            // 工程师本人订单
            myViewHolder.tv_repair_and_receiving_term.setVisibility(View.GONE);
            myViewHolder.tv_repair_and_receiving_start.setVisibility(View.VISIBLE);
            myViewHolder.view_repair_and_receiving_start.setVisibility(View.VISIBLE);
            myViewHolder.tv_repair_and_receiving_title.setText(module.getCreatedOn());
            myViewHolder.tv_repair_and_receiving_title.setTextSize(13);
            myViewHolder.tv_repair_and_receiving_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);
            // Only the exact string "0" shows the unselected star; null or any other value shows
            // it selected.
            if ("0".equals(module.getStarFlag())) {
                //未收藏
                myViewHolder.tv_repair_and_receiving_start.setImageResource(R.drawable.baoxiujilu);
            } else {
                myViewHolder.tv_repair_and_receiving_start.setImageResource(R.drawable.baoxiujilu_xuanzhong);
            }
            if (haveStatus) {
                myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_repair_and_receiving_status.setVisibility(View.GONE);
            }
            // Both the star and the wider view behind it send code 9.
            setBottomBtnOnClick(myViewHolder.tv_repair_and_receiving_start, 9, module);
            setBottomBtnOnClick(myViewHolder.view_repair_and_receiving_start, 9, module);
        } else {
            // 已转单
            myViewHolder.tv_repair_and_receiving_start.setVisibility(View.GONE);
            myViewHolder.view_repair_and_receiving_start.setVisibility(View.GONE);
            myViewHolder.tv_repair_and_receiving_term.setVisibility(View.VISIBLE);
            // Guarantee status 1 shows the in-warranty tag in red; every other value shows the
            // out-of-warranty tag in green.
            if (module.getGuaranteeStatus() == 1) {
                myViewHolder.tv_repair_and_receiving_term.setText("保内");
                myViewHolder.tv_repair_and_receiving_term.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                myViewHolder.tv_repair_and_receiving_term.setBackgroundResource(R.drawable.shape_rect_2_f11f1f_10);
            } else {
                myViewHolder.tv_repair_and_receiving_term.setText("保外");
                myViewHolder.tv_repair_and_receiving_term.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                myViewHolder.tv_repair_and_receiving_term.setBackgroundResource(R.drawable.shape_rect_2_eaf6ed);
            }
            myViewHolder.tv_repair_and_receiving_title.setText(module.getHospitalName());
            myViewHolder.tv_repair_and_receiving_title.setTextSize(15);
            // The status line is visible in both sub-branches. haveStatus only decides whether the
            // text is forced to "已转单" or left for setBottomBtn.
            myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);

            if (haveStatus) {
                myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_repair_and_receiving_status.setText("已转单");
                myViewHolder.tv_repair_and_receiving_status.setVisibility(View.VISIBLE);
            }
        }
    }

    // 预算及医院地址布局
    private void setEngineerBudgetAndAddress(final ReportRecordItemViewHolder myViewHolder, final EquipmentCompanyAndProductModule module) {
        // The budget falls back to "-" when its name is empty.
        myViewHolder.view_budget_hospital_line.setVisibility(View.VISIBLE);
        myViewHolder.include_budget_and_address.setVisibility(View.VISIBLE);
        myViewHolder.tv_budget.setText(TextUtils.isEmpty(module.getBudgetName()) ? "-" : module.getBudgetName());
        if (from == 1) {
            // 拉新用户不展示医院地址
            myViewHolder.tv_hospital_address.setText("********");
            myViewHolder.tv_hospital_location.setVisibility(View.GONE);
            myViewHolder.tv_hospital_phone.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_hospital_address.setText(module.getHospitalAddress());
            myViewHolder.tv_hospital_location.setVisibility(View.VISIBLE);
            myViewHolder.tv_hospital_phone.setVisibility(View.VISIBLE);
        }
        // The location permission check uses request code 4. If it passes and both coordinates are
        // non-empty, they are parsed with Double.parseDouble, which throws on non-numeric text,
        // and the navigation screen opens. If either coordinate is empty, a toast reports the
        // missing location.
        myViewHolder.tv_hospital_location.setOnClickListener(v -> {
            if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, "android.permission.ACCESS_FINE_LOCATION")) {
                if (!TextUtils.isEmpty(module.getHospitalLatitude()) && !TextUtils.isEmpty(module.getHospitalLongitude())) {
                    AskForHelpNavigationLocationActivity.actionStart((Activity) mContext, Double.parseDouble(module.getHospitalLatitude()), Double.parseDouble(module.getHospitalLongitude()), module.getHospitalAddress(), "");
                } else {
                    Toast.makeText(mContext, "医院定位为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        myViewHolder.tv_hospital_address.setOnClickListener(v -> {
            // For from == 1, tapping the masked address does nothing. The location entry needs no
            // such check because it is hidden in that case.
            if (from == 1) return;
            if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, "android.permission.ACCESS_FINE_LOCATION")) {
                if (!TextUtils.isEmpty(module.getHospitalLatitude()) && !TextUtils.isEmpty(module.getHospitalLongitude())) {
                    AskForHelpNavigationLocationActivity.actionStart((Activity) mContext, Double.parseDouble(module.getHospitalLatitude()), Double.parseDouble(module.getHospitalLongitude()), module.getHospitalAddress(), "");
                } else {
                    Toast.makeText(mContext, "医院定位为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The phone entry forwards action code 20 to the listener instead of dialing here.
        myViewHolder.tv_hospital_phone.setOnClickListener(v -> {
            if (bottomBtnOnClickListener != null) {
                Log.e("afasdfasdfas", "fasdfasf444444");
                bottomBtnOnClickListener.onClick(20, module.getId(), module);
            }
        });
    }

    // 我的报修列表中间布局
    private void setEngineerMiddle(ReportRecordItemViewHolder myViewHolder, EquipmentCompanyAndProductModule module) {
        // Uses the same "-" join as setInnerData.
        myViewHolder.tv_repair_and_receiving_equipment.setText(module.getProductLineName() + "-" + module.getBaoxiuCompanyName() + "-" + module.getProductModel());
        myViewHolder.tv_repair_and_receiving_describe.setText(module.getFaultDesc());
        // Passes the module's audio URL as the second argument with an empty first, whereas
        // setInnerData passes its URL first and null second.
        myViewHolder.crv_voice.setParams("", module.getAudioUrl(), module.getAudioTimeLength(), (Activity) mContext);
        myViewHolder.crv_voice.renderVoiceTimeLength(module.getAudioTimeLength(), false, false);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this.mContext);
        mlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewHolder.tv_repair_and_receiving_img_list.setNestedScrollingEnabled(false);
        myViewHolder.tv_repair_and_receiving_img_list.setHasFixedSize(true);
        // A null or empty image list hides the strip.
        if (module.getImageList() != null && module.getImageList().size() > 0) {
            myViewHolder.tv_repair_and_receiving_img_list.setVisibility(View.VISIBLE);
            RepairReceivingImgAdapter adapter = new RepairReceivingImgAdapter(this.mContext, 1);
            myViewHolder.tv_repair_and_receiving_img_list.setLayoutManager(mlayoutManager);
            myViewHolder.tv_repair_and_receiving_img_list.setAdapter(adapter);
            adapter.setList(module.getImageList());
        } else {
            myViewHolder.tv_repair_and_receiving_img_list.setVisibility(View.GONE);
        }
        myViewHolder.tv_repair_and_receiving_img_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                return myViewHolder.ll_layout_root.onTouchEvent(e);
            }
        });
        // Hides the engineer panel for every caller; modes 1 and 6 call setEngineerData afterwards
        // to show it again where it applies.
        myViewHolder.include_engineer.setVisibility(View.GONE);
    }

    // 待接单页面中间布局
    private void setEngineerData(final ReportRecordItemViewHolder myViewHolder, final EquipmentCompanyAndProductModule module) {
        // Status 1 hides the panel and skips all binding, so its texts and tap handlers keep
        // whatever an earlier row left in them.
        if (module.getOrderStatus() == 1) {
            myViewHolder.include_engineer.setVisibility(View.GONE);
        } else {
            // Outside status 1 the panel appears only when a repairer id exists, but the texts and
            // handlers below are bound either way.
            if (TextUtils.isEmpty(module.getRepairUserId())) {
                myViewHolder.include_engineer.setVisibility(View.GONE);
            } else {
                myViewHolder.include_engineer.setVisibility(View.VISIBLE);
            }
            myViewHolder.tv_engineer_name.setText(module.getRepairUserName());
            myViewHolder.tv_engineer_company.setText(module.getRepairCompanyName());
            // An order count of 12 gives "累计服务:12单"; a satisfaction of 4.8 gives "4.8分".
            myViewHolder.tv_engineer_service.setText("累计服务:" + module.getRepairUserOrderNum() + "单");
            myViewHolder.tv_engineer_evaluate.setText(module.getRepairUserSatisfaction() + "分");
            myViewHolder.tv_engineer_content.setVisibility(View.GONE);
            myViewHolder.iv_engineer_header_img.setImageURI(module.getRepairUserImageUrl());
            // This text is always replaced by the brand label set just below.
            myViewHolder.tv_engineer_brand.setText(module.getRepairCompanyName());
            if (module.isBrandEngineer()) {
                myViewHolder.tv_engineer_brand.setText("原厂");
                myViewHolder.tv_engineer_brand.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                myViewHolder.tv_engineer_brand.setBackgroundResource(R.drawable.shape_rect_2_fee7e7);
            } else {
                myViewHolder.tv_engineer_brand.setText("第三方");
                myViewHolder.tv_engineer_brand.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                myViewHolder.tv_engineer_brand.setBackgroundResource(R.drawable.shape_rect_2_e5ecfe);
            }
            myViewHolder.iv_engineer_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone number ignores the tap. Otherwise a permission dialog comes
                    // first, and only choice 1 records the call through telEngineer and then
                    // requests CALL_PHONE to dial.
                    if (TextUtils.isEmpty(module.getRepairUserTelNo())) return;
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int positon) {
                            if (positon == 1) {
                                EquipmentOnClickHelp.telEngineer(module.getEngineerId(), "");
                                CommonPermissionUtils.testRequestEachPhone(((AppCompatActivity) mContext), module.getRepairUserTelNo(), 1, "android.permission.CALL_PHONE");
                            }
                        }
                    });
                }
            });

            myViewHolder.ll_emgineer_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 工程师已注销时提示
                    if (!module.isEnableEngineer()) {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "该工程师已注销，暂时无法查看他的主页", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // Opens the engineer's profile with the repairer id, name and company id.
                    ModuleOnClickHelp.startEngineerPerson((Activity) mContext, module.getRepairUserId(), module.getRepairUserName(), module.getRepairCompanyId());
                }
            });
        }
    }

    /**
     * Sets the top toggle and status label, then binds the bottom buttons by order status (1 to 6)
     * and mode. Modes 1 and 6 get one button set, modes 2 to 5 another, and any other mode gets
     * only the status text and toggle label. A status outside 1 to 6 leaves the status text and
     * the buttons untouched.
     */
    private void setBottomBtn(ReportRecordItemViewHolder myViewHolder, EquipmentCompanyAndProductModule module) {
        myViewHolder.include_bottom_btn.setVisibility(View.VISIBLE);
        myViewHolder.tv_right_btn_txt_two.setVisibility(View.GONE);
        // 置顶状态及显示
        if (module.isTopStatus()) {
            myViewHolder.tv_is_top_txt.setText("取消置顶");
            myViewHolder.iv_is_top.setSelected(true);
            myViewHolder.tv_is_top_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        } else {
            myViewHolder.tv_is_top_txt.setText("置顶");
            myViewHolder.iv_is_top.setSelected(false);
            myViewHolder.tv_is_top_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        }
        // Debug log of the order status.
        TLog.e("TAG", "报修单状态:" + module.getOrderStatus());
        switch (module.getOrderStatus()) {
            case 1:
                myViewHolder.tv_repair_and_receiving_status.setText("待接单");
                switch (thatInt) {
                    case 1: // 待接单

                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("催单");
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        // The codes are 1 for urging the order, 7 for the pin toggle and 8 for
                        // cancelling.
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 1, module);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);
                        setBottomBtnOnClick(myViewHolder.tv_left_btn_txt, 8, module);
                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("立即接单");
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        // Code 2 takes the order.
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 2, module);
                        break;
                }
                break;
            case 2:
                myViewHolder.tv_repair_and_receiving_status.setText("已接单待签到");
                switch (thatInt) {
                    case 1: // 待接单
                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("催单");
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 1, module);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);
                        setBottomBtnOnClick(myViewHolder.tv_left_btn_txt, 8, module);
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("签到");
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        // Code 3 signs in on site.
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 3, module);

                        break;
                }
                break;
            case 3:
                myViewHolder.tv_repair_and_receiving_status.setText("已签到维修中");
                switch (thatInt) {
                    case 1: // 待接单
                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("催单");
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 1, module);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);

                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("记录维修过程");
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        // Code 4 records the repair process.
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 4, module);
                        break;
                }
                break;
            case 4:
                myViewHolder.tv_repair_and_receiving_status.setText("已完成待评价");
                switch (thatInt) {
                    case 1: // 待接单
                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.VISIBLE);
                        myViewHolder.tv_right_btn_txt.setText("确认维修结果并评价");
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        // The second right button is hidden yet still bound to code 6; the main
                        // right button gets code 5 after this switch.
                        myViewHolder.tv_right_btn_txt_two.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt_two.setText("重新发单");
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt_two, 6, module);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);

                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                        myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        break;
                }
                // This runs for every mode after the inner switch, so in modes 2 to 5 the hidden
                // right button is bound to code 5 as well.
                setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 5, module);
                break;
            case 5:
                myViewHolder.tv_repair_and_receiving_status.setText("已评价");
                switch (thatInt) {
                    case 1: // 待接单
                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setText("重新发单");
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 6, module);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);
                        // Mode 6 drops the whole bottom bar and its dividers for evaluated orders;
                        // mode 1 keeps only the top toggle visible.
                        if (thatInt == 6) {
                            myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                            myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                            myViewHolder.ll_is_top.setVisibility(View.GONE);
                            myViewHolder.view_line_bottom_intro.setVisibility(View.GONE);
                        }

                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                        myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        break;
                }
                break;
            case 6:
                myViewHolder.tv_repair_and_receiving_status.setText("已取消");
                switch (thatInt) {
                    case 1: // 待接单
                    case 6:
                        myViewHolder.tv_left_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setVisibility(View.GONE);
                        myViewHolder.tv_right_btn_txt.setText("重新发单");
                        setBottomBtnOnClick(myViewHolder.tv_right_btn_txt, 6, module);
                        myViewHolder.ll_is_top.setVisibility(View.VISIBLE);
                        setBottomBtnOnClick(myViewHolder.ll_is_top, 7, module);
                        // Same as for evaluated orders: mode 6 removes the bar for cancelled ones,
                        // and mode 1 keeps the toggle.
                        if (thatInt == 6) {
                            myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                            myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                            myViewHolder.ll_is_top.setVisibility(View.GONE);
                            myViewHolder.view_line_bottom_intro.setVisibility(View.GONE);
                        }
                        break;
                    case 2: // 新工单
                    case 3: // 已转单
                    case 4: // 已预约
                    case 5: // 已驳回
                        myViewHolder.include_bottom_btn.setVisibility(View.GONE);
                        myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
                        myViewHolder.ll_is_top.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // Runs last, so from == 1 hides the bar whatever the status branch decided.
        if (from == 1) {
            myViewHolder.include_bottom_btn.setVisibility(View.GONE);
            myViewHolder.view_budget_hospital_line.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a tap on the view to forwarding type, the order id and the module. RxView.clicks
     * installs the view's click listener, so each call replaces the handler from a previous bind
     * of a recycled holder. throttleFirst passes the first tap in each one-second window: taps at
     * 0, 400 and 1200 ms forward the first and third.
     */
    private void setBottomBtnOnClick(View view, final int type, EquipmentCompanyAndProductModule module) {
        switch (type) {
            case 6: // 重新发单，需先完成注册校验
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Forwards only when repairPageNeedRegisterDialog returns true.
                        if (EquipmentOnClickHelp.repairPageNeedRegisterDialog(mContext)) {
                            if (bottomBtnOnClickListener != null) {
                                bottomBtnOnClickListener.onClick(type, module.getId(), module);
                            }
                        }
                    }
                });

                break;
            case 1: // 催单
            case 9: // 收藏
            case 4: // 记录维修过程
            case 5: // 确认维修结果并评价
            case 2: // 立即接单
            // All remaining codes, such as 3, 7 and 8, use this plain forwarding path.
            default:
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (bottomBtnOnClickListener != null) {
                            bottomBtnOnClickListener.onClick(type, module.getId(), module);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Looks up every child view once at creation. findViewById returns null for ids that the
     * inflated layout lacks.
     */
    public class ReportRecordItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_repair_and_receiving_term; //右上方保内 保外的TextView
        private TextView tv_repair_and_receiving_title; //报修单的title
        private TextView tv_repair_and_receiving_status; //status
        private TextView tv_repair_and_receiving_equipment; //设备名称
        private TextView tv_repair_and_receiving_describe; //描述
        /**
         * Configured by setEngineerMiddle and setInnerData, hidden by each full bind unless
         * setInnerData finds audio.
         */
        private CusRowVoice crv_voice;
        private RecyclerView tv_repair_and_receiving_img_list; //图片显示
        /**
         * Favourite star, whose image setEngineerHeader chooses from starFlag.
         */
        private ImageView tv_repair_and_receiving_start; //收藏
        private View view_repair_and_receiving_start; //收藏的间大view
        // 我的维修记录列表 跳详情
        private LinearLayout ll_layout_root; //整个根布局

        //医院区域 ---start
        private LinearLayout include_budget_and_address; //预算
        private LinearLayout include_repairer; //报修人
        private TextView tv_budget; //预算的值
        private TextView tv_repairer; //报修人的值
        private TextView tv_lader; //是否是队长
        private TextView tv_hospital_address; //医院地址
        private LinearLayout tv_hospital_location; //医院地图的布局
        private LinearLayout tv_hospital_phone; //医院电话布局
        private View view_budget_hospital_line; //下面横的线
        //医院区域----end
        private View view_line_bottom_intro; //最下面的横线

        //工程师区域--start
        private LinearLayout include_engineer;
        /**
         * Tap target for the engineer row; it opens the profile or a tip for a disabled engineer.
         */
        private LinearLayout ll_emgineer_person;
        private SimpleDraweeView iv_engineer_header_img;
        private TextView tv_engineer_brand;
        private TextView tv_engineer_name;
        private TextView tv_engineer_company;
        private TextView tv_engineer_service;
        private TextView tv_engineer_evaluate;
        private TextView tv_engineer_content;
        private ImageView iv_engineer_phone;
        //工程师区域--end

        //底部按钮区域--start
        private LinearLayout include_bottom_btn;
        /**
         * Pin toggle container; the selected state of iv_is_top and the label follow isTopStatus.
         */
        private LinearLayout ll_is_top;
        private TextView tv_is_top_txt;
        private ImageView iv_is_top;
        private TextView tv_left_btn_txt;
        private TextView tv_right_btn_txt;
        private TextView tv_right_btn_txt_two;
        //底部按钮区域--end

        //以下为时间相关
        //报修时间已到
        private TextView tv_time_hour;
        /**
         * Written whenever ll_top_layout is being shown, that is, for timed-out rows.
         */
        private TextView tv_time_minute;
        private TextView tv_time_second;

        //已到未完工
        private TextView tv_time_hour2;
        /**
         * Written whenever ll_bottom_layout is being shown, for rows not timed out.
         */
        private TextView tv_time_minute2;
        private TextView tv_time_second2;

        //报修时间已到 布变参数

        private LinearLayout ll_layout_0; // 是 第一条数据
        /**
         * ll_layout_1 also takes the red or blue background according to the timeout flag.
         */
        private LinearLayout ll_layout_1; //是 未完工状态
        private LinearLayout ll_layout_2; //是 未完工状态

        private LinearLayout ll_top_layout; //是 未完工状态
        private LinearLayout ll_bottom_layout; //不是 未完工状态

        /**
         * Shown only for timed-out rows.
         */
        private TextView bottom_view2;
        /**
         * Its height is set to 10 or 20 dp in modes 4 and 5, depending on from and the order
         * status.
         */
        private View bottom_view3;


        public ReportRecordItemViewHolder(View itemView) {
            super(itemView);

            // Restores the full-width, wrap-content params that are lost when the row is inflated
            // with no parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            tv_repair_and_receiving_term = itemView.findViewById(R.id.tv_repair_and_receiving_term);
            tv_repair_and_receiving_title = itemView.findViewById(R.id.tv_repair_and_receiving_title);
            tv_repair_and_receiving_status = itemView.findViewById(R.id.tv_repair_and_receiving_status);
            tv_repair_and_receiving_equipment = itemView.findViewById(R.id.tv_repair_and_receiving_equipment);
            tv_repair_and_receiving_describe = itemView.findViewById(R.id.tv_repair_and_receiving_describe);
            crv_voice = itemView.findViewById(R.id.crv_voice);
            tv_repair_and_receiving_img_list = itemView.findViewById(R.id.tv_repair_and_receiving_img_list);
            tv_repair_and_receiving_start = itemView.findViewById(R.id.tv_repair_and_receiving_start);
            view_repair_and_receiving_start = itemView.findViewById(R.id.view_repair_and_receiving_start);
            ll_layout_root = itemView.findViewById(R.id.ll_layout_root);

            include_budget_and_address = itemView.findViewById(R.id.include_budget_and_address);
            include_repairer = itemView.findViewById(R.id.include_repairer);
            tv_budget = itemView.findViewById(R.id.tv_budget);
            tv_repairer = itemView.findViewById(R.id.tv_repairer);
            tv_lader = itemView.findViewById(R.id.tv_lader);
            tv_hospital_address = itemView.findViewById(R.id.tv_hospital_address);
            tv_hospital_location = itemView.findViewById(R.id.tv_hospital_location);
            tv_hospital_phone = itemView.findViewById(R.id.tv_hospital_phone);
            view_budget_hospital_line = itemView.findViewById(R.id.view_budget_hospital_line);
            view_line_bottom_intro = itemView.findViewById(R.id.view_line_bottom_intro);


            include_engineer = itemView.findViewById(R.id.include_engineer);
            ll_emgineer_person = itemView.findViewById(R.id.ll_emgineer_person);
            iv_engineer_header_img = itemView.findViewById(R.id.iv_engineer_header_img);
            tv_engineer_brand = itemView.findViewById(R.id.tv_engineer_brand);
            tv_engineer_name = itemView.findViewById(R.id.tv_engineer_name);
            tv_engineer_company = itemView.findViewById(R.id.tv_engineer_company);
            tv_engineer_service = itemView.findViewById(R.id.tv_engineer_service);
            tv_engineer_evaluate = itemView.findViewById(R.id.tv_engineer_evaluate);
            tv_engineer_content = itemView.findViewById(R.id.tv_engineer_content);
            iv_engineer_phone = itemView.findViewById(R.id.iv_engineer_phone);

            include_bottom_btn = itemView.findViewById(R.id.include_bottom_btn);
            ll_is_top = itemView.findViewById(R.id.ll_is_top);
            tv_is_top_txt = itemView.findViewById(R.id.tv_is_top_txt);
            iv_is_top = itemView.findViewById(R.id.iv_is_top);
            tv_left_btn_txt = itemView.findViewById(R.id.tv_left_btn_txt);
            tv_right_btn_txt = itemView.findViewById(R.id.tv_right_btn_txt);
            tv_right_btn_txt_two = itemView.findViewById(R.id.tv_right_btn_txt_two);


            tv_time_hour = itemView.findViewById(R.id.tv_time_hour);
            tv_time_minute = itemView.findViewById(R.id.tv_time_minute);
            tv_time_second = itemView.findViewById(R.id.tv_time_second);

            tv_time_hour2 = itemView.findViewById(R.id.tv_time_hour2);
            tv_time_minute2 = itemView.findViewById(R.id.tv_time_minute2);
            tv_time_second2 = itemView.findViewById(R.id.tv_time_second2);

            ll_layout_0 = itemView.findViewById(R.id.ll_layout_0);
            ll_layout_1 = itemView.findViewById(R.id.ll_layout_1);
            ll_layout_2 = itemView.findViewById(R.id.ll_layout_2);
            ll_top_layout = itemView.findViewById(R.id.ll_top_layout);
            ll_bottom_layout = itemView.findViewById(R.id.ll_bottom_layout);
            bottom_view2 = itemView.findViewById(R.id.bottom_view2);
            bottom_view3 = itemView.findViewById(R.id.bottom_view3);
        }
    }
}
