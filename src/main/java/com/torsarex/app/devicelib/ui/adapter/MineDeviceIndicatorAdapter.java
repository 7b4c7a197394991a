/*
 * Renders a list of DevicePatrolCartIndicatorModel records as RecyclerView cards in one of four
 * layouts, chosen by the currentType given at construction, and supports a multi-select mode.
 * onBindViewHolder fills the header fields every type shares, shows only the detail panel that
 * belongs to currentType, and wires click listeners on the card's regions. Per-row UI state lives
 * on the models themselves as the showBox, select and showMore flags. Listeners flip these flags
 * and call dataSetChange(); the checkbox, panel and toggle text follow them only when a row is
 * bound again. The bulk methods at the end set or read the same flags across the whole list, and
 * the delegate gets a plain item click or a checkbox toggle depending on whether showBox is on.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each model at its list position to a MineDeviceIndicatorBaseViewHolder. The list is held
 * by BaseAdapter and reached through getList(), which every method here indexes or iterates
 * directly, so all selection state is read from and written to the same model objects the caller
 * passed in.
 */
public class MineDeviceIndicatorAdapter extends BaseAdapter<DevicePatrolCartIndicatorModel,MineDeviceIndicatorAdapter.MineDeviceIndicatorBaseViewHolder> {
    /**
     * Right-hand arrow icons for the fold toggle: drawClose is shown while a row's extra panel is
     * expanded and drawOpen while it is collapsed. Both are loaded once in the constructor, and
     * the same two Drawable instances are set on every bound row.
     */
    private Drawable drawClose;
    private Drawable drawOpen;

    /**
     * 当前显示的类型：0:设备巡检；1：维修保养；2：不良事件；3：资控甲类器械申请
     */
    private int currentType = 0;
    /**
     * Receives row clicks and checkbox toggles. It may be null, and every call site checks it
     * first, so with no delegate the select and showMore flags still change but nothing is
     * reported.
     */
    private delegateMineDeviceIndicatorAdapter mDelegate;

    /**
     * currentType picks the layout for the whole adapter and no setter for it exists here, so
     * showing a different kind of record needs a new adapter. The two toggle icons are resolved
     * from this context's resources once.
     */
    public MineDeviceIndicatorAdapter(Context context, List<DevicePatrolCartIndicatorModel> list,int currentType,delegateMineDeviceIndicatorAdapter mDelegate) {
        super(context, list);
        this.currentType = currentType;
        drawClose = context.getResources().getDrawable(R.drawable.device_close_message);
        drawOpen = context.getResources().getDrawable(R.drawable.device_open_message);
        this.mDelegate = mDelegate;
        // Runs once before any bind, so the static DeviceUtils.widthScreen that each branch reads
        // to size the item body is only read after this call.
        DeviceUtils.getDisplayMetrics(context);
    }

    @Override
    public MineDeviceIndicatorBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null root, so the layout's own top-level layout_width and
        // layout_height are not applied, because no parent exists to build LayoutParams from. Bind
        // later sets the item body's width explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_device_indicator_layout, null);
        // The holder looks up all child views once here, so each bind only assigns values and
        // listeners.
        return new MineDeviceIndicatorBaseViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MineDeviceIndicatorBaseViewHolder holder, int position) {
        // Every listener created below captures this model and this position value. A click acts
        // on the record bound at that moment and reports the position it had at bind time.
        DevicePatrolCartIndicatorModel devicePatrolCartIndicatorModel = getList().get(position);
        //设备巡检
        if (currentType == 0){
            // Type 0, patrol: the maintenance, adverse-event and zkjl panels are hidden, so
            // llDevicePatrol is the only detail panel that showMore can reveal.
            holder.llDeviceMaintenance.setVisibility(View.GONE);
            holder.ll_device_adverse.setVisibility(View.GONE);
            holder.ll_device_zkjl.setVisibility(View.GONE);
            // Blue card background for patrol rows. Type 1 and type 3 both use the pink shape, and
            // type 2 uses green.
            holder.rlPatrolContainer.setBackgroundResource(R.drawable.devicelib_rec_bg_simple_blueshape);
            // The header rows are filled the same way in all four branches: title, creation time,
            // device name, then product line, brand, model and department.
            holder.txtItemXjkTitle.setText(devicePatrolCartIndicatorModel.getName());
            holder.txtItemXjkDate.setText(devicePatrolCartIndicatorModel.getCreatedOn());
            holder.txtItemPatrolDeviceName.setText(devicePatrolCartIndicatorModel.getDeviceName());
            holder.txtItemPatrolFenlei.setText(devicePatrolCartIndicatorModel.getProductLineName());
            holder.txtItemPatrolPinpai.setText(devicePatrolCartIndicatorModel.getBrandName());
            holder.txtItemPatrolXinghao.setText(devicePatrolCartIndicatorModel.getBrandmodel());
            holder.txtItemPatrolKeshi.setText(devicePatrolCartIndicatorModel.getDepartName());
            // Each count is concatenated into its label. For example, a normal count of 3 gives
            // 正常(3), and an abnormal count of 0 gives 异常(0).
            holder.txtZhengChang.setText("正常(" + devicePatrolCartIndicatorModel.getNormalCount() + ")");
            holder.txtYiChang.setText("异常(" + devicePatrolCartIndicatorModel.getAbnormalCount() + ")");
            holder.txtTiaoZheng.setText("调整(" + devicePatrolCartIndicatorModel.getAdjustCount() + ")");
            // The patrol detail values are three counts, each followed by 条. For example, a
            // problem count of 5 shows 5条.
            holder.txtProblem1Value.setText(devicePatrolCartIndicatorModel.getProblemCount() + "条");
            holder.txtProblem2Value.setText(devicePatrolCartIndicatorModel.getPimCount() + "条");
            holder.txtProblem3Value.setText(devicePatrolCartIndicatorModel.getPfiCount() + "条");
            // Tapping the card body opens the item through the delegate, or, in selection mode,
            // toggles this row's select flag. The flag is flipped before dataSetChange() and
            // before the delegate is told, so a delegate that calls getSelectNumbers or
            // hasSelected sees the new state.
            holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showBox is read when the click happens, not at bind time. After showAllBox
                    // changes selection mode, an existing listener switches behaviour even before
                    // the row is rebound.
                    if (!devicePatrolCartIndicatorModel.isShowBox()){
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                    }else{
                        // The CheckBox view is not changed here. It shows the new state only when
                        // bind runs again and reads isSelect().
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                    }
                }
            });
            // Taps inside the expanded patrol panel follow the same click-or-select rule as the
            // card, so tapping the details never collapses them.
            holder.llDevicePatrol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!devicePatrolCartIndicatorModel.isShowBox()){
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                    }else{
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                    }
                }
            });
            //是否要显示更多信息
            if (devicePatrolCartIndicatorModel.isShowMore()){
                // Expanded: the collapse arrow sits to the right of the toggle text and the type's
                // panel is VISIBLE. Collapsed, the panel is GONE, so it takes no space and cannot
                // receive clicks.
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawClose,null);
                holder.txtXjkFoldUnfold.setText("收起更多信息");
                holder.llDevicePatrol.setVisibility(View.VISIBLE);
            }else{
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawOpen,null);
                holder.txtXjkFoldUnfold.setText("展开更多信息");
                holder.llDevicePatrol.setVisibility(View.GONE);
            }
            //是否显示选择框
            if (devicePatrolCartIndicatorModel.isShowBox()){
                // The checkbox column follows the showBox flag, which showAllBox writes to every
                // model at once. While it is GONE, its own click listener cannot fire.
                holder.ll_check_box.setVisibility(View.VISIBLE);

            }else{
                holder.ll_check_box.setVisibility(View.GONE);
            }
            //选择框是否选中
            if (devicePatrolCartIndicatorModel.isSelect()){
                // Both branches set the checked state explicitly because holders are recycled.
                // Without the false branch, a row could inherit a tick from the record previously
                // bound to the same holder. The visibility blocks above follow the same pattern.
                holder.check_box_item.setChecked(true);
            }else{
                holder.check_box_item.setChecked(false);
            }
            // The fold/unfold row behaves like the card body. Only the text view inside it, whose
            // listener follows, flips showMore. Tapping the text expands or collapses the row,
            // while tapping the rest of the row opens or selects it.
            holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!devicePatrolCartIndicatorModel.isShowBox()){
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                    }else{
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                    }
                }
            });
            holder.txtXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only the expanded flag and makes no delegate call, so expanding or
                    // collapsing stays inside the list. The arrow, the text and the panel update
                    // when the row is bound again.
                    devicePatrolCartIndicatorModel.setShowMore(!devicePatrolCartIndicatorModel.isShowMore());
                    dataSetChange();
                }
            });
            holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checkbox column always toggles selection and reports it without
                    // checking showBox. The column is only visible, and so only clickable, while
                    // showBox is on.
                    devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                }
            });
            // The body is given a fixed width equal to DeviceUtils.widthScreen cast to int, in
            // place of MATCH_PARENT, while WRAP_CONTENT keeps the height driven by content. New
            // params are built on every bind in every branch.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.width = (int) DeviceUtils.widthScreen;

            holder.ll_item_body.setLayoutParams(linearParams);

        }
        //维修保养
        else if (currentType == 1){
            // Type 1, repair and maintenance: the patrol, adverse and zkjl panels and
            // llMaintenance are hidden, so llDeviceMaintenance is the panel that showMore reveals.
            holder.llDevicePatrol.setVisibility(View.GONE);
            holder.ll_device_adverse.setVisibility(View.GONE);
            holder.ll_device_zkjl.setVisibility(View.GONE);
            holder.llMaintenance.setVisibility(View.GONE);
            // Pink card background, the same resource type 3 uses.
            holder.rlPatrolContainer.setBackgroundResource(R.drawable.devicelib_rec_bg_simple_pinkshape);
            holder.txtItemXjkTitle.setText(devicePatrolCartIndicatorModel.getName());
            holder.txtItemXjkDate.setText(devicePatrolCartIndicatorModel.getCreatedOn());
            holder.txtItemPatrolDeviceName.setText(devicePatrolCartIndicatorModel.getDeviceName());
            holder.txtItemPatrolFenlei.setText(devicePatrolCartIndicatorModel.getProductLineName());
            holder.txtItemPatrolPinpai.setText(devicePatrolCartIndicatorModel.getBrandName());
            holder.txtItemPatrolXinghao.setText(devicePatrolCartIndicatorModel.getBrandmodel());
            holder.txtItemPatrolKeshi.setText(devicePatrolCartIndicatorModel.getDepartName());
            holder.txtZhengChang.setText("正常(" + devicePatrolCartIndicatorModel.getNormalCount() + ")");
            holder.txtYiChang.setText("异常(" + devicePatrolCartIndicatorModel.getAbnormalCount() + ")");
            holder.txtTiaoZheng.setText("调整(" + devicePatrolCartIndicatorModel.getAdjustCount() + ")");
            // The maintenance details are the names of the repair type, fault phenomenon, fault
            // cause and repair method, plus the total fee after ¥. For example, a fee of 120 shows
            // ¥120.
            holder.txt_maintenance_problem_1_value.setText(devicePatrolCartIndicatorModel.getRepairTypeName());
            holder.txt_maintenance_problem_2_value.setText(devicePatrolCartIndicatorModel.getFaultPhenomenonName());
            holder.txt_maintenance_problem_3_value.setText(devicePatrolCartIndicatorModel.getFaultCauseName());
            holder.txt_maintenance_problem_4_value.setText(devicePatrolCartIndicatorModel.getRepairMethodName());
            holder.txt_maintenance_problem_5_value.setText("¥"+devicePatrolCartIndicatorModel.getTotalFee());
            // Same click-or-select rule as the patrol card. This branch writes the test as
            // isShowBox() == false, which is the same check as the negation used elsewhere.
            holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            // Taps inside the expanded maintenance panel open or select the row, as the card body
            // does.
            holder.llDeviceMaintenance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            //是否要显示更多信息
            if (devicePatrolCartIndicatorModel.isShowMore()){
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawClose,null);
                holder.txtXjkFoldUnfold.setText("收起更多信息");
                // In this branch the maintenance panel is the one tied to showMore. The arrow and
                // text handling matches the other types.
                holder.llDeviceMaintenance.setVisibility(View.VISIBLE);
            }else{
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawOpen,null);
                holder.txtXjkFoldUnfold.setText("展开更多信息");
                holder.llDeviceMaintenance.setVisibility(View.GONE);
            }
            //是否显示选择框
            if (devicePatrolCartIndicatorModel.isShowBox()){
                holder.ll_check_box.setVisibility(View.VISIBLE);

            }else{
                holder.ll_check_box.setVisibility(View.GONE);
            }
            //选择框是否选中
            if (devicePatrolCartIndicatorModel.isSelect()){
                holder.check_box_item.setChecked(true);
            }else{
                holder.check_box_item.setChecked(false);
            }
            // The fold row again delegates or selects, and only the text view below toggles
            // showMore.
            holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            holder.txtXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setShowMore(!devicePatrolCartIndicatorModel.isShowMore());
                    dataSetChange();
                }
            });
            holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                }
            });
            // Same screen-width sizing of the item body as in the patrol branch.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.width = (int) DeviceUtils.widthScreen;

            holder.ll_item_body.setLayoutParams(linearParams);
        }
        //不良事件
        else if (currentType == 2){
            // Type 2, adverse event: the patrol, maintenance and zkjl panels and llMaintenance are
            // hidden, so ll_device_adverse is the panel that showMore reveals.
            holder.llDevicePatrol.setVisibility(View.GONE);
            holder.llDeviceMaintenance.setVisibility(View.GONE);
            holder.ll_device_zkjl.setVisibility(View.GONE);
            holder.llMaintenance.setVisibility(View.GONE);
            // Green card background, used only by this type.
            holder.rlPatrolContainer.setBackgroundResource(R.drawable.devicelib_rec_bg_simple_greenshape);
            holder.txtItemXjkTitle.setText(devicePatrolCartIndicatorModel.getName());
            holder.txtItemXjkDate.setText(devicePatrolCartIndicatorModel.getCreatedOn());
            holder.txtItemPatrolDeviceName.setText(devicePatrolCartIndicatorModel.getDeviceName());
            holder.txtItemPatrolFenlei.setText(devicePatrolCartIndicatorModel.getProductLineName());
            holder.txtItemPatrolPinpai.setText(devicePatrolCartIndicatorModel.getBrandName());
            holder.txtItemPatrolXinghao.setText(devicePatrolCartIndicatorModel.getBrandmodel());
            holder.txtItemPatrolKeshi.setText(devicePatrolCartIndicatorModel.getDepartName());
            holder.txtZhengChang.setText("正常(" + devicePatrolCartIndicatorModel.getNormalCount() + ")");
            holder.txtYiChang.setText("异常(" + devicePatrolCartIndicatorModel.getAbnormalCount() + ")");
            holder.txtTiaoZheng.setText("调整(" + devicePatrolCartIndicatorModel.getAdjustCount() + ")");
            // eventResult is an index into the eventResult string array, and any negative value
            // shows a blank. For example, 1 displays the array's second entry.
            if (devicePatrolCartIndicatorModel.getEventResult() >= 0)
                holder.txt_adverse_problem_1_value.setText(mContext.getResources().getStringArray(R.array.eventResult)[devicePatrolCartIndicatorModel.getEventResult()]);
            else
                holder.txt_adverse_problem_1_value.setText("");
            // operator indexes the operators array only for 0, 1 and 2. Values of 3 and above show
            // the free-text operate name, and negative values show a blank. For example, operator
            // 4 displays getOperateName().
            if (devicePatrolCartIndicatorModel.getOperator() >= 0){
                if (devicePatrolCartIndicatorModel.getOperator() < 3)
                    holder.txt_adverse_problem_2_value.setText(mContext.getResources().getStringArray(R.array.operators)[devicePatrolCartIndicatorModel.getOperator()]);
                else
                    holder.txt_adverse_problem_2_value.setText(devicePatrolCartIndicatorModel.getOperateName());
            }
            else
                holder.txt_adverse_problem_2_value.setText("");
            // Report status prefers the multi-value list. Each entry is a numeric string indexing
            // the reportStatus array, and the resolved labels are joined with '/'.
            ArrayList<String> reportStatusNew = devicePatrolCartIndicatorModel.getReportStatusNew();
            if (reportStatusNew != null && reportStatusNew.size()>0){
                StringBuilder builder = new StringBuilder();
                for (int index = 0;index < reportStatusNew.size();index++){
                    // A failed parse or an out-of-range index is swallowed and adds nothing for
                    // that entry, but the separator is still appended. For example, entries "0",
                    // "x", "2" produce label0//label2.
                    try{
                        builder.append(mContext.getResources().getStringArray(R.array.reportStatus)[Integer.parseInt(reportStatusNew.get(index))]);
                    }catch (Exception e){

                    }
                    // No '/' follows the last entry, so a single entry "1" shows just the second
                    // label of the array.
                    if (index != reportStatusNew.size()-1)
                        builder.append("/");
                }
                holder.txt_adverse_problem_3_value.setText(builder.toString());
            }else if (!StringUtils.isStringEmpty(devicePatrolCartIndicatorModel.getReportStatus())){
                String reportStatusStr = "";
                try{
                    reportStatusStr = mContext.getResources().getStringArray(R.array.reportStatus)[Integer.parseInt(devicePatrolCartIndicatorModel.getReportStatus())];
                }catch (Exception e){

                }
                holder.txt_adverse_problem_3_value.setText(reportStatusStr);
            }else{
                // When neither source is present the text is cleared, so a recycled holder does
                // not keep another row's status.
                holder.txt_adverse_problem_3_value.setText("");
            }
            holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!devicePatrolCartIndicatorModel.isShowBox()){
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                    }else{
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                    }
                }
            });
            // Taps inside the expanded adverse-event panel follow the card's click-or-select rule.
            holder.ll_device_adverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            // This fold-row listener is set before the showMore block here. Order does not matter,
            // because each listener only reads the model when clicked.
            holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            //是否要显示更多信息
            if (devicePatrolCartIndicatorModel.isShowMore()){
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawClose,null);
                holder.txtXjkFoldUnfold.setText("收起更多信息");
                // The adverse-event panel is the one expanded or collapsed in this branch.
                holder.ll_device_adverse.setVisibility(View.VISIBLE);
            }else{
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawOpen,null);
                holder.txtXjkFoldUnfold.setText("展开更多信息");
                holder.ll_device_adverse.setVisibility(View.GONE);
            }
            //是否显示选择框
            if (devicePatrolCartIndicatorModel.isShowBox()){
                holder.ll_check_box.setVisibility(View.VISIBLE);

            }else{
                holder.ll_check_box.setVisibility(View.GONE);
            }
            //选择框是否选中
            if (devicePatrolCartIndicatorModel.isSelect()){
                holder.check_box_item.setChecked(true);
            }else{
                holder.check_box_item.setChecked(false);
            }
            // Toggles showMore for this adverse-event row only, then calls dataSetChange().
            holder.txtXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setShowMore(!devicePatrolCartIndicatorModel.isShowMore());
                    dataSetChange();
                }
            });
            holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                }
            });
            // Same screen-width sizing of the item body as in the other branches.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.width = (int) DeviceUtils.widthScreen;

            holder.ll_item_body.setLayoutParams(linearParams);
        }
        /**
         * 甲类资质申请
         */
        else if (currentType == 3){
            // Type 3, class A instrument application: the patrol, maintenance and adverse panels
            // and llMaintenance are hidden, so ll_device_zkjl is the panel that showMore reveals.
            holder.llDevicePatrol.setVisibility(View.GONE);
            holder.llDeviceMaintenance.setVisibility(View.GONE);
            holder.ll_device_adverse.setVisibility(View.GONE);
            holder.llMaintenance.setVisibility(View.GONE);
            holder.rlPatrolContainer.setBackgroundResource(R.drawable.devicelib_rec_bg_simple_pinkshape);
            // The title comes from the QC record number, not from the name used by the other three
            // types.
            holder.txtItemXjkTitle.setText(devicePatrolCartIndicatorModel.getQcRecordNumber());
            holder.txtItemXjkDate.setText(devicePatrolCartIndicatorModel.getCreatedOn());
            holder.txtItemPatrolDeviceName.setText(devicePatrolCartIndicatorModel.getDeviceName());
            holder.txtItemPatrolFenlei.setText(devicePatrolCartIndicatorModel.getProductLineName());
            holder.txtItemPatrolPinpai.setText(devicePatrolCartIndicatorModel.getBrandName());
            holder.txtItemPatrolXinghao.setText(devicePatrolCartIndicatorModel.getBrandmodel());
            holder.txtItemPatrolKeshi.setText(devicePatrolCartIndicatorModel.getDepartName());
            holder.txtZhengChang.setText("正常(" + devicePatrolCartIndicatorModel.getNormalCount() + ")");
            holder.txtYiChang.setText("异常(" + devicePatrolCartIndicatorModel.getAbnormalCount() + ")");
            holder.txtTiaoZheng.setText("调整(" + devicePatrolCartIndicatorModel.getAdjustCount() + ")");
            // The zkjl panel shows the applying company and the checking company.
            holder.txt_zkjl_param_2_value.setText(devicePatrolCartIndicatorModel.getApplyCompany());
            holder.txt_zkjl_param_3_value.setText(devicePatrolCartIndicatorModel.getCheckCompany());
            holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!devicePatrolCartIndicatorModel.isShowBox()){
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                    }else{
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                    }
                }
            });
            // Taps inside the expanded zkjl panel open or select the row, as the card body does.
            holder.ll_device_zkjl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            //是否要显示更多信息
            if (devicePatrolCartIndicatorModel.isShowMore()){
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawClose,null);
                holder.txtXjkFoldUnfold.setText("收起更多信息");
                // The zkjl panel is the one expanded or collapsed in this branch.
                holder.ll_device_zkjl.setVisibility(View.VISIBLE);
            }else{
                holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null,null,drawOpen,null);
                holder.txtXjkFoldUnfold.setText("展开更多信息");
                holder.ll_device_zkjl.setVisibility(View.GONE);
            }
            //是否显示选择框
            if (devicePatrolCartIndicatorModel.isShowBox()){
                holder.ll_check_box.setVisibility(View.VISIBLE);

            }else{
                holder.ll_check_box.setVisibility(View.GONE);
            }
            //选择框是否选中
            if (devicePatrolCartIndicatorModel.isSelect()){
                holder.check_box_item.setChecked(true);
            }else{
                holder.check_box_item.setChecked(false);
            }
            // Same fold-row behaviour as the other types: delegate or select, never expand.
            holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devicePatrolCartIndicatorModel.isShowBox() == false) {
                        if (mDelegate != null)
                            mDelegate.onItemClickListener(devicePatrolCartIndicatorModel, currentType, position);
                    } else {
                        devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                        dataSetChange();
                        if (mDelegate != null)
                            mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel, currentType, position);
                    }
                }
            });
            holder.txtXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setShowMore(!devicePatrolCartIndicatorModel.isShowMore());
                    dataSetChange();
                }
            });
            holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                }
            });
            // Same screen-width sizing of the item body as in the other branches.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.width = (int) DeviceUtils.widthScreen;

            holder.ll_item_body.setLayoutParams(linearParams);
        }
        // Set for every type, including a currentType outside 0–3, for which none of the branches
        // above runs and no fields are filled. It applies the click-or-select rule to taps on the
        // row root that no inner listener consumed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!devicePatrolCartIndicatorModel.isShowBox()){
                    if (mDelegate != null)
                        mDelegate.onItemClickListener(devicePatrolCartIndicatorModel,currentType,position);
                }else{
                    devicePatrolCartIndicatorModel.setSelect(!devicePatrolCartIndicatorModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(devicePatrolCartIndicatorModel,currentType,position);
                }
            }
        });
    }
    /**
     * Holds one row's views, looked up once when the row is inflated. They are a selection column,
     * a header shared by all types, one detail panel per type (patrol, maintenance, adverse, zkjl)
     * and the fold toggle. The fields are private, but the adapter reads them directly because it
     * is the enclosing class.
     */
    public static class MineDeviceIndicatorBaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row body whose width each bind sets to the screen width.
         */
        private LinearLayout ll_item_body;
        /**
         * Container of the selection checkbox. Its visibility follows showBox and it takes the
         * checkbox-toggle click.
         */
        private LinearLayout ll_check_box;
        private CheckBox check_box_item;

        /**
         * Card body that carries the type's background shape and the click-or-select listener.
         */
        private RelativeLayout rlPatrolContainer;
        private TextView txtItemXjkTitle;
        private TextView txtItemXjkDate;
        private TextView txtItemPatrolDeviceName;
        private LinearLayout llItemPatrol;
        private TextView txtItemPatrolFenlei;
        private TextView txtItemPatrolPinpai;
        private TextView txtItemPatrolXinghao;
        private TextView txtItemPatrolKeshi;
        /**
         * Hidden by types 1, 2 and 3 in bind.
         */
        private LinearLayout llMaintenance;
        /**
         * Labels showing the normal, abnormal and adjusted counts for every type.
         */
        private TextView txtZhengChang;
        private TextView txtYiChang;
        private TextView txtTiaoZheng;

        /**
         * Patrol detail panel and its three count values, used by type 0.
         */
        private LinearLayout llDevicePatrol;
        private TextView txtProblem1Value;
        private TextView txtProblem2Value;
        private TextView txtProblem3Value;

        /**
         * Maintenance detail panel and its five values, used by type 1.
         */
        private LinearLayout llDeviceMaintenance;
        private TextView txt_maintenance_problem_1_value;
        private TextView txt_maintenance_problem_2_value;
        private TextView txt_maintenance_problem_3_value;
        private TextView txt_maintenance_problem_4_value;
        private TextView txt_maintenance_problem_5_value;

        /**
         * Adverse-event detail panel and its three values, used by type 2.
         */
        private LinearLayout ll_device_adverse;
        private TextView txt_adverse_problem_1_value;
        private TextView txt_adverse_problem_2_value;
        private TextView txt_adverse_problem_3_value;

        /**
         * zkjl detail panel, used by type 3.
         */
        private LinearLayout ll_device_zkjl;
        private TextView txt_zkjl_param_1_value;
        private TextView txt_zkjl_param_2_value;
        private TextView txt_zkjl_param_3_value;

        /**
         * Fold row and its text. The text toggles showMore, and the row itself opens or selects.
         */
        private LinearLayout llXjkFoldUnfold;
        private TextView txtXjkFoldUnfold;

        /**
         * Every id must exist in item_mine_device_indicator_layout. A missing id leaves the field
         * null and makes bind throw a NullPointerException. Each cast must match the view class in
         * the layout, or a ClassCastException is thrown here.
         */
        public MineDeviceIndicatorBaseViewHolder(View itemView) {
            super(itemView);
            ll_item_body = (LinearLayout) itemView.findViewById(R.id.ll_item_body);
            ll_check_box = (LinearLayout) itemView.findViewById(R.id.ll_check_box);
            check_box_item = (CheckBox) itemView.findViewById(R.id.check_box_item);

            rlPatrolContainer = (RelativeLayout) itemView.findViewById(R.id.rl_patrol_container);
            txtItemXjkTitle = (TextView) itemView.findViewById(R.id.txt_item_xjk_title);
            txtItemXjkDate = (TextView) itemView.findViewById(R.id.txt_item_xjk_date);
            txtItemPatrolDeviceName = (TextView) itemView.findViewById(R.id.txt_item_patrol_device_name);
            llItemPatrol = (LinearLayout) itemView.findViewById(R.id.ll_item_patrol);
            txtItemPatrolFenlei = (TextView) itemView.findViewById(R.id.txt_item_patrol_fenlei);
            txtItemPatrolPinpai = (TextView) itemView.findViewById(R.id.txt_item_patrol_pinpai);
            txtItemPatrolXinghao = (TextView) itemView.findViewById(R.id.txt_item_patrol_xinghao);
            txtItemPatrolKeshi = (TextView) itemView.findViewById(R.id.txt_item_patrol_keshi);
            llMaintenance = (LinearLayout) itemView.findViewById(R.id.ll_maintenance);
            txtZhengChang = (TextView) itemView.findViewById(R.id.txt_zhengchang);
            txtYiChang = (TextView) itemView.findViewById(R.id.txt_yichang);
            txtTiaoZheng = (TextView) itemView.findViewById(R.id.txt_tiaozheng);

            llDevicePatrol = (LinearLayout) itemView.findViewById(R.id.ll_device_patrol);
            txtProblem1Value = (TextView) itemView.findViewById(R.id.txt_problem_1_value);
            txtProblem2Value = (TextView) itemView.findViewById(R.id.txt_problem_2_value);
            txtProblem3Value = (TextView) itemView.findViewById(R.id.txt_problem_3_value);

            llDeviceMaintenance = (LinearLayout) itemView.findViewById(R.id.ll_device_maintenance);
            txt_maintenance_problem_1_value = (TextView) itemView.findViewById(R.id.txt_maintenance_problem_1_value);
            txt_maintenance_problem_2_value = (TextView) itemView.findViewById(R.id.txt_maintenance_problem_2_value);
            txt_maintenance_problem_3_value = (TextView) itemView.findViewById(R.id.txt_maintenance_problem_3_value);
            txt_maintenance_problem_4_value = (TextView) itemView.findViewById(R.id.txt_maintenance_problem_4_value);
            txt_maintenance_problem_5_value = (TextView) itemView.findViewById(R.id.txt_maintenance_problem_5_value);

            ll_device_adverse = (LinearLayout) itemView.findViewById(R.id.ll_device_adverse);
            txt_adverse_problem_1_value = (TextView) itemView.findViewById(R.id.txt_adverse_problem_1_value);
            txt_adverse_problem_2_value = (TextView) itemView.findViewById(R.id.txt_adverse_problem_2_value);
            txt_adverse_problem_3_value = (TextView) itemView.findViewById(R.id.txt_adverse_problem_3_value);

            ll_device_zkjl = (LinearLayout) itemView.findViewById(R.id.ll_device_zkjl);
            txt_zkjl_param_1_value = (TextView) itemView.findViewById(R.id.txt_zkjl_param_1_value);
            txt_zkjl_param_2_value = (TextView) itemView.findViewById(R.id.txt_zkjl_param_2_value);
            txt_zkjl_param_3_value = (TextView) itemView.findViewById(R.id.txt_zkjl_param_3_value);

            llXjkFoldUnfold = (LinearLayout) itemView.findViewById(R.id.ll_xjk_fold_unfold);
            txtXjkFoldUnfold = (TextView) itemView.findViewById(R.id.txt_xjk_fold_unfold);
        }
    }

    /**
     * Turns selection mode on or off for every row by writing showBox on each model, followed by a
     * single dataSetChange(). Select flags are left unchanged, so hiding the boxes does not clear
     * existing selections.
     */
    public void showAllBox(boolean isShow){
        for (int index = 0;index<getList().size();index++){
            getList().get(index).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Writes the same select value to every model, then calls dataSetChange() once. An empty list
     * changes nothing but still makes that call.
     */
    public void setAllselect(boolean isSelected){
        for (int index = 0;index<getList().size();index++){
            getList().get(index).setSelect(isSelected);
        }
        dataSetChange();
    }

    /**
     * Stops at the first selected model. An empty list returns false.
     */
    public boolean hasSelected(){
        boolean hasSelected = false;
        for (DevicePatrolCartIndicatorModel d : getList()){
            if (d.isSelect()){
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    /**
     * Counts selected models on each call by walking the whole list. For example, 2 of 5 selected
     * returns 2.
     */
    public int getSelectNumbers(){
        int selectNumbers = 0;
        for (DevicePatrolCartIndicatorModel d : getList()){
            if (d.isSelect()){
                selectNumbers += 1;
            }
        }
        return selectNumbers;
    }

    /**
     * Stops at the first unselected model. An empty list returns true, so an empty list reads as
     * all selected.
     */
    public boolean isAllSelected(){
        boolean isAllSelected = true;
        for (DevicePatrolCartIndicatorModel d : getList()){
            if (!d.isSelect()){
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Collects the ids of selected rows in list order and hands them to StringUtils.connectJoins
     * with ',' as the separator character. With nothing selected, the list handed over is empty.
     */
    public String getSelectedIds(){
        List<String> ids = new ArrayList<>();
        for (DevicePatrolCartIndicatorModel d : getList()){
            if (d.isSelect()){
                ids.add(d.getId());
            }
        }
        return StringUtils.connectJoins("",ids,',');
    }

    /**
     * onItemClickListener fires when showBox is off and a row region is tapped. onItemBoxClick
     * fires after a row's select flag has been flipped and dataSetChange() has run. Both receive
     * the adapter's currentType and the position captured at bind time.
     */
    public interface delegateMineDeviceIndicatorAdapter{
        void onItemClickListener(DevicePatrolCartIndicatorModel model,int currentType,int position);
        void onItemBoxClick(DevicePatrolCartIndicatorModel model,int currentType,int position);
    }
}
