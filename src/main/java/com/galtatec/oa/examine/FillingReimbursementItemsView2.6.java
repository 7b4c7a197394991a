package com.galtatec.oa.examine;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.SaveModExpenseModule;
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
 * One expense item in the reimbursement form, holding the ordinary attachment section (7) and the
 * TP section (8). mContext must be an AppCompatActivity, because the permission request and the
 * image picker both cast it to one.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {

    private Context mContext;
    /**
     * Index of this item in the form. It is copied into SubmitExpenseAccount2Activity.positionItem
     * before the picker opens, so the returned images are routed to this item.
     */
    private int positionItem = 0;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    //普通附件 7
    private RecyclerView list_seven_contract;//普通用户 合同附件
    private RecyclerView list_seven_contract_files;//普通用户 合同附件
    private FilingPictureAdapter faultPictureAdapterH;
    private FilingFileAdapter contractFileAdapter;
    private LinearLayout view_reimbursement_items_seven;
    /**
     * Paths shown in the contract photo grid. While fewer than 9 photos exist, the last entry is
     * the "drawable" placeholder for the add button. This list must stay an ArrayList, because it
     * is cast to ArrayList when handed to the picker.
     */
    private List<String> imageListStrOne = new ArrayList<>();
    /**
     * Uploaded contract images, index-aligned with the real entries of imageListStrOne. A delete
     * removes the same position from both lists.
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    /**
     * Copy of imgUrlOne, rebuilt after every delete.
     */
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    //TP 8
    private LinearLayout view_reimbursement_items_eight;//TP
    private LinearLayout ll_is_display_tp;
    //是否是TP
    private LinearLayout ll_tp_no, ll_tp_yes;
    private TextView tv_tp_no_enabled, tv_tp_yes_enabled;
    private EditText et_tv_desc_txt_tp;
    private TextView tv_desc_txt_tp_num;
    private LinearLayout ll_keynote_txt_tp, ll_same_txt_tp, ll_expense_type_tp;
    private TextView tv_keynote_txt_tp, tv_same_txt_tp;
    private ImageView iv_keynote_txt_tp, iv_same_txt_tp;
    private RecyclerView list_document_voucher_contract;//凭证照片
    private RecyclerView list_document_voucher_contract_files;//TP 凭证 必须提供的文件资料
    private FilingPictureAdapter documentVoucherImageAdapter;
    private FilingFileAdapter documentVoucherFileAdapter;
    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeNameTP = "";
    /**
     * "0" means not TP and "1" means TP. It is set only through setTp.
     */
    private String tp = "0";
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();

    /**
     * Voucher photo paths. It follows the same placeholder and ArrayList rules as imageListStrOne.
     */
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();

    /**
     * Wires up section 7: a 3-column photo grid with at most 9 images (3 full rows) and a file
     * list below it.
     */
    private void setSevenView() {
        list_seven_contract = findViewById(R.id.list_seven_contract);
        list_seven_contract_files = findViewById(R.id.list_seven_contract_files);
        view_reimbursement_items_seven = findViewById(R.id.view_reimbursement_items_seven);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // Both lists sit inside the outer scrolling form, so nested scrolling is off and the outer
        // view scrolls them.
        manager.setRecycleChildrenOnDetach(false);
        list_seven_contract.setLayoutManager(manager);
        list_seven_contract.setNestedScrollingEnabled(false);

        faultPictureAdapterH = new FilingPictureAdapter(mContext, 1);
        list_seven_contract.setAdapter(faultPictureAdapterH);

        // Adds the "drawable" add-button placeholder only while there is room for another photo.
        if (imageListStrOne.size() < 9) {
            imageListStrOne.add("drawable");
        }
        faultPictureAdapterH.setList(imageListStrOne);
        faultPictureAdapterH.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Strips the placeholder first, so the size counts only real photos. With 9 real
                // photos the picker is not opened.
                if (imageListStrOne != null && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    if (imageListStrOne.size() == 9) {
                        //有9张照片了
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the path list from the uploaded images, so the picker receives exactly
                // the current selection as its preselected paths.
                if (imageListStrOne != null && !imageListStrOne.isEmpty()) {
                    imageListStrOne.clear();
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                        }
                        faultPictureAdapterH.setList(imageListStrOne);
                    }
                }

                // The picker opens only after the storage permission is granted.
                CommonPermissionUtils.testImageRequestEach(((AppCompatActivity) mContext), 3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) imageListStrOne)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(((AppCompatActivity) mContext), 41);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int lastPosition, final int position) {
                clearFocusableView();
                // saveModExpenseModule and its attachment contract must be non-null here, because
                // this log line dereferences them before anything is removed.
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // position indexes both the path list and imgUrlOne. The placeholder sits at the
                // end, so the position of a real photo is the same in both lists.
                imageListStrOne.remove(position);
                imgUrlOne.remove(position);
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                TLog.e("listModule", "listModule====999-------000004:" + imgUrlOne.size());
                TLog.e("listModule", "listModule====999-------000006:" + imgUrlOne2.size());
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // Code 23 is passed for every change to the section 7 attachments, both photos and
                // files.
                setSubmitData(23);

                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlOne));

                // Moves the placeholder back to the end after the removal. One photo has just been
                // freed, so there is room for another.
                if (imageListStrOne != null && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
            }
        });

        //普通用户合同附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_seven_contract_files.setLayoutManager(manager1);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int lastPosition, String id, int currentPosition) {
                // Files are matched by id, not by the position the adapter reports.
                for (int i = 0; i < contractFileAdapter.getList().size(); i++){
                    if(contractFileAdapter.getList().get(i).getId().equals(id)){
                        contractFileList.remove(i);
                    }
                }

                contractFileAdapter.setList(contractFileList);
                TLog.e("listModule", "listModule====9994:" + imgUrlOne.size());
                setSubmitData(23);
            }
        });
    }


    /**
     * Wires up section 8 (TP): the yes/no switch, the description field, the fee type picker, and
     * the voucher photos and files. Every change in the TP fields passes code 7 to setSubmitData.
     */
    private void setEightView() {
        view_reimbursement_items_eight = findViewById(R.id.view_reimbursement_items_eight);
        ll_is_display_tp = findViewById(R.id.ll_is_display_tp);
        ll_tp_no = findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = findViewById(R.id.tv_tp_no_enabled);
        ll_tp_yes = findViewById(R.id.ll_tp_yes);
        tv_tp_yes_enabled = findViewById(R.id.tv_tp_yes_enabled);
        ll_keynote_txt_tp = findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = findViewById(R.id.iv_keynote_txt_tp);
        ll_same_txt_tp = findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = findViewById(R.id.iv_same_txt_tp);
        et_tv_desc_txt_tp = findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = findViewById(R.id.tv_desc_txt_tp_num);
        list_document_voucher_contract = findViewById(R.id.list_document_voucher_contract);
        list_document_voucher_contract_files = findViewById(R.id.list_document_voucher_contract_files);
        ll_expense_type_tp = findViewById(R.id.ll_expense_type_tp);
        treeSecond();

        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter reads as current length and limit. For example, 35 characters shows
                // "35-200字".
                tv_desc_txt_tp_num.setText(charSequence.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pushes the description on every edit, not only when the field loses focus.
                setSubmitData(7);
            }
        });
        //费用类型 tp
        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // The current top and second fee type ids are passed in. Both are "" until the
                // user picks a type.
                ExpenseAlertDialog.showDialogExpense(mContext, "费用类型", ModExpenseListTP,
                        tpTopFeeTypeId, tpSecFeeTypeId, false, new ExpenseItemTypeListener() {
                            @Override
                            public void ItemChooseData(int position, String secondNextFeeTypeId, String secondNextFeeTypeName, String topFeeTypeId, String topFeeTypeName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                                tpTopFeeTypeId = topFeeTypeId;
                                tpTopFeeTypeNameTP = topFeeTypeName;
                                tpSecFeeTypeId = secondNextFeeTypeId;
                                tpSecFeeTypeNameTP = secondNextFeeTypeName;
                                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                                tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                                setSubmitData(7);
                            }
                        });
            }
        });

        //TP 否
        ll_tp_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setTp(1);
            }
        });

        //TP 是
        ll_tp_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setTp(2);
            }
        });

        // The section starts as "not TP": the TP block is hidden and tp is "0".
        setTp(1);
        setViewBgColor();

        //TP 凭证照片
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract.setLayoutManager(manager);
        list_document_voucher_contract.setNestedScrollingEnabled(false);

        documentVoucherImageAdapter = new FilingPictureAdapter(mContext, 1);
        list_document_voucher_contract.setAdapter(documentVoucherImageAdapter);

        // Same placeholder rule as the contract grid: the add button shows only below 9 photos.
        if (documentVoucherImageStr.size() < 9) {
            documentVoucherImageStr.add("drawable");
        }
        documentVoucherImageAdapter.setList(documentVoucherImageStr);
        documentVoucherImageAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Strips the placeholder before counting, and stops when 9 voucher photos already
                // exist.
                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                        if (documentVoucherImageStr.get(i).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(i));
                        }
                    }
                    if (documentVoucherImageStr.size() == 9) {//有9张照片了
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + documentVoucherImageStr.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the voucher paths from the uploaded images before handing them to the
                // picker.
                if (documentVoucherImageStr != null && !documentVoucherImageStr.isEmpty()) {
                    documentVoucherImageStr.clear();
                    if (documentVoucherImage != null && documentVoucherImage.size() > 0) {
                        for (int i = 0; i < documentVoucherImage.size(); i++) {
                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }

                CommonPermissionUtils.testImageRequestEach(((AppCompatActivity) mContext), 3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) documentVoucherImageStr)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(((AppCompatActivity) mContext), 51);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int lastPosition, final int position) {
                clearFocusableView();
                // The same position is removed from the paths and from the uploaded images, which
                // keeps them aligned.
                documentVoucherImageStr.remove(position);
                documentVoucherImage.remove(position);
                documentVoucherImage2.clear();
                documentVoucherImage2.addAll(documentVoucherImage);
                // Code 30 is passed for every change to voucher photos and voucher files.
                setSubmitData(30);

                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(documentVoucherImage));

                // Puts the add-button placeholder back at the end of the list.
                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                        if (documentVoucherImageStr.get(i).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(i));
                        }
                    }
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
            }
        });


        //TP 凭证文件附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract_files.setLayoutManager(manager1);
        list_document_voucher_contract_files.setNestedScrollingEnabled(false);
        documentVoucherFileAdapter = new FilingFileAdapter(mContext);
        list_document_voucher_contract_files.setAdapter(documentVoucherFileAdapter);
        documentVoucherFileAdapter.setList(documentVoucherFileList);
        documentVoucherFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int lastPosition, String id, int currentPosition) {
                // Voucher files are removed by matching id.
                for (int i = 0; i < documentVoucherFileAdapter.getList().size(); i++){
                    if(documentVoucherFileAdapter.getList().get(i).getId().equals(id)){
                        documentVoucherFileList.remove(i);
                    }
                }
                documentVoucherFileAdapter.setList(documentVoucherFileList);
                setSubmitData(30);

            }
        });
    }

    /**
     * The parameter shadows the positionItem field and does not change it. 1 hides the TP block
     * and sets tp to "0"; 2 shows it and sets tp to "1". Any other value changes nothing, but
     * setSubmitData(7) still runs.
     */
    private void setTp(int positionItem) {
        switch (positionItem) {
            case 1:
                ll_is_display_tp.setVisibility(GONE);
                // Only the active option's label is enabled, which marks the current choice.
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
        setSubmitData(7);
    }

}
