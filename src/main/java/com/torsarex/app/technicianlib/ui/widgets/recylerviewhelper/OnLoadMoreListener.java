package com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper;

/**
 * Asked by {@link BaseAdapter} for page {@code page} when its list is scrolled to the footer
 * (isReload false) or when the footer is tapped after a failed page (isReload true).
 */
public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload, int page);
}
