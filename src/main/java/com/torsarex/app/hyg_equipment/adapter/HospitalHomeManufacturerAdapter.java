/*
 * Lays out a list of letter groups, where each row shows the group's letter, an inner vertical
 * list of that group's companies and, for groups of more than three, a footer that opens the full
 * list for that letter. Sticky headers come from the first character of each row's letter, so
 * adjacent rows whose letters start with the same character share one header. The stored Context
 * is passed to the inner adapter, the inner layout manager, the footer's HTML tag handler and the
 * footer's click navigation.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLetterListAdapter;
import com.galtatec.common.view.SpanExtTagHandler;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.security.SecureRandom;

public class HospitalHomeManufacturerAdapter extends CommonLetterListAdapter<HospitalHomeManufacturerAdapter.DiscussViewHolder,HospitalHomeManufacturerListModule> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public HospitalHomeManufacturerAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_company_list, parent, false);
        return new DiscussViewHolder(view);
    }

    public void setItemType() {

    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // A new layout manager is built on every bind. Its default child params are overridden to
        // full width and content height, so inner company rows stretch across the outer row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HospitalHomeManufacturerTwoCompanyAdapter adapter = new HospitalHomeManufacturerTwoCompanyAdapter(mContext,getItem(position).getBrandCompanys(), 1);
        holder.list_company_home.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling leaves scroll gestures to the outer list, so the inner list
        // does not scroll on its own.
        holder.list_company_home.setNestedScrollingEnabled(false);
        holder.list_company_home.setAdapter(adapter);
        holder.item_letter_view_txt.setText(getItem(position).getLetter());
        // Show the "view all" footer only when the letter group has more than three companies
        if(Integer.parseInt(getItem(position).getCompanyNum())>3){
            // The count is parsed from a string, so a non-numeric value throws
            // NumberFormatException. For example, "5" shows the footer and "3" hides it.
            holder.ll_bottom_all_num.setVisibility(View.VISIBLE);
            // The count sits in a custom spanExt tag, which SpanExtTagHandler styles as bold 15px
            // when Html.fromHtml parses the string.
            String str = "查看全部<spanExt style=\"font-weight:bold; font-size:15px\">"+getItem(position).getCompanyNum()+"</spanExt>家厂商";
            holder.tv_bottom_all_num.setText(Html.fromHtml(str, null, new SpanExtTagHandler(mContext, null)));
        }else {
            // Holders are recycled, so the footer must be hidden explicitly here. Otherwise a row
            // reused from a larger group would keep its footer.
            holder.ll_bottom_all_num.setVisibility(View.GONE);
        }

        // The listener is set again on each bind and captures this bind's position, so a click
        // opens the brand list for this row's letter.
        holder.ll_bottom_all_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startLetterListBrandActivity(mContext,getItem(position).getLetter());
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the code of the letter's first character, for example 65 for "A". An
        // empty letter throws StringIndexOutOfBoundsException.
        return (int) getItem(position).getLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter_view2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. The
        // header binder casts itemView to TextView, so the root of this layout must be a TextView.
        return new RecyclerView.ViewHolder(v) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView)holder.itemView).setText(String.valueOf(getItem(position).getLetter()));
    }
    private int getRandomColor(){
        SecureRandom rgen = new SecureRandom();
        // Gives a color with alpha 150, a hue from 0 to 358 and full saturation and value.
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the view
     * tree again.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView list_company_home;
        private TextView item_letter_view_txt;
        private ImageView iv_company_bottom_img;
        private TextView tv_bottom_all_num;
        private View view_line_bottom;
        private LinearLayout ll_bottom_all_num;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            list_company_home = (RecyclerView) itemView.findViewById(R.id.list_company_home);
            item_letter_view_txt = (TextView) itemView.findViewById(R.id.item_letter_view_txt);
            iv_company_bottom_img = (ImageView) itemView.findViewById(R.id.iv_company_bottom_img);
            ll_bottom_all_num = (LinearLayout) itemView.findViewById(R.id.ll_bottom_all_num);
            tv_bottom_all_num = (TextView) itemView.findViewById(R.id.tv_bottom_all_num);
            view_line_bottom = (View) itemView.findViewById(R.id.view_line_bottom);
        }
    }

}
