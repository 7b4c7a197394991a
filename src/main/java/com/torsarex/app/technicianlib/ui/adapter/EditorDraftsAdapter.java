/*
 * Shows draft entries as list rows and sends every row event through a single
 * TechnicianCallBackListener, using an int type code to say which event it is. Each bind fills in
 * the title, content and time, shows the checkbox only in check mode, and picks the checkbox image
 * from isSelect. Each bind also collects the ids of all selected entries and reports them with
 * type 0. Row taps send type 1 in check mode. Outside check mode, a row tap sends type 2 or 3,
 * chosen by module id. Checkbox taps always send type 1. The adapter never changes isSelect or
 * isCheck itself, so a new state only shows after the list is changed and rebound.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.EditorDraftsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 稿箱adapter
 */

public class EditorDraftsAdapter extends BaseAdapter<EditorDraftsListModel.ListBean, EditorDraftsAdapter.SubscribedChannelsViewHolder> {
    /**
     * The only receiver of row events. When it is null, binds report nothing, and the check-mode
     * and checkbox taps do nothing.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Created once in the constructor from the same context that is passed to the base adapter.
     */
    public CustomToast toastDialog;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

  public EditorDraftsAdapter(Context context, List<EditorDraftsListModel.ListBean> list) {
        super(context, list);
        toastDialog = new CustomToast(context);
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_editor_drafts_view, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Replaces the backing list through BaseAdapter and redraws every row, so each visible row
     * also sends type 0 again with the new selection.
     */
    public void setData(List<EditorDraftsListModel.ListBean> data) {
        setList(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        //取出标题
        holder.tv_drafts_title.setText(TextUtils.isEmpty(getList().get(position).getTitle())?"[无标题]":getList().get(position).getTitle());
        //取出内容
        holder.tv_drafts_content.setText(TextUtils.isEmpty(getList().get(position).getContent())?"":getList().get(position).getContent());
        //取出时间
        holder.tv_drafts_time.setText(getList().get(position).getTime()+" "+getList().get(position).getModuleName());
        //复选框显示隐藏
        if (getList().get(position).isCheck()) {
            holder.tv_drafts_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_drafts_select.setVisibility(View.GONE);
        }
        //复选框灰色绿色
        if(getList().get(position).isSelect()){
            holder.tv_drafts_select.setImageResource(R.drawable.check_sign_select);
        }else {
            holder.tv_drafts_select.setImageResource(R.drawable.check_sign_nor);
        }
        // Scans the whole list on every bind, so the listener always gets the full current
        // selection. For example, if entries 0 and 2 are selected, binding row 5 sends type 0,
        // position 5 and the ids of entries 0 and 2, with the three strings empty.
        if (technicianCallBackListener != null) {
            List<String> checkLists=new ArrayList<>();
            for (int i=0;i<getList().size();i++){
                if(getList().get(i).isSelect()){
                    checkLists.add(getList().get(i).getId());
                }
            }
            technicianCallBackListener.onClickCallBack(0,"","","",position,checkLists);
        }
        //条目点击事件
        holder.ll_drafts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry with no module id ignores row taps completely, even in check mode.
                if(TextUtils.isEmpty(getList().get(position).getModuleId())){
                    return;
                }
                // In check mode a row tap works like a checkbox tap, sending type 1 with the entry
                // id. It then returns so no module event follows.
                if (getList().get(position).isCheck()) {
                    if (technicianCallBackListener != null) {
                        technicianCallBackListener.onClickCallBack(1, getList().get(position).getId(), "", "", position,null);
                    }
                    return;
                }
                // Outside check mode the event carries the object id rather than the entry id.
                // Module ids other than these two do nothing.
                if (getList().get(position).getModuleId().equals("920")) {
                    technicianCallBackListener.onClickCallBack(2, getList().get(position).getObjectId(), "", "", position,null);
                }else if (getList().get(position).getModuleId().equals("91902")) {
                    technicianCallBackListener.onClickCallBack(3, getList().get(position).getObjectId(), "", "", position,null);
                }

            }
        });
        //复选框点击事件
        holder.ll_drafts_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the tap with the entry id; the toggling itself is left to the
                // listener.
                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCallBack(1, getList().get(position).getId(), "", "", position,null);
                }
            }
        });
    }

    /**
     * Holds the six views from item_editor_drafts_view, so a bind does no view lookups.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_drafts_select, ll_drafts_item;
        private ImageView tv_drafts_select;
        private TextView tv_drafts_title;
        private TextView tv_drafts_content;
        private TextView tv_drafts_time;

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tv_drafts_select = (ImageView) itemView.findViewById(R.id.tv_drafts_select);
            tv_drafts_title = (TextView) itemView.findViewById(R.id.tv_drafts_title);
            tv_drafts_content = (TextView) itemView.findViewById(R.id.tv_drafts_content);
            tv_drafts_time = (TextView) itemView.findViewById(R.id.tv_drafts_time);
            ll_drafts_item = (LinearLayout) itemView.findViewById(R.id.ll_drafts_item);
            ll_drafts_select = (LinearLayout) itemView.findViewById(R.id.ll_drafts_select);
        }
    }

    /**
     * Type 0 carries a List<String> of selected ids in lists. Types 1 to 3 carry one id in str1
     * and null in lists.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int type, String str1, String str2, String str3, int position,Object lists);
    }

}
