/*
 * Binds a list of ClientModule.ClientList entries into rows inflated from item_all_product_line3,
 * styles each row by the entry's select flag, and reports taps through an optional
 * OnClickCallBackListener. The typeInt given to the constructor picks which field is shown: the
 * client name for 1, the note for 4. That same typeInt is sent back as the first argument of every
 * click, so one listener can tell which list a tap came from. The adapter only reads isSelect and
 * never changes it, so a row's styling changes only when that row is bound again.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ClientModule;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ItemClientAdapter extends BaseAdapter<ClientModule.ClientList, ItemClientAdapter.HomeProjectHolder> {
    /**
     * Set once in the constructor. It chooses both the displayed field and the click type. Any
     * value other than 1 or 4 matches no case, so the row's text and styling are left as they
     * were.
     */
    private int typeInt = 0;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnClickCallBackListener listener;

    public ItemClientAdapter(Context context, List<ClientModule.ClientList> list, int typeInt,
                             OnClickCallBackListener listener) {
        super(context, list);
        this.typeInt = typeInt;
        this.listener = listener;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line3, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        // The bean and position are final so the anonymous click handler can capture them as they
        // were at bind time.
        final ClientModule.ClientList listBean = getList().get(position);

        switch (typeInt) {
            case 1:
                holder.tv_item_text.setText(listBean.getClientName());
                holder.ll_item_check.setVisibility(View.VISIBLE);
                // A selected row gets blue bold text and a selected check view; an unselected row
                // gets dark normal text and an unselected check. Both branches set all three
                // properties because a recycled holder would otherwise keep the previous row's
                // look.
                if (listBean.isSelect()) {
                    holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                    holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.tv_item_check.setSelected(true);
                } else {
                    holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                    holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.tv_item_check.setSelected(false);
                }


                break;
            case 4:
                // Type 4 shows the note instead of the name but keeps the same selection styling.
                holder.tv_item_text.setText(listBean.getNote());
                holder.ll_item_check.setVisibility(View.VISIBLE);
                if (listBean.isSelect()) {
                    holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                    holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.tv_item_check.setSelected(true);
                } else {
                    holder.tv_item_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                    holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.tv_item_check.setSelected(false);
                }
                break;
        }
        // A new listener is set on each bind so the captured bean and position always match the
        // row being shown. The callback always sends the client name, even for type 4 where the
        // note is displayed. It passes false for the flag and the bean itself as the last
        // argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnClickButton(typeInt, listBean.getId(), position, listBean.getClientName(), false, listBean);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated layout. The binding above uses only
     * tv_item_text, ll_item_check and tv_item_check.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_top_img;
        private LinearLayout ll_item_right_img;
        private LinearLayout ll_item_check;
        private ImageView iv_item_pop_select;
        private TextView tv_item_text;
        private TextView tv_item_check;

        public HomeProjectHolder(View view) {
            super(view);
            tv_item_top_img = (TextView) view.findViewById(R.id.tv_item_top_img);
            ll_item_right_img = (LinearLayout) view.findViewById(R.id.ll_item_right_img);
            ll_item_check = (LinearLayout) view.findViewById(R.id.ll_item_check);
            iv_item_pop_select = (ImageView) view.findViewById(R.id.iv_item_pop_select);
            tv_item_text = (TextView) view.findViewById(R.id.tv_item_text);
            tv_item_check = (TextView) view.findViewById(R.id.tv_item_check);

        }
    }
}
