/*
 * Renders fault labels as tappable text chips and keeps two independent flags, selected and
 * long-press selected, on the model objects themselves. Clicks and long presses go to a delegate,
 * which is the Context passed to the constructor, so the hosting screen decides what a tap
 * changes. The form can preselect labels by id, count and collect the selected ones, and set or
 * clear the long-press highlight before the next redraw.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpBreakDownLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布求助表单故障标签适配器
 */
public class AskForHelpPublishFormBreakDownLabelAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HelpBreakDownLabelModel> mList = new ArrayList<>();
    /**
     * Taken from the constructor's Context by a cast, so that Context must implement the delegate
     * interface or construction throws ClassCastException.
     */
    private delegateAskForHelpPublishFormBreakDownLabelAdapter mDelegate;

    public AskForHelpPublishFormBreakDownLabelAdapter(Context context, List<HelpBreakDownLabelModel> list) {
        this.mContext = context;
        // Holds the caller's list reference itself, so flag changes made here are seen through the
        // caller's reference and vice versa.
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDelegate = (delegateAskForHelpPublishFormBreakDownLabelAdapter)context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HelpBreakDownLabelModel getItem(int position) {
        return mList.get(position);
    }

    public List<HelpBreakDownLabelModel> getList() {
        return mList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HelpBreakDownLabelModel mBreakDownLabelModel = getItem(position);
        BreakDownViewHolder holder;

        if(convertView==null){
            holder = new BreakDownViewHolder();
            // The inflated root is used directly as the TextView, so the layout's root element
            // must be a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_for_help_publish_form_break_down_label_layout,null);
            holder.txtBreakDownLabel = (TextView)convertView;
            convertView.setTag(holder);
        }
        else{
            holder = (BreakDownViewHolder)convertView.getTag();
        }

        holder.txtBreakDownLabel.setText(mBreakDownLabelModel.getName());
        // Long-press state is checked first, so a label that is both long-press selected and
        // selected shows red, not blue.
        if(mBreakDownLabelModel.isLongClickLabelSelected()){
            holder.txtBreakDownLabel.setBackgroundResource(R.drawable.arc_red_border_red_fill_btn_style);
            holder.txtBreakDownLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_red_color));
        }
        else if(mBreakDownLabelModel.isSelected()){
            holder.txtBreakDownLabel.setBackgroundResource(R.drawable.arc_blue_border_blue_fill_btn_style);
            holder.txtBreakDownLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_blue_color));
        }
        else{
            holder.txtBreakDownLabel.setBackgroundResource(R.drawable.arc_gray_border_gray_fill_btn_style);
            holder.txtBreakDownLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_content_color));
        }

        // Listeners are set again on every call, not only on inflation, because a recycled view
        // must report the position and model it now shows.
        holder.txtBreakDownLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDelegate!=null){
                    // Unlike the long-press handler, this handler does not call
                    // notifyDataSetChanged itself.
                    mDelegate.onBreakDownItemClick(position,mBreakDownLabelModel);
                }
            }
        });

        holder.txtBreakDownLabel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mDelegate!=null){
                    mDelegate.onBreakDownItemLongClick(position,mBreakDownLabelModel);
                    notifyDataSetChanged();
                }
                // Returning true consumes the long press, so releasing the finger does not
                // also deliver onClick for the same label.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Counts only the selected flag, so a long-press selected label is not counted unless it is
     * also selected; returns 0 for a null or empty list.
     */
    public int getSelectedBreakDownLableNumber(){
        int selectedNumber = 0;
        if(mList!=null&&mList.size()>0){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).isSelected()){
                    selectedNumber++;
                }
            }
        }
        return selectedNumber;
    }

    // 重置长按标签选中状态
    public void resetLongClickLabelSelected(){
        if(mList!=null&&mList.size()>0){
            for(int i=0;i<mList.size();i++){
                mList.get(i).setLongClickLabelSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    // 选中长按标签
    public void selectedLongClickLabelSelected(int index){
        if(mList!=null&&mList.size()>0){
            mList.get(index).setLongClickLabelSelected(true);
        }
        notifyDataSetChanged();
    }

    // 点击故障标签响应代理接口
    public interface delegateAskForHelpPublishFormBreakDownLabelAdapter {
        public void onBreakDownItemClick(int position,HelpBreakDownLabelModel mHelpBreakDownLabelModel);
        public void onBreakDownItemLongClick(int position,HelpBreakDownLabelModel mHelpBreakDownLabelModel);
    }

    /**
     * Only sets matches to selected and never clears a flag, so labels already selected stay
     * selected; matching is by id equality, e.g. ids 3 and 7 in selectedList select every entry
     * here whose id is 3 or 7.
     */
    public void setSelectedBreakDownLabel(List<HelpBreakDownLabelModel> selectedList) {
        if(mList!=null){
            for(int i=0;i<mList.size();i++){
                for(int j=0;j<selectedList.size();j++){
                    if(mList.get(i).getId().equals(selectedList.get(j).getId())){
                        mList.get(i).setSelected(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list holding the same model objects in list order, so changing a returned
     * model's flags changes the adapter's data.
     */
    public List<HelpBreakDownLabelModel> getSelectedBreakDownLabelList(){
        List<HelpBreakDownLabelModel> selectedBreakDownLabelList = new ArrayList<>();
        if(mList!=null&&mList.size()>0){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).isSelected()){
                    selectedBreakDownLabelList.add(mList.get(i));
                }
            }
        }

        return selectedBreakDownLabelList;
    }

    // 列表显示的具体内容
    public static class BreakDownViewHolder {
        TextView txtBreakDownLabel;
    }
}
