package me.nereo.multi_image_selector.utils;

import android.widget.ImageView;

import java.io.Serializable;

/** How the picker shows images: given by the caller through VideoPicker.setImageLoader. */
public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imgUrl);

    void loadPreImage(ImageView imageView, String imgUrl);

    void clearMemoryCache();
}
