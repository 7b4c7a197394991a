/*
 * Shows course documents in a RecyclerView, one row per document with its name. The list and
 * context come from the shared base adapter. A tap on a row passes the document's id, name, URL,
 * the row position and false to the registered callback. Until setCallback is called, taps do
 * nothing.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MicroClassDetailsCourseDocumentListAdapter extends BaseAdapter<MicroClassDetailsModel.CourseBean.DocumentListBean, MicroClassDetailsCourseDocumentListAdapter.BrandViewHolderVer> {
    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }


    /**
     * Stays null until setCallback runs. The click handler checks for null before using it.
     */
    private OnClickListener mCallback = null;

    public interface OnClickListener {
        /**
         * This adapter always reports isDownLoad as false.
         */
        void onClick(String id, String title,String downurl, int position,boolean isDownLoad);
    }
    public MicroClassDetailsCourseDocumentListAdapter(Context context, List<MicroClassDetailsModel.CourseBean.DocumentListBean> list ) {
        super(context, list);
    }


    @Override
    public int getItemViewType(int position) {
        // Only delegates to the base class, so all rows share one view type.
        return super.getItemViewType(position);
    }


    @Override
    public BrandViewHolderVer onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the item's layout params without adding
        // it to the parent twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_document_list_ver,parent,false);
        return new BrandViewHolderVer(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolderVer holder, int position) {
        // model is captured for the click handler, so a tap reports the item that was bound.
        // position is also the value at bind time.
        final MicroClassDetailsModel.CourseBean.DocumentListBean model = getList().get(position);
        // Only the document name is shown; the id and URL are used only by the click.
        holder.txt_micro_class_course_documentr_name.setText(model.getDocumentName());// 文档名称

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (mCallback != null ){
                 mCallback.onClick(model.getId(),model.getDocumentName(),model.getDocumentUrl(),position,false);
              }

            }
        });

    }

    class BrandViewHolderVer extends RecyclerView.ViewHolder {

        private TextView txt_micro_class_course_documentr_name;// 文档名称

        public BrandViewHolderVer(View itemView) {
            super(itemView);
            txt_micro_class_course_documentr_name = (TextView) itemView.findViewById(R.id.txt_micro_class_course_documentr_name);

        }
    }
}
