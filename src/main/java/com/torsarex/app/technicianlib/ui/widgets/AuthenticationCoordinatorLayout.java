/*
 * Acts as a nested-scrolling parent on top of RelativeLayout and, like a CoordinatorLayout, hands
 * scroll events to AuthenticationBehavior objects attached to its children. Each child's layout
 * params read a layout_behavior attribute from XML and turn the class name into a behavior
 * instance by reflection. The layout accepts every nested scroll and takes nothing before the
 * child scrolls, so the scrolling child keeps all movement and the behaviors only see the consumed
 * and unconsumed amounts reported afterwards.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsarex.app.technicianlib.R;

import java.lang.reflect.Constructor;

public class AuthenticationCoordinatorLayout extends RelativeLayout implements NestedScrollingParent2 {
    public AuthenticationCoordinatorLayout(Context context) {
        super(context);
    }

    public AuthenticationCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthenticationCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Accepting every axis and input type is what lets onNestedScroll and onStopNestedScroll below
     * be called for any scrolling descendant.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        //始终接收嵌套滚动事件
        return true;
    }
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }
    /**
     * 停止滑动的时候调用
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Assumes the params came from generateLayoutParams, as for children inflated from
            // XML; a child added with another params type makes this cast throw
            // ClassCastException.
            AuthenticationBehavior behavior = ((MyLayoutParams) (childAt.getLayoutParams())).behavior;
            // Only children whose behavior depends on the scrolling target are notified.
            if (behavior != null && behavior.layoutDependsOn(this,childAt,target)) {
                behavior.onStopNestedScroll(target,  type);
            }
        }
    }


    /**
     * 实现CoordinatorLayout的效果，拿到behavior，并调用对应方法
     *
     * @param target       实现 NestedScrollingChild的对象
     * @param dxConsumed   x轴消费的距离
     * @param dyConsumed   y轴消费距离
     * @param dxUnconsumed 未消费的x轴距离
     * @param dyUnconsumed 未消费的y轴距离
     * @param type         触发类型
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            AuthenticationBehavior behavior = ((MyLayoutParams) (childAt.getLayoutParams())).behavior;
            if (behavior != null && behavior.layoutDependsOn(this,childAt,target)) {
                // The layout itself is passed as the coordinator and the scrolling target as the
                // direct target child; type is dropped, so touch and fling scrolls are handled
                // alike.
                behavior.onNestedScroll(this,childAt,target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            }
        }
    }

    /**
     * Leaving consumed untouched means the parent takes no distance before the child scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }


    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used while inflating children from XML, so each such child gets params that can carry a
        // behavior.
        return new MyLayoutParams(getContext(), attrs);
    }

    //自定义函数实现DefaultBehavior功能
    class MyLayoutParams extends LayoutParams {
        /**
         * Null when the attribute is absent or cannot be turned into an instance; that child then
         * receives no scroll events.
         */
        private AuthenticationBehavior behavior;
        public MyLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // 这里取出style信息
            TypedArray typedArray = c.obtainStyledAttributes(attrs,
                    R.styleable.AuthenticationCoordinatorLayout);

            String behavior = typedArray.getString(
                    R.styleable.AuthenticationCoordinatorLayout_layout_behavior);
            // 将定义在类名转为Behavior实例（通过反射）
            this.behavior = parseBehavior(c,attrs, behavior);
            //回收typedArray
            typedArray.recycle();
        }

        /**
         * The name goes straight to Class.forName, so it must be fully qualified, and the class
         * must be AuthenticationBehavior or a subclass with a public Context constructor. For
         * example, com.torsarex.app.technicianlib.ui.widgets.AuthenticationBehavior yields new
         * AuthenticationBehavior(c). Any reflection failure is printed and null is returned.
         */
        private AuthenticationBehavior parseBehavior(Context c, AttributeSet attrs, String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            Object instance = null;
            try {

                Class<AuthenticationBehavior> clazz = AuthenticationBehavior.class;
                Class<?> aClass = Class.forName(name);
                if (!clazz.isAssignableFrom(aClass)) {
                    return null;
                }
                Constructor<?> constructor = aClass.getConstructor(Context.class);
                constructor.setAccessible(true);
                instance = constructor.newInstance(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (AuthenticationBehavior) instance;
        }

        /**
         * Params built through these constructors carry no behavior, so their child is skipped
         * when scroll events are handed on.
         */
        public MyLayoutParams(int width, int height) {
            super(width, height);
        }
        public MyLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
        public MyLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
        public MyLayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
