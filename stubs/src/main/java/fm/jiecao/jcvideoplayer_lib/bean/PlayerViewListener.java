package fm.jiecao.jcvideoplayer_lib.bean;

/**
 * Stand-in (see widget.PlayerView): told when the player pauses, stops at the end of the free
 * preview, completes, starts playing, and turns to landscape.
 */
public interface PlayerViewListener {
    void onPlayerPause();

    void onPlayerPauseForTrySee();

    void onPlayerComplete();

    void onPlayerPlaying();

    void onConfigurationChangedLandScape();
}
