package com.torsarex.app.frameworklib.ui.widgets.ptr;

/**
 * The served default handler; its static checkContentCanBePulledDown(frame, content, header) is
 * true while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
}
