/*
 * Keeps the application and listener passed to init in static fields and initializes Fresco, so
 * init must run before any Fresco-backed view loads images.
 */
package me.nereo.multi_image_selector;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MultiImageLibManager {
    private static   Application application;
   private static MultiImageLibListener multiImageLibListener;
    /**
     * 初始化
     */
    public static void init(Application mApplication,MultiImageLibListener multiImageLibListener){
        application=mApplication;
        MultiImageLibManager.multiImageLibListener=multiImageLibListener;
        Fresco.initialize(mApplication);
    }
    public interface MultiImageLibListener{

    }
}
