/*
 * Holds one process-wide set of picker options in a lazily created singleton. Callers set fields
 * on the shared instance, and the picker later reads them from that same instance, so a value
 * stays in force for every later picker until it is set again. Unset options start as images
 * shown, a maximum of 9, no title, loader or flags, and an empty path list.
 */
package me.nereo.multi_image_selector.manager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.ImageLoader;

/** The settings of the next picker, set through VideoPicker and read by VideoPickerActivity. */
public class ConfigManager {

    /**
     * volatile makes the double-checked locking below work: without it, another thread could see a
     * reference to an instance that is not yet fully built.
     */
    private static volatile ConfigManager instance;

    private String title;
    private int imageTopSize;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean longVideo;
    private boolean showVideo;
    private boolean filterGif;
    /**
     * No bounds are checked on setMaxCount, so 0 or a negative value is stored as given.
     */
    private int maxCount = 9;
    private boolean singleType;
    private ImageLoader imageLoader;
    private ArrayList<String> imagePaths = new ArrayList<>();

    public static ConfigManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getImageTopSize() { return imageTopSize; }
    public void setImageTopSize(int imageTopSize) { this.imageTopSize = imageTopSize; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isShowImage() { return showImage; }
    public void setShowImage(boolean showImage) { this.showImage = showImage; }
    public boolean isLongVideo() { return longVideo; }
    public void setLongVideo(boolean longVideo) { this.longVideo = longVideo; }
    public boolean isShowVideo() { return showVideo; }
    public void setShowVideo(boolean showVideo) { this.showVideo = showVideo; }
    public boolean isFilterGif() { return filterGif; }
    public void setFilterGif(boolean filterGif) { this.filterGif = filterGif; }
    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    public boolean isSingleType() { return singleType; }
    public void setSingleType(boolean singleType) { this.singleType = singleType; }
    public ImageLoader getImageLoader() { return imageLoader; }
    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    /**
     * Returns the stored list itself, so a caller that edits it changes the configuration.
     */
    public ArrayList<String> getImagePaths() { return imagePaths; }
    /**
     * A null argument is replaced by a new empty list, which keeps getImagePaths from ever
     * returning null.
     */
    public void setImagePaths(ArrayList<String> imagePaths) { this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths; }
}
