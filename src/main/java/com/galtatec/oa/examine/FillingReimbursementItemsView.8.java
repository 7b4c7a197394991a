package com.galtatec.oa.examine;

import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated view with three 3-column picture grids. Each grid's list holds the chosen image
 * entries plus a trailing "drawable" marker while there are fewer than 9.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener{
    private TextView tv_meeting_yes, tv_meeting_no;
    private LinearLayout view_filling_reimbursement_items_one,view_filling_reimbursement_items_two;

    private Context mContext;
    private RecyclerView treat_fee_cert_Invoice_urls;
    private RecyclerView treat_fee_cert_water_urls;
    private RecyclerView treat_fee_cert_pay_urls;
    private FilingPictureAdapter faultPictureAdapter;
    private FilingPictureAdapter faultPictureAdapter2;
    private FilingPictureAdapter faultPictureAdapter4;
    /**
     * Defaults to 2, the state in which both item sections are hidden.
     */
    private int meetingType=2;
    public List<String> imageListStrOne = new ArrayList<String>();
    public List<String> imageListStrTwo = new ArrayList<String>();
    public List<String> imageListStrFour = new ArrayList<String>();
    List<String> uploadImgUrlOne = new ArrayList<String>();
    List<String> uploadImgUrlTwo = new ArrayList<String>();
    List<String> uploadImgUrlFour = new ArrayList<String>();
    private int positionItem=0;

    /**
     * Only 1 and 2 change the views; any other value is stored but leaves the views as they were.
     * setSubmitData(17) runs for every value.
     */
    private void setMeetingView(int type){
        meetingType = type;
        switch (meetingType){
            case 1:
                tv_meeting_yes.setEnabled(true);
                tv_meeting_no.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(VISIBLE);
                view_filling_reimbursement_items_two.setVisibility(VISIBLE);
                break;
            case 2:
                tv_meeting_no.setEnabled(true);
                tv_meeting_yes.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(GONE);
                view_filling_reimbursement_items_two.setVisibility(GONE);
                break;
        }
        setSubmitData(17);
    }

    private void treatFeeCert(){
        treat_fee_cert_Invoice_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_Invoice_urls);
        treat_fee_cert_water_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_water_urls);
        treat_fee_cert_pay_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_pay_urls);
        // Each RecyclerView gets its own GridLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews. With 3 columns, 9 pictures fill 3 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext ,3);
        treat_fee_cert_Invoice_urls.setLayoutManager(gridLayoutManager);
        // Turned off so the grid moves with the enclosing scroll container instead of scrolling by
        // itself.
        treat_fee_cert_Invoice_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_Invoice_urls.setAdapter(faultPictureAdapter);
        //不足9张时添加占位图
        if (imageListStrOne.size() < 9) {
            // "drawable" is a marker entry, not an image path. Both listeners find it by exact
            // string equality, so the value must stay the same everywhere.
            imageListStrOne.add("drawable");
        }

        faultPictureAdapter.setList(imageListStrOne);
        faultPictureAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Here focus is cleared before the limit check, so it happens even when the picker
                // does not open; the other two grids clear it after the check.
                clearFocusableView();
                // Removes the marker so only real entries reach showImageLoader. When exactly 9
                // remain, the method returns with the marker already removed.
                if(imageListStrOne != null && imageListStrOne.size() > 0){
                    for (int i = 0 ; i<imageListStrOne.size();i++){
                        if(imageListStrOne.get(i).equals("drawable")){
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    if (imageListStrOne.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                // This is a static field shared by all instances, so it holds the value of
                // whichever view opened a picker last.
                SubmitExpenseAccountActivity.positionItem=positionItem;
                // mContext must be an AppCompatActivity or this cast throws. The picker opens only
                // from isSuccess, so a refused permission opens nothing.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                // The ArrayList cast holds only while the public field still
                                // refers to an ArrayList. Request codes 41, 42 and 44 tell the
                                // three lists apart.
                                showImageLoader((ArrayList<String>) imageListStrOne, 41);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                // The same position indexes both this list and uploadImgUrlOne, so the two lists
                // must stay aligned entry for entry. The upload list is left untouched when it is
                // empty.
                imageListStrOne.remove(position);
                if(uploadImgUrlOne != null && uploadImgUrlOne.size() > 0){
                    uploadImgUrlOne.remove(position);
                }
                // Rebuilds the tail so a single marker sits at the end. If the removal emptied the
                // list, no marker is added.
                if(imageListStrOne != null && imageListStrOne.size() > 0){
                    for (int i = 0 ; i<imageListStrOne.size();i++){
                        if(imageListStrOne.get(i).equals("drawable")){
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapter.setList(imageListStrOne);
                // The codes 8, 81 and 82 tell setSubmitData which of the three grids changed.
                setSubmitData(8);
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext ,3);
        treat_fee_cert_water_urls.setLayoutManager(gridLayoutManager2);
        treat_fee_cert_water_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter2 = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_water_urls.setAdapter(faultPictureAdapter2);
        //不足9张时添加占位图
        if (imageListStrTwo.size() < 9) {
            imageListStrTwo.add("drawable");
        }

        faultPictureAdapter2.setList(imageListStrTwo);
        faultPictureAdapter2.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if(imageListStrTwo != null && imageListStrTwo.size() > 0){
                    for (int i = 0 ; i<imageListStrTwo.size();i++){
                        if(imageListStrTwo.get(i).equals("drawable")){
                            imageListStrTwo.remove(imageListStrTwo.get(i));
                        }
                    }
                    if (imageListStrTwo.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrTwo.size());
                SubmitExpenseAccountActivity.positionItem=positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                showImageLoader((ArrayList<String>) imageListStrTwo, 42);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                imageListStrTwo.remove(position);
                if(uploadImgUrlTwo != null && uploadImgUrlTwo.size() > 0){
                    uploadImgUrlTwo.remove(position);
                }
                if(imageListStrTwo != null && imageListStrTwo.size() > 0){
                    for (int i = 0 ; i<imageListStrTwo.size();i++){
                        if(imageListStrTwo.get(i).equals("drawable")){
                            imageListStrTwo.remove(imageListStrTwo.get(i));
                        }
                    }
                    imageListStrTwo.add("drawable");
                }
                faultPictureAdapter2.setList(imageListStrTwo);
                setSubmitData(81);
            }
        });

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(mContext ,3);
        treat_fee_cert_pay_urls.setLayoutManager(gridLayoutManager4);
        treat_fee_cert_pay_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter4 = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_pay_urls.setAdapter(faultPictureAdapter4);
        //不足9张时添加占位图
        if (imageListStrFour.size() < 9) {
            imageListStrFour.add("drawable");
        }

        faultPictureAdapter4.setList(imageListStrFour);
        faultPictureAdapter4.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if(imageListStrFour != null && imageListStrFour.size() > 0){
                    for (int i = 0 ; i<imageListStrFour.size();i++){
                        if(imageListStrFour.get(i).equals("drawable")){
                            imageListStrFour.remove(imageListStrFour.get(i));
                        }
                    }
                    if (imageListStrFour.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrFour.size());
                SubmitExpenseAccountActivity.positionItem=positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                showImageLoader((ArrayList<String>) imageListStrFour, 44);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                imageListStrFour.remove(position);
                if(uploadImgUrlFour != null && uploadImgUrlFour.size() > 0){
                    uploadImgUrlFour.remove(position);
                }
                if(imageListStrFour != null && imageListStrFour.size() > 0){
                    for (int i = 0 ; i<imageListStrFour.size();i++){
                        if(imageListStrFour.get(i).equals("drawable")){
                            imageListStrFour.remove(imageListStrFour.get(i));
                        }
                    }
                    imageListStrFour.add("drawable");
                }
                faultPictureAdapter4.setList(imageListStrFour);
                setSubmitData(82);
            }
        });
    }

}
