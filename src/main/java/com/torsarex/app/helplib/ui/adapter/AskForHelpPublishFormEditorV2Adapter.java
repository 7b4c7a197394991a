/*
 * Lists product lines with a check mark, keeping one or no row checked in a boolean array parallel
 * to the list. A row tap clears all marks, reports the tapped bean to the hosting context through
 * the delegate interface, then marks that row; setSelectedItem marks rows by matching id. The
 * array is sized once in the constructor, so the list must keep that length.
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

public class AskForHelpPublishFormEditorV2Adapter extends BaseAdapter {
    private List<ProductLineBean> productLineBeanList = new ArrayList<>();
    private Context mContext;
    private delegateAskForHelpPublishFormEditorV2Adapter delegate;
    /**
     * Indexed like productLineBeanList; its length is fixed at construction.
     */
    private boolean[] selectedArray;

    public AskForHelpPublishFormEditorV2Adapter(Context context, List<ProductLineBean> productLineBeanList) {
        this.mContext = context;
        this.productLineBeanList = productLineBeanList;
        selectedArray = new boolean[this.productLineBeanList.size()];
        // The context must implement the delegate interface, or this cast throws
        // ClassCastException.
        this.delegate = (delegateAskForHelpPublishFormEditorV2Adapter)context;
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
            convertView = View.inflate(mContext, R.layout.item_ask_for_help_publish_form_editor_v2,null);
            holder = new ViewHolder();
            holder.txtValue = (TextView) convertView.findViewById(R.id.txt_value);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.txtValue.setText(productLineBeanList.get(position).getName());
        // INVISIBLE keeps the mark's space, so the row text does not shift when the check appears.
        if(selectedArray[position]){
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        else{
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            // 点击选项之后，除了被选中的type为true，其余都为false
            @Override
            public void onClick(View v) {
                resetCheckStatus();

                // 触发接口，将当前的选中项bean回传到调用的activity中
                delegate.onItemClick(position,productLineBeanList.get(position));

                // The delegate runs before this row is marked, so during the callback no row is
                // marked.
                selectedArray[position] = true;

                notifyDataSetChanged();

            }
        });

        return convertView;
    }
    // 根据传入的bean，动态改变按钮的选中状态
    public void setSelectedItem(ProductLineBean productLineBean){
        resetCheckStatus();

        // A null bean or an empty id leaves every row cleared. Each row whose id equals the bean's
        // id is marked, so duplicate ids mark several rows.
        if(productLineBean!=null&&!StringUtils.isStringEmpty(productLineBean.getId())){
            for(int i=0;i<productLineBeanList.size();i++){
                if(productLineBeanList.get(i).getId().equals(productLineBean.getId())){
                    selectedArray[i] = true;
                }
            }
        }

        notifyDataSetChanged();
    }
    // 回调接口
    public interface delegateAskForHelpPublishFormEditorV2Adapter {
        public void onItemClick(int position,ProductLineBean productLineBean);
    }
    //重置选择状态
    private void resetCheckStatus(){
        for(int i=0;i<selectedArray.length;i++){
            selectedArray[i] = false;
        }
    }

    public class ViewHolder{
        private TextView txtValue;
        private ImageView ivCheck;
    }
}
