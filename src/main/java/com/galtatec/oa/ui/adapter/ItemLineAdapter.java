/*
 * Binds UserInfoListProjectModule.ListBean entries into item_all_product_line3 rows, with typeInt
 * choosing how each bean is labelled and what string a tap reports. Types 3 and 5 show person and
 * department, 4 shows a note with its centre name, 6 shows the department alone, and 21 shows a
 * person with department names plus a marker for state 5. All types share the same
 * selected/unselected styling, driven by the bean's isSelect flag, which is only read here. Taps
 * go to an optional OnClickCallBackListener with typeInt, the bean id, the position, a
 * type-specific string, false and a null object.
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
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ItemLineAdapter extends BaseAdapter<UserInfoListProjectModule.ListBean, ItemLineAdapter.HomeProjectHolder> {
    /**
     * Set once by the constructor. A value other than 3, 4, 5, 6 or 21 leaves the row's text and
     * styling untouched, and its click reports an empty string.
     */
    private int typeInt = 0;
    private OnClickCallBackListener listener;

    public ItemLineAdapter(Context context, List<UserInfoListProjectModule.ListBean> list, int typeInt,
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
        // Final so the anonymous click handler can capture the bean together with its bind-time
        // position.
        final UserInfoListProjectModule.ListBean listBean = getList().get(position);

        switch (typeInt) {
            // Types 3 and 5 share one branch and join full name and department with a hyphen; full
            // name "A" and department "Sales" show "A-Sales".
            case 3:
            case 5:
                holder.tv_item_text.setText(listBean.getFullName() + "-" + listBean.getDepName());
                holder.ll_item_check.setVisibility(View.VISIBLE);
                // Both branches set colour, typeface and check state because a recycled holder
                // would otherwise keep the previous row's look.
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
                // The note is followed by the centre name in 【】 brackets; note "N" with centre "C"
                // shows "N【C】".
                holder.tv_item_text.setText(listBean.getNote() + "【" + listBean.getCenterName() + "】");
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
            case 6:
                holder.tv_item_text.setText(listBean.getDepName());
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
            // Type 21 labels the row with getDepNames rather than getDepName, which the other
            // person types use.
            case 21:
                // Only state 5 inserts the "(已离职)" marker between name and departments, giving
                // "A(已离职)-Sales". Any other state gives "A-Sales".
                if (listBean.getState() == 5) {
                    holder.tv_item_text.setText(listBean.getFullName() + "(已离职)-" + listBean.getDepNames());
                } else {
                    holder.tv_item_text.setText(listBean.getFullName() + "-" + listBean.getDepNames());
                }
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
        // Set again on every bind so the captured bean and position always belong to the row
        // currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Type 21 reports the department name and state joined by "*"; department
                    // "Sales" with state 5 gives "Sales*5". Note that this uses getDepName even
                    // though the label uses getDepNames.
                    if (typeInt == 21) {
                        listener.OnClickButton(typeInt, listBean.getId(), position, listBean.getDepName() + "*" + listBean.getState(), false, null);
                    } else {
                        // For the other types the string follows typeInt: 6 sends the department
                        // name, 4 the note, 3 and 5 the department id, and any other value an
                        // empty string.
                        listener.OnClickButton(typeInt, listBean.getId(), position,
                                typeInt == 6 ? listBean.getDepName() :
                                        typeInt == 4 ? listBean.getNote() :
                                                typeInt == 5 || typeInt == 3 ? listBean.getDepId() : ""
                                , false, null);
                    }
                }
            }
        });
    }

    /**
     * Caches the row's child views once per inflated layout. Binding uses only the text view, the
     * check container and the check view.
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
