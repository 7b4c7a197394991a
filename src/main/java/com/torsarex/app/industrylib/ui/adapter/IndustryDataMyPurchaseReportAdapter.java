/*
 * Binds purchased report entries into RecyclerView rows showing a title, an optional HTML
 * description, the item's my_list_image picture, a "立即查看" (view now) button and a pin-state label.
 * The holder caches the child views when the row is inflated, and onBindViewHolder fills them for
 * each position. Only the whole row is clickable: the pin label is styled but has no click
 * handler. A row tap reaches the listener set through setCallback, if there is one.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

public class IndustryDataMyPurchaseReportAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataMyPurchaseReportAdapter.DiscussViewHolder> {
    /**
     * Null until setCallback is called. The row handler checks it when tapped, so taps before then
     * are dropped.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataMyPurchaseReportAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, which discards its root layout parameters, so
        // WRAP_CONTENT parameters are applied explicitly.
        View view = View.inflate(mContext, R.layout.adapter_industry_data_list_my_purchase_report, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        final IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_look_report_tv_title.setText(typeListDataBean.getName());
        // INVISIBLE reserves the description's space. VISIBLE must be set again in the other
        // branch because the holder may be reused from a row that hid it.
        if (TextUtils.isEmpty(typeListDataBean.getDescription())) {
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.INVISIBLE);
        } else {
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.VISIBLE);
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setText(Html.fromHtml(typeListDataBean.getDescription()));
        }

        // The background picture comes from my_list_image rather than list_image.
        holder.adapter_industry_data_homepage_look_report_slv_img_bg.setImageURI(typeListDataBean.getMy_list_image());
        holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setText("立即查看");

        // The tint is applied only when a color is present; otherwise the button keeps whatever
        // background it already has. mutate() isolates this view's drawable so that other views
        // using the resource keep their color. A stored value like "3A7BD5" is parsed as
        // "#3A7BD5".
        if (!TextUtils.isEmpty(typeListDataBean.getButtonColor())) {
            GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.industry_report_look_bg).mutate();
            myGrad.setColor(Color.parseColor("#" + typeListDataBean.getButtonColor()));
            holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setBackgroundDrawable(myGrad);
        }

        //0为不是，1为是
        int stick = typeListDataBean.getStick();
        // 0 means not pinned and shows a red "置顶" (pin); 1 means pinned and shows a gray "取消置顶"
        // (unpin). Other values leave the label as it was after its previous bind.
        switch (stick) {
            case 0:
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setText("置顶");
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setTextColor(Color.parseColor("#F10215"));
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setBackgroundResource(R.drawable.industry_is_top_bg_red);
                break;
            case 1:
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setText("取消置顶");
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setTextColor(Color.parseColor("#999999"));
                holder.adapter_industry_data_homepage_look_report_tv_is_top.setBackgroundResource(R.drawable.industry_is_top_bg_999);
                break;
        }

        // Passes the choiceness id as both the first and second arguments and the item name as the
        // third, all read from the bean captured for this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onClick("" + typeListDataBean.getChoicenessId(), "" + typeListDataBean.getChoicenessId(),typeListDataBean.getName());
                }
            }
        });
    }

    /**
     * Holds the row's five child views, found once at inflation.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_data_homepage_look_report_tv_is_top;
        private TextView adapter_industry_data_homepage_look_report_tv_title;
        private TextView adapter_industry_data_homepage_look_report_tv_introduce;
        private TextView adapter_industry_data_homepage_look_report_tv_immediately_check;
        private SimpleDraweeView adapter_industry_data_homepage_look_report_slv_img_bg;

        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_look_report_tv_is_top = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_is_top);
            adapter_industry_data_homepage_look_report_tv_title = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_title);
            adapter_industry_data_homepage_look_report_tv_introduce = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_introduce);
            adapter_industry_data_homepage_look_report_tv_immediately_check = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_immediately_check);
            adapter_industry_data_homepage_look_report_slv_img_bg = view.findViewById(R.id.adapter_industry_data_homepage_look_report_slv_img_bg);
        }
    }

    /**
     * Row-tap callback. Numeric ids arrive as decimal text built by concatenating with an empty
     * string.
     */
    public interface OnClickListener {
        void onClick(String stick, String choicenessId,String name);
    }

}
