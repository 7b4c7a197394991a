/*
 * Shows phone book entries from a PhoneBookTopModule as a full-width drop-down list under an
 * anchor view, with a MultiStateView that switches between the list and an empty state. The
 * constructor inflates the layout, then initView wires the RecyclerView and adapter, and
 * initPopWindow makes that view the window content, so both have run before setData or showPpw is
 * called. Row clicks reported by the adapter are passed unchanged to the OnClickCallBackListener
 * given at construction. backgroundAlpha separately dims the host activity's window.
 */
package com.galtatec.oa.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.ui.adapter.PhoneBookThree2Adapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

public class PhoneBookTypeWindow extends PopupWindow {

    private Context context;
    private final View view;
    private PhoneBookThree2Adapter adapter;
    private CommonClassificationListener commonClassificationListener;
    private OnClickCallBackListener listener;
    private RecyclerView list_phone_book;
    private MultiStateView msv_result_load_view;

    private static final String TAG = ProjectTypeWindow.class.getSimpleName();

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    public PhoneBookTypeWindow(Context context, OnClickCallBackListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Inflating with a null parent drops the root layout's XML size, so the window's width and
        // height come from initPopWindow instead.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_phone_book_type_layout, null);
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) {
            return;
        }
        list_phone_book = (RecyclerView)view.findViewById(R.id.list_phone_book);
        msv_result_load_view = (MultiStateView)view.findViewById(R.id.msv_result_load_view);
        // Rows created without their own layout params fill the list's width and wrap their
        // height.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_phone_book.setLayoutManager(mLayoutManager);
        list_phone_book.setNestedScrollingEnabled(false);
        adapter = new PhoneBookThree2Adapter(context);
        list_phone_book.setAdapter(adapter);
        // The anonymous class reads the window's listener field at click time, so with a null
        // listener a click is simply dropped.
        adapter.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String name, int type, String data, boolean isChecked, Object obj) {
                if(listener!=null) {
                    listener.OnClickButton(position, name, type, data, isChecked, obj);
                }
            }
        });
    }

    public void setData(PhoneBookTopModule module) {
        if(adapter!=null) {
            // Content is shown only for a non-null module with a non-empty result list; otherwise
            // the empty state covers the list and the adapter keeps whatever list it already had.
            if((module!=null)&&(module.getResult()!=null)&&(module.getResult().size()>0)) {
                // 0: content state
                msv_result_load_view.setViewState(0);
                adapter.setList(module.getResult());
                adapter.notifyDataSetChanged();
            }
            else {
                // 2: empty state
                msv_result_load_view.setViewState(2);
            }
        }
    }

    public void showPpw(View v) {
        // On API 24 the height is fixed to the space between the anchor's visible bottom and the
        // screen bottom, e.g. heightPixels 1920 minus rect.bottom 300 gives 1620 pixels; newer
        // versions wrap content, and older ones keep the height set in initPopWindow.
        if (Build.VERSION.SDK_INT == 24) {//7.0
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(v);

        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);

        } else {
            showAsDropDown(v);
        }
    }

    private void initPopWindow() {
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // As a non-focusable popup it does not take key events, so keys such as Back reach the
        // activity instead of this window.
        setFocusable(false);
        setOutsideTouchable(false);//点击空白处无效
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Alpha 0 makes the background fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        setBackgroundDrawable(dw);
    }

    /**
     * Sets the alpha of the whole activity window, e.g. 0.5f for half opacity, and adds
     * FLAG_DIM_BEHIND; both take effect only once written back with setAttributes.
     */
    public void backgroundAlpha(Activity pActivity, float pBackgroundAlpha) {
        WindowManager.LayoutParams lParams4Window = pActivity.getWindow().getAttributes();
        lParams4Window.alpha = pBackgroundAlpha;
        pActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pActivity.getWindow().setAttributes(lParams4Window);
    }
}
