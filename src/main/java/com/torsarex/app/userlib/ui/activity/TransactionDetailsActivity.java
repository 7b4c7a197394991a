/*
 * Shows the details of one gold record. The launcher passes the record, the payment method, a
 * phone number and a unit string as ARouter extras, and getBundleExtras copies them into fields.
 * initViewsAndEvents binds the views and then calls initData to fill them. Tapping the phone
 * number opens the dialer with that number filled in.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MyRecordListForAppV29Model;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * 类描述：交易明细
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView iconIv;
    private TextView titleTv;
    private TextView amountOfMoneyTv;
    private TextView paymentMethodTv;
    private EmojiconTextView transactionDescriptionTv;
    private TextView creationTimeTv;
    private TextView telephoneTv;
    private MyRecordListForAppV29Model.GoldRecordModel recordModel;
    /**
     * These start empty and are overwritten by whatever the intent carries in getBundleExtras.
     */
    private  String  paymentMethod = "";
    private  String  telephone = "";
    private  String  company = "";

    public static void actionStart(Context context, MyRecordListForAppV29Model.GoldRecordModel data,String paymentMethod,String telephone,String company) {
        // The extra keys used here must match the ones read back in getBundleExtras; the record
        // travels through the intent as one Serializable object.
        ARouter.getInstance()
                .build("/UserLib/TransactionDetailsActivity")
                .withSerializable("data", data)
                .withString("paymentMethod", paymentMethod)
                .withString("telephone", telephone)
                .withString("company", company)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        recordModel = (MyRecordListForAppV29Model.GoldRecordModel) extras.getSerializable("data");
         paymentMethod = extras.getString("paymentMethod");
        telephone = extras.getString("telephone");
        company = extras.getString("company");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.transaction_details), true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        iconIv =$(R.id.icon_iv);
        titleTv =$(R.id.title_tv);
        amountOfMoneyTv =$(R.id.amount_of_money_tv);
        paymentMethodTv =$(R.id.payment_method_tv);
        transactionDescriptionTv =$(R.id.transaction_description_tv);
        creationTimeTv =$(R.id.creation_time_tv);
        // Only the phone view gets this activity as its click listener, which is what onClick
        // relies on.
        telephoneTv =$(R.id.telephone_tv,this);
        initData();
    }

    /**
     * Runs after all views are bound; with no record in the extras, every field keeps its layout
     * default.
     */
    private void initData() {
        if(recordModel==null){
            return;
        }
        ImageLoaderHelper.displayImage(recordModel.getImageUrl(), iconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        titleTv.setText(recordModel.getModuleTitle());
        String payAmount = recordModel.getPayAmount();
        // Whole amounts are padded only when the unit is 元. For example, a pay amount of 12
        // becomes 12.00 and shows as 12.00元, while 12.5 already contains a dot and shows as 12.5元.
        // Any other unit gets no padding.
        if(company.equals("元")&&!payAmount.contains(".")){
            payAmount=payAmount+".00";
        }

        // The unit string is appended directly after the amount, with no space.
        amountOfMoneyTv.setText(payAmount+company);
        paymentMethodTv.setText(paymentMethod);
        transactionDescriptionTv.setText(recordModel.getModuleActionName());
        creationTimeTv.setText(recordModel.getCreateTime1());
        telephoneTv.setText(telephone);
    }

    @Override
    public void onClick(View v) {
        // An empty phone number makes the tap a no-op. ACTION_DIAL only opens the dialer with the
        // number filled in; it does not place the call.
        if (v.getId() == R.id.telephone_tv && !TextUtils.isEmpty(telephone)) {
            Intent intent=new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+telephone));
            mContext.startActivity(intent);
        }

    }

}
