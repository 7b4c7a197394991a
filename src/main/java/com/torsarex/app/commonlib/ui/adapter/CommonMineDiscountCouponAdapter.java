/*
 * Binds a coupon list where adapter position 0 is a fixed entry row and each later position maps
 * to the coupon model at index position minus 1, giving one more row than the base count. The
 * entry row opens CommonGetRedPacketActivity. Coupon rows show the issuing user, price and
 * condition text chosen by coupon method and currency type, dates, notes and a gray look for
 * invalid coupons. A follow button, shown for unfollowed issuers other than the logged-in user,
 * calls CommonRequestApi.addOrDeleteFollow. On success it marks every coupon from that issuer as
 * followed, so the button hides on all of them.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.FollowStatusModelV2;
import com.torsarex.app.commonlib.ui.activity.CommonGetRedPacketActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonMineDiscountCouponAdapter extends BaseAdapter<CommonDiscountCouponModel, CommonMineDiscountCouponAdapter.BaseCommonViewHolder> {


    /**
     * Follow-state values for getIsFollw. Only STATUS_FOLLOWED is written here, and the visibility
     * test compares against 1, the value of STATUS_UN_FOLLOW.
     */
    public static final int STATUS_FOLLOWED=0;
    public static final int STATUS_UN_FOLLOW=1;
    public static final int STATUS_FOLLOW_MUTUAL=2;
    /**
     * Shows the server message when the follow request fails.
     */
    private CustomToast customToast;
    //当前登录用户信息
    private UserInfoModel userInfoModel;

    /**
     * View-type ids from getItemViewType: 0 for the entry row at position 0, and 1 for every
     * coupon row.
     */
    private final int ITEM_PULL_DISCOUNT_COUPON_TYPE = 0;//领取优惠券入口
    public final int ITEM_NORMAL_DISCOUNT_COUPON_TYPE = 1;//普通优惠券

    public CommonMineDiscountCouponAdapter(Context context, List<CommonDiscountCouponModel> list) {
        super(context, list);
        customToast =  new CustomToast(context);
        // The logged-in user is read once here. The follow-button check compares against this
        // snapshot, so a later login change is only seen by a newly built adapter.
        userInfoModel = UserPreferences.getUserInfo();
    }

    @Override
    public BaseCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The entry row and coupon rows use different layouts and holder classes. onBindViewHolder
        // casts to CommonMineDiscountCouponViewHolder only for type 1, which relies on this split.
        if( viewType == ITEM_PULL_DISCOUNT_COUPON_TYPE ){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_mine_get_discount_coupon_layout, null);
            return new CommonMineDiscountPullViewHolder(view);
        }
        //在这里进行页面加载显示
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_mine_discount_coupon_layout, null);
        return new CommonMineDiscountCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseCommonViewHolder holder, int position) {
        if( getItemViewType( position ) == ITEM_PULL_DISCOUNT_COUPON_TYPE){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry row's only action is starting the coupon-claim screen.
                    CommonGetRedPacketActivity.actionStart(mContext);
                }
            });
        }else {
            getList();
            // Position 0 is the entry row, so the list index is position minus one. If the base
            // count is 3, getItemCount returns 4, and positions 1 to 3 bind list indices 0 to 2.
            final CommonDiscountCouponModel model = getList().get(position - 1);
            CommonMineDiscountCouponViewHolder viewHolder = (CommonMineDiscountCouponViewHolder) holder;
            ImageLoaderHelper.displayImage(model.getUserImageUrl(), viewHolder.civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            viewHolder.txtUserName.setText(model.getUserName());

            Log.e("CommonDiscount",position+":::"+model.getLimit()+model.getCouponId());
            viewHolder.txtDiscountExplain.setText(model.getCouponName());

            // Tapping the user area opens the issuer's profile through the ARouter route
            // "/ImLib/FriendInfoV2Activity", passing the coupon's user id as "id".
            viewHolder.rlUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入用户资料页面
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", model.getUserId()).navigation();
                }
            });

            Log.e("CommonDiscount",model.getCouponsMethod()+getList().size());
            // The method string picks the badge background and price text. "满减" shows getSub with
            // a 满 line built from getFull, "直减" shows getDirectReduction, and "折扣" shows
            // getDiscount followed by "折". Within each method, the couponsType constant (YMB,
            // DIAMOND or COIN) picks the unit suffix and the condition text.
            if(model.getCouponsMethod().equals("满减")){
                viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_pink_bg_style);
                viewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                viewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
                // Example: a "满减" coupon of type COUPONS_TYPE_YMB with sub 10 and full 100 shows
                // "¥10" and "满¥100".
                if(model.getCouponsType()== CommonDiscountCouponModel.COUPONS_TYPE_YMB){
                    viewHolder.txtDiscountPrice.setText("¥"+model.getSub());
                    viewHolder.txtDiscountFullPrice.setText("满¥"+model.getFull());
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND){
                    viewHolder.txtDiscountPrice.setText(model.getSub()+"钻");
                    viewHolder.txtDiscountFullPrice.setText("满"+model.getFull()+"钻石");
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_COIN){
                    viewHolder.txtDiscountPrice.setText(model.getSub()+"金");
                    viewHolder.txtDiscountFullPrice.setText("满"+model.getFull()+"金币");
                }
            }else if(model.getCouponsMethod().equals("直减")){
                viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_yellow_bg_style);
                viewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                viewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
                if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_YMB){
                    viewHolder.txtDiscountPrice.setText("¥"+model.getDirectReduction());
                    viewHolder.txtDiscountFullPrice.setText("仅限人民币");
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND){
                    viewHolder.txtDiscountPrice.setText(model.getDirectReduction()+"钻");
                    viewHolder.txtDiscountFullPrice.setText("仅限钻石");
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_COIN){
                    viewHolder.txtDiscountPrice.setText(model.getDirectReduction()+"金");
                    viewHolder.txtDiscountFullPrice.setText("仅限金币");
                }
            }else if(model.getCouponsMethod().equals("折扣")){
                viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_purple_bg_style);
                viewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                viewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);
                if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_YMB){
                    viewHolder.txtDiscountPrice.setText(model.getDiscount()+"折");
                    viewHolder.txtDiscountFullPrice.setText("仅限人民币");
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND){
                    viewHolder.txtDiscountPrice.setText(model.getDiscount()+"折");
                    viewHolder.txtDiscountFullPrice.setText("仅限钻石");
                }else if(model.getCouponsType()==CommonDiscountCouponModel.COUPONS_TYPE_COIN){
                    viewHolder.txtDiscountPrice.setText(model.getDiscount()+"折");
                    viewHolder.txtDiscountFullPrice.setText("仅限金币");
                }
            }
            // The badge text is the method string itself; only its background varies with the
            // method.
            viewHolder.txtDiscountIdentify.setText(model.getCouponsMethod());
            viewHolder.txtDiscountDate.setText(model.getOutOfDate());
            viewHolder.txtDiscountUseExplain.setText(model.getLimit());
            viewHolder.txtDiscountUseExplain.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_ju_color));
            viewHolder.txtDiscountStream.setText(model.getNote());
            viewHolder.txtDiscountStream.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_gray_color));

            // The button shows only when getIsFollw() is 1 and the issuer is not the logged-in
            // user. The snapshot's getId() is dereferenced here, so a user must be stored when the
            // adapter is built.
            if(model.getIsFollw()==1 && !userInfoModel.getId().equals(model.getUserId())){
                viewHolder.llFollowStatus.setVisibility(View.VISIBLE);
            }else{
                viewHolder.llFollowStatus.setVisibility(View.GONE);
            }


            // Both branches set backgrounds and colors fully because holders are recycled. Without
            // the else branch, a valid coupon bound into a holder last used for an invalid one
            // would stay gray.
            if (model.getIsInvalid() == 1) {
                //优惠券已失效
                viewHolder.ivIdentify.setImageResource(R.drawable.common_discount_lose_efficacy);
                viewHolder.ivIdentify.setVisibility(View.VISIBLE);

                viewHolder.rlDiscountBodyLeftTop.setBackgroundResource(R.drawable.common_discount_module_price_gray_bg);
                viewHolder.rlDiscountBodyLeftBottom.setBackgroundResource(R.drawable.common_discount_module_gray_bg);
                viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_gray_bg_style);
                viewHolder.txtDiscountUseExplain.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
                viewHolder.txtDiscountStream.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
            } else {
                //优惠券未失效
                viewHolder.ivIdentify.setVisibility(View.GONE);
                viewHolder.rlDiscountBodyLeftTop.setBackgroundResource(R.drawable.common_discount_module_price_bg);
                viewHolder.rlDiscountBodyLeftBottom.setBackgroundResource(R.drawable.common_discount_module_bg);
                // Restores the method-specific badge background that the invalid branch replaces
                // with gray, repeating the choice made earlier in this method.
                if(model.getCouponsMethod().equals("满减")){
                    viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_pink_bg_style);
                }else if (model.getCouponsMethod().equals("直减")){
                    viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_yellow_bg_style);
                }else if (model.getCouponsMethod().equals("折扣")){
                    viewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_purple_bg_style);
                }
                viewHolder.txtDiscountUseExplain.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_ju_color));
                viewHolder.txtDiscountStream.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_gray_color));
            }
            viewHolder.txtModule.setText(model.getModule());

            // The request passes the issuer's id and 0 as shown. Success ignores the response body
            // and only updates the local models through handleFollowData.
            viewHolder.llFollowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonRequestApi.addOrDeleteFollow(model.getUserId(), 0, new BaseRequestApi.ResponseMoldel<FollowStatusModelV2>() {
                        @Override
                        public void onSuccess(FollowStatusModelV2 modelV2) {
                            //返回数据处理
                            handleFollowData(model);
                        }

                        @Override
                        public void onTokenFail() {
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Failure shows the returned message; onTokenFail above does nothing.
                            customToast.showMessage(msg, 1);
                        }
                    });
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Marks every coupon whose non-empty user id equals the followed issuer's as STATUS_FOLLOWED
     * (0), skipping models with empty ids. On the next bind, the follow button is hidden for all
     * coupons from that user, not only the tapped one. Then it calls the base adapter's
     * dataSetChange.
     */
    private void handleFollowData(CommonDiscountCouponModel model) {
        //更新状态
        if(getList().size()>0){
            for(int i=0;i<getList().size();i++){
                if(!StringUtils.isStringEmpty(getList().get(i).getUserId()) && getList().get(i).getUserId().equals(model.getUserId())){
                    //返回状态处理
                    getList().get(i).setIsFollw(STATUS_FOLLOWED);
                }
            }
        }
        dataSetChange();
    }

    /**
     * Common parent for both row holders, so one adapter type can create either kind.
     */
    public static class BaseCommonViewHolder extends RecyclerView.ViewHolder {
        public BaseCommonViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 内部类，ViewHolder
    public static class CommonMineDiscountCouponViewHolder extends BaseCommonViewHolder {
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
        private ImageView ivIdentify;
        private TextView txtModule;

    public CommonMineDiscountCouponViewHolder(View view) {
            super(view);
            // The user area is found by R.id.ll_user but held as a RelativeLayout, so the layout
            // must declare that id on a RelativeLayout or this cast fails.
            rlUser = (RelativeLayout) view.findViewById(R.id.ll_user);
            civAvator = (CircleImageView) view.findViewById(R.id.civ_avator);
            txtUserName = (TextView) view.findViewById(R.id.txt_user_name);
            llFollowStatus = (LinearLayout) view.findViewById(R.id.ll_follow_status);
            rlDiscountBodyLeftTop = (RelativeLayout) view.findViewById(R.id.rl_discount_body_left_top);
            txtDiscountPrice = (TextView) view.findViewById(R.id.txt_discount_price);
            txtDiscountFullPrice = (TextView) view.findViewById(R.id.txt_discount_full_price);
            rlDiscountBodyLeftBottom = (RelativeLayout) view.findViewById(R.id.rl_discount_body_left_bottom);
            txtDiscountExplain = (TextView) view.findViewById(R.id.txt_discount_explain);
            txtDiscountIdentify = (TextView) view.findViewById(R.id.txt_discount_identify);
            txtDiscountDate = (TextView) view.findViewById(R.id.txt_discount_date);
            txtDiscountUseExplain = (TextView) view.findViewById(R.id.txt_discount_use_explain);
            txtDiscountStream = (TextView) view.findViewById(R.id.txt_discount_stream);
            ivIdentify = (ImageView) view.findViewById(R.id.iv_identify);
            txtModule = (TextView) view.findViewById(R.id.txt_module);
        }
    }

    // 内部类，ViewHolder
    public static class CommonMineDiscountPullViewHolder extends BaseCommonViewHolder {
        private TextView txtDiscountCoupon;

        public CommonMineDiscountPullViewHolder(View view) {
            super(view);
            txtDiscountCoupon = (TextView) view.findViewById(R.id.txt_discount_coupon);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one to the base count for the entry row at position 0; coupon rows follow it.
        return (super.getItemCount() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the entry row; every other position is a coupon.
        int viewType = ITEM_NORMAL_DISCOUNT_COUPON_TYPE;
        if( position == 0 ) {
            viewType = ITEM_PULL_DISCOUNT_COUPON_TYPE;
        }
        return viewType;
    }
}
