/*
 * Shows a full-screen frame animation in a system overlay window and closes the dialog when the
 * animation finishes. Callers usually get the one shared instance from newInstance, set a message
 * with setMsg, and call show(). show() switches the window to an overlay type, displays it, and
 * starts the animation shortly afterwards. Whether the user can dismiss the dialog depends on one
 * flag, set by setIsAllowClose, that governs both outside touches and key presses.
 * askForPermission sends the user to the overlay permission screen that these window types need.
 */
package com.torsarex.app.commonlib.ui.widgets.frameanimation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToastDialog extends Dialog {
    private Context mContext;
    private SurfaceView animationSv;
    private SilkyAnimation silkyAnimation;
    private TextView gold_tv;
    private boolean isAllowClose = true;

    private static ToastDialog single;

    /**
     * The first call stores its Context in the static instance, and every later call returns that
     * same dialog whatever context it passes.
     */
    public static ToastDialog newInstance(Context context) {
        if (single == null) {
            single = new ToastDialog(context);
        }
        return single;
    }

    private ToastDialog(Context context) {
        this(context, R.style.NoFrameNoDim_Dialog);
    }

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.toast_dialog);

        // TYPE_TOAST is only the initial type; show() replaces it with an overlay or system-alert
        // type each time the dialog is displayed.
        getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.haoyigong_commonlib_advertisement_dialog_bg)));
        // -1 is MATCH_PARENT for both width and height, so the colored background fills the whole
        // window.
        getWindow().setLayout(-1, -1);

        //加载动画
        animationSv = findViewById(R.id.sv);
        // Frames are drawn on the SurfaceView every 80 ms with five cached. When the sequence
        // ends, onFinish cancels the dialog, so the dialog dismisses itself without user action.
        silkyAnimation = new SilkyAnimation.Builder(animationSv)
                .setCacheCount(5)
                .setFrameInterval(80)
                .setSupportInBitmap(false)
                .setScaleType(1)
                .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Closes this dialog, which is the one that started the animation.
                        ToastDialog.this.cancel();
                    }
                }).build();

        gold_tv = findViewById(R.id.gold_toast_tv);

        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取assets指定目录下的所有文件
     *
     * @return 文件路径列表
     */
    private List<String> getPathList(String folderName) {
        AssetManager am = mContext.getAssets();

        try {
            String[] files = am.list(folderName);
            if (files.length == 0) {
                return new ArrayList<>(0);
            } else {
                for (int i = 0; i < files.length; i++) {
                    files[i] = folderName + File.separator + files[i];
                }
                return Arrays.asList(files);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>(0);
        }
    }

    public ToastDialog setMsg(String msg) {
        gold_tv.setText(msg);
        return this;
    }

    @Override
    public void show() {
        // Calls made while the dialog is already visible are ignored, so the animation is not
        // restarted.
        if (!isShowing()) {
            // From Android 8.0 apps may not use TYPE_SYSTEM_ALERT, so TYPE_APPLICATION_OVERLAY is
            // used there. Both types need the permission that askForPermission asks for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //8.0新特性
            {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);  //TYPE_APPLICATION_OVERLAY总是出现在应用程序窗口之上。
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            super.show();
            // new Handler() binds to the calling thread's Looper, so show() must run on a thread
            // that has one. The animation starts 40 ms after super.show().
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    silkyAnimation.start("gold");
                }
            }, 40);
        }
    }

    /**
     * 动态获取android 8.0 SYSTEM_ALERT_WINDOW权限（用于全局悬浮窗）
     */
    public void askForPermission(Context context) {
        // If overlay drawing is already granted, nothing happens. Otherwise a toast appears and
        // the system settings page for this package opens, and the user's choice is not reported
        // back here.
        if (!Settings.canDrawOverlays(context)) {
            Toast.makeText(context, "请开启悬浮窗权限！", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        }
    }


    /**
     * 是否允许用户手动关闭
     */
    public ToastDialog setIsAllowClose(boolean isAllowClose) {
        // The same flag controls touch-outside cancelling and onKeyDown. The animation's onFinish
        // still cancels the dialog whatever the flag is.
        setCanceledOnTouchOutside(isAllowClose);
        this.isAllowClose = isAllowClose;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, Back included, while closing is disallowed.
        if (!isAllowClose) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
