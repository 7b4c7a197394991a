package fm.jiecao.jcvideoplayer_lib.widget.jz;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the player module's second standard player view (see JZVideoPlayer): the same
 * cover, start button and progress bars as JZVideoPlayerStandard.
 */
public class JZVideoPlayerStandard2 extends JZVideoPlayerStandard {

    public JZVideoPlayerStandard2(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
