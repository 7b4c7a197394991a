package com.galtatec.oa.examine;

import android.util.Log;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.TLog;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import java.util.ArrayList;
import java.util.List;

/**
 * This view edits one expense item. It listens on the event bus, and for the picture and invoice
 * events it only acts when its positionItem equals the activity's static positionItem. That way
 * only the item currently being edited changes.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {
    /**
     * This is compared against SubmitExpenseAccount2Activity.positionItem. An instance still at 0
     * reacts whenever the activity's index is 0.
     */
    private int positionItem = 0;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private int expenseCostCenterAdapterPosition = -1;
    private FilingPictureAdapter faultPictureAdapterH;
    private FilingPictureAdapter faultPictureAdapter3; // 费用凭证
    private FilingPictureAdapter documentVoucherImageAdapter;
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    private FilingPictureAdapter financePaymentExport;
    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();


    /**
     * The main-thread delivery mode lets the handler call the adapters and notifyDataSetChanged
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        switch (code) {
            // cost center chosen for the selected cost row
            case 1243:
                // This case does not check positionItem, so every instance whose cost center
                // adapter has a chosen row applies the chosen cost center.
                ExpenseEventBusModule typeInfoListModule = (ExpenseEventBusModule) eventCenter.getData();

                // A position of -1 means no cost row has been chosen, so the event is dropped. A
                // position at or beyond the list size matches no index and changes nothing.
                if (expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0) {
                    for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                        if (i == expenseCostCenterAdapterPosition) {
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterId(typeInfoListModule.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterName(typeInfoListModule.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            // Only one row can match the index, so the loop stops after updating
                            // it.
                            break;
                        }
                    }
                }
                break;
            // append the "add picture" placeholder
            case 1247:
                // Only the item being edited appends a placeholder. The other instances ignore the
                // event even though they receive it.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule addImageModule = (ExpenseEventBusModule) eventCenter.getData();
                    int type = addImageModule.getImageType();
                    // These type codes map to the lists as follows: 1 is imageListStrOne, 3 is the
                    // cost vouchers, 5 to 9 are the five meeting lists, 10 is the finance payment
                    // export and 11 is the document vouchers. Any other code is ignored.
                    switch (type) {
                        case 1:
                            // The cap of nine entries counts the placeholder, so repeated add
                            // events never grow the list past nine.
                            if (imageListStrOne.size() < 9)
                                imageListStrOne.add("drawable");
                            if (faultPictureAdapterH != null)
                                faultPictureAdapterH.setList(imageListStrOne);
                            break;
                        case 11:
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null)
                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                            break;
                        case 3:
                            if (imageListStrThree.size() < 9)
                                imageListStrThree.add("drawable");
                            if (faultPictureAdapter3 != null)
                                faultPictureAdapter3.setList(imageListStrThree);
                            break;
                        case 5:
                            if (meetingImageStrOne.size() < 9)
                                meetingImageStrOne.add("drawable");
                            if (meetingOne != null)
                                meetingOne.setList(meetingImageStrOne);
                            break;
                        case 6:
                            if (meetingImageStrTwo.size() < 9)
                                meetingImageStrTwo.add("drawable");
                            if (meetingTwo != null)
                                meetingTwo.setList(meetingImageStrTwo);
                            break;
                        case 7:
                            if (meetingImageStrThree.size() < 9)
                                meetingImageStrThree.add("drawable");
                            if (meetingThree != null)
                                meetingThree.setList(meetingImageStrThree);
                            break;
                        case 8:
                            if (meetingImageStrFour.size() < 9)
                                meetingImageStrFour.add("drawable");
                            if (meetingFour != null)
                                meetingFour.setList(meetingImageStrFour);
                            break;
                        case 9:
                            if (meetingImageStrFive.size() < 9)
                                meetingImageStrFive.add("drawable");
                            if (meetingFive != null)
                                meetingFive.setList(meetingImageStrFive);
                            break;
                        case 10:
                            if (financePaymentExportStrOne.size() < 9)
                                financePaymentExportStrOne.add("drawable");
                            if (financePaymentExport != null)
                                financePaymentExport.setList(financePaymentExportStrOne);
                            break;
                    }
                }
                break;
            // replace the picture list and upload it
            case 1245:
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule editImageModule = (ExpenseEventBusModule) eventCenter.getData();
                    int type = editImageModule.getImageType();

                    switch (type) {
                        case 11:
                            List<String> imageListThree3 = editImageModule.getImageListOne();
                            documentVoucherImageStr.clear();
                            documentVoucherImage.clear();
                            documentVoucherImage.addAll(documentVoucherImage2);
                            if (imageListThree3 != null && imageListThree3.size() > 0) {
                                for (int i = 0; i < imageListThree3.size(); i++) {
                                    if (imageListThree3.get(i).equals("drawable")) {
                                        // Removal works on the list returned by the event module,
                                        // not on a copy made here, so the caller's list loses its
                                        // placeholder too.
                                        imageListThree3.remove(imageListThree3.get(i));
                                    }
                                }
                                documentVoucherImageStr.addAll(imageListThree3);
                            }
                            // After the incoming pictures are copied, one placeholder is appended
                            // at the end, so the add tile always sits last. It is appended only
                            // while fewer than nine entries are present. A list of nine real
                            // pictures therefore has no add tile.
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null) {
                                // This counts the entries whose text contains "http", meaning
                                // pictures already on the server. If every entry except one is
                                // remote, the adapter receives true. For example, two URLs plus
                                // the placeholder gives 2 == 3 - 1.
                                int data3 = 0;
                                for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                                    if (documentVoucherImageStr.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + documentVoucherImageStr.size());
                                if (data3==documentVoucherImageStr.size()-1){
                                    documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                }else{
                                    documentVoucherImageAdapter.setShowDeleteIcon(false,documentVoucherImageStr);
                                }
                            }

                            // This is called with the field itself, after the adapter has been
                            // refreshed. uploadImages copies it before stripping anything.
                            uploadImages(documentVoucherImageStr,11);
                            break;
                        case 1:
                            List<String> imageList = editImageModule.getImageListOne();
                            imageListStrOne.clear();
                            Log.e("setDataImage", "setDataImage--1" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--2" + imgUrlOne2.size());
                            imgUrlOne.clear();
                            // Each replacement first resets imgUrlOne to the contents of
                            // imgUrlOne2, so attachments from the previous upload round are not
                            // kept. The same reset pattern appears for imgUrlThree,
                            // documentVoucherImage and financePaymentExportSignIdList.
                            imgUrlOne.addAll(imgUrlOne2);
                            Log.e("setDataImage", "setDataImage--3" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--4" + imgUrlOne2.size());
                            if (imageList != null && imageList.size() > 0) {
                                for (int i = 0; i < imageList.size(); i++) {
                                    if (imageList.get(i).equals("drawable")) {
                                        imageList.remove(imageList.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageList);
                            }
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            if (faultPictureAdapterH != null) {
                                int data3 = 0;
                                for (int i = 0; i < imageListStrOne.size(); i++) {
                                    if (imageListStrOne.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + imageListStrOne.size());
                                if (data3==imageListStrOne.size()-1){
                                    faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                }else{
                                    faultPictureAdapterH.setShowDeleteIcon(false,imageListStrOne);
                                }
                            }
                            uploadImages(imageListStrOne, 1);
                            break;
                        case 3:
                            List<String> imageListThree = editImageModule.getImageListOne();
                            imageListStrThree.clear();
                            imgUrlThree.clear();
                            imgUrlThree.addAll(imgUrlThree2);
                            if (imageListThree != null && imageListThree.size() > 0) {
                                for (int i = 0; i < imageListThree.size(); i++) {
                                    if (imageListThree.get(i).equals("drawable")) {
                                        imageListThree.remove(imageListThree.get(i));
                                    }
                                }
                                imageListStrThree.addAll(imageListThree);
                            }
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            if (faultPictureAdapter3 != null) {
                                int data3 = 0;
                                for (int i = 0; i < imageListStrThree.size(); i++) {
                                    if (imageListStrThree.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + imageListStrThree.size());
                                if (data3==imageListStrThree.size()-1){
                                    faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                }else{
                                    faultPictureAdapter3.setShowDeleteIcon(false,imageListStrThree);
                                }
                            }

                            TLog.e("imageListStrThree", "费用凭证：" + new Gson().toJson(imageListStrThree));

                            uploadImages(imageListStrThree, 3);
                            break;
                        case 5:
                            List<String> imageListOne = editImageModule.getImageListOne();
                            // The meeting lists have no attachment list to reset, and they refresh
                            // through setList instead of setShowDeleteIcon.
                            meetingImageStrOne.clear();
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(imageListOne);
                            }
                            if (meetingImageStrOne.size() < 9)
                                meetingImageStrOne.add("drawable");
                            if (meetingOne != null)
                                meetingOne.setList(meetingImageStrOne);
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        case 6:
                            List<String> imageListOne6 = editImageModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (imageListOne6 != null && imageListOne6.size() > 0) {
                                for (int i = 0; i < imageListOne6.size(); i++) {
                                    if (imageListOne6.get(i).equals("drawable")) {
                                        imageListOne6.remove(imageListOne6.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(imageListOne6);
                            }
                            if (meetingImageStrTwo.size() < 9)
                                meetingImageStrTwo.add("drawable");
                            if (meetingTwo != null)
                                meetingTwo.setList(meetingImageStrTwo);
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        case 7:
                            List<String> imageListOne7 = editImageModule.getImageListOne();
                            meetingImageStrThree.clear();
                            if (imageListOne7 != null && imageListOne7.size() > 0) {
                                for (int i = 0; i < imageListOne7.size(); i++) {
                                    if (imageListOne7.get(i).equals("drawable")) {
                                        imageListOne7.remove(imageListOne7.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(imageListOne7);
                            }
                            if (meetingImageStrThree.size() < 9)
                                meetingImageStrThree.add("drawable");
                            if (meetingThree != null)
                                meetingThree.setList(meetingImageStrThree);
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        case 8:
                            List<String> imageListOne8 = editImageModule.getImageListOne();
                            meetingImageStrFour.clear();
                            if (imageListOne8 != null && imageListOne8.size() > 0) {
                                for (int i = 0; i < imageListOne8.size(); i++) {
                                    if (imageListOne8.get(i).equals("drawable")) {
                                        imageListOne8.remove(imageListOne8.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(imageListOne8);
                            }
                            if (meetingImageStrFour.size() < 9)
                                meetingImageStrFour.add("drawable");
                            if (meetingFour != null)
                                meetingFour.setList(meetingImageStrFour);
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        case 9:
                            List<String> imageListOne9 = editImageModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (imageListOne9 != null && imageListOne9.size() > 0) {
                                for (int i = 0; i < imageListOne9.size(); i++) {
                                    if (imageListOne9.get(i).equals("drawable")) {
                                        imageListOne9.remove(imageListOne9.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(imageListOne9);
                            }
                            if (meetingImageStrFive.size() < 9)
                                meetingImageStrFive.add("drawable");
                            if (meetingFive != null)
                                meetingFive.setList(meetingImageStrFive);
                            uploadImages(meetingImageStrFive, 9);
                            break;
                        case 10:

                            List<String> data2 = editImageModule.getImageListOne();

                            financePaymentExportStrOne.clear();
                            financePaymentExportSignIdList.clear();
                            financePaymentExportSignIdList.addAll(financePaymentExportSignIdList2);
                            if (data2 != null && data2.size() > 0) {
                                for (int i = 0; i < data2.size(); i++) {
                                    if (data2.get(i).equals("drawable")) {
                                        data2.remove(data2.get(i));
                                    }
                                }
                                financePaymentExportStrOne.addAll(data2);
                            }
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            if (financePaymentExport != null) {
                                int data3 = 0;
                                for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                                    if (financePaymentExportStrOne.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + financePaymentExportStrOne.size());
                                if (data3==financePaymentExportStrOne.size()-1){
                                    financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                }else{
                                    financePaymentExport.setShowDeleteIcon(false,financePaymentExportStrOne);
                                }
                            }

                            uploadImages(financePaymentExportStrOne, 10);
                            break;
                    }
                }
                break;

            // This case has no positionItem check, so every instance with a label adapter takes
            // the new type list.
            case 1272:
                ExpenseEventBusModule typeInfoListModule5 = (ExpenseEventBusModule) eventCenter.getData();
                // return leaves onEvent early. Nothing follows the switch, so this has the same
                // effect as break.
                if (commonLabelV3Adapter == null || typeInfoListModule5 == null || typeInfoListModule5.getTypeList() == null) {
                    return;
                }
                // This keeps the same list object that is handed to the adapter, not a copy.
                typeList5 = typeInfoListModule5.getTypeList();
                commonLabelV3Adapter.setList(typeInfoListModule5.getTypeList());
                setSubmitData(21);
                break;

            case 1401:
                // Invoice changes apply only to the item currently being edited. A null payload is
                // ignored.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule typeInfoListModule6 = (ExpenseEventBusModule) eventCenter.getData();
                    if (typeInfoListModule6 != null) {
                        ArrayList<InvoiceGetListModule> data = typeInfoListModule6.getFapiaoModule();
                        // This replaces the item's invoice list with the one carried by the event,
                        // then redraws the invoice area from the item.
                        saveModExpenseModule.setInputInvoices(data);
                        saveModExpenseModule.getInputInvoiceIdList();
                        setFapiaoUI(saveModExpenseModule);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<String> imageList, int type) {
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        boolean getData_more = false;
        // only the last non-placeholder entry decides whether the list is already remote
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                getData_more = imageList.get(i).contains("https://") || imageList.get(i).contains("http://");
            }
        }
        if (getData_more) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
            // When every picture is already remote, only the meeting types 5 to 9 keep a copy.
            // Types 1, 3, 10 and 11 store nothing here and start no upload.
            if (type != 1 && type != 3) {
                if (type == 5) {
                    uploadImgMeetingUrlOne.clear();
                    uploadImgMeetingUrlOne.addAll(imageList);
                    // List.remove(Object) deletes only the first "drawable", leaving the stored
                    // list holding just the picture addresses.
                    uploadImgMeetingUrlOne.remove("drawable");
                } else if (type == 6) {
                    uploadImgMeetingUrlTwo.clear();
                    uploadImgMeetingUrlTwo.addAll(imageList);
                    uploadImgMeetingUrlTwo.remove("drawable");
                } else if (type == 7) {
                    uploadImgMeetingUrlThree.clear();
                    uploadImgMeetingUrlThree.addAll(imageList);
                    uploadImgMeetingUrlThree.remove("drawable");
                } else if (type == 8) {
                    uploadImgMeetingUrlFour.clear();
                    uploadImgMeetingUrlFour.addAll(imageList);
                    uploadImgMeetingUrlFour.remove("drawable");
                } else if (type == 9) {
                    uploadImgMeetingUrlFive.clear();
                    uploadImgMeetingUrlFive.addAll(imageList);
                    uploadImgMeetingUrlFive.remove("drawable");
                }

            }
        } else {
            // This copies the list before stripping the placeholder, because the list passed in is
            // the field the adapter displays. Stripping it in place would remove the add tile from
            // the screen.
            List<String> imageList2 = new ArrayList<>();
            imageList2.addAll(imageList);
            if (imageList2.size() > 0) {
                for (int i = 0; i < imageList2.size(); i++) {
                    if (imageList2.get(i).equals("drawable")) {
                        imageList2.remove(imageList2.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList2.toString());
            actionSubmit(imageList2, type);
        }
    }

}
