/*
 * A LinearLayout that shows picked pictures in one list and file attachments in another, and
 * uploads local picture paths until every entry is a remote URL. Picture entries live in mListUrl,
 * where a trailing "drawable" entry serves as the add slot while there are fewer than imgCount
 * entries, and each attachment takes one slot away from imgCount. Callers call init(...) first and
 * then chain the setters. The add slot opens an image picker whose result comes back through
 * onActivityResult with requestCode, and setListUrl stores the chosen paths and starts the upload.
 * Uploads go either to the app server on a worker thread or through the Ali OSS helper; each
 * replaces a local path with its returned URL, and the listener gets loadfinish when a run ends.
 */
package com.galtatec.common.view.imageUpload;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galtatec.common.R;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.OnImageCallBackListener;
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
 * 通用图片上传－加了附件
 */
public class ViewImageUploadDown extends LinearLayout {

    private TextView tv_title, tv_title2;
    private ImageView iv_xing;
    private LinearLayout ll_title;
    private RecyclerView lv_fujian;// 附件
    private FilingFileAdapter fujianAdapter;// 附件
    private Context context;
    private CustomToast mToast;
    private Activity mActivity;
    private Fragment mFragment;
    private int requestCode;

    private ViewPictureListener mListener;


    private PictureViewAdapter viewAdapter;
    private ArrayList<ImageFileUrlModle> mListPathUrl = new ArrayList<>();
    /**
     * Picture paths and uploaded URLs in display order; mMotifyDataSetChanged keeps one "drawable"
     * placeholder at the end while there are fewer real entries than imgCount.
     */
    private ArrayList<String> mListUrl = new ArrayList<>();
    private SweetAlertDialog uploadDialog;
    /**
     * Progress text whose first argument is the number of uploads done and whose second is the
     * number pending, for example 2 and 5.
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    //附件集合
    private List<FilePo> fujianList = new ArrayList<>();
    /**
     * Bound to the thread that builds the view, so the server upload thread posts here to touch
     * mListUrl and the dialog.
     */
    public Handler mHandler = new Handler();
    /**
     * count is the number of local paths pending in the current upload run, and num is the 1-based
     * number of the next success to report; both are reset at the start of each run.
     */
    int count = 0;
    int num = 1;

    /**
     * Free picture slots; each shown attachment uses one, so adding or removing attachments moves
     * this the other way.
     */
    private int imgCount = 1;
    private int maxImageSize = 15;// 图片最大限制
    /**
     * Chooses the route in actionSubmit: Ali OSS when true, the app server otherwise.
     */
    private boolean isALiCloud=false;//默认是服务器上传

    public ViewImageUploadDown(Context context) {
        this(context, null);
    }

    public ViewImageUploadDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewImageUploadDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the inflated children, which initView must be able to
        // find, so inflation has to come first.
        inflate(this.context, R.layout.view_meeting_image_upload2, this);
        mToast = new CustomToast(this.context);
        initView();
    }

    public ViewImageUploadDown init(Activity activity) {
        mActivity = activity;
        return this;
    }

    public ViewImageUploadDown init(Fragment mFragment) {
        this.mFragment = mFragment;
        // requireActivity throws when the fragment is not attached, so call this after attachment;
        // the kept fragment then receives the picker result.
        this.mActivity = mFragment.requireActivity();
        return this;
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title2 = findViewById(R.id.tv_title2);
        ll_title = findViewById(R.id.ll_title);
        iv_xing = findViewById(R.id.iv_xing);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        viewAdapter = new PictureViewAdapter(context, 1);
        viewAdapter.setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int count) {

                openVideoPicker();
            }

            @Override
            public void onDelete(int position, int deleteNum) {
                // Exceptions from the listener are swallowed, so the entry below is still removed.
                if(mListener!=null){
                    try{
                        mListener.onDel(deleteNum);
                    }catch (Exception e){

                    }
                }
                // The int overload removes by index deleteNum, and mMotifyDataSetChanged then
                // restores the add slot.
                removeList(deleteNum);
            }
        });
        recyclerView.setAdapter(viewAdapter);
        // mListUrl is empty and imgCount is 1 here, so the list starts with only the add slot.
        if (mListUrl.size() < imgCount) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);

        // 附件
        lv_fujian = findViewById(R.id.lv_fujian);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        lv_fujian.setLayoutManager(mLayoutManager);
        lv_fujian.setNestedScrollingEnabled(false);
        fujianAdapter = new FilingFileAdapter(context);
        lv_fujian.setAdapter(fujianAdapter);
        setFujianList();
        fujianAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String name, int status) {
                // Finds the attachment whose id equals name, then removes the same index from
                // fujianList, which relies on the adapter listing attachments in fujianList order.
                for (int i = 0; i < fujianAdapter.getList().size(); i++) {
                    FilePo vo = fujianAdapter.getList().get(i);
                    if (vo.getId().equals(name)) {
                        fujianList.remove(i);
                        // The freed slot returns to pictures; setListUrl re-adds the add slot and,
                        // if pictures exist, re-uploads any entries that are still local.
                        imgCount++;
                        setListUrl(getListUrl());
                        break;
                    }
                }
                setFujianList();
            }
        });
    }

    public ViewImageUploadDown setRequestCode(int i) {
        this.requestCode = i;
        return this;
    }

    /**
     * 不需要星号了
     */
    public ViewImageUploadDown setNoStart() {
        if (iv_xing != null) {
            iv_xing.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 没有标题
     */
    public ViewImageUploadDown setNoTitile() {
        if (ll_title != null) {
            ll_title.setVisibility(GONE);
        }
        return this;
    }

    private void setFujianList() {
        if (fujianList == null || fujianList.size() == 0) {
            lv_fujian.setVisibility(GONE);
        } else {
            lv_fujian.setVisibility(VISIBLE);
        }
        fujianAdapter.setList(fujianList);

    }

    public List<FilePo> getImageBeanList() {
        List<FilePo> mList = new ArrayList<>();
        // Builds items only once all entries are URLs; otherwise isUploadSuccessALL has already
        // started an upload and an empty list is returned.
        if (isUploadSuccessALL()) {
            List<String> list = getListUrl();
            for (String path : list) {
                // The name keeps its leading slash: "a/b.jpg" gives "/b.jpg". Every path here
                // contains "://", so lastIndexOf always finds a slash.
                String name = path.substring(path.lastIndexOf("/"));
                FilePo mb = new FilePo();
                mb.setFileUrl(path);
                mb.setName(name);
                mList.add(mb);
            }
        }
        return mList;
    }

    public List<FilePo> getFujianList() {
        return fujianList;
    }

    /**
     * 附件赋值
     *
     * @param fujianList
     */
    public void setFujianList(List<FilePo> fujianList) {
        if (fujianList != null) {
            // Shifts slots by the change in attachment count: with imgCount 9 and 2 attachments,
            // setting 5 attachments gives 9 + 2 - 5 = 6.
            imgCount = imgCount + this.fujianList.size() - fujianList.size();
            this.fujianList.clear();
            this.fujianList.addAll(fujianList);
            setFujianList();
        }
    }

    public ArrayList<String> getListUrl() {

        // A copy of the entries without the first "drawable" placeholder, for callers and the
        // picker.
        ArrayList<String> list = new ArrayList<String>(mListUrl);
        list.remove("drawable");
        mListUrl.remove(list);
        return list;
    }

    public void setListUrl(List<String> list) {
        // Null or empty input keeps the current entries, only refreshes the add slot and starts no
        // upload.
        if (list == null || list.isEmpty()) {
            mMotifyDataSetChanged();
            return;
        }
        mListUrl.clear();
        mListUrl.addAll(list);
        mMotifyDataSetChanged();
        // Uploads every entry that is not yet a URL.
        actionSubmit();
    }

    private void removeList(int pos) {
        mListUrl.remove(pos);
        mMotifyDataSetChanged();
    }

    public void mMotifyDataSetChanged() {
        // Removing and then re-adding keeps a single placeholder at the end. With imgCount 3, two
        // pictures get an add slot and three do not.
        mListUrl.remove("drawable");
        if (mListUrl.size() < imgCount) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);
    }

    public ViewImageUploadDown setTitle(String titile) {
        tv_title.setText(titile);
        return this;
    }

    public ViewImageUploadDown setTitle2(String titile) {
        tv_title2.setText(titile);
        if (TextUtils.isEmpty(titile)) {
            tv_title2.setVisibility(GONE);
        } else {
            tv_title2.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 是否上传成功
     *
     * @return false 需要上传,还未上传成功
     */
    public boolean isUploadSuccessALL() {
        ArrayList<String> list = getListUrl();
        for (String path : list) {
            if (!(path.contains("http://") || path.contains("https://"))) {
                actionSubmit();
                Toast.makeText(context, "图片上传", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /**
     * 上传图片
     */
    public void actionSubmit() {
        if(isALiCloud){
            actionSubmit2();
        }else{
            actionSubmit1();
        }
    }

    /**
     * 服务器上传图片方法
     */
    public void actionSubmit1() {
        // With nothing listed, only a leftover dialog is closed and the listener is not called.
        if (mListUrl == null || mListUrl.size() < 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        // A new dialog for each run; any previous one was dismissed just above, so only one shows.
        uploadDialog = new SweetAlertDialog(context, 5);
        uploadDialog.setTitleText(context.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
        uploadDialog.show();
        num = 1;
        count = 0;
        // Counts local entries, skipping URLs and the placeholder.
        for (int i = 0; i < mListUrl.size(); i++) {
            String path = mListUrl.get(i);
            //未上传成功
            if (!(path.contains("http://") || path.contains("https://")) && !"drawable".equals(path)) {
                count++;
            }
        }

        // Nothing to upload, yet dismissDialog still tells the listener loadfinish.
        if (count == 0) {
            dismissDialog(0);
            return;
        }

        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
        // A snapshot, so the worker thread walks a fixed list while the main thread may change
        // mListUrl.
        final ArrayList<String> paths = new ArrayList<>(mListUrl);
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < paths.size(); i++) {
                    final String path = paths.get(i);
                    //未上传成功
                    if (!(path.contains("http://") || path.contains("https://")) && !"drawable".equals(path)) {
                        File file = new File(path);
                        // A blocking call on the worker thread, one file at a time in list order.
                        ListImageModel mp = UserRequestApi.uploadImage(file.getAbsolutePath());
                        // A null or empty result counts as failure: the listener is told and the
                        // remaining files are skipped by break.
                        if (mp == null || mp.getImageList() == null || mp.getImageList().size() <= 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog(-1);
                                    mToast.showMessage("上传失败,请重新上传", 1000);
                                }
                            });
                            break;
                        }
                        final int finalI = i;
                        final String url = mp.getImageList().get(0).getImageurl();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Looks the entry up by path rather than by i, because entries may
                                // have moved or been deleted meanwhile; if the path is gone, the
                                // URL is dropped.
                                int index = mListUrl.indexOf(path);
                                if (index >= 0) {
                                    mListUrl.set(index, url);
                                }
                                // With count 3 the first two successes show "1/3" and "2/3", and
                                // the third finds num equal to count, so it dismisses the dialog
                                // and notifies the listener.
                                if (num == count) {// 成功
                                    dismissDialog(count);
                                }
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + num++, "" + count));
                            }
                        });
                    }
                }
                // Posted after the loop ends, whether it finished or broke, so it runs behind
                // every result already posted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                    }
                });
            }
        }.start();
    }

    /**
     * Ali OSS上传图片方法
     */
    public void actionSubmit2() {
        if (mListUrl == null || mListUrl.size() < 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(context, 5);
        uploadDialog.setTitleText(context.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
        uploadDialog.show();
        num = 1;
        count = 0;
        for (int i = 0; i < mListUrl.size(); i++) {
            //未上传成功
            String path = mListUrl.get(i);
            if (!(path.contains("http://") || path.contains("https://")) && !"drawable".equals(path)) {
                count++;
            }
        }

        if (count == 0) {
            dismissDialog(0);
            return;
        }
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
        // Starts every upload at once; callbacks may arrive in any order, and each writes at the
        // index finalI captured when its upload began.
        for (int i = 0; i < mListUrl.size(); i++) {
            String path = mListUrl.get(i);
            // 未上传成功
            if (!(path.contains("http://") || path.contains("https://")) && !"drawable".equals(path)) {
                String fielname = path.substring(path.lastIndexOf("/"));
                final int finalI = i;
                ImageUpLoadComminUtils.getAliOssUploadTempAccessKey300(context, i, fielname, path, new OnImageCallBackListener() {

                    @Override
                    public void OnClickButton(int tag, int status, AliStsFileImageModle aliFileImageModle) {
                        // Status 1 is handled as success; any other status ends the run with the
                        // failure message.
                        if (status == 1) {
                            String url = aliFileImageModle.getFilePo().getFileUrl();
                            mListUrl.set(finalI, url);
                            if (num == count) {// 成功
                                dismissDialog(count);
                            }
                            uploadDialog.setContentText(String.format(uploadContentStr, "" + num++, "" + count));
                        } else {
                            dismissDialog(-1);
                            mToast.showMessage("上传失败,请重新上传", 1000);
                        }
                    }
                });
            }
        }
    }

    private void dismissDialog(int size) {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if (mListener != null) {
            // The listener is called on the UI thread through mActivity, so init must have run
            // whenever a listener is set.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.loadfinish();
                }
            });

        }
    }

    public ViewImageUploadDown setViewPictureListener(ViewPictureListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public ViewImageUploadDown setALiCloud(boolean ali){
        this.isALiCloud = ali;
        return this;
    }

    /**
     * Sets the slot count, less one for each attachment already shown; the add slot is only
     * recomputed on the next mMotifyDataSetChanged, not here.
     */
    public ViewImageUploadDown setImgcount(int pictureCount) {
        this.imgCount = pictureCount - fujianList.size();
        return this;
    }

    public ViewImageUploadDown setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
        return this;
    }

    /**
     * onDel receives the deleted index, and loadfinish comes when an upload run ends, whether it
     * succeeded or failed.
     */
    public interface ViewPictureListener {
        void onDel(int pos);

        void loadfinish();

    }


    private void openVideoPicker() {
        // Casts mActivity, so init must have been given an AppCompatActivity or a fragment hosted
        // by one.
        CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mActivity, 3, new PermissionBackListener() {
            @Override
            public void isSuccess() {
                // The picker allows up to imgCount selections and is preloaded with the current
                // entries, without the placeholder.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false)
                        .filterGif(true).setMaxCount(imgCount).setMaxImageSize(maxImageSize).setSingleType(true)
                        .setImagePaths(getListUrl()).setImageLoader(new ImageLoader() {

                    @Override
                    public void loadImage(ImageView imageView, String imgPath) {
                        Glide.with(imageView.getContext()).load(imgPath).into(imageView);

                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imgPath) {
                        Glide.with(imageView.getContext()).load(imgPath).into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        Glide.get(mActivity).clearMemory();
                    }
                });
                Intent intent = new Intent(context, VideoPickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The fragment is preferred, so its onActivityResult gets requestCode; the
                // activity is used only when no fragment was given.
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, requestCode);
                } else if (mActivity != null) {
                    mActivity.startActivityForResult(intent, requestCode);
                }

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
