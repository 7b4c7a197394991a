package com.galtatec.oa.examine;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * One expense line shown in two forms: the full editor in ll_bg1 and a short header in ll_bg2 with
 * title, fee and fee type. Only one of the two is visible at a time, chosen by the item's
 * packStatus. setData fills every field from one ExpenseItemList.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {

    private Context mContext;
    private TextView tv_choose_city;
    private EditText tv_check_room_price;
    private TextView tv_check_in_time;
    private TextView tv_check_sun;
    private TextView tv_check_out_time;
    private TextView tv_check_sum_price;
    private EditText tv_check_other_price;
    private EditText ed_check_room_num;
    private TextView tv_money;
    private TextView tv_money2;
    private TextView tv_fee_generation_time;
    private LinearLayout ll_view_filling_delete2;
    private EditText et_personal_income_tax;
    private LinearLayout ll_root;
    private LinearLayout ll_bg1;
    private LinearLayout ll_bg2;
    private TextView tv_view_filling_title;
    private TextView tv_view_filling_title2;
    private TextView tv_keynote_txt2;
    private FilingPictureAdapter meetingOne;
    private FilingFileAdapter meetingFilesOneAdapter;
    private FilingPictureAdapter meetingTwo;
    private FilingFileAdapter meetingFilesTwoAdapter;
    private FilingPictureAdapter meetingThree;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private FilingPictureAdapter meetingFour;
    private FilingFileAdapter meetingFilesFourAdapter;
    private FilingPictureAdapter meetingFive;
    private FilingFileAdapter meetingFilesFiveAdapter;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingPictureAdapter faultPictureAdapterH;
    private FilingFileAdapter contractFileAdapter;
    private FilingPictureAdapter financePaymentExport;
    private FilingFileAdapter financePaymentExportSignAdapter;

    private OnClickCallBackListener onClickCallBackListener;
    public TextView tv_expense;
    private String parentBusinessId;
    /**
     * Zero-based index of this item. Titles show it plus one.
     */
    private int positionItem = 0;
    //1:报销；2：发票
    private int typeFlag = 0;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private String keynoteId = "";
    private String keynoteSecondId = "";
    private String keynoteName = "";
    private String keynoteSecondName = "";
    private String sameId = "";
    private String sameSecondId = "";
    private String sameName = "";
    private String sameSecondName = "";
    /**
     * Kept as a digit string, because setData parses it with Integer.parseInt. An empty value from
     * the item becomes "1".
     */
    private String dangerType = "1";
    private int multiCostCenter = 0;
    private String tpTopFeeTypeId = "";
    private String tpSecFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeNameTP = "";
    /**
     * Only "1" changes the tp layout. An empty value from the item is stored as "0".
     */
    private String tp = "0";
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();
    private Attachment feeCert = new Attachment();
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
    private Attachment contract = new Attachment();
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();
    private TextView tv_keynote_txt_tp;
    private TextView tv_same_txt_tp;
    private EditText et_tv_desc_txt_tp;
    /**
     * 0 from the item is read as 1.
     */
    private int certType = 1;
    private String locateCityType;
    private String mealTimeType;
    private String mealTimeTypeName;
    private TextView tv_workers_can;
    private EditText et_destination;
    private EditText et_place_departure;
    private FilingFileAdapter filingFileAdapter;
    /**
     * 0 from the item is read as 2.
     */
    private int meetingType = 2;
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    private EditText et_fee_amount;
    private TextView tv_fee_amount;
    private EditText et_fee_desc;

    private FilingPictureAdapter documentVoucherImageAdapter;
    private Attachment documentVoucherImageAttachment = new Attachment();
    private FilingFileAdapter documentVoucherFileAdapter;
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();
    private EditText et_invoice_tax_amount_tax2;

    /**
     * Binds one item to the view. Every attachment section follows the same pattern. It takes the
     * attachment from the item, loads its images into a grid list that ends in an add tile, puts
     * its files into a file adapter, then calls setSubmitData with that section's code. A missing
     * attachment resets the grid to the add tile alone and empties the files. The click listeners
     * at the end are set again on every call and replace the ones from the call before.
     */
    public void setData(final int typeFlag, String parentBusinessId, final int positionItem,
                        final SaveModExpenseModule.ExpenseItemList saveModExpenseModule,
                        OnClickCallBackListener onClickCallBackListener) {
        // From here on, list stands in for the item. A null item is replaced by a fresh
        // ExpenseItemList, so the voucher block, the fee type trees and the header still run. In
        // that case the saveModExpenseModule and parentBusinessId fields are not assigned and keep
        // their earlier values.
        SaveModExpenseModule.ExpenseItemList list = saveModExpenseModule;
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = positionItem;
        this.typeFlag = typeFlag;
        // typeFlag 1 picks the "报销" title and any other value the "发票" title. positionItem is
        // zero-based, so position 0 is shown as 1.
        tv_view_filling_title.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");

        if (saveModExpenseModule == null) {
            list = new SaveModExpenseModule.ExpenseItemList();
        } else {
            this.saveModExpenseModule = saveModExpenseModule;
            this.parentBusinessId = parentBusinessId;
            // An item without an attachment gets an empty AttachmentParent written back into it
            // before any attachment section reads it.
            if (saveModExpenseModule.getAttachment() == null) {
                saveModExpenseModule.setAttachment(new AttachmentParent());
            }
            // An empty or null dangerType becomes "1". With "1" the fee type ids and names go to
            // the keynote fields. With any other value they go to the same fields.
            // setBubbleTextView gets 1 or 2 to match.
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType()) ? "1" : saveModExpenseModule.getDangerType();
            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId())
                    && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())) {
                if (dangerType.equals("1")) {
                    keynoteId = saveModExpenseModule.getTopFeeTypeId();
                    keynoteName = saveModExpenseModule.getTopFeeTypeName();
                    keynoteSecondId = saveModExpenseModule.getSecFeeTypeId();
                    keynoteSecondName = saveModExpenseModule.getSecFeeTypeName();
                    setBubbleTextView(1);
                } else {
                    sameId = saveModExpenseModule.getTopFeeTypeId();
                    sameName = saveModExpenseModule.getTopFeeTypeName();
                    sameSecondId = saveModExpenseModule.getSecFeeTypeId();
                    sameSecondName = saveModExpenseModule.getSecFeeTypeName();
                    setBubbleTextView(2);
                }
            } else {
                // Without both fee type ids, all four ids are cleared and view 1 is selected. The
                // name fields keep their earlier text.
                keynoteId = "";
                keynoteSecondId = "";
                sameId = "";
                sameSecondId = "";
                setBubbleTextView(1);
            }
            // Only the text before the first space of feeTime is shown. A value with no space is
            // shown whole.
            tv_fee_generation_time.setText(TextUtils.isEmpty(saveModExpenseModule.getFeeTime()) ? "" : saveModExpenseModule.getFeeTime().split(" ")[0]);
            setSubmitData(2);
            tv_money.setText(saveModExpenseModule.getFee());
            Log.i(">>>>>", "setTotalPrice: 225 -- " + et_fee_amount.getText().toString());

            multiCostCenter = saveModExpenseModule.getMultiCostCenter();
            // Both cost centre fields point at the very list the item holds, not at copies. A
            // change made through either one is seen by the other and by the item itself.
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2 = saveModExpenseModule.getExpenseItemCostList();
            setMultiCostCenter();
            setCostProjectView();

            et_personal_income_tax.setText(TextUtils.isEmpty(saveModExpenseModule.getPersonTax()) ? "" : saveModExpenseModule.getPersonTax());

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getFeeCert() != null) {

                    feeCert = saveModExpenseModule.getAttachment().getFeeCert();

                    if (saveModExpenseModule.getAttachment().getFeeCert().getImageList() != null) {
                        // The fee certificate images are copied, not referenced. imgUrlThree3
                        // takes a snapshot, and imgUrlThree and imgUrlThree2 are each filled from
                        // it, so editing them leaves the item's own list alone. A null image list
                        // leaves these lists and the grid as they were.
                        imgUrlThree3.clear();
                        imgUrlThree3.addAll(saveModExpenseModule.getAttachment().getFeeCert().getImageList());
                        imgUrlThree.clear();
                        imgUrlThree2.clear();
                        imgUrlThree.addAll(imgUrlThree3);
                        imgUrlThree2.addAll(imgUrlThree3);
                        if (saveModExpenseModule.getAttachment().getFeeCert().getImageList().size() > 0) {
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getFeeCert().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getFeeCert().getImageList().get(i).getUrl());
                            }
                            imageListStrThree.addAll(urlList);
                            // The grid list holds the image URLs followed by one "drawable" entry
                            // as the add tile, added only while there are fewer than 9 entries.
                            // For example, 3 URLs give 4 entries, and 9 or more URLs get no add
                            // tile.
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        } else {
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFeeCert().getFileList() != null) {
                        // The file list is taken by reference, so the adapter, this field and the
                        // item share one list. The clear() calls below act on that shared list.
                        imgUrlThreeFile = saveModExpenseModule.getAttachment().getFeeCert().getFileList();
                        if (saveModExpenseModule.getAttachment().getFeeCert().getFileList().size() > 0) {
                            filingFileAdapter.setList(imgUrlThreeFile);
                        } else {
                            imgUrlThreeFile.clear();
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }
                    } else {
                        imgUrlThreeFile.clear();
                        filingFileAdapter.setList(imgUrlThreeFile);
                    }
                    // setSubmitData(22) runs only when the item has a fee certificate, and only
                    // after its images and files are loaded.
                    setSubmitData(22);
                } else {
                    // No fee certificate: the grid is reset to the add tile alone and the file
                    // list is emptied.
                    imageListStrThree.clear();
                    imgUrlThree.clear();
                    imgUrlThree2.clear();
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    faultPictureAdapter3.setList(imageListStrThree);
                    imgUrlThreeFile.clear();
                    filingFileAdapter.setList(imgUrlThreeFile);
                }
            } else {
                imageListStrThree.clear();
                imgUrlThree.clear();
                imgUrlThree2.clear();
                if (imageListStrThree.size() < 9) {
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
                imgUrlThreeFile.clear();
                filingFileAdapter.setList(imgUrlThreeFile);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getContract() != null) {

                    contract = saveModExpenseModule.getAttachment().getContract();

                    if (saveModExpenseModule.getAttachment().getContract().getImageList() != null) {
                        TLog.e("listModule", "listModule====9991-1:" + saveModExpenseModule.getAttachment().getContract().getImageList().hashCode());
                        TLog.e("listModule", "listModule====9991-1:" + imgUrlOne.hashCode());
                        imgUrlOne3.clear();
                        imgUrlOne3.addAll(saveModExpenseModule.getAttachment().getContract().getImageList());
                        imgUrlOne.clear();
                        imgUrlOne2.clear();
                        TLog.e("listModule", "listModule====9991-1:" + imgUrlOne3.hashCode());
                        TLog.e("listModule", "listModule====9991-5:" + saveModExpenseModule.getAttachment().getContract().getImageList());
                        TLog.e("listModule", "listModule====9991-51:" + imgUrlOne3.size());
                        imgUrlOne.addAll(imgUrlOne3);
                        TLog.e("listModule", "listModule====9991-6:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                        TLog.e("listModule", "listModule====9991-2:" + imgUrlOne.size());
                        imgUrlOne2.addAll(imgUrlOne3);
                        TLog.e("listModule", "listModule====9991-7:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                        TLog.e("listModule", "listModule====9991-3:" + imgUrlOne2.size());
                        if (saveModExpenseModule.getAttachment().getContract().getImageList().size() > 0) {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            TLog.e("listModule", "listModule====9991-9:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getContract().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getContract().getImageList().get(i).getUrl());
                            }
                            imageListStrOne.addAll(urlList);
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        } else {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getContract().getFileList() != null) {
                        // Taken by reference, like the fee certificate files, so clearing it here
                        // empties the item's list as well.
                        contractFileList = saveModExpenseModule.getAttachment().getContract().getFileList();
                        if (saveModExpenseModule.getAttachment().getContract().getFileList().size() > 0) {
                            contractFileAdapter.setList(contractFileList);
                        } else {
                            contractFileList.clear();
                            contractFileAdapter.setList(contractFileList);
                        }
                    } else {
                        contractFileList.clear();
                        contractFileAdapter.setList(contractFileList);
                    }
                    TLog.e("listModule", "listModule====9991:" + imgUrlOne.size());
                    setSubmitData(23);
                } else {
                    imageListStrOne.clear();
                    imgUrlOne.clear();
                    imgUrlOne2.clear();

                    if (imageListStrOne.size() < 9) {
                        imageListStrOne.add("drawable");
                    }
                    faultPictureAdapterH.setList(imageListStrOne);
                    contractFileList.clear();
                    contractFileAdapter.setList(contractFileList);
                }
            } else {
                imageListStrOne.clear();
                imgUrlOne.clear();
                imgUrlOne2.clear();

                if (imageListStrOne.size() < 9) {
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
                contractFileList.clear();
                contractFileAdapter.setList(contractFileList);
            }
            // A certType of 0 is read as 1, matching the field's default. setInvoiceTax runs after
            // the tax text has been filled in.
            certType = saveModExpenseModule.getCertType() == 0 ? 1 : saveModExpenseModule.getCertType();
            //税额
            et_invoice_tax_amount_tax2.setText(TextUtils.isEmpty(saveModExpenseModule.getCertTax()) ? "" : saveModExpenseModule.getCertTax());
            setInvoiceTax(certType);

            // The same fee text goes into both the read-only label and the edit field.
            tv_fee_amount.setText(saveModExpenseModule.getFee());
            et_fee_amount.setText(saveModExpenseModule.getFee());
            setFapiaoUI(saveModExpenseModule, true);
            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            // An empty tp counts as "0". setTp gets 2 for tp "1" and 1 for any other value, so "0"
            // gives 1.
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp()) ? "0" : saveModExpenseModule.getTp();

            // The tp fee type needs both ids. Otherwise the ids are cleared, while the two name
            // labels keep the text they showed before.
            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId())
                    && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())) {
                tpTopFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                tpTopFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();

                tpSecFeeTypeId = saveModExpenseModule.getTpSecFeeTypeId();
                tpSecFeeTypeNameTP = saveModExpenseModule.getTpSecFeeTypeName();
                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
            } else {
                tpTopFeeTypeId = "";
                tpSecFeeTypeId = "";
            }

            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());
            setTp(tp.equals("1") ? 2 : 1);
            //设置会务具体字段
            meetingType = saveModExpenseModule.getMeetingType() == 0 ? 2 : saveModExpenseModule.getMeetingType();
            setMeetingView(meetingType);
            setSubmitData(17);
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingNotice() != null) {

                    meetingNotice = saveModExpenseModule.getAttachment().getMeetingNotice();

                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList() != null) {
                        // Unlike the fee certificate images, the meeting image list is taken by
                        // reference, so imgUrlMeetOne and the item share one list. The four
                        // meeting sections below do the same. The URLs go to both
                        // uploadImgMeetingUrlOne and the grid list, but only the grid list gets
                        // the "drawable" add tile.
                        imgUrlMeetOne = saveModExpenseModule.getAttachment().getMeetingNotice().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlOne.isEmpty()) {
                                uploadImgMeetingUrlOne.clear();
                            }
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlOne.addAll(urlList);
                            meetingImageStrOne.addAll(urlList);
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        } else {
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList() != null) {
                        meetingFilesListOne = saveModExpenseModule.getAttachment().getMeetingNotice().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList().size() > 0) {
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        } else {
                            meetingFilesListOne.clear();
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }
                    } else {
                        meetingFilesListOne.clear();
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    }
                    setSubmitData(24);
                } else {
                    uploadImgMeetingUrlOne.clear();
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    meetingOne.setList(meetingImageStrOne);
                    meetingFilesListOne.clear();
                    meetingFilesOneAdapter.setList(meetingFilesListOne);
                }
            } else {
                uploadImgMeetingUrlOne.clear();
                meetingImageStrOne.clear();
                imgUrlMeetOne.clear();
                if (meetingImageStrOne.size() < 9) {
                    meetingImageStrOne.add("drawable");
                }
                meetingOne.setList(meetingImageStrOne);
                meetingFilesListOne.clear();
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingPoster() != null) {

                    meetingPoster = saveModExpenseModule.getAttachment().getMeetingPoster();

                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList() != null) {
                        imgUrlMeetTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlTwo.isEmpty()) {
                                uploadImgMeetingUrlTwo.clear();
                            }
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlTwo.addAll(urlList);
                            meetingImageStrTwo.addAll(urlList);
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        } else {
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList() != null) {
                        meetingFilesListTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList().size() > 0) {
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        } else {
                            meetingFilesListTwo.clear();
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }
                    } else {
                        meetingFilesListTwo.clear();
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    }
                    setSubmitData(25);
                } else {
                    uploadImgMeetingUrlTwo.clear();
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    meetingTwo.setList(meetingImageStrTwo);
                    meetingFilesListTwo.clear();
                    meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                }
            } else {
                uploadImgMeetingUrlTwo.clear();
                meetingImageStrTwo.clear();
                imgUrlMeetTwo.clear();
                if (meetingImageStrTwo.size() < 9) {
                    meetingImageStrTwo.add("drawable");
                }
                meetingTwo.setList(meetingImageStrTwo);
                meetingFilesListTwo.clear();
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingSchedule() != null) {

                    meetingSchedule = saveModExpenseModule.getAttachment().getMeetingSchedule();

                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList() != null) {
                        imgUrlMeetThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlThree.isEmpty()) {
                                uploadImgMeetingUrlThree.clear();
                            }
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlThree.addAll(urlList);
                            meetingImageStrThree.addAll(urlList);
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        } else {
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList() != null) {
                        meetingFilesListThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList().size() > 0) {
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        } else {
                            meetingFilesListThree.clear();
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }
                    } else {
                        meetingFilesListThree.clear();
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    }
                    setSubmitData(26);
                } else {
                    uploadImgMeetingUrlThree.clear();
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    meetingThree.setList(meetingImageStrThree);
                    meetingFilesListThree.clear();
                    meetingFilesThreeAdapter.setList(meetingFilesListThree);
                }
            } else {
                uploadImgMeetingUrlThree.clear();
                meetingImageStrThree.clear();
                imgUrlMeetThree.clear();
                if (meetingImageStrThree.size() < 9) {
                    meetingImageStrThree.add("drawable");
                }
                meetingThree.setList(meetingImageStrThree);
                meetingFilesListThree.clear();
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingPic() != null) {

                    meetingPic = saveModExpenseModule.getAttachment().getMeetingPic();

                    if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList() != null) {
                        imgUrlMeetFour = saveModExpenseModule.getAttachment().getMeetingPic().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlFour.isEmpty()) {
                                uploadImgMeetingUrlFour.clear();
                            }
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingPic().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlFour.addAll(urlList);
                            meetingImageStrFour.addAll(urlList);
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        } else {
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList() != null) {
                        meetingFilesListFour = saveModExpenseModule.getAttachment().getMeetingPic().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList().size() > 0) {
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        } else {
                            meetingFilesListFour.clear();
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }
                    } else {
                        meetingFilesListFour.clear();
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    }
                    setSubmitData(27);
                } else {
                    uploadImgMeetingUrlFour.clear();
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    meetingFour.setList(meetingImageStrFour);
                    meetingFilesListFour.clear();
                    meetingFilesFourAdapter.setList(meetingFilesListFour);
                }
            } else {
                uploadImgMeetingUrlFour.clear();
                meetingImageStrFour.clear();
                imgUrlMeetFour.clear();
                if (meetingImageStrFour.size() < 9) {
                    meetingImageStrFour.add("drawable");
                }
                meetingFour.setList(meetingImageStrFour);
                meetingFilesListFour.clear();
                meetingFilesFourAdapter.setList(meetingFilesListFour);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingExportSign() != null) {

                    meetingExportSign = saveModExpenseModule.getAttachment().getMeetingExportSign();

                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList() != null) {
                        imgUrlMeetFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlFive.isEmpty()) {
                                uploadImgMeetingUrlFive.clear();
                            }
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlFive.addAll(urlList);
                            meetingImageStrFive.addAll(urlList);
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        } else {
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList() != null) {
                        meetingFilesListFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList().size() > 0) {
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        } else {
                            meetingFilesListFive.clear();
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }
                    } else {
                        meetingFilesListFive.clear();
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    }
                    setSubmitData(28);
                } else {
                    uploadImgMeetingUrlFive.clear();
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    meetingFive.setList(meetingImageStrFive);
                    meetingFilesListFive.clear();
                    meetingFilesFiveAdapter.setList(meetingFilesListFive);
                }
            } else {
                uploadImgMeetingUrlFive.clear();
                meetingImageStrFive.clear();
                imgUrlMeetFive.clear();
                if (meetingImageStrFive.size() < 9) {
                    meetingImageStrFive.add("drawable");
                }
                meetingFive.setList(meetingImageStrFive);
                meetingFilesListFive.clear();
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign() != null) {

                    financePaymentExportSign = saveModExpenseModule.getAttachment().getFinancePaymentExportSign();

                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList() != null) {
                        // The finance payment images follow the fee certificate pattern.
                        // financePaymentExportSignIdList3 takes a snapshot, and it is copied into
                        // the two working lists.
                        financePaymentExportSignIdList3.clear();
                        financePaymentExportSignIdList3.addAll(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList());
                        financePaymentExportSignIdList.clear();
                        financePaymentExportSignIdList2.clear();
                        financePaymentExportSignIdList.addAll(financePaymentExportSignIdList3);
                        financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList3);
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size() > 0) {
                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().get(i).getUrl());
                            }
                            financePaymentExportStrOne.addAll(urlList);

                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        } else {
                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();

                            }
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList() != null) {
                        // Taken by reference, so clearing it here empties the item's list as well.
                        financePaymentExportSignList = saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList().size() > 0) {
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        } else {
                            financePaymentExportSignList.clear();
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }
                    } else {
                        financePaymentExportSignList.clear();
                        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                    }
                    setSubmitData(29);
                } else {
                    financePaymentExportStrOne.clear();
                    financePaymentExportSignIdList.clear();

                    if (financePaymentExportStrOne.size() < 9) {
                        financePaymentExportStrOne.add("drawable");
                    }
                    financePaymentExport.setList(financePaymentExportStrOne);
                    financePaymentExportSignList.clear();
                    financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                }
            } else {
                financePaymentExportStrOne.clear();
                financePaymentExportSignIdList.clear();

                if (financePaymentExportStrOne.size() < 9) {
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
                financePaymentExportSignList.clear();
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
            }

            //附加字段填入

            et_place_departure.setText(saveModExpenseModule.getBeginLocation());
            et_destination.setText(saveModExpenseModule.getEndLocation());

            // The city type code and its name are set together, and setSubmitData(19) runs after
            // both.
            locateCityType = saveModExpenseModule.getLocateCityType();
            tv_choose_city.setText(saveModExpenseModule.getLocateCityTypeName());
            setSubmitData(19);

            tv_check_in_time.setText(saveModExpenseModule.getStayBeginTime());
            tv_check_out_time.setText(saveModExpenseModule.getStayEndTime());
            tv_check_sun.setText(saveModExpenseModule.getStayDays());
            tv_check_room_price.setText(saveModExpenseModule.getStayPrice());
            ed_check_room_num.setText(saveModExpenseModule.getStayRoom());
            tv_check_other_price.setText(saveModExpenseModule.getStayOtherFee());
            // The total shows otherFee when it is set and falls back to fee otherwise.
            tv_check_sum_price.setText(TextUtils.isEmpty(saveModExpenseModule.getOtherFee()) ? saveModExpenseModule.getFee() : saveModExpenseModule.getOtherFee());

            TLog.e("saveModExpenseModule", "saveModExpenseModule--getMealUserList" + new Gson().toJson(saveModExpenseModule.getMealUserList()));


            // typeList5 becomes the item's own meal user list, not a copy. The label adapter is
            // the only adapter checked for null here, so this step still runs when the adapter has
            // not been built.
            if (saveModExpenseModule.getMealUserList() != null) {
                typeList5 = saveModExpenseModule.getMealUserList();
                if (commonLabelV3Adapter != null) {

                    commonLabelV3Adapter.setList(typeList5);
                }
            } else {
                typeList5.clear();
                if (commonLabelV3Adapter != null) {
                    commonLabelV3Adapter.setList(typeList5);
                }
            }
            // The meal time name goes both to the label and to mealTimeTypeName, and the code goes
            // to mealTimeType. setSubmitData(21) runs after all three are set.
            tv_workers_can.setText(saveModExpenseModule.getMealTimeTypeName());
            mealTimeTypeName = saveModExpenseModule.getMealTimeTypeName();
            mealTimeType = saveModExpenseModule.getMealTimeType();

            setSubmitData(21);
        }

        // This block reads list, not the field, so it also runs for a null item. In that case it
        // works on the fresh ExpenseItemList made above.
        if (list.getAttachment() != null) {
            if (list.getAttachment().getTpFeeCert() != null) {

                documentVoucherImageAttachment = list.getAttachment().getTpFeeCert();

                if (list.getAttachment().getTpFeeCert().getImageList() != null) {
                    documentVoucherImage3.clear();
                    documentVoucherImage3.addAll(list.getAttachment().getTpFeeCert().getImageList());
                    documentVoucherImage.addAll(documentVoucherImage3);
                    documentVoucherImage2.addAll(documentVoucherImage3);
                    if (list.getAttachment().getTpFeeCert().getImageList().size() > 0) {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        List<String> urlList = new ArrayList<>();
                        for (int i = 0; i < list.getAttachment().getTpFeeCert().getImageList().size(); i++) {
                            urlList.add(list.getAttachment().getTpFeeCert().getImageList().get(i).getUrl());
                        }
                        documentVoucherImageStr.addAll(urlList);
                        if (documentVoucherImageStr.size() < 9) {
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    } else {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        if (documentVoucherImageStr.size() < 9) {
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }
                if (list.getAttachment().getTpFeeCert().getFileList() != null) {
                    documentVoucherFileList = list.getAttachment().getTpFeeCert().getFileList();
                    if (list.getAttachment().getTpFeeCert().getFileList().size() > 0) {
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    } else {
                        documentVoucherFileList.clear();
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }
                } else {
                    documentVoucherFileList.clear();
                    documentVoucherFileAdapter.setList(documentVoucherFileList);
                }
                setSubmitData(30);
            } else {
                // No tp fee certificate: the voucher grid is reset to the add tile alone and the
                // voucher files are emptied.
                documentVoucherImageStr.clear();
                documentVoucherImage.clear();
                documentVoucherImage2.clear();
                if (documentVoucherImageStr.size() < 9) {
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                documentVoucherFileList.clear();
                documentVoucherFileAdapter.setList(documentVoucherFileList);
            }
        } else {
            documentVoucherImageStr.clear();
            documentVoucherImage.clear();
            documentVoucherImage2.clear();
            if (documentVoucherImageStr.size() < 9) {
                documentVoucherImageStr.add("drawable");
            }
            documentVoucherImageAdapter.setList(documentVoucherImageStr);
            documentVoucherFileList.clear();
            documentVoucherFileAdapter.setList(documentVoucherFileList);
        }
        //费用类型
        treeFirst(Integer.parseInt(dangerType));
        treeSecond();

        tv_view_filling_title2.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        tv_money2.setText(list.getFee());

        // The header reads list directly, so a null fee type name from the item shows as the text
        // "null".
        tv_keynote_txt2.setText(list.getTopFeeTypeName() + " - " + list.getSecFeeTypeName());
        // The colours follow the item's raw dangerType, not the defaulted field. "1" and "2" each
        // set a style. Any other value, empty included, leaves the background and text colour as
        // they were.
        if ("1".equals(list.getDangerType())) {
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        } else if ("2".equals(list.getDangerType())) {
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        }

        // The delete view reports event code 4 together with positionItem.
        ll_view_filling_delete2.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(4, "", positionItem, "", false, null);
            }
        });
        // Focus moves to ll_root first, so no field inside ll_bg1 keeps it once ll_bg1 is hidden.
        // Then packStatus becomes 0, ll_bg2 is shown, the listener gets code 6, and the new state
        // is sent with the item's id. This handler reads the field, which setData assigns only for
        // a non-null item.
        tv_expense.setOnClickListener(v -> {
            ll_root.requestFocus();
            this.saveModExpenseModule.setPackStatus(0);
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
            onClickCallBackListener.OnClickButton(6, "", positionItem, "", false, null);
            updateUserPackStatus(0, this.saveModExpenseModule.getId());
        });

        // Mirror of the tv_expense handler: packStatus becomes 1, ll_bg1 is shown, the listener
        // gets code 7, and the new state is sent with the item's id.
        ll_bg2.setOnClickListener(v -> {
            ll_root.requestFocus();
            this.saveModExpenseModule.setPackStatus(1);
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
            onClickCallBackListener.OnClickButton(7, "", positionItem, "", false, null);
            updateUserPackStatus(1, this.saveModExpenseModule.getId());
        });
        // packStatus 1 starts with ll_bg1 shown, the same state a tap on ll_bg2 produces. Any
        // other value, 0 included, starts with ll_bg2 shown, as after a tap on tv_expense.
        if (list.getPackStatus() == 1) {
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
        } else {
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
        }


    }
}
