package com.galtatec.oa.loans;

import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment.AttachmentChild;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the upload flow for five meeting photo groups to ApprovedLoansSubmitBaseActivity. Each
 * group has an adapter, a display list of strings and two attachment lists, and group codes 5 to 9
 * select them.
 */
public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {
	FilingPictureAdapter meetingOne;
	private FilingPictureAdapter meetingTwo;
	private FilingPictureAdapter meetingThree;
	private FilingPictureAdapter meetingFour;
	private FilingPictureAdapter meetingFive;
	/**
	 * The display lists can hold local paths, uploaded URLs and a trailing "drawable" entry. After
	 * an upload they are rebuilt from the matching imgUrlMeet list.
	 */
	public List<String> meetingImageStrOne = new ArrayList<>();
	public List<String> meetingImageStrTwo = new ArrayList<>();
	public List<String> meetingImageStrThree = new ArrayList<>();
	public List<String> meetingImageStrFour = new ArrayList<>();
	public List<String> meetingImageStrFive = new ArrayList<>();
	// 会议照片1
	List<AttachmentChild> imgUrlMeetOne = new ArrayList<>();
	/**
	 * Each second list receives the same attachments as the first; within this class nothing reads
	 * it.
	 */
	List<AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();
	// 会议照片2
	private List<AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
	private List<AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
	// 会议照片3
	private List<AttachmentChild> imgUrlMeetThree = new ArrayList<>();
	private List<AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
	// 会议照片4
	private List<AttachmentChild> imgUrlMeetFour = new ArrayList<>();
	private List<AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
	// 会议照片5
	private List<AttachmentChild> imgUrlMeetFive = new ArrayList<>();
	private List<AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();
    /**
     * Uploads the local images of one meeting photo group in the background,
     * showing progress, and refreshes that group's picture list afterwards.
     */
    public void actionSubmit(final List<String> list, final int pos) {
        // Null or empty input returns before the flag is reset or any dialog is shown.
        if (list == null || list.size() < 1) return;

        // The flag is reset before the thread starts, and only the upload callbacks set it back to
        // true. It gates the refresh posted after the loop.
        isImageLoadSuccess = false;
        // Callbacks still pending from an earlier call read the same field, so they update and
        // dismiss this new dialog, not the one they started with.
        if (uploadDialog != null) uploadDialog.dismiss();
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        // The count starts at "0" out of the full list size, including entries that are already
        // URLs and are skipped below.
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + list.size()));

        uploadDialog.show();

        // Uploads are started from a plain background thread. No reference to it is kept.
        new Thread() {
            @Override
            public void run() {
                // list is read here, in every callback and in the final refresh, including its
                // size. The caller must not change it until the uploads of this call have reported
                // back.
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i);
                    // only local files are uploaded
                    if (!url.contains("http://") && !url.contains("https://")) {
                        // The kept name still starts with the slash, so "/sdcard/DCIM/a.jpg"
                        // becomes "/a.jpg". The full local path is passed separately as the next
                        // argument.
                        url = url.substring(url.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + url);
                        // The loop index is copied to a final local so the callback keeps the
                        // position of its own item after the loop moves on.
                        final int finalI = i;

                        // pos is forwarded with the upload. The switch below relies on came from
                        // the callback, not on pos.
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos,
                                url, list.get(finalI), new OnImageCallBackListener() {

                                    @Override
                                    public void OnClickButton(int came, int result,
                                                              AttachmentChild attachment) {

                                        TLog.e("listModule", "listModule" + "====12:"
                                                + result);
                                        TLog.e("listModule", "listModule" + "====12:"
                                                + new Gson().toJson(attachment));
                                        if (result == 1) {
                                            final int index = finalI;
                                            // came selects the group. Values 5 to 9 map to meeting
                                            // photo groups one to five, and each group passes its
                                            // own setSubmitData value from 24 to 28. Any other
                                            // value stores nothing.
                                            switch (came) {

                                                case 5:
                                                    // Every stored attachment goes into both lists of
                                                    // its group. The display list is rebuilt from the
                                                    // first list, not from the second.
                                                    imgUrlMeetOne.add(attachment);
                                                    imgUrlMeetOne2.add(attachment);
                                                    setSubmitData(24);
                                                    isImageLoadSuccess = true;

                                                    // Dialog and adapter changes go through mHandler, so
                                                    // they run on the handler's thread whichever thread
                                                    // delivers the callback.
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            // The progress text shows this item's position in
                                                            // list, not a count of finished uploads. Entries
                                                            // that are already http or https URLs still count
                                                            // toward list.size() but never report progress. The
                                                            // dialog closes only when the item at the last index
                                                            // succeeds.
                                                            if (index + 1 == list.size()) {
                                                                if (meetingOne != null)
                                                                    meetingOne.setShowDeleteIcon(
                                                                            true, meetingImageStrOne);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;

                                                case 6:
                                                    imgUrlMeetTwo.add(attachment);
                                                    imgUrlMeetTwo2.add(attachment);
                                                    setSubmitData(25);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingTwo != null)
                                                                    meetingTwo.setShowDeleteIcon(
                                                                            true, meetingImageStrTwo);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;

                                                case 7:
                                                    imgUrlMeetThree.add(attachment);
                                                    imgUrlMeetThree2.add(attachment);
                                                    setSubmitData(26);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingThree != null)
                                                                    meetingThree.setShowDeleteIcon(
                                                                            true,
                                                                            meetingImageStrThree);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                    break;
                                                case 8:
                                                    imgUrlMeetFour.add(attachment);
                                                    imgUrlMeetFour2.add(attachment);
                                                    setSubmitData(27);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingFour != null)
                                                                    meetingFour.setShowDeleteIcon(
                                                                            true, meetingImageStrFour);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;
                                                case 9:
                                                    imgUrlMeetFive.add(attachment);
                                                    imgUrlMeetFive2.add(attachment);
                                                    setSubmitData(28);
                                                    isImageLoadSuccess = true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String
                                                                    .format(uploadContentStr,
                                                                            "" + (index + 1),
                                                                            "" + list.size()));
                                                            if (index + 1 == list.size()) {
                                                                if (meetingFive != null)
                                                                    meetingFive.setShowDeleteIcon(
                                                                            true, meetingImageStrFive);
                                                                uploadDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                    break;
                                                // Unknown group codes leave the flag, the dialog and
                                                // every list unchanged.
                                                default:
                                                    break;
                                            }
                                        } else {
                                            // The flag is also set on failure, so the refresh
                                            // posted after the loop still rebuilds the display
                                            // list.
                                            isImageLoadSuccess = true;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The dialog closes on the first failure, even while
                                                    // other uploads of the same call may still be
                                                    // running.
                                                    uploadDialog.dismiss();
                                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                                    // On failure the group's display list is rebuilt
                                                    // from the attachments uploaded so far. Local paths
                                                    // that were waiting in it are dropped from the list.
                                                    switch (came) {
                                                        case 5:
                                                            if (meetingImageStrOne != null) {
                                                                meetingImageStrOne.clear();
                                                                // With no uploaded attachment, the display list
                                                                // stays cleared and the adapter is not given it.
                                                                if (imgUrlMeetOne != null
                                                                        && imgUrlMeetOne.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetOne
                                                                            .size(); i++) {
                                                                        meetingImageStrOne.add(imgUrlMeetOne
                                                                                .get(i).getUrl
                                                                                        ());
                                                                    }
                                                                    // The "drawable" entry is appended only while fewer
                                                                    // than 9 URLs are present. For example, 3 uploaded
                                                                    // attachments give 4 entries ending in "drawable",
                                                                    // while 9 give 9 entries and no "drawable".
                                                                    if (meetingImageStrOne
                                                                            .size() < 9) {
                                                                        meetingImageStrOne.add("drawable");
                                                                    }
                                                                    if (meetingOne != null)
                                                                        meetingOne.setShowDeleteIcon(
                                                                                true, meetingImageStrOne);
                                                                }
                                                            }
                                                            break;

                                                        case 6:
                                                            if (meetingImageStrTwo != null) {
                                                                meetingImageStrTwo.clear();
                                                                if (imgUrlMeetTwo != null
                                                                        && imgUrlMeetTwo.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetTwo
                                                                            .size(); i++) {
                                                                        meetingImageStrTwo.add(imgUrlMeetTwo
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrTwo
                                                                            .size() < 9) {
                                                                        meetingImageStrTwo.add("drawable");
                                                                    }
                                                                    if (meetingTwo != null)
                                                                        meetingTwo.setShowDeleteIcon(
                                                                                true, meetingImageStrTwo);
                                                                }
                                                            }
                                                            break;

                                                        case 7:
                                                            if (meetingImageStrThree != null) {
                                                                meetingImageStrThree.clear();
                                                                if (imgUrlMeetThree != null
                                                                        && imgUrlMeetThree.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetThree
                                                                            .size(); i++) {
                                                                        meetingImageStrThree.add(imgUrlMeetThree
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrThree.size() < 9) {
                                                                        meetingImageStrThree
                                                                                .add("drawable");
                                                                    }
                                                                    if (meetingThree != null)
                                                                        meetingThree.setShowDeleteIcon(
                                                                                true, meetingImageStrThree);
                                                                }
                                                            }
                                                            break;
                                                        case 8:
                                                            if (meetingImageStrFour != null) {
                                                                meetingImageStrFour.clear();
                                                                if (imgUrlMeetFour != null
                                                                        && imgUrlMeetFour.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetFour
                                                                            .size(); i++) {
                                                                        meetingImageStrFour.add(imgUrlMeetFour
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrFour.size() < 9) {
                                                                        meetingImageStrFour.add("drawable");
                                                                    }
                                                                    if (meetingFour != null)
                                                                        meetingFour.setShowDeleteIcon(
                                                                                true, meetingImageStrFour);
                                                                }
                                                            }
                                                            break;
                                                        case 9:
                                                            if (meetingImageStrFive != null) {
                                                                meetingImageStrFive.clear();
                                                                if (imgUrlMeetFive != null
                                                                        && imgUrlMeetFive.size() > 0) {
                                                                    for (int i = 0; i < imgUrlMeetFive
                                                                            .size(); i++) {
                                                                        meetingImageStrFive.add(imgUrlMeetFive
                                                                                .get(i).getUrl());
                                                                    }
                                                                    if (meetingImageStrFive.size() < 9) {
                                                                        meetingImageStrFive.add("drawable");
                                                                    }
                                                                    if (meetingFive != null)
                                                                        meetingFive.setShowDeleteIcon(
                                                                                true, meetingImageStrFive);
                                                                }
                                                            }
                                                            break;
                                                    }
                                                }
                                            });

                                        }
                                    }

                                });
                    }
                }

                // This is queued once the loop has made every upload call. Whether their callbacks
                // have run by then depends on the upload call, and only attachments stored by that
                // point appear in the rebuilt lists.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Success and failure callbacks both set this flag to true. So the refresh
                        // runs only if at least one callback was handled before this runnable. If
                        // none was, the display lists stay as the caller left them.
                        if (isImageLoadSuccess) {
                            // The final refresh picks the group from pos, while the callbacks
                            // above pick it from came.
                            switch (pos) {
                                case 5:
                                    if (meetingImageStrOne != null) {
                                        meetingImageStrOne.clear();
                                        if (imgUrlMeetOne != null && imgUrlMeetOne.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetOne.size(); i++) {
                                                meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl
                                                        ());
                                            }
                                            // This follows the same 9-entry rule as the failure
                                            // path: "drawable" is appended only below 9 URLs.
                                            if (meetingImageStrOne.size() < 9) {
                                                meetingImageStrOne.add("drawable");
                                            }
                                            if (meetingOne != null)
                                                meetingOne.setList(meetingImageStrOne);
                                        }
                                    }

                                    break;

                                case 6:
                                    if (meetingImageStrTwo != null) {
                                        meetingImageStrTwo.clear();
                                        if (imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
                                                meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
                                            }
                                            if (meetingImageStrTwo.size() < 9) {
                                                meetingImageStrTwo.add("drawable");
                                            }
                                            if (meetingTwo != null)
                                                meetingTwo.setList(meetingImageStrTwo);
                                        }
                                    }
                                    break;

                                case 7:
                                    if (meetingImageStrThree != null) {
                                        meetingImageStrThree.clear();
                                        if (imgUrlMeetThree != null && imgUrlMeetThree.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetThree.size(); i++) {
                                                meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
                                            }
                                            if (meetingImageStrThree.size() < 9) {
                                                meetingImageStrThree.add("drawable");
                                            }
                                            if (meetingThree != null)
                                                meetingThree.setList(meetingImageStrThree);
                                        }
                                    }
                                    break;
                                case 8:
                                    if (meetingImageStrFour != null) {
                                        meetingImageStrFour.clear();
                                        if (imgUrlMeetFour != null && imgUrlMeetFour.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetFour.size(); i++) {
                                                meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
                                            }
                                            if (meetingImageStrFour.size() < 9) {
                                                meetingImageStrFour.add("drawable");
                                            }
                                            if (meetingFour != null)
                                                meetingFour.setList(meetingImageStrFour);
                                        }
                                    }
                                    break;
                                case 9:
                                    if (meetingImageStrFive != null) {
                                        meetingImageStrFive.clear();
                                        if (imgUrlMeetFive != null && imgUrlMeetFive.size() > 0) {
                                            for (int i = 0; i < imgUrlMeetFive.size(); i++) {
                                                meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
                                            }
                                            if (meetingImageStrFive.size() < 9) {
                                                meetingImageStrFive.add("drawable");
                                            }
                                            if (meetingFive != null)
                                                meetingFive.setList(meetingImageStrFive);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }.start();

    }
}
