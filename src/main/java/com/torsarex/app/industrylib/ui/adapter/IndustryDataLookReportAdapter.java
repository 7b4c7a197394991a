/*
 * Binds report entries into RecyclerView rows showing a title, an optional HTML description, a
 * background image, a tinted "立即查看" (view now) button and a pin toggle label. onCreateViewHolder
 * inflates each row and its holder caches the child views, then onBindViewHolder fills them from
 * the item at the bound position. Taps on the pin label and on the whole row both go to the one
 * listener given through setCallback, with differently filled arguments. Without a listener, taps
 * do nothing.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

public class IndustryDataLookReportAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataLookReportAdapter.DiscussViewHolder> {
    /**
     * May be null. The click handlers read it at tap time, so setting it later also affects rows
     * that are already bound.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataLookReportAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own parameters, which is why
        // explicit WRAP_CONTENT parameters are set next.
        View view = View.inflate(mContext, R.layout.adapter_industry_data_list_look_report, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        final IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_look_report_tv_title.setText(typeListDataBean.getName());


        // INVISIBLE keeps the description's space so the row height stays uniform. The else branch
        // must restore VISIBLE because a recycled holder may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(typeListDataBean.getDescription())) {
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.INVISIBLE);
        } else {
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.VISIBLE);
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setText(Html.fromHtml(typeListDataBean.getDescription()));
        }

        holder.adapter_industry_data_homepage_look_report_slv_img_bg.setImageURI(typeListDataBean.getList_image());
        holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setText("立即查看");

        // mutate() gives this view its own drawable state, so changing the color does not recolor
        // other views that share the resource. The stored color has no hash, so "FF6600" becomes
        // "#FF6600". Color.parseColor throws IllegalArgumentException on text it cannot parse.
        GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.industry_report_look_bg).mutate();
        myGrad.setColor(Color.parseColor("#" + typeListDataBean.getButtonColor()));
        holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setBackgroundDrawable(myGrad);

        //0为不是，1为是
        int stick = typeListDataBean.getStick();
        // Only 0 and 1 are handled. 0 means not pinned and shows a red "置顶" (pin); 1 means pinned
        // and shows a gray "取消置顶" (unpin). Any other value leaves the label as a recycled holder
        // last had it.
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

        // Sends the choiceness id, the stick value and the bound position as text, plus an empty
        // fourth value. Stick is read at tap time, so it reflects later changes to the item.
        holder.adapter_industry_data_homepage_look_report_tv_is_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    Log.e("tag", "---:"+typeListDataBean.getChoicenessId());
                    mCallback.onClick("" + typeListDataBean.getChoicenessId(), "" + typeListDataBean.getStick(), ""+position,"");
                }
            }
        });

        // Sends the choiceness id in the first and fourth slots, an empty second value and the
        // name in the third. A pin-label tap always fills the second value instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onClick("" + typeListDataBean.getChoicenessId(), "",typeListDataBean.getName(),""+typeListDataBean.getChoicenessId());
                }
            }
        });
    }

    /**
     * Looks up the five child views once per inflated row, so binds skip findViewById.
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

    public interface OnClickListener {
        void onClick(String stick, String choicenessId,String position,String systemType);
    }

}
