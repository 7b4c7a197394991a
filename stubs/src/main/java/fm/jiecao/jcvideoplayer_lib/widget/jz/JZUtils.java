package fm.jiecao.jcvideoplayer_lib.widget.jz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in (see JZVideoPlayer) for the player module's helpers.
 */
public class JZUtils {

    /**
     * Keeps the playing position of an address, when JZVideoPlayer.SAVE_PROGRESS is on.
     */
    public static void saveProgress(Context context, Object url, long progress) {
        if (!JZVideoPlayer.SAVE_PROGRESS) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE);
        sp.edit().putLong("newVersion:" + String.valueOf(url), progress).apply();
    }

    /**
     * Whether the player's addresses hold the given one.
     */
    public static boolean dataSourceObjectsContainsUri(Object[] dataSourceObjects, Object object) {
        if (dataSourceObjects == null || object == null) {
            return false;
        }
        for (Object source : dataSourceObjects) {
            if (object.equals(source)) {
                return true;
            }
        }
        return false;
    }
}
