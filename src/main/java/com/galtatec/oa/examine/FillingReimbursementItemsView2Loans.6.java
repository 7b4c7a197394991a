package com.galtatec.oa.examine;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class FillingReimbursementItemsView2Loans extends LinearLayout {

    private Context mContext;

    // 赋值的Json数据
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    private int positionItem = 0;

    private LinearLayout view_reimbursement_items_seven;

    private FilingPictureAdapter faultPictureAdapterH;
    // 合同附件
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private RecyclerView list_seven_contract;
    private RecyclerView list_seven_contract_files;
    private FilingFileAdapter contractFileAdapter; //合同附件文件
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    /**
     * Wires the contract attachment section: a three-column image grid plus a vertical file list,
     * each with its own adapter and delete handling.
     */
    private void setSevenView() {
        list_seven_contract = (RecyclerView) findViewById(R.id.list_seven_contract);
        list_seven_contract_files = (RecyclerView) findViewById(R.id.list_seven_contract_files);
        view_reimbursement_items_seven = (LinearLayout) findViewById(R.id.view_reimbursement_items_seven);
        GridLayoutManager gridSeven = new GridLayoutManager(mContext, 3);
        // Keeps child views when the list is detached. With nested scrolling disabled, the list
        // scrolls together with its parent.
        gridSeven.setRecycleChildrenOnDetach(false);
        list_seven_contract.setLayoutManager(gridSeven);
        list_seven_contract.setNestedScrollingEnabled(false);
        faultPictureAdapterH = new FilingPictureAdapter(mContext, 1);
        list_seven_contract.setAdapter(faultPictureAdapterH);

        // Appends a trailing "drawable" marker entry only while fewer than 9 items are present,
        // matching the picker's limit of 9.
        if (imageListStrOne.size() < 9) {
            imageListStrOne.add("drawable");
        }
        faultPictureAdapterH.setList(imageListStrOne);
        faultPictureAdapterH.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int positionChild1, int position) {
                clearFocusableView();
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // Removes the same index from both lists, so imageListStrOne and imgUrlOne must
                // stay index-aligned.
                imageListStrOne.remove(position);
                imgUrlOne.remove(position);
                // Keeps imgUrlOne2 as a full copy of imgUrlOne after every deletion.
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                TLog.e("listModule", "listModule====999-------000004:" + imgUrlOne.size());
                TLog.e("listModule", "listModule====999-------000006:" + imgUrlOne2.size());
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // Called only after both lists are updated, so it sees the post-delete state.
                setSubmitData(23);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlOne));
                // Strips any "drawable" marker and re-adds one at the end, so exactly one trails
                // the real entries.
                if (null != imageListStrOne && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
            }

            @Override
            public void upLoadImage(int position) {
                // The marker is removed before counting, so the limit of 9 applies to real images
                // only. At 9 the picker is not opened.
                if (null != imageListStrOne && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    if (imageListStrOne.size() == 9) return;
                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                // Stores this item's position in a static field before the picker opens, since the
                // picker call carries no item index.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Replaces the list with the URLs from imgUrlOne, so the picker receives only the
                // images already attached.
                if (null != imageListStrOne && !imageListStrOne.isEmpty()) {
                    imageListStrOne.clear();
                    if (null != imgUrlOne && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                        }
                        faultPictureAdapterH.setList(imageListStrOne);
                    }
                }
                // The picker opens only after the storage permission is granted. Request code 3 is
                // for the permission, 41 for the picker.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        //图片选择器
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")   // 图片选择页面标题
                                .showCamera(true)               // 是否显示照相按钮
                                .showImage(true)                // 是否显示照片
                                .showVideo(false)               // 是否显示视频
                                .filterGif(true)                // 是否过滤Gif图
                                .setMaxCount(9)                 // 图片张数
                                .setSingleType(true)            // 视频图片不可同时选择
                                .setImagePaths((ArrayList<String>) imageListStrOne)  // 当前已选中的图片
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
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 41);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setRecycleChildrenOnDetach(false);
        list_seven_contract_files.setLayoutManager(linearLayout);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int postion, String type, int typePosition) {
                //合同附件文件
                for (int i = 0; i < contractFileAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) contractFileAdapter.getList().get(i)).getId().equals(type)) {
                        contractFileList.remove(i);
                    }
                }
                contractFileAdapter.setList(contractFileList);
                TLog.e("listModule", "listModule====9994:" + imgUrlOne.size());
                setSubmitData(23);
            }
        });
    }



}
