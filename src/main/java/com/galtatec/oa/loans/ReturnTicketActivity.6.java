package com.galtatec.oa.loans;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import com.google.gson.Gson;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

public class ReturnTicketActivity extends BaseActivity {
    /**
     * Holds the last approver selection returned for request 1238.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();

    /**
     * Index of the approver row that the next 1238 result is written into.
     */
    private int approvePosition = 0;


    //报销照片1
    public List<String> imageListOne = new ArrayList<>();
    /**
     * One adapter per meeting grid. Each may be null, which is checked before use.
     */
    private FilingPictureAdapter meetingOne, meetingTwo, meetingThree, meetingFour, meetingFive;

    /**
     * Per-grid image entries, which may end with the "drawable" marker.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();

    /**
     * Each pair is a working list plus a baseline list. The working list is rebuilt from the
     * baseline on every pick.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();
    private RecyclerView list_new_expense;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private SaveLoans2Module module;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are handled by request code. Any other result code goes to the second
        // switch below, which covers only the image pickers.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1244:
                    if (data != null) {
                        String costCenterId = data.getStringExtra("costCenterId");
                        String costCenterName = data.getStringExtra("costCenterName");
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setCostCenterId(costCenterId);
                        expenseEventBusModule.setCostCenterName(costCenterName);
                        // Cost center id and name are passed on to listeners as event 1243. A null
                        // intent posts nothing.
                        EventBus.getDefault().post(new EventCenter<>(1243, expenseEventBusModule));
                    }
                    break;

                case 41:
                case 43:
                case 50:
                case 51:
                    if (data != null) {
                        List<String> selectList = data.getStringArrayListExtra("selectItems");
                        imageListOne.clear();
                        if (selectList != null && selectList.size() > 0) {
                            //需要过滤
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).equals("drawable")){
                                    selectList.remove(selectList.get(i));
                                }
                            }
                            imageListOne.addAll(selectList);
                        }
                        // Same rule as the meeting grids: fewer than nine entries get the trailing
                        // marker.
                        if (imageListOne.size() < 9) {
                            imageListOne.add("drawable");
                        }
                        ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                        expenseEventBusModule.setImageListOne(imageListOne);
                        // Request codes 41, 43, 50 and 51 map to image types 1, 3, 10 and 11. The
                        // same mapping appears in the cancel branch, so both must change together.
                        switch (requestCode){
                            case 41:
                                expenseEventBusModule.setImageType(1);
                                break;
                            case 43:
                                expenseEventBusModule.setImageType(3);
                                break;
                            case 50:
                                expenseEventBusModule.setImageType(10);
                                break;
                            case 51:
                                expenseEventBusModule.setImageType(11);
                                break;
                        }
                        // Posted as event 1245 after a successful pick. A cancelled pick posts
                        // 1247 with the same image type instead.
                        EventBus.getDefault().post(new EventCenter<>(1245, expenseEventBusModule));
                    }
                    break;
                case 1238:
                    if (data != null) {
                        // The result replaces the whole typeList2 field. A null extra leaves the
                        // approver rows as they are.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (typeList2 != null) {
                            if (!typeList2.isEmpty() && typeList2.size() > 0) {
                                // Only the first selected entry is used, and it is copied onto the
                                // row at approvePosition. The loop writes only when
                                // approvePosition is within the adapter's list.
                                for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                    if (i == approvePosition) {
                                        submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                        submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                        submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                        submitApproveInputAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {
                                // An empty selection blanks the name, id and department of the row
                                // at approvePosition.
                                submitApproveInputAdapter.getList().get(approvePosition).setFullName("");
                                submitApproveInputAdapter.getList().get(approvePosition).setId("");
                                submitApproveInputAdapter.getList().get(approvePosition).setDepNames("");
                                submitApproveInputAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1239:
                    if (data != null) {
                        // The whole selected list is forwarded as event 1272. A null list is not
                        // posted.
                        List<UserInfoListProjectModule.ListBean> typeList5 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "typeList5 - 2:" + new Gson().toJson(typeList5));
                        if (typeList5 != null) {
                            ExpenseEventBusModule expenseEventBusModule5 = new ExpenseEventBusModule();
                            expenseEventBusModule5.setTypeList(typeList5);
                            EventBus.getDefault().post(new EventCenter<>(1272, expenseEventBusModule5));
                        }
                    }
                    break;
                case 45:
                    // A missing intent returns from the method, so no grid or upload state changes
                    // for this pick.
                    if (data == null) return;
                    List<String> imageList = data.getStringArrayListExtra("selectItems");
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    // Each imgUrlMeet list is reset from its matching "2" list before every pick,
                    // so a new selection starts from that baseline rather than from the last pick.
                    imgUrlMeetOne.addAll(imgUrlMeetOne2);
                    if (imageList != null && imageList.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList.size(); i++) {
                            // Marker entries coming back from the picker are removed here, so that
                            // only one marker is appended below. The list from the intent is
                            // changed in place.
                            if (imageList.get(i).equals("drawable")){
                                imageList.remove(imageList.get(i));
                            }
                        }
                        meetingImageStrOne.addAll(imageList);
                    }
                    // "drawable" is a marker entry, not an image path. It is appended only while
                    // the grid holds fewer than nine entries. Picking 3 images gives 4 entries
                    // ending in the marker; picking 9 gives 9 entries and no marker.
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    // The adapter may not exist yet. In that case only the string list is updated
                    // before the upload call.
                    if (meetingOne != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrOne.size(); i++) {
                            String imgUrl = meetingImageStrOne.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        // Counts entries containing "http" and compares the count with the size
                        // minus one. Two such entries plus the marker gives 2 == 3 - 1, so the
                        // delete icon is shown. Nine such entries with no marker gives 9 != 8, so
                        // it is hidden.
                        if (data3 == (meetingImageStrOne.size() - 1)){
                            meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
                        }else {
                            meetingOne.setShowDeleteIcon(false,meetingImageStrOne);
                        }
                    }
                    // Request codes 45 to 49 pass 5 to 9 here, one value per meeting grid.
                    // Changing one side means changing the other.
                    uploadImages(meetingImageStrOne,5);
                    break;
                case 46:
                    if (data == null) return;
                    List<String> imageList2 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    imgUrlMeetTwo.addAll(imgUrlMeetTwo2);
                    if (imageList2 != null && imageList2.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList2.size(); i++) {
                            if (imageList2.get(i).equals("drawable")){
                                imageList2.remove(imageList2.get(i));
                            }
                        }
                        meetingImageStrTwo.addAll(imageList2);
                    }
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    if (meetingTwo != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                            String imgUrl = meetingImageStrTwo.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrTwo.size());
                        if (data3 == (meetingImageStrTwo.size() - 1)){
                            meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
                        }else {
                            meetingTwo.setShowDeleteIcon(false,meetingImageStrTwo);
                        }
                    }
                    uploadImages(meetingImageStrTwo,6);
                    break;
                case 47:
                    if (data == null) return;
                    List<String> imageList3 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    imgUrlMeetThree.addAll(imgUrlMeetThree2);
                    if (imageList3 != null && imageList3.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList3.size(); i++) {
                            if (imageList3.get(i).equals("drawable")){
                                imageList3.remove(imageList3.get(i));
                            }
                        }
                        meetingImageStrThree.addAll(imageList3);
                    }
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    if (meetingThree != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrThree.size(); i++) {
                            String imgUrl = meetingImageStrThree.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrThree.size());
                        if (data3 == (meetingImageStrThree.size() - 1)){
                            meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
                        }else {
                            meetingThree.setShowDeleteIcon(false,meetingImageStrThree);
                        }
                    }
                    uploadImages(meetingImageStrThree,7);
                    break;
                case 48:
                    if (data == null) return;
                    List<String> imageList4 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    imgUrlMeetFour.addAll(imgUrlMeetFour2);
                    if (imageList4 != null && imageList4.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList4.size(); i++) {
                            if (imageList4.get(i).equals("drawable")){
                                imageList4.remove(imageList4.get(i));
                            }
                        }
                        meetingImageStrFour.addAll(imageList4);
                    }
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    if (meetingFour != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrFour.size(); i++) {
                            String imgUrl = meetingImageStrFour.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrFour.size());
                        if (data3 == (meetingImageStrFour.size() - 1)){
                            meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
                        }else {
                            meetingFour.setShowDeleteIcon(false,meetingImageStrFour);
                        }
                    }
                    uploadImages(meetingImageStrFour,8);
                    break;
                case 49:
                    if (data == null) return;
                    List<String> imageList5 = data.getStringArrayListExtra("selectItems");
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    imgUrlMeetFive.addAll(imgUrlMeetFive2);
                    if (imageList5 != null && imageList5.size() > 0) {
                        //需要过滤
                        for (int i = 0; i < imageList5.size(); i++) {
                            if (imageList5.get(i).equals("drawable")){
                                imageList5.remove(imageList5.get(i));
                            }
                        }
                        meetingImageStrFive.addAll(imageList5);
                    }
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    if (meetingFive != null) {
                        int data3 = 0;
                        for (int i = 0; i < meetingImageStrFive.size(); i++) {
                            String imgUrl = meetingImageStrFive.get(i);
                            if (imgUrl.contains("http")){
                                data3 = data3 + 1;
                            }
                        }
                        Log.e("ssss","data3:" + data3);
                        Log.e("ssss","data4:" + meetingImageStrFive.size());
                        if (data3 == (meetingImageStrFive.size() - 1)){
                            meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
                        }else {
                            meetingFive.setShowDeleteIcon(false,meetingImageStrFive);
                        }
                    }
                    uploadImages(meetingImageStrFive,9);
                    break;
            }

        } else {
            switch (requestCode) {
                case 41:
                case 43:
                case 50:
                case 51:
                    // Cancel or failure: the current imageListOne is posted unchanged, so
                    // listeners still learn which image type was being picked.
                    ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                    expenseEventBusModule.setImageListOne(imageListOne);
                    switch (requestCode){
                        case 41:
                            expenseEventBusModule.setImageType(1);
                            break;
                        case 43:
                            expenseEventBusModule.setImageType(3);
                            break;
                        case 50:
                            expenseEventBusModule.setImageType(10);
                            break;
                        case 51:
                            expenseEventBusModule.setImageType(11);
                            break;
                    }
                    EventBus.getDefault().post(new EventCenter<>(1247, expenseEventBusModule));
                    break;
                case 45:
                    // Cancel leaves the meeting list unfiltered and does not upload. It only
                    // re-adds the marker when under nine entries and hands the list back to the
                    // adapter.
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

    /**
     * Hides the soft keyboard only if it is showing, then clears focus from the expense list.
     */
    private void clearFocusView() {
        //隐藏键盘
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
        }
        //消除焦点
        list_new_expense.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The type field is static, so it outlives this activity. Resetting it here keeps the
        // value from carrying over to the next screen that reads it.
        SubmitExpenseAccount2Activity.type = "";
    }
}
