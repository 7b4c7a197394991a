// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Whether the platform's own app is installed: never on this host. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null && db.getToken() != null;
    }

    /**
     * removeCookie is ignored here; ShareSDK also clears the web sign-in cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * The flag is ignored here; in ShareSDK, true turns off sign-in through the platform's own
     * app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    /**
     * Also ends in onError, so the db is never filled and isAuthValid holds only after the app
     * puts userID and token itself.
     */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(getName() + " client is not installed"));
        }
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private String url;
        private String site;
        private String siteUrl;
        private int shareType;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public Bitmap getImageData() { return imageData; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getSite() { return site; }
        public void setSite(String site) { this.site = site; }
        public String getSiteUrl() { return siteUrl; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
