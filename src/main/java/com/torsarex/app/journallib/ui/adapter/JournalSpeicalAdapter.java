/*
 * Binds subject entries into RecyclerView rows. Each row shows a bold title, the book name, the
 * year and issue, an editor's note and a chief-editor line with colored prefixes, four counters,
 * the editor's picture, and liked and favorited icons. onBindViewHolder reads the entry at the
 * position and fills the views cached in a DiscussViewHolder. It also wires four clickable layouts
 * to one shared OnClickCallBackListener. That listener receives the entry id, the bound position
 * and a code from 1 to 4 that tells which layout was tapped.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.torsarex.app.journallib.model.JournalSubjectModel;

import java.util.List;

public class JournalSpeicalAdapter extends BaseAdapter<JournalSubjectModel.SubjectArrayBean, JournalSpeicalAdapter.DiscussViewHolder> {

    /**
     * Receives every click from the four row layouts. It has to be set through
     * setOnDiscussListListener before any row is tapped, because the handlers call it directly.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;

    /**
     * The click handlers read this field when a click happens, not when the row is bound. So a new
     * listener set here also applies to rows that are already on screen.
     */
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    private int[] ImgArray = {R.drawable.journaltop1, R.drawable.journaltop2,
            R.drawable.journaltop3, R.drawable.journaltop4,
            R.drawable.journaltop5, R.drawable.journaltop6,
            R.drawable.journaltop7, R.drawable.journaltop8,
            R.drawable.journaltop9, R.drawable.journaltop10,};

    public JournalSpeicalAdapter(Context context, List<JournalSubjectModel.SubjectArrayBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_journal_speical, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DiscussViewHolder holder, final int position) {
        // Fetches the entry by adapter position from the list held by BaseAdapter, so position
        // must be a valid index into that list.
        final JournalSubjectModel.SubjectArrayBean subjectArrayBean = getList().get(position);
        // Html.fromHtml parses this string, so the strong tag renders the prefix and the name in
        // bold.
        String title = "<strong><font size=15px>专题：" + subjectArrayBean.getName() + "</font></strong>";
        holder.tv_speical_title.setText(Html.fromHtml(title));
        holder.tv_book_name.setText(subjectArrayBean.getBookName());
        // Joins getNian() and getQi() with the characters 年 and 期, so both values appear as plain
        // numbers inside one label.
        holder.tv_speical_data.setText(subjectArrayBean.getNian() + "年" + subjectArrayBean.getQi() + "期");
        // Each builder starts with a fixed prefix so that the span below can color just that
        // prefix.
        SpannableStringBuilder style = new SpannableStringBuilder("编者按：" + subjectArrayBean.getLeaderette());
        SpannableStringBuilder style2 = new SpannableStringBuilder("主编：" + subjectArrayBean.getEditor() + "," + subjectArrayBean.getEditorIntroduce());

        // The same ForegroundColorSpan instance is attached to both builders.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F56A23"));
        // "编者按：" is four characters, so the range 0 to 4 colors only the prefix. "主编：" is three
        // characters, hence 0 to 3. If either prefix text changes, its end index must change with
        // it.
        style.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style2.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_book_introduce.setText(style);
        holder.tv_zj_introduce.setText(style2);

        // Appending "" turns each count into a String, so the CharSequence overload of setText is
        // used rather than one that takes a resource id.
        holder.journal_yueduliang.setText(subjectArrayBean.getWatchNum() + "");
        holder.tv_collect_num.setText(subjectArrayBean.getFavoriteNum() + "");
        holder.tv_price_num.setText(subjectArrayBean.getZanNum() + "");
        holder.tv_comment_num.setText(subjectArrayBean.getCommentNum() + "");

        ImageLoaderHelper.displayImage(subjectArrayBean.getEditorPicture(), holder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());

        // Any positive value counts as liked, and zero or less shows the other icon. Both branches
        // set an image, so a recycled row never keeps the icon of the entry it showed before.
        if (subjectArrayBean.getIsZan() > 0) {
            holder.iv_price.setImageResource(R.drawable.iszan);
        } else {
            holder.iv_price.setImageResource(R.drawable.journal_no_good);
        }

        // Same rule for favorites: a positive value shows the collected icon, otherwise the
        // default one is shown.
        if (subjectArrayBean.getIsFavorite() > 0) {
            holder.iv_is_collect.setImageResource(R.drawable.iscollect);
        } else {
            holder.iv_is_collect.setImageResource(R.drawable.collenction);
        }


        // All four handlers pass null, an empty string and false in the same slots. Only the code
        // differs: 1 for this collect layout, 2 for the price layout, 3 for journal_see and 4 for
        // l_layout_ping. The id and position are captured when the row is bound.
        holder.ll_collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, subjectArrayBean.getId() + "", position, "", 1, false);
            }
        });

        holder.ll_price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, subjectArrayBean.getId() + "", position, "", 2, false);
            }
        });


        holder.journal_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, subjectArrayBean.getId() + "", position, "", 3, false);
            }
        });

        holder.l_layout_ping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null, subjectArrayBean.getId() + "", position, "", 4, false);
            }
        });

    }

    /**
     * Looks up every child view once when the row is inflated, so binding a recycled row only sets
     * values and never searches the view tree again.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_speical_title;
        private TextView tv_speical_num;
        private TextView tv_book_name;
        private TextView tv_speical_data;
        private TextView tv_book_introduce;
        private TextView tv_zj_introduce;
        private TextView journal_yueduliang;
        private TextView tv_collect_num;
        private TextView tv_price_num;
        private TextView tv_comment_num;

        private ImageView imgHead;
        private ImageView iv_is_collect;
        private ImageView iv_price;

        private LinearLayout ll_collect_layout;
        private LinearLayout journal_see;
        private LinearLayout ll_price_layout;
        private LinearLayout l_layout_ping;

        public DiscussViewHolder(View v) {
            super(v);
            tv_speical_title = (TextView) v.findViewById(R.id.tv_speical_title);
            tv_speical_num = (TextView) v.findViewById(R.id.tv_speical_num);
            tv_book_name = (TextView) v.findViewById(R.id.tv_book_name);
            tv_speical_data = (TextView) v.findViewById(R.id.tv_speical_data);
            tv_book_introduce = (TextView) v.findViewById(R.id.tv_book_introduce);
            tv_zj_introduce = (TextView) v.findViewById(R.id.tv_zj_introduce);

            journal_yueduliang = (TextView) v.findViewById(R.id.journal_yueduliang);

            tv_collect_num = (TextView) v.findViewById(R.id.tv_collect_num);
            tv_price_num = (TextView) v.findViewById(R.id.tv_price_num);
            tv_comment_num = (TextView) v.findViewById(R.id.tv_comment_num);

            imgHead = (ImageView) v.findViewById(R.id.imgHead);
            iv_is_collect = (ImageView) v.findViewById(R.id.iv_is_collect);

            iv_price = (ImageView) v.findViewById(R.id.iv_price);

            journal_see = (LinearLayout) v.findViewById(R.id.journal_see);
            ll_collect_layout = (LinearLayout) v.findViewById(R.id.ll_collect_layout);
            ll_price_layout = (LinearLayout) v.findViewById(R.id.ll_price_layout);
            l_layout_ping = (LinearLayout) v.findViewById(R.id.l_layout_ping);


        }
    }

}
