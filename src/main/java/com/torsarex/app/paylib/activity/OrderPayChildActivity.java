/*
 * Default concrete subclass: layout ID 0 skips inflation, and both other hooks do nothing.
 */
package com.torsarex.app.paylib.activity;

import android.os.Bundle;

public class OrderPayChildActivity extends OrderPayActivity {

	@Override
	protected int getContentViewLayoutID(){
		return 0;
	}
	
	@Override
	protected void initViewsAndEvents(){
		
	}
	
	@Override
	protected void getBundleExtras(Bundle extras){
		
	}
}
