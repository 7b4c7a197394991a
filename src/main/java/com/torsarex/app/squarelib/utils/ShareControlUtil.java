package com.torsarex.app.squarelib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.userlib.UserLibManager;

/**
 * Content shared into the square from another module (a course, an article, a help request ...):
 * its picture and the jump back to it.
 */
public class ShareControlUtil {

    /** The shared content's picture, or the square's default picture when it has none. */
    public static void showImage(Context context, String imageUrl, String linkedModule, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_square_image);
        } else {
            ImageLoaderHelper.displayImage(imageUrl, imageView, ImageLoaderHelper.getDisplayOptions());
        }
    }

    /** Opens the shared content in its module: the app routes a module type and id to its screen. */
    public static void jumpModule(Context context, String linkedModule, String linkedId) {
        if (UserLibManager.getLibListener() != null && !TextUtils.isEmpty(linkedModule)) {
            UserLibManager.getLibListener().OnJumpByType(context, linkedModule, linkedId, "");
        }
    }
}
