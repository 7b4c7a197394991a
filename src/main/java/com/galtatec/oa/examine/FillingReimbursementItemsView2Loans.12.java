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
 * 提交报销view
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private FilingPictureAdapter documentVoucherImageAdapter;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingPictureAdapter faultPictureAdapterH;
    private FilingPictureAdapter financePaymentExport;
    private FilingPictureAdapter meetingFive;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingTwo;

    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    /**
     * This is compared with the activity's static positionItem, so each view's value must match
     * its own row index there.
     */
    private int positionItem = 0;

    /**
     * -1 means no cost center row is selected. Event 1243 acts only when this is zero or more.
     */
    private int expenseCostCenterAdapterPosition = -1;

    /**
     * String lists hold local paths or "http" URLs, plus at most one trailing "drawable"
     * placeholder. The AttachmentChild lists with a "2" suffix are the copies the matching lists
     * are reset from on each image event.
     */
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    /**
     * These hold the meeting image lists once every entry counts as uploaded. They are filled only
     * by uploadImages, for types 5 to 9.
     */
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {

            case 1401:
                // The bus delivers every event to each registered view. Only the view whose
                // positionItem matches the activity's static positionItem acts, so the other
                // expense items on screen ignore it. The same guard appears for 1247 and 1245.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule centerData = (ExpenseEventBusModule) eventCenter.getData();
                    if (centerData != null) {
                        ArrayList<InvoiceGetListModule> fapiaoModule = centerData.getFapiaoModule();
                        // The invoices from the event replace the current item's input invoices
                        // before the invoice area is redrawn. Nothing is done when the event
                        // carries no data.
                        saveModExpenseModule.setInputInvoices(fapiaoModule);

                        saveModExpenseModule
                                .getInputInvoiceIdList();

                        // The false flag is passed on every invoice update from this event.
                        setFapiaoUI(saveModExpenseModule, false);
                    }
                }
                break;
            case 1247:
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule centerData = (ExpenseEventBusModule) eventCenter.getData();
                    switch (centerData.getImageType()) {
                        case 11:
                            // Nine is the cap shared by all image lists. A placeholder is appended
                            // only while there is room, and an existing placeholder is not checked
                            // for, so repeated events can each add one until the cap.
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            // The adapter may not exist yet. The list is still updated, so a later
                            // setList picks up the placeholder.
                            if (documentVoucherImageAdapter != null) {
                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                            }
                            break;
                        case 10:
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            if (financePaymentExport != null) {
                                financePaymentExport.setList(financePaymentExportStrOne);
                            }
                            break;
                        case 1:
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            if (faultPictureAdapterH != null) {
                                faultPictureAdapterH.setList(imageListStrOne);
                            }
                            break;
                        case 3:
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            if (faultPictureAdapter3 != null) {
                                faultPictureAdapter3.setList(imageListStrThree);
                            }
                            break;

                        case 5:
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            if (meetingOne != null) {
                                meetingOne.setList(meetingImageStrOne);
                            }
                            break;
                        case 6:
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            if (meetingTwo != null) {
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            break;
                        case 7:
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            if (meetingThree != null) {
                                meetingThree.setList(meetingImageStrThree);
                            }
                            break;
                        case 8:
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if (meetingFour != null) {
                                meetingFour.setList(meetingImageStrFour);
                            }
                            break;
                        case 9:
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if (meetingFive != null) {
                                meetingFive.setList(meetingImageStrFive);
                            }
                            break;
                    }
                }
                break;
            case 1245:

                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule eventBusModule = (ExpenseEventBusModule) eventCenter.getData();

                    // Each image type owns its own string list and adapter: 11 for document
                    // vouchers, 10 for finance payment exports, 1 and 3 for the fault picture
                    // lists, 5 to 9 for the five meeting lists. A type missing here is ignored
                    // without error.
                    switch (eventBusModule.getImageType()) {
                        case 11:
                            // This works on the event's own list, so removing placeholders below
                            // changes the list the sender holds, not a copy.
                            List<String> imageList = eventBusModule.getImageListOne();
                            documentVoucherImageStr.clear();
                            documentVoucherImage.clear();
                            // The attachment list is rebuilt from documentVoucherImage2 before the
                            // new images are applied, so it restarts from that kept copy on every
                            // event.
                            documentVoucherImage.addAll(documentVoucherImage2);
                            if (imageList != null && imageList.size() > 0) {
                                for (int i = 0; i < imageList.size(); i++) {
                                    if (imageList.get(i).equals("drawable")) {
                                        imageList.remove(imageList.get(i));
                                    }
                                }

                                documentVoucherImageStr.addAll(imageList);
                            }
                            // A list under nine entries ends with one "drawable" placeholder,
                            // which the adapter shows as the add tile. With nine entries no
                            // placeholder is added. The same rule holds in every branch and in
                            // 1247.
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null) {

                                int data3 = 0;
                                for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                                    // Only entries containing "http" are counted. Local paths and
                                    // the "drawable" placeholder are not.
                                    if (documentVoucherImageStr.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + documentVoucherImageStr.size());
                                // The delete icon is shown only when every entry but one contains
                                // "http". With the trailing placeholder, three uploaded URLs plus
                                // the placeholder give size 4 and a count of 3, so the icon is
                                // shown. One local path among them gives 2 against 3, and it is
                                // hidden.
                                if (data3 == documentVoucherImageStr.size() - 1) {
                                    documentVoucherImageAdapter.setShowDeleteIcon(true, documentVoucherImageStr);
                                } else {
                                    documentVoucherImageAdapter.setShowDeleteIcon(false, documentVoucherImageStr);
                                }

                            }
                            // This runs even when the adapter is null, so uploading does not
                            // depend on the section having been built.
                            uploadImages(documentVoucherImageStr, 11);
                            break;
                        case 10:
                            List<String> imageListOne = eventBusModule.getImageListOne();

                            financePaymentExportStrOne.clear();
                            financePaymentExportSignIdList.clear();
                            // The signature attachment list is reset from
                            // financePaymentExportSignIdList2 first, so attachments from earlier
                            // events do not pile up.
                            financePaymentExportSignIdList.addAll(financePaymentExportSignIdList2);
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }


                                financePaymentExportStrOne.addAll(imageListOne);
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
                                if (data3 == financePaymentExportStrOne.size() - 1) {
                                    financePaymentExport.setShowDeleteIcon(true, financePaymentExportStrOne);
                                } else {
                                    financePaymentExport.setShowDeleteIcon(false, financePaymentExportStrOne);
                                }
                            }
                            // The list passed here holds the placeholder appended above, and
                            // uploadImages strips it again before submitting.
                            uploadImages(financePaymentExportStrOne, 10);


                            break;
                        case 1:
                            List<String> imageListOne1 = eventBusModule.getImageListOne();
                            imageListStrOne.clear();
                            Log.e("setDataImage", "setDataImage--1" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--2" + imgUrlOne2.size());
                            imgUrlOne.clear();
                            // imgUrlOne is restored from imgUrlOne2 before the new list is
                            // applied. The logs around it record both sizes before and after the
                            // copy.
                            imgUrlOne.addAll(imgUrlOne2);
                            Log.e("setDataImage", "setDataImage--3" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--4" + imgUrlOne2.size());


                            if (imageListOne1 != null && imageListOne1.size() > 0) {
                                for (int i = 0; i < imageListOne1.size(); i++) {
                                    if (imageListOne1.get(i).equals("drawable")) {
                                        imageListOne1.remove(imageListOne1.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageListOne1);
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
                                if (data3 == imageListStrOne.size() - 1) {
                                    faultPictureAdapterH.setShowDeleteIcon(true, imageListStrOne);
                                } else {
                                    faultPictureAdapterH.setShowDeleteIcon(false, imageListStrOne);
                                }

                            }
                            uploadImages(imageListStrOne, 1);
                            break;
                        case 3:
                            List<String> imageListOne2 = eventBusModule.getImageListOne();
                            imageListStrThree.clear();
                            imgUrlThree.clear();
                            // imgUrlThree is restored from imgUrlThree2, the same way as the other
                            // attachment lists.
                            imgUrlThree.addAll(imgUrlThree2);
                            if (imageListOne2 != null && imageListOne2.size() > 0) {
                                for (int i = 0; i < imageListOne2.size(); i++) {
                                    if (imageListOne2.get(i).equals("drawable")) {
                                        imageListOne2.remove(imageListOne2.get(i));
                                    }
                                }
                                imageListStrThree.addAll(imageListOne2);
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
                                if (data3 == imageListStrThree.size() - 1) {
                                    faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                } else {
                                    faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                                }

                            }
                            TLog.e("imageListStrThree", "费用凭证：" + new Gson().toJson(imageListStrThree));
                            uploadImages(imageListStrThree, 3);
                            break;

                        case 5:
                            List<String> imageListOne3 = eventBusModule.getImageListOne();
                            // The meeting lists keep no attachment copy, so only the string list
                            // is rebuilt before upload. The same applies to types 6 to 9.
                            meetingImageStrOne.clear();
                            if (imageListOne3 != null && imageListOne3.size() > 0) {
                                for (int i = 0; i < imageListOne3.size(); i++) {
                                    if (imageListOne3.get(i).equals("drawable")) {
                                        imageListOne3.remove(imageListOne3.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(imageListOne3);
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            // Meeting adapters are refreshed with setList rather than
                            // setShowDeleteIcon, so no delete-icon rule applies to these lists.
                            if (meetingOne != null) {
                                meetingOne.setList(meetingImageStrOne);
                            }
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        case 6:
                            List<String> imageListOne4 = eventBusModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (imageListOne4 != null && imageListOne4.size() > 0) {
                                for (int i = 0; i < imageListOne4.size(); i++) {
                                    if (imageListOne4.get(i).equals("drawable")) {
                                        imageListOne4.remove(imageListOne4.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(imageListOne4);
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            if (meetingTwo != null) {
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        case 7:
                            List<String> imageListOne5 = eventBusModule.getImageListOne();

                            meetingImageStrThree.clear();
                            if (imageListOne5 != null && imageListOne5.size() > 0) {
                                for (int i = 0; i < imageListOne5.size(); i++) {
                                    if (imageListOne5.get(i).equals("drawable")) {
                                        imageListOne5.remove(imageListOne5.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(imageListOne5);
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            if (meetingThree != null) {
                                meetingThree.setList(meetingImageStrThree);
                            }
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        case 8:
                            List<String> imageListOne6 = eventBusModule.getImageListOne();

                            meetingImageStrFour.clear();
                            if (imageListOne6 != null && imageListOne6.size() > 0) {
                                for (int i = 0; i < imageListOne6.size(); i++) {
                                    if (imageListOne6.get(i).equals("drawable")) {
                                        imageListOne6.remove(imageListOne6.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(imageListOne6);
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if (meetingFour != null) {
                                meetingFour.setList(meetingImageStrFour);
                            }
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        case 9:
                            List<String> imageListOne7 = eventBusModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (imageListOne7 != null && imageListOne7.size() > 0) {
                                for (int i = 0; i < imageListOne7.size(); i++) {
                                    if (imageListOne7.get(i).equals("drawable")) {
                                        imageListOne7.remove(imageListOne7.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(imageListOne7);
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if (meetingFive != null) {
                                meetingFive.setList(meetingImageStrFive);
                            }
                            uploadImages(meetingImageStrFive, 9);
                            break;
                    }
                }
                break;
            case 1272:
                // No positionItem check applies here, so every view that has a label adapter takes
                // the new type list.
                ExpenseEventBusModule eventBusModule1 = (ExpenseEventBusModule) eventCenter.getData();

                if (commonLabelV3Adapter != null && eventBusModule1 != null && eventBusModule1.getTypeList() != null) {
                    // typeList5 keeps the same list object handed to the adapter, so it and the
                    // adapter show one list. setSubmitData(21) runs only when the adapter and the
                    // list are both present.
                    typeList5 = eventBusModule1.getTypeList();
                    commonLabelV3Adapter.setList(eventBusModule1.getTypeList());
                    setSubmitData(21);
                }
                break;
            case 1243:
                // update the cost center of the selected cost item
                ExpenseEventBusModule costCenterData = (ExpenseEventBusModule) eventCenter.getData();
                // A position of -1 means no cost item is selected, and the event is then ignored.
                // Only the entry at the selected position is changed, and the method returns after
                // one refresh.
                if (expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0) {
                    for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                        if (i == expenseCostCenterAdapterPosition) {
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i))
                                    .setCostCenterId(costCenterData.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i))
                                    .setCostCenterName(costCenterData.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // This is reached when the selected position is past the end of the list. It
                    // returns without refreshing, like the match case.
                    return;
                }
                break;
        }
    }

    private void uploadImages(List<String> uploadImageStrList, int type) {
        // A type of 1 or 3 with uploaded images does nothing. Any list whose deciding entry is not
        // a URL is handed to actionSubmit.
        TLog.e("imageList:", "imageList:" + new Gson().toJson(uploadImageStrList));

        // only the last non-placeholder entry decides whether the images are already uploaded
        boolean isUpload = false;
        // Each entry that is not a placeholder overwrites the flag, so earlier entries have no
        // effect. A list of a local path then a URL counts as uploaded, while a URL then a local
        // path does not. A list holding only placeholders, or nothing, leaves the flag false and
        // goes to actionSubmit.
        for (int i = 0; i < uploadImageStrList.size(); i++) {
            if (!uploadImageStrList.get(i).contains("drawable")) {
                if (uploadImageStrList.get(i).contains("https://") || uploadImageStrList.get(i).contains("http://")) {
                    isUpload = true;
                } else {
                    isUpload = false;
                }
            }
        }
        if (isUpload) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + uploadImageStrList.toString());
            // Types 1 and 3 take no action once uploaded. Types 10 and 11 also fall through the
            // switch below without effect, so only types 5 to 9 copy the list.
            if (type != 1 && type != 3) {
                switch (type) {
                    case 5:
                        uploadImgMeetingUrlOne.clear();
                        uploadImgMeetingUrlOne.addAll(uploadImageStrList);

                        // With an int argument this resolves to List.remove(int index), so it
                        // drops the entry at position 5 to 9, not a matching value.
                        uploadImgMeetingUrlOne.remove(type);
                        break;
                    case 6:
                        uploadImgMeetingUrlTwo.clear();
                        uploadImgMeetingUrlTwo.addAll(uploadImageStrList);

                        uploadImgMeetingUrlTwo.remove(type);
                        break;
                    case 7:
                        uploadImgMeetingUrlThree.clear();
                        uploadImgMeetingUrlThree.addAll(uploadImageStrList);

                        uploadImgMeetingUrlThree.remove(type);
                        break;
                    case 8:
                        uploadImgMeetingUrlFour.clear();
                        uploadImgMeetingUrlFour.addAll(uploadImageStrList);

                        uploadImgMeetingUrlFour.remove(type);
                        break;

                    case 9:
                        uploadImgMeetingUrlFive.clear();
                        uploadImgMeetingUrlFive.addAll(uploadImageStrList);

                        uploadImgMeetingUrlFive.remove(type);
                        break;

                }
            }

        } else {
            // The caller's list is copied before placeholders are stripped, so the adapter-backed
            // list passed in keeps its trailing "drawable" entry.
            List<String> list5 = new ArrayList<String>();
            list5.addAll(uploadImageStrList);
            if (list5.size() > 0) {
                for (int i = 0; i < list5.size(); i++) {
                    if (list5.get(i).equals("drawable")) {
                        list5.remove(list5.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + list5.toString());
            // An empty list, or one holding only placeholders, still reaches actionSubmit, as an
            // empty list with its type.
            actionSubmit(list5, type);
        }
    }
}
