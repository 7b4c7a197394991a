/*
 * Routes the user to a real-name authentication page or an intermediate authentication page based
 * on the cached activation status, and refreshes the cached user profile from the server.
 * getUserInfoNew requests the profile. On success it either merges the response into the stored
 * UserInfoModel through saveUserData or removes the stored record, then posts event 102 so
 * listening screens can refresh. saveUserData starts from the cached model and overwrites only the
 * response sections that are present. Sections missing from the response keep their cached values.
 * Request failures and token failures do nothing, so the cache and the listening screens stay as
 * they were.
 */
package com.torsarex.app.userlib.arouter;

import android.content.Context;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

import de.greenrobot.event.EventBus;

/**
 * use:组件化相关常量
 */

public class UserArouterConstants {

    /**
     * 根据用户的认证状态进入实名认证页面或认证中间页
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {

        /**获取用户信息*/
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // Only activation values 1, 2 and 4 open the real-name page; every other value, including
        // 0 and 3, falls through to the intermediate page.
        if (userInfoModel.getIsActive() == 1 ||
                userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 4)/**状态为1、2、4时进入实名认证页面*/
            RealNameAuthenticationActivity.actionStart(context);
        else /**否则进入认证中间页*/
            AuthenticationMiddlePageActivity.actionStart(context);
    }


    /**
     * 获取用户信息
     */
    public static void getUserInfoNew() {
        UserRequestApi.getUserInfoNew(new BaseRequestApi.ResponseMoldel<UserInfoNewModel>() {
            @Override
            public void onSuccess(UserInfoNewModel userInfoModel) {

                // A response without a base section or without a base id counts as having no valid
                // user, so the cached record is removed instead of merged.
                if (userInfoModel != null && userInfoModel.getBase() != null && userInfoModel.getBase().getId() != null) {
                    saveUserData(userInfoModel);
                } else {
                    UserPreferences.removeUserInfo();
                }

                // Posted after either branch, so listeners are told both when the profile is saved
                // and when it is cleared.
                EventBus.getDefault().post(new EventCenter<>(102));//通知需要更新的页面
            }

            // Failure neither touches the cache nor posts event 102, so screens keep showing the
            // last saved data.
            @Override
            public void onFailure(int errorType, String errorMessage) {
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * 保存用户信息
     *
     * @param userInfoModel 新获取的用户信息
     */
    private static void saveUserData(UserInfoNewModel userInfoModel) {
        // Merging into the existing cached model keeps any fields that this method never sets.
        UserInfoModel userOldInfoModel = UserPreferences.getUserInfo();/**获取老的用户对象*/
        if (userInfoModel.getBase() != null) {
            /**本地保存用户数据*/
            userOldInfoModel.setAccountNo(userInfoModel.getBase().getAccountNo());
            userOldInfoModel.setEmail(userInfoModel.getBase().getEmail());
            userOldInfoModel.setHospitalName(userInfoModel.getBase().getHospitalName());
            userOldInfoModel.setId(userInfoModel.getBase().getId());
            userOldInfoModel.setIndentity(userInfoModel.getBase().getIndentity());
            userOldInfoModel.setIdentity(userInfoModel.getBase().getIdentity());
            userOldInfoModel.setImageUrl(userInfoModel.getBase().getImageUrl());
            userOldInfoModel.setIsActive(userInfoModel.getBase().getIsActive());
            userOldInfoModel.setIsAssistant(userInfoModel.getBase().getIsAssistant());
            userOldInfoModel.setUserName(userInfoModel.getBase().getUserName());
            userOldInfoModel.setMemberGrade(userInfoModel.getBase().getMemberGrade());
            userOldInfoModel.setAuthenticationType(userInfoModel.getBase().getAuthenticationType());
            userOldInfoModel.setHospitalId(userInfoModel.getBase().getHospitalId());
            userOldInfoModel.setIdentityCode(userInfoModel.getBase().getIdentityCode());
            userOldInfoModel.setWechatUnique(userInfoModel.getBase().getWechatUnique());
            userOldInfoModel.setActiveImg(userInfoModel.getBase().getActiveImg());
            userOldInfoModel.setHospitalLicenseImg(userInfoModel.getBase().getHospitalLicenseImg());
            userOldInfoModel.setUserIdentity(userInfoModel.getBase().getUserIdentity());
            userOldInfoModel.setUserIdentity(userInfoModel.getBase().getUserIdentity());
            userOldInfoModel.setContent(userInfoModel.getBase().getContent());
        }
        if (userInfoModel.getSubscribe() != null) {
            userOldInfoModel.setIsShowSubscribeEnter(userInfoModel.getSubscribe().getIsShowSubscribeEnter());
            userOldInfoModel.setSubscribeActiveStatus(userInfoModel.getSubscribe().getSubscribeActiveStatus());
            userOldInfoModel.setSubscribeId(userInfoModel.getSubscribe().getSubscribeId());
            userOldInfoModel.setSubscribeStatus(userInfoModel.getSubscribe().getSubscribeStatus());
        }
        // Unlike the other sections, this is not null-checked, so a response without a medal list
        // overwrites the cached list with null.
        userOldInfoModel.setMyMedalList(userInfoModel.getMyMedalList());//保存奖章数据

        if (userInfoModel.getWorkbench() != null) {
            userOldInfoModel.setIsJtoa(userInfoModel.getWorkbench().getIsJtoa());
            userOldInfoModel.setJtoaUserId(userInfoModel.getWorkbench().getJtoaUserId());
        }

        if (userInfoModel.getWallet() != null) {
            userOldInfoModel.setPay(userInfoModel.getWallet().getPay());
        }

        // The merged model is written back once, after every section has been applied.
        UserPreferences.setUserInfo(userOldInfoModel);
    }

}
