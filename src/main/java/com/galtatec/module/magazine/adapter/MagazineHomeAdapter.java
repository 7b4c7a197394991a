/*
 * Fills a RecyclerView with magazine rows built from MagazineItemModule. Each row loads the item
 * image through ShowImageUtils and shows the name and the reading-time text. Tapping a row reports
 * action code 1, the item id as a string and the row position to the listener set through
 * setOnClickCallBackListener. With no listener set, taps are ignored.
 */
package com.galtatec.module.magazine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.ShowImageUtils;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.module.MagazineItemModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MagazineHomeAdapter extends BaseAdapter<MagazineItemModule, MagazineHomeAdapter.MagazineHomeViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.onClickCallBackListener = listener;
    }

    public MagazineHomeAdapter(Context mContext) {
        super(mContext);
    }

    public MagazineHomeAdapter(Context mContext, List<MagazineItemModule> mList) {
        super(mContext, mList);
    }

    @Override
    public MagazineHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_magazine_home, null);
        return new MagazineHomeViewHolder(view);
    }

    class MagazineHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView magazineListImg;
        private TextView magazineListName;
        private TextView magazineListTime;

        public MagazineHomeViewHolder(View itemView) {
            super(itemView);
            magazineListImg = itemView.findViewById(R.id.magazine_list_img);
            magazineListName = itemView.findViewById(R.id.magazine_list_name);
            magazineListTime = itemView.findViewById(R.id.magazine_list_time);
        }
    }

    @Override
    public void onBindViewHolder(MagazineHomeViewHolder holder, int position) {
        final MagazineItemModule mBean = getList().get(position);
        // The image is loaded on every bind, with R.drawable.magazine_error_bg passed along with
        // the item's image value and the target view.
        ShowImageUtils.showImageView(mContext, R.drawable.magazine_error_bg, mBean.getImg(), holder.magazineListImg);
        holder.magazineListName.setText(mBean.getName());
        holder.magazineListTime.setText(mBean.getReadTimeText());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into text by "" + concatenation, so id 12 becomes "12". The
                // position is the one captured when this row was bound.
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1, "" + mBean.getId(), position, "", false, null);
            }
        });
    }

}
