/*
 * Builds centered custom dialogs sized as a fraction of the screen, and places phone calls when
 * the call permission is granted. showEmptyDialog picks one of two styles, inflates the layout,
 * lets an optional listener bind views before the content is set, then sizes and shows the window.
 */
package com.torsarex.app.commonlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

public class ShowDialogUtils {
	
	public static Dialog showEmptyDialog(Context context,boolean isNormalStyle,int layoutId,float heightScale,float widthScale,EmptyDialoglistener emptyDialoglistener){
		Dialog dialog = null;
		if(isNormalStyle){
			dialog = new Dialog(context, R.style.NormalDialogStyle);
		}else{
			dialog = new Dialog(context, R.style.NormalDialogStyle2);
		}
		// When layoutId is 0 or context is null, the styled dialog is returned without content and
		// without being shown.
		if(layoutId==0||context==null){
			return dialog;
		}
		// If either scale is 0, both fall back to 0.25, so a 1920-pixel-high screen gives a
		// 480-pixel minimum height.
		if(heightScale==0||widthScale==0){
			heightScale = 0.25f;
			widthScale = 0.25f;
		}
		View view = View.inflate(context, layoutId, null);
		// The listener runs before setContentView, so it can find and wire views on the inflated
		// layout.
		if(emptyDialoglistener!=null){
			emptyDialoglistener.DoView(dialog,view);
		}
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);  
		//设置dialog的内容大小
		view.setMinimumHeight((int) (ScreenUtil.instance(context).getScreenHeight() * heightScale));
        //设置dialog在中间显示
		Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        params.width = (int) (ScreenUtil.instance(context).getScreenWidth() * widthScale);
        // Width is fixed to the scaled screen width, while height wraps the content but never
        // drops below the minimum height set on the view.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER | Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialog.show();
        return dialog;
	}
	
	public static interface EmptyDialoglistener{
		public abstract void DoView(final Dialog dialog,View mView);
	}
	   // 打电话
		public static void callNumber(final Activity context,String mPhoneNumber) {
			final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mPhoneNumber));

			 PackageManager pm = context.getPackageManager();
			 // The call intent is started only if CALL_PHONE is granted; otherwise a short toast
			 // asks the user for the permission.
			 boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CALL_PHONE", context.getPackageName()));
			 if(permission){
				 context.startActivity(intent);
			 }else{
				 Toast.makeText(context, "请给'好医工'拨打电话的权限！", Toast.LENGTH_SHORT).show();
			 }
			
		}
}
