/*
 * Binds a list of coupon models to coupon card views in a RecyclerView and handles taps on each
 * card. onBindViewHolder fills the amount, threshold, title, validity and remarks of one card,
 * then styles it from the adapter-wide typesFlag, and for some flags also from each coupon's
 * useStatus string. Per-item state lives on the models: isOpen drives the remarks panel and
 * isSelect drives the pick icon, so it survives view recycling. Click listeners change these flags
 * or useStatus and refresh the row, or they start other screens. One action button either claims a
 * coupon through a network request or routes to where the coupon can be spent.
 */
package com.galtatec.common.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.R;
import com.galtatec.common.coupon.module.CouponListModule;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.help.IndustryHelp;
import com.galtatec.common.help.LiveHelp;
import com.galtatec.common.help.MicroClassHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListAdapter extends BaseAdapter<CouponModule, CouponListAdapter.CommonTabSelectFilletViewHolder> {
    /**
     * Chooses both the card style in onBindViewHolder and what the action button and card taps do.
     * The bind switch handles values 1 to 7, and the button switch handles only 1, 3 and 7. The
     * default of 0 matches no case, so only the common fields are bound and button taps do
     * nothing. The listeners read this field when they are clicked, not when they are bound, so a
     * later setTypesFlag changes tap behaviour at once, even before any rebind.
     */
    private int typesFlag = 0;
    /**
     * Optional receiver for selection changes when typesFlag is 5. It may stay null, and every
     * call site checks for that first.
     */
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Leaves typesFlag at 0, so cards get no state styling until setTypesFlag is called.
     */
    public CouponListAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list through the base adapter and fixes the styling mode in one step.
     */
    public CouponListAdapter(Context context, List<CouponModule> moduleList, int typesFlag) {
        super(context, moduleList);
        this.typesFlag = typesFlag;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Only assigns the field. Rows already on screen keep their old styling until they are bound
     * again.
     */
    public void setTypesFlag(int typesFlag) {
        this.typesFlag = typesFlag;
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to the inflater, so the root's layout_ attributes from
        // coupon_currency are not applied to the item view.
        View inflate = View.inflate(mContext, R.layout.coupon_currency, null);
        CommonTabSelectFilletViewHolder viewHolder = new CommonTabSelectFilletViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CommonTabSelectFilletViewHolder viewHolder, final int position) {
        // This reference is captured by the listeners below, which also re-read
        // getList().get(position) using the position from bind time.
        final CouponModule couponModule = getList().get(position);
        //是否显示顶部View
        if (position > 0) {
            viewHolder.topItemView.setVisibility(View.GONE);
        } else {
            viewHolder.topItemView.setVisibility(View.VISIBLE);
        }
        //设置限制用户提示
        if (!TextUtils.isEmpty(couponModule.getReceiveUserInfo())) {
            viewHolder.tvRestrictUsers.setVisibility(View.VISIBLE);
            viewHolder.tvRestrictUsers.setText(couponModule.getReceiveUserInfo());
        } else {
            viewHolder.tvRestrictUsers.setVisibility(View.INVISIBLE);
        }
        //1=代金券；2=折扣券
        if (couponModule.getType() == 1) {
            // For example, a reduction of "20" gives "¥20". The span below then covers only index
            // 0 to 1, which is the ¥ sign, and draws it at half size next to the amount.
            String coupon = "\u00a5" + couponModule.getReduction();
            SpannableString couponCenter = new SpannableString(coupon);
            couponCenter.setSpan(new RelativeSizeSpan(0.5F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.couponMoney.setText(couponCenter);

            String fullReductionActivities = "";
            // The threshold label is built from getFull. Any value starting with "0", such as "0"
            // or "0.00", gives the no-threshold text. A value like "100" gives "满100元可用". An empty
            // or null value leaves the label empty.
            if (!TextUtils.isEmpty(couponModule.getFull())) {
                if (couponModule.getFull().startsWith("0")) {
                    fullReductionActivities = fullReductionActivities + "无门槛";
                } else {
                    if (!TextUtils.isEmpty(couponModule.getFull())) {
                        fullReductionActivities = "满" + couponModule.getFull() + "元可用";
                    }
                }
            }
            viewHolder.tvFullReductionActivities.setText(fullReductionActivities);
        } else if (couponModule.getType() == 2) {
            // For example, a discount of "8.5" is shown as "8.5折", with no size span, unlike the
            // currency case.
            String discount = couponModule.getDiscount() + "折";
            viewHolder.couponMoney.setText(discount);
            String fullReductionActivities = "";
            if (!TextUtils.isEmpty(couponModule.getFull())) {
                if (couponModule.getFull().startsWith("0")) {
                    fullReductionActivities = fullReductionActivities + "无门槛";
                } else {
                    if (!TextUtils.isEmpty(couponModule.getFull())) {
                        fullReductionActivities = "满" + couponModule.getFull() + "元可用";
                    }
                }
            }
            // With full "100" and cap "50", the label is the threshold text, a newline, then
            // "最高减50元". With full "0", it is "无门槛" followed by the cap line.
            if (!TextUtils.isEmpty(couponModule.getMaxDiscounReductiont())) {
                fullReductionActivities = fullReductionActivities + "\n最高减" + couponModule.getMaxDiscounReductiont()
                        + "元";
            }
            viewHolder.tvFullReductionActivities.setText(fullReductionActivities);
        }
        //设置备注信息
        if (!TextUtils.isEmpty(couponModule.getRemarks())) {
            viewHolder.tvRemark.setText(couponModule.getRemarks());
            viewHolder.llRemarks.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llRemarks.setVisibility(View.GONE);
        }
        // The name tag is set first because its measured width decides how far the title's first
        // line is indented.
        viewHolder.couponTips.setText(couponModule.getName());
        // The work is posted so that it runs after the tag has been laid out. During bind,
        // getWidth() can still be 0 for a new or changed tag, which would give no indent.
        viewHolder.couponTips.post(new Runnable() {
            @Override
            public void run() {
                SpannableString couponInformationCenter = new SpannableString(couponModule.getCouponInfo());
                // The first line is indented by the tag width plus dip2px(5), and wrapped lines
                // start at the left edge with a margin of 0. For example, a 120 px tag with
                // dip2px(5) returning 10 indents the first line by 130 px, so the title text
                // starts just after the tag.
                couponInformationCenter.setSpan(new LeadingMarginSpan.Standard(viewHolder.couponTips.getWidth() + ScreenUtil.instance(mContext).dip2px(5), 0), 0, couponInformationCenter.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.couponTitle.setText(couponInformationCenter);
            }
        });
        // The validity text is shown as given by the model, after a fixed prefix.
        viewHolder.tvTimes.setText("有效期：" + couponModule.getValidPeriod());
        viewHolder.llRemarksContent.setVisibility(View.GONE);
        // The panel state comes from the model's isOpen flag, not from the view, so an expanded
        // remark stays expanded when its holder is recycled to another row and back. The label
        // text and arrow image are switched together with the visibility.
        if (!getList().get(position).isOpen()) {
            viewHolder.llRemarksContent.setVisibility(View.GONE);
            viewHolder.tvRemarksIcon.setText("查看备注");
            viewHolder.ivRemarksIcon.setImageResource(R.drawable.coupon_view_notes_down);
        } else {
            viewHolder.llRemarksContent.setVisibility(View.VISIBLE);
            viewHolder.tvRemarksIcon.setText("收起备注");
            viewHolder.ivRemarksIcon.setImageResource(R.drawable.coupon_view_notes);
        }
        // Applies the styling mode. Each case sets only some views. A view that a case does not
        // touch keeps the state a recycled holder last had, so any new case must set every view
        // that other cases change.
        switch (typesFlag) {
            // Usable coupons: the use button is shown, the stamp and pick icon are hidden, and the
            // normal colored palette is applied to every styled view.
            case 1://使用优惠券
                viewHolder.ivReceiveGoods.setVisibility(View.VISIBLE);
                viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_use_btn);
                viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                viewHolder.ivCouponType.setVisibility(View.GONE);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_bg1);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_bg2);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_fd);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_F32322));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_colour_bg1);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_colour_bg2);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                break;
            // Invalid coupons: no action button, the coupon_use stamp, and the gray palette,
            // including the restricted-user label.
            case 2://已失效
                viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                viewHolder.ivCouponType.setImageResource(R.drawable.coupon_use);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_over_bg1);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_over_bg2);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_e9);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_gray_bg1);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_gray_bg2);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_e);
                break;
            // Coupon centre mode: the colored palette is applied first. Then the per-item
            // useStatus decides the button, the stamp, and for "2" a switch to the gray palette.
            case 3://优惠券
                viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_bg1);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_bg2);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_fd);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_F32322));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_colour_bg1);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_colour_bg2);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                // If useStatus is empty or null, no status branch runs, so ivReceiveGoods,
                // ivCouponType and tvRestrictUsers keep their previous state.
                if (!TextUtils.isEmpty(getList().get(position).getUseStatus())) {
                    switch (getList().get(position).getUseStatus()) {
                        // Not yet claimed: the claim button is shown with no stamp. Tapping it
                        // runs the claim flow in the button listener.
                        case "0"://未领取
                            viewHolder.ivReceiveGoods.setVisibility(View.VISIBLE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn);
                            viewHolder.ivCouponType.setVisibility(View.GONE);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        // Claimed: the use button is shown, with the coupon_receive stamp on top.
                        // A successful claim request sets useStatus to "1", which leads here on
                        // the next bind.
                        case "1"://立即使用
                            viewHolder.ivReceiveGoods.setVisibility(View.VISIBLE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_use_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_receive);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        // Used: the button is hidden, although its image is still reset, and the
                        // gray palette overrides the colored one set above.
                        case "2"://已使用
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_use);
                            viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_over_bg1);
                            viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_over_bg2);
                            viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_e9);
                            viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_gray_bg1);
                            viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_gray_bg2);
                            viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_e);
                            break;
                        // The button is hidden and the coupon_lingguang stamp is shown, but the
                        // colored palette is kept.
                        case "3":
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_lingguang);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Expired coupons: the same gray treatment as case 2, but with the coupon_be_overdue
            // stamp.
            case 4://已过期
                viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                viewHolder.ivCouponType.setImageResource(R.drawable.coupon_be_overdue);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_over_bg1);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_over_bg2);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_e9);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_gray_bg1);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_gray_bg2);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_e);
                break;
            // Pick mode: the action button and stamp are hidden, and the pick icon reflects
            // isSelect. The card tap listener below toggles it. tvRemark's text color is not set
            // in this case.
            case 5://优惠券
                viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                viewHolder.ivCouponType.setVisibility(View.GONE);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_bg1);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_bg2);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_fd);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_F32322));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_colour_bg1);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_colour_bg2);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                viewHolder.ivSelectCoupon.setVisibility(View.VISIBLE);
                // The icon mirrors only the model flag. The selection itself is changed by the
                // item click handler, not here.
                if (couponModule.isSelect()) {
                    viewHolder.ivSelectCoupon.setImageResource(R.drawable.coupon_select_ok);
                } else {
                    viewHolder.ivSelectCoupon.setImageResource(R.drawable.coupon_select_nor);
                }
                viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                break;
            // Mixed list: only useStatus "4" gets the expired look, and every other non-empty
            // status gets the plain colored card with no button, stamp or pick icon. An empty
            // status skips styling entirely.
            case 6:
                if (!TextUtils.isEmpty(getList().get(position).getUseStatus())) {
                    switch (getList().get(position).getUseStatus()) {
                        case "4"://已过期
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_be_overdue);
                            viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_over_bg1);
                            viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_over_bg2);
                            viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_e9);
                            viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_gray_bg1);
                            viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_gray_bg2);
                            viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_e);
                            break;
                        default:
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivCouponType.setVisibility(View.GONE);
                            viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_bg1);
                            viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_bg2);
                            viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_fd);
                            viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_F32322));
                            viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                            viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_colour_bg1);
                            viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_colour_bg2);
                            viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                            viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                    }
                }
                break;
            // Alternate palette mode, using coupon_bg3/coupon_bg4 and the 8B572A and 966230
            // colors. Only this case sets colors on couponTitle, tvTimes, couponMoney,
            // tvFullReductionActivities and the remarks toggle, and it tints ivRemarksIcon. No
            // other case resets these, so a holder first bound in this mode keeps them.
            case 7:
                viewHolder.couponTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.tvTimes.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.tvRemarksIcon.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.ivRemarksIcon.setColorFilter(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.couponMoney.setTextColor(mContext.getResources().getColor(R.color.common_color_966230));
                viewHolder.tvFullReductionActivities.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.ivSelectCoupon.setVisibility(View.GONE);
                viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_bg3);
                viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_bg4);
                viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_fd2);
                viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_FDEBC5));
                viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_colour_bg3);
                viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_colour_bg4);
                viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_8B572A));
                if (!TextUtils.isEmpty(getList().get(position).getUseStatus())) {
                    switch (getList().get(position).getUseStatus()) {
                        // Same status rules as case 3, but this mode uses the coupon_receive_btn2
                        // claim button.
                        case "0"://未领取
                            viewHolder.ivReceiveGoods.setVisibility(View.VISIBLE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn2);
                            viewHolder.ivCouponType.setVisibility(View.GONE);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        // This mode uses the coupon_receive_white stamp instead of coupon_receive.
                        case "1"://立即使用
                            viewHolder.ivReceiveGoods.setVisibility(View.VISIBLE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_use_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_receive_white);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        // The gray backgrounds override this mode's palette, but the 8B572A text
                        // colors set above stay on the title, dates and amount.
                        case "2"://已使用
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_use);
                            viewHolder.llCouponBgLeft.setBackgroundResource(R.drawable.coupon_over_bg1);
                            viewHolder.rlCouponBgRight.setBackgroundResource(R.drawable.coupon_over_bg2);
                            viewHolder.couponTips.setBackgroundResource(R.drawable.shape_rect_8_e9);
                            viewHolder.couponTips.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.llRemarksLeft.setBackgroundResource(R.drawable.coupon_gray_bg1);
                            viewHolder.llRemarksRight.setBackgroundResource(R.drawable.coupon_gray_bg2);
                            viewHolder.tvRemarkLeft.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRemark.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_666666));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_e);
                            break;
                        case "3":
                            viewHolder.ivReceiveGoods.setVisibility(View.GONE);
                            viewHolder.ivReceiveGoods.setImageResource(R.drawable.coupon_receive_btn);
                            viewHolder.ivCouponType.setVisibility(View.VISIBLE);
                            viewHolder.ivCouponType.setImageResource(R.drawable.coupon_lingguang);
                            viewHolder.tvRestrictUsers.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                            viewHolder.tvRestrictUsers.setBackgroundResource(R.drawable.shape_gradual_rect_6_yellow_light_yellow);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Flips the model's isOpen flag and refreshes this row. The visible panel state changes
        // only when the row is bound again through the branch above.
        viewHolder.llRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getList().get(position).isOpen()) {
                    getList().get(position).setOpen(true);
                    dataSetChangeItemChanged(position);
                } else {
                    getList().get(position).setOpen(false);
                    dataSetChangeItemChanged(position);
                }
            }
        });

        // Card taps do something only in pick mode (typesFlag 5). In every other mode the tap is
        // ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typesFlag == 5) {
                    // Tapping a card that is already picked clears it and reports an empty id to
                    // the listener, with 1 as the first argument.
                    if (couponModule.isSelect()) {
                        getList().get(position).setSelect(false);
                        dataSetChangeItemChanged(position);
                        if (onClickCallBackListener != null) {
                            onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                        }
                    } else {
                        // Picks every item whose couponProId equals the tapped one and clears all
                        // others, so items sharing that id become selected together. Every item's
                        // couponProId must be non-null, or equals throws.
                        for (int i = 0; i < getList().size(); i++) {
                            if (getList().get(i).getCouponProId().equals(couponModule.getCouponProId())) {
                                getList().get(i).setSelect(true);
                            } else {
                                getList().get(i).setSelect(false);
                            }
                            // This hands the same list back to the base adapter on every pass of
                            // the loop. This branch has no per-position refresh, so any redraw of
                            // the changed flags comes from this call.
                            setList(getList());
                        }
                        // Reports the chosen couponProId and the tapped position after all flags
                        // are updated.
                        if (onClickCallBackListener != null) {
                            onClickCallBackListener.OnClickButton(1, couponModule.getCouponProId(), position, "", false, null);
                        }
                    }
                }
            }
        });

        // The action button first dispatches on typesFlag. Mode 1 always routes to where the
        // coupon can be spent. Modes 3 and 7 act on the item's useStatus. Other modes do nothing.
        // Every navigation that casts mContext needs it to be an Activity, or a ClassCastException
        // is thrown.
        viewHolder.ivReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (typesFlag) {
                    case 1://使用优惠券
                        // availableBusiness picks the area, and availableBusinessSelect picks
                        // between that area's general entry (1) and a screen scoped to this
                        // coupon's id (2). Any value without a case does nothing.
                        switch (couponModule.getAvailableBusiness()) {
                            case 1://KLLIVE
                                // This area has no sub-choice and always opens the live home with
                                // index 0.
                                ModuleOnClickHelp.startLiveHome((Activity) mContext, 0);
                                break;
                            case 2://VIP
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        MicroClassHelp.startFansLikeListActivity();
                                        break;
                                    case 2:
                                        // This opens a web view for the coupon id, with the "wkt"
                                        // tag and a fixed title.
                                        ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "wkt", "使用优惠券", "");
                                        break;
                                }
                                break;
                            case 3://直播
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        ModuleOnClickHelp.startLiveHome((Activity) mContext, 1);
                                        break;
                                    case 2:
                                        ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "live", "使用优惠券", "");
                                        break;
                                }
                                break;
                            case 4://会议
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        ModuleOnClickHelp.startMeetingHome((Activity) mContext);
                                        break;
                                    case 2:
                                        ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "meeting", "使用优惠券", "");
                                        break;
                                }
                                break;
                            case 5://实物商城
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        IndustryHelp.startFansLikeListActivity();
                                        break;
                                    case 2:
                                        IndustryHelp.starAvailableGoodsActivity(couponModule.getId());
                                        break;
                                }
                                break;
                            case 6://精品课
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        MicroClassHelp.startMicroClassSpecialActivity(mContext, "", "", "", "");
                                        break;
                                    case 2:
                                        ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "wkt", "使用优惠券", "");
                                        break;
                                }
                                break;
                            case 7://系列直播
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        LiveHelp.startSeriesBroadcastRoomListActivity();
                                        break;
                                    case 2:
                                        ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "live", "使用优惠券", "");
                                        break;
                                }
                                break;
                            // Business 8 is handled only in this mode. The "立即使用" branch for modes
                            // 3 and 7 below stops at 7.
                            case 8:
                                switch (couponModule.getAvailableBusinessSelect()) {
                                    case 1:
                                        ModuleOnClickHelp.startLiveHome((Activity) mContext, 4);
                                        break;
                                    case 2:
                                        TechnicianHelp.startAiYiAvailableItemsActivity(couponModule.getId());
                                        break;
                                }
                                break;
                        }
                        break;
                    // Modes 7 and 3 share the same flow. This switch on a String throws
                    // NullPointerException when useStatus is null, so it relies on the model
                    // always carrying a status here.
                    case 7:
                    case 3://优惠券
                        // Only status "0" (claim) and "1" (use) react. Statuses "2", "3" and
                        // others fall to default and do nothing.
                        switch (couponModule.getUseStatus()) {
                            case "0"://未领取
                                // A logged-out user is sent to login, and the claim is abandoned,
                                // not resumed.
                                if (!UserInformationLoginHelp.isLogin()) {
                                    UserHelp.startLoginActivity(mContext);
                                    return;
                                }
                                // Eligibility is checked only when getReceive is 2. Any other
                                // value skips straight to the claim request.
                                if (couponModule.getReceive() == 2) {
                                    if (couponModule.getReceiveUser() == 1) {
                                        // For receive-user 1, the coupon's isActive must equal
                                        // "2". A null, empty or other value shows the verification
                                        // prompt instead of claiming.
                                        if (TextUtils.isEmpty(couponModule.getIsActive()) || !couponModule.getIsActive().equals("2")) {
                                            CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "该券为好医工APP认证用户专享，您还没有完成身份认证，无法领取该券。", "left", "取消", "去认证", false, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // The listener dismisses the dialog for any button.
                                                    // Per the code's own label, BUTTON_NEGATIVE is the
                                                    // go-verify action, and BUTTON_POSITIVE only closes
                                                    // the dialog.
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            break;
                                                        case DialogInterface.BUTTON_NEGATIVE://去认证
                                                            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                                                            if (userInfoModel != null) {
                                                                // User states 1, 2 and 4 go straight to real-name
                                                                // verification, and any other state goes to the
                                                                // intermediate page. If no stored user info exists,
                                                                // the dialog just closes.
                                                                if (userInfoModel.getIsActive() == 1 || userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 4) {
                                                                    RealNameAuthenticationActivity.actionStart(mContext, "1");
                                                                } else {
                                                                    AuthenticationMiddlePageActivity.actionStart(mContext, "1");
                                                                }
                                                            }
                                                            break;
                                                    }
                                                }
                                            });
                                            // Returning here keeps the claim request below from
                                            // being sent while the prompt is shown.
                                            return;
                                        }
                                    } else if (couponModule.getReceiveUser() == 2) {
                                        // For receive-user 2, only userIdentity -1 is blocked. Any
                                        // other identity value falls through to the claim request.
                                        if (couponModule.getUserIdentity() == -1) {
                                            CommonAlertDialog.showDialogGeneralTipsLongText(mContext, "友情提示", "该券为好医工APP研究员用户专享，您还不是研究员身份，无法领取该券。", "left", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            break;
                                                        case DialogInterface.BUTTON_NEGATIVE://我要成为研究员
                                                            // The target code is passed as is to the library's
                                                            // jump handler, which decides the destination.
                                                            CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000022", "");
                                                            break;
                                                    }
                                                }
                                            });
                                            // As above, this stops the claim after the prompt is
                                            // shown.
                                            return;
                                        }
                                    }
                                }
                                // Claims the coupon by its id. The callbacks capture the position
                                // from bind time and write the result back to whatever item is at
                                // that index when the response arrives.
                                CommonRequestApi.getCoupon(couponModule.getId(), new BaseRequestApi.ResponseMoldel<CouponListModule>() {

                                    @Override
                                    public void onSuccess(CouponListModule response) {
                                        // Marking the item as claimed and refreshing the row
                                        // switches the card to the use button and claimed stamp on
                                        // the next bind, with no reload of the list.
                                        getList().get(position).setUseStatus("1");
                                        dataSetChangeItemChanged(position);
                                    }

                                    @Override
                                    public void onFailure(int customCode, String message) {
                                        // Shows the server's failure message. The item's status is
                                        // unchanged, so the claim button stays.
                                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    }

                                    // Token failure is received here but takes no action in this
                                    // adapter.
                                    @Override
                                    public void onTokenFail() {

                                    }
                                });
                                break;
                            // This routes the same way as mode 1, but only for businesses 1 to 7.
                            // Business 8 does nothing here.
                            case "1"://立即使用
                                switch (couponModule.getAvailableBusiness()) {
                                    case 1://KLLIVE
                                        ModuleOnClickHelp.startLiveHome((Activity) mContext, 0);
                                        break;
                                    case 2://VIP
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                MicroClassHelp.startFansLikeListActivity();
                                                break;
                                            case 2:
                                                ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "wkt", "使用优惠券", "");
                                                break;
                                        }
                                        break;
                                    case 3://直播
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                ModuleOnClickHelp.startLiveHome((Activity) mContext, 1);
                                                break;
                                            case 2:
                                                ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "live", "使用优惠券", "");
                                                break;
                                        }
                                        break;
                                    case 4://会议
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                ModuleOnClickHelp.startMeetingHome((Activity) mContext);
                                                break;
                                            case 2:
                                                ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "meeting", "使用优惠券", "");
                                                break;
                                        }
                                        break;
                                    case 5://实物商城
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                IndustryHelp.startFansLikeListActivity();
                                                break;
                                            case 2:
                                                IndustryHelp.starAvailableGoodsActivity(couponModule.getId());
                                                break;
                                        }
                                        break;
                                    case 6://精品课
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                MicroClassHelp.startMicroClassSpecialActivity(mContext, "", "", "", "");
                                                break;
                                            case 2:
                                                ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "wkt", "使用优惠券", "");
                                                break;
                                        }
                                        break;
                                    case 7://系列直播
                                        switch (couponModule.getAvailableBusinessSelect()) {
                                            case 1:
                                                LiveHelp.startSeriesBroadcastRoomListActivity();
                                                break;
                                            case 2:
                                                ModuleOnClickHelp.startWebViewActivity((Activity) mContext, couponModule.getId(), "live", "使用优惠券", "");
                                                break;
                                        }
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Looks up every child view once per inflated item. onBindViewHolder then writes to these
     * fields for each position this holder is reused for.
     */
    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {
        private TextView couponMoney, tvFullReductionActivities, tvTimes, tvRemark, tvRemarkLeft, tvRemarksIcon, tvRestrictUsers;
        private TextView couponTips, couponTitle;
        private ImageView ivReceiveGoods, ivSelectCoupon, ivCouponType, ivRemarksIcon;
        private LinearLayout llRemarksLeft, llRemarksRight;
        private LinearLayout llRemarksContent;
        private View topItemView;
        private LinearLayout llCouponBgLeft;
        private RelativeLayout rlCouponBgRight;
        private LinearLayout llRemarks;

        /**
         * Each id must exist in coupon_currency. A missing one leaves its field null, and the
         * first bind that touches that field throws.
         */
        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            couponTips = itemView.findViewById(R.id.coupon_item_tips);
            couponTitle = itemView.findViewById(R.id.coupon_item_title);
            llRemarks = itemView.findViewById(R.id.ll_remarks);
            topItemView = itemView.findViewById(R.id.top_item_view);
            tvRestrictUsers = itemView.findViewById(R.id.tv_restrict_users);
            couponMoney = itemView.findViewById(R.id.coupon_item_money);
            tvFullReductionActivities = itemView.findViewById(R.id.tv_full_reduction_activities);
            tvTimes = itemView.findViewById(R.id.tv_times);
            ivReceiveGoods = itemView.findViewById(R.id.iv_receive_goods);
            ivSelectCoupon = itemView.findViewById(R.id.iv_select_coupon);
            ivCouponType = itemView.findViewById(R.id.iv_coupon_type);
            llRemarksContent = itemView.findViewById(R.id.ll_remarks_content);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            llCouponBgLeft = itemView.findViewById(R.id.ll_coupon_bg_left);
            rlCouponBgRight = itemView.findViewById(R.id.rl_coupon_bg_right);
            llRemarksLeft = itemView.findViewById(R.id.ll_remarks_left);
            llRemarksRight = itemView.findViewById(R.id.ll_remarks_right);
            tvRemarkLeft = itemView.findViewById(R.id.tv_remark_left);
            tvRemarksIcon = itemView.findViewById(R.id.tv_remarks_icon);
            ivRemarksIcon = itemView.findViewById(R.id.iv_remarks_icon);
        }
    }
}
