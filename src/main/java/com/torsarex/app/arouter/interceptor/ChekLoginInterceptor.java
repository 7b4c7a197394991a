package com.torsarex.app.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

/**
 * Lets a route through only if its extra is not 1 or a user is stored in UserPreferences.
 */
public class ChekLoginInterceptor implements IInterceptor {
    Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // extra == 1 marks routes that require a logged-in user
        if (postcard.getExtra()==1){
            if (UserPreferences.getUserInfo()==null){
                // The login screen opens instead, and the requested route is interrupted so that
                // the navigation ends at once rather than at the interceptor timeout.
                LoginActivity.actionStart(mContext);
                callback.onInterrupt(null);
            }else {
                callback.onContinue(postcard);
            }
        }else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        // process() reads mContext, so it depends on init having run first.
        this.mContext=context;
    }
}
