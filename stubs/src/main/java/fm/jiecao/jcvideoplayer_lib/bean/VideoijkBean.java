package fm.jiecao.jcvideoplayer_lib.bean;

/**
 * Stand-in (see widget.PlayerView): one choice of the player, a stream (name and address) or a
 * speed (name and rate).
 */
public class VideoijkBean {
    private String stream;
    private String url;
    private float speed = 1.0f;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
