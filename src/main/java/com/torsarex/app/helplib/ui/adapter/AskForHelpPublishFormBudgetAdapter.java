/*
 * Shows budget choices as a single-choice list whose last row is an editable custom amount. Two
 * view types let the list recycle plain label rows and the input row separately, and getView
 * routes each position to its renderer. Selection lives on the model objects: a click clears every
 * flag, selects the clicked row, tells the delegate (the Activity passed in) and redraws. Typed
 * text is kept in mInputData by a watcher, restored into a newly inflated input row, and read back
 * with getInputData.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpBudgetModel;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpPublishFormBudgetAdapter extends BaseAdapter {
    private List<HelpBudgetModel> mList = new ArrayList<>();
    private Activity mActivity;
    private delegateAskForHelpPublishFormBudgetAdapter mDelegate;
    private LayoutInflater mInflater;
    /**
     * Position of the last touched input field; on each render the input row takes focus with the
     * cursor at the end only when its position equals this, otherwise it loses focus. Starts at 0,
     * which matches the input row only when the list has one item.
     */
    private int mTouchItemPosition = 0;
    /**
     * Last text typed into the custom field; it stays set after another row is selected, and is
     * null until something is typed.
     */
    private String mInputData;
    /**
     * Set when the "other" row is clicked, so the keyboard is shown once on the next render.
     */
    private boolean mShowSoftInput;

    public AskForHelpPublishFormBudgetAdapter(Activity mActivity, List<HelpBudgetModel> list) {
        this.mActivity = mActivity;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mActivity);
        // The Activity must implement the delegate interface, or this cast throws
        // ClassCastException.
        this.mDelegate = (delegateAskForHelpPublishFormBudgetAdapter)mActivity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HelpBudgetModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private static final int ITEM_NORMAL_BUDGET = 0;
    private static final int ITEM_OTHER_BUDGET = 1;
    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the input row: with four items, positions 0 to 2 are plain
        // labels and 3 is the custom row; a one-item list has only the custom row.
        if(position < mList.size() - 1){      //前面几个正常预算
            return ITEM_NORMAL_BUDGET;
        }else{                               //最后一个自定义预算
            return ITEM_OTHER_BUDGET;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch receives only views of its own type, since the list recycles views by
        // getItemViewType.
        int type = getItemViewType(position);
        switch (type){
            case ITEM_NORMAL_BUDGET:
                convertView = renderNormalBudgetViewHolder(position,convertView);
                break;
            case ITEM_OTHER_BUDGET:
                convertView = renderOtherBudgetViewHolder(position,convertView);
                break;
        }
       return convertView;
    }

    private View renderNormalBudgetViewHolder(final int position, View convertView){
        BudgetViewHolder holder;
        final HelpBudgetModel helpBudgetModel = getItem(position);
        if(convertView==null){
            holder = new BudgetViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_ask_for_help_publish_form_budget_layout,null);
            holder.txtBudgetLabel = (TextView)convertView;
            convertView.setTag(holder);
        }
        else{
            holder = (BudgetViewHolder)convertView.getTag();
        }
        holder.txtBudgetLabel.setText(helpBudgetModel.getName());

        if(helpBudgetModel.isSelected()){
            holder.txtBudgetLabel.setBackgroundResource(R.drawable.arc_blue_border_blue_fill_btn_style);
            holder.txtBudgetLabel.setTextColor(mActivity.getResources().getColor(R.color.haoyigong_helplib_blue_color));
        }
        else{
            holder.txtBudgetLabel.setBackgroundResource(R.drawable.arc_gray_border_gray_fill_btn_style);
            holder.txtBudgetLabel.setTextColor(mActivity.getResources().getColor(R.color.haoyigong_helplib_text_content_color));
        }

        holder.txtBudgetLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because every flag is cleared first, the toggle below always ends at selected:
                // clicking an already selected row keeps it selected instead of deselecting it.
                clearStatus();
                mList.get(position).setSelected(!mList.get(position).isSelected());
                if(mDelegate!=null){
                    mDelegate.onItemSelected(position,helpBudgetModel);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * convertView is reused when given, so the EditText and its watcher survive redraws.
     */
    private View renderOtherBudgetViewHolder(final int position, View convertView){
        BudgetOtherViewHolder holder;
        final HelpBudgetModel helpBudgetModel = getItem(position);
        if(convertView==null){
            holder = new BudgetOtherViewHolder();
            convertView  = LayoutInflater.from(mActivity).inflate(R.layout.item_ask_for_help_publish_form_budget_other_layout,null);
            holder.rlBudget = (RelativeLayout)convertView;
            holder.llBudget = (LinearLayout) convertView.findViewById(R.id.ll_budget);
            holder.etValue = (EditText) convertView.findViewById(R.id.et_value);
            holder.txtUnit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txtOther = (TextView) convertView.findViewById(R.id.txt_other);
            // Restored only when the row is inflated; a recycled row keeps whatever text is
            // already in its EditText.
            if(mInputData!=null){
                holder.etValue.setText(mInputData);
            }
            // Added only at inflation, so a recycled row does not collect one more watcher on each
            // render.
            holder.etValue.addTextChangedListener(new MyTextChangeWatch());    //监控输入变化
            convertView.setTag(holder);
        }
        else{
            holder = (BudgetOtherViewHolder)convertView.getTag();
        }
        // The tag carries the row position to the touch listener, which records it before the
        // touch reaches the field; returning false leaves normal focus and cursor handling in
        // place.
        holder.etValue.setTag(position);
        holder.etValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });

        if(mTouchItemPosition==position){     //恢复上次触摸的输入框的焦点
            holder.etValue.requestFocus();
            holder.etValue.setSelection(holder.etValue.getText().length());
        }
        else{
            holder.etValue.clearFocus();
        }

        if(helpBudgetModel.isSelected()){
            holder.rlBudget.setBackgroundResource(R.drawable.arc_blue_border_blue_fill_btn_style);
            holder.txtOther.setVisibility(View.GONE);
            holder.llBudget.setVisibility(View.VISIBLE);
            // Only asks for the keyboard on the render that follows a click on this row.
            if(mShowSoftInput){
                mShowSoftInput = false;
                showSoftInputFromWindow(mActivity, holder.etValue);
            }
        }
        else{
            holder.rlBudget.setBackgroundResource(R.drawable.arc_gray_border_gray_fill_btn_style);
            holder.txtOther.setVisibility(View.VISIBLE);
            holder.llBudget.setVisibility(View.GONE);
        }

        holder.rlBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same single-choice step as the label rows; the flag set next is consumed by the
                // render that notifyDataSetChanged causes, which then shows the keyboard once.
                clearStatus();
                mShowSoftInput = true;
                mList.get(position).setSelected(!mList.get(position).isSelected());
                if(mDelegate!=null){
                    mDelegate.onItemSelected(position,helpBudgetModel);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, then shows the keyboard
     * with SHOW_IMPLICIT.
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // 清除所有的选中状态
    private void clearStatus(){
        // Clears only the selected flags in memory; callers redraw with notifyDataSetChanged
        // themselves.
        for(int i=0;i<mList.size();i++){
            mList.get(i).setSelected(false);
        }
    }

    /**
     * Holds the single view of a plain row, cached in the row's tag so a recycled row skips the
     * lookup.
     */
    public static class BudgetViewHolder {
        TextView txtBudgetLabel;

    }

    /**
     * Views of the custom row: txtOther shows when it is unselected, llBudget with the field and
     * unit when it is selected.
     */
    public static class BudgetOtherViewHolder {
        RelativeLayout rlBudget;
        LinearLayout llBudget;
        EditText etValue;
        TextView txtUnit;
        TextView txtOther;
    }

    public interface delegateAskForHelpPublishFormBudgetAdapter {
        public void onItemSelected(int position, HelpBudgetModel helpBudgetModel);
    }

    /**
     * Only afterTextChanged does work, copying the whole field text into mInputData on every edit,
     * e.g. typing 5 then 0 leaves "50".
     */
    class MyTextChangeWatch implements TextWatcher {
        private int position;

        public void upDataPosition(int position){
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInputData = s.toString();
        }
    }

    /**
     * Returns the custom field's last text whether or not the custom row is selected, or null if
     * nothing was typed.
     */
    public String getInputData() {
        return mInputData;
    }
}
