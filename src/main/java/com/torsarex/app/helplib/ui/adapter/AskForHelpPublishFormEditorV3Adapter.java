/*
 * Lists product lines as a toggleable single choice: tapping the checked row unchecks it, tapping
 * another moves the check there. Marks live in a boolean array parallel to the list and sized at
 * construction, and currentPositionIndex records the checked row or -1. Each toggle reports
 * position, bean and new state to the hosting context through the delegate. setSelectedItem
 * presets the check by id and clearCheckStatus removes it.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑求助   类型选择
 */
public class AskForHelpPublishFormEditorV3Adapter extends BaseAdapter {
    private List<ProductLineBean> productLineBeanList = new ArrayList<>();
    private Context mContext;
    private delegateAskForHelpPublishFormEditorV3Adapter delegate;
    private boolean[] selectedArray;
    /**
     * Index of the checked row, or -1 once a tap unchecks it.
     */
    private int currentPositionIndex = -1;

    public AskForHelpPublishFormEditorV3Adapter(Context context, List<ProductLineBean> productLineBeanList) {
        this.mContext = context;
        this.productLineBeanList = productLineBeanList;
        selectedArray = new boolean[this.productLineBeanList.size()];
        // The context must implement the delegate interface, or this cast throws
        // ClassCastException.
        this.delegate = (delegateAskForHelpPublishFormEditorV3Adapter)context;
    }

    @Override
    public int getCount() {
        return productLineBeanList.size();
    }

    @Override
    public ProductLineBean getItem(int position) {
        return productLineBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.item_ask_for_help_publish_form_editor_v3,null);
            holder = new ViewHolder();
            holder.txtValue = (TextView) convertView.findViewById(R.id.txt_value);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.txtValue.setText(productLineBeanList.get(position).getName());

        // Checked rows get blue text and a visible mark; others get dark text and an invisible
        // mark that still takes its space.
        if(selectedArray[position]){
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_blue_text_color));
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            // 点击选项之后切换该项的选中状态，其余都为false
            @Override
            public void onClick(View v) {
                // The old state is read before resetCheckStatus clears the array. Example: row 2
                // checked, tap row 2: array cleared, row 2 set false, index -1, delegate gets
                // false. Tap row 3 instead: row 2 cleared, row 3 true, index 3, delegate gets
                // true.
                boolean currentItemSelectedStatus = selectedArray[position];

                resetCheckStatus();

                selectedArray[position] = !currentItemSelectedStatus;

                if(selectedArray[position]){
                    currentPositionIndex = position;
                }
                else{
                    currentPositionIndex = -1;
                }

                // 触发接口，将当前的选中项bean回传到调用的activity中
                delegate.onItemClick(position,productLineBeanList.get(position),selectedArray[position]);

                notifyDataSetChanged();

            }
        });

        return convertView;
    }
    // 根据传入的bean，动态改变按钮的选中状态
    public void setSelectedItem(ProductLineBean productLineBean){
        resetCheckStatus();

        // A null bean or empty id leaves all rows cleared; with duplicate ids every match is
        // marked and the last one is recorded in currentPositionIndex.
        if(productLineBean!=null&&!StringUtils.isStringEmpty(productLineBean.getId())){
            for(int i=0;i<productLineBeanList.size();i++){
                if(productLineBeanList.get(i).getId().equals(productLineBean.getId())){
                    selectedArray[i] = true;
                    // 记录下当前选中项是哪一个
                    currentPositionIndex = i;
                }
            }
        }

        notifyDataSetChanged();
    }
    // 回调接口
    public interface delegateAskForHelpPublishFormEditorV3Adapter {
        public void onItemClick(int position,ProductLineBean productLineBean,boolean checked);
    }
    //重置选择状态
    private void resetCheckStatus(){
        for(int i=0;i<selectedArray.length;i++){
            selectedArray[i] = false;
        }
    }

    /**
     * Does nothing when currentPositionIndex is -1; otherwise clears every mark and repaints.
     */
    public void clearCheckStatus(){
        if(currentPositionIndex!=-1){
            resetCheckStatus();
            notifyDataSetChanged();
        }
    }

    public class ViewHolder{
        private TextView txtValue;
        private ImageView ivCheck;
    }
}
