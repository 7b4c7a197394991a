/*
 * Maps eight magazine and contribution screens into a shared route map, keyed by "/Magazine/"
 * paths. loadInto writes straight into the map it is given and keeps no state, so the entries
 * exist only in that map. Every entry is an activity with group "magazine", no declared parameter
 * types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtatec.module.magazine.activity.ContributionBindingActivity;
import com.galtatec.module.magazine.activity.ContributionDetailsActivity;
import com.galtatec.module.magazine.activity.ContributionHomeActivity;
import com.galtatec.module.magazine.activity.ContributionMyActivity;
import com.galtatec.module.magazine.activity.MagazineArticleDetailsActivity;
import com.galtatec.module.magazine.activity.MagazineHomeActivity;
import com.galtatec.module.magazine.activity.MagazineHomePageActivity;
import com.galtatec.module.magazine.activity.MagazinePageDetailedIntroductionActivity;

import java.util.Map;

public class ARouter$$Group$$Magazine implements IRouteGroup {
  /**
   * Because every key here starts with "/Magazine/" while the other groups use their own prefixes,
   * none of these eight puts overwrites an entry those groups write into the same map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Magazine/ContributionBindingActivity", RouteMeta.build(RouteType.ACTIVITY, ContributionBindingActivity.class, "/magazine/contributionbindingactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/ContributionDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ContributionDetailsActivity.class, "/magazine/contributiondetailsactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/ContributionHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ContributionHomeActivity.class, "/magazine/contributionhomeactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/ContributionMyActivity", RouteMeta.build(RouteType.ACTIVITY, ContributionMyActivity.class, "/magazine/contributionmyactivity", "magazine", null, -1, -2147483648));
    // The group name "magazine" matches the first segment of the lowercase stored path, for
    // example "/magazine/magazinearticledetailsactivity" gives group "magazine".
    atlas.put("/Magazine/MagazineArticleDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MagazineArticleDetailsActivity.class, "/magazine/magazinearticledetailsactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/MagazineHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MagazineHomeActivity.class, "/magazine/magazinehomeactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/MagazineHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, MagazineHomePageActivity.class, "/magazine/magazinehomepageactivity", "magazine", null, -1, -2147483648));
    atlas.put("/Magazine/MagazinePageDetailedIntroductionActivity", RouteMeta.build(RouteType.ACTIVITY, MagazinePageDetailedIntroductionActivity.class, "/magazine/magazinepagedetailedintroductionactivity", "magazine", null, -1, -2147483648));
  }
}
