/*
 * Lets the user view and edit the materials of one project meeting, then submit them. On start it
 * loads the meeting's attachment from the server into five upload views (notice, poster, schedule,
 * venue photos, expert sign-in sheet) and a record list. Each upload view is paired with a mutable
 * Attachment field that mirrors its images and other files. Picking, uploading and deleting images
 * keep each pair in step. On submit the code copies the views' file lists back, validates the
 * sections and saves the result only if it differs from a snapshot taken at load.
 */
package com.galtatec.oa.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.galtatec.oa.ui.adapter.PictureViewAdapter;
import com.galtatec.oa.ui.view.ListViewForScrollView;
import com.galtatec.oa.ui.view.ViewImageUpload;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * @ClassName UploadMeetingMaterialsActivity
 * @Description 项目会议——上传会议资料
 */
public class UploadMeetingMaterialsActivity extends BaseActivity {

    private TextView tv_submit_btn;//提交按钮
    private ViewImageUpload lv_meeting_tongzhi;//会议通知
    private ViewImageUpload lv_meeting_haibao;//会议海报
    private ViewImageUpload lv_meeting_richeng;//会议日程
    private ViewImageUpload lv_meeting_zhaopian;//会场照片
    private  ViewImageUpload lv_meeting_qiandaobiao;//专家签到表
    private ListViewForScrollView lv_upload_jilu;//会议记录
    /**
     * Backing list shared with jiluAdapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
    private MeetingJiluAdapter jiluAdapter;
    /**
     * Project id read from the "id" extra; used as a string for loading and parsed to an int on
     * submit.
     */
    private String id_2;

    /**
     * Editable copies of the five sections, taken from the loaded attachment; each holds the image
     * list kept index-aligned with its view and the other-file list copied back on submit.
     */
    private Attachment tongzhiFileAdd;
    private Attachment haibaoFileAdd;
    private Attachment richengFileAdd;
    private Attachment zhaopianFileAdd;
    private Attachment qiandaobiaoFileAdd;

    /**
     * Snapshot of the loaded attachment, detached from the editable fields, used to skip
     * submitting when nothing changed.
     */
    private MeetingAttachment meetingAttachmentInit;

    /**
     * Section whose picker was last opened (one of the five constants below, or 0), read in
     * onActivityResult to route the picked images.
     */
    private int meetingType = 0;//哪一项
    private final int TING_ZHI = 1;
    private final int HAO_BAO = 2;
    private final int RI_CHENG = 3;
    private final int ZHAO_PIAN = 4;
    private final int QIAN_DAO_BIAO = 5;//上传专家签到表

    /**
     * Request code shared by every picker launch; the section is told apart by meetingType, not by
     * this code.
     */
    public static final int PHOTO_DATA_THREE = 43;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept as a string here; the submit handler turns it into the project id with
        // Integer.parseInt, which throws on a non-numeric value.
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_meeting_material;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView , "上传会议资料" , true);
        StatusBarUtil.setStatusBarColor(this ,
                R.color.haoyigong_userlib_while_color
                , R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Views must exist before listeners attach to them, and jiluAdapter must exist before
        // requstData's callback notifies it.
        initView();
        initListener();
        // Position 0 matches no case in initPermission's switch, so this only asks for storage
        // permission and opens no picker.
        initPermission(0);
        // Starts the asynchronous load of this project's meeting attachment, filling the views
        // once the response arrives.
        requstData();
    }

    private void requstData() {
        OARequestApi.getProjectMeetingAttachment(id_2, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
            @Override
            public void onSuccess(SaveMeetingAttachment jsonResult) {
                if (jsonResult != null) {
                    MeetingAttachment meetingAttachment = jsonResult.getMeetingAttachment();
                    // The Gson round trip builds a new object graph, so later edits to the
                    // Attachment fields leave meetingAttachmentInit unchanged for the comparison
                    // on submit.
                    Gson gson = new Gson();
                    String json = gson.toJson(meetingAttachment);
                    meetingAttachmentInit = gson.fromJson(json, MeetingAttachment.class);
                    if (meetingAttachment != null) {
                        // These are the response's own objects, not copies; every later edit goes
                        // into them.
                        tongzhiFileAdd = meetingAttachment.getMeetingNotice();
                        haibaoFileAdd = meetingAttachment.getMeetingPoster();
                        richengFileAdd = meetingAttachment.getMeetingSchedule();
                        zhaopianFileAdd = meetingAttachment.getMeetingPic();
                        qiandaobiaoFileAdd = meetingAttachment.getMeetingExportSign();

                        setImage(lv_meeting_tongzhi, tongzhiFileAdd);
                        setImage(lv_meeting_haibao, haibaoFileAdd);
                        setImage(lv_meeting_richeng, richengFileAdd);
                        setImage(lv_meeting_zhaopian, zhaopianFileAdd);
                        setImage(lv_meeting_qiandaobiao, qiandaobiaoFileAdd);


                        // Cleared before adding, so a repeated load replaces the records instead
                        // of appending duplicates.
                        jiliList.clear();
                        jiliList.addAll(jsonResult.getMeetingAttachmentRecords());
                        jiluAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onFailure(int status, String errorString) {
                // Without the attachment nothing here can be filled or submitted.
                mToast.showMessage(errorString, 1000);
                finish();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Loads one section into its view: the non-image files go in as the fujian list, and each
     * image child's URL goes into the view's URL list in the same order as
     * attachment.getImageList().
     */
    private void setImage(ViewImageUpload lv_meeting, Attachment attachment) {
        lv_meeting.setFujianList(attachment.getOtherList());
        // The view's URL list is cleared first so that, with the list set below, it holds exactly
        // this attachment's images and stays index-aligned with imageList for onDelete.
        lv_meeting.getListUrl().clear();
        List<String> ll = new ArrayList<>();
        for (Attachment.AttachmentChild attachmentChild : attachment.getImageList()) {
            ll.add(attachmentChild.getUrl());
        }
        lv_meeting.setListUrl(ll);
    }

    private void initView() {
        tv_submit_btn = findViewById(R.id.tv_submit_btn);
        lv_meeting_tongzhi = findViewById(R.id.lv_meeting_tongzhi);
        lv_meeting_tongzhi.setTitle("会议通知：");
        lv_meeting_haibao = findViewById(R.id.lv_meeting_haibao);
        lv_meeting_haibao.setTitle("会议海报：");
        lv_meeting_richeng = findViewById(R.id.lv_meeting_richeng);
        lv_meeting_richeng.setTitle("会议日程：");
        lv_meeting_zhaopian = findViewById(R.id.lv_meeting_zhaopian);
        lv_meeting_zhaopian.setTitle("会场照片：");
        lv_meeting_qiandaobiao = findViewById(R.id.lv_meeting_qiandaobiao);
        lv_meeting_qiandaobiao.setTitle("会议专家\n签到表：");
        // Only the sign-in sheet view gets this call, and it is also the one section submit never
        // validates.
        lv_meeting_qiandaobiao.setNoStart();
        lv_upload_jilu = findViewById(R.id.lv_upload_jilu);
        jiluAdapter = new MeetingJiluAdapter(this, jiliList);
        lv_upload_jilu.setAdapter(jiluAdapter);
    }

    private void initListener() {
        tv_submit_btn.setOnClickListener(view -> {
            // A fresh container, but it holds the same five Attachment objects the views and
            // callbacks edit, so images added or deleted earlier are already inside.
            final MeetingAttachment attachment = new MeetingAttachment();

            // Image lists stay in step through the callbacks, while the other files live only in
            // the views; they are copied back here before validating.
            tongzhiFileAdd.setOtherList(lv_meeting_tongzhi.getFujianList());
            haibaoFileAdd.setOtherList(lv_meeting_haibao.getFujianList());
            richengFileAdd.setOtherList(lv_meeting_richeng.getFujianList());
            zhaopianFileAdd.setOtherList(lv_meeting_zhaopian.getFujianList());
            qiandaobiaoFileAdd.setOtherList(lv_meeting_qiandaobiao.getFujianList());

            attachment.setMeetingNotice(tongzhiFileAdd);
            attachment.setMeetingPoster(haibaoFileAdd);
            attachment.setMeetingSchedule(richengFileAdd);
            attachment.setMeetingPic(zhaopianFileAdd);
            attachment.setMeetingExportSign(qiandaobiaoFileAdd);

            //校验
            if (attachment.getMeetingNotice().getImageList().isEmpty()
                    && attachment.getMeetingNotice().getOtherList().isEmpty()) {
                mToast.showMessage("请上传\"会议资料\"的会议通知", 1000);
                return;
            }else if (attachment.getMeetingPoster().getImageList().isEmpty()
                    && attachment.getMeetingPoster().getOtherList().isEmpty()) {
                mToast.showMessage("请上传\"会议资料\"的会议海报", 1000);
                return;
            }else if (attachment.getMeetingSchedule().getImageList().isEmpty()
                    && attachment.getMeetingSchedule().getOtherList().isEmpty()) {
                mToast.showMessage("请上传\"会议资料\"的会议日程", 1000);
                return;
            }else if (attachment.getMeetingPic().getImageList().isEmpty()
                    && attachment.getMeetingPic().getOtherList().isEmpty()) {
                mToast.showMessage("请上传\"会议资料\"的会场照片", 1000);
                return;
            }else if (attachment.getMeetingPic().getImageList().size() < 3) {
                mToast.showMessage("请上传至少3张\"会议资料\"的会场照片", 1000);
                return;
            }

            final SaveMeetingAttachment saveMeetingAttachment = new SaveMeetingAttachment();
            saveMeetingAttachment.setMeetingAttachment(attachment);
            // Id from the launching Intent.
            saveMeetingAttachment.setProjectId(Integer.parseInt(id_2));

            // Equal to what was loaded means no edits, so the screen closes without a request; the
            // result depends on MeetingAttachment.equals.
            if(meetingAttachmentInit.equals(attachment)){
                finish();
            }else{
            OARequestApi.updataProjectMeetingAttachment(saveMeetingAttachment, new BaseRequestApi.ResponseMoldel<Boolean>() {
                @Override
                public void onSuccess(Boolean responseJson) {
                    // A true response posts an EventCenter with code 12402 on the default EventBus
                    // for any subscriber, then closes; false shows a toast and keeps the screen
                    // open for another try.
                    if (responseJson) {
                        EventBus.getDefault().post(new EventCenter<>(12402));
                        UploadMeetingMaterialsActivity.this.finish();
                    } else {
                        mToast.showMessage("提交失败", 1000);
                    }
                }

                @Override
                public void onFailure(int status, String errorString) {

                }

                @Override
                public void onTokenFail() {
                }
            });}

        });

        //设置图片上传的接口
        lv_meeting_tongzhi.setViewPictureListener(this, (position, files) -> {
            // Acts only when position is positive and equals files.size(); e.g. position 3 with 3
            // files appends all three children, while position 2 with 3 files is ignored. The
            // view's URL list is then re-set with a copy of itself on the UI thread.
            if (position > 0 && files != null && position == files.size()) {
                for (Attachment.AttachmentChild attachmentChild : files) {
                    tongzhiFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> lv_meeting_tongzhi.setListUrl((new ArrayList<>(lv_meeting_tongzhi.getListUrl()))));
            }
        });
        //图片适配器的监听事件
         lv_meeting_tongzhi.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Records the section and opens the picker once storage permission is granted.
                initPermission(TING_ZHI);
            }

            @Override
            public void onDelete(int size, int position) {
                // Removes the same index from the view and from the attachment's image list, which
                // relies on both lists having the same order.
                lv_meeting_tongzhi.removeList(position);
                tongzhiFileAdd.getImageList().remove(position);
            }
        });

        //--------------------------------------------------
        lv_meeting_haibao.setViewPictureListener(this, (position, files) -> {
            // Same rule as the notice section: appends to haibaoFileAdd only when position is
            // positive and equals files.size().
            if (position > 0 && files != null && position == files.size()) {
                for (Attachment.AttachmentChild attachmentChild : files) {
                    haibaoFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> lv_meeting_haibao.setListUrl((new ArrayList<>(lv_meeting_haibao.getListUrl()))));
            }
        });
        //图片适配器的监听事件
         lv_meeting_haibao.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                initPermission(HAO_BAO);
            }

            @Override
            public void onDelete(int size, int position) {
                // Index-aligned removal, as for the notice section.
                lv_meeting_haibao.removeList(position);
                haibaoFileAdd.getImageList().remove(position);
            }
        });

        //--------------------------------------------------
        lv_meeting_richeng.setViewPictureListener(this, (position, files) -> {
            // Same position check as the other sections, feeding richengFileAdd.
            if (position > 0 && files != null && position == files.size()) {
                for (Attachment.AttachmentChild attachmentChild : files) {
                    richengFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> lv_meeting_richeng.setListUrl((new ArrayList<>(lv_meeting_richeng.getListUrl()))));
            }
        });
         lv_meeting_richeng.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                initPermission(RI_CHENG);
            }

            @Override
            public void onDelete(int size, int position) {
                // Index-aligned removal, as for the notice section.
                lv_meeting_richeng.removeList(position);
                richengFileAdd.getImageList().remove(position);
            }
        });
        //--------------------------------------------------
        lv_meeting_zhaopian.setViewPictureListener(this, (position, files) -> {
            // Same position check, feeding zhaopianFileAdd; submit needs at least three images
            // here.
            if (position > 0 && files != null && position == files.size()) {
                for (Attachment.AttachmentChild attachmentChild : files) {
                    zhaopianFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> lv_meeting_zhaopian.setListUrl((new ArrayList<>(lv_meeting_zhaopian.getListUrl()))));
            }
        });
        //图片适配器的监听事件
         lv_meeting_zhaopian.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                initPermission(ZHAO_PIAN);
            }

            @Override
            public void onDelete(int size, int position) {
                // Index-aligned removal; deleting a photo can drop the count below the three
                // submit asks for.
                lv_meeting_zhaopian.removeList(position);
                zhaopianFileAdd.getImageList().remove(position);
            }
        });
        //--------------------------------------------------
        lv_meeting_qiandaobiao.setViewPictureListener(this, (position, files) -> {
            // Same position check, feeding qiandaobiaoFileAdd.
            if (position > 0 && files != null && position == files.size()) {
                for (Attachment.AttachmentChild attachmentChild : files) {
                    qiandaobiaoFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> lv_meeting_qiandaobiao.setListUrl((new ArrayList<>(lv_meeting_qiandaobiao.getListUrl()))));
            }
        });
        //图片适配器的监听事件
        lv_meeting_qiandaobiao.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                initPermission(QIAN_DAO_BIAO);
            }

            @Override
            public void onDelete(int size, int position) {
                // Index-aligned removal, as for the other sections.
                lv_meeting_qiandaobiao.removeList(position);
                qiandaobiaoFileAdd.getImageList().remove(position);
            }
        });
    }

    /**
     * Stores the section before asking for permission so onActivityResult, which runs later, knows
     * where the picked images belong; the callback hands that section's current URL list to the
     * picker.
     */
    private void initPermission(int position) {
        // Set even for 0, so after the startup call meetingType stays 0 until a section's add
        // button is used.
        meetingType = position;
        CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,
                () -> {
                    switch (position) {
                        case TING_ZHI:
                            //会议通知
                            getMultiIntent(lv_meeting_tongzhi.getListUrl());
                            break;
                        case HAO_BAO:
                            //会议海报
                            getMultiIntent(lv_meeting_haibao.getListUrl());
                            break;
                        case RI_CHENG:
                            //会议日程
                            getMultiIntent(lv_meeting_richeng.getListUrl());
                            break;
                        case ZHAO_PIAN:
                            //会场照片
                            getMultiIntent(lv_meeting_zhaopian.getListUrl());
                            break;
                        case QIAN_DAO_BIAO:
                            //上传专家签到表
                            getMultiIntent(lv_meeting_qiandaobiao.getListUrl());
                            break;
                    }

                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the multi-image picker for up to 9 images with the camera shown, video off and GIFs
     * filtered. The given list of paths is passed through setImagePaths, and the picker answers
     * through onActivityResult with PHOTO_DATA_THREE.
     */
    private void getMultiIntent(ArrayList<String> ImageArrayList) {
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setMaxCount(9)
                .setSingleType(true)
                .setImagePaths(ImageArrayList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        // Both loaders use Glide with the view's own context, so full and preview
                        // images load the same way.
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        // Clears only Glide's memory cache for mContext.
                        Glide.get(mContext).clearMemory();
                    }
                })
                .start(this, PHOTO_DATA_THREE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass handling above.
        if (requestCode == PHOTO_DATA_THREE) {
            List<String> mImageList = new ArrayList<>();
            // Besides RESULT_OK, a result code of 0 is accepted, which is RESULT_CANCELED on
            // Android; the list is still used whenever data is present.
            if ((resultCode == RESULT_OK || resultCode == 0) && data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                // An empty selection leaves mImageList empty, and the switch below still passes it
                // to the section's view.
                if (!images.isEmpty()) {
                    mImageList.addAll(images);
                }
            }
            // setListUrl replaces the section's URL list with the picker's selection; meetingType
            // 0 matches no case, so the result is then dropped.
            switch (meetingType) {
                case TING_ZHI:
                    lv_meeting_tongzhi.setListUrl(mImageList);
                    break;
                case HAO_BAO:
                    lv_meeting_haibao.setListUrl(mImageList);
                    break;
                case RI_CHENG:
                    lv_meeting_richeng.setListUrl(mImageList);
                    break;
                case ZHAO_PIAN:
                    lv_meeting_zhaopian.setListUrl(mImageList);
                    break;
                case QIAN_DAO_BIAO:
                    lv_meeting_qiandaobiao.setListUrl(mImageList);
                    break;
            }
        }
    }
}
