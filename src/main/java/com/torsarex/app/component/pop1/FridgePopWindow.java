/*
 * A full-width dropdown popup with two lists of FridgePopWinItemModule, each with a count header
 * and an empty placeholder. setData refills both lists, updates the headers and adapters, and
 * dismisses the loading dialog. Item actions from either adapter go to the caller's
 * CommonClassificationListener, and for "top", "move" and "like" a loading dialog is started,
 * which a later setData call dismisses. showPpw places the popup under an anchor view and sizes
 * its height by platform version.
 */
package com.torsarex.app.component.pop1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.frameworklib.R;

import java.util.ArrayList;
import java.util.List;

public class FridgePopWindow extends PopupWindow {

    private static final String TAG = "FilingLinePopWindow";

    /**
     * Used for the adapters, the layout managers and the loading dialog.
     */
    private Context mContext;

    /**
     * 我感兴趣的
     */
    private FridgePopWindowAdapter fridgePopWindowAdapter1;
    /**
     * 其他
     */
    private FridgePopWindowAdapter fridgePopWindowAdapter2;

    /**
     * 我感兴趣的
     */
    private List<FridgePopWinItemModule> likeList = new ArrayList<>();
    /**
     * 其他
     */
    private List<FridgePopWinItemModule> otherList = new ArrayList<>();

    /**
     * Headers showing each list's size.
     */
    private TextView tv1, tv2;
    /**
     * Placeholders shown only while the matching list is empty.
     */
    private View emptyview1, emptyview2;
    /**
     * Built last in the constructor; setData and the listener wrappers use it.
     */
    @NonNull
    private final WaitDialogUtils waitDialogUtils;

    public FridgePopWindow(Context context) {
        super(context);
        mContext = context;
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the popup becomes its container through setContentView in
        // initPopWindow.
        View popView = inflater.inflate(R.layout.pop_fridge, null);
        // 初始化子控件
        initView(popView);
        // 设置参数
        initPopWindow(popView);
        waitDialogUtils = new WaitDialogUtils(mContext);
    }

    private void initView(View popView) {
        if (popView == null) {
            return;
        }
        // Tapping the bottom area dismisses the popup.
        popView.findViewById(R.id.view_bottom).setOnClickListener(v -> {
            dismiss();
        });
        tv1 = popView.findViewById(R.id.tv1);
        tv2 = popView.findViewById(R.id.tv2);
        emptyview1 = popView.findViewById(R.id.emptyview1);
        emptyview2 = popView.findViewById(R.id.emptyview2);

        RecyclerView rlv_result_list_view1 = popView.findViewById(R.id.rlv_result_list_view1);
        RecyclerView rlv_result_list_view2 = popView.findViewById(R.id.rlv_result_list_view2);

        View vBottom = popView.findViewById(R.id.view_bottom);

        // The adapters get likeList and otherList themselves, which setData later clears and
        // refills in place.
        fridgePopWindowAdapter1 = new FridgePopWindowAdapter(mContext, likeList);
        // The default layout params are overridden so rows fill the list's width and wrap their
        // height.
        rlv_result_list_view1.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        rlv_result_list_view1.setAdapter(fridgePopWindowAdapter1);

        fridgePopWindowAdapter2 = new FridgePopWindowAdapter(mContext, otherList);
        rlv_result_list_view2.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        rlv_result_list_view2.setAdapter(fridgePopWindowAdapter2);
    }

    /**
     * list1 and list2 must not be null. Both are copied into the fields, so for three items the
     * header reads "其他(3)" with the count in the given font colour. Returns this for chaining.
     */
    public FridgePopWindow setData(List<FridgePopWinItemModule> list1, List<FridgePopWinItemModule> list2, ParameterPop1Bean bean) {
        likeList.clear();
        otherList.clear();

        likeList.addAll(list1);
        otherList.addAll(list2);
        if (likeList.isEmpty()) {
            emptyview1.setVisibility(View.VISIBLE);
        } else {
            emptyview1.setVisibility(View.GONE);
        }
        if (otherList.isEmpty()) {
            emptyview2.setVisibility(View.VISIBLE);
        } else {
            emptyview2.setVisibility(View.GONE);
        }

        tv1.setText(Html.fromHtml("我感兴趣的(<font color='#F11F1F'>" + likeList.size() + "</font>)"));
        tv2.setText(Html.fromHtml("其他(<font color='#F11F1F'>" + otherList.size() + "</font>)"));

        // Both adapters get the same bean along with the refilled lists.
        fridgePopWindowAdapter1.setCode(bean).setList(likeList);
        fridgePopWindowAdapter2.setCode(bean).setList(otherList);

        // Dismisses the loading dialog started by a top, move or like action, and cancels it if it
        // has not appeared yet.
        waitDialogUtils.showLoading(false);
        return this;
    }

    /**
     * Only SDK level 24 computes a fixed height: screen height minus the anchor's visible bottom,
     * e.g. 1920 - 300 = 1620 pixels, so the popup fills the space below the anchor. Above 24 the
     * height wraps the content; below 24 the height set earlier is kept. Returns this.
     */
    public FridgePopWindow showPpw(View container, boolean isScreenBrightness) {
        View who = container;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //获取需要在其下方显示的控件的位置信息
            Rect rect = new Rect();
            container.getGlobalVisibleRect(rect);
            //获取屏幕的高度
            int screenHeight = container.getResources().getDisplayMetrics().heightPixels;
            //计算出可用的高度
            int availableHeight = screenHeight - rect.bottom;

            setHeight(availableHeight);

            showAsDropDown(who);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            //7.0 以上
            //获取需要在其下方显示的控件的位置信息
            Rect rect1 = new Rect();
            container.getGlobalVisibleRect(rect1);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(who);
        } else {
            //7.0 以下
            showAsDropDown(who);
        }
        return this;
    }

    /**
     * Same placement as the two-argument overload, without returning the popup.
     */
    public void showPpw(View v) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //获取需要在其下方显示的控件的位置信息
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            //获取屏幕的高度
            int screenHeight = v.getResources().getDisplayMetrics().heightPixels;
            //计算出可用的高度
            int availableHeight = screenHeight - rect.bottom;

            setHeight(availableHeight);

            showAsDropDown(v);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            //7.0 以上
            //获取需要在其下方显示的控件的位置信息
            Rect rect1 = new Rect();
            v.getGlobalVisibleRect(rect1);
            int screenHeight = v.getResources().getDisplayMetrics().heightPixels;
            int availableHeight = screenHeight - rect1.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);
        } else {
            //7.0 以下
            showAsDropDown(v);
        }
    }

    /**
     * 设置窗体部分属性
     *
     * @param popView
     */
    private void initPopWindow(View popView) {
        // 设置主view
        setContentView(popView);
        // Full width and wrapping height are the defaults that showPpw may override on level 24.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable dw = new ColorDrawable(0xffffff);
        setBackgroundDrawable(dw);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window;
        // calling again with 1 restores opacity, while FLAG_DIM_BEHIND stays set.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 回调类型：top：置顶； move：移动； like：兴趣配置/取消兴趣配置
     */
    public interface CommonClassificationListener {
        /**
         * data may be null; the wrappers below pass every argument through unchanged.
         */
        void onItemClickListener(String type, ParameterPop1Bean parameterPop1Bean, String firstName, String ouId, @Nullable Object data);
    }

    /**
     * The adapters exist from construction on, so this can be called any time after new, and
     * listener must not be null. Each wrapper calls the caller first, then starts the loading
     * dialog only for "top", "move" and "like"; other types never show it.
     */
    public FridgePopWindow setCommonClassificationListener(CommonClassificationListener listener) {
        fridgePopWindowAdapter1.setCommonClassificationListener((type, parameterPop1Bean, firstName, ouId, data) -> {
            listener.onItemClickListener(type, parameterPop1Bean, firstName, ouId, data);
            if ("top".equals(type) ||
                    "move".equals(type) ||
                    "like".equals(type)) {
                waitDialogUtils.showLoading(true);
            }
        });
        // The same wrapping for the second list, so both lists behave the same way.
        fridgePopWindowAdapter2.setCommonClassificationListener((type, parameterPop1Bean, firstName, ouId, data) -> {
            listener.onItemClickListener(type, parameterPop1Bean, firstName, ouId, data);
            if ("top".equals(type) ||
                    "move".equals(type) ||
                    "like".equals(type)) {
                waitDialogUtils.showLoading(true);
            }
        });
        return this;
    }
}
