// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** Collects what to share; show() shares to the chosen platform, or lets the user pick one. */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private String comment;
    private boolean silent;
    private PlatformActionListener callback;

    public void setTitle(String title) { params.setTitle(title); }
    public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }
    public void setText(String text) { params.setText(text); }
    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setUrl(String url) { params.setUrl(url); }
    public void setSite(String site) { params.setSite(site); }
    public void setSiteUrl(String siteUrl) { params.setSiteUrl(siteUrl); }
    public void setComment(String comment) { this.comment = comment; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public Platform.ShareParams getShareParams() { return params; }
    public String getPlatform() { return platform; }

    /**
     * silent and comment are kept but never read: with a platform set, the share goes straight
     * out, where OnekeyShare shows its edit page first unless silent is set.
     */
    public void show(Context context) {
        if (platform != null) {
            shareTo(platform);
            return;
        }
        final Platform[] list = ShareSDK.getPlatformList();
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].getName();
        // A plain list dialog stands in for ShareSDK's platform grid.
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareTo(list[which].getName());
            }
        }).show();
    }

    private void shareTo(String name) {
        Platform p = ShareSDK.getPlatform(name);
        if (p == null) return;
        p.setPlatformActionListener(callback);
        p.share(params);
    }
}
