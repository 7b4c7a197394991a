/*
 * Lists medical professionals. Each row shows a name, company and post, an award line, a year, a
 * head photo and a horizontal strip of medals built with MedicaMedalAdapter. Tapping a row opens
 * MedicalPersonalHomePageActivity for that person's id. setPost picks at most one position whose
 * extra section ll_layout_item2 is shown, and onBindViewHolder checks that choice for each row it
 * binds.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

public class MedicalListAdapter extends BaseAdapter<UserExpertHygListModel.UserListBean, MedicalListAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * num is the position whose extra section shows, and it shows only while flag is true. Both
     * are set only through setPost.
     */
    private int num;
    private boolean flag;

    public MedicalListAdapter(Context context, List<UserExpertHygListModel.UserListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.medical_list_item, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's model.
        final UserExpertHygListModel.UserListBean model = (UserExpertHygListModel.UserListBean) getList().get(position);

        holder.tv_name.setText(model.getUserName());
        // Appends " | " and the post name only when the post is non-empty. Company "City Hospital"
        // with post "Surgeon" gives "City Hospital | Surgeon", and with an empty or null post just
        // "City Hospital".
        holder.tv_introduce.setText(model.getCompany() + (TextUtils.isEmpty(model.getPostname()) ? "" : " | " + model.getPostname()));
        holder.tv_postName.setText(model.getJiangxiang());
        holder.tv_year.setText(model.getYear());

        ImageLoaderHelper.displayImage(model.getImage(), holder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());

        // The listener is replaced on each bind, so it always opens the home page of the model now
        // bound, not one from an earlier use of the holder.
        holder.ll_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalPersonalHomePageActivity.actionStart(mContext, model.getId());
            }
        });

        // A fresh medal adapter and horizontal layout manager are built on each bind, so a
        // recycled row never shows the previous person's medals.
        MedicaMedalAdapter mAdapter = new MedicaMedalAdapter(mContext, model.getMedalArray());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.rlv_view.setLayoutManager(layoutManager);
        holder.rlv_view.setAdapter(mAdapter);

        Log.e("onBindViewHolder", "onBindViewHolder: "+num+":"+position );

        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // holder reused from the chosen position would keep its section open. Example: after
        // setPost(true, 2), row 2 shows the section and rows 0, 1 and 3 hide it.
        if (flag && num == position) {
            holder.ll_layout_item2.setVisibility(View.VISIBLE);
        } else {
            holder.ll_layout_item2.setVisibility(View.GONE);
        }
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv_view;
        private TextView tv_name;
        private TextView tv_introduce;
        private TextView tv_postName;
        private TextView tv_year;
        private ImageView imgHead;
        private LinearLayout ll_layout_item,ll_layout_item2;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            tv_postName = (TextView) itemView.findViewById(R.id.tv_postName);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
            ll_layout_item = (LinearLayout) itemView.findViewById(R.id.ll_layout_item);
            ll_layout_item2 = (LinearLayout) itemView.findViewById(R.id.ll_layout_item2);
            rlv_view = (RecyclerView) itemView.findViewById(R.id.rlv_view);
        }
    }


    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }

    /**
     * Only stores the choice and calls no notify method, so rows change only when they are next
     * bound, for example after the caller notifies the adapter.
     */
    public void setPost(boolean flag, int num) {
        this.flag = flag;
        this.num = num;
    }
}
