/*
 * Sends a like or unlike request and reports the outcome through a shared singleton. getInstance
 * creates the one instance with the first Context it receives. addOrDeleteDianzan builds the
 * request body and posts it to the like endpoint. Its response callbacks set the flag field and
 * show toasts using the stored Context, and the method returns flag as it stands when post
 * returns.
 */
package com.torsarex.app.medicalprofessionalslib.utils;

import android.content.Context;
import android.widget.Toast;

import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.medicalprofessionalslib.config.MedicalProfessionalsRequestConst;
import com.torsarex.app.medicalprofessionalslib.net.MedicalProfessionalsRequestEntityBuilder;

public class GeneralSettingsUtils {

    private boolean flag;
    private Context context;
    private String id = "";
    private static GeneralSettingsUtils instance;

    private GeneralSettingsUtils(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument, so every toast
     * uses the Context from the first call.
     */
    public static GeneralSettingsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GeneralSettingsUtils(context);
        }
        return instance;
    }

    /**
     * 点赞
     */
    public boolean addOrDeleteDianzan(final String foreignId,
                                      final int type, final String action, final Runnable onLiked) {
        // foreignId, type and action go straight to the request builder, which produces the body
        // posted below.
        String requestData = MedicalProfessionalsRequestEntityBuilder
                .addOrDeleteDianzan(foreignId, type, action);
        HttpComponent.post(MedicalProfessionalsRequestConst.LIKE, requestData,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String result) {
                        // The caller's onLiked runs when the like is recorded.
                        // The parser callbacks set flag: true only on success; a token failure
                        // clears it without a message, and any other failure clears it and toasts
                        // the message returned with it.
                        new ResultParser(result) {

                            @Override
                            public void onSuccess(String data) {
                                flag = true;
                                onLiked.run();
                            }

                            @Override
                            public void onTokenFail() {
                                flag = false;
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                flag = false;
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        };
                    }

                    // A transport failure yields no parsed result, so flag is cleared and a fixed
                    // network-error message is shown instead of a server message.
                    @Override
                    public void onFailure(int error) {
                        flag = false;
                        Toast.makeText(context, "网络异常，请检查设置", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
        // flag is a field, so this returns whatever the last callback to run wrote into it, which
        // may come from an earlier call.
        return flag;
    }

}
