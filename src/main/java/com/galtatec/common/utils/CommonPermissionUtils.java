/*
 * Asks for Android runtime permissions for images and files, camera, audio, location, phone calls
 * and storage, mostly through RxPermissions. Most entry points first show a dialog from
 * FrameworkLibManager's lib listener, passing a type code. When that dialog answers 1, the image
 * helpers run an RxPermissions requestEach whose consumer updates the static flags and calls the
 * listener back. The helpers share static state: isFlag and countImagePermissions for the image
 * and file requests, and flag, loactionFlag and readFlag for the others. Only the two dialog
 * wrappers reset the image state, so calling testRequestEach or testRequestEach2 directly keeps
 * the count from an earlier round.
 */
package com.galtatec.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.listener.PermissionBackListener2;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class CommonPermissionUtils {

    public static boolean isD = true;
    /**
     * Shared by testRequestEachs and audioRequestEach, which both return it; each call overwrites
     * what the other stored.
     */
    static boolean flag;
    /**
     * Written only by the dialog callback in testRequestEachLoaction, which returns it.
     */
    static boolean loactionFlag = false;
    /**
     * Written only by the dialog callback in testRequestEachWrite, which returns it.
     */
    static boolean readFlag = false;

    //录音
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };

    //录制音频
    private static final int GET_RECODE_AUDIO = 1;

    //   权限操作---------------------------------------------------------------------------------------
    // 图片,文件，权限 PermissionsCommonUtils
    private static int countImagePermissions = 0;

    /**
     * Last grant outcome of the image and file requests. The RxPermissions consumers write it, the
     * two dialog wrappers reset it to false, and testRequestEach and testRequestEach2 return it.
     */
    private static boolean isFlag = false;

    /**
     *  多次请求，图片，文件，权限
     *  失败：点击取消就不再请求
     * 成功回归成功的Listener
     *
     * @param mContext 上下文
     * @param permissionsType
     * @param listener    回调
     * @param permissionsGroup
     */
    public static void testImageRequestEach(final AppCompatActivity mContext, final int permissionsType, final PermissionBackListener listener, final String... permissionsGroup) {
         // Resetting both fields starts a new round, so countImagePermissions can again let
         // exactly one success through.
         isFlag = false;
            countImagePermissions = 0;
        // Type code 2 selects the dialog; any answer other than 1 is handled as cancel below.
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {

            @Override
            public void onItemClick(int iscancel) {
                if (iscancel == 1) {
                    // The return value is isFlag as it stood right after subscribing. If the
                    // consumer has already granted and counted, the count is 1 and this branch
                    // does not call isSuccess a second time.
                    if(testRequestEach(mContext, permissionsType,listener,permissionsGroup)){
                        if (listener != null) {
                            Log.e("imageList", "imageList21:" );
                            // Example: the grant arrives inside subscribe, the consumer raises the
                            // count to 1 and calls isSuccess, and this check then skips a second
                            // call.
                            if (countImagePermissions ==0) {
                                countImagePermissions++;
                                listener.isSuccess();
                            }
                        }
                    }else{
                        Log.e("imageList", "imageList22:" );
                    }
                } else {
                    // In this variant a cancel does not call the listener; testImageRequestEach2
                    // reports false instead.
                    Log.e("imageList", "imageList23:" );
                    //点击的是取消
                }
            }
        });

    }

    /**
     *  多次请求，图片，文件，权限
     *  失败：点击取消就不再请求
     * 成功回归成功的Listener
     *
     * @param mContext 上下文
     * @param permissionsType
     * @param listener    回调
     * @param permissionsGroup
     */
    public static void testImageRequestEach2(final AppCompatActivity mContext, final int permissionsType, final PermissionBackListener2 listener, final String... permissionsGroup) {
        // Same reset as in testImageRequestEach, for the listener that takes a boolean.
        isFlag = false;
        countImagePermissions = 0;
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int iscancel) {
                if (iscancel == 1) {
                    // testRequestEach2 receives the same listener, so a success can come either
                    // from its consumer or from this branch, whichever sees a count of 0 first.
                    if(testRequestEach2(mContext, permissionsType,listener,permissionsGroup)){
                        if (listener != null) {
                            Log.e("imageList", "imageList24:" );
                            if (countImagePermissions ==0) {
                                countImagePermissions++;
                                listener.isSuccess( true);
                            }
                        }else{
                            Log.e("imageList", "imageList25:" );
                        }
                    }else{
                        // The false reports here do not touch the count. A caller can therefore
                        // get isSuccess(false) and later isSuccess(true) from the consumer, if a
                        // grant arrives after the return.
                        Log.e("imageList", "imageList26:" );
                        if (listener != null) {
                            listener.isSuccess( false);
                        }
                    }
                } else {
                    Log.e("imageList", "imageList27:" );
                    //点击的是取消
                    if (listener != null) {
                        // A cancel in the dialog is reported as false without requesting any
                        // permission.
                        listener.isSuccess( false);
                    }
                }
            }
        });
    }

    /**
     * 多次请求，图片，文件，权限
     * 失败：点击取消就不再请求
     * 成功：回归成功访求
     * 失败：回调普通照片的
     *
     * @param mContext           上下文
     * @param permissionsType
     * @param listener    回调
     * @param permissionsGroup
     */
    public static boolean testRequestEach(final AppCompatActivity mContext, final int permissionsType, final PermissionBackListener listener, final String... permissionsGroup) {

        // requestEach emits one Permission per requested name. Once any name is refused, isFlag
        // stays false for the rest of this request.
        new RxPermissions(mContext)
                .requestEach(permissionsGroup)
                .subscribe(new Consumer<Permission>() {
                    // Per subscription, set on the first denial. Example: with CAMERA denied and
                    // then READ granted, isFlag becomes !true, so false. With READ granted first,
                    // isFlag is true and success is reported before the later denial sets it back
                    // to false.
                    private boolean refused;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//同意权限
                            // Type 2 and every other type except 3 handle a grant the same way;
                            // the branches differ only in the log text.
                            if (permissionsType == 2) {
                                isFlag = !refused;
                                Log.e("imageList", "imageList31:" );
                            } else if (permissionsType == 3) {
                                Log.e("imageList", "imageList32:" );
                                // Type 3 leaves isFlag alone and starts a nested CAMERA request as
                                // type 2 with the same listener. That request reports success
                                // through its own consumer, and each granted name emitted here
                                // starts one such request.
                                testRequestEach(mContext, 2, listener, Manifest.permission.CAMERA);

                            } else {
                                isFlag = !refused;
                                Log.e("imageList", "imageList33:"+permissionsType );
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.e("imageList", "imageList34:" );
                            // Denied while the system may still ask again, so no dialog is shown
                            // and a later request can prompt once more.
                            isFlag = false;
                            refused = true;
                            // NOPE, 点击拒绝, 但是没有选择点击拒绝后不再提示
                        } else {
                            // Denied and blocked from further prompts, so the common dialog for
                            // this permissionsType is shown instead.
                            isFlag = false;
                            refused = true;
                            Log.e("imageList", "imageList35:" );
                            // 拒绝并且选择点击拒绝后不再提示
                            PermissionsCommonUtils.showNormalDialog(mContext, permissionsType);
                        }
                        // The count guard gives at most one isSuccess per reset, across emissions,
                        // nested type-3 requests and the check after subscribing.
                        if (isFlag && listener != null && countImagePermissions == 0) {
                            countImagePermissions++;
                            listener.isSuccess();
                        }
                    }
                });
        // Logs isFlag as it stands once subscribe has returned, before the check on Android 10 and
        // above.
        Log.e("imageList", "imageList36:" +isFlag);
        // On Android 10 and above, success is also reported from here when a listener is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This check repeats the consumer's guard, so it adds a call only when isFlag is true
            // and the count is still 0.
            if (isFlag && listener != null) {
                if (countImagePermissions ==0) {
                    countImagePermissions++;
                    listener.isSuccess();
                }
            }
        }
        // Returns isFlag as it stands after subscribing; a grant answered later is reported to the
        // listener from the consumer.
        return isFlag;
    }

    /**
     * 多次请求，图片，文件，权限
     * 失败：点击取消就不再请求
     * 成功：回归成功访求
     * 失败：回调普通照片的
     *
     * @param mContext           上下文
     * @param permissionsType
     * @param listener    回调
     * @param permissionsGroup
     */
    public static boolean testRequestEach2(final AppCompatActivity mContext, final int permissionsType, final PermissionBackListener2 listener, final String... permissionsGroup) {
        // Unlike testRequestEach, there is no per-request refusal memory, so each emission
        // overwrites isFlag. Example: CAMERA denied and then READ granted leaves isFlag true and
        // reports isSuccess(true).
        new RxPermissions(mContext)
                .requestEach(permissionsGroup)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//同意权限
                            if (permissionsType == 2) {
                                isFlag = true;
                                Log.e("imageList", "imageList31:" );
                            } else if (permissionsType == 3) {
                                Log.e("imageList", "imageList32:" );
                                // Type 3 chains a nested CAMERA request as type 2, as in
                                // testRequestEach, with the same boolean listener.
                                testRequestEach2(mContext, 2, listener, Manifest.permission.CAMERA);

                            } else {
                                isFlag = true;
                                Log.e("imageList", "imageList33:"+permissionsType );
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.e("imageList", "imageList34:" );
                            // Denied but askable again: isFlag is cleared and no dialog is shown.
                            isFlag = false;
                            // NOPE, 点击拒绝, 但是没有选择点击拒绝后不再提示
                        } else {
                            isFlag = false;
                            Log.e("imageList", "imageList35:" );
                            // 拒绝并且选择点击拒绝后不再提示
                            PermissionsCommonUtils.showNormalDialog(mContext, permissionsType);
                        }
                        // The same count guard as in testRequestEach, shared with
                        // testImageRequestEach2.
                        if (isFlag && listener != null && countImagePermissions == 0) {
                            countImagePermissions++;
                            listener.isSuccess( true);
                        }
                    }
                });
        Log.e("imageList", "imageList36:" +isFlag);
        // The same post-subscribe check as in testRequestEach, reporting true only while the count
        // is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isFlag && listener != null) {
                if (countImagePermissions == 0) {
                    countImagePermissions++;
                    listener.isSuccess( true);
                }
            }
        }
        // A false here leads testImageRequestEach2 to report false even if the consumer grants
        // later.
        return isFlag;
    }


    /**
     * Shows only the type-3 dialog and stores the answer in flag; no permission is requested here.
     * Returns flag as it stands when DialogPermissions returns.
     */
    public static boolean testRequestEachs(final FragmentActivity context, final int permissionsType, final String... permissionsGroup) {
        FrameworkLibManager.getLibListener().DialogPermissions(context, 3
                , new PermissionsDialogListener() {

                    @Override
                    public void onItemClick(int iscancel) {
                        if (iscancel == 1) {
                            flag = true;
                        } else {
                            flag = false;
                            //点击的是取消
                        }
                    }
                });
        return flag;
    }


    // 录制音频-------------------------------------------------------------------------------------
    public static void verifyAudioPermissions(Activity activity) {
        // Checks RECORD_AUDIO alone; when it is already granted, nothing is requested.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The outcome goes to the activity's onRequestPermissionsResult with request code
            // GET_RECODE_AUDIO, not to this class.
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }


    /**
     * RxPermissions多次请求音频权限
     * 失败时回调更新界面
     *
     * @param context
     * @param permissionsGroup
     */
    public static boolean audioRequestEach(final FragmentActivity context, final int permissionsType, final String... permissionsGroup) {
        // Built on the calling thread; only the request itself is moved onto the UI thread.
        final RxPermissions rxPermissions = new RxPermissions(context);
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // posts it, so the flag returned below may not yet reflect this request.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rxPermissions
                        .requestEach(permissionsGroup)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {//同意权限

                                    // Type 3 chains a type-5 request for MODIFY_AUDIO_SETTINGS and
                                    // RECORD_AUDIO. Only type-5 grants set flag to true; grants
                                    // under other types leave it unchanged.
                                    if (permissionsType == 3) {
                                        audioRequestEach(context, 5, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
                                    } else if (permissionsType == 5) {
                                        flag = true;
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Both denial branches clear flag; only the blocked case also
                                    // shows the common dialog.
                                    flag = false;
                                    // NOPE, 点击拒绝, 但是没有选择点击拒绝后不再提示
                                } else {
                                    flag = false;
                                    // 拒绝并且选择点击拒绝后不再提示
                                    PermissionsCommonUtils.showNormalDialog(context, permissionsType);
                                }
                            }
                        });
            }
        });
        // Returns the shared flag, which testRequestEachs may also have written.
        return flag;

    }

    //   权限操作---------------------------------------------------------------------------------------

    /*
     *  定位权限，位置
     *
     * */


    /**
     * RxPermissions多次请求定位权限
     * 失败：点击取消就不再请求
     * 成功：回归成功访求
     * 失败：回调普通照片的
     *
     * @param context
     * @param permissionsGroup
     */
    public static boolean testRequestEachLoaction(final AppCompatActivity context, final int permissionsType, final String... permissionsGroup) {
        // With GPS off, getGPS opens the location settings and this returns false without showing
        // the permission dialog.
        if (!getGPS(context)) {
            return false;
        }
        // Dialog type 5; the answer is only stored in loactionFlag, and no permission is requested
        // here.
        FrameworkLibManager.getLibListener().DialogPermissions(context, 5
                , new PermissionsDialogListener() {

                    @Override
                    public void onItemClick(int iscancel) {
                        if (iscancel == 1) {
                            loactionFlag = true;
                        } else {
                            loactionFlag = false;
                            //点击的是取消
                        }
                    }
                });
        // Returns loactionFlag as it stands when DialogPermissions returns.
        return loactionFlag;
    }


    /**
     * 检测GPS是否打开
     *
     * @return
     */
    public static boolean getGPS(final AppCompatActivity context) {
        // The log text holds islocation as true or false.
        boolean islocation = PermissionManagerUtils.isOpenGPS(context);
        Log.v("PermissionsManager", "用户授权关闭GPS" + (islocation ? true : false));
        // 转到手机设置界面，用户设置GPS
        if (!islocation) {
            // FLAG_ACTIVITY_NEW_TASK is added to the settings intent, which the user returns from
            // by pressing back.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent); // 设置完成后返回到原来的界面
            // False means settings were opened, not that GPS is refused; callers get no result
            // when the user returns.
            return false;
        } else {
            return true;
        }
    }


    /**
     * 多次请求拨打电话的权限
     * 失败：点击取消就不再请求
     * 成功：回归成功访求
     * 失败：回调普通照片的
     *
     * @param context
     * @param permissionsGroup
     */
    public static void testRequestEachPhone(final AppCompatActivity context, final String phone, final int permissionsType, final String... permissionsGroup) {
        // There is no dialog first and no return value; every outcome is handled inside the
        // consumer.
        new RxPermissions(context)
                .requestEach(permissionsGroup)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//同意权限
                            // Only type 1 dials the given number through
                            // ShowDialogUtils.callNumber; with other types a grant does nothing.
                            if (permissionsType == 1) {
                                ShowDialogUtils.callNumber(context, phone);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // NOPE, 点击拒绝, 但是没有选择点击拒绝后不再提示

                        } else {
                            // 拒绝并且选择点击拒绝后不再提示
                            Toast.makeText(context, "请给设置拨打电话的权限！", Toast.LENGTH_SHORT).show();
                            // After the toast, PermissionUtil.gotoPermission is called with the
                            // same context.
                            PermissionUtil.gotoPermission(context);
                        }
                    }
                });
    }


    /**
     * 检测所有的权限是否都已授权
     *
     * @param context
     * @return
     */
    public static boolean checkNeedPermissions(final AppCompatActivity context) {
        // True only when both storage permissions and, from Android 11, all-files access are
        // granted; && stops at the first one that is not.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager());
    }


    /**
     * RxPermissions多次请求读写的权限
     * 失败：点击取消就不再请求
     * 成功：回归成功访求
     * 失败：回调普通照片的
     * @param context
     * @param permissionsType
     * @param permissionsGroup
     * @return
     */
    public static boolean testRequestEachWrite(final AppCompatActivity context, final int permissionsType, final boolean useMemoryListener, final String... permissionsGroup) {
          // Dialog type 6, with the answer stored in readFlag. No permission is requested here,
          // and permissionsType, useMemoryListener and permissionsGroup are not read.
          FrameworkLibManager.getLibListener().DialogPermissions(context,6
                , new PermissionsDialogListener() {

                    @Override
                    public void onItemClick(int iscancel) {
                        if (iscancel == 1) {
                            readFlag = true;
                        } else {
                            readFlag = false;
                            //点击的是取消
                        }
                    }
                });
        // Returns readFlag as it stands when DialogPermissions returns.
        return readFlag;
    }

}
