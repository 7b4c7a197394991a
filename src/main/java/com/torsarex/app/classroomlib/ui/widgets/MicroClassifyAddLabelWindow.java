/*
 * Shows a full-screen popup for entering one label, built from the same add-label layout, and dims
 * the host activity while it exists. The constructor finds the buttons and edit field, wires the
 * confirm button to hand the trimmed text to a registered ClickListener and the close button to
 * dismiss, then stores the activity and configures the window in initPopWindow. Any dismissal, by
 * button or otherwise, restores the activity's alpha to 1 through the dismiss listener.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel;

import java.util.List;

/**
 * 添加标签的popwindow
 */

public class MicroClassifyAddLabelWindow extends PopupWindow
{

    private static final String TAG = "MicroClassCoursePopWindow";
    private ClickListener onCallBackListener;

    private Activity context;
    private List<String> list;
    private String type;
    private final View view;
    
    private MicroClassListClassTypeModel microClassVideoAuthorModel;
    
    

    private String title = "";
    
    public void setOnCallBackListener(ClickListener onCallBackListener) {
		this.onCallBackListener = onCallBackListener;
	}

	@SuppressWarnings("static-access")
	public MicroClassifyAddLabelWindow(Activity context) {
    	super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.window_calssifty_add_label, null);
        
		TextView iv_micro_classifty_hint_sure = (TextView) view.findViewById(R.id.iv_micro_classifty_hint_sure);
		ImageView iv_micro_classifty_hint_close = (ImageView) view.findViewById(R.id.iv_micro_classifty_hint_close);
		final EditText et_classsifty_add_label = (EditText) view.findViewById(R.id.et_classsifty_add_label);

		iv_micro_classifty_hint_sure.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(null != onCallBackListener){
					// Sign and remark are empty and position is 0; the trimmed text is passed with
					// no length check here.
					onCallBackListener.onPopWindowClick("", et_classsifty_add_label.getText().toString().trim(), 0, "");
				}
				dismiss();
				// This context is the constructor's parameter, not the field; the dismiss listener
				// sets alpha 1 again.
				backgroundAlpha(context, 1f);
			}
		});
		
		iv_micro_classifty_hint_close.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dismiss();
				backgroundAlpha(context, 1f);
			}
		});
		
		
		// The field must be set before initPopWindow, whose backgroundAlpha call and dismiss
		// listener read it; called with a null field they would fail.
		this.context = context;
		initPopWindow();
	}
	

    
   
	/**
	 * 初始化popwindow
	 */
	@SuppressWarnings("deprecation")
	private void initPopWindow()
	{

		setContentView(view);
		// 设置弹出窗体的宽和高
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 弹出窗体需要输入法
		setInputMethodMode(INPUT_METHOD_NEEDED);
		// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE，窗口会被调整大小以留出软键盘的空间
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置弹出窗体可点击
		setFocusable(true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0xFFFFFF);
		setBackgroundDrawable(dw);
		// This dims the activity as soon as the window is constructed, not when it is shown. Alpha
		// stays 0.5 until the window is dismissed, by a button, an outside touch or the back key.
		backgroundAlpha(context, 0.5f);
		setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				backgroundAlpha(context, 1f);
			}
		});
		
	}
	
	/**
	 * 设置窗口的透明度
	 */
	public void backgroundAlpha(Activity context,float bgAlpha)
	{
		
		// Changes the alpha of the activity's own window, so 0.5 makes the whole activity half
		// transparent rather than only dimming it; FLAG_DIM_BEHIND is added on every call and
		// never cleared here.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
	
    /**
     * Same callback shape as the dialog fragment's listener, but a separate type, so a host that
     * uses both must implement each one.
     */
    public interface ClickListener {
    	void onPopWindowClick(String sign, String code, int position, String remark);


    }
}
