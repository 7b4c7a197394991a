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
 * Form section for one reimbursement item: meeting type, photos, files, departure and destination,
 * and city tier. Every edit is passed on through setSubmitData with a number tied to that edit.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {



    //会议类型  1 会议  2 非会议
    private int meetingType = 2;

    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();//附件集合，（图片外的所有附件源数据）
    private LinearLayout view_reimbursement_items_ten;
    private RecyclerView list_seven_img_list;

    private EditText et_destination;
    private EditText et_place_departure;
    private TextView tv_choose_city;
    private Context mContext;

    private LinearLayout view_reimbursement_items_eleven;

    private LinearLayout view_reimbursement_items_twelve;

    private TextView tv_meeting_no;
    private TextView tv_meeting_yes;
    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;
    private RecyclerView list_seven_file_list;
    private int positionItem = 0;
    private String locateCityType;//所在城市

    private FilingPictureAdapter financePaymentExport;
    private FilingFileAdapter financePaymentExportSignAdapter;
    /**
     * 1 shows both meeting sections and 2 hides them. Any other value is still stored but leaves
     * the views unchanged, and setSubmitData(17) runs in every case.
     */
    private void setMeetingView(int position) {
        meetingType = position;
        if (position == 1) {
            tv_meeting_yes.setEnabled(true);
            tv_meeting_no.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(View.VISIBLE);
            view_filling_reimbursement_items_two.setVisibility(View.VISIBLE);
        }else if (position == 2) {
            tv_meeting_no.setEnabled(true);
            tv_meeting_yes.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(View.GONE);
            view_filling_reimbursement_items_two.setVisibility(View.GONE);
        }
        setSubmitData(17);
    }
    /**
     * Sets up the photo grid (3 columns) and the file list, and wires their upload and delete
     * callbacks.
     */
    private void setTeView() {
        view_reimbursement_items_ten = (LinearLayout) findViewById(R.id.view_reimbursement_items_ten);
        list_seven_img_list = (RecyclerView) findViewById(R.id.list_seven_img_list);
        list_seven_file_list = (RecyclerView) findViewById(R.id.list_seven_file_list);
        //照片
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setRecycleChildrenOnDetach(false);
        list_seven_img_list.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid moves with its scrolling parent instead of scrolling
        // on its own.
        list_seven_img_list.setNestedScrollingEnabled(false);
        financePaymentExport = new FilingPictureAdapter(mContext,1);
        list_seven_img_list.setAdapter(financePaymentExport);

        // The literal "drawable" is a marker entry, not an image path. It is appended only while
        // fewer than 9 entries exist, and the handlers below remove it before counting or deleting
        // real images.
        if (financePaymentExportStrOne.size() < 9) {
            financePaymentExportStrOne.add("drawable");
        }
        financePaymentExport.setList(financePaymentExportStrOne);
        financePaymentExport.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {

                if (financePaymentExportStrOne !=null && financePaymentExportStrOne.size()>0) {
                    for (int i =0 ; i<financePaymentExportStrOne.size(); i++){
                        if (financePaymentExportStrOne.get(i).equals("drawable")){
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }

                    // The limit of 9 real images matches setMaxCount(9) on the picker, so the
                    // picker is not opened once the limit is reached.
                    if (financePaymentExportStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + financePaymentExportStrOne.size());
                // Writes to a static field shared by every item view. The last view to open the
                // picker overwrites the value set by any other.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The list is rebuilt from the URLs in financePaymentExportSignIdList so the
                // picker opens with those images preselected. If that list is empty, this list
                // stays cleared and the adapter is not refreshed here.
                if (financePaymentExportStrOne != null && !financePaymentExportStrOne.isEmpty()) {
                    financePaymentExportStrOne.clear();
                    if (financePaymentExportSignIdList != null && financePaymentExportSignIdList.size()>0){
                        for (int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                        }
                        financePaymentExport.setList(financePaymentExportStrOne);
                    }

                }
                // The picker starts only from isSuccess, so nothing opens when permission is
                // refused.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) financePaymentExportStrOne)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imageUrl) {
                                        Glide.with(imageView.getContext())
                                                .load(imageUrl)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imageUrl) {
                                        Glide.with(imageView.getContext())
                                                .load(imageUrl)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position, int type) {
                clearFocusableView();
                // Both lists are indexed by the same value, so entry i here must match entry i of
                // financePaymentExportSignIdList. A value outside either list throws
                // IndexOutOfBoundsException.
                financePaymentExportStrOne.remove(type); //删除图片
                financePaymentExportSignIdList.remove(type); //删除图片
                financePaymentExportSignIdList2.clear();
                // The second list is kept as a full copy of the first after every delete.
                financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList);
                setSubmitData(29);//保存
                // The marker is stripped and appended again so it ends up last. When the list is
                // left empty, no marker is added.
                if (financePaymentExportStrOne !=null && financePaymentExportStrOne.size()>0) {
                    for (int i =0 ; i<financePaymentExportStrOne.size(); i++){
                        if (financePaymentExportStrOne.get(i).equals("drawable")){
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
            }
        });

        //文件
        LinearLayoutManager layoutManagerFile = new LinearLayoutManager(mContext);
        layoutManagerFile.setRecycleChildrenOnDetach(false);
        list_seven_file_list.setLayoutManager(layoutManagerFile);
        list_seven_file_list.setNestedScrollingEnabled(false);
        financePaymentExportSignAdapter = new FilingFileAdapter(mContext);
        list_seven_file_list.setAdapter(financePaymentExportSignAdapter);


        financePaymentExportSignAdapter.setList(financePaymentExportSignList);

        financePaymentExportSignAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String ikey, int type) {
                // The index found in the adapter's list is used to remove from
                // financePaymentExportSignList, so both must hold the same entries in the same
                // order. Entries whose id equals ikey are removed.
                for (int i = 0; i < financePaymentExportSignAdapter.getList().size(); i++) {
                    if (financePaymentExportSignAdapter.getList().get(i).getId().equals(ikey)) {
                        financePaymentExportSignList.remove(i); //删除附件
                    }
                }
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                setSubmitData(29);//保存
            }
        });


    }

    private void setSetEleven() {

        et_place_departure = (EditText) findViewById(R.id.et_place_departure);
        et_destination = (EditText) findViewById(R.id.et_destination);
        view_reimbursement_items_eleven = (LinearLayout) findViewById(R.id.view_reimbursement_items_eleven);
        // Runs setSubmitData after every single text change, so each keystroke saves.
        et_place_departure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSubmitData(18);//保存
            }
        });
        et_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The destination field uses 181, apart from the 18 used for the departure field.
                setSubmitData(181);//保存
            }
        });

    }

    private void setTwelveView() {
        view_reimbursement_items_twelve = (LinearLayout) findViewById(R.id.view_reimbursement_items_twelve);
        tv_choose_city = (TextView) findViewById(R.id.tv_choose_city);
        // Fixed city tiers with ids "1" to "4". The id, not the name, is what gets stored.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO mResultDTO = new CommonProjectListModule.ResultDTO();
        mResultDTO.setName("北上广深");
        mResultDTO.setId("1");
        mList.add(mResultDTO);
        CommonProjectListModule.ResultDTO mResultDTO2 = new CommonProjectListModule.ResultDTO();
        mResultDTO2.setName("省级");
        mResultDTO2.setId("2");
        mList.add(mResultDTO2);
        CommonProjectListModule.ResultDTO mResultDTO3 = new CommonProjectListModule.ResultDTO();
        mResultDTO3.setName("县级市");
        mResultDTO3.setId("3");
        mList.add(mResultDTO3);

        CommonProjectListModule.ResultDTO mResultDTO4 = new CommonProjectListModule.ResultDTO();
        mResultDTO4.setName("地级市");
        mResultDTO4.setId("4");
        mList.add(mResultDTO4);

        tv_choose_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                // locateCityType is passed in as the current choice. It is null until the user
                // first picks a tier.
                CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, locateCityType, "请选择所在城市", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String ids, int type, String name, boolean isXyy, Object obj) {
                        // Only the id is kept in the field. The name is shown on screen but not
                        // stored here.
                        locateCityType = ids;
                        tv_choose_city.setText(name);
                        setSubmitData(19);
                    }
                });
            }
        });

    }
}
