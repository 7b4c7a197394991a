/*
 * Binds a list of DevicePatrolCartModel rows to a RecyclerView, each row showing a title, a date,
 * three status counts and a foldable block of three more counts. Per-row state lives on the models
 * themselves: showMore opens the fold, showBox puts the row into selection mode, and select marks
 * it checked. Each click handler flips one of these flags and calls dataSetChange, and the next
 * bind redraws the row from the flags. The owner supplies a delegate for row and checkbox clicks,
 * may set a search keyword to highlight in titles, and uses the bulk methods to show boxes, select
 * all and read back the selection.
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
import com.torsarex.app.devicelib.model.DevicePatrolCartModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInformationXJKAdapter extends BaseAdapter<DevicePatrolCartModel, DeviceDetailInformationXJKAdapter.DeviceDetailInformationXJKViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Optional listener; every call site checks for null, so with no delegate the clicks still
     * change model state but notify no one.
     */
    private delegateDeviceDetailInformationXJKAdapter mDelegate;
    private Context mContext;
    /**
     * Arrow icons for the fold toggle are loaded once here rather than on every bind; drawClose
     * goes with the expanded state and drawOpen with the collapsed one.
     */
    private Drawable drawOpen;
    private Drawable drawClose;
    /**
     * Search text set through setKeyWords; null or empty turns highlighting off. setKeyWords does
     * not refresh anything itself, so a new keyword shows only when rows are next bound.
     */
    private String mKeyWords;

    public DeviceDetailInformationXJKAdapter(Context mContext,
                                             List<DevicePatrolCartModel> mData,
                                             delegateDeviceDetailInformationXJKAdapter delegate){
        super(mContext, mData);
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mDelegate = delegate;
        drawClose = this.mContext.getResources().getDrawable(R.drawable.device_close_message);
        drawOpen = this.mContext.getResources().getDrawable(R.drawable.device_open_message);

        // Runs before any bind; onBindViewHolder later reads DeviceUtils.widthScreen to size each
        // row body.
        DeviceUtils.getDisplayMetrics(this.mContext);
    }

    @Override
    public DeviceDetailInformationXJKViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.item_device_detail_information_xjk_layout,
                parent,
                false);
        return new DeviceDetailInformationXJKViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final DeviceDetailInformationXJKViewHolder holder, final int position) {
        // The model and position are captured as final so every listener created below acts on
        // this row's own object and reports this position.
        final DevicePatrolCartModel info = getList().get(position);
        if (StringUtils.isStringEmpty(mKeyWords)){ // 如果搜索框没有文字不需要匹配
            holder.txtItemXjkTitle.setText(info.getName());
        } else {
            // Matching ignores case: both strings are lowercased and only the first hit is
            // coloured. Example: name "Pump A1" and keyword "a1" give index 5, so the span runs
            // from 5 to 7 and colours "A1" in the original text. The name must not be null once a
            // keyword is set.
            if ((info.getName().toLowerCase()).indexOf(mKeyWords.toLowerCase()) != -1) {
                SpannableString msp = new SpannableString(info.getName());
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F10215")),
                        (info.getName().toLowerCase()).indexOf(mKeyWords.toLowerCase()),
                        (info.getName().toLowerCase()).indexOf(mKeyWords.toLowerCase()) + mKeyWords.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.txtItemXjkTitle.setText(msp);
            } else {
                holder.txtItemXjkTitle.setText(info.getName());
            }
        }

        holder.txtItemXjkDate.setText(info.getCreatedOn());

        // Each count follows a fixed label in parentheses, e.g. a normal count of 3 shows as
        // 正常(3).
        holder.txtZhengChang.setText("正常(" + info.getNormalCount() + ")");
        holder.txtYiChang.setText("异常(" + info.getAbnormalCount() + ")");
        holder.txtTiaoZheng.setText("调整(" + info.getAdjustCount() + ")");

        // Each count is followed by a fixed unit suffix; a count of 0 still prints.
        holder.txtProblem1Value.setText(info.getProblemCount() + "条");
        holder.txtProblem2Value.setText(info.getPimCount() + "条");
        holder.txtProblem3Value.setText(info.getPfiCount() + "条");

        // Outside selection mode a tap opens the row through the delegate. In selection mode the
        // same tap toggles select, refreshes and reports a box click. The fold block and the whole
        // item view below repeat this exact logic, so a change here must be made in all three.
        holder.rlPatrolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!info.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(info, position);
                    }
                } else {
                    info.setSelect(!info.isSelect());
                    DeviceDetailInformationXJKAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(info, position);
                    }
                }
            }
        });


        holder.llDevicePatrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!info.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(info, position);
                    }
                } else {
                    info.setSelect(!info.isSelect());
                    DeviceDetailInformationXJKAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(info, position);
                    }
                }
            }
        });

        // The fold icon, text and visibility are set on every bind because a recycled holder keeps
        // whatever the previous row left.
        if (info.isShowMore()) {
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawClose, null);
            holder.txtXjkFoldUnfold.setText("收起更多信息");
            holder.llDevicePatrol.setVisibility(View.VISIBLE);
        } else {
            holder.txtXjkFoldUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawOpen, null);
            holder.txtXjkFoldUnfold.setText("展开更多信息");
            holder.llDevicePatrol.setVisibility(View.GONE);
        }

        // Visibility and checked state are set in both branches for the same recycling reason. The
        // CheckBox itself has no listener; its container ll_check_box handles the tap.
        if (info.isShowBox()) {
            holder.ll_check_box.setVisibility(View.VISIBLE);
        } else {
            holder.ll_check_box.setVisibility(View.GONE);
        }

        if (info.isSelect()) {
            holder.check_box_item.setChecked(true);
        } else {
            holder.check_box_item.setChecked(false);
        }

        // Toggling showMore affects only this model, so other rows keep their own fold state.
        holder.llXjkFoldUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setShowMore(!info.isShowMore());
                DeviceDetailInformationXJKAdapter.this.dataSetChange();
            }
        });

        // A tap on the checkbox area toggles selection and always reports onItemBoxClick; it never
        // calls onItemClickListener.
        holder.ll_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelect(!info.isSelect());
                DeviceDetailInformationXJKAdapter.this.dataSetChange();

                if (mDelegate != null) {
                    mDelegate.onItemBoxClick(info, position);
                }
            }
        });

        // The MATCH_PARENT width is overridden at once by the screen width, truncated to int, so
        // the row body spans the full screen whatever its parent's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int)DeviceUtils.widthScreen;
        holder.ll_item_body.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!info.isShowBox()) {
                    if (mDelegate != null) {
                        mDelegate.onItemClickListener(info, position);
                    }
                } else {
                    info.setSelect(!info.isSelect());
                    DeviceDetailInformationXJKAdapter.this.dataSetChange();

                    if (mDelegate != null) {
                        mDelegate.onItemBoxClick(info, position);
                    }
                }
            }
        });

    }

    /**
     * Looks up the row's child views once per inflated item, so binding does not search the
     * hierarchy again. A missing id in the layout leaves its field null.
     */
    public class DeviceDetailInformationXJKViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_item_body;
        private LinearLayout ll_check_box;
        private CheckBox check_box_item;
        private RelativeLayout rlPatrolContainer;
        private TextView txtItemXjkTitle;
        private TextView txtItemXjkDate;
        private TextView txtZhengChang;
        private TextView txtYiChang;
        private TextView txtTiaoZheng;

        private LinearLayout llDevicePatrol;
        private TextView txtProblem1Value;
        private TextView txtProblem2Value;
        private TextView txtProblem3Value;

        private LinearLayout llXjkFoldUnfold;
        private TextView txtXjkFoldUnfold;
        public DeviceDetailInformationXJKViewHolder(View itemView) {
            super(itemView);
            ll_item_body = (LinearLayout)itemView.findViewById(R.id.ll_item_body);
            ll_check_box = (LinearLayout)itemView.findViewById(R.id.ll_check_box);
            check_box_item = (CheckBox)itemView.findViewById(R.id.check_box_item);
            rlPatrolContainer = (RelativeLayout)itemView.findViewById(R.id.rl_patrol_container);
            txtItemXjkTitle = (TextView)itemView.findViewById(R.id.txt_item_xjk_title);
            txtItemXjkDate = (TextView)itemView.findViewById(R.id.txt_item_xjk_date);
            txtZhengChang = (TextView)itemView.findViewById(R.id.txt_zhengchang);
            txtYiChang = (TextView)itemView.findViewById(R.id.txt_yichang);
            txtTiaoZheng = (TextView)itemView.findViewById(R.id.txt_tiaozheng);

            llDevicePatrol = (LinearLayout)itemView.findViewById(R.id.ll_device_patrol);
            txtProblem1Value = (TextView)itemView.findViewById(R.id.txt_problem_1_value);
            txtProblem2Value = (TextView)itemView.findViewById(R.id.txt_problem_2_value);
            txtProblem3Value = (TextView)itemView.findViewById(R.id.txt_problem_3_value);

            llXjkFoldUnfold = (LinearLayout)itemView.findViewById(R.id.ll_xjk_fold_unfold);
            txtXjkFoldUnfold = (TextView)itemView.findViewById(R.id.txt_xjk_fold_unfold);
        }
    }

    /**
     * Callbacks for the owning screen: onItemClickListener for a tap outside selection mode, and
     * onItemBoxClick after a row's select flag has been toggled.
     */
    public interface delegateDeviceDetailInformationXJKAdapter{
        public void onItemClickListener(DevicePatrolCartModel model, int position);
        public void onItemBoxClick(DevicePatrolCartModel model, int position);
    }


    public String getKeyWords() {
        return mKeyWords;
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }


    /**
     * Sets showBox on every model, so all rows enter or leave selection mode at once, then
     * refreshes; select flags stay as they were.
     */
    public void showAllBox(boolean isShow){
        for (int i = 0; i < this.getList().size(); i++) {
            this.getList().get(i).setShowBox(isShow);
        }
        dataSetChange();
    }

    /**
     * Overwrites every row's select flag with one value and refreshes, giving select-all and
     * clear-all.
     */
    public void setAllselect(boolean selectAll){
        for (int i = 0; i < this.getList().size(); i++) {
            this.getList().get(i).setSelect(selectAll);
        }
        dataSetChange();
    }
    /**
     * Stops at the first selected row; an empty list gives false.
     */
    public boolean hasSelected(){
        for (DevicePatrolCartModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                return true;
            }
        }
        return false;
    }
    /**
     * Full scan counting selected rows; the count is zero exactly when hasSelected returns false.
     */
    public int getSelectNumbers(){
        int num = 0;
        for (DevicePatrolCartModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                num += 1;
            }
        }
        return num;
    }
    /**
     * Collects the ids of selected rows in list order and passes them to StringUtils.connectJoins
     * with a comma separator, starting from an empty string.
     */
    public String getSelectedIds(){
        List<String> lstSelectIds = new ArrayList<>();
        for (DevicePatrolCartModel infoCarts:this.getList()){
            if (infoCarts.isSelect()){
                lstSelectIds.add(infoCarts.getId());
            }
        }
        String sIds = "";
        sIds = StringUtils.connectJoins(sIds, lstSelectIds, ',');
        return sIds;
    }
    /**
     * Returns false at the first unselected row; an empty list returns true because bAllSelect
     * starts true and no check runs. Each pass of the outer index loop runs the same full scan, so
     * only the inner check decides the result.
     */
    public boolean isAllSelected(){
        boolean bAllSelect = true;
        for (int i = 0; i < this.getList().size(); i++) {
            for (DevicePatrolCartModel infoCarts:this.getList()){
                if (!infoCarts.isSelect()){
                    return false;
                }
            }
        }
        return bAllSelect;
    }
}
