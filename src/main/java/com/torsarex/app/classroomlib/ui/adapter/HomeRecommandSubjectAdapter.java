/*
 * Shows recommended subject courses as rows with a cover image; tapping a row opens the course
 * list screen in its special-course mode for that subject. Items come from the list handed to the
 * base adapter. The inflater is created once from the construction context and reused for every
 * row.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.SubjectModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

public class HomeRecommandSubjectAdapter extends BaseAdapter<SubjectModel, HomeRecommandSubjectAdapter.HomeRecommandSubjectViewHolder> {
    private LayoutInflater inflate;

    public HomeRecommandSubjectAdapter(Context context, List<SubjectModel> dataList) {
        super(context, dataList);
        inflate = LayoutInflater.from(context);
    }

    @Override
    public HomeRecommandSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate.inflate(R.layout.item_recommand_subject_course, parent, false);
        HomeRecommandSubjectViewHolder holder = new HomeRecommandSubjectViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeRecommandSubjectViewHolder subviewHolder, int position) {
        final SubjectModel model = getList().get(position);
        subviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject id is passed as a String built by concatenation, together with the
                // subject name. The model is captured at bind time, so a recycled row always opens
                // the subject it shows now.
                CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, model.getId() + "", model.getName());
            }
        });

        // The cover uses the large rectangle image configuration from the shared image loader.
        ImageLoaderHelper.displayImage(model.getImage(), subviewHolder.ivImg, ImageLoaderHelper.getBigRectBitmapUtilsConfig());
    }

    class HomeRecommandSubjectViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivImg;
        private TextView txtValue;

        public HomeRecommandSubjectViewHolder(View itemView) {
            super(itemView);
            ivImg = (RoundedImageView) itemView.findViewById(R.id.iv_img);
            txtValue = (TextView) itemView.findViewById(R.id.txt_value);
        }
    }
}
