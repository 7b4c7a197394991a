/*
 * Keeps one shared login state for the chat login done through HuanXinUtil. A login is started
 * only from the initial or failed state. While one is pending, further calls fail at once, and
 * after success, further calls succeed at once without a new login. The state is changed by the
 * callbacks, and a successful logout resets it so the next call logs in again.
 */
package com.torsarex.app.utils;

import android.os.Handler;

import com.hyphenate.EMCallBack;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.imlib.utils.HuanXinUtil;

public class HuanXinLoginManager {
    private static int STARTLOGIN = 10001;
    private static int LOGINING = 10002;
    private static int LOGINEND = 10003;
    private static int LOGINSUCCESS = 10004;
    /**
     * Takes the values 10001 to 10004 declared above; getLOGINSTATE exposes the raw number.
     */
    private int LOGINSTATE = STARTLOGIN;
    private static HuanXinLoginManager single;
    /**
     * Handler() binds to the Looper of the thread that first creates the singleton, so the login
     * call runs later on that thread's queue.
     */
    public Handler mHandler = new Handler();

    private HuanXinLoginManager() {
    }

    /**
     * 静态工厂方法
     */
    public static HuanXinLoginManager getSingleInstance() {
        if (single == null) {
            single = new HuanXinLoginManager();
        }
        return single;
    }


    public void LoginHuanXin(final String username, final String pwd, final CustomApplicationLike.OnLoginListener listener) {
        // A pending login reports onFail with code 10002 instead of starting a second one.
        if (LOGINSTATE == LOGINING || LOGINSTATE == LOGINSUCCESS) {
            if (LOGINSTATE == LOGINING) {
                listener.onFail(LOGINSTATE, "正在登录中");
            } else if (LOGINSTATE == LOGINSUCCESS) {
                listener.onSuccess();
            }
            return;
        }

        // Set before posting, so a call made while the post waits in the queue is already
        // rejected.
        LOGINSTATE = LOGINING;



        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HuanXinUtil.login(username, pwd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LOGINSTATE = LOGINSUCCESS;
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // LOGINEND lets the next LoginHuanXin call try again.
                        LOGINSTATE = LOGINEND;
                        listener.onFail(i, s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        LOGINSTATE = LOGINING;
                    }
                });

            }
        });


    }


    public int getLOGINSTATE() {
        return LOGINSTATE;
    }


    /**
     * On logout error the state is left as it was, so a logged-in state stays logged in.
     */
    public void logoutHuanXin(final CustomApplicationLike.OnLoginListener onLoginListener) {

        HuanXinUtil.logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                LOGINSTATE = STARTLOGIN;
                onLoginListener.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                onLoginListener.onFail(i, s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

}
