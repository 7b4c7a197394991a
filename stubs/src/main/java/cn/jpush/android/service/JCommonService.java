package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the push SDK's common service: a bound service that does nothing else.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
