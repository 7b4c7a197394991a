/*
 * Fills the router's route map with the forty navigation targets of the classroom library group,
 * thirty-six activities and four fragments, each stored under a "/ClassroomLib/..." key. The
 * router calls loadInto with its own map, and the method only adds entries; it never reads, clears
 * or returns anything, so entries the map holds under other keys survive. Every RouteMeta here
 * carries group "classroomlib", priority -1, a null parameter-type map and Integer.MIN_VALUE as
 * extra. That value is the default ARouter's @Route annotation gives extras, so no route in this
 * group is marked for special handling.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.classroomlib.ui.activity.CollectionDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.CourseClassificationActivity;
import com.torsarex.app.classroomlib.ui.activity.CourseDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.CoursePurchaseActivity;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.DataTimeActivity;
import com.torsarex.app.classroomlib.ui.activity.DiscussLookPictureActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChat2Activity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.activity.LiveStreamSearchActivity;
import com.torsarex.app.classroomlib.ui.activity.MineCourseActivity;
import com.torsarex.app.classroomlib.ui.activity.PayForClassActivity;
import com.torsarex.app.classroomlib.ui.activity.SearchActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomCommentsActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomSearchActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomTrainActivity;
import com.torsarex.app.classroomlib.ui.activity.VideoUserIntroduceActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassClassificationActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassCourseClassificationActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsVideoActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHistoryListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeSvActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassLabelActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassLectureListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpecialActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassifyActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsProductActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.VideoDetailsActivity;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatShouCangFragment;
import com.torsarex.app.classroomlib.ui.fragment.HaveADuiHuaShouCangFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassMineCourseCollectFragment;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassMineCoursePurchaseFragment;

import java.util.Map;

/**
 * The class holds no state, and each loadInto call puts the same forty entries. A second call on
 * the same map only swaps in equal RouteMeta objects and leaves the key set unchanged.
 */
public class ARouter$$Group$$ClassroomLib implements IRouteGroup {
  /**
   * Map.put replaces any value already stored under the same key, so an entry another group put
   * earlier under one of these keys is overwritten. The forty keys here are all distinct, so no
   * entry overwrites another within one call. A null atlas makes the first put throw
   * NullPointerException before any entry is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put pairs the key with RouteMeta.build(type, target class, path, group, parameter
    // types, priority, extra). Here the key "/ClassroomLib/CollectionDetailsActivity" maps to the
    // path "/classroomlib/collectiondetailsactivity", which is the key lower-cased, and the group
    // "classroomlib" is that path's first segment.
    atlas.put("/ClassroomLib/CollectionDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionDetailsActivity.class, "/classroomlib/collectiondetailsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // A lookup in this map with "/classroomlib/courseclassificationactivity" would miss this
    // entry, even though that string equals the stored path. Callers must use the mixed-case key.
    atlas.put("/ClassroomLib/CourseClassificationActivity", RouteMeta.build(RouteType.ACTIVITY, CourseClassificationActivity.class, "/classroomlib/courseclassificationactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/classroomlib/coursedetailactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/CoursePurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePurchaseActivity.class, "/classroomlib/coursepurchaseactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/CurrencyListActivity", RouteMeta.build(RouteType.ACTIVITY, CurrencyListActivity.class, "/classroomlib/currencylistactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // RouteType.ACTIVITY marks the target, DataTimeActivity in this case, as a screen that
    // navigation starts through an Intent built on the class given here.
    atlas.put("/ClassroomLib/DataTimeActivity", RouteMeta.build(RouteType.ACTIVITY, DataTimeActivity.class, "/classroomlib/datatimeactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/DiscussLookPictureActivity", RouteMeta.build(RouteType.ACTIVITY, DiscussLookPictureActivity.class, "/classroomlib/discusslookpictureactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/HaveAChat2Activity", RouteMeta.build(RouteType.ACTIVITY, HaveAChat2Activity.class, "/classroomlib/haveachat2activity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/HaveAChatDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HaveAChatDetailActivity.class, "/classroomlib/haveachatdetailactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/HaveAChatDetailTwoActivity", RouteMeta.build(RouteType.ACTIVITY, HaveAChatDetailTwoActivity.class, "/classroomlib/haveachatdetailtwoactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // Fragment entries differ from the activity lines only in the type. For a FRAGMENT route,
    // ARouter's navigation creates an instance of the class and hands it back to the caller
    // instead of starting a screen, so HaveAChatShouCangFragment is obtained by navigation rather
    // than shown by it.
    atlas.put("/ClassroomLib/HaveAChatShouCangFragment", RouteMeta.build(RouteType.FRAGMENT, HaveAChatShouCangFragment.class, "/classroomlib/haveachatshoucangfragment", "classroomlib", null, -1, Integer.MIN_VALUE));
    // The class literal ties the entry to the compiled class, so renaming or moving
    // HaveADuiHuaShouCangFragment breaks this line at compile time. The key and path strings are
    // plain text that no compile check follows.
    atlas.put("/ClassroomLib/HaveADuiHuaShouCangFragment", RouteMeta.build(RouteType.FRAGMENT, HaveADuiHuaShouCangFragment.class, "/classroomlib/haveaduihuashoucangfragment", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/LiveClassRoomActivity", RouteMeta.build(RouteType.ACTIVITY, LiveClassRoomActivity.class, "/classroomlib/liveclassroomactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/LiveStreamSearchActivity", RouteMeta.build(RouteType.ACTIVITY, LiveStreamSearchActivity.class, "/classroomlib/livestreamsearchactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // Entries are ordered by key in character order, not by package, so the microclass activities
    // from the subpackage sit here between "LiveStreamSearchActivity" and "MineCourseActivity".
    // Order has no effect on lookups, since each put uses a distinct key.
    atlas.put("/ClassroomLib/MicroClassClassificationActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassClassificationActivity.class, "/classroomlib/microclassclassificationactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassCourseClassificationActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassCourseClassificationActivity.class, "/classroomlib/microclasscourseclassificationactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassDetailsActivity.class, "/classroomlib/microclassdetailsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassDetailsVideoActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassDetailsVideoActivity.class, "/classroomlib/microclassdetailsvideoactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassHistoryListActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassHistoryListActivity.class, "/classroomlib/microclasshistorylistactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassHomeActivity.class, "/classroomlib/microclasshomeactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassHomeSvActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassHomeSvActivity.class, "/classroomlib/microclasshomesvactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassLabelActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassLabelActivity.class, "/classroomlib/microclasslabelactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassLectureListActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassLectureListActivity.class, "/classroomlib/microclasslecturelistactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // This and the next line register the two fragment routes from the microclass fragment
    // subpackage. Like every route in this group, they carry a null parameter-type map, so neither
    // entry declares any typed parameters.
    atlas.put("/ClassroomLib/MicroClassMineCourseCollectFragment", RouteMeta.build(RouteType.FRAGMENT, MicroClassMineCourseCollectFragment.class, "/classroomlib/microclassminecoursecollectfragment", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassMineCoursePurchaseFragment", RouteMeta.build(RouteType.FRAGMENT, MicroClassMineCoursePurchaseFragment.class, "/classroomlib/microclassminecoursepurchasefragment", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassSpecialActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassSpecialActivity.class, "/classroomlib/microclassspecialactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassSpeicalDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassSpeicalDetailsActivity.class, "/classroomlib/microclassspeicaldetailsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MicroClassVideoAuthorActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassVideoAuthorActivity.class, "/classroomlib/microclassvideoauthoractivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // "MicroClassVideoAuthorActivity" comes before "MicroClassifyActivity" in character order
    // because upper-case 'V' sorts before lower-case 'i', which is why this line follows it.
    atlas.put("/ClassroomLib/MicroClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, MicroClassifyActivity.class, "/classroomlib/microclassifyactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/MineCourseActivity", RouteMeta.build(RouteType.ACTIVITY, MineCourseActivity.class, "/classroomlib/minecourseactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/PayForClassActivity", RouteMeta.build(RouteType.ACTIVITY, PayForClassActivity.class, "/classroomlib/payforclassactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // The key "/ClassroomLib/SearchActivity" uses only the simple class name.
    // LiveStreamSearchActivity and TinyClassRoomSearchActivity therefore need their own distinct
    // keys. Two classes with the same simple name could not both be registered this way, because
    // the second put would replace the first.
    atlas.put("/ClassroomLib/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/classroomlib/searchactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // ShareDetailsActivity and ShareDetailsProductActivity come from the microclass subpackage but
    // register under the same "/ClassroomLib/" prefix and group as the rest. Neither the key nor
    // the group reflects the subpackage.
    atlas.put("/ClassroomLib/ShareDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShareDetailsActivity.class, "/classroomlib/sharedetailsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/ShareDetailsProductActivity", RouteMeta.build(RouteType.ACTIVITY, ShareDetailsProductActivity.class, "/classroomlib/sharedetailsproductactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/TinyClassRoomActivity", RouteMeta.build(RouteType.ACTIVITY, TinyClassRoomActivity.class, "/classroomlib/tinyclassroomactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/TinyClassRoomCommentsActivity", RouteMeta.build(RouteType.ACTIVITY, TinyClassRoomCommentsActivity.class, "/classroomlib/tinyclassroomcommentsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/TinyClassRoomSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TinyClassRoomSearchActivity.class, "/classroomlib/tinyclassroomsearchactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/TinyClassRoomTrainActivity", RouteMeta.build(RouteType.ACTIVITY, TinyClassRoomTrainActivity.class, "/classroomlib/tinyclassroomtrainactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    atlas.put("/ClassroomLib/VideoDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VideoDetailsActivity.class, "/classroomlib/videodetailsactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
    // Adding a route here means one more put of the same shape, with a distinct key and a path
    // whose first segment stays "classroomlib". That keeps the new entry in this group.
    atlas.put("/ClassroomLib/VideoUserIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, VideoUserIntroduceActivity.class, "/classroomlib/videouserintroduceactivity", "classroomlib", null, -1, Integer.MIN_VALUE));
  }
}
