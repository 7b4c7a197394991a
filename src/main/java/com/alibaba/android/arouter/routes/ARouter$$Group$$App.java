/*
 * Registers six navigation targets, four activities and two fragments, by adding one RouteMeta per
 * path key to a map the router passes in. Every entry shares the group "app", priority -1, no
 * parameter-type map and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.ui.activity.WebViewOAActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.fragment.ActionWebFragmnet;
import com.torsarex.app.ui.fragment.WebViewX5Fragment;
import com.torsarex.app.ui.widgets.editor.EditorWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$App implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep their mixed case, as in "/App/ActionWebFragmnet", while the stored path and group
    // are lower-case ("/app/actionwebfragmnet", "app"). String keys compare character by
    // character, so a lookup in this map must spell the key exactly as written here.
    atlas.put("/App/ActionWebFragmnet", RouteMeta.build(RouteType.FRAGMENT, ActionWebFragmnet.class, "/app/actionwebfragmnet", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/EditorWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, EditorWebViewActivity.class, "/app/editorwebviewactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/WebViewOAActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewOAActivity.class, "/app/webviewoaactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/WebViewX5Activity", RouteMeta.build(RouteType.ACTIVITY, WebViewX5Activity.class, "/app/webviewx5activity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/App/WebViewX5Fragment", RouteMeta.build(RouteType.FRAGMENT, WebViewX5Fragment.class, "/app/webviewx5fragment", "app", null, -1, Integer.MIN_VALUE));
  }
}
