/*
 * Lets the user pick up to ten photos or videos, uploads each selection right after it is picked,
 * and then saves the resulting file URLs against an activity id. Extras pick the mode: fileType
 * "2" means videos and any other value means photos, while linkedType picks the layout, hint text
 * and save endpoint. Photos go from the picker through onActivityResult, uploadImages and a worker
 * thread in actionSubmit, which fills uploadImgUrl. Each video goes through its own chain: a
 * credentials request, a VOD client upload, then a file-URL lookup, with hintDialog tallying their
 * states. The save button calls upload, which sends the URLs only when they are ready.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.net.CommonConst;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.FaultPictureAdapter;
import com.torsarex.app.technicianlib.hyglist.model.FileModel;
import com.torsarex.app.technicianlib.hyglist.model.ListParamsModel;
import com.torsarex.app.technicianlib.hyglist.model.MezzanineInfoModule;
import com.torsarex.app.technicianlib.hyglist.model.SuccessResultModule;
import com.torsarex.app.technicianlib.hyglist.model.UploadVideoModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Acts as the adapter's listener, so tapping the grid reaches upLoadImage and deleting a tile
 * reaches onDelete, both with a type value that separates images (1) from videos (2).
 */
public class MedicalWorkersUploadMediaActivirty extends BaseActivity implements FaultPictureAdapter.FaultPictureAdapterListener {
    private RelativeLayout rl_title;
    private TextView tv_title;
    private TextView tv_title2;
    private TextView tv_msg;
    private TextView tv_msg2;
    private FaultPictureAdapter faultPictureAdapter;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private SweetAlertDialog uploadDialog;
    /**
     * Limit for photos, used both by the picker's max count and to decide whether the trailing
     * "drawable" marker is appended after a pick.
     */
    private final int countAll = 10; // 选择图片的最多个数
    /**
     * Request codes that onActivityResult switches on; PHOTO_DATA goes with the photo picker and
     * VIDEO_DATA with the video picker.
     */
    private final int PHOTO_DATA = 40;
    private static final int VIDEO_DATA = 1;
    /**
     * Same value as Activity.RESULT_OK, compared against resultCode in onActivityResult.
     */
    public final int RESULT_OK = -1;
    /**
     * Local paths shown in the grid, plus at most one "drawable" marker entry kept at the end
     * while the list is below its limit.
     */
    public List<String> imageList = new ArrayList<>();  //图片列表
    /**
     * Server URLs of uploaded photos; upload reads this list on save, and actionSubmit replaces it
     * with a fresh list for each batch.
     */
    List<String> uploadImgUrl = new ArrayList<>();
    public List<String> videoList = new ArrayList();
    /**
     * One model per selected video, in the same order as the non-marker entries of videoList; its
     * uploadState is 0 while pending, 1 when done and -1 when the URL lookup failed.
     */
    public List<UploadVideoModel> uploadVideo = new ArrayList();
    private String activityId;
    private int linkedType; // 活动线路

    /**
     * Progress text with two placeholders, done count and total, shared by the photo and video
     * upload dialogs.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * 文件类型(1:上传照片 2:上传视频)
     */
    private String fileType = "2";
    /**
     * If an extra is missing, Bundle.getString returns null and getInt returns 0, so a missing
     * fileType leads to photo mode and a missing linkedType to the first layout.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        fileType = extras.getString("fileType");
        activityId = extras.getString("activityId");
        linkedType = extras.getInt("linkedType"); // 活动线路
    }

    @Override
    protected int getContentViewLayoutID() {
        // Relies on getBundleExtras having already set linkedType; 55 picks the second layout and
        // every other value, 47 included, picks the first.
        if (linkedType == 47){
            return R.layout.activity_medical_workers_medical_upload;
        }else if (linkedType == 55){
            return R.layout.activity_medical_workers_medical_upload2;
        }else {
            return R.layout.activity_medical_workers_medical_upload;
        }

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // Runs after findViewId because setVideo and setImage use recyclerView and the title views
        // it binds.
        if ("2".equals(fileType)){ // 上传视频
            tv_title.setText("上传我珍藏的视频");
            tv_title2.setText("上传视频：");
            tv_msg2.setText("单次最多支持上传10段视频，格式仅限mp4，视频大小建议不超过500M。");
            setVideo();
        }else { // 上传照片
            setImage();
        }
        // Only linkedType 55 overrides tv_msg; other values keep whatever text the layout defines.
        if (linkedType == 55){ // 加载不同的提示语
            if ("2".equals(fileType)){ // 上传视频
                tv_msg.setText("请上传您珍藏的视频，以丰富医疗技术视频征集荣耀回顾内容并展示您参选时的风采，组委会审核通过后将展示在“荣耀回顾”模块，感谢您的参与。");
            }else { // 上传照片
                tv_msg.setText("请上传您珍藏的照片，以丰富医疗技术视频征集荣耀回顾内容并展示您参选时的风采，组委会审核通过后将展示在“荣耀回顾”模块，感谢您的参与。");
            }
        }
    }

    private void findViewId(){
        $(R.id.iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = (ScrollView) $(R.id.scrollView);
        rl_title = (RelativeLayout) $(R.id.rl_title);
        tv_title = (TextView) $(R.id.tv_title);
        tv_title2 = (TextView) $(R.id.tv_title2);
        tv_msg = (TextView) $(R.id.tv_msg);
        tv_msg2 = (TextView) $(R.id.tv_msg2);
        // Starts the title bar almost fully transparent; mutate() keeps this alpha change from
        // affecting other users of the same background drawable.
        rl_title.getBackground().mutate().setAlpha(1);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        //提交
        $(R.id.tv_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha follows the scroll offset but is capped at 255, the drawable alpha
                // maximum: scrollY 100 gives alpha 100, scrollY 400 gives 255.
                int scrollYTotal = scrollY;
                if (scrollY >= 255){
                    scrollYTotal = 255;
                }
                rl_title.getBackground().mutate().setAlpha(scrollYTotal);
            }
        });
    }

    /**
     * 图片
     */
    private void setImage(){
        // Three-column grid; the adapter's mode argument 1 matches the value the listener methods
        // use for images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        faultPictureAdapter = new FaultPictureAdapter(mContext,1);
        faultPictureAdapter.setCertificatesAdapterListener(this);
        recyclerView.setAdapter(faultPictureAdapter);

        // Seeds an empty list with the marker entry so the grid has something to show before any
        // pick.
        if (imageList.size() < 1){
            imageList.add("drawable");
        }
        faultPictureAdapter.setList(imageList);
    }

    /**
     * 视频
     */
    private void setVideo(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        faultPictureAdapter = new FaultPictureAdapter(mContext,2);
        faultPictureAdapter.setCertificatesAdapterListener(this);
        recyclerView.setAdapter(faultPictureAdapter);

        if (videoList.size() < 1){
            videoList.add("drawable");
        }
        faultPictureAdapter.setList(videoList);
    }

    @Override
    public void upLoadImage(int type) {
        if (type == 1){ // 图片（照片）
            // Removes markers before the count check and before the list goes to the picker as
            // preselected paths; with ten real paths it stops here with a toast.
            if (null!=imageList && imageList.size() > 0) {
                for (int i = 0 ; i<imageList.size();i++){
                    if (imageList.get(i).equals("drawable")){
                        imageList.remove(imageList.get(i));
                    }
                }
                //添加过最大数量就提示不能再选
                if (imageList.size()==10){
                    mToast.showMessage("已经达到最高选择数量",Toast.LENGTH_SHORT);
                    return;
                }
            }

            // The picker opens only in isSuccess, after the storage permission check passes; its
            // result returns through onActivityResult with PHOTO_DATA.
            CommonPermissionUtils.testImageRequestEach(MedicalWorkersUploadMediaActivirty.this, 3, new PermissionBackListener() {
                @Override
                public void isSuccess() {
                    // Images only, GIFs filtered, up to countAll items, with the current paths
                    // preselected; the cast works because imageList is created as an ArrayList.
                    VideoPicker.getInstance()
                            .setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false)
                            .filterGif(true).setMaxCount(countAll).setSingleType(true)
                            .setImagePaths((ArrayList<String>) imageList)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void loadImage(ImageView v, String imgPath) {
                                    Glide.with(v.getContext()).load(imgPath).into(v);
                                }

                                @Override
                                public void loadPreImage(ImageView v, String imgPath) {
                                    Glide.with(v.getContext()).load(imgPath).into(v);
                                }

                                @Override
                                public void clearMemoryCache() {
                                    //清除缓存
                                    Glide.get(mContext).clearMemory();
                                }
                            }).start(MedicalWorkersUploadMediaActivirty.this,PHOTO_DATA);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else if (type == 2){// 视频
            // Video selection goes through a permission dialog instead; only choosing position 1
            // opens the video picker, capped at ten items.
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 8, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        VideoPicker.getInstance()
                                .setTitle("视频").showCamera(true).showImage(false).showVideo(true)
                                .filterGif(true).setMaxCount(10).isLongVideo(true)
                                .setImagePaths((ArrayList<String>) videoList)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView v, String imgPath) {
                                        Glide.with(v.getContext()).load(imgPath).into(v);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView v, String imgPath) {
                                        Glide.with(v.getContext()).load(imgPath).into(v);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //清除缓存
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start( MedicalWorkersUploadMediaActivirty.this, VIDEO_DATA);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data are ignored; the super call below still runs
        // in every case.
        if (resultCode == RESULT_OK&&data!=null){
            switch (requestCode) {
                case VIDEO_DATA:
                    // The picker returns the full selection under "selectItems", so the local list
                    // is cleared and rebuilt rather than appended to.
                    List<String> videoList = data.getStringArrayListExtra("selectItems");
                    this.videoList.clear();
                    if(null != videoList && videoList.size() > 0){
                        for (int i = 0 ; i<videoList.size();i++){
                            if (videoList.get(i).equals("drawable")){
                                videoList.remove(videoList.get(i));
                            }
                        }
                        this.videoList.addAll(videoList);
                    }
                    // The marker is appended only while below the limit: nine picks give ten
                    // entries including the marker, ten picks give ten entries without it.
                    if (this.videoList.size() < 10){
                        this.videoList.add("drawable");
                    }
                    if (faultPictureAdapter != null){
                        faultPictureAdapter.setList(this.videoList);
                    }
                    // Every video pick immediately starts uploading all selected videos; videoData
                    // ignores the marker.
                    videoData(this.videoList);
                    break;
                case PHOTO_DATA:
                    List<String> imageList = data.getStringArrayListExtra("selectItems");
                    this.imageList.clear();
                    if(null != imageList && imageList.size() > 0){
                        for (int i = 0 ; i<imageList.size();i++){
                            if (imageList.get(i).equals("drawable")){
                                imageList.remove(imageList.get(i));
                            }
                        }
                        this.imageList.addAll(imageList);
                    }
                    // Same rebuild as for videos, using countAll as the limit for the marker.
                    if (this.imageList.size() < countAll){
                        this.imageList.add("drawable");
                    }
                    if (faultPictureAdapter != null){
                        faultPictureAdapter.setList(this.imageList);
                    }
                    // Starts uploading right after the grid refreshes; index 0 is only used when
                    // the list already holds http or https URLs.
                    uploadImages(this.imageList,0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**上传图片*/
    private void uploadImages(List<String> imageList, int i) {

        // The loop overwrites isUrl for each non-marker entry, so only the last real entry
        // decides; a marker-only list leaves it false.
        boolean isUrl = false;
        for (int j = 0;j<imageList.size();j++){

            if (!imageList.get(j).contains("drawable")){
                isUrl = imageList.get(j).contains("https://")||imageList.get(j).contains("http://");
            }
        }
        // URL branch: copies the shown list into uploadImgUrl and drops the entry at index i,
        // which the one caller passes as 0; nothing is uploaded.
        if (isUrl){
            uploadImgUrl.clear();
            uploadImgUrl.addAll(this.imageList);
            uploadImgUrl.remove(i);
        }else {
            // Local-path branch: works on a copy so removing markers does not change the list the
            // adapter shows, then uploads the copy.
            List<String> imageArrayList = new ArrayList<>();
            imageArrayList.addAll(this.imageList);
            if (null!=imageArrayList && imageArrayList.size() > 0){
                for (int j = 0 ; j<imageArrayList.size();j++){
                    if (imageArrayList.get(j).equals("drawable")){
                        imageArrayList.remove(imageArrayList.get(j));
                    }
                }
            }
            actionSubmit(imageArrayList);
        }
    }
    /**
     * Uploads each path in order on a worker thread and collects the returned URLs; progress,
     * failure and completion are all posted back through mHandler to touch the dialog on the UI
     * thread.
     */
    public void actionSubmit(final List<String> imgs){
        if(null != imgs && imgs.size() > 0){
            // A previous dialog, for example from an earlier batch, is closed before the new one
            // with progress "0/n" is shown.
            if (null != uploadDialog) uploadDialog.dismiss();
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0","" + imgs.size()));
            uploadDialog.show();
            // The list is replaced before the thread starts, so it only ever holds URLs from this
            // batch.
            uploadImgUrl = new ArrayList<>();
            final List<String> batchUrls = uploadImgUrl;
            // uploadImage returns its result directly, so the loop runs off the main thread and
            // uploads one image at a time.
            new Thread(){
                @Override
                public void run() {
                    for(int i = 0; i < imgs.size(); i ++){
                        ListImageModel listImageModel = UserRequestApi.uploadImage(imgs.get(i));
                        // A null result or an empty image list counts as failure: the dialog is
                        // closed, a toast is posted, and the loop stops, so later images are not
                        // tried.
                        if (listImageModel == null || listImageModel.getImageList() == null || listImageModel.getImageList().size() <= 0){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                }
                            });
                            break;
                        }
                        ListImageModel.ImageModel imageModel = listImageModel.getImageList().get(0);
                        String imgUrl = imageModel.getImageurl();
                        final int currentIndex = i;
                        final String uploadedUrl = imgUrl;
                        // currentIndex and uploadedUrl are final copies because the loop variables
                        // cannot be captured by the Runnable.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Compares by reference: once a newer batch has replaced
                                // uploadImgUrl, late results from this batch are dropped instead
                                // of mixed in.
                                if (batchUrls == uploadImgUrl) {
                                    batchUrls.add(uploadedUrl);
                                }
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (currentIndex + 1), "" + imgs.size()));
                                // Closes the dialog after the last image: with 3 images the text
                                // goes 1/3, 2/3, 3/3 and then the dialog is dismissed.
                                if(currentIndex + 1 == imgs.size()){
                                    uploadDialog.dismiss();
                                }
                            }
                         });
                    }
                };
            }.start();
        }else{
            // An empty selection leaves nothing to save, so upload will report that no image was
            // chosen.
            uploadImgUrl.clear();
        }
    }

    /**
     * Rebuilds uploadVideo from the current selection, one model per non-marker path, and starts
     * uploading when there is at least one.
     */
    private void videoData(List<String> videoList){
        uploadVideo.clear();
        for (int i = 0; i< videoList.size(); i ++){
            if (!videoList.get(i).contains("drawable")) {
                StringBuffer sBuffer = new StringBuffer();
                sBuffer.append("" + this.videoList.get(i));
                // Expects each path to contain a dot and a slash; for "/sdcard/DCIM/clip.mp4" the
                // title becomes "sdcardDCIMclip" and the description "clip.mp4".
                String sTitle = sBuffer.toString().substring(0, sBuffer.toString().lastIndexOf(".")).replaceAll("/", "");
                String sDescription = sBuffer.toString().substring(sBuffer.toString().lastIndexOf("/")).replaceAll("/", "");
                VodInfo vodInfo = new VodInfo();
                vodInfo.setTitle(sTitle);
                vodInfo.setDesc(sDescription);
                vodInfo.setCateId(19);
                vodInfo.setIsProcess(true);
                UploadVideoModel model = new UploadVideoModel();
                model.setVodInfo(vodInfo);
                model.setFilepath(sBuffer.toString());
                uploadVideo.add(model);
            }
        }
        // The dialog opens before the uploads start because each chain later calls hintDialog,
        // which writes to it.
        if (uploadVideo.size() > 0){
            if (null != uploadDialog) uploadDialog.dismiss();
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText("上传视频中...");
            uploadDialog.show();

            upVideoData();
        }
    }

    /**
     * Marks every model as pending and clears its credentials and URLs, then starts all credential
     * requests at once without waiting for one to finish.
     */
    private void upVideoData(){
        for (UploadVideoModel model:uploadVideo){
            model.setUploadState(0);
            model.setUploadAuth("");
            model.setUploadAddress("");
            model.setVideoId("");
            model.setVideoFileUrl("");
            createUploadVideo(model);
        }
    }

    /**
     * 获取上传视频凭证
     */
    private void createUploadVideo(final UploadVideoModel model){
        // Asks the backend for upload credentials using the title and description; the returned
        // auth, address and video id are stored on the model before the actual upload starts.
        TechnicianRequestApi.createUploadVideo(TechnicianRequestEntityBuilder.createUploadVideo(
                model.getVodInfo().getTitle(), model.getVodInfo().getDesc()),
                new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
                    @Override
                    public void onSuccess(SuccessResultModule successResultModule) {
                        model.setUploadAuth(successResultModule.getUploadAuth());
                        model.setUploadAddress(successResultModule.getUploadAddress());
                        model.setVideoId(successResultModule.getVideoId());
                        createUploadAli(model);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // One failed credential request closes the shared dialog even if other
                        // videos are still uploading.
                        uploadDialog.cancel();
                        mToast.showMessage(errorMsg, 1000);

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }
    /**上传视频*/
    private void createUploadAli(final UploadVideoModel model) {
        // Each video gets its own upload client, so callbacks from one upload always refer to the
        // model captured here.
        final VODUploadClientImpl uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setVodHttpClientConfig(VodHttpClientConfig.builder().build());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                getMezzanineInfo(model);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String msg) {
                // code 上传失败错误码，msg 上传失败错误信息描述
                TLog.e(">>>>", "onUploadFailed " + info.getFilePath() + " " + code + " " + msg);
                uploadDialog.cancel();
                mToast.showMessage("上传视频失败", 1000);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // uploadedSize 已上传大小，totalSize 总大小，单位为byte
                TLog.e(">>>>", "onProgress ------------------ " + info.getFilePath() + " " +  uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                TLog.e(">>>>", "onExpired ------------- ");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                TLog.e(">>>>", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                TLog.e(">>>>", "onUploadRetryResume ------------- ");
            }

            // The stored auth and address are applied to the file when the client reports that it
            // has started, so they must be set on the model before start is called.
            @Override
            public void onUploadStarted(UploadFileInfo info) {

                if (null != uploader) {
                    uploader.setUploadAuthAndAddress(info, model.getUploadAuth(), model.getUploadAddress());
                }
            }
        });
        // addFile and start run after init, so the callbacks are in place before the client
        // reports any progress.
        uploader.addFile(model.getFilepath(), model.getVodInfo());
        uploader.start();
    }
/**
 * 通过id获取视频地址
 * */
    private void getMezzanineInfo(final UploadVideoModel model){
        // After the upload, looks up the stored file by video id to get its URL; this URL is what
        // upload later saves.
        TechnicianRequestApi.getMezzanineInfo(TechnicianRequestEntityBuilder.getMezzanineInfo(
                model.getVideoId()),
                new BaseRequestApi.ResponseMoldel<MezzanineInfoModule>() {
                    @Override
                    public void onSuccess(MezzanineInfoModule mezzanineInfoModule) {
                        // Either outcome moves the model out of state 0 and calls hintDialog, so
                        // the tally can finish even when lookups fail.
                        model.setUploadState(1);
                        model.setVideoFileUrl(mezzanineInfoModule.getMezzanine().getFileURL());
                        hintDialog();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        model.setUploadState(-1);
                        hintDialog();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Recounts all models after every finished lookup: the dialog shows how many succeeded and
     * closes only when none is still in state 0.
     */
    private void hintDialog(){
        boolean isSuccess = true;
        boolean isFailure = false;
        int successVideoSize = 0;
        for (UploadVideoModel model:uploadVideo){
            if (model.getUploadState() == 1){
                successVideoSize = successVideoSize + 1;
            }
            if (model.getUploadState() == 0){
                isSuccess = false;
            }
            if (model.getUploadState() == -1){
                isFailure = true;
            }
            Log.i(">>>>", "hintDialog: " + model.toString());
        }
        uploadDialog.setContentText(String.format(uploadContentStr, "" + successVideoSize, "" + uploadVideo.size()));
        // With states 1, -1 and 1 the text reads 2/3, the dialog closes and "upload failed" is
        // shown; with states 1, 0 and 1 it reads 2/3 and stays open.
        if (isSuccess){
            uploadDialog.dismiss();
            if (isFailure){
                mToast.showMessage("上传失败", 1000);
            }else {
                mToast.showMessage("上传成功", 1000);
            }
        }
    }

    @Override
    public void onDelete(int p,int position) {
        if (p == 1){
            imageList.remove(position);
            // The bounds check avoids an exception when the upload list is shorter than the
            // displayed list.
            if(uploadImgUrl != null && position < uploadImgUrl.size()){
                uploadImgUrl.remove(position);
            }
            if (null!=imageList && imageList.size() > 0) {
                for (int i = 0 ; i<imageList.size();i++){
                    if (imageList.get(i).equals("drawable")){
                        imageList.remove(imageList.get(i));
                    }
                }
                this.imageList.add("drawable");
            }
            faultPictureAdapter.setList(imageList);
        }else if (p == 2){
            videoList.remove(position);
            if(uploadVideo != null && uploadVideo.size() > 0){
                uploadVideo.remove(position);
            }
            if (null != videoList && videoList.size() > 0) {
                for (int i = 0 ; i<videoList.size();i++){
                    if (videoList.get(i).equals("drawable")){
                        videoList.remove(videoList.get(i));
                    }
                }
                videoList.add("drawable");
            }
            faultPictureAdapter.setList(videoList);
        }
    }

    /**保存*/
    private void upload() {
        // Save only sends data when it is complete: for videos every model must be in state 1, for
        // photos uploadImgUrl must hold at least one URL.
        List<FileModel> uploadFileModel = new ArrayList<>();
        if ("2".equals(fileType)){
            if (uploadVideo.size() == 0){
                mToast.showMessage("您还未选择视频", 0);
                return;
            }
            // Empty URLs are skipped, but any model not in state 1 blocks the save even if others
            // have URLs.
            boolean isUloadSuccess = true;
            for (UploadVideoModel model:uploadVideo){
                if (!TextUtils.isEmpty(model.getVideoFileUrl())){
                    uploadFileModel.add(new FileModel(model.getVideoFileUrl()));
                }
                if (model.getUploadState() != 1){
                    isUloadSuccess = false;
                }
            }
           // When any video is not finished, the warning is shown and nothing is saved.
           if (!isUloadSuccess){
               mToast.showMessage("视频未上传完成,请稍候保存" , 0);
               return;
           }
        }else {
            if (uploadImgUrl.size() == 0){
                mToast.showMessage("您还未选择图片", 0);
                return;
            }
            for (String url:uploadImgUrl){
                if (!TextUtils.isEmpty(url)){
                    uploadFileModel.add(new FileModel(url));
                }
            }
        }
        // If every collected URL was empty, no request is sent and no message is shown.
        if (!uploadFileModel.isEmpty()){
            String params = TechnicianRequestEntityBuilder.getUploadVideoInfo(new ListParamsModel(activityId,fileType,uploadFileModel));
            Log.i(">>>>>>", "upload: " + new Gson().toJson(params));
            // Defaults to the first endpoint; only linkedType 55 switches to the second.
            String url = CommonConst.SAVE_ANNUAL_SELECTION_FILE;
            if (linkedType == 47){
                url = CommonConst.SAVE_ANNUAL_SELECTION_FILE;
            }else if (linkedType == 55){
                url = CommonConst.SAVE_ANNUAL_SELECTION_FILE2;
            }
            TechnicianRequestApi.uploadImgVioUrl(url, params, new BaseRequestApi.ResponseMoldel<Boolean>() {
                @Override
                public void onTokenFail() {
                    mToast.showMessage("保存失败", 0);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    mToast.showMessage("保存失败", 0);
                }

                @Override
                public void onSuccess(Boolean res) {
                    // A false result means the server refused the save; the toast then says the
                    // photo or video limit was exceeded, depending on fileType.
                    if (res){
                        mToast.showMessage("保存成功", 0);
                        // On success other screens are notified through EventBus before this one
                        // closes.
                        EventBus.getDefault().post(new EventCenter(350016));
                        finish();
                    }else {
                        if ("2".equals(fileType)) {
                            mToast.showMessage("您上传视频数量已超出最大视频上传数量，无法上传。", 0);
                        }else {
                            mToast.showMessage("您上传照片数量已超出最大照片上传数量，无法上传", 0);
                        }
                    }
                }
            });
        }
    }
}
