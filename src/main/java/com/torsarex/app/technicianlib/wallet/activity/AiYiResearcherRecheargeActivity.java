/*
 * Wallet recharge screen that applies a discount. The discount and identity values come from the
 * launching bundle and set the badge and the discount text. A text watcher on the amount field
 * updates the bonus and total fields on every edit. findViewId binds all views and their click
 * handlers before the watcher is attached, so the watcher's view fields are never null. The
 * confirm button hands the typed amount and the displayed bonus to the common pay screen.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonBasicUtils;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;

import java.util.Locale;

/**
 * 钱包充值界面
 */

public class AiYiResearcherRecheargeActivity extends BaseActivity {
    private EditText et_recharge_amount;//充值金额
    private ImageView et_recharge_amount_clear;//充值金额清除
    private TextView tv_researcher_discount;//折数
    private TextView tv_recharge_amount_give;//充值金额赠送赠送
    private TextView tv_recharge_explain_zong;//充值总的金额
    private LinearLayout ll_recharge_explain_zong;//充值面板

    /**
     * Starts empty but is overwritten by getBundleExtras; Bundle.getString returns null for a
     * missing key, so later checks use TextUtils.isEmpty rather than equals.
     */
    private String discount="";//折扣
    private String identity="";//身份
    private ImageView iv_researcher_icon;
    private TextView tv_researcher_text;
    /**
     * Request code passed to the pay screen so a result coming back can be matched to this launch.
     */
    public final static int CALL_BACK_CODE=1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_researcher_rechearge;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        discount=extras.getString("discount");
        identity=extras.getString("identity");
    }

    @Override
    protected void initViewsAndEvents() {
        //设置状态栏透明（全屏）
        StatusBarUtil.transparencyBar(this);
        //设置状态栏字体颜色变成灰色
        StatusBarUtil.StatusBarDarkMode(this);
        //设置状态栏高度
        int softHeight = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        // Sizes the placeholder bar to the status bar height so content sits below the now
        // transparent status bar.
        $(R.id.view_bar).getLayoutParams().height=softHeight;

        findViewId();

        et_recharge_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(et_recharge_amount.getText().toString().trim()))
                {
                    // Amounts with a leading zero are rejected by clearing the field. That setText
                    // call fires this watcher again with empty text, which runs the else branch
                    // and hides the clear icon and the panel.
                    if(et_recharge_amount.getText().toString().trim().startsWith("0"))
                    {
                        et_recharge_amount.setText("");
                    }else
                    {
                        // Bonus is floor(amount / discount - amount). For amount 100 and discount
                        // 0.8: 100 / 0.8 = 125.0, minus 100 gives 25.0, and floor keeps 25.0
                        // before subZeroAndDot formats it.
                        et_recharge_amount_clear.setVisibility(View.VISIBLE);
                        ll_recharge_explain_zong.setVisibility(View.VISIBLE);
                        //计算赠送数量
                        tv_recharge_amount_give.setText(CommonBasicUtils.subZeroAndDot(""+Math.floor(CommonBasicUtils.convertToDouble(et_recharge_amount.getText().toString(),0.00)/
                                CommonBasicUtils.convertToDouble(discount,0.00)-
                                CommonBasicUtils.convertToDouble(et_recharge_amount.getText().toString(),0.00))));
                        //计算总能量
                        double dZongNengLiang= CommonBasicUtils.convertToDouble(
                                CommonBasicUtils.subZeroAndDot(
                                        ""+Math.floor(CommonBasicUtils.convertToDouble(et_recharge_amount.getText().toString(),0.00)/
                                                CommonBasicUtils.convertToDouble(discount,0.00))),0.00);
                        // Total is floor(amount / discount), so 100 at 0.8 gives 125.
                        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                        tv_recharge_explain_zong.setText(String.format(Locale.ENGLISH,"%.0f",dZongNengLiang));
                    }
                }else
                {
                    et_recharge_amount_clear.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the panel's space, so the layout does not
                    // jump as the field empties. The total text is left as it was here; only the
                    // clear button resets it.
                    ll_recharge_explain_zong.setVisibility(View.INVISIBLE);
                    tv_recharge_amount_give.setText("");
                }
            }
        });
        // Both identity and discount must be present. The isEmpty guard also keeps a null identity
        // out of the string switch, which would otherwise throw.
        if(!TextUtils.isEmpty(identity))
        {
            if(!TextUtils.isEmpty(discount))
            {
                // Multiplying by 10 turns the fraction into the 折 figure, so 0.8 is shown as 享8折.
                tv_researcher_discount.setText("(享"+CommonBasicUtils.subZeroAndDot(""+CommonBasicUtils.convertToDouble(discount,0.0)*10)+"折优惠)");
                // Codes "0" to "3" each pick their own icon and researcher title. Any other code
                // leaves the layout's default icon and text.
                switch (identity)
                {
                    case "0":
                        iv_researcher_icon.setImageResource(R.drawable.researcher_zc_icon);
                        tv_researcher_text.setText(Html.fromHtml("<font>您是<strong><font >“注册研究员”</font></strong>身份,充值任意金额可享<strong><font color=#F11F1F>"+
                                CommonBasicUtils.subZeroAndDot(""+CommonBasicUtils.convertToDouble(discount,0.0)*10)
                                +"折</font></strong>优惠</font>"));
                        break;
                    case "1":
                        iv_researcher_icon.setImageResource(R.drawable.researcher_hy_icon);
                        tv_researcher_text.setText(Html.fromHtml("<font>您是<strong><font >“行业研究员”</font></strong>身份,充值任意金额可享<strong><font color=#F11F1F>"+
                                CommonBasicUtils.subZeroAndDot(""+CommonBasicUtils.convertToDouble(discount,0.0)*10)

                                +"折</font></strong>优惠</font>"));
                        break;
                    case "2":
                        iv_researcher_icon.setImageResource(R.drawable.researcher_gj_icon);
                        tv_researcher_text.setText(Html.fromHtml("<font>您是<strong><font >“高级研究员”</font></strong>身份,充值任意金额可享<strong><font color=#F11F1F>"+
                                CommonBasicUtils.subZeroAndDot(""+CommonBasicUtils.convertToDouble(discount,0.0)*10)
                                +"折</font></strong>优惠</font>"));
                        break;
                    case "3":
                        iv_researcher_icon.setImageResource(R.drawable.researcher_zs_icon);
                        tv_researcher_text.setText(Html.fromHtml("<font>您是<strong><font >“资深研究员”</font></strong>身份,充值任意金额可享<strong><font color=#F11F1F>"+
                                CommonBasicUtils.subZeroAndDot(""+CommonBasicUtils.convertToDouble(discount,0.0)*10)
                                +"折</font></strong>优惠</font>"));
                        break;
                }
            }
        }
    }
    private void findViewId() {
        $(R.id.iv_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_recharge_amount=$(R.id.et_recharge_amount);
        // The hint is wrapped in an 18dp size span (true means the size is in dip), so the hint
        // keeps that size whatever the field's text size is.
        SpannableString ss = new SpannableString(et_recharge_amount.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18,true);
        ss.setSpan(ass, 0, ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_recharge_amount.setHint(new SpannableString(ss));
        et_recharge_amount_clear=$(R.id.et_recharge_amount_clear);
        // Clearing the text already runs the watcher's else branch. The total is also cleared
        // here, because that branch does not touch it.
        et_recharge_amount_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_recharge_amount.setText("");
                tv_recharge_amount_give.setText("");
                tv_recharge_explain_zong.setText("");
                ll_recharge_explain_zong.setVisibility(View.INVISIBLE);
            }
        });
        tv_researcher_discount=$(R.id.tv_researcher_discount);
        tv_recharge_amount_give=$(R.id.tv_recharge_amount_give);
        tv_recharge_explain_zong=$(R.id.tv_recharge_explain_zong);
        ll_recharge_explain_zong=$(R.id.ll_recharge_explain_zong);
        iv_researcher_icon=$(R.id.iv_researcher_icon);
        tv_researcher_text=$(R.id.tv_researcher_text);
        $(R.id.tv_recharge_explain_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only amount stops the payment and shows a prompt instead.
                if(TextUtils.isEmpty(et_recharge_amount.getText().toString().trim()))
                {
                    mToast.showMessage("请输入充值金额",1000);
                    return;
                }
                // The bonus is read back from its TextView rather than recomputed, so the value
                // sent is exactly what the user saw. The launch carries CALL_BACK_CODE as its
                // request code.
                ModuleOnClickHelp.startCommonPayActivity(AiYiResearcherRecheargeActivity.this,"","92802",et_recharge_amount.getText().toString().trim(),
                        tv_recharge_amount_give.getText().toString().trim(),"1",CALL_BACK_CODE);
            }
        });
    }
}
