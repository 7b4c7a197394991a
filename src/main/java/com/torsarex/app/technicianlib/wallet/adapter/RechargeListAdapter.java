/*
 * Shows recharge options as selectable tiles, where each AiYiWalletCentModule.Options item
 * supplies a cash amount and a presented amount. Its isSelect flag picks between a light blue
 * highlighted style and a neutral gray style. Tapping a row reports its position and cash string
 * to the TechnicianCallBackListener registered through setTechnicianCallBackListener. The adapter
 * never changes the selection flag itself, so whoever handles the callback must update the items
 * and refresh the list before the highlight can move.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletCentModule;

import java.util.List;

/*
 * 技师相关的
 */

public class RechargeListAdapter extends BaseAdapter<AiYiWalletCentModule.Options, RechargeListAdapter.SubscribedChannelsViewHolder> {

    private int               flagType            = 0;
    private boolean           type                = true;
    /**
     * This field is optional, and while it is null, taps on rows are ignored.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    public CustomToast        toastDialog;

    public void setTechnicianCallBackListener(TechnicianCallBackListener callback) {
        this.technicianCallBackListener = callback;
    }

    public interface TechnicianCallBackListener {
        /**
         * Receives the position the row was bound at and the option's cash text exactly as getCash
         * returned it.
         */
        void onClickCallBack(int position, String cash);
    }

    public RechargeListAdapter(Context context, List<AiYiWalletCentModule.Options> list) {
        super(context, list);
        toastDialog = new CustomToast(context);
    }

    @Override
    public RechargeListAdapter.SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the returned
        // view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_recharge_list, parent, false);

        return new RechargeListAdapter.SubscribedChannelsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {

        final AiYiWalletCentModule.Options subscribeFansLikeModel = getList().get(position);

        holder.tv_recharge_money.setText(subscribeFansLikeModel.getCash());
        // The bonus line puts getPresented between a fixed prefix and a fixed suffix, so only the
        // middle part comes from the item.
        holder.tv_recharge_money_give.setText("送" + subscribeFansLikeModel.getPresented() + "元");

        // Both branches set the background and all three text colors, because holders are
        // recycled. A row first bound as selected and then rebound as unselected would otherwise
        // keep the blue style. The selected style uses one blue for all three texts. The
        // unselected style uses a darker gray for the amount and unit and a lighter gray for the
        // bonus line.
        if (subscribeFansLikeModel.isSelect()) {
            holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_light_blue);
            holder.tv_recharge_money .setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.tv_recharge_money_company.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            holder.tv_recharge_money_give .setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        }else{
            holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_ff_cc);
            holder.tv_recharge_money .setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.tv_recharge_money_company.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            holder.tv_recharge_money_give .setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        }


        // A new listener is set on each bind and replaces the previous one, so a recycled row
        // reports the item it currently shows. The cash value comes from the item captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (technicianCallBackListener != null){
                    technicianCallBackListener.onClickCallBack(position, subscribeFansLikeModel.getCash());
                }

            }
        });

    }


    /**
     * Caches the root LinearLayout, whose background carries the selection state, together with
     * the amount, unit and bonus text views.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_recharge_money , tv_recharge_money_company,tv_recharge_money_give;
        private LinearLayout ll_root_view;
        public SubscribedChannelsViewHolder(final View itemView) {
            super(itemView);

            ll_root_view= (LinearLayout) itemView.findViewById(R.id.ll_root_view);
            tv_recharge_money = (TextView) itemView.findViewById(R.id.tv_recharge_money);
            tv_recharge_money_company = (TextView) itemView.findViewById(R.id.tv_recharge_money_company);
            tv_recharge_money_give = (TextView) itemView.findViewById(R.id.tv_recharge_money_give);
        }


    }
}
