/*
 * Binds collected academic journal entries (AcademicModel.BookSubListBean) into ListXsqkHodler
 * rows inflated from item_collect_xsqk. Each bind loads the cover and fills the title, issue, file
 * size and author, then wires the row tap to the listener. Finally it asks the DownloadStatusUtil
 * singleton for the entry's download state by rsid and shows or hides the progress overlay.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.AcademicModel;

/**
 * 学术期刊类目适配器
 */
public class ListXsqkAdapter extends BaseAdapter<AcademicModel.BookSubListBean, ListXsqkHodler> {

    private OnRecycleItemListener listener;

    public ListXsqkAdapter(Context context) {
        super(context);
    }

    public void addRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ListXsqkHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_xsqk, null);
        ListXsqkHodler hodler = new ListXsqkHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ListXsqkHodler hodler, int position) {
        final AcademicModel.BookSubListBean book = (AcademicModel.BookSubListBean) getList().get(position);
        // The cover is used whenever it is non-null, even if empty; only a null cover falls back
        // to getImage.
        if (book.getCover() != null) {
            ImageLoaderHelper.displayImage(book.getCover(), hodler.mIv_cpfw_photo, ImageLoaderHelper.getRectBitmapUtilsConfig());
        }else {
            ImageLoaderHelper.displayImage(book.getImage(), hodler.mIv_cpfw_photo, ImageLoaderHelper.getRectBitmapUtilsConfig());
        }
        hodler.mCollect_cpfw_title.setText(book.getTitle());
        // The issue text joins getNian and getQi with the year and month characters.
        hodler.mCollect_xsqk_time.setText(book.getNian() + "年" + book.getQi() + "月");
        hodler.mCollect_xsqk_count.setText(book.getPdfSizeStr());
        hodler.mCollect_xsqk_athor.setText(book.getAuthor());

        hodler.mXsqk_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be registered before any row is
                // tapped.
                listener.onItemClick(v, book);
            }
        });
        // Only state 2 shows the overlay and every other value hides it, which also clears an
        // overlay left on a reused row.
        if (DownloadStatusUtil.getInstance().getArticleDownloadState(book.getRsid()) == 2){
            hodler.collectLinearProgressPrompt.setVisibility(View.VISIBLE);
        }else{
            hodler.collectLinearProgressPrompt.setVisibility(View.GONE);
        }
    }
}
