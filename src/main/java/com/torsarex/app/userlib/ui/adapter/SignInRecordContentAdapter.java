/*
 * Binds sign-in clock records into RecyclerView rows that show time, place, note and up to three
 * image thumbnails. onCreateViewHolder inflates a row, and the holder caches its child views.
 * onBindViewHolder reads the record at the position, formats the clock time as hour and minute,
 * and shows "无" for an empty note. It then splits the comma-separated file URL string and uses the
 * number of URLs to decide how many thumbnails to show. Tapping a thumbnail opens
 * ShowImageDetailActivity with the whole URL list and the tapped image's index.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserSignClockModel;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class SignInRecordContentAdapter extends BaseAdapter<UserSignClockModel, SignInRecordContentAdapter.SignInRecordContentAdapterViewHolder>{
    private ArrayList<String> imageList=new ArrayList<String>();
    public SignInRecordContentAdapter(Context context, List<UserSignClockModel> list) {
        super(context, list);
    }

    @Override
    public SignInRecordContentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_in_record_date_layout,parent,false);
        return new SignInRecordContentAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignInRecordContentAdapterViewHolder holder, int position) {
        final UserSignClockModel userSignClockModel=getList().get(position);
        // The stored clock time string is first parsed into a Date, and that Date's millisecond
        // value is then formatted as hour and minute.
        holder.txtRecordTime.setText(TimeUtils.getHourAndMin(TimeUtils.StringToDate4StrikeTime(userSignClockModel.getClockTime()).getTime()));
        holder.txtRecordPlace.setText(userSignClockModel.getPlace());
        // Both branches set the text, so a recycled row never keeps the note of the record it
        // showed before.
        if(StringUtils.isStringEmpty(userSignClockModel.getNote())){
            holder.txtMomoValue.setText("无");
        }else{
            holder.txtMomoValue.setText(userSignClockModel.getNote());
        }
        // The list is final because every click listener below captures it and passes all of it to
        // the viewer, not just the tapped URL.
        final ArrayList<String> fileUrls = StringUtils.split(userSignClockModel.getFileUrl(), ",", true, false, 0);
        // Both views are reset to the image state first, because a recycled holder may still be in
        // the no-image state from an earlier bind. Only the empty branch at the end switches them
        // back.
        holder.llImg.setVisibility(View.VISIBLE);
        holder.txtPicDesc.setVisibility(View.GONE);
        // Branches by URL count. Three or more fills all three slots; URLs after the third get no
        // thumbnail but are still passed to the viewer. Two URLs hide the third slot, and one URL
        // hides the second and third.
        if (fileUrls.size() >= 3) {
            ImageLoaderHelper.displayImage(fileUrls.get(0), holder.ivImg1, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            ImageLoaderHelper.displayImage(fileUrls.get(1), holder.ivImg2, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            ImageLoaderHelper.displayImage(fileUrls.get(2), holder.ivImg3, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            holder.ivImg1.setVisibility(View.VISIBLE);
            holder.ivImg2.setVisibility(View.VISIBLE);
            holder.ivImg3.setVisibility(View.VISIBLE);
            holder.ivImg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The last-but-one argument is the tapped image's index in fileUrls. The first
                    // thumbnail passes 0, the second 1 and the third 2.
                    ShowImageDetailActivity.actionStart(mContext,0,0,fileUrls);
                }
            });

            holder.ivImg2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowImageDetailActivity.actionStart(mContext,0,1,fileUrls);
                }
            });

            holder.ivImg3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowImageDetailActivity.actionStart(mContext,0,2,fileUrls);
                }
            });
        } else if (fileUrls.size() >= 2) {
            ImageLoaderHelper.displayImage(fileUrls.get(0), holder.ivImg1, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            ImageLoaderHelper.displayImage(fileUrls.get(1), holder.ivImg2, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            holder.ivImg1.setVisibility(View.VISIBLE);
            holder.ivImg2.setVisibility(View.VISIBLE);
            holder.ivImg3.setVisibility(View.INVISIBLE);
            holder.ivImg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowImageDetailActivity.actionStart(mContext,0,0,fileUrls);
                }
            });

            holder.ivImg2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowImageDetailActivity.actionStart(mContext,0,1,fileUrls);
                }
            });
        } else if (fileUrls.size() >= 1) {

            ImageLoaderHelper.displayImage(fileUrls.get(0), holder.ivImg1, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            holder.ivImg1.setVisibility(View.VISIBLE);
            holder.ivImg2.setVisibility(View.INVISIBLE);
            holder.ivImg3.setVisibility(View.INVISIBLE);
            holder.ivImg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowImageDetailActivity.actionStart(mContext,0,0,fileUrls);
                }
            });
        }else{
            holder.llImg.setVisibility(View.GONE);
            holder.txtPicDesc.setVisibility(View.VISIBLE);
            holder.txtPicDesc.setText("无");
        }
    }

    /**
     * Looks up each child view once, when the row is created, so the frequent onBindViewHolder
     * calls only set values.
     */
    public static class SignInRecordContentAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView txtRecordTime;
        private TextView txtRecordPlace;
        private TextView txtMomoValue;
        private TextView txtPicDesc;
        private LinearLayout llImg;
        private ImageView ivImg1,ivImg2,ivImg3;

        public SignInRecordContentAdapterViewHolder(View itemView) {
            super(itemView);
            txtRecordTime=(TextView)itemView.findViewById(R.id.txt_record_time);
            txtRecordPlace=(TextView)itemView.findViewById(R.id.txt_record_place);
            txtMomoValue=(TextView)itemView.findViewById(R.id.txt_momo_value);
            txtPicDesc=(TextView)itemView.findViewById(R.id.txt_pic_desc);
            llImg=(LinearLayout)itemView.findViewById(R.id.ll_img);
            ivImg1=(ImageView)itemView.findViewById(R.id.iv_img_1);
            ivImg2=(ImageView)itemView.findViewById(R.id.iv_img_2);
            ivImg3=(ImageView)itemView.findViewById(R.id.iv_img_3);
        }
    }
}
