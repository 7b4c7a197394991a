package com.galtatec.oa.examine;

import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Custom item view for one reimbursement entry. Each section wires its own widgets and reports
 * changes through setSubmitData with a code per field.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {

    private Context mContext;
    private int positionItem = 0;

    private int meetingType = 2;
    private TextView tv_meeting_no;
    private TextView tv_meeting_yes;
    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;
    private LinearLayout view_reimbursement_items_ten;
    private LinearLayout view_reimbursement_items_eleven;
    private LinearLayout view_reimbursement_items_twelve;
    private TextView tv_choose_city;

    private RecyclerView list_seven_img_list;
    private FilingPictureAdapter financePaymentExport;
    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private RecyclerView list_seven_file_list;
    private FilingFileAdapter financePaymentExportSignAdapter;
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();


    //选择城市
    private String locateCityType;

    /**
     * Type 2 hides the two meeting sections and type 1 shows them. Any other value is still stored
     * and reported, but the views keep their current state.
     */
    private void setMeetingView(int type) {
        meetingType = type;
        if (type == 2) {
            tv_meeting_no.setEnabled(true);
            tv_meeting_yes.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(GONE);
            view_filling_reimbursement_items_two.setVisibility(GONE);
        } else if (type == 1) {
            tv_meeting_yes.setEnabled(true);
            tv_meeting_no.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(VISIBLE);
            view_filling_reimbursement_items_two.setVisibility(VISIBLE);
        }
        setSubmitData(17);
    }

    private void setTeView() {
        view_reimbursement_items_ten = findViewById(R.id.view_reimbursement_items_ten);


        list_seven_img_list = findViewById(R.id.list_seven_img_list);
        list_seven_file_list = findViewById(R.id.list_seven_file_list);

        GridLayoutManager linearLayoutManagerImage = new GridLayoutManager(mContext, 3);
        // The list holds image paths plus at most one "drawable" placeholder, which the adapter
        // shows as the add tile. It is added only below 9 entries, so a full grid has no add tile.
        // An empty list becomes ["drawable"].
        linearLayoutManagerImage.setRecycleChildrenOnDetach(false);//防止滑动出屏幕后重新创建布局管理器布局
        list_seven_img_list.setLayoutManager(linearLayoutManagerImage);
        // Turning off nested scrolling lets the enclosing scroll container handle flings for this
        // grid.
        list_seven_img_list.setNestedScrollingEnabled(false);
        financePaymentExport = new FilingPictureAdapter(mContext, 1);
        list_seven_img_list.setAdapter(financePaymentExport);

        if (financePaymentExportStrOne.size() < 9) {
            financePaymentExportStrOne.add("drawable");
        }
        financePaymentExport.setList(financePaymentExportStrOne);
        financePaymentExport.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Drop the placeholder first so the size check and the picker see only real paths.
                // With 9 real images, matching setMaxCount(9), the picker is not opened.
                if (financePaymentExportStrOne != null && financePaymentExportStrOne.size() > 0) {
                    for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                        if (financePaymentExportStrOne.get(i).equals("drawable")) {
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    if (financePaymentExportStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + financePaymentExportStrOne.size());
                // The activity reads this static field when the picker result comes back, to know
                // which item view the images belong to.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The paths are rebuilt from the attachment URLs so the picker's preselection
                // matches what is attached. This only happens when the list was non-empty. If
                // there are no attachments, the list stays cleared and the adapter is not reset
                // here.
                if (financePaymentExportStrOne != null && !financePaymentExportStrOne.isEmpty()) {
                    financePaymentExportStrOne.clear();
                    if (financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0) {
                        for (int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                        }
                        financePaymentExport.setList(financePaymentExportStrOne);
                    }
                }

                // The result arrives in the activity under request code 50.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // The cast requires financePaymentExportStrOne to stay an ArrayList. It is
                        // a public field, so assigning any other List type to it fails here at
                        // runtime.
                        VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
                                .showImage(true).showVideo(false).filterGif(true).setMaxCount(9)
                                .setSingleType(true).setImagePaths((ArrayList<String>) financePaymentExportStrOne)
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
                                        //清除缓存
                                        Glide.get(mContext).clearMemory();//清理内存
                                    }

                                }).start((AppCompatActivity) mContext, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            // The same position is removed from both lists. This relies on path i and attachment i
            // matching, which holds because the placeholder is always last.
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                financePaymentExportStrOne.remove(position);
                financePaymentExportSignIdList.remove(position);

                //删除图片后还是保持加载图片的adapter正常加载
                financePaymentExportSignIdList2.clear();
                financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList);
                setSubmitData(29);

                // Strip any placeholder and append exactly one at the end, so the add tile returns
                // after a delete.
                if (financePaymentExportStrOne != null && financePaymentExportStrOne.size() > 0) {
                    for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                        if (financePaymentExportStrOne.get(i).equals("drawable")) {
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    financePaymentExportStrOne.add("drawable");
                }

                financePaymentExport.setList(financePaymentExportStrOne);

            }
        });


        LinearLayoutManager linearLayoutList = new LinearLayoutManager(mContext);
        linearLayoutList.setRecycleChildrenOnDetach(false);//防止滑动出屏幕后重新创建布局管理器布局
        list_seven_file_list.setLayoutManager(linearLayoutList);
        // Nested scrolling is off here for the same reason as the image grid.
        list_seven_file_list.setNestedScrollingEnabled(false);
        financePaymentExportSignAdapter = new FilingFileAdapter(mContext);
        list_seven_file_list.setAdapter(financePaymentExportSignAdapter);
        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
        financePaymentExportSignAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int tag, String id, int position) {

                // The id is matched against the adapter's list, but the removal uses that index in
                // financePaymentExportSignList. Both lists must keep the same order, as they do
                // after setList.
                for (int i = 0; i < financePaymentExportSignAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) financePaymentExportSignAdapter.getList().get(i)).getId().equals(id)) {
                        financePaymentExportSignList.remove(i);
                    }
                }
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                setSubmitData(29);
            }
        });
    }

    //目的地、出发地点
    private EditText et_destination, et_place_departure;

    private void setSetEleven() {
        et_place_departure = findViewById(R.id.et_place_departure);
        et_destination = findViewById(R.id.et_destination);
        view_reimbursement_items_eleven = findViewById(R.id.view_reimbursement_items_eleven);


        et_place_departure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Departure and destination report separate codes, 18 and 181, on every text
                // change.
                setSubmitData(18);
            }
        });


        et_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitData(181);
            }
        });
    }


    private void setTwelveView() {

        view_reimbursement_items_twelve = findViewById(R.id.view_reimbursement_items_twelve);
        tv_choose_city = findViewById(R.id.tv_choose_city);

        // These are fixed city tiers with ids "1" to "4". The chosen id, not the name, is kept in
        // locateCityType.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO dto1 = new CommonProjectListModule.ResultDTO();
        dto1.setName("北上广深");
        dto1.setId("1");
        mList.add(dto1);

        CommonProjectListModule.ResultDTO dto2 = new CommonProjectListModule.ResultDTO();
        dto2.setName("省级");
        dto2.setId("2");
        mList.add(dto2);

        CommonProjectListModule.ResultDTO dto3 = new CommonProjectListModule.ResultDTO();
        dto3.setName("县级市");
        dto3.setId("3");
        mList.add(dto3);

        CommonProjectListModule.ResultDTO dto4 = new CommonProjectListModule.ResultDTO();
        dto4.setName("地级市");
        dto4.setId("4");
        mList.add(dto4);

        tv_choose_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // The current locateCityType is passed in as the existing selection. It is null
                // until the first choice.
                CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, locateCityType, "请选择所在城市", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int tag, String id, int position, String content, boolean isCheck, Object ob) {
                        // The id is stored and the tier name is shown, then the change is reported
                        // with code 19.
                        locateCityType = id;
                        tv_choose_city.setText(content);

                        setSubmitData(19);
                    }
                });
            }
        });
    }
}
