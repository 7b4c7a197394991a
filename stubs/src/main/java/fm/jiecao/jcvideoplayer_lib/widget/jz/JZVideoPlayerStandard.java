package fm.jiecao.jcvideoplayer_lib.widget.jz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the standard player view (see JZVideoPlayer): the player plus its cover image.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbImageView;
    public ProgressBar bottomProgressBar;
    public LinearLayout mRetryLayout;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        mRetryLayout = new LinearLayout(context);
        mRetryLayout.setVisibility(GONE);
        addView(mRetryLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Starts playing, as the start button does. */
    public void executeStartVideo() {
        startVideo();
    }

    /** A tap on the cover: starts playing when nothing plays yet. */
    public void executeThumbClickLogic() {
        if (currentState == CURRENT_STATE_NORMAL) {
            startVideo();
        }
    }
}
