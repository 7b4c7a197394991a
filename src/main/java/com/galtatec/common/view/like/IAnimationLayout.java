/*
 * A contract for layouts that add like images from drawable IDs and show a favor count as text.
 */
package com.galtatec.common.view.like;

import androidx.annotation.DrawableRes;

import java.util.List;

public interface IAnimationLayout {
    void addLikeImage(@DrawableRes int resId);
    void addLikeImages(@DrawableRes Integer... resIds);
    void addLikeImages(@DrawableRes List<Integer> resIds);
    void addFavor(String favorNum);
}
