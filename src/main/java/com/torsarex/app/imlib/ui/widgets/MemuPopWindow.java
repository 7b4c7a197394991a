/*
 * A popup menu with delete and copy items. The Activity constructor inflates the menu layout,
 * sizes it to 90 by 100 dp, makes it focusable and gives it a transparent background. Clicks on
 * the items are sent to a ClickListener. On API 24 and later, update is rebuilt from reflective
 * reads and writes of PopupWindow's private fields and calls to its private methods, and ends by
 * pushing the changed layout params to the window manager. The reflection helpers print the stack
 * trace and return null or do nothing when a lookup fails, so update then falls back to the
 * current values.
 */
package com.torsarex.app.imlib.ui.widgets;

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

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemuPopWindow extends PopupWindow implements View.OnClickListener {

    private ClickListener listener;
    private Context mContext;

    public MemuPopWindow(Context context) {
        super(context);
        mContext = context;
    }

    public MemuPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MemuPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public MemuPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    public MemuPopWindow(View contentView) {
        super(contentView);
    }

    /**
     * Only this constructor builds the menu and stores a listener; the other constructors leave
     * content and listener to the caller.
     */
    public MemuPopWindow(Activity activity, ClickListener listener) {
        this.listener = listener;
        initView(activity);
    }

    private void initView(Activity activity) {
        ScreenUtil util = ScreenUtil.instance(activity);
        View menuView = LayoutInflater.from(activity).inflate(R.layout.memu_view_layout, null);
        menuView.findViewById(R.id.delete_tv).setOnClickListener(this);
        menuView.findViewById(R.id.copy_tv).setOnClickListener(this);
        setContentView(menuView);
        // Pixel sizes come from ScreenUtil's dp conversion for the given activity.
        setWidth(util.dip2px(90));
        setHeight(util.dip2px(100));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public MemuPopWindow(int width, int height) {
        super(width, height);
    }

    public MemuPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public MemuPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /*
     * Android 7.0及以上通过反射访问PopupWindow内部字段和方法来更新窗口布局
     * */
    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // Below API 24 the platform update is used unchanged and none of the reflection runs.
        if (Build.VERSION.SDK_INT < 24) {
            super.update(x, y, width, height, force);
            return;
        }
        // A non-negative size is stored both in the private last-size field and through the public
        // setter, so the comparison further down reads the new value.
        if (width >= 0) {
            setParam("mLastWidth", width);
            setWidth(width);
        }
        if (height >= 0) {
            setParam("mLastHeight", height);
            setHeight(height);
        }
        Object objectView = getParam("mContentView");

        View contentView = null;
        if (objectView instanceof View) {
            contentView = (View) objectView;
        }

        // Size changes above are kept even when the window is not showing; only the live layout
        // update is skipped.
        if (!isShowing() || contentView == null) {
            return;
        }
        Object decorViewTemp = getParam("mDecorView");
        View decorView = null;
        if (decorViewTemp instanceof View) {
            decorView = (View) decorViewTemp;
        }
        // Changes made to these params take effect only when updateViewLayout runs at the end.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) decorView.getLayoutParams();
        boolean update = force;
        int widthDefault = 0;
        Object s = getParam("mWidthMode");
        if (s != null) {
            widthDefault = (Integer) s;
        }
        int width_ = 0;
        Object mLastWidth = getParam("mLastWidth");
        if (mLastWidth != null) {
            width_ = (int) mLastWidth;
        }
        // A negative width mode (a MATCH_PARENT or WRAP_CONTENT style mode) wins over the stored
        // width. For example, width 300 with mode 0 gives newWidth 300, and if p.width was 250 it
        // becomes 300 and update turns true. Passing -1 skips the width comparison entirely.
        int newWidth = widthDefault < 0 ? widthDefault : width_;
        if (width != -1 && p.width != newWidth) {
            p.width = newWidth;
            setParam("mLastWidth", newWidth);
            update = true;
        }

        int heightDefault = 0;
        Object h = getParam("mHeightMode");
        if (h != null) {
            heightDefault = (Integer) h;
        }
        int height_ = 0;
        Object mLastHeight = getParam("mLastHeight");
        if (mLastHeight != null) {
            height_ = (int) mLastHeight;
        }
        // Same rule as the width: a negative height mode wins, otherwise the stored last height is
        // used.
        int newHeight = heightDefault < 0 ? heightDefault : height_;
        if (height != -1 && p.height != newHeight) {
            p.height = newHeight;
            setParam("mLastHeight", newHeight);
            update = true;
        }

        // Position always comes from the arguments, with no -1 sentinel.
        if (p.x != x) {
            p.x = x;
            update = true;
        }
        if (p.y != y) {
            p.y = y;
            update = true;
        }
        // If the private method cannot be called, the current animation is kept, so no change is
        // flagged.
        Object object = execMethod("computeAnimationResource", null, null);
        int animationRes = 0;
        if (object == null) {
            animationRes = p.windowAnimations;
        } else {
            animationRes = (Integer) object;
        }
        if (animationRes != p.windowAnimations) {
            p.windowAnimations = animationRes;
            update = true;
        }

        // The current flags are passed in so the private method can derive the new set; on failure
        // they stay as they are.
        Object v = execMethod("computeFlags", new Class[]{int.class}, new Object[]{p.flags});
        int flags = p.flags;
        if (v != null) {
            flags = (int) v;
        }
        if (flags != p.flags) {
            p.flags = flags;
            update = true;
        }

        // Any changed field, or force, triggers the relayout; with no window manager found,
        // nothing is applied.
        if (update) {
            execMethod("setLayoutDirectionFromAnchor", null, null);
            Object mWindowManagerTmp = getParam("mWindowManager");
            WindowManager mWindowManager = null;
            if (mWindowManagerTmp instanceof WindowManager) {
                mWindowManager = (WindowManager) mWindowManagerTmp;
            }
            if (mWindowManager != null) {
                mWindowManager.updateViewLayout(decorView, p);
            }
        }
    }

    /**
     * Looks only at fields declared on PopupWindow itself, not on this subclass or on
     * PopupWindow's superclasses. A missing field or an access error yields null.
     */
    private Object getParam(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Field f = PopupWindow.class.getDeclaredField(name);
            f.setAccessible(true);
            Object object = f.get(this);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed lookup or a wrong value type is printed and otherwise ignored, leaving the field
     * unchanged.
     */
    private void setParam(String name, Object object) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            Field f = PopupWindow.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When getMethod finds nothing, the null method fails inside this try, so the call still ends
     * with null. A method returning void also gives null.
     */
    private Object execMethod(String name, Class[] parameterTypes, Object[] args) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Method m = getMethod(PopupWindow.class, name, parameterTypes);
            m.setAccessible(true);
            return m.invoke(this, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the class's declared methods, then public methods including inherited ones, then
     * repeats on each superclass. It returns null once the superclass chain runs out. Exceptions
     * other than NoSuchMethodException go to the caller.
     */
    private Method getMethod(Class<?> clazz, String name, Class[] parameterTypes) throws Exception {
        Method m = null;
        try {
            m = clazz.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                m = clazz.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException e1) {
                if (clazz.getSuperclass() == null) {
                    return null;
                } else {
                    m = getMethod(clazz.getSuperclass(), name, parameterTypes);
                }
            }
        }
        return m;
    }


    /**
     * Maps the two menu item ids to the matching listener callbacks; clicks on any other id are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_tv) {
            if (listener != null) {
                listener.onDelete();
            }
        } else if (v.getId() == R.id.copy_tv) {
            listener.onCopy();
        }

    }

    public interface ClickListener {
        void onDelete();

        void onCopy();
    }

}
