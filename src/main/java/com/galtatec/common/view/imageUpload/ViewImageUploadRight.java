/*
 * A LinearLayout widget that shows a grid of picked images and a list of attached files, and
 * uploads local image paths to a server. openVideoPicker starts a picker activity for a result.
 * The host passes the chosen paths to setListUrl, which refreshes the grid and starts an upload
 * round. Both upload paths (actionSubmit1 on a worker thread, actionSubmit2 through callbacks)
 * swap each local path in mListUrl for the returned http(s) URL and track progress in the shared
 * count and num fields, then dismissDialog notifies the listener. Call init before any picker
 * action, since openVideoPicker and dismissDialog use mActivity.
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
 * 上传图片公共类
 *  1、初始化
 *         image_view_xxx.init(Activity)/init(Fragment)
 *                          .setImgcount(2)
 *                          .setTitle("护照")
 *                          .setRequestCode(requestCodeMargin)
 *                          .setListUrl(list)
 *                          .setALiCloud(true);/数据来自阿里云存储
 *
 *  2、返回数据
 *           检查上传过程是否完成
 *           if(image_view_xxx.isUploadSuccessALL()){
 *           }
 */
public class ViewImageUploadRight extends LinearLayout {
    /**
     * Set by init; openVideoPicker casts it to AppCompatActivity and dismissDialog posts the
     * listener callback through it.
     */
    private Activity mActivity;
    /**
     * When non-null, the picker is started from this fragment so the result goes to the fragment,
     * not the activity.
     */
    private Fragment mFragment;
    private Context mContext;
    private RecyclerView lv_fujian; // 上传后附件列表控件
    private FilingFileAdapter fujianAdapter; // 上传后附件列表适配器
    private TextView tv_title;
    private TextView tv_title2;
    private LinearLayout ll_title;
    private ImageView iv_xing;
    /**
     * Grid source shared with viewAdapter: local file paths, uploaded http(s) URLs and the
     * "drawable" add slot, which mMotifyDataSetChanged keeps at the end.
     */
    private ArrayList<String> mListUrl = new ArrayList<>();
    /**
     * The arguments are the finished count and the total to upload, e.g. "(2/5)".
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private PictureViewAdapter viewAdapter;
    /**
     * Attached files shown in lv_fujian; the size of a list passed to setFujianList(List) is
     * subtracted from imgCount.
     */
    private List<FilePo> fujianList = new ArrayList<>();
    private SweetAlertDialog uploadDialog;
    /**
     * Created on the thread that builds the view, so posts from the upload thread run on that
     * thread's looper.
     */
    public Handler mHandler = new Handler();
    /**
     * count is the number of entries that need uploading in the current round; num is the 1-based
     * number of the next finished upload, compared with count to spot the last one.
     */
    int count = 0, num = 1; /// 图片总数据/图片上传进度
    private ViewPictureListener mListener;
    /**
     * Free slots. They go down when attachments are set and up when one is deleted. They decide
     * whether the add slot is shown and how many images the picker allows.
     */
    private int imgCount = 1; //可以上传图片的个数
    private int requestCode; //请求码
    private int maxImageSize = 15; // 拍摄图片
    /**
     * Makes actionSubmit choose actionSubmit2 instead of actionSubmit1.
     */
    private boolean isALiCloud = false; //是否是阿里云存储

    public ViewImageUploadRight(Context context) {
        this(context, null);
    }

    public ViewImageUploadRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewImageUploadRight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Inflating comes before initView because initView finds its children by id in this
        // layout.
        inflate(mContext, R.layout.view_meeting_image_upload3, this);
        initView();
    }

    public ViewImageUploadRight init(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public ViewImageUploadRight init(Fragment fragment) {
        this.mFragment = fragment;
        // requireActivity throws when the fragment is not attached, so call this only after
        // attachment.
        this.mActivity = fragment.requireActivity();
        return this;
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title2 = findViewById(R.id.tv_title2);
        ll_title = findViewById(R.id.ll_title);
        iv_xing = findViewById(R.id.iv_xing);
        RecyclerView recyclerView = findViewById(R.id.recyclerView); //图片上传控件

        recyclerView.setNestedScrollingEnabled(false);
        viewAdapter = new PictureViewAdapter(mContext, 1);
        viewAdapter.setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                openVideoPicker();
            }

            @Override
            public void onDelete(int position, int currentPosition) {
                // Listener exceptions are swallowed so the entry is still removed from the grid
                // below.
                if (mListener != null) {
                    try {
                        mListener.onDel(currentPosition);
                    } catch (Exception e) {
                    }
                }
                removeList(currentPosition);
            }
        });
        recyclerView.setAdapter(viewAdapter);
        // "drawable" 为添加图片的占位项
        if (mListUrl.size() < imgCount) {
            // At construction the list is empty and imgCount is 1, so the grid starts with just
            // the add slot; setImgcount changes only the limit, not this entry.
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);

        lv_fujian = findViewById(R.id.lv_fujian);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        lv_fujian.setLayoutManager(layoutManager);
        lv_fujian.setNestedScrollingEnabled(false);
        fujianAdapter = new FilingFileAdapter(mContext);
        lv_fujian.setAdapter(fujianAdapter);
        // fujianList is still empty here, so this hides lv_fujian.
        setFujianList();
        // 已上传的附件各种操作回调
        fujianAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int latitude) {
                // Matches the deleted attachment by id and frees one slot. It then re-runs
                // setListUrl, which re-shows the add slot and starts an upload round when the list
                // is not empty. Only the first match is removed.
                for (int i = 0; i < fujianAdapter.getList().size(); i++) {
                    if (fujianAdapter.getList().get(i).getId().equals(id)) {
                        fujianList.remove(i);
                        imgCount++;
                        setListUrl(getListUrl());
                        break;
                    }
                }
                setFujianList();
            }
        });
    }

    public ViewImageUploadRight setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ViewImageUploadRight setNoStart() {
        if (iv_xing != null) {
            // Null-checked so calls made before the layout is found do nothing.
            iv_xing.setVisibility(GONE);
        }
        return this;
    }

    public ViewImageUploadRight setNoTitile() {
        if (ll_title != null) {
            ll_title.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置附件列表，影音列表(有新内容加入时调用)
     */
    private void setFujianList() {
        // The list view is shown only when at least one attachment exists.
        if (fujianList == null || fujianList.size() == 0) {
            lv_fujian.setVisibility(GONE);
        } else {
            lv_fujian.setVisibility(VISIBLE);
        }
        // 填充数据
        fujianAdapter.setList(fujianList);
    }

    /**
     * 获取图片列表
     *
     * @return
     */
    public List<FilePo> getImageBeanList() {
        // Returns an empty list unless every entry is already a remote URL; in that case
        // isUploadSuccessALL also starts an upload.
        List<FilePo> result = new ArrayList<>();
        if (isUploadSuccessALL()) {
            List<String> listUrl = getListUrl();
            for (String url : listUrl) {
                // 获取图片名字
                int index = url.lastIndexOf("/");
                // substring starts at the slash itself, so for ".../a/b.jpg" the name is "/b.jpg".
                String fileName = url.substring(index);
                FilePo image = new FilePo();
                image.setFileUrl(url);
                image.setName(fileName);
                result.add(image);
            }
        }
        return result;
    }

    public List<FilePo> getFujianList() {
        return fujianList;
    }

    public void setFujianList(List<FilePo> imagePoList) {
        if (imagePoList != null) {
            // Each call subtracts the supplied count from imgCount again; null input changes
            // nothing.
            imgCount -= imagePoList.size();
            fujianList.clear();
            fujianList.addAll(imagePoList);
            setFujianList();
        }
    }

    /**
     * 获取图片列表返回
     *
     * @return
     */
    public ArrayList<String> getListUrl() {
        // 删除默认数据
        ArrayList<String> resultData = new ArrayList<>(mListUrl);
        // Works on a copy, so callers can change the result without touching the grid; remove
        // drops only the first "drawable".
        resultData.remove("drawable");
        mListUrl.remove(resultData);
        return resultData;
    }

    /**
     * 设置图片列表
     */
    public void setListUrl(List<String> mListUrl) {
        // A non-empty list replaces the grid content and starts an upload right away; null or
        // empty only re-checks the add slot and keeps the current entries.
        if (mListUrl != null && !mListUrl.isEmpty()) {
            this.mListUrl.clear();
            this.mListUrl.addAll(mListUrl);
            mMotifyDataSetChanged();
            //执行图片上转操作
            actionSubmit();
        } else {
            mMotifyDataSetChanged();
        }
    }

    private void removeList(int pos) {
        // pos is an index into mListUrl, taken from the adapter's currentPosition.
        this.mListUrl.remove(pos);
        mMotifyDataSetChanged();
    }

    public void mMotifyDataSetChanged() {
        // Moves the add slot to the end: the old one is dropped first, then one is appended only
        // while free slots remain.
        mListUrl.remove("drawable");
        if (mListUrl.size() < imgCount) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);
    }

    public ViewImageUploadRight setTitle(String value) {
        tv_title.setText(value);
        return this;
    }

    public ViewImageUploadRight setTitle2(String value) {
        tv_title2.setText(value);
        // The second title is hidden for null or empty text.
        if (TextUtils.isEmpty(value)) {
            tv_title2.setVisibility(GONE);
        } else {
            tv_title2.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 验证上传是否完成
     *
     * @return 【true】:完成 【false】：失败
     */
    public boolean isUploadSuccessALL() {
        List<String> imageBeanList = getListUrl();
        for (String urlStr : imageBeanList) {
            if (urlStr.contains("http://") || urlStr.contains("https://")) {
            } else {
                //上传图片资源
                actionSubmit();
                Toast.makeText(mContext, "图片上传", Toast.LENGTH_SHORT).show();
                return false;

            }
        }
        return true;
    }

    /**
     * 图片上传
     */
    public void actionSubmit() {
        // Both branches report progress through the same dialog and counters, so only one round
        // should run at a time.
        if (isALiCloud) {
            actionSubmit2();
        } else {
            actionSubmit1();
        }

    }

    /**
     * 图片上传-公共数据中心
     */
    public void actionSubmit1() {
        // With nothing in the grid, any open dialog is closed and loadfinish is not called.
        if (mListUrl == null || mListUrl.size() < 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
        uploadDialog.show();
        // Progress restarts each round; num begins at 1 so the last success sees num == count.
        num = 1;
        count = 0;
        for (int i = 0; i < mListUrl.size(); i++) {
            String urlStr = mListUrl.get(i);
            if (urlStr.contains("http://") || urlStr.contains("https://") || "drawable".equals(urlStr)) {
            } else {
                count++;
            }
        }
        // Nothing local to upload: the dialog closes and loadfinish still fires.
        if (count == 0) {
            dismissDialog(0);
            return;
        }
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
        // The worker iterates a snapshot because the UI thread may change mListUrl while uploads
        // run.
        final ArrayList<String> uploadList = new ArrayList<>(mListUrl);
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < uploadList.size(); i++) {
                    final String urlStr = uploadList.get(i);
                    if (urlStr.contains("http://") || urlStr.contains("https://") || "drawable".equals(urlStr)) {
                    } else {
                        // A blocking request, made off the UI thread; files go one after another
                        // in list order.
                        ListImageModel listImageModel = UserRequestApi.uploadImage(new File(urlStr).getAbsolutePath());
                        if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                            // Only the first URL of the response is used. It replaces the entry
                            // that still holds the same local path.
                            final String imageUrl = listImageModel.getImageList().get(0).getImageurl();
                            final int finalI = i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Finds the entry by its local path on the UI thread, since
                                    // positions may differ from the snapshot; if the path is gone,
                                    // the URL is not stored.
                                    int index = mListUrl.indexOf(urlStr);
                                    if (index >= 0) {
                                        mListUrl.set(index, imageUrl);
                                    }
                                    // With count 3, the third success sees num == 3, closes the
                                    // dialog and notifies the listener; num then becomes 4.
                                    if (num == count) {
                                        dismissDialog(count);
                                    }
                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (num++), "" + count));
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed or empty response ends the round: the break skips
                                    // the remaining files, yet loadfinish still fires, so the
                                    // listener must call isUploadSuccessALL to tell success from
                                    // failure.
                                    dismissDialog(-1);
                                }
                            });
                            break;
                        }
                    }
                }
                // Queued after every result post on the same handler, so it runs last and closes
                // the dialog whether the loop finished or broke off.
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
     * 图片上传-阿里云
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
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
        uploadDialog.show();
        num = 1;
        count = 0;
        for (int i = 0; i < mListUrl.size(); i++) {
            String urlStr = mListUrl.get(i);
            if (urlStr.contains("http://") || urlStr.contains("https://") || "drawable".equals(urlStr)) {
            } else {
                count++;
            }
        }
        if (count == 0) {
            dismissDialog(0);
            return;
        }
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));
        // Starts one request per local entry without waiting; the callbacks may arrive in any
        // order.
        for (int i = 0; i < mListUrl.size(); i++) {
            String urlStr = mListUrl.get(i);
            if (urlStr.contains("http://") || urlStr.contains("https://") || "drawable".equals(urlStr)) {
            } else {
                //上传图片资源
                final int finalI = i;
                int lastIndexOf = urlStr.lastIndexOf("/");
                // As in getImageBeanList, the name keeps the leading slash, e.g. "/b.jpg".
                String fileWithExtension = urlStr.substring(lastIndexOf);
                ImageUpLoadComminUtils.getAliOssUploadTempAccessKey(mContext,i,fileWithExtension,urlStr,new OnImageCallBackListener(){

                    @Override
                    public void OnClickButton(int taskId, int tag, AliStsFileImageModle listImageModel) {
                        // The code treats tag 1 as a successful upload whose FilePo holds the
                        // remote URL.
                        if (tag == 1) {
                            final String imageUrl = listImageModel.getFilePo().getFileUrl();
                            // Writes back at the index captured when the request started, so
                            // mListUrl must not be reordered until the callbacks return.
                            mListUrl.set(finalI, imageUrl);
                            if (num == count) {
                                dismissDialog(count);
                            }
                            uploadDialog.setContentText(String.format(uploadContentStr, "" + (num++), "" + count));
                        } else {
                            // One failure closes the dialog and notifies the listener, but the
                            // other requests keep running and still update num.
                            dismissDialog(-1);
                        }
                    }
                });
            }
        }
    }
    /**
     * 关闭对话框
     *
     * @param count
     */
    private void dismissDialog(int count) {
        // loadfinish is delivered only when a listener is set, and it runs through mActivity so it
        // reaches the UI thread.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if (mListener != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.loadfinish();
                }
            });
        }
    }

    public ViewImageUploadRight setViewPictureListener(ViewPictureListener mListener) {
        this.mListener = mListener;
        return this;
    }

    // 多图片回调
    public interface ViewPictureListener {
        /**
         * Called when an upload round ends, whether it succeeded or failed.
         */
        void loadfinish();

        /**
         * Receives the mListUrl position before that entry is removed.
         */
        void onDel(int pos);
    }

    public ViewImageUploadRight setALiCloud(boolean b) {
        this.isALiCloud = b;
        return this;
    }

    public ViewImageUploadRight setImgcount(int imgcount) {
        // Sets only the limit; the add slot and the picker read it later, when setListUrl,
        // mMotifyDataSetChanged or openVideoPicker run.
        this.imgCount = imgcount;
        return this;
    }

    public ViewImageUploadRight setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
        return this;
    }

    private void openVideoPicker() {
        // Asks for storage permission first; the picker is set up and started only in the success
        // callback.
        CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mActivity, 3, new PermissionBackListener() {
            @Override
            public void isSuccess() {
                VideoPicker.getInstance()
                        .setTitle("图片选择器")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .filterGif(true)//设置是否过滤gif图片
                        .setMaxCount(imgCount)//设置最大选择图片数目
                        .setMaxImageSize(maxImageSize)/// 拍摄图片
                        .setSingleType(true)
                        .setImagePaths(getListUrl())/// 所有的图片
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView imageView, String imagePath) {
                                Glide.with(imageView.getContext())
                                        .load(imagePath)
                                        .into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String imagePath) {
                                Glide.with(imageView.getContext())
                                        .load(imagePath)
                                        .into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                Glide.get(mActivity).clearMemory();
                            }
                        });
                Intent intent = new Intent(mContext, VideoPickerActivity.class);
                // The fragment takes priority, so the result reaches its onActivityResult under
                // requestCode; nothing here reads the result, so the host must pass the paths to
                // setListUrl.
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, requestCode);
                } else if (mActivity != null) {
                    mActivity.startActivityForResult(intent, requestCode);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
