/*
 * Static helpers that open equipment screens by ARouter path, passing values as named extras or
 * starting for a result. The repair entry points read getIsActive from UserPreferences. Values 0
 * or 4 show an authentication dialog that leads to AuthenticationMiddlePageActivity, and any other
 * value lets the repair page open. Several methods wrap EquipmentRequestApi calls. getIdentity
 * stores the returned bx and engineer identities in CommonPreferencesUtils before notifying its
 * listener. setIdentity saves a choice on the server, stores it locally, then calls getIdentity
 * again to refresh both stored values.
 */
package com.torsarex.app.hyg_equipment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.hyg_equipment.listener.IdentityBackListener;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.IdentityModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.module.SuccessStringModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;

public class EquipmentOnClickHelp {
    /**
     * 打开 选择身份界面
     *
     * @param context
     */
    public static void startEquipmentSelectIdentityActivity(Context context) {
        // Starts the route without passing the given context to navigation().
        ARouter.getInstance().build("/equipment/EquipmentSelectIdentityActivity").navigation();
    }

    public static void startHospitalSearchActivity() {

        ARouter.getInstance().build("/equipment/HospitalSearchActivity").navigation();
    }

    public static void startEngineerHomeActivity(String engIdentity, String engIdentityCode) {
        Log.e("fasdfasdfasd", "asdfasdf123:" + engIdentity);
        // Only engIdentity is passed on, under the extra key "engIdentity".
        ARouter.getInstance().build("/equipment/EngineerHomeActivity").withString("engIdentity", engIdentity).navigation();
    }

    public static void startHospitalHomeActivity() {
        ARouter.getInstance().build("/equipment/HospitalHomeActivity").navigation();
    }

    public static void startHospitalHomeActivity2(String type) {
        // Same route as startHospitalHomeActivity, with an added "type" string extra.
        ARouter.getInstance().build("/equipment/HospitalHomeActivity").withString("type", type).navigation();
    }

    public static void startMyRepairActivity(int key) {
        ARouter.getInstance().build("/equipment/MyRepairActivity").withInt("key", key).navigation();
    }

    public static void startEngineerTransferRecordActivity() {
        ARouter.getInstance().build("/equipment/EngineerTransferRecordActivity").navigation();
    }

    public static void repairPageNeedRegister(Context context, EquipmentCompanyAndProductModule module) {
        // Values 0 or 4 show the authentication dialog instead of the repair page; the button
        // listener starts the authentication page and then dismisses the dialog.
        if (UserPreferences.getUserInfo().getIsActive() == 0 || UserPreferences.getUserInfo().getIsActive() == 4) {
            //需要实名认证
            CommonAlertStyleDialog.showDialogEquipmentAuthentication(context, "", false, ((dialog1, which) -> {
                AuthenticationMiddlePageActivity.actionStart(context);
                dialog1.dismiss();
            }));
        } else {
            //可以直接报修
            startRepairPageActivity(module);

        }
    }

    /**
     * 确认entity是否正式用户，和报修类型框
     *
     * @param context
     * @param module
     */
    public static void repairPageNeedRegisterTwo(Context context, EquipmentCompanyAndProductModule module) {
        // Same gate as repairPageNeedRegister, but users who pass it choose between internal
        // repair and regular repair in a second dialog.
        if (UserPreferences.getUserInfo().getIsActive() == 0 || UserPreferences.getUserInfo().getIsActive() == 4) {
            //需要实名认证
            CommonAlertStyleDialog.showDialogEquipmentAuthentication(context, "", false, ((dialog1, which) -> {
                AuthenticationMiddlePageActivity.actionStart(context);
                dialog1.dismiss();
            }));
        } else {
            //可以直接报修
            CommonAlertStyleDialog.showDialogEquipmentInOrThird(context, "", false, (dialog, which) -> {
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; any other
                // button value opens nothing, and this listener does not dismiss the dialog.
                if (which == -1) {
                    //内修
                    startRepairPageInsideActivity(module);
                } else if (which == -2) {
                    //报修
                    startRepairPageActivity(module);
                }
            });

        }
    }

    /**
     * Returns false after showing the authentication dialog, so the caller should stop; true means
     * the user may proceed and no dialog was shown.
     */
    public static boolean repairPageNeedRegisterDialog(Context mContext) {
        if (UserPreferences.getUserInfo().getIsActive() == 0 || UserPreferences.getUserInfo().getIsActive() == 4) {
            //需要实名认证
            CommonAlertStyleDialog.showDialogEquipmentAuthentication(mContext, "", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AuthenticationMiddlePageActivity.actionStart(mContext);
                    dialog.dismiss();
                }
            });
            return false;
        } else {
            //可以直接报修
            return true;
        }
    }

    public static void startRepairPageInsideActivity(EquipmentCompanyAndProductModule module) {
        // Passes the module as a Serializable extra under "module".
        ARouter.getInstance().build("/equipment/RepairPageInternalActivity").withSerializable("module", module).navigation();
    }

    public static void startRepairPageActivity(EquipmentCompanyAndProductModule module) {
        ARouter.getInstance().build("/equipment/RepairPageActivity").withSerializable("module", module).navigation();
    }

    public static void startRepairPageActivity(String module) {
        // Puts a String under the same "module" key that the overload above uses for a
        // Serializable module.
        ARouter.getInstance().build("/equipment/RepairPageActivity").withString("module", module).navigation();
    }

    public static void startHospitalAllProductLineActivity(Activity activity, String productLineId, int requestCode) {
        // navigation(activity, requestCode) starts the screen for a result, so its result returns
        // to that activity with the given requestCode.
        ARouter.getInstance().build("/equipment/HospitalAllProductLineActivity").withString("productLineId", productLineId).navigation(activity, requestCode);
    }


    public static void startHospitalBandActivity(Activity activity, String productLineId, String brandId, int requestCode) {
        ARouter.getInstance().build("/equipment/HospitalBandActivity").withString("productLineId", productLineId).withString("brandId", brandId).navigation(activity, requestCode);
    }

    public static void startHospitalMModelActivity(Activity activity, String productLineId, String brandId, String modelId, String modelName, int requestCode) {
        // Passes the current line, brand and model selections so the model screen can show them,
        // and returns its choice through requestCode.
        ARouter.getInstance().build("/equipment/HospitalModelActivity").withString("productLineId", productLineId).withString("brandId", brandId).withString("modelId", modelId).withString("modelName", modelName).navigation(activity, requestCode);
    }

    public static void startEngineerSignActivity(Activity activity, EquipmentCompanyAndProductModule module, int requestCode) {
        ARouter.getInstance().build("/equipment/EngineerSignActivity").withSerializable("module", module).navigation(activity, requestCode);
    }

    public static void startYellowPageActivity(Context context) {

        // Starts the route using the caller's context.
        ARouter.getInstance().build("/equipment/YellowPageActivity").navigation(context);
    }

    public static void startLetterListBrandActivity(Context context, String letter) {

        ARouter.getInstance().build("/equipment/LetterListBrandActivity").withString("letter", letter).navigation(context);
    }

    public static void startHospitalDepartmentActivity(Activity activity, String departmentId, int requestCode) {
        ARouter.getInstance().build("/equipment/HospitalDepartmentActivity").withString("departmentId", departmentId).navigation(activity, requestCode);
    }

    /**
     * 打开 维修详情页面
     *
     * @param activity
     * @param id
     * @param type
     */
    public static void startRepairDetailsActivity(Activity activity, String id, int type) {
        // The id and type extras tell the details screen which repair record to load.
        ARouter.getInstance().build("/equipment/RepairDetailsActivity").withString("id", id).withInt("type", type).navigation(activity);
    }

    /**
     * 打开 维修详情页面
     *
     * @param activity
     * @param id
     * @param type
     * @param from
     */
    public static void startRepairDetailsActivity(Activity activity, String id, int type, int from) {
        // Same route as the three-argument overload, with an added "from" int extra.
        ARouter.getInstance().build("/equipment/RepairDetailsActivity").withString("id", id).withInt("type", type).withInt("from", from).navigation(activity);
    }

    /**
     * 打开 记录维修过程
     */
    public static void startRecordTheMaintenanceProcessActivity(String id, String createdOn) {
        // Same route as the four-argument overload, but started without a result callback.
        ARouter.getInstance().build("/equipment/RecordTheMaintenanceProcessActivity").withString("id", id).withString("createdOn", createdOn).navigation();
    }

    /**
     * 打开 记录维内修过程
     */
    public static void startRecordTheMaintenanceProcessInnerActivity(String id, String createdOn) {
        // Uses the inner-process route while passing the same "id" and "createdOn" extras.
        ARouter.getInstance().build("/equipment/RecordTheMaintenanceInnerProcessActivity").withString("id", id).withString("createdOn", createdOn).navigation();
    }


    /**
     * 打开 记录维修过程
     *
     * @param activity
     * @param id
     * @param createdOn
     * @param requestCode
     */
    public static void startRecordTheMaintenanceProcessActivity(Activity activity, String id, String createdOn, int requestCode) {
        ARouter.getInstance().build("/equipment/RecordTheMaintenanceProcessActivity").withString("id", id).withString("createdOn", createdOn).navigation(activity, requestCode);
    }

    public static void startManufacturerTelephoneActivity(Context context) {
        ARouter.getInstance().build("/equipment/ManufacturerTelephoneActivity").navigation(context);
    }


    /**
     * 查询当前设备报修是工程师还是使用者
     */
    public static void getIdentity(IdentityClickListener identityClickListener) {
        // Reports failure to the listener as identity -1 and engineer identity 0 with the server
        // message. A null data result and a token failure both end with no callback.
        EquipmentRequestApi.getEngineerIdentity(new BaseRequestApi.ResponseMoldel<IdentityModule>() {
            @Override
            public void onFailure(int statusCode, String message) {
                if (identityClickListener != null) {
                    identityClickListener.changIdentity(-1, 0, message);
                }
            }

            @Override
            public void onSuccess(IdentityModule data) {

                if (data != null) {
                    // Both values are stored before the listener runs, so the listener can already
                    // read the updated preferences.
                    CommonPreferencesUtils.set_equipment_is_select_identity(data.getBxIdentity());
                    CommonPreferencesUtils.set_equipment_is_select_engineer_identity(data.getEngIdentity());
                    if (identityClickListener != null) {
                        identityClickListener.changIdentity(data.getBxIdentity(), data.getEngIdentity(), "");
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public static void telCompany(String companyId, String productId, String hospitalId, String telephone) {

        // Runs the call and ignores every outcome, since all three callbacks are empty.
        EquipmentRequestApi.telCompany(companyId, productId, hospitalId, telephone, new BaseRequestApi.ResponseMoldel<SuccessStringModule>() {
            @Override
            public void onFailure(int statusCode, String message) {

            }

            @Override
            public void onSuccess(SuccessStringModule data) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public static void insertOrderTelRecord(String orderId, String telephone) {

        // Runs the call and ignores every outcome, since all three callbacks are empty.
        EquipmentRequestApi.insertOrderTelRecord(orderId, telephone, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onFailure(int statusCode, String message) {

            }

            @Override
            public void onSuccess(SuccessModule data) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public static void telEngineer(String engineerId, String telephone) {
        // Runs the call and ignores every outcome, since all three callbacks are empty.
        EquipmentRequestApi.telEngineer(engineerId, telephone, new BaseRequestApi.ResponseMoldel<SuccessStringModule>() {
            @Override
            public void onFailure(int statusCode, String message) {

            }

            @Override
            public void onSuccess(SuccessStringModule data) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public static void setIdentity(int identity, IdentityBackListener identityBackListener) {
        // The identity is sent as a string, e.g. 2 becomes "2".
        EquipmentRequestApi.saveEngineerIdentity("" + identity, new BaseRequestApi.ResponseMoldel<SuccessStringModule>(){

            @Override
            public void onFailure(int statusCode, String message) {

                if(identityBackListener!= null){
                    // On failure the locally stored identity is left as it was.
                    identityBackListener.backFlag(false);
                }
            }

            @Override
            public void onSuccess(SuccessStringModule data) {
                // Only the bx identity is written here; the engineer identity is updated by the
                // refresh below.
                CommonPreferencesUtils.set_equipment_is_select_identity(identity);
                if(identityBackListener!= null){
                    identityBackListener.backFlag(true);
                }
                //再次获取身份信息改变身份信息
                getIdentity(null);
            }

            @Override
            public void onTokenFail() {
            }
        } );
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void hitBaoxiuCompanyCrad(String companyId,String cardId) {
    }
}
