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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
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
 * Builds the attachment, invoice-tax, electronic-invoice and fee-description sections of one
 * reimbursement item. mContext is cast to AppCompatActivity and Activity, so the view must be
 * inflated with an AppCompatActivity context.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {

    private Context mContext;
    private int positionItem = 0;
    private TextView tv_money;

    private RecyclerView fee_cert_urls;
    private RecyclerView fee_cert_files;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingFileAdapter filingFileAdapter;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();

    private LinearLayout view_reimbursement_items_four;
    private LinearLayout view_reimbursement_items_five;
    private LinearLayout view_reimbursement_items_six;

    private LinearLayout ll_invoice_tax_amount;
    private LinearLayout ll_invoice_tax_amount_ordinary;
    private LinearLayout ll_invoice_tax_amount_special_ticket;
    private TextView tv_invoice_tax_amount_ordinary_check;
    private TextView tv_invoice_tax_amount_special_ticket_check;
    private EditText et_invoice_tax_amount_tax2;
    private TextView tv_personal_income_tax_see;

    private int certType = 1;

    private void setFourView() {
        view_reimbursement_items_four = (LinearLayout) findViewById(R.id.view_reimbursement_items_four);
        fee_cert_urls = (RecyclerView) findViewById(R.id.fee_cert_urls);
        fee_cert_files = (RecyclerView) findViewById(R.id.fee_cert_files);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        fee_cert_urls.setLayoutManager(gridLayoutManager);
        fee_cert_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);

        // "drawable" is the add-button cell in the grid. It is appended only while fewer than 9
        // entries exist, so a full grid of 9 images shows no add cell.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }

        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int adapterPosition) {
                // Strips the add-button entry before opening the picker. With 9 real images
                // already present, the picker is not opened.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //不能为9个是需要移除掉
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) return;

                }

                TLog.e("imageList", "imageList:" + imageListStrThree.size());

                //删除掉数据
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                if (imageListStrThree == null || imageListStrThree.isEmpty()) {
                } else {
                    // The picker is seeded from the uploaded attachments' URLs rather than from
                    // the grid entries. If imgUrlThree is empty, the list stays cleared and the
                    // picker starts with nothing selected.
                    imageListStrThree.clear();
                    if (imgUrlThree != null && imgUrlThree.size() > 0) {
                        for (int i = 0; i < imgUrlThree.size(); i++) {
                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                        }
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }
                // Opens the picker only after the storage permission is granted. The 9 passed to
                // setMaxCount matches the grid limit checked above.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // 配置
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
                                    public void loadImage(ImageView iv_image, String url) {
                                        Glide.with(iv_image.getContext())
                                                .load(url)
                                                .into(iv_image);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView iv_image, String url) {
                                        Glide.with(iv_image.getContext())
                                                .load(url)
                                                .into(iv_image);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //这里是清除缓存的方法,根据需要自己实现
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                // 开启
                                .start((AppCompatActivity) mContext, 43);// 启动选择照片的页面
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int adapterPosition, int position) {
                clearFocusableView();
                // Removes the same index from both lists. This relies on imageListStrThree and
                // imgUrlThree keeping real images in the same order, with the add-button entry
                // only at the end.
                imageListStrThree.remove(position);
                imgUrlThree.remove(position);//删除附件对象
                // imgUrlThree2 is rebuilt as a full copy of imgUrlThree after every delete.
                imgUrlThree2.clear();
                imgUrlThree2.addAll(imgUrlThree);
                setSubmitData(22);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlThree));

                // After a delete there are at most 8 images, so a single add-button entry is put
                // back at the end.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //不能为9个是需要移除掉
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

        LinearLayoutManager filingFileAdapterLin = new LinearLayoutManager(mContext);
        filingFileAdapterLin.setRecycleChildrenOnDetach(false);
        fee_cert_files.setLayoutManager(filingFileAdapterLin);
        fee_cert_files.setNestedScrollingEnabled(false);
        filingFileAdapter = new FilingFileAdapter(mContext);
        fee_cert_files.setAdapter(filingFileAdapter);
        filingFileAdapter.setList(imgUrlThreeFile);
        filingFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {

            // The String parameter named position carries the attachment id, not an index. Files
            // are matched against getId().
            @Override
            public void onDelete(int adapterPosition, String position, int ExpenseType) {
                for (int i = 0; i < filingFileAdapter.getList().size(); i++) {
                    if (filingFileAdapter.getList().get(i).getId().equals(position)) {
                        // Removes from imgUrlThreeFile by the index found in the adapter's list.
                        // The two lists must therefore hold the same entries in the same order.
                        imgUrlThreeFile.remove(i);
                    }
                }
                filingFileAdapter.setList(imgUrlThreeFile);
                setSubmitData(22);
            }
        });

    }

    private void setFiveView() {
        view_reimbursement_items_five = (LinearLayout) findViewById(R.id.view_reimbursement_items_five);

        ll_invoice_tax_amount_ordinary = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount_ordinary);
        tv_invoice_tax_amount_ordinary_check = (TextView) findViewById(R.id.tv_invoice_tax_amount_ordinary_check);
        tv_invoice_tax_amount_special_ticket_check = (TextView) findViewById(R.id.tv_invoice_tax_amount_special_ticket_check);
        et_invoice_tax_amount_tax2 = (EditText) findViewById(R.id.et_invoice_tax_amount_tax2);
        tv_personal_income_tax_see = (TextView) findViewById(R.id.tv_personal_income_tax_see);

        // Opens the stored image only when the preference value is non-empty. Otherwise the tap
        // does nothing.
        tv_personal_income_tax_see.setOnClickListener(v -> {
            String sysDictByCodeSingleModule = CommonPreferencesUtils.getSysDictByCodeSingleModule();
            if (!TextUtils.isEmpty(sysDictByCodeSingleModule)) {
                ShowImageDetailActivity.actionStart(mContext, 0, 0, sysDictByCodeSingleModule);
            }
        });

        ll_invoice_tax_amount = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount);
        ll_invoice_tax_amount_special_ticket = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount_special_ticket);

        et_invoice_tax_amount_tax2.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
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
                // A leading dot gets a "0" prefixed, so ".5" becomes "0.5", and the cursor moves
                // to the end. setText fires this watcher again, and that second pass calls
                // setSubmitData, so the first pass skips it.
                if (s.toString().startsWith(".")) {
                    et_invoice_tax_amount_tax2.setText("0" + et_invoice_tax_amount_tax2.getText().toString().trim());
                    et_invoice_tax_amount_tax2.setSelection(et_invoice_tax_amount_tax2.getText().toString().trim().length());
                } else {
                    setSubmitData(98);
                }
            }
        });
        // Starts on the ordinary invoice type. setInvoiceTax also pushes submit data, so the
        // default reaches the submit data during setup.
        setInvoiceTax(1);

    }

    /**
     * certType2 1 selects the ordinary invoice and hides the tax-amount row. 2 selects the special
     * ticket and shows it. Any other value leaves the state unchanged but still calls
     * setSubmitData.
     */
    private void setInvoiceTax(int certType2) {

        if (certType2 == 1) {
            tv_invoice_tax_amount_ordinary_check.setEnabled(true);
            tv_invoice_tax_amount_special_ticket_check.setEnabled(false);
            certType = 1;
            ll_invoice_tax_amount.setVisibility(View.GONE);
        } else if (certType2 == 2) {
            tv_invoice_tax_amount_ordinary_check.setEnabled(false);
            tv_invoice_tax_amount_special_ticket_check.setEnabled(true);
            certType = 2;
            ll_invoice_tax_amount.setVisibility(View.VISIBLE);
        }
        setSubmitData(98);
    }

    private RecyclerView rv_fapiao_list;
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;

    private void setFiveOneView() {
        rv_fapiao_list = (RecyclerView) findViewById(R.id.rv_fapiao_list);
        TextView tv_shuoming4 = (TextView) findViewById(R.id.tv_shuoming4);
        tv_shuoming4.setText(Html.fromHtml("4、一张发票只能被<strong><font color=#F11F1F>一个人认领一次</font></strong>，认领后其他人则不可认领。"));
        findViewById(R.id.tv_add_fapiao).setOnClickListener(view -> {
            clearFocusableView();
            // Passes the item's amount text to the invoice picker. The cast requires
            // getInputInvoices() to return an ArrayList, otherwise it throws ClassCastException.
            String money = tv_money.getText().toString().trim();
            SubmitExpenseAccount2Activity.positionItem = positionItem;
            //发票
            JumpHelp.startInvoicingElectronicActivity((Activity) mContext,
                    1,
                    money,
                    (ArrayList<InvoiceGetListModule>)saveModExpenseModule.getInputInvoices(),
                    1400);
        });
        // The delete callback edits the invoice list held by saveModExpenseModule in place, then
        // hands that same list back to the adapter.
        invoiceElectronicList2Adapter = new InvoiceElectronicList2Adapter(mContext, 1, (position, id, relationDetailId, reimbursementId, type, noLongerApprove) -> {
            List<InvoiceGetListModule> inputInvoices = saveModExpenseModule.getInputInvoices();
            inputInvoices.remove(relationDetailId);

            saveModExpenseModule.getInputInvoiceIdList();
            invoiceElectronicList2Adapter.setList(inputInvoices);

        });
        rv_fapiao_list.setAdapter(invoiceElectronicList2Adapter);
    }

    /**
     * Shows the invoices already attached to the given item. invoiceElectronicList2Adapter must
     * already be created by setFiveOneView.
     */
    private void setFapiaoUI(SaveModExpenseModule.ExpenseItemList workflowResultDetail) {
        clearFocusableView();
        List<InvoiceGetListModule> inputInvoices = workflowResultDetail.getInputInvoices();
        workflowResultDetail.getInputInvoiceIdList();
        invoiceElectronicList2Adapter.setList(inputInvoices);
    }


    private TextView tv_fee_desc_num;
    private TextView tv_fee_desc;
    private EditText et_fee_desc;

    /**
     * Returns "-" for null or empty text, so empty fields show a dash instead of a blank.
     */
    private String emptyText(String hu) {
        return TextUtils.isEmpty(hu) ? "-" : hu;
    }

    private void setSixView() {
        view_reimbursement_items_six = (LinearLayout) findViewById(R.id.view_reimbursement_items_six);

        et_fee_desc = (EditText) findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = (TextView) findViewById(R.id.tv_fee_desc_num);
        tv_fee_desc = (TextView) findViewById(R.id.tv_fee_desc);
        tv_fee_desc.setText(Html.fromHtml("费用说明非常重要！请务必认真、清晰、完整的说明报销项的款项用途、事由、方式等因素，要求必须填写，财务重点监管项不低于30字。"));
        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());
                // Shows the live character count against the 10000 limit, for example "12-10000字"
                // after 12 characters.
                tv_fee_desc_num.setText(s.length() + "-10000字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                // Every edit to the description pushes submit data, including edits that leave the
                // text empty.
                setSubmitData(6);
            }
        });
    }

}
