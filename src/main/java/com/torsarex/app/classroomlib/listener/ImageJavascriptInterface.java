/*
 * Bridge object whose annotated methods page JavaScript can call once it is registered on a
 * WebView. One opens an image viewer over the URL array given at construction; the other hands a
 * value to the library listener from ClassRoomLibManager. Both use the Context passed in to start
 * the next screen.
 */
package com.torsarex.app.classroomlib.listener;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torsarex.app.classroomlib.ClassRoomLibManager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class ImageJavascriptInterface {
    private Context context;
    private String[] imageUrls;

    public ImageJavascriptInterface(Context c, String[] imageUrls) {
        this.context = c;
        this.imageUrls = imageUrls;
    }

    /**
     * Rebuilds the URL array as an ArrayList, element by element in the same order, because
     * actionStart takes a list. The position argument is passed through unchanged, so it refers to
     * that same order.
     */
    @JavascriptInterface
    public void openImage(String img, int position) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            imgUrls.add(imageUrls[i]);
        }
        ShowImageDetailActivity.actionStart(
                context,
                0,
                position,
                imgUrls
        );
        Log.e("TAG", "------url2:_");
    }

    /**
     * Here img is the value handed to openNewWebViewCourse, together with the stored context.
     */
    @JavascriptInterface
    public void openA(String img, int position) {
        Log.e("TAG", "------url2:_a标签事件");
        ClassRoomLibManager.getLibListener().openNewWebViewCourse(context,img);
    }

}
