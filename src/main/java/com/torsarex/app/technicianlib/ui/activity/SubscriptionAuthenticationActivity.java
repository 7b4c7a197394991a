/*
 * Runs a two-page identity-authentication flow for a subscription inside a pager that cannot be
 * swiped, so pages change only through fragment callbacks or the back controls. Fragment callbacks
 * store the chosen identity in iModel and report the scroll offset, which fades the title bar in
 * and out. submitData starts background threads that upload each locally picked image and collect
 * the returned URLs in uploadImgUrl and uploadYyzzImgUrl. saveData then joins those lists and
 * sends them with the form fields to the server. On success it refreshes the stored user info and
 * opens the audit status screen. iModel must be set through onChange with type true before
 * submitData or saveData run, since both read it without a null check.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.IdentityInformationModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionAuthenticationFirstFragment;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionAuthenticationSecondFragment;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the first fragment's SubObserver, so fragments can push back the selected identity,
 * the page to show and the scroll offset.
 */
public class SubscriptionAuthenticationActivity extends BaseActivity implements SubscriptionAuthenticationFirstFragment.SubObserver {
    private CanScrollViewPager viewPager;
    private SubscriptionAuthenticationFirstFragment subFirst;
    private SubscriptionAuthenticationSecondFragment subSecond;
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter adapter;
    private View relay;
    private ImageView backIv;
    private TextView titleTv;
    private UserInfoModel userInfo;
    /**
     * Set only by onChange when its type flag is true; while it stays false, submitData uploads
     * nothing.
     */
    private Boolean isModify = false;//如果被修改则变为true
    /**
     * Last identity data from the fragment; submitData, actionSubmit, actionSubmit2 and saveData
     * all read it.
     */
    private IdentityInformationModel iModel;//接收选择身份的信息
    private SweetAlertDialog uploadDialog;
    private SweetAlertDialog uploadYyzzDialog;
    /**
     * First argument is the count uploaded so far, second the total, e.g. "0" and "3" before the
     * first of three images.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Written by the upload threads; set to false after any upload that returned no image URL.
     */
    boolean isImageLoadSuccess = true;
    /**
     * Server URLs for iModel's active images, in selection order, filled on a worker thread;
     * saveData compares its size with the number of selected images.
     */
    List<String> uploadImgUrl = new ArrayList<>();
    /**
     * Holds at most one URL, for the hospital license image; submitData clears it when no license
     * path is set.
     */
    List<String> uploadYyzzImgUrl = new ArrayList<>();

    /**
     * 滑动过程中的标题栏是否有高度的判断，先==4，只要有标题和logo就有高度了
     */
    private int first = 4;
    /**
     * Overwritten with titleTv's visibility value in onChange(int), as first is in the other
     * onChange.
     */
    private int second = 4;


    /**
     * Does not open this screen itself: with a stored user it asks the library listener to jump to
     * model 6 when subscribeActiveStatus is "2", otherwise to model 7; with no stored user it does
     * nothing.
     */
    public static void actionStart(Context mContext) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getSubscribeActiveStatus().equals("2")) {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 6);
        } else {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
        }
    }

    /**
     * Opens this activity directly when a user is stored; with no stored user it returns without
     * starting anything.
     */
    public static void actionStart(final Context mContext, String certificationType) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, SubscriptionAuthenticationActivity.class);
        mContext.startActivity(mIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserPreferences.getUserInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscription_authentication;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Makes the status bar transparent with dark icons, binds the title bar views, and caches the
     * user whose subscribeId saveData sends.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor((Activity) mContext, R.color.haoyigong_technician_color_transparent, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode((Activity) mContext);
        viewPager = (CanScrollViewPager) $(R.id.view_pager);
        relay = $(R.id.relay);
        backIv = (ImageView) $(R.id.back_iv);
        titleTv = (TextView) $(R.id.title_tv);
        userInfo = UserPreferences.getUserInfo();

        initView();
        // The back icon steps from page 1 to page 0 and only finishes the activity when page 0 is
        // already showing.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    Log.e("viewPager", "viewPager:" + viewPager.getCurrentItem());
                    if (viewPager.getCurrentItem() > 0) {
                        viewPager.setCurrentItem(0);
                    } else {
                        finish();
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key matches the back icon: past page 0 it returns to page 0 and
        // consumes the event; otherwise default handling runs.
        if (keyCode == event.KEYCODE_BACK) {
            if (viewPager != null && viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the two fragments, both given this activity as observer, and turns off swiping so the
     * index passed to onChange decides the page.
     */
    private void initView() {
        fragmentList = new ArrayList<>();
        subFirst = SubscriptionAuthenticationFirstFragment.newInstance(this);
        subSecond = SubscriptionAuthenticationSecondFragment.newInstance(this);
        fragmentList.add(subFirst);
        fragmentList.add(subSecond);
        viewPager.setCurrentItem(1);
        viewPager.setCanScroll(false);
        // Hands back the prebuilt fragments by position, so the pager never creates new fragment
        // instances.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // Puts the bar into the same state onChangeY gives for y <= 0, a white opaque icon and a
        // fully transparent title; the background alpha is reset only on API 23 and above.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            backIv.setImageAlpha(255);
        }
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            setAlpha(0);
        }
        backIv.setColorFilter(Color.parseColor("#FFFFFF"));
        titleTv.setTextColor(Color.argb(0, 255, 255, 255));
    }


    /**
     * 返回
     *
     * @param v
     */
    public void onBack(View v) {
        finish();
    }

    /**
     * 选择身份通知
     */
    @Override
    public void onChange(boolean type, IdentityInformationModel iModel, int index) {
        if (type) {
            isModify = type;
            this.iModel = iModel;
            Log.e("hospitalId", "hospitalId2:" + new Gson().toJson(this.iModel));
        }
        first = titleTv.getVisibility();
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }


    @Override
    public void onChange(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
            second = titleTv.getVisibility();
        }
    }

    @Override
    public void onChangeY(int y) {
        if (y <= 0) {
            setAlpha(0);
            backIv.setImageAlpha(255);
            backIv.setColorFilter(Color.parseColor("#FFFFFF"));
            titleTv.setTextColor(Color.argb(0, 255, 255, 255));
        } else {
            if (y <= 300) {
                int alpha = (int) ((float) y / 300 * 255);
                backIv.setImageAlpha(alpha);
                setAlpha(alpha);
                titleTv.setTextColor(Color.argb(alpha, 51, 51, 51));
                backIv.setColorFilter(Color.parseColor("#333333"));
            } else {
                setAlpha(255);
                backIv.setColorFilter(Color.parseColor("#333333"));
                backIv.setImageAlpha(255);
                titleTv.setTextColor(Color.argb(255, 51, 51, 51));
            }

        }

    }

    private void setAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so changing the alpha does not alter
        // other views that share the same background resource.
        relay.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 点击确认按钮
     */
    public void submitData() {
        if (isModify) {
            actionSubmit();
            if (!TextUtils.isEmpty(iModel.getHospitalLicenseImg())) {
                actionSubmit2();
            } else {
                uploadYyzzImgUrl.clear();
            }
        }
    }

    /**
     * Needs at least one active image; otherwise it only shows a toast. Any earlier dialog is
     * dismissed before a new one replaces it.
     */
    public void actionSubmit() {
        if (iModel.getActiveImg() != null && iModel.getActiveImg().size() >= 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            // 5: progress dialog
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + iModel.getActiveImg().size()));
            uploadDialog.show();
            // Emptied before the thread starts, so URLs from an earlier submit do not count toward
            // the size check in saveData.
            uploadImgUrl.clear();
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < iModel.getActiveImg().size(); i++) {

                        String url = iModel.getActiveImg().get(i);
                        // Entries that already contain an http or https URL are kept as they are;
                        // all others are treated as local file paths, compressed, uploaded, and
                        // the compressed temp file deleted.
                        if (!url.contains("http://") && !url.contains("https://")) {
                            File smallImgFile = CompressImageUtil.compressImage(new File(url));
                            ListImageModel imageModelHead = UserRequestApi.uploadImage(smallImgFile.getAbsolutePath());
                            smallImgFile.delete();
                            final int tempI = i;
                            // Keeps the first URL in the response. A null or empty response stops
                            // the loop, which leaves uploadImgUrl shorter than the selection, so
                            // saveData later refuses to submit.
                            if (imageModelHead != null && imageModelHead.getImageList() != null && imageModelHead.getImageList().size() > 0) {
                                String url11111 = imageModelHead.getImageList().get(0).getImageurl();
                                uploadImgUrl.add(url11111);
                            } else {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                            // The dialog is UI, so progress is posted to the main thread; tempI is
                            // a final copy of i for the Runnable, e.g. after the second of three
                            // it shows 2/3.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + iModel.getActiveImg().size()));
                                    if (tempI + 1 == iModel.getActiveImg().size()) {
                                        uploadDialog.dismiss();
                                        Log.e("url", "url11111:" + iModel.getActiveImg() + "------" + uploadImgUrl);
                                        Log.e("url", "url11111:" + new Gson().toJson(iModel));
                                    }
                                }
                            });
                        } else {
                            uploadImgUrl.add(url);
                        }
                    }
                    // Dismisses once the loop ends, which also covers the case where every entry
                    // was already a remote URL and no progress was posted.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                        }
                    });
                }
            }.start();
        } else {
            mToast.showMessage("请至少上传一张照片", 1000);
        }

    }

    /**
     * Uploads the single license image the same way, with the dialog starting at 0/1.
     */
    public void actionSubmit2() {
        if (uploadYyzzDialog != null) {
            uploadYyzzDialog.dismiss();
        }
        // 5: progress dialog
        uploadYyzzDialog = new SweetAlertDialog(mContext, 5);
        uploadYyzzDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadYyzzDialog.setContentText(String.format(uploadContentStr, "0", "" + 1));
        uploadYyzzDialog.show();
        uploadYyzzImgUrl.clear();
        new Thread() {
            @Override
            public void run() {
                String url = iModel.getHospitalLicenseImg();//营业执照
                // A license value that is already an http or https URL is stored without
                // uploading.
                if (!url.contains("http://") && !url.contains("https://")) {
                    File smallImgFile = CompressImageUtil.compressImage(new File(url));
                    ListImageModel imageModelHead = UserRequestApi.uploadImage(smallImgFile.getAbsolutePath());
                    smallImgFile.delete();
                    if (imageModelHead != null && imageModelHead.getImageList() != null && imageModelHead.getImageList().size() > 0) {
                        String url11111 = imageModelHead.getImageList().get(0).getImageurl();
                        uploadYyzzImgUrl.add(url11111);
                        isImageLoadSuccess = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadYyzzDialog.dismiss();
                            }
                        });
                    } else {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadYyzzDialog.dismiss();
                            }
                        });
                    }
                } else {
                    uploadYyzzImgUrl.add(url);
                    uploadYyzzDialog.dismiss();
                }
                // The dismiss is always posted at the end, whichever branch ran above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadYyzzDialog.dismiss();
                    }
                });
            }
        }.start();

    }

    /**
     * list转字符串
     */

    public static String listToString(List<String> list) {
        String s = "";
        if (list != null && list.size() > 0) {
            Object[] ss = list.toArray(new String[list.size()]);
            for (int i = 0; i < ss.length; i++) {
                if (i < ss.length - 1) {
                    s += ss[i] + ",";
                } else {
                    s += ss[i];
                }
            }
        }
        return s;
    }

    /**
     * 上传到后台数据
     */

    public void saveData(String name, String cardId, String hospitalLicense, String graphyUrl, String hospitalAddress, String longitude) { //点击提交的时候要保证图片全部上传成功，不然点击无效
        //图片暂时没有上传成功，请从新上传

        if (uploadImgUrl.size() == 0 || uploadImgUrl.size() < iModel.getActiveImg().size()) {
            // The toast names the ID photo for authentication type "1" and the business license
            // for any other type.
            if (iModel.getAuthenticationType().equals("1")) {
                mToast.showMessage("证件照上传失败，请从新上传", 0);
            } else {
                mToast.showMessage("企业工商营业执照上传失败，请从新上传", 0);
            }
            return;
        }

        // Both lists go to the server as comma-joined strings; an empty license list becomes "".
        String imagesUrl = listToString(uploadImgUrl);
        String imagesUrl2 = listToString(uploadYyzzImgUrl);
        //graphyUrl 个人简介
        TechnicianRequestApi.addAttestation_v450(userInfo.getSubscribeId(), name, cardId, hospitalLicense, hospitalAddress, imagesUrl2, longitude, iModel.getAuthenticationType(), iModel.getIdentityId(), iModel.getHospitalId(), iModel.getOtherHospitalName(), iModel.getRealNameValue(), imagesUrl, graphyUrl, new BaseRequestApi.ResponseMoldel<TreeListForSubscribe2Model>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(TreeListForSubscribe2Model model) {
                // On success the stored user is refreshed, this screen closes and the audit status
                // screen opens.
                upDataUser();//更新用户信息
                finish();
                AuditStatusActivity.actionStart(mContext);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment gets every result, so each one has to check requestCode itself.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取用户信息
     */
    public void upDataUser() {
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(UserInfoModel baseUserInfoModel) {
                UserPreferences.setUserInfo(baseUserInfoModel);
                EventBus.getDefault().post(new EventCenter<>(102));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
