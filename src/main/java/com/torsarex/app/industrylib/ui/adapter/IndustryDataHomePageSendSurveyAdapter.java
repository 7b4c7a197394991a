/*
 * Binds a list of home-page items to rows that each show only the item's portal image, loaded by
 * URI into a SimpleDraweeView. A row tap is passed to an optional listener set through
 * setCallback, but no item data goes with it.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

public class IndustryDataHomePageSendSurveyAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataHomePageSendSurveyAdapter.DiscussViewHolder> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataHomePageSendSurveyAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the size params of the layout's root, so the next line
        // gives the row full width and content height.
        View view = View.inflate(mContext, R.layout.adapter_industry_data_homepage_send_survey, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        final IndustryDataHomePageModel.ListBean bean = getList().get(position);
        // The image URI is set on every bind, so a recycled row shows the current item's picture
        // in place of the previous one.
        holder.adapter_industry_data_homepage_send_survey_slv_img_bg.setImageURI(bean.getPortal_image());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // Every argument is a fixed blank value, so the listener learns that a row was
                    // tapped but not which one.
                    mCallback.onClick("", "", 0,"");
                }
            }
        });
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView adapter_industry_data_homepage_send_survey_slv_img_bg;

        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_send_survey_slv_img_bg = view.findViewById(R.id.adapter_industry_data_homepage_send_survey_slv_img_bg);
        }
    }

    public interface OnClickListener {
        void onClick(String stick, String choicenessId, int i, String systemType);
    }

}
