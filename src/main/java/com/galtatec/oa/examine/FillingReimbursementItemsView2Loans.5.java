package com.galtatec.oa.examine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.invoice_e.InvoiceElectronicList2Adapter;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * A LinearLayout holding one reimbursement item: certificate images and files, invoice tax type,
 * claimed electronic invoices and the fee description. Edits are pushed out through setSubmitData.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private Context mContext;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private int positionItem = 0;

    private LinearLayout ll_invoice_tax_amount;
    private LinearLayout view_reimbursement_items_four;
    private LinearLayout view_reimbursement_items_five;
    private LinearLayout view_reimbursement_items_six;
    private LinearLayout ll_invoice_tax_amount_ordinary;
    private LinearLayout ll_invoice_tax_amount_special_ticket;

    private TextView tv_invoice_tax_amount_ordinary_check;
    private TextView tv_invoice_tax_amount_special_ticket_check;
    private TextView tv_fee_desc;
    private TextView tv_personal_income_tax_see;

    //设置报销明细的费用说明
    private TextView tv_fee_desc_num;
    private TextView tv_fee_amount;

    private TextView tv_money;

    private EditText et_invoice_tax_amount_tax2;
    private EditText et_fee_amount;
    private EditText et_fee_desc;

    //费用证明的文件
    private RecyclerView fee_cert_urls;
    private RecyclerView fee_cert_files;
    private RecyclerView rv_fapiao_list;
    //RecyclerView适配器
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingFileAdapter filingFileAdapter;

    //发票
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;


    private List<String> imageListStrThree = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();//删除后的
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();

    private int certType = 1;//1普通发票税额（抵扣），2专用发票

    private void setFourView() {
        view_reimbursement_items_four = findViewById(R.id.view_reimbursement_items_four);
        fee_cert_urls = findViewById(R.id.fee_cert_urls);
        fee_cert_files = findViewById(R.id.fee_cert_files);
        // 一行显示三列数据
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setRecycleChildrenOnDetach(false);
        fee_cert_urls.setLayoutManager(layoutManager);
        fee_cert_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext,1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);
        // "drawable" is a sentinel entry, not a URL. It is appended only while fewer than 9
        // entries exist, and upLoadImage strips it before the list reaches the picker.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position1) {
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    // With 9 real images already present the picker is not opened, matching
                    // setMaxCount(9) below.
                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                // The picker result comes back to the hosting activity under request code 43, so
                // this static records which item opened it.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();

                // The list is rebuilt from the stored attachment URLs so the picker receives the
                // current images as its preselected paths. Nothing is rebuilt when the list is
                // empty.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    if (imgUrlThree != null && imgUrlThree.size() > 0) {
                        for (int i = 0; i < imgUrlThree.size(); i++) {
                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                        }
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }

                // mContext is cast to AppCompatActivity here and to Activity elsewhere, so this
                // view must be inflated with an activity context.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) imageListStrThree)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String url) {
                                        Glide.with(imageView.getContext()).load(url).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String url) {
                                        Glide.with(imageView.getContext()).load(url).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 43);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position1, int position2) {
                clearFocusableView();
                // imgUrlThree2 is refilled from imgUrlThree after the removal, so it always holds
                // the post-delete list.
                imageListStrThree.remove(position2);
                // position2 indexes imageListStrThree and imgUrlThree alike, so the two lists must
                // stay in the same order with the sentinel only at the end of imageListStrThree.
                imgUrlThree.remove(position2);
                imgUrlThree2.clear();
                imgUrlThree2.addAll(imgUrlThree);
                setSubmitData(22);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlThree));
                // The sentinel is removed and appended again so it always sits last, after the
                // remaining images.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });

        LinearLayoutManager filesManager = new LinearLayoutManager(mContext);
        filesManager.setRecycleChildrenOnDetach(false);
        fee_cert_files.setLayoutManager(filesManager);
        fee_cert_files.setNestedScrollingEnabled(false);
        filingFileAdapter = new FilingFileAdapter(mContext);
        fee_cert_files.setAdapter(filingFileAdapter);
        filingFileAdapter.setList(imgUrlThreeFile);
        filingFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position1, String file_id, int position2) {
                // Files are matched by id, not by position. The index found in the adapter list is
                // used on imgUrlThreeFile, which holds because that same list was passed to the
                // adapter.
                for (int i = 0; i < filingFileAdapter.getList().size(); i++) {
                    if (filingFileAdapter.getList().get(i).getId().equals(file_id)) {
                        imgUrlThreeFile.remove(i);
                    }
                }
                filingFileAdapter.setList(imgUrlThreeFile);
                setSubmitData(22);
            }
        });
    }


    private void setFiveView() {
        view_reimbursement_items_five = findViewById(R.id.view_reimbursement_items_five);
        ll_invoice_tax_amount_ordinary = findViewById(R.id.ll_invoice_tax_amount_ordinary);
        tv_invoice_tax_amount_ordinary_check = findViewById(R.id.tv_invoice_tax_amount_ordinary_check);
        tv_invoice_tax_amount_special_ticket_check = findViewById(R.id.tv_invoice_tax_amount_special_ticket_check);
        et_invoice_tax_amount_tax2 = findViewById(R.id.et_invoice_tax_amount_tax2);
        tv_personal_income_tax_see = findViewById(R.id.tv_personal_income_tax_see);
        tv_personal_income_tax_see.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String sysDictByCodeSingleModule = CommonPreferencesUtils.getSysDictByCodeSingleModule();

                if (!TextUtils.isEmpty(sysDictByCodeSingleModule) ) {
                    ShowImageDetailActivity.actionStart(mContext, 0, 0, sysDictByCodeSingleModule);
                }
            }
        });//进入查看
        ll_invoice_tax_amount = findViewById(R.id.ll_invoice_tax_amount);
        ll_invoice_tax_amount_special_ticket = findViewById(R.id.ll_invoice_tax_amount_special_ticket);
        et_invoice_tax_amount_tax2.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));//小数点控制
        ll_invoice_tax_amount_ordinary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setInvoiceTax(1);
            }
        });
        ll_invoice_tax_amount_special_ticket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setInvoiceTax(2);
            }
        });
        et_invoice_tax_amount_tax2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====3-3:" + s.toString());
                // setText here runs afterTextChanged again with the "0"-prefixed text, which takes
                // the else branch, so setSubmitData(98) runs on that second pass, not this one.
                if (s.toString().startsWith(".")) {
                    //如果以 “.”开头时,自动在前面添加一个0
                    et_invoice_tax_amount_tax2.setText("0" + et_invoice_tax_amount_tax2.getText().toString().trim());
                    et_invoice_tax_amount_tax2.setSelection(et_invoice_tax_amount_tax2.getText().toString().trim().length());
                } else {
                    setSubmitData(98);
                }
            }
        });
        // Type 1 is the default, and selecting it here already calls setSubmitData(98) during
        // setup.
        setInvoiceTax(1);//默认第一个
    }

    /**
     * Any type other than 1 or 2 leaves the selection and certType unchanged, but
     * setSubmitData(98) still runs.
     */
    private void setInvoiceTax(int type) {//1：普通发票  2：增票
        switch (type) {
            case 1:
                tv_invoice_tax_amount_ordinary_check.setEnabled(true);
                tv_invoice_tax_amount_special_ticket_check.setEnabled(false);
                certType = 1;
                // The tax amount row is shown only for type 2.
                ll_invoice_tax_amount.setVisibility(View.GONE);
                break;
            case 2:
                tv_invoice_tax_amount_ordinary_check.setEnabled(false);
                tv_invoice_tax_amount_special_ticket_check.setEnabled(true);
                certType = 2;
                ll_invoice_tax_amount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        setSubmitData(98);
    }

    private void setFiveOneView() {//电子发票
        tv_fee_amount = findViewById(R.id.tv_fee_amount);
        rv_fapiao_list = findViewById(R.id.rv_fapiao_list);

        tv_fee_amount.setOnClickListener(v -> {
            clearFocusableView();
            // money stays -1 when no invoices are claimed. Otherwise it is the sum of tax-included
            // amounts added at 2 decimals, e.g. 12.30 + 7.85 = 20.15.
            Double money = -1.0, have_money;
            List<InvoiceGetListModule> inputInvoices = saveModExpenseModule.getInputInvoices();
            if (inputInvoices != null && !inputInvoices.isEmpty()) {
                have_money = 0d;
                for (InvoiceGetListModule inputInvoice : inputInvoices) {
                    have_money = PrecisionUtils.add(have_money, inputInvoice.getTaxIncludedAmount(), 2);
                }
                money = have_money;
            }

            // sync stays -1 when the field is empty. parseDouble throws NumberFormatException on
            // text that is not a number.
            Double sync = -1d;
            if (!TextUtils.isEmpty(tv_fee_amount.getText().toString().trim())) {
                sync = Double.parseDouble(tv_fee_amount.getText().toString().trim());
            }
            CommonAlertDialog.showDialogEditTextMoney(mContext, "修改费用金额", "取消", "确定", sync, money, false, (map, title, cancelText, enterText, isCancel, builder) -> {
                hideSoft(mContext);
                tv_fee_amount.setText(enterText);
            });
        });
        tv_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visible tv_fee_amount is mirrored into the hidden et_fee_amount, so code
                // reading et_fee_amount sees the dialog or invoice total.
                et_fee_amount.setText(tv_fee_amount.getText().toString().trim());
            }
        });

        // et_fee_amount and tv_money are dereferenced in this method and its listeners, so both
        // must be bound before it runs.
        tv_fee_amount.setVisibility(VISIBLE);
        et_fee_amount.setVisibility(GONE);

        //说明
        TextView tv_shuoming1 = findViewById(R.id.tv_shuoming1);
        TextView tv_shuoming2 = findViewById(R.id.tv_shuoming2);
        TextView tv_shuoming3 = findViewById(R.id.tv_shuoming3);
        TextView tv_shuoming4 = findViewById(R.id.tv_shuoming4);
        tv_shuoming1.setText("1、集团OA已与税务系统对接打通，可自动根据集团所有分公司的抬头，读取税务系统中已开具的电子发票。");
        tv_shuoming2.setText(Html.fromHtml("2、尾款结算单中，发票的验证公式为:<strong><font color=#F11F1F>（预付订金/定金单金额(如果有)-还款金额)+尾款结算单金额≤认领的发票金额。</font></strong>"));
        tv_shuoming3.setText("3、集团已全面实现报销无纸化，不再接收纸质发票，请各位同事消费后务必记得开具电子发票。");
        tv_shuoming4.setText(Html.fromHtml("4、一张发票只能被<strong><font color=#F11F1F>一个人认领一次</font></strong>，认领后其他人则不可认领。"));

        findViewById(R.id.tv_add_fapiao).setOnClickListener(v -> {
            clearFocusableView();
            String money = tv_money.getText().toString().trim();
            SubmitExpenseAccount2Activity.positionItem = positionItem;
            // Request code 1400 routes the result to the activity together with positionItem. The
            // cast needs getInputInvoices() to return an ArrayList.
            JumpHelp.startInvoicingElectronicActivity((Activity) mContext, 0,money,(ArrayList<InvoiceGetListModule>) saveModExpenseModule.getInputInvoices(),1400);
        });
        invoiceElectronicList2Adapter = new InvoiceElectronicList2Adapter(mContext,1, (v, pos, position, bean, isPreview, param) -> {
            // After removing the invoice the amount is recalculated with isEdit false, so it
            // becomes the new sum, or empty when no invoices remain.
            saveModExpenseModule.getInputInvoices().remove(position);
            setFapiaoUI(saveModExpenseModule, false);
        });
        rv_fapiao_list.setAdapter(invoiceElectronicList2Adapter);
    }

    /**
     * Fills the invoice list and derives the fee amount from it. Nothing is changed when
     * isSeeCheckTime() is true.
     */
    private void setFapiaoUI(SaveModExpenseModule.ExpenseItemList bean, boolean isEdit) {
        List<InvoiceGetListModule> inputInvoices = bean.getInputInvoices();
        bean.getInputInvoiceIdList();
        invoiceElectronicList2Adapter.setList(inputInvoices);
        if (!bean.isSeeCheckTime()) {
            if (inputInvoices != null && !inputInvoices.isEmpty()) {
                // When editing, an amount already shown is kept. It is only recalculated when the
                // field is empty.
                if (!isEdit || TextUtils.isEmpty(tv_fee_amount.getText().toString().trim())) {//计算费用金额
                    double money = 0;
                    for (InvoiceGetListModule inputInvoice : inputInvoices) {
                        double amount = inputInvoice.getTaxIncludedAmount();
                        money = PrecisionUtils.add(money, amount, 2);
                    }
                    // Whole sums drop the ".0", e.g. 20.0 is shown as "20" while 20.15 is shown as
                    // "20.15".
                    if (money % 1 == 0) {//整数
                        tv_fee_amount.setText(((int) money) + "");
                    } else {//小数
                        tv_fee_amount.setText(money + "");
                    }
                }
            } else {
                // An empty invoice list clears the amount only outside edit mode.
                if (!isEdit) {//修改的时候不清空
                    tv_fee_amount.setText("");
                }
            }
        }
    }

    private void hideSoft(Context mContext) {
        //软件盘处理
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, using the activity's decor
        // view token.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void setSixView() {
        view_reimbursement_items_six = findViewById(R.id.view_reimbursement_items_six);
        et_fee_desc = findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = findViewById(R.id.tv_fee_desc_num);
        tv_fee_desc = findViewById(R.id.tv_fee_desc);
        String explain = "费用说明非常重要！请务必认真、清晰、完整的说明发票项的款项用途、事由、方式等因素，要求必须填写，财务重点监管项不低于30字。";
        tv_fee_desc.setText(Html.fromHtml(explain));
        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());
                // The counter shows current length against 10000, e.g. 35 characters gives
                // "35-10000字".
                tv_fee_desc_num.setText(s.length() + "-" + 10000 + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                // Every edit pushes the text through setSubmitData(6), including edits made by
                // setText.
                setSubmitData(6);
            }
        });
    }
}
