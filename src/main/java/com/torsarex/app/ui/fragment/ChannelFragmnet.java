/*
 * Shows a five-column grid of home channel tiles from a list passed in the fragment arguments, and
 * sends each tap to the matching screen. newInstance wraps the list in ModelForSerializ under
 * "channel_model", and initViewsAndEvents unwraps it into a HomeChannelAdapter that calls back
 * into this fragment on clicks. onChannelItemClick logs analytics, then applies a login gate and
 * an availability gate, and finally picks a destination by comparing the channel id string.
 * checkIsExistWlsc and JumpToUrlForDownload either launch an external app or offer its download
 * page.
 */
package com.torsarex.app.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.galtatec.common.help.EquipmentHelp;
import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.analysislib.config.AnalysisConstants;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHomeActivity;
import com.torsarex.app.devicelib.ui.activity.MineDeviceActivity;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.industrylib.ui.activity.IndustryDataHomeActivity;
import com.torsarex.app.journallib.ui.activity.MyArticleActivity;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.ui.activity.ActionJsBridgeWebActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.ActionWebAutoTitleActivity;
import com.torsarex.app.ui.activity.MainNewChannelActivity;
import com.torsarex.app.ui.activity.StudyAbroadServiceActivity;
import com.torsarex.app.ui.adapter.HomeChannelAdapter;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：首页频道fregment
 */
public class ChannelFragmnet extends BaseLazyFragment implements HomeChannelAdapter.delegateHomeChannelItemIndirect {

    private HomeChannelAdapter mHomeChannelAdapter;
    private RecyclerView channel_recycle_list;


    /**
     * Wrapping the list in ModelForSerializ lets the whole list travel as one Serializable
     * argument entry. The HomeChannelModel elements must themselves be serializable for this to
     * succeed once the arguments are parceled.
     */
    public static ChannelFragmnet newInstance(List<HomeChannelModel> mListModel) {
        ChannelFragmnet fragment = new ChannelFragmnet();
        Bundle args = new Bundle();
        args.putSerializable("channel_model", new ModelForSerializ(mListModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // This assumes the fragment was built through newInstance. Without those arguments,
        // getArguments() is null or the cast fails, and the setup below never runs.
        ModelForSerializ models = (ModelForSerializ) getArguments().getSerializable("channel_model");
        channel_recycle_list = $(R.id.channel_recycle_list);
        mHomeChannelAdapter = new HomeChannelAdapter(mContext, models.getListHomeChannelModel(), this);
        // The grid has five fixed columns, so ten channels fill two rows and eleven start a third.
        channel_recycle_list.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
        channel_recycle_list.setAdapter(mHomeChannelAdapter);
        // Turning off nested scrolling lets an enclosing scroll container move the grid as part of
        // the page instead of the grid scrolling on its own.
        channel_recycle_list.setNestedScrollingEnabled(false);
    }


    // 首页点击频道专栏响应
    @Override
    public void onChannelItemClick(HomeChannelModel homeChannelModel, int position) {
        // A null user here means nobody is logged in, and the login gate below relies on exactly
        // that.
        final UserInfoModel infoModel = UserPreferences.getUserInfo();
        // Every tile except the "more" tile logs the "sy_mk" event, with the user id or an empty
        // string when logged out. The "more" tile logs its own event in its branch further down.
        if (!homeChannelModel.getId().equals(HomeChannelModel.MORE_ID)) {
            Map<String, Object> map = new HashMap<>();
            if (infoModel != null) {
                map.put("uid", infoModel.getId());
            } else {
                map.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "sy_mk", map);
        }

        // [408 微课,415 专题,6 配件城] 不需要登录
        // 除了[专题 微课] 未开放的模块需要认证
        if (!homeChannelModel.getId().equals("415") && !homeChannelModel.getId().equals("408") &&
                !homeChannelModel.getId().equals("6") &&
                infoModel == null) {
            // Shows a one-second login prompt and opens the login screen. The early return stops
            // any analytics or navigation for this tap.
            mToast.showMessage("请先登录再进行浏览", 1000);
            LoginActivity.actionStart(mContext);
            return;
        }

        if (homeChannelModel == null) {
            return;
        }
        // 未开放的模块，[提示用户认证]
        if (!homeChannelModel.getId().equals("415") && !homeChannelModel.getId().equals("408")) {
            if (homeChannelModel.getIsOk().equals("0")) {
                final UserInfoModel info = UserPreferences.getUserInfo();
                if (info == null || info.getIsActive() == 0 || info.getIsActive() == 4) {
                    mToast.showMessage(com.galtatec.oa.R.string.dialog_authentication_value, 0);
                } else if (info.getIsActive() == 1) {
                    mToast.showMessage(com.galtatec.oa.R.string.dialog_certification, 0);
                } else {
                    mToast.showMessage("此模块暂不开放", 0);
                }
                return;
            }
        }

        // Each matched id records an AnalysisAgent click at level one, except 413 and the "more"
        // tile, which also log a Mobclick event, and 859 and 973, which only navigate. Ids
        // matching no branch show a coming-soon toast.
        if (homeChannelModel.getId().equals("406")) {
            //商机贴
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "406");
            // Web destinations are built as full paths by appending a page path to
            // BaseRequestConst.BASE_SERVER_H5.
            ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "bidInformation/Bidinformation.html", null);
        } else if (homeChannelModel.getId().equals("407")) {
            //文章投稿
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "407");
            MyArticleActivity.actionStart(getActivity(), null);
        } else if (homeChannelModel.getId().equals("408")) {
            //微课
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "408");
            MicroClassHomeActivity.actionStart(getActivity());
        } else if (homeChannelModel.getId().equals("409")) {
            //设备维保宝典
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "409");
            ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceTreasure.html", null);
        } else if (homeChannelModel.getId().equals("410")) {
            //拼团
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "410");

            // infoModel cannot be null here, because 410 is not exempt from the login gate. The
            // user id and token go in as query parameters: id 7 with token abc ends the URL with
            // "?userid=7&token=abc".
            ActionJsBridgeWebActivity.actionStart(getActivity(), BaseRequestConst.BASE_SERVER_H5
                    + "groupBuying/module/groupBuying.html"
                    + "?userid=" + infoModel.getId() + "&token=" + infoModel.getToken(), null);
        } else if (homeChannelModel.getId().equals("411")) {
            Map<String, Object> map = new HashMap<>();
            if (infoModel != null) {
                map.put("uid", infoModel.getId());
            } else {
                map.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "wxqz_uid", map);

            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "411");

            // EquipmentOnClickHelp resolves the user's identity and reports it through this
            // callback, and the screen opened depends on the isType it reports.
            EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                @Override
                public void changIdentity(int isType, int authStatus, String message) {
                    // isType 0 opens identity selection, 1 the hospital home and 2 the engineer
                    // home. For 2, authStatus is passed as a string, so status 3 becomes "3". Any
                    // other isType shows the returned message as a short toast.
                    if (isType == 0) {
                        //未认证到
                        EquipmentHelp.startEquipmentSelectIdentityActivity(getActivity());
                    } else if (isType == 1) {
                        // 进入医院认证主页
                        EquipmentOnClickHelp.startHospitalHomeActivity();
                    } else if (isType == 2) {
                        // 进入工程师认证主页
                        EquipmentOnClickHelp.startEngineerHomeActivity(authStatus + "", "");
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (homeChannelModel.getId().equals("412")) {
            //会议
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "412");
            // The static ActivityManger.isClose field is written before the launch, so the value
            // is already in place when the meeting web screen starts.
            ActivityManger.isClose = "meeting";
            ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 +
                    CustomApplicationLike.H5_Learn + "/meetingIndex.html", null);
        } else if (homeChannelModel.getId().equals("413")) {
            //我的设备
            Map<String, Object> map = new HashMap<>();
            if (infoModel != null) {
                map.put("uid", infoModel.getId());
            } else {
                map.put("uid", "");
            }
            MobclickHelper.onEventObject(mContext, "myfacility_uid", map);

            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "413");
            MineDeviceActivity.actionStart(mContext);
        } else if (homeChannelModel.getId().equals("414")) {
            //我要加入
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "414");
            ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 +
                    "wantjoin/iWill.html", null);
        } else if (homeChannelModel.getId().equals("415")) {
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "415");
            IndustryDataHomeActivity.actionStart(mContext);
        } else if (homeChannelModel.getId().equals("6")) {
            //配件城
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "6");
            PartsMarketMainTabActivity.actionStart(mContext);
            // overridePendingTransition has to come right after the activity is started to replace
            // its default transition. Here the parts market slides in from the bottom.
            getActivity().overridePendingTransition(R.anim.parts_marekt_push_bottom_in, R.anim.parts_market_activity_anim_none);
        } else if (homeChannelModel.getId().equals("417")) {
            //期刊
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "417");
            MagazineHelp.startMagazineHomeActivity();
        } else if (homeChannelModel.getId().equals("692")) {
            //留学服务
            AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "692");
            StudyAbroadServiceActivity.actionStart(mContext);
        } else if (homeChannelModel.getId().equals(HomeChannelModel.MORE_ID)) {
            //更多
            Map<String, Object> map = new HashMap<>();
            if (infoModel != null) {
                map.put("uid", infoModel.getId());
            } else {
                map.put("uid", "");
            }
            // The "more" tile logs "sy_yygl" instead of the "sy_mk" event skipped at the top, then
            // opens the full channel list.
            MobclickHelper.onEventObject(mContext, "sy_yygl", map);
            MainNewChannelActivity.actionStart(mContext);
        } else if (homeChannelModel.getId().equals("859")) {
            ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 +
                    "elite/medical.html", null);
        } else if (homeChannelModel.getId().equals("973")) {
            // 商城
            ActionWebAutoTitleActivity.actionStartForFullPath(mContext, "https://shop.example/v2/showcase/homepage?alias=example&redirect_count=1", true);

        } else {
            //开发中
            Toast.makeText(getContext(), "即将开放", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. The catch leaves
     * info null, and null is what triggers the download prompt.
     */
    public void checkIsExistWlsc() {
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo("com.wlkj.partsmall", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {// 未安装
            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mContext);
            mSweetAlertDialog.setContentText("是否下载网来商城？");
            mSweetAlertDialog.setCancelText("取消").setConfirmText("确定");
            mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // The dialog is dismissed before the browser is opened, so it does not stay on
                    // screen behind the browser.
                    JumpToUrlForDownload();
                }
            });
            mSweetAlertDialog.show();
        } else {// 安装过
            // When the package is installed, its launcher intent opens it directly, with no
            // prompt.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.wlkj.partsmall");
            mContext.startActivity(intent);
        }
    }

    /**
     * BaseAppConstants.TEST_SERVER_MODE chooses between the production and test download pages.
     * ACTION_VIEW hands the chosen URI to whatever app handles web links.
     */
    public void JumpToUrlForDownload() {
        Intent intent;
        if (!BaseAppConstants.TEST_SERVER_MODE) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.download.example/download/index.html"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://203.0.113.10:8002/download2/index.html"));
        }
        mContext.startActivity(intent);
    }

    /**
     * This fragment does nothing in the lazy visibility callbacks. All setup happens once, in
     * initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragmnet_channel_layout;
    }

    /**
     * 功能：实现混合传值ModelForSerializ类
     */
    public static class ModelForSerializ implements Serializable {

        /**
         * Holds the same list reference the caller passed to newInstance. The adapter is built
         * from whatever list this returns when the fragment is set up.
         */
        private List<HomeChannelModel> listHomeChannelModel;

        public ModelForSerializ(List<HomeChannelModel> list) {
            this.listHomeChannelModel = list;
        }

        public List<HomeChannelModel> getListHomeChannelModel() {
            return listHomeChannelModel;
        }

        public void setListHomeChannelModel(
                List<HomeChannelModel> listHomeChannelModel) {
            this.listHomeChannelModel = listHomeChannelModel;
        }

    }
}
