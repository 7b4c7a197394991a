/*
 * Shows WarrantCartModel rows: renderView fills in the name, the status, the in and out times with
 * '-' changed to '.', and a month count with a styled unit character. onBindViewHolder then sets
 * up the selection checkbox from the model's isShowBox and isSelect flags, and shows the edit
 * button depending on the isEdit string passed to the constructor. Checkbox taps flip isSelect on
 * the model, refresh the list and notify the delegate, if one is set. The bulk methods set showBox
 * or select on every item, or scan the list to report selection state and the selected ids.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情，报修库数据
 */

public class DeviceDetailInformationBXKFragmentAdapter extends BaseAdapter<WarrantCartModel, DeviceDetailInformationBXKFragmentAdapter.DeviceDetailInformationBaoXiuViewHolder> {
    /**
     * Decides whether the edit button is shown; it is visible only when this string is non-empty
     * and not "1".
     */
    private String mIsEdit;

    public DeviceDetailInformationBXKFragmentAdapter(Context context, List<WarrantCartModel> list, delegateDeviceDetailInformationBXKFragment delegate, String isEdit) {
        super(context, list);
        // Called before any row is bound; its return value is ignored, and onBindViewHolder later
        // reads DeviceUtils.widthScreen.
        DeviceUtils.getDisplayMetrics(context);
        mDelegate = delegate;
        mIsEdit = isEdit;
    }

    /**
     * Optional listener; both callback sites check it for null.
     */
    private delegateDeviceDetailInformationBXKFragment mDelegate;

    @Override
    public DeviceDetailInformationBaoXiuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_baoxiu_layout, parent, false);
        return new DeviceDetailInformationBaoXiuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceDetailInformationBaoXiuViewHolder holder, final int position) {
        final WarrantCartModel warrantCartModel = getList().get(position);
        // The data fields are filled first, then the checkbox, the edit button and the width for
        // this row.
        holder.renderView(warrantCartModel, mContext);
        if (warrantCartModel.isShowBox()) {
            holder.ll_check_box.setVisibility(View.VISIBLE);
        } else {
            holder.ll_check_box.setVisibility(View.GONE);
        }
        // Null, "" and "1" all hide the edit button; any other value, such as "0", shows it.
        if (StringUtils.isStringEmpty(mIsEdit) || mIsEdit.equals("1")) {
            holder.txtRightEdit.setVisibility(View.GONE);
        } else {
            holder.txtRightEdit.setVisibility(View.VISIBLE);
        }
        holder.txtRightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button passes the item and its bound position to the delegate and does
                // not change the model.
                if (mDelegate != null)
                    mDelegate.onDeviceBxkItemClick(warrantCartModel, position);
            }
        });
        if (warrantCartModel.isSelect()) {
            holder.check_box_item.setChecked(true);
        } else {
            holder.check_box_item.setChecked(false);
        }
        // Flips isSelect on the model and rebinds, so the checkbox state set above redraws before
        // the delegate is told.
        holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warrantCartModel.setSelect(!warrantCartModel.isSelect());
                dataSetChange();
                if (mDelegate != null)
                    mDelegate.onDeviceDetailInformationItemBoxClick(warrantCartModel, position);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row body gets a fixed pixel width taken from DeviceUtils.widthScreen.
        layoutParams.width = (int) DeviceUtils.widthScreen;
        holder.ll_item_body.setLayoutParams(layoutParams);
    }

    /**
     * Switches every item into or out of selection mode; existing selections are kept.
     */
    public void showAllBox(boolean isShow) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Selects or clears every item, then refreshes once.
     */
    public void setAllselect(boolean flag) {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setSelect(flag);
        }
        dataSetChange();
    }

    /**
     * Returns true once any selected item is found; an empty list returns false.
     */
    public boolean hasSelected() {
        boolean isSelect = false;
        for (int i = 0; i < getList().size(); i++) {
            for (WarrantCartModel warrantCartModel : getList()) {
                if (warrantCartModel.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
        }
        return isSelect;
    }

    /**
     * Joins the ids of selected items, in list order, with ',' through StringUtils.connectJoins.
     */
    public String getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (WarrantCartModel warrantCartModel : getList()) {
            if (warrantCartModel.isSelect()) {
                ids.add(warrantCartModel.getId());
            }
        }
        return StringUtils.connectJoins("", ids, ',');
    }

    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // Starts as true, so an empty list reports all selected; any unselected item makes it
        // false.
        boolean isAllSelected = true;
        for (int i = 0; i < getList().size(); i++) {
            for (WarrantCartModel warrantCartModel : getList()) {
                if (!warrantCartModel.isSelect()) {
                    isAllSelected = false;
                    break;
                }
            }
        }
        return isAllSelected;
    }

    public class DeviceDetailInformationBaoXiuViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBaoxiuTitle;
        private TextView txtBaoxiuStatusValue;
        private TextView txtRubaoValue;
        private TextView txtBaoxiuValue;
        private TextView txtChubaoValue;
        private TextView txtRightEdit;
        private LinearLayout ll_check_box;
        private CheckBox check_box_item;
        private LinearLayout ll_item_body;

        public DeviceDetailInformationBaoXiuViewHolder(View itemView) {
            super(itemView);
            ll_check_box = (LinearLayout) itemView.findViewById(R.id.ll_check_box);
            check_box_item = (CheckBox) itemView.findViewById(R.id.check_box_item);
            ll_item_body = (LinearLayout) itemView.findViewById(R.id.ll_item_body);
            txtBaoxiuTitle = (TextView) itemView.findViewById(R.id.txt_baoxiu_title);
            txtBaoxiuStatusValue = (TextView) itemView.findViewById(R.id.txt_baoxiu_status_value);
            txtRubaoValue = (TextView) itemView.findViewById(R.id.txt_rubao_value);
            txtBaoxiuValue = (TextView) itemView.findViewById(R.id.txt_baoxiu_value);
            txtChubaoValue = (TextView) itemView.findViewById(R.id.txt_chubao_value);
            txtRightEdit = (TextView) itemView.findViewById(R.id.txt_right_edit);
        }

        /**
         * 渲染UI
         */
        public void renderView(WarrantCartModel warrantCartModel, Context context) {
            // Assumes putinTime, putoutTime and baoxiuTime are not null, because replace and
            // length are called on them directly.
            txtBaoxiuStatusValue.setText(warrantCartModel.getJputoutTimeName());
            txtBaoxiuTitle.setText(warrantCartModel.getName());
            txtRubaoValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Every '-' in the time string becomes '.', so "12-30" is shown as "12.30".
            txtRubaoValue.setText(warrantCartModel.getPutinTime().replace('-', '.'));
            txtBaoxiuValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // The unit character is added after the number; for "12" the text is "12月", and both
            // spans cover index 2 to 3, which is only that character.
            SpannableString spannableString = new SpannableString(warrantCartModel.getBaoxiuTime() + "月");
            // AbsoluteSizeSpan(40) without a dip flag sets the unit character to 40 pixels, and
            // the next span gives it its own colour.
            spannableString.setSpan(new AbsoluteSizeSpan(40), warrantCartModel.getBaoxiuTime().length(), warrantCartModel.getBaoxiuTime().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), warrantCartModel.getBaoxiuTime().length(), warrantCartModel.getBaoxiuTime().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txtBaoxiuValue.setText(spannableString);
            txtChubaoValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            String putoutTime = warrantCartModel.getPutoutTime();
            // The out time uses the same '-' to '.' rule as the in time.
            txtChubaoValue.setText(putoutTime.replace('-', '.'));
        }
    }

    /**
     * 接口回调
     */
    public interface delegateDeviceDetailInformationBXKFragment {
        /**
         * Called after the item's isSelect has been flipped and the list refreshed.
         */
        void onDeviceDetailInformationItemBoxClick(WarrantCartModel mode, int position);

        /**
         * Called when the edit button is tapped.
         */
        void onDeviceBxkItemClick(WarrantCartModel warrantCartModel, int position);
    }
}
