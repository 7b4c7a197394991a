package me.nereo.multi_image_selector.photoview.listener;

/** The download progress of a large image, 0 to 100. */
public interface OnProgressListener {
    void onProgress(int progress);
}
