// Stand-in for the multiphotopicker library (io.github.wangeason.multiphotopicker), which no
// registry serves: the intent that opens its photo picker, with only the options the app sets.
package io.github.wangeason.multiphotopicker.utils;

import android.content.Context;
import android.content.Intent;

import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_MULTI_CHOOSE = "MULTI_CHOOSE";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_MAX_COUNT, photoCount);
    }

    public void setMultiChoose(boolean multiChoose) {
        putExtra(EXTRA_MULTI_CHOOSE, multiChoose);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }
}
