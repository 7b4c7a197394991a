/*
 * Binds a list of repair records to RecyclerView rows that show a title, a date, four detail
 * values and a fee, along with an expandable detail block and an optional checkbox. Each record
 * carries three view flags (show more, show box, selected) that the click listeners flip before
 * calling dataSetChange. A caller enters selection mode with showAllBox and bulk-sets selection
 * with setAllselect, then reads the result with hasSelected, getSelectNumbers, isAllSelected or
 * getSelectedIds. Row clicks go to the delegate when a delegate is set: an item click outside
 * selection mode, or a box click after the selection has been toggled.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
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
import com.torsarex.app.devicelib.model.DeviceRepairCartModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInformationWXKAdapter extends BaseAdapter<DeviceRepairCartModel, DeviceDetailInformationWXKAdapter.DeviceDetailInformationWXKViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Arrow drawn beside the fold label while the detail block is hidden; drawClose is used while
     * it is shown.
     */
    private Drawable drawOpen;

    private Drawable drawClose;

    /**
     * Text to highlight inside each row's title; when empty, titles are shown plain.
     */
    private String mKeyWords;

    /**
     * Optional receiver of row and box clicks; every call site checks it for null first.
     */
    private delegateDeviceDetailInformationWXKAdapter mDelegate;

    public DeviceDetailInformationWXKAdapter(Context context, List<DeviceRepairCartModel> modelList, DeviceDetailInformationWXKAdapter.delegateDeviceDetailInformationWXKAdapter delegate) {
        super(context, modelList);
        this.mDelegate = delegate;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.drawClose = context.getResources().getDrawable(R.drawable.device_close_message);
        this.drawOpen = context.getResources().getDrawable(R.drawable.device_open_message);
        DeviceUtils.getDisplayMetrics(context);
    }

    @Override
    public DeviceDetailInformationWXKViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_detail_information_wxk_layout, parent, false);
        return new DeviceDetailInformationWXKViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceDetailInformationWXKViewHolder holder, final int position) {
        // The listeners below capture this model and the bind-time position, so the position
        // passed to the delegate is the one in effect when the row was last bound.
        final DeviceRepairCartModel deviceRepairCartModel = getList().get(position);
        holder.txtItemXjkDate.setText(deviceRepairCartModel.getCreatedOn());
        holder.txtProblem1Value.setText(deviceRepairCartModel.getRepairTypeName());
        holder.txtProblem2Value.setText(deviceRepairCartModel.getFaultPhenomenonName());
        holder.txtProblem3Value.setText(deviceRepairCartModel.getFaultCauseName());
        holder.txtProblem4Value.setText(deviceRepairCartModel.getRepairMethodName());
        // The fee is shown with a yen sign prefixed, so a total fee of 120.5 reads "¥120.5".
        holder.txtProblem5Value.setText("¥" + deviceRepairCartModel.getTotalFee());

        if(StringUtils.isStringEmpty(mKeyWords))
        {
            holder.txtItemXjkTitle.setText(deviceRepairCartModel.getName());
        }
        else
        {
            // The match ignores case and finds only the first occurrence, for example the name
            // "Pump A" with the keyword "pump" gives begin 0 and end 4, so "Pump" is coloured.
            int begin = deviceRepairCartModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase());
            if (begin != -1) {
                int end = begin + mKeyWords.length();

                SpannableString spannableString = new SpannableString(deviceRepairCartModel.getName());
                ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#F10215"));
                // The start index is computed the same way as begin; INCLUSIVE_EXCLUSIVE means
                // text inserted at the start of the span takes its colour but text added at the
                // end does not.
                spannableString.setSpan(whiteSpan, deviceRepairCartModel.getName().toLowerCase().indexOf(mKeyWords.toLowerCase()), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.txtItemXjkTitle.setText(spannableString);
            } else {
                holder.txtItemXjkTitle.setText(deviceRepairCartModel.getName());
            }
        }

        // In selection mode a tap toggles this row's selection, and otherwise it opens the record
        // through the delegate; the same logic is attached to the detail block and to the whole
        // item view.
        holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceRepairCartModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(deviceRepairCartModel, position);
                    }
                } else {
                    deviceRepairCartModel.setSelect(!deviceRepairCartModel.isSelect());

                    // The selected flag has already flipped before the delegate is told, so counts
                    // read from onItemBoxClick include this row.
                    dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(deviceRepairCartModel, position);
                    }
                }
            }
        });
        holder.llDevicePatrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceRepairCartModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(deviceRepairCartModel, position);
                    }
                } else {
                    deviceRepairCartModel.setSelect(!deviceRepairCartModel.isSelect());

                    dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(deviceRepairCartModel, position);
                    }
                }
            }
        });
        // Whether the detail block shows is decided by the model's flag, not the view, so a
        // recycled holder takes on the state of whichever record it is bound to.
        if (deviceRepairCartModel.isShowMore()) {
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawClose, null);
            holder.txtXjkFoldUnfold.setText("收起更多信息");
            holder.llDevicePatrol.setVisibility(View.VISIBLE);
        } else {
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawOpen, null);
            holder.txtXjkFoldUnfold.setText("展开更多信息");
            holder.llDevicePatrol.setVisibility(View.GONE);
        }
        if (deviceRepairCartModel.isShowBox()) {
            holder.ll_check_box.setVisibility(View.VISIBLE);
        } else {
            holder.ll_check_box.setVisibility(View.GONE);
        }

        // Both states are set explicitly because recycled holders would otherwise keep the check
        // state of the previous record.
        if (deviceRepairCartModel.isSelect()) {
            holder.check_box_item.setChecked(true);
        } else {
            holder.check_box_item.setChecked(false);
        }

        // Only flips the model's flag; the new label, arrow and visibility come from the next
        // bind.
        holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceRepairCartModel.setShowMore(!deviceRepairCartModel.isShowMore());

                dataSetChange();
            }
        });

        // Toggles selection without checking showBox, but this container is only visible while
        // showBox is true.
        holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceRepairCartModel.setSelect(!deviceRepairCartModel.isSelect());

                dataSetChange();

                if (mDelegate != null) {
                    mDelegate.onItemBoxClick(deviceRepairCartModel, position);
                }
            }
        });

        // stretch the item body to the full screen width
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width comes from a static field of DeviceUtils and is cast to int, dropping any
        // fractional part.
        linearParams.width =  (int)DeviceUtils.widthScreen;
        holder.ll_item_body.setLayoutParams(linearParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceRepairCartModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(deviceRepairCartModel, position);
                    }
                } else {
                    deviceRepairCartModel.setSelect(!deviceRepairCartModel.isSelect());

                    dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(deviceRepairCartModel, position);
                    }
                }
            }
        });
    }

    public class DeviceDetailInformationWXKViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item_body;
        private CheckBox check_box_item;
        private TextView txtItemXjkTitle;
        private TextView txtItemXjkDate;
        private TextView txtProblem1Value;
        private TextView txtProblem2Value;
        private TextView txtProblem3Value;
        private TextView txtProblem4Value;
        private TextView txtProblem5Value;
        private TextView txtXjkFoldUnfold;
        private LinearLayout llXjkFoldUnfold;
        private LinearLayout llDevicePatrol;
        private LinearLayout ll_check_box;
        private RelativeLayout rlPatrolContainer;

        public DeviceDetailInformationWXKViewHolder(View itemView) {
            super(itemView);
            ll_item_body = (LinearLayout) itemView.findViewById(R.id.ll_item_body);
            ll_check_box = (LinearLayout) itemView.findViewById(R.id.ll_check_box);
            check_box_item = (CheckBox) itemView.findViewById(R.id.check_box_item);
            rlPatrolContainer = (RelativeLayout) itemView.findViewById(R.id.rl_patrol_container);
            txtItemXjkTitle = (TextView) itemView.findViewById(R.id.txt_item_xjk_title);
            txtItemXjkDate = (TextView) itemView.findViewById(R.id.txt_item_xjk_date);
            llDevicePatrol = (LinearLayout) itemView.findViewById(R.id.ll_device_patrol);
            txtProblem1Value = (TextView) itemView.findViewById(R.id.txt_problem_1_value);
            txtProblem2Value = (TextView) itemView.findViewById(R.id.txt_problem_2_value);
            txtProblem3Value = (TextView) itemView.findViewById(R.id.txt_problem_3_value);
            txtProblem4Value = (TextView) itemView.findViewById(R.id.txt_problem_4_value);
            txtProblem5Value = (TextView) itemView.findViewById(R.id.txt_problem_5_value);
            llXjkFoldUnfold = (LinearLayout) itemView.findViewById(R.id.ll_xjk_fold_unfold);
            txtXjkFoldUnfold = (TextView) itemView.findViewById(R.id.txt_xjk_fold_unfold);
        }
    }

    public String getKeyWords() {
        return mKeyWords;
    }

    public void setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    /**
     * Turns the checkbox column on or off for every row without changing which rows are selected,
     * so selections survive leaving and re-entering selection mode.
     */
    public void showAllBox(boolean isShow)
    {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Sets every row to the same selected state, then refreshes once after the whole loop rather
     * than once per row.
     */
    public void setAllselect(boolean isSelect) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(isSelect);
        }
        dataSetChange();
    }

    /**
     * Stops at the first selected row; an empty list gives false.
     */
    public boolean hasSelected() {
        boolean hasSelected = false;
        for (DeviceRepairCartModel deviceRepairCartModel : getList()) {
            if (deviceRepairCartModel.isSelect()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    /**
     * Counts every selected row, for example three rows with two selected gives 2.
     */
    public int getSelectNumbers() {
        int selectCount = 0;
        for (DeviceRepairCartModel deviceRepairCartModel : getList()) {
            if (deviceRepairCartModel.isSelect()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Ids are collected in list order and joined by StringUtils.connectJoins with ',' as the
     * separator.
     */
    public String getSelectedIds() {
        List<String> selectIds = new ArrayList<>();
        for (DeviceRepairCartModel deviceRepairCartModel : getList()) {
            if (deviceRepairCartModel.isSelect()) {
                selectIds.add(deviceRepairCartModel.getId());
            }
        }

        return StringUtils.connectJoins("", selectIds, ',');
    }

    /**
     * Starts from true and only clears it on finding an unselected row, so an empty list counts as
     * all selected.
     */
    public boolean isAllSelected() {
        boolean isSelected = true;
        for (int i = 0; i < getList().size(); i++) {
            for (DeviceRepairCartModel deviceRepairCartModel : getList()) {
                if (!deviceRepairCartModel.isSelect()) {
                    isSelected = false;
                    break;
                }
            }
        }
        return isSelected;
    }

    /**
     * onItemClickListener fires outside selection mode, and onItemBoxClick fires after a row's
     * selected flag has been toggled.
     */
    public interface delegateDeviceDetailInformationWXKAdapter {
        void onItemClickListener(DeviceRepairCartModel deviceRepairCartModel, int position);

        void onItemBoxClick(DeviceRepairCartModel deviceRepairCartModel, int position);
    }
}
