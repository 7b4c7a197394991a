/*
 * Interface with two methods that each take a View meant as an empty view.
 */
package com.torsarex.app.journallib.ui.widgets.ptr.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View emptyView);
	
}
