/*
 * Shows account entries (ContributionManuscriptRecordsPhoneListModule.ResultBean) as single-choice
 * rows. selectPosition rewrites every entry's select flag so that at most the entry at the given
 * index is true. onBindViewHolder renders each row from that flag, tinting the text and showing
 * the image for the selected entry. Row taps hand the entry's manuscriptuserid and index to the
 * registered listener with action code 0; selection changes only through selectPosition.
 */
package com.galtatec.module.magazine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsPhoneListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ContributionPhoneListAdapter extends BaseAdapter<ContributionManuscriptRecordsPhoneListModule.ResultBean, ContributionPhoneListAdapter.MagazineHomeViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.onClickCallBackListener = listener;
    }

    public ContributionPhoneListAdapter(Context mContext) {
        super(mContext);
    }

    public ContributionPhoneListAdapter(Context mContext, List<ContributionManuscriptRecordsPhoneListModule.ResultBean> mList) {
        super(mContext, mList);
    }

    @Override
    public MagazineHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_contribution_phone_list, null);
        return new MagazineHomeViewHolder(view);
    }

    class MagazineHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView phoneTv;

        private ImageView phoneIv;

        public MagazineHomeViewHolder(View itemView) {
            super(itemView);
            phoneTv = itemView.findViewById(R.id.phone_list_tv);//手机号
            phoneIv = itemView.findViewById(R.id.phone_list_iv);//选中图片

        }
    }

    /**
     * Visits every index, setting the matching entry to true and all others to false. A position
     * of -1, or one past the end, clears every selection. setList(getList()) runs once per entry,
     * right after that entry's flag is written. An empty list skips the loop, so setList is not
     * called at all.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < getList().size(); i++) {
            if (i == position) {
                getList().get(i).setSelect(true);
            } else {
                getList().get(i).setSelect(false);
            }
            setList(getList());
        }

    }


    @Override
    public void onBindViewHolder(MagazineHomeViewHolder holder, int position) {
        holder.phoneTv.setText(getList().get(position).getAccount());

        // Enabled state, colour and image visibility are set in both branches so a recycled holder
        // never keeps another row's look. The selected row is enabled, uses common_color_4285F5
        // and shows phoneIv. Other rows are disabled, use common_color_333333 and have phoneIv
        // GONE.
        if (getList().get(position).isSelect()) {
            holder.phoneTv.setEnabled(true);
            holder.phoneTv.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.phoneIv.setVisibility(View.VISIBLE);
        } else {
            holder.phoneTv.setEnabled(false);
            holder.phoneTv.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.phoneIv.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is fetched with getList().get(position) when tapped, not when bound.
                // It therefore reflects the list contents at click time, at the index captured
                // during binding.
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(0, getList().get(position).getManuscriptuserid(), position, "", false, null);
            }
        });
    }

}
