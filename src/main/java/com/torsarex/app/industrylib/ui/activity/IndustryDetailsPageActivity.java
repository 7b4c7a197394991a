/*
 * Shows one industry-data report. It reads the report id from the route extras, fetches the report
 * on every onResume, and fills the cover, title, page count, like and favorite counts, price and
 * discount badge, VIP entry and coupon labels. Values from the response are stored in fields that
 * the click handlers wired in findViewId read later. The buy button either opens the PDF reader
 * after a storage permission request or starts payment, depending on the stored state and
 * tradeType. A favorite toggle triggers a full re-fetch, while like taps update the counter
 * locally. Every user action except share and retry first checks for a logged-in user and routes
 * to the login screen otherwise.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.coupon.view.CouponLabelView;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.utils.IndustryGeneralSettingsUtils;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * getData fills views bound in findViewId, so binding has to happen before any load. Click
 * handlers read only fields that getData wrote, so they always act on the last successful response
 * or on the initial defaults.
 */
public class IndustryDetailsPageActivity extends BaseActivity {

    public static final int CALL_BACK_CODE = 1;

    private MultiStateView industry_details_msv_load;
    private SimpleDraweeView detail_img;
    private TextView tv_detail_text, tv_details_pdf_pages, tv_details_zan, tv_details_collect, tv_details_collect_num, tv_details_zan_num, tv_details_buy, tv_details_vip, tv_money, tv_details_original_price;
    private ImageView iv_details_original;
    /**
     * Set on the first getData call so view state 3 is shown only for the initial load. Later
     * refreshes from onResume, retry or a favorite change leave the current content on screen
     * until the response arrives.
     */
    private boolean isloadeddetail = false;
    /**
     * Report id from the route extra "id". It is used for every request, share link and payment,
     * and it stays empty if the extra was never read.
     */
    private String id_2 = "";
    /**
     * Cover image URL and choiceness name from the last response, reused by the share dialog and
     * by the share text handed to the PDF reader.
     */
    private String shareImg = "";
    private String title = "";
    /**
     * Server flags copied from the response. A zero disables the matching icon in getData, and the
     * flags are passed back as they are to the favorite request and the PDF reader.
     */
    private int favorite, dianzan;
    /**
     * Together with tradeType, decides what the buy button does: state 1 or tradeType "0" opens
     * the reader, and anything else goes to payment. Before the first load, state is -1 and
     * tradeType is empty, so an early tap takes the payment path.
     */
    private int state = -1;
    private String tradeType = "";
    //文件地址
    private String fileUrl = "";

    /**
     * The like handlers change its amount in place, so the counter can update without a re-fetch.
     */
    private NationReportListModel.ReportListBean reportListBean2;//行业数据模型
    private int zanNum = 0;


    /**
     * Navigates by router path rather than by an Intent, so the context argument goes unused. The
     * id travels in the extra that getBundleExtras reads back.
     */
    public static void actionStart(Context context, String id) {
        ARouter.getInstance()
                .build("/IndustryLib/IndustryDetailsPageActivity")
                .withString("id", id)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_details_page;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("行业数据详情", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Must run before the retry listener below is attached, since that listener and getData
        // both use the bound views.
        findViewId();
        // 1: error view
        industry_details_msv_load.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry re-runs the same request. Because isloadeddetail is already true,
                        // state 3 is not shown again, and the error view stays until a response
                        // switches the state.
                        getData();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from login, payment, the PDF reader or the
        // member page shows fresh buy, like and favorite state.
        getData();
    }

    private void getData() {
        if (!isloadeddetail) {
            industry_details_msv_load.setViewState(3);
            isloadeddetail = true;
        }
        IndustryRequestApi.getNationReportDetails(id_2, new BaseRequestApi.ResponseMoldel<NationReportListModel.ReportListBean>() {
            @Override
            public void onSuccess(NationReportListModel.ReportListBean data) {
                // The content state is set before the null check, so a null body shows the layout
                // with whatever the views held before.
                industry_details_msv_load.setViewState(0);
                if (data != null) {
                    reportListBean2 = data;
                    favorite = data.getIsFavorite();
                    dianzan = data.getIsDianzan();
                    fileUrl = data.getFileUrl();
                    detail_img.setImageURI(data.getImage());
                    shareImg = data.getImage();
                    state = data.getState();
                    tradeType = data.getTradeType();
                    tv_detail_text.setText(data.getName());
                    tv_details_pdf_pages.setText("共" + data.getPages() + "页");

                    // The like icon's enabled flag doubles as the "liked" state: the long-click
                    // handler checks it and the tap handler sets it, so it must match isDianzan
                    // here.
                    if (data.getIsDianzan() == 0) {
                        tv_details_zan.setEnabled(false);
                    } else {
                        tv_details_zan.setEnabled(true);
                    }
                    tv_details_zan_num.setText(CommonStringUtils.formatWNum(data.getAmount()));
                    // Same rule for the favorite icon: enabled means the report is among the
                    // user's favorites.
                    if (data.getIsFavorite() == 0) {
                        tv_details_collect.setEnabled(false);
                    } else {
                        tv_details_collect.setEnabled(true);
                    }
                    tv_details_collect_num.setText(CommonStringUtils.formatBigNum(data.getFavoriteNum()));
                    tv_details_buy.setText(data.getBuyTip());
                    // The VIP entry appears only when the authority type is exactly "0".
                    if (data.getAuthorityType().equals("0")) {
                        tv_details_vip.setVisibility(View.VISIBLE);
                    } else {
                        tv_details_vip.setVisibility(View.GONE);
                    }
                    mTitleBarView.setTitleText(data.getChoicenessName());
                    title = data.getChoicenessName();

                    // Each branch sets the price views itself because refreshes reuse them. "-1"
                    // hides the badge and original price, "0" shows a badge without an original
                    // price, and "1" to "7" show a struck-through original price plus a badge
                    // image per code. A code matching no case leaves the views as the previous
                    // response set them.
                    switch (data.getDiscountsIcon()) {
                        case "-1":
                            iv_details_original.setVisibility(View.GONE);
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_details_original_price.setVisibility(View.GONE);
                            break;
                        case "0":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.GONE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            iv_details_original.setImageResource(R.drawable.industry_zhikou);
                            break;
                        case "1":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            // OR adds the strike flag and AND with its complement removes it, so
                            // repeated refreshes give a stable result: flags F become F|STRIKE
                            // whether or not the flag was already set.
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_nine_fire);
                            break;
                        case "2":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_secen_fire);
                            break;
                        case "3":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_five_fire);
                            break;
                        case "4":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_two_fire);
                            break;
                        case "5":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_boss_fire);
                            break;
                        case "6":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            iv_details_original.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setImageResource(R.drawable.industry_jingli_fire);
                            break;
                        case "7":
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText(data.getAndroidPay());
                            tv_money.setTextColor(Color.parseColor("#F11F1F"));
                            tv_money.setPaintFlags(tv_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //去除中划线
                            tv_details_original_price.setVisibility(View.VISIBLE);
                            tv_details_original_price.setText(data.getOriginalPrice());
                            tv_details_original_price.setPaintFlags(tv_details_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            iv_details_original.setVisibility(View.VISIBLE);
                            iv_details_original.setImageResource(R.drawable.industry_yuangong_fire_vip);
                            break;

                    }

                    // Coupons show only for a non-null, non-empty list. The label receives the
                    // list, a fixed type argument and the report id.
                    if (data.getAvailableCoupons() != null && data.getAvailableCoupons().size() > 0) {
                        coupon_label.setVisibility(View.VISIBLE);
                        coupon_label.setListData(data.getAvailableCoupons(), "8", data.getId());
                    } else {
                        coupon_label.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Switches to view state 1, whose retry button was wired in initViewsAndEvents.
                industry_details_msv_load.setViewState(1);
            }

            // A token failure leaves the view state unchanged, so a first load keeps showing state
            // 3.
            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Binds views with the base class $ helper and wires all click handlers. The handlers read
     * fields that getData fills, so before the first successful load they see the initial
     * defaults.
     */
    private void findViewId() {
        industry_details_msv_load = $(R.id.industry_details_msv_load);
        detail_img = $(R.id.detail_img);
        tv_detail_text = $(R.id.tv_detail_text);
        tv_details_pdf_pages = $(R.id.tv_details_pdf_pages);

        tv_details_zan = $(R.id.tv_details_zan);
        tv_details_collect = $(R.id.tv_details_collect);
        tv_details_collect_num = $(R.id.tv_details_collect_num);
        tv_details_zan_num = $(R.id.tv_details_zan_num);
        tv_details_buy = $(R.id.tv_details_buy);
        tv_details_vip = $(R.id.tv_details_vip);

        iv_details_original = $(R.id.iv_details_original);
        tv_money = $(R.id.tv_money);
        tv_details_original_price = $(R.id.tv_details_original_price);
        coupon_label = $(R.id.coupon_label);
        item_like = $(R.id.item_like);

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the framework's permissions dialog with kind 6; only choice index 1
                // continues to the share sheet.
                FrameworkLibManager.getLibListener().DialogPermissions(IndustryDetailsPageActivity.this, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (index == 1) {
                            // The share title is the bracketed choiceness name followed by the
                            // report name. The link is the H5 share base plus the report-detail
                            // page for this id.
                            IndustryGeneralSettingsUtils.getInstance(mContext).openShareDialog(IndustryDetailsPageActivity.this, "【" + title + "】" + tv_detail_text.getText().toString().trim(), "助力解读行业热点和趋势 智慧医院、互联网医疗、AI医疗", BaseRequestConst.BASE_SERVER_H5_SHARE + "industry/reportDetail.html?id=" + id_2, shareImg, 1, id_2, id_2);
                        }
                    }
                });
            }
        });

        tv_details_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel user = UserPreferences.getUserInfo();
                // The reader path is taken when the stored state is 1 or the trade type is "0";
                // both come from the last response.
                if (state == 1 || tradeType.equals("0")) {
                    if (user == null) {
                        ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                        Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FrameworkLibManager.getLibListener().DialogPermissions(IndustryDetailsPageActivity.this, 6, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int index) {
                            if (index == 1) {
                                // Requests storage write permission. On grant, kind 3 with type 1
                                // opens the PDF reader, and the favorite and like flags are passed
                                // as strings.
                                testRequestEach(3, 1, fileUrl, tv_detail_text.getText().toString().trim(), id_2, favorite + "", dianzan + "", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    });
                } else {
                    if (user == null) {
                        ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                        Toast.makeText(mContext, "登录后才可购买", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Starts the common pay screen with the report id and a fixed product code.
                    // onResume re-fetches afterwards, so the server's new state is shown on
                    // return.
                    ModuleOnClickHelp.startCommonPayActivity(IndustryDetailsPageActivity.this, id_2, "90801", 1);
                }
            }
        });

        tv_details_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    return;
                }
                UserHelp.startPaidMemberActivity(mContext);
            }
        });
        //收藏、点赞
        $(R.id.ll_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the current favorite flag so the server can add or remove the favorite.
                // Success re-fetches the whole report instead of flipping the flag locally, which
                // updates both the icon and the count. Failures are ignored, leaving the screen as
                // it was.
                IndustryRequestApi.addOrDeleteFavorite(id_2,
                        1, favorite, new BaseRequestApi.ResponseMoldel<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                getData();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }

                            @Override
                            public void onTokenFail() {
                            }
                        });
            }
        });

        // A long press undoes a like. Returning true consumes the press, so the tap handler below
        // does not also fire and add a like.
        $(R.id.ll_dianzan).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // A disabled icon means not liked, so there is nothing to undo.
                if (!tv_details_zan.isEnabled()) {
                    return true;
                }
                // Action 0 removes the like. The callback replaces the count with the server's
                // likeNumber, formatted the same way getData formats it.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(id_2, "industry", 0, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String groupName, int likeNumber, String likeNumberStr, boolean isLike, Object data) {
                        reportListBean2.setAmount(likeNumber + "");
                        tv_details_zan_num.setText(CommonStringUtils.formatWNum(likeNumber + ""));
                    }
                });
                // The icon and toast change at once, before the server answers.
                tv_details_zan.setEnabled(false);
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // Each tap adds one like, even when the report is already liked. It plays the floating
        // label from setViewNum, bumps the local count and sends action 1 without a callback.
        $(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                item_like.addFavor(setViewNum());
                // The count is kept as a string in the model, so it is parsed, incremented and
                // written back: "12" becomes "13". It is shown raw here, not through the formatter
                // used in getData.
                reportListBean2.setAmount((Integer.parseInt(reportListBean2.getAmount()) + 1) + "");
                tv_details_zan_num.setText(reportListBean2.getAmount());
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(id_2, "industry", 1, null);
                // Marks the report as liked, so a later long press can undo it.
                tv_details_zan.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; state changes made on the pay or reader screens reach this screen
        // through the re-fetch in onResume.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 每个权限单独申请
     *
     * @param permissionsType 权限类型，拒绝后用于提示
     * @param permissions     要申请的权限
     */
    public void testRequestEach(final int permissionsType, final int type, final String fileUrl, final String reportName, final String id, final String isFavorite,
                                final String isDianzan, String... permissions) {
        // RxPermissions is bound to this activity, and requestEach emits one Permission per
        // requested name.
        RxPermissions rxPermissions = new RxPermissions(this);
        /***
         *
         *  获取每个请求的权限结果，不管有多少权限一起申请，该方法都会为每个权限获取单独的结果。
         *  注:1个权限请求被拒绝不会影响其他权限请求的结果
         */
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // When granted, only kind 3 with type 1 does anything. It opens the PDF
                        // reader with the file URL, name, a fixed source tag, id, flags, share
                        // title, share text, cover image and a view-report page link built from
                        // the id. A plain denial that can still be asked again does nothing.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            switch (permissionsType) {
                                case 3:
                                    if (type == 1) {
                                        PdfReadActivity.actionStart((Activity) mContext, fileUrl, reportName, "hangyeshuju", id, isFavorite,
                                                isDianzan, "【" + title + "】" + tv_detail_text.getText().toString().trim(), "下载示例App，查看更多权威数据报告", shareImg, BaseRequestConst.BASE_SERVER_H5_SHARE + "industry/viewReport.html?id=" + id);
                                    }
                                    break;
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，而且选中『不再询问』
                            PermissionsCommonUtils.showNormalDialog(IndustryDetailsPageActivity.this, permissionsType);
                        }
                    }
                });
    }

    /**
     * 点赞相关
     */
    private long[] mHits = {1L, 2L, 3L};
    /**
     * Floating like animation, fed with the label from setViewNum.
     */
    private KsgLikeView item_like;
    /**
     * Number of taps in the current quick streak; reset to 1 when the gap between taps exceeds two
     * seconds.
     */
    private int num = 0;
    private CouponLabelView coupon_label;

    /**
     * Returns the floating label for one like tap, such as "+1" or "+2", based on tap timing. It
     * is called once per tap from the like handler.
     */
    public String setViewNum() {
        // After the shift and the write below, mHits[1] holds the previous tap's time. The seed
        // values 1, 2 and 3 act as taps long ago, so the first tap starts the count at 1.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //左移，最后一个位置记录本次点击的开机时间；上一次点击在2秒内则累加计数
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        // Example: taps at 10000 and 11500 ms uptime leave mHits[1] at 10000, which is at least
        // 11500-2000=9500, so num goes up. A later tap at 14000 finds 11500 below 12000 and resets
        // num to 1.
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000L)) {
            num++;
        } else {
            num = 1;
        }
        // After 99 quick taps in a row the label becomes empty instead of "+100".
        if (num > 99) {
            return "";
        }
        return "+" + num;
    }

}
