/*
 * Renders each journal pick as a list row with a name, an introduction behind a colored label,
 * three counters, a cover image and state icons, and sends taps on three regions to one
 * OnClickCallBackListener. onBindViewHolder reads one JournalArray per position and fills a
 * DiscussViewHolder, which looks up its views once in its constructor. setOnDiscussListListener
 * must be called before any row is tapped, because the click handlers call the listener directly.
 * Each tap reports the item id as a string key, the bound position and an action code: 1 for the
 * see region, 2 for ll_zan and 3 for ll_collect.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalPicksModel;

import java.util.List;

public class JournalPicksListAdapter extends BaseAdapter<JournalPicksModel.JournalArray, JournalPicksListAdapter.DiscussViewHolder> {
    /**
     * Receives every row tap, and stays null until setOnDiscussListListener runs.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;

    /**
     * Replaces any earlier listener, and rows that are already bound use the new one too, because
     * the handlers read this field at click time.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public JournalPicksListAdapter(Context context, List<JournalPicksModel.JournalArray> data) {
        super(context, data);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.journal_picks_list_item, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final JournalPicksModel.JournalArray list = (JournalPicksModel.JournalArray) getList().get(position);
        // A null or empty name shows as blank text.
        holder.tv_picks_name.setText(TextUtils.isEmpty(list.getName()) ? "" : list.getName());
        // The introduction always starts with a three-character label, so a null or empty
        // introduction shows only that label.
        SpannableStringBuilder builder = new SpannableStringBuilder("介绍：" + (TextUtils.isEmpty(list.getIntroduce()) ? "" : list.getIntroduce()));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F56A23"));
        // Indexes 0 to 3 cover exactly the three-character label, so only the label takes the
        // color parsed from "#F56A23". The exclusive flags keep the color from spreading to text
        // inserted at either edge.
        builder.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_picks_introduce.setText(builder);
        // Each count is turned into a string by concatenation, so 12 shows as "12". Passing the
        // int straight to setText would make it read as a resource id.
        holder.journal_yueduliang.setText(list.getWatchNum() + "");
        holder.journal_dianzanshu.setText(list.getZanNum() + "");
        holder.tv_collect_num.setText(list.getFavoriteNum() + "");
        ImageLoaderHelper.displayImage(list.getImg(), holder.iv_journal_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());
        // Any positive flag counts as set, so 1 shows iszan while 0 or a negative value shows
        // journal_no_good. Both branches set an image, so a recycled holder never keeps the icon
        // from its previous row.
        if (list.getIsZan() > 0) {
            holder.iv_is_zan.setImageResource(R.drawable.iszan);
        } else {
            holder.iv_is_zan.setImageResource(R.drawable.journal_no_good);
        }
        if (list.getIsFavorite() > 0) {
            holder.iv_is_collect.setImageResource(R.drawable.iscollect);
        } else {
            holder.iv_is_collect.setImageResource(R.drawable.collenction);
        }
        // GONE hides the red circle and frees its space whenever getIsNew is 0 or less.
        if (list.getIsNew() > 0) {
            holder.iv_red_circle.setVisibility(View.VISIBLE);
        } else {
            holder.iv_red_circle.setVisibility(View.GONE);
        }
        // The id is joined into a string key, and position is the value captured when this row was
        // bound.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, list.getId() + "", position, "", 2, false);
            }
        });
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, list.getId() + "", position, "", 3, false);
            }
        });


        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallBackListener.OnClickButton(null, list.getId() + "", position, "", 1, false);
            }
        });
    }


    /**
     * Holds one row's views, looked up once per inflated view so that rebinding only sets values.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_picks_name;
        private TextView tv_picks_introduce;
        private TextView journal_yueduliang;
        private TextView journal_dianzanshu;

        private LinearLayout see;
        private ImageView iv_journal_img;

        private TextView tv_collect_num;
        private ImageView iv_is_collect;
        private ImageView iv_is_zan;
        private LinearLayout ll_zan;
        private LinearLayout ll_collect;
        private ImageView iv_red_circle;

        public DiscussViewHolder(View view) {
            super(view);
            see = (LinearLayout) view.findViewById(R.id.journal_see);
            ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
            ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
            tv_picks_name = (TextView) view.findViewById(R.id.tv_picks_name);
            tv_picks_introduce = (TextView) view.findViewById(R.id.tv_picks_introduce);
            journal_yueduliang = (TextView) view.findViewById(R.id.journal_yueduliang);
            journal_dianzanshu = (TextView) view.findViewById(R.id.journal_dianzanshu);
            tv_collect_num = (TextView) view.findViewById(R.id.tv_collect_num);

            iv_red_circle = (ImageView) view.findViewById(R.id.iv_red_circle);
            iv_is_zan = (ImageView) view.findViewById(R.id.iv_is_zan);
            iv_is_collect = (ImageView) view.findViewById(R.id.iv_is_collect);

            iv_journal_img = (ImageView) view.findViewById(R.id.iv_journal_img);
        }
    }
}
