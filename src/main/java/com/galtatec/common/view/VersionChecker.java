/*
 * Checks a server for a newer app build, shows an update dialog, then downloads the package,
 * verifies it and hands it to the system installer. A requestVersion overload sends the current
 * version code to CommonRequestApi.getUpgradeVersion and compares the returned ByCodeModule's
 * versionValue with it. When the dialog's download button is chosen and the permission dialog
 * returns index 1, downFile streams the package and drives the ProgressButton. On success,
 * downFile stores the file in the shared files field and calls installApk, which checks it with
 * isSameSignedPackage. Callers hear back through OnClickCallBackListener: code 1 with true once a
 * download starts, code 2 with false when no update proceeds.
 */
package com.galtatec.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.listener.DialogCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.DownloadUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VersionChecker {
    /**
     * Holder class: the JVM initializes it only on the first getInstance call, so exactly one
     * instance is created, lazily, without explicit locking.
     */
    private static class AllenVersionCheckerHolder {
        public static final VersionChecker allenVersionChecker = new VersionChecker();
    }

    public static VersionChecker getInstance() {
        return AllenVersionCheckerHolder.allenVersionChecker;
    }

    private VersionChecker() {
    }

    /**
     * Shared instance state on the singleton: the Activity overload overwrites it with the
     * installed version code on each call, and the server comparison reads it.
     */
    int versionCode = 0;

    /**
     * Compares the server's version with the versionCode parameter, not the field, and always
     * shows the dialog with isForce set to true. A call whose first argument is typed as Activity
     * resolves to the overload below, because it is more specific.
     */
    public void requestVersion(Context mContext, int versionCode, OnClickCallBackListener listener) {
        CommonRequestApi.getUpgradeVersion(versionCode + "", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule codeModule) {
                // Only a strictly greater server value offers an update: installed 12, server 12
                // falls to the else branch.
                if (codeModule != null && codeModule.getVersionValue() > versionCode) {
                    CommonAlertDialog.showDialogUpData(mContext, codeModule.getVersionName(), codeModule.getIntroduce(), true, false, new DialogCallBackListener() {
                        @Override
                        public void OnClickButton(DialogInterface dialog, int which, View progressView, View hintView, View extraView) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // The download starts only after the permission dialog reports
                                    // item index 1; any other index does nothing and no listener
                                    // call is made.
                                    FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 7, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int positionIndex) {
                                            if (positionIndex == 1) {
                                                downFile((Activity) mContext, codeModule.getPackageFile(), true, progressView, hintView, extraView);
                                                if (listener != null) {
                                                    listener.OnClickButton(1, "", 0, "", true, null);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                // Dismissing the update dialog reports code 2 to the caller, the
                                // same code used for "no update" and request failure.
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.OnClickButton(2, "", 0, "", false, null);
                                    }
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    break;
                            }
                        }
                    });
                } else {
                    // Shows the up-to-date toast every time in this overload; the Activity
                    // overload shows it only for manual checks.
                    Toast.makeText(mContext, "您已经是最新版本了", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.OnClickButton(2, "", 0, "", false, null);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            // A network or server failure is reported like "no update available", so callers
            // cannot tell the two apart from the code alone.
            @Override
            public void onFailure(int errorCode, String message) {
                if (listener != null) {
                    listener.OnClickButton(2, "", 0, "", false, null);
                }
            }
        });

    }

    /**
     * @param mContext
     * @param typeCode 1 自动更新  2 手动更新  3 强制更新
     * @param listener
     */
    public void requestVersion(Activity mContext, int typeCode, OnClickCallBackListener listener) {
        // Reads the installed version code; if the lookup fails, the field keeps its previous
        // value, 0 on the first call, so any server version above 0 offers an update.
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CommonRequestApi.getUpgradeVersion(versionCode + "", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule codeModule) {
                if (codeModule != null && codeModule.getVersionValue() > versionCode) {
                    boolean isForce = false;
                    // Policy 1 marks an optional update; every other policy value, including 0 or
                    // unknown values, is treated as forced.
                    if (codeModule.getPolicy() == 1) {
                        isForce = false;
                    } else {
                        isForce = true;
                    }
                    // Type 3 only acts on forced updates: with policy 1 the caller gets code 2 and
                    // no dialog appears.
                    if (typeCode == 3 && !isForce) {
                        if (listener != null) {
                            listener.OnClickButton(2, "", 0, "", false, null);
                        }
                        return;
                    }
                    // Copied into a final local so the anonymous listeners below can capture it.
                    boolean force = isForce;
                    CommonAlertDialog.showDialogUpData(mContext, codeModule.getVersionName(), codeModule.getIntroduce(), isForce, false, new DialogCallBackListener() {
                        @Override
                        public void OnClickButton(DialogInterface dialog, int which, View progressView, View hintView, View extraView) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Same flow as the Context overload: download on permission
                                    // index 1, then report code 1 with true.
                                    FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 7, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int positionIndex) {
                                            if (positionIndex == 1) {
                                                if (force) {
                                                    downFile(mContext, codeModule.getPackageFile(), force, progressView, hintView, extraView);
                                                } else {
                                                    downFile(mContext, codeModule.getPackageFile(), force, progressView, hintView, extraView);
                                                }
                                                if (listener != null) {
                                                    listener.OnClickButton(1, "", 0, "", true, null);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                // Dismissing the dialog reports code 2, even though the dialog was
                                // shown as forced.
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.OnClickButton(2, "", 0, "", false, null);
                                    }
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    break;
                            }
                        }
                    });
                } else {
                    // Automatic (1) and forced-only (3) checks stay silent when up to date; only a
                    // manual check (2) tells the user.
                    if (typeCode == 2) {
                        Toast.makeText(mContext, "您已经是最新版本了", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) {
                        listener.OnClickButton(2, "", 0, "", false, null);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            // Failures in every type report code 2, letting the caller continue as if up to date.
            @Override
            public void onFailure(int errorCode, String message) {
                if (listener != null) {
                    listener.OnClickButton(2, "", 0, "", false, null);
                }
            }
        });

    }

    /**
     * Last successfully downloaded package, written by downFile's success callback and read by
     * installApk; null until a download completes.
     */
    File files;

    /**
     * progressView must be a ProgressButton and hintView a TextView, or the casts in the callbacks
     * throw ClassCastException. For forced updates, hintView and extraView are never touched.
     */
    public void downFile(Activity context, String link, boolean isForce, View progressView, View hintView, View extraView) {
        // Saves to a fixed name under an apk folder at the external storage root, so each download
        // targets the same path.
        DownloadUtil.get().download(link, Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/", "haoyigong.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                files = file;
                // installApk runs directly in this callback, while every view change below is
                // posted to the main looper, because views must be updated on the UI thread.
                installApk(context);
                // After success the button is reset and made clickable with its retry label, so
                // the user can download again, for example after granting install permission.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ((ProgressButton) progressView).reset();
                        ((ProgressButton) progressView).setText("重新下载");
                        ((ProgressButton) progressView).setClickable(true);
                        if (!isForce) {
                            ((TextView) hintView).setVisibility(View.VISIBLE);
                            extraView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                // Each progress tick shows the percentage, for example 42 gives the label with
                // 42%, and disables clicks so a second download cannot start mid-transfer.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ((ProgressButton) progressView).setProgress(progress);
                        ((ProgressButton) progressView).setText("更新中..." + progress + "%");
                        ((ProgressButton) progressView).setClickable(false);
                        if (!isForce) {
                            ((TextView) hintView).setVisibility(View.GONE);
                            extraView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // On failure the button returns to its clickable retry state and, for optional
            // updates, the hint and extra views reappear.
            @Override
            public void onDownloadFailed(Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ((ProgressButton) progressView).reset();
                        ((ProgressButton) progressView).setText("重新下载");
                        ((ProgressButton) progressView).setClickable(true);
                        if (!isForce) {
                            ((TextView) hintView).setVisibility(View.VISIBLE);
                            extraView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    public void installApk(Activity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Nothing is launched if no download has completed or its file has since been removed.
        if (files == null || !files.exists()) {
            return;
        }
        // Refuses any archive whose package name or signer set differs from the running app.
        if (!isSameSignedPackage(context, files)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", files);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            // From Android O the app needs the unknown-sources permission; without it the settings
            // screen opens and this method returns without installing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
                startInstallPermissionSettingActivity(context);
                return;
            }
        } else {
            // Before N a plain file Uri works; NEW_TASK is set here, while the N branch's setFlags
            // replaces all flags with the read grant only.
            intent.setDataAndType(Uri.fromFile(files), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException on
        // devices without a package installer.
        List<ResolveInfo> localList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (localList.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when the archive parses, has the same package name and its signature set
     * equals the installed one.
     */
    private static boolean isSameSignedPackage(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        // A null result means the file is not a readable package, for example a truncated
        // download.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            // Sets ignore order and duplicates: installed {A, B} and archive {B, A} match, archive
            // {A} alone does not.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Request code for the unknown-sources settings screen; the result arrives in the activity's
     * onActivityResult with this code.
     */
    public final static int INSTALL_PERMISS_CODE = 500;

    private void startInstallPermissionSettingActivity(Activity mActivity) {
        // The package: Uri opens the settings page for this app directly.
        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mActivity.startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Returns true if any installed package's name equals packageName, by a linear scan of the
     * installed list.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        // A null package list leaves the name list empty, so the method returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Uses String.equals, so the match is exact and case-sensitive; a null packageName never
        // matches.
        return packageNames.contains(packageName);
    }

    /**
     * @param context
     * @param appPkg        应用包名
     * @param marketPkg     应用市场包名
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty or null app package does nothing, since the market Uri would have no id.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no market package the system picks any app that handles market Uris, possibly
            // showing a chooser.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);//去市场
            // NEW_TASK lets a non-Activity context start the market screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
