/*
 * Binds each discount coupon to one row of a RecyclerView list: the posting user's avatar and
 * name, a coupon face chosen by coupon method and currency type, the expiry date, usage limits, a
 * claim progress bar and a conditional follow button. The row's status button hands the bound
 * position and model to the delegate given at construction. The follow button calls
 * CommonRequestApi directly, and on success handleFollowData rewrites the follow flag on every
 * item in the shared list from the same user, then refreshes. The current user's info is read once
 * in the constructor, and each bind compares against it to hide the follow button on the user's
 * own coupons.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.FollowStatusModelV2;
import com.torsarex.app.commonlib.ui.widgets.progressbar.CommonHorizontalRedPacketProgressBar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Items come from the list held by the framework BaseAdapter, reached through getList();
 * handleFollowData changes those same model objects in place.
 */
public class CommonAvailabelDiscountAdapter extends BaseAdapter<CommonDiscountCouponModel, CommonAvailabelDiscountAdapter.CommonAvailabelDiscountViewHolder> {
    /**
     * May be null; the status button's click checks for this before calling it.
     */
    private delegateCommonAvailabelDiscount mDelegate;
    private CustomToast customToast;
    /**
     * Read once when the adapter is built, so a later change of the logged-in user is not seen
     * until a new adapter is created.
     */
    private UserInfoModel userInfoModel;

    public CommonAvailabelDiscountAdapter(Context context, List<CommonDiscountCouponModel> list, delegateCommonAvailabelDiscount delegateCommonDiscount) {
        super(context, list);
        customToast = new CustomToast(context);
        this.mDelegate = delegateCommonDiscount;
        userInfoModel = UserPreferences.getUserInfo();
    }

    @Override
    public void onBindViewHolder(final CommonAvailabelDiscountViewHolder holder, final int position) {
        // The model and position are final so the click listeners below can capture them; a
        // listener reports the position this row had when it was bound.
        final CommonDiscountCouponModel model = getList().get(position);

        //设置头像
        ImageLoaderHelper.displayImage(model.getUserImageUrl(), holder.civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        //设置名字
        holder.txtUserName.setText(model.getUserName());
        holder.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's profile by route path, passing the coupon's user id as "id".
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", model.getUserId()).navigation();
            }
        });



        //设置优惠券说明文本 txt_discount_explain
        holder.txtDiscountExplain.setText(model.getCouponName());
        //设置优惠券各式样式
        if (model.getCouponsMethod().equals("满减")) {
            // Each coupon method has its own badge background, and the texts are built from
            // different model fields. Worked example for this branch: a renminbi coupon with sub
            // 10 and full 100 shows "¥10" and "满¥100".
            holder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_pink_bg_style);
            holder.txtDiscountPrice.setVisibility(View.VISIBLE);
            holder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
            if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                holder.txtDiscountPrice.setText("¥" + model.getSub());
                holder.txtDiscountFullPrice.setText("满¥" + model.getFull());
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                // Diamond and coin coupons put the unit after the amount instead of a currency
                // sign before it.
                holder.txtDiscountPrice.setText(model.getSub() + "钻");
                holder.txtDiscountFullPrice.setText("满" + model.getFull() + "钻石");
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                holder.txtDiscountPrice.setText(model.getSub() + "金");
                holder.txtDiscountFullPrice.setText("满" + model.getFull() + "金币");
            }
        } else if (model.getCouponsMethod().equals("直减")) {
            // Direct-reduction coupons show getDirectReduction() as the amount, and the second
            // line names only the currency the coupon may be used with.
            holder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_yellow_bg_style);
            holder.txtDiscountPrice.setVisibility(View.VISIBLE);
            holder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
            if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                holder.txtDiscountPrice.setText("¥" + model.getDirectReduction());
                holder.txtDiscountFullPrice.setText("仅限人民币");
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                holder.txtDiscountPrice.setText(model.getDirectReduction() + "钻");
                holder.txtDiscountFullPrice.setText("仅限钻石");
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                holder.txtDiscountPrice.setText(model.getDirectReduction() + "金");
                holder.txtDiscountFullPrice.setText("仅限金币");
            }
        } else if (model.getCouponsMethod().equals("折扣")) {
            // Discount coupons show getDiscount() followed by "折" for all three currency types;
            // only the currency note differs. For example, a discount of 8 shows "8折".
            holder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_purple_bg_style);
            holder.txtDiscountPrice.setVisibility(View.VISIBLE);
            holder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
            if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                holder.txtDiscountPrice.setText(model.getDiscount() + "折");
                holder.txtDiscountFullPrice.setText("仅限人民币");
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                holder.txtDiscountPrice.setText(model.getDiscount() + "折");
                holder.txtDiscountFullPrice.setText("仅限钻石");
            } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                holder.txtDiscountPrice.setText(model.getDiscount() + "折");
                holder.txtDiscountFullPrice.setText("仅限金币");
            }
        }


        //设置优惠券类型（满减，直减，折扣）
        holder.txtDiscountIdentify.setText(model.getCouponsMethod());
        //设置优惠券到期时间
        holder.txtDiscountDate.setText(model.getOutOfDate());
        //设置优惠券使用说明
        holder.txtDiscountUseExplain.setText(model.getLimit());
        //设置优惠码
        holder.txtDiscountStream.setText(model.getNote());
        // Shows the follow button only when the coupon's isFollw flag is 1 and the coupon was not
        // posted by the current user.
        if (model.getIsFollw() == 1 && !userInfoModel.getId().equals(model.getUserId())) {
            holder.llFollowStatus.setVisibility(View.VISIBLE);
        } else {
            holder.llFollowStatus.setVisibility(View.GONE);
        }

        //判断按钮状态
        holder.rlPullPacketStatus.setVisibility(View.VISIBLE);
        // The status area is reset to the same state on every bind: button visible, operation area
        // hidden, fixed background and text. A recycled row therefore never keeps another row's
        // button state.
        holder.rlPullPacketOperation.setVisibility(View.GONE);
        holder.txtPullPacketStatus.setBackgroundResource(R.drawable.common_discount_large_btn_light_bg);
        holder.txtPullPacketStatus.setText("立即使用");
        // The bar's maximum is the coupon's total count and its progress is the number already
        // received. For example, num 50 and receiveNum 20 show the bar at 20 of 50.
        holder.prRedPacket.setMax(model.getNum());
        holder.prRedPacket.setProgress(model.getReceiveNum());
        holder.txtModule.setText(model.getModule());


        //加关注
        holder.llFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a follow of the coupon's poster. The list is only changed after the
                // server reports success.
                CommonRequestApi.addOrDeleteFollow(model.getUserId(), 0, new BaseRequestApi.ResponseMoldel<FollowStatusModelV2>() {
                    @Override
                    public void onSuccess(FollowStatusModelV2 data) {
                        //更新总的数据
                        handleFollowData(model);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the server's message is shown and the list is left unchanged.
                        customToast.showMessage(message, 1);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
            }
        });

        //去拉取红包，进行详情的查询
        holder.rlPullPacketStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    // Hands the click to the delegate with the bind-time position and the row's
                    // model; what happens next is decided by the delegate.
                    mDelegate.onDiscountItemClick(position, model);
                }
            }
        });


        //点击整个item

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Clears the follow flag on every item posted by the same user, not just the clicked one.
     * After the refresh, all follow buttons for that user disappear at once. For example, if items
     * 0 and 3 both come from user "u1", following from item 0 hides the button on item 3 too.
     */
    private void handleFollowData(CommonDiscountCouponModel model) {

        if (getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).getUserId().equals(model.getUserId())) {
                    getList().get(i).setIsFollw(0);
                }
            }
        }

        // A single refresh after the loop redraws every row whose flag changed.
        dataSetChange();
    }

    @Override
    public CommonAvailabelDiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout_width and
        // layout_height attributes are turned into layout params at this step.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_get_red_packet_layout, parent, false);
        return new CommonAvailabelDiscountViewHolder(view);
    }

    /**
     * Looks up each child view once when the row is inflated. onBindViewHolder then only sets
     * values, so rebinding a recycled row needs no further findViewById calls.
     */
    public static class CommonAvailabelDiscountViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlUser;
        private CircleImageView civAvator;
        private TextView txtUserName;
        private LinearLayout llFollowStatus;
        private RelativeLayout rlDiscountBodyLeftTop;
        private TextView txtDiscountPrice;
        private TextView txtDiscountFullPrice;

        private RelativeLayout rlDiscountBodyLeftBottom;
        private TextView txtDiscountExplain;
        private TextView txtDiscountIdentify;
        private TextView txtDiscountDate;
        private TextView txtDiscountUseExplain;

        private TextView txtDiscountStream;
        private RelativeLayout rlPullPacketStatus;
        private TextView txtPullPacketStatus;
        private RelativeLayout rlPullPacketOperation;
        private CommonHorizontalRedPacketProgressBar prRedPacket;
        private TextView txtGetRedPacket;
        private TextView txtModule;

        public CommonAvailabelDiscountViewHolder(View itemView) {
            super(itemView);
            rlUser = (RelativeLayout) itemView.findViewById(R.id.rl_user);
            civAvator = (CircleImageView) itemView.findViewById(R.id.civ_avator);
            txtUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
            llFollowStatus = (LinearLayout) itemView.findViewById(R.id.ll_follow_status);
            rlDiscountBodyLeftTop = (RelativeLayout) itemView.findViewById(R.id.rl_discount_body_left_top);
            txtDiscountPrice = (TextView) itemView.findViewById(R.id.txt_discount_price);
            txtDiscountFullPrice = (TextView) itemView.findViewById(R.id.txt_discount_full_price);
            rlDiscountBodyLeftBottom = (RelativeLayout) itemView.findViewById(R.id.rl_discount_body_left_bottom);
            txtDiscountExplain = (TextView) itemView.findViewById(R.id.txt_discount_explain);
            txtDiscountIdentify = (TextView) itemView.findViewById(R.id.txt_discount_identify);
            txtDiscountDate = (TextView) itemView.findViewById(R.id.txt_discount_date);
            txtDiscountUseExplain = (TextView) itemView.findViewById(R.id.txt_discount_use_explain);
            txtDiscountStream = (TextView) itemView.findViewById(R.id.txt_discount_stream);
            rlPullPacketStatus = (RelativeLayout) itemView.findViewById(R.id.rl_pull_packet_status);
            txtPullPacketStatus = (TextView) itemView.findViewById(R.id.txt_pull_packet_status);
            rlPullPacketOperation = (RelativeLayout) itemView.findViewById(R.id.rl_pull_packet_operation);
            prRedPacket = (CommonHorizontalRedPacketProgressBar) itemView.findViewById(R.id.pr_red_packet);
            txtGetRedPacket = (TextView) itemView.findViewById(R.id.txt_get_red_packet);
            txtModule = (TextView) itemView.findViewById(R.id.txt_module);
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives status-button clicks.
     */
    public interface delegateCommonAvailabelDiscount {

        /**
         * 领取优惠券
         *
         * @param position
         * @param commonDiscountCouponModel
         */
        void onDiscountItemClick(int position, CommonDiscountCouponModel commonDiscountCouponModel);
    }

}
