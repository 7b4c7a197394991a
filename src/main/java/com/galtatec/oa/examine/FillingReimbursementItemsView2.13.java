package com.galtatec.oa.examine;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * 费用报销
 */
public class FillingReimbursementItemsView2 extends LinearLayout  {
    /**
     * Must be an AppCompatActivity, because actionSubmit casts it to call runOnUiThread.
     */
    private Context mContext;

    /**
     * Group for pos 3. imageListStrThree holds the strings shown by faultPictureAdapter3 and is
     * rebuilt from imgUrlThree; imgUrlThree2 receives the same attachments.
     */
    private  List<String> imageListStrThree=new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapter3;
    private List<Attachment.AttachmentChild> imgUrlThree = new  ArrayList<>();
    private  List<Attachment.AttachmentChild> imgUrlThree2=new ArrayList<>();


    /**
     * Group for pos 1, laid out like the pos 3 group and shown by faultPictureAdapterH.
     */
    private  List<String> imageListStrOne=new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapterH;
    private List<Attachment.AttachmentChild> imgUrlOne = new  ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new  ArrayList<>();

    /**
     * Group for pos 11, shown by documentVoucherImageAdapter.
     */
    private  List<String> documentVoucherImageStr=new ArrayList<>();
    private FilingPictureAdapter  documentVoucherImageAdapter;
    private List<Attachment.AttachmentChild> documentVoucherImage = new  ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new  ArrayList<>();

    /** 图片上传集合 */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new  ArrayList<>();
    /**
     * Together with imgUrlMeetOne, these take the uploads for pos 5 to 9 in order and feed no
     * display list here.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new  ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new  ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new  ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new  ArrayList<>();

    /**
     * Group for pos 10, shown by financePaymentExport.
     */
    public List<String> financePaymentExportStrOne=new ArrayList<String>();
    private FilingPictureAdapter  financePaymentExport;
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new  ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new  ArrayList<>();

    /**
     * Set by any callback, success or failure. The final pass rebuilds display lists only when it
     * is true.
     */
    private boolean isImageLoadSuccess = false;
    /**
     * Used by the failure path, so it must be set before any upload can fail.
     */
    private CustomToast customToast;

    SweetAlertDialog uploadDialog;
    /**
     * The first placeholder is the position reached and the second is the list size, e.g.
     * "上传图片中(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Bound to the looper of the thread that constructs this view. Posts from the upload thread
     * and callbacks run there.
     */
    public Handler mHandler = new Handler();

    /**
     * Uploads each local path in imageList and files the results under pos. Positions 1, 3, 10 and
     * 11 update a display list and its adapter, while 5 to 9 only collect attachments. mContext
     * must be an AppCompatActivity.
     */
    public void actionSubmit(final List<String> imageList,final int pos){
        // Null or empty input returns before any dialog is shown or the success flag is reset.
        if(imageList==null || imageList.size()<1){
            return;
        }
        // Cleared per call so the final pass acts only after a callback sets it again.
        isImageLoadSuccess=false;
        // The field is overwritten next. An earlier dialog must be closed here, or it would stay
        // on screen with no reference left to dismiss it.
        if (uploadDialog!=null)uploadDialog.dismiss();
        // 5: progress dialog type
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        // Starts at 0 of the list size, e.g. "上传图片中(0/3)" for three entries.
        uploadDialog.setContentText(String.format(uploadContentStr,"0",""+imageList.size()));
        uploadDialog.show();
        // The loop runs off the UI thread. List and adapter changes are posted back through
        // runOnUiThread or mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // i indexes the whole list, so entries already on the server still advance the
                // position used for progress. Example: with 4 entries where the first is an http
                // URL, the uploads report 2/4, 3/4 and 4/4.
                for (int i = 0; i < imageList.size(); i++) {
                    final String imagePath = imageList.get(i);
                    if(!imagePath.contains("http://") && !imagePath.contains("https://")) { //未上传的文件需上传到服务器
                        // The substring keeps the leading slash, so "/sdcard/DCIM/a.jpg" gives
                        // "/a.jpg". A path with no '/' makes lastIndexOf return -1, and substring
                        // then throws StringIndexOutOfBoundsException.
                        String fileName = imagePath.substring(imagePath.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + fileName);
                        // Copy of the loop index for the callback, which can only capture
                        // effectively final locals.
                        final int finalI = i;
                        // pos comes back as comePos and decides which lists receive the
                        // attachment.
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext,pos, fileName, imagePath, new OnImageCallBackListener() {
                            @Override
                            public void OnClickButton(final int comePos,int upLoadStatus, final Attachment.AttachmentChild attachmentChild) {
                                TLog.e("listModule", "listModule====12:" + upLoadStatus);
                                TLog.e("listModule", "listModule====12:" + new Gson().toJson(attachmentChild));
                                if(upLoadStatus == 1){ //成功
                                    switch (comePos) {
                                        case 1:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TLog.e("listModule", "listModule====9993-0:" + imgUrlOne.size());
                                                    isImageLoadSuccess=true;
                                                    // Every successful attachment goes into both
                                                    // imgUrlOne and imgUrlOne2. imageListStrOne is
                                                    // rebuilt from imgUrlOne only.
                                                    imgUrlOne.add(attachmentChild);
                                                    imgUrlOne2.add(attachmentChild);
                                                    setSubmitData(23);
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            // The dialog stays up until the callback for the
                                                            // last index in imageList arrives, then closes 5000
                                                            // ms later. finalI counts every entry, including
                                                            // ones already on the server, so the shown number is
                                                            // a position in the list, not a count of finished
                                                            // uploads.
                                                            if(finalI+1==imageList.size()) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(faultPictureAdapterH!=null){
                                                                            faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            Log.e("attachmentChild","attachmentChild-imgUrlOne:"+new Gson().toJson(imgUrlOne));
                                            break;
                                        case 3:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TLog.e("listModule", "listModule====123-1:" + comePos);
                                                    TLog.e("listModule", "listModule====123-2:" + new Gson().toJson(attachmentChild));
                                                    imgUrlThree.add(attachmentChild);
                                                    imgUrlThree2.add(attachmentChild);
                                                    TLog.e("listModule", "listModule====123-21:" + new Gson().toJson(imgUrlThree));
                                                    setSubmitData(22);
                                                    Log.e("attachmentChild","listModule====123-3:"+new Gson().toJson(imgUrlThree));
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            // Unlike cases 1 and 11, every success here
                                                            // schedules a delayed task, and the last-index check
                                                            // runs inside that task 5000 ms later. Only the task
                                                            // for the last index closes the dialog.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(finalI+1==imageList.size()){
                                                                        if(faultPictureAdapter3!=null){
                                                                            faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }
                                                            }, 5000);
                                                        }
                                                    });
                                                }
                                            });
                                            break;
                                        // Cases 5 to 9 only append and call setSubmitData. They
                                        // run on the callback's own thread, leave the dialog text
                                        // unchanged and never dismiss it.
                                        case 5:
                                            imgUrlMeetOne.add(attachmentChild);
                                            setSubmitData(24);
                                            break;
                                        case 6:
                                            imgUrlMeetTwo.add(attachmentChild);
                                            setSubmitData(25);
                                            break;
                                        case 7:
                                            imgUrlMeetThree.add(attachmentChild);
                                            setSubmitData(26);
                                            break;
                                        case 8:
                                            imgUrlMeetFour.add(attachmentChild);
                                            setSubmitData(27);
                                            break;
                                        case 9:
                                            imgUrlMeetFive.add(attachmentChild);
                                            setSubmitData(28);
                                            break;
                                        case 10:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    financePaymentExportSignIdList.add(attachmentChild);
                                                    financePaymentExportSignIdList2.add(attachmentChild);
                                                    setSubmitData(29);
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            // Same order as case 3: each success schedules a
                                                            // delayed task, and only the one for the last index
                                                            // refreshes the adapter and closes the dialog.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(finalI+1==imageList.size()){
                                                                        if(financePaymentExport!=null){
                                                                            financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }
                                                            }, 5000);
                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                        case 11:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    documentVoucherImage.add(attachmentChild);
                                                    documentVoucherImage2.add(attachmentChild);
                                                    setSubmitData(30);
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            if(finalI+1==imageList.size()) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(documentVoucherImageAdapter!=null){
                                                                            documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                    }
                                }else{//失败
                                    // Failure path, whatever comePos is: the display list is
                                    // rebuilt from the attachments that succeeded so far, the
                                    // dialog closes at once and a toast is shown.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    switch (comePos) {
                                                        case 1:
                                                            setSubmitData(23);
                                                            // When nothing has succeeded yet, the display list
                                                            // is left empty and the adapter is not refreshed.
                                                            if(imageListStrOne!=null){
                                                                imageListStrOne.clear();
                                                                if(imgUrlOne!=null && imgUrlOne.size()>0) {
                                                                    for (int j = 0; j < imgUrlOne.size(); j++) {
                                                                        imageListStrOne.add(imgUrlOne.get(j).getUrl());
                                                                    }
                                                                    // A "drawable" entry is appended while fewer than 9
                                                                    // URLs are listed. For example, 4 uploaded URLs give
                                                                    // a 5-entry list ending in "drawable", while 9 URLs
                                                                    // give exactly 9 entries and no marker.
                                                                    if(imageListStrOne.size()<9){
                                                                        imageListStrOne.add("drawable");
                                                                    }
                                                                    faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                    Log.e("faultPictureAdapterH","faultPictureAdapterH");
                                                                }
                                                            }
                                                            break;
                                                        case 3:
                                                            setSubmitData(22);
                                                            if(imageListStrThree!=null){
                                                                imageListStrThree.clear();
                                                                if(imgUrlThree!=null && imgUrlThree.size()>0) {
                                                                    for (int j = 0; j < imgUrlThree.size(); j++) {
                                                                        imageListStrThree.add(imgUrlThree.get(j).getUrl());
                                                                    }
                                                                    if(imageListStrThree.size()<9){
                                                                        imageListStrThree.add("drawable");
                                                                    }
                                                                    faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                }
                                                            }
                                                            break;
                                                        case 10:
                                                            setSubmitData(29);
                                                            if(financePaymentExportStrOne!=null){
                                                                financePaymentExportStrOne.clear();
                                                                if(financePaymentExportSignIdList!=null && financePaymentExportSignIdList.size()>0){
                                                                    for (int j = 0; j < financePaymentExportSignIdList.size(); j++) {
                                                                        financePaymentExportStrOne.add(financePaymentExportSignIdList.get(j).getUrl());
                                                                    }
                                                                    if(financePaymentExportStrOne.size()<9){
                                                                        financePaymentExportStrOne.add("drawable");
                                                                    }
                                                                    financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                }
                                                            }
                                                            break;
                                                        case 11:
                                                            setSubmitData(30);
                                                            if(documentVoucherImageStr!=null){
                                                                documentVoucherImageStr.clear();
                                                                if(documentVoucherImage!=null &&documentVoucherImage.size()>0){
                                                                    for (int j = 0; j < documentVoucherImage.size(); j++) {
                                                                        documentVoucherImageStr.add(documentVoucherImage.get(j).getUrl());
                                                                    }
                                                                    if(documentVoucherImageStr.size()<9){
                                                                        documentVoucherImageStr.add("drawable");
                                                                    }
                                                                    documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                }
                                                            }
                                                            break;
                                                    }
                                                    // Set on failure too, so the final pass after the
                                                    // loop still rebuilds the lists from whatever did
                                                    // succeed.
                                                    isImageLoadSuccess=true;
                                                    uploadDialog.dismiss();
                                                    customToast.showMessage("上传图片失败,请重试", 1000);
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TLog.e("listModule", "listModule====9993-0:" + imgUrlOne.size());
                    }
                });
                // Posted once the loop has issued every request. It rebuilds the display list only
                // if isImageLoadSuccess is already true when it runs. A callback that arrives
                // later updates its own lists, but this rebuild is not repeated for it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isImageLoadSuccess) {
                            // Dispatches on pos, the value this call was given, not on comePos
                            // from a callback.
                            switch (pos) {
                                case 1:
                                    // Case 1 does not call setSubmitData here; its success
                                    // callback already did.
                                    if(imageListStrOne!=null){
                                        imageListStrOne.clear();
                                        if(imgUrlOne!=null && imgUrlOne.size()>0){
                                            for(int i = 0; i < imgUrlOne.size(); i++) {
                                                imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                            }
                                            if(imageListStrOne.size()<9){
                                                imageListStrOne.add("drawable");
                                            }
                                            // Here the adapter gets setList, while the callbacks
                                            // pass the same list through setShowDeleteIcon.
                                            faultPictureAdapterH.setList(imageListStrOne);
                                            Log.e("faultPictureAdapterH","faultPictureAdapterH");
                                        }
                                    }
                                    break;
                                case 3:
                                    setSubmitData(22);
                                    if(imageListStrThree!=null){
                                        imageListStrThree.clear();
                                        if(imgUrlThree!=null && imgUrlThree.size()>0){
                                            for(int i = 0; i < imgUrlThree.size(); i++) {
                                                imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                            }
                                            if(imageListStrThree.size()<9){
                                                imageListStrThree.add("drawable");
                                            }
                                            faultPictureAdapter3.setList(imageListStrThree);
                                        }
                                    }
                                    break;

                                case 10:
                                    setSubmitData(29);
                                    if(financePaymentExportStrOne!=null){
                                        financePaymentExportStrOne.clear();
                                        if(financePaymentExportSignIdList!=null && financePaymentExportSignIdList.size()>0){
                                            for(int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                                                financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                            }
                                            if(financePaymentExportStrOne.size()<9){
                                                financePaymentExportStrOne.add("drawable");
                                            }
                                            financePaymentExport.setList(financePaymentExportStrOne);
                                        }
                                    }
                                    break;
                                case 11:
                                    setSubmitData(30);
                                    if(documentVoucherImageStr!=null){
                                        documentVoucherImageStr.clear();
                                        if(documentVoucherImage!=null && documentVoucherImage.size()>0){
                                            for (int j = 0; j < documentVoucherImage.size(); j++) {
                                                documentVoucherImageStr.add(documentVoucherImage.get(j).getUrl());
                                            }
                                            if(documentVoucherImageStr.size()<9){
                                                documentVoucherImageStr.add("drawable");
                                            }
                                            documentVoucherImageAdapter.setList(documentVoucherImageStr);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }).start();
    }

}
