/*
 * Shows a row of medal images. Each item inflates medical_medal_item and loads the medal's image
 * URL into its ImageView through ImageLoaderHelper. MedicalListAdapter and MedicalListTwoAdapter
 * each create one of these for every row they bind and host it in a horizontal
 * LinearLayoutManager, so its list is that row's medal array.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygListModel;

import java.util.List;

public class MedicaMedalAdapter extends BaseAdapter<UserExpertHygListModel.MedalArray, MedicaMedalAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public MedicaMedalAdapter(Context context, List<UserExpertHygListModel.MedalArray> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.medical_medal_item, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        // The position indexes the list held by BaseAdapter, and the cast narrows its element to
        // the medal type.
        UserExpertHygListModel.MedalArray model = (UserExpertHygListModel.MedalArray) getList().get(position);

        // Uses the same person config that the list rows use for head photos, so medals load with
        // the same options.
        ImageLoaderHelper.displayImage(model.getMedalImg(), holder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());

    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgHead;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
        }
    }


    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }
}
