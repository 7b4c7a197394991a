package fm.jiecao.jcvideoplayer_lib.listener;

import android.widget.ImageView;

/**
 * Stand-in (see widget.PlayerView): asked to fill the player's cover image.
 */
public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
