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
 * A LinearLayout that keeps, for each picture category, the uploaded attachments and the string
 * lists shown by the picture adapters. It uploads batches of local images behind a progress
 * dialog.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private Context mContext;
    
    //满意度调查照片集合
    private List<String> imageListStrThree = new ArrayList<String>();
    /**
     * Each category keeps a display list of strings and one or two attachment lists. The list
     * ending in "2" receives the same attachments as its partner.
     */
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<String> imageListStrOne = new ArrayList<String>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>(); //签字集合
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<String> documentVoucherImageStr = new ArrayList<String>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>(); //现场图片一期集合
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>(); //现场图片二期集合
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>(); //现场图片三期集合
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>(); //现场图片四期集合
    /**
     * Site photos of the fifth phase (category 9).
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    /**
     * Display list for the overload voucher pictures (category 10), rebuilt from
     * financePaymentExportSignIdList.
     */
    public List<String> financePaymentExportStrOne = new ArrayList<String>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapter3;//满意度照片集合
    private FilingPictureAdapter faultPictureAdapterH;
    private FilingPictureAdapter documentVoucherImageAdapter;
    private CustomToast customToast;
    SweetAlertDialog uploadDialog;
    private boolean isImageLoadSuccess = false;
    /**
     * Positional format: the first argument is the number finished and the second the total, e.g.
     * "上传图片中(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private FilingPictureAdapter financePaymentExport;
    /**
     * Created on the thread that constructs the view; the upload thread and callbacks post here to
     * reach that thread.
     */
    public Handler mHandler = new Handler();
    
    /**
     * 提交
     */
    public void actionSubmit(final List<String> imageList, final int pos){

        // Uploads each local path in imageList for category pos and shows a progress dialog. A
        // null or empty list does nothing: no dialog, no thread, and no flag reset.
        if(imageList != null && imageList.size() >= 1){
            // The flag is reset at the start of every batch. Only an upload callback, success or
            // failure, sets it back to true.
            isImageLoadSuccess = false;
            // Any dialog left from an earlier batch is closed before the reference is replaced, so
            // only one progress dialog is on screen.
            if(uploadDialog != null ){
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
            // The text starts at "0/N" with N the full list size, skipped remote entries included.
            uploadDialog.setContentText(String.format(uploadContentStr,"0",imageList.size()+""));
            uploadDialog.show();

            // Uploads are started from a background thread. For categories 1, 3, 10 and 11, list
            // and adapter updates are moved back through runOnUiThread and mHandler.
            Thread th = new Thread() {
                @Override
                public void run() {
                    for(int i=0;i<imageList.size();i++){
                        String url = imageList.get(i);
                        final String finalUrl = url;

                        if (!finalUrl.contains("http://") && !finalUrl.contains("https://")) {
                            // The name keeps the leading slash: "/storage/a/b.jpg" gives "/b.jpg".
                            // A local path with no "/" makes lastIndexOf return -1, and
                            // substring(-1) throws, so local entries must contain a slash.
                            String names = finalUrl.substring(finalUrl.lastIndexOf("/"));
                            TLog.e("url","url111112222---3:"+names);
                            // The index is copied into a final local so the callback reports
                            // progress for its own entry. With a list of 5, the third entry shows
                            // "上传图片中(3/5)".
                            final int finalI = i;
                            ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, names, finalUrl, new OnImageCallBackListener() {
                                @Override
                                public void OnClickButton(final int comePos, int resultCode, Attachment.AttachmentChild attachmentChild) {
                                    TLog.e("listModule","listModule====12:"+resultCode);
                                    TLog.e("listModule","listModule====12:"+new Gson().toJson(attachmentChild));
                                    if(resultCode == 1){
                                        // comePos comes back from the upload helper and selects
                                        // the target lists. Each category passes its own code to
                                        // setSubmitData: 22 for case 3, 23 for 1, 24 to 28 for 5
                                        // to 9, 29 for 10 and 30 for 11.
                                        switch (comePos) {
                                            case 1: //签字
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TLog.e("listModule","listModule====9993-0:"+imgUrlOne.size());
                                                        isImageLoadSuccess = true;

                                                        // Both signature lists receive the same attachment
                                                        // in the same order.
                                                        imgUrlOne.add(attachmentChild);
                                                        imgUrlOne2.add(attachmentChild);
                                                        setSubmitData(23);
                                                        // Posting from inside the UI runnable queues the
                                                        // progress update behind the current message. The
                                                        // text therefore changes only after the attachment
                                                        // has been recorded.
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));
                                                                // Only the callback for the last list entry
                                                                // refreshes the adapter and closes the dialog, and
                                                                // it waits 5000 ms first. Earlier entries only move
                                                                // the progress text forward.
                                                                if(finalI+1 == imageList.size()){

                                                                    // A Handler created here binds to the looper of the
                                                                    // thread running this runnable, which is the same
                                                                    // looper mHandler posts to.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if(faultPictureAdapterH != null){
                                                                                //调用此方法设置标识进行更新
                                                                                faultPictureAdapterH.setShowDeleteIcon(true, imageListStrOne);
                                                                            }
                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    },5000);
                                                                }

                                                            }
                                                        });
                                                    }
                                                });
                                                Log.e("attachmentChild","attachmentChild-imgUrlOne:"+new Gson().toJson(imgUrlOne));
                                                break;
                                            // Site photo uploads (cases 5 to 9) are appended
                                            // directly from the upload callback, without moving to
                                            // the UI thread. They do not touch the dialog or
                                            // isImageLoadSuccess.
                                            case 5: //现场照片一期照片
                                                imgUrlMeetOne.add(attachmentChild);
                                                setSubmitData(24);
                                                break;
                                            case 6: //现场照片二期照片
                                                imgUrlMeetTwo.add(attachmentChild);
                                                setSubmitData(25);
                                                break;
                                            case 7: //现场照片三期照片
                                                imgUrlMeetThree.add(attachmentChild);
                                                setSubmitData(26);
                                                break;
                                            case 8: //现场照片四期照片
                                                imgUrlMeetFour.add(attachmentChild);
                                                setSubmitData(27);
                                                break;
                                            case 9: //现场照片五期照片
                                                imgUrlMeetFive.add(attachmentChild);
                                                setSubmitData(28);
                                                break;
                                            case 10: //"超限超载"单证图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        financePaymentExportSignIdList.add(attachmentChild);
                                                        financePaymentExportSignIdList2.add(attachmentChild);

                                                        setSubmitData(29);

                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Here every upload schedules the delayed task, and
                                                                        // the last-entry check runs inside it. Only the task
                                                                        // that belongs to the last entry refreshes the
                                                                        // adapter and dismisses the dialog.
                                                                        if(finalI+1 == imageList.size()){
                                                                            if(financePaymentExport != null){
                                                                                //调用此方法设置标识进行更新
                                                                                financePaymentExport.setShowDeleteIcon(true, financePaymentExportStrOne);
                                                                            }

                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    }
                                                                },5000);

                                                            }
                                                        });
                                                    }
                                                });
                                                break;
                                            case 11: //"作业单元"单证图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        documentVoucherImage.add(attachmentChild);
                                                        documentVoucherImage2.add(attachmentChild);

                                                        setSubmitData(30);

                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));

                                                                if(finalI+1 == imageList.size()){

                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if(documentVoucherImageAdapter != null){
                                                                                //调用此方法设置标识进行更新
                                                                                documentVoucherImageAdapter.setShowDeleteIcon(true, documentVoucherImageStr);
                                                                            }

                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    },5000);
                                                                }

                                                            }
                                                        });

                                                    }
                                                });
                                                break;
                                            case 3: //满意度调查图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TLog.e("listModule","listModule====123-1:"+comePos);
                                                        TLog.e("listModule","listModule====123-2:"+new Gson().toJson(attachmentChild));
                                                        imgUrlThree.add(attachmentChild);
                                                        imgUrlThree2.add(attachmentChild);
                                                        TLog.e("listModule","listModule====123-21:"+new Gson().toJson(imgUrlThree));
                                                        setSubmitData(22);
                                                        Log.e("attachmentChild","listModule====123-3:"+new Gson().toJson(imgUrlThree));

                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // As in the overload branch, each upload schedules a
                                                                        // 5000 ms task, and only the one for the last list
                                                                        // entry refreshes faultPictureAdapter3 and dismisses
                                                                        // the dialog.
                                                                        if(finalI+1 == imageList.size()){
                                                                            if(faultPictureAdapter3 != null){
                                                                                //调用此方法设置标识进行更新
                                                                                faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                            }
                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    }
                                                                },5000);
                                                            }
                                                        });
                                                    }
                                                });
                                                break;

                                        }
                                    }else{
                                        //图片上传失败，按已上传的附件重建列表
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // After a failed upload, the display list for the
                                                        // category is rebuilt from the attachments already
                                                        // recorded, so the failed file drops out of the
                                                        // grid. If no attachment has been recorded, the
                                                        // display list is left cleared and the adapter is
                                                        // not touched. Only categories 1, 3, 10 and 11 are
                                                        // rebuilt; the others go straight to closing the
                                                        // dialog.
                                                        switch (comePos) {
                                                            case 1://签字
                                                                setSubmitData(23);
                                                                if(imageListStrOne != null){
                                                                    imageListStrOne.clear();
                                                                    if(imgUrlOne != null && imgUrlOne.size() > 0){
                                                                        for(int i=0;i<imgUrlOne.size();i++){
                                                                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                                                        }
                                                                        // A trailing "drawable" entry is added only while
                                                                        // fewer than 9 pictures are shown. Four attachments
                                                                        // give 5 entries; nine give exactly 9, with no
                                                                        // marker.
                                                                        if(imageListStrOne.size() < 9){
                                                                            imageListStrOne.add("drawable");
                                                                        }
                                                                        // The failure branch and the success branches
                                                                        // refresh through setShowDeleteIcon, while the
                                                                        // closing pass after the loop uses setList.
                                                                        faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                        Log.e("faultPictureAdapterH", "faultPictureAdapterH");
                                                                    }
                                                                }

                                                                break;
                                                            case 3://满意度
                                                                setSubmitData(22);
                                                                if(imageListStrThree != null){
                                                                    imageListStrThree.clear();
                                                                    if(imgUrlThree != null && imgUrlThree.size() > 0){
                                                                        for(int i=0;i<imgUrlThree.size();i++){
                                                                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                                                        }
                                                                        if(imageListStrThree.size() < 9){
                                                                            imageListStrThree.add("drawable");
                                                                        }
                                                                        faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                    }
                                                                }
                                                                break;
                                                            case 10: //"超限超载"单证
                                                                setSubmitData(29);
                                                                if(financePaymentExportStrOne != null){
                                                                    financePaymentExportStrOne.clear();
                                                                    if(financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0){
                                                                        for(int i=0;i<financePaymentExportSignIdList.size();i++){
                                                                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                                                        }
                                                                        if(financePaymentExportStrOne.size() < 9){
                                                                            financePaymentExportStrOne.add("drawable");
                                                                        }
                                                                        financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                    }
                                                                }
                                                                break;
                                                            case 11:  //"作业单元"单证
                                                                setSubmitData(30);
                                                                if(documentVoucherImageStr != null){
                                                                    documentVoucherImageStr.clear();
                                                                    if(documentVoucherImage != null && documentVoucherImage.size() > 0){
                                                                        for(int i=0;i<documentVoucherImage.size();i++){
                                                                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                                                                        }
                                                                        if(documentVoucherImageStr.size() < 9){
                                                                            documentVoucherImageStr.add("drawable");
                                                                        }
                                                                        documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                    }
                                                                }
                                                                break;

                                                        }

                                                        // The flag is set even on failure, so the closing
                                                        // pass after the loop still rebuilds the list for
                                                        // pos. The dialog closes at once, and the toast
                                                        // shows for 1000 ms.
                                                        isImageLoadSuccess = true;
                                                        uploadDialog.dismiss();
                                                        customToast.showMessage("上传图片失败,请重试",1000);
                                                    }
                                                });
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    }

                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TLog.e("listModule","listModule====9993-0:"+imgUrlOne.size());

                        }
                    });

                    // mHandler was created on the thread that built the view, so this closing pass
                    // runs on that looper. It runs after the loop has called the upload helper for
                    // every local entry. It does nothing unless a callback has set
                    // isImageLoadSuccess, and it handles only pos 1, 3, 10 and 11.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageLoadSuccess) {
                                switch (pos) {
                                    // In the signature case, setSubmitData is called only from the
                                    // upload callbacks, not in this pass. Cases 3, 10 and 11 call
                                    // it again here before rebuilding.
                                    case 1: //领款人签字图片
                                        if(imageListStrOne != null){
                                            imageListStrOne.clear();
                                            if(imgUrlOne != null && imgUrlOne.size() > 0){
                                                for(int i=0;i<imgUrlOne.size();i++){
                                                    imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                                }
                                                if(imageListStrOne.size() < 9){
                                                    imageListStrOne.add("drawable");
                                                }
                                                faultPictureAdapterH.setList(imageListStrOne);
                                                Log.e("faultPictureAdapterH", "faultPictureAdapterH");
                                            }
                                        }
                                        break;
                                    case 3: //满意度调查图片
                                        setSubmitData(22);
                                        if(imageListStrThree != null){
                                            imageListStrThree.clear();
                                            if(imgUrlThree != null && imgUrlThree.size() > 0){
                                                for(int i=0;i<imgUrlThree.size();i++){
                                                    imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                                }
                                                if(imageListStrThree.size() < 9){
                                                    imageListStrThree.add("drawable");
                                                }
                                                faultPictureAdapter3.setList(imageListStrThree);
                                            }
                                        }
                                        break;
                                    case 11: //"作业单元"单证图片
                                        setSubmitData(30);
                                        if(documentVoucherImageStr != null){
                                            documentVoucherImageStr.clear();
                                            if(documentVoucherImage != null && documentVoucherImage.size() > 0){
                                                for(int i=0;i<documentVoucherImage.size();i++){
                                                    documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                                                }
                                                if(documentVoucherImageStr.size() < 9){
                                                    documentVoucherImageStr.add("drawable");
                                                }
                                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                                            }
                                        }
                                        break;
                                    case 10: //"超限超载"单证图片
                                        setSubmitData(29);
                                        if(financePaymentExportStrOne != null){
                                            financePaymentExportStrOne.clear();
                                            if(financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0){
                                                for(int i=0;i<financePaymentExportSignIdList.size();i++){
                                                    financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                                }
                                                if(financePaymentExportStrOne.size() < 9){
                                                    financePaymentExportStrOne.add("drawable");
                                                }
                                                financePaymentExport.setList(financePaymentExportStrOne);
                                            }
                                        }
                                        break;
                                }

                            }

                        }
                    });

                }

            };
            th.start();


        }
    }



}
