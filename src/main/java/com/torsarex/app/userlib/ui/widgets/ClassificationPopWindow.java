/*
 * Shows a full-screen drop-down list of collection categories below an anchor view, topped by a
 * fixed "all categories" header row. The constructor that takes an Activity stores the list and
 * listener, then builds the content view and adapter. Tapping a category row reports that
 * category's list index to the listener. Tapping the header, or any row when there is no listener,
 * dismisses the window. On Android N and later, showPpw limits the height to the space below the
 * anchor. There, update is reimplemented through reflection on PopupWindow's private fields and
 * methods, while older versions use the stock update.
 */
package com.torsarex.app.userlib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.CollectionModuleListModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * <p>Description: 收藏分类列表
 */

public class ClassificationPopWindow extends PopupWindow implements View.OnClickListener {

    private RecyclerView recycleView;
    private Context mContext;
    private ClassificationPopWindowAdapter adapter;
    private ClickListener listener;
    /**
     * Category rows; entry i is drawn at adapter position i + 1 because position 0 is the header.
     */
    private List<CollectionModuleListModel.CollectionModuleModel> list;

    public ClassificationPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    public ClassificationPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public ClassificationPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ClassificationPopWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * This constructor calls PopupWindow's no-argument constructor implicitly. list must be set
     * before initView, because initRecycleView hands the field to the adapter. listener may be
     * null, in which case every row tap dismisses.
     */
    public ClassificationPopWindow(Activity mContext, List<CollectionModuleListModel.CollectionModuleModel> list, ClickListener listener) {
        this.listener = listener;
        this.list = list;
        initView(mContext);
    }

    /**
     * 窗体初始化
     * @param mContext
     */
    private void initView(Activity mContext) {
        this.mContext = mContext;
        ScreenUtil screenUtil = ScreenUtil.instance(mContext);
        // A null root means the layout gets no parent params here; setContentView below installs
        // it as the window content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_classification_list_popwindow, null);
        // Taps on this outer layout reach onClick, which dismisses the window.
        view.findViewById(R.id.llay).setOnClickListener(this);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        initRecycleView();
        setContentView(view);
        // Width and height start at the screen size reported by ScreenUtil. showPpw may shrink the
        // height later.
        this.setWidth(screenUtil.getScreenWidth());
        this.setHeight(screenUtil.getScreenHeight());
        this.setFocusable(true);
        // Uses a fully transparent background drawable, ARGB 0x00000000.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(manager);
        adapter = new ClassificationPopWindowAdapter(mContext, list);
        recycleView.setAdapter(adapter);
    }

    /**
     * 设置控件的高度，适配7.0及之后的高度需求
     * @param view
     */
    public void showPpw(View view) {
        // Example: with heightPixels 1920 and an anchor whose visible bottom is at 300, the height
        // becomes 1620, so the window fills only the space below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(view);
        } else {
            showAsDropDown(view);
        }
    }

    class ClassificationPopWindowAdapter extends BaseAdapter<CollectionModuleListModel.CollectionModuleModel, ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder> {

        private LayoutInflater mInflater;

        public ClassificationPopWindowAdapter(Context context, List<CollectionModuleListModel.CollectionModuleModel> list) {
            super(context, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder(mInflater.inflate(R.layout.popup_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder holder, final int position) {
            // Position 0 is always the header, drawn in the highlight colour with its arrow shown.
            // It does not read the list.
            if (position == 0) {
                holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_userlib_blue_color));
                holder.nameTv.setText("所有分类");
                holder.arrowIv.setVisibility(View.VISIBLE);
            } else {
                // Shifts by one to skip the header; position 3 shows list entry 2.
                CollectionModuleListModel.CollectionModuleModel model = getList().get(position - 1);
                holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_text_content_color));
                holder.nameTv.setText(model.getName() + "(" + model.getCount() + ")");
                holder.arrowIv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Category taps pass the list index, position minus one, and leave the window
                    // open. Header taps, and any tap without a listener, dismiss instead.
                    if (null != listener && position != 0) {
                        listener.onPopWindowClick(position - 1);
                    } else {
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Adds the header row, so an empty list still shows one row.
            return super.getItemCount() + 1;
        }

        class ClassificationPopWindowViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv;
            ImageView arrowIv;

            public ClassificationPopWindowViewHolder(View view) {
                super(view);
                nameTv = (TextView) view.findViewById(R.id.name_tv);
                arrowIv = (ImageView) view.findViewById(R.id.arrow_iv);
            }
        }
    }


    public interface ClickListener {
        void onPopWindowClick(int position);
    }

    /**
     * These constructors do not run initView, so mContext, list, adapter and listener stay unset.
     */
    public ClassificationPopWindow(int width, int height) {
        super(width, height);
    }

    public ClassificationPopWindow(View contentView) {
        super(contentView);
    }

    public ClassificationPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public ClassificationPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Below N this defers to the stock update. From N on, it writes the requested size into
     * PopupWindow's private last-size fields. Then, if the window is showing, it compares the
     * decor view's layout params with the size, position, animation and flags. It pushes them to
     * the window manager only when at least one differs or force is true.
     */
    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.update(x, y, width, height, force);
            return;
        }
        // A negative width or height leaves that dimension unchanged.
        if (width >= 0) {
            setParam("mLastWidth", width);
            setWidth(width);
        }
        if (height >= 0) {
            setParam("mLastHeight", height);
            setHeight(height);
        }
        // A failed reflective read gives null here, which skips the whole relayout block.
        Object obj = getParam("mContentView");
        View contentView = obj instanceof View ? (View) obj : null;
        if(isShowing() && null != contentView){
            obj = getParam("mDecorView");
            View decorView = obj instanceof View ? (View) obj : null;
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
            boolean needToRelayout = force;
                obj = getParam("mWidthMode");
            int widthMode = obj != null ? (int) obj : 0;
            obj = getParam("mLastWidth");
            int mLastWidth = obj != null ? (int) obj : 0;
            // A negative mode is used as the width itself. Otherwise the stored last width
            // applies; for example mode 0 with mLastWidth 720 gives 720.
            int actualWidth = widthMode >= 0 ? mLastWidth : widthMode;
            // A width of -1 skips the width comparison.
            if (width != -1 && layoutParams.width != actualWidth) {
                layoutParams.width = actualWidth;
                setParam("mLastWidth", actualWidth);
                needToRelayout = true;
            }
            obj = getParam("mHeightMode");
            int heightMode = obj != null ? (int) obj : 0;

            obj = getParam("mLastHeight");
            int mLastHeight = obj != null ? (int) obj : 0;

            int actualHeight = heightMode >= 0 ? mLastHeight : heightMode;
            if (height != -1 && layoutParams.height != actualHeight) {
                layoutParams.height = actualHeight;
                setParam("mLastHeight", actualHeight);
                needToRelayout = true;
            }
            if (layoutParams.x != x) {
                layoutParams.x = x;
                needToRelayout = true;
            }
            if (layoutParams.y != y) {
                layoutParams.y = y;
                needToRelayout = true;
            }
            // When the reflective call yields null, the current value is kept, so that check
            // cannot trigger a relayout.
            obj = execMethod("computeAnimationResource", null, null);
            int animationStyle = obj != null ? (int) obj : layoutParams.windowAnimations;
            if (animationStyle != layoutParams.windowAnimations) {
                layoutParams.windowAnimations = animationStyle;
                needToRelayout = true;
            }
            obj = execMethod("computeFlags", new Class[]{int.class}, new Object[]{layoutParams.flags});
            int flags = obj != null ? (int) obj : layoutParams.flags;
            if (flags != layoutParams.flags) {
                layoutParams.flags = flags;
                needToRelayout = true;
            }
            // The layout direction is refreshed before the window manager receives the changed
            // params.
            if (needToRelayout) {
                execMethod("setLayoutDirectionFromAnchor", null, null);
                obj = getParam("mWindowManager");
                WindowManager windowManager = obj instanceof WindowManager ? (WindowManager) obj : null;
                if (null != windowManager) {
                    windowManager.updateViewLayout(decorView, layoutParams);
                }
            }
        }
    }

    /**
     * Reads a field declared on PopupWindow itself, not on this subclass, and returns null for an
     * empty name or any reflection failure.
     */
    private Object getParam(String field) {
        if (TextUtils.isEmpty(field)) {
            return null;
        }
        try {
            Field getField = PopupWindow.class.getDeclaredField(field);
            getField.setAccessible(true);
            return getField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a PopupWindow-declared field. An empty name or any failure leaves it unchanged, and
     * failures only print a stack trace.
     */
    private void setParam(String field, Object value) {
        if (TextUtils.isEmpty(field)) {
            return;
        }
        try {
            Field setField = PopupWindow.class.getDeclaredField(field);
            setField.setAccessible(true);
            setField.set(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object execMethod(String methodName, Class[] classes, Object[] object) {
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            Method method = getMethod(PopupWindow.class, methodName, classes);
            method.setAccessible(true);
            // A null argument array invokes the method with no arguments. Any exception, including
            // one thrown by the target, yields null.
            return method.invoke(this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks first for a method declared on clazz, then for a public one, which may be inherited.
     * After that it repeats both steps on each superclass. It returns null once the hierarchy runs
     * out.
     */
    private Method getMethod(Class clazz, String methodName, Class[] classes) throws Exception {
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(methodName, classes);
        } catch (NoSuchMethodException e) {
            try {
                method = clazz.getMethod(methodName, classes);
            } catch (NoSuchMethodException error) {

                Class superClazz = clazz.getSuperclass();
                if (superClazz == null) {
                    return null;
                } else {
                    method = getMethod(superClazz, methodName, classes);
                }
            }
        }
        return method;
    }

    @Override
    public void onClick(View v) {
        // Tapping the outer layout dismisses the window.
        if (v.getId() == R.id.llay) {
            dismiss();
        }
    }
}
