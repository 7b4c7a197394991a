package com.galtatec.oa.examine;
import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Form view for one reimbursement item: a yes/no travel link, a two-level fee type, a description,
 * a photo grid capped at nine and a file attachment list. Every change is stored through
 * setSubmitData.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {

    private Context mContext;
    /**
     * Copied into SubmitExpenseAccount2Activity.positionItem just before the image picker opens,
     * so the activity can tell which item started it.
     */
    private int positionItem = 0;
    /**
     * 1 reads the tree from getModExpenseItemTypeTreeModule1; any other value, including the
     * default 0, reads it from getRickModExpenseItemTypeTreeModule1.
     */
    private int typeFlag = 0;

    private LinearLayout view_reimbursement_items_eight;
    private LinearLayout ll_is_display_tp;
    private LinearLayout ll_tp_no;
    private TextView tv_tp_no_enabled;
    private LinearLayout ll_tp_yes;
    private TextView tv_tp_yes_enabled;
    private LinearLayout ll_keynote_txt_tp;
    private TextView tv_keynote_txt_tp;
    private ImageView iv_keynote_txt_tp;
    private LinearLayout ll_same_txt_tp;
    private TextView tv_same_txt_tp;
    private ImageView iv_same_txt_tp;
    private EditText et_tv_desc_txt_tp;
    private TextView tv_desc_txt_tp_num;
    private RecyclerView list_document_voucher_contract;
    private RecyclerView list_document_voucher_contract_files;
    private FilingPictureAdapter documentVoucherImageAdapter;
    private FilingFileAdapter documentVoucherFileAdapter;
    private LinearLayout ll_expense_type_tp;
    /**
     * treeSecond replaces this with the module's own list instead of copying into it. The fee type
     * dialog receives whatever list is here when it opens.
     */
    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private String tpTopFeeTypeId = "";             //表头费用类型id
    private String tpTopFeeTypeNameTP = "";             //表头费用类型名称
    private String tpSecFeeTypeId = "";             //表体费用类型id
    private String tpSecFeeTypeNameTP = "";             //表体费用类型名称
    /**
     * Only setTp writes this: "0" for type 1, "1" for type 2.
     */
    private String tp = "0";                        //是否关联出差 0-否，1-是

    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();    //附件
    /**
     * Real paths followed by at most one "drawable" placeholder, which is not a path. Index i must
     * match documentVoucherImage index i, because onDelete removes the same index from both lists.
     */
    private List<String> documentVoucherImageStr = new ArrayList<>();       //图片地址,压缩地址
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();    //凭证
    /**
     * Rebuilt from documentVoucherImage after each photo delete.
     */
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();    //凭证

    /**
     * Binds views, fills the fee type defaults, wires listeners and builds both lists. It must run
     * after the layout holding these ids has been inflated.
     */
    private void setEightView() {
        view_reimbursement_items_eight = findViewById(R.id.view_reimbursement_items_eight);
        //是否关联出差
        ll_is_display_tp = findViewById(R.id.ll_is_display_tp);
        ll_tp_no = findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = findViewById(R.id.tv_tp_no_enabled);
        ll_tp_yes = findViewById(R.id.ll_tp_yes);
        tv_tp_yes_enabled = findViewById(R.id.tv_tp_yes_enabled);
        //明细类型
        ll_keynote_txt_tp = findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = findViewById(R.id.iv_keynote_txt_tp);
        //明细类型 1
        ll_same_txt_tp = findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = findViewById(R.id.iv_same_txt_tp);
        //填写说明
        et_tv_desc_txt_tp = findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = findViewById(R.id.tv_desc_txt_tp_num);
        //照片
        list_document_voucher_contract = findViewById(R.id.list_document_voucher_contract);
        //附件
        list_document_voucher_contract_files = findViewById(R.id.list_document_voucher_contract_files);

        ll_expense_type_tp = findViewById(R.id.ll_expense_type_tp);
        // Must come after tv_keynote_txt_tp and tv_same_txt_tp are bound, because it may set their
        // text.
        treeSecond();
        //填写说明
        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //文本变化之前调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length against 200. For example, 12 characters gives
                // "12-200字". Nothing here stops input beyond 200.
                tv_desc_txt_tp_num.setText(s.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //数据存储
                setSubmitData(7);
            }
        });

        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //表体
                ExpenseAlertDialog.showDialogExpense(mContext, "费用类型", ModExpenseListTP, tpTopFeeTypeId, tpSecFeeTypeId, false, new ExpenseItemTypeListener() {
                    @Override
                    public void ItemChooseData(int position, String Sec_ClassificationId, String Sec_ClassificationName, String Top_ClassificationId, String Top_ClassificationName, ModExpenseItemTypeTreeModule.ListBean bean) {
                        // All four fields come from one callback, so the top and second level
                        // always belong to the same choice.
                        tpTopFeeTypeId = Top_ClassificationId;
                        tpTopFeeTypeNameTP = Top_ClassificationName;
                        tpSecFeeTypeId = Sec_ClassificationId;
                        tpSecFeeTypeNameTP = Sec_ClassificationName;

                        //费用类型
                        tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                        tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                        //数据存储
                        setSubmitData(7);
                    }
                });
            }
        });
        //是否关联出差
        ll_tp_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setTp(1);
            }
        });
        ll_tp_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setTp(2);
            }
        });

        // Starts on "no". This also stores data once during setup, through setTp.
        setTp(1);
        setViewBgColor();

        //照片
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // With false, the layout manager does not recycle its children when detached from the
        // RecyclerView.
        manager.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract.setLayoutManager(manager);
        // The grid moves with its scrolling parent instead of handling nested scrolling itself.
        list_document_voucher_contract.setNestedScrollingEnabled(false);
        documentVoucherImageAdapter = new FilingPictureAdapter(mContext, 1);
        list_document_voucher_contract.setAdapter(documentVoucherImageAdapter);
        // The list is empty here, so exactly one placeholder is added.
        if (documentVoucherImageStr.size() < 9) {
            documentVoucherImageStr.add("drawable");
        }
        documentVoucherImageAdapter.setList(documentVoucherImageStr);
        documentVoucherImageAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Removes the placeholder before counting. With nine real paths the tap returns
                // without opening the picker.
                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int j = 0; j < documentVoucherImageStr.size(); j++) {
                        if (documentVoucherImageStr.get(j).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(j));
                        }
                    }
                    if (documentVoucherImageStr.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + documentVoucherImageStr.size());

                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the paths from the attachments' URLs so the picker's preselected set
                // matches documentVoucherImage. This happens only when the list still holds
                // something after the placeholder is removed.
                if (documentVoucherImageStr != null && !documentVoucherImageStr.isEmpty()) {
                    documentVoucherImageStr.clear();
                    if (documentVoucherImage != null && documentVoucherImage.size() > 0) {
                        for (int i = 0; i < documentVoucherImage.size(); i++) {
                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }

                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // setMaxCount(9) must stay equal to the nine-item cap checked at 169 and
                        // 182.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")     //设置标题
                                .showCamera(true)                           //是否显示拍摄图片
                                .showImage(true)                            //是否展示图片
                                .showVideo(false)                           //是否展示视频
                                .filterGif(true)                            //是否过滤Gif图，true 为过滤
                                .setMaxCount(9)                             //最大选择图片数量
                                .setSingleType(true)                        //设置图片视频不能同时选择
                                .setImagePaths(((ArrayList<String>) documentVoucherImageStr))        //保存上一次选择图片的状态
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imagePath) {
                                        //在这里加载图片
                                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imagePath) {
                                        //在这里加载图片
                                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 51);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int index) {
                clearFocusableView();
                documentVoucherImageStr.remove(index);
                documentVoucherImage.remove(index);
                documentVoucherImage2.clear();
                documentVoucherImage2.addAll(documentVoucherImage);
                setSubmitData(30);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(documentVoucherImage));

                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int j = 0; j < documentVoucherImageStr.size(); j++) {
                        if (documentVoucherImageStr.get(j).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(j));
                        }
                    }
                    // Adds one placeholder back at the end, but only when the list is not empty
                    // after the delete.
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
            }
        });


        //附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract_files.setLayoutManager(manager1);
        list_document_voucher_contract_files.setNestedScrollingEnabled(false);
        documentVoucherFileAdapter = new FilingFileAdapter(mContext);
        list_document_voucher_contract_files.setAdapter(documentVoucherFileAdapter);
        documentVoucherFileAdapter.setList(documentVoucherFileList);
        documentVoucherFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int index, String id, int positionItem) {
                // Entries are matched by attachment id. The index argument is not used.
                for (int i = 0; i < documentVoucherFileAdapter.getList().size(); i++) {
                    if (documentVoucherFileAdapter.getList().get(i).getId().equals(id)) {
                        documentVoucherFileList.remove(i);
                    }
                }
                documentVoucherFileAdapter.setList(documentVoucherFileList);
                //数据存储
                setSubmitData(30);
            }
        });
    }


    /**
     * Type 1 hides ll_is_display_tp and stores "0". Type 2 shows it and stores "1". Any other
     * value changes neither views nor tp, but still stores data.
     */
    private void setTp(int type) {
        switch (type) {
            case 1:
                ll_is_display_tp.setVisibility(GONE);
                tv_tp_no_enabled.setEnabled(true);
                tv_tp_yes_enabled.setEnabled(false);
                tp = "0";
                break;
            case 2:
                ll_is_display_tp.setVisibility(VISIBLE);
                tv_tp_no_enabled.setEnabled(false);
                tv_tp_yes_enabled.setEnabled(true);
                tp = "1";
                break;
        }
        //数据存储
        setSubmitData(7);
    }


    /**
     * Gives both fee type rows the same background, text colour and icon tint.
     */
    private void setViewBgColor() {
        //明细类型
        ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
        //明细类型 1
        ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
    }

    /**
     * Loads the cached fee type tree. If the JSON is null or has no results, Gson gives null or an
     * empty result, and the list and defaults stay as they are.
     */
    private void treeSecond() {
        String json = null;
        if (typeFlag == 1) {
            json = CommonPreferencesUtils.getModExpenseItemTypeTreeModule1();
        } else {
            json = CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1();
        }
        Gson gson = new Gson();
        ModExpenseItemTypeTreeModule module = gson.fromJson(json, ModExpenseItemTypeTreeModule.class);
        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
            // Clearing empties the old list object that any earlier holder still points to, before
            // the field moves to the new list.
            ModExpenseListTP.clear();
            ModExpenseListTP = module.getResult();
            // Defaults are filled only when neither id is set yet, so a choice already made is
            // kept.
            if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeId)) {
                tpTopFeeTypeId = module.getResult().get(0).getId();
                tpTopFeeTypeNameTP = module.getResult().get(0).getName();

                // When the first node has no children, its top id and name are still stored, but
                // both labels stay unchanged.
                if (module.getResult().get(0).getChildren() != null && module.getResult().get(0).getChildren().size() > 0) {
                    tpSecFeeTypeId = module.getResult().get(0).getChildren().get(0).getId();
                    tpSecFeeTypeNameTP = module.getResult().get(0).getChildren().get(0).getName();

                    tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                    tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                }
            }
        }
    }


}
