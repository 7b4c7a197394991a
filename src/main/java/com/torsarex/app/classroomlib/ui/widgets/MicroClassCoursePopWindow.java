/*
 * Shows a full-width drop-down popup that lists category rows in a RecyclerView and reports either
 * the tapped row or a cancel tap through a single ClickListener. The constructor inflates the
 * layout and hides the right-hand list. It wires the bottom view as a cancel area, stores the type
 * and title, attaches a MicroClassCoursePopWindowAdapter to the main list, and then lets
 * initPopWindow install the content view. Both adapters are non-static inner classes. They read
 * the outer type, title and listener fields directly, so the title decides which row is drawn
 * highlighted, and the type is echoed back on every click. Callers set the listener, then call
 * showPpw with an anchor view, and can dim the host activity separately with backgroundAlpha.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 微课课堂的分类。
 */
@Deprecated
public class MicroClassCoursePopWindow extends PopupWindow {

    private static final String TAG = MicroClassCoursePopWindow.class.getSimpleName();

    /**
     * Root of the inflated popup layout, built once in the constructor and later handed to
     * setContentView by initPopWindow.
     */
    private final View view;

    /**
     * Rows shown by the main list adapter; the same reference is passed to the adapter, so it is
     * the data being bound.
     */
    private List<ClassifictionModel.FristList> list;
    /**
     * Mode string compared in onBindViewHolder ("1" or "2" select the highlight rules) and passed
     * unchanged as the last argument of every row click; it must not be null, because bind calls
     * type.equals on it.
     */
    private String type;
    /**
     * Current selection key, matched against row names during binding to choose the highlighted
     * row; the constructor overwrites the empty default, so a null argument makes binding throw.
     */
    private String title = "";
    /**
     * Optional receiver for row and cancel taps; every call site checks it for null, so clicks
     * before setOnCallBackListener are silently ignored.
     */
    private ClickListener onCallBackListener;
    private Activity context;
    private ClassifictionModel microClassVideoAuthorModel;

    public MicroClassCoursePopWindow(Activity context, List<ClassifictionModel.FristList> list, String type, String title, ClassifictionModel microClassVideoAuthorModel) {
        super(context);
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.micro_class_course_window_layout, null);
        RecyclerView rlv_micro_class_course_list_right = (RecyclerView) view.findViewById(R.id.rlv_micro_class_course_list_right);
        rlv_micro_class_course_list_right.setVisibility(View.GONE);
        // Tapping the bottom view closes the popup first and then reports ("", "", 0, "3"), so a
        // listener can tell a cancel from a row click by the type value "3".
        view.findViewById(R.id.view_bottom).setOnClickListener(v -> {
            // 取消的时候关闭弹窗并回传空字符串。
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.onPopWindowClick("", "", 0, "3");
            }
        });
        this.context = context;
        this.list = list;
        this.type = type;
        this.title = title;
        this.microClassVideoAuthorModel = microClassVideoAuthorModel;
        // The categories are listed in the main list, each row filling its width.
        RecyclerView rlv_micro_class_course_list = (RecyclerView) view.findViewById(R.id.rlv_micro_class_course_list);
        // Rows are inflated with a null parent and so carry no layout params of their own; this
        // layout manager supplies the params RecyclerView falls back to, and without the override
        // rows would use the default wrap-content width.
        rlv_micro_class_course_list.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Binding relies on type and title, which are assigned above, so the adapter must be
        // attached after those fields are set.
        rlv_micro_class_course_list.setAdapter(new MicroClassCoursePopWindowAdapter(context, list));
        // Installs the content view and sizes; it runs last because setContentView needs the fully
        // built view.
        initPopWindow();
    }

    public void setOnCallBackListener(ClickListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * 弹窗初始化设置
     */
    private void initPopWindow() {
        // 设置弹窗显示的界面。
        setContentView(view);
        // 设置弹窗宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗背景
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

    }

    /**
     * Adapter for the main list; it reads the outer type, title and onCallBackListener, so changes
     * to those fields take effect the next time rows are bound.
     */
    public class MicroClassCoursePopWindowAdapter extends BaseAdapter<ClassifictionModel.FristList, MicroClassCoursePopWindowAdapter.ItemViewHolder> {

        public MicroClassCoursePopWindowAdapter(Context context, List<ClassifictionModel.FristList> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public MicroClassCoursePopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the row's layout params; the layout manager's
            // generateDefaultLayoutParams in the constructor then supplies full width.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_pop, null));
        }

        @Override
        public void onBindViewHolder(MicroClassCoursePopWindowAdapter.ItemViewHolder holder, int position) {

            ItemViewHolder itemViewHolder = holder;
            // The row label is the plain name; the name is also what the highlight rules below
            // compare and what the click reports.
            itemViewHolder.item_micro_class_course_pop_text.setText(getList().get(position).getName());

            // Exactly one row is highlighted when its name equals the label tied to the current
            // title: for type "1" the titles "NEW", "HOT" and "ZAN" map to "最新", "最热" and "点赞".
            // Both branches set color, weight and icon visibility, so a recycled row never keeps
            // stale styling. If type or title matches none of the cases, the row keeps whatever
            // style its view last had.
            if (type.equals("1")) {
                if (title.equals("NEW")) {
                    if ("最新".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("HOT")) {
                    if ("最热".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("ZAN")) {
                    if ("点赞".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                }
            } else if (type.equals("2")) {
                // For type "2" the key is a fee filter: an empty title highlights "全部费用类型", "0"
                // highlights "免费" and "1" highlights "收费", each matched by exact name equality.
                if (title.equals("")) {
                    if ("全部费用类型".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("0")) {
                    if ("免费".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("1")) {
                    if ("收费".equals(getList().get(position).getName())) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                }
            }

            // The lambda captures the position bound here; since the listener is replaced on every
            // bind, a recycled view always reports its current row. The id argument is always
            // empty for this adapter.
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (onCallBackListener != null) {
                    onCallBackListener.onPopWindowClick("",
                            getList().get(position).getName(), position, type);
                }
            });
        }

        /**
         * Caches the label and check icon of one row so binding does not repeat findViewById.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView item_micro_class_course_pop_text;
            private ImageView item_micro_class_course_pop_iv;

            public ItemViewHolder(View view) {
                super(view);
                item_micro_class_course_pop_text = view.findViewById(R.id.item_micro_class_course_pop_text);
                item_micro_class_course_pop_iv = view.findViewById(R.id.item_micro_class_course_pop_iv);
            }

        }

    }


    /**
     * Adapter for trade-type rows; it follows the same pattern as the main adapter but shows a
     * count and reports a trade type as the id.
     */
    public class MicroClassCourseFreePopWindowAdapter extends BaseAdapter<ClassifictionModel.TradeTypeList, MicroClassCourseFreePopWindowAdapter.ItemViewHolder> {

        public MicroClassCourseFreePopWindowAdapter(Context context, List<ClassifictionModel.TradeTypeList> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public MicroClassCourseFreePopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_pop, null));
        }

        @Override
        public void onBindViewHolder(MicroClassCourseFreePopWindowAdapter.ItemViewHolder holder, int position) {

            ItemViewHolder itemViewHolder = holder;
            // The label joins the name and the video count, e.g. name "免费" with count 12 gives
            // "免费(12)".
            itemViewHolder.item_micro_class_course_pop_text.setText(getList().get(position).getName() + "(" + getList().get(position).getVideoNum() + ")");

            // Only type "2" applies a highlight here, and matching uses contains, not equals, so
            // the check works on the count-suffixed display text and any name holding the key
            // substring is highlighted. With title "0", for instance, every row whose name
            // contains "免费" lights up.
            if (type.equals("2")) {
                if (title.equals("")) {
                    if (getList().get(position).getName().contains("全部")) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("0")) {
                    if (getList().get(position).getName().contains("免费")) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                } else if (title.equals("1")) {
                    if (getList().get(position).getName().contains("收费")) {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                        itemViewHolder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemViewHolder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
                    }
                }
            }

            // Unlike the main adapter, the click passes the row's trade type as the id, so the
            // listener receives an identifier together with the display name.
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (onCallBackListener != null) {
                    onCallBackListener.onPopWindowClick(getList().get(position).getTradeType(),
                            getList().get(position).getName(), position, type);
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView item_micro_class_course_pop_text;
            private ImageView item_micro_class_course_pop_iv;

            public ItemViewHolder(View view) {
                super(view);
                item_micro_class_course_pop_text = view.findViewById(R.id.item_micro_class_course_pop_text);
                item_micro_class_course_pop_iv = view.findViewById(R.id.item_micro_class_course_pop_iv);
            }

        }

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 0.0~1.0
     */
    public void backgroundAlpha(Activity context, float alpha) {
        // Changes the attributes of the given activity's window, not the popup's window, so
        // callers must restore the alpha themselves (for example 1.0) after dismissal.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Window alpha ranges from 0.0 (fully transparent) to 1.0 (opaque); a value such as 0.5
        // renders the whole activity window half transparent.
        lp.alpha = alpha;
        // Adds dimming behind the activity window; the flag is only added and never cleared in
        // this class, so it stays set after later calls with alpha 1.0.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Attribute changes only take effect once they are written back to the window.
        context.getWindow().setAttributes(lp);
    }

    /**
     * 显示弹窗
     */
    public void showPpw(View parent) {
        // On API level 24 exactly, the popup height is fixed to the space between the anchor's
        // visible bottom edge and the display bottom. For example, a 1920-pixel-high display with
        // the anchor ending at 400 gives 1520.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // getGlobalVisibleRect fills visibleFrame in screen coordinates, so its bottom can be
            // subtracted directly from the display height in pixels.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            showAsDropDown(parent);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Above API level 24 the same measurement runs, but the height set below is
            // wrap-content, so the popup is only as tall as its content.
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // Wrap-content height lets the list decide the popup size under the anchor.
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(parent);
        } else {
            // Below API level 24 the popup keeps the sizes set in initPopWindow and drops down
            // under the anchor.
            showAsDropDown(parent);
        }

    }

    /**
     * Single callback for every tap in the popup. The main adapter sends an empty id with the row
     * name, position and current type; the trade-type adapter sends the trade type as id; the
     * cancel area sends empty strings, position 0 and type "3".
     */
    public interface ClickListener {
        void onPopWindowClick(String id, String name, int position, String type);
    }
}
