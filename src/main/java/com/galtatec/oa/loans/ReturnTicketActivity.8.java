package com.galtatec.oa.loans;

import android.os.Handler;
import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds five picture groups, numbered 5 to 9 by actionSubmit, each with an adapter, a string list
 * for display and two attachment lists.
 */
public class ReturnTicketActivity extends BaseActivity {

	// 适配器(添加图片)
	private FilingPictureAdapter meetingOne;
	private FilingPictureAdapter meetingTwo;
	private FilingPictureAdapter meetingThree;
	private FilingPictureAdapter meetingFour;
	private FilingPictureAdapter meetingFive;

	public List<String> meetingImageStrOne = new ArrayList<String>();
	public List<String> meetingImageStrTwo = new ArrayList<String>();
	public List<String> meetingImageStrThree = new ArrayList<String>();
	public List<String> meetingImageStrFour = new ArrayList<String>();
	public List<String> meetingImageStrFive = new ArrayList<String>();

	private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<Attachment.AttachmentChild>();
	private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<Attachment.AttachmentChild>();

	SweetAlertDialog uploadDialog;
	private boolean isImageLoadSuccess = false;
	String uploadContentStr = "上传图片中(%1$s/%2$s)";
	public Handler mHandler = new Handler();


	// Uploads the local images of the given group (5..9) in the background and refreshes its picture grid.
	public void actionSubmit(final List<String> imageList, final int pos){
		// A null or empty list returns before any dialog is shown or the flag is reset.
		if(imageList == null || imageList.size() < 1){
			return;
		}
		// Cleared on every call; only an upload callback sets it back to true.
		isImageLoadSuccess = false;
		// The old dialog is dismissed before its reference is replaced; otherwise it would stay on
		// screen with nothing left to close it.
		if(uploadDialog != null ){
			uploadDialog.dismiss();
		}
		uploadDialog = new SweetAlertDialog(mContext, 5);
		uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
		// Starts at zero of the list size, e.g. 3 images show "上传图片中(0/3)".
		uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
		uploadDialog.show();
		new Thread(){
			@Override
			public void run() {
				for (int i = 0; i < imageList.size(); i++) {
					String imageUrl = imageList.get(i);
					// Entries that already hold an http or https address are not uploaded again
					// and post no progress step.
					if(!(imageUrl.contains("http://")||imageUrl.contains("https://"))){
						// Keeps the last path segment with its leading slash, e.g.
						// "/sdcard/DCIM/a.jpg" gives "/a.jpg". A local path with no "/" makes
						// lastIndexOf return -1, and substring then throws.
						String supl = imageUrl.substring(imageUrl.lastIndexOf("/"));
						TLog.e("url","url111112222---3:" + supl);

						// The loop index is copied into a final local so the anonymous callbacks
						// can read it.
						final int finalI = i;
						ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, supl, imageUrl, new OnImageCallBackListener() {
							@Override
							public void OnClickButton(final int pos, int resultFlag, Attachment.AttachmentChild pdafileModule) {
								TLog.e("listModule","listModule====12:" + resultFlag);
								TLog.e("listModule","listModule====12:" + new Gson().toJson(pdafileModule));
								if (resultFlag == 1) {
									switch (pos) {
										case 5:
											// Each returned attachment goes into both lists of its
											// group.
											imgUrlMeetOne.add(pdafileModule);
											imgUrlMeetOne2.add(pdafileModule);
											// Groups 5 to 9 pass 24 to 28 here, always the group
											// number plus 19.
											setSubmitData(24);
											isImageLoadSuccess = true;
											// Dialog and adapter changes are posted to mHandler,
											// which is bound to the looper of the thread that
											// built the activity, instead of running on the upload
											// or callback thread.
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													// Progress counts by the index of the image just
													// finished: the callback for index 2 of 3 shows
													// "(3/3)".
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													// The dialog closes only on the callback for the
													// last index of imageList, in whatever order the
													// callbacks arrive.
													if((finalI+1) == imageList.size()){
														if(meetingOne != null){
															meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 6:
											imgUrlMeetTwo.add(pdafileModule);
											imgUrlMeetTwo2.add(pdafileModule);
											setSubmitData(25);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingTwo != null){
															meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 7:
											imgUrlMeetThree.add(pdafileModule);
											imgUrlMeetThree2.add(pdafileModule);
											setSubmitData(26);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingThree != null){
															meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 8:
											imgUrlMeetFour.add(pdafileModule);
											imgUrlMeetFour2.add(pdafileModule);
											setSubmitData(27);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingFour != null){
															meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
										case 9:
											imgUrlMeetFive.add(pdafileModule);
											imgUrlMeetFive2.add(pdafileModule);
											setSubmitData(28);
											isImageLoadSuccess = true;
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
													if((finalI+1) == imageList.size()){
														if(meetingFive != null){
															meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
														}
														uploadDialog.dismiss();
													}
												}
											});
											break;
									}
								} else {
									// A failed upload also sets the flag, so it records that some
									// callback came back, not that every upload worked.
									isImageLoadSuccess = true;
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											uploadDialog.dismiss();
											mToast.showMessage("上传图片失败,请重试", 0);
											switch (pos) {
												// After a failure the display list is rebuilt only
												// from attachments uploaded so far, so failed local
												// paths drop out. If the group has none, the list
												// stays empty and the adapter is not touched.
												case 5:
													if(meetingImageStrOne != null){
														meetingImageStrOne.clear();
														if(imgUrlMeetOne != null && imgUrlMeetOne.size() > 0){
															for (int i = 0; i < imgUrlMeetOne.size(); i++) {
																meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
															}
															// The "drawable" entry is appended only while fewer
															// than 9 entries are present: 4 uploads give 5
															// entries, 9 uploads give 9 and no extra entry.
															if(meetingImageStrOne.size() < 9){
																meetingImageStrOne.add("drawable");
															}
															if(meetingOne != null){
																meetingOne.setShowDeleteIcon(true,meetingImageStrOne);
															}
														}
													}
													break;
												case 6:
													if(meetingImageStrTwo != null){
														meetingImageStrTwo.clear();
														if(imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0){
															for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
																meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
															}
															if(meetingImageStrTwo.size() < 9){
																meetingImageStrTwo.add("drawable");
															}
															if(meetingTwo != null){
																meetingTwo.setShowDeleteIcon(true,meetingImageStrTwo);
															}
														}
													}
													break;
												case 7:
													if(meetingImageStrThree != null){
														meetingImageStrThree.clear();
														if(imgUrlMeetThree != null && imgUrlMeetThree.size() > 0){
															for (int i = 0; i < imgUrlMeetThree.size(); i++) {
																meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
															}
															if(meetingImageStrThree.size() < 9){
																meetingImageStrThree.add("drawable");
															}
															if(meetingThree != null){
																meetingThree.setShowDeleteIcon(true,meetingImageStrThree);
															}
														}
													}
													break;
												case 8:
													if(meetingImageStrFour != null){
														meetingImageStrFour.clear();
														if(imgUrlMeetFour != null && imgUrlMeetFour.size() > 0){
															for (int i = 0; i < imgUrlMeetFour.size(); i++) {
																meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
															}
															if(meetingImageStrFour.size() < 9){
																meetingImageStrFour.add("drawable");
															}
															if(meetingFour != null){
																meetingFour.setShowDeleteIcon(true,meetingImageStrFour);
															}
														}
													}
													break;
												case 9:
													if(meetingImageStrFive != null){
														meetingImageStrFive.clear();
														if(imgUrlMeetFive != null && imgUrlMeetFive.size() > 0){
															for (int i = 0; i < imgUrlMeetFive.size(); i++) {
																meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
															}
															if(meetingImageStrFive.size() < 9){
																meetingImageStrFive.add("drawable");
															}
															if(meetingFive != null){
																meetingFive.setShowDeleteIcon(true,meetingImageStrFive);
															}
														}
													}
													break;
											}
										}
									});
								}
							}
						});
					}
				}

				// This post is queued as soon as the loop has issued every upload call. It
				// rebuilds the grid only if some callback has already set the flag by the time it
				// runs.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(isImageLoadSuccess ){
							switch (pos) {
								case 5:
									if(meetingImageStrOne != null){
										meetingImageStrOne.clear();
										if(imgUrlMeetOne != null && imgUrlMeetOne.size() > 0){
											for (int i = 0; i < imgUrlMeetOne.size(); i++) {
												meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
											}
											if(meetingImageStrOne.size() < 9){
												meetingImageStrOne.add("drawable");
											}
											if(meetingOne != null){
												meetingOne.setList(meetingImageStrOne);
											}
										}
									}
									break;
								case 6:
									if(meetingImageStrTwo != null){
										meetingImageStrTwo.clear();
										if(imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0){
											for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
												meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
											}
											if(meetingImageStrTwo.size() < 9){
												meetingImageStrTwo.add("drawable");
											}
											if(meetingTwo != null){
												meetingTwo.setList(meetingImageStrTwo);
											}
										}
									}
									break;
								case 7:
									if(meetingImageStrThree != null){
										meetingImageStrThree.clear();
										if(imgUrlMeetThree != null && imgUrlMeetThree.size() > 0){
											for (int i = 0; i < imgUrlMeetThree.size(); i++) {
												meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
											}
											if(meetingImageStrThree.size() < 9){
												meetingImageStrThree.add("drawable");
											}
											if(meetingThree != null){
												meetingThree.setList(meetingImageStrThree);
											}
										}
									}
									break;
								case 8:
									if(meetingImageStrFour != null){
										meetingImageStrFour.clear();
										if(imgUrlMeetFour != null && imgUrlMeetFour.size() > 0){
											for (int i = 0; i < imgUrlMeetFour.size(); i++) {
												meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
											}
											if(meetingImageStrFour.size() < 9){
												meetingImageStrFour.add("drawable");
											}
											if(meetingFour != null){
												meetingFour.setList(meetingImageStrFour);
											}
										}
									}
									break;
								case 9:
									if(meetingImageStrFive != null){
										meetingImageStrFive.clear();
										if(imgUrlMeetFive != null && imgUrlMeetFive.size() > 0){
											for (int i = 0; i < imgUrlMeetFive.size(); i++) {
												meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
											}
											if(meetingImageStrFive.size() < 9){
												meetingImageStrFive.add("drawable");
											}
											if(meetingFive != null){
												meetingFive.setList(meetingImageStrFive);
											}
										}
									}
									break;
							}
						}
					}
				});
			}
		}.start();
	}

}
