/*
 * Lazy-loading base fragment whose subclasses must return their scrollable view through
 * getSlidableView.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public abstract class CourseDetailFragment extends BaseLazyFragment {

	public abstract View getSlidableView();
	
}
