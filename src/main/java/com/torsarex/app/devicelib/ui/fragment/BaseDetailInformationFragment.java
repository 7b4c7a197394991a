/*
 * Subclass of BaseLazyFragment requiring concrete fragments to implement two no-argument hooks,
 * onRefreshData and onRefreshRecyleViewInitialPosition.
 */
package com.torsarex.app.devicelib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public abstract class BaseDetailInformationFragment extends BaseLazyFragment {

    public abstract void onRefreshData();

    public abstract void onRefreshRecyleViewInitialPosition();
}
