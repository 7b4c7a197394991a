/*
 * Subclasses JPush's JCommonService without overrides, giving the app its own service class.
 */
package com.torsarex.app.frameworklib.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
