/*
 * Shows a dialog for entering one label. It inflates the add-label layout over a transparent
 * window. The confirm button passes the trimmed text to a registered ClickListener, but only if
 * the text is at most 10 characters long; the close button just dismisses. A host sets the
 * listener through setOnCallBackListener before the user confirms, and with no listener the
 * confirm button only checks the length and dismisses.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.classroomlib.R;

/**
 * 添加标签的对话框
 */

public class MicroClassifyAddLabelDialogFragment extends DialogFragment
{

    private ClickListener onCallBackListener;

    private Activity context;
    

    
    public void setOnCallBackListener(ClickListener onCallBackListener) {
		this.onCallBackListener = onCallBackListener;
	}

	public MicroClassifyAddLabelDialogFragment() {
	}

	/**
	 * The activity stored here is used only for the Toast; a fragment recreated by the system goes
	 * through the no-argument constructor instead, which is why onCreate falls back to
	 * getActivity().
	 */
	public MicroClassifyAddLabelDialogFragment(Activity context) {
    	this.context = context;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context == null) {
			context = getActivity();
		}
	}
	

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.window_calssifty_add_label, null);
		//设置透明背景
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
		//初始化控件
		initView(rootView);
		//初始化事件
		initEvent();
		return rootView;
	}
    

	/**
	 * Set by initView and read by the click listeners, so initView must run before initEvent or
	 * the listeners would be attached to null views.
	 */
	ImageView iv_micro_classifty_hint_close;
	TextView  iv_micro_classifty_hint_sure;
	EditText et_classsifty_add_label;

	private void initView(View rootView)
	{
		iv_micro_classifty_hint_sure = (TextView) rootView.findViewById(R.id.iv_micro_classifty_hint_sure);
		iv_micro_classifty_hint_close = (ImageView) rootView.findViewById(R.id.iv_micro_classifty_hint_close);
		et_classsifty_add_label = (EditText) rootView.findViewById(R.id.et_classsifty_add_label);

	}

	
	/**
	 * 初始化事件
	 */
	private void initEvent()
	{

		iv_micro_classifty_hint_close.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		iv_micro_classifty_hint_sure.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				// Length counts UTF-16 chars after trimming: 11 characters show the toast and keep
				// the dialog open, while exactly 10 are accepted.
				if(et_classsifty_add_label.getText().toString().trim().length()>10){
					Toast.makeText(context, "标签最多输入10个字", Toast.LENGTH_SHORT).show();	
					return;
				}
				
				if(onCallBackListener != null){
					// Sign and remark are empty strings and position is 0; only the code argument
					// carries the entered label.
					onCallBackListener.onPopWindowClick("", et_classsifty_add_label.getText().toString().trim(), 0, "");
				}

				dismiss();
			}
		});
		
	}
	

    public interface ClickListener {
    	void onPopWindowClick(String sign, String code, int position, String remark);


    }
}
