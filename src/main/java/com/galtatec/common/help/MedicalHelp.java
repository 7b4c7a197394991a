/*
 * Static launchers for the medical-workers module. Each one builds an ARouter postcard from a
 * fixed path, attaches the given values as extras under the keys the target page reads, and
 * navigates. Only the multi-center payment launcher starts its page for result, from the given
 * activity. The rest navigate without one and return nothing to the caller.
 */
package com.galtatec.common.help;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * 好医工
 */
public class MedicalHelp {

    //好医工
    public static void startMedicalWorkersHomeActivity() {
        ARouter.getInstance().build("/TechnicianLib/MedicalWorkersHomeActivity").navigation();
    }

    //ActivityYear	年份
    //ActivityBaseImg	活动主图
    //Title	标题
    //awards	省份部分
    public static void startAwardsHomepageActivity(String activityId, String activityYear, String activityBaseImg, String title, String awards) {
        // All five values, including the year, are strings here, so callers convert numbers before
        // calling.
        ARouter.getInstance().build("/TechnicianLib/AwardsHomepageActivity")
                .withString("activityId", activityId).withString("activityYear", activityYear).withString("activityBaseImg", activityBaseImg)
                .withString("title", title).withString("awards", awards).navigation();
    }

    //ActivityId	活动ID
    //provinceCode	省份
    //prizeId	地域ID（省份ID）
    //name	名称，省份汉字描述
    //ActivityYear	年份
    //prizeType	精神奖/金奖/银奖/铜奖字段
    public static void startGroupListActivity(String activityId, String provinceCode, String prizeId, String name, String activityYear, String prizeType) {
        // prizeId, provinceCode and prizeType are each sent under their own key. None is checked
        // or filled in here, so empty values reach the page as given.
        ARouter.getInstance().build("/TechnicianLib/GroupListActivity")
                .withString("activityId", activityId).withString("provinceCode", provinceCode).withString("prizeId", prizeId).withString("name", name).withString("activityYear", activityYear)
                .withString("prizeType", prizeType)
                .navigation();
    }
    //ActivityId	活动ID
    //	provinceCode	省份（地域ID）
    //	prizeId	候选人id
    //	name	候选人名称
    //	ActivityYear	年份
    //	num	候选人代表数字
    public static void startGroupListCityActivity(String activityId, String provinceCode, String prizeId, String name, String activityYear, String num) {
        ARouter.getInstance().build("/TechnicianLib/GroupListCityActivity")
                .withString("activityId", activityId).withString("provinceCode", provinceCode).withString("prizeId", prizeId).withString("name", name).withString("activityYear", activityYear)

                .withString("num", num).navigation();
    }

    //id	选手ID
    public static void startSelectionUserInfoActivity(String id) {
        ARouter.getInstance().build("/TechnicianLib/SelectionUserInfoActivity").withString("id", id).navigation();
    }

    //选手分享 搜索
    public static void startMedicalNewSearchActivity() {
        ARouter.getInstance().build("/TechnicianLib/MedicalNewSearchActivity").navigation();
    }

    public static void startWebX5HistorySearchActivity(String keyWord, String qi) {
        // Passes the search keyword and qi as string extras to the history search page.
        ARouter.getInstance().build("/TechnicianLib/WebX5HistorySearchActivity").withString("keyWord", keyWord).withString("qi", qi).navigation();
    }

    //我要分享
    public static void startUploadMediaActivirty(int linkedType, String fileType, String activityId) {
        // linkedType is the one int extra in this class, put with withInt, so the upload page must
        // read it as an int, not a string.
        ARouter.getInstance().build("/TechnicianLib/MedicalWorkersUploadMediaActivirty").withInt("linkedType", linkedType).withString("fileType", fileType).withString("activityId", activityId).navigation();
    }
    //多数据中心支付
    public static void startCommPayMultipleActivity(Activity activity, String moduleId, String objectId, ArrayList<String> orderItemIds,int requestCode) {
        // orderItemIds goes as a string ArrayList extra, and navigation(activity, requestCode)
        // sends the payment result back to activity's onActivityResult.
        ARouter.getInstance().build("/Common/CommPayMultipleActivity").withString("moduleId",moduleId)
                .withString("objectId",objectId).withStringArrayList("orderItemIds",orderItemIds).navigation(activity,requestCode);
    }
}
