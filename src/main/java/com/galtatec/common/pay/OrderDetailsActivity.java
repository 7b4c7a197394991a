/*
 * Shows the details of one order. The order id, module type and goods id arrive as intent extras,
 * and loadData fetches the order from the server on every resume. The success callback fills the
 * views and stores the response and its valid flag. Tapping the order row reads those stored
 * fields: valid 0 shows a notice dialog, otherwise moduleType picks a target page for goodId. A
 * MultiStateView switches between loading, content and error states, and its error view retries
 * the request, while testRequestEach requests runtime permissions and can open a PDF reader.
 */
package com.galtatec.common.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.R;
import com.galtatec.common.help.IndustryHelp;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.OderDetailsModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class OrderDetailsActivity extends BaseActivity {
    private MultiStateView my_multiStateView;
    private TextView title, intro, tv_total_price, tv_discount, tv_paid_in, tv_order_id, tv_pay_time, tv_pay_method;
    private SimpleDraweeView img;
    /**
     * Filled from the launching intent in getBundleExtras; orderId keys the details request, while
     * moduleType and goodId choose where a row tap navigates.
     */
    private String orderId = "", moduleType = "",  goodId = "";
    private LinearLayout ll_order_layout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
        moduleType = extras.getString("moduleType");
        goodId = extras.getString("goodId");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("订单详情", true).setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_transparent_color);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();

        // 1 = error state view; tapping it retries the request
        my_multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the order after the user returns from a target page
        // opened by the row tap.
        loadData();
    }

    /**
     * Holds the last successful response and stays null until the first request succeeds, which
     * the 90801 branch checks before opening the industry page.
     */
    private OderDetailsModule oderDetailsModules;
    /**
     * Starts at 1, so taps before any data arrives take the navigation branch; each successful
     * load overwrites it from getValid.
     */
    private int valid = 1;
    private void findViewId() {
        View view_top_tra = $(R.id.view_top_tra);
        my_multiStateView = (MultiStateView) $(R.id.my_multiStateView);
        img = $(R.id.iv_micro_class_home_good_class_item);
        title = $(R.id.tv_micro_class_home_good_class_title);
        intro = $(R.id.tv_micro_class_home_good_class_intro);
        tv_total_price = $(R.id.tv_total_price);
        tv_discount = $(R.id.tv_discount);
        tv_paid_in = $(R.id.tv_paid_in);
        tv_order_id = $(R.id.tv_order_id);
        tv_pay_time = $(R.id.tv_pay_time);
        tv_pay_method = $(R.id.tv_pay_method);

        ll_order_layout = $(R.id.ll_order_layout);
        ll_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the last loaded order reported valid 0, the tap shows the notice dialog
                // instead of navigating.
                if (valid == 0) {
                    openDialog();

                } else {
                    // Four module types each map to a fixed target code passed with goodId to the
                    // library listener, e.g. "91601" sends "1000013"; "90801" opens the industry
                    // details page, and any other type does nothing.
                    switch (moduleType) {
                        case "921":
                            CommonLibManager.getLibListener().classifyJumpToTarget(((Activity) mContext), "1000012", goodId);
                            break;
                        case "91601":
                            CommonLibManager.getLibListener().classifyJumpToTarget(((Activity) mContext), "1000013", goodId);
                            break;
                        case "90701":
                            CommonLibManager.getLibListener().classifyJumpToTarget(((Activity) mContext), "1000014", goodId);
                            break;

                        case "90702":
                            CommonLibManager.getLibListener().classifyJumpToTarget(((Activity) mContext), "1000015", goodId);
                            break;

                        case "90801":
                            if (oderDetailsModules != null) {
                                IndustryHelp.starIndustryDetailsPageActivity(goodId);
                            }
                            break;
                    }
                }
            }
        });

        // The status bar is made transparent, so this spacer takes its height to keep the title
        // bar from sliding under it.
        view_top_tra.getLayoutParams().height = DeviceUtils.getStatusBarHeight(this);
    }

    /**
     * Keeps the full-screen loading state to the first load; later reloads from onResume leave the
     * current content visible while the request runs.
     */
    private boolean isloadeddetail = false;
    private void loadData() {
        if (!isloadeddetail) {
            // 3 = loading state
            my_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        CommonRequestApi.getOrderDetails(orderId, new BaseRequestApi.ResponseMoldel<OderDetailsModule>(){

            @Override
            public void onSuccess(OderDetailsModule oderDetailsModule) {
                // 0 = content state
                my_multiStateView.setViewState(0);
                oderDetailsModules = oderDetailsModule;
                img.setImageURI(oderDetailsModule.getImage());
                title.setText(oderDetailsModule.getName());
                // Stored for the row click handler, which decides between dialog and navigation
                // from it.
                valid = oderDetailsModule.getValid();
                // An empty lecturer clears the line; otherwise a grey label plus the highlighted
                // lecturer name is rendered from HTML.
                if (TextUtils.isEmpty(oderDetailsModule.getLecturer())) {
                    intro.setText("");
                } else {
                    String desc = "<font color='#999999'>" + "讲师：" + "</font>" +
                            StringUtils.fontHighLights(oderDetailsModule.getLecturer());
                    intro.setText(Html.fromHtml(desc));
                }
                // Empty amounts leave their labels blank, and a discount of exactly "0" is hidden
                // too, e.g. "0" shows nothing while "5" shows 优惠:¥5.
                tv_total_price.setText(TextUtils.isEmpty(oderDetailsModule.getOriginalPrice()) ? "" : "总价:¥" + oderDetailsModule.getOriginalPrice());
                tv_discount.setText(TextUtils.isEmpty(oderDetailsModule.getDiscountAmount()) || oderDetailsModule.getDiscountAmount().equals("0") ? "" : "优惠:¥" + oderDetailsModule.getDiscountAmount());
                tv_order_id.setText(oderDetailsModule.getOrderNo());
                tv_pay_time.setText(oderDetailsModule.getPaymentTime());

                if (!TextUtils.isEmpty(oderDetailsModule.getPayMethod())) {

                    // Pay method "4" replaces the paid amount with a text label and clears the
                    // discount set above, so this must run after the discount line.
                    if (oderDetailsModule.getPayMethod().equals("4")) {
                        tv_paid_in.setText("口令支付");
                        tv_discount.setText("");
                    } else {
                        tv_paid_in.setText("实付"+":¥" + oderDetailsModule.getAmount());
                    }

                    // Codes 1 to 5 each set a method name; an unlisted code leaves tv_pay_method
                    // with whatever text it already had, such as from a previous load.
                    switch (oderDetailsModule.getPayMethod()) {
                        case "1":
                            tv_pay_method.setText("微信");
                            break;
                        case "2":
                            tv_pay_method.setText("支付宝");
                            break;
                        case "3":
                            tv_pay_method.setText("钻石");
                            break;
                        case "4":
                            tv_pay_method.setText("口令");
                            break;
                        case "5":
                            tv_pay_method.setText("金币");
                            break;
                    }

                } else {
                    // With no pay method the paid amount is still shown and the method label is
                    // cleared.
                    tv_paid_in.setText("实付"+":¥" + oderDetailsModule.getAmount());
                    tv_pay_method.setText("");
                }
            }

            @Override
            public void onFailure(int errorCode, String failDetails) {
                // 1 = error state
                my_multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Requests the given permissions; once granted, opens the PDF reader for industry data.
     */
    public void testRequestEach(final int dataType, final int type, final String fileUrl, final String documentName, final String Id,
                                final String isFavorite, final String isDianzan, String... permissions) {
        // requestEach emits one Permission per requested name, so accept runs once for each
        // permission.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {

                            // On a grant, only dataType 3 with type 1 acts, opening
                            // PdfReadActivity with the file URL, document name, id and favorite
                            // and like flags.
                            switch (dataType) {
                                case 1:

                                    break;
                                case 2:

                                    break;
                                case 3:

                                    if (type == 1) {
                                        PdfReadActivity.actionStart(((Activity) mContext), fileUrl,
                                                documentName, "hangyeshuju", Id,
                                                isFavorite, isDianzan, documentName, documentName,
                                                null, "");

                                    }
                                    break;
                                default:
                                    break;
                            }

                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // A denial where no rationale should be shown, as after the user chose
                            // not to be asked again, shows the common permission dialog for this
                            // dataType.
                            PermissionsCommonUtils.showNormalDialog(OrderDetailsActivity.this, dataType);
                        }
                    }
                });
    }


    /**
     * Shows a tips dialog with an icon, title, centered message and a single confirm button whose
     * listener just dismisses it.
     */
    private void openDialog() {
        CommonAlertDialog.showDialogGeneralTipsImage(mContext, true, R.drawable.reminder_icon, "温馨提示", "该内容已下架或删除，如有疑问请联系示例平台运营人员，" +
                "电话 " + "4000-0000-00" + "。给您带来不便，敬请谅解。", "center", "", "确定", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
