package com.galtatec.oa.reimbursement;

import android.support.v7.app.AppCompatActivity;

import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.VideoPicker;

/**
 * Picker callbacks for the fifth meeting-image grid. meetingImageStrFive holds the shown image
 * paths plus at most one "drawable" entry, which stands for the add-image cell.
 */
class SubmitExpenseAccount2Activity$31
  implements FilingPictureAdapter.FaultPictureAdapterListener
{
  final SubmitExpenseAccount2Activity this$0;

  SubmitExpenseAccount2Activity$31(SubmitExpenseAccount2Activity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onDelete(int position, int index)
  {
    // index addresses both meetingImageStrFive and imgUrlMeetFive, so the two lists must stay
    // aligned entry for entry; position is not read here.
    this.this$0.meetingImageStrFive.remove(index);
    this.this$0.imgUrlMeetFive.remove(index);
    // imgUrlMeetFive2 is rebuilt as a full copy of imgUrlMeetFive after every removal.
    this.this$0.imgUrlMeetFive2.clear();
    this.this$0.imgUrlMeetFive2.addAll(this.this$0.imgUrlMeetFive);
    if ((this.this$0.meetingImageStrFive != null) && (this.this$0.meetingImageStrFive.size() > 0))
    {
      // move the "drawable" placeholder entry to the end of the list
      int i = 0;
      while (i < this.this$0.meetingImageStrFive.size())
      {
        if (this.this$0.meetingImageStrFive.get(i).equals("drawable")) {
          this.this$0.meetingImageStrFive.remove(this.this$0.meetingImageStrFive.get(i));
        }
        i += 1;
      }
      // "drawable" goes back on at the end so the add cell shows after the remaining images.
      this.this$0.meetingImageStrFive.add("drawable");
    }
    this.this$0.meetingFive.setList(this.this$0.meetingImageStrFive);
  }

  @Override
  public void upLoadImage(int position)
  {
    if ((this.this$0.meetingImageStrFive != null) && (this.this$0.meetingImageStrFive.size() > 0))
    {
      // drop the "drawable" placeholder entry before checking the limit
      int i = 0;
      while (i < this.this$0.meetingImageStrFive.size())
      {
        if (this.this$0.meetingImageStrFive.get(i).equals("drawable")) {
          this.this$0.meetingImageStrFive.remove(this.this$0.meetingImageStrFive.get(i));
        }
        i += 1;
      }
      // Nine real images is the cap, matching setMaxCount(9) below. At the cap no picker opens and
      // the "drawable" entry is not restored.
      if (this.this$0.meetingImageStrFive.size() == 9) {
        return;
      }
    }
    if ((this.this$0.meetingImageStrFive != null) && (!this.this$0.meetingImageStrFive.isEmpty()))
    {
      // Rebuilt from the attachment URLs so the picker gets only real paths as its preselection.
      // If imgUrlMeetFive is empty, the list is left empty.
      this.this$0.meetingImageStrFive.clear();
      if ((this.this$0.imgUrlMeetFive != null) && (this.this$0.imgUrlMeetFive.size() > 0))
      {
        int j = 0;
        while (j < this.this$0.imgUrlMeetFive.size())
        {
          this.this$0.meetingImageStrFive.add(((Attachment.AttachmentChild)this.this$0.imgUrlMeetFive.get(j)).getUrl());
          j += 1;
        }
        if (this.this$0.meetingFive != null) {
          this.this$0.meetingFive.setList(this.this$0.meetingImageStrFive);
        }
      }
    }
    this.this$0.onSelImg = true;
    TLog.e("imageList", "imageList:" + this.this$0.meetingImageStrFive.size());
    // 3 is the permission request code and 49 the picker's request code; the activity tells
    // results apart by these numbers.
    CommonPermissionUtils.testImageRequestEach2((AppCompatActivity)this.this$0.mContext, 3, granted -> {
      if (granted)
      {
        VideoPicker.getInstance().setTitle("\u56fe\u7247\u9009\u62e9\u5668").showCamera(true).showImage(true)
          .showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true)
          .setImagePaths((ArrayList)this.this$0.meetingImageStrFive)
          .setImageLoader(new SubmitExpenseAccount2Activity$31$1(this))
          .start((AppCompatActivity)this.this$0.mContext, 49);
      }
      else if ((!this.this$0.meetingImageStrFive.contains("drawable")) && (this.this$0.meetingImageStrFive.size() < 9))
      {
        this.this$0.meetingImageStrFive.add("drawable");
        this.this$0.meetingFive.setList(this.this$0.meetingImageStrFive);
      }
    }, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
  }
}
