/*
 * Extends the reimbursement form with five grids of meeting-material images belonging to a
 * project. Existing images are loaded from the server, the picker replaces a grid's selection, new
 * local images are uploaded one by one, and on submit the material is saved before the parent's
 * saveModExpense runs. Each grid is addressed by a group number from 1 to 5; paths(), uploaded(),
 * baseline() and adapter() map it to that group's shown paths, uploaded images, baseline and
 * adapter. The shown path list is handed to the adapter and edited in place, so each change is
 * followed by setList with the same list. Only a new project reimbursement carries a projectId;
 * without one the grids are hidden and nothing is loaded or saved.
 */
package com.galtatec.oa.reimbursement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserLibManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 新增/编辑报销（第二版）：报销单表单（报销类型、项目、报销项、审批人）之外，带项目的五组会议资料图片
 * （会议通知、海报、日程安排、会场照片、签报），选图后上传，提交报销时一并保存到项目的会议资料。
 * type、positionItem 是报销项视图（FillingReimbursementItemsView2）和还款/退票页共用的静态值。
 */
public class SubmitExpenseAccount2Activity extends SubmitExpenseAccountActivity {
    /**
     * 报销类型：1 项目报销，2 部门报销，"" 未选
     */
    public static String type = "";
    /**
     * 正在选图的报销项下标，-1 表示没有
     */
    public static int positionItem = -1;

    String TAG = "SubmitExpenseAccount2Activity";
    /**
     * Filled only for page type 1 and expected to be numeric, since saveModExpense parses it with
     * Integer.parseInt.
     */
    private String projectId = "";
    /**
     * True while the picker opened by upLoadImage is pending; cleared when its result arrives.
     */
    boolean onSelImg = false;

    //五组会议资料：界面显示的路径（可带一个"drawable"占位，表示添加格）
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    //已上传的图片
    List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    //每次选图前的基准（已上传的图片）
    List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
    List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();

    FilingPictureAdapter meetingOne;
    FilingPictureAdapter meetingTwo;
    FilingPictureAdapter meetingThree;
    FilingPictureAdapter meetingFour;
    FilingPictureAdapter meetingFive;

    final OnClickCallBackListener noActionListener = new OnClickCallBackListener() {
        @Override
        public void OnClickButton(int type, String value, int position, String extra, boolean checked, Object data) {
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        int pageType = extras.getInt("type");
        // 1 新增项目报销；2 新增部门报销；3、4 编辑（类型由报销单定）
        type = pageType == 1 ? "1" : (pageType == 2 ? "2" : "");
        // The project id is read only for page 1; a missing extra becomes an empty string.
        projectId = pageType == 1 && extras.getString("projectId") != null ? extras.getString("projectId") : "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.oa_activity_submit_expense_account2;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        meetingOne = initMeetingList(R.id.list_meeting_ima_one, meetingImageStrOne, 1);
        meetingTwo = initMeetingList(R.id.list_meeting_ima_two, meetingImageStrTwo, 2);
        meetingThree = initMeetingList(R.id.list_meeting_ima_three, meetingImageStrThree, 3);
        meetingFour = initMeetingList(R.id.list_meeting_ima_four, meetingImageStrFour, 4);
        meetingFive = initMeetingList(R.id.list_meeting_ima_five, meetingImageStrFive, 5);
        // With no project the whole meeting section is hidden and no request is made.
        if (TextUtils.isEmpty(projectId)) {
            $(R.id.ll_meeting_materials).setVisibility(View.GONE);
        } else {
            loadMeetingAttachment();
        }
    }

    private FilingPictureAdapter initMeetingList(int listId, List<String> paths, int group) {
        RecyclerView list = (RecyclerView) $(listId);
        // Three columns; nested scrolling is off so the grid does not scroll on its own and moves
        // with the page.
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.setNestedScrollingEnabled(false);
        FilingPictureAdapter adapter = new FilingPictureAdapter(mContext, 1);
        list.setAdapter(adapter);
        // A group holds at most 9 images, so the add cell is appended only while fewer than 9
        // paths are shown, e.g. 8 images plus the add cell fill 9 cells.
        if (paths.size() < 9) {
            paths.add("drawable");
        }
        adapter.setList(paths);
        adapter.setCertificatesAdapterListener(new MeetingPictureListener(group));
        return adapter;
    }

    /**
     * 项目已有的会议资料
     */
    private void loadMeetingAttachment() {
        OARequestApi.getProjectMeetingAttachment(projectId, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
            @Override
            public void onSuccess(SaveMeetingAttachment result) {
                // A null result or missing attachment leaves every grid as it was, and so does a
                // failed request.
                MeetingAttachment meetingAttachment = result == null ? null : result.getMeetingAttachment();
                if (meetingAttachment == null) {
                    return;
                }
                // Groups map to notice, poster, schedule, photos and sign-off in this order;
                // saveModExpense writes them back in the same order.
                setMeetingGroup(1, meetingAttachment.getMeetingNotice());
                setMeetingGroup(2, meetingAttachment.getMeetingPoster());
                setMeetingGroup(3, meetingAttachment.getMeetingSchedule());
                setMeetingGroup(4, meetingAttachment.getMeetingPic());
                setMeetingGroup(5, meetingAttachment.getMeetingExportSign());
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void setMeetingGroup(int group, Attachment attachment) {
        // A group with no attachment or no image list keeps its current contents.
        if (attachment == null || attachment.getImageList() == null) {
            return;
        }
        List<String> paths = paths(group);
        paths.clear();
        uploaded(group).clear();
        // The uploaded and baseline lists start as the same server images, and the shown list
        // holds their URLs, so a grid shows exactly what would be saved.
        uploaded(group).addAll(attachment.getImageList());
        baseline(group).clear();
        baseline(group).addAll(attachment.getImageList());
        for (Attachment.AttachmentChild child : attachment.getImageList()) {
            paths.add(child.getUrl());
        }
        if (paths.size() < 9) {
            paths.add("drawable");
        }
        adapter(group).setList(paths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= PHOTO_DATA_MEETING_ONE && requestCode <= PHOTO_DATA_MEETING_FIVE) {
            // Maps the request code back to its grid, e.g. if PHOTO_DATA_MEETING_ONE is 45, code
            // 47 gives group 3.
            int group = requestCode - PHOTO_DATA_MEETING_ONE + 1;
            onSelImg = false;
            List<String> paths = paths(group);
            // On a cancelled pick or missing data, the group's lists stay as upLoadImage left
            // them.
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> imageList = data.getStringArrayListExtra("selectItems");
                paths.clear();
                uploaded(group).clear();
                // Uploaded images the user deselected in the picker are dropped by keeping only
                // the baseline entries whose URL is still selected.
                for (Attachment.AttachmentChild child : baseline(group)) {
                    if (imageList != null && imageList.contains(child.getUrl())) {
                        uploaded(group).add(child);
                    }
                }
                if (imageList != null) {
                    for (String path : imageList) {
                        // Placeholder entries in the result are skipped, so they are neither shown
                        // as images nor uploaded.
                        if (!path.equals("drawable")) {
                            paths.add(path);
                        }
                    }
                }
                // A copy is passed so the loop in uploadMeetingImages is not affected when upload
                // callbacks replace entries in the shown list.
                uploadMeetingImages(group, new ArrayList<>(paths));
            }
            // A cancelled pick also ends here, which restores the add cell that upLoadImage
            // removed unless 9 images are shown.
            if (!paths.contains("drawable") && paths.size() < 9) {
                paths.add("drawable");
            }
            adapter(group).setList(paths);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本地图片逐张上传，成功的加入该组已上传的图片
     */
    private void uploadMeetingImages(final int group, List<String> paths) {
        for (final String path : paths) {
            // Remote URLs were uploaded already and are kept as they are.
            if (path.contains("http://") || path.contains("https://")) {
                continue;
            }
            // The name keeps the leading slash, e.g. /sdcard/DCIM/a.jpg gives /a.jpg; group is
            // passed along, and the callback here does not read pos.
            String name = path.substring(path.lastIndexOf("/"));
            ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, group, name, path, new OnImageCallBackListener() {
                @Override
                public void OnClickButton(int pos, int resultFlag, Attachment.AttachmentChild child) {
                    if (resultFlag == 1 && child != null) {
                        // The shown index is looked up when the upload finishes, since the list
                        // may have changed meanwhile; if the path is no longer shown, e.g. deleted
                        // during the upload, the result is not recorded.
                        int shown = paths(group).indexOf(path);
                        if (shown >= 0) {
                            paths(group).set(shown, child.getUrl());
                            // Added to both lists, so the image survives the next picker round and
                            // is included in the save.
                            uploaded(group).add(child);
                            baseline(group).add(child);
                        }
                    } else {
                        // A failed upload is only logged: the local path stays in the grid but is
                        // not in the uploaded list, so it is not saved.
                        TLog.e(TAG, "upload failed:" + path);
                    }
                }
            });
        }
    }

    /**
     * 先保存项目的会议资料（有项目且有图片时），再提交报销单
     */
    @Override
    public void saveModExpense(SaveModExpenseModule saveModExpenseModule) {
        // The meeting save runs only when at least one group has uploaded images; with all groups
        // empty, the stored material is left unchanged.
        if (!TextUtils.isEmpty(projectId) && hasMeetingImages()) {
            MeetingAttachment meetingAttachment = new MeetingAttachment();
            // Each group is copied into a new list, so later edits on the screen do not change the
            // request being sent.
            meetingAttachment.setMeetingNotice(attachment(imgUrlMeetOne));
            meetingAttachment.setMeetingPoster(attachment(imgUrlMeetTwo));
            meetingAttachment.setMeetingSchedule(attachment(imgUrlMeetThree));
            meetingAttachment.setMeetingPic(attachment(imgUrlMeetFour));
            meetingAttachment.setMeetingExportSign(attachment(imgUrlMeetFive));
            SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
            // A projectId that is not a number makes parseInt throw here.
            saveMeetingAttachment.setProjectId(Integer.parseInt(projectId));
            saveMeetingAttachment.setMeetingAttachment(meetingAttachment);
            OARequestApi.updataProjectMeetingAttachment(saveMeetingAttachment, new BaseRequestApi.ResponseMoldel<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result != null && result) {
                        // The reimbursement is submitted only after the server confirms the
                        // meeting save; a false or null result stops with a message.
                        SubmitExpenseAccount2Activity.super.saveModExpense(saveModExpenseModule);
                    } else {
                        mToast.showMessage("会议资料保存失败", 1000);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed request shows the server's message, and the reimbursement is not
                    // submitted.
                    mToast.showMessage(msg, 1000);
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else {
            super.saveModExpense(saveModExpenseModule);
        }
    }

    private boolean hasMeetingImages() {
        // True if any of the five uploaded lists holds an image; local paths still uploading do
        // not count.
        return !imgUrlMeetOne.isEmpty() || !imgUrlMeetTwo.isEmpty() || !imgUrlMeetThree.isEmpty()
                || !imgUrlMeetFour.isEmpty() || !imgUrlMeetFive.isEmpty();
    }

    private Attachment attachment(List<Attachment.AttachmentChild> images) {
        Attachment attachment = new Attachment();
        attachment.setImageList(new ArrayList<>(images));
        return attachment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // type is static, so it is reset to keep it from carrying over to the next screen.
        type = "";
        positionItem = -1;
    }

    /**
     * Groups 1 to 4 pick their own list; any other number, including 5, maps to group five.
     * uploaded, baseline and adapter use the same mapping.
     */
    private List<String> paths(int group) {
        switch (group) {
            case 1:
                return meetingImageStrOne;
            case 2:
                return meetingImageStrTwo;
            case 3:
                return meetingImageStrThree;
            case 4:
                return meetingImageStrFour;
            default:
                return meetingImageStrFive;
        }
    }

    private List<Attachment.AttachmentChild> uploaded(int group) {
        switch (group) {
            case 1:
                return imgUrlMeetOne;
            case 2:
                return imgUrlMeetTwo;
            case 3:
                return imgUrlMeetThree;
            case 4:
                return imgUrlMeetFour;
            default:
                return imgUrlMeetFive;
        }
    }

    private List<Attachment.AttachmentChild> baseline(int group) {
        switch (group) {
            case 1:
                return imgUrlMeetOne2;
            case 2:
                return imgUrlMeetTwo2;
            case 3:
                return imgUrlMeetThree2;
            case 4:
                return imgUrlMeetFour2;
            default:
                return imgUrlMeetFive2;
        }
    }

    private FilingPictureAdapter adapter(int group) {
        switch (group) {
            case 1:
                return meetingOne;
            case 2:
                return meetingTwo;
            case 3:
                return meetingThree;
            case 4:
                return meetingFour;
            default:
                return meetingFive;
        }
    }

    /**
     * Opens the audit-rule document of the approver list in the office-file viewer.
     */
    class AuditRuleClickListener implements View.OnClickListener {
        final AuditRuleUserModule userInfo;

        AuditRuleClickListener(AuditRuleUserModule userInfo) {
            this.userInfo = userInfo;
        }

        public void onClick(View v) {
            UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", userInfo.getAuditRuleUrl(), userInfo.getAuditRuleName());
        }
    }

    /**
     * Picker callbacks for one meeting-image grid (group 1 to 5, picker request codes 45 to 49).
     * meetingImageStrX holds the shown image paths plus at most one "drawable" entry, which stands
     * for the add-image cell.
     */
    class MeetingPictureListener implements FilingPictureAdapter.FaultPictureAdapterListener {
        final int group;

        MeetingPictureListener(int group) {
            this.group = group;
        }

        @Override
        public void onDelete(int position, int index) {
            List<String> meetingImageStr = paths(group);
            List<Attachment.AttachmentChild> imgUrlMeet = uploaded(group);
            // index addresses meetingImageStr; the matching entry of imgUrlMeet is found by its
            // URL; position is not read here.
            String removed = meetingImageStr.remove(index);
            for (int i = 0; i < imgUrlMeet.size(); i++) {
                if (removed.equals(imgUrlMeet.get(i).getUrl())) {
                    // Only the first entry with that URL is removed; a local path that has not
                    // finished uploading matches nothing here.
                    imgUrlMeet.remove(i);
                    break;
                }
            }
            // imgUrlMeet2 is rebuilt as a full copy of imgUrlMeet after every removal.
            baseline(group).clear();
            // The baseline follows the deletion, so the next picker round cannot bring the removed
            // image back.
            baseline(group).addAll(imgUrlMeet);
            if (meetingImageStr.size() > 0) {
                // move the "drawable" placeholder entry to the end of the list
                for (int i = 0; i < meetingImageStr.size(); i++) {
                    if (meetingImageStr.get(i).equals("drawable")) {
                        meetingImageStr.remove(meetingImageStr.get(i));
                    }
                }
                // Re-adding at the end also gives a full grid its add cell back after a deletion,
                // e.g. 9 images become 8 plus the add cell.
                meetingImageStr.add("drawable");
            }
            adapter(group).setList(meetingImageStr);
        }

        @Override
        public void upLoadImage(int position) {
            Log.i(TAG, "upLoadImage: " + position);
            final List<String> meetingImageStr = paths(group);
            List<Attachment.AttachmentChild> imgUrlMeet = uploaded(group);
            if (meetingImageStr.size() > 0) {
                // drop the "drawable" placeholder entry before checking the limit
                for (int i = 0; i < meetingImageStr.size(); i++) {
                    if (meetingImageStr.get(i).equals("drawable")) {
                        meetingImageStr.remove(meetingImageStr.get(i));
                    }
                }
                // Nine images is the limit, so the picker is not opened for a full grid.
                if (meetingImageStr.size() == 9) {
                    return;
                }
            }
            if (!meetingImageStr.isEmpty()) {
                // Rebuilt from the attachment URLs so the picker gets only real paths as its
                // preselection. If imgUrlMeet is empty, the list is left empty.
                meetingImageStr.clear();
                // When nothing has been uploaded, the list stays empty and the adapter is not
                // refreshed until the picker returns or permission is denied.
                if (imgUrlMeet.size() > 0) {
                    // Local paths still uploading, or whose upload failed, are not in the uploaded
                    // list, so they drop out of both the preselection and the grid.
                    for (int j = 0; j < imgUrlMeet.size(); j++) {
                        meetingImageStr.add(imgUrlMeet.get(j).getUrl());
                    }
                    adapter(group).setList(meetingImageStr);
                }
            }
            onSelImg = true;
            TLog.e("imageList", "imageList:" + meetingImageStr.size());
            // 3 is the permission request code and 45 to 49 the picker's request codes; the
            // activity tells results apart by these numbers.
            CommonPermissionUtils.testImageRequestEach2((AppCompatActivity) mContext, 3, granted -> {
                if (granted) {
                    // The picker allows 9 images with the current list preselected. Its request
                    // code carries the group so onActivityResult can find it: group 1 uses
                    // PHOTO_DATA_MEETING_ONE, and group 5 uses that value plus 4.
                    VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true)
                            .showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true)
                            .setImagePaths((ArrayList<String>) meetingImageStr)
                            .setImageLoader(new GlideImageLoader())
                            .start((AppCompatActivity) mContext, PHOTO_DATA_MEETING_ONE + group - 1);
                } else if (!meetingImageStr.contains("drawable") && meetingImageStr.size() < 9) {
                    // If permission is denied no picker result will come, so the add cell removed
                    // above is put back here.
                    meetingImageStr.add("drawable");
                    adapter(group).setList(meetingImageStr);
                }
            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    /**
     * Image loader for the picker; thumbnails and previews both load through Glide with the image
     * view's own context.
     */
    class GlideImageLoader implements ImageLoader {

        public void loadImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .into(imageView);
        }

        public void loadPreImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .into(imageView);
        }

        /**
         * Glide clears memory through the activity context.
         */
        public void clearMemoryCache() {
            Glide.get(mContext).clearMemory();
        }
    }
}
