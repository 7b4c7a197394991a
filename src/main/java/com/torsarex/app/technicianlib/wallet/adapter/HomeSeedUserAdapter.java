/*
 * Binds each seed-user entry from the base adapter's list to one inflated row. The row shows the
 * name, work address, total amount, a discount label, and a status icon with a matching time line
 * chosen by the audit status string. A row has two click paths. The order area opens another
 * screen through TechnicianHelp with the entry's name and account number. A tap anywhere else on
 * the row goes to the optional listener set through setTechnicianCallBackListener. View lookups
 * happen once per inflated row in the holder, so binding only assigns values.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.utils.CommonBasicUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.SeedUserLiStModule;

import java.util.List;

public class HomeSeedUserAdapter extends BaseAdapter<SeedUserLiStModule.ListBean, HomeSeedUserAdapter.HomeProductHolder> {
    public CustomToast toastDialog;
    /**
     * Stays null until setTechnicianCallBackListener is called; while null, whole-row taps do
     * nothing.
     */
    private TechnicianCallBackListener technicianCallBackListener;


    public HomeSeedUserAdapter(Context context, List<SeedUserLiStModule.ListBean> courseList) {
        super(context, courseList);
        toastDialog = new CustomToast(context);

    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public HomeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent,
        // while layout params from parent still apply.
        View views = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seed_list, parent, false);
        return new HomeProductHolder(views);
    }

    /**
     * Whole-row tap callback; the only call here passes 1 as ids, the entry id as values1, the
     * name as values2 and the bean itself.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int ids, String values1,String values2,SeedUserLiStModule.ListBean listBean);
    }

    @Override
    public void onBindViewHolder(HomeProductHolder holder, int position) {
        final SeedUserLiStModule.ListBean listBean = getList().get(position);
        holder.tv_seed_user_name.setText(listBean.getName());
        holder.tv_seed_user_pay_name.setText(listBean.getWorkAddr());
        holder.tv_seed_user_pay_money.setText(listBean.getTotalAmount());
        // The applyDiscount value goes through CommonBasicUtils.subZeroAndDot and then gets 折
        // appended, so the label is the formatted number followed by that character.
        holder.tv_seed_user_discount.setText(CommonBasicUtils.subZeroAndDot(listBean.getApplyDiscount())+"折");
        // Reset on every bind because holders are recycled: a holder last bound in the default
        // case would otherwise keep its icon hidden for an entry with a known status.
        holder.iv_seed_user_status.setVisibility(View.VISIBLE);

        // A String switch compares with equals, so a null audit status throws a
        // NullPointerException here. Statuses "0" and "2" show the register time and "1" shows the
        // pass time. Any other value hides the icon with INVISIBLE, which keeps its space in the
        // layout.
        switch (listBean.getAuditStatus()){
            case "0":
                //审核中
                holder.iv_seed_user_status.setImageResource(R.drawable.aiyi_zhongziyonghu_shenhezhong);
                holder.tv_seed_user_pay_time.setText("提交时间："+listBean.getRegisterTime());
                break;
            case "1":
                //已通过
                holder.iv_seed_user_status.setImageResource(R.drawable.aiyi_zhongziyonghu_yitongguo);
                holder.tv_seed_user_pay_time.setText("认证时间："+listBean.getPassTime());
                break;
            case "2":
                //已拒绝
                holder.iv_seed_user_status.setImageResource(R.drawable.aiyi_zhongziyonghu_yijujue);
                holder.tv_seed_user_pay_time.setText("提交时间："+listBean.getRegisterTime());
                break;
            default:
                holder.iv_seed_user_status.setVisibility(View.INVISIBLE);
                break;
        }


        // Listeners are set again on every bind so the captured listBean belongs to the entry now
        // shown in this recycled holder; the order screen receives the name, the account number
        // and an empty third argument.
        holder.ll_seed_user_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianHelp.startAiYiSeedUserOrderActivity(listBean.getName(),listBean.getAccountNo(),"");
            }
        });

        // Separate from the order area's listener, so a tap inside ll_seed_user_order does not
        // also reach the row callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCallBack(1, listBean.getId(), listBean.getName(),listBean);

                }
            }
        });
    }


    /**
     * Caches the row's child views once at creation so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    public class HomeProductHolder extends RecyclerView.ViewHolder {
        private TextView tv_seed_user_name;
        private TextView tv_seed_user_pay_name;
        private TextView tv_seed_user_pay_time;
        private TextView tv_seed_user_pay_money;
        private TextView tv_seed_user_discount;
        private ImageView iv_seed_user_status;
        private LinearLayout ll_seed_user_order;

        public HomeProductHolder(View itemView) {
            super(itemView);


            tv_seed_user_name = (TextView) itemView.findViewById(R.id.tv_seed_user_name);
            tv_seed_user_pay_name = (TextView) itemView.findViewById(R.id.tv_seed_user_pay_name);
            tv_seed_user_pay_time = (TextView) itemView.findViewById(R.id.tv_seed_user_pay_time);
            tv_seed_user_pay_money = (TextView) itemView.findViewById(R.id.tv_seed_user_pay_money);
            tv_seed_user_discount = (TextView) itemView.findViewById(R.id.tv_seed_user_discount);
            iv_seed_user_status = (ImageView) itemView.findViewById(R.id.iv_seed_user_status);
            ll_seed_user_order = (LinearLayout) itemView.findViewById(R.id.ll_seed_user_order);

        }
    }

}
