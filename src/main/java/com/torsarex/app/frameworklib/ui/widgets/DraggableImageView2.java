/*
 * Lets the user drag an image view inside its parent, but a move that would push any edge past the
 * parent margins is dropped entirely, and drag detection uses the total distance from the down
 * point. The down, move and up handlers share lastX/lastY, the down coordinates, isDragging and
 * downTime. On release, a drag animates to the left or right margin by comparing the raw release x
 * with half the parent width; a quick touch without dragging fires performClick. isUpMoving and
 * isDownMoving shift the view a fixed distance above its first laid-out position and back again.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

//代码功能说明
//
//可拖拽：DraggableImageView2 是一个继承自 AppCompatImageView 的自定义组件，它允许用户通过触摸来拖拽图片。
//边界限制：在拖拽过程中，若新位置超出父容器边距范围，则本次移动不生效，图片不会被拖出视图。
//自动吸附：用户释放图片时，图片会根据释放点的位置自动吸附到屏幕的左侧或右侧边缘。
//点击检测：区分拖拽和点击操作。如果用户的触摸动作持续时间较短且没有拖拽动作，将视为点击。
//位置变换：可以通过 isDownMoving 和 isUpMoving 方法控制图片向下或向上移动一定的距离。


/**
 * 可拖动的图片,只能在父容器的边距范围内拖动,松开后自动吸附定位到左右边界的内间距处显示
 */
public class DraggableImageView2 extends AppCompatImageView {
    private float lastX;
    private float lastY;
    /**
     * Raw screen position of ACTION_DOWN, fixed for the whole gesture; drag detection measures
     * total displacement from it.
     */
    private float downRawX;
    private float downRawY;
    private int parentWidth;
    private int parentHeight;
    private boolean isDragging = false;
    private int verticalMargin = dpToPx(20); // 上下的间距
    private int horizontalMargin = dpToPx(20); // 左右的间距

    // 记录按下时间
    private long downTime = 0;
    private static final long CLICK_DURATION_MS = 200; // 设置允许被视为点击的最大持续时间
    /**
     * Shared duration for all four snap animators.
     */
    private static final long ANIMATOR_MS = 200; // 动画时间
    private ObjectAnimator currentLeftAnimator;
    private ObjectAnimator currentTopAnimator;
    private ObjectAnimator currentRightAnimator;
    private ObjectAnimator currentBottomAnimator;
    public DraggableImageView2(Context context) {
        super(context);
    }

    public DraggableImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 用于记录组件的初始位置
     */
    private int initialLeft, initialTop;
    /**
     * Distance in pixels (80 dp) that upPosition lifts the view above its first recorded top.
     */
    private int moving = dpToPx(80);
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 记录初始位置
        if (initialLeft == 0 && initialTop == 0) {
            // The position is captured only while both stored values are 0, so normally just the
            // first layout is recorded.
            initialLeft = left;
            initialTop = top;
            // onSizeChanged runs during layout before onLayout, so the parent size is set when
            // these offsets are taken; e.g. parentWidth 1080 and getRight 1000 give rect.right 80.
            rect = getDistanceFromParent();
        }
    }

    private Rect rect;
    private Rect getDistanceFromParent() {
        int left = getLeft();
        int top = getTop();
        int right = parentWidth - getRight();
        int bottom = parentHeight - getBottom();
        return new Rect(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Down, move and up are consumed so the whole gesture reaches this view; other actions
        // fall through to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp(event);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void handleActionDown(MotionEvent event) {
        lastX = event.getRawX();
        lastY = event.getRawY();
        downRawX = lastX;
        downRawY = lastY;
        isDragging = false; // 假设用户开始触摸时不在拖动
        downTime = System.currentTimeMillis();
    }

    private void handleActionMove(MotionEvent event) {
        float deltaX = event.getRawX() - lastX;
        float deltaY = event.getRawY() - lastY;

        // 如果移动距离较大，认为是拖动
        if (Math.abs(event.getRawX() - downRawX) > 10 || Math.abs(event.getRawY() - downRawY) > 10) {
            // Because displacement is measured from the down point, a slow drag still crosses the
            // 10 px threshold once the finger has travelled that far in total.
            isDragging = true;
        }

        // The move applies only if all four edges stay inside the margins. Otherwise nothing
        // changes and lastX/lastY keep the last accepted point, so the view stays put until the
        // finger comes back past that point.
        int newLeft = (int) (getLeft() + deltaX);
        int newTop = (int) (getTop() + deltaY);
        int newRight = (int) (getRight() + deltaX);
        int newBottom = (int) (getBottom() + deltaY);
        // 边界检测
        if (newLeft >= horizontalMargin && newRight <= parentWidth - horizontalMargin) {
            // 在水平方向上没有越界，接下来检查垂直方向
            if (newTop >= verticalMargin && newBottom <= parentHeight - verticalMargin) {
                // 在垂直方向上也没有越界，直接更新位置
                layout(newLeft, newTop, newRight, newBottom);
                // 更新lastX 和 lastY 为当前事件的位置，准备下一次移动的计算
                lastX = event.getRawX();
                lastY = event.getRawY();
            }
        }
    }
    private float upX;
    private void handleActionUp(MotionEvent event) {
        // The raw screen x is compared directly with parentWidth / 2 in snapToHorizontalEdge.
        upX = event.getRawX();
        // A drag always snaps; otherwise the touch counts as a click only if it lasted under
        // CLICK_DURATION_MS.
        if (isDragging) {
            snapToHorizontalEdge();
            isDragging = false;
        } else {
            long clickDuration = System.currentTimeMillis() - downTime;
            if (clickDuration < CLICK_DURATION_MS) {
                performClick();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取父布局的宽度和高度
        View parent = (View) getParent();
        // The parent size is re-read only when this view's own size changes.
        parentWidth = parent.getWidth();
        parentHeight = ((View) getParent()).getHeight();
    }

    // 吸附到水平边缘
    private void snapToHorizontalEdge() {
        // Picks a side by the release point; e.g. with parentWidth 1080, upX 400 (< 540) snaps to
        // left = horizontalMargin, and upX 700 snaps to parentWidth - width - horizontalMargin.
        int newLeft, newTop;
        int currentTop = getTop();
        int currentBottom = getBottom();

        // 根据当前位置设置新的水平坐标
        newLeft = (upX < parentWidth / 2) ? horizontalMargin : parentWidth - getWidth() - horizontalMargin;

        // 检查垂直位置是否越界
        if (currentTop < verticalMargin) {
            newTop = verticalMargin;
        } else if (currentBottom > parentHeight - verticalMargin) {
            newTop = parentHeight - verticalMargin - getHeight();
        } else {
            newTop = currentTop; // 垂直方向没有越界，保持当前位置
        }

        // 启动动画
        animateTo(newLeft, newTop);
    }

    private void animateTo(int newLeft, int newTop) {
        // 取消当前正在运行的动画，如果存在
        cancelCurrentAnimation();

        // 创建新的动画
        currentLeftAnimator = ObjectAnimator.ofInt(this, "left", getLeft(), newLeft);
        currentTopAnimator = ObjectAnimator.ofInt(this, "top", getTop(), newTop);
        // Animating opposite edges together keeps the size fixed; the start values are read after
        // cancelling, so an interrupted snap continues from its current spot.
        currentRightAnimator = ObjectAnimator.ofInt(this, "right", getRight(), newLeft + getWidth());
        currentBottomAnimator = ObjectAnimator.ofInt(this, "bottom", getBottom(), newTop + getHeight());

        // All four use the same duration and decelerating curve, so the edges stay in step.
        currentLeftAnimator.setDuration(ANIMATOR_MS);
        currentTopAnimator.setDuration(ANIMATOR_MS);
        currentRightAnimator.setDuration(ANIMATOR_MS);
        currentBottomAnimator.setDuration(ANIMATOR_MS);

        currentLeftAnimator.setInterpolator(new DecelerateInterpolator());
        currentTopAnimator.setInterpolator(new DecelerateInterpolator());
        currentRightAnimator.setInterpolator(new DecelerateInterpolator());
        currentBottomAnimator.setInterpolator(new DecelerateInterpolator());

        currentLeftAnimator.start();
        currentTopAnimator.start();
        currentRightAnimator.start();
        currentBottomAnimator.start();
    }

    private void cancelCurrentAnimation() {
        // Only animators that exist and are still running are cancelled; they are null before the
        // first snap.
        if (currentLeftAnimator != null && currentLeftAnimator.isRunning()) {
            currentLeftAnimator.cancel();
        }
        if (currentTopAnimator != null && currentTopAnimator.isRunning()) {
            currentTopAnimator.cancel();
        }
        if (currentRightAnimator != null && currentRightAnimator.isRunning()) {
            currentRightAnimator.cancel();
        }
        if (currentBottomAnimator != null && currentBottomAnimator.isRunning()) {
            currentBottomAnimator.cancel();
        }
    }

    /**
     * 检查组件是否需要向上移动
     * @return 如果组件向上移动，则返回true，否则返回false
     */
    public boolean isUpMoving() {
        // 计算组件应该向上移动的阈值
        int upThresholdLeft = parentWidth - rect.right - getWidth();
        // If sizes haven't changed, these reduce to initialLeft and initialTop - moving; e.g.
        // initialTop 1500 and moving 220 give 1280.
        int upThresholdTop = parentHeight - rect.bottom - getHeight() - moving;
        // 获取当前位置
        int currentLeft = getLeft();
        int currentTop = getTop();
       int currentRight = getRight();
        int currentBottom = getBottom();
        // 如果组件的位置超过了阈值，则执行上移动作
        if (currentLeft >= upThresholdLeft && currentTop >= upThresholdTop) {
            // The view moves up every time the position test passes; no time check is applied.
            upPosition();
            return true;
        }
        return false;
    }

    /**
     * 检查是否从上移状态需要返回到初始位置
     * @return 如果组件返回到初始位置，则返回true，否则返回false
     */
    public boolean isDownMoving() {
        // 获取当前位置
        int currentLeft = getLeft();
        // Returns to the origin only when the view is exactly at the stored up position; before
        // the first move-up that position is (0,0).
        int currentTop = getTop();
        // 如果当前位置等于上移后的位置，则返回到初始位置
        if (currentLeft == upLeft && currentTop == upTop) {
            downPosition(); // 返回到初始位置
            return true;
        }
        return false;
    }
/**
     * 用于返回到初始位置
     */
    private void downPosition() {
        // Restores the recorded origin using the current width and height.
        layout(initialLeft, initialTop, initialLeft + getWidth(), initialTop + getHeight());
    }
    private int upLeft, upTop; // 用于记录上移后的位置
    /**
     * 让组件向上移动一定的距离
     */
    private void upPosition() {
        // 记录新的上移位置
        upLeft = initialLeft;
        // Derived from the initial origin, so repeated calls always target the same spot.
        upTop = initialTop - moving;
        // 应用上移的位置
        layout(upLeft, upTop, upLeft + getWidth(), upTop + getHeight());
    }
    private int dpToPx(float dp) {
        // Rounds dp to the nearest pixel by adding 0.5; e.g. 20 dp at density 2.75 is 55 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
