/*
 * Binds report entries into a RecyclerView list, filling an image, a title, a struck-through
 * original price and a fixed price label for each row. The buy button's action depends on the
 * identity value passed to the constructor: 1 opens a detail page for the row's id, and any other
 * value either shows a dialog for logged-in users or sends others to the login screen. Row data
 * comes from BaseAdapter's getList, indexed by the bound position.
 */
package com.torsarex.app.technicianlib.researcher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.researcher.data.ResearcherCouponReportBean;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

public class ReportListAdapter extends BaseAdapter<ResearcherCouponReportBean.ReportBean, ReportListAdapter.ViewHolder> {


    /**
     * Set once from the constructor's type argument; it is only compared against 1 when the buy
     * button is clicked.
     */
    private int identity;


    public ReportListAdapter(Context mContext, List<ResearcherCouponReportBean.ReportBean> data, int type) {
        super(mContext,data);
        this.identity = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_list, parent, false);
        return new ViewHolder(view);
    }

    private onBackCall onBackCall;

    public void setOnBackCall(ReportListAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadImage(holder.tv_img,getList().get(position).getImage());
        holder.tv_industry_original_price.setText(getList().get(position).getPayAmount());
        // ORs the strike-through flag into the existing paint flags, so other flags on the view
        // are kept and a recycled row never loses the line.
        holder.tv_industry_original_price.setPaintFlags(holder.tv_industry_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_title.setText(getList().get(position).getName());
        // Fixed label shown for every row regardless of the entry's payAmount.
        holder.tv_money.setText("免费");

        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (identity == 1){
                    // Appends the row's id to the page path, e.g. an id of 42 yields
                    // "industry/researcherDetail.html?id=42".
                    TechnicianLibManager.getLibListener().jumpModel(mContext, 26, "industry/researcherDetail.html?id=" + getList().get(position).getId());
                }else {
                    // A non-null user info is taken as logged in; null leads to the toast and the
                    // login screen instead of the dialog.
                    if (UserPreferences.getUserInfo() != null){
                        CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any button dismisses the dialog first; only the negative button
                                // then triggers the follow-up jumpModel call with 24.
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                }
                            }
                        });
                    }else {
                        Toast.makeText(mContext,"请先登录再进行浏览",Toast.LENGTH_SHORT).show();
                        LoginActivity.actionStart(mContext);
                    }
                }
            }
        });
    }



    /**
     * Caches the row views found by id once per holder, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView tv_img;
        private ImageView tv_buy;
        private TextView tv_title,tv_industry_original_price,tv_money;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_img = itemView.findViewById(R.id.tv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            tv_industry_original_price = itemView.findViewById(R.id.tv_industry_original_price);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
    public interface onBackCall{
        void onBackCall(String id);
    }
}
