/*
 * Binds rows of a video catalog list, with a title, a size in megabytes and a length in minutes
 * for each entry. The row at currentPostion is shown in the highlight color with a blue icon, and
 * the others are black with a gray icon. The type passed in decides whether size and length are
 * shown. When payState is false, each row is dimmed and covered by an overlay whose click selects
 * the row and reports it to the listener.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.math.BigDecimal;

public class CatalogAdapter extends BaseAdapter<VideoListModel2.VideoSubList, CataLogViewHodler> {
    OnRecycleItemListener listener;
    boolean payState = false;
    /**
     * -1 means no row is highlighted.
     */
    int currentPostion = -1;
    /**
     * 1 hides the size and length; any other value shows them.
     */
    int type = 0;
    /**
     * Last row reported by a click, used to skip repeated clicks on the same row.
     */
    int prePosition=0;

    public CatalogAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    public void setCurrentItemPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public void addRecycleItemOnClick(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public CataLogViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_catalog_list, null);
        return new CataLogViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final CataLogViewHodler hodler, final int position) {
        final VideoListModel2.VideoSubList bean = getList().get(position);
        if (position == currentPostion) {
            hodler.catalogItemTitle.setTextColor(mContext.getResources().getColor(R.color.global_color));
            hodler.catalogItemImg.setImageResource(R.drawable.bofang_mulu_bule);
        } else {
            hodler.catalogItemTitle.setTextColor(mContext.getResources().getColor(android.R.color.black));
            hodler.catalogItemImg.setImageResource(R.drawable.bofang_mulu_gray);
        }
        hodler.catalogItemTitle.setText(bean.getTitle());

        // The size must be a numeric string; it is rounded half up to a whole number, so "12.5"
        // shows "13M", and a null or empty size shows "0M".
        if (bean.getSize() != null && !"".equals(bean.getSize())) {
            BigDecimal b = new BigDecimal(bean.getSize());
            BigDecimal f1 = b.setScale(0, BigDecimal.ROUND_HALF_UP);
            hodler.catalogItemSize.setText(f1 + "M");
        } else {
            hodler.catalogItemSize.setText("0M");
        }

        hodler.catalogItemTime.setText(bean.getLongtime() + "分钟");

        if (type == 1) {
            hodler.catalogItemSize.setVisibility(View.INVISIBLE);
            hodler.catalogItemTime.setVisibility(View.INVISIBLE);
        } else {
            hodler.catalogItemSize.setVisibility(View.VISIBLE);
            hodler.catalogItemTime.setVisibility(View.VISIBLE);
        }

        // Rows dim to 40% opacity under the overlay; otherwise they are fully opaque and the
        // highlight color is set again.
        if (!payState) {
            hodler.rl_mengban.setVisibility(View.VISIBLE);
            hodler.catalogItemTime.setAlpha((float) 0.4);
            hodler.catalogItemSize.setAlpha((float) 0.4);
            hodler.catalogItemTitle.setAlpha((float) 0.4);
        } else {
            hodler.rl_mengban.setVisibility(View.INVISIBLE);
            hodler.catalogItemTime.setAlpha((float) 1);
            hodler.catalogItemSize.setAlpha((float) 1);
            hodler.catalogItemTitle.setAlpha((float) 1);
            hodler.catalogItemTitle.setTextColor(mContext.getResources().getColor(position == currentPostion ? R.color.global_color : android.R.color.black));
            hodler.catalogItemSize.setTextColor(Color.BLACK);
            hodler.catalogItemTime.setTextColor(Color.BLACK);
        }
        hodler.rl_mengban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row already reported does nothing; the new highlight appears once
                // the row is bound again.
                if(prePosition == position){
                    return;
                }
                setCurrentItemPostion(position);
                listener.onItemClick(v, bean);
                prePosition=position;
            }
        });

    }

}
