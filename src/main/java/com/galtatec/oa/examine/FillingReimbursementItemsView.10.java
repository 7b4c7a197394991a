package com.galtatec.oa.examine;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {
    private EditText et_fee_desc;
    private Context mContext;
	List<String> uploadImgMeetingUrlOne = new ArrayList<String>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<String>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<String>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<String>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<String>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<String>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<String>();
    private boolean isImageLoadSuccess = false;
    SweetAlertDialog uploadDialog;
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    List<String> uploadImgUrlOne = new ArrayList<String>();
    List<String> uploadImgUrlTwo = new ArrayList<String>();
    List<String> uploadImgUrlThree = new ArrayList<String>();
    List<String> uploadImgUrlFour = new ArrayList<String>();
    public Handler mHandler = new Handler();
    /**
     * 提交图片
     *
     * Local paths are uploaded, remote URLs are kept as they are; the resulting URLs go
     * into the list picked by pos.
     *
     * @param imageList images to submit
     * @param pos       target slot (1..11)
     */
    public void actionSubmit(final List<String> imageList, final int pos) {
        // Null or empty input returns before any dialog is shown. Only uploadImgUrlOne is cleared
        // here, whatever pos is.
        if (imageList == null || imageList.size() < 1) {
            uploadImgUrlOne.clear();
            return;
        }


        // Reset so the flag turns true only after the last image of this batch is handled.
        isImageLoadSuccess = false;
        // An earlier dialog is dismissed before its reference is replaced, so it cannot be left
        // open.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        // 5: progress dialog type
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        // Progress starts at zero of the total, for example 0/3 for three images.
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();
        // UserRequestApi.uploadImage returns its result directly, so the loop runs off the main
        // thread. All dialog work is posted back through mHandler.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {
                    // Copied into a final local so each posted Runnable sees its own iteration's
                    // index.
                    final int tempI = i;
                    String url = imageList.get(i);
                    if (!url.contains("http://") && !url.contains("https://")) {
                        ListImageModel uploadImgModel = UserRequestApi.uploadImage(imageList.get(i));
                        TLog.e("url", "url111112222:"+new Gson().toJson(uploadImgModel));
                        // A null model or an empty image list stops the whole batch. URLs already
                        // added stay in their list, the flag stays false, and later images are not
                        // processed.
                        if (uploadImgModel == null || uploadImgModel.getImageList() == null || uploadImgModel.getImageList().size() <= 0) {
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                }
                            });
                            return;
                        }
                        // Only the first URL returned by each upload is kept.
                        String imageurl = uploadImgModel.getImageList().get(0).getImageurl();
                        // pos 1..4 fill the uploadImgUrl lists and 5..11 fill the meeting lists.
                        // Any other pos drops the URL.
                        if (pos == 1) {
                            uploadImgUrlOne.add(imageurl);
                        } else if (pos == 2) {
                            uploadImgUrlTwo.add(imageurl);
                        } else if (pos == 3) {
                            uploadImgUrlThree.add(imageurl);
                        } else if (pos == 4) {
                            uploadImgUrlFour.add(imageurl);
                        } else if (pos == 5) {
                            uploadImgMeetingUrlOne.add(imageurl);
                        } else if (pos == 6) {
                            uploadImgMeetingUrlTwo.add(imageurl);
                        } else if (pos == 7) {
                            uploadImgMeetingUrlThree.add(imageurl);
                        } else if (pos == 8) {
                            uploadImgMeetingUrlFour.add(imageurl);
                        } else if (pos == 9) {
                            uploadImgMeetingUrlFive.add(imageurl);
                        } else if (pos == 10) {
                            uploadImgMeetingUrlSix.add(imageurl);
                        } else if (pos == 11) {
                            uploadImgMeetingUrlSeven.add(imageurl);
                        }
                        // Progress shows tempI+1 of the total, so the second of three images shows
                        // 2/3.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                // Completion is detected only when the last index of imageList is
                                // an uploaded local image; if the last entry is a remote URL, this
                                // block never runs and setSubmitData is not called.
                                if (tempI + 1 == imageList.size()) {
                                    uploadDialog.dismiss();
                                    isImageLoadSuccess = true;
                                    // Codes passed to setSubmitData by pos are 1→8, 2→81, 3→9,
                                    // 4→82, and 5..11→10..16.
                                    if (pos == 1) {
                                        setSubmitData(8);
                                    } else if (pos == 2) {
                                        setSubmitData(81);
                                    } else if (pos == 4) {
                                        setSubmitData(82);
                                    } else if (pos == 3) {
                                        setSubmitData(9);
                                    } else if (pos == 5) {
                                        setSubmitData(10);
                                    } else if (pos == 6) {
                                        setSubmitData(11);
                                    } else if (pos == 7) {
                                        setSubmitData(12);
                                    } else if (pos == 8) {
                                        setSubmitData(13);
                                    }  else if (pos == 9) {
                                        setSubmitData(14);
                                    }  else if (pos == 10) {
                                        setSubmitData(15);
                                    }  else if (pos == 11) {
                                        setSubmitData(16);
                                    }
                                    TLog.e("url", "url11111-1:"+new Gson().toJson(imageList));
                                    TLog.e("url", "url11111-2:"+new Gson().toJson(uploadImgUrlOne));
                                    TLog.e("url", "url11111-3:"+new Gson().toJson(uploadImgUrlTwo));
                                    TLog.e("url", "url11111-4:"+new Gson().toJson(uploadImgUrlThree));
                                    TLog.e("url", "url11111-5:"+new Gson().toJson(uploadImgUrlFour));
                                    TLog.e("url", "url11111-6:"+new Gson().toJson(uploadImgMeetingUrlOne));
                                    TLog.e("url", "url11111-7:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                                }
                            }
                        });
                    } else {
                        // Remote URLs go to the same list as uploaded ones but post no progress
                        // update.
                        if (pos == 1) {
                            uploadImgUrlOne.add(url);
                        } else if (pos == 2) {
                            uploadImgUrlTwo.add(url);
                        } else if (pos == 3) {
                            uploadImgUrlThree.add(url);
                        } else if (pos == 4) {
                            uploadImgUrlFour.add(url);
                        } else if (pos == 5) {
                            uploadImgMeetingUrlOne.add(url);
                        } else if (pos == 6) {
                            uploadImgMeetingUrlTwo.add(url);
                        } else if (pos == 7) {
                            uploadImgMeetingUrlThree.add(url);
                        } else if (pos == 8) {
                            uploadImgMeetingUrlFour.add(url);
                        } else if (pos == 9) {
                            uploadImgMeetingUrlFive.add(url);
                        } else if (pos == 10) {
                            uploadImgMeetingUrlSix.add(url);
                        } else if (pos == 11) {
                            uploadImgMeetingUrlSeven.add(url);
                        }
                    }
                }
            }
        }.start();

    }
    /**
     * Clears focus from the description field first, then from this view.
     */
    private void clearFocusableView() {
        et_fee_desc.clearFocus();
        clearFocus();
    }
    public void verifyIsEmpty() {
    }
}
