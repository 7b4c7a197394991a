/*
 * Connects JavaScript in the app's WebView pages to native code. Each public method here carries
 * @JavascriptInterface, so a page can call it by name, and most of them pass their string argument
 * unchanged to the listener from WebViewLibManager.getLibListener(). Calls named like page
 * openings go through bridgeJumpTarget with an integer code, while jsNative_openNativeModule calls
 * and other actions go through bridgeJumpPublicFunction with its own code series. Only the copy,
 * status-bar height, base64 image and QR-scan calls do work in this class. The initNav and audio
 * calls go straight to the hosting activity when the context is a WebViewX5Activity. The WebView
 * runs these methods on its own background thread, not the UI thread.
 */
package com.torsarex.app.ui.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.utils.ImageBase64ToBitmapUtils;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;

import de.greenrobot.event.EventBus;

public class CommonJavascriptInterface {
    /**
     * Used for the clipboard, the toast, the permission dialog, screen metrics and the instanceof
     * checks that send some calls to WebViewX5Activity. If this is an application context or a
     * ContextWrapper around the activity, those checks fail and the calls go to the listener
     * instead.
     */
    private Context context;
    BaseWebViewX5 baseWebViewX5;

    /**
     * Stores both references as given. The object can be reached from JavaScript only after it has
     * been passed to the WebView's addJavascriptInterface.
     */
    public CommonJavascriptInterface(Context context, BaseWebViewX5 baseWebViewX5) {
        this.context = context;
        this.baseWebViewX5 = baseWebViewX5;

    }

    /**
     * 网页跳转
     *
     * @param data
     */
    @JavascriptInterface
    public void jsNative_openWebPage(String data) {
        Log.e("sss", "jsNative_openWebPage:" + data);
        // The listener is looked up on every call and not cached, so it must already be set when
        // the page calls in. Whichever listener is registered at that moment receives the raw
        // string.
        WebViewLibManager.getLibListener().openWebPage(data);
    }

    /**
     * 状态栏高度(传递值进行单位转换)
     */
    @JavascriptInterface
    public void jsNative_getStateBarHeight() {
        // Reads the status bar height, converts it with px2dip and turns the number into text by
        // string concatenation, so a result of 24 is sent as "24". The method returns nothing to
        // JavaScript, so the value reaches the page only through the listener's
        // jsNative_getStateBarHeight.
        WebViewLibManager.getLibListener().jsNative_getStateBarHeight(ScreenUtil.instance(context).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(context)) + "");
    }
    /**
     * 底部marginBottom
     */
    @JavascriptInterface
    public void jsNative_automaticallyInsetAdjustment(String data) {
        // The page's string goes through as it is, and any reading of the inset value happens in
        // the listener.
        WebViewLibManager.getLibListener().automaticallyInsetAdjustment(data);
    }
    /**
     * 获取屏幕高度单位dp
     */
    @JavascriptInterface
    public void jsNative_getScreenFullHeight() {
        // Unlike the status-bar call, the two screen-size calls compute nothing here and leave the
        // measuring to the listener.
        WebViewLibManager.getLibListener().jsNative_getScreenFullHeight();
    }
    /**
     * 获取屏幕宽度单位dp
     */
    @JavascriptInterface
    public void jsNative_getScreenFullWidth() {
        WebViewLibManager.getLibListener().jsNative_getScreenFullWidth();
    }

    /**
     * @param data json
     * @function 页面导航所需数据
     */
    @JavascriptInterface
    public void jsNative_initNav(String data) {
        Log.e("sss", "jsNative_initNav--:" + data);
        // When the host is WebViewX5Activity, that activity handles the data itself through
        // initNavWebViewA. Any other host falls back to the listener's initNav, and only one of
        // the two paths runs.
        if (context instanceof WebViewX5Activity) {
            ((WebViewX5Activity) context).initNavWebViewA(data);
        } else {
            WebViewLibManager.getLibListener().initNav(data);
        }

    }
    /**
     * @param data json
     * @function 复制
     */
    @JavascriptInterface
    public void jsNative_copy(String data) {
        // Gson maps the JSON onto InitNavModel and only its copy string is used. Gson ignores
        // fields that the model does not declare.
        InitNavModel init = new Gson().fromJson(data, InitNavModel.class);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text, and setting it replaces whatever was on the primary clipboard.
        // The label is metadata and is not the copied text.
        ClipData mClipData = ClipData.newPlainText("Label", init.getCopyStr());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
    /**
     * @param data json
     * @function 切换收藏图标
     */
    @JavascriptInterface
    public void jsNative_changeNavCollect(String data) {
        WebViewLibManager.getLibListener().changeNavCollect(data);
    }

    /**
     * 结束
     */
    @JavascriptInterface
    public void jsNative_close() {
        Log.e("close", "close");
        // jsNative_close and jsNative_closeAll call different listener methods, initFinish and
        // initCloseAll, so closing one page and closing every page stay separate.
        WebViewLibManager.getLibListener().initFinish();
    }

    /**
     * 结束当前webview及所有android侧的webview页面
     */
    @JavascriptInterface
    public void jsNative_closeAll() {
        WebViewLibManager.getLibListener().initCloseAll();
    }

    /**
     * 是否能返回上一级
     */
    @JavascriptInterface
    public void jsNative_canGoBack() {
        // The method returns nothing even though its name reads like a question, so any answer has
        // to reach the page through the listener. The same holds for jsNative_canGoBackAndClose.
        WebViewLibManager.getLibListener().canGoBack();
    }

    /**
     * 是否能返回上一级
     */
    @JavascriptInterface
    public void jsNative_canGoBackAndClose() {
        WebViewLibManager.getLibListener().canGoBackAndClose();
    }


    /**
     * 刷新当前页面
     */
    @JavascriptInterface
    public void jsNative_reload() {
        WebViewLibManager.getLibListener().reload();
    }

    /**
     * 设置状态栏样式
     */
    @JavascriptInterface
    public void jsNative_setSystemUiVisibility(String data) {
        Log.e("ss", "jsNative_setSystemUiVisibility11:" + data);
        WebViewLibManager.getLibListener().jsNative_setSystemUiVisibility(data);
    }

    /**
     * 设置页面标题
     */
    @JavascriptInterface
    public void jsNative_setTitle(String data) {
        Log.e("ss", "jsNative_setTitle:" + data);
        WebViewLibManager.getLibListener().jsNative_setTitle(data);
    }

    /**
     * 设置base64图片显示
     *
     * @param json
     */
    @JavascriptInterface
    public void jsNative_imageBase64ToBitmap(String json) {
        Log.e("ssssss", "jsNative_imageBase64ToBitmap+" + json);
        // A null or empty argument is dropped here, before Gson sees it.
        if (!TextUtils.isEmpty(json)) {
            // Declared final so the anonymous dialog callback can still read the model after this
            // method has returned.
            final InitNavModel initNavModel = new Gson().fromJson(json, InitNavModel.class);
            // Gson returns null for the JSON literal null, so that input also ends here. The model
            // must also carry both an image string and an image type, or nothing happens.
            if (null == initNavModel || TextUtils.isEmpty(initNavModel.getImageUrl()) || TextUtils.isEmpty(initNavModel.getImageType())) {
                return;
            }

            // Only the exact type "base64" is acted on, because the switch compares strings with
            // equals and is case-sensitive. Any other type falls through the switch with no
            // effect.
            switch (initNavModel.getImageType()) {
                case "base64":
                    // The conversion waits behind a dialog from FrameworkLibManager's listener,
                    // called with argument 7. It runs only if the callback reports 1, and any
                    // other value drops the request without notice.
                    FrameworkLibManager.getLibListener().DialogPermissions(context, 7, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int permission) {
                            if (permission == 1) {
                                ImageBase64ToBitmapUtils.imageBase64ToBitmap(context, initNavModel.getImageUrl());
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     *  登录授权
     *  0
     */
    @JavascriptInterface
    public void jsNative_openNativePage_login(String json) {
        Log.e("needLogin", "needLogin:" + json);
        // Each page-opening call below comes down to bridgeJumpTarget(payload, code), and every
        // method in this class sends a different code. The listener can tell the targets apart
        // only by the integer, so a new method needs an unused code that the listener also
        // handles. Methods with no parameter send an empty payload.
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,0);
    }

    /**
     * 微讲堂首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",1);
    }

    /**
     * 微讲堂详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomDetail(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,2);
    }
    /**
     * 微讲堂专题
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomSubject(String json){
        // The series skips from 2 to 4, because no method in this class sends 3 to
        // bridgeJumpTarget.
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,4);
    }

    /**
     * 直播首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_liveHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",5);
    }

    /**
     * 行业数据首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_industryDataHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",6);
    }
    /**
     * 画报首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",7);
    }

    /**
     * 画报详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineDetail(String json){
        // This method and jsNative_openNativePage_zineDetail have the same description but send
        // different codes, 8 here and 40 there.
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,8);
    }

    /**
     * 画报期刊
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineJournalDetail(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,9);
    }

    /**
     * 订阅申请
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionApply(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",10);
    }

    /**
     * 订阅审核首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionChecked(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",11);
    }

    /**
     * 订阅首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",12);
    }
    /**
     * 个人订阅
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionPersonalHome(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,13);
    }

    /**
     * 设备维修首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_maintenanceHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",14);
    }

    /**
     * 我的设备首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_myDeviceHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",15);
    }

    /**
     * 维修助手首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_assistantHome(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",16);
    }

    /**
     * 好医工列表页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_hygList(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",17);
    }

    /**
     * 实名认证
     */
    @JavascriptInterface
    public void jsNative_openNativePage_realNameAuthenticationInfo(){
        // Two methods have this same description but send different codes, 18 here and 27 in
        // jsNative_openNativePage_realNameAuthentication. The page chooses the behaviour by the
        // name it calls.
        WebViewLibManager.getLibListener().bridgeJumpTarget("",18);
    }

    /**
     * 订阅页面是否使用视图获取认证信息
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscribeViewAuthentication(){
        // jsNative_openNativePage_subscribeViewAuthentication2 is a separate entry that sends 35.
        // Merging the two would change what the listener receives.
        WebViewLibManager.getLibListener().bridgeJumpTarget("",19);
    }

    /**
     * 老师列表
     */
    @JavascriptInterface
    public void jsNative_openNativeTeacherList(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,20);
    }

    /**
     * 老师详情
     */
    @JavascriptInterface
    public void jsNative_openNativeTeacherDetail(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,21);
    }

    /**
     * 打开 native webview
     */
    @JavascriptInterface
    public void jsNative_actionWebView(String json){
        // The JSON is not checked here, so a malformed string reaches the listener unchanged with
        // code 22.
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,22);
    }

    /**
     * 个人中心
     */
    @JavascriptInterface
    public void jsNative_openNativePage_personalCenter(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,23);
    }

    /**
     * 评论详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_commentDetail(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,24);
    }

    /**
     * 会员金币动画
     */
    @JavascriptInterface
    public void jsNative_openNativePage_goldCoinAnimation(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,25);
    }

    /**
     * 会议分类
     */
    @JavascriptInterface
    public void jsNative_openNativePage_meetingClassification(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,26);
    }

    /**
     * 实名认证
     */
    @JavascriptInterface
    public void jsNative_openNativePage_realNameAuthentication(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",27);
    }

    /**
     * 搜索中转页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_searchMidPage(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",28);
    }

    /**
     * 联系我们
     */
    @JavascriptInterface
    public void jsNative_openNativePage_goContact(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,29);
    }

    /**
     * 开通vip
     */
    @JavascriptInterface
    public void jsNative_openNativePage_upgradeVIP(){

        WebViewLibManager.getLibListener().bridgeJumpTarget("",30);

    }

    /**
     * 视频可用商品列表
     */
    @JavascriptInterface
    public void jsNative_openNativePage_availableGoods(String json){

        WebViewLibManager.getLibListener().bridgeJumpTarget(json,31);

    }

    /**
     * 跳转到我的优惠券
     */
    @JavascriptInterface
    public void jsNative_openNativePage_myCoupon(){

        WebViewLibManager.getLibListener().bridgeJumpTarget("",32);

    }
    /**
     * 跳转到首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_appHome(){

        WebViewLibManager.getLibListener().bridgeJumpTarget("",33);

    }

    /**
     * 跳转到研究员首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_researcherIndex(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",34);

    }

    /**
     * 页面是否使用视图-视图获取认证信息
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscribeViewAuthentication2(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",35);

    }

    /**
     * 爱医包商品支付
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPayForAiyi(String json){
        Log.e("tag", "jsNative_openNativeModule_orderPayForAiyi:" + json);
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,36);
    }

    /**
     * 爱医包评论
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyiComment(String json){
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,37);
    }
    /**
     * 钱包充值
     */
    @JavascriptInterface
    public void jsNative_openNativePage_walletCharge(){
        WebViewLibManager.getLibListener().bridgeJumpTarget("",38);
    }

    /**
     * 跳转到爱医包首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyiHome(){

        WebViewLibManager.getLibListener().bridgeJumpTarget("",39);

    }
    /**
     *  画报详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_zineDetail(String json){

        WebViewLibManager.getLibListener().bridgeJumpTarget(json,40);

    }
    /**
     *  行业观点详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_industryDetail(String json){

        WebViewLibManager.getLibListener().bridgeJumpTarget(json,41);

    }
    /**
     *  社团主页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_association_homepage(String json){

        WebViewLibManager.getLibListener().bridgeJumpTarget(json,42);

    }

    /**
     *  跳转到年度数据报告
     */
    @JavascriptInterface
    public void jsNative_openNativePage_AnnualDataReport_Page(){
        Log.e("afasfas","sfasdfas");
        WebViewLibManager.getLibListener().bridgeJumpTarget("",43);

    }

    /**
     *  跳转到历史记录搜索列表
     */
    @JavascriptInterface
    public void jsNative_openNativePage_History_Search_Page(String keyword){
        Log.e("afasfas","sfasdfas-keyWord:"+keyword);
        // The keyword goes through as the payload without checks, so an empty keyword is sent as
        // it is.
        WebViewLibManager.getLibListener().bridgeJumpTarget(keyword,44);

    }

    /**
     *  爱医包视频观看改为视图
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyi_available(String keyword){
        Log.e("afasfas","sfasdfas-keyWord:"+keyword);
        WebViewLibManager.getLibListener().bridgeJumpTarget(keyword,45);

    }
    /**
     *  报修提交页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_report_repair(){
        Log.e("afasfas","jsNative_openNativePage_report_repair:");
        WebViewLibManager.getLibListener().bridgeJumpTarget("",46);

    }

    /**
     *  活动打卡上传图片 重复
     */
    @JavascriptInterface
    public void jsNative_hyg_activity_uploadMedia(String keyword){
        Log.e("afasfas","jsNative_hyg_activity_uploadMedia:");
        // jsNative_hyg_activity_uploadMedia2 shares this description but sends 55 rather than 47,
        // so the two calls are handled as different targets.
        WebViewLibManager.getLibListener().bridgeJumpTarget(keyword,47);

    }

    /**
     * 视频保存到相册
     */
    @JavascriptInterface
    public void jsNative_saveVideo_toAlbum(String url){

        Log.e("afasfas","jsNative_saveVideo_toAlbum:");
        WebViewLibManager.getLibListener().bridgeJumpTarget(url,48);

    }

    /**
     * 扫一扫进行识别获取到url地址
     */
    @JavascriptInterface
    public void jsNative_scanQRCode(){

        Log.e("afasfas","jsNative_scanQRCode:");
        // Unlike its neighbours, this call skips the listener and posts EventCenter 6006 on the
        // default EventBus. It reaches only the subscribers registered at that moment. A plain
        // onEvent subscriber runs on this bridge thread, while onEventMainThread moves the work to
        // the UI thread.
        EventBus.getDefault().post(new EventCenter(6006));

    }

    /**
     * 设备数据包支付
     */
    @JavascriptInterface
    public void jsNative_payInvestmentDataPackage(String url){
        Log.e("afasfas","jsNative_saveVideo_toAlbum:");
        WebViewLibManager.getLibListener().bridgeJumpTarget(url,49);

    }

    /**
     *  跳转到维修助手首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_home(String type){
        Log.e("afasfas","jsNative_openNativePage_repair_home:"+type);
        // All three repair calls end in jsNative_repair_home with the caller's type string. The
        // listener can tell them apart only by what that string contains.
        WebViewLibManager.getLibListener().jsNative_repair_home(type);

    }
    /**
     *  工程师评价
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_comment_success(String type){
        Log.e("afasfas","jsNative_openNativePage_repair_comment_success:"+type);
        WebViewLibManager.getLibListener().jsNative_repair_home(type);

    }
    /**
     *  维修评价
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_evaluate_success(String type){
        Log.e("afasfas","jsNative_openNativePage_repair_evaluate_success:"+type);
        WebViewLibManager.getLibListener().jsNative_repair_home(type);

    }
    /**
     * 工程师端记录维修过程
     */
    @JavascriptInterface
    public void jsNative_internalRecordMaintenanceProcess(String url){
        Log.e("afasfas","jsNative_internalRecordMaintenanceProcess:"+url);
        WebViewLibManager.getLibListener().bridgeJumpTarget(url,50);

    }

    /**
     * 展示经纬度
     */
    @JavascriptInterface
    public void jsNative_openNativePage_showLocationInMap(String url){
        WebViewLibManager.getLibListener().bridgeJumpTarget(url,51);

    }

    /**
     * js打开外部浏览器
     */
    @JavascriptInterface
    public void jsNative_openNativePage_openBrowser(String url){

        // The code jumps from 51 to 53 because bridgeJumpTarget never receives 52 from this class.
        // Code 52 appears only in the separate bridgeJumpPublicFunction series.
        WebViewLibManager.getLibListener().bridgeJumpTarget(url,53);

    }

    /**
     * js将此页面跳转过去的源页面移除,并跳转到下个页面
     */
    @JavascriptInterface
    public void jsNative_onReplace(String url){

        WebViewLibManager.getLibListener().bridgeJumpTarget(url,54);

    }

    /**
     *  活动打卡上传图片   1
     */
    @JavascriptInterface
    public void jsNative_hyg_activity_uploadMedia2(String keyword){
        Log.e("afasfas","jsNative_hyg_activity_uploadMedia:");
        WebViewLibManager.getLibListener().bridgeJumpTarget(keyword,55);

    }

    /**
     * js 关注查询状态
     */
    @JavascriptInterface
    public void jsNative_bidingCategoryShouldUpdateInterestStatus(String type){

        WebViewLibManager.getLibListener().bridgeJumpTarget(type,56);

    }
    /**
     *  跳转到工程师首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_equipmentEngineer(){
        Log.e("afasfas","jsNative_startEngineerHomeActivity:");
        WebViewLibManager.getLibListener().bridgeJumpTarget("",57);

    }

    /**
     *  跳转到医生维修申请
     */
    @JavascriptInterface
    public void jsNative_openNativePage_DoctorRepair_home(){
        Log.e("afasfas","jsNative_openNativePage_DoctorRepair_home:");
        WebViewLibManager.getLibListener().bridgeJumpTarget("",58);

    }

    /**
     *  专家论证
     */
    @JavascriptInterface
    public void jsNative_openNativePage_TVArgumentationList(){

        WebViewLibManager.getLibListener().bridgeJumpTarget("",59);

    }

    /**
     *  集成分数
     */
    @JavascriptInterface
    public void jsNative_updateTechnologicalVerificationTableScore(String json){

        WebViewLibManager.getLibListener().bridgeJumpTarget(json,60);

    }

    /**
     *  集成弹窗
     */
    @JavascriptInterface
    public void jsNative_updateTechnologicalVerificationTableAccept(String json){

        // Code 61 is the highest code sent to bridgeJumpTarget in this class.
        WebViewLibManager.getLibListener().bridgeJumpTarget(json,61);

    }

    /**
     *  订单页
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPage(String json){

        // From here the calls use bridgeJumpPublicFunction, whose codes form their own series that
        // starts again at 0. Code 0 here is unrelated to the login code 0 sent to
        // bridgeJumpTarget.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,0);

    }

    /**
     *  订单支付页
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPayPage(String json){

        // Sends 13, out of order with its neighbours, and no other call in this series uses 13.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,13);

    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_share(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,1);

    }

    /**
     * 分享海报
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sharePoster(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,2);

    }

    /**
     * 分享平台(需要下载的)
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sharePlatformWithDownload(String json){
        // Uses 52, far outside the run of 0 to 22 that the other calls in this series use.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,52);
    }

    /**
     * 声音
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sound(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,3);

    }

    /**
     * 呼叫
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_call(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,4);

    }

    /**
     * 定位
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_location(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,5);

    }

    /**
     * 省市区定位
     */
    @JavascriptInterface
    public void jsNative_startLocationProvince(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,6);

    }

    /**
     * 文档详情
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_document(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,7);

    }

    /**
     * 图片显示
     */
    @JavascriptInterface
    public void jsNative_previewImages(String json){
        Log.e("TAG", "------url25:_" + json);

        // The whole JSON list goes to the listener, which does any splitting into separate images.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,8);

    }
    /**
     * android alert  弹窗
     */
    @JavascriptInterface
    public void jsNative_alert(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,9);

    }
    /**
     * 打开相册
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_photo(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,10);

    }
    /**
     * 带参数，然后再关闭当前页面
     */
    @JavascriptInterface
    public void jsNative_saveBlock(String url){

        Log.e("funtionsssss", "--:"+ url);

        // The argument goes through unparsed, and the listener decides which part is a URL and
        // which are parameters.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,11);

    }
    /**
     * 定时刷新上一页
     */
    @JavascriptInterface
    public void jsNative_refreshPage(String url){

        Log.e("funtionsssss", "--:"+ url);

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,12);

    }
    /**
     *  页面活动自动播放/继续播放音频
     */
    @JavascriptInterface
    public void jsNative_extend_audioPlay(final String url){

        Log.e("funtionsssss", "--jsNative_extend_audioPlay:"+ url);
        // Same routing as jsNative_initNav. WebViewX5Activity plays the audio itself through
        // initAudioPlay with 14, and otherwise the listener receives the same code. Both paths
        // must agree on 14 for play and 15 for pause.
        if (context instanceof WebViewX5Activity) {
            ((WebViewX5Activity) context).initAudioPlay(url, 14);
        } else {
            WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,14);
        }

    }
    /**
     *  页面活动停止播放音频
     */
    @JavascriptInterface
    public void jsNative_extend_audioPause(final String url){
        // Pausing uses the same activity-or-listener choice with code 15, so a page hosted outside
        // WebViewX5Activity relies on the listener to stop playback.
        if (context instanceof WebViewX5Activity) {
            ((WebViewX5Activity) context).initAudioPlay(url,15);
        } else {
            WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,15);
        }
    }

    /**
     * 分享平台
     */

    @JavascriptInterface
    public void jsNative_openNativeModule_sharePlatform(String json){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(json,16);

    }

    /**
     * 快速支付(银行卡管理页面）
     */

    @JavascriptInterface
    public void jsNative_openNativeModule_quickPay(String url){

        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,17);

    }

    /**
     * 关闭进度条
     */
    @JavascriptInterface
    public void jsNative_closeProgress(){
        // Closing the progress bar needs no data, so an empty payload is sent with code 18.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("",18);
    }

    /**
     * 直接关闭当前界面刷新指定界面
     */
    @JavascriptInterface
    public void jsNative_backStack_refresh_url(String url){
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,19);
    }

    /**
     * 清空cookie并且清除用户信息
     */
    @JavascriptInterface
    public void jsNative_clear_cookie_user_information(){
        // Takes no argument and sends an empty payload. The listener decides what to clear.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("",20);
    }

    /**
     * 清空用户信息并跳转到登陆页面
     */
    @JavascriptInterface
    public void jsNative_clear_user_information_to_login(String url){
        Log.e("funtionsssss", "--刷新页面:"+ url);
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url,21);
    }
    /**
     * 跳转到工程师首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_engineeToHomePage(){
        Log.e("fasdfasd", "fasdfasdfafasdfasdasdfadfas00000");
        // jsNative_openNativePage_equipmentEngineer has the same description but goes through
        // bridgeJumpTarget with 57. This method uses bridgeJumpPublicFunction with 22, and the two
        // are separate paths.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("",22);
    }
    /**
     * H5任务列表-进入对应我的奇点页面传参判断
     */
    @JavascriptInterface
    public void logosDataSendParameterToHYGApp(String data){
        Log.e("fasdfasd", "fasdfasdfafasdfasdasdfadfas00000");
        // Has no jsNative_ prefix, so the page must call it by this exact name. Its data goes to
        // bridgeJumpPublicFunctionThird, which takes no code.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunctionThird(data);
    }



}
