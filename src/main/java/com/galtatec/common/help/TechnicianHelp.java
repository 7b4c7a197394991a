/*
 * Static launchers for technician-library screens, plus one classroom video route. Each method
 * builds an ARouter route from a path, puts its arguments in as String, int or String-list extras,
 * and navigates. Only the two-argument startAiYiRechargeCenterActivity overload starts for a
 * result, returning to the given activity's onActivityResult; every other method starts its screen
 * without a result. No state is kept between calls.
 */
package com.galtatec.common.help;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class TechnicianHelp {


    /**
     * //文章发布
     *
     * @param type
     * @param coverImgs
     * @param tagIds
     * @param workType
     */
    public static void startEditorArticleSubmitActivity(String id, List<String> classifyIds, String type, List<String> coverImgs,
                                                        String summary, List<String> tagIds, String workType) {
        // The three lists go as String ArrayLists through raw casts, so each must be a
        // java.util.ArrayList or null at runtime, or a ClassCastException stops the launch. id,
        // type, summary and workType are plain Strings.
        ARouter.getInstance()
                .build("/TechnicianLib/EditorArticleSubmitActivity")
                .withString("id", id)
                .withStringArrayList("classifyIds", (ArrayList) classifyIds)
                .withString("type", type)
                .withStringArrayList("coverImgs", (ArrayList) coverImgs)
                .withString("summary", summary)
                .withStringArrayList("tagIds", (ArrayList) tagIds)
                .withString("workType", workType)
                .navigation();
    }

    /**
     * //商品发布
     *
     * @param id
     * @param shopwindowUrl
     * @param tagIds
     */
    public static void startEditorCommoditySubmitActivity(String id, String shopwindowUrl, List<String> identities, List<String> tagIds) {
        // identities and tagIds follow the same ArrayList-or-null rule; id and shopwindowUrl are
        // passed as given.
        ARouter.getInstance()
                .build("/TechnicianLib/EditorCommoditySubmitActivity")
                .withString("id", id)
                .withString("shopwindowUrl", shopwindowUrl)
                .withStringArrayList("identities", (ArrayList) identities)
                .withStringArrayList("tagIds", (ArrayList) tagIds)
                .navigation();
    }

    /**
     * //草稿箱
     */
    public static void startEditorDraftsActivity() {
        // Opens the drafts screen with no extras.
        ARouter.getInstance()
                .build("/TechnicianLib/EditorDraftsActivity")
                .navigation();
    }

    /**
     * //粉丝点赞
     *
     * @param subId
     * @param subTitle
     * @param typeIndex
     */
    public static void startAllFansLikeListActivity(String subId, String subTitle, int typeIndex) {
        // typeIndex is the key here, while the subscription fans launcher uses index, so the two
        // screens read different keys.
        ARouter.getInstance()
                .build("/TechnicianLib/AllFansLikeListActivity")
                .withString("subId", subId)
                .withString("subTitle", subTitle)
                .withInt("typeIndex", typeIndex)
                .navigation();
    }

    /**
     * 去视频界面
     *
     * @param videoUrl
     */
    public static void startVideoActivity(String videoUrl) {
        // Routes into the classroom library rather than the technician library; videoUrl is the
        // only extra.
        ARouter.getInstance()
                .build("/ClassroomLib/VideoDetailsActivity")
                .withString("videoUrl", videoUrl)
                .navigation();
    }
    /**
     * 测试界面
     */
    public static void startTestActivity(){
        // Opens the test screen with no extras.
        ARouter.getInstance()
                .build("/TechnicianLib/TestActivity")
                .navigation();
    }
    /**
     * 爱医钱包
     */
    public static void startAiYiWalletActivity(){
        // Opens the wallet screen with no extras.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiWalletActivity")
                .navigation();
    }
    /**
     * 爱医佣金
     */
    public static void startAiYiWalletDetailsActivity(String id){
        // Passes the single id as a String.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiWalletDetailsActivity")
                .withString("id",id).navigation();
    }
    /**
     * //水果充值
     */
    public static void startAiYiRechargeCenterActivity(){
        // This overload uses context-free navigation, so the recharge screen reports nothing back;
        // use the overload below when the caller needs the outcome.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiRechargeCenterActivity")
                .navigation();
    }

    public static void startAiYiRechargeCenterActivity(Activity activity, int requestCodeQA) {

        // Same route as above, but started for a result that is delivered to activity's
        // onActivityResult under requestCodeQA.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiRechargeCenterActivity")
                .navigation(activity,requestCodeQA);
    }
    /**
     * 爱医科研充值
     */
    public static void startAiYiResearcherRecheargeActivity(String  discount ,String identity){
        // discount is a String, so it reaches the screen as the caller formatted it, not as a
        // number.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiResearcherRecheargeActivity")
                .withString("discount",discount)
                .withString("identity",identity)
                .navigation();
    }
    /**
     * 发表评论页
     */

    public static void startPublishEvaluateActivity(String id){
        // Sends the id as a String.
        ARouter.getInstance()
                .build("/TechnicianLib/PublishEvaluateActivity")
                .withString("id", id).navigation();
    }
    /**
     * 种子用户订单
     */
    public static void startAiYiSeedUserOrderActivity(String name , String account_no,String passTime){
        // account_no uses an underscore key, unlike the camelCase keys elsewhere, so the target
        // must read exactly that name.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiSeedUserOrderActivity")
                .withString("name",name)
                .withString("account_no",account_no)
                .withString("passTime",passTime)
                .navigation();
    }
    /**
     * //种子用户审核截图
     */
    public static void startAiYiSeedUserExamineActivity(String name,String id ){
        // name and id are both sent as Strings.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiSeedUserExamineActivity")
                .withString("name",name)
                .withString("id",id)
                .navigation();
    }
    /**
     *  //种子用户添加
     *
     * @param name
     * @param id
     */
    public static void startAiYiSeedUserAddActivity(String name,String id ){
        // Uses the same two keys as the review launcher, on the add route.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiSeedUserAddActivity")
                .withString("name",name)
                .withString("id",id)
                .navigation();
    }
    /**
     * //团队分享记录
     */
    public static void startGroupShareRecordsActivity( ){
        ARouter.getInstance()
                .build("/TechnicianLib/GroupShareRecordsActivity")
                .navigation();
    }
    /**
     * //推广记录列表
     */
    public static void startOrdinaryShareRecordActivity( ){
        ARouter.getInstance()
                .build("/TechnicianLib/OrdinaryShareRecordActivity")
                .navigation();
    }
    /**
     * 佣金明细
     */
    public static void startCommissionDetailsActivity(String code){
        // The code argument is sent under the key id, not code, so the screen must read id to get
        // it.
        ARouter.getInstance()
                .build("/TechnicianLib/CommissionDetailsActivity")
                .withString("id", code).navigation();
    }
    /**
     * 身份卡权益列表
     */
    public static void startIdentityCardBenefitsActivity(String cardId){
        // Sends only cardId.
        ARouter.getInstance()
                .build("/TechnicianLib/IdentityCardBenefitsActivity")
                .withString("cardId", cardId).navigation();
    }
    /**
     * //可用项目
     */
    public static void startAiYiAvailableItemsActivity(String couponProTemplateId){
        // Sends only couponProTemplateId.
        ARouter.getInstance()
                .build("/TechnicianLib/AiYiAvailableItemsActivity")
                .withString("couponProTemplateId", couponProTemplateId).navigation();
    }
    /**
     * //(下级记录-详情)
     *
     * @param userName
     * @param userId
     */
    public static void startUserRecordsListDetailsFirstActivity(String userName, String userId) {
        // userName then userId, both as Strings.
        ARouter.getInstance()
                .build("/TechnicianLib/UserRecordsListDetailsFirstActivity")
                .withString("userName", userName)
                .withString("userId", userId)
                .navigation();
    }

    /**
     * //(下级记录-详情)
     *
     * @param userId
     * @param cardType
     */
    public static void startUserRecordsListDetailsSecondActivity(String cardType, String userId) {
        // The arguments come as cardType then userId, a different order from the first details
        // launcher; swapping them at the call site sends each value under the wrong key.
        ARouter.getInstance()
                .build("/TechnicianLib/UserRecordsListDetailsSecondActivity")
                .withString("cardType", cardType)
                .withString("userId", userId)
                .navigation();
    }

    /**
     * 勋章列表
     *
     * @param context
     */
    public static void startMedalListActivity(Context context) {
        // No extras are sent.
        ARouter.getInstance()
                .build("/TechnicianLib/MedalListActivity")
                .navigation();
    }

    /**
     * 勋章详情
     *
     * @param context
     */
    public static void startMedalDetailsActivity(Context context, String id, String medalTypeId, String medalUserId) {
        // Sends three String ids, each under its own key.
        ARouter.getInstance()
                .build("/TechnicianLib/MedalDetailsActivity")
                .withString("id", id)
                .withString("medalTypeId", medalTypeId)
                .withString("medalUserId", medalUserId)
                .navigation();
    }

    /**
     * 协会主页
     *
     * @param title
     * @param associationId
     */
    public static void startAssociationHomePageActivity(String title, String associationId) {
        // The extras are put in a different order from the parameters; only the keys matter, not
        // the order of the puts.
        ARouter.getInstance()
                .build("/TechnicianLib/AssociationHomePageActivity")
                .withString("associationId", associationId)
                .withString("title", title)
                .navigation();
    }
}
