/*
 * Holds the fields of a banner or web-bridge action and opens the matching app page for them.
 * Callers fill the fields through the setters or the two-argument constructor, then call
 * excuteAction, which switches on linkedType and starts the page for that value. Many branches
 * first check UserPreferences.getUserInfo() and open LoginActivity instead when it is null. Only
 * some of the fields feed excuteAction, and which ones depends on the branch. Several branches
 * cast the Context to Activity, so callers must pass an Activity when they set those linkedType
 * values.
 */
package com.torsarex.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.EquipmentHelp;
import com.galtatec.common.help.IndustryHelp;
import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.ResearcherHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassVideoAuthorActivity;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceActivity;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.industrylib.ui.activity.AnnualDataReportTwoActivity;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomeActivity;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalClassifyV1Activity;
import com.torsarex.app.technicianlib.ui.activity.AuditStatusActivity;
import com.torsarex.app.technicianlib.ui.activity.SubscriptionAuthenticationActivity;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.ActionWebAutoTitleActivity;
import com.torsarex.app.ui.activity.MainActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackListActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackMessageListActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BannerAndWebBridgeModel{

    /**
     * Defaults to "0" and is passed unchanged to LoginV2Activity when linkedType is 0.
     */
    private String needLogin = "0";
    /**
     * The target identifier that most branches forward: detail pages for 2, 4, 8, 13, 21, 31, 37,
     * 40 and 41, the route argument for 23, the discussion and reward pages for 24 and 25, and the
     * "id" bundle entry for 9.
     */
    private String id;
    // Decides which page excuteAction opens
    private int linkedType;
    /**
     * Passed as-is for linkedType 24 but parsed with Integer.parseInt for 25. For 25 it must hold
     * decimal digits such as "3"; null or "abc" throws NumberFormatException before RewardActivity
     * starts.
     */
    private String type;
    private String videoUrl = "";
    private String amount = "";//金额
    private String cardType = "";//卡券id
    private String autoLoop = "0";//是否循环播放(1是 0否)
    private String goodsId;//商品
    private String audioUrl;//音频链接
    private String shareUrl;//分享地址
    private String imgUrl;//分享图片地址
    private String orderName;//订单名称
    private String orderDetails;//订单详情
    private String payAmount;//订单总价格
    private String pay;
    private String passCode;//分享口令
    private String image;
    private String payDiamond;
    private String callback;
    /**
     * Sent with productNum, cardType and objectId to the common pay page when linkedType is 36.
     */
    private String spreadId;
    private String productNum;
    /**
     * The getter returns this same list object, so changes a caller makes through it show up here
     * as well.
     */
    private ArrayList<String> orderItemIds;
    private String orderId = "";
    private String moduleId = "";
    private String state;
    private String title;
    /**
     * Put in the Bundle under the key "nian" for linkedType 9.
     */
    private String year;
    /**
     * Has two roles. For linkedType 9 it goes into the Bundle as "qi". For linkedType 22 it
     * chooses the web page: "1" opens the auto-title page, "2" opens the plain page, and any other
     * value opens nothing.
     */
    private String index;
    /**
     * Passed with keyWord to the history-search page when linkedType is 44.
     */
    private String qi;

    private String shareId = "";//分享id
    private String recordType = "";//记录类型卡券|红包


    /**
     * The page address that both web activities receive for linkedType 22, together with
     * paramString.
     */
    private String url;//webView 链接

    /**
     * Forwarded to the classify page with the fixed code "90401" when linkedType is 26.
     */
    private String content;//分享文案

    private String imageUrl;//分享image

    /**
     * The only argument of the available-items page opened for linkedType 45.
     */
    private String couponProTemplateId;

    private String businessId;

    private String linkUrl;//跳转地址

    /**
     * Passed as the last argument to RewardActivity for linkedType 25.
     */
    private String moduleActionCode;

    private String moduleType;
    //小工具描述
    private String toastStr = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public ArrayList<String> getOrderItemIds() {
        return orderItemIds;
    }

    public void setOrderItemIds(ArrayList<String> orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public String getToastStr() {
        return toastStr;
    }

    public void setToastStr(String toastStr) {
        this.toastStr = toastStr;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCanUserWallet() {
        return canUserWallet;
    }

    public void setCanUserWallet(String canUserWallet) {
        this.canUserWallet = canUserWallet;
    }

    public String getCanSaveImg() {
        return canSaveImg;
    }

    public void setCanSaveImg(String canSaveImg) {
        this.canSaveImg = canSaveImg;
    }

    private String canUserWallet;
    private String canSaveImg;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAutoLoop() {
        return autoLoop;
    }

    public void setAutoLoop(String autoLoop) {
        this.autoLoop = autoLoop;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getModuleActionCode() {
        return moduleActionCode;
    }

    public void setModuleActionCode(String moduleActionCode) {
        this.moduleActionCode = moduleActionCode;
    }

    public boolean isCanShare() {
        return isCanShare;
    }

    public void setCanShare(boolean canShare) {
        isCanShare = canShare;
    }

    public boolean isShowTitleView() {
        return isShowTitleView;
    }

    public void setShowTitleView(boolean showTitleView) {
        isShowTitleView = showTitleView;
    }

    /**
     * These two flags are read only when linkedType is 22 and index is "1". ActionWebActivity, the
     * page for index "2", does not receive them.
     */
    private boolean isCanShare;
    private boolean isShowTitleView;

    /**
     * Sent with url to whichever web page linkedType 22 opens.
     */
    private String paramString;

    public String getParamString() {
        return paramString;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    /**
     * Defaults to "1" and goes to the upload-media page for linkedType 47 and 55.
     */
    private String fileType = "1";

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Defaults to the empty string and is forwarded with fileType to the upload-media page.
     */
    private String activityId = "";

    /**
     * Leaves every field at its declared default, and linkedType is therefore 0. Calling
     * excuteAction right away opens LoginV2Activity with needLogin "0".
     */
    public BannerAndWebBridgeModel() {

    }

    /**
     * Sets only the two fields most branches need. All other fields keep their declared defaults
     * until a setter changes them.
     */
    public BannerAndWebBridgeModel(String id, int linkedType) {
        this.id = id;
        this.linkedType = linkedType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLinkedType() {
        return linkedType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Picks one target from linkedType and starts it right away. The exception is 14, which waits
     * for an identity callback. Branches that need the user to be signed in check
     * UserPreferences.getUserInfo() each time, so a session that ends between calls is noticed on
     * the next call. context is final because the case 14 listener captures it.
     */
    public void excuteAction(final Context context) {
        // A value with no case does nothing, because the default branch only breaks.
        switch (linkedType) {
            case 0:
                // No login check is done here; needLogin is handed to the login page as-is.
                LoginV2Activity.actionStart(context,needLogin);
                break;
            case 1:
                MicroClassHomeActivity.actionStart(context);
                break;
            case 2:
                MicroClassDetailsActivity.actionStart(context, id);
                break;
            case 34://科研教育
                ResearcherHelp.startResearcherZoneActivity();
                break;
            case 4:
                MicroClassSpeicalDetailsActivity.actionStart(context, id);
                break;
            case 5:
                // Cases 5, 33, 12 and 39 share one pattern. They set the static
                // MainActivity.isTraget, start MainActivity, and post an EventCenter with code
                // 316548 whose int matches the string. Here the string is "1" and the int is 1.
                MainActivity.isTraget = "1";
                context.startActivity(new Intent(context, MainActivity.class));
                EventBus.getDefault().post(new EventCenter<>(316548, 1));
                break;
            case 6://产业数据大全
                IndustryDataHomeActivity.actionStart(context);
                break;

            case 7:
                // Login gate used by most branches: when no user info is stored, the login page
                // opens instead of the target, and the target is not opened later by this method.
                UserInfoModel mUserInfoModel = UserPreferences.getUserInfo();
                if (mUserInfoModel == null) {
                    LoginActivity.actionStart(context);
                } else {
                    MagazineHelp.startMagazineHomeActivity();
                }

                break;
            case 8:
                UserInfoModel mUserInfoModel1 = UserPreferences.getUserInfo();
                if (mUserInfoModel1 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    MagazineHelp.startMagazineHomePageActivity(id);
                }
                break;
            case 9:
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(context);
                } else {
                    // The journal page gets year, index and id in one Bundle. A null field is
                    // still stored, as a null value under its key.
                    Bundle bundle = new Bundle();
                    bundle.putString("nian", year);
                    bundle.putString("qi", index);
                    bundle.putString("id", id);
                    PreviouslyJournalClassifyV1Activity.actionStart(context, bundle);
                }
                break;
            case 10:
                UserInfoModel mUserInfoModel2 = UserPreferences.getUserInfo();
                if (mUserInfoModel2 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    // The subscription page gets the fixed argument "over".
                    SubscriptionAuthenticationActivity.actionStart(context,"over");
                }
                break;
            case 11:
                UserInfoModel mUserInfoModel4 = UserPreferences.getUserInfo();
                if (mUserInfoModel4 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    AuditStatusActivity.actionStart(context);
                }
                break;
            case 13:
                TechPersonalHomePageActivity.actionStart(context, id);
                break;
            case 16:
                UserInfoModel mUserInfoModel3 = UserPreferences.getUserInfo();
                if (mUserInfoModel3 == null) {
                    LoginActivity.actionStart(context);
                } else if (mUserInfoModel3.getIsAssistant().equals("1")) {
                    FeedBackMessageListActivity.actionStart(context);
                } else {
                    FeedBackListActivity.actionStart(context);
                }
                break;
            case 17:
                MedicalHelp.startMedicalWorkersHomeActivity();
                break;
            case 18:
                UserInfoModel mUserInfoModel5 = UserPreferences.getUserInfo();
                if (mUserInfoModel5 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    // The real-name page opens only when isActive is 1, 2 or 4. For example,
                    // isActive 3 or 0 opens the middle page, and 2 opens
                    // RealNameAuthenticationActivity. Both calls pass an empty string.
                    if (mUserInfoModel5.getIsActive() != 1 && mUserInfoModel5.getIsActive() != 2 && mUserInfoModel5.getIsActive() != 4) {
                        AuthenticationMiddlePageActivity.actionStart(context, "");
                    } else {
                        RealNameAuthenticationActivity.actionStart(context, "");
                    }
                }
                break;
            case 19:
            // 19 and 27 share this branch. It repeats the isActive 1, 2 or 4 rule but calls the
            // overloads without the extra argument.
            case 27:
                UserInfoModel mUserInfoModel7 = UserPreferences.getUserInfo();
                if (mUserInfoModel7 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    if (mUserInfoModel7.getIsActive() != 1 && mUserInfoModel7.getIsActive() != 2 && mUserInfoModel7.getIsActive() != 4) {
                        AuthenticationMiddlePageActivity.actionStart(context);
                    } else {
                        RealNameAuthenticationActivity.actionStart(context);
                    }
                }
                break;
            case 21:
                MicroClassVideoAuthorActivity.actionStart(context, id);
                break;
            case 22:
                // TextUtils.isEmpty handles both null and "", so those values skip both pages.
                // Nothing opens for any index other than "1" or "2".
                if (!TextUtils.isEmpty(index)) {
                    if (index.equals("1")) {
                        ActionWebAutoTitleActivity.actionStartForFullPath(context, url, paramString, isCanShare, isShowTitleView);
                    } else if (index.equals("2")) {
                        ActionWebActivity.actionStartForFullPath(context, url, paramString);
                    }
                }
                break;
            case 23:
                // Navigates through the ARouter path string and passes id as a CharSequence extra.
                // The Context is not used here.
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", id).navigation();

                break;
            case 24:
                CommonDiscuzzActivity.actionStart(context, "", id, type);
                break;
            case 25:
                // Requires context to be an Activity, or the cast throws ClassCastException.
                // Requires type to be numeric; see the type field.
                RewardActivity.actionStart((Activity) context,
                        Integer.parseInt(type), id, moduleActionCode);
                break;
            case 26:
                // Opens the classify page with the fixed code "90401", the content field and the
                // constant 1. The cast needs an Activity.
                CommonAllClassifyActivity.actionStart((Activity) context, "90401"
                        , content, 1);
                break;
            case 28:
                // Delegates to the listener held by CommonLibManager with the fixed key "meeting",
                // so the search page opens only as that listener does it.
                CommonLibManager.getLibListener().targetOnlySearchPage((Activity) context,
                        "meeting", "", null);
                break;
            case 29:
                // A switch on a String calls hashCode on it, so currentItem must not be null here.
                // "1" opens the base page with 3, "2" opens it with 2 and "90813", and other
                // values open nothing.
                switch (currentItem) {
                    case "1":
                        //通知
                        UserHelp.startMyAboutBaseActivity(context, 3);
                        break;
                    case "2":
                        //消息
                        UserHelp.startMyAboutBaseActivity(context, 2, "90813");

                        break;
                }
                break;
            case 30:
                PaidMemberActivity.actionStart(context);
                break;
            case 35:
                // The reload flag is cleared before the login check, so it is cleared even when
                // the login page opens instead.
                CommonPreferencesUtils.setReloadWebView(false);
                UserInfoModel userInfo2 = UserPreferences.getUserInfo();
                if (userInfo2 == null) {
                    LoginActivity.actionStart(context);
                } else {
                    if (userInfo2.getIsActive() != 1 && userInfo2.getIsActive() != 2 && userInfo2.getIsActive() != 4) {
                        AuthenticationMiddlePageActivity.actionStart(context);
                    } else {
                        RealNameAuthenticationActivity.actionStart(context, "", "");
                    }
                }
                break;
            case 36:
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(context);
                } else {
                    // Builds the pay request from objectId, productNum, spreadId and cardType,
                    // with the code "92801", false and 1. The cast requires an Activity.
                    ModuleOnClickHelp.startCommonPayActivity((Activity) context,
                            objectId,
                            "92801", productNum,
                            spreadId, cardType, false, 1);
                }
                break;
            case 46:
                // Opens the repair flow with a null second argument and no login check here.
                EquipmentOnClickHelp.repairPageNeedRegister(context, null);
                break;
                // Case order in the switch does not affect matching, so 14 placed after 46 behaves
                // the same as anywhere else.
                case 14:
                // This break leaves the switch early, so getIdentity is never requested for a user
                // who is not signed in.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(context);
                    break;
                }
                // The result comes back through this listener, not on return. Any page opens only
                // after getIdentity calls changIdentity, and equipStatus is turned into a string
                // by concatenation, for example 3 becomes "3".
                EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                    @Override
                    public void changIdentity(int status, int equipStatus, String msg) {
                        // status：用户状态：0(无或游客状态)、1(院方)、2(技师)
                        if (status == 0) {
                            // 状态为 未登录或游客
                            EquipmentHelp.startEquipmentSelectIdentityActivity(context);
                        } else if (status == 1) {
                            // 状态为 院方
                            EquipmentOnClickHelp.startHospitalHomeActivity();
                        } else if (status == 2) {
                            // 状态为 技师
                            EquipmentOnClickHelp.startEngineerHomeActivity(equipStatus + "", "");
                        } else {
                            // Any status other than 0, 1 or 2 opens no page and shows the msg
                            // supplied by the callback instead.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case 33://首页
                // Same pattern as case 5, with "0" and 0.
                MainActivity.isTraget = "0";
                context.startActivity(new Intent(context, MainActivity.class));
                EventBus.getDefault().post(new EventCenter<>(316548, 0));
                break;
            case 12://技师
                // Same pattern, with "2" and 2.
                MainActivity.isTraget = "2";
                context.startActivity(new Intent(context, MainActivity.class));
                EventBus.getDefault().post(new EventCenter<>(316548, 2));
                break;
            case 39://期刊
                // Same pattern, with "4" and 4.
                MainActivity.isTraget = "4";
                context.startActivity(new Intent(context, MainActivity.class));
                EventBus.getDefault().post(new EventCenter<>(316548, 4));
                break;
            case 15://设备
                // The device list opens only for a signed-in user.
                if (UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(context);
                } else {
                    MineDeviceActivity.actionStart(context);
                }
                break;
            case 32://优惠券
                ModuleOnClickHelp.startMyCouponActivity();
                break;
            case 40://期刊详情页
                if (UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(context);
                } else {
                    // Casts context to Activity; a non-Activity Context throws ClassCastException
                    // here.
                    MagazineHelp.startMagazineArticleDetailsActivity(((Activity) context),id);
                }
                break;
            case 31:
                IndustryHelp.starAvailableGoodsActivity(id);
                break;
            case 41:
                if (UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(context);
                } else {
                    IndustryHelp.starIndustryDetailsPageActivity(id);
                }
                break;
            case 42://协会首页
                // Uses the title and associationId fields, not id.
                TechnicianHelp.startAssociationHomePageActivity(title,associationId);
                break;
            case 43://年报
                AnnualDataReportTwoActivity.actionStart(context);
                break;
            case 44://关键词详情
                // Uses keyWord together with qi, which is separate from the index field used by
                // cases 9 and 22.
                MedicalHelp.startWebX5HistorySearchActivity(keyWord,qi);
                break;
            case 38:
                if (UserPreferences.getUserInfo()==null) {
                    LoginActivity.actionStart(context);
                } else {
                    TechnicianHelp.startAiYiRechargeCenterActivity();
                }
                break;
            case 45:
                TechnicianHelp.startAiYiAvailableItemsActivity(couponProTemplateId);
                break;
            case 37:
                TechnicianHelp.startPublishEvaluateActivity(id);
                break;
            case 47:
            case 55:
                // 47 and 55 share this call. They pass linkedType itself, so the upload page
                // receives 47 or 55, along with fileType and activityId.
                MedicalHelp.startUploadMediaActivirty(linkedType, fileType, activityId);
                break;

                // Values with no case, such as 3 or 20, fall here and do nothing.
                default:
                    break;
        }
    }

    public String getCouponProTemplateId() {
        return couponProTemplateId;
    }

    public void setCouponProTemplateId(String couponProTemplateId) {
        this.couponProTemplateId = couponProTemplateId;
    }

    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    private String keyWord;
    private String associationId;

    /**
     * Read only by the pay branch, case 36, as the first identifier of the pay request.
     */
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    /**
     * objectId starts as null, so a pay request for linkedType 36 carries null unless setObjectId
     * was called.
     */
    private  String objectId;
    private  int publicType;

    public String getSpreadId() {
        return spreadId;
    }

    public void setSpreadId(String spreadId) {
        this.spreadId = spreadId;
    }

    /**
     * Chooses the page for linkedType 29; see the switch there for which values open what.
     */
    public String getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Starts as null, so it must be set before excuteAction runs with linkedType 29.
     */
    private String currentItem;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private  int maxCount;

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    private String typeID;


    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(String orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(String payDiamond) {
        this.payDiamond = payDiamond;
    }

    public String getCallback() {
        return callback;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    private String massage;//自定义文案/文案标识符

    public int getNeedLoginType() {
        return needLoginType;
    }

    public void setNeedLoginType(int needLoginType) {
        this.needLoginType = needLoginType;
    }

    /**
     * A separate int from the needLogin string; excuteAction reads only needLogin.
     */
    private int needLoginType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    private String modelType;
    private String templateType;


    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with this object.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    private String tel;
    private String file;
    private int selectIndex;
    /**
     * setImages keeps the list reference it receives, so a caller that changes its list after the
     * call changes this field too.
     */
    private List<String> images;
}
