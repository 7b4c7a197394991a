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
 * One expense or invoice entry of the reimbursement form. It has an expanded form (ll_bg1) and a
 * collapsed summary (ll_bg2), and exactly one of them is visible after setData.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Zero-based item position. Titles show it plus one, so 0 appears as "1".
     */
    private int positionItem = 0;
    /**
     * A value of 1 selects the "报销" title prefix; any other value selects "发票".
     */
    private int typeFlag = 0;
    private Context mContext;


    private EditText et_fee_amount;
    private TextView tv_view_filling_title2;
    private EditText et_fee_desc;
    private TextView tv_keynote_txt2;
    private TextView tv_view_filling_title;
    private LinearLayout ll_view_filling_delete2;
    public TextView tv_expense;
    private LinearLayout ll_bg1, ll_bg2;
    private TextView tv_money;
    private TextView tv_money2;
    private EditText et_personal_income_tax;


    //管理节点
    private String keynoteId = "",keynoteSecondId = "",keynoteName = "",keynoteSecondName = "";//重大节点
    private String sameId = "",sameSecondId = "",sameName = "",sameSecondName = "";//同防重大节点
    /**
     * "1" selects 重大节点; any other value selects the 同防 fields. setData passes it to treeFirst
     * through Integer.parseInt, so it must always hold an integer string or NumberFormatException
     * is thrown.
     */
    private String dangerType = "1";
    private String parentBusinessId;
    private int multiCostCenter = 0;//费用是否多维度分摊
    /**
     * In setData this is replaced by the item's list, which costCenterList2 then also refers to.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();

    //费用产生时间
    private TextView tv_fee_generation_time;
    //发票和费用证明
    private List<String> imageListStrThree = new ArrayList<>();
    /**
     * imgUrlThree3 holds the snapshot of the item's fee-cert images. imgUrlThree and imgUrlThree2
     * are separate copies of it made in setData.
     */
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
    /**
     * After setData this holds the item's own fee-cert file list, not a copy.
     */
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();


    private Attachment feeCert = new Attachment();
    /**
     * Defaults to 1, and a 0 from the item is also read as 1.
     */
    private int certType = 1;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingFileAdapter filingFileAdapter;
    private EditText et_invoice_tax_amount_tax2;


    //合同文件
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapterH;
    private Attachment contract = new Attachment();
    private FilingFileAdapter contractFileAdapter;
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();


    //同防重大节点
    private String tpTopFeeTypeId = "", tpTopFeeTypeNameTP = "", tpSecFeeTypeId = "", tpSecFeeTypeNameTP = "", tp = "0";
    private TextView tv_keynote_txt_tp;
    private TextView tv_same_txt_tp;
    private EditText et_tv_desc_txt_tp;
    private TextView tv_workers_can;

    //出差证明
    private EditText et_place_departure, et_destination, ed_check_room_num, tv_check_other_price, tv_check_room_price;
    private TextView tv_check_in_time;
    private TextView tv_check_out_time;
    private TextView tv_check_sun;
    private TextView tv_check_sum_price;
    private TextView tv_choose_city;

    //发票报销单
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();
    private FilingFileAdapter documentVoucherFileAdapter;
    private FilingPictureAdapter documentVoucherImageAdapter;
    private Attachment documentVoucherImageAttachment = new Attachment();
    private List<String> documentVoucherImageStr = new ArrayList();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList();
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList();


    private LinearLayout ll_root;

    /**
     * Defaults to 2, and a 0 from the item is also read as 2.
     */
    private int meetingType = 2;


    //会议图片显示
    public List<String> meetingImageStrOne = new ArrayList<>();
    /**
     * Display list for a meeting picture adapter. It holds the image URLs plus a trailing
     * "drawable" entry while it has fewer than 9 entries.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();

    private Attachment meetingPic = new Attachment();


    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;

    private FilingFileAdapter meetingFilesOneAdapter;
    private FilingFileAdapter meetingFilesTwoAdapter;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private FilingFileAdapter meetingFilesFourAdapter;
    private FilingFileAdapter meetingFilesFiveAdapter;
    private FilingPictureAdapter financePaymentExport;
    private FilingFileAdapter financePaymentExportSignAdapter;

    /**
     * 城市类型
     */
    private String locateCityType;
    /**
     * 餐费用
     */
    private CommonLabelV3Adapter commonLabelV3Adapter;

    private String mealTimeType;
    private String mealTimeTypeName;

 /**
  * Loads one item into the view. If type is 1 the title prefix is "报销"; any other value gives
  * "发票". positionInque is zero-based and is passed back in every listener callback. A non-null
  * item restores the fee type, amounts, attachments, cert, tp, meeting, travel and meal fields.
  * The invoice attachments, collapsed header, click handlers and pack state are set in both cases.
  * Each call installs new click listeners, which replace the earlier ones.
  */
 public void setData(int type, String businessId, int positionInque, SaveModExpenseModule.ExpenseItemList saveModExpenseModule2,OnClickCallBackListener onClickCallBackListener) {
        // The argument goes into a local that shadows the field. The field is assigned only inside
        // the non-null branch. For a null argument the field keeps the item stored by the previous
        // call, and the collapse and expand handlers below act on that item.
        SaveModExpenseModule.ExpenseItemList saveModExpenseModule = saveModExpenseModule2;
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = positionInque;
        typeFlag=type;
        TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag" + new Gson().toJson(saveModExpenseModule));
        tv_view_filling_title.setText((type == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        if (saveModExpenseModule != null) {
            this.saveModExpenseModule = saveModExpenseModule;
            parentBusinessId = businessId;
            // From here on the item always has an attachment object, created on the caller's item
            // itself. All getAttachment() checks inside this branch therefore see a non-null
            // value.
            if (saveModExpenseModule.getAttachment() == null) {
                saveModExpenseModule.setAttachment(new AttachmentParent());
            }
            TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag22" + saveModExpenseModule.getDangerType());
            // An empty or null danger type is treated as "1". Whatever non-empty text the item
            // holds is kept as is and is later parsed as an integer.
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType()) ? "1" : saveModExpenseModule.getDangerType();
            TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag33" + dangerType);
            //重大节点和同防重大节点
            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())) {
                // Only "1" goes to the 重大节点 fields. Every other danger type, including "2", fills
                // the 同防 fields and bubble mode 2.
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
                // Restoring a selection needs both the top and the second id. If either is empty,
                // all four ids are cleared and the bubble falls back to mode 1, whatever the
                // danger type.
                keynoteId = "";
                keynoteSecondId = "";
                sameId = "";
                sameSecondId = "";
                setBubbleTextView(1);
            }

            //费用产生时间
            tv_fee_generation_time.setText(TextUtils.isEmpty(saveModExpenseModule.getFeeTime()) ? "" : saveModExpenseModule.getFeeTime().split(" ")[0]);
            // By this point the fee time view shows only the text before the first space of the
            // stored value, or the whole value if it has no space.
            setSubmitData(2);
            //费用内容
            et_fee_amount.setText(saveModExpenseModule.getFee());
            tv_money.setText(saveModExpenseModule.getFee());
            Log.i(">>>>>", "setTotalPrice: 225 -- " + et_fee_amount.getText().toString());
            multiCostCenter = saveModExpenseModule.getMultiCostCenter();
            // Both fields point at the item's own cost list, not at copies. Changing either list
            // changes the other and the item.
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2 = saveModExpenseModule.getExpenseItemCostList();
            setMultiCostCenter();
            setCostProjectView();
            //个人所得税
            et_personal_income_tax.setText(TextUtils.isEmpty(saveModExpenseModule.getPersonTax()) ? "" : saveModExpenseModule.getPersonTax());
            //费用证明
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getFeeCert() != null) {
                    // feeCert refers to the item's own Attachment object, so changes made through
                    // it appear in the item.
                    feeCert = saveModExpenseModule.getAttachment().getFeeCert();
                    if (saveModExpenseModule.getAttachment().getFeeCert().getImageList() != null) {
                        // The images are copied, not shared. imgUrlThree3 takes the item's
                        // entries, and imgUrlThree and imgUrlThree2 each get their own copy of it.
                        // Adding to or removing from these lists does not change the item's image
                        // list, though the entry objects are shared.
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
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getFeeCert().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getFeeCert().getImageList().get(j).getUrl());
                            }
                            // The display list is the URLs plus one trailing "drawable" entry,
                            // added while the list has fewer than 9 entries. For example, 3 images
                            // give 4 entries with the marker last, and 9 or more images give no
                            // marker. The marker is only ever the last entry.
                            imageListStrThree.addAll(strList);
                            //构造显示数据
                            if(imageListStrThree.size()< 9){
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        } else {

                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            if(imageListStrThree.size()< 9){
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFeeCert().getFileList() != null) {
                        // Unlike the images, the file list is not copied. The field holds the
                        // item's own list, so clearing or adding through it changes the item.
                        imgUrlThreeFile = saveModExpenseModule.getAttachment().getFeeCert().getFileList();
                        if (saveModExpenseModule.getAttachment().getFeeCert().getFileList().size() > 0) {
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }else{
                            imgUrlThreeFile.clear();
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }
                    }else{
                        imgUrlThreeFile.clear();
                        filingFileAdapter.setList(imgUrlThreeFile);
                    }
                    // Sections call setSubmitData with codes 22 to 30 only when their attachment
                    // object exists. A missing section just resets its lists and adapters.
                    setSubmitData(22);
                } else {
                    // With no fee certificate, the image copies and the file list are emptied, and
                    // the display list holds only the marker.
                    imageListStrThree.clear();
                    imgUrlThree.clear();
                    imgUrlThree2.clear();
                    if(imageListStrThree.size()< 9){
                        imageListStrThree.add("drawable");
                    }
                    faultPictureAdapter3.setList(imageListStrThree);

                    imgUrlThreeFile.clear();
                    filingFileAdapter.setList(imgUrlThreeFile);
                }
            }else{
                imageListStrThree.clear();
                imgUrlThree.clear();
                imgUrlThree2.clear();
                if(imageListStrThree.size()< 9){
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);

                imgUrlThreeFile.clear();
                filingFileAdapter.setList(imgUrlThreeFile);
            }
            //合同图片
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
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getContract().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getContract().getImageList().get(j).getUrl());
                            }
                            imageListStrOne.addAll(strList);
                            //构造显示数据
                            if(imageListStrOne.size()< 9){
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        } else {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            if(imageListStrOne.size()< 9){
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getContract().getFileList() != null) {
                        contractFileList = saveModExpenseModule.getAttachment().getContract().getFileList();
                        if (saveModExpenseModule.getAttachment().getContract().getFileList().size() > 0) {
                            contractFileAdapter.setList(contractFileList);
                        }else{
                            contractFileList.clear();
                            contractFileAdapter.setList(contractFileList);
                        }
                    }else{
                        contractFileList.clear();
                        contractFileAdapter.setList(contractFileList);
                    }
                    TLog.e("listModule", "listModule====9991:" + imgUrlOne.size());
                    setSubmitData(23);
                }else{
                    imageListStrOne.clear();
                    imgUrlOne.clear();
                    imgUrlOne2.clear();
                    if(imageListStrOne.size()< 9){
                        imageListStrOne.add("drawable");
                    }
                    faultPictureAdapterH.setList(imageListStrOne);
                    contractFileList.clear();
                    contractFileAdapter.setList(contractFileList);
                }
            }else{
                imageListStrOne.clear();
                imgUrlOne.clear();
                imgUrlOne2.clear();
                if(imageListStrOne.size()< 9){
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
                contractFileList.clear();
                contractFileAdapter.setList(contractFileList);
            }

            // A cert type of 0 from the item is read as 1 before setInvoiceTax and setFapiaoUI use
            // it.
            certType = (saveModExpenseModule.getCertType() == 0 ? 1 : saveModExpenseModule.getCertType());
            et_invoice_tax_amount_tax2.setText(TextUtils.isEmpty(saveModExpenseModule.getCertTax()) ? "" : saveModExpenseModule.getCertTax());
            setInvoiceTax(certType);
            setFapiaoUI(saveModExpenseModule);
            //费用备注
            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            //是否同防重大节点
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp()) ? "0" : saveModExpenseModule.getTp();
            //已填写就显示
            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())) {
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

            //是否同防重大节点 描述
            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());

            // An empty tp is stored as "0". The mapping is inverted: tp "1" calls setTp(2), and
            // "0" or any other value calls setTp(1).
            setTp(tp.equals("1") ? 2 : 1);

            //会议类型
            meetingType = (saveModExpenseModule.getMeetingType() == 0 ? 2 : saveModExpenseModule.getMeetingType());
            // A meeting type of 0 from the item has already been read as 2 here, so setMeetingView
            // always receives a non-zero value.
            setMeetingView(meetingType);
            setSubmitData(17);
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingNotice() != null) {
                    meetingNotice = saveModExpenseModule.getAttachment().getMeetingNotice();
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList() != null) {
                        // The field takes the item's own image list, not a copy. Later clear calls
                        // on imgUrlMeetOne act on whichever list was last assigned here.
                        this.imgUrlMeetOne = saveModExpenseModule.getAttachment().getMeetingNotice().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlOne.isEmpty()) {
                                uploadImgMeetingUrlOne.clear();
                            }
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().get(j).getUrl());
                            }
                            // The upload list gets the bare URLs, and the display list gets the
                            // same URLs plus the trailing marker. With fewer than 9 images the
                            // display list is one entry longer. For example, 2 images give 2
                            // upload entries and 3 display entries.
                            uploadImgMeetingUrlOne.addAll(strList);
                            meetingImageStrOne.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrOne.size()< 9){
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        } else {

                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            if(meetingImageStrOne.size()< 9){
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList() != null) {
                        // As with the other sections, the file list field becomes the item's own
                        // list. The adapter and the item then see the same entries.
                        meetingFilesListOne = saveModExpenseModule.getAttachment().getMeetingNotice().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList().size() > 0) {
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }else{
                            meetingFilesListOne.clear();
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }
                    }else{
                        meetingFilesListOne.clear();
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    }
                    setSubmitData(24);
                }else{
                    uploadImgMeetingUrlOne.clear();
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    if(meetingImageStrOne.size()< 9){
                        meetingImageStrOne.add("drawable");
                    }
                    meetingOne.setList(meetingImageStrOne);
                    meetingFilesListOne.clear();
                    meetingFilesOneAdapter.setList(meetingFilesListOne);
                }
            }else{
                uploadImgMeetingUrlOne.clear();
                meetingImageStrOne.clear();
                imgUrlMeetOne.clear();
                if(meetingImageStrOne.size()< 9){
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

                        this.imgUrlMeetTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlTwo.isEmpty()) {
                                uploadImgMeetingUrlTwo.clear();
                            }
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlTwo.addAll(strList);
                            meetingImageStrTwo.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrTwo.size()< 9){
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        } else {
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            if(meetingImageStrTwo.size()< 9){
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList() != null) {
                        meetingFilesListTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList().size() > 0) {
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }else{
                            meetingFilesListTwo.clear();
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }


                    }else{
                        meetingFilesListTwo.clear();
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    }
                    setSubmitData(25);
                }else{
                    uploadImgMeetingUrlTwo.clear();
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    if(meetingImageStrTwo.size()< 9){
                        meetingImageStrTwo.add("drawable");
                    }
                    meetingTwo.setList(meetingImageStrTwo);
                    meetingFilesListTwo.clear();
                    meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                }
            }else{
                uploadImgMeetingUrlTwo.clear();
                meetingImageStrTwo.clear();
                imgUrlMeetTwo.clear();
                if(meetingImageStrTwo.size()< 9){
                    meetingImageStrTwo.add("drawable");
                }
                meetingTwo.setList(meetingImageStrTwo);
                meetingFilesListTwo.clear();
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }

            //会议日程
            if (saveModExpenseModule.getAttachment()!=null) {
                if (saveModExpenseModule.getAttachment().getMeetingSchedule() != null) {
                    meetingSchedule = saveModExpenseModule.getAttachment().getMeetingSchedule();
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList() != null) {
                        this.imgUrlMeetThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlThree.isEmpty()) {
                                uploadImgMeetingUrlThree.clear();
                            }
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlThree.addAll(strList);
                            meetingImageStrThree.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrThree.size()< 9){
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        } else {

                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            if(meetingImageStrThree.size()< 9){
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList() != null) {
                        meetingFilesListThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList().size() > 0) {
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }else{
                            meetingFilesListThree.clear();
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }
                    }else{
                        meetingFilesListThree.clear();
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    }
                    setSubmitData(26);
                }else{
                    uploadImgMeetingUrlThree.clear();
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    if(meetingImageStrThree.size()< 9){
                        meetingImageStrThree.add("drawable");
                    }
                    meetingThree.setList(meetingImageStrThree);
                    meetingFilesListThree.clear();
                    meetingFilesThreeAdapter.setList(meetingFilesListThree);
                }
            }else{
                uploadImgMeetingUrlThree.clear();
                meetingImageStrThree.clear();
                imgUrlMeetThree.clear();
                if(meetingImageStrThree.size()< 9){
                    meetingImageStrThree.add("drawable");
                }
                meetingThree.setList(meetingImageStrThree);
                meetingFilesListThree.clear();
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
            }

            //会议图片
            if (saveModExpenseModule.getAttachment()!=null) {
                if (saveModExpenseModule.getAttachment().getMeetingPic() != null) {
                    meetingPic = saveModExpenseModule.getAttachment().getMeetingPic();
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList() != null) {

                        this.imgUrlMeetFour = saveModExpenseModule.getAttachment().getMeetingPic().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlFour.isEmpty()) {
                                uploadImgMeetingUrlFour.clear();
                            }
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingPic().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlFour.addAll(strList);
                            meetingImageStrFour.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrFour.size()< 9){
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        } else {

                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            if(meetingImageStrFour.size()< 9){
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList() != null) {
                        meetingFilesListFour = saveModExpenseModule.getAttachment().getMeetingPic().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList().size() > 0) {
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }else{
                            meetingFilesListFour.clear();
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }
                    }else{
                        meetingFilesListFour.clear();
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    }
                    setSubmitData(27);
                }else{
                    uploadImgMeetingUrlFour.clear();
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    if(meetingImageStrFour.size()< 9){
                        meetingImageStrFour.add("drawable");
                    }
                    meetingFour.setList(meetingImageStrFour);
                    meetingFilesListFour.clear();
                    meetingFilesFourAdapter.setList(meetingFilesListFour);
                }
            }else{
                uploadImgMeetingUrlFour.clear();
                meetingImageStrFour.clear();
                imgUrlMeetFour.clear();
                if(meetingImageStrFour.size()< 9){
                    meetingImageStrFour.add("drawable");
                }
                meetingFour.setList(meetingImageStrFour);
                meetingFilesListFour.clear();
                meetingFilesFourAdapter.setList(meetingFilesListFour);

            }

            if (saveModExpenseModule.getAttachment()!=null) {
                if (saveModExpenseModule.getAttachment().getMeetingExportSign() != null) {
                    meetingExportSign = saveModExpenseModule.getAttachment().getMeetingExportSign();
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList() != null) {

                        this.imgUrlMeetFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlFive.isEmpty()) {
                                uploadImgMeetingUrlFive.clear();
                            }
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlFive.addAll(strList);
                            meetingImageStrFive.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrFive.size()< 9){
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        } else {
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            if(meetingImageStrFive.size()< 9){
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList() != null) {
                        meetingFilesListFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList().size() > 0) {
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }else{
                            meetingFilesListFive.clear();
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }
                    }else{
                        meetingFilesListFive.clear();
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    }
                    setSubmitData(28);
                }else {
                    uploadImgMeetingUrlFive.clear();
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    if(meetingImageStrFive.size()< 9){
                        meetingImageStrFive.add("drawable");
                    }
                    meetingFive.setList(meetingImageStrFive);
                    meetingFilesListFive.clear();
                    meetingFilesFiveAdapter.setList(meetingFilesListFive);
                }
            }else{
                uploadImgMeetingUrlFive.clear();
                meetingImageStrFive.clear();
                imgUrlMeetFive.clear();
                if(meetingImageStrFive.size()< 9){
                    meetingImageStrFive.add("drawable");
                }
                meetingFive.setList(meetingImageStrFive);
                meetingFilesListFive.clear();
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }


            if (saveModExpenseModule.getAttachment()!=null) {
                if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign() != null) {
                    financePaymentExportSign = saveModExpenseModule.getAttachment().getFinancePaymentExportSign();
                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList() != null) {

                        // Same copy scheme as the fee certificate images. The "3" list holds a
                        // copy of the item's entries, and the other two lists are filled from it,
                        // so editing them leaves the item's list unchanged.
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
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().get(j).getUrl());
                            }
                            financePaymentExportStrOne.addAll(strList);
                            //构造显示数据
                            if(financePaymentExportStrOne.size()< 9){
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        } else {

                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();
                            }
                            if(financePaymentExportStrOne.size()< 9){
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList() != null) {
                        financePaymentExportSignList = saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList().size() > 0) {
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }else{
                            financePaymentExportSignList.clear();
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }
                    }else{
                        financePaymentExportSignList.clear();
                        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                    }
                    setSubmitData(29);
                }  else{
                    financePaymentExportStrOne.clear();
                    financePaymentExportSignIdList.clear();
                    if(financePaymentExportStrOne.size()< 9){
                        financePaymentExportStrOne.add("drawable");
                    }
                    financePaymentExport.setList(financePaymentExportStrOne);
                    financePaymentExportSignList.clear();
                    financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                }
            }  else{
                financePaymentExportStrOne.clear();
                financePaymentExportSignIdList.clear();
                if(financePaymentExportStrOne.size()< 9){
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
                financePaymentExportSignList.clear();
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
            }

            //出差证明
            et_place_departure.setText(saveModExpenseModule.getBeginLocation());
            et_destination.setText(saveModExpenseModule.getEndLocation());
            locateCityType = saveModExpenseModule.getLocateCityType();
            tv_choose_city.setText(saveModExpenseModule.getLocateCityTypeName());
            setSubmitData(19);
            tv_check_in_time.setText(saveModExpenseModule.getStayBeginTime());
            tv_check_out_time.setText(saveModExpenseModule.getStayEndTime());
            tv_check_sun.setText(saveModExpenseModule.getStayDays());
            tv_check_room_price.setText(saveModExpenseModule.getStayPrice());
            ed_check_room_num.setText(saveModExpenseModule.getStayRoom());
            tv_check_other_price.setText(saveModExpenseModule.getStayOtherFee());
            // The total shows the other-fee value and falls back to the fee when the other fee is
            // empty.
            tv_check_sum_price.setText(TextUtils.isEmpty(saveModExpenseModule.getOtherFee()) ? saveModExpenseModule.getFee() : saveModExpenseModule.getOtherFee());

            //餐费
            TLog.e("saveModExpenseModule", "saveModExpenseModule--getMealUserList" + new Gson().toJson(saveModExpenseModule.getMealUserList()));
            if (saveModExpenseModule.getMealUserList() != null) {
                // The meal user list is the item's own list, not a copy. When the adapter is null
                // the list is only stored and nothing is displayed.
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
            tv_workers_can.setText(saveModExpenseModule.getMealTimeTypeName());
            mealTimeTypeName = saveModExpenseModule.getMealTimeTypeName();
            mealTimeType = saveModExpenseModule.getMealTimeType();
            setSubmitData(21);
        } else {
            // Only the local is replaced with an empty item, so the invoice, header and pack-state
            // code below can run. The field, dangerType, the fee type ids and parentBusinessId all
            // keep the values from the previous call.
            saveModExpenseModule = new SaveModExpenseModule.ExpenseItemList();
        }

        //发票图片
        if (saveModExpenseModule.getAttachment()!=null) {
            // This invoice block runs for a null argument too, on the empty item created above. If
            // that item has no attachment, the else branch resets the lists to the marker-only
            // state.
            if (saveModExpenseModule.getAttachment().getTpFeeCert() != null) {
                documentVoucherImageAttachment = saveModExpenseModule.getAttachment().getTpFeeCert();
                if (saveModExpenseModule.getAttachment().getTpFeeCert().getImageList() != null) {
                    documentVoucherImage3.clear();
                    documentVoucherImage3.addAll(saveModExpenseModule.getAttachment().getTpFeeCert().getImageList());
                    documentVoucherImage.addAll(documentVoucherImage3);
                    documentVoucherImage2.addAll(documentVoucherImage3);
                    if (saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().size() > 0) {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        List<String> strList = new ArrayList<>();
                        for (int j = 0; j < saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().size(); j++) {
                            strList.add(saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().get(j).getUrl());
                        }
                        documentVoucherImageStr.addAll(strList);
                        if(documentVoucherImageStr.size()< 9){
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    } else {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        if(documentVoucherImageStr.size()< 9){
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }
                if (saveModExpenseModule.getAttachment().getTpFeeCert().getFileList() != null) {
                    documentVoucherFileList = saveModExpenseModule.getAttachment().getTpFeeCert().getFileList();
                    if (saveModExpenseModule.getAttachment().getTpFeeCert().getFileList().size() > 0) {
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }else{
                        documentVoucherFileList.clear();
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }
                }else{
                    documentVoucherFileList.clear();
                    documentVoucherFileAdapter.setList(documentVoucherFileList);
                }
                setSubmitData(30);
            }  else{
                documentVoucherImageStr.clear();
                documentVoucherImage.clear();
                documentVoucherImage2.clear();
                if(documentVoucherImageStr.size()< 9){
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                documentVoucherFileList.clear();
                documentVoucherFileAdapter.setList(documentVoucherFileList);
            }
        } else{
            documentVoucherImageStr.clear();
            documentVoucherImage.clear();
            documentVoucherImage2.clear();
            if(documentVoucherImageStr.size()< 9){
                documentVoucherImageStr.add("drawable");
            }
            documentVoucherImageAdapter.setList(documentVoucherImageStr);
            documentVoucherFileList.clear();
            documentVoucherFileAdapter.setList(documentVoucherFileList);
        }


        //加载重大节点
        treeFirst(Integer.parseInt(this.dangerType));
        treeSecond();

        //标题
        tv_view_filling_title2.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        // The collapsed header repeats the expanded title, built from typeFlag and the one-based
        // position.
        tv_money2.setText(saveModExpenseModule.getFee());
        // String concatenation renders a null type name as the text "null".
        tv_keynote_txt2.setText(saveModExpenseModule.getTopFeeTypeName() + " - " + saveModExpenseModule.getSecFeeTypeName());
        // This reads the item's raw danger type, not the defaulted dangerType field. An empty
        // value, or anything other than "1" or "2", leaves the header background and text color as
        // they were. The expanded part, by contrast, treats an empty value as "1".
        if("1".equals(saveModExpenseModule.getDangerType())){//重大节点
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        } else if("2".equals(saveModExpenseModule.getDangerType())){//同防重大节点
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        }

        //删除
        ll_view_filling_delete2.setOnClickListener(view -> {
            // Delete only reports code 4 with the item's position to the listener. The view and
            // the item are left unchanged here.
            if(onClickCallBackListener!=null){
                onClickCallBackListener.OnClickButton(4,"", positionItem,
                        "",false,null);
            }
        });
        //收起
        tv_expense.setOnClickListener(view -> {
            ll_root.requestFocus();//释放焦点
            // The status goes into the item first. Only then does the listener get code 6 and the
            // status get sent with the item's id.
            this.saveModExpenseModule.setPackStatus(0);
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
            onClickCallBackListener.OnClickButton(6,"", positionItem,
                    "",false,null);
            updateUserPackStatus(0, this.saveModExpenseModule.getId());
        });
        //展开
        ll_bg2.setOnClickListener(view -> {
            ll_root.requestFocus();//释放焦点
            // Mirror of collapse: status 1 is stored first, then the listener gets code 7 and the
            // status is sent with the item's id.
            this.saveModExpenseModule.setPackStatus(1);
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
            onClickCallBackListener.OnClickButton(7,"", positionItem,
                    "",false,null);
            updateUserPackStatus(1, this.saveModExpenseModule.getId());
        });


        //0:收起，1:展开
        if(saveModExpenseModule.getPackStatus() == 1){
            // Any pack status other than 1 shows the collapsed header.
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);

        }else{
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
        }
    }

}
