/*
 * Lists companies by Chinese name so one can be picked. The row whose id equals the companyId
 * given at construction is highlighted with blue bold text and a check icon. A tap passes the type
 * (parsed as an integer), the company id, the position and the name to an OnClickCallBackListener.
 * The adapter keeps no selection state of its own, and companyId has no setter, so the highlight
 * moves only when a new adapter is built.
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
import com.galtatec.oa.R;
import com.galtatec.oa.module.CompanyListByNameModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ChooseCompanyListAdapter extends BaseAdapter<CompanyListByNameModule.CompanyList, ChooseCompanyListAdapter.HomeProjectHolder> {
    /**
     * Id of the company to highlight. It is compared against each item's id, which must therefore
     * be non-null.
     */
    private String companyId = "";
    /**
     * Must hold a decimal integer such as "2". Otherwise Integer.parseInt throws
     * NumberFormatException on the first tap, and this includes an empty string.
     */
    private String type = "";
    private OnClickCallBackListener listener;

    public ChooseCompanyListAdapter(Context context, List<CompanyListByNameModule.CompanyList> list, String companyId, String type, OnClickCallBackListener listener) {
        super(context, list);
        this.companyId = companyId;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line3, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position) {
        holder.tv_item_text.setText(getList().get(position).getChinaName());

        // Both branches set color, typeface and icon, so a reused holder never keeps a previous
        // row's highlight.
        if (getList().get(position).getId().equals(companyId)) {
            holder.tv_item_text.setTextColor(mContext.getResources().getColor(com.galtatec.common.R.color.common_color_4285F5));
            holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.iv_item_pop_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_text.setTextColor(mContext.getResources().getColor(com.galtatec.common.R.color.common_color_333333));
            holder.iv_item_pop_select.setVisibility(View.GONE);
            holder.tv_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The last two arguments are false and null here. The position and name are
                    // those captured when the row was bound.
                    listener.OnClickButton(Integer.parseInt(type), getList().get(position).getId(), position, getList().get(position).getChinaName(), false, null);
                }
            }
        });
    }

    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_top_img, tv_item_check;
        private LinearLayout ll_item_right_img, ll_item_check;
        private ImageView iv_item_pop_select;
        private TextView tv_item_text;

        public HomeProjectHolder(View itemView) {
            super(itemView);
            // Only tv_item_text and iv_item_pop_select are touched by binding; the other views
            // keep whatever the layout gives them.
            tv_item_top_img = (TextView) itemView.findViewById(R.id.tv_item_top_img);
            ll_item_right_img = (LinearLayout) itemView.findViewById(R.id.ll_item_right_img);
            ll_item_check = (LinearLayout) itemView.findViewById(R.id.ll_item_check);
            iv_item_pop_select = (ImageView) itemView.findViewById(R.id.iv_item_pop_select);
            tv_item_text = (TextView) itemView.findViewById(R.id.tv_item_text);
            tv_item_check = (TextView) itemView.findViewById(R.id.tv_item_check);
        }
    }
}
