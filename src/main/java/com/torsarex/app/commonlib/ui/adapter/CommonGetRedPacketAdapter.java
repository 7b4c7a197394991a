/*
 * Renders a list of coupon red packets in a RecyclerView with one extra transparent row at adapter
 * position 0, so list entry i shows at adapter position i + 1. getItemCount and getItemViewType
 * create that offset, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only normal rows from getList().get(position - 1). Tapping grab sends the receive-coupon
 * request, marks the model received, posts an EventCenter and calls dataSetChange. Tapping follow
 * sends the follow request, then clears the follow flag on every coupon from that user. The
 * current user is read once, in the constructor.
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
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonGetRedPacketAdapter extends BaseAdapter<CommonDiscountCouponModel,
        CommonGetRedPacketAdapter.BaseRedPacketViewHolder> {
    /**
     * View type of the transparent row; getItemViewType returns it only for position 0.
     */
    private final int ITEM_PULL_RED_PACKET_COUPON_TYPE = 0; //透明条目
    /**
     * View type of every coupon row, i.e. every position from 1 up to getItemCount() - 1.
     */
    public final int ITEM_NORMAL_RED_PACKET_COUPON_TYPE = 1; //正常优惠券抢红包条目

    /**
     * Snapshot of the signed-in user taken when the adapter is built; the follow-button check
     * compares its id with each coupon's user id, so a later user change is not seen by this
     * adapter.
     */
    private UserInfoModel userInfoModel;

    public CommonGetRedPacketAdapter(Context context, List<CommonDiscountCouponModel> data) {
        super(context, data);

        // Created once here and reused by the failure callbacks of both the grab and the follow
        // requests.
        customToast = new CustomToast(context);

        userInfoModel = UserPreferences.getUserInfo();
    }

    @Override
    public BaseRedPacketViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than the transparent one gets the full coupon layout, so the cast to
        // CommonRedPacketViewHolder in onBindViewHolder holds for every normal row.
        if (viewType == ITEM_PULL_RED_PACKET_COUPON_TYPE) { //透明条目
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_get_red_packet_transparent_layout, null);
            return new CommonTransparentRedPacketViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_get_red_packet_layout, null);
            return new CommonRedPacketViewHolder(view);
        }
    }

    /**
     * Assigned in the constructor, before any callback can use it.
     */
    private CustomToast customToast;

    @Override
    public void onBindViewHolder(BaseRedPacketViewHolder baseRedPacketViewHolder, int i) {
        // The transparent row has nothing to bind and is skipped.
        if (getItemViewType(i) == ITEM_NORMAL_RED_PACKET_COUPON_TYPE) {
            // Shifts past the transparent row: adapter position 3 reads list index 2, and position
            // 1 reads index 0.
            final CommonDiscountCouponModel model = getList().get(i - 1);
            CommonRedPacketViewHolder redPacketViewHolder = (CommonRedPacketViewHolder) baseRedPacketViewHolder;

            ImageLoaderHelper.displayImage(model.getUserImageUrl(), redPacketViewHolder.civAvator,
                    ImageLoaderHelper.getPersonBitmapUtilsConfig());

            redPacketViewHolder.txtUserName.setText(model.getUserName());
            redPacketViewHolder.txtDiscountStream.setText(model.getNote());

            // Opens the friend-info screen for the coupon owner, passing the user id under the key
            // "id".
            redPacketViewHolder.rlUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().
                            build("/ImLib/FriendInfoV2Activity").
                            withCharSequence("id", model.getUserId()).navigation();
                }
            });

            redPacketViewHolder.txtDiscountExplain.setText(model.getCouponName());
            // The coupon method string selects the badge colour and which amount fields fill the
            // two price lines; it must be non-null because equals is called on it, and a value
            // other than the three listed leaves these views as a recycled holder last set them.
            if (model.getCouponsMethod().equals("满减")) {
                redPacketViewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_pink_bg_style);

                redPacketViewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                redPacketViewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);

                // Within full-reduction, the coupon type picks the currency unit; a type that
                // matches none of the three constants leaves both price texts unchanged.
                if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                    // Example: sub 10 and full 100 give "¥10" on the price line and "满¥100" on the
                    // threshold line.
                    redPacketViewHolder.txtDiscountPrice.setText("¥" + model.getSub());
                    redPacketViewHolder.txtDiscountFullPrice.setText("满¥" + model.getFull());
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getSub() + "钻");
                    redPacketViewHolder.txtDiscountFullPrice.setText("满" + model.getFull() + "钻石");
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getSub() + "金");
                    redPacketViewHolder.txtDiscountFullPrice.setText("满" + model.getFull() + "金币");
                }

            } else if (model.getCouponsMethod().equals("直减")) {
                // Direct reduction shows getDirectReduction as the amount and replaces the
                // threshold line with a note that names the allowed currency.
                redPacketViewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_yellow_bg_style);

                redPacketViewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                redPacketViewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);

                if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                    redPacketViewHolder.txtDiscountPrice.setText("¥" + model.getDirectReduction());
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限人民币");
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getDirectReduction() + "钻");
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限钻石");
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getDirectReduction() + "金");
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限金币");
                }
            } else if (model.getCouponsMethod().equals("折扣")) {
                // Discount shows the same "<discount>折" text for all three types; only the second
                // line changes with the currency.
                redPacketViewHolder.txtDiscountIdentify.setBackgroundResource(R.drawable.common_purple_bg_style);

                redPacketViewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
                redPacketViewHolder.txtDiscountFullPrice.setVisibility(View.VISIBLE);

                if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_YMB) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getDiscount() + "折");
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限人民币");
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_DIAMOND) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getDiscount() + "折");
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限钻石");
                } else if (model.getCouponsType() == CommonDiscountCouponModel.COUPONS_TYPE_COIN) {
                    redPacketViewHolder.txtDiscountPrice.setText(model.getDiscount() + "折");
                    redPacketViewHolder.txtDiscountFullPrice.setText("仅限金币");
                }
            }

            // The badge text is the raw method string, so it matches the colour chosen above.
            redPacketViewHolder.txtDiscountIdentify.setText(model.getCouponsMethod());

            redPacketViewHolder.txtDiscountDate.setText(model.getOutOfDate());
            redPacketViewHolder.txtDiscountUseExplain.setText(model.getLimit());

            // The follow button appears only when isFollw is 1 and the coupon belongs to someone
            // else; the current user's id must be non-null for equals to work.
            if (model.getIsFollw() == 1 && !userInfoModel.getId().equals(model.getUserId())) {
                redPacketViewHolder.llFollowStatus.setVisibility(View.VISIBLE);
            } else {
                redPacketViewHolder.llFollowStatus.setVisibility(View.GONE);
            }

            // A switch on a String throws on null, so receiveStatus must be set; "领取" shows the
            // grab panel, the two finished states show the status panel with their own text, and
            // any other value leaves both panels as they were.
            switch (model.getReceiveStatus()) {
                case "领取":
                    redPacketViewHolder.rlPullPacketStatus.setVisibility(View.GONE);
                    redPacketViewHolder.rlPullPacketOperation.setVisibility(View.VISIBLE);
                    break;
                case "已领取":
                    redPacketViewHolder.rlPullPacketStatus.setVisibility(View.VISIBLE);
                    redPacketViewHolder.rlPullPacketOperation.setVisibility(View.GONE);

                    redPacketViewHolder.txtPullPacketStatus.setText("已领取");
                    break;
                case "已抢完":
                    redPacketViewHolder.rlPullPacketStatus.setVisibility(View.VISIBLE);
                    redPacketViewHolder.rlPullPacketOperation.setVisibility(View.GONE);

                    redPacketViewHolder.txtPullPacketStatus.setText("已抢完");
                    break;
            }
            // The bar is scaled to the total packet count and filled to the number already taken.
            redPacketViewHolder.prRedPacket.setMax(model.getNum());//最大
            redPacketViewHolder.prRedPacket.setProgress(model.getReceiveNum());//当前值

            // Remaining packets; example: num 20 and receiveNum 5 give max 20, progress 5 and 15
            // here.
            redPacketViewHolder.prRedPacket.setMProgress(model.getNum() - model.getReceiveNum());

            redPacketViewHolder.txtModule.setText(model.getModule());

            // Listeners are re-set on every bind and capture this bind's model, so a recycled
            // holder always acts on the coupon it currently shows.
            redPacketViewHolder.txtGetRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonRequestApi.operationReceiveCoupon(model.getCouponId(),
                            new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel result) {
                                    // The local model is changed before dataSetChange so the next
                                    // bind of this row takes the "已领取" branch and hides the grab
                                    // panel; the same model object goes out with the event.
                                    model.setReceiveStatus("已领取");
                                    EventBus.getDefault().post(new EventCenter(85000013, model));
                                    dataSetChange();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // Shows the server's message from the failed request.
                                    customToast.showMessage(msg, 1);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                }
            });

            // The second argument 0 is passed to the follow request as is; on success the flag is
            // updated locally rather than by reloading the list.
            redPacketViewHolder.llFollowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonRequestApi.addOrDeleteFollow(model.getUserId(), 0,
                            new BaseRequestApi.ResponseMoldel<FollowStatusModelV2>() {
                                @Override
                                public void onSuccess(FollowStatusModelV2 result) {
                                    // Updates every coupon from this user, not only the tapped
                                    // one.
                                    handleFollowData(model);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    customToast.showMessage(msg, 1);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                }
            });

            baseRedPacketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Sets isFollw to 0 on each entry whose user id equals the followed user's, then refreshes;
     * example: three coupons from the same user all lose their follow button after one tap.
     */
    private void handleFollowData(CommonDiscountCouponModel model) {
        if (getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                // Each entry's user id must be non-null, since equals is called on it.
                if (getList().get(i).getUserId().equals(model.getUserId())) {
                    getList().get(i).setIsFollw(0);
                }
            }
        }
        dataSetChange();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the transparent row, whether or not the list is empty.
        if (position == 0) { //第一个条目是透明的
            return ITEM_PULL_RED_PACKET_COUPON_TYPE;
        } else {
            return ITEM_NORMAL_RED_PACKET_COUPON_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the transparent row; an empty list still yields a count
        // of 1.
        return super.getItemCount() + 1; //再加一个透明条目
    }

    /**
     * Common holder type, so onCreateViewHolder can return either row kind and onBindViewHolder
     * can tell them apart by view type.
     */
    public static class BaseRedPacketViewHolder extends RecyclerView.ViewHolder {
        public BaseRedPacketViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds no view references; the transparent row is inflated and never bound.
     */
    public static class CommonTransparentRedPacketViewHolder extends BaseRedPacketViewHolder {

        public CommonTransparentRedPacketViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every view of the coupon row so binding does not search the layout again.
     */
    public static class CommonRedPacketViewHolder extends BaseRedPacketViewHolder {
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

        public RelativeLayout rlPullPacketOperation;
        public CommonHorizontalRedPacketProgressBar prRedPacket;
        private TextView txtGetRedPacket;

        private TextView txtModule;

        /**
         * Each id must exist in item_common_get_red_packet_layout, or the lookup yields null and
         * the first bind that uses that view fails.
         */
        public CommonRedPacketViewHolder(View itemView) {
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
}
