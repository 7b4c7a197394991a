package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's custom notification layout holder: keeps the layout and view ids.
 */
public class CustomPushNotificationBuilder {

    public int layoutIconDrawable;
    public final Context context;
    public final int layout;
    public final int iconId;
    public final int titleId;
    public final int textId;

    public CustomPushNotificationBuilder(Context context, int layout, int iconId, int titleId, int textId) {
        this.context = context;
        this.layout = layout;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }
}
