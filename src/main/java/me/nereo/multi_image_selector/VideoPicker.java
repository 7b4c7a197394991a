/*
 * Fluent front end for a media picker. Each setter writes one option into the ConfigManager
 * singleton and returns the same VideoPicker, so calls can chain. start then opens
 * VideoPickerActivity with an intent that carries no extras. An adapter lets a caller's
 * OnImageLoader act as the ImageLoader by finding the hosting Activity from the image view. A
 * static helper copies a path list without a "drawable" entry for use as the preselected paths.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.manager.ConfigManager;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class VideoPicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static volatile VideoPicker mImagePicker;

    private VideoPicker() {
    }

    /**
     * Double-checked locking: because the field is volatile, an instance built inside the lock is
     * visible to threads that skip the lock at the first null check.
     */
    public static VideoPicker getInstance() {
        if (mImagePicker == null) {
            synchronized (VideoPicker.class) {
                if (mImagePicker == null) {
                    mImagePicker = new VideoPicker();
                }
            }
        }
        return mImagePicker;
    }

    //设置标题
    public VideoPicker setTitle(String title) {
        ConfigManager.getInstance().setTitle(title);
        // Resets the size limit to 0, so setMaxImageSize must be called after setTitle for its
        // value to stick.
        ConfigManager.getInstance().setImageTopSize(0);
        return mImagePicker;
    }

    //是否显示相机
    public VideoPicker showCamera(boolean show) {
        ConfigManager.getInstance().setShowCamera(show);
        return mImagePicker;
    }

    //是否显示照片
    public VideoPicker showImage(boolean show) {
        ConfigManager.getInstance().setShowImage(show);
        return mImagePicker;
    }

    //是否长视频
    public VideoPicker isLongVideo(boolean longVideo) {
        ConfigManager.getInstance().setLongVideo(longVideo);
        return mImagePicker;
    }

    //是否显示视频
    public VideoPicker showVideo(boolean show) {
        ConfigManager.getInstance().setShowVideo(show);
        return mImagePicker;
    }

    //是否过滤gif
    public VideoPicker filterGif(boolean filter) {
        ConfigManager.getInstance().setFilterGif(filter);
        return mImagePicker;
    }

    //设置最大选择size
    public VideoPicker setMaxImageSize(int maxSize) {
        // Writes the same ConfigManager value that setTitle resets to 0.
        ConfigManager.getInstance().setImageTopSize(maxSize);
        return mImagePicker;
    }

    //设置选择最大数量
    public VideoPicker setMaxCount(int maxCount) {
        ConfigManager.getInstance().setMaxCount(maxCount);
        return mImagePicker;
    }

    //设置是否单一类型图片
    public VideoPicker setSingleType(boolean singleType) {
        ConfigManager.getInstance().setSingleType(singleType);
        return mImagePicker;
    }

    //设置图片加载引擎
    public VideoPicker setImageLoader(ImageLoader loader) {
        ConfigManager.getInstance().setImageLoader(loader);
        return mImagePicker;
    }

    /** A loader handed the screen that shows the picture and the size wanted (hyg_equipment's forms). */
    public interface OnImageLoader {
        void displayImage(int requestCode, Activity activity, String path, ImageView imageView, int width, int height);
    }

    //设置图片加载引擎（以显示图片的页面加载）
    public VideoPicker setImageLoader(OnImageLoader loader) {
        // Wraps the callback so the configuration only ever holds the ImageLoader form.
        return setImageLoader(new OnImageLoaderAdapter(loader));
    }

    /** The picker's ImageLoader over an OnImageLoader: the activity is the image view's own. */
    private static class OnImageLoaderAdapter implements ImageLoader {
        private final transient OnImageLoader loader;

        OnImageLoaderAdapter(OnImageLoader loader) {
            this.loader = loader;
        }

        /**
         * Unwraps ContextWrapper layers until it reaches an Activity or a non-wrapper. For
         * example, a ContextThemeWrapper around an Activity yields that Activity, while an
         * application context yields null.
         */
        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context instanceof Activity ? (Activity) context : null;
        }

        @Override
        public void loadImage(ImageView imageView, String imgUrl) {
            // requestCode is always 0 here. Width and height are the view's current laid-out size,
            // which is 0 before layout.
            loader.displayImage(0, activityOf(imageView.getContext()), imgUrl, imageView, imageView.getWidth(), imageView.getHeight());
        }

        @Override
        public void loadPreImage(ImageView imageView, String imgUrl) {
            loadImage(imageView, imgUrl);
        }

        /**
         * The adapter keeps no cache of its own, so this does nothing.
         */
        @Override
        public void clearMemoryCache() {
        }
    }

    //设置默认选中文件
    public VideoPicker setImagePaths(ArrayList<String> paths) {
        ConfigManager.getInstance().setImagePaths(paths);
        return mImagePicker;
    }

    //设置默认选中文件(过滤掉"drawable")
    public VideoPicker setRealImagePaths(ArrayList<String> paths) {
        ConfigManager.getInstance().setImagePaths(getRealImageUrl(paths));
        return mImagePicker;
    }

    //开启图片选择的过程
    public void start(Activity activity, int requestCode) {
        // The intent carries no extras, so the options set above are held only in ConfigManager.
        Intent intent = new Intent(activity, VideoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //复制列表并移除"drawable"项
    public static ArrayList<String> getRealImageUrl(List<String> paths) {
        ArrayList<String> newArrayList = new ArrayList<>();
        newArrayList.addAll(paths);
        // remove(Object) drops only the first equal entry, so ["a","drawable","drawable"] becomes
        // ["a","drawable"]. Because it works on the copy, the caller's list is left unchanged.
        newArrayList.remove("drawable");
        return newArrayList;
    }

}
