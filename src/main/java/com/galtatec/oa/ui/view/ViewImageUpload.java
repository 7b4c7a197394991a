/*
 * A compound view with a picture grid and an attachment list. The grid list ends with the marker
 * entry "drawable" for an add tile as long as it holds fewer than 9 entries, and the methods that
 * change it keep that rule. setListUrl loads new paths and starts actionSubmit2, which uploads
 * each local path through ImageUpLoadUtils. Each success replaces the path with the returned URL
 * and collects the returned child. When the last upload succeeds or any upload fails,
 * dismissDialog closes the progress dialog and reports to the listener on the Activity's UI
 * thread. For that, setViewPictureListener must have been called first.
 */
package com.galtatec.oa.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.PictureViewAdapter;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ViewImageUpload extends LinearLayout {
    private Context mContext;
    //图片
    private RecyclerView recyclerView;
    private PictureViewAdapter viewAdapter;
    /**
     * Picture entries for the grid, either local paths, http(s) URLs or the "drawable" marker for
     * the add tile.
     */
    private ArrayList<String> mListUrl = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    //附件
    private RecyclerView lv_fujian;
    private FilingFileAdapter fujianAdapter;

    private TextView tv_title,tv_title2;
    private ImageView iv_xing;
    private SweetAlertDialog uploadDialog;
    /**
     * Progress text pattern: the first argument is the number done and the second is the total, so
     * it reads like "(2/5)".
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private ViewPictureListener mListener;
    private Activity mActivity;
    /**
     * Upload results of the current run; actionSubmit2 clears it at the start of every run.
     */
    List<Attachment.AttachmentChild>mChildren = new ArrayList<>();

    /**
     * count is the number of uploads on success, and 0 when there was nothing to upload or an
     * upload failed.
     */
    public interface ViewPictureListener {
        void loadfinish(int count,List<Attachment.AttachmentChild> children);
    }

    public ViewImageUpload(Context context) {
        this(context, null);
    }

    public ViewImageUpload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before initView, because initView looks up the
     * children it just added.
     */
    public ViewImageUpload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.view_meeting_image_upload, this);
        initView();
    }


    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title2 = findViewById(R.id.tv_title2);
        iv_xing = findViewById(R.id.iv_xing);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        viewAdapter = new PictureViewAdapter(mContext, 1);
        recyclerView.setAdapter(viewAdapter);
        // The list is still empty here, so the view always starts with just the add tile.
        if (mListUrl.size()<9) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);

        //附件图片
        lv_fujian = findViewById(R.id.lv_fujian);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        lv_fujian.setLayoutManager(manager);
        lv_fujian.setNestedScrollingEnabled(false);
        fujianAdapter = new FilingFileAdapter(mContext);
        lv_fujian.setAdapter(fujianAdapter);
        setFujianList();
        // The index is found in the adapter's list but removed from fujianList, so both must hold
        // the same items in the same order. setFujianList then hides the list once it becomes
        // empty.
        fujianAdapter.setCertificatesAdapterListener((position1, id, type) -> {
            for (int i = 0; i < fujianAdapter.getList().size(); i++) {

                if (fujianAdapter.getList().get(i).getId().equals(id)) {
                    fujianList.remove(i);
                    break;
                }
            }
            setFujianList();
        });
    }

    /**
     * 隐藏必填标记
     */
    public void setNoStart(){
        if (iv_xing!=null) {
            iv_xing.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the attachment list when it has no entries, shows it otherwise, then passes the data
     * to the adapter.
     */
    private void setFujianList() {
        if (fujianList == null || fujianList.size() == 0) {
            lv_fujian.setVisibility(View.GONE);
        } else {
            lv_fujian.setVisibility(View.VISIBLE);
        }
        fujianAdapter.setList(fujianList);
    }

    /**
     * Field initialisers run before the constructor body, so this list already exists when
     * initView calls setFujianList.
     */
    private List<Attachment.AttachmentChild> fujianList = new ArrayList<>();
    public List<Attachment.AttachmentChild> getFujianList() {
        return fujianList;
    }
    /**
     * The new items are copied into the existing list instead of replacing it, so anyone holding
     * the result of getFujianList keeps seeing the current contents.
     */
    public void setFujianList(List<Attachment.AttachmentChild> list) {
        fujianList.clear();
        fujianList.addAll(list);
        setFujianList();
    }

    public List<String> getmList() {
        return mList;
    }

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    /**
     * Removes the add-tile marker so callers get only real entries; the field stays without it
     * until setListUrl, setListUrlEmpty or removeList adds it back.
     */
    public ArrayList<String> getListUrl() {
        //每次获取将添加图标去除
        mListUrl.remove("drawable");
        return mListUrl;
    }

    public void setListUrl(List<String> list) {
        if (list == null || list.isEmpty()) {
            setListUrlEmpty();
        } else {
            mListUrl.clear();
            mListUrl.addAll(list);
            if (mListUrl.size() < 9) {
                mListUrl.add("drawable");
            }
            viewAdapter.setList(mListUrl);
            actionSubmit2();
        }
    }

    /**
     * Removing first and adding again leaves exactly one marker at the end, so ["a", "drawable"]
     * stays ["a", "drawable"].
     */
    public void setListUrlEmpty() {
        //每次获取将添加图标去除
        mListUrl.remove("drawable");
        if (mListUrl.size()<9) {
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);
    }

    /**
     * Removing the marker and adding it again moves it to the end, or restores it when the list
     * was full. For example, 9 real pictures minus one leaves 8 entries, which gets the add tile
     * back.
     */
    public void removeList(int position){
        mListUrl.remove(position);
        if (mListUrl.size() < 9) {
            mListUrl.remove("drawable");
            mListUrl.add("drawable");
        }
        viewAdapter.setList(mListUrl);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
    public void setTitle2(String title) {
        tv_title2.setText(title);
    }

    public PictureViewAdapter getAdapter() {
        return viewAdapter;
    }

    /**
     * Any earlier dialog is closed and the counters are reset before a new run. The first progress
     * total counts every entry, including URLs and the marker, and is replaced below by the number
     * of local files.
     */
    public void actionSubmit2() {
        if (mListUrl==null||mListUrl.size()<1){
            if (uploadDialog != null){
                uploadDialog.dismiss();
            }
            return;
        }
        if (uploadDialog != null)
            uploadDialog.dismiss();
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + mListUrl.size()));
        uploadDialog.show();
        num = 1;
        count = 0;

        for (int j = 0; j < mListUrl.size(); j++) {
            String image = mListUrl.get(j);
            if (!image.contains("http://") && !image.contains("https://") && !"drawable".equals(image)) {
                count++;
            }
        }

        // With nothing local to upload, the run ends at once and reports 0 with null children.
        if (count == 0) {
            dismissDialog(0,null);
            return;
        }

        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + count));

        mChildren.clear();
        for (int i = 0; i < mListUrl.size(); i++) {
            String image = mListUrl.get(i);
            if (!image.contains("http://") && !image.contains("https://") && !"drawable".equals(image)) {
                // The name keeps its leading slash, so "/sdcard/b.jpg" gives "/b.jpg".
                String filename = image.substring(image.lastIndexOf("/"));
                // Copied into a final local so each callback writes its URL back into the slot its
                // file came from.
                final int position = i;
                ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, i, filename, image, (index, state, child) -> {
                    switch (state) {
                        case 1: {
                            //fileid列表赋值
                            mListUrl.set(position, child.getUrl());
                            mChildren.add(child);
                            // num is the 1-based number of this success. With count 2, the first
                            // success shows "1/2" and num becomes 2. The second finds num == count
                            // and reports 2 with the collected children.
                            if (num == count) {
                                dismissDialog(count,mChildren);
                            }
                            uploadDialog.setContentText(String.format(uploadContentStr, "" + num++, "" + count));
                            break;
                        }
                        default: {
                            // Any state other than 1 ends the run and reports 0, together with the
                            // children collected so far.
                            dismissDialog(0, mChildren);
                        }
                    }
                });
            }
        }
    }



    /**
     * 弹窗取消
     *
     * @param count
     * @param children
     */
    private void dismissDialog(int count , List<Attachment.AttachmentChild> children) {
        // The listener call is posted to mActivity's UI thread whatever thread calls this, and it
        // is skipped when no listener is set.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if (mListener != null) {
            mActivity.runOnUiThread(new Runnable() {

                      @Override

                      public void run() {

                          mListener.loadfinish(count,children);

                      }

                  }

            );
        }
    }

    public Handler mHandler = new Handler();
    /**
     * Shared with the upload callbacks in actionSubmit2, which resets them at the start of each
     * run.
     */
    int count = 0;
    int num = 1;



    /**
     * The activity is stored with the listener because dismissDialog needs it to reach the UI
     * thread.
     */
    public void setViewPictureListener(Activity activity, ViewPictureListener mListener) {
        this.mListener = mListener;
        this.mActivity = activity;
    }
}
