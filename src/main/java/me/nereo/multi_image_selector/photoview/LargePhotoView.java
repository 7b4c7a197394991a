/*
 * Extends the zoomable, tiled image view from the subsampling-scale library with two optional
 * callbacks. A progress value or a downloaded file path handed to onProgress or
 * onImageDownloadPath goes to whichever listener was set last, and is dropped when none is set.
 * The image-event callbacks only pass a message to TLog.i.
 */
package me.nereo.multi_image_selector.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torsarex.app.frameworklib.utils.TLog;

import me.nereo.multi_image_selector.photoview.listener.OnImagePathListener;
import me.nereo.multi_image_selector.photoview.listener.OnProgressListener;

public class LargePhotoView extends SubsamplingScaleImageView implements SubsamplingScaleImageView.OnImageEventListener{

    /**
     * Receives values from onProgress; stays null until setOnProgressListener is called, and
     * setting null stops forwarding.
     */
    private OnProgressListener mOnProgressListener;
    /**
     * Receives paths from onImageDownloadPath under the same null rule.
     */
    private OnImagePathListener onImagePathListener;
    public LargePhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public LargePhotoView(Context context) {
        super(context);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mOnProgressListener = onProgressListener;
    }

    public void setOnImagePathListener(OnImagePathListener onImagePathListener) {
        this.onImagePathListener = onImagePathListener;
    }

    /**
     * Logs every value, then forwards it unchanged with no range check, so 150 reaches the
     * listener as 150.
     */
    public void onProgress(int progress){
        TLog.i("LargePhotoView","progress = " + progress);
        if(mOnProgressListener != null){
            mOnProgressListener.onProgress(progress);
        }
    }

    /**
     * Works the same way as onProgress, but for a path string; a null path is passed on as it is.
     */
    public void onImageDownloadPath(String path){
        TLog.i("LargePhotoView","progress = " + path);
        if(onImagePathListener != null){
            onImagePathListener.onImageDownloadPath(path);
        }
    }

    @Override
    public void onReady() {
        TLog.i("LargePhotoView","onReady = ");
    }

    @Override
    public void onImageLoaded() {
        TLog.i("LargePhotoView","onImageLoaded = ");
    }

    @Override
    public void onPreviewLoadError(Exception e) {
        // A null exception message is written as "null" by string concatenation.
        TLog.i("LargePhotoView","onPreviewLoadError = " + e.getMessage());
    }

    @Override
    public void onImageLoadError(Exception e) {
        TLog.i("LargePhotoView","onImageLoadError = " + e.getMessage());
    }

    @Override
    public void onTileLoadError(Exception e) {
        TLog.i("LargePhotoView","onTileLoadError = " + e.getMessage());
    }

    @Override
    public void onPreviewReleased() {
        TLog.i("LargePhotoView","onPreviewReleased = ");
    }
}
