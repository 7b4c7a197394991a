/*
 * Offers two choices in a drop-down popup below an anchor view and reports which one was tapped,
 * "1" for tv_daily or "2" for tv_project, through a CommonClassificationListener before closing
 * itself. Both constructors inflate the same layout, look up the two labels and two icons, attach
 * the same click handlers and then configure the window; the second one also relabels the two
 * options. setData afterwards marks the current choice by toggling the icons and text colours, and
 * showPpw displays the window.
 */
package com.galtatec.oa.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;

public class ProjectTypeWindow extends PopupWindow {
    private Context context;
    private final View view;
    private CommonClassificationListener commonClassificationListener;

    private static final String TAG = ProjectTypeWindow.class.getSimpleName();

    private TextView tv_daily;
    private TextView tv_project;
    private ImageView iv_daily;
    private ImageView iv_project;

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    /**
     * The listener field is read when a click happens, so setCommonClassificationListener may be
     * called after construction; without a listener a click only closes the window.
     */
    public ProjectTypeWindow(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_project_type_layout, null);
        initView();

        tv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonClassificationListener!=null) {
                    // Only the first argument carries the choice; the next three strings are empty
                    // and the last argument is null.
                    commonClassificationListener.onItemClickListener("1", "", "", "", null);
                }
                dismiss();
            }
        });
        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonClassificationListener!=null) {
                    commonClassificationListener.onItemClickListener("2", "", "", "", null);
                }
                dismiss();
            }
        });

        this.context = context;
        initPopWindow();
    }

    /**
     * 设置数据
     *
     * */
    public void setData(int type,String clickType){
        // Type 1 and every other type take identical paths, so only clickType changes the result:
        // "1" hides iv_daily, shows iv_project and gives tv_project the 4285F5 colour, "2" does
        // the reverse, and any other value changes nothing. A null clickType throws
        // NullPointerException from the String switch.
        switch(type) {
            case 1:
                switch (clickType) {
                    case "1"://日常
                        // The null checks cover views missing from the inflated layout, since
                        // findViewById returns null for an absent id.
                        if (iv_daily != null)
                            iv_daily.setVisibility(View.GONE);
                        if (iv_project != null)
                            iv_project.setVisibility(View.VISIBLE);
                        if (tv_project != null)
                            tv_project.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                        if (tv_daily != null)
                            tv_daily.setTextColor(context.getResources().getColor(R.color.common_color_333333));
                        break;
                    case "2"://项目
                        if (iv_daily != null)
                            iv_daily.setVisibility(View.VISIBLE);
                        if (iv_project != null)
                            iv_project.setVisibility(View.GONE);
                        if (tv_project != null)
                            tv_project.setTextColor(context.getResources().getColor(R.color.common_color_333333));
                        if (tv_daily != null)
                            tv_daily.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                        break;
                }
                break;
            default:
                switch (clickType) {
                    case "1"://日常
                        if (iv_daily != null)
                            iv_daily.setVisibility(View.GONE);
                        if (iv_project != null)
                            iv_project.setVisibility(View.VISIBLE);
                        if (tv_project != null)
                            tv_project.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                        if (tv_daily != null)
                            tv_daily.setTextColor(context.getResources().getColor(R.color.common_color_333333));
                        break;
                    case "2"://项目
                        if (iv_daily != null)
                            iv_daily.setVisibility(View.VISIBLE);
                        if (iv_project != null)
                            iv_project.setVisibility(View.GONE);
                        if (tv_project != null)
                            tv_project.setTextColor(context.getResources().getColor(R.color.common_color_333333));
                        if (tv_daily != null)
                            tv_daily.setTextColor(context.getResources().getColor(R.color.common_color_4285F5));
                        break;
                }
                break;
        }
    }

    /**
     * Builds the same window as the first constructor, except that the two labels get new text
     * before the click handlers are attached.
     */
    public ProjectTypeWindow(Context context,int type){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_project_type_layout, null);
        initView();
        tv_daily.setText("部门成本借款");
        tv_project.setText("项目成本借款");
        tv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonClassificationListener!=null) {
                    commonClassificationListener.onItemClickListener("1", "", "", "", null);
                }
                dismiss();
            }
        });
        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonClassificationListener!=null) {
                    commonClassificationListener.onItemClickListener("2", "", "", "", null);
                }
                dismiss();
            }
        });

        this.context = context;
        initPopWindow();
    }

    private void initView(){
        if(view==null) {
            return;
        }
        // Each lookup returns null if the id is absent from the layout, which the guards in
        // setData allow for.
        tv_daily = (TextView)view.findViewById(R.id.tv_daily);
        tv_project = (TextView)view.findViewById(R.id.tv_project);
        iv_daily = (ImageView)view.findViewById(R.id.iv_daily);
        iv_project = (ImageView)view.findViewById(R.id.iv_project);
    }

    public void showPpw(View v){
        // Same API-dependent sizing: on API 24 the height becomes the screen height minus the
        // anchor's visible bottom, e.g. 1920 minus 400 gives 1520 pixels, while newer versions
        // wrap content and older ones keep the height from initPopWindow.
        if (Build.VERSION.SDK_INT ==24) {//7.0
            Rect rect=new Rect();
            v.getGlobalVisibleRect(rect);
            int h= v.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
            showAsDropDown(v);

        } else if (Build.VERSION.SDK_INT>24){
            Rect rect=new Rect();
            v.getGlobalVisibleRect(rect);
            int h= v.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);

        } else {
            showAsDropDown(v);
        }
    }

    private void initPopWindow(){
        setContentView(view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background set, the popup is dismissed by a
        // tap outside it or by the Back key, as PopupWindow does in that configuration.
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha byte 0 gives a fully transparent background, so nothing is drawn behind the
        // layout.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        setBackgroundDrawable(dw);
    }

    /**
     * Changes the host activity window, not this popup: its alpha becomes pBackgroundAlpha, e.g.
     * 0.7f, and FLAG_DIM_BEHIND is added, then setAttributes applies both.
     */
    public void backgroundAlpha(Activity pActivity, float pBackgroundAlpha) {
        WindowManager.LayoutParams lParams4Window = pActivity.getWindow().getAttributes();
        lParams4Window.alpha = pBackgroundAlpha;
        pActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pActivity.getWindow().setAttributes(lParams4Window);
    }
}
