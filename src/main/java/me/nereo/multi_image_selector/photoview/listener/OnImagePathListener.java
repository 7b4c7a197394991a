package me.nereo.multi_image_selector.photoview.listener;

/** Where a downloaded large image was saved. */
public interface OnImagePathListener {
    void onImageDownloadPath(String path);
}
