/*
 * Floating like animation. Each addFavor call adds a new ImageView at the bottom centre and moves
 * it along a curve through two random control points to a random point on the top edge. It fades
 * out over two seconds and is then removed. The image is picked at random from the resource ids
 * added through the IAnimationLayout methods, with a system star drawable as the fallback.
 */
package com.galtatec.common.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtatec.common.view.like.evaluator.ThreeCurveEvaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心：addFavor 从底部中间放出一个图标，沿随机的三阶贝塞尔曲线向上飘并淡出。
 * 图标取自 addLikeImage(s) 加入的图片，没有时用系统星形图标。
 */
public class KsgLikeView extends RelativeLayout implements IAnimationLayout {

    /**
     * Drawable resource ids to pick from. Duplicates are kept, so an id added twice is drawn twice
     * as often.
     */
    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    @Override
    public void addLikeImages(Integer... resIds) {
        likeImages.addAll(Arrays.asList(resIds));
    }

    @Override
    public void addLikeImages(List<Integer> resIds) {
        likeImages.addAll(resIds);
    }

    @Override
    public void addFavor(String favorNum) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages.isEmpty() ? android.R.drawable.btn_star_big_on
                : likeImages.get(random.nextInt(likeImages.size())));
        // The icon is 32 dp square, for example 64 px at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        // The layout rules only give the first position; the animator below overrides it through
        // setX and setY.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Clamped to at least the icon size so random.nextInt never gets a zero bound, which would
        // throw, even before the layout has been measured.
        int w = Math.max(getWidth(), size);
        int h = Math.max(getHeight(), size);
        // The start is the icon's top-left at bottom centre: a 300 x 600 px view with a 64 px icon
        // starts at (118, 536). The end x is random on the top edge, and the control points sit at
        // three quarters and one quarter of the height with random x.
        PointF start = new PointF((w - size) / 2f, h - size);
        PointF end = new PointF(random.nextInt(w), 0);
        PointF c1 = new PointF(random.nextInt(w), h * 3 / 4f);
        PointF c2 = new PointF(random.nextInt(w), h / 4f);
        android.animation.ValueAnimator path = android.animation.ValueAnimator.ofObject(
                new ThreeCurveEvaluator(c1, c2), start, end);
        path.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                heart.setX(p.x);
                heart.setY(p.y);
            }
        });
        // Alpha goes from 1 to 0 in step with the path, because the set gives both animators the
        // same 2000 ms duration.
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(path, fade);
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the icon at the end so that icons do not pile up in the layout; the null
                // check covers an icon that already has no parent.
                ViewGroup parent = (ViewGroup) heart.getParent();
                if (parent != null) {
                    parent.removeView(heart);
                }
            }
        });
        set.start();
    }
}
