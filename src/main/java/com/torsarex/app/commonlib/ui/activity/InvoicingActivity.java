/*
 * Lets the user pick an invoice kind (general, electronic or special), choose a title, content and
 * either a postal address or an email, then returns the filled CommonUserPayModel to the caller
 * with RESULT_OK. actionStart opens the screen through ARouter with an InvoiceInfoModel under
 * "data", which getBundleExtras reads before initViewsAndEvents builds the views. initUI greys out
 * the kinds that the model marks "0" and preselects the first supported one. Each field row
 * launches a picker with its own request code, and onActivityResult copies the picked value into
 * both the label and userPayModel. selectView holds the current kind and decides which delivery
 * row shows and which check goBack runs.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.commonlib.model.CommonUserPayModel;
import com.torsarex.app.commonlib.model.InvoiceInfoModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 开具发票
 */
public class InvoicingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds only the selectable kind views; initUI removes unsupported ones, so its first entry
     * becomes the default selection and screenView ignores taps on anything not in it.
     */
    private ArrayList<TextView> textViewList;
    private TextView generalInvoiceTv;//普通发票
    private TextView electronicInvoiceTv;//电子发票
    private TextView specialInvoiceTv;//专用发票
    /**
     * The currently chosen kind view, compared in DisplayHidingView, goBack and the title picker
     * launch; it stays null if initUI leaves no kind in the list.
     */
    private TextView selectView;
    private View invoicingAddressLlay;
    private View invoicingMailboxLlay;
    private TextView invoicingRiseTv;//发票抬头
    private TextView invoicingContentsTv;//发票内容
    private TextView invoicingAddressTv;//收票地址
    private TextView invoicingMailboxTv;//收票邮箱

    /**
     * Each code pairs one picker launch in onClick with its branch in onActivityResult: title,
     * content, address and mailbox, in that order.
     */
    private int REQUEST_CODE =8501;
    private int REQUEST_CODE2 =8502;
    private int REQUEST_CODE3 =8503;
    private int REQUEST_CODE4 =8504;

    /** 访问放方法  跳转到开具发票*/
    public static void actionStart(Activity activity, InvoiceInfoModel infoModel,int requestCode){
        // The caller later receives, under requestCode, the CommonUserPayModel that goBack stores
        // under "data".
        ARouter.getInstance()
                .build("/CommonLib/InvoicingActivity")
                .withSerializable("data", infoModel)
                .navigation(activity, requestCode);
    }

    private InvoiceInfoModel infoModel;
    private CommonUserPayModel userPayModel ;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "data" key matches the one actionStart writes.
        infoModel = (InvoiceInfoModel) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicing_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewList = new ArrayList<>();
        // A fresh model for each screen; picker results and DisplayHidingView both write into it.
        userPayModel = new CommonUserPayModel();

        initTitleBar("开具发票",true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        generalInvoiceTv = $(R.id.general_invoice_tv,this);
        electronicInvoiceTv = $(R.id.electronic_invoice_tv,this);
        specialInvoiceTv = $(R.id.special_invoice_tv,this);
        textViewList.add(generalInvoiceTv);
        textViewList.add(electronicInvoiceTv);
        textViewList.add(specialInvoiceTv);
        // The returned view is not kept; passing the activity as the listener argument lets these
        // rows and the confirm button reach onClick.
        $(R.id.invoicing_rise_llay,this);
        $(R.id.invoicing_contents_llay,this);
        invoicingAddressLlay = $(R.id.invoicing_address_llay,this);
        invoicingMailboxLlay = $(R.id.invoicing_mailbox_llay,this);
        $(R.id.is_ok_tv,this);

         invoicingRiseTv = $(R.id.invoicing_rise_tv);
         invoicingContentsTv = $(R.id.invoicing_contents_tv);
         invoicingAddressTv = $(R.id.invoicing_address_tv);
         invoicingMailboxTv = $(R.id.invoicing_mailbox_tv);

        initUI();
    }

    /**初始化界面*/
    private void initUI(){
        if (infoModel!=null){
            // A flag of "0" marks a kind unsupported: the kind leaves textViewList and is drawn
            // with the normal background and hint color, so it looks disabled. Type2 belongs to
            // the general invoice, type1 to the electronic one and type3 to the special one,
            // matching the codes DisplayHidingView writes.
            if ( infoModel.getInvoiceType2Support().equals("0")){
               textViewList.remove(generalInvoiceTv);
                generalInvoiceTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_nor));
                generalInvoiceTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_text_hint_color));
            }
            if (infoModel.getInvoiceType1Support().equals("0")){
                textViewList.remove(electronicInvoiceTv);
                electronicInvoiceTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_nor));
                electronicInvoiceTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_text_hint_color));
            }
            if (infoModel.getInvoiceType3Support().equals("0")){

               textViewList.remove(specialInvoiceTv);
                specialInvoiceTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_nor));
                specialInvoiceTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_text_hint_color));
            }
        }

        // Highlights the first remaining kind and draws the rest as unselected. For example, if
        // only the general kind is unsupported, the electronic kind is selected and the mailbox
        // row is shown. wipeData is not called here because nothing has been picked yet.
        for (TextView textView:textViewList){
            if (textViewList.indexOf(textView)==0){
                textView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_pro));
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_blue_color_lan));
                selectView = textView;
                DisplayHidingView();
            }else {
                textView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_nor));
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_text_title_color_hei));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**各选择页面返回的数据 */
        if (requestCode ==REQUEST_CODE && resultCode==Activity.RESULT_OK){
            CommonInvoiceModel commonInvoiceModel = (CommonInvoiceModel) data.getSerializableExtra("data");
            userPayModel.setInvoiceId(commonInvoiceModel.getId());
            // Type "0" is a personal title, so the person name is used; any other type uses the
            // unit name. The same choice fills both the model and the label.
            userPayModel.setUnitName(commonInvoiceModel.getType().equals("0")?commonInvoiceModel.getPersonName():commonInvoiceModel.getUnitName());
            userPayModel.setType(commonInvoiceModel.getType());
            invoicingRiseTv.setText(commonInvoiceModel.getType().equals("0")?commonInvoiceModel.getPersonName():commonInvoiceModel.getUnitName());
        }else if (requestCode ==REQUEST_CODE2 && resultCode==Activity.RESULT_OK){
            String content = data.getStringExtra("content");
            invoicingContentsTv.setText(content);
            userPayModel.setInvoiceContent(content);
        }else if (requestCode ==REQUEST_CODE3 && resultCode==Activity.RESULT_OK){
            CommonAddressModel commonUserBean = (CommonAddressModel) data.getSerializableExtra("data");
            userPayModel.setAddressId(commonUserBean.getId());
            userPayModel.setAddressName(commonUserBean.getAddress());
            invoicingAddressTv.setText(commonUserBean.getAddress());
        }else if (requestCode ==REQUEST_CODE4 && resultCode==Activity.RESULT_OK){
            String content = data.getStringExtra("content");
            invoicingMailboxTv.setText(content);
            userPayModel.setEmail(content);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.is_ok_tv){
            goBack();
        }else if (viewId== R.id.general_invoice_tv){//普通发票
            screenView(generalInvoiceTv);
        }else if (viewId == R.id.electronic_invoice_tv){//电子发票
            screenView(electronicInvoiceTv);
        }else if (viewId == R.id.special_invoice_tv){//专用发票
            screenView(specialInvoiceTv);
        }else if (viewId == R.id.invoicing_rise_llay){ //发票抬头
            // The flag tells the title picker whether the special invoice kind is currently
            // selected.
            CommonChooseInvoiceListActivity.actionStart(this,specialInvoiceTv.equals(selectView),true,REQUEST_CODE);
        }else if (viewId == R.id.invoicing_contents_llay){
            // The content options come from infoModel when it is present. The mailbox row reuses
            // the same picker with null options.
            DataSelectPageActivity.actionStart(this,infoModel==null?null:infoModel.getInvoiceContent(),REQUEST_CODE2);
        }else if (viewId == R.id.invoicing_address_llay){
            CommonChooseAddressActivity.actionStart(this,true,REQUEST_CODE3);
        }else if (viewId == R.id.invoicing_mailbox_llay){
            DataSelectPageActivity.actionStart(this,null,REQUEST_CODE4);
        }
    }

    private void goBack(){
        // The checks run in order: title, then content, then the delivery field. Only the first
        // missing item is reported.
        if (TextUtils.isEmpty(userPayModel.getInvoiceId())){
            mToast.showMessage("请选择发票抬头",Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(userPayModel.getInvoiceContent())){
            mToast.showMessage("请选择发票内容",Toast.LENGTH_SHORT);
            return;
        }

        // An electronic invoice needs an email, while the paper kinds (general and special) need
        // an address id. The other delivery field is not checked, so a general invoice with no
        // email still passes.
        if (selectView.equals(electronicInvoiceTv) && TextUtils.isEmpty(userPayModel.getEmail())){
            mToast.showMessage("请选择收票邮箱",Toast.LENGTH_SHORT);
            return;
        }else if (!selectView.equals(electronicInvoiceTv) && TextUtils.isEmpty(userPayModel.getAddressId())){
            mToast.showMessage("请选择收票地址",Toast.LENGTH_SHORT);
            return;
        }

        // The model travels back under "data" to the onActivityResult of the activity that called
        // actionStart.
        Intent intent = new Intent();
        intent.putExtra("data",userPayModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void screenView(TextView selectView){
        // Taps on kinds that initUI removed do nothing, so those kinds keep their disabled look.
        if (!textViewList.contains(selectView)){
            return;
        }
        for (TextView textView:textViewList){
            if (textView.equals(selectView)){
                // Switching to a different kind clears every earlier pick. Tapping the kind that
                // is already selected keeps the picks.
                if (this.selectView != selectView){
                    this.selectView = selectView;
                    wipeData();
                }
                textView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_pro));
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_blue_color_lan));
                // This runs after wipeData, so the invoice type code is written again after
                // userPayModel.initData().
                DisplayHidingView();
            }else {
                textView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.shap_invoice_bg_nor));
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_commonlib_text_title_color_hei));
            }
        }
    }

    /**清除数据*/
    private void wipeData(){
        // Resets every label to the not-chosen text and resets the model through initData, so
        // goBack will ask for each field again.
        invoicingRiseTv.setText("未选择");
        invoicingContentsTv.setText("未选择");
        invoicingAddressTv.setText("未选择");
        invoicingMailboxTv.setText("未选择");
        userPayModel.initData();
    }

    /**控制显示 电子发票还是 纸质发票 */
    private void DisplayHidingView(){
        // Guards the case where initUI found no supported kind and never set selectView.
        if (this.selectView==null){
            return;
        }
        // The paper kinds show the address row and hide the mailbox row. The general kind writes
        // invoice type "2", the special kind "3" and the electronic kind "1".
        if (this.selectView.equals(generalInvoiceTv) || this.selectView.equals(specialInvoiceTv)){
            //1.纸质发票
            invoicingAddressLlay.setVisibility(View.VISIBLE);
            invoicingMailboxLlay.setVisibility(View.GONE);
            if (this.selectView.equals(generalInvoiceTv)){
                userPayModel.setInvoiceType("2");
            }else if (this.selectView.equals(specialInvoiceTv)){
                userPayModel.setInvoiceType("3");
            }

        }else if (this.selectView.equals(electronicInvoiceTv)){
            //2.电子发票
            userPayModel.setInvoiceType("1");
            invoicingAddressLlay.setVisibility(View.GONE);
            invoicingMailboxLlay.setVisibility(View.VISIBLE);
        }

    }

}
