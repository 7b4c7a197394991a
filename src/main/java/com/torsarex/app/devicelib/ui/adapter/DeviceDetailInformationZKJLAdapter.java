/*
 * Binds DeviceZKJLModel records to a RecyclerView, each row titled by its QC record number, with a
 * creation date and a foldable block naming the applying and checking companies. As in
 * DeviceDetailInformationXJKAdapter, row state lives on the models: click handlers flip showMore,
 * showBox or select and call dataSetChange, and each bind redraws the row from those flags.
 * Callers pass a delegate that receives only row positions, may set a keyword to highlight in
 * titles, and use the bulk methods to toggle selection mode and read the selected ids.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInformationZKJLAdapter extends BaseAdapter<DeviceZKJLModel, DeviceDetailInformationZKJLAdapter.DeviceDetailInformationZKJLViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Nullable listener, checked before every call. It receives only positions, never the model.
     */
    private delegateDeviceDetailInformationZKJLAdapter mDelegate;
    /**
     * Icons for the fold toggle are loaded once; drawClose marks the expanded state and drawOpen
     * the collapsed one.
     */
    private Drawable drawOpen;
    private Drawable drawClose;
    /**
     * Title highlight text; null or empty means no highlighting. Setting it does not refresh, so
     * it shows when rows are next bound.
     */
    private String mKeyWords;

    public DeviceDetailInformationZKJLAdapter(Context mContext,
                                             List<DeviceZKJLModel> mData,
                                              delegateDeviceDetailInformationZKJLAdapter delegate){
        super(mContext, mData);
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mDelegate = delegate;
        drawClose = mContext.getResources().getDrawable(R.drawable.device_close_message);
        drawOpen = mContext.getResources().getDrawable(R.drawable.device_open_message);

        // Called before any bind, which reads DeviceUtils.widthScreen to set each row body's
        // width.
        DeviceUtils.getDisplayMetrics(mContext);
    }

    @Override
    public DeviceDetailInformationZKJLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.item_device_information_zkjl_layout,
                parent,
                false);
        return new DeviceDetailInformationZKJLViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final DeviceDetailInformationZKJLViewHolder holder, final int position) {
        // Captured final so the listeners below change this model object and report this bind's
        // position.
        final DeviceZKJLModel deviceZKJLModel = getList().get(position);
        if (StringUtils.isStringEmpty(mKeyWords)){ // 如果搜索框没有文字不需要匹配
            holder.txtItemZkjlTitle.setText(deviceZKJLModel.getQcRecordNumber());
        } else {
            // Case is ignored by lowercasing both sides, and only the first match is coloured.
            // Example: record number "ZK-107" and keyword "k-1" lowercase to "zk-107" and "k-1",
            // index 1, so the span covers characters 1 to 4, "K-1". The record number must not be
            // null when a keyword is set.
            if ((deviceZKJLModel.getQcRecordNumber().toLowerCase()).indexOf(mKeyWords.toLowerCase()) != -1) {
                SpannableString msp = new SpannableString(deviceZKJLModel.getQcRecordNumber());
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F10215")),
                        (deviceZKJLModel.getQcRecordNumber().toLowerCase()).indexOf(mKeyWords.toLowerCase()),
                        (deviceZKJLModel.getQcRecordNumber().toLowerCase()).indexOf(mKeyWords.toLowerCase()) + mKeyWords.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.txtItemZkjlTitle.setText(msp);
            } else {
                holder.txtItemZkjlTitle.setText(deviceZKJLModel.getQcRecordNumber());
            }
        }
        holder.txtItemZkjlDate.setText(deviceZKJLModel.getCreatedOn());


        // Company names are set on every bind so a recycled row never keeps another record's text.
        holder.txtProblem2Value.setText(deviceZKJLModel.getApplyCompany());
        holder.txtProblem3Value.setText(deviceZKJLModel.getCheckCompany());

        // Without checkboxes a tap opens the record via onItemClickListener. With them it toggles
        // select, refreshes and reports onItemBoxClick. The detail block and the item view below
        // repeat this same logic, so all three must change together.
        holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceZKJLModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(position);
                    }
                } else {
                    deviceZKJLModel.setSelect(!deviceZKJLModel.isSelect());
                    DeviceDetailInformationZKJLAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(position);
                    }
                }
            }
        });


        holder.llDevicePatrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceZKJLModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(position);
                    }
                } else {
                    deviceZKJLModel.setSelect(!deviceZKJLModel.isSelect());
                    DeviceDetailInformationZKJLAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(position);
                    }
                }
            }
        });

        // Fold state is reapplied on each bind, because recycled holders keep the previous row's
        // icon, text and visibility.
        if (deviceZKJLModel.isShowMore()) {
            holder.txtZkjlFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawClose, null);
            holder.txtZkjlFoldUnfold.setText("收起更多信息");
            holder.llDevicePatrol.setVisibility(View.VISIBLE);
        } else {
            holder.txtZkjlFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawOpen, null);
            holder.txtZkjlFoldUnfold.setText("展开更多信息");
            holder.llDevicePatrol.setVisibility(View.GONE);
        }
        // Box visibility and checked state are set in both branches for the same recycling reason;
        // only the llCheckBox container takes taps.
        if (deviceZKJLModel.isShowBox()) {
            holder.llCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.llCheckBox.setVisibility(View.GONE);
        }
        if (deviceZKJLModel.isSelect()) {
            holder.checkBoxItem.setChecked(true);
        } else {
            holder.checkBoxItem.setChecked(false);
        }
        // Flips showMore for this record only, then refreshes so the fold block and label redraw.
        holder.llZkjlFoldUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceZKJLModel.setShowMore(!deviceZKJLModel.isShowMore());
                DeviceDetailInformationZKJLAdapter.this.dataSetChange();
            }
        });
        // Toggles selection and always reports a box click, never an item click.
        holder.llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceZKJLModel.setSelect(!deviceZKJLModel.isSelect());
                DeviceDetailInformationZKJLAdapter.this.dataSetChange();
                if (mDelegate != null) {
                    mDelegate.onItemBoxClick(position);
                }
            }
        });

        // The screen width, cast to int, replaces MATCH_PARENT so the row body matches the full
        // screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int)DeviceUtils.widthScreen;
        holder.llItemBody.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deviceZKJLModel.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(position);
                    }
                } else {
                    deviceZKJLModel.setSelect(!deviceZKJLModel.isSelect());
                    DeviceDetailInformationZKJLAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(position);
                    }
                }
            }
        });
    }

    /**
     * Child views are found once when the row is inflated; an id missing from
     * item_device_information_zkjl_layout leaves its field null.
     */
    public class DeviceDetailInformationZKJLViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llCheckBox;
        private LinearLayout llItemBody;
        private CheckBox checkBoxItem;
        private RelativeLayout rlPatrolContainer;
        private TextView txtItemZkjlTitle;
        private TextView txtItemZkjlDate;

        private LinearLayout llDevicePatrol;
        private TextView txtProblem1Value;
        private TextView txtProblem2Value;
        private TextView txtProblem3Value;

        private LinearLayout llZkjlFoldUnfold;
        private TextView txtZkjlFoldUnfold;
        public DeviceDetailInformationZKJLViewHolder(View itemView) {
            super(itemView);
            llCheckBox = (LinearLayout)itemView.findViewById(R.id.ll_check_box);
            llItemBody = (LinearLayout)itemView.findViewById(R.id.ll_item_body);
            checkBoxItem = (CheckBox)itemView.findViewById(R.id.check_box_item);
            rlPatrolContainer = (RelativeLayout)itemView.findViewById(R.id.rl_patrol_container);
            txtItemZkjlTitle = (TextView)itemView.findViewById(R.id.txt_item_zkjl_title);
            txtItemZkjlDate = (TextView)itemView.findViewById(R.id.txt_item_zkjl_date);

            llDevicePatrol = (LinearLayout)itemView.findViewById(R.id.ll_device_patrol);
            txtProblem1Value = (TextView)itemView.findViewById(R.id.txt_problem_1_value);
            txtProblem2Value = (TextView)itemView.findViewById(R.id.txt_problem_2_value);
            txtProblem3Value = (TextView)itemView.findViewById(R.id.txt_problem_3_value);

            llZkjlFoldUnfold = (LinearLayout)itemView.findViewById(R.id.ll_zkjl_fold_unfold);
            txtZkjlFoldUnfold = (TextView)itemView.findViewById(R.id.txt_zkjl_fold_unfold);
        }
    }
    /**
     * onItemClickListener fires for taps outside selection mode; onItemBoxClick fires after a
     * row's select flag flips.
     */
    public interface delegateDeviceDetailInformationZKJLAdapter{
        public void onItemClickListener(int position);
        public void onItemBoxClick(int position);
    }


    public String getKeyWords() {
        return mKeyWords;
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    /**
     * Switches selection mode for every record at once and refreshes, leaving select flags
     * unchanged.
     */
    public void showAllBox(boolean isShow){
        for (int i = 0; i < this.getList().size(); i++) {
            this.getList().get(i).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Writes one select value into every record and refreshes.
     */
    public void setAllselect(boolean selectAll){
        for (int i = 0; i < this.getList().size(); i++) {
            this.getList().get(i).setSelect(selectAll);
        }
        dataSetChange();
    }
    /**
     * Returns at the first selected record; false for an empty list.
     */
    public boolean hasSelected(){
        for (DeviceZKJLModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                return true;
            }
        }
        return false;
    }
    /**
     * Counts selected records; zero exactly when hasSelected is false.
     */
    public int getSelectNumbers(){
        int num = 0;
        for (DeviceZKJLModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                num += 1;
            }
        }
        return num;
    }
    /**
     * Gathers selected ids in list order and joins them through StringUtils.connectJoins with a
     * comma separator, starting from an empty string.
     */
    public String getSelectedIds(){
        List<String> lstSelectIds = new ArrayList<>();
        for (DeviceZKJLModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                lstSelectIds.add(infoCarts.getId());
            }
        }
        String sIds = "";
        sIds = StringUtils.connectJoins(sIds, lstSelectIds, ',');
        return sIds;
    }
    /**
     * Single scan that stops at the first unselected record; an empty list yields true.
     */
    public boolean isAllSelected(){
        boolean bAllSelect = true;
        for (DeviceZKJLModel infoCarts:this.getList()){
            if (!infoCarts.isSelect()){
                return false;
            }
        }
        return bAllSelect;
    }
}
