/*
 * Plays a one-off pop on a view by animating both scale axes from 1 to 1.3 and back to 1 together
 * over 400 ms.
 */
package com.galtatec.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    /**
     * 点赞的放大回弹：放大到 1.3 倍再回到原大小。
     */
    public static void startEnlargeHeart(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes use the same keyframes, so the view grows evenly, and the last 1f leaves it at
        // its normal size.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(400);
        set.start();
    }
}
