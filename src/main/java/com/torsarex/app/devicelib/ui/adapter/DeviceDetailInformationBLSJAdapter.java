/*
 * Shows a list of DeviceBadEventModel rows in a RecyclerView. Each row shows the item name, with
 * the first case-insensitive keyword match coloured, plus its creation date and three values
 * turned from integer codes into text through resource string arrays. The flags on each model
 * decide how the row looks and acts: isShowMore opens or closes the detail section, isShowBox
 * switches taps from opening the item to toggling its selection, and isSelect sets the checkbox.
 * Every click changes the model first, calls dataSetChange so the rows rebind from the new state,
 * and then tells the delegate, if one is set. The bulk methods set flags on every item or scan
 * getList() for selection.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceBadEventModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情，不良事件数据
 */

public class DeviceDetailInformationBLSJAdapter extends BaseAdapter<DeviceBadEventModel, DeviceDetailInformationBLSJAdapter.DeviceDetailInformationBLSJViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Search term used for highlighting; null or empty means names are shown without any
     * highlight.
     */
    private String mKeyWords;
    Resources mRes;
    /**
     * Optional listener; every callback site checks it for null, so the adapter also works without
     * one.
     */
    private delegateDeviceDetailInformationBLSJAdapter mDelegate;
    /**
     * The two fold/unfold arrow drawables are loaded once in the constructor and shared by every
     * row.
     */
    private Drawable drawOpen;
    private Drawable drawClose;

    public DeviceDetailInformationBLSJAdapter(Context context, List<DeviceBadEventModel> list, delegateDeviceDetailInformationBLSJAdapter delegate) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        drawClose = mContext.getResources().getDrawable(R.drawable.device_close_message);
        drawOpen = mContext.getResources().getDrawable(R.drawable.device_open_message);
        // Called before any row is bound; its return value is ignored, and onBindViewHolder later
        // reads DeviceUtils.widthScreen.
        DeviceUtils.getDisplayMetrics(mContext);
        mDelegate = delegate;
        mRes = mContext.getResources();
    }

    @Override
    public DeviceDetailInformationBLSJViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_detail_information_blsj_layout, parent, false);
        return new DeviceDetailInformationBLSJViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DeviceDetailInformationBLSJViewHolder holder, final int position) {
        // The model and position are captured as finals so the click listeners below act on the
        // item that was bound here.
        final DeviceBadEventModel deviceBadEventModel = getList().get(position);
        if (StringUtils.isStringEmpty(mKeyWords)) {
            holder.txtItemBlsjTitle.setText(deviceBadEventModel.getName());
        } else if (deviceBadEventModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase()) != -1) {
            SpannableString builder = new SpannableString(deviceBadEventModel.getName());
            ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#F10215"));
            builder.setSpan(blue, deviceBadEventModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase()), deviceBadEventModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase()) + mKeyWords.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.txtItemBlsjTitle.setText(builder);
        } else {
            holder.txtItemBlsjTitle.setText(deviceBadEventModel.getName());
        }
        holder.txtItemBlsjDate.setText(deviceBadEventModel.getCreatedOn());
        // A negative code means no value and gives an empty field; any other code is used directly
        // as an index into the eventResult array.
        if (deviceBadEventModel.getEventResult() >= 0) {
            holder.txtProblem1Value.setText(mRes.getStringArray(R.array.eventResult)[deviceBadEventModel.getEventResult()]);
        } else {
            holder.txtProblem1Value.setText("");
        }
        // Codes 0 to 2 take their text from the operators array; codes 3 and above show the
        // free-text operateName instead.
        if (deviceBadEventModel.getOperator() >= 0) {
            if (deviceBadEventModel.getOperator() < 3)
                holder.txtProblem2Value.setText(mRes.getStringArray(R.array.operators)[deviceBadEventModel.getOperator()]);
            else {
                holder.txtProblem2Value.setText(deviceBadEventModel.getOperateName());
            }
        } else {
            holder.txtProblem2Value.setText("");
        }
        // The reportStatusNew list is used first; the single reportStatus string is only the
        // fallback when the list is null or empty.
        ArrayList<String> mReportStatusNew = deviceBadEventModel.getReportStatusNew();
        if (mReportStatusNew != null && mReportStatusNew.size() > 0) {
            StringBuilder reportStatus = new StringBuilder();
            for (int i = 0; i < mReportStatusNew.size(); i++) {
                try {
                    // Each entry must be a numeric string that indexes the reportStatus array; a
                    // bad entry adds no text, but its separator is still added, so ["0","x","1"]
                    // gives "first//second".
                    reportStatus.append(mContext.getResources().getStringArray(R.array.reportStatus)[Integer.parseInt(mReportStatusNew.get(i))]);
                } catch (Exception e) {
                }
                // The slash goes between entries and is never added after the last one.
                if (i != mReportStatusNew.size() - 1) {
                    reportStatus.append("/");
                }
            }
            holder.txtProblem3Value.setText(reportStatus.toString());
        } else if(!StringUtils.isStringEmpty(deviceBadEventModel.getReportStatus())){
            String reportStatus = "";
            try {
                reportStatus = mContext.getResources().getStringArray(R.array.reportStatus)[Integer.parseInt(deviceBadEventModel.getReportStatus())];
            } catch (Exception e) {
            }
            holder.txtProblem3Value.setText(reportStatus);
        }else {
            holder.txtProblem3Value.setText("");
        }
        // In normal mode a tap opens the item through the delegate; in selection mode it toggles
        // isSelect, rebinds so the checkbox redraws, and then reports the change through
        // onItemBoxClick.
        holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceBadEventModel.isShowBox()) {
                    if (mDelegate != null)
                        mDelegate.onItemClickListener(deviceBadEventModel, position);
                } else {
                    deviceBadEventModel.setSelect(!deviceBadEventModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(deviceBadEventModel, position);
                }
            }
        });
        // The expanded detail section uses the same rule, so tapping it in selection mode toggles
        // the selection instead of opening the item.
        holder.llDevicePatrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceBadEventModel.isShowBox()) {
                    if (mDelegate != null)
                        mDelegate.onItemClickListener(deviceBadEventModel, position);
                } else {
                    deviceBadEventModel.setSelect(!deviceBadEventModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(deviceBadEventModel, position);
                }
            }
        });
        // The expanded state is kept on the model, not the view, so a recycled row always shows
        // the state of the item it is bound to.
        if (deviceBadEventModel.isShowMore()) {// 展开
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawClose, null);
            holder.txtXjkFoldUnfold.setText("收起更多信息");
            holder.llDevicePatrol.setVisibility(View.VISIBLE);
        } else {// 收起
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawOpen, null);
            holder.txtXjkFoldUnfold.setText("展开更多信息");
            holder.llDevicePatrol.setVisibility(View.GONE);
        }
        // The checkbox area is only visible in selection mode, which is the only time its click
        // handler can be reached.
        if (deviceBadEventModel.isShowBox()) {
            holder.ll_check_box.setVisibility(View.VISIBLE);
        } else {
            holder.ll_check_box.setVisibility(View.GONE);
        }
        if (deviceBadEventModel.isSelect()) {
            holder.check_box_item.setChecked(true);
        } else {
            holder.check_box_item.setChecked(false);
        }
        // Flips isShowMore and rebinds; the branch above then swaps the label, the arrow and the
        // detail section's visibility.
        holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceBadEventModel.setShowMore(!deviceBadEventModel.isShowMore());
                dataSetChange();
            }
        });
        // Unlike the row taps, this handler always toggles the selection, whatever mode the item
        // is in.
        holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceBadEventModel.setSelect(!deviceBadEventModel.isSelect());
                dataSetChange();
                if (mDelegate != null)
                    mDelegate.onItemBoxClick(deviceBadEventModel, position);
            }
        });
        // The row body gets a fixed pixel width taken from DeviceUtils.widthScreen rather than the
        // parent's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) DeviceUtils.widthScreen;
        holder.ll_item_body.setLayoutParams(layoutParams);
        // A tap anywhere on the row follows the same open-or-toggle rule as the container and
        // detail section.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!deviceBadEventModel.isShowBox()) {
                    if (mDelegate != null)
                        mDelegate.onItemClickListener(deviceBadEventModel, position);
                } else {
                    deviceBadEventModel.setSelect(!deviceBadEventModel.isSelect());
                    dataSetChange();
                    if (mDelegate != null)
                        mDelegate.onItemBoxClick(deviceBadEventModel, position);
                }
            }
        });
    }

    public String getKeyWords() {
        return mKeyWords;
    }

    /**
     * Storing the keyword does not refresh the list; the caller has to trigger a rebind before the
     * highlight changes.
     */
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    /**
     * Switches every item into or out of selection mode at once; the existing isSelect values are
     * kept.
     */
    public void showAllBox(boolean isShow) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Selects or clears every item, then rebinds all rows in one refresh.
     */
    public void setAllselect(boolean flag) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(flag);
        }
        dataSetChange();
    }

    /**
     * Stops at the first selected item; an empty list returns false.
     */
    public boolean hasSelected() {
        boolean isSelect = false;
        for (DeviceBadEventModel deviceBadEventModel : getList()) {
            if (deviceBadEventModel.isSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }
    /**
     * Counts every selected item by scanning the whole list.
     */
    public int getSelectNumbers(){
        int number = 0;
        for (DeviceBadEventModel deviceBadEventModel : getList()) {
            if (deviceBadEventModel.isSelect()) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * Collects the ids of selected items in list order and joins them with ',' through
     * StringUtils.connectJoins.
     */
    public String getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (DeviceBadEventModel patrolModel : getList()) {
            if (patrolModel.isSelect()) {
                ids.add(patrolModel.getId());
            }
        }
        return StringUtils.connectJoins("", ids, ',');
    }

    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // The flag starts as true, so an empty list counts as all selected; the first unselected
        // item ends the scan.
        boolean isAllSelected = true;
        for (DeviceBadEventModel patrolModel : getList()) {
            if (!patrolModel.isSelect()) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }


    /**
     * Looks up each child view once, when its row is inflated, so binding does not search the view
     * tree again.
     */
    public class DeviceDetailInformationBLSJViewHolder extends RecyclerView.ViewHolder {
        private TextView txtItemBlsjTitle;
        private TextView txtItemBlsjDate;
        private TextView txtProblem1Value;
        private TextView txtProblem2Value;
        private TextView txtProblem3Value;
        private TextView txtXjkFoldUnfold;
        private LinearLayout llXjkFoldUnfold;
        private LinearLayout llDevicePatrol;
        private RelativeLayout rlPatrolContainer;
        private LinearLayout ll_check_box;
        private CheckBox check_box_item;
        private LinearLayout ll_item_body;

        public DeviceDetailInformationBLSJViewHolder(View itemView) {
            super(itemView);
            ll_item_body = (LinearLayout) itemView.findViewById(R.id.ll_item_body);
            ll_check_box = (LinearLayout) itemView.findViewById(R.id.ll_check_box);
            check_box_item = (CheckBox) itemView.findViewById(R.id.check_box_item);
            rlPatrolContainer = (RelativeLayout) itemView.findViewById(R.id.rl_patrol_container);
            txtItemBlsjTitle = (TextView) itemView.findViewById(R.id.txt_item_blsj_title);
            txtItemBlsjDate = (TextView) itemView.findViewById(R.id.txt_item_blsj_date);
            llDevicePatrol = (LinearLayout) itemView.findViewById(R.id.ll_device_patrol);
            txtProblem1Value = (TextView) itemView.findViewById(R.id.txt_problem_1_value);
            txtProblem2Value = (TextView) itemView.findViewById(R.id.txt_problem_2_value);
            txtProblem3Value = (TextView) itemView.findViewById(R.id.txt_problem_3_value);
            llXjkFoldUnfold = (LinearLayout) itemView.findViewById(R.id.ll_xjk_fold_unfold);
            txtXjkFoldUnfold = (TextView) itemView.findViewById(R.id.txt_xjk_fold_unfold);
        }
    }

    /**
     * 接口回调
     */
    public interface delegateDeviceDetailInformationBLSJAdapter {
        /**
         * Called for a tap on the row when the item is not in selection mode.
         */
        void onItemClickListener(DeviceBadEventModel model, int position);

        /**
         * Called after the item's isSelect has already been flipped and the list refreshed.
         */
        void onItemBoxClick(DeviceBadEventModel model, int position);
    }
}
