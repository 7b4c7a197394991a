/*
 * Registers the user-library screens with ARouter's route table. loadInto fills the map the caller
 * passes with one RouteMeta per screen, keyed by a mixed-case path under "/UserLib/". Each of the
 * 71 entries is an ACTIVITY route that records the target class, a lowercase copy of the path, the
 * group "userlib", no parameter-type map, priority -1 and an int extra. The class keeps no state
 * of its own: everything it produces lives in the caller's map, and the caller decides when
 * loading happens. Six routes carry extra 1, and the rest carry Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torsarex.app.userlib.ui.activity.AccreditationActivity;
import com.torsarex.app.userlib.ui.activity.AddUpdateAddrActivity;
import com.torsarex.app.userlib.ui.activity.AddrManagerActivity;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.BindAccountActivity;
import com.torsarex.app.userlib.ui.activity.BindMobileActivity;
import com.torsarex.app.userlib.ui.activity.ChangPhoneActivity;
import com.torsarex.app.userlib.ui.activity.ChangePwdActivity;
import com.torsarex.app.userlib.ui.activity.CityActivity;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackDetailsActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackListActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackMessageListActivity;
import com.torsarex.app.userlib.ui.activity.FeedbackActivity;
import com.torsarex.app.userlib.ui.activity.ForgetPwdActivity;
import com.torsarex.app.userlib.ui.activity.ForgetPwdV2Activity;
import com.torsarex.app.userlib.ui.activity.HelpAboutActivity;
import com.torsarex.app.userlib.ui.activity.IdentityChooseActivity;
import com.torsarex.app.userlib.ui.activity.IncomeAndExpenditureActivity;
import com.torsarex.app.userlib.ui.activity.JieShaoActivity;
import com.torsarex.app.userlib.ui.activity.JingYanActivity;
import com.torsarex.app.userlib.ui.activity.JustListActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.MaintenanceSpecialtyActivity;
import com.torsarex.app.userlib.ui.activity.MaintenanceSpecialtyListActivity;
import com.torsarex.app.userlib.ui.activity.MaintenanceSpecialtyProductListActivity;
import com.torsarex.app.userlib.ui.activity.MedalActivity;
import com.torsarex.app.userlib.ui.activity.MedalApplyActivity;
import com.torsarex.app.userlib.ui.activity.MessageBodyActivity;
import com.torsarex.app.userlib.ui.activity.MessageListActivity;
import com.torsarex.app.userlib.ui.activity.MessagecenterActivity;
import com.torsarex.app.userlib.ui.activity.MingXiActivity;
import com.torsarex.app.userlib.ui.activity.MoreActivity;
import com.torsarex.app.userlib.ui.activity.MySpecialityActivity;
import com.torsarex.app.userlib.ui.activity.NewsSettingActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberDetailsActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoV2Activity;
import com.torsarex.app.userlib.ui.activity.PersonnalInformationActivity;
import com.torsarex.app.userlib.ui.activity.PhoneActivity;
import com.torsarex.app.userlib.ui.activity.PrivateChatDetailsActivity;
import com.torsarex.app.userlib.ui.activity.QuickActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.userlib.ui.activity.RegisterActivity;
import com.torsarex.app.userlib.ui.activity.RegisterResearcherActivity;
import com.torsarex.app.userlib.ui.activity.RegisterV2Activity;
import com.torsarex.app.userlib.ui.activity.RenZhengActivity;
import com.torsarex.app.userlib.ui.activity.RenZhengV2Activity;
import com.torsarex.app.userlib.ui.activity.RewardRankingActivity;
import com.torsarex.app.userlib.ui.activity.SelectAddrActivity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyActivity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV2Activity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV3Activity;
import com.torsarex.app.userlib.ui.activity.SelectCompanyV4Activity;
import com.torsarex.app.userlib.ui.activity.SelectDefaultAvatarActivity;
import com.torsarex.app.userlib.ui.activity.SelectMultipleCompanyV2Activity;
import com.torsarex.app.userlib.ui.activity.ServerAddressActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.activity.SignInDetailsActivity;
import com.torsarex.app.userlib.ui.activity.SingleEditActivity;
import com.torsarex.app.userlib.ui.activity.SystemMessageListActivity;
import com.torsarex.app.userlib.ui.activity.TransactionDetailsActivity;
import com.torsarex.app.userlib.ui.activity.TwoCodeActivity;
import com.torsarex.app.userlib.ui.activity.TwoDimensionCodeActivity;
import com.torsarex.app.userlib.ui.activity.VIPPageActivity;
import com.torsarex.app.userlib.ui.activity.WeiXiuActivity;
import com.torsarex.app.userlib.ui.activity.YaoQingActivity;
import com.torsarex.app.userlib.ui.activity.ZhangHuActivity;

import java.util.Map;

/**
 * Implements IRouteGroup, so routing code can obtain every route of the "userlib" group with one
 * call to loadInto. The class has no fields, so every instance produces the same entries.
 */
public class ARouter$$Group$$UserLib implements IRouteGroup {
  /**
   * Writes each route into atlas with Map.put in source order and reads nothing back, so its only
   * effect is the entries it adds or replaces. A null atlas throws NullPointerException at the
   * first put, before any route is stored. Calling it twice on the same map leaves the same 71
   * keys, because each put on an existing key replaces the old RouteMeta with a new one built from
   * the same arguments.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes its arguments in this order: type, destination class, path, group,
    // parameter-type map, priority, extra. This entry shows the common shape: null parameter
    // types, priority -1 and extra -2147483648, which equals Integer.MIN_VALUE. The key
    // "/UserLib/AccreditationActivity" and the stored path "/userlib/accreditationactivity" differ
    // only in case. Under ordinary String equality the lowercase form is a different key, so a
    // caller must look up the exact mixed-case string in this map.
    atlas.put("/UserLib/AccreditationActivity", RouteMeta.build(RouteType.ACTIVITY, AccreditationActivity.class, "/userlib/accreditationactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/AddUpdateAddrActivity", RouteMeta.build(RouteType.ACTIVITY, AddUpdateAddrActivity.class, "/userlib/addupdateaddractivity", "userlib", null, -1, -2147483648));
    // AddUpdateAddrActivity, AddrManagerActivity and SelectAddrActivity further down are three
    // separate keys and classes. Opening one of them by key never reaches the others, so a change
    // to one entry's class or extra affects only that key.
    atlas.put("/UserLib/AddrManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AddrManagerActivity.class, "/userlib/addrmanageractivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/AuthenticationMiddlePageActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationMiddlePageActivity.class, "/userlib/authenticationmiddlepageactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/BindAccountActivity", RouteMeta.build(RouteType.ACTIVITY, BindAccountActivity.class, "/userlib/bindaccountactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/BindMobileActivity", RouteMeta.build(RouteType.ACTIVITY, BindMobileActivity.class, "/userlib/bindmobileactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/ChangPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangPhoneActivity.class, "/userlib/changphoneactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/userlib/changepwdactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/CityActivity", RouteMeta.build(RouteType.ACTIVITY, CityActivity.class, "/userlib/cityactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/userlib/collectionactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/DownLoadActivity", RouteMeta.build(RouteType.ACTIVITY, DownLoadActivity.class, "/userlib/downloadactivity", "userlib", null, -1, -2147483648));
    // The FeedBack keys use a capital B, while FeedbackActivity three entries below uses a
    // lowercase b. Both the mixed-case keys and their lowercase paths stay distinct, for example
    // "/userlib/feedbacklistactivity" versus "/userlib/feedbackactivity". As a result, no two
    // entries in this group share a lowercase path.
    atlas.put("/UserLib/FeedBackDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackDetailsActivity.class, "/userlib/feedbackdetailsactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/FeedBackListActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackListActivity.class, "/userlib/feedbacklistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/FeedBackMessageListActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackMessageListActivity.class, "/userlib/feedbackmessagelistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/userlib/feedbackactivity", "userlib", null, -1, -2147483648));
    // ForgetPwdActivity and ForgetPwdV2Activity are both registered under their own keys. Which
    // screen opens depends only on the key the caller uses, and removing one put leaves the other
    // route working.
    atlas.put("/UserLib/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/userlib/forgetpwdactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/ForgetPwdV2Activity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdV2Activity.class, "/userlib/forgetpwdv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/HelpAboutActivity", RouteMeta.build(RouteType.ACTIVITY, HelpAboutActivity.class, "/userlib/helpaboutactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/IdentityChooseActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityChooseActivity.class, "/userlib/identitychooseactivity", "userlib", null, -1, -2147483648));
    // First entry whose extra is 1 instead of Integer.MIN_VALUE. The value is stored on the
    // RouteMeta unchanged and nothing in this method reads it, so any behaviour tied to it lives
    // in whatever code inspects the RouteMeta later. Priority stays -1, the same as every other
    // entry here.
    atlas.put("/UserLib/IncomeAndExpenditureActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeAndExpenditureActivity.class, "/userlib/incomeandexpenditureactivity", "userlib", null, -1, 1));
    atlas.put("/UserLib/JieShaoActivity", RouteMeta.build(RouteType.ACTIVITY, JieShaoActivity.class, "/userlib/jieshaoactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/JingYanActivity", RouteMeta.build(RouteType.ACTIVITY, JingYanActivity.class, "/userlib/jingyanactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/JustListActivity", RouteMeta.build(RouteType.ACTIVITY, JustListActivity.class, "/userlib/justlistactivity", "userlib", null, -1, -2147483648));
    // LoginActivity and LoginV2Activity follow the same pattern as the ForgetPwd pair. They are
    // two independent keys and classes, and both keep extra Integer.MIN_VALUE.
    atlas.put("/UserLib/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/userlib/loginactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/LoginV2Activity", RouteMeta.build(RouteType.ACTIVITY, LoginV2Activity.class, "/userlib/loginv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MaintenanceSpecialtyActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceSpecialtyActivity.class, "/userlib/maintenancespecialtyactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MaintenanceSpecialtyListActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceSpecialtyListActivity.class, "/userlib/maintenancespecialtylistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MaintenanceSpecialtyProductListActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceSpecialtyProductListActivity.class, "/userlib/maintenancespecialtyproductlistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MedalActivity", RouteMeta.build(RouteType.ACTIVITY, MedalActivity.class, "/userlib/medalactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MedalApplyActivity", RouteMeta.build(RouteType.ACTIVITY, MedalApplyActivity.class, "/userlib/medalapplyactivity", "userlib", null, -1, -2147483648));
    // MessageBodyActivity, MessageListActivity and MessagecenterActivity appear in character order
    // of their keys: uppercase 'L' (code 76) sorts before lowercase 'c' (code 99), which is why
    // the lowercase-c name comes last.
    atlas.put("/UserLib/MessageBodyActivity", RouteMeta.build(RouteType.ACTIVITY, MessageBodyActivity.class, "/userlib/messagebodyactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/userlib/messagelistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MessagecenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessagecenterActivity.class, "/userlib/messagecenteractivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MingXiActivity", RouteMeta.build(RouteType.ACTIVITY, MingXiActivity.class, "/userlib/mingxiactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MoreActivity", RouteMeta.build(RouteType.ACTIVITY, MoreActivity.class, "/userlib/moreactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/MySpecialityActivity", RouteMeta.build(RouteType.ACTIVITY, MySpecialityActivity.class, "/userlib/myspecialityactivity", "userlib", null, -1, -2147483648));
    // NewsSettingActivity is the second route with extra 1. Its group and priority match every
    // other entry, so extra is the only field that separates it from its neighbours.
    atlas.put("/UserLib/NewsSettingActivity", RouteMeta.build(RouteType.ACTIVITY, NewsSettingActivity.class, "/userlib/newssettingactivity", "userlib", null, -1, 1));
    atlas.put("/UserLib/PaidMemberActivity", RouteMeta.build(RouteType.ACTIVITY, PaidMemberActivity.class, "/userlib/paidmemberactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/PaidMemberDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PaidMemberDetailsActivity.class, "/userlib/paidmemberdetailsactivity", "userlib", null, -1, -2147483648));
    // PersonalInfoActivity and PersonalInfoV2Activity on the next line both carry extra 1, each in
    // its own RouteMeta. Changing one entry's extra does not alter the other's.
    atlas.put("/UserLib/PersonalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/userlib/personalinfoactivity", "userlib", null, -1, 1));
    atlas.put("/UserLib/PersonalInfoV2Activity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoV2Activity.class, "/userlib/personalinfov2activity", "userlib", null, -1, 1));
    // PersonnalInformationActivity keeps the default Integer.MIN_VALUE extra, unlike the two
    // PersonalInfo routes above it. Its key is spelled with a double n, and a lookup must match
    // that spelling exactly.
    atlas.put("/UserLib/PersonnalInformationActivity", RouteMeta.build(RouteType.ACTIVITY, PersonnalInformationActivity.class, "/userlib/personnalinformationactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/PhoneActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneActivity.class, "/userlib/phoneactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/PrivateChatDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PrivateChatDetailsActivity.class, "/userlib/privatechatdetailsactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/QuickActivity", RouteMeta.build(RouteType.ACTIVITY, QuickActivity.class, "/userlib/quickactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RealNameAuthenticationActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationActivity.class, "/userlib/realnameauthenticationactivity", "userlib", null, -1, -2147483648));
    // RegisterActivity, RegisterResearcherActivity and RegisterV2Activity are three separate
    // routes. Character ordering places "RegisterR" between "RegisterA" and "RegisterV" because
    // 'A' < 'R' < 'V'.
    atlas.put("/UserLib/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/userlib/registeractivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RegisterResearcherActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterResearcherActivity.class, "/userlib/registerresearcheractivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RegisterV2Activity", RouteMeta.build(RouteType.ACTIVITY, RegisterV2Activity.class, "/userlib/registerv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RenZhengActivity", RouteMeta.build(RouteType.ACTIVITY, RenZhengActivity.class, "/userlib/renzhengactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RenZhengV2Activity", RouteMeta.build(RouteType.ACTIVITY, RenZhengV2Activity.class, "/userlib/renzhengv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/RewardRankingActivity", RouteMeta.build(RouteType.ACTIVITY, RewardRankingActivity.class, "/userlib/rewardrankingactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SelectAddrActivity", RouteMeta.build(RouteType.ACTIVITY, SelectAddrActivity.class, "/userlib/selectaddractivity", "userlib", null, -1, -2147483648));
    // SelectCompanyActivity and its V2, V3 and V4 variants occupy four keys. Every one keeps extra
    // Integer.MIN_VALUE and priority -1, so nothing in the route data itself ranks one variant
    // above another.
    atlas.put("/UserLib/SelectCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCompanyActivity.class, "/userlib/selectcompanyactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SelectCompanyV2Activity", RouteMeta.build(RouteType.ACTIVITY, SelectCompanyV2Activity.class, "/userlib/selectcompanyv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SelectCompanyV3Activity", RouteMeta.build(RouteType.ACTIVITY, SelectCompanyV3Activity.class, "/userlib/selectcompanyv3activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SelectCompanyV4Activity", RouteMeta.build(RouteType.ACTIVITY, SelectCompanyV4Activity.class, "/userlib/selectcompanyv4activity", "userlib", null, -1, -2147483648));
    // SelectDefaultAvatarActivity is the fifth route with extra 1.
    atlas.put("/UserLib/SelectDefaultAvatarActivity", RouteMeta.build(RouteType.ACTIVITY, SelectDefaultAvatarActivity.class, "/userlib/selectdefaultavataractivity", "userlib", null, -1, 1));
    // SelectMultipleCompanyV2Activity is registered separately from the single-choice
    // SelectCompanyV2Activity and shares no state with it through this table.
    atlas.put("/UserLib/SelectMultipleCompanyV2Activity", RouteMeta.build(RouteType.ACTIVITY, SelectMultipleCompanyV2Activity.class, "/userlib/selectmultiplecompanyv2activity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/ServerAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ServerAddressActivity.class, "/userlib/serveraddressactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/userlib/settingactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SignInDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SignInDetailsActivity.class, "/userlib/signindetailsactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SingleEditActivity", RouteMeta.build(RouteType.ACTIVITY, SingleEditActivity.class, "/userlib/singleeditactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/SystemMessageListActivity", RouteMeta.build(RouteType.ACTIVITY, SystemMessageListActivity.class, "/userlib/systemmessagelistactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/TransactionDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TransactionDetailsActivity.class, "/userlib/transactiondetailsactivity", "userlib", null, -1, -2147483648));
    // TwoCodeActivity and TwoDimensionCodeActivity are distinct keys and classes. Their lowercase
    // paths "/userlib/twocodeactivity" and "/userlib/twodimensioncodeactivity" also differ.
    atlas.put("/UserLib/TwoCodeActivity", RouteMeta.build(RouteType.ACTIVITY, TwoCodeActivity.class, "/userlib/twocodeactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/TwoDimensionCodeActivity", RouteMeta.build(RouteType.ACTIVITY, TwoDimensionCodeActivity.class, "/userlib/twodimensioncodeactivity", "userlib", null, -1, -2147483648));
    // VIPPageActivity is the last of the six routes with extra 1. The others are
    // IncomeAndExpenditureActivity, NewsSettingActivity, PersonalInfoActivity,
    // PersonalInfoV2Activity and SelectDefaultAvatarActivity.
    atlas.put("/UserLib/VIPPageActivity", RouteMeta.build(RouteType.ACTIVITY, VIPPageActivity.class, "/userlib/vippageactivity", "userlib", null, -1, 1));
    atlas.put("/UserLib/WeiXiuActivity", RouteMeta.build(RouteType.ACTIVITY, WeiXiuActivity.class, "/userlib/weixiuactivity", "userlib", null, -1, -2147483648));
    atlas.put("/UserLib/YaoQingActivity", RouteMeta.build(RouteType.ACTIVITY, YaoQingActivity.class, "/userlib/yaoqingactivity", "userlib", null, -1, -2147483648));
    // This is the last put. All keys are unique, so the map ends with exactly 71 entries from this
    // group. To add a screen, add one put with a new key. Reusing an existing key silently
    // replaces the earlier RouteMeta, because Map.put keeps only the last value written for a key.
    atlas.put("/UserLib/ZhangHuActivity", RouteMeta.build(RouteType.ACTIVITY, ZhangHuActivity.class, "/userlib/zhanghuactivity", "userlib", null, -1, -2147483648));
  }
}
