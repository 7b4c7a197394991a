/*
 * Lists medical professionals in the medical_list_item_two layout with the same bindings as
 * MedicalListAdapter, but without the extra section and its setPost state. Each bind writes the
 * text fields and loads the head photo. It also sets a click that opens
 * MedicalPersonalHomePageActivity for the person's id, and installs a new MedicaMedalAdapter over
 * that person's medals in a horizontal inner list.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygListModel;
import com.torsarex.app.medicalprofessionalslib.ui.activity.MedicalPersonalHomePageActivity;

import java.util.List;

public class MedicalListTwoAdapter extends BaseAdapter<UserExpertHygListModel.UserListBean, MedicalListTwoAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public MedicalListTwoAdapter(Context context, List<UserExpertHygListModel.UserListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.medical_list_item_two, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        // Declared final so the click listener below can still reach this row's model after the
        // method returns.
        final UserExpertHygListModel.UserListBean model = (UserExpertHygListModel.UserListBean) getList().get(position);

        holder.tv_name.setText(model.getUserName());
        // Shows the company alone, or the company, " | " and the post name when the post is
        // non-empty. "City Hospital" and "Surgeon" give "City Hospital | Surgeon".
        holder.tv_introduce.setText(model.getCompany() + (TextUtils.isEmpty(model.getPostname()) ? "" : " | " + model.getPostname()));
        holder.tv_postName.setText(model.getJiangxiang());
        holder.tv_year.setText(model.getYear());

        // Uses the same person image config as MedicalListAdapter for the head photo.
        ImageLoaderHelper.displayImage(model.getImage(), holder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());

        // Set anew on each bind, so a recycled holder opens the page of the person it now shows.
        holder.ll_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalPersonalHomePageActivity.actionStart(mContext, model.getId());
            }
        });

        // The medal adapter and layout manager are recreated on each bind, so the strip always
        // reflects this person's medal array and not a recycled row's.
        MedicaMedalAdapter mAdapter = new MedicaMedalAdapter(mContext, model.getMedalArray());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.rlv_view.setLayoutManager(layoutManager);
        holder.rlv_view.setAdapter(mAdapter);

    }

    /**
     * Finds each child view once per inflated row, and onBindViewHolder only writes to these
     * fields.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv_view;
        private TextView tv_name;
        private TextView tv_introduce;
        private TextView tv_postName;
        private TextView tv_year;
        private ImageView imgHead;
        private LinearLayout ll_layout_item;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            tv_postName = (TextView) itemView.findViewById(R.id.tv_postName);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
            ll_layout_item = (LinearLayout) itemView.findViewById(R.id.ll_layout_item);
            rlv_view = (RecyclerView) itemView.findViewById(R.id.rlv_view);
        }
    }


    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }
}
