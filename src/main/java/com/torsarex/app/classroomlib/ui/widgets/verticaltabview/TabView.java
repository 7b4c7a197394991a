/*
 * Abstract checkable tab item on a FrameLayout; subclasses supply its icon and title views.
 */
package com.torsarex.app.classroomlib.ui.widgets.verticaltabview;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }

    @Deprecated
    public abstract ImageView getIconView();

    public abstract TextView getTitleView();
}
