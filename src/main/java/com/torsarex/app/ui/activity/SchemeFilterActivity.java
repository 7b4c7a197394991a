/*
 * Turns an incoming deep-link URI into app navigation. initdata reads the intent's URI and copies
 * its query pairs into a Bundle. It also takes the type and params query values and decodes params
 * as JSON into an InitNavModel. A switch on type then starts MainActivity and, for most types, one
 * target screen, sending guests to a login screen instead. Last, if the URI has a path, ARouter
 * routes to it with the Bundle, and this activity finishes when the route arrives.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galtatec.common.help.EquipmentHelp;
import com.galtatec.common.help.IndustryHelp;
import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.MicroClassHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.ResearcherHelp;
import com.galtatec.common.help.SignHelp;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorActivity;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.devicelib.ui.activity.MineDeviceActivity;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalClassifyV1Activity;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.ui.activity.GoodMedicalWorkersActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.utils.SchemeUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Map;

public class SchemeFilterActivity extends BaseActivity{

  /**
   * Main-thread Handler paired with the runnable below; posting the runnable to it re-runs the
   * whole dispatch in initdata.
   */
  Handler handler=new Handler();
Runnable runnable=new Runnable() {
    @Override
    public void run() {
        initdata();
    }
};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent, title-less theme, so this pass-through activity shows no screen of its own
        // while it hands off to other activities.
        super.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        initdata();
    }
    /**
     * Every branch except default starts MainActivity before its target, so the target is launched
     * last and sits above the main screen. Branches that send a guest to login return at once,
     * which also skips the ARouter step at the end.
     */
    private void initdata(){
        // A raw "#" would start the URI fragment and cut off the query, so it is escaped to %23
        // first. getQueryParameter decodes it back, so a value like "a#b" reaches the code whole.
        String urlParams = getIntent().getData().toString().replace("#", "%23");
        Uri data = Uri.parse(urlParams);
        String[] urlArray = data.toString().split("\\?");
        Bundle bundle=new Bundle();
        // The split yields exactly two parts only when the URI has one "?". With no query, or a
        // second "?" inside it, the Bundle stays empty and ARouter gets no extras.
        if(urlArray.length==2){
            Map<String, String> params = SchemeUtils.parseUriQuery(data.toString());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
                Log.e("params==============", "params--map:" + entry.getKey() + entry.getValue());
            }
        }
        // Set on every launch, before any branch runs, so it happens even when the type is missing
        // or unknown.
        CommonPreferencesUtils.setIsUpDate(true);

        // 获取url中的type参数
        String type = data.getQueryParameter("type");
        // 获取url中的params参数
        String params = data.getQueryParameter("params");
        Log.e("uri==============","uri = "+ data);
        Log.e("type==============","type = "+ type);
        Log.e("params==============","params = "+ params);
        Log.e("params==============","params2 = "+ data.toString());
        //初始化导航的实体类
        InitNavModel initNavModel=null;
        // Stays "" unless params decodes to a model; branches that pass id on then receive an
        // empty string.
        String id="";
        if(!TextUtils.isEmpty(params)) {
            // Malformed JSON throws a JsonParseException subclass and leaves initNavModel null.
            // Branches that need the model then start only MainActivity.
            try {
                initNavModel=new Gson().fromJson(params, InitNavModel.class);
            } catch (JsonParseException e) {
                initNavModel=null;
            }
            if (initNavModel!=null) {
                id = initNavModel.getId();
            }
            // The promoter id is saved whenever present, whatever the type, before the switch
            // runs.
            if (initNavModel!=null&&!TextUtils.isEmpty(initNavModel.getPromoteUserId())){
                CommonPreferencesUtils.setPromoteUserId(initNavModel.getPromoteUserId());
            }
        }
        // A URI with no type still opens MainActivity and then falls through to the ARouter step
        // below.
        if(TextUtils.isEmpty(type)) {
            MainActivity.actionStart(mContext);
        }else {
            switch (type) {
                case "magazineHome":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        MagazineHelp.startMagazineHomeActivity();
                    }
                    break;
                case "magazineJournalDetail":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        if (initNavModel != null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("nian", initNavModel.getYear());
                            bundle1.putString("qi", initNavModel.getIndex());
                            bundle1.putString("id", id);
                            // Year, issue and id from params go in under the keys "nian", "qi" and
                            // "id". For params {"id":"7","year":"2020","index":"3"}, the Bundle
                            // gets nian=2020, qi=3, id=7.
                            PreviouslyJournalClassifyV1Activity.actionStart(mContext, bundle1);
                        }
                    }
                    break;
                case "subscriptionHome":
                    // The static target value is written before MainActivity.actionStart, so it is
                    // already set when that call runs; "liveHome" and "aiyiHome" use "1" and "4"
                    // the same way.
                    MainActivity.isTraget = "2";
                    MainActivity.actionStart(mContext);
                    break;
                case "maintenanceHome":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        // The identity result comes back through the callback, so the screen is
                        // chosen only when getIdentity reports. Inside the callback, type and id
                        // are the callback's own int parameters and hide the outer String values.
                        EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                            @Override
                            public void changIdentity(int type, int id, String name) {
                                // Type 0, 1 and 2 each open their own screen. Any other type shows
                                // the given name as a toast.
                                if (type == 0) {
                                    //自然人
                                    EquipmentHelp.startEquipmentSelectIdentityActivity(mContext);
                                } else if (type == 1) {
                                    //医院
                                    EquipmentOnClickHelp.startHospitalHomeActivity();
                                } else if (type == 2) {
                                    //工程师
                                    EquipmentOnClickHelp.startEngineerHomeActivity("" + id, "");
                                } else {
                                    Toast.makeText(mContext, name, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    break;
                case "myDeviceHome":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        MineDeviceActivity.actionStart(mContext);
                    }
                    break;
                case "bannerHref":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        // Builds a banner entry in memory with link type "1" and an empty banner
                        // id, so the shared banner-jump code opens the linked module object.
                        // Module code, object id, year and issue come from params.
                        CommonBannerModel.listModel commonBannerListModel = new CommonBannerModel.listModel();
                        commonBannerListModel.setId("");
                        commonBannerListModel.setLinkType("1");
                        commonBannerListModel.setLinkModuleCode(initNavModel.getLinkModuleCode());
                        commonBannerListModel.setLinkObjectId(initNavModel.getId());
                        commonBannerListModel.setNian(initNavModel.getYear());
                        commonBannerListModel.setQi(initNavModel.getIndex());
                        // The cast needs mContext to be an Activity, which holds here since it
                        // refers to this activity.
                        CommonLibManager.getLibListener().jumpBanner((Activity) mContext, 0, commonBannerListModel);
                    }
                    break;
                case "associationHomepage":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        TechnicianHelp.startAssociationHomePageActivity(initNavModel.getTitle(), initNavModel.getAssociationId());
                    }
                    break;
                case "medalDetail":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        if (initNavModel != null) {
                            TechnicianHelp.startMedalDetailsActivity(mContext, initNavModel.getId(), initNavModel.getMedalTypeId(), initNavModel.getMedalUserId());
                        }
                    }
                    break;
                case "myMedalWall":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        TechnicianHelp.startMedalListActivity(mContext);
                    }
                    break;
                case "signHome":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        SignHelp.startSignHomeActivity();
                    }
                    break;
                case "signRank":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        SignHelp.startSignListActivity();
                    }
                    break;
                case "authenticationInfo":
                    MainActivity.actionStart(mContext);
                    // Read once and reused for both the login check and the status check below.
                    UserInfoModel userInfoModelauthenticationInfo = UserPreferences.getUserInfo();
                    if (userInfoModelauthenticationInfo == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        if (userInfoModelauthenticationInfo != null) {
                            // isActive values 1, 2 and 4 go to the real-name page; any other
                            // value, 0 or 3 for example, goes to the middle page. Both calls pass
                            // "1" as an extra argument.
                            if (userInfoModelauthenticationInfo.getIsActive() == 1 || userInfoModelauthenticationInfo.getIsActive() == 2
                                    || userInfoModelauthenticationInfo.getIsActive() == 4) {
                                RealNameAuthenticationActivity.actionStart(mContext,"1");//已认证跳转其他界面 更新信息
                            } else {
                                AuthenticationMiddlePageActivity.actionStart(mContext,"1");
                            }
                        }
                    }
                    break;
                case "subscribeViewAuthentication":
                    MainActivity.actionStart(mContext);
                    // Unlike "authenticationInfo", a guest is not sent to login here and there is
                    // no return. Only MainActivity opens, and the ARouter step still runs.
                    UserInfoModel userInfoModelViewAuthentication = UserPreferences.getUserInfo();
                    if (userInfoModelViewAuthentication != null) {
                        if (userInfoModelViewAuthentication.getIsActive() == 1 || userInfoModelViewAuthentication.getIsActive() == 2
                                || userInfoModelViewAuthentication.getIsActive() == 4) {
                            RealNameAuthenticationActivity.actionStart(mContext);
                        } else {
                            AuthenticationMiddlePageActivity.actionStart(mContext);
                        }
                    }
                    break;
                case "joinMember":
                    MainActivity.actionStart(mContext);
                    UserHelp.startPaidMemberActivity(mContext);
                    break;
                //行业首页
                case "industryHome":
                    MainActivity.actionStart(mContext);
                    IndustryHelp.startFansLikeListActivity();
                    break;
                //行业资讯详情
                case "industryDataDetail":
                    MainActivity.actionStart(mContext);
                    IndustryHelp.starIndustryDetailsPageActivity(id);
                    break;
                //行业可用商品
                case "industryAvailableGoods":
                    MainActivity.actionStart(mContext);
                    // A guest gets a short message and the login screen instead of the goods page.
                    // With no return, control goes on to the ARouter step.
                    if (UserInformationLoginHelp.isLogin()) {
                        IndustryHelp.starAvailableGoodsActivity(id);
                    } else {
                        mToast.showMessage("请先登录再进行浏览", 1000);
                        UserHelp.startLoginActivity(mContext);
                    }
                    break;
                //医甲首页
                case "medicalProfessionals":
                    MainActivity.actionStart(mContext);
                    MedicalHelp.startMedicalWorkersHomeActivity();
                    break;
                //医甲个人主页
                case "medicalProfessionalsHomePager":
                    MainActivity.actionStart(mContext);
                    MedicalHelp.startSelectionUserInfoActivity(id);
                    break;
                //医甲优秀事迹详情
                case "awardsReceived":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        // Needs both the subscribe id and the activity type from params, so this
                        // branch does nothing more when params is missing or malformed.
                        GoodMedicalWorkersActivity.startBringForthNewIdeasActivity(initNavModel.getSubscribeId(), initNavModel.getActivityType());
                    }
                    break;
                //优惠券页面
                case "myCoupon":
                    MainActivity.actionStart(mContext);
                    if (UserInformationLoginHelp.isLogin()) {
                        ModuleOnClickHelp.startMyCouponActivity();
                    } else {
                        mToast.showMessage("请先登录再进行浏览", 1000);
                        UserHelp.startLoginActivity(mContext);
                    }
                    break;
                //选择身份
                case "changeIndentity":
                    MainActivity.actionStart(mContext);
                    Log.e("afdsaf", "afas1:" + id);
                    // With an empty id, no event is posted and only MainActivity opens.
                    if (!TextUtils.isEmpty(id)) {
                        Log.e("afdsaf", "afas11:" + id);
                        // id is reassigned above, so it is not effectively final; this final copy
                        // lets the anonymous Runnable capture it.
                        final String finalId = id;
                        // Posted 1000 ms later through the base class handler, not at once, so the
                        // EventBus event goes out well after the MainActivity start request.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventCenter<String>(311117, finalId));
                            }
                        }, 1000);
                        Log.e("afdsaf", "afas12:" + id);
                    }
                    break;
                //专栏文章详情
                case "zineDetail":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        // Passes this activity itself as the context, where the other branches
                        // pass mContext.
                        MagazineHelp.startMagazineArticleDetailsActivity(this, id);
                    }
                    break;
                //全刊
                case "wholeZine":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        return;
                    } else {
                        MagazineHelp.startMagazineHomePageActivity(id);
                    }
                    break;
                //研发专区
                case "researcherIndex":
                    MainActivity.actionStart(mContext);
                    ResearcherHelp.startResearcherZoneActivity();
                    break;
                //课程详情
                case "microClassDetails":
                    MainActivity.actionStart(mContext);
                    MicroClassDetailsActivity.actionStart(mContext, id);
                    break;
                //专题详情
                case "microClassSpeicalDetails":
                    MainActivity.actionStart(mContext);
                    MicroClassSpeicalDetailsActivity.actionStart(mContext, id);
                    break;
                //微课首页
                case "microClassHome":
                    MainActivity.actionStart(mContext);
                    MicroClassHelp.startFansLikeListActivity();
                    break;
                //订阅粉丝明星
                case "subscribedFansStarsHome":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        // Title, subscribe type, fan count and like count all come from the
                        // decoded model; id is passed separately.
                        SubscriptionHelp.startFansLikeListActivity(id,initNavModel.getTitleStr(),initNavModel.getSubscribeType(),initNavModel.getFansNum(),initNavModel.getDianzanNum());
                    }
                    break;
                //直播间
                case "liveHome":
                    MainActivity.isTraget = "1";
                    MainActivity.actionStart(mContext);
                    break;
                //讲师主页
                case "microLecturerHome":
                    MainActivity.actionStart(mContext);
                    MicroClassVideoAuthorActivity.actionStart(mContext, id);
                    break;
                //订阅个人主页
                case "subscribePersonalHome":
                    MainActivity.actionStart(mContext);
                    TechPersonalHomePageActivity.actionStart(mContext, id);
                    break;
                //爱医详情
                case "aiyiGoodsDetail":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        // Dispatches through the technician library listener with code 32 and the
                        // model's id, not the local id copy. Both hold the same value here.
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 32, initNavModel.getId());
                    }
                    break;
                //爱医可用
                case "aiyiAvailable":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        TechnicianHelp.startAiYiAvailableItemsActivity(initNavModel.getId());
                    }
                    break;
                //爱医首页
                case "aiyiHome":
                    MainActivity.isTraget = "4";
                    MainActivity.actionStart(mContext);
                    // Goes out at once after the start request, with code 316548 and payload 4.
                    // Unlike "changeIndentity", it has no delay.
                    EventBus.getDefault().post(new EventCenter<Integer>(316548, 4));
                    break;
                //首页
                case "home":
                    MainActivity.actionStart(mContext);
                    break;
                //爱医余额充值
                case "walletCharge":
                    MainActivity.actionStart(mContext);
                    // A guest is sent to LoginActivity without a return, so the ARouter step still
                    // runs afterwards.
                    if (UserPreferences.getUserInfo() != null) {
                        TechnicianHelp.startAiYiRechargeCenterActivity();
                    } else {
                        LoginActivity.actionStart(mContext);
                    }
                    break;
                case "yellowPages":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        // LoginV2Activity gets 1 here and 2 in "ManufacturerTelephoneList", so
                        // each entry point passes its own value.
                        LoginV2Activity.actionStart(mContext, 1, "");
                        return;
                    } else {
                        EquipmentOnClickHelp.startYellowPageActivity(mContext);
                    }
                    break;
                case "repairHospitalHome":
                    MainActivity.actionStart(mContext);
                    EquipmentOnClickHelp.startHospitalHomeActivity();
                    break;
                case "repairEngineerHome":
                    MainActivity.actionStart(mContext);
                    // The identity type is ignored here: whatever getIdentity reports, the
                    // engineer home opens with the id from the callback.
                    EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                        @Override
                        public void changIdentity(int type, int id, String name) {
                            EquipmentOnClickHelp.startEngineerHomeActivity("" + id, "");
                        }

                    });
                    break;
                case "ManufacturerTelephoneList":
                    MainActivity.actionStart(mContext);
                    if (UserPreferences.getUserInfo() == null) {
                        LoginV2Activity.actionStart(mContext, 2, "");
                        return;
                    } else {
                        EquipmentOnClickHelp.startManufacturerTelephoneActivity(mContext);
                    }
                    break;
                case "identityCardPage":
                    MainActivity.actionStart(mContext);
                    if (initNavModel != null) {
                        TechnicianHelp.startIdentityCardBenefitsActivity(initNavModel.getCardType());
                    }
                    break;
                case "h5link":
                    MainActivity.actionStart(mContext);
                    // A final copy of id so the delayed Runnable can capture it; params needs no
                    // copy because it is never reassigned.
                    final String finalId1 = id;
                    // A Handler created on this thread uses its Looper, so the link is built and
                    // opened on the main thread one second after MainActivity is requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String url = "";
                            if (!TextUtils.isEmpty(params)) {
                                Gson gson = new Gson();
                                // Gson maps JSON numbers to Double in an untyped Map, so a JSON 5
                                // comes back as 5.0 and needs the fix just below.
                                Map<String, Object> map = gson.fromJson(params, Map.class);
                                for (Map.Entry<String, Object> stringEntry : map.entrySet()) {
                                    String key = stringEntry.getKey();
                                    Object value = stringEntry.getValue();
                                    // Whole, finite Doubles are turned into integers, so 5.0
                                    // prints as "5" while 2.5 stays "2.5". NaN fails the equality
                                    // test and is left alone.
                                    if (value instanceof Double && !((Double) value).isInfinite() && (Double) value == Math.rint((Double) value)) {
                                        value = BigDecimal.valueOf((Double) value).toBigInteger();
                                    }
                                    // Every key except "id" is appended as "&key=value". For
                                    // params {"id":"news/a.html","p":3.0,"q":"x"}, this builds
                                    // "&p=3&q=x".
                                    if (!stringEntry.getKey().equals("id")) {
                                        url = url + "&" + key + "=" + value;
                                        Log.e("2222", "type-5:" + url);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(finalId1)) {
                                // With the example above, the result is BASE_SERVER_H5 +
                                // "news/a.html&p=3&q=x". The id goes first, right after the base,
                                // and the other pairs follow with no "?".
                                url = BaseRequestConst.BASE_SERVER_H5 + finalId1 + url;
                            } else {
                                url = BaseRequestConst.BASE_SERVER_H5 + url;
                            }
                            // The model's string form is what reaches the web view activity, as
                            // its full-path argument.
                            InitNavModel model = new InitNavModel(url, "", "0", 1);
                            WebViewX5Activity.actionStartForFullPath(mContext, "", model.toString());
                        }
                    }, 1000);
                    break;
                case "chatgpt":
                    MainActivity.actionStart(mContext);
                    // Fixed page under the H5 base, opened at once; params and id are not used.
                    InitNavModel model = new InitNavModel(BaseRequestConst.BASE_SERVER_H5 + "" + "chatgpt/index.html", "", "1", 0);
                    WebViewX5Activity.actionStartForFullPath(mContext, "", model.toString());
                    break;
                default:
                    break;
            }
        }
        // Runs after the switch for every type, unless a login branch returned early. Any URI path
        // is routed through ARouter with all query pairs as string extras.
        if(!StringUtils.isStringEmpty(data.getPath()) ) {
            ARouter.getInstance().build(data.getPath()).with(bundle).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    Log.e("=========", "afas4444:" + postcard.toString());
                    // Only a successful arrival finishes this activity. With no path, or a route
                    // that never arrives, this translucent activity stays open.
                    SchemeFilterActivity.this.finish();
                }
            });
        }
    }

    /**
     * The activity shows no layout; 0 is returned to the base class in place of a layout resource.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * Orders two entries by key with String.compareTo, which is case-sensitive. So "Z" sorts
     * before "a", and "id" before "type".
     */
    public int compare(Map.Entry<String, String> o1,
                       Map.Entry<String, String> o2) {
        return (o1.getKey()).compareTo(o2.getKey());
    }
}
