package fm.jiecao.jcvideoplayer_lib.widget.jz;

/**
 * Stand-in (see JZVideoPlayer): which player is the current one.
 */
public class JZVideoPlayerManager {

    public static JZVideoPlayer getCurrentJzvd() {
        return JZVideoPlayer.getCurrentPlayer();
    }
}
