/*
 * Binds each child project into a ProjectFilingListTypeView. Each row gets a numeric type parsed
 * from a string and a strategic value. The adapter registers itself as every row's click listener
 * and passes each click on unchanged to an optional outer OnClickCallBackListener. The three
 * constructors differ in what they set: only one stores strategic and only one stores the outer
 * listener, so the others leave 0 and null.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.ui.business_view.ProjectFilingListTypeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 适配器：展开项目 (子项目)
 */
public class ProjectFilingChildAdapter extends BaseAdapter<ProjectFilingChild2Module, ProjectFilingChildAdapter.ProjectFilingChildHolder>
        implements OnClickCallBackListener {


    private OnClickCallBackListener onClickCallBackListener;

    public ProjectFilingChildAdapter(Context context, List<ProjectFilingChild2Module> list, String typeFlag) {
        super(context, list);
        // Integer.parseInt throws NumberFormatException for null or non-numeric input, so
        // construction fails on such a typeFlag.
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    private int typeFlag;


    public ProjectFilingChildAdapter(Context context, List<ProjectFilingChild2Module> list, String typeFlag, int strategic) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        // Only this constructor sets strategic; the other two leave it at 0.
        this.strategic = strategic;
    }

    public ProjectFilingChildAdapter(Context context, List<ProjectFilingChild2Module> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        // Only this constructor stores an outer listener; without it, row clicks are dropped in
        // OnClickButton.
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Defaults to 0 unless the four-argument int constructor was used. Every row receives the same
     * value.
     */
    private int strategic;


    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView
                = LayoutInflater.from(mContext).inflate(R.layout.adapter_project_filing_item, parent, false);

        return new ProjectFilingChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder holder, final int position) {

        holder.rflt_view.setStrategic(strategic);
        // Passing this routes row clicks through OnClickButton below rather than straight to the
        // caller.
        holder.rflt_view.setData(getList().get(position), typeFlag, this);

    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_todo_name;
        private ProjectFilingListTypeView rflt_view;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);

            rflt_view = itemView.findViewById(R.id.rflt_view);


        }

    }

    // 将子项的点击事件转发给外部监听器
    @Override
    public void OnClickButton(int type, String projectId, int position, String subProjectId, boolean ischeck, Object data) {
        // With no outer listener the click is ignored. Otherwise all six arguments are passed on
        // unchanged.
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(type, projectId, position,
                    subProjectId, ischeck, data);
        }
    }


}
