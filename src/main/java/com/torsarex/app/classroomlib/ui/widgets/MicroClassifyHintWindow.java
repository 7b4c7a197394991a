/*
 * Shows a classification hint layout as a full-screen PopupWindow that dims the host Activity's
 * window to alpha 0.5 while it is open. The constructor inflates the layout and gives the same
 * behaviour to three views: the confirm text, the close icon and the close RelativeLayout.
 * Whichever one is clicked, the popup notifies the listener with fixed strings, dismisses itself
 * and restores alpha 1. initPopWindow then sets the content, full-screen size and background and
 * applies the dimming. Unlike the add-label window, it sets no focus or soft-keyboard mode.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel;

import java.util.List;

/**
 * 分类提示的popwindow
 */

public class MicroClassifyHintWindow extends PopupWindow
{

    private static final String TAG = "MicroClassCoursePopWindow";
    private ClickListener onCallBackListener;

    private Activity context;
    private List<String> list;
    private MicroClassListClassTypeModel microClassVideoAuthorModel;
    private String type;
    private final View view;
    


    private String title = "";
    
    public void setOnCallBackListener(ClickListener onCallBackListener) {
		this.onCallBackListener = onCallBackListener;
	}

	@SuppressWarnings("static-access")
	public MicroClassifyHintWindow(Activity context) {
    	super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.window_calssifty_hint, null);
        
		TextView iv_micro_classifty_hint_sure = (TextView) view.findViewById(R.id.iv_micro_classifty_hint_sure);
		ImageView iv_micro_classifty_hint_close = (ImageView) view.findViewById(R.id.iv_micro_classifty_hint_close);
		
		// The close-area layout is a third dismissal target alongside the two buttons.
		RelativeLayout rl_micro_classifty_hint_close = (RelativeLayout) view.findViewById(R.id.rl_micro_classifty_hint_close);

		iv_micro_classifty_hint_sure.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(null != onCallBackListener){
					// The listener cannot tell confirm from close, because all three handlers pass
					// the same fixed pair of strings. It only learns that the hint went away.
					onCallBackListener.onPopWindowClick("s", "s");
				}
				dismiss();
				backgroundAlpha(context, 1f);
			}
		});
		
		iv_micro_classifty_hint_close.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(null != onCallBackListener){
					onCallBackListener.onPopWindowClick("s", "s");
				}
				dismiss();
				backgroundAlpha(context, 1f);
			}
		});
		
		rl_micro_classifty_hint_close.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Same sequence as the other two handlers: notify, dismiss, then restore the
				// Activity's alpha.
				if(null != onCallBackListener){
					onCallBackListener.onPopWindowClick("s", "s");
				}
				dismiss();
				backgroundAlpha(context, 1f);
			}
		});
		
		// Must be assigned before initPopWindow, which passes this field to backgroundAlpha for
		// the initial dimming.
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
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0xFFFFFF);
		setBackgroundDrawable(dw);
		// The Activity is dimmed when the object is constructed, before it is shown.
		backgroundAlpha(context, 0.5f);
		
	}
	
	/**
	 * 设置窗口的透明度
	 */
	public void backgroundAlpha(Activity context,float bgAlpha)
	{
		
		// Acts on the host Activity's window: reads its attributes, replaces alpha, adds
		// FLAG_DIM_BEHIND and writes the attributes back so the change takes effect.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
	
    /**
     * Fired on any of the three dismiss actions; both arguments always carry the same fixed value.
     */
    public interface ClickListener {
    	void onPopWindowClick(String sign, String code);


    }
}
