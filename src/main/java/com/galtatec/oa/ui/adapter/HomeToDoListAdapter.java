/*
 * Lists pending to-do items, each as one line naming the submitter and the module, built as markup
 * with custom spanExt tags. Html.fromHtml hands those tags to SpanExtTagHandler. Tapping any row
 * opens the approval summary screen with the same argument, whatever the item.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectNoticeModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 类描述：首页里面的待办事项
 */
public class HomeToDoListAdapter extends BaseAdapter<HomeProjectNoticeModule.ListBean, HomeToDoListAdapter.HomeProjectHolder> {

    public HomeToDoListAdapter(Context context, List<HomeProjectNoticeModule.ListBean> list) {
        super(context, list);
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_todo_item, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        // The outer spanExt wraps the whole line; the two inner ones put a bold coloured style on
        // the submitter name and the module name, with a fixed phrase between them.
        String str= "<spanExt>" +
                "<spanExt style=\"font-weight:bold;color:#F11F1F\">" +
                getList().get(position).getSubmitUserName() +
                "</spanExt>" +
                "提交的" +
                "<spanExt style=\"font-weight:bold;color:#F11F1F\">" +
                getList().get(position).getModuleName()+
                "</spanExt>" +
                "</spanExt>";
        holder.tv_todo_name.setText(Html.fromHtml(str, null, new SpanExtTagHandler(mContext,null)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument is fixed at 1 and no item data is passed, so every row leads to the
                // same screen.
                OAHelp.startApprovalSummaryActivity(1);
            }
        });
    }

    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_todo_name;

        public HomeProjectHolder(View view) {
            super(view);
            tv_todo_name = (TextView) view.findViewById(R.id.tv_todo_name);

        }
    }

}
