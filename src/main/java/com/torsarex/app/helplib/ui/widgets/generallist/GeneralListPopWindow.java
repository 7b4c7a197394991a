/*
 * Popup window whose Activity-and-listener constructor inflates a fixed content layout, sized to
 * the screen width minus 26dp and 100dp tall, focusable and with a colour background drawable.
 * Tapping the tv view inside it shows a short toast. update is overridden: on API 24 and above it
 * applies the new size, position, animation and flags itself. It does this by reading and writing
 * PopupWindow's private fields and calling its private methods through reflection. The result is
 * pushed to the window manager only when something changed; below API 24 the platform update runs
 * unchanged.
 */
package com.torsarex.app.helplib.ui.widgets.generallist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.helplib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GeneralListPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Set by every constructor that takes a context and by initView; the constructors that take
     * only a View or sizes leave it null.
     */
    private Context mContext;

    public GeneralListPopWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    public GeneralListPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public GeneralListPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public GeneralListPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    public GeneralListPopWindow(View contentView) {
        super(contentView);
    }

    /**
     * The only constructor that builds content; it stores the listener and then inflates and sizes
     * the view.
     */
    public GeneralListPopWindow(Activity mContext,ClickListener listener) {
        this.listener = listener;
        initView(mContext);
    }

    public interface ClickListener {

        public void onPopWindowClick();

    }

    private ClickListener listener;

    private void initView(Activity mContext) {
        this.mContext = mContext;
        ScreenUtil screenUtil = ScreenUtil.instance(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_general_list_popwindow, null);
        view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GeneralListPopWindow.this.mContext,"点击",Toast.LENGTH_SHORT).show();
            }
        });
        setContentView(view);
        // Width is the screen width minus 26dp converted to pixels; height is a fixed 100dp.
        setWidth(screenUtil.getScreenWidth()- screenUtil.dip2px(26));
        setHeight(screenUtil.dip2px(100));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    @Override
    public void onClick(View view) {

    }

    public GeneralListPopWindow(int width, int height) {
        super(width, height);
    }

    public GeneralListPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public GeneralListPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    // API 24 及以上通过反射按 PopupWindow 内部字段重新计算并更新窗口布局
    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // Below API 24 the platform's own update runs; from 24 on, the body below repeats its
        // steps through reflection.
        if (Build.VERSION.SDK_INT < 24) {
            super.update(x, y, width, height, force);
        } else {
            // A negative width or height leaves that size alone; a non-negative value is written
            // both to the private last-size field and through the public setter.
            if (width >= 0) {
                setParam("mLastWidth", width);
                setWidth(width);
            }
            if (height >= 0) {
                setParam("mLastHeight", height);
                setHeight(height);
            }
            Object contentObj = getParam("mContentView");
            View contentView;
            if (contentObj instanceof View) {
                contentView = (View) contentObj;
            } else {
                contentView = null;
            }
            // When the popup is hidden or the content view cannot be read, nothing reaches the
            // window; only the stored sizes change.
            if (isShowing() && contentView != null) {
                Object decorObj = getParam("mDecorView");
                View mDecorView;
                if (decorObj instanceof View) {
                    mDecorView = (View) decorObj;
                } else {
                    mDecorView = null;
                }
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) mDecorView.getLayoutParams();
                boolean update = force;
                Object widthModeObj = getParam("mWidthMode");
                int widthMode = widthModeObj != null ? (int) widthModeObj : 0;
                Object lastWidthObj = getParam("mLastWidth");
                int lastWidth = lastWidthObj != null ? (int) lastWidthObj : 0;
                // A negative width mode wins over the stored width: mode -1 with a last width of
                // 500 gives -1, and mode 0 gives 500. Fields that cannot be read count as 0.
                int finalWidth = widthMode < 0 ? widthMode : lastWidth;
                // Only a width argument of exactly -1 is excluded here, so another negative value
                // still reapplies the stored width.
                if (width != -1 && p.width != finalWidth) {
                    p.width = finalWidth;
                    setParam("mLastWidth", finalWidth);
                    update = true;
                }
                Object heightModeObj = getParam("mHeightMode");
                int heightMode = heightModeObj != null ? (int) heightModeObj : 0;
                Object lastHeightObj = getParam("mLastHeight");
                int lastHeight = lastHeightObj != null ? (int) lastHeightObj : 0;
                // Same rule as the width: a negative height mode wins, otherwise the stored last
                // height is used.
                int finalHeight = heightMode < 0 ? heightMode : lastHeight;
                if (height != -1 && p.height != finalHeight) {
                    p.height = finalHeight;
                    setParam("mLastHeight", finalHeight);
                    update = true;
                }
                // Position is applied straight from x and y whenever it differs.
                if (p.x != x) {
                    p.x = x;
                    update = true;
                }
                if (p.y != y) {
                    p.y = y;
                    update = true;
                }
                // Animation and flags are recomputed by PopupWindow's private methods; if a call
                // fails, the current value is kept and no change is recorded.
                Object resObj = execMethod("computeAnimationResource", null, null);
                int newAnim = resObj != null ? (int) resObj : p.windowAnimations;
                if (newAnim != p.windowAnimations) {
                    p.windowAnimations = newAnim;
                    update = true;
                }
                Object flagsObj = execMethod("computeFlags", new Class[]{int.class}, new Object[]{p.flags});
                int newFlag = flagsObj != null ? (int) flagsObj : p.flags;
                if (newFlag != p.flags) {
                    p.flags = newFlag;
                    update = true;
                }
                // The decor view is laid out again only when force was true or some value
                // differed; if the window manager cannot be read, this step is skipped.
                if (update) {
                    execMethod("setLayoutDirectionFromAnchor", null, null);
                    Object windowMgrObj = getParam("mWindowManager");
                    WindowManager windowManager;
                    if (windowMgrObj instanceof WindowManager) {
                        windowManager = (WindowManager) windowMgrObj;
                    } else {
                        windowManager = null;
                    }
                    if (windowManager != null) {
                        windowManager.updateViewLayout(mDecorView, p);
                    }
                }
            }
        }
    }

    /**
     * Reads a field declared on PopupWindow itself, not on this subclass; any failure is printed
     * and returns null, which the callers treat as 0 or as absent.
     */
    private Object getParam(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Field field = PopupWindow.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a field declared on PopupWindow; a failure is printed and otherwise ignored.
     */
    private void setParam(String name, Object para) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            Field field = PopupWindow.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, para);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null paramTypes or params means a no-argument method. Any failure, including a lookup that
     * found nothing, is printed and returns null.
     */
    private Object execMethod(String name, Class[] paramTypes, Object[] params) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Method method = getMethod(PopupWindow.class, name, paramTypes);
            method.setAccessible(true);
            return method.invoke(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the methods declared on clazz, then its public ones including inherited ones, then
     * repeats on the superclass; it returns null once the search passes Object without a match.
     */
    private Method getMethod(Class<?> clazz, String name, Class[] paramTypes) throws Exception {
        Method method;
        try {
            method = clazz.getDeclaredMethod(name, paramTypes);
        } catch (NoSuchMethodException e) {
            try {
                method = clazz.getMethod(name, paramTypes);
            } catch (NoSuchMethodException ex) {
                if (clazz.getSuperclass() == null) {
                    return null;
                } else {
                    method = getMethod(clazz.getSuperclass(), name, paramTypes);
                }
            }
        }
        return method;
    }
}
