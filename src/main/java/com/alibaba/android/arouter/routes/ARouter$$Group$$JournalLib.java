/*
 * Registers the journal module's screens with ARouter so that string paths can be resolved to
 * activity and fragment classes. The single method writes one RouteMeta per destination into a map
 * the caller supplies, keyed by path. Nothing is kept in fields, so calling it again just rewrites
 * the same entries. Each entry records whether the target is an activity or a fragment, the target
 * class, a lowercase path, the group name "journallib", no declared parameter types, priority -1
 * and an extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.journallib.ui.activity.DiscussListActivity;
import com.torsarex.app.journallib.ui.activity.JournalCollectActivity;
import com.torsarex.app.journallib.ui.activity.JournalHomeActivity;
import com.torsarex.app.journallib.ui.activity.JournalIntroduceActivity;
import com.torsarex.app.journallib.ui.activity.JournalListActivity;
import com.torsarex.app.journallib.ui.activity.JournalPicksActivity;
import com.torsarex.app.journallib.ui.activity.JournalSearchActivity;
import com.torsarex.app.journallib.ui.activity.MagazineActivity;
import com.torsarex.app.journallib.ui.activity.MyArticleActivity;
import com.torsarex.app.journallib.ui.activity.PastSpecialActivity;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalActivity;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalClassifyV1Activity;
import com.torsarex.app.journallib.ui.activity.RevisionActivity;
import com.torsarex.app.journallib.ui.activity.SpecialJournalActivity;
import com.torsarex.app.journallib.ui.fragment.HaveAChatShouCangFragment;
import com.torsarex.app.journallib.ui.fragment.JournalCollectFragment;

import java.util.Map;

/**
 * Route group for keys under "/JournalLib/"; it holds no state, so one instance can fill any
 * number of maps.
 */
public class ARouter$$Group$$JournalLib implements IRouteGroup {
  /**
   * Adds sixteen entries to atlas and returns nothing. Keys are case-sensitive Java strings, so a
   * lookup must use the mixed-case key such as "/JournalLib/MagazineActivity", not the lowercase
   * path stored inside the RouteMeta. A key already present in atlas is replaced by Map.put rather
   * than rejected.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments are priority -1 and extra -2147483648, which equals
    // Integer.MIN_VALUE; every entry in this group passes the same pair.
    atlas.put("/JournalLib/DiscussListActivity", RouteMeta.build(RouteType.ACTIVITY, DiscussListActivity.class, "/journallib/discusslistactivity", "journallib", null, -1, -2147483648));
    // RouteType.FRAGMENT marks this entry and the JournalCollectFragment entry as fragment
    // targets, while every other entry here is an activity, so code resolving these two paths must
    // handle a fragment rather than a screen to start.
    atlas.put("/JournalLib/HaveAChatShouCangFragment", RouteMeta.build(RouteType.FRAGMENT, HaveAChatShouCangFragment.class, "/journallib/haveachatshoucangfragment", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalCollectActivity", RouteMeta.build(RouteType.ACTIVITY, JournalCollectActivity.class, "/journallib/journalcollectactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalCollectFragment", RouteMeta.build(RouteType.FRAGMENT, JournalCollectFragment.class, "/journallib/journalcollectfragment", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalHomeActivity", RouteMeta.build(RouteType.ACTIVITY, JournalHomeActivity.class, "/journallib/journalhomeactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, JournalIntroduceActivity.class, "/journallib/journalintroduceactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalListActivity", RouteMeta.build(RouteType.ACTIVITY, JournalListActivity.class, "/journallib/journallistactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalPicksActivity", RouteMeta.build(RouteType.ACTIVITY, JournalPicksActivity.class, "/journallib/journalpicksactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/JournalSearchActivity", RouteMeta.build(RouteType.ACTIVITY, JournalSearchActivity.class, "/journallib/journalsearchactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/MagazineActivity", RouteMeta.build(RouteType.ACTIVITY, MagazineActivity.class, "/journallib/magazineactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/MyArticleActivity", RouteMeta.build(RouteType.ACTIVITY, MyArticleActivity.class, "/journallib/myarticleactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/PastSpecialActivity", RouteMeta.build(RouteType.ACTIVITY, PastSpecialActivity.class, "/journallib/pastspecialactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/PreviouslyJournalActivity", RouteMeta.build(RouteType.ACTIVITY, PreviouslyJournalActivity.class, "/journallib/previouslyjournalactivity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/PreviouslyJournalClassifyV1Activity", RouteMeta.build(RouteType.ACTIVITY, PreviouslyJournalClassifyV1Activity.class, "/journallib/previouslyjournalclassifyv1activity", "journallib", null, -1, -2147483648));
    atlas.put("/JournalLib/RevisionActivity", RouteMeta.build(RouteType.ACTIVITY, RevisionActivity.class, "/journallib/revisionactivity", "journallib", null, -1, -2147483648));
    // Entries are listed in alphabetical key order; Map.put does not depend on that order, so a
    // new route can be inserted anywhere in the list.
    atlas.put("/JournalLib/SpecialJournalActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialJournalActivity.class, "/journallib/specialjournalactivity", "journallib", null, -1, -2147483648));
  }
}
