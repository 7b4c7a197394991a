/*
 * Shows the details of one commission record. The record id comes from the "id" launch extra, the
 * record is requested through TechnicianRequestApi, and the result fills the summary line, the
 * payout amount and a link label. The MultiStateView switches between loading (3), error (1) and
 * content (0), and tapping the error view runs the same request again. The user name and id saved
 * on a successful load feed the link that opens the card-claim records screen. A pair of static
 * helpers can cut a TextView to a number of lines and add a tappable expand/collapse label,
 * restoring the full text from the view's tag.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

/**
 * 佣金明细详情
 */

public class CommissionDetailsActivity extends BaseActivity {


    private MultiStateView multi_state_view;

private ImageView iv_details_icon;
    private TextView tv_details_type;

    private TextView tv_details_details;
    private TextView tv_pay_amount_title;

    private TextView tv_pay_amount;

    private TextView ll_pay_amount_presented_num;
    private LinearLayout ll_pay_amount_presented;


    private TextView tv_details_order_status_see;


    //不开发票
    private TextView tv_invoice_not;
    private TextView tv_details_money;
    //发票详细信息
    private TextView tv_details_invoice_details;
    private TextView tv_details_invoice_address;
    private TextView tv_details_invoice_phone;
    private TextView tv_details_invoice_name;
    private TextView tv_details_invoice_no;
    private TextView tv_details_invoice_bank;
    private TextView tv_details_invoice_phone_in;
    private TextView tv_details_invoice_address_in;


    //税号
    private TextView tv_details_invoice_tax_no;
    private TextView tv_details_unit_name;
    //发票类型
    private TextView tv_invoice_type;
    private TextView tv_details_invoice_type;
    private TextView tv_details_invoice_type_per;


    //状态
    private TextView tv_details_order_status_name;

    private LinearLayout ll_address;
    private LinearLayout ll_phone;
    private LinearLayout ll_bannk_hang;
    private LinearLayout ll_bannk;
    private LinearLayout ll_code;
    private TextView tv_name_other;
    private LinearLayout ll_invoice_not;

    /**
     * Record id sent to the request. getBundleExtras overwrites this default, and Bundle.getString
     * returns null when the "id" key is absent.
     */
    private String id_2="";

    private String aiyiOrderId = "";
    /**
     * Filled from the loaded record's user name and user id. Both stay empty until a load
     * succeeds, and the status link passes them on as they are.
     */
    private String name = "";
    private String cardSharedId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2=extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commission_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("明细详情", true);
        //设置状态栏
        StatusBarUtil.setStatusBarColor(CommissionDetailsActivity.this,
                R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        //状态栏深色模式
        StatusBarUtil.StatusBarDarkMode(CommissionDetailsActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor
                (R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Must run before the listeners below, because the view fields are null until they are
        // bound here.
        findViewId();
        tv_details_order_status_see.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads name and cardSharedId when the link is tapped, not when the listener is
                // created, so it uses the values from the latest successful load.
                TechnicianHelp.startUserRecordsListDetailsFirstActivity(name, cardSharedId);
            }
        });

        //错误重试页面（状态 1）
        View  normodOrderEmptyView = multi_state_view.getView(1);
        // The whole error-state view acts as the retry button and reruns the same request with the
        // same id.
        normodOrderEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadBalanceData();
            }
        });

        LoadBalanceData();

    }

    //加载佣金明细详情数据
    private void LoadBalanceData() {
        // 3：加载中
        multi_state_view.setViewState(3);
        // The result comes back through the callbacks below. onTokenFail changes no state, so in
        // that case the view stays on the loading state set just above.
        TechnicianRequestApi.getAiyiCaredOrderById(id_2, new BaseRequestApi.ResponseMoldel<AiYiHomeProductModule.ListBean>(){
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // 1：错误
                multi_state_view.setViewState(1);
            }

            @Override
            public void onSuccess(AiYiHomeProductModule.ListBean data) {
                // 0：内容
                multi_state_view.setViewState(0);
                if(data!=null){
                    // Builds the summary with curly quotes and a yen sign. For user Li, product
                    // Tea and amount 99, it reads “Li”扫码购买了“Tea”总价¥99.
                    tv_details_details.setText("\u201c"+data.getUserName()+"\u201d扫码购买了\u201c"+ data.getProductName()+"\u201d总价\u00a5"+data.getAmount());
                    tv_pay_amount.setText("+"+ data.getDividendAmount());
                    // Names longer than three characters are cut to their first three plus "...",
                    // so "Alexander" becomes "Ale..." while "Li" stays whole.
                    tv_details_order_status_see.setText("查看\u201c"+(data.getUserName().length()>3?data.getUserName().substring(0,3)+"...":data.getUserName()) +"\u201d的身份卡领取记录");
                    name = data.getUserName();
                    cardSharedId = data.getUserId();
                }


            }
        });
    }


    /**
     * 查找控件ID
     */
    private void findViewId() {
        multi_state_view=$(R.id.multi_state_view);
        iv_details_icon = $(R.id.iv_details_icon);
        tv_details_type = $(R.id.tv_details_type);
        tv_details_details = $(R.id.tv_details_details);

        tv_pay_amount_title = $(R.id.tv_pay_amount_title);
        tv_pay_amount = $(R.id.tv_pay_amount);
        ll_pay_amount_presented_num = $(R.id.ll_pay_amount_presented_num);
        ll_pay_amount_presented = $(R.id.ll_pay_amount_presented);
        tv_details_order_status_see = $(R.id.tv_details_order_status_see);
        tv_invoice_not = $(R.id.tv_invoice_not);
        tv_details_money = $(R.id.tv_details_money);
        tv_details_invoice_details = $(R.id.tv_details_invoice_details);
        tv_details_invoice_address = $(R.id.tv_details_invoice_address);

        tv_details_invoice_phone = $(R.id.tv_details_invoice_phone);
        tv_details_invoice_name = $(R.id.tv_details_invoice_name);
        tv_details_invoice_no = $(R.id.tv_details_invoice_no);
        tv_details_invoice_bank = $(R.id.tv_details_invoice_bank);
        tv_details_invoice_phone_in = $(R.id.tv_details_invoice_phone_in);
        tv_details_invoice_address_in = $(R.id.tv_details_invoice_address_in);
        tv_details_invoice_tax_no = $(R.id.tv_details_invoice_tax_no);

        tv_details_unit_name = $(R.id.tv_details_unit_name);
        tv_invoice_type = $(R.id.tv_invoice_type);
        tv_details_invoice_type = $(R.id.tv_details_invoice_type);
        tv_details_invoice_type_per = $(R.id.tv_details_invoice_type_per);
        tv_details_order_status_name = $(R.id.tv_details_order_status_name);
        ll_address = $(R.id.ll_address);
        ll_phone = $(R.id.ll_phone);
        ll_bannk_hang = $(R.id.ll_bannk_hang);
        ll_bannk = $(R.id.ll_bannk);


        ll_code = $(R.id.ll_code);

        tv_name_other = $(R.id.tv_name_other);
        ll_invoice_not = $(R.id.ll_invoice_not);

    }


    /**
     * 给传过来的TextView设置收缩属性
     *
     * @param tv       TextView
     * @param maxLine  指定你要显示的行数
     * @param viewMore View More 是否要展开
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine,
                                             final String expandText, final boolean viewMore) {
        // Saves the untruncated text only on the first call. Later calls keep the original, which
        // the click handler restores before it truncates again.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line counts and the Layout exist only after a layout pass, so the work waits for the
        // next global layout. The listener removes itself so each call truncates only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex;
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // With maxLine 0, the text is cut at the end of the first line, moved back to
                    // make room for the label. If the line ends at 40 and the label is "View More"
                    // (9 characters), 32 characters are kept, then a space and the label.
                    text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // This branch applies only when the text has at least maxLine lines. It cuts
                    // at the end of line maxLine-1 (zero-based), with the same room made for the
                    // label.
                    text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                } else {
                    // Covers a negative maxLine and text shorter than maxLine lines. The full text
                    // is kept and the label is appended after it.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }

                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The text passes through Html.fromHtml before the span is added, so any markup in
                // it is interpreted. LinkMovementMethod, set just above, is what makes the
                // ClickableSpan respond to taps.
                tv.setText(
                        addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * 将TextView处理点击展开  点击折叠功能
     *
     * @param strSpanned 显示的文字
     * @param tv         TextView
     * @param maxLine    截断处的行尾位置
     * @param spanableText  点击显示的内容 显示文字
     * @param viewMore   View More 是否要展开
     * @return 返回 点击功能的 Span
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable
    (final Spanned strSpanned, final TextView tv,
     final int maxLine, final String spanableText, final boolean viewMore) {
        // The maxLine parameter receives the line-end index from the caller. The body below does
        // not read it.
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        // If the label text is not found after Html parsing, the builder is returned with no
        // clickable span.
        if (str.contains(spanableText)) {

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // Setting the same layout params asks for a new layout. That pass fires the
                    // listener that the makeTextViewResizable call below registers.
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    // Toggles between modes. viewMore true re-runs with -1 (full text plus "View
                    // Less"); false re-runs with three lines plus "View More".
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        makeTextViewResizable(tv, 3, "View More", true);
                    }

                }
            };
            // The span covers the first occurrence of the label. If the same words appear earlier
            // in the content, the span lands there and not on the appended label.
            ssb.setSpan(clickableSpan, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }
        return ssb;
    }





}
