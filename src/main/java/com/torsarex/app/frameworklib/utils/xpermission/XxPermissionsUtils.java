/*
 * Wraps the XXPermissions runtime-permission library in static helpers that each request a fixed
 * set of Android permissions and report the outcome through a PermissionsSuccessListener, passing
 * 1 when every requested permission is granted and 0 when only some are. Each request attaches a
 * new PermissionInterceptor and a callback that overrides only onGranted, so the listener is
 * reached only from that callback. The image and video helpers run in two stages: a storage
 * request first, then cameraPermissions, with the caller's listener notified only if both stages
 * succeed. A null listener is accepted, since every notification is guarded.
 */
package com.torsarex.app.frameworklib.utils.xpermission;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.List;

/**
 * Holds no state; every method is static and starts its own independent request, so calls share
 * nothing except the library and the interceptor type they configure.
 */
public class XxPermissionsUtils {

    /**
     * 图片权限
     */
    public static void imagePermissions(Context mContext, PermissionsSuccessListener listener) {
        // Asks for storage read and media location together; camera access is requested only after
        // both of these are granted.
        XXPermissions.with(mContext)
                // 读取外部存储
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                // 从媒体集合读取地理位置信息访问权限
                .permission("android.permission.ACCESS_MEDIA_LOCATION")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant ends the flow here: for example, storage granted but
                        // media location refused gives all == false, so the listener receives 0
                        // and the camera is never requested.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        //判断摄像头权限
                        cameraPermissions(mContext, new PermissionsSuccessListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Only a full camera grant is forwarded; if the camera step
                                // reports 0, the caller's listener is not called at all, so
                                // callers cannot tell a camera refusal from no answer.
                                if (position == 1) {
                                    if (listener != null) listener.onItemClick(1);
                                }

                            }
                        });

                    }

                });
    }

    /**
     * 图片权限
     */
    public static void imagePermissions2(Context mContext, PermissionsSuccessListener listener) {
        // Same two-stage flow as imagePermissions, but the storage stage asks only for
        // MANAGE_EXTERNAL_STORAGE.
        XXPermissions.with(mContext)
                // 读取和写入和修改音频或视频文件
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                // 设置权限请求拦截器（局部设置
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant of the single storage permission reports 0 and skips the
                        // camera stage.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        //判断摄像头权限
                        cameraPermissions(mContext, new PermissionsSuccessListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Only position 1 from the camera stage reaches the caller; a 0
                                // from that stage is dropped.
                                if (position == 1) {
                                    if (listener != null) listener.onItemClick(1);
                                }

                            }
                        });

                    }

                });
    }

    /**
     * 摄像头权限
     */
    public static void cameraPermissions(Context mContext, PermissionsSuccessListener listener) {
        // Serves both as a standalone check and as the second stage for the image and video
        // helpers, which depend on it reporting exactly 1 for a full grant.
        XXPermissions.with(mContext)
                //摄像头权限
                .permission("android.permission.CAMERA")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // With only CAMERA requested, all is false when that one permission is
                        // missing from the granted list, and the listener gets 0.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        // Reached only when the camera permission is fully granted, which is the
                        // value the chained helpers wait for.
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }

    /**
     * 视频权限
     */
    public static void videoPermissions(Context mContext, PermissionsSuccessListener listener) {
        // Requests storage management first; camera access follows only after it is granted.
        XXPermissions.with(mContext)
                // 读取和写入和修改音频或视频文件
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        //判断摄像头权限
                        cameraPermissions(mContext, new PermissionsSuccessListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A camera result of 0 is not passed on, so the listener only ever
                                // hears 0 from the storage stage or 1 after both stages.
                                if (position == 1) {
                                    if (listener != null) listener.onItemClick(1);
                                }

                            }
                        });

                    }
                });
    }


    /**
     * 设置音频权限
     */
    public static void audioPermissions(Context context, PermissionsSuccessListener listener) {
        // Storage management and audio recording form one request, so both must be granted for the
        // listener to receive 1.
        XXPermissions.with(context)
                // 读取和写入和修改音频或视频文件
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                // 录制音频
                .permission("android.permission.RECORD_AUDIO")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If storage is granted but recording is refused, all is false and the
                        // listener receives 0, even though part of the request succeeded.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }


    /**
     * 手机状态及定位权限
     */
    public static void locationPermissions(final Context context, PermissionsSuccessListener listener) {
        // Phone state and both location permissions go in one request; a grant of coarse location
        // alone still makes all false.
        XXPermissions.with(context)
                // 来电权限
                .permission("android.permission.READ_PHONE_STATE")
                // 定位权限
                .permission("android.permission.ACCESS_FINE_LOCATION")
                // 定位权限
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Any missing permission among the three reports 0, so callers cannot see
                        // which one was refused.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }

    /**
     * 拨号权限
     */
    public static void phonePermissions(final Context context, PermissionsSuccessListener listener) {
        // Single-permission request for placing calls; result 1 only when it is granted.
        XXPermissions.with(context)
                // 拨打电话权限
                .permission("android.permission.CALL_PHONE")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }

    /**
     * 文件读写权限
     */
    public static void writePermissions(final Context context, PermissionsSuccessListener listener) {
        // Same permission as the storage stage of the video helper, but without the chained camera
        // request.
        XXPermissions.with(context)
                // 读取和写入和修改音频或视频文件
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                // 设置权限请求拦截器（局部设置
                 .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }

    /**
     * 文件读写权限
     */
    public static void writePermissions2(final Context context, PermissionsSuccessListener listener) {
        // Asks for write and read external storage together, unlike writePermissions, which asks
        // for storage management.
        XXPermissions.with(context)
                // 读写外部存储
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                // 设置权限请求拦截器（局部设置
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Reports 0 when only one of the two storage permissions is granted.
                        if (!all) {
                            if (listener != null) listener.onItemClick(0);
                            return;
                        }
                        if (listener != null) listener.onItemClick(1);
                    }
                });
    }

    /**
     * 发送通知权限
     *
     */
    public static void postNotificationsPermissions(final Context context, PermissionsSuccessListener listener) {
        // The context is passed straight to the library, which builds the request from it.
        XXPermissions.with(context)//context = 上下文参数可以是Activtiy也可以是Flagment
                .permission("android.permission.POST_NOTIFICATIONS")//发送通知
                //interceptor = 权限拦截器（可忽略）
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> { //如果全部权限同意才算同意
                    if (!all) {//如果权限没有全部同意
                        if (listener != null) listener.onItemClick(0);//权限没有都同意
                        return;
                    }
                    if (listener != null) listener.onItemClick(1);
                });
    }


    /**
     * Static pass-through to Toaster.show, letting callers show a message without importing the
     * toast library themselves.
     */
    public static void toast(CharSequence text) {
        Toaster.show(text);
    }
}
