/*
 * Shows a swipeable full-screen pager of image URLs passed in through intent extras, with an
 * "n/total" counter, and can download the current page into the device gallery. The static
 * actionStart overloads pack showType, showIndex and the list into a Bundle. getBundleExtras reads
 * them back before initView builds one page per URL. The save button runs a permission dialog,
 * then an RxPermissions request, then saveVideoImage, which reads the shared imagePosition and
 * showImages fields that the page listener keeps current. If storage permission is permanently
 * denied, static helpers open a brand-specific permission screen, falling back to the app's system
 * settings page.
 */
package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.adapter.ShowImagePagerAdapter;

public class ShowImageDetailActivity extends BaseActivity implements View.OnClickListener{
    private CanScrollViewPager csViewpager;
    private Button btnBackIcon;
    private TextView txtHeadCountText;
    private TextView imgSaveButton;
    /**
     * Index of the page being shown: seeded from the showIndex extra, updated by onPageSelected
     * and read by the save path to pick the URL to download.
     */
    public int imagePosition = 0;
    /**
     * Stays -1 unless a showType extra is read. Only SHOW_DEVICE_DETAIL (0) makes getBundleExtras
     * load the index and the image list.
     */
    public int showType = -1;//显示内容的类型
    /**
     * Replaced by the list from the extras when showType is 0. initView then rewrites its entries
     * in place, so later reads see the stripped full-size URLs.
     */
    public List<String> showImages = new ArrayList<>();
    public static final int SHOW_DEVICE_DETAIL = 0;//显示设备详情的图片

    /**
     * 以 startActivityForResult 方式打开
     *
     * @param activity
     * @param requestCode
     */
    public static void actionStart(Activity activity, int position, int requestCode, int showType, int showIndex, ArrayList<String> showImages) {
        // The "position" extra is not read by getBundleExtras. initView reads it straight from the
        // intent and passes it to setResult, so calling with position 2 makes the caller receive
        // result code 2.
        Intent intent = new Intent(activity, ShowImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        bundle.putInt("showIndex", showIndex);
        bundle.putInt("position", position);
        bundle.putSerializable("showImages", showImages);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 传多图片url
     *
     * @param context
     * @param showType
     * @param showIndex
     * @param showImages
     */
    public static void actionStart(Context context, int showType, int showIndex, ArrayList<String> showImages) {
        // Puts no "position" extra, so initView's setResult falls back to 0.
        Intent intent = new Intent(context, ShowImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        bundle.putInt("showIndex", showIndex);
        bundle.putSerializable("showImages", showImages);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 只传单图片url
     *
     * @param context
     * @param showType
     * @param showIndex
     * @param showImages
     */
    public static void actionStart(Context context, int showType, int showIndex, String showImages) {
        // Wraps the single URL in a one-element list stored under the same "showImages" key, so
        // the receiving side handles both overloads alike.
        ArrayList<String> list = new ArrayList<>();
        list.add(showImages);
        Intent intent = new Intent(context, ShowImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        bundle.putInt("showIndex", showIndex);
        bundle.putSerializable("showImages", list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getInt yields 0 for a missing key, which equals SHOW_DEVICE_DETAIL. If the bundle
        // itself is null, the exception is swallowed and showType stays -1, so the bundle is not
        // touched again.
        try {
            showType = bundle.getInt("showType");
        } catch (Exception e) {

        }
        if (showType == SHOW_DEVICE_DETAIL) {
            imagePosition = bundle.getInt("showIndex");
            showImages = bundle.getStringArrayList("showImages");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_show_imge_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {
        csViewpager = (CanScrollViewPager) $(R.id.cs_viewpager);
        btnBackIcon = (Button) $(R.id.btn_back_icon, this);
        txtHeadCountText = (TextView) $(R.id.txt_head_count_text);
        imgSaveButton = (TextView) $(R.id.img_save_button, this);
        // Result code comes from the intent's "position" extra, defaulting to 0, and is set up
        // front so it applies however the screen is closed.
        setResult(getIntent().getIntExtra("position", 0));
        List<View> list = new ArrayList<>();
        for (int i = 0; i < showImages.size(); i++) {
            // Inflates one page view per URL. The adapter is given this list alongside showImages,
            // so both must keep the same length and order.
            list.add(View.inflate(this, R.layout.view_show_image_viewpager, null));
            // 去掉 ".small" 缩略图后缀
            if (showImages.get(i).contains(".small")) {
                int index = showImages.get(i).lastIndexOf(".");
                int index_2 = showImages.get(i).lastIndexOf(".", index - 1);
                String showImage = showImages.get(i).substring(0, index_2);
                Log.e("showImage", "showImage:" + showImages.get(i));
                // Writing back into showImages means both the adapter and the later download use
                // the full-size URL instead of the thumbnail.
                showImages.set(i, showImage);
                Log.e("showImage", "showImage:" + showImages.get(i));
            }
        }
        ShowImagePagerAdapter adapter = new ShowImagePagerAdapter(this, list, showImages);
        csViewpager.setAdapter(adapter);
        // Counter is one-based: imagePosition 0 with three images shows "1/3".
        txtHeadCountText.setText((imagePosition + 1) + "/" + showImages.size());
        // Any type other than SHOW_DEVICE_DETAIL leaves the list empty, and then no save button shows.
        String url = showImages.isEmpty() ? "" : showImages.get(imagePosition);
        // Saving is only offered for http or https URLs, the same test saveVideoImage applies
        // before downloading.
        if (url.contains("http://")||url.contains("https://")) {
            imgSaveButton.setVisibility(View.VISIBLE);
        } else {
            imgSaveButton.setVisibility(View.GONE);
        }
        // Setting the limit to the list size keeps every page attached, so swiping never destroys
        // and rebuilds the views inflated above.
        csViewpager.setOffscreenPageLimit(showImages.size());
        csViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping imagePosition in step with the visible page is what makes the save
                // button download the image the user is looking at.
                imagePosition = position;
                txtHeadCountText.setText((position + 1) + "/" + showImages.size());
                // Re-checks the URL per page, so the save button hides on local paths and shows on
                // web URLs as the user swipes.
                String url = showImages.get(position);
                if (url.contains("http://")||url.contains("https://")) {
                    imgSaveButton.setVisibility(View.VISIBLE);
                } else {
                    imgSaveButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Jumps to the requested start page after the adapter and listener are set. The counter
        // and button above were already computed for this index.
        csViewpager.setCurrentItem(imagePosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_icon) {
            finish();
        } else if (v.getId() == R.id.img_save_button) {//下载图片
            // The save path only continues when the framework dialog reports item 1. Any other
            // choice does nothing, and type 3 is the code testRequestEach treats as "save the
            // current image".
            FrameworkLibManager.getLibListener().DialogPermissions(this, 7, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int pos) {
                    if (pos == 1)
                        testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
        }
    }

    //保存文件
    public void saveImage(String imgUrl) {
        // Treats imgUrl as a local file path. An existing file only triggers the "saved" toast.
        // Otherwise a media-scan broadcast is sent for that path and a completion toast is shown.
        Log.e("图片进度", "url11:" + imgUrl);
        File file = new File(imgUrl);
        if (file.exists()) {
            Log.e("图片进度", "url12:" + imgUrl);
            Toast.makeText(this, "图片已保存", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Log.e("图片进度", "url13:" + imgUrl);
            //通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            Log.e("图片进度", "url14:" + imgUrl);
            Toast.makeText(this, "图片保存完成", Toast.LENGTH_SHORT).show();
            Log.e("图片进度", "url15:" + imgUrl);
        }
    }

    /**
     * @param type 3：保存图片
     */
    public void testRequestEach(int type, String... permissions) {
        // requestEach emits one Permission result per requested name. A grant with type 3
        // downloads the current page's URL. A denial flagged as not needing a rationale (the
        // "don't ask again" case) opens the settings prompt. An ordinary denial does nothing.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (type == 3 && imagePosition > -1) {
                                saveVideoImage(showImages.get(imagePosition));
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            showNormalDialog(ShowImageDetailActivity.this, type);
                        }
                    }
                });
    }

    private void saveVideoImage(String imgUrl) {
        // Empty or non-web URLs skip the download and show a one-second message instead. The
        // loading dialog is opened only on the download path, and both download callbacks close
        // it.
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.contains("http://") || imgUrl.contains("https://"))) {
            final DialogUtil mDialog = new DialogUtil(mContext);
            mDialog.showLoadingDialog();
            // Downloads into the directory given by BaseAppConstants. The listener reports the
            // saved file's path, progress updates, or a failure.
            DownloadFile.getInstance().download(imgUrl, BaseAppConstants.getLaunchVideoImagePath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    Log.e("图片进度", "url:" + path);
                    mDialog.closeDialog();
                    // getDeviceInfo returns "navigationbar_is_min" for an empty brand, for one
                    // listed brand and for every unlisted one. In those cases insertImage is
                    // skipped and only the scan broadcast below is used.
                    boolean isNavigatingBar = getDeviceInfo().equals("navigationbar_is_min");
                    boolean istrue=false;
                    if (!isNavigatingBar) {
                        try {
                            // insertImage returns null when it cannot add the image. That case,
                            // like the swallowed FileNotFoundException, leaves istrue false and
                            // falls through to the scan broadcast.
                            if (MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                    path,
                                    "IMG" + Calendar.getInstance().getTime(), null) != null) {
                                istrue=true;
                            }
                        }catch (FileNotFoundException e){

                        }
                    }
                    if (!istrue) {
                        // Fallback registration: asks the media scanner to index the downloaded
                        // file so it still appears in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(path);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }
                    // Posted to the main looper so the toast is shown from the UI thread,
                    // whichever thread the download listener calls back on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    Log.v("图片进度", "下载图片进度" + progress);
                }

                @Override
                public void onDownloadFailed() {
                    mDialog.closeDialog();
                    // Same main-thread posting as the success path, for the failure toast.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        } else {
            mToast.showMessage("非网络图片，保存失败", 1000);
        }
    }

    /**
     * Maps Build.BRAND, compared case-insensitively, to one of three fixed strings. Only the two
     * brands returning "navigation_gesture_on" and the one returning "force_fsg_nav_bar" differ
     * from the default. An empty brand returns the default early.
     */
    public static String getDeviceInfo() {
        String brand = android.os.Build.BRAND;
        if (TextUtils.isEmpty(brand))
            return "navigationbar_is_min";
        if (brand.equalsIgnoreCase("HUAWEI"))
            return "navigationbar_is_min";

        if (brand.equalsIgnoreCase("XIAOMI"))
            return "force_fsg_nav_bar";

        if (brand.equalsIgnoreCase("VIVO"))
            return "navigation_gesture_on";

        if (brand.equalsIgnoreCase("OPPO"))
            return "navigation_gesture_on";

        return "navigationbar_is_min";
    }

    /**
     * 显示权限被拒绝提示框
     */
    public static void showNormalDialog(final Activity activity, final int type) {
        // The positive button hands off to getPermissions to open a settings screen. The negative
        // button only toasts, so the denied permission stays denied.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(activity);
        normalDialog.setTitle("权限申请");
        normalDialog.setMessage("权限申请被拒绝");
        normalDialog.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPermissions(activity);
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity.getApplicationContext(), "权限申请被拒绝", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Tries two permission-editor activities in turn with the app's package name. If both fail to
     * start, it falls back to the standard app details page.
     */
    private static void gotoMiuiPermission(Activity activity) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
            } catch (Exception ee) {
                activity.startActivity(getAppDetailSettingIntent(activity));
            }
        }


    }

    /**
     * 权限设置
     */
    public static void getPermissions(Activity activity) {
        String Android_Version = Build.VERSION.SDK;
        String Android_Model = Build.MODEL;
        String Android_Version_Release = Build.VERSION.RELEASE;
        String deviceBrand = Build.BRAND;
        // Brand matching lowercases Build.BRAND and compares it to fixed lowercase names. Anything
        // unmatched goes straight to the generic app details screen.
        if (TextUtils.equals(deviceBrand.toLowerCase(), "redmi") || TextUtils.equals(deviceBrand.toLowerCase(), "xiaomi")) {
            gotoMiuiPermission(activity);//小米
        } else if (TextUtils.equals(deviceBrand.toLowerCase(), "meizu")) {
            gotoMeizuPermission(activity);
        } else if (TextUtils.equals(deviceBrand.toLowerCase(), "huawei") || TextUtils.equals(deviceBrand.toLowerCase(), "honor")) {
            gotoHuaweiPermission(activity);
        } else {
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }

    private static void gotoMeizuPermission(Activity activity) {
        try {
            // A failure to start the vendor screen is logged and replaced by the generic app
            // details intent.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }

    private static void gotoHuaweiPermission(Activity activity) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is set before the explicit component is targeted. If that component cannot
            // be started, the generic app details page is used instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }

    /**
     * 获取应用详情页面intent
     */
    private static Intent getAppDetailSettingIntent(Activity activity) {
        // The two SDK branches together cover every API level, so the intent always gets an
        // action. Level 9 and up uses the platform's application-details action with a "package:"
        // URI. Lower levels target the settings app's installed-app-details component with the
        // package name as an extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        return localIntent;
    }
}
