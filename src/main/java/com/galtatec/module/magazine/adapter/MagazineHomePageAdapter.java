/*
 * Renders issues of a periodical (MagazinePeriodicalModule.BookList) as cover rows. Each row shows
 * a year/issue label, a count in parentheses and a right-hand marker for the newest issue. Covers
 * load through ShowImageUtils.showImageViewToCircle with R.drawable.magazine_error_bg. Row taps
 * pass action code 1, the issue id, the position and a combined nian*qi string to the registered
 * listener.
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
import com.galtatec.module.magazine.module.MagazinePeriodicalModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MagazineHomePageAdapter extends BaseAdapter<MagazinePeriodicalModule.BookList, MagazineHomePageAdapter.MagazineHomePageViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener listener) {
        this.onClickCallBackListener = listener;
    }

    public MagazineHomePageAdapter(Context mContext) {
        super(mContext);
    }

    public MagazineHomePageAdapter(Context mContext, List<MagazinePeriodicalModule.BookList> mList) {
        super(mContext, mList);
    }

    @Override
    public MagazineHomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_magazine_home_page, null);
        return new MagazineHomePageViewHolder(view);
    }

    class MagazineHomePageViewHolder extends RecyclerView.ViewHolder {
        private ImageView magazineImg,magazineRightImg;
        private TextView magazineData,magazineNum;

        public MagazineHomePageViewHolder(View itemView) {
            super(itemView);
            magazineImg = itemView.findViewById(R.id.item_magazine_page_img);
            magazineRightImg=itemView.findViewById(R.id.item_magazine_page_right_img);
            magazineData = itemView.findViewById(R.id.item_magazine_page_data);
            magazineNum = itemView.findViewById(R.id.item_magazine_page_num);

        }
    }

    @Override
    public void onBindViewHolder(MagazineHomePageViewHolder holder, int position) {
        final MagazinePeriodicalModule.BookList mBean =  getList().get(position);
        ShowImageUtils.showImageViewToCircle(mContext, R.drawable.magazine_error_bg, mBean.getCover(), holder.magazineImg, 3, false, true, false, true);
        // The label is built from nian and qi, so nian 18 and qi 4 give "18年第4期". The next line
        // wraps subNum in parentheses, so 25 shows as "(25)".
        holder.magazineData.setText(mBean.getNian() + "年第" + mBean.getQi() + "期");
        holder.magazineNum.setText("("+mBean.getSubNum()+")");
        // getNewest must not be null, since equals is called on it. Only the exact string "1"
        // shows the right-hand image; any other value, such as "0" or "", hides it with GONE. Both
        // branches are needed because holders are reused.
        if (mBean.getNewest().equals("1")) {
            holder.magazineRightImg.setVisibility(View.VISIBLE);
        } else {
            holder.magazineRightImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fourth argument joins nian and qi with "*", so nian 18 and qi 4 become
                // "18*4". The listener receives both values in one string alongside the id text
                // and position.
                if (onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1, "" + mBean.getId(), position, ""+mBean.getNian()+"*"+mBean.getQi(), false, null);
            }
        });
    }

}
