/*
 * Custom layout that lets a user pick a limited number of images, uploads the local ones, and
 * shows a removable list of existing attachments below the image grid. Chosen paths enter through
 * setListUrl, which stores them in mListUrl and starts an upload, either through the
 * ImageUpLoadComminUtils helper (the default) or synchronously on a worker thread; each success
 * swaps a local path for its remote URL and advances a progress dialog, and the last one triggers
 * the listener's loadfinish. mListUrl is shared by the grid adapter, the picker and both upload
 * routines, and keeps a "drawable" placeholder at its end while slots remain. imgCount is a slot
 * budget shared with the attachment list. A host must call init with an AppCompatActivity or an
 * attached Fragment before opening the picker or receiving completion callbacks.
 */
package com.galtatec.oa.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.R;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.imageUpload.ImageUpLoadComminUtils;
import com.galtatec.common.view.imageUpload.PictureViewAdapter;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingFile6Adapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.VideoPickerActivity;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 多图上传 带文件列表
 */
public class ViewImageUploadRightOA extends LinearLayout {
    /**
     * Entries are local file paths, remote http/https URLs, or the literal "drawable" placeholder
     * that the grid shows as the add button.
     */
    private ArrayList<String> mListUrl = new ArrayList<>();
    private CustomToast mToast;
    private TextView tv_title, tv_title2;
    private LinearLayout ll_title;
    private ImageView iv_xing;
    private RecyclerView lv_fujian;
    private SweetAlertDialog uploadDialog;
    /**
     * Progress text filled as (done/total), for example "(2/5)" after the second of five uploads.
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private PictureViewAdapter viewAdapter;
    private FilingFile6Adapter fujianAdapter;
    /**
     * Attachments shown in lv_fujian; each one here takes a slot away from imgCount.
     */
    private List<Attachment.AttachmentChild> fujianList = new ArrayList<Attachment.AttachmentChild>();
    /**
     * Used to run loadfinish on the UI thread and as the picker's launcher, so it must be set
     * through init before either happens.
     */
    private Activity mActivity;

    public ViewImageUploadRightOA init(Activity activity) {
        mActivity = activity;
        return this;
    }

    public ViewImageUploadRightOA(Context context) {
        this(context, null);
    }

    public ViewImageUploadRightOA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All field initializers, including imgCount = 1, run before this body, so initView always
     * sees a budget of one and adds the placeholder to the empty list.
     */
    public ViewImageUploadRightOA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        inflate(mContext, R.layout.view_meeting_image_upload3, this);
        mToast = new CustomToast(mContext);
        initView();
    }

    /**
     * Created without a Looper argument, so it posts to the thread that built the view; the worker
     * upload uses it to get back onto that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Upload counters shared by both upload routines and reset on each submission: count is how
     * many local paths need uploading, num is the 1-based index of the next completion.
     */
    int count = 0;
    int num = 1;
    private int requestCode;

    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        ll_title = findViewById(R.id.ll_title);
        iv_xing = findViewById(R.id.iv_xing);

        RecyclerView mRecyclerViewImage = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerViewImage.setNestedScrollingEnabled(false);

        viewAdapter = new PictureViewAdapter(mContext, 1);
        viewAdapter.setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {
                openVideoPicker();
            }

            @Override
            public void onDelete(int pos, int delePos) {
                // A listener exception is swallowed so the entry is still removed from mListUrl
                // below.
                if (mListener != null) {
                    try {
                        mListener.onDel(delePos);
                    } catch (Exception e) {
                    }
                }
                removeList(delePos);
            }
        });
        mRecyclerViewImage.setAdapter(viewAdapter);
        // Only the placeholder is added here; real paths arrive later through setListUrl.
        if (mListUrl.size() < imgCount) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);




        lv_fujian = (RecyclerView) findViewById(R.id.lv_fujian);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        lv_fujian.setLayoutManager(manager);
        lv_fujian.setNestedScrollingEnabled(false);
        fujianAdapter = new FilingFile6Adapter(mContext);
        lv_fujian.setAdapter(fujianAdapter);
        setFujianList();
        // Deleting an attachment finds it by id, removes it from fujianList at the same position,
        // gives its slot back to the image budget, and re-sets the image list so the placeholder
        // can reappear.
        fujianAdapter.setCertificatesAdapterListener((type, id, pos) -> {
            for (int i = 0; i < fujianAdapter.getList().size(); i++) {
                if (((Attachment.AttachmentChild) fujianAdapter.getList().get(i)).getId().equals(id)) {
                    fujianList.remove(i);
                    imgCount++;
                    // With a non-empty image list this also calls actionSubmit; if no local paths
                    // remain, count is zero and the listener gets loadfinish straight away.
                    setListUrl(getListUrl());
                    break;
                }
            }
            setFujianList();
        });
    }

    /**
     * Passed to startActivityForResult when the picker is opened; it stays 0 unless set.
     */
    public ViewImageUploadRightOA setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ViewImageUploadRightOA setNoStart() {
        if (iv_xing != null)
            iv_xing.setVisibility(GONE);
        return this;
    }

    public ViewImageUploadRightOA setNoTitile() {
        if (ll_title != null)
            ll_title.setVisibility(GONE);
        return this;
    }


    /**
     * Refreshes the attachment adapter and hides the list entirely when it is empty.
     */
    private void setFujianList() {
        if (fujianList == null || fujianList.size() == 0)
            lv_fujian.setVisibility(GONE);
        else
            lv_fujian.setVisibility(VISIBLE);
        fujianAdapter.setList(fujianList);
    }


    /**
     * Returns an empty list while any entry is still a local path; in that case isUploadSuccessALL
     * has already started an upload, so the caller must ask again after loadfinish.
     */
    public List<Attachment.AttachmentChild> getImageBeanList() {
        List<Attachment.AttachmentChild> list = new ArrayList<>();
        if (isUploadSuccessALL()) {
            for (String url : ViewImageUploadRightOA.this.getListUrl()) {
                String namePic = url.substring(url.lastIndexOf("/"));
                Attachment.AttachmentChild attachmentChild = new Attachment.AttachmentChild();
                attachmentChild.setUrl(url);
                attachmentChild.setType("IMAGE");
                attachmentChild.setSuffix("jpg");
                attachmentChild.setName(namePic);
                list.add(attachmentChild);
            }
        }
        return list;
    }

    public List<Attachment.AttachmentChild> getFujianList() {
        return fujianList;
    }


    /**
     * Lowers the image budget by the number of attachments, so setImgcount must be called before
     * this. For example, setImgcount(5) and then three attachments leave room for two images.
     */
    public void setFujianList(List<Attachment.AttachmentChild> list) {
        if (list != null) {
            imgCount = imgCount - list.size();
            fujianList.clear();
            fujianList.addAll(list);
            setFujianList();
        }

    }



    /**
     * Returns a copy of the entries without the placeholder, so callers can change it without
     * touching the grid's list.
     */
    public ArrayList<String> getListUrl() {
        ArrayList<String> tempList = new ArrayList<>(mListUrl);
        tempList.remove("drawable");
        mListUrl.remove(tempList);
        return tempList;
    }

    /**
     * Replaces the image entries and, when there are any, starts uploading the local ones at once;
     * an empty or null list only refreshes the grid.
     */
    public void setListUrl(List<String> mListUrl) {
        if (mListUrl != null && !mListUrl.isEmpty()) {
            this.mListUrl.clear();
            this.mListUrl.addAll(mListUrl);
            mMotifyDataSetChanged();
            actionSubmit();
        } else {
            mMotifyDataSetChanged();
        }
    }

    /**
     * pos indexes mListUrl as the grid shows it, placeholder included.
     */
    private void removeList(int pos) {
        mListUrl.remove(pos);
        mMotifyDataSetChanged();
    }

    /**
     * Removes the placeholder and appends it again only if there is room, so it is always last.
     * For example, with imgCount 3, two paths give [a, b, "drawable"] and three paths give no
     * placeholder.
     */
    public void mMotifyDataSetChanged() {
        mListUrl.remove("drawable");
        if (mListUrl.size() < imgCount) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);
    }

    public ViewImageUploadRightOA setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public ViewImageUploadRightOA setTitle2(String title2) {
        tv_title2.setText(title2);
        if (TextUtils.isEmpty(title2)) {
            tv_title2.setVisibility(GONE);
        } else {
            tv_title2.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Returns true for an empty list. On the first local path found it starts an upload as a side
     * effect and returns false.
     */
    public boolean isUploadSuccessALL() {
        for (String url : getListUrl()) {
            if (!url.contains("http://") && !url.contains("https://")) {
                actionSubmit();
                return false;
            }
        }
        return true;
    }

    /**
     * isALiCloud defaults to true, so the helper-based upload runs unless setALiCloud(false) was
     * called.
     */
    public void actionSubmit() {
        if (isALiCloud)
            actionSubmit2();
        else
            actionSubmit1();
    }

    /**
     * 提交上传
     */
    public void actionSubmit1() {
        if (mListUrl != null && mListUrl.size() >= 1) {
            if (null != uploadDialog)
                uploadDialog.dismiss();

            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
            // This first total counts every entry; it is corrected below once only the local paths
            // have been counted.
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
            uploadDialog.show();
            num = 1;
            count = 0;
            for (int i = 0; i < mListUrl.size(); i++) {
                String str = mListUrl.get(i);
                if (!str.contains("http://") && !str.contains("https://")) {
                    if (!"drawable".equals(str))
                        count++;
                }
            }

            // With nothing to upload, the dialog just closed and the listener still gets
            // loadfinish.
            if (count == 0) {
                dismissDialog(0);
                return;
            }
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
            // The worker thread reads this snapshot while the UI thread writes remote URLs into
            // mListUrl.
            final ArrayList<String> pending = new ArrayList<>(mListUrl);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < pending.size(); i++) {
                        String str = pending.get(i);
                        if (!str.contains("http://") && !str.contains("https://")) {
                            if (!"drawable".equals(str)) {
                                File file = new File(str);
                                // A blocking call, which is why this loop runs on its own thread;
                                // files are uploaded one at a time, in list order.
                                final ListImageModel imageModel = UserRequestApi.uploadImageOkhttpSync(file.getAbsolutePath());
                                if (null != imageModel && null != imageModel.getImageList() && imageModel.getImageList().size() > 0) {
                                    ListImageModel.ImageModel image = (ListImageModel.ImageModel) imageModel.getImageList().get(0);
                                    str = image.getImageUrl();
                                    final int finalI = i;
                                    // str now holds the remote URL, so the original local path is
                                    // read again from the snapshot to find the entry to replace.
                                    final String localPath = pending.get(finalI);
                                    final String remoteUrl = str;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Looks the path up again instead of using finalI,
                                            // because the user may have deleted entries while the
                                            // upload ran; if the path is gone, nothing is
                                            // replaced.
                                            int slot = mListUrl.indexOf(localPath);
                                            if (slot >= 0)
                                                mListUrl.set(slot, remoteUrl);
                                            // With count 3, completions see num 1, 2 and then 3;
                                            // the third closes the dialog and calls loadfinish
                                            // before the text shows "3/3".
                                            if (num == count)
                                                dismissDialog(count);

                                            uploadDialog.setContentText(String.format(uploadContentStr, "" + num++, "" + count));
                                        }
                                    });
                                } else {
                                    mHandler.post(() -> {
                                        dismissDialog(-1);
                                        mToast.showMessage("上传失败,请重新上传", 1000);
                                    });
                                    // The first failure stops the remaining uploads; entries
                                    // already replaced keep their remote URLs.
                                    break;
                                }
                            }
                        }
                    }
                    // Posted after all the runnables above, on the same Handler, so it runs after
                    // them and closes the dialog even after a failure.
                    mHandler.post(() -> uploadDialog.dismiss());
                }
            }.start();
        } else {
            if (null != uploadDialog)
                uploadDialog.dismiss();
        }
    }

    public void actionSubmit2() {
        if (mListUrl != null && mListUrl.size() >= 1) {
            if (null != uploadDialog)
                uploadDialog.dismiss();

            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
            uploadDialog.show();
            num = 1;
            count = 0;
            for (int i = 0; i < mListUrl.size(); i++) {
                String str = mListUrl.get(i);
                if (!str.contains("http://") && !str.contains("https://")) {
                    if (!"drawable".equals(str))
                        count++;
                }
            }

            if (count == 0) {
                dismissDialog(0);
                return;
            }
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
            // Every request is issued in this loop; each callback writes its result at the index
            // captured when that request started.
            for (int i = 0; i < mListUrl.size(); i++) {
                final String str = mListUrl.get(i);
                if (!str.contains("http://") && !str.contains("https://")) {
                    if (!"drawable".equals(str)) {
                        // Includes the leading slash; a path with no slash would make
                        // substring(-1) throw.
                        String namePic = str.substring(str.lastIndexOf("/"));
                        int finalI = i;
                        ImageUpLoadComminUtils.getAliOssUploadTempAccessKey300(mContext, i, namePic, str, (index, status, model) -> {
                            if (status == 1) {
                                mListUrl.set(finalI, model.getFilePo().getFileUrl());
                                if (num == count)
                                    dismissDialog(count);
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + num++, "" + count));
                            } else {
                                // The failure branch only closes the dialog and shows a toast; it
                                // sets nothing in mListUrl, so that path stays local and a later
                                // submit retries it.
                                dismissDialog(-1);
                                mToast.showMessage("上传失败,请重新上传", 1000);
                            }
                        });
                    }
                }
            }
        } else {
            if (null != uploadDialog)
                uploadDialog.dismiss();
        }
    }


    /**
     * Closes the progress dialog and reports completion through the listener on the UI thread.
     */
    private void dismissDialog(int count) {
        if (null != uploadDialog)
            uploadDialog.dismiss();

        if (mListener != null) {
            // Needs mActivity, so init must have been called whenever a listener is set.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.loadfinish();
                }
            });

        }
    }

    /**
     * onDel receives the grid position of a deleted image; loadfinish fires when every pending
     * upload has succeeded, or at once when none were pending.
     */
    public interface ViewPictureListener {
        void onDel(int pos);

        void loadfinish();
    }

    private ViewPictureListener mListener;

    public ViewImageUploadRightOA setViewPictureListener(ViewPictureListener mListener) {
        this.mListener = mListener;
        return this;
    }

    private boolean isALiCloud = true;

    public ViewImageUploadRightOA setALiCloud(boolean isALiCloud) {
        this.isALiCloud = isALiCloud;
        return this;
    }

    /**
     * Maximum number of images still allowed: it decides whether the placeholder is shown and caps
     * the picker's selection.
     */
    private int imgCount = 1;

    /**
     * Only stores the value; the grid is not refreshed until the next mMotifyDataSetChanged.
     */
    public ViewImageUploadRightOA setImgcount(int imgCount) {
        this.imgCount = imgCount;
        return this;
    }

    private int maxImageSize = 0;

    public ViewImageUploadRightOA setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
        return this;
    }

    private Context mContext;
    private Fragment mFragment;


    public ViewImageUploadRightOA init(Fragment fragment) {
        mFragment = fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached yet.
        mActivity = fragment.requireActivity();
        return this;
    }


    /**
     * Asks for storage permission through the activity, which must be an AppCompatActivity because
     * of the cast, and only on success configures the shared VideoPicker instance and launches its
     * activity.
     */
    private void openVideoPicker() {
        CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mActivity, 3, new PermissionBackListener() {
            @Override
            public void isSuccess() {
                VideoPicker.getInstance()
                        .setTitle("图片选择器")//设置标题
                        .showCamera(true)//是否显示相机
                        .showImage(true)//显示图片
                        .showVideo(false)//不显示视频
                        .filterGif(true)//过滤GIF图片
                        .setMaxCount(imgCount)//最大选择图片数量
                        .setMaxImageSize(maxImageSize)//图片限制大小
                        .setSingleType(true)//视频或图片不能同时选择
                        .setImagePaths(getListUrl())//保存上一次选择图片的状态
                        .setImageLoader(new ImageLoader() {//设置自定义图片加载器
                            @Override
                            public void loadImage(ImageView imageView, String url) {
                                Glide.with(imageView.getContext())
                                        .load(url)
                                        .into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String url) {
                                Glide.with(imageView.getContext())
                                        .load(url)
                                        .into(imageView);

                            }

                            @Override
                            public void clearMemoryCache() {
                                Glide.get(mActivity).clearMemory();
                            }
                        });
                // A fragment, when set, takes precedence, so the result goes to its
                // onActivityResult with requestCode; without either host, nothing is launched.
                Intent intent = new Intent(mContext, VideoPickerActivity.class);
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, requestCode);
                } else {
                    if (mActivity != null) {
                        mActivity.startActivityForResult(intent, requestCode);
                    }
                }

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }




}
