package com.galtatec.oa.loans;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.galtatec.oa.loans.adapter.ApprovedLoansGreyListAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract loans-submit screen that handles the results of picture pickers and selection screens.
 * Image results are kept in local lists, and typed results are forwarded to other screens over
 * EventBus.
 */
public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {

    private SaveLoans2Module module;
    private RecyclerView list_new_expense;
    private ApprovedLoansGreyListAdapter approvedLoansListAdapter;

    /**
     * Holds the pictures for request codes 41, 43, 50 and 51, with at most one "drawable" tile at
     * the end.
     */
    public List<String> imageListOne = new ArrayList<String>();
    /**
     * The five meeting lists pair with meetingOne to meetingFive, request codes 45 to 49 and
     * upload types 5 to 9.
     */
    public List<String> meetingImageStrOne = new ArrayList<String>();
    public List<String> meetingImageStrTwo = new ArrayList<String>();
    public List<String> meetingImageStrThree = new ArrayList<String>();
    public List<String> meetingImageStrFour = new ArrayList<String>();
    public List<String> meetingImageStrFive = new ArrayList<String>();

    FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;

    /**
     * Each imgUrlMeet list is reset from its "2" counterpart on every successful pick for its
     * request code.
     */
    List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<Attachment.AttachmentChild>();
    List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<Attachment.AttachmentChild>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<Attachment.AttachmentChild>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//回调接收
            switch (requestCode) {
                case 41:
                case 43:
                case 50:
                case 51:
                    if (data != null) {
                        List<String> selectItems = data.getStringArrayListExtra("selectItems");
                        // imageListOne is shared by request codes 41, 43, 50 and 51, so each
                        // result replaces the list left by any of the others.
                        imageListOne.clear();
                        if (selectItems != null && selectItems.size() > 0) {
                            for (int i = 0; i < selectItems.size(); i++) {
                                // The picker result may carry the "drawable" tile back, so it is
                                // dropped here before the real picks are copied in.
                                if (selectItems.get(i).equals("drawable")) {
                                    selectItems.remove(selectItems.get(i));
                                }
                            }
                            imageListOne.addAll(selectItems);
                        }
                        // "drawable" is the add-picture tile, appended only while fewer than 9
                        // entries are held. For example, 3 picked images become 4 entries ending
                        // in "drawable"; 9 picked images stay at 9 with no tile.
                        if (imageListOne.size() < 9) {
                            imageListOne.add("drawable");
                        }
                        // The OK result is posted under event code 1245. A null Intent for these
                        // codes posts nothing.
                        ExpenseEventBusModule module = new ExpenseEventBusModule();
                        module.setImageListOne(imageListOne);
                        // Request code to image type: 41 gives 1, 43 gives 3, 50 gives 10, 51
                        // gives 11. The same mapping is repeated in the cancel branch and both
                        // must stay in step.
                        switch (requestCode) {
                            case 41:
                                module.setImageType(1);
                                break;
                            case 43:
                                module.setImageType(3);
                                break;
                            case 50:
                                module.setImageType(10);
                                break;
                            case 51:
                                module.setImageType(11);
                                break;
                        }
                        EventBus.getDefault().post(new EventCenter<>(1245, module));
                    }
                    break;
                case 45:
                    // Returning here ends the whole method. Nothing runs after the switch, so it
                    // acts the same as break.
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems = data.getStringArrayListExtra("selectItems");
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    // imgUrlMeetOne is rebuilt from imgUrlMeetOne2 before each upload, so the
                    // attachments from the previous pick are not kept.
                    imgUrlMeetOne.addAll(imgUrlMeetOne2);
                    if (selectItems != null && selectItems.size() > 0) {
                        for (int i = 0; i < selectItems.size(); i++) {
                            if (selectItems.get(i).equals("drawable")) {
                                selectItems.remove(selectItems.get(i));
                            }
                        }
                        meetingImageStrOne.addAll(selectItems);
                    }
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    if (meetingOne != null) {
                        // The delete-icon check runs only once the adapter exists. The upload
                        // below runs whether or not it does.
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrOne.size(); i++) {
                            if (meetingImageStrOne.get(i).contains("http")) shiCount++;
                        }
                        // The delete icon is turned on only when every entry but one contains
                        // "http". For example, two uploaded URLs plus the "drawable" tile gives
                        // shiCount 2 and size 3, so it is true; one local path among them makes it
                        // false.
                        if (shiCount == meetingImageStrOne.size() - 1) {
                            meetingOne.setShowDeleteIcon(true, meetingImageStrOne);
                        } else {
                            meetingOne.setShowDeleteIcon(false, meetingImageStrOne);
                        }
                    }
                    // Upload type 5 belongs to the first meeting list. Cases 46 to 49 use types 6
                    // to 9 for the second to fifth lists.
                    uploadImages(meetingImageStrOne, 5);
                    break;
                case 46:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems2 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    imgUrlMeetTwo.addAll(imgUrlMeetTwo2);
                    if (selectItems2 != null && selectItems2.size() > 0) {
                        for (int i = 0; i < selectItems2.size(); i++) {
                            if (selectItems2.get(i).equals("drawable")) {
                                selectItems2.remove(selectItems2.get(i));
                            }
                        }
                        meetingImageStrTwo.addAll(selectItems2);
                    }
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                            if (meetingImageStrTwo.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrTwo.size());
                        if (shiCount == meetingImageStrTwo.size() - 1) {
                            meetingTwo.setShowDeleteIcon(true, meetingImageStrTwo);
                        } else {
                            meetingTwo.setShowDeleteIcon(false, meetingImageStrTwo);
                        }
                    }
                    uploadImages(meetingImageStrTwo, 6);
                    break;
                case 47:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems3 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    imgUrlMeetThree.addAll(imgUrlMeetThree2);
                    if (selectItems3 != null && selectItems3.size() > 0) {
                        for (int i = 0; i < selectItems3.size(); i++) {
                            if (selectItems3.get(i).equals("drawable")) {
                                selectItems3.remove(selectItems3.get(i));
                            }
                        }
                        meetingImageStrThree.addAll(selectItems3);
                    }
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrThree.size(); i++) {
                            if (meetingImageStrThree.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrThree.size());
                        if (shiCount == meetingImageStrThree.size() - 1) {
                            meetingThree.setShowDeleteIcon(true, meetingImageStrThree);
                        } else {
                            meetingThree.setShowDeleteIcon(false, meetingImageStrThree);
                        }
                    }
                    uploadImages(meetingImageStrThree, 7);
                    break;
                case 48:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems4 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    imgUrlMeetFour.addAll(imgUrlMeetFour2);
                    if (selectItems4 != null && selectItems4.size() > 0) {
                        for (int i = 0; i < selectItems4.size(); i++) {
                            if (selectItems4.get(i).equals("drawable")) {
                                selectItems4.remove(selectItems4.get(i));
                            }
                        }
                        meetingImageStrFour.addAll(selectItems4);
                    }
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrFour.size(); i++) {
                            if (meetingImageStrFour.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrFour.size());
                        if (shiCount == meetingImageStrFour.size() - 1) {
                            meetingFour.setShowDeleteIcon(true, meetingImageStrFour);
                        } else {
                            meetingFour.setShowDeleteIcon(false, meetingImageStrFour);
                        }
                    }
                    uploadImages(meetingImageStrFour, 8);
                    break;
                case 49:
                    if (data == null) {
                        return;
                    }
                    List<String> selectItems5 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    imgUrlMeetFive.addAll(imgUrlMeetFive2);
                    if (selectItems5 != null && selectItems5.size() > 0) {
                        for (int i = 0; i < selectItems5.size(); i++) {
                            if (selectItems5.get(i).equals("drawable")) {
                                selectItems5.remove(selectItems5.get(i));
                            }
                        }
                        meetingImageStrFive.addAll(selectItems5);
                    }
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        int shiCount = 0;
                        for (int i = 0; i < meetingImageStrFive.size(); i++) {
                            if (meetingImageStrFive.get(i).contains("http")) shiCount++;
                        }
                        Log.e("ssss", "data3:" + shiCount);
                        Log.e("ssss", "data4:" + meetingImageStrFive.size());
                        if (shiCount == meetingImageStrFive.size() - 1) {
                            meetingFive.setShowDeleteIcon(true, meetingImageStrFive);
                        } else {
                            meetingFive.setShowDeleteIcon(false, meetingImageStrFive);
                        }
                    }
                    uploadImages(meetingImageStrFive, 9);
                    break;
                // selList replaces the adapter contents directly. A null Intent leaves the list as
                // it is.
                case 60:
                    if (data != null) {
                        List selList = (List) data.getSerializableExtra("selList");
                        approvedLoansListAdapter.setList(selList);
                    }
                    break;
                // The type list is forwarded under event code 1272, and only when the extra is
                // present.
                case 1239:
                    if (data != null) {
                        List typeList5 = (List) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            ExpenseEventBusModule module = new ExpenseEventBusModule();
                            module.setTypeList(typeList5);
                            EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1272, module));
                        }
                    }
                    break;
                case 1244:
                    if (data != null) {
                        ExpenseEventBusModule module = new ExpenseEventBusModule();
                        // Both cost-center extras are forwarded under event code 1243 as read, and
                        // either may be null if the caller did not set it.
                        module.setCostCenterId(data.getStringExtra("costCenterId"));
                        module.setCostCenterName(data.getStringExtra("costCenterName"));
                        EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1243, module));
                    }
                    break;
            }
        } else {
            // A cancelled or failed pick still posts the current imageListOne under event code
            // 1247, unchanged, so listeners get the list as it was before the picker opened.
            switch (requestCode) {
                case 41:
                case 43:
                case 50:
                case 51:
                    ExpenseEventBusModule module = new ExpenseEventBusModule();
                    module.setImageListOne(imageListOne);
                    switch (requestCode) {
                        case 41:
                            module.setImageType(1);
                            break;
                        case 43:
                            module.setImageType(3);
                            break;
                        case 50:
                            module.setImageType(10);
                            break;
                        case 51:
                            module.setImageType(11);
                            break;
                    }
                    EventBus.getDefault().post(new EventCenter<ExpenseEventBusModule>(1247, module));
                    break;
                // On a cancelled meeting pick, the placeholder is appended if there are fewer than
                // 9 entries, and the list is handed back to the adapter unchanged otherwise. Cases
                // 46 to 49 do the same for their own lists.
                case 45:
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    if (meetingOne != null) {
                        meetingOne.setList(meetingImageStrOne);
                    }
                    break;
                case 46:
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        meetingTwo.setList(meetingImageStrTwo);
                    }
                    break;
                case 47:
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        meetingThree.setList(meetingImageStrThree);
                    }
                    break;
                case 48:
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        meetingFour.setList(meetingImageStrFour);
                    }
                    break;
                case 49:
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        meetingFive.setList(meetingImageStrFive);
                    }
                    break;
            }
        }
    }

    @Override
    protected void clearFocusView() {
        // Any exception from clearing focus or hiding the keyboard is caught and ignored, so
        // callers never see a failure from this method.
        try {
            et_loans_money.clearFocus();

            et_loans_user.clearFocus();
            et_loans_user_bank.clearFocus();
            et_loans_bank_card.clearFocus();
            et_loans_bank_card_code.clearFocus();

            et_tv_desc_use.clearFocus();
            et_tv_remark.clearFocus();

            list_new_expense.clearFocus();
            // The keyboard is hidden only when it is reported as showing.
            if (SoftKeyboardUtil.isSoftShowing(this)) {
                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        } catch (Exception el) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SubmitExpenseAccount2Activity.type is static and outlives this activity, so it is reset
        // to "" when this activity is destroyed.
        SubmitExpenseAccount2Activity.type = "";
    }
}
