package fm.jiecao.jcvideoplayer_lib.widget.jz;

/**
 * Stand-in (see JZVideoPlayer) for the media layer behind the players: nothing is decoded, the
 * volume set on it is kept.
 */
public class JZMediaInterface {
    public float leftVolume = 1f;
    public float rightVolume = 1f;

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
