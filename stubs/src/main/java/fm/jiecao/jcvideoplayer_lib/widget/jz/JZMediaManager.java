package fm.jiecao.jcvideoplayer_lib.widget.jz;

/**
 * Stand-in (see JZVideoPlayer): the one media layer shared by all players.
 */
public class JZMediaManager {
    private static JZMediaManager sInstance;
    public JZMediaInterface jzMediaInterface = new JZMediaInterface();

    public static JZMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JZMediaManager();
        }
        return sInstance;
    }

    /**
     * The address being played, null when no player plays.
     */
    public static Object getCurrentDataSource() {
        JZVideoPlayer player = JZVideoPlayer.getCurrentPlayer();
        return player == null ? null : player.url;
    }
}
