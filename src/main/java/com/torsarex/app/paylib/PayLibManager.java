/*
 * Holds the Application and a PayLibListener in static fields set by init, so payment code
 * elsewhere can fetch them; both getters return null until init has run.
 */
package com.torsarex.app.paylib;

import android.app.Application;

import com.torsarex.app.paylib.model.WeiXinData;
import com.torsarex.app.paylib.model.ZhiFuBaoData;

public class PayLibManager {

	private static PayLibListener libListener;
	private static Application application;
	
	public static void init(Application app, PayLibListener listener){
		libListener = listener;
		application = app;
	}
	
	public static Application getApplication(){
		return application;
	}
	
	public static PayLibListener getPayListener(){
		return libListener;
	}
	
	public interface PayLibListener{
		WeiXinData initWeiXinPay();
		ZhiFuBaoData initZhiFuBaoPay();
	}
}
