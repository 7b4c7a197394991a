/*
 * Shows numbered summary rows built from HTML with custom spanExt tags, which SpanExtTagHandler
 * renders. A row flagged as the end shows a total with a tappable project area; other rows
 * describe who recorded the project, when, and with which result. Taps on the project area, and
 * any OnClickButton calls made on the adapter itself, are forwarded to the registered
 * OnClickCallBackListener.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.module.GetProjectCountModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class RequirementAdapter extends BaseAdapter<GetProjectCountModule.CooperateList, RequirementAdapter.ProjectFilingChildHolder> implements OnClickCallBackListener {

    private OnClickCallBackListener onClickCallBackListener;
    private int typeFlag;
    private int dataStatus;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    public RequirementAdapter(Context mContext, List<GetProjectCountModule.CooperateList> mData) {
        super(mContext, mData);
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectFilingChildHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_requirement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {

        // Rows are numbered from 1 with two digits at least: position 0 shows "01", position 9
        // shows "10", and position 99 shows "100".
        holder.tv_num.setText(("" + (position + 1)).length() > 1 ? (position + 1) + "" : "0" + (position + 1));

        // An end row shows a total count followed by department names, and only this kind of row
        // shows the project area.
        if (getList().get(position).isEnd()) {

            // Html.fromHtml hands the unknown spanExt tags to SpanExtTagHandler, which styles the
            // inner span holding the count.
            String strHttp = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px;color:#F11F1F\">" + getList().get(position).getRecordInfo()
                    + "条</spanExt>" + getList().get(position).getDepNames()
                    + "</spanExt>";

            holder.tv_txt.setText(Html.fromHtml(strHttp, null, new SpanExtTagHandler(mContext, null)));
            holder.ll_project_view.setVisibility(View.VISIBLE);
        } else {

            // Hiding the project area here also makes the click listener below unreachable on
            // non-end rows.
            holder.ll_project_view.setVisibility(View.GONE);
            // An archiveLack of "0" picks one verb and particle pair, and any other value picks
            // the other. The record info is added as a separately styled span.
            String strHttp = "<spanExt>" + getList().get(position).getDepNames() + "-" + getList().get(position).getRecordUserName() + "，" + "已于"
                    + getList().get(position).getRecordDate()
                    + "<spanExt style=\"font-weight:bold;font-size:15px;color:#F11F1F\">"
                    + ((getList().get(position).getArchiveLack().equals("0")) ? "备案" : "锁定") + "</spanExt>"
                    + ((getList().get(position).getArchiveLack().equals("0")) ? "过" : "了")
                    + "<spanExt style=\"font-weight:bold;font-size:15px;color:#F11F1F\">"
                    + getList().get(position).getRecordInfo()
                    + "</spanExt>"
                    + "</spanExt>";

            holder.tv_txt.setText(Html.fromHtml(strHttp, null, new SpanExtTagHandler(mContext, null)));
        }

        // Sends action code 200 with empty strings and a null object, so the receiver learns only
        // the row position.
        holder.ll_project_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(200, "", position, "", false, null);
            }
        });

    }

    @Override
    public void OnClickButton(int clickType, String code, int position, String e, boolean b, Object o) {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(clickType, code, position, e, b, o);
        }
    }


    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private TextView tv_num;
        private TextView tv_txt;
        private LinearLayout ll_project_view;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            tv_num = itemView.findViewById(R.id.tv_num);
            tv_txt = itemView.findViewById(R.id.tv_txt);
            ll_project_view = itemView.findViewById(R.id.ll_project_view);
        }
    }


}
