package com.galtatec.oa.examine;

import android.view.View;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.TLog;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds eleven picture groups. Image types 1–4 use imageListStr* with faultPictureAdapter*, and
 * types 5–11 use meetingImageStr* with meeting*.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener{


    private FilingPictureAdapter faultPictureAdapter;
    private FilingPictureAdapter faultPictureAdapter2;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingPictureAdapter faultPictureAdapter4;
    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;
    private FilingPictureAdapter meetingSix;
    private FilingPictureAdapter meetingSeven;

    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    /**
     * A value of -1 means no cost-center row has been chosen, and event 1243 is ignored until it
     * is set to zero or more.
     */
    private int expenseCostCenterAdapterPosition = -1;

    /**
     * Index of this view among the expense items. It defaults to 0 and must equal the activity's
     * static positionItem for picture events to apply here.
     */
    private int positionItem = 0;


    /**
     * Runs on the main thread because it calls notifyDataSetChanged and setList on adapters.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter){
        // Only codes 1243 (cost center chosen) and 1245 (pictures chosen) are handled. Any other
        // code is ignored.
        switch (eventCenter.getEventCode()) {
            /**选择成本中心*/
            case 1243:
                ExpenseEventBusModule expenseEventBusModule = (ExpenseEventBusModule) eventCenter.getData();
                // A null adapter or a negative position drops the event. A position at or beyond
                // the list size changes nothing, because the loop never reaches it.
                if(expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0){
                    for(int i =0; i<expenseCostCenterAdapter.getList().size();i++){
                        if(i == expenseCostCenterAdapterPosition){
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterId(expenseEventBusModule.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterName(expenseEventBusModule.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            // Returns right after the single matching row is updated and
                            // refreshed, so the break below is reached only when no row matched.
                            return;
                        }
                    }
                }
                break;
            /**选择图片*/
            case 1245:
                // positionItem is compared with the static value on SubmitExpenseAccountActivity.
                // Only the view whose index matches handles the picked images, and every other
                // instance returns untouched.
                if(SubmitExpenseAccountActivity.positionItem != positionItem){
                    return;
                }else{
                    ExpenseEventBusModule imageExpenseEventBusModule = (ExpenseEventBusModule) eventCenter.getData();
                    // imageType picks the group. Any value outside 1–11 falls through without
                    // touching any list.
                    switch (imageExpenseEventBusModule.getImageType()){
                        case 1:
                            // This local variable shadows the imageListOne field of ImageIsUpload
                            // entries.
                            List<String> imageListOne = imageExpenseEventBusModule.getImageListOne();
                            // The field list is cleared and refilled rather than replaced, so the
                            // adapter that already holds this instance sees the new contents.
                            imageListStrOne.clear();
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    // "drawable" marks the add-picture slot, not a file. Matches
                                    // are removed from the event's own list in place, so the
                                    // sender's list changes too.
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageListOne);
                            }
                            // Nine is the picture limit per group. The "drawable" add slot is
                            // appended only while fewer than nine real entries remain, so 8
                            // pictures become 9 entries and 9 pictures stay at 9.
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }

                            // When the adapter is not built yet, the list is still refilled and
                            // uploadImages still runs.
                            if(faultPictureAdapter != null){
                                faultPictureAdapter.setList(imageListStrOne);
                            }
                            // Passes the display list with its placeholder; uploadImages decides
                            // how to treat it.
                            uploadImages(imageListStrOne, 1);
                            break;
                        case 2:
                            List<String> imageListTwo = imageExpenseEventBusModule.getImageListOne();
                            imageListStrTwo.clear();
                            if (imageListTwo != null && imageListTwo.size() > 0) {
                                for (int i = 0; i < imageListTwo.size(); i++) {
                                    if (imageListTwo.get(i).equals("drawable")) {
                                        imageListTwo.remove(imageListTwo.get(i));
                                    }
                                }
                                imageListStrTwo.addAll(imageListTwo);
                            }
                            if (imageListStrTwo.size() < 9) {
                                imageListStrTwo.add("drawable");
                            }
                            if(faultPictureAdapter2 != null){
                                faultPictureAdapter2.setList(imageListStrTwo);
                            }
                            uploadImages(imageListStrTwo, 2);
                            break;
                        case 3:
                            List<String> imageListThree = imageExpenseEventBusModule.getImageListOne();
                            imageListStrThree.clear();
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

                            if(faultPictureAdapter3 != null){
                                faultPictureAdapter3.setList(imageListStrThree);
                            }
                            uploadImages(imageListStrThree, 3);
                            break;
                        case 4:
                            List<String> imageListFour = imageExpenseEventBusModule.getImageListOne();
                            imageListStrFour.clear();
                            if (imageListFour != null && imageListFour.size() > 0) {
                                for (int i = 0; i < imageListFour.size(); i++) {
                                    if (imageListFour.get(i).equals("drawable")) {
                                        imageListFour.remove(imageListFour.get(i));
                                    }
                                }
                                imageListStrFour.addAll(imageListFour);
                            }
                            if (imageListStrFour.size() < 9) {
                                imageListStrFour.add("drawable");
                            }
                            if(faultPictureAdapter4 != null){
                                faultPictureAdapter4.setList(imageListStrFour);
                            }
                            uploadImages(imageListStrFour, 4);
                            break;
                        case 5:
                            List<String> meetingImageOne = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrOne.clear();
                            if (meetingImageOne != null && meetingImageOne.size() > 0) {
                                for (int i = 0; i < meetingImageOne.size(); i++) {
                                    if (meetingImageOne.get(i).equals("drawable")) {
                                        meetingImageOne.remove(meetingImageOne.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(meetingImageOne);
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            if(meetingOne != null){
                                meetingOne.setList(meetingImageStrOne);
                            }
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        case 6:
                            List<String> meetingImageTwo = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (meetingImageTwo != null && meetingImageTwo.size() > 0) {
                                for (int i = 0; i < meetingImageTwo.size(); i++) {
                                    if (meetingImageTwo.get(i).equals("drawable")) {
                                        meetingImageTwo.remove(meetingImageTwo.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(meetingImageTwo);
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }

                            if(meetingTwo != null){
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        case 7:
                            List<String> meetingImageThree = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrThree.clear();
                            if (meetingImageThree != null && meetingImageThree.size() > 0) {
                                for (int i = 0; i < meetingImageThree.size(); i++) {
                                    if (meetingImageThree.get(i).equals("drawable")) {
                                        meetingImageThree.remove(meetingImageThree.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(meetingImageThree);
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }

                            if(meetingThree != null){
                                meetingThree.setList(meetingImageStrThree);
                            }
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        case 8:
                            List<String> meetingImageFour = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrFour.clear();
                            if (meetingImageFour != null && meetingImageFour.size() > 0) {
                                for (int i = 0; i < meetingImageFour.size(); i++) {
                                    if (meetingImageFour.get(i).equals("drawable")) {
                                        meetingImageFour.remove(meetingImageFour.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(meetingImageFour);
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if(meetingFour != null){
                                meetingFour.setList(meetingImageStrFour);
                            }
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        case 9:
                            List<String> meetingImageFive = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (meetingImageFive != null && meetingImageFive.size() > 0) {
                                for (int i = 0; i < meetingImageFive.size(); i++) {
                                    if (meetingImageFive.get(i).equals("drawable")) {
                                        meetingImageFive.remove(meetingImageFive.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(meetingImageFive);
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if(meetingFive != null){
                                meetingFive.setList(meetingImageStrFive);
                            }
                            uploadImages(meetingImageStrFive, 9);
                            break;
                        case 10:
                            List<String> meetingImageSix = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrSix.clear();
                            if (meetingImageSix != null && meetingImageSix.size() > 0) {
                                for (int i = 0; i < meetingImageSix.size(); i++) {
                                    if (meetingImageSix.get(i).equals("drawable")) {
                                        meetingImageSix.remove(meetingImageSix.get(i));
                                    }
                                }
                                meetingImageStrSix.addAll(meetingImageSix);
                            }
                            if (meetingImageStrSix.size() < 9) {
                                meetingImageStrSix.add("drawable");
                            }
                            if(meetingSix != null){
                                meetingSix.setList(meetingImageStrSix);
                            }
                            uploadImages(meetingImageStrSix, 10);
                            break;
                        case 11:
                            List<String> meetingImageSeven = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrSeven.clear();
                            if (meetingImageSeven != null && meetingImageSeven.size() > 0) {
                                for (int i = 0; i < meetingImageSeven.size(); i++) {
                                    if (meetingImageSeven.get(i).equals("drawable")) {
                                        meetingImageSeven.remove(meetingImageSeven.get(i));
                                    }
                                }
                                meetingImageStrSeven.addAll(meetingImageSeven);
                            }
                            if (meetingImageStrSeven.size() < 9) {
                                meetingImageStrSeven.add("drawable");
                            }
                            if(meetingSeven != null){
                                meetingSeven.setList(meetingImageStrSeven);
                            }
                            uploadImages(meetingImageStrSeven, 11);
                            break;
                    }
                    break;
                }
        }
    }

    /**会议图片集合*/
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    public List<String> meetingImageStrSix = new ArrayList<>();
    public List<String> meetingImageStrSeven = new ArrayList<>();

    /**图片集合*/
    public List<String> imageListStrOne = new ArrayList<>();
    public List<String> imageListStrTwo = new ArrayList<>();
    public List<String> imageListStrThree = new ArrayList<>();
    public List<String> imageListStrFour = new ArrayList<>();

    public List<ExpenseEventBusModule.ImageIsUpload> imageListOne = new ArrayList<>();


    /**会议图片上传集合*/
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();

    /**图片上传集合*/
    List<String> uploadImgUrlOne = new ArrayList<>();
    List<String> uploadImgUrlTwo = new ArrayList<>();
    List<String> uploadImgUrlThree = new ArrayList<>();
    List<String> uploadImgUrlFour = new ArrayList<>();



    /**
     * 上传所有图片
     * @param imageList
     * @param pos
     */
    private void uploadImages(List<String> imageList, int pos) {
        TLog.e("imageList:","imageList:"+new Gson().toJson(imageList));
        /**由最后一张非占位图片是否为网络地址决定*/
        boolean isContains = false;
        for (int i =0 ; i< imageList.size();i++){
            // This check uses contains rather than equals, so any path that merely includes
            // "drawable" is skipped when deciding isContains.
            if(!imageList.get(i).contains("drawable")){
                if(imageList.get(i).contains("https://") || imageList.get(i).contains("http://")){
                    isContains = true;
                }else{
                    isContains = false;
                }
            }
        }
        // pos follows the imageType numbering: 1–4 fill uploadImgUrl*, 5–11 fill
        // uploadImgMeetingUrl*. Any other pos stores nothing.
        if(isContains){
            TLog.e("adfasdfasd","adfasdfasdfasd222211:"+imageList.toString());
            if (pos == 1) {
                uploadImgUrlOne.clear();
                uploadImgUrlOne.addAll(imageList);
                uploadImgUrlOne.remove(pos);
                TLog.e("adfasdfasd","adfasdfasdfasd222:"+uploadImgUrlOne.toString());
            }else if(pos == 2){
                uploadImgUrlTwo.clear();
                uploadImgUrlTwo.addAll(imageList);
                uploadImgUrlTwo.remove(pos);
                TLog.e("adfasdfasd","adfasdfasdfasd222:"+uploadImgUrlTwo.toString());
            }else if(pos == 3){
                uploadImgUrlThree.clear();
                uploadImgUrlThree.addAll(imageList);
                uploadImgUrlThree.remove(pos);
            }else if(pos == 4){
                uploadImgUrlFour.clear();
                uploadImgUrlFour.addAll(imageList);
                uploadImgUrlFour.remove(pos);
            }
            else if(pos == 5){
                uploadImgMeetingUrlOne.clear();
                uploadImgMeetingUrlOne.addAll(imageList);
                uploadImgMeetingUrlOne.remove(pos);
            }else if(pos == 6){
                uploadImgMeetingUrlTwo.clear();
                uploadImgMeetingUrlTwo.addAll(imageList);
                uploadImgMeetingUrlTwo.remove(pos);
            }else if(pos == 7){
                uploadImgMeetingUrlThree.clear();
                uploadImgMeetingUrlThree.addAll(imageList);
                uploadImgMeetingUrlThree.remove(pos);
            }else if(pos == 8){
                uploadImgMeetingUrlFour.clear();
                uploadImgMeetingUrlFour.addAll(imageList);
                uploadImgMeetingUrlFour.remove(pos);
            }else if(pos == 9){
                uploadImgMeetingUrlFive.clear();
                uploadImgMeetingUrlFive.addAll(imageList);
                uploadImgMeetingUrlFive.remove(pos);
            }else if(pos == 10){
                uploadImgMeetingUrlSix.clear();
                uploadImgMeetingUrlSix.addAll(imageList);
                uploadImgMeetingUrlSix.remove(pos);
            }else if(pos == 11){
                uploadImgMeetingUrlSeven.clear();
                uploadImgMeetingUrlSeven.addAll(imageList);
                uploadImgMeetingUrlSeven.remove(pos);
            }
        }else{
            // Works on a copy so the caller's list, which is the same object handed to the
            // adapter, keeps its trailing placeholder for the display.
            List<String> imgList = new ArrayList<>();
            imgList.addAll(imageList);
            if(imgList.size() >0) {
                for (int i = 0; i < imgList.size(); i++) {
                    if(imgList.get(i).equals("drawable")){
                        imgList.remove(imgList.get(i));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+imgList.toString());

            // Receives the list with its placeholder entries removed, plus the group number, which
            // is unchanged from imageType.
            actionSubmit(imgList,pos);
        }


        // Runs on both routes, after either storing URLs or calling actionSubmit.
        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+uploadImgUrlOne.toString());
        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+imageList.toString());

    }




}
